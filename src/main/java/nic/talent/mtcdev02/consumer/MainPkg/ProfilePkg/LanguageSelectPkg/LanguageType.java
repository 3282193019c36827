package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg;

/*
    This is the object class which will be serialized
 */
public class LanguageType {
    /**
     * Language name such as english or hindi, as written by ChangeLanguageActivity.
     */
    public String languageType;
}
