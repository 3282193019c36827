/*
 * Drives the consumer dashboard under Robolectric against the test server inherited from AppTest,
 * and checks what the dashboard shows and where its controls lead. Tests first seed data through
 * post and server.addRemark, then start the dashboard. Replies arrive asynchronously, so the tests
 * poll with waitFor. The language test chains screens with follow, so each assertion reads the
 * activity the previous click started. The offline test turns connectivity off midway, so the
 * order of opening screens and calling offline decides which screens were built with a network.
 */
package nic.talent.mtcdev02.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ConsumerKnowledgeBaseFAQ.FAQListActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg.ChangeLanguageActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.NetworkFailureActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.TrackComplaint.TrackComplaintActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTest {
    /**
     * Expected wording of the no-network message, checked both as a toast and as the text of the
     * failure screen.
     */
    static final String NO_NET = "Connection failure, check Internet connectivity";

    private void offline() {
        // Clearing the active network info on the shadow ConnectivityManager makes every later
        // connectivity check in the app see no network, and it stays that way for the rest of the
        // test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void dashboardShowsCountsAboutAndUserThenBackTwiceLeaves() throws Exception {
        String[] user = newUser();
        String uid = signIn(user);
        // Two complaints are registered, and only the first history entry gets a disposed agent
        // remark. Whichever complaint that is, the dashboard must count 2 in total, 1 resolved and
        // 1 pending.
        for (int i = 0; i < 2; i++) {
            post("complaint-register.php", "userid", uid, "number", user[1], "email", user[0], "firstname", "Asha",
                    "lastname", "Rao", "type", "Complaint", "state", "7", "city", "701", "industry", "1",
                    "category", "101", "complaintDetails", "Bill charged twice.");
        }
        String docket = post("complaint-history.php", "uid", uid).getJSONArray("StatusDescription")
                .getJSONObject(0).getString("complaintnumber");
        server.addRemark("agent", docket, Map.of("agentremark", "Refunded", "agtstatus", "Dispose off"));

        MainActivityDashboard d = start(MainActivityDashboard.class);
        // The counts come from a server reply, so the test waits until the total is filled in
        // before reading all three.
        waitFor(() -> text(d, R.id.tv_total_grievance).length() > 0);
        assertEquals("2", text(d, R.id.tv_total_grievance));
        assertEquals("1", text(d, R.id.tv_resolved_grievance));
        assertEquals("1", text(d, R.id.tv_pending_grievance));
        assertEquals("About NCH", text(d, R.id.tv_about_nch));
        assertTrue(about(d).startsWith("<html><body><p align=\"justify\">NCH is a project"));
        // Header view 0 of the navigation drawer carries the signed-in user's name and email.
        View header = ((NavigationView) d.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Asha Rao", ((TextView) header.findViewById(R.id.nav_name)).getText().toString());
        assertEquals(user[0], ((TextView) header.findViewById(R.id.nav_mail)).getText().toString());

        // The first back press only warns. The second, made at once, finishes the activity.
        d.onBackPressed();
        assertFalse(d.isFinishing());
        assertTrue(shows(d, "Please click BACK again to exit"));
        d.onBackPressed();
        assertTrue(d.isFinishing());
    }

    private static String about(MainActivityDashboard d) {
        // Reads the data last passed to the WebView through loadData, as ShadowWebView records it,
        // not anything rendered.
        ShadowWebView w = shadowOf((android.webkit.WebView) d.findViewById(R.id.webVw_Content));
        return w.getLastLoadData().data;
    }

    @Test
    public void backAfterTwoSecondsOnlyWarnsAgainAndUnknownUserGetsErrorToast() {
        MainActivityDashboard d = start(MainActivityDashboard.class);
        // No user is signed in, so the counts request fails: the error toast appears and the total
        // stays empty.
        waitFor(() -> "Error occured , Please try later".equals(lastToast()));
        assertEquals("", text(d, R.id.tv_total_grievance));
        d.onBackPressed();
        // Idling the main looper for 2100 ms puts the second press past the two-second window, so
        // it warns again instead of finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        d.onBackPressed();
        assertFalse(d.isFinishing());
    }

    @Test
    public void changeLanguageSavesHindiThenEnglish() {
        MainActivityDashboard d = start(MainActivityDashboard.class);
        click(d, R.id.tv_language);
        ChangeLanguageActivity lang = follow(d, ChangeLanguageActivity.class);
        // The first selection marker is visible on opening. Choosing Hindi and updating finishes
        // the language screen, switches the locale to hi and writes the choice to both preference
        // files.
        assertEquals(View.VISIBLE, lang.findViewById(R.id.imgSelect1).getVisibility());
        click(lang, R.id.llHindi);
        click(lang, R.id.btnUpdate);
        assertTrue(lang.isFinishing());
        assertEquals("hi", lang.getResources().getConfiguration().locale.getLanguage());
        assertEquals("hindi", app.getSharedPreferences("PrefLanguage", 0).getString("selected_lang", null));
        assertTrue(app.getSharedPreferences("user_pref", 0).getString("user_pref_value", "").contains("hindi"));

        // The update starts a fresh dashboard that already renders Hindi, and a screen opened from
        // it afterwards uses the new locale too.
        MainActivityDashboard hindi = follow(lang, MainActivityDashboard.class);
        assertEquals("एनसीएच के बारे में", text(hindi, R.id.tv_about_nch));
        assertTrue(about(hindi).contains("एनसीएच भारत सरकार"));
        assertEquals("text/html; charset=utf-8", shadowOf((android.webkit.WebView) hindi.findViewById(R.id.webVw_Content))
                .getLastLoadData().mimeType);
        TrackComplaintActivity track = open(hindi, R.id.nav_track_grievance, TrackComplaintActivity.class);
        assertEquals("शिकायत स्थिति", text(track, R.id.tv_track_grievnce));

        click(hindi, R.id.tv_language);
        ChangeLanguageActivity again = follow(hindi, ChangeLanguageActivity.class);
        // With Hindi saved, the language screen marks the second option and labels its button in
        // Hindi. Choosing English then reverses both the preference and the dashboard text.
        assertEquals(View.VISIBLE, again.findViewById(R.id.imgSelect2).getVisibility());
        assertEquals("अपडेट", text(again, R.id.btnUpdate));
        click(again, R.id.llEnglish);
        click(again, R.id.btnUpdate);
        assertEquals("english", app.getSharedPreferences("PrefLanguage", 0).getString("selected_lang", null));
        assertEquals("About NCH", text(follow(again, MainActivityDashboard.class), R.id.tv_about_nch));
    }

    @Test
    public void offlineDrawerOpensFailureScreenAndScreensSayNoConnection() {
        MainActivityDashboard d = start(MainActivityDashboard.class);
        // The tracking screen is created while still online. The FAQ start is requested from the
        // drawer, but its activity is only built by follow after offline, so it finishes at once
        // and shows the toast.
        TrackComplaintActivity track = open(d, R.id.nav_track_grievance, TrackComplaintActivity.class);
        drawer(d, R.id.nav_consumer_knowledge_base);
        offline();

        FAQListActivity faq = follow(d, FAQListActivity.class);
        assertTrue(faq.isFinishing());
        assertEquals(NO_NET, lastToast());
        // The tracking screen is already open, checks connectivity when submitted and shows its
        // own offline message.
        type(track, R.id.editText_docketNumber, "2500001");
        type(track, R.id.editText_contactNumber, "9800000000");
        click(track, R.id.ll_submit);
        assertTrue(shows(track, "Offline, Check Your Internet Connectivity"));

        // While offline, both the contact details and the logout entries lead to the network
        // failure screen.
        NetworkFailureActivity failed = open(d, R.id.nav_contact_details, NetworkFailureActivity.class);
        assertEquals(NO_NET, text(failed, R.id.tv_network_failure));
        open(d, R.id.nav_logout, NetworkFailureActivity.class);
        // After one second of idle time, the dashboard's floating button also reports no
        // connection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(d, R.id.fab);
        assertTrue(shows(d, NO_NET));

        // A dashboard started offline shows the toast and never fills in its counts.
        MainActivityDashboard later = start(MainActivityDashboard.class);
        assertEquals(NO_NET, lastToast());
        assertEquals("", text(later, R.id.tv_total_grievance));
    }

    @Test
    public void eDaakhilHandsItsAddressToABrowser() {
        MainActivityDashboard d = start(MainActivityDashboard.class);
        drawer(d, R.id.nav_e_dakhil);
        // The drawer entry hands a VIEW intent carrying the site's address to whatever activity
        // handles it.
        Intent i = nextStarted(d);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://edaakhil.nic.in/index.html", i.getDataString());
    }
}
