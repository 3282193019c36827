/*
 * Lowercase language-name constants; the HINDI and English values match the literals the language
 * screen compares against.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg;

public class AppConstants {
    public static final String HINDI = "hindi";
    public static final String English = "english";
    public static final String GUJARATI = "gujarati ";
}
