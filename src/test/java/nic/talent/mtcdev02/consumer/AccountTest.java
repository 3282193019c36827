/*
 * Drives the account screens under Robolectric against the stub server that AppTest starts. Each
 * test launches activities, fills views and clicks, then waits on toasts, dialogs, snackbars or
 * finishing activities, because the app's network replies arrive on Volley threads. Server state
 * is prepared or checked directly through post, and each user is made fresh with newUser or a
 * time-based number so tests do not collide. Screens are chained with follow, which launches the
 * activity a screen asked for with that intent, so each step sees the extras the previous screen
 * set.
 */
package nic.talent.mtcdev02.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.ForgotPasswordActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.ResetPasswordActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SignInActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Profile.ProfileActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp.OTPverficationActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp.SignUpActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign up, OTP, sign in, profile and log out, through the screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    @Test
    public void signUpThenOtpRegistersTheUser() throws Exception {
        // Builds a 10-digit number from the clock: n is pad-left to 8 digits, e.g. n "1234" gives
        // "000000001234".substring(4) = "00001234", so the number is "9700001234".
        String n = String.valueOf(System.nanoTime() % 100000000L);
        String number = "97" + ("00000000" + n).substring(n.length()), email = "new" + n + "@example.com";
        SignInActivity signIn = start(SignInActivity.class);
        click(signIn, R.id.btn_sign_up_link);
        SignUpActivity up = follow(signIn, SignUpActivity.class);
        type(up, R.id.edtTxt_frstName, "Asha");
        type(up, R.id.edtTxt_lastName, "Rao");
        select(up, R.id.spinner_gndr, 2);
        select(up, R.id.spinner_area, 1);
        type(up, R.id.edtTxt_emailId, email);
        // Focusing the email field and then the contact field makes the email field lose focus,
        // which is what triggers the server check awaited below.
        focus(up, R.id.edtTxt_emailId);
        focus(up, R.id.edtTxt_ContctNumber);
        waitFor(() -> "Email id Verified Successfully".equals(lastToast()));
        type(up, R.id.edtTxt_ContctNumber, number);
        focus(up, R.id.edtTxt_password);
        waitFor(() -> "Contact number Verified Successfully".equals(lastToast()));
        type(up, R.id.edtTxt_password, "Pass@2016");
        type(up, R.id.edtTxt_ConfirmPassword, "Pass@2016");
        tap(up, R.id.btn_registerNow);
        // Sign-up finishes only after the server accepts the registration; the OTP screen it
        // started is then launched with its intent.
        waitFor(up::isFinishing);

        OTPverficationActivity otp = follow(up, OTPverficationActivity.class);
        // The OTP screen shows the number it received in its intent extras.
        assertEquals(number, text(otp, R.id.tv_contact_otp));
        // The stub server records the code it sent for each number, so the test can enter the real
        // OTP.
        otp(otp, server.lastOtp(number));
        click(otp, R.id.btn_submit_otp);
        waitFor(() -> dialogText().equals("Registered Successfully"));
        lastDialog().findViewById(R.id.button_ok_Pass_alert).performClick();
        assertTrue(otp.isFinishing());
        // Logging in with the SHA form of the password proves the OTP step completed the
        // registration.
        assertEquals("200", post("login.php", "email", email, "pwd", sha("Pass@2016")).getString("StatusCode"));
    }

    @Test
    public void signUpInHindiSendsTheChosenArea() throws Exception {
        // Committed before the activity is created, so the screen reads Hindi from the start.
        app.getSharedPreferences("PrefLanguage", 0).edit().putString("selected_lang", "hindi").commit();
        String n = String.valueOf(System.nanoTime() % 100000000L);
        // Same 10-digit padding as above, with a different prefix so these numbers never match the
        // other tests' numbers.
        String number = "96" + ("00000000" + n).substring(n.length()), email = "hindi" + n + "@example.com";
        SignUpActivity up = start(SignUpActivity.class);
        type(up, R.id.edtTxt_frstName, "Asha");
        type(up, R.id.edtTxt_lastName, "Rao");
        select(up, R.id.spinner_gndr, 2);
        type(up, R.id.edtTxt_ContctNumber, number);
        type(up, R.id.edtTxt_emailId, email);
        type(up, R.id.edtTxt_password, "Pass@2016");
        type(up, R.id.edtTxt_ConfirmPassword, "Pass@2016");
        // With no area chosen, the area prompt comes back in Hindi.
        assertEquals("कृपया क्षेत्र चुनें", register(up));
        select(up, R.id.spinner_area, 2);
        tap(up, R.id.btn_registerNow);
        waitFor(up::isFinishing);
        // The OTP is confirmed by a direct post here, since this test only checks what the
        // registration sent.
        post("otp-code.php", "number", number, "code", server.lastOtp(number));
        String uid = post("login.php", "email", email, "pwd", sha("Pass@2016"))
                .getJSONObject("StatusDescription").getString("uid");
        // The region stored on the server is expected to be the Hindi word, not an English value.
        assertEquals("ग्रामीण", post("user-profile-selectdata.php", "uid", uid).getJSONArray("data")
                .getJSONObject(0).getString("region"));
    }

    @Test
    public void signUpRefusesTakenDetailsAndChecksFieldsInOrder() throws Exception {
        // newUser returns {email, number, password} already registered on the server.
        String[] taken = newUser();
        SignUpActivity up = start(SignUpActivity.class);
        type(up, R.id.edtTxt_emailId, taken[0]);
        focus(up, R.id.edtTxt_emailId);
        focus(up, R.id.edtTxt_ContctNumber);
        // A taken email is cleared from its field once the server answers, and an alert explains
        // why.
        waitFor(() -> text(up, R.id.edtTxt_emailId).isEmpty());
        assertTrue(dialogText().startsWith("Email Id already exists."));
        type(up, R.id.edtTxt_ContctNumber, taken[1]);
        focus(up, R.id.edtTxt_frstName);
        // A taken number is likewise emptied after its field loses focus.
        waitFor(() -> text(up, R.id.edtTxt_ContctNumber).isEmpty());

        // The checks run in a fixed order: first name, gender, area, contact length, then password
        // match. Each assertion fixes one field to reach the next.
        assertEquals("Please fill First name", register(up));
        type(up, R.id.edtTxt_frstName, "Asha");
        type(up, R.id.edtTxt_lastName, "Rao");
        assertEquals("Please select gender", register(up));
        select(up, R.id.spinner_gndr, 1);
        assertEquals("Please select Area", register(up));
        select(up, R.id.spinner_area, 2);
        type(up, R.id.edtTxt_ContctNumber, "981234567");
        // "981234567" has 9 digits, one fewer than the minimum of 10.
        assertEquals("Contact number must Contain minimum 10 and maximum 12 digits", register(up));
        type(up, R.id.edtTxt_ContctNumber, "9812345670");
        type(up, R.id.edtTxt_emailId, "asha@example.com");
        type(up, R.id.edtTxt_password, "Pass@2016");
        type(up, R.id.edtTxt_ConfirmPassword, "Pass@2017");
        assertEquals("Confirm password Mismatch, should be same as password", register(up));
        // A mismatch clears the confirm field.
        assertEquals("", text(up, R.id.edtTxt_ConfirmPassword));
        // Kept so the next check can tell a newly shown alert from the one already there.
        AlertDialog before = lastDialog();
        // Matching passwords that fail the password rules get past the mismatch check and reach
        // the rules alert.
        type(up, R.id.edtTxt_password, "password");
        type(up, R.id.edtTxt_ConfirmPassword, "password");
        register(up);
        assertTrue(lastDialog() != before && lastDialog().isShowing()); // the password rules alert
    }

    @Test
    public void otpRefusesAWrongCodeAndResendsOnceTheTimerEnds() throws Exception {
        String[] u = newUser();
        // Makes the server send an OTP to the user's number, so that lastOtp has a code for it.
        post("forgot-password.php", "forgeteml", u[1]);
        // classFrom names ForgotPasswordActivity, so a correct code leads on to
        // ResetPasswordActivity, as checked at the end.
        OTPverficationActivity otp = start(OTPverficationActivity.class, new android.content.Intent(app,
                OTPverficationActivity.class).putExtra("key_contact", u[1])
                .putExtra("classFrom", ForgotPasswordActivity.class.toString()));
        // Makes a 4-digit code that always differs from the real one: e.g. "9999" gives (9999 + 1)
        // % 10000 = 0, formatted as "0000".
        otp(otp, String.format("%04d", (Integer.parseInt(server.lastOtp(u[1])) + 1) % 10000));
        click(otp, R.id.btn_submit_otp);
        waitFor(() -> "OTP Mismatch, fill correct OTP and try again".equals(lastToast()));

        assertFalse(otp.findViewById(R.id.tv_resend_otp).isEnabled());
        // Advances the main looper's clock past the resend timer without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(otp.findViewById(R.id.tv_resend_otp).isEnabled());
        click(otp, R.id.tv_resend_otp);
        // A resend disables the link again until the timer runs out once more.
        assertFalse(otp.findViewById(R.id.tv_resend_otp).isEnabled());
        waitFor(() -> !lastDialog().isShowing());
        assertEquals("OTP Mismatch, fill correct OTP and try again", lastToast()); // no "Failed" toast
        // lastOtp now holds the code sent by the resend.
        otp(otp, server.lastOtp(u[1]));
        click(otp, R.id.btn_submit_otp);
        waitFor(otp::isFinishing);
        assertEquals(u[1], follow(otp, ResetPasswordActivity.class).getIntent().getStringExtra("key_contact"));
    }

    @Test
    public void signInOpensTheDashboardWithTheUser() throws Exception {
        String[] u = newUser();
        // Launched without a session, the dashboard starts the sign-in screen; that intent is then
        // taken from the application and launched.
        start(MainActivityDashboard.class);
        SignInActivity signIn = start(SignInActivity.class, nextStarted(app));
        type(signIn, R.id.editText_signIn_MailId, u[0]);
        type(signIn, R.id.editText_signIn_Password, u[2]);
        click(signIn, R.id.button_Login);
        waitFor(signIn::isFinishing);
        MainActivityDashboard d = follow(signIn, MainActivityDashboard.class);
        // A successful sign-in marks the session as logged in and stores the user's details in
        // mySharedPref.
        assertTrue(app.getSharedPreferences("LoginSessionPref", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false));
        assertEquals(u[1], prefs().getString("pref__contactNumber", null));
        NavigationView nav = d.findViewById(R.id.nav_view);
        // The drawer header shows the first and last names from the server, joined by a space.
        assertEquals("Asha Rao", ((TextView) nav.getHeaderView(0).findViewById(R.id.nav_name)).getText().toString());
        assertEquals(u[0], ((TextView) nav.getHeaderView(0).findViewById(R.id.nav_mail)).getText().toString());
    }

    @Test
    public void signInRefusesEmptyFieldsAWrongPasswordAndAnUnknownUser() throws Exception {
        String[] u = newUser();
        SignInActivity signIn = start(SignInActivity.class);
        // Empty fields are caught on the screen with a snackbar before any request is sent; the
        // email is checked before the password.
        click(signIn, R.id.button_Login);
        assertEquals("Please fill Email Id", snack(signIn));
        type(signIn, R.id.editText_signIn_MailId, u[0]);
        click(signIn, R.id.button_Login);
        assertEquals("Please fill Password", snack(signIn));
        type(signIn, R.id.editText_signIn_Password, "Wrong@2016");
        click(signIn, R.id.button_Login);
        waitFor(() -> "Try again, UserName or Password Incorrect".equals(lastToast()));
        type(signIn, R.id.editText_signIn_MailId, "nobody@example.com");
        click(signIn, R.id.button_Login);
        waitFor(() -> "You are not Registered with us.".equals(lastToast()));
        // After both failures the screen stays open and no uid is stored.
        assertFalse(signIn.isFinishing());
        assertNull(prefs().getString("pref_uid", null));
    }

    @Test
    public void passwordIconsShowAndHideThePassword() {
        SignInActivity signIn = start(SignInActivity.class);
        // Checks the password field of sign-in, then both password fields of sign-up, each with
        // its own pair of icons.
        toggles(signIn, R.id.editText_signIn_Password, R.id.imageview_password_show, R.id.imageview_password_hide);
        SignUpActivity up = start(SignUpActivity.class);
        toggles(up, R.id.edtTxt_password, R.id.iv_password_show, R.id.iv_password_hide);
        toggles(up, R.id.edtTxt_ConfirmPassword, R.id.iv_confirm_password_show, R.id.iv_confirm_password_hide);
    }

    @Test
    public void profileShowsTheServersProfileAndSavesAnUpdate() throws Exception {
        String[] u = newUser();
        // signIn writes the preferences and session directly, so the dashboard opens as a
        // signed-in user.
        String uid = signIn(u);
        // Takes the second state from the server's list and the second city of that state, and
        // saves both as the user's profile.
        JSONObject state = post("state.php").getJSONArray("StatusDescription").getJSONObject(1);
        JSONObject city = post("city.php", "StateId", state.getString("stCode"))
                .getJSONArray("StatusDescription").getJSONObject(1);
        post("user-profile-insertdata.php", "uid", uid, "userState", state.getString("stCode"),
                "userCity", city.getString("cityCode"), "age", "25-40");
        MainActivityDashboard d = start(MainActivityDashboard.class);
        // Counted before the profile screen opens, so any request queue the screen starts and
        // leaves running shows up as extra dispatcher threads at the end.
        long threads = volleyThreads();
        // This drawer item leads to ProfileActivity, which is followed next.
        drawer(d, R.id.nav_register_grievance);
        ProfileActivity p = follow(d, ProfileActivity.class);
        Spinner cities = p.findViewById(R.id.spinner_city);
        // The state list, then the city list for the saved state, load from the server in turn, so
        // the test waits until the saved city is selected.
        waitFor(() -> cities.getAdapter() != null && city.optString("CityName").equals(cities.getSelectedItem()));
        assertEquals(state.getString("stateName"), ((Spinner) p.findViewById(R.id.spinner_state)).getSelectedItem());
        assertEquals("25-40", ((Spinner) p.findViewById(R.id.spinner_age)).getSelectedItem());
        assertEquals("Asha", text(p, R.id.editText_frstName));
        // The address was never saved, so the field starts empty.
        assertEquals("", text(p, R.id.editText_adress));

        type(p, R.id.editText_frstName, "Meera");
        type(p, R.id.editText_alternateNumber, "9123456780");
        type(p, R.id.editText_adress, "12 MG Road");
        click(p, R.id.btn_update_Submit);
        // The pincode is checked on submit before anything is sent, and the update waits until it
        // is filled.
        assertEquals("Please fill Pincode", snack(p));
        type(p, R.id.editText_pincode, "560001");
        click(p, R.id.btn_update_Submit);
        waitFor(() -> dialogText().equals("Profile updated Successfully"));
        // A successful update rewrites the stored first name and the joined full name.
        assertEquals("Meera Rao", prefs().getString("pref_user_name", null));
        assertEquals("Meera", prefs().getString("pref_first_name", null));
        JSONObject saved = post("user-profile-selectdata.php", "uid", uid).getJSONArray("data").getJSONObject(0);
        assertEquals("Meera", saved.getString("firstName"));
        assertEquals("12 MG Road", saved.getString("address"));
        assertEquals(city.getString("CityName"), saved.getString("ctname"));
        // The profile screen's requests must not leave new Volley dispatcher threads running.
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void profileUpdateOfflineAsksForTheStateInsteadOfCrashing() throws Exception {
        signIn(newUser());
        // Removing the active network means the state list is never loaded, so submitting reports
        // the empty state instead of failing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ProfileActivity p = start(ProfileActivity.class);
        type(p, R.id.editText_frstName, "Asha");
        type(p, R.id.editText_lastName, "Rao");
        type(p, R.id.editText_alternateNumber, "9123456780");
        type(p, R.id.editText_adress, "12 MG Road");
        click(p, R.id.btn_update_Submit);
        assertEquals("Please select State", snack(p));
    }

    @Test
    public void logOutClearsTheUserAndTheNextLaunchAsksForSignIn() throws Exception {
        signIn(newUser());
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivityDashboard d = start(MainActivityDashboard.class);
        drawer(d, R.id.nav_logout);
        lastDialog().findViewById(R.id.button_exit_logout).performClick();
        // Confirming logout finishes the dashboard and starts the sign-in screen.
        assertTrue(d.isFinishing());
        assertEquals(SignInActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        // Logout empties both mySharedPref and the session preferences.
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(app.getSharedPreferences("LoginSessionPref", Context.MODE_PRIVATE).getAll().isEmpty());
        // A new dashboard launch without a session redirects to sign-in again.
        start(MainActivityDashboard.class);
        assertEquals(SignInActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    // ---- helpers

    SharedPreferences prefs() {
        // mySharedPref holds the user details that sign-in writes (pref_uid, names, email, contact
        // number).
        return app.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
    }

    private static void focus(Activity a, int id) {
        // Running the looper after moving focus lets focus-change listeners and the work they post
        // finish before the test goes on.
        a.findViewById(id).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(Activity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sign-up ignores a register tap within 2 s of the last one. */
    private static void tap(Activity a, int id) {
        // Moves the looper's clock forward rather than sleeping, so the wait takes no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(a, id);
    }

    /**
     * Returns the snackbar text a second after the tap, or null if no snackbar is on the screen.
     */
    private static String register(SignUpActivity up) {
        tap(up, R.id.btn_registerNow);
        return snack(up);
    }

    /**
     * Types a password, then checks that "show" removes the masking and swaps the icons, and that
     * "hide" restores masking and the icons.
     */
    private static void toggles(Activity a, int field, int show, int hide) {
        EditText e = a.findViewById(field);
        type(a, field, "Pass@2016");
        click(a, show);
        assertNull(e.getTransformationMethod());
        assertEquals(View.INVISIBLE, a.findViewById(show).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(hide).getVisibility());
        click(a, hide);
        assertTrue(e.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(View.VISIBLE, a.findViewById(show).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(hide).getVisibility());
    }
}
