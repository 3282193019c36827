/*
 * Checks the first-run path. After the preferences are cleared, the dashboard closes at once and
 * opens onboarding. Three taps on next close onboarding and reopen the dashboard. With no session,
 * that dashboard stays open and sign-in is started from the application context.
 */
package nic.talent.mtcdev02.consumer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SignInActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding.OnboardingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsOnboardingThenSignIn() {
        app.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit().clear().commit();
        MainActivityDashboard first = start(MainActivityDashboard.class);
        // Finishing right after start is how a first run shows up, once "my_preferences" has been
        // cleared.
        assertTrue(first.isFinishing());
        OnboardingActivity onboarding = follow(first, OnboardingActivity.class);
        click(onboarding, R.id.btn_onboarding_next);
        click(onboarding, R.id.btn_onboarding_next);
        click(onboarding, R.id.btn_onboarding_next);
        // The third tap is the one that has to finish onboarding, since follow needs the activity
        // it starts.
        assertTrue(onboarding.isFinishing());

        MainActivityDashboard dashboard = follow(onboarding, MainActivityDashboard.class);
        // The second dashboard has to stay open, because sign-in is launched separately rather
        // than by replacing it.
        assertFalse(dashboard.isFinishing());
        // Not signed in: the session sends the user to sign-in (started from the application context).
        started(app, SignInActivity.class);
    }
}
