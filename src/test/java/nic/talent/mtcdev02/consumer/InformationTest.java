/*
 * Exercises the dashboard's information screens: complaint tracking, FAQ, contact details,
 * important links and contact us. Each screen is reached through the drawer with open, fed by the
 * test server and read back through its own list adapter. Screens that load data are polled with
 * waitFor until an adapter or a field appears. Where a test captures volleyThreads early and
 * compares it again at the end, the value must be unchanged after all the requests the screen
 * made. The Hindi links test commits the language preference before starting the dashboard, so
 * every screen after it sees Hindi.
 */
package nic.talent.mtcdev02.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ConsumerKnowledgeBaseFAQ.FAQListActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ContactDetails.ContactDetailsActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ContactUs.ContactUs;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ImportantLinks.ImportantLinksActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.TrackComplaint.ShowTrackedDataActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.TrackComplaint.TrackComplaintActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InformationTest extends AppTest {

    /** The text a list row shows in the given view, drawn by the screen's own adapter. */
    private static String row(ListView list, int position, int id) {
        // A null convert view makes the adapter inflate and bind a fresh row. The text read is
        // then what the adapter binds for that position, even for rows not currently laid out in
        // the ListView.
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void trackFindsTheGrievanceAndShowsItsRemarks() throws Exception {
        String[] user = newUser();
        String uid = signIn(user);
        // complaint-register.php answers with the new docket under complaintNumber, and the three
        // remarks below are keyed to it.
        String docket = post("complaint-register.php", "userid", uid, "number", user[1], "email", user[0],
                "firstname", "Asha", "lastname", "Rao", "type", "Complaint", "state", "7", "city", "701",
                "industry", "1", "category", "101", "complaintDetails", "Bill charged twice.")
                .getString("complaintNumber");
        server.addRemark("company", docket, Map.of("companyremark", "Refund started", "companystatus", "In Process"));
        // The department remark carries no status field, which is why the screen later shows Not
        // Processed as the department status.
        server.addRemark("department", docket, Map.of("deptremark", "Sent to the operator", "dept", "Telecom"));
        server.addRemark("agent", docket, Map.of("agentremark", "Consumer called", "agtstatus", "Dispose off",
                "agtremarkdate", "2024-02-01 10:00:00"));

        MainActivityDashboard d = start(MainActivityDashboard.class);
        // Captured after the dashboard's own requests, so the final comparison covers only the
        // tracking flow.
        long threads = volleyThreads();
        TrackComplaintActivity track = open(d, R.id.nav_track_grievance, TrackComplaintActivity.class);
        type(track, R.id.editText_docketNumber, docket);
        type(track, R.id.editText_contactNumber, user[1]);
        click(track, R.id.ll_submit);
        // A matching docket and contact number start the screen that shows the tracked grievance,
        // and its main fields are there at once.
        ShowTrackedDataActivity shown = follow(track, ShowTrackedDataActivity.class);
        assertEquals(docket, text(shown, R.id.tvtrac_complaint_number));
        assertEquals("Complaint", text(shown, R.id.tvtrac_complaint_type));
        assertEquals("Bill charged twice.", text(shown, R.id.tvtrac_complaint_details));
        // The final status shown is the agent remark's agtstatus.
        assertEquals("Dispose off", text(shown, R.id.tvtrac_final_status));
        // The remarks arrive in later replies than the main fields, so the test waits until one
        // field of each kind is filled.
        waitFor(() -> text(shown, R.id.tvtrac_department_status).length() > 0
                && text(shown, R.id.tvtrac_company_remark).length() > 0
                && text(shown, R.id.tvtrac_agent_remark).length() > 0);
        assertEquals("Refund started", text(shown, R.id.tvtrac_company_remark));
        assertEquals("In Process", text(shown, R.id.tvtrac_company_status));
        assertEquals("Sent to the operator", text(shown, R.id.tvtrac_department_remark));
        assertEquals("Not Processed", text(shown, R.id.tvtrac_department_status));
        assertEquals("Consumer called", text(shown, R.id.tvtrac_agent_remark));
        assertEquals("2024-02-01 10:00:00", text(shown, R.id.tvtrac_agent_remark_date));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_agent_remark_details).getVisibility());
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void trackAsksForBothFieldsAndAWrongPairFindsNothing() {
        MainActivityDashboard d = start(MainActivityDashboard.class);
        TrackComplaintActivity track = open(d, R.id.nav_track_grievance, TrackComplaintActivity.class);
        // Empty fields are checked docket first. After that, a contact number of only spaces
        // counts as missing too.
        click(track, R.id.ll_submit);
        assertTrue(shows(track, "Docket number required"));
        type(track, R.id.editText_docketNumber, "2500001");
        type(track, R.id.editText_contactNumber, "   ");
        click(track, R.id.ll_submit);
        assertTrue(shows(track, "Contact number required"));

        // A docket and number pair the server doesn't know yields a dialog instead of the details
        // screen.
        type(track, R.id.editText_docketNumber, "9999999");
        type(track, R.id.editText_contactNumber, "9800000000");
        click(track, R.id.ll_submit);
        waitFor(() -> lastDialog() != null && lastDialog().findViewById(R.id.txtVw_alert_heading) != null);
        AlertDialog alert = lastDialog();
        assertEquals("No complaint found", ((TextView) alert.findViewById(R.id.txtVw_alert_heading)).getText().toString());
        // Pressing OK and then idling the main looper lets the dismissal run, after which the
        // tracking screen finishes.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(track.isFinishing());
    }

    @Test
    public void faqListsEachSectorsQuestionsAndShowsTheAnswer() {
        FAQListActivity faq = open(start(MainActivityDashboard.class), R.id.nav_consumer_knowledge_base,
                FAQListActivity.class);
        Spinner sectors = faq.findViewById(R.id.spinner_faq);
        ListView list = faq.findViewById(R.id.listView_faq);
        // The ListView gets its adapter only once the first sector's questions are in, so that is
        // what the wait checks.
        waitFor(() -> list.getAdapter() != null);
        long threads = volleyThreads();
        // Three sectors, the first selected by default, and its two questions fill the list.
        assertEquals(3, sectors.getAdapter().getCount());
        assertEquals("Banking", sectors.getSelectedItem().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("How do I complain about a bank?", row(list, 0, android.R.id.text1));
        // Clicking position 1 opens a dialog with that row's question and answer. The answer is
        // trimmed before comparing.
        list.performItemClick(null, 1, 1);
        AlertDialog answer = lastDialog();
        assertEquals("What should I keep ready?", ((TextView) answer.findViewById(R.id.tv_faq_ques)).getText().toString());
        assertEquals("Account number, branch and the bank's reference number.",
                ((TextView) answer.findViewById(R.id.tv_faq_ans)).getText().toString().trim());
        answer.findViewById(R.id.button_ok_faq).performClick();
        assertTrue(!answer.isShowing());

        // Choosing the second sector requests its questions and swaps the list to its single
        // entry.
        sectors.setSelection(1);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("My bill is wrong. What should I do?", row(list, 0, android.R.id.text1));
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void contactDetailsListStateRowsThenDistrictRowsUnderHeaders() {
        ContactDetailsActivity contacts = open(start(MainActivityDashboard.class), R.id.nav_contact_details,
                ContactDetailsActivity.class);
        Spinner states = contacts.findViewById(R.id.spinner_select_state);
        ListView list = contacts.findViewById(R.id.listView_contactdetails);
        waitFor(() -> list.getAdapter() != null);
        long threads = volleyThreads();
        assertEquals("Delhi", states.getSelectedItem().toString());
        // Four rows: a State Commission header, then the state's row with its district address
        // hidden, then a District Forum header, then one district row with member, phone and
        // address.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("State Commission", row(list, 0, R.id.headerTitle));
        assertEquals("1800-007-000", row(list, 1, R.id.tv_phone_english));
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_districtaddress)
                .getVisibility());
        assertEquals("District Forum", row(list, 2, R.id.headerTitle));
        assertEquals("President", row(list, 3, R.id.tv_member_name_english));
        assertEquals("1800-701-1", row(list, 3, R.id.tv_phone_english));
        assertEquals("District Forum, New Delhi", row(list, 3, R.id.tv_districtaddress));

        // The next state's reply gets its own District Forum header.
        states.setSelection(1);
        // The new state's reply replaces the rows, and the state row's phone number changing is
        // the sign that the reply has arrived.
        waitFor(() -> row(list, 1, R.id.tv_phone_english).equals("1800-027-000"));
        assertEquals("District Forum", row(list, 2, R.id.headerTitle));
        assertEquals("District Forum, Mumbai", row(list, 3, R.id.tv_districtaddress));
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void importantLinksListInEnglishAndATapOpensTheLink() {
        MainActivityDashboard d = start(MainActivityDashboard.class);
        long threads = volleyThreads();
        ImportantLinksActivity links = open(d, R.id.nav_important_links, ImportantLinksActivity.class);
        ListView list = links.findViewById(R.id.listView_impLinks);
        waitFor(() -> list.getAdapter() != null);
        // 37 rows in all. Headers at positions 0, 7, 13 and 33 split them into sections of 6, 5,
        // 19 and 3 links, which makes 4 headers and 33 links.
        assertEquals(37, list.getAdapter().getCount());
        assertEquals("DEPARTMENT OF CONSUMER AFFAIRS", row(list, 0, R.id.headerTitle));
        assertEquals("Department of Consumer Affairs", row(list, 1, R.id.tv_depart_english));
        assertEquals("CENTERS OF EXCELLENCE", row(list, 7, R.id.headerTitle));
        assertEquals("SECTOR REGULATORS", row(list, 13, R.id.headerTitle));
        assertEquals("VOLUNTARY CONSUMER ORGANISATIONS", row(list, 33, R.id.headerTitle));

        // Clicking the website view in row 2 starts a VIEW intent for that link's address.
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_website).performClick();
        Intent browse = shadowOf(links).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://www.bis.gov.in", browse.getDataString());
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void importantLinksComeInHindiWhenHindiIsChosen() {
        // The preference is committed before the dashboard starts, so the links screen loads its
        // Hindi list.
        app.getSharedPreferences("PrefLanguage", 0).edit().putString("selected_lang", "hindi").commit();
        MainActivityDashboard d = start(MainActivityDashboard.class);
        long threads = volleyThreads();
        ImportantLinksActivity links = open(d, R.id.nav_important_links, ImportantLinksActivity.class);
        ListView list = links.findViewById(R.id.listView_impLinks);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("उपभोक्ता मामलों के विभाग", row(list, 0, R.id.headerTitle));
        assertEquals("उपभोक्ता मामले विभाग", row(list, 1, R.id.tv_depart_english));
        // In the Hindi list the website address is shown unchanged.
        assertEquals("https://consumeraffairs.nic.in", row(list, 1, R.id.tv_website));
        // Loading the Hindi list must raise no toast carrying a department name.
        assertFalse(ShadowToast.showedToast("उपभोक्ता मामले विभाग"));
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void contactUsBlinksItsNumber() {
        ContactUs us = open(start(MainActivityDashboard.class), R.id.nav_contact_us, ContactUs.class);
        TextView number = us.findViewById(R.id.tv_14404);
        assertEquals("Or dial 14404", number.getText().toString());
        // The number's animation repeats without end and reverses on each repeat, which makes it
        // blink.
        assertEquals(Animation.INFINITE, number.getAnimation().getRepeatCount());
        assertEquals(Animation.REVERSE, number.getAnimation().getRepeatMode());
    }
}
