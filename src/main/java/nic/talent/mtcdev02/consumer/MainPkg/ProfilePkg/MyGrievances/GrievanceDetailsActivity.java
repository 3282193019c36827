/*
 * Shows the full record of one consumer grievance. onCreate reads the complaint number plus the
 * sector and category codes from the launching intent, and the user id and name from shared
 * preferences, then posts the details request. Its response fills the common fields and at most
 * one sector-specific block, then starts a chain: edit remarks, then company, department and agent
 * remarks, each filling its own list. Rendering the details also starts a feedback check that can
 * hide the send-feedback button. One progress dialog is shared by every step, and attachment icons
 * open an image viewer, a PDF viewer or a DownloadManager download whose completion a broadcast
 * receiver reports.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ExpandableHeightListView;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

/**
 * The activity is its own click listener. onCreate registers it on the three attachment icons and
 * the two buttons, and onClick tells them apart by view id. Everything else is driven by the
 * Volley callbacks, which all run on the main thread and so can touch views directly.
 */
public class GrievanceDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Views for the fields every grievance has, whatever its sector. They are bound in onCreate
     * and filled only by setGrievanceDetailsCD, so they keep their layout text until the details
     * request answers with status 200.
     */
    private TextView tvtrac_complaint_number_cd, tvtrac_complaint_reg_date_cd,
            tv_consumer_name_cd, tv_consumer_contact_cd, tv_mode_cd, tv_grievance_type_cd, tv_state_cd,
            tv_purchase_city_cd, tv_sector_cd, tv_category_cd,tx_sub_category_cd, tv_pincode_cd, tv_grievance_company_cd, tv_company_name_cd,
            tv_company_details_cd, tv_product_value_cd, tv_nature_of_complaint_cd, tv_grievance_details_cd,
            tv_user_remark, tv_user_remark_date, tv_status_cd;
    /**
     * Row that wraps the sub-category text; setGrievanceDetailsCD hides it when the response
     * carries the literal text "null" for that key.
     */
    LinearLayout lin_sub_category;

    /**
     * Icons for the three attachments. setGrievanceDetailsCD picks each image by file extension,
     * and onClick opens the matching file when one is tapped.
     */
    private ImageView iv_trac_file_one_cd, iv_trac_file_two_cd, iv_trac_file_three_cd;

    private Bundle bndl;
    /**
     * One dialog shared by every request on this screen. Each response dismisses it first and,
     * where another request follows, shows it again before sending that request. The remark chain
     * and the feedback check run side by side, so whichever answer lands first closes the dialog
     * while the other request may still be open.
     */
    private ProgressDialog pDialog;
    /**
     * Values of the last element of the details array, copied by the loop in the details response.
     * Each starts as an empty string; str_Sub_Category keeps that value when the response has no
     * "subcategory" key, and _supportDoc holds the name of whichever attachment was tapped last.
     */
    private String _uid = "", _complaintnumber = "", _pgdocket = "", _fname = "", _lname = "", _mnumber = "", _supportDoc1 = "",
            _supportDoc = "", _supportDoc2 = "", _supportDoc3 = "", _mode = "", _ctype = "", _statename = "", _pcityname = "",
            _sector = "", _category = "",str_Sub_Category = "", _convernamec = "",
            _nonconvername = "", _agencydetails ="", _companypincode = "", _fop = "", _compdetails = "", _productvalue = "",
            _aremark = "", _regdate = "", _status = "", _usercomment = "", _userCommentDate = "";
    private String  _compstatus = "";
    /**
     * _userid comes from the "pref_uid" preference, or "Not defined" when it was never saved. It
     * is sent as "uid" in the details request, becomes part of the Word download URL and is passed
     * to both viewers; _user_name is what the screen shows as the consumer's name.
     */
    private String _userid = "", _user_name = "";
    private String api_feedback = "";
    /**
     * Endpoint URLs, each made in onCreate by appending a script name to config.api_prefix. They
     * stay null until then, so no request may be sent before onCreate has set them.
     */
    private String api_edit_remark, api_complaint_details, api_company_remark, api_department_remark, api_agent_remark;

    private Config config;

    /**
     * btn_close_docket is hidden for the statuses "Dispose off" and "Closed"; btn_send_feedback is
     * hidden when the feedback endpoint answers with status 200.
     */
    private Button btn_close_docket, btn_send_feedback;
    /**
     * One container per sector-specific form. The details response hides every one of them before
     * calling at most one set*Data method, which makes its own block visible only when all of its
     * keys were read without error.
     */
    private LinearLayout ll_user_remark, ll_user_remark_date,
            ll_ecommerce_showdetails, ll_electronic_products_showdetails, ll_broadband_internet_telecom_showdetails,
            ll_dth_and_cable_showdetails,ll_automobiles_showdetails, ll_agency_services_showdetails,
            ll_L_G_insurance_showdetails, ll_petroleum_LPG_PNG_showdetails, ll_banking_credit_card_showdetails,
            ll_banking_loans_showdetails, ll_banking_RAC_showdetails, ll_nbfc_loan_showdetails,
            ll_nbfc_Com_Dep_showdetails, ll_petroleum_petrol_cng_showdetails, ll_food_showdetails,
            ll_courier_and_cargo_showdetails, ll_mis_advrtimnt_showdetails;

    /**
     * Remark lists, one per source. Each receives a new adapter built over a freshly filled list
     * whenever its request answers with status 200.
     */
    private ExpandableHeightListView listView_company_remark, listView_department_remark, listView_agent_remark,
            listView_edit_remark;
    private CustomListAdapterComapnyRemark adapterCompany;
    private CustomListAdapterDepartmentRemark adapterDepartment;
    private CustomListAdapterAgentRemark adaperAgent;
    private CustomListAdapterEditRemark adapterEdit;

    /**
     * Each list is replaced by a new ArrayList on every 200 response, so a repeated response never
     * adds rows to an older list.
     */
    private List<SetDataCompanyRemark> mDataListCompanyRemark;
    private List<SetDataDepartmentRemark> mDataListDepartmentRemark;
    private List<SetDataAgentRemark> mDataListAgentRemark;
    private List<SetDataEditRemark> mDataListEditRemark;
    /**
     * Holder objects reused as loop variables. Every iteration assigns a new instance before
     * filling it, so each row added to a list is a separate object.
     */
    private SetDataAgentRemark obj_setdataAgent;
    private SetDataDepartmentRemark obj_setdataDepartment;
    private SetDataCompanyRemark obj_setdataCompany;
    private SetDataEditRemark obj_setdataEdit;
    /**
     * Scratch copies of one remark row's values, overwritten on each loop iteration and then
     * passed to the holder's setters.
     */
    private String _companyremark = "", _companystatus = "", _attachedfile = "", _cremarkdate = "";
    /**
     * Intent extras that drive the requests and the choice of sector block. The codes are kept as
     * strings and compared as text, so "14" and "014" are different codes.
     */
    private String key_complainNumber = "", key_sector_code = "", key_category_code = "";
    private String _deptremark = "", _deptstatus = "", _deptremarkdate = "", _dept = "";
    private String _agentremark = "", _agentstatus = "", _agentremarkdate = "";
    private String _updateddetails = "", _agentRemarkEdit = "", _edate = "";
    /**
     * StatusDescription array from the details response. It is stored before the sector dispatch
     * because every set*Data method reads it again from this field rather than taking it as an
     * argument.
     */
    private JSONArray jarr;
    /**
     * Length of jarr, cached once per details response; every loop over jarr uses it as its bound.
     */
    private int lengthOfArray;

    //..------ Ecommerce
    private TextView tv_product_service_type_ecom_showdetails, tv_order_number_ecom_showdetails,
            tv_transacion_id_ecom_showdetails, tv_date_of_purchase_ecom_showdetails,
            tv_reg_mob_email_ecom_showdetails, tv_grievan_ref_num_ecom_showdetails,
            tv_amount_paid_ecom_showdetails;

    //..------ Electronic Products or Consumer Durable
    private TextView tv_type_and_model_eProducts_showdetails, tv_date_of_purchase_eProducts_showdetails,
            tv_under_warrenty_eProducts_showdetails, tv_amount_paid_eProducts_showdetails,
            tv_imei_serial_nmbr_eProducts_showdetails, tv_service_tag_num_eProducts_showdetails,
            tv_name_adrs_srvic_cntr_eProducts_showdetails, tv_job_sheet_wrk_ordr_eProducts_showdetails,
            tv_grvnc_refrnc_num_eProducts_showdetails;

    //..------ Telecom Or Broadband- Both
    private TextView tv_mob_landlin_num_broadband_IT_showdetails, tv_connection_id_broadband_IT_showdetails,
            tv_connection_type_broadband_IT_showdetails, tv_grivnc_ref_num_broadband_IT_showdetails,
            tv_amount_deducted_broadband_IT_showdetails, tv_network_location_broadband_IT_showdetails;

    //..------ DTH and Cable
    private TextView tv_connection_id_dthCable_showdetails, tv_mob_or_email_dthCable_showdetails,
            tv_grvnc_ref_num_dthCable_showdetails, tv_addrss_lco_dthCable_showdetails;

    //..------ Automobiles
    private TextView tv_model_num_automobiles_showdetails, tv_vehicle_application_num_automobiles_showdetails,
            tv_chasis_num_automobiles_showdetails, tv_engine_num_automobiles_showdetails,
            tv_rc_registration_num_automobiles_showdetails, tv_name_adrres_dealer_automobiles_showdetails;

    //..------ Agency Services
    private TextView tv_mode_of_payment_AS_showdetails, tv_consumer_reg_num_AS_showdetails,
            tv_account_type_AS_showdetails, tv_type_of_service_AS_showdetails, tv_date_of_services_AS_showdetails;

    //.-------- L and G Insurance
    private TextView tv_policy_num_L_G_showdetails, tv_name_of_plan_L_G_showdetails,
            tv_premium_amount_L_G_showdetails, tv_tenure_of_insurance_L_G_showdetails,
            tv_date_purchase_plan_L_G_showdetails, tv_claim_num_L_G_showdetails,
            tv_policy_holder_name_L_G_showdetails, tv_name_addres_branch_L_G_showdetails;

    // Petroleum petrol and cng only
    private TextView tv_name_petrolpump_petrol_cng_showdetails, tv_address_ptrolpump_petrol_cng_showdetails;

    //.--------- Banking and CREDIT Card only
    private TextView tv_last_four_digit_BCC_showdetails, tv_customer_id_BCC_showdetails,
            tv_mob_email_BCC_showdetails, tv_grevnc_ref_num_BCC_showdetails;

    //.--------- Banking and Loans only
    private TextView tv_type_of_loan_BL_showdetails, tv_loan_acc_num_BL_showdetails,
            tv_mob_mail_BL_showdetails, tv_amount_and_tenure_BL_showdetails,
            tv_mode_of_payment_BL_showdetails, tv_grevnc_ref_num_BL_showdetails;

    //.--------- Banking and Remittance/Cash Trasnfer/Other Account
    private TextView tv_type_of_acc_RAC_showdetails, tv_cstmr_id_RAC_showdetails,
            tv_mob_mail_RAC_showdetails, tv_bank_branch_RAC_showdetails,
            tv_grevnc_ref_num_RAC_showdetails;

    //.--------  Petroleum LPG or PNG only
    private TextView tv_reg_mob_petro_LPG_only_showdetails, tv_LpgId_petro_LPG_only_showdetails,
            tv_name_addrs_agency_pump_petro_LPG_only_showdetails, tv_date_booking_petro_LPG_only_showdetails,
            tv_num_of_bookings_petro_LPG_only_showdetails;

    //.--------  Courier and Cargo only
    private TextView tv_consignment_num_CAC_showdetails, tv_booking_date_CAC_showdetails,
            tv_amount_paid_CAC_showdetails, tv_destination_CAC_showdetails;

    //.--------  FOOD only
    private TextView tv_date_of_delivery_food_showdetails, tv_amount_paid_food_showdetails,
            tv_hotel_name_retail_fbo_food_showdetails, tv_FSSAI_num_food_showdetails;

    //.--------  NBFC Loans only
    private TextView tv_loan_acc_app_num_showdetails_nbfcLoan, tv_loan_amount_showdetails_nbfcLoan,
            tv_emi_mode_showdetails_nbfcLoan, tv_tenure_showdetails_nbfcLoan;

    //.--------  NBFC Company Deposit
    private TextView tv_Date_of_taken_deposit_showdetails_nbfcComDep, tv_Deposit_FD_number_showdetails_nbfcComDep,
            tv_Maturity_amount_showdetails_nbfcComDep, tv_tenure_showdetails_nbfcComDep;

    //..------Download document
    private DownloadManager downloadManager;
    /**
     * Address of the Word file being downloaded: config.api_file_show_prefix, then the user id, a
     * slash and the attachment name.
     */
    private Uri Download_Uri;
    /**
     * Download id returned by DownloadManager.enqueue; it is also added to list so the receiver
     * can match the completion broadcast.
     */
    private long refid;

    //...PDFshowing

    private PDFViewPager pdfViewPager;
    /**
     * Pager adapter built in onCreate over the name "sample.pdf"; onDestroy closes it and sets it
     * to null.
     */
    private BasePDFPagerAdapter adapter;
    /**
     * Extension of each attachment, taken from the last dot of its file name by
     * setGrievanceDetailsCD. file_extention is a copy of the tapped slot's value; while it is
     * still the empty default, goToNextActivity does nothing.
     */
    private String file_extention = "", file1_extention = "", file2_extention = "", file3_extention = "";
    /**
     * Ids of downloads started from this screen and not yet reported as finished. goToNextActivity
     * clears it before adding the new id, so it holds at most one entry.
     */
    private ArrayList<Long> list = new ArrayList<>();

    /**
     * Registered in onCreate for DownloadManager.ACTION_DOWNLOAD_COMPLETE and unregistered in
     * onDestroy, so it only reacts while this screen exists.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        // Worked case: enqueue returned 42, so list is [42]; a broadcast carrying id 42 empties
        // the list and posts the notification and alert. The long id is boxed to Long, so
        // list.remove picks remove(Object) and removes by value, not by index; an id not in the
        // list, or the default -1 when the extra is absent, leaves the list unchanged.
        public void onReceive(Context ctxt, Intent intent) {

            // get the refid from the download manager
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // remove it from our list
            list.remove(referenceId);

            // if list is empty means all download have completed
            if (list.isEmpty()) {

                // NOTIFICATION_SERVICE is the static Context constant, reached here through the
                // activity's class name.
                NotificationManager manager = (NotificationManager) getSystemService(GrievanceDetailsActivity.this.NOTIFICATION_SERVICE);
                // Android O and later need a notification channel before notify can show anything;
                // creating the "downloads" channel again on later completions does not add a
                // second channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(new NotificationChannel("downloads", "Downloads", NotificationManager.IMPORTANCE_DEFAULT));
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(GrievanceDetailsActivity.this, "downloads")
                        .setSmallIcon(R.drawable.nch_logo)
                        .setContentTitle("Downloaded")
                        .setContentText("File downloaded successfully");

                // The id is fixed, so each later completion replaces the previous download
                // notification instead of stacking a new one.
                manager.notify(455, builder.build());

                // Besides the system notification, an in-app alert reports success; the method
                // name says the activity is not finished by it.
                config.AlertSuccessWithOutFinishingActivity(GrievanceDetailsActivity.this, "Success", "File downloaded Successfully");
            }
        }
    };

    /**
     * Order matters here: the layout must be set before any findViewById, config must exist before
     * the URLs are built, and the views, extras and preferences must all be ready before the
     * details request is sent, because its callbacks use every one of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry animation pair; onBackPressed plays its own pair when the user leaves.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_grievance_details);
        // Colouring the status bar needs API 21, and the system-bar-background flag must be set
        // for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        //..-------- Custom Toolbar
        ActionBar mActionBar = getSupportActionBar();
        // The title is drawn by a custom TextView instead of the action bar's own title.
        if (mActionBar != null) {
            TextView textview = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textview.setLayoutParams(layoutparams);
            textview.setText("Grievance Details");
            textview.setGravity(Gravity.LEFT);
            textview.setTextColor(getResources().getColor(R.color.white));
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, the title among
            // them, which is why the up arrow is switched back on separately below.
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setCustomView(textview);
        }
        // Turns on the up arrow; a tap reaches onSupportNavigateUp, which routes it through
        // onBackPressed.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        //---------


        config = new Config(getBaseContext());
        //..--- JSON apis
        api_complaint_details = config.api_prefix + "complaint-details.php";
        // Each remark source and the feedback check has its own endpoint, all under the same
        // prefix as the details endpoint.
        api_company_remark = config.api_prefix + "company-remark.php";
        api_department_remark = config.api_prefix + "departremrk.php";
        api_agent_remark = config.api_prefix + "agent-remark.php";
        api_edit_remark = config.api_prefix + "edit-remark.php";
        api_feedback = config.api_prefix + "get-feedback.php";

        // Used only for Word attachments; images and PDFs are handed to other screens instead.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // Registered before any download can start so that no completion broadcast from this
        // screen is missed.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // The dialog is created once here and reused by every request; each step only changes its
        // message and shows or dismisses it.
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);

        // A transparent window background lets only the styled dialog content show.
        pDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        //.........
        tv_consumer_name_cd = findViewById(R.id.tv_consumer_name_cd);
        tvtrac_complaint_number_cd = findViewById(R.id.tvtrac_complaint_number_cd);
        tvtrac_complaint_reg_date_cd = findViewById(R.id.tvtrac_complaint_reg_date_cd);
        tv_consumer_contact_cd = findViewById(R.id.tv_consumer_contact_cd);
        tv_mode_cd = findViewById(R.id.tv_mode_cd);
        tv_grievance_type_cd = findViewById(R.id.tv_grievance_type_cd);
        tv_state_cd = findViewById(R.id.tv_state_cd);
        tv_purchase_city_cd = findViewById(R.id.tv_purchase_city_cd);
        tv_sector_cd = findViewById(R.id.tv_sector_cd);
        tv_category_cd = findViewById(R.id.tv_category_cd);
        tx_sub_category_cd = findViewById(R.id.txt_sub_category_cd);
        tv_grievance_company_cd = findViewById(R.id.tv_grievance_company_cd);
        tv_company_name_cd = findViewById(R.id.tv_company_name_cd);
        tv_company_details_cd = findViewById(R.id.tv_company_details_cd);
        tv_pincode_cd = findViewById(R.id.tv_pincode_cd);
        tv_product_value_cd = findViewById(R.id.tv_product_value_cd);
        tv_nature_of_complaint_cd = findViewById(R.id.tv_nature_of_complaint_cd);
        tv_grievance_details_cd = findViewById(R.id.tv_grievance_details_cd);
        tv_user_remark = findViewById(R.id.tv_user_remark);
        tv_user_remark_date = findViewById(R.id.tv_user_remark_date);
        tv_status_cd = findViewById(R.id.tv_status_cd);

        // Attachment icons keep their layout image until setGrievanceDetailsCD recognises an
        // extension.
        iv_trac_file_one_cd = findViewById(R.id.iv_trac_file_one_cd);
        iv_trac_file_two_cd = findViewById(R.id.iv_trac_file_two_cd);
        iv_trac_file_three_cd = findViewById(R.id.iv_trac_file_three_cd);

        listView_company_remark = findViewById(R.id.listView_company_remark);
        listView_department_remark = findViewById(R.id.listView_department_remark);
        listView_agent_remark = findViewById(R.id.listView_agent_remark);
        listView_edit_remark = findViewById(R.id.listView_edit_remark);

        lin_sub_category = findViewById(R.id.liner_sub_category);

        // All four remark lists are put into expanded mode before any adapter is attached to them.
        listView_company_remark.setExpanded(true);
        listView_department_remark.setExpanded(true);
        listView_agent_remark.setExpanded(true);
        listView_edit_remark.setExpanded(true);

        btn_close_docket = findViewById(R.id.btn_close_docket);
        btn_send_feedback = findViewById(R.id.btn_send_feedback);

        ll_user_remark = findViewById(R.id.ll_user_remark);
        ll_user_remark_date = findViewById(R.id.ll_user_remark_date);

        ll_ecommerce_showdetails = findViewById(R.id.ll_ecommerce_showdetails);
        ll_electronic_products_showdetails = findViewById(R.id.ll_electronic_products_showdetails);
        ll_broadband_internet_telecom_showdetails = findViewById(R.id.ll_broadband_internet_telecom_showdetails);
        ll_dth_and_cable_showdetails = findViewById(R.id.ll_dth_and_cable_showdetails);
        ll_automobiles_showdetails = findViewById(R.id.ll_automobiles_showdetails);
        ll_agency_services_showdetails = findViewById(R.id.ll_agency_services_showdetails);
        ll_L_G_insurance_showdetails = findViewById(R.id.ll_L_G_insurance_showdetails);
        ll_petroleum_LPG_PNG_showdetails = findViewById(R.id.ll_petroleum_LPG_PNG_showdetails);
        ll_banking_credit_card_showdetails = findViewById(R.id.ll_banking_credit_card_showdetails);
        ll_banking_loans_showdetails = findViewById(R.id.ll_banking_loans_showdetails);
        ll_banking_RAC_showdetails = findViewById(R.id.ll_banking_RAC_showdetails);
        ll_nbfc_loan_showdetails = findViewById(R.id.ll_nbfc_loan_showdetails);
        ll_nbfc_Com_Dep_showdetails = findViewById(R.id.ll_nbfc_Com_Dep_showdetails);
        ll_petroleum_petrol_cng_showdetails = findViewById(R.id.ll_petroleum_petrol_cng_showdetails);
        ll_food_showdetails = findViewById(R.id.ll_food_showdetails);
        ll_courier_and_cargo_showdetails = findViewById(R.id.ll_courier_and_cargo_showdetails);
        ll_mis_advrtimnt_showdetails = findViewById(R.id.ll_mis_advrtimnt_showdetails);

        // The pager is given an adapter over "sample.pdf" right away, before any attachment is
        // known.
        pdfViewPager = findViewById(R.id.pdfViewPager);
        adapter = new PDFPagerAdapter(this, "sample.pdf");
        pdfViewPager.setAdapter(adapter);


        //..........
        bndl = getIntent().getExtras();
        // The launching intent must carry extras holding all three keys: getExtras is used without
        // a check, and the details response calls equalsIgnoreCase on the sector and category
        // codes.
        key_complainNumber = bndl.getString("key_complaint_number");
        key_sector_code = bndl.getString("key_sector_code");
        key_category_code = bndl.getString("key_category_code");

        //...... Get uid from shared prefrences
        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        // "Not defined" is stored when no uid was saved and is then sent as the uid like any other
        // value.
        _userid = sharedPreferences.getString("pref_uid", "Not defined");
        _user_name = sharedPreferences.getString("pref_user_name", "Not defined");

        //.........
        if (config.isNetworkConnected()) {
            // The dialog goes up before the first request; from here the callbacks alone show and
            // dismiss it.
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestGrievanceDetailsCD();
        } else {
            // Without a connection no request is sent at all, so the screen keeps its layout
            // values and no sector block is changed.
            CustomToastClass.mCustomToastMessage(this, "Connection failure, check Internet connectivity");
        }


        // Listeners are attached last. Before the details response, every extension is empty, so a
        // tap on an icon does nothing.
        iv_trac_file_one_cd.setOnClickListener(this);
        iv_trac_file_two_cd.setOnClickListener(this);
        iv_trac_file_three_cd.setOnClickListener(this);
        btn_close_docket.setOnClickListener(this);
        btn_send_feedback.setOnClickListener(this);
    }

    /**
     * Last link of the remark chain, started by the department response; it sends no further
     * request. A 200 answer becomes the agent remark list; any other status code goes to
     * HandleResponseErrorsCompany.
     */
    private void makeRequestAgentRemarkCD() {

        //.....
        // The app-wide queue has no cache, so every opening of this screen fetches fresh data.
        RequestQueue mRequestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        // Body fields sent as a JSON object; the key spelling "complainNumber" differs from the
        // details request's "complainnumber".
        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("authkey", "YOUR_AUTH_KEY");
        jsonparams.put("complainNumber", key_complainNumber);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_agent_remark, new JSONObject(jsonparams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing, so the dialog closes even when the body cannot
                        // be read.
                        pDialog.dismiss();
                        try {
                            String StatusCode = response.getString("StatusCode");
                            // The status arrives as a string field inside the body and is compared
                            // as text, not as the HTTP status.
                            if (StatusCode.equalsIgnoreCase("200")) {
                                mDataListAgentRemark = new ArrayList<>();
                                // If any element lacks one of the three keys, getString throws,
                                // the catch shows a toast, and the list keeps no adapter for this
                                // response.
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj_company = jsonArray.getJSONObject(i);
                                    obj_setdataAgent = new SetDataAgentRemark();

                                    _agentremark = obj_company.getString("agentremark");
                                    _agentstatus = obj_company.getString("agtstatus");
                                    _agentremarkdate = obj_company.getString("agtremarkdate");

                                    obj_setdataAgent.setAgent_remark(_agentremark);
                                    obj_setdataAgent.setAgent_remark_date(_agentremarkdate);
                                    obj_setdataAgent.setAgent_status(_agentstatus);

                                    mDataListAgentRemark.add(obj_setdataAgent);
                                }
                                // Only now is the adapter built, so the list shows every row
                                // parsed from this response.
                                setAgentRemarkDetailsCD();
                            } else {
                                HandleResponseErrorsCompany(StatusCode);
                            }
                        } catch (JSONException je) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
            }
        }) {
            // Sets the Content-Type header on the JSON body; the same header override appears in
            // every request on this screen.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Tagged with the activity so onDestroy can cancel every request of this screen in one
        // call.
        jsonObjectRequest.setTag(this);
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Third link of the chain, started by the company response; its own response starts the agent
     * request.
     */
    private void makeRequestDepartmentRemarkCD() {

        //.....
        RequestQueue mRequestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("authkey", "YOUR_AUTH_KEY");
        jsonparams.put("complainNumber", key_complainNumber);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_department_remark, new JSONObject(jsonparams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String StatusCode = response.getString("StatusCode");
                            // The next request goes out before the status is checked, so agent
                            // remarks load even when this answer is not 200. Only a body without
                            // "StatusCode" stops the chain, since getString then throws before
                            // this point.
                            pDialog.setMessage("Processing...");
                            pDialog.show();
                            makeRequestAgentRemarkCD();
                            if (StatusCode.equalsIgnoreCase("200")) {
                                mDataListDepartmentRemark = new ArrayList<>();
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj_company = jsonArray.getJSONObject(i);
                                    obj_setdataDepartment = new SetDataDepartmentRemark();

                                    // Each department row needs all four keys; if any one is
                                    // absent, the catch shows a toast for the whole response.
                                    _deptremark = obj_company.getString("deptremark");
                                    _deptstatus = obj_company.getString("deptstatus");
                                    _deptremarkdate = obj_company.getString("deptremarkdate");
                                    _dept = obj_company.getString("dept");

                                    obj_setdataDepartment.setDepartment_remark(_deptremark);
                                    obj_setdataDepartment.setDepartment_remark_date(_deptremarkdate);
                                    obj_setdataDepartment.setDepartment_status(_deptstatus);

                                    mDataListDepartmentRemark.add(obj_setdataDepartment);
                                }
                                // Attaches a new adapter over the list just built.
                                setDepartmentRemarkDetailsCD();
                            } else {
                                HandleResponseErrorsCompany(StatusCode);
                            }
                        } catch (JSONException je) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        jsonObjectRequest.setTag(this);
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Second link of the chain, started by the edit-remark response; it starts the department
     * request.
     */
    private void makeRequestCompanyRemarkCD() {

        //.....
        RequestQueue mRequestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("authkey", "YOUR_AUTH_KEY");
        jsonparams.put("complainNumber", key_complainNumber);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_company_remark, new JSONObject(jsonparams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String StatusCode = response.getString("StatusCode");
                            // As in the other links, the following request is sent before this
                            // response's status is checked.
                            pDialog.setMessage("Processing...");
                            pDialog.show();
                            makeRequestDepartmentRemarkCD();
                            if (StatusCode.equalsIgnoreCase("200")) {
                                mDataListCompanyRemark = new ArrayList<>();
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj_company = jsonArray.getJSONObject(i);
                                    obj_setdataCompany = new SetDataCompanyRemark();

                                    // The row needs all four keys to be present; only remark, date
                                    // and status are passed to the holder.
                                    _companyremark = obj_company.getString("companyremark");
                                    _companystatus = obj_company.getString("companystatus");
                                    _attachedfile = obj_company.getString("attachedfile");
                                    _cremarkdate = obj_company.getString("cremarkdate");

                                    obj_setdataCompany.setCompany_remark(_companyremark);
                                    obj_setdataCompany.setCompany_remark_date(_cremarkdate);
                                    obj_setdataCompany.setCompany_status(_companystatus);

                                    mDataListCompanyRemark.add(obj_setdataCompany);
                                }
                                setCompanyRemarkDetailsCD();
                            } else {
                                HandleResponseErrorsCompany(StatusCode);
                            }
                        } catch (JSONException je) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Tagged for cancellation in onDestroy like every other request here.
        jsonObjectRequest.setTag(this);
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * First link after the details response. Its answer starts the company request, and a 200
     * answer fills the edit-remark list.
     */
    private void makeRequestEditRemark() {

        //.....
        RequestQueue mRequestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("authkey", "YOUR_AUTH_KEY");
        jsonparams.put("complainNumber", key_complainNumber);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_edit_remark, new JSONObject(jsonparams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String StatusCode = response.getString("StatusCode");
                            // The company request is sent before this status is checked, so a
                            // failed edit-remark answer does not hold up the rest of the chain.
                            pDialog.setMessage("Processing...");
                            pDialog.show();
                            makeRequestCompanyRemarkCD();
                            if (StatusCode.equalsIgnoreCase("200")) {
                                mDataListEditRemark = new ArrayList<>();
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj_company = jsonArray.getJSONObject(i);
                                    obj_setdataEdit = new SetDataEditRemark();

                                    // The agent remark read here goes into the edit-remark holder
                                    // and is kept apart from the agent remark list.
                                    _updateddetails = obj_company.getString("updateddetails");
                                    _agentRemarkEdit = obj_company.getString("agentremark");
                                    _edate = obj_company.getString("edate");

                                    obj_setdataEdit.setUpdateddetails(_updateddetails);
                                    obj_setdataEdit.setAgentremark(_agentRemarkEdit);
                                    obj_setdataEdit.setEdate(_edate);

                                    mDataListEditRemark.add(obj_setdataEdit);
                                }

                                // Attaches the edit-remark list once the whole array has been
                                // read.
                                setEditRemarkDetailsCD();
                            } else {
                                HandleResponseErrorsCompany(StatusCode);
                            }
                        } catch (JSONException je) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        jsonObjectRequest.setTag(this);
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Each of these four setters builds a new adapter over the current list and replaces any
     * earlier one.
     */
    private void setEditRemarkDetailsCD() {
        adapterEdit = new CustomListAdapterEditRemark(this, mDataListEditRemark);
        listView_edit_remark.setAdapter(adapterEdit);
    }

    private void setCompanyRemarkDetailsCD() {
        adapterCompany = new CustomListAdapterComapnyRemark(this, mDataListCompanyRemark);
        listView_company_remark.setAdapter(adapterCompany);
    }

    private void setDepartmentRemarkDetailsCD() {
        adapterDepartment = new CustomListAdapterDepartmentRemark(this, mDataListDepartmentRemark);
        listView_department_remark.setAdapter(adapterDepartment);
    }

    private void setAgentRemarkDetailsCD() {
        adaperAgent = new CustomListAdapterAgentRemark(this, mDataListAgentRemark);
        listView_agent_remark.setAdapter(adaperAgent);
    }

    /**
     * Shared by the four remark requests and the feedback request; the details request does not
     * call it. Worked cases: "802" gives the auth-key toast, "801" the database toast, "400" shows
     * nothing, and any other code such as "500" gives the generic message. The comparison ignores
     * case.
     */
    private void HandleResponseErrorsCompany(String errorcode) {
        if (errorcode.equalsIgnoreCase("802")) {
            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Invalid Auth key, Try again later");
        } else if (errorcode.equalsIgnoreCase("801")) {
            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Unable to connect Database, Try again later");
        } else if (errorcode.equalsIgnoreCase("400")) {
            // no message for 400
        } else {
            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Something went wrong, try again");
        }
    }

    /**
     * Head of every request on this screen. The body carries the uid, the complaint number and
     * both codes, and a 200 answer fills the common fields, picks the sector block and leads on to
     * setGrievanceDetailsCD.
     */
    private void makeRequestGrievanceDetailsCD() {

        //.....
        RequestQueue mRequestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("authkey", "YOUR_AUTH_KEY");
        jsonparams.put("uid", _userid);
        jsonparams.put("complainnumber", key_complainNumber);
        jsonparams.put("sectorid", key_sector_code);
        jsonparams.put("categoryid", key_category_code);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_complaint_details, new JSONObject(jsonparams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String StatusCode = response.getString("StatusCode");
                            // The remark chain starts as soon as a status field is present, even
                            // when the details answer is not 200.
                            pDialog.setMessage("Processing...");
                            pDialog.show();
                            makeRequestEditRemark();
                            if (StatusCode.equalsIgnoreCase("200")) {
                                // Stored in fields because every set*Data method reads the same
                                // array again.
                                jarr = response.getJSONArray("StatusDescription");
                                lengthOfArray = jarr.length();

                                // ..... Hide all tables first
                                ll_ecommerce_showdetails.setVisibility(View.GONE);
                                // Every block is hidden first, so only the one chosen below can
                                // become visible, even if an earlier response had shown another.
                                ll_electronic_products_showdetails.setVisibility(View.GONE);
                                ll_broadband_internet_telecom_showdetails.setVisibility(View.GONE);
                                ll_dth_and_cable_showdetails.setVisibility(View.GONE);
                                ll_automobiles_showdetails.setVisibility(View.GONE);
                                ll_agency_services_showdetails.setVisibility(View.GONE);
                                ll_L_G_insurance_showdetails.setVisibility(View.GONE);
                                ll_petroleum_LPG_PNG_showdetails.setVisibility(View.GONE);
                                ll_banking_credit_card_showdetails.setVisibility(View.GONE);
                                ll_banking_loans_showdetails.setVisibility(View.GONE);
                                ll_banking_RAC_showdetails.setVisibility(View.GONE);
                                ll_nbfc_loan_showdetails.setVisibility(View.GONE);
                                ll_nbfc_Com_Dep_showdetails.setVisibility(View.GONE);
                                ll_petroleum_petrol_cng_showdetails.setVisibility(View.GONE);
                                ll_food_showdetails.setVisibility(View.GONE);
                                ll_courier_and_cargo_showdetails.setVisibility(View.GONE);
                                ll_mis_advrtimnt_showdetails.setVisibility(View.GONE);

                                // The first matching branch wins, and sector tests sit ahead of
                                // some category tests. Worked case: sector "9" with category "117"
                                // takes the electronics branch, never the misleading-advertisement
                                // one, and category "117" reaches its own branch only when the
                                // sector is not 14, 9 or 5. If no branch matches, every block
                                // stays hidden.
                                if (key_sector_code.equalsIgnoreCase("14")) {
                                    setEcommerceData();
                                } else if (key_sector_code.equalsIgnoreCase("9") ||
                                        key_sector_code.equalsIgnoreCase("5")) {
                                    setElectronicProductsOrConsumerDurablesBothData();
                                } else if (key_category_code.equalsIgnoreCase("117")) {
                                    setMisleadingAdvertisementData();
                                } else if (key_sector_code.equalsIgnoreCase("1") ||
                                        key_sector_code.equalsIgnoreCase("12")) {
                                    setTelecomOrBroadbandBothData();
                                } else if (key_sector_code.equalsIgnoreCase("13")) {
                                    setDthAndCableData();
                                } else if (key_sector_code.equalsIgnoreCase("15")) {
                                    setAutomobilesData();
                                } else if (key_sector_code.equalsIgnoreCase("20")) {
                                    setAgencyServicesData();
                                } else if (key_sector_code.equalsIgnoreCase("28") || key_sector_code.equalsIgnoreCase("4")) {
                                    setLGInsuranceBothData();
                                } else if (key_category_code.equalsIgnoreCase("91") ||
                                        key_category_code.equalsIgnoreCase("93")) {
                                    setPetroleumLPGandPNGData();
                                } else if (key_category_code.equalsIgnoreCase("293")) {
                                    setBankingCreditCardData();
                                } else if (key_category_code.equalsIgnoreCase("8")) {
                                    setBankingLoansData();
                                } else if (key_category_code.equalsIgnoreCase("320") ||
                                        key_category_code.equalsIgnoreCase("321") ||
                                        key_category_code.equalsIgnoreCase("322") ||
                                        key_category_code.equalsIgnoreCase("323")) {
                                    setBankingRACData();
                                } else if (key_category_code.equalsIgnoreCase("46") ||
                                        key_category_code.equalsIgnoreCase("48")) {
                                    setNBFCLoanData();
                                } else if (key_category_code.equalsIgnoreCase("44")) { //.. NBFC ("Company Deposit")
                                    setNBFCCompanyDepositData();
                                } else if (key_category_code.equalsIgnoreCase("92") ||
                                        key_category_code.equalsIgnoreCase("94")) {
                                    setPetroleumPetrolAndCngData();
                                } else if (key_sector_code.equalsIgnoreCase("41")) {
                                    setFoodData();
                                } else if (key_sector_code.equalsIgnoreCase("7")) { //..------ Courier and cargo
                                    setCourierAndCargoData();
                                }

                                // The fields are overwritten for each element, so when the array
                                // has several elements the last one is shown. With an empty array
                                // the loop does nothing and the fields keep their earlier values,
                                // which on a first load are empty strings.
                                for (int i = 0; i < lengthOfArray; i++) {
                                    JSONObject obj_complaint = jarr.getJSONObject(i);

                                    _complaintnumber = obj_complaint.getString("complaintnumber");
                                    _pgdocket = obj_complaint.getString("pgdocket");
                                    _uid = obj_complaint.getString("uid");
                                    _fname = obj_complaint.getString("fname");
                                    _lname = obj_complaint.getString("lname");
                                    _mnumber = obj_complaint.getString("mnumber");
                                    _supportDoc1 = obj_complaint.getString("supportDoc1");
                                    _supportDoc2 = obj_complaint.getString("supportDoc2");
                                    _supportDoc3 = obj_complaint.getString("supportDoc3");
                                    _mode = obj_complaint.getString("mode");
                                    _ctype = obj_complaint.getString("ctype");
                                    _statename = obj_complaint.getString("statename");
                                    _pcityname = obj_complaint.getString("pcityname");
                                    _sector = obj_complaint.getString("sector");
                                    _category = obj_complaint.getString("category");
                                    // "subcategory" is optional. When it is absent,
                                    // str_Sub_Category keeps its earlier value, which on a first
                                    // load is the empty string.
                                    if (obj_complaint.has("subcategory")) {
                                        str_Sub_Category = obj_complaint.getString("subcategory");
                                    }
                                    _convernamec = obj_complaint.getString("convernamec");
                                    _nonconvername = obj_complaint.getString("nonconvername");
                                    _agencydetails = obj_complaint.getString("agencydetails");
                                    _companypincode = obj_complaint.getString("companypincode");
                                    _fop = obj_complaint.getString("fop");
                                    _compdetails = obj_complaint.getString("compdetails");
                                    _productvalue = obj_complaint.getString("productvalue");
                                    _aremark = obj_complaint.getString("aremark");
                                    _regdate = obj_complaint.getString("regdate");
                                    _status = obj_complaint.getString("status");
                                    _usercomment = obj_complaint.getString("usercomment");
                                    _userCommentDate = obj_complaint.getString("userCommentDate");
                                    _compstatus = obj_complaint.getString("compstatus");
                                }
                                // Called only after every key above was read; a JSONException in
                                // the loop skips it, so the common fields keep their layout text.
                                setGrievanceDetailsCD();
                            }
                        } catch (JSONException je) {
                            // Any absent key in the common fields, or a StatusCode that is not a
                            // string, ends up here with one toast.
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        jsonObjectRequest.setTag(this);
        mRequestQueue.add(jsonObjectRequest);

    }

    /**
     * Used for sector code 14. Like every set*Data method, it binds its views, reads its keys from
     * each element of jarr with the last element winning, and shows its block only if every read
     * succeeded. The texts are set after the try, so when a key is absent the block stays hidden,
     * though its views still get the values read before the failure.
     */
    private void setEcommerceData() {

        tv_product_service_type_ecom_showdetails = findViewById(R.id.tv_product_service_type_ecom_showdetails);
        tv_order_number_ecom_showdetails = findViewById(R.id.tv_order_number_ecom_showdetails);
        tv_transacion_id_ecom_showdetails = findViewById(R.id.tv_transacion_id_ecom_showdetails);
        tv_date_of_purchase_ecom_showdetails = findViewById(R.id.tv_date_of_purchase_ecom_showdetails);
        tv_reg_mob_email_ecom_showdetails = findViewById(R.id.tv_reg_mob_email_ecom_showdetails);
        tv_grievan_ref_num_ecom_showdetails = findViewById(R.id.tv_grievan_ref_num_ecom_showdetails);
        tv_amount_paid_ecom_showdetails = findViewById(R.id.tv_amount_paid_ecom_showdetails);

        // Locals start empty, so an empty array shows the block with blank fields.
        String str_ecomm_product_service_type = "", str_ecomm_order_number = "", str_ecomm_transacion_id = "",
                str_ecomm_date_of_purchase = "", str_ecomm_reg_mob_email = "", str_ecomm_grievan_ref_num = "",
                str_ecomm_amount_paid = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_ecomm = jarr.getJSONObject(i);
                str_ecomm_product_service_type = obj_ecomm.getString("servicetype");
                str_ecomm_order_number = obj_ecomm.getString("ordernumber");
                str_ecomm_transacion_id = obj_ecomm.getString("transectionid");
                str_ecomm_date_of_purchase = obj_ecomm.getString("purchasedate");
                str_ecomm_reg_mob_email = obj_ecomm.getString("useremail");
                str_ecomm_grievan_ref_num = obj_ecomm.getString("referenceNumber");
                str_ecomm_amount_paid = obj_ecomm.getString("paidamount");
            }

            // Reached only if every key of every element was read.
            ll_ecommerce_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_product_service_type_ecom_showdetails.setText(str_ecomm_product_service_type);
        tv_order_number_ecom_showdetails.setText(str_ecomm_order_number);
        tv_transacion_id_ecom_showdetails.setText(str_ecomm_transacion_id);
        tv_date_of_purchase_ecom_showdetails.setText(str_ecomm_date_of_purchase);
        tv_reg_mob_email_ecom_showdetails.setText(str_ecomm_reg_mob_email);
        tv_grievan_ref_num_ecom_showdetails.setText(str_ecomm_grievan_ref_num);
        tv_amount_paid_ecom_showdetails.setText(str_ecomm_amount_paid);
    }

    /**
     * Shared by sector codes 9 and 5. The "complaintNumber" key from the response fills the
     * grievance reference field of this block.
     */
    private void setElectronicProductsOrConsumerDurablesBothData() {

        tv_type_and_model_eProducts_showdetails = findViewById(R.id.tv_type_and_model_eProducts_showdetails);
        tv_date_of_purchase_eProducts_showdetails = findViewById(R.id.tv_date_of_purchase_eProducts_showdetails);
        tv_under_warrenty_eProducts_showdetails = findViewById(R.id.tv_under_warrenty_eProducts_showdetails);
        tv_amount_paid_eProducts_showdetails = findViewById(R.id.tv_amount_paid_eProducts_showdetails);
        tv_imei_serial_nmbr_eProducts_showdetails = findViewById(R.id.tv_imei_serial_nmbr_eProducts_showdetails);
        tv_service_tag_num_eProducts_showdetails = findViewById(R.id.tv_service_tag_num_eProducts_showdetails);
        tv_name_adrs_srvic_cntr_eProducts_showdetails = findViewById(R.id.tv_name_adrs_srvic_cntr_eProducts_showdetails);
        tv_job_sheet_wrk_ordr_eProducts_showdetails = findViewById(R.id.tv_job_sheet_wrk_ordr_eProducts_showdetails);
        tv_grvnc_refrnc_num_eProducts_showdetails = findViewById(R.id.tv_grvnc_refrnc_num_eProducts_showdetails);


        String str_typeAndModel = "", str_datePurchase = "", str_underWarranty = "", str_amountPaid = "",
                str_imeiNoSerialNo = "", str_serviceTagNo = "", str_nameAdressServiceCenter = "",
                str_jobSheetWorkorderNo = "", str_complaintNumber = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_eProducts = jarr.getJSONObject(i);
                str_typeAndModel = obj_eProducts.getString("typeAndModel");
                str_datePurchase = obj_eProducts.getString("datePurchase");
                str_underWarranty = obj_eProducts.getString("underWarranty");
                str_amountPaid = obj_eProducts.getString("amountPaid");
                str_imeiNoSerialNo = obj_eProducts.getString("imeiNoSerialNo");
                str_serviceTagNo = obj_eProducts.getString("serviceTagNo");
                str_nameAdressServiceCenter = obj_eProducts.getString("nameAdressServiceCenter");
                str_jobSheetWorkorderNo = obj_eProducts.getString("jobSheetWorkorderNo");
                str_complaintNumber = obj_eProducts.getString("complaintNumber");
            }

            // Made visible only after all nine keys were read from every element.
            ll_electronic_products_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_type_and_model_eProducts_showdetails.setText(str_typeAndModel);
        tv_date_of_purchase_eProducts_showdetails.setText(str_datePurchase);
        tv_under_warrenty_eProducts_showdetails.setText(str_underWarranty);
        tv_amount_paid_eProducts_showdetails.setText(str_amountPaid);
        tv_imei_serial_nmbr_eProducts_showdetails.setText(str_imeiNoSerialNo);
        tv_service_tag_num_eProducts_showdetails.setText(str_serviceTagNo);
        tv_name_adrs_srvic_cntr_eProducts_showdetails.setText(str_nameAdressServiceCenter);
        tv_job_sheet_wrk_ordr_eProducts_showdetails.setText(str_jobSheetWorkorderNo);
        tv_grvnc_refrnc_num_eProducts_showdetails.setText(str_complaintNumber);
    }

    /**
     * Shared by sector codes 1 and 12; the "complaintNo" key fills the grievance reference field.
     */
    private void setTelecomOrBroadbandBothData() {

        tv_mob_landlin_num_broadband_IT_showdetails = findViewById(R.id.tv_mob_landlin_num_broadband_IT_showdetails);
        tv_connection_id_broadband_IT_showdetails = findViewById(R.id.tv_connection_id_broadband_IT_showdetails);
        tv_connection_type_broadband_IT_showdetails = findViewById(R.id.tv_connection_type_broadband_IT_showdetails);
        tv_grivnc_ref_num_broadband_IT_showdetails = findViewById(R.id.tv_grivnc_ref_num_broadband_IT_showdetails);
        tv_amount_deducted_broadband_IT_showdetails = findViewById(R.id.tv_amount_deducted_broadband_IT_showdetails);
        tv_network_location_broadband_IT_showdetails = findViewById(R.id.tv_network_location_broadband_IT_showdetails);

        String str_mobileLandlineNumber = "", str_connectionId = "", str_connectionType = "", str_complaintNo = "",
                str_amountDeducted = "", str_networkLocationDetails = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_BroadBand = jarr.getJSONObject(i);
                str_mobileLandlineNumber = obj_BroadBand.getString("mobileLandlineNumber");
                str_connectionId = obj_BroadBand.getString("connectionId");
                str_connectionType = obj_BroadBand.getString("connectionType");
                str_complaintNo = obj_BroadBand.getString("complaintNo");
                str_amountDeducted = obj_BroadBand.getString("amountDeducted");
                str_networkLocationDetails = obj_BroadBand.getString("networkLocationDetails");
            }

            ll_broadband_internet_telecom_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_mob_landlin_num_broadband_IT_showdetails.setText(str_mobileLandlineNumber);
        tv_connection_id_broadband_IT_showdetails.setText(str_connectionId);
        tv_connection_type_broadband_IT_showdetails.setText(str_connectionType);
        tv_grivnc_ref_num_broadband_IT_showdetails.setText(str_complaintNo);
        tv_amount_deducted_broadband_IT_showdetails.setText(str_amountDeducted);
        tv_network_location_broadband_IT_showdetails.setText(str_networkLocationDetails);
    }

    /**
     * Used for sector code 13. The "complaintNumber" key fills the reference field, as it does in
     * the electronics block.
     */
    private void setDthAndCableData() {

        tv_connection_id_dthCable_showdetails = findViewById(R.id.tv_connection_id_dthCable_showdetails);
        tv_mob_or_email_dthCable_showdetails = findViewById(R.id.tv_mob_or_email_dthCable_showdetails);
        tv_grvnc_ref_num_dthCable_showdetails = findViewById(R.id.tv_grvnc_ref_num_dthCable_showdetails);
        tv_addrss_lco_dthCable_showdetails = findViewById(R.id.tv_addrss_lco_dthCable_showdetails);


        String str_customerIdConnectionNo = "", str_regMobileNoEmailId = "", str_complaintNumber = "",
                str_addressLCO = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_dthCable = jarr.getJSONObject(i);
                str_customerIdConnectionNo = obj_dthCable.getString("customerIdConnectionNo");
                str_regMobileNoEmailId = obj_dthCable.getString("regMobileNoEmailId");
                str_complaintNumber = obj_dthCable.getString("complaintNumber");
                str_addressLCO = obj_dthCable.getString("addressLCO");
            }

            ll_dth_and_cable_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_connection_id_dthCable_showdetails.setText(str_customerIdConnectionNo);
        tv_mob_or_email_dthCable_showdetails.setText(str_regMobileNoEmailId);
        tv_grvnc_ref_num_dthCable_showdetails.setText(str_complaintNumber);
        tv_addrss_lco_dthCable_showdetails.setText(str_addressLCO);
    }

    /**
     * Used for category code 117 when the sector code is not 14, 9 or 5. Its views are local
     * variables rather than fields, since nothing else on the screen uses them.
     */
    private void setMisleadingAdvertisementData() {

        TextView tv_registerFor_MisAd_showdetails = findViewById(R.id.tv_registerFor_MisAd_showdetails),
                tv_griv_type_MisAd_showdetails = findViewById(R.id.tv_griv_type_MisAd_showdetails),
                tv_type_of_media_MisAd_showdetails = findViewById(R.id.tv_type_of_media_MisAd_showdetails),
                tv_address_MisAd_showdetails = findViewById(R.id.tv_address_MisAd_showdetails);

        // Note that the media key is read as "TypeofMedia", unlike the lower-case spelling of the
        // other keys.
        String gamagamaMisleading="", gamaGrievanctype="", typeOfMedia="", gamaAddress="";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_misLeadingAds = jarr.getJSONObject(i);
                gamagamaMisleading = obj_misLeadingAds.getString("gamagamaMisleading");
                gamaGrievanctype = obj_misLeadingAds.getString("gamaGrievanctype");
                typeOfMedia = obj_misLeadingAds.getString("TypeofMedia");
                gamaAddress = obj_misLeadingAds.getString("gamaAddress");
            }

            ll_mis_advrtimnt_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_registerFor_MisAd_showdetails.setText(gamagamaMisleading);
        tv_griv_type_MisAd_showdetails.setText(gamaGrievanctype);
        tv_type_of_media_MisAd_showdetails.setText(typeOfMedia);
        tv_address_MisAd_showdetails.setText(gamaAddress);
    }

    /**
     * Used for sector code 15; unlike the other blocks, the registration number is checked for the
     * text "null" before it is shown.
     */
    private void setAutomobilesData() {
        tv_model_num_automobiles_showdetails = findViewById(R.id.tv_model_num_automobiles_showdetails);
        tv_vehicle_application_num_automobiles_showdetails = findViewById(R.id.tv_vehicle_application_num_automobiles_showdetails);
        tv_chasis_num_automobiles_showdetails = findViewById(R.id.tv_chasis_num_automobiles_showdetails);
        tv_engine_num_automobiles_showdetails = findViewById(R.id.tv_engine_num_automobiles_showdetails);
        tv_rc_registration_num_automobiles_showdetails = findViewById(R.id.tv_rc_registration_num_automobiles_showdetails);
        tv_name_adrres_dealer_automobiles_showdetails = findViewById(R.id.tv_name_adrres_dealer_automobiles_showdetails);


        String str_modelNo = "", str_VehiclenoApplicationno = "", str_ChassisNumber = "", str_EngineNumber = "",
                str_rcNoRegistrationno = "", str_nameAddressofDealerServiceCenter = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_automobile = jarr.getJSONObject(i);
                str_modelNo = obj_automobile.getString("modelNo");
                str_VehiclenoApplicationno = obj_automobile.getString("VehiclenoApplicationno");
                str_ChassisNumber = obj_automobile.getString("ChassisNumber");
                str_EngineNumber = obj_automobile.getString("EngineNumber");
                str_rcNoRegistrationno = obj_automobile.getString("rcNoRegistrationno");
                str_nameAddressofDealerServiceCenter = obj_automobile.getString("nameAddressofDealerServiceCenter");
            }

            ll_automobiles_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_model_num_automobiles_showdetails.setText(str_modelNo);
        tv_vehicle_application_num_automobiles_showdetails.setText(str_VehiclenoApplicationno);
        tv_chasis_num_automobiles_showdetails.setText(str_ChassisNumber);
        tv_engine_num_automobiles_showdetails.setText(str_EngineNumber);

        // JSON null comes back from getString as the text "null". Comparing without case turns
        // "null" or "NULL" into "Not available", while an empty string is shown as it is.
        if (str_rcNoRegistrationno.equalsIgnoreCase("null")){
            tv_rc_registration_num_automobiles_showdetails.setText("Not available");
        }else {
            tv_rc_registration_num_automobiles_showdetails.setText(str_rcNoRegistrationno);
        }

        tv_name_adrres_dealer_automobiles_showdetails.setText(str_nameAddressofDealerServiceCenter);
    }

    /**
     * Used for sector code 20; the response key is spelled "accountTye", and the code must keep
     * that spelling to read it.
     */
    private void setAgencyServicesData() {
        tv_mode_of_payment_AS_showdetails = findViewById(R.id.tv_mode_of_payment_AS_showdetails);
        tv_consumer_reg_num_AS_showdetails = findViewById(R.id.tv_consumer_reg_num_AS_showdetails);
        tv_account_type_AS_showdetails = findViewById(R.id.tv_account_type_AS_showdetails);
        tv_type_of_service_AS_showdetails = findViewById(R.id.tv_type_of_service_AS_showdetails);
        tv_date_of_services_AS_showdetails = findViewById(R.id.tv_date_of_services_AS_showdetails);


        String str_modeOfPayment = "", str_consumerRegno = "", str_accountTye = "", str_typeServiceTaken = "",
                str_dateServiceTaken = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_agency = jarr.getJSONObject(i);
                str_modeOfPayment = obj_agency.getString("modeOfPayment");
                str_consumerRegno = obj_agency.getString("consumerRegno");
                str_accountTye = obj_agency.getString("accountTye");
                str_typeServiceTaken = obj_agency.getString("typeServiceTaken");
                str_dateServiceTaken = obj_agency.getString("dateServiceTaken");
            }

            ll_agency_services_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_mode_of_payment_AS_showdetails.setText(str_modeOfPayment);
        tv_consumer_reg_num_AS_showdetails.setText(str_consumerRegno);
        tv_account_type_AS_showdetails.setText(str_accountTye);
        tv_type_of_service_AS_showdetails.setText(str_typeServiceTaken);
        tv_date_of_services_AS_showdetails.setText(str_dateServiceTaken);
    }

    /**
     * Shared by sector codes 28 and 4, which are tested before any category code, so these sectors
     * never reach the petroleum or banking branches.
     */
    private void setLGInsuranceBothData() {

        tv_policy_num_L_G_showdetails = findViewById(R.id.tv_policy_num_L_G_showdetails);
        tv_name_of_plan_L_G_showdetails = findViewById(R.id.tv_name_of_plan_L_G_showdetails);
        tv_premium_amount_L_G_showdetails = findViewById(R.id.tv_premium_amount_L_G_showdetails);
        tv_tenure_of_insurance_L_G_showdetails = findViewById(R.id.tv_tenure_of_insurance_L_G_showdetails);
        tv_date_purchase_plan_L_G_showdetails = findViewById(R.id.tv_date_purchase_plan_L_G_showdetails);
        tv_claim_num_L_G_showdetails = findViewById(R.id.tv_claim_num_L_G_showdetails);
        tv_policy_holder_name_L_G_showdetails = findViewById(R.id.tv_policy_holder_name_L_G_showdetails);
        tv_name_addres_branch_L_G_showdetails = findViewById(R.id.tv_name_addres_branch_L_G_showdetails);



        String str_policyNumber = "", str_planName = "", str_premiumAmount = "", str_tenureInsurancePlan = "",
                str_datePurchase = "", str_claimNo = "", str_policyHolderName = "", str_nameAddressBranch = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_insurance = jarr.getJSONObject(i);
                str_policyNumber = obj_insurance.getString("policyNumber");
                str_planName = obj_insurance.getString("planName");
                str_premiumAmount = obj_insurance.getString("premiumAmount");
                str_tenureInsurancePlan = obj_insurance.getString("tenureInsurancePlan");
                str_datePurchase = obj_insurance.getString("datePurchase");
                str_claimNo = obj_insurance.getString("claimNo");
                str_policyHolderName = obj_insurance.getString("policyHolderName");
                str_nameAddressBranch = obj_insurance.getString("nameAddressBranch");
            }

            ll_L_G_insurance_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_policy_num_L_G_showdetails.setText(str_policyNumber);
        tv_name_of_plan_L_G_showdetails.setText(str_planName);
        tv_premium_amount_L_G_showdetails.setText(str_premiumAmount);
        tv_tenure_of_insurance_L_G_showdetails.setText(str_tenureInsurancePlan);
        tv_date_purchase_plan_L_G_showdetails.setText(str_datePurchase);
        tv_claim_num_L_G_showdetails.setText(str_claimNo);
        tv_policy_holder_name_L_G_showdetails.setText(str_policyHolderName);
        tv_name_addres_branch_L_G_showdetails.setText(str_nameAddressBranch);
    }

    /**
     * Used for category codes 91 and 93 when no earlier sector branch matched.
     */
    private void setPetroleumLPGandPNGData() {

        tv_reg_mob_petro_LPG_only_showdetails = findViewById(R.id.tv_reg_mob_petro_LPG_only_showdetails);
        tv_LpgId_petro_LPG_only_showdetails = findViewById(R.id.tv_LpgId_petro_LPG_only_showdetails);
        tv_name_addrs_agency_pump_petro_LPG_only_showdetails = findViewById(R.id.tv_name_addrs_agency_pump_petro_LPG_only_showdetails);
        tv_date_booking_petro_LPG_only_showdetails = findViewById(R.id.tv_date_booking_petro_LPG_only_showdetails);
        tv_num_of_bookings_petro_LPG_only_showdetails = findViewById(R.id.tv_num_of_bookings_petro_LPG_only_showdetails);

       String str_registeredMobileNo = "", str_consumerIdlpgid = "", str_nameAdressGasAgency = "", str_dateBooking = "",
               str_noOfBooking = "";


        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_PetroLPG = jarr.getJSONObject(i);
                str_registeredMobileNo = obj_PetroLPG.getString("registeredMobileNo");
                str_consumerIdlpgid = obj_PetroLPG.getString("consumerIdlpgid");
                str_nameAdressGasAgency = obj_PetroLPG.getString("nameAdressGasAgency");
                str_dateBooking = obj_PetroLPG.getString("dateBooking");
                str_noOfBooking = obj_PetroLPG.getString("noOfBooking");
            }

            ll_petroleum_LPG_PNG_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_reg_mob_petro_LPG_only_showdetails.setText(str_registeredMobileNo);
        tv_LpgId_petro_LPG_only_showdetails.setText(str_consumerIdlpgid);
        tv_name_addrs_agency_pump_petro_LPG_only_showdetails.setText(str_nameAdressGasAgency);
        tv_date_booking_petro_LPG_only_showdetails.setText(str_dateBooking);
        tv_num_of_bookings_petro_LPG_only_showdetails.setText(str_noOfBooking);
    }

    /**
     * Used for category code 293. The "cardnumber" value goes into the last-four-digits field
     * exactly as received; nothing here cuts it down to four digits.
     */
    private void setBankingCreditCardData() {
        tv_last_four_digit_BCC_showdetails = findViewById(R.id.tv_last_four_digit_BCC_showdetails);
        tv_customer_id_BCC_showdetails = findViewById(R.id.tv_customer_id_BCC_showdetails);
        tv_mob_email_BCC_showdetails = findViewById(R.id.tv_mob_email_BCC_showdetails);
        tv_grevnc_ref_num_BCC_showdetails = findViewById(R.id.tv_grevnc_ref_num_BCC_showdetails);


        String str_cardnumber = "", str_customerid = "", str_usermail = "", str_referncenmbr = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_banking_credit = jarr.getJSONObject(i);
                str_cardnumber = obj_banking_credit.getString("cardnumber");
                str_customerid = obj_banking_credit.getString("customerid");
                str_usermail = obj_banking_credit.getString("usermail");
                str_referncenmbr = obj_banking_credit.getString("referncenmbr");
            }

            ll_banking_credit_card_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_last_four_digit_BCC_showdetails.setText(str_cardnumber);
        tv_customer_id_BCC_showdetails.setText(str_customerid);
        tv_mob_email_BCC_showdetails.setText(str_usermail);
        tv_grevnc_ref_num_BCC_showdetails.setText(str_referncenmbr);
    }

    /**
     * Used for category code 8; "tenureamount" fills the amount-and-tenure field as one string.
     */
    private void setBankingLoansData() {

        tv_type_of_loan_BL_showdetails = findViewById(R.id.tv_type_of_loan_BL_showdetails);
        tv_loan_acc_num_BL_showdetails = findViewById(R.id.tv_loan_acc_num_BL_showdetails);
        tv_mob_mail_BL_showdetails = findViewById(R.id.tv_mob_mail_BL_showdetails);
        tv_amount_and_tenure_BL_showdetails = findViewById(R.id.tv_amount_and_tenure_BL_showdetails);
        tv_mode_of_payment_BL_showdetails = findViewById(R.id.tv_mode_of_payment_BL_showdetails);
        tv_grevnc_ref_num_BL_showdetails = findViewById(R.id.tv_grevnc_ref_num_BL_showdetails);

        String str_loantype = "", str_accntnmber = "", str_usermail = "", str_tenureamount = "",
                str_paymentmode = "", str_referncenmbr = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_banking_loans = jarr.getJSONObject(i);
                str_loantype = obj_banking_loans.getString("loantype");
                str_accntnmber = obj_banking_loans.getString("accntnmber");
                str_usermail = obj_banking_loans.getString("usermail");
                str_tenureamount = obj_banking_loans.getString("tenureamount");
                str_paymentmode = obj_banking_loans.getString("paymentmode");
                str_referncenmbr = obj_banking_loans.getString("referncenmbr");
            }

            ll_banking_loans_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_type_of_loan_BL_showdetails.setText(str_loantype);
        tv_loan_acc_num_BL_showdetails.setText(str_accntnmber);
        tv_mob_mail_BL_showdetails.setText(str_usermail);
        tv_amount_and_tenure_BL_showdetails.setText(str_tenureamount);
        tv_mode_of_payment_BL_showdetails.setText(str_paymentmode);
        tv_grevnc_ref_num_BL_showdetails.setText(str_referncenmbr);
    }

    /**
     * Used for category codes 320 to 323, each listed on its own.
     */
    private void setBankingRACData() {

        tv_type_of_acc_RAC_showdetails = findViewById(R.id.tv_type_of_acc_RAC_showdetails);
        tv_cstmr_id_RAC_showdetails = findViewById(R.id.tv_cstmr_id_RAC_showdetails);
        tv_mob_mail_RAC_showdetails = findViewById(R.id.tv_mob_mail_RAC_showdetails);
        tv_bank_branch_RAC_showdetails = findViewById(R.id.tv_bank_branch_RAC_showdetails);
        tv_grevnc_ref_num_RAC_showdetails = findViewById(R.id.tv_grevnc_ref_num_RAC_showdetails);


        String str_accounttype = "", str_customerid = "", str_usermail = "", str_branch = "",
                str_referncenmbr = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_banking_RAC = jarr.getJSONObject(i);
                str_accounttype = obj_banking_RAC.getString("accounttype");
                str_customerid = obj_banking_RAC.getString("customerid");
                str_usermail = obj_banking_RAC.getString("usermail");
                str_branch = obj_banking_RAC.getString("branch");
                str_referncenmbr = obj_banking_RAC.getString("referncenmbr");
            }

            ll_banking_RAC_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }

        tv_type_of_acc_RAC_showdetails.setText(str_accounttype);
        tv_cstmr_id_RAC_showdetails.setText(str_customerid);
        tv_mob_mail_RAC_showdetails.setText(str_usermail);
        tv_bank_branch_RAC_showdetails.setText(str_branch);
        tv_grevnc_ref_num_RAC_showdetails.setText(str_referncenmbr);
    }

    /**
     * Used for category codes 46 and 48. The "Tenure" key is read here and also by the
     * company-deposit block.
     */
    private void setNBFCLoanData() {
        tv_loan_acc_app_num_showdetails_nbfcLoan = findViewById(R.id.tv_loan_acc_app_num_showdetails_nbfcLoan);
        tv_loan_amount_showdetails_nbfcLoan = findViewById(R.id.tv_loan_amount_showdetails_nbfcLoan);
        tv_emi_mode_showdetails_nbfcLoan = findViewById(R.id.tv_emi_mode_showdetails_nbfcLoan);
        tv_tenure_showdetails_nbfcLoan = findViewById(R.id.tv_tenure_showdetails_nbfcLoan);


        String str_LoanAcNo = "", str_LoanAmount = "", str_EmiMode = "",
                str_tenure = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_NBFC_loans = jarr.getJSONObject(i);
                str_LoanAcNo = obj_NBFC_loans.getString("LoanAcNo");
                str_LoanAmount = obj_NBFC_loans.getString("LoanAmount");
                str_EmiMode = obj_NBFC_loans.getString("EmiMode");
                str_tenure = obj_NBFC_loans.getString("Tenure");
            }

            ll_nbfc_loan_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_loan_acc_app_num_showdetails_nbfcLoan.setText(str_LoanAcNo);
        tv_loan_amount_showdetails_nbfcLoan.setText(str_LoanAmount);
        tv_emi_mode_showdetails_nbfcLoan.setText(str_EmiMode);
        tv_tenure_showdetails_nbfcLoan.setText(str_tenure);
    }

    /**
     * Used for category code 44; it shows four keys and sets nothing else.
     */
    private void setNBFCCompanyDepositData() {
        tv_Date_of_taken_deposit_showdetails_nbfcComDep = findViewById(R.id.tv_Date_of_taken_deposit_showdetails_nbfcComDep);
        tv_Deposit_FD_number_showdetails_nbfcComDep = findViewById(R.id.tv_Deposit_FD_number_showdetails_nbfcComDep);
        tv_Maturity_amount_showdetails_nbfcComDep = findViewById(R.id.tv_Maturity_amount_showdetails_nbfcComDep);
        tv_tenure_showdetails_nbfcComDep = findViewById(R.id.tv_tenure_showdetails_nbfcComDep);


        String str_DateDepositTaken = "", str_DepositFdNumber = "", str_MaturityAmount = "",
                str_tenure = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_NBFC_comDep = jarr.getJSONObject(i);
                str_DateDepositTaken = obj_NBFC_comDep.getString("DateDepositTaken");
                str_DepositFdNumber = obj_NBFC_comDep.getString("DepositFdNumber");
                str_MaturityAmount = obj_NBFC_comDep.getString("MaturityAmount");
                str_tenure = obj_NBFC_comDep.getString("Tenure");
            }

            ll_nbfc_Com_Dep_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_Date_of_taken_deposit_showdetails_nbfcComDep.setText(str_DateDepositTaken);
        tv_Deposit_FD_number_showdetails_nbfcComDep.setText(str_DepositFdNumber);
        tv_Maturity_amount_showdetails_nbfcComDep.setText(str_MaturityAmount);
        tv_tenure_showdetails_nbfcComDep.setText(str_tenure);
    }

    /**
     * Used for category codes 92 and 94. The pump name is read before the address, so if only the
     * address key is absent the name is still set on its view.
     */
    private void setPetroleumPetrolAndCngData() {
        tv_name_petrolpump_petrol_cng_showdetails = findViewById(R.id.tv_name_petrolpump_petrol_cng_showdetails);
        tv_address_ptrolpump_petrol_cng_showdetails = findViewById(R.id.tv_address_ptrolpump_petrol_cng_showdetails);


        String AddressPetrolPump = "", PetrolPumpName = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_pertol_cng = jarr.getJSONObject(i);
                PetrolPumpName = obj_pertol_cng.getString("PetrolPumpName");
                AddressPetrolPump = obj_pertol_cng.getString("AddressPetrolPump");
            }

            ll_petroleum_petrol_cng_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_name_petrolpump_petrol_cng_showdetails.setText(PetrolPumpName);
        tv_address_ptrolpump_petrol_cng_showdetails.setText(AddressPetrolPump);
    }

    /**
     * Used for sector code 41, which is tested after every category branch, so a category match
     * above takes priority over it.
     */
    private void setFoodData() {
        tv_date_of_delivery_food_showdetails = findViewById(R.id.tv_date_of_delivery_food_showdetails);
        tv_amount_paid_food_showdetails = findViewById(R.id.tv_amount_paid_food_showdetails);
        tv_hotel_name_retail_fbo_food_showdetails = findViewById(R.id.tv_hotel_name_retail_fbo_food_showdetails);
        tv_FSSAI_num_food_showdetails = findViewById(R.id.tv_FSSAI_num_food_showdetails);


        String str_DateDeliveryPurchase = "", str_AmountPaid = "", str_HotelRetailOutletFboName = "",
                str_FssaiLicenseNo = "";

        try {

            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_food = jarr.getJSONObject(i);
                str_DateDeliveryPurchase = obj_food.getString("DateDeliveryPurchase");
                str_AmountPaid = obj_food.getString("AmountPaid");
                str_HotelRetailOutletFboName = obj_food.getString("HotelRetailOutletFboName");
                str_FssaiLicenseNo = obj_food.getString("FssaiLicenseNo");
            }

            ll_food_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {

        }
        tv_date_of_delivery_food_showdetails.setText(str_DateDeliveryPurchase);
        tv_amount_paid_food_showdetails.setText(str_AmountPaid);
        tv_hotel_name_retail_fbo_food_showdetails.setText(str_HotelRetailOutletFboName);
        tv_FSSAI_num_food_showdetails.setText(str_FssaiLicenseNo);
    }

    /**
     * Used for sector code 7, the last test in the dispatch chain.
     */
    private void setCourierAndCargoData() {
        tv_consignment_num_CAC_showdetails = findViewById(R.id.tv_consignment_num_CAC_showdetails);
        tv_booking_date_CAC_showdetails = findViewById(R.id.tv_booking_date_CAC_showdetails);
        tv_amount_paid_CAC_showdetails = findViewById(R.id.tv_amount_paid_CAC_showdetails);
        tv_destination_CAC_showdetails = findViewById(R.id.tv_destination_CAC_showdetails);

        String ccBookingDate = "", ccAmountPaid = "", ccDestination = "", ccConsignmentNo = "";

        try {
            for (int i = 0; i < lengthOfArray; i++) {
                JSONObject obj_cargo = jarr.getJSONObject(i);
                ccConsignmentNo = obj_cargo.getString("ccConsignmentNo");
                ccBookingDate = obj_cargo.getString("ccBookingDate");
                ccAmountPaid = obj_cargo.getString("ccAmountPaid");
                ccDestination = obj_cargo.getString("ccDestination");
            }
            ll_courier_and_cargo_showdetails.setVisibility(View.VISIBLE);

        } catch (JSONException je) {

        }
        tv_consignment_num_CAC_showdetails.setText(ccConsignmentNo);
        tv_booking_date_CAC_showdetails.setText(ccBookingDate);
        tv_amount_paid_CAC_showdetails.setText(ccAmountPaid);
        tv_destination_CAC_showdetails.setText(ccDestination);

    }

    /**
     * Runs only from the details response after a 200 answer with every common key present. It
     * turns JSON nulls into blanks, chooses the attachment icons, fills the common views, colours
     * the status, and finally starts the feedback check.
     */
    private void setGrievanceDetailsCD() {
        // Worked case: a JSON null regdate arrives as "null" and becomes "", so the view stays
        // blank instead of showing the word.
        if (_regdate.equalsIgnoreCase("null")) {
            _regdate = "";
        }
        if (_convernamec.equalsIgnoreCase("null")) {
            _convernamec = "";
        }
        if (_agencydetails.equalsIgnoreCase("null")) {
            _agencydetails = "";
        }
        if (_companypincode.equalsIgnoreCase("null")) {
            _companypincode = "";
        }
        if (_compdetails.equalsIgnoreCase("null")) {
            _compdetails = "";
        }
        if (_fop.equalsIgnoreCase("null")) {
            _fop = "";
        }
        if (_productvalue.equalsIgnoreCase("null")) {
            _productvalue = "";
        }
        // A null or blank status is replaced by "Not Processed" so the colour chain below has a
        // known value to match.
        if (_status.equalsIgnoreCase("null") || _status == "") {
            _status = "Not Processed";
        }
        // JSON null arrives from getString as the text "null", so both that and "" mean no
        // attachment; the icon and file1_extention then keep their defaults. The extension is
        // taken from the last dot: "bill.scan.PDF" gives ".PDF", which matches ".pdf" below
        // because the test ignores case. Any other extension, or a name with no dot (taken whole),
        // keeps the layout's icon.
        if (!_supportDoc1.equalsIgnoreCase("null") && !_supportDoc1.equalsIgnoreCase("")) {
            file1_extention = _supportDoc1.substring(Math.max(0, _supportDoc1.lastIndexOf(".")));
            if (file1_extention.equalsIgnoreCase(".png") || file1_extention.equalsIgnoreCase(".jpeg") || file1_extention.equalsIgnoreCase(".jpg")) {
                iv_trac_file_one_cd.setImageResource(R.drawable.icon_png64);
            } else if (file1_extention.equalsIgnoreCase(".pdf")) {
                iv_trac_file_one_cd.setImageResource(R.drawable.pdf_icon64);
            } else if (file1_extention.equalsIgnoreCase(".doc") || file1_extention.equalsIgnoreCase(".docx")) {
                iv_trac_file_one_cd.setImageResource(R.drawable.icon_doc96);
            }
        }
        // The second attachment follows the same extension rule; when there is none,
        // file2_extention stays empty and a tap on this icon does nothing.
        if (!_supportDoc2.equalsIgnoreCase("null") && !_supportDoc2.equalsIgnoreCase("")) {
            file2_extention = _supportDoc2.substring(Math.max(0, _supportDoc2.lastIndexOf(".")));
            if (file2_extention.equalsIgnoreCase(".png") || file2_extention.equalsIgnoreCase(".jpeg") || file2_extention.equalsIgnoreCase(".jpg")) {
                iv_trac_file_two_cd.setImageResource(R.drawable.icon_png64);
            } else if (file2_extention.equalsIgnoreCase(".pdf")) {
                iv_trac_file_two_cd.setImageResource(R.drawable.pdf_icon64);
            } else if (file2_extention.equalsIgnoreCase(".doc") || file2_extention.equalsIgnoreCase(".docx")) {
                iv_trac_file_two_cd.setImageResource(R.drawable.icon_doc96);
            }
        }
        // The third attachment follows the same rule and keeps its layout icon for unknown
        // extensions.
        if (!_supportDoc3.equalsIgnoreCase("null") && !_supportDoc3.equalsIgnoreCase("")) {
            file3_extention = _supportDoc3.substring(Math.max(0, _supportDoc3.lastIndexOf(".")));
            if (file3_extention.equalsIgnoreCase(".png") || file3_extention.equalsIgnoreCase(".jpeg") || file3_extention.equalsIgnoreCase(".jpg")) {
                iv_trac_file_three_cd.setImageResource(R.drawable.icon_png64);
            } else if (file3_extention.equalsIgnoreCase(".pdf")) {
                iv_trac_file_three_cd.setImageResource(R.drawable.pdf_icon64);
            } else if (file3_extention.equalsIgnoreCase(".doc") || file3_extention.equalsIgnoreCase(".docx")) {
                iv_trac_file_three_cd.setImageResource(R.drawable.icon_doc96);
            }
        }

        // The remark rows appear only when the user left a comment; the date is shown as received,
        // even if it is the text "null".
        if (!_usercomment.equalsIgnoreCase("null") && !_usercomment.equalsIgnoreCase("")) {
            ll_user_remark.setVisibility(View.VISIBLE);
            ll_user_remark_date.setVisibility(View.VISIBLE);
            tv_user_remark.setText(_usercomment);
            tv_user_remark_date.setText(_userCommentDate);
        }

        tvtrac_complaint_number_cd.setText(_complaintnumber);
        // The name comes from the stored "pref_user_name" preference, not from the response.
        tv_consumer_name_cd.setText(_user_name);
        tv_consumer_contact_cd.setText(_mnumber);
        tv_mode_cd.setText(_mode);
        tv_state_cd.setText(_statename);
        tv_grievance_type_cd.setText(_ctype);
        tv_purchase_city_cd.setText(_pcityname);
        tv_sector_cd.setText(_sector);
        tv_category_cd.setText(_category);
        // This test uses equals, which is case-sensitive: "NULL" would be shown as text. When the
        // key was absent, the value is "", so the row stays visible with an empty text.
        if (str_Sub_Category.equals("null")){
            lin_sub_category.setVisibility(View.GONE);
        }else {
            tx_sub_category_cd.setText(str_Sub_Category);
        }
        tvtrac_complaint_reg_date_cd.setText(_regdate);
        // After the null mapping, an empty convergence name means the company is shown from the
        // non-convergence name; otherwise the convergence name is shown and the other view is
        // emptied. Either way, at most one of the two views has text.
        if (_convernamec.equalsIgnoreCase("")) {
            tv_grievance_company_cd.setText("");
            tv_company_name_cd.setText(_nonconvername);
        } else {
            tv_grievance_company_cd.setText(_convernamec);
            tv_company_name_cd.setText("");
        }
        tv_company_details_cd.setText(_agencydetails);
        tv_pincode_cd.setText(_companypincode);
        tv_product_value_cd.setText(_productvalue);
        tv_nature_of_complaint_cd.setText(_fop);
        tv_grievance_details_cd.setText(_compdetails);

        // An empty status is also caught here, so the text view never shows a blank status.
        if (_status.equalsIgnoreCase("null") || _status.equalsIgnoreCase("")) {
            _status = "Not Processed";
        }
        tv_status_cd.setText(_status);
        // Colour by status, compared without case. "Dispose off" and "Closed" also hide the
        // close-docket button. Any other value, for example "Reopened", keeps the layout
        // background and leaves the button visible.
        if (_status.equalsIgnoreCase("Not Processed") || _status.equalsIgnoreCase("")) {
            tv_status_cd.setBackgroundResource(R.color.colornotprocessed);
        } else if (_status.equalsIgnoreCase("In Process")) {
            tv_status_cd.setBackgroundResource(R.color.colorinprocess);
        } else if (_status.equalsIgnoreCase("Dispose off")) {
            tv_status_cd.setBackgroundResource(R.color.colordisposed);
            btn_close_docket.setVisibility(View.GONE);
        } else if (_status.equalsIgnoreCase("Closed")) {
            tv_status_cd.setBackgroundResource(R.color.colorclosed);
            btn_close_docket.setVisibility(View.GONE);
        } else if (_status.equalsIgnoreCase("Call Disconnected")) {
            tv_status_cd.setBackgroundResource(R.color.colordisconnected);
        }

        // The feedback check starts here, while the remark chain may still be running, and shares
        // the same dialog with it.
        pDialog.setMessage("Processing...");
        pDialog.show();
        makeRequestFeedbackShowOrNot();

    }

    /**
     * Asks whether feedback already exists for this complaint. A 200 answer hides the
     * send-feedback button; any other code goes to HandleResponseErrorsCompany, so "400" leaves
     * the button visible with no message.
     */
    private void makeRequestFeedbackShowOrNot() {

        //.....
        RequestQueue mRequestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("authkey", "YOUR_AUTH_KEY");
        jsonparams.put("complainNumber", key_complainNumber);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_feedback, new JSONObject(jsonparams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String StatusCode = response.getString("StatusCode");
                            if (StatusCode.equalsIgnoreCase("200")) {
                                // Hidden only on a 200 answer; on every other answer the button
                                // keeps its layout visibility.
                                btn_send_feedback.setVisibility(View.GONE);
                            } else {
                                HandleResponseErrorsCompany(StatusCode);
                            }
                        } catch (JSONException je) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Tagged so onDestroy cancels it like the others.
        jsonObjectRequest.setTag(this);
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Returning true marks the up tap as handled after onBackPressed has finished the screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The reverse animation pair plays after the superclass has finished the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Each attachment tap copies its slot's extension and file name into the shared fields that
     * goToNextActivity reads, so those fields must be set before the call. The two buttons open
     * their screens with the complaint number under "key_complaint_number".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_trac_file_one_cd:
                file_extention = file1_extention;
                _supportDoc = _supportDoc1;
                goToNextActivity();
                break;
            case R.id.iv_trac_file_two_cd:
                file_extention = file2_extention;
                _supportDoc = _supportDoc2;
                goToNextActivity();
                break;
            case R.id.iv_trac_file_three_cd:
                file_extention = file3_extention;
                _supportDoc = _supportDoc3;
                goToNextActivity();
                break;
            // The close-docket screen gets only the complaint number; nothing here refreshes this
            // screen when it returns.
            case R.id.btn_close_docket:
                Intent intent = new Intent(this, CloseDocketActivity.class);
                intent.putExtra("key_complaint_number", key_complainNumber);
                startActivity(intent);
                break;
            case R.id.btn_send_feedback:
                Intent intent_feedback = new Intent(this, SendFeedbackActivity.class);
                intent_feedback.putExtra("key_complaint_number", key_complainNumber);
                startActivity(intent_feedback);
                break;
            default:
                break;
        }
    }

    /**
     * Routes by the tapped extension: images go to ImageShowingActivity, PDFs to
     * PDFshowingActivity, and Word files are downloaded through DownloadManager. An empty or
     * unknown extension matches no branch and nothing happens.
     */
    private void goToNextActivity() {
        if (file_extention.equalsIgnoreCase(".png") || file_extention.equalsIgnoreCase(".jpeg") || file_extention.equalsIgnoreCase(".jpg")) {
            Intent intent = new Intent(this, ImageShowingActivity.class);
            // Both viewers get the file name and user id under the same two keys.
            intent.putExtra("key__supportDoc", _supportDoc);
            intent.putExtra("key_userid", _userid);
            startActivity(intent);
        } else if (file_extention.equalsIgnoreCase(".pdf")) {

            Intent intent = new Intent(this, PDFshowingActivity.class);
            intent.putExtra("key__supportDoc", _supportDoc);
            intent.putExtra("key_userid", _userid);
            startActivity(intent);
        } else if (file_extention.equalsIgnoreCase(".doc") || file_extention.equalsIgnoreCase(".docx")) {

            // Only the newest download is tracked: an earlier id still running is dropped from the
            // list, and its completion no longer matches anything.
            list.clear();

            // Worked case: with user id "u1" and file "bill.doc", the URL is the file-show prefix
            // followed by "u1/bill.doc".
            Download_Uri = Uri.parse(config.api_file_show_prefix + _userid + "/" + _supportDoc);
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            // Wi-Fi or mobile data may be used, but setAllowedOverRoaming(false) stops the
            // download while roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle("Downloading");
            request.setDescription("Under process, wait...");
            request.setVisibleInDownloadsUi(true);
            // Every Word attachment is saved to the same name under Downloads, a .docx file
            // included, so a later download targets the path of an earlier one.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Consumer Helpline/nch.doc");
            // enqueue returns at once with the id that the completion broadcast carries back to
            // the receiver.
            refid = downloadManager.enqueue(request);

            list.add(refid);
        }
    }

    /**
     * Undoes what onCreate set up: the receiver, the pending requests, the dialog window and the
     * pager adapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; a download still running after this point
        // finishes without this screen's notification or alert.
        unregisterReceiver(onComplete);
        // Answers still on their way would show the dialog again on this closed screen.
        VolleySingleton.getInstance(getBaseContext()).getRequestQueue().cancelAll(this);
        // Closes the dialog together with its window so it is not left attached to a destroyed
        // activity.
        pDialog.dismiss();
        // Closed only once: setting adapter to null means a later pass through this check skips
        // it.
        if (adapter != null) {
            adapter.close();
            adapter = null;
        }
    }
}
