/*
 * Walks the app from a cold start under Robolectric and prints the visible text of each screen it
 * lands on. It clears the saved preferences and starts the dashboard. If the dashboard closes at
 * once, it goes through onboarding and comes back to the dashboard. Without a saved session it
 * shows the sign-in screen and, when asked to, signs in a fresh user. That user is given one
 * grievance first, so the dashboard has something to show.
 */
package nic.talent.mtcdev02.consumer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SignInActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding.OnboardingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): launches the app under Robolectric against the replacement server and
 * prints what each screen it reaches shows. Left out of the plain test run (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {

    @Test
    public void run() throws Exception {
        // Clearing "my_preferences" means nothing stored by an earlier run decides whether the
        // dashboard sends the user to onboarding.
        app.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit().clear().commit();
        Activity screen = start(MainActivityDashboard.class);
        // A dashboard that is already finishing right after start means it handed over to
        // onboarding instead of staying open.
        if (screen.isFinishing()) {
            OnboardingActivity onboarding = follow(screen, OnboardingActivity.class);
            show(onboarding);
            // Three taps on next get through onboarding, after which the activity finishes and the
            // dashboard can be followed.
            for (int i = 0; i < 3; i++) click(onboarding, R.id.btn_onboarding_next);
            screen = follow(onboarding, MainActivityDashboard.class);
        }
        // The session flag in "LoginSessionPref" decides the branch; when it is absent it counts
        // as signed out.
        if (!app.getSharedPreferences("LoginSessionPref", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false)) {
            SignInActivity signInScreen = start(SignInActivity.class, started(app, SignInActivity.class));
            show(signInScreen);
            // Boolean.getBoolean is true only when the system property start.signedIn is exactly
            // "true" (case ignored), so by default the run ends with the sign-in screen as the
            // last one printed.
            if (!Boolean.getBoolean("start.signedIn")) return;
            String[] user = newUser();
            // From their use below, user[0] is the email, user[1] the mobile number and user[2]
            // the plain password. The password goes to login.php only after shaConverter, which is
            // how the uid for the grievance call is obtained.
            String uid = post("login.php", "email", user[0], "pwd",
                    new nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config(app).shaConverter(user[2]))
                    .getJSONObject("StatusDescription").getString("uid");
            // The grievance is registered under that uid before signing in through the UI, so the
            // account already owns one grievance when the dashboard loads.
            post("complaint-register.php", "userid", uid, "number", user[1], "email", user[0],
                    "firstname", "Asha", "lastname", "Rao", "type", "Complaint", "state", "7", "city", "701",
                    "industry", "1", "category", "101", "complaintDetails", "A sample grievance.");
            System.out.println("(signing in as " + user[0] + ")");
            // Sign-in is then done through the screen itself with the plain password, unlike the
            // direct call above.
            type(signInScreen, R.id.editText_signIn_MailId, user[0]);
            type(signInScreen, R.id.editText_signIn_Password, user[2]);
            click(signInScreen, R.id.button_Login);
            // The next activity can only be followed once the sign-in screen has finished, so this
            // waits for that first.
            waitFor(signInScreen::isFinishing);
            screen = follow(signInScreen, MainActivityDashboard.class);
            MainActivityDashboard dashboard = (MainActivityDashboard) screen;
            // An empty total-grievance field means the dashboard data has not arrived yet, so
            // printing waits until it holds text.
            waitFor(() -> text(dashboard, R.id.tv_total_grievance).length() > 0);
        }
        show(screen);
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View v) {
        // GONE and INVISIBLE views are skipped together with all their children, so only what a
        // user could see is printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().toString().trim();
            // An empty EditText shows its hint in brackets instead, so a field hinted "Email"
            // prints as "[Email]".
            if (s.isEmpty() && t instanceof EditText && t.getHint() != null) s = "[" + t.getHint() + "]";
            // Line breaks become spaces so that each view prints on a single indented line.
            if (!s.isEmpty()) System.out.println("  " + s.replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited depth-first in layout order, which gives the printed lines
            // roughly the order they appear on screen.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
        }
    }
}
