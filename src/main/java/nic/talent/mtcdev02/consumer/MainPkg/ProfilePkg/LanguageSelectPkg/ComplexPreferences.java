/*
 * Saves and loads arbitrary objects in a named SharedPreferences file by converting them to and
 * from JSON with one shared Gson instance. Each instance owns one editor, so several putObject
 * calls collect in it until commit() writes them together, and getObject reads only what has been
 * committed.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences that store whole objects as JSON strings (through Gson). putObject only
 * stages the value; commit() writes it.
 */
public class ComplexPreferences {

    private static Gson GSON = new Gson();
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private ComplexPreferences(Context context, String namePreferences, int mode) {
        preferences = context.getSharedPreferences(namePreferences, mode);
        editor = preferences.edit();
    }

    public static ComplexPreferences getComplexPreferences(Context context, String namePreferences, int mode) {
        // Each call builds a new instance with its own editor, so values staged in one instance
        // are not written by another instance's commit().
        return new ComplexPreferences(context, namePreferences, mode);
    }

    public void putObject(String key, Object object) {
        editor.putString(key, GSON.toJson(object));
    }

    public void commit() {
        editor.commit();
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public <T> T getObject(String key, Class<T> a) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, a);
    }
}
