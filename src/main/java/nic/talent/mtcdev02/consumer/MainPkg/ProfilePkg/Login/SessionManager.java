/*
 * Records who is logged in, answers whether anyone is, and ends a session. createLoginSession
 * writes the flag, name and email in one commit; checkLogin reads only the flag; logoutUser wipes
 * both preference files before sending the user to sign in.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Keeps the login state in its own preferences file. The screens are given the application
 * context, so the sign-in screen is started in a new task.
 */
public class SessionManager {

    private static final String PREF_NAME = "LoginSessionPref";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String KEY_NAME = "name";
    private static final String KEY_EMAIL = "email";

    private Context _context;
    private SharedPreferences pref;

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String userName, String email) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_NAME, userName);
        editor.putString(KEY_EMAIL, email);
        // commit() writes synchronously, so the flag is already stored when this method returns.
        editor.commit();
    }

    /**
     * Opens the sign-in screen when no one is logged in; the caller goes on either way.
     */
    public void checkLogin() {
        // A missing flag counts as logged out, as on first launch or after logoutUser has cleared
        // the file.
        if (!pref.getBoolean(IS_LOGIN, false)) {
            openSignIn();
        }
    }

    /**
     * Clears the session and the signed-in user's data (mySharedPref), then opens the sign-in
     * screen.
     */
    public void logoutUser() {
        pref.edit().clear().commit();
        _context.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE).edit().clear().commit();
        openSignIn();
    }

    private void openSignIn() {
        Intent i = new Intent(_context, SignInActivity.class);
        // Needed to start an activity from a non-activity context; without it startActivity
        // throws.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }
}
