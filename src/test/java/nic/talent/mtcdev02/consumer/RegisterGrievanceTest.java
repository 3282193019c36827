/*
 * Drives the grievance form under Robolectric from a freshly signed-in user's dashboard by
 * selecting spinner entries, typing fields, attaching files and submitting, then checks the saved
 * complaint on the server by its docket number. Spinners are filled asynchronously from the
 * server, so choose waits for an entry to be listed and idles the main looper so the screen reacts
 * to the selection. Company and nature-of-grievance entries are not fixed in the test but read
 * with first from the same server calls the form makes. The uid that dashboard stores keys details
 * and the file fetches, so dashboard must run before either.
 */
package nic.talent.mtcdev02.consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.RegisterGrievanceActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Registering a grievance, a misleading advertisement and attached documents, from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class RegisterGrievanceTest extends AppTest {

    /**
     * Set by dashboard from signIn's result; it stays null until dashboard has run.
     */
    private String uid;

    @Test
    public void drawerRegistersAGrievanceShowsTheDocketThenTheGrownDashboard() throws Exception {
        MainActivityDashboard d = dashboard();
        // A new user starts with no grievances; this count is compared with 1 after registering.
        waitFor(() -> "0".equals(text(d, R.id.tv_total_grievance)));
        RegisterGrievanceActivity rg = open(d, R.id.nav_lodge_grievance, RegisterGrievanceActivity.class);
        assertEquals("Register Grievance", text(rg, R.id.txtVw_griv_status));
        // Opened from the lodge-grievance drawer item, the complaint type offers only Complaint
        // and Query.
        assertEquals(List.of("Complaint", "Query"), items(rg, R.id.spinner_complaint_type));
        // Aurangabad is a city of both states: the one of the state chosen last is sent.
        choose(rg, R.id.spinner_grievance_state, "Maharashtra");
        waitFor(() -> items(rg, R.id.spinner_grievance_purchase_city).contains("Aurangabad"));
        choose(rg, R.id.spinner_grievance_state, "Bihar");
        waitFor(() -> items(rg, R.id.spinner_grievance_purchase_city).contains("Patna"));
        choose(rg, R.id.spinner_grievance_purchase_city, "Aurangabad");
        choose(rg, R.id.spinner_grievance_industry, "E-Commerce");
        // Choosing E-Commerce reveals its own block of fields.
        assertEquals(View.VISIBLE, rg.findViewById(R.id.ll_e_commerce).getVisibility());
        choose(rg, R.id.spinner_grievance_category, "Online Shopping");
        // The form's company and nature lists come from the server, so their first rows are
        // fetched with the same parameters to know what to pick.
        String company = first("company.php", "companyShortname", "indusId", "14", "category", "107");
        String nature = first("fop-category.php", "fopHeadline", "indusId", "14", "category", "107");
        choose(rg, R.id.spinner_grievance_company, company);
        List<String> companies = items(rg, R.id.spinner_grievance_company);
        // The company list wraps the server's rows between a placeholder first entry and Other
        // last.
        assertEquals(List.of("Select Company", company), companies.subList(0, 2));
        assertEquals("Other", companies.get(companies.size() - 1));
        choose(rg, R.id.spinner_nature_of_complaint, nature);
        type(rg, R.id.edtTxt_product_service_type_eCom, "Mobile phone");
        type(rg, R.id.edtTxt_order_number_eCom, "OD-1001");
        type(rg, R.id.edtTxt_transection_id_eCom, "TX-77");
        type(rg, R.id.edtTxt_date_of_transection_eCom, "2024-3-5");
        type(rg, R.id.edtTxt_reg_mobile_email_eCom, "buyer@example.com");
        type(rg, R.id.edtTxt_amount_paid_eCom, "12999");
        // Every other field is filled, so this isolates the check on missing details.
        assertEquals("Please fill grievance details", submit(rg));
        type(rg, R.id.edtTxt_complaintDetails, "Paid, never delivered");
        // The counter counts down from 2000: the 21 characters of "Paid, never delivered" leave
        // 1979.
        assertEquals("Character Left - 1979", text(rg, R.id.txtVw_char_count));
        submit(rg);
        waitFor(() -> dialogText().startsWith("Your grievance is registered, docket number "));
        // Stripping every non-digit from the message leaves just the docket number.
        String docket = dialogText().replaceAll("\\D", "");
        JSONObject g = details(docket);
        assertEquals("Aurangabad", g.getString("pcityname"));
        // The saved record echoes the e-commerce block and the top-level choices field by field.
        assertEquals("OD-1001", g.getString("ordernumber"));
        assertEquals("12999", g.getString("paidamount"));
        assertEquals("Complaint", g.getString("ctype"));
        assertEquals(company, g.getString("convernamec"));
        assertEquals(nature, g.getString("fop"));
        assertEquals("Paid, never delivered", g.getString("compdetails"));

        // Pressing OK on the docket alert finishes the form.
        lastDialog().findViewById(R.id.button_ok_Pass_alert).performClick();
        assertTrue(rg.isFinishing());
        // The intent the app launched next is started as a fresh dashboard, whose count must grow
        // to 1.
        MainActivityDashboard again = start(MainActivityDashboard.class, nextStarted(app));
        waitFor(() -> "1".equals(text(again, R.id.tv_total_grievance)));
    }

    @Test
    public void formShowsTheBlockOfTheChosenSectorOrCategoryAndChecksFieldsInOrder() throws Exception {
        RegisterGrievanceActivity rg = open(dashboard(), R.id.nav_lodge_grievance, RegisterGrievanceActivity.class);
        // States load from the server; more than one entry means the list holds more than its
        // placeholder, so the first submit reaches the state check.
        waitFor(() -> items(rg, R.id.spinner_grievance_state).size() > 1);
        // Each submit returns the first missing item, so the sequence shows the order the checks
        // run in: state, city, category, then company.
        assertEquals("Please Select State", submit(rg));
        choose(rg, R.id.spinner_grievance_state, "Delhi");
        assertEquals("Please Select City", submit(rg));
        choose(rg, R.id.spinner_grievance_purchase_city, "New Delhi");
        choose(rg, R.id.spinner_grievance_industry, "Banking");
        assertEquals("Please Select Category", submit(rg));
        choose(rg, R.id.spinner_grievance_category, "Credit Card");
        // Each category shows its own block and hides the previous one's.
        assertEquals(View.VISIBLE, rg.findViewById(R.id.ll_banking_credit_card).getVisibility());
        choose(rg, R.id.spinner_grievance_category, "Loans");
        assertEquals(View.GONE, rg.findViewById(R.id.ll_banking_credit_card).getVisibility());
        assertEquals(View.VISIBLE, rg.findViewById(R.id.ll_banking_loans).getVisibility());
        assertEquals("Please Select Company", submit(rg));

        choose(rg, R.id.spinner_grievance_industry, "Telecom");
        // The category block goes when the new sector's categories arrive.
        waitFor(() -> rg.findViewById(R.id.ll_banking_loans).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, rg.findViewById(R.id.ll_broadband_and_telecom_both).getVisibility());
        choose(rg, R.id.spinner_grievance_category, "Mobile Services");
        String company = first("company.php", "companyShortname", "indusId", "1", "category", "101");
        waitFor(() -> items(rg, R.id.spinner_grievance_company).contains(company));
        // Picking Other reveals a free-text company name, which then becomes required.
        choose(rg, R.id.spinner_grievance_company, "Other");
        assertEquals(View.VISIBLE, rg.findViewById(R.id.edtTxt_OtherCompanyName).getVisibility());
        assertEquals("Please give other Company name", submit(rg));
        type(rg, R.id.edtTxt_OtherCompanyName, "Tiny Telecom");
        assertEquals("Please select Nature of grievance", submit(rg));
        choose(rg, R.id.spinner_nature_of_complaint, first("fop-category.php", "fopHeadline", "indusId", "1", "category", "101"));
        type(rg, R.id.edtTxt_complaintDetails, "Billed twice");
        // With the telecom block shown, its number and connection ID are checked after the common
        // fields; the reference number is not required.
        assertEquals("Please enter Mobile/Landline Number", submit(rg));
        type(rg, R.id.edtTxt_mobile_landline_num_TBboth, "9811112222");
        assertEquals("Please enter Connection ID", submit(rg));
        type(rg, R.id.edtTxt_connection_id_TBboth, "CN-5");
        type(rg, R.id.edtTxt_grievance_reference_num_TBboth, "OP-42");
        submit(rg);
        waitFor(() -> dialogText().startsWith("Your grievance is registered"));
        JSONObject g = details(dialogText().replaceAll("\\D", ""));
        // The telecom block's complaintNumber is the operator's reference, not the docket.
        assertEquals("OP-42", g.getString("complaintNo"));
        // The connection type was never touched, so Prepaid is what the form sent without a
        // choice.
        assertEquals("Prepaid", g.getString("connectionType"));
        // With Other chosen, the typed name goes in nonconvername and convernamec is left empty.
        assertEquals("Tiny Telecom", g.getString("nonconvername"));
        assertEquals("", g.getString("convernamec"));
    }

    @Test
    public void drawerRegistersAMisleadingAdvertisement() throws Exception {
        RegisterGrievanceActivity rg = open(dashboard(), R.id.nav_mis_advertiment, RegisterGrievanceActivity.class);
        assertEquals("Misleading Advertisement", text(rg, R.id.txtVw_griv_status));
        // Opened from the misleading-advertisement item, the form limits complaint type, industry
        // and category to a single real entry each.
        assertEquals(List.of("Misleading Advertisement"), items(rg, R.id.spinner_complaint_type));
        choose(rg, R.id.spinner_grievance_state, "Karnataka");
        choose(rg, R.id.spinner_grievance_purchase_city, "Bengaluru");
        choose(rg, R.id.spinner_grievance_industry, "Advertisements");
        assertEquals(List.of("Select Industry", "Advertisements"), items(rg, R.id.spinner_grievance_industry));
        choose(rg, R.id.spinner_grievance_category, "Misleading Advertisement");
        assertEquals(List.of("Select Category", "Misleading Advertisement"), items(rg, R.id.spinner_grievance_category));
        assertEquals(View.VISIBLE, rg.findViewById(R.id.ll_misleading_advertisement).getVisibility());
        choose(rg, R.id.spinner_grievance_company, first("company.php", "companyShortname", "indusId", "45", "category", "117"));
        choose(rg, R.id.spinner_nature_of_complaint, first("fop-category.php", "fopHeadline", "indusId", "45", "category", "117"));
        type(rg, R.id.edtTxt_complaintDetails, "The sale price was never offered");
        // This mode also requires the grievance type and an address, checked in that order after
        // the common fields.
        assertEquals("Please select Grievance Type", submit(rg));
        ((RadioButton) ((ViewGroup) rg.findViewById(R.id.radioGroup1_G_type)).getChildAt(1)).setChecked(true);
        assertEquals("Please enter address", submit(rg));
        ((Spinner) rg.findViewById(R.id.spinner_advertisementt)).setSelection(2);
        // The radio button at index 1 and the media spinner at position 2 are what the record
        // reports below as False and Internet/Social Media.
        type(rg, R.id.edit_text_addresss, "MG Road, Bengaluru");
        submit(rg);
        waitFor(() -> dialogText().startsWith("Your grievance is registered"));
        JSONObject g = details(dialogText().replaceAll("\\D", ""));
        assertEquals("Misleading Advertisement", g.getString("ctype"));
        assertEquals("Advertisements", g.getString("sector"));
        assertEquals("Misleading Advertisement", g.getString("category"));
        assertEquals("False", g.getString("gamaGrievanctype"));
        assertEquals("Internet/Social Media", g.getString("TypeofMedia"));
        assertEquals("MG Road, Bengaluru", g.getString("gamaAddress"));
    }

    @Test
    public void fabRegistersWithTwoImagesAndAPdfThatTheServerKeepsUnderTheDocket() throws Exception {
        MainActivityDashboard d = dashboard();
        idle(1); // the button ignores taps within 1 s of the last, and the test clock starts near 0
        click(d, R.id.fab);
        RegisterGrievanceActivity rg = follow(d, RegisterGrievanceActivity.class);
        fillElectronics(rg);
        // Opening the slider shows the three attachment slots.
        click(rg, R.id.linearlayout_slider_up);
        // Each pick passes the name, the size the chooser reports and a file with the content; the
        // image bytes come from png.
        pick(rg, R.id.linear_fileOneRG, "photo.png", 2000, file("photo.png", png()));
        assertEquals("photo.png", text(rg, R.id.tv_file_OneRG));
        byte[] pdf = "%PDF-1.4 grievance bill".getBytes();
        // The pdf's reported size is its real length, so its stored copy can be compared byte for
        // byte.
        pick(rg, R.id.linear_fileTwoRG, "bill.pdf", pdf.length, file("bill.pdf", pdf));
        // An upper-case extension is accepted and kept as picked.
        pick(rg, R.id.linear_fileThreeRG, "receipt.JPG", 2000, file("receipt.JPG", png()));
        assertEquals("receipt.JPG", text(rg, R.id.tv_file_threeRG));
        submit(rg);
        // The alert must be showing as well, since it comes only after the uploads finish.
        waitFor(() -> dialogText().startsWith("Your grievance is registered") && lastDialog().isShowing());
        // One toast per file, and the docket alert once, after the last file.
        assertEquals(3, shadowOf(rg.getApplication()).getShownToasts().stream().filter(t -> t.getView() != null
                && "SUCCESS, File Uploaded Successfully".equals(text(t.getView(), R.id.custom_toast_message))).count());
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.findViewById(R.id.txt_view_alert_message) != null
                        && text(dialog.getWindow().getDecorView(), R.id.txt_view_alert_message).startsWith("Your grievance")).count());
        String docket = dialogText().replaceAll("\\D", "");
        JSONObject g = details(docket);
        // Stored names are the docket, the slot number and the picked file's own extension.
        assertEquals(docket + "_document1.png", g.getString("supportDoc1"));
        assertEquals(docket + "_document2.pdf", g.getString("supportDoc2"));
        assertEquals(docket + "_document3.JPG", g.getString("supportDoc3"));
        // Images go through Volley as the preview's JPEG bytes, the pdf through the upload service as the file.
        for (String doc : new String[]{g.getString("supportDoc1"), g.getString("supportDoc3")}) {
            byte[] jpeg = get(uid + "/" + doc);
            // The png and JPG picks are both stored as JPEG data, recognised by the standard
            // start-of-image marker 0xFF 0xD8.
            assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        }
        // The pdf is kept unchanged.
        assertArrayEquals(pdf, get(uid + "/" + docket + "_document2.pdf"));
        lastDialog().findViewById(R.id.button_ok_Pass_alert).performClick();
        assertTrue(rg.isFinishing());
    }

    @Test
    public void attachmentsTakeSlotsInOrderAndRefuseOtherKindsLargeFilesAndPathlessPdfs() throws Exception {
        RegisterGrievanceActivity rg = open(dashboard(), R.id.nav_lodge_grievance, RegisterGrievanceActivity.class);
        fillElectronics(rg);
        click(rg, R.id.linearlayout_slider_up);
        // Slots fill in order, so slot two is refused while slot one is empty.
        assertEquals("Select document one first", snackAfter(rg, R.id.linear_fileTwoRG));
        // Picks here pass no file, so only the name and size are checked; a .txt name is refused
        // by type.
        pick(rg, R.id.linear_fileOneRG, "notes.txt", 10, null);
        assertEquals("Only jpg, jpeg, png, doc and pdf file format supported", lastToast());
        // 5 * 1024 * 1024 + 1 is 5,242,881 bytes, one byte over the 5 MB limit.
        pick(rg, R.id.linear_fileOneRG, "scan.jpg", 5 * 1024 * 1024 + 1, null);
        assertEquals("File size should not be more than 5 MB", lastToast());
        // Neither refused pick filled slot one, so slot three is still blocked behind it.
        assertEquals("", text(rg, R.id.tv_file_OneRG));
        assertEquals("Select document one first", snackAfter(rg, R.id.linear_fileThreeRG));
        // A pdf with no file is still taken into the slot by name; slot three then waits on slot
        // two.
        pick(rg, R.id.linear_fileOneRG, "cloud.pdf", 100, null);
        assertEquals("cloud.pdf", text(rg, R.id.tv_file_OneRG));
        assertEquals("Select document two first", snackAfter(rg, R.id.linear_fileThreeRG));
        // A refused pick on a filled slot clears it.
        pick(rg, R.id.linear_fileOneRG, "notes.txt", 10, null);
        assertEquals("", text(rg, R.id.tv_file_OneRG));
        pick(rg, R.id.linear_fileOneRG, "cloud.pdf", 100, null);
        // The pdf with no path is refused only at submit, by a toast after the form's own checks
        // pass.
        submit(rg);
        waitFor(() -> "Please move your document to internal storage and retry".equals(lastToast()));
    }

    // ---------------------------------------------------------------- helpers

    /** A signed-in user's dashboard. */
    private MainActivityDashboard dashboard() throws Exception {
        // Stores the new user's uid for details and the file paths before opening the dashboard.
        uid = signIn(newUser());
        return start(MainActivityDashboard.class);
    }

    /**
     * Fills every field an Electronic Products complaint needs, including the block that industry
     * reveals, so callers can go straight to attachments or submit.
     */
    private static void fillElectronics(RegisterGrievanceActivity rg) throws Exception {
        choose(rg, R.id.spinner_grievance_state, "Maharashtra");
        choose(rg, R.id.spinner_grievance_purchase_city, "Pune");
        choose(rg, R.id.spinner_grievance_industry, "Electronic Products");
        assertEquals(View.VISIBLE, rg.findViewById(R.id.ll_electronic_products).getVisibility());
        choose(rg, R.id.spinner_grievance_category, "Mobile Handsets");
        choose(rg, R.id.spinner_grievance_company, first("company.php", "companyShortname", "indusId", "5", "category", "109"));
        choose(rg, R.id.spinner_nature_of_complaint, first("fop-category.php", "fopHeadline", "indusId", "5", "category", "109"));
        type(rg, R.id.edtTxt_complaintDetails, "Screen dead in a week");
        type(rg, R.id.edtTxt_type_and_model_eProducts, "Phonix P1");
        type(rg, R.id.edtTxt_date_of_purchase_eProducts, "2024-1-2");
        type(rg, R.id.edtTxt_IMEI_or_Serial_eProducts, "356938035643809");
    }

    private static List<String> items(Activity a, int id) {
        Spinner s = a.findViewById(id);
        List<String> l = new ArrayList<>();
        // The adapter is checked on every pass, so a spinner with none yet gives an empty list
        // rather than failing, which lets waitFor keep polling it.
        for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) l.add(s.getAdapter().getItem(i).toString());
        return l;
    }

    /**
     * Picks the item once listed, as a user does: the spinner reports it on layout (Robolectric's
     * setSelection(int) would report it at once as well, so the screen would act twice).
     */
    private static void choose(Activity a, int id, String item) {
        // Waiting first means indexOf never returns -1 for the selection below.
        waitFor(() -> items(a, id).contains(item));
        ((Spinner) a.findViewById(id)).setSelection(items(a, id).indexOf(item), false);
        // Idling runs the main looper for a second, letting the layout pass report the selection
        // and any server load it triggers begin.
        idle(1);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps Register (it ignores taps within 2 s of the last) and returns the snackbar shown. */
    private static String submit(Activity a) {
        return snackAfter(a, R.id.btn_register_greivance);
    }

    /** Taps once the last snackbar has gone (one still showing holds the next back) and returns the new one. */
    private static String snackAfter(Activity a, int id) {
        // Four seconds outlasts both the 2 s Register guard and a previous snackbar.
        idle(4);
        click(a, id);
        return snack(a);
    }

    /** A field of the first row the server lists for the call. */
    private static String first(String call, String field, String... keyValues) throws Exception {
        // keyValues go to post as they stand; an empty StatusDescription array makes
        // getJSONObject(0) throw and fails the test.
        return post(call, keyValues).getJSONArray("StatusDescription").getJSONObject(0).getString(field);
    }

    /**
     * Needs uid from dashboard; returns the complaint's first details row, whose fields the tests
     * read by name.
     */
    private JSONObject details(String docket) throws Exception {
        return post("complaint-details.php", "uid", uid, "complainnumber", docket)
                .getJSONArray("StatusDescription").getJSONObject(0);
    }
}
