/*
 * Saves and loads the user's LanguageType through ComplexPreferences, in the preference file
 * "user_pref" under the key "user_pref_value". ChangeLanguageActivity writes through setLanguage
 * and reads through getLanguage.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg;

import android.content.Context;

public class PrefUtils {
    public static void setLanguage(LanguageType user, Context context){
        final String PREF_NAME = "user_pref";
        final String user_pref_value = "user_pref_value";
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, PREF_NAME, Context.MODE_PRIVATE);
        complexPreferences.putObject(user_pref_value, user);
        complexPreferences.commit();


    }
    /**
     * Uses the same file name and key literals as setLanguage; changing one without the other
     * loses the saved choice.
     */
    public static LanguageType getLanguage(Context context){
        final String PREF_NAME = "user_pref";
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, PREF_NAME, Context.MODE_PRIVATE);
        return complexPreferences.getObject("user_pref_value",LanguageType.class);
    }
}
