/*
 * Drives the password screens end to end under Robolectric. Each test creates its own user with
 * newUser, whose array the tests use as sign-in name at index 0, phone number at 1 and current
 * password at 2. The forgot path runs the sign-in, forgot, OTP and reset screens in order, taking
 * up each next activity with follow once the previous one finishes, and it types the OTP the
 * server last issued for the number. The change path runs from a signed-in session. Results are
 * checked on screen through snackbars, toasts and dialogs, or by posting to the server directly.
 */
package nic.talent.mtcdev02.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.ForgotPasswordActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.ResetPasswordActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SignInActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Profile.ChangePasswordActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Profile.ProfileActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp.OTPverficationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgot and reset password, and change password, through the screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AppTest {

    @Test
    public void forgotPasswordResetsItThroughOtp() throws Exception {
        String[] u = newUser();
        SignInActivity signIn = start(SignInActivity.class);
        click(signIn, R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = follow(signIn, ForgotPasswordActivity.class);
        type(forgot, R.id.edtTxt_forgetPassword, u[1]);
        click(forgot, R.id.button_submit_frgt_pass);
        // Following only after the forgot screen finishes makes sure the OTP screen it started is
        // the one picked up.
        waitFor(forgot::isFinishing);
        OTPverficationActivity otp = follow(forgot, OTPverficationActivity.class);
        // The code typed is the one the server last issued for this number, so verification
        // matches.
        otp(otp, server.lastOtp(u[1]));
        click(otp, R.id.btn_submit_otp);
        waitFor(otp::isFinishing);
        ResetPasswordActivity reset = follow(otp, ResetPasswordActivity.class);
        type(reset, R.id.edtTxt_password_reset, "Fresh@2024");
        type(reset, R.id.edtTxt_confirm_password_reset, "Fresh@2024");
        click(reset, R.id.button_reset_password);
        waitFor(() -> dialogText().equals("Password Changed Successfully"));

        // The first sign-in screen is reused: the old password must now fail with a toast, and the
        // new one must succeed, shown by the screen finishing.
        signInWith(signIn, u[0], u[2]);
        waitFor(() -> "Try again, UserName or Password Incorrect".equals(lastToast()));
        signInWith(signIn, u[0], "Fresh@2024");
        waitFor(signIn::isFinishing);
    }

    @Test
    public void forgotAndResetRefuseAnUnknownNumberEmptyFieldsAndARecentPassword() throws Exception {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        type(forgot, R.id.edtTxt_forgetPassword, "9000000001");
        click(forgot, R.id.button_submit_frgt_pass);
        waitFor(() -> "Not a Registered Number".equals(lastToast()));

        String[] u = newUser();
        // The forgot and OTP steps are done by direct posts, so the reset screen can be opened on
        // its own with the number given through the key_contact extra.
        post("forgot-password.php", "forgeteml", u[1]);
        post("verify-otp.php", "number", u[1], "code", server.lastOtp(u[1]));
        ResetPasswordActivity reset = start(ResetPasswordActivity.class,
                new Intent(app, ResetPasswordActivity.class).putExtra("key_contact", u[1]));
        // Empty fields are checked on the screen, password before confirm, each answered by a
        // snackbar with no server round trip awaited.
        click(reset, R.id.button_reset_password);
        assertEquals("Please fill Password", snack(reset));
        type(reset, R.id.edtTxt_password_reset, u[2]);
        click(reset, R.id.button_reset_password);
        assertEquals("Please fill Confirm Password", snack(reset));
        // Resetting to the current password, u[2], is refused by the server as one of the last
        // three.
        type(reset, R.id.edtTxt_confirm_password_reset, u[2]);
        click(reset, R.id.button_reset_password);
        waitFor(() -> "Password Should be different 3 previous Passwords".equals(lastToast()));
    }

    @Test
    public void changePasswordFromTheProfileSavesItOnTheServer() throws Exception {
        String[] u = newUser();
        signIn(u);
        MainActivityDashboard d = start(MainActivityDashboard.class);
        // The drawer item used here leads to ProfileActivity, from which the change-password
        // button is followed.
        drawer(d, R.id.nav_register_grievance);
        ProfileActivity p = follow(d, ProfileActivity.class);
        click(p, R.id.btn_change_passwrd);
        ChangePasswordActivity c = follow(p, ChangePasswordActivity.class);
        change(c, u[2], "Fresh@2024", "Fresh@2024");
        waitFor(() -> dialogText().equals("Password Changed Successfully"));
        // The server is checked directly: login with the new password gives StatusCode 200, and
        // with the old one 300.
        assertEquals("200", post("login.php", "email", u[0], "pwd", sha("Fresh@2024")).getString("StatusCode"));
        assertEquals("300", post("login.php", "email", u[0], "pwd", sha(u[2])).getString("StatusCode"));
    }

    @Test
    public void changePasswordRefusesMismatchedWeakWrongAndRecentPasswords() throws Exception {
        String[] u = newUser();
        signIn(u);
        ChangePasswordActivity c = start(ChangePasswordActivity.class);
        // A mismatch is caught on the screen, so its snackbar is read at once; the later cases
        // need the server and are awaited as toasts.
        change(c, u[2], "Fresh@2024", "Fresh@2025");
        assertEquals("Password and confirm password must be same", snack(c));
        // A weak password brings up a dialog instead of a message, recognised here by its OK
        // button.
        change(c, u[2], "fresh2024", "fresh2024");
        AlertDialog rules = lastDialog();
        assertTrue(rules.isShowing() && rules.findViewById(R.id.button_ok_Pass_alert) != null);
        // A wrong current password passes the local checks and is refused by the server.
        change(c, "Wrong@2016", "Fresh@2024", "Fresh@2024");
        waitFor(() -> "Old Password is incorrect".equals(lastToast()));
        change(c, u[2], u[2], u[2]);
        waitFor(() -> "Password should be different from 3 previous Passwords".equals(lastToast()));
    }

    /**
     * Fills the current, new and confirm fields and taps Change; tests call it repeatedly on one
     * screen.
     */
    private static void change(ChangePasswordActivity c, String current, String next, String confirm) {
        type(c, R.id.edtTxt_current_password, current);
        type(c, R.id.edtTxt_new_password, next);
        type(c, R.id.edtTxt_confirm_password, confirm);
        click(c, R.id.button_change_password);
    }

    private static void signInWith(SignInActivity signIn, String email, String password) {
        type(signIn, R.id.editText_signIn_MailId, email);
        type(signIn, R.id.editText_signIn_Password, password);
        click(signIn, R.id.button_Login);
    }
}
