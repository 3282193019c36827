/*
 * Covers the My grievances area against the test server. Before each test, signedIn signs in a
 * fresh user. A test then registers e-commerce grievances with register, adds remarks through
 * server.addRemark and files through attach, and walks the screens from the dashboard drawer.
 * details takes the list to one grievance's row and waits until its remarks have loaded, so a test
 * that changes server data and calls details again sees a freshly loaded screen. Some tests point
 * the app at an unreachable base through the nch.api.base system property and restore it in
 * finally, because later tests need it to name the test server. settle runs after every test so
 * late replies land inside it.
 */
package nic.talent.mtcdev02.consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances.CloseDocketActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances.GrievanceDetailsActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances.ImageShowingActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances.MyGrievancesActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances.PDFPagerAdapter;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances.PDFshowingActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances.RemotePDFViewPager;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances.SendFeedbackActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.UploadDocumentActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** My grievances: the list, a grievance's details and attachments, closing, feedback and uploads. */
@RunWith(RobolectricTestRunner.class)
public class MyGrievancesTest extends AppTest {

    /**
     * Index 0 is sent as the email and index 1 as the contact number, in register and in the
     * requests below.
     */
    private String[] user;
    /**
     * The user id from signIn. It is sent with every grievance and forms the folder part of each
     * attachment's address.
     */
    private String uid;

    /**
     * Runs before each test, so every grievance belongs to a new user and every list starts empty.
     */
    @Before
    public void signedIn() throws Exception {
        user = newUser();
        uid = signIn(user);
    }

    /** Lets answers still on their way (the dashboard's counts, say) reach their screens within this test. */
    @After
    public void settle() {
        // Keeps polling through waitFor until 300 ms of wall-clock time have passed, the same
        // helper the tests use to let replies arrive.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void drawerListsTheGrievancesWithStatusLabelsAndATapOpensTheFilteredRow() throws Exception {
        // A new user has no grievances yet, so the list shows the No data found toast.
        list();
        waitFor(() -> "No data found".equals(lastToast()));
        long threads = volleyThreads();

        // Five grievances are registered in this order, and the list below expects them newest
        // first. So disconnected, registered last, heads the list, and none, registered first,
        // ends it.
        String none = register(), inProcess = register(), disposed = register(), closed = register(),
                disconnected = register();
        server.addRemark("agent", inProcess, Map.of("agtstatus", "In Process"));
        server.addRemark("agent", disconnected, Map.of("agtstatus", "Call Disconnected"));
        server.addRemark("agent", disposed, Map.of("agtstatus", "Dispose off"));
        // The consumer's own closing gives the Closed label, unlike the agent's Dispose off, which
        // shows as Disposed.
        post("user-closer.php", "complainnumber", closed, "status", "closed", "remark", "Done", "consumerstatus", "Resolved");
        MyGrievancesActivity l = list();
        ListView lv = l.findViewById(R.id.listView_mygrievance);
        waitFor(() -> lv.getAdapter() != null);
        // Each entry is the docket, the status label and the colour resource the label's
        // background must carry.
        Object[][] rows = {{disconnected, "Call Disconnected", R.color.colordisconnected},
                {closed, "Closed", R.color.colorclosed}, {disposed, "Disposed", R.color.colordisposed},
                {inProcess, "In Process", R.color.colorinprocess}, {none, "Not Processed", R.color.colornotprocessed}};
        assertEquals(rows.length, lv.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            assertEquals(rows[i][0], text(row, R.id.tv_complaint_number));
            assertEquals("Delhi", text(row, R.id.tv_state_name));
            // The row shows the registration day, which is today because the grievances were
            // registered in this test.
            assertEquals(LocalDate.now().toString(), text(row, R.id.tv_grievance_date));
            assertEquals(rows[i][1], text(row, R.id.tv_complaint_status));
            assertEquals(app.getColor((Integer) rows[i][2]), colour(row.findViewById(R.id.tv_complaint_status)));
        }

        // Typing a docket filters the list, and the wait ends when a single row remains.
        type(l, R.id.edtTxt_searchby_complaintnumer, inProcess);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        // Opening the row passes its docket and its sector code. The code is 14 because register
        // sends industry 14.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent opened = started(l, GrievanceDetailsActivity.class);
        assertEquals(inProcess, opened.getStringExtra("key_complaint_number"));
        assertEquals("14", opened.getStringExtra("key_sector_code"));
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void anAttachmentNamedWithoutExtensionKeepsItsDetailsAndOpensNothing() throws Exception {
        String docket = register();
        // The file is stored under the name scan, with no extension.
        attach(docket, "document1", "scan", new byte[]{1});
        GrievanceDetailsActivity g = details(docket);
        while (nextStarted(g) != null) ;
        // The loop above drains the intents already started, so the assertion after the click sees
        // only what the click itself started. A file without an extension starts nothing.
        click(g, R.id.iv_trac_file_one_cd);
        assertNull(nextStarted(g));
    }

    @Test
    public void detailsOrPdfClosedBeforeTheirAnswersLeaveNoDialogShowing() throws Exception {
        String docket = register();
        attach(docket, "document2", "bill.pdf", "%PDF-1.4 bill".getBytes());
        MyGrievancesActivity l = list();
        waitFor(() -> ((ListView) l.findViewById(R.id.listView_mygrievance)).getAdapter() != null);
        ((ListView) l.findViewById(R.id.listView_mygrievance)).performItemClick(row(l, R.id.listView_mygrievance, 0), 0, 0);
        // The details screen is created and destroyed before its replies arrive, and no dialog it
        // opened may still be showing.
        Robolectric.buildActivity(GrievanceDetailsActivity.class, started(l, GrievanceDetailsActivity.class)).create().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The same holds for the PDF screen, opened directly with its two extras. The document
        // extra is the docket, the part and the extension.
        Robolectric.buildActivity(PDFshowingActivity.class, new Intent(app, PDFshowingActivity.class)
                .putExtra("key__supportDoc", docket + "_document2.pdf").putExtra("key_userid", uid)).create().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Waiting lets the late replies land, and they must not bring a dialog back.
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pdfScreenOpenedWithoutADocumentSaysItFailedAndCloses() {
        MainActivityDashboard d = start(MainActivityDashboard.class);
        // PDFshowingActivity.open starts the screen without a document, so its request fails, it
        // shows the failure toast and finishes.
        PDFshowingActivity.open(d);
        PDFshowingActivity p = follow(d, PDFshowingActivity.class);
        waitFor(p::isFinishing);
        assertEquals("Failed to get Response, try again later", lastToast());
    }

    @Test
    public void pagerFromLayoutDownloadsItsUrl() throws Exception {
        String docket = register();
        byte[] pdf = "%PDF-1.4 bill".getBytes();
        attach(docket, "document2", "bill.pdf", pdf);
        // Attachments are served under the user id folder, named by docket, part and extension.
        String url = server.baseUrl() + "user/consmerdcs/" + uid + "/" + docket + "_document2.pdf";
        // Building the pager from layout attributes with only pdfUrl set is enough to start the
        // download.
        new RemotePDFViewPager(app, Robolectric.buildAttributeSet().addAttribute(R.attr.pdfUrl, url).build());
        File saved = new File(app.getCacheDir(), docket + "_document2.pdf");
        // The file lands in the cache directory under the address's last segment. The wait ends
        // once all 13 bytes of the sample PDF are written.
        waitFor(() -> saved.length() == pdf.length);
        // Waits again so that work following the download finishes inside this test.
        settle();
    }

    @Test
    public void detailsShowTheFieldsSectorPanelRemarksAndAttachmentIcons() throws Exception {
        String docket = register();
        // An edit remark, two company remarks, a department remark and an agent remark, so each
        // remark list has rows.
        server.addRemark("edit", docket, Map.of("updateddetails", "Order number corrected", "agentremark", "Per call"));
        server.addRemark("company", docket, Map.of("companyremark", "Refund started", "companystatus", "In Process"));
        // The second company remark has no companystatus, so its row reads Not Processed.
        server.addRemark("company", docket, Map.of("companyremark", "Refund sent"));
        server.addRemark("department", docket, Map.of("deptremark", "Watching", "dept", "DoCA"));
        server.addRemark("agent", docket, Map.of("agentremark", "Sent to company", "agtstatus", "In Process"));
        // One attachment per slot, each with a different extension, so each slot's icon can be
        // checked.
        attach(docket, "document1", "photo.png", new byte[]{1});
        attach(docket, "document2", "bill.pdf", new byte[]{2});
        attach(docket, "document3", "letter.docx", new byte[]{3});

        GrievanceDetailsActivity g = details(docket);
        assertEquals("Asha Rao", text(g, R.id.tv_consumer_name_cd));
        assertEquals("New Delhi", text(g, R.id.tv_purchase_city_cd));
        assertEquals("E-Commerce", text(g, R.id.tv_sector_cd));
        assertEquals("Online Shopping", text(g, R.id.tv_category_cd));
        assertEquals("ShopKart Online Pvt Ltd", text(g, R.id.tv_grievance_company_cd));
        assertEquals("Paid, never delivered", text(g, R.id.tv_grievance_details_cd));
        // For this e-commerce grievance the sub-category line is hidden and the panel with the
        // order number is shown.
        assertEquals(View.GONE, g.findViewById(R.id.liner_sub_category).getVisibility());
        assertEquals(View.VISIBLE, g.findViewById(R.id.ll_ecommerce_showdetails).getVisibility());
        assertEquals("OD-1001", text(g, R.id.tv_order_number_ecom_showdetails));
        // details adds an agent remark with no agtstatus, yet the status still reads In Process
        // and takes that status's colour.
        assertEquals("In Process", text(g, R.id.tv_status_cd));
        assertEquals(app.getColor(R.color.colorinprocess), colour(g.findViewById(R.id.tv_status_cd)));

        // Rows are built through the adapter. Index 1 of the company list is the second remark,
        // which has no status.
        assertEquals("Order number corrected", text(row(g, R.id.listView_edit_remark, 0), R.id.tv_updated_details));
        assertEquals("Refund sent", text(row(g, R.id.listView_company_remark, 1), R.id.tvtrac_company_remark_cd));
        assertEquals("Not Processed", text(row(g, R.id.listView_company_remark, 1), R.id.tvtrac_company_status_cd));
        assertEquals("Watching", text(row(g, R.id.listView_department_remark, 0), R.id.tvtrac_department_remark_cd));
        assertEquals("Sent to company", text(row(g, R.id.listView_agent_remark, 0), R.id.tvtrac_agent_remark_cd));
        // Inside the scroll view the lists are measured to show every row.
        int rows = 0, width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        // Two company rows are measured at an exact width of 480 px and an unspecified height (a
        // spec of 0), and their heights are summed. The list, measured the same way, must be at
        // least that tall.
        for (int i = 0; i < 2; i++) {
            View r = row(g, R.id.listView_company_remark, i);
            r.measure(width, 0);
            rows += r.getMeasuredHeight();
        }
        View company = g.findViewById(R.id.listView_company_remark);
        company.measure(width, 0);
        assertTrue(company.getMeasuredHeight() >= rows);

        // Icons follow the extension: png gets the PNG icon, pdf the PDF icon and docx the
        // document icon.
        assertEquals(R.drawable.icon_png64, icon(g, R.id.iv_trac_file_one_cd));
        assertEquals(R.drawable.pdf_icon64, icon(g, R.id.iv_trac_file_two_cd));
        assertEquals(R.drawable.icon_doc96, icon(g, R.id.iv_trac_file_three_cd));
        // An open grievance that no agent has disposed offers both feedback and closing.
        assertEquals(View.VISIBLE, g.findViewById(R.id.btn_send_feedback).getVisibility());
        assertEquals(View.VISIBLE, g.findViewById(R.id.btn_close_docket).getVisibility());

        // Once an agent disposes it, a fresh details screen hides the close button and colours the
        // status as disposed.
        server.addRemark("agent", docket, Map.of("agentremark", "Company settled", "agtstatus", "Dispose off"));
        GrievanceDetailsActivity again = details(docket);
        assertEquals(View.GONE, again.findViewById(R.id.btn_close_docket).getVisibility());
        assertEquals(app.getColor(R.color.colordisposed), colour(again.findViewById(R.id.tv_status_cd)));
    }

    @Test
    @Config(shadows = NoPdfRenderer.class)
    public void attachmentsOpenAsImagePdfDownloadOrDocDownload() throws Exception {
        String docket = register();
        byte[] pdf = "%PDF-1.4 bill".getBytes();
        attach(docket, "document1", "photo.jpg", new byte[]{1});
        attach(docket, "document2", "bill.pdf", pdf);
        attach(docket, "document3", "letter.doc", new byte[]{3});
        GrievanceDetailsActivity g = details(docket);
        // The common start of the served attachment addresses. Each slot adds _documentN and the
        // stored extension.
        String files = server.baseUrl() + "user/consmerdcs/" + uid + "/" + docket;

        // An image attachment opens a screen whose WebView loads the file's address directly.
        click(g, R.id.iv_trac_file_one_cd);
        ImageShowingActivity image = follow(g, ImageShowingActivity.class);
        WebView web = image.findViewById(R.id.wView_show_image);
        assertEquals(files + "_document1.jpg", shadowOf(web).getLastLoadedUrl());

        click(g, R.id.iv_trac_file_two_cd);
        // The PDF attachment opens the PDF screen, which downloads the file before showing it.
        PDFshowingActivity p = follow(g, PDFshowingActivity.class);
        // Downloaded to the cache, then shown by a pager (with no pages, as PdfRenderer can't open it here).
        ViewGroup root = p.findViewById(R.id.remote_pdf_root);
        waitFor(() -> root.getChildCount() == 1);
        assertTrue(((ViewPager) root.getChildAt(0)).getAdapter() instanceof PDFPagerAdapter);
        // The cached copy must match the served bytes exactly.
        assertArrayEquals(pdf, Files.readAllBytes(new File(app.getCacheDir(), docket + "_document2.pdf").toPath()));

        // A doc attachment is handed to the system DownloadManager, and the first queued request
        // must be for its address.
        click(g, R.id.iv_trac_file_three_cd);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse(files + "_document3.doc"),
                shadowOf(shadowOf(dm).getRequest(0)).getUri());
    }

    @Test
    public void closingNeedsARemarkThenSavesTheVerdictAndShowsTheGrievanceClosed() throws Exception {
        String docket = register();
        GrievanceDetailsActivity g = details(docket);
        click(g, R.id.btn_close_docket);
        CloseDocketActivity c = follow(g, CloseDocketActivity.class);
        // The close screen shows the docket it closes.
        assertEquals(docket, text(c, R.id.txtVw_complaint_number_close));
        type(c, R.id.edtTxt_grievance_remark, "Half the refund came");
        // With a remark but no status, the status is asked for first. Once a status is chosen, a
        // remark of only spaces is refused.
        click(c, R.id.button_close_docket);
        assertEquals("Please select grievance status", snack(c));
        click(c, R.id.rad_PartiallyResolved);
        type(c, R.id.edtTxt_grievance_remark, "  ");
        click(c, R.id.button_close_docket);
        assertEquals("Please give remark", snack(c));
        type(c, R.id.edtTxt_grievance_remark, "Half the refund came");
        click(c, R.id.button_close_docket);
        // The success dialog's OK finishes the screen, and the server keeps the chosen verdict.
        waitFor(() -> "Grievance closed successfully".equals(dialogText()));
        lastDialog().findViewById(R.id.button_ok_Pass_alert).performClick();
        assertTrue(c.isFinishing());
        assertEquals("Partially Resolved", server.grievance(docket).get("consumerstatus"));

        // A fresh details screen shows the closed colour, the consumer's remark and no close
        // button.
        GrievanceDetailsActivity again = details(docket);
        assertEquals(app.getColor(R.color.colorclosed), colour(again.findViewById(R.id.tv_status_cd)));
        assertEquals("Half the refund came", text(again, R.id.tv_user_remark));
        assertEquals(View.GONE, again.findViewById(R.id.btn_close_docket).getVisibility());
    }

    @Test
    public void feedbackNeedsAWholeStarRatingAndARemarkThenIsNoLongerOffered() throws Exception {
        String docket = register();
        GrievanceDetailsActivity g = details(docket);
        click(g, R.id.btn_send_feedback);
        SendFeedbackActivity f = follow(g, SendFeedbackActivity.class);
        assertEquals(docket, text(f, R.id.txtVw_feedback_grievance_num));
        // Sending at once is refused for lack of a rating, and then for lack of a remark.
        click(f, R.id.button_send_feedBack);
        assertEquals("Please give rating", snack(f));
        ((RatingBar) f.findViewById(R.id.ratingBar)).setRating(4);
        // A rating of 4 sets the text label next to the bar.
        assertEquals("Very Good", text(f, R.id.tv_good_bad));
        click(f, R.id.button_send_feedBack);
        assertEquals("Please give Suggestion/remark", snack(f));
        type(f, R.id.edtTxt_any_suggestion, "Quick help");
        click(f, R.id.button_send_feedBack);
        waitFor(() -> "Feedback sent successfully".equals(dialogText()));
        // get-feedback.php returns the stored feedback, whose level and remark must match what was
        // sent.
        JSONObject saved = post("get-feedback.php", "complainNumber", docket).getJSONArray("StatusDescription").getJSONObject(0);
        assertEquals("4", saved.getString("satisfactionlevel"));
        assertEquals("Quick help", saved.getString("remark"));

        GrievanceDetailsActivity again = details(docket);
        // The feedback button is hidden once feedback exists. It is polled because it may change
        // after the screen first appears.
        waitFor(() -> again.findViewById(R.id.btn_send_feedback).getVisibility() == View.GONE);
    }

    @Test
    public void rowUploadSendsThreeDocumentsToTheGrievance() throws Exception {
        String docket = register();
        // With only one grievance registered, row 0 of the list is this docket, and the upload
        // screen shows its number, name and status.
        UploadDocumentActivity u = upload(list(), 0);
        assertEquals(docket, text(u, R.id.txtVw_grievanceNumber));
        assertEquals("Asha Rao", text(u, R.id.txtVw_complaintName));
        assertEquals("Not Processed", text(u, R.id.txtVw_grievanceStatus));
        byte[] pdf = "%PDF-1.4 receipt".getBytes(), doc = "letter body".getBytes();
        // Each pick fills one slot in order. The png is declared as 2000 bytes.
        pick(u, R.id.linear_fileOne, "photo.png", 2000, file("photo.png", png()));
        pick(u, R.id.linear_fileTwo, "receipt.pdf", pdf.length, file("receipt.pdf", pdf));
        pick(u, R.id.linear_fileThree, "letter.doc", doc.length, file("letter.doc", doc));
        assertEquals("letter.doc", text(u, R.id.tv_file_three));
        click(u, R.id.button_upload_all_docs);
        // The wait ends when the server records the third slot, the last one sent.
        waitFor(() -> !server.grievance(docket).get("supportDoc3").isEmpty());
        // Stored names follow the docket, then _documentN, then the picked extension.
        assertEquals(docket + "_document1.png", server.grievance(docket).get("supportDoc1"));
        assertEquals((byte) 0xFF, get(uid + "/" + docket + "_document1.png")[0]); // images go as JPEG
        // The PDF and the doc reach the server byte for byte.
        assertArrayEquals(pdf, get(uid + "/" + docket + "_document2.pdf"));
        assertArrayEquals(doc, get(uid + "/" + docket + "_document3.doc"));
        // One dialog per file.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.txt_view_alert_message) != null
                && "File Uploaded Successfully".equals(text(d.getWindow().getDecorView(), R.id.txt_view_alert_message))).count() == 3);
    }

    @Test
    public void uploadTakesSlotsInOrderRefusesOtherKindsLargeFilesAndClosedGrievances() throws Exception {
        // Registered as closed, disposed, open, so the newest-first list puts open at 0, disposed
        // at 1 and closed at 2.
        String closed = register(), disposed = register(), open = register();
        post("user-closer.php", "complainnumber", closed, "status", "closed", "remark", "Done", "consumerstatus", "Resolved");
        server.addRemark("agent", disposed, Map.of("agtstatus", "Dispose off"));
        MyGrievancesActivity l = list();
        waitFor(() -> ((ListView) l.findViewById(R.id.listView_mygrievance)).getAdapter() != null);
        while (nextStarted(l) != null) ;
        // Intents already started are drained first. Rows 1 and 2, disposed and closed, refuse
        // uploads with a toast and start nothing.
        for (int i = 1; i < 3; i++) {
            row(l, R.id.listView_mygrievance, i).findViewById(R.id.textView_uploadDocuments).performClick();
            assertEquals("Grievance closed, can't Upload file", lastToast());
            assertNull(nextStarted(l));
        }
        UploadDocumentActivity u = upload(l, 0);
        assertEquals(open, text(u, R.id.txtVw_grievanceNumber));
        // Slots fill in order: slot two before slot one is refused, and uploading with nothing
        // chosen is refused too.
        click(u, R.id.linear_fileTwo);
        assertEquals("Select document one first", snack(u));
        click(u, R.id.button_upload_all_docs);
        assertEquals("Select atleast one document", snack(u));
        // No content is given, because none of these picks is ever uploaded.
        pick(u, R.id.linear_fileOne, "notes.txt", 10, null);
        assertEquals("Only jpg, jpeg, png, doc and pdf file format supported", lastToast());
        // The limit is 5 × 1024 × 1024 = 5,242,880 bytes. One byte more is refused and the slot
        // stays empty, while exactly 5,242,880 bytes is accepted.
        pick(u, R.id.linear_fileOne, "big.pdf", 5 * 1024 * 1024 + 1, null);
        assertEquals("File size should not be more than 5 MB", lastToast());
        assertEquals("", text(u, R.id.tv_file_One));
        pick(u, R.id.linear_fileOne, "letter.docx", 5 * 1024 * 1024, null);
        assertEquals("letter.docx", text(u, R.id.tv_file_One));
        click(u, R.id.linear_fileThree);
        assertEquals("Select document two first", snack(u));
        // A name with no extension, picked into an already filled slot, is refused and clears that
        // slot. The upload after it again finds no document.
        pick(u, R.id.linear_fileOne, "scan", 10, null);
        assertEquals("Only jpg, jpeg, png, doc and pdf file format supported", lastToast());
        assertEquals("", text(u, R.id.tv_file_One));
        click(u, R.id.button_upload_all_docs);
        assertEquals("Select atleast one document", snack(u));
    }

    @Test
    public void uploadsThatFindNoServerSaySo() throws Exception {
        register();
        MyGrievancesActivity l = list();
        // From here the app's base points where the test expects no server. The list was opened
        // before this, against the test server.
        System.setProperty("nch.api.base", "http://127.0.0.1:9/");
        try {
            UploadDocumentActivity u = upload(l, 0);
            pick(u, R.id.linear_fileOne, "photo.png", 2000, file("photo.png", png()));
            click(u, R.id.button_upload_all_docs);
            // The image upload ends with a NetworkError toast, and its progress dialog is gone.
            waitFor(() -> "NetworkError".equals(lastToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            byte[] pdf = "%PDF-1.4 receipt".getBytes();
            // The PDF upload against the same base ends with the generic failure toast instead.
            pick(u, R.id.linear_fileOne, "receipt.pdf", pdf.length, file("receipt.pdf", pdf));
            click(u, R.id.button_upload_all_docs);
            waitFor(() -> "Failed to get Response, try again later".equals(lastToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restoring the base in finally keeps later tests on the test server even when an
            // assertion here fails.
            System.setProperty("nch.api.base", server.baseUrl());
        }
    }

    @Test
    public void serverRefusalsAndLostConnectionsAreReportedOnTheScreens() throws Exception {
        String docket = register();
        GrievanceDetailsActivity g = details(docket);
        click(g, R.id.btn_close_docket);
        CloseDocketActivity c = follow(g, CloseDocketActivity.class);
        // The agent disposes the grievance after the close screen opened, so the server refuses
        // the close and the screen reports it with a toast.
        server.addRemark("agent", docket, Map.of("agtstatus", "Dispose off")); // disposed meanwhile: refused
        click(c, R.id.rad_Not_resolved);
        type(c, R.id.edtTxt_grievance_remark, "Nothing came");
        click(c, R.id.button_close_docket);
        waitFor(() -> "Something went wrong, try again".equals(lastToast()));

        // The feedback click happens before the switch, but follow builds the screen afterwards,
        // so the screen uses the unreachable base.
        click(g, R.id.btn_send_feedback);
        System.setProperty("nch.api.base", "http://127.0.0.1:9/"); // screens opened from here find no server
        try {
            SendFeedbackActivity f = follow(g, SendFeedbackActivity.class);
            ((RatingBar) f.findViewById(R.id.ratingBar)).setRating(2);
            type(f, R.id.edtTxt_any_suggestion, "Slow");
            click(f, R.id.button_send_feedBack);
            waitFor(() -> "Failed to get Response, try again later".equals(lastToast()));
            // The list then can't load and reports that no grievance is registered.
            list();
            waitFor(() -> "No grievance registered yet.".equals(dialogText()));
        } finally {
            System.setProperty("nch.api.base", server.baseUrl());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Robolectric has no PdfRenderer: opening a file fails as it does for an unreadable one. */
    @Implements(PdfRenderer.class)
    public static class NoPdfRenderer {
        /**
         * __constructor__ is Robolectric's hook for constructor bodies, so every new PdfRenderer
         * in the app throws this IOException.
         */
        @Implementation
        protected void __constructor__(ParcelFileDescriptor file) throws IOException {
            throw new IOException("no PdfRenderer under Robolectric");
        }
    }

    /** Registers an e-commerce grievance for the user on the server; returns its docket. */
    private String register() throws Exception {
        // Industry 14 with category 107 gives an e-commerce grievance with order and purchase
        // details, and the new docket comes back under complaintNumber.
        return post("complaint-register.php", "userid", uid, "number", user[1], "email", user[0],
                "firstname", "Asha", "lastname", "Rao", "type", "Complaint", "state", "7", "city", "701",
                "industry", "14", "category", "107", "convergencename", "ShopKart Online Pvt Ltd",
                "fop", "Product not delivered", "complaintDetails", "Paid, never delivered",
                "producttype", "Phone", "Ordernumber", "OD-1001", "Transectionid", "TX-7", "Datepurchase", "2024-3-5",
                "cmpregnumber", user[0], "referencenumber", "R-1", "Amountpaid", "12999").getString("complaintNumber");
    }

    /** The drawer's My grievances, from the dashboard. */
    private MyGrievancesActivity list() {
        // Starts a new dashboard on every call and opens My grievances from its drawer.
        return open(start(MainActivityDashboard.class), R.id.nav_my_grievance, MyGrievancesActivity.class);
    }

    /** Taps the grievance's row in My grievances and waits for its details and, last, its agent remarks. */
    private GrievanceDetailsActivity details(String docket) {
        // Every call adds one more agent remark, without a status, so the agent remark list has a
        // row to load. A test that calls details twice adds two.
        server.addRemark("agent", docket, Map.of("agentremark", "Seen"));
        MyGrievancesActivity l = list();
        ListView lv = l.findViewById(R.id.listView_mygrievance);
        waitFor(() -> lv.getAdapter() != null);
        int i = 0;
        while (!docket.equals(text(row(l, R.id.listView_mygrievance, i), R.id.tv_complaint_number))) i++;
        lv.performItemClick(row(l, R.id.listView_mygrievance, i), i, i);
        GrievanceDetailsActivity g = follow(l, GrievanceDetailsActivity.class);
        // The wait ends once the details carry this docket and the agent remark list has its
        // adapter.
        waitFor(() -> docket.equals(text(g, R.id.tvtrac_complaint_number_cd))
                && ((ListView) g.findViewById(R.id.listView_agent_remark)).getAdapter() != null);
        return g;
    }

    /** The row's upload action. */
    private static UploadDocumentActivity upload(MyGrievancesActivity l, int i) {
        // The list must have loaded before its row can be built and its upload action clicked.
        waitFor(() -> ((ListView) l.findViewById(R.id.listView_mygrievance)).getAdapter() != null);
        row(l, R.id.listView_mygrievance, i).findViewById(R.id.textView_uploadDocuments).performClick();
        return follow(l, UploadDocumentActivity.class);
    }

    private static View row(Activity a, int list, int i) {
        ListView lv = a.findViewById(list);
        // No view is offered for reuse, so the adapter builds a fresh row, and rows beyond the
        // visible ones can be read too.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static int colour(View v) {
        // Status labels are expected to have a plain ColorDrawable background. Any other drawable
        // fails the cast.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    private static int icon(Activity a, int id) {
        // Robolectric records the resource id a drawable was created from, so the icon can be
        // compared by resource.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Uploads a file to the grievance as the app's multipart calls do. */
    private void attach(String docket, String part, String name, byte[] bytes) throws Exception {
        // The request goes straight to the server's upload endpoint with the user, the docket and
        // one file part.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "ws/mnchapp/upload-file.php").openConnection();
        c.setDoOutput(true);
        // A fixed boundary B separates the parts. Each part opens with --B, its header and a blank
        // line.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=B");
        String head = "--B\r\nContent-Disposition: form-data; name=\"%s\"%s\r\n\r\n";
        try (OutputStream o = c.getOutputStream()) {
            // Three plain fields go first, with an empty filename suffix.
            for (String[] kv : new String[][]{{"authkey", "YOUR_AUTH_KEY"}, {"uid", uid}, {"complaintNumber", docket}}) {
                o.write((String.format(head, kv[0], "") + kv[1] + "\r\n").getBytes());
            }
            // The file part adds a filename attribute, and its extension decides how the details
            // screen shows the attachment.
            o.write(String.format(head, part, "; filename=\"" + name + "\"").getBytes());
            o.write(bytes);
            // The closing boundary ends with two extra dashes.
            o.write("\r\n--B--\r\n".getBytes());
        }
        // Reading the reply completes the request, and the reply must contain a quoted 200 code.
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("\"200\""));
    }
}
