/*
 * Collects a consumer grievance through a chain of dependent spinners, checks the detail section
 * that the chosen industry or category shows, posts the form as JSON and then uploads up to three
 * attachments one after another. On start the activity reads griv_status from the intent and the
 * user's saved profile, then fetches states. Each choice of state, city, industry, category and
 * company fetches or resets the next list, and the lookup methods turn a chosen name back into the
 * id kept in the matching mDataList list. On submit, onClick checks the spinner chain, the visible
 * section's validator fills postParamsRegGrievance starting from setCommonMapData, and
 * makeRequestRegisterGrievance sends it. A success reply starts the upload chain: documentNumber,
 * real_path_doc_file and displayNameFile name the slot in flight; images go through Volley
 * multipart requests and pdf or doc files through MultipartUploadRequest, whose result returns
 * through the receiver's onCompleted or onError.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.talent.mtcdev02.consumer.R;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.animation.AnimationUtils;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import androidx.core.app.ActivityCompat;
import java.util.Calendar;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomSpinnerAdapter;
import android.util.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import java.util.HashMap;
import java.util.UUID;
import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.AppHelper;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleyMultipartRequest;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import com.google.android.material.snackbar.Snackbar;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.FilePath;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Serves as its own click listener for the submit button, the three attachment slots and the
 * slider panel, and as the delegate of uploadReceiver. The image upload methods continue the
 * attachment chain from their own Volley listeners, while onCompleted and onError continue or end
 * it for pdf and doc files. All form state lives in fields, and most methods read or write those
 * fields instead of passing values. The order in which spinners are chosen and requests answer
 * therefore decides what gets sent.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements
        View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    /**
     * Both animations are loaded once in init and played only by the slider cases of onClick; the
     * slide-down case starts its animation and hides the panel in the same step.
     */
    private Animation animSlideDown, animSlideUp;
    /**
     * str_Addresss is read from the misleading-advertisement address box only when that validator
     * runs, and it is sent as addressgama. The EMI mode value stays empty until
     * spnr_emi_mode_nbfc_loan reports a selection, and the NBFC loan validator checks it before
     * submitting.
     */
    private String str_Addresss, str_selected_spnr_EMI_mode_nbfc_loans = "";
    /**
     * linearlayout_show_qus opens linearLayout_down, the panel that the two slider animations move
     * in and out.
     */
    private LinearLayout linearlayout_show_qus, linearLayout_down;
    private TextView txtVw_griv_status;
    private Button btn_register_greivance;
    /**
     * Item lists behind the cascading spinners. Each is replaced with a new list whose first entry
     * is a placeholder such as "Select Industry" or "Select City". onClick rejects a submission
     * while any spinner still shows its placeholder, and the handlers test the same text to reset
     * the next list, so the placeholder wording must match in all three places.
     */
    private ArrayList<String> arrList_Industry, arrList_NatureOfComplaint, arrList_advertisement, arrList_categoryName,
            arrList_cityName, arrList_companyName, arrList_stateName;

    /**
     * Form sections for industries and categories. Their visibility is the only record of which
     * section applies: the industry handler and the category handler each hide their own group
     * before showing at most one, and onClick picks the validator from whichever section is
     * visible.
     */
    private LinearLayout ll_automobiles, ll_courier_and_cargo, ll_agency_services, ll_electronic_products,
            ll_nbfc_cmpny_deposit, ll_banking_credit_card, ll_banking_loans, ll_banking_rest_all_categories,
            ll_broadband_and_telecom_both, ll_dth_and_cable, ll_e_commerce, ll_food, ll_life_insurance,
            ll_nbfc_loan, ll_petroleum_lpg_and_png, ll_petroleum_petrol_and_cng, ll_public_distribution_system,
            ll_misleading_advertisement;

    /**
     * Spinners of the cascade, of the product value range and of the individual sections; the
     * section spinners get their adapters only when their section is shown.
     */
    private Spinner spnr_complaint_type, spnr_grievance_category, spnr_grievance_industry, spnr_grievance_company,
            spnr_advertisement, spnr_nature_of_complaint, spnr_grievance_state, spnr_grievance_purchase_city,
            sp_methodlgy, spnr_product_value, spnr_Under_warranty_eProducts, spnr_connection_type_TBboth, spnr_account_type_aServices,
            spnr_ploicy_holder_name_lifeInsurance, spnr_mode_of_payment_bankingLoans;
    /**
     * Spinner selections and looked-up ids. The get...Id fields keep the last id a lookup method
     * found, while the ids actually sent live in industryIdforGettingListOfCategory,
     * CategoryIdforGettingListOfCompany and str_selected_spnr_company_id. str_product_value stays
     * empty, and is sent empty, until the product value spinner reports an item.
     */
    private String str_selected_spnr_category = "", str_selected_spnr_product_value = "", str_product_value = "",
            getIndustryId = "", getCategoryId = "", getCompanyId = "", str_selected_spnr_company = "",
            str_selected_spnr_advertisement = "", str_selected_spnr_complaint_type = "", str_selected_spnr_city = ""
            , str_selected_spnr_state = "";
    /**
     * Attachment labels. An empty label means the slot holds no accepted file; the slot gating in
     * onClick, the start of the upload chain and every later step test this text, and a finished
     * upload clears it.
     */
    private TextView tv_file_OneRG, tv_file_twoRG, tv_file_threeRG;
    /**
     * Attachment previews. For an image, the drawable shown here is what the image upload methods
     * re-encode and send, not the file on disk, so the preview has to still hold the picked image
     * when the upload runs.
     */
    private ImageView imgVw_upload_Doc1RG, imgVw_upload_Doc2RG, imgVw_upload_Doc3RG;

    private EditText edtTxt_name_dealer_service_center_automobiles, edtTxt_model_num_automobiles, edtTxt_vehicle_application_num_automobiles,
            edtTxt_chasis_num_automobiles, edtTxt_engine_num_automobiles, edtTxt_order_number_eCom, edtTxt_transection_id_eCom, edtTxt_product_service_type_eCom,
            edtTxt_date_of_transection_eCom, edtTxt_reg_mobile_email_eCom, edtTxt_amount_paid_eCom, edtTxt_grievance_reference_num_eCom,
            edtTxt_type_and_model_eProducts, edtTxt_job_sheet_work_order_eProducts, edtTxt_date_of_purchase_eProducts,
            edtTxt_date_of_service_taken_aServices, edtTxt_type_of_service_taken_aServices, edtTxt_amount_paid_eProducts,
            edtTxt_grievance_reference_number_eProducts, edtTxt_name_address_service_center_eProducts, edtTxt_service_tag_num_eProducts, edtTxt_fssai_num_food,
            edtTxt_hotel_retail_fbo_food, edtTxt_address_of_FPS_PDS,
            edtTxt_amount_paid_food, edtTxt_date_of_delvry_prchs_food, edtTxt_date_of_booking_petroleum,
            edtTxt_num_of_bookings_petroleum, edtTxt_lpg_id_petroleum, edtTxt_name_gas_agency_pump_petroleum,
            edtTxt_addres_petrol_pump_petroleum, edtTxt_name_petrol_pump_petroleum, edtTxt_reg_mob_num_petroleum,
            edtTxt_fair_price_shop_num_PDS, edtTxt_ration_card_num_PDS, edtTxt_last_four_digit_bankingCC,
            edtTxt_mobile_or_email_bankingCC, edtTxt_customer_id_bankingCC, edtTxt_grievance_reference_num_bankingCC,
            edtTxt_grievance_reference_num_bankingLoans, edtTxt_mobile_or_email_bankingLoans, edtTxt_amount_and_tenures_bankingLoans,
            edtTxt_loan_ac_num_bankingLoans, edtTxt_types_of_loan_bankingLoans, edtTxt_type_of_ac_bankingRAC, edtTxt_bank_branch_bankingRAC, edtTxt_grievance_reference_num_bankingRAC,
            edtTxt_mobile_or_email_bankingRAC, edtTxt_customer_id_bankingRAC, edtTxt_booking_date_CAC, edtTxt_destination_CAC, edtTxt_consignment_num_CAC,
            edtTxt_amount_paid_CAC, edtTxt_mob_num_email_dthCable, edtTxt_customer_id_connection_num_dthCable, edtTxt_address_of_LCO_dthCable,
            edtTxt_grievance_reference_num_dthCable, edtTxt_network_location_details_TBboth, edtTxt_mobile_landline_num_TBboth,
            edtTxt_grievance_reference_num_TBboth, edtTxt_connection_id_TBboth, edtTxt_amount_deducted_TBboth, edtTxt_consumer_reg_num_aServices,
            edtTxt_mode_of_payment_aServices, edtTxt_claim_number_lifeInsurance, edtTxt_name_address_branch_lifeInsurance, edtTxt_name_of_plan_lifeInsurance,
            edtTxt_premium_amount_lifeInsurance, edtTxt_tenure_of_InsurancePlan_lifeInsurance, edtTxt_policy_number_lifeInsurance,
            edtTxt_date_of_purchase_plan_lifeInsurance, edtTxt_deposit_fd_number_nbfc,
            edtTxt_maturity_amount_nbfc, edtTxt_date_of_taken_deposit_nbfc, edtTxt_tenure_nbfc, edtTxt_loan_acc_app_num_nbfc_loan, edtTxt_loan_amount_nbfc_loan,
            edtTxt_tenure_nbfc_loan, edtTxt_IMEI_or_Serial_eProducts;
    /**
     * Row shown only while the category named "Packaged Commodities" is selected; it holds the
     * sp_methodlgy sub-category spinner.
     */
    LinearLayout lin_sub_category;
    private EditText edtTxt_nameOrEmailOrAddress, edtTxt_complaintDetails, edtTxt_OtherCompanyName;
    private TextView txtVw_char_count;
    /**
     * Set to true once a successful registration reply is followed by an attachment upload.
     */
    private boolean filesAvialable = false;
    /**
     * Per-slot attachment data, suffixed 1 to 3, filled in onActivityResult. The unsuffixed
     * displayNameFile and real_path_doc_file describe the upload in flight: each step of the chain
     * copies its slot's values into them, and the upload methods read only these. _docketNumber
     * and _status_description_with_docket_number come from the registration reply and go with
     * every upload and the final success dialog.
     */
    private String _status_description_with_docket_number = "", filePath = "", displayNameFile = "", displayNameFile1 = "",
            displayNameFile2 = "", displayNameFile3 = "", real_path_doc_file = "", real_path_doc_file1 = "", real_path_doc_file2 = "",
            real_path_doc_file3 = "", file_extention1, api_upload_doc_pdf_jpg = "", _docketNumber = "", file_extention2, file_extention3;
    private File myFile1, myFile2, myFile3;
    private Config config;
    /**
     * Shared by all three slots in onActivityResult. The megabyte figure is bytes divided by
     * 1048576 in double arithmetic, so 5242880 bytes give exactly 5.0 and pass, while 5767168
     * bytes give 5.5 and are refused.
     */
    private double file1size_Byte, file1size_MB;
    /**
     * Body of the registration POST. setCommonMapData replaces it with a new map on each submit, a
     * section setter then adds its own keys, and makeRequestRegisterGrievance turns the map into
     * the JSON body.
     */
    private Map<String, String> postParamsRegGrievance;

    // Contains a list of Data extracted from response of getting States
    private List<SetDataStates> mDataListStates = new ArrayList<>();
    // Contains a List of Data extracted from the response of getting cities
    private List<SetDataCity> mDataListCity = new ArrayList<>();
    // BroadCast receiver for uploadFile class
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();
    // Contains a list of Data extracted from the response of getting Company
    private List<SetDataCompany> mDataListCompany = new ArrayList<>();
    private String api_Company = "";
    private String api_Industry = "";
    private String getStateId = "";
    /**
     * Id of the chosen industry, found by name. It decides which industry section is shown, is
     * sent as indusId with the category, company and nature-of-grievance requests, and as industry
     * in the registration.
     */
    private String industryIdforGettingListOfCategory = "";
    /**
     * Id of the chosen category, found by name. It decides which category section is shown, is
     * sent as category with the company and nature-of-grievance requests, and as category in the
     * registration.
     */
    private String CategoryIdforGettingListOfCompany = "";
    // Contains a list of Data extracted from the response of getting categories
    private List<SetDataCategory> mDataListCategory = new ArrayList<>();
    private String api_Category = "";
    private String stateIdforGettingListOfCategory = "";
    /**
     * Set on every submit from the company spinner; once a submission passes validation, exactly
     * one of the two names is non-empty.
     */
    private String convergenceCompanyName = "";
    private String nonConvergenceCompanyName = "";
    /**
     * Read from the intent in init. "0" lists every industry and category the server returns and
     * offers Complaint or Query; "1" collapses the industry and category lists to one fixed entry
     * each and offers a single complaint type.
     */
    private String griv_status = "";
    private String str_selected_spnr_industry = "";
    /**
     * Records are appended on every industries reply and never reset, so they pile up across
     * replies; the name lookup returns the first matching record.
     */
    private List<SetDataIndustry> mDataListIndustry = new ArrayList<>();
    /**
     * Holds the latest date dialog; setDate replaces it on every call.
     */
    DatePickerDialog picker;
    private String str_selected_spnr_natureOfComplaint = "";
    private List<SetDataNatureOfcomplaint> mDataListNatureOfComplaint = new ArrayList<>();
    private String api_NatureOfComplaint = "";
    private String api_Cities = "";
    private String api_RegGrievance = "";
    private String api_REgGrievance_Withfile = "";
    private String api_States = "";
    /**
     * Names the attachment slot as "document1" to "document3". A slot click sets it before the
     * picker opens, so onActivityResult files the result under that slot. During uploads it is
     * both the multipart part name and the marker onCompleted uses to find the next slot.
     */
    private String documentNumber = "";

    /**
     * Elapsed-realtime of the last accepted submit click, compared against a 2000 ms window in
     * onClick.
     */
    private long mLastClickTime = 0;

    /**
     * Request code passed with the file picker intent and matched again in onActivityResult.
     */
    private int PICK_PHOTO = 1958;
    private String str_mis = "";
    /**
     * Grievance type read from the checked radio button when the misleading-advertisement
     * validator runs; empty when none is checked.
     */
    private String str_G_type = "";


    /**
     * State id from the state name lookup; sent as StateId with the cities request and as state in
     * the registration.
     */
    private String stateIdforGettingListOfCities;
    /**
     * Shared by the three slot branches of onActivityResult; each branch closes it in its own
     * finally block.
     */
    private Cursor cursor = null;
    /**
     * Empty when the selected company is a placeholder or "Other", since neither name has a record
     * in mDataListCompany.
     */
    private String str_selected_spnr_company_id = "";
    /**
     * The one progress dialog for every request. Each response and error listener dismisses it,
     * and the next step shows it again with a new message.
     */
    private ProgressDialog pDialog;
    /**
     * Profile values read from shared preferences in init and sent with the registration; _uid
     * also goes with every upload. The two detail strings are taken from the text boxes on each
     * submit.
     */
    private String _user_name = "", _email = "", _contact = "", _uid = "", str_dealer_details = "",
            str_complaint_details = "";
    private String _first_name = "", _last_name = "";

    private String gamaMisleading = "";
    private String grievancetype = "";
    private String addressgama = "";

    Bundle bndl;
    /**
     * City id from the city name lookup, sent as city.
     */
    private String str_city_id = "";
    private String TypeofMedia = "";

    private String strTypeOfMedia = "";

    /**
     * Set only by the sub-category spinner and never cleared, so it keeps its last value after
     * another category is chosen; it is sent as subcategory with every registration.
     */
    private String strSubCategory = "";

    /**
     * Values of the section spinners; each stays empty until its spinner, built when its section
     * is shown, reports an item.
     */
    private String str_selected_spnr_Under_warranty_eProducts = "";
    private String str_selected_spnr_connection_type_TBboth = "";
    private String str_selected_spnr_account_type_aServices = "";
    private String str_selected_spnr_ploicy_holder_name_lifeInsurance = "";
    private String str_selected_spnr_mode_of_payment_bankingLoans = "";

    /**
     * Request code and permission list used by verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * EMI mode spinner of the NBFC loan section, bound in init and filled when category 46 or 48
     * is chosen.
     */
    private Spinner spnr_emi_mode_nbfc_loan;

    /**
     * Sets the screen transition, status bar and custom title, binds the form through init and
     * then starts counting characters in the details box.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Plays the enter animation for this screen; onBackPressed plays the matching exit pair.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_register_grievance);
        // Colouring the status bar needs the LOLLIPOP API, so older versions keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = RegisterGrievanceActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        // Replaces the bar's title with a custom TextView so its text, colour and size can be set
        // directly.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView textview = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textview.setLayoutParams(layoutparams);
            textview.setText("Register Grievance");
            textview.setGravity(Gravity.LEFT);
            textview.setTextColor(getResources().getColor(R.color.white));
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(textview);
        }
        // Enables the up arrow, whose press reaches onSupportNavigateUp.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // init has to run before the watcher is attached, because it is what assigns
        // edtTxt_complaintDetails.
        init();

        edtTxt_complaintDetails.addTextChangedListener(mTextEditorWatcher);

    }

    /**
     * Updates the remaining-character label from 2000 minus the current length on every change;
     * 150 typed characters give "Character Left - 1850". Nothing here stops longer text, so the
     * figure can go negative, and HandleResponseErrors maps the server's code 112 to a message
     * about the same 2000-character limit.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            txtVw_char_count.setText("Character Left - " + String.valueOf(2000 - s.length()));
        }

        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Binds every view, builds the endpoint URLs from Config, reads griv_status and the saved
     * profile, fills the fixed spinners and starts the states request. griv_status must be read
     * before mcustomSpinnerComplaintType, which branches on it, and pDialog must exist before
     * makeRequestStates, whose listeners dismiss it.
     */
    private void init() {
        lin_sub_category = (LinearLayout) findViewById(R.id.liner_sub_category);
        txtVw_char_count = (TextView) findViewById(R.id.txtVw_char_count);
        //Form
        ll_e_commerce = (LinearLayout) findViewById(R.id.ll_e_commerce);
        ll_electronic_products = (LinearLayout) findViewById(R.id.ll_electronic_products);
        ll_broadband_and_telecom_both = (LinearLayout) findViewById(R.id.ll_broadband_and_telecom_both);
        ll_dth_and_cable = (LinearLayout) findViewById(R.id.ll_dth_and_cable);
        ll_automobiles = (LinearLayout) findViewById(R.id.ll_automobiles);
        ll_misleading_advertisement = (LinearLayout) findViewById(R.id.ll_misleading_advertisement);
        ll_agency_services = (LinearLayout) findViewById(R.id.ll_agency_services);
        ll_life_insurance = (LinearLayout) findViewById(R.id.ll_life_insurance);
        ll_petroleum_lpg_and_png = (LinearLayout) findViewById(R.id.ll_petroleum_lpg_and_png);
        ll_petroleum_petrol_and_cng = (LinearLayout) findViewById(R.id.ll_petroleum_petrol_and_cng);
        ll_banking_credit_card = (LinearLayout) findViewById(R.id.ll_banking_credit_card);
        ll_banking_loans = (LinearLayout) findViewById(R.id.ll_banking_loans);
        ll_banking_rest_all_categories = (LinearLayout) findViewById(R.id.ll_banking_rest_all_categories);
        ll_nbfc_loan = (LinearLayout) findViewById(R.id.ll_nbfc_loan);
        ll_nbfc_cmpny_deposit = (LinearLayout) findViewById(R.id.ll_nbfc_cmpny_deposit);
        ll_food = (LinearLayout) findViewById(R.id.ll_food);
        ll_public_distribution_system = (LinearLayout) findViewById(R.id.ll_public_distribution_system);
        ll_courier_and_cargo = (LinearLayout) findViewById(R.id.ll_courier_and_cargo);
        //Spinners
        spnr_complaint_type = (Spinner) findViewById(R.id.spinner_complaint_type);
        spnr_grievance_state = (Spinner) findViewById(R.id.spinner_grievance_state);
        txtVw_griv_status = (TextView) findViewById(R.id.txtVw_griv_status);
        spnr_grievance_purchase_city = (Spinner) findViewById(R.id.spinner_grievance_purchase_city);
        spnr_grievance_industry = (Spinner) findViewById(R.id.spinner_grievance_industry);
        spnr_grievance_category = (Spinner) findViewById(R.id.spinner_grievance_category);
        spnr_grievance_company = (Spinner) findViewById(R.id.spinner_grievance_company);
        spnr_nature_of_complaint = (Spinner) findViewById(R.id.spinner_nature_of_complaint);
        spnr_product_value = (Spinner) findViewById(R.id.spinner_product_value);
        sp_methodlgy = (Spinner) findViewById(R.id.spn_methodlgy);
        //EditText
        edtTxt_nameOrEmailOrAddress = (EditText) findViewById(R.id.edtTxt_nameOrEmailOrAddress);
        // Both text boxes and the submit button load their fonts from the app's assets by file
        // name.
        edtTxt_nameOrEmailOrAddress.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        edtTxt_complaintDetails = (EditText) findViewById(R.id.edtTxt_complaintDetails);
        edtTxt_complaintDetails.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        edtTxt_OtherCompanyName = (EditText) findViewById(R.id.edtTxt_OtherCompanyName);

        edtTxt_product_service_type_eCom = (EditText) findViewById(R.id.edtTxt_product_service_type_eCom);
        edtTxt_order_number_eCom = (EditText) findViewById(R.id.edtTxt_order_number_eCom);
        edtTxt_transection_id_eCom = (EditText) findViewById(R.id.edtTxt_transection_id_eCom);
        edtTxt_date_of_transection_eCom = (EditText) findViewById(R.id.edtTxt_date_of_transection_eCom);
        edtTxt_reg_mobile_email_eCom = (EditText) findViewById(R.id.edtTxt_reg_mobile_email_eCom);
        edtTxt_grievance_reference_num_eCom = (EditText) findViewById(R.id.edtTxt_grievance_reference_num_eCom);
        edtTxt_amount_paid_eCom = (EditText) findViewById(R.id.edtTxt_amount_paid_eCom);

        edtTxt_type_and_model_eProducts = (EditText) findViewById(R.id.edtTxt_type_and_model_eProducts);
        edtTxt_date_of_purchase_eProducts = (EditText) findViewById(R.id.edtTxt_date_of_purchase_eProducts);
        edtTxt_amount_paid_eProducts = (EditText) findViewById(R.id.edtTxt_amount_paid_eProducts);
        edtTxt_IMEI_or_Serial_eProducts = (EditText) findViewById(R.id.edtTxt_IMEI_or_Serial_eProducts);
        edtTxt_service_tag_num_eProducts = (EditText) findViewById(R.id.edtTxt_service_tag_num_eProducts);
        edtTxt_name_address_service_center_eProducts = (EditText) findViewById(R.id.edtTxt_name_address_service_center_eProducts);
        edtTxt_job_sheet_work_order_eProducts = (EditText) findViewById(R.id.edtTxt_job_sheet_work_order_eProducts);
        edtTxt_grievance_reference_number_eProducts = (EditText) findViewById(R.id.edtTxt_grievance_reference_number_eProducts);

        spnr_Under_warranty_eProducts = (Spinner) findViewById(R.id.spnr_Under_warranty_eProducts);

        edtTxt_mobile_landline_num_TBboth = (EditText) findViewById(R.id.edtTxt_mobile_landline_num_TBboth);
        edtTxt_connection_id_TBboth = (EditText) findViewById(R.id.edtTxt_connection_id_TBboth);
        edtTxt_grievance_reference_num_TBboth = (EditText) findViewById(R.id.edtTxt_grievance_reference_num_TBboth);
        edtTxt_amount_deducted_TBboth = (EditText) findViewById(R.id.edtTxt_amount_deducted_TBboth);
        edtTxt_network_location_details_TBboth = (EditText) findViewById(R.id.edtTxt_network_location_details_TBboth);
        spnr_connection_type_TBboth = (Spinner) findViewById(R.id.spnr_connection_type_TBboth);

        spnr_ploicy_holder_name_lifeInsurance = (Spinner) findViewById(R.id.spnr_ploicy_holder_name_lifeInsurance);

        edtTxt_customer_id_connection_num_dthCable = (EditText) findViewById(R.id.edtTxt_customer_id_connection_num_dthCable);
        edtTxt_mob_num_email_dthCable = (EditText) findViewById(R.id.edtTxt_mob_num_email_dthCable);
        edtTxt_grievance_reference_num_dthCable = (EditText) findViewById(R.id.edtTxt_grievance_reference_num_dthCable);
        edtTxt_address_of_LCO_dthCable = (EditText) findViewById(R.id.edtTxt_address_of_LCO_dthCable);

        edtTxt_model_num_automobiles = (EditText) findViewById(R.id.edtTxt_model_num_automobiles);
        edtTxt_vehicle_application_num_automobiles = (EditText) findViewById(R.id.edtTxt_vehicle_application_num_automobiles);
        edtTxt_chasis_num_automobiles = (EditText) findViewById(R.id.edtTxt_chasis_num_automobiles);
        edtTxt_engine_num_automobiles = (EditText) findViewById(R.id.edtTxt_engine_num_automobiles);
        edtTxt_name_dealer_service_center_automobiles = (EditText) findViewById(R.id.edtTxt_name_dealer_service_center_automobiles);

        edtTxt_mode_of_payment_aServices = (EditText) findViewById(R.id.edtTxt_mode_of_payment_aServices);
        edtTxt_consumer_reg_num_aServices = (EditText) findViewById(R.id.edtTxt_consumer_reg_num_aServices);
        edtTxt_type_of_service_taken_aServices = (EditText) findViewById(R.id.edtTxt_type_of_service_taken_aServices);
        edtTxt_date_of_service_taken_aServices = (EditText) findViewById(R.id.edtTxt_date_of_service_taken_aServices);
        spnr_account_type_aServices = (Spinner) findViewById(R.id.spnr_account_type_aServices);

        edtTxt_policy_number_lifeInsurance = (EditText) findViewById(R.id.edtTxt_policy_number_lifeInsurance);
        edtTxt_name_of_plan_lifeInsurance = (EditText) findViewById(R.id.edtTxt_name_of_plan_lifeInsurance);
        edtTxt_premium_amount_lifeInsurance = (EditText) findViewById(R.id.edtTxt_premium_amount_lifeInsurance);
        edtTxt_tenure_of_InsurancePlan_lifeInsurance = (EditText) findViewById(R.id.edtTxt_tenure_of_InsurancePlan_lifeInsurance);
        edtTxt_date_of_purchase_plan_lifeInsurance = (EditText) findViewById(R.id.edtTxt_date_of_purchase_plan_lifeInsurance);
        edtTxt_claim_number_lifeInsurance = (EditText) findViewById(R.id.edtTxt_claim_number_lifeInsurance);
        spnr_ploicy_holder_name_lifeInsurance = (Spinner) findViewById(R.id.spnr_ploicy_holder_name_lifeInsurance);
        edtTxt_name_address_branch_lifeInsurance = (EditText) findViewById(R.id.edtTxt_name_address_branch_lifeInsurance);

        edtTxt_reg_mob_num_petroleum = (EditText) findViewById(R.id.edtTxt_reg_mob_num_petroleum);
        edtTxt_lpg_id_petroleum = (EditText) findViewById(R.id.edtTxt_lpg_id_petroleum);
        edtTxt_name_gas_agency_pump_petroleum = (EditText) findViewById(R.id.edtTxt_name_gas_agency_pump_petroleum);
        edtTxt_date_of_booking_petroleum = (EditText) findViewById(R.id.edtTxt_date_of_booking_petroleum);
        edtTxt_num_of_bookings_petroleum = (EditText) findViewById(R.id.edtTxt_num_of_bookings_petroleum);

        edtTxt_last_four_digit_bankingCC = (EditText) findViewById(R.id.edtTxt_last_four_digit_bankingCC);
        edtTxt_customer_id_bankingCC = (EditText) findViewById(R.id.edtTxt_customer_id_bankingCC);
        edtTxt_mobile_or_email_bankingCC = (EditText) findViewById(R.id.edtTxt_mobile_or_email_bankingCC);
        edtTxt_grievance_reference_num_bankingCC = (EditText) findViewById(R.id.edtTxt_grievance_reference_num_bankingCC);

        edtTxt_types_of_loan_bankingLoans = (EditText) findViewById(R.id.edtTxt_types_of_loan_bankingLoans);
        edtTxt_loan_ac_num_bankingLoans = (EditText) findViewById(R.id.edtTxt_loan_ac_num_bankingLoans);
        edtTxt_mobile_or_email_bankingLoans = (EditText) findViewById(R.id.edtTxt_mobile_or_email_bankingLoans);
        edtTxt_amount_and_tenures_bankingLoans = (EditText) findViewById(R.id.edtTxt_amount_and_tenures_bankingLoans);
        edtTxt_grievance_reference_num_bankingLoans = (EditText) findViewById(R.id.edtTxt_grievance_reference_num_bankingLoans);
        spnr_mode_of_payment_bankingLoans = (Spinner) findViewById(R.id.spnr_mode_of_payment_bankingLoans);

        edtTxt_type_of_ac_bankingRAC = (EditText) findViewById(R.id.edtTxt_type_of_ac_bankingRAC);
        edtTxt_customer_id_bankingRAC = (EditText) findViewById(R.id.edtTxt_customer_id_bankingRAC);
        edtTxt_mobile_or_email_bankingRAC = (EditText) findViewById(R.id.edtTxt_mobile_or_email_bankingRAC);
        edtTxt_bank_branch_bankingRAC = (EditText) findViewById(R.id.edtTxt_bank_branch_bankingRAC);
        edtTxt_grievance_reference_num_bankingRAC = (EditText) findViewById(R.id.edtTxt_grievance_reference_num_bankingRAC);

        edtTxt_loan_acc_app_num_nbfc_loan = (EditText) findViewById(R.id.edtTxt_loan_acc_app_num_nbfc_loan);
        edtTxt_loan_amount_nbfc_loan = (EditText) findViewById(R.id.edtTxt_loan_amount_nbfc_loan);
        edtTxt_tenure_nbfc_loan = (EditText) findViewById(R.id.edtTxt_tenure_nbfc_loan);
        spnr_emi_mode_nbfc_loan = (Spinner) findViewById(R.id.spnr_emi_mode_nbfc_loan);

        edtTxt_date_of_taken_deposit_nbfc = (EditText) findViewById(R.id.edtTxt_date_of_taken_deposit_nbfc);
        edtTxt_deposit_fd_number_nbfc = (EditText) findViewById(R.id.edtTxt_deposit_fd_number_nbfc);
        edtTxt_maturity_amount_nbfc = (EditText) findViewById(R.id.edtTxt_maturity_amount_nbfc);
        edtTxt_tenure_nbfc = (EditText) findViewById(R.id.edtTxt_tenure_nbfc);

        edtTxt_name_petrol_pump_petroleum = (EditText) findViewById(R.id.edtTxt_name_petrol_pump_petroleum);
        edtTxt_addres_petrol_pump_petroleum = (EditText) findViewById(R.id.edtTxt_addres_petrol_pump_petroleum);

        edtTxt_date_of_delvry_prchs_food = (EditText) findViewById(R.id.edtTxt_date_of_delvry_prchs_food);
        edtTxt_amount_paid_food = (EditText) findViewById(R.id.edtTxt_amount_paid_food);
        edtTxt_hotel_retail_fbo_food = (EditText) findViewById(R.id.edtTxt_hotel_retail_fbo_food);
        edtTxt_fssai_num_food = (EditText) findViewById(R.id.edtTxt_fssai_num_food);

        edtTxt_ration_card_num_PDS = (EditText) findViewById(R.id.edtTxt_ration_card_num_PDS);
        edtTxt_fair_price_shop_num_PDS = (EditText) findViewById(R.id.edtTxt_fair_price_shop_num_PDS);
        edtTxt_address_of_FPS_PDS = (EditText) findViewById(R.id.edtTxt_address_of_FPS_PDS);

        edtTxt_consignment_num_CAC = (EditText) findViewById(R.id.edtTxt_consignment_num_CAC);
        edtTxt_booking_date_CAC = (EditText) findViewById(R.id.edtTxt_booking_date_CAC);
        edtTxt_amount_paid_CAC = (EditText) findViewById(R.id.edtTxt_amount_paid_CAC);
        edtTxt_destination_CAC = (EditText) findViewById(R.id.edtTxt_destination_CAC);
        //Slider Up-Down
        linearlayout_show_qus = (LinearLayout) findViewById(R.id.linearlayout_slider_up);

        linearLayout_down = (LinearLayout) findViewById(R.id.linearLayout_slider_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        //Attachments Text Viwes Init

        tv_file_OneRG = (TextView) findViewById(R.id.tv_file_OneRG);
        tv_file_twoRG = (TextView) findViewById(R.id.tv_file_twoRG);
        tv_file_threeRG = (TextView) findViewById(R.id.tv_file_threeRG);

        // ImageViews

        imgVw_upload_Doc1RG = (ImageView) findViewById(R.id.imgVw_upload_Doc1RG);
        imgVw_upload_Doc2RG = (ImageView) findViewById(R.id.imgVw_upload_Doc2RG);
        imgVw_upload_Doc3RG = (ImageView) findViewById(R.id.imgVw_upload_Doc3RG);
        // Button
        btn_register_greivance = (Button) findViewById(R.id.btn_register_greivance);
        btn_register_greivance.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));
        //config data
        config = new Config(getBaseContext());
        // Each endpoint is a Config prefix plus a script name; uploads use api_file_upload_prefix,
        // every other request uses api_prefix.
        api_upload_doc_pdf_jpg = config.api_file_upload_prefix + "upload-file.php";
        api_States = config.api_prefix + "state.php";
        api_Cities = config.api_prefix + "city.php";
        api_Industry = config.api_prefix + "sector.php";
        api_Category = config.api_prefix + "category.php";
        api_Company = config.api_prefix + "company.php";
        api_NatureOfComplaint = config.api_prefix + "fop-category.php";
        api_RegGrievance = config.api_prefix + "complaint-register.php";
        api_REgGrievance_Withfile = config.api_prefix + "complaint-register-file.php";
        //get extra data from prev. class
        bndl = getIntent().getExtras();

        // Only "0", "1" and "2" change the heading; any other value leaves the layout's own text.
        griv_status = bndl.getString("griv_status");
        if (griv_status.equals("0")) {
            txtVw_griv_status.setText("Register Grievance");
        } else if (griv_status.equals("1")) {
            txtVw_griv_status.setText("Misleading Advertisement");
        } else if (griv_status.equals("2")) {
            txtVw_griv_status.setText("File a complaint on E-DAAKHIL");
        }

        //get shared preferences values
        SharedPreferences prefs = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        _user_name = prefs.getString("pref_user_name", "");
        _first_name = prefs.getString("pref_first_name", "");
        _last_name = prefs.getString("pref_last_name", "");
        _email = prefs.getString("pref_email", "Not defined");
        _contact = prefs.getString("pref__contactNumber", "Not defined");
        _uid = prefs.getString("pref_uid", "Not defined");

        /***** Get Permission for Storage *****/
        verifyStoragePermissions(this);

        // These two lists are fixed, so they are built here; the section spinners are built later,
        // when their section is shown.
        mcustomSpinnerComplaintType();
        mcustomSpinnerProductValue();
        //Progress Dialog
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.setCanceledOnTouchOutside(false);
        //check network availability
        if (config.isNetworkConnected()) {
            pDialog.setMessage("Fetching data...");
            pDialog.show();
            makeRequestStates();
        } else {
            CustomToastClass.mCustomToastMessage(this, "Connection failure, check Internet connectivity");
            finish();
        }
        //Click Listener
        btn_register_greivance.setOnClickListener(this);
        // The submit button, registered just above, and this layout are the two views this method
        // attaches to onClick.
        linearlayout_show_qus.setOnClickListener(this);
        //DatePickers
        edtTxt_date_of_transection_eCom.setInputType(InputType.TYPE_NULL);
        // TYPE_NULL keeps the soft keyboard away, so these date fields take their text from the
        // date dialog opened by the click listeners below.
        edtTxt_date_of_purchase_eProducts.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_service_taken_aServices.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_purchase_plan_lifeInsurance.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_booking_petroleum.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_taken_deposit_nbfc.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_delvry_prchs_food.setInputType(InputType.TYPE_NULL);
        edtTxt_booking_date_CAC.setInputType(InputType.TYPE_NULL);

        // Each date field opens the same dialog; the courier booking date gets its listener from
        // the category handler instead, each time a category is chosen.
        edtTxt_date_of_transection_eCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_date_of_purchase_eProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_date_of_service_taken_aServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_date_of_purchase_plan_lifeInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_date_of_booking_petroleum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_date_of_taken_deposit_nbfc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_date_of_delvry_prchs_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
    }

    /**
     * Only asks when the permission is missing and returns at once without waiting. The answer
     * arrives later through the activity's permission callback with REQUEST_EXTERNAL_STORAGE.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }



    /**
     * Opens a date dialog preset to today and, on confirmation, writes the same date into all
     * eight date fields at once, whichever one was tapped. Fields in hidden sections therefore
     * hold the date too, but only the visible section's fields are checked and sent.
     */
    private void setDate() {


        final Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        // date picker dialog; the chosen date goes into every date field as year-month-day
        picker = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so 1 is added when writing, and no
                        // zero padding is added: month index 2 and day 5 give the year followed by
                        // "-3-5".
                        edtTxt_date_of_transection_eCom.setText(year
                                + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        edtTxt_date_of_purchase_eProducts.setText(year
                                + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        edtTxt_date_of_service_taken_aServices.setText(year
                                + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        edtTxt_date_of_purchase_plan_lifeInsurance.setText(year
                                + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        edtTxt_date_of_booking_petroleum.setText(year
                                + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        edtTxt_date_of_taken_deposit_nbfc.setText(year
                                + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        edtTxt_date_of_delvry_prchs_food.setText(year
                                + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        edtTxt_booking_date_CAC.setText(year
                                + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
        picker.show();
    }

    /**
     * Fills the complaint type spinner from griv_status: "0" gives Complaint and Query, "1" gives
     * the single misleading-advertisement entry, and any other value leaves the list empty. The
     * chosen text is sent unchanged as type.
     */
    private void mcustomSpinnerComplaintType(){

        ArrayList<String> arrList_complaintType=new ArrayList<>();


        if(griv_status.equals("0"))
        {
            arrList_complaintType.add("Complaint");
            arrList_complaintType.add("Query");

        }

        if(griv_status.equals("1")){
            arrList_complaintType.add("Misleading Advertisement");
        }




        CustomSpinnerAdapter customSpinnerAdapter =new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, arrList_complaintType);
        spnr_complaint_type.setAdapter(customSpinnerAdapter);
        spnr_complaint_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner reports its first item once it is laid out, so this field gets the
                // first entry without the user touching the spinner.
                str_selected_spnr_complaint_type =parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Yes or No warranty choice, built when industry 9 or 5 shows the electronic products section
     * and sent as warranty. A new adapter is set each time the section is shown, which puts the
     * choice back on the first entry.
     */
    private void mcustomSpinnerUnderWarrantyEProducts(){

        ArrayList<String> list=new ArrayList<>();
        list.add("Yes");
        list.add("No");




        CustomSpinnerAdapter customSpinnerAdapter =new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, list);
        spnr_Under_warranty_eProducts.setAdapter(customSpinnerAdapter);
        spnr_Under_warranty_eProducts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_Under_warranty_eProducts =parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Company or Personal, built when industry 4 or 28 shows the life insurance section; the
     * choice is sent as lifegenplcyname.
     */
    private void mcustomSpinnerPolicyHolderNameLifeInsurance(){

        ArrayList<String> list=new ArrayList<>();
        list.add("Company");
        list.add("Personal");



        CustomSpinnerAdapter customSpinnerAdapter =new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, list);
        spnr_ploicy_holder_name_lifeInsurance.setAdapter(customSpinnerAdapter);
        spnr_ploicy_holder_name_lifeInsurance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_ploicy_holder_name_lifeInsurance =parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Prepaid or Postpaid, built when industry 1 or 12 shows the TBboth section; the choice is
     * sent as contype and must be non-empty for the telecom validator to pass.
     */
    private void mcustomSpinnerConnectionTypeTelecomAndBroadband(){

        ArrayList<String> list=new ArrayList<>();
        list.add("Prepaid");
        list.add("Postpaid");


        CustomSpinnerAdapter customSpinnerAdapter =new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, list);
        spnr_connection_type_TBboth.setAdapter(customSpinnerAdapter);
        spnr_connection_type_TBboth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_connection_type_TBboth =parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Company or Personal, built when industry 20 shows the agency services section; the choice is
     * sent as agncysrvceaccnttype.
     */
    private void mcustomSpinnerAgencyServices(){

        ArrayList<String> list=new ArrayList<>();
        list.add("Company");
        list.add("Personal");

        CustomSpinnerAdapter customSpinnerAdapter =new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, list);
        spnr_account_type_aServices.setAdapter(customSpinnerAdapter);
        spnr_account_type_aServices.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_account_type_aServices =parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * ECS or Cheque, built when category 8 shows the banking loans section; the choice is sent as
     * cardpymntmode.
     */
    private void mcustomSpinnerModeOfPaymentBankingLoans(){

        ArrayList<String> list=new ArrayList<>();
        list.add("ECS");
        list.add("Cheque");

        CustomSpinnerAdapter customSpinnerAdapter =new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, list);
        spnr_mode_of_payment_bankingLoans.setAdapter(customSpinnerAdapter);
        spnr_mode_of_payment_bankingLoans.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_mode_of_payment_bankingLoans =parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * ECS or Cash, built when category 46 or 48 shows the NBFC loan section; the validator checks
     * it is not empty and it is sent as nbfcEmiMode.
     */
    private void mcustomSpinnerEMIModeNBFCloan(){

        ArrayList<String> list=new ArrayList<>();
        list.add("ECS");
        list.add("Cash");



        CustomSpinnerAdapter customSpinnerAdapter =new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, list);
        spnr_emi_mode_nbfc_loan.setAdapter(customSpinnerAdapter);
        spnr_emi_mode_nbfc_loan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_EMI_mode_nbfc_loans =parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }




    /**
     * Offers eight value ranges and turns the chosen label into the shorter token that
     * setCommonMapData sends as productvalue.
     */
    private void mcustomSpinnerProductValue() {


        ArrayList<String> list = new ArrayList<>();
        list.add("Less Than 100.00");
        list.add("In Between 100.00-1000.00");
        list.add("In Between 1000.00-10000.00");
        list.add("In Between 10000.00-100000.00");
        list.add("In Between 100000.00-1000000.00");
        list.add("In Between 10 lac to 1 crore");
        list.add("Greater Than 1 crore");
        list.add("Not Applicable(NA)");


        CustomSpinnerAdapter CustomSpinnerAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, list);
        spnr_product_value.setAdapter(CustomSpinnerAdapter);
        spnr_product_value.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_product_value = parent.getItemAtPosition(position).toString();
                // Map the displayed range to the value sent to the server
                if(str_selected_spnr_product_value.trim().equalsIgnoreCase("Less Than 100.00")) {

                    // Labels are compared trimmed and without regard to case; choosing "In Between
                    // 1000.00-10000.00", for example, stores "1000-10000", and "Not
                    // Applicable(NA)" stores "NA".
                    str_product_value="less than 100".trim().toString();

                }else if(str_selected_spnr_product_value.trim().equalsIgnoreCase("In Between 100.00-1000.00")){

                    str_product_value="100-1000".trim().toString();

                }
                else if(str_selected_spnr_product_value.trim().equalsIgnoreCase("In Between 1000.00-10000.00")){

                    str_product_value="1000-10000".trim().toString();

                }
                else if(str_selected_spnr_product_value.trim().equalsIgnoreCase("In Between 10000.00-100000.00")){

                    str_product_value="10000-100000".trim().toString();

                }
                else if(str_selected_spnr_product_value.trim().equalsIgnoreCase("In Between 100000.00-1000000.00")){

                    str_product_value="100000-1000000".trim().toString();

                }
                else if(str_selected_spnr_product_value.trim().equalsIgnoreCase("In Between 10 lac to 1 crore")){

                    str_product_value="10 lac to 1 crore".trim().toString();

                }
                else if(str_selected_spnr_product_value.trim().equalsIgnoreCase("Greater Than 1 crore")){

                    str_product_value="greater than 1 crore".trim().toString();

                }
                else if(str_selected_spnr_product_value.trim().equalsIgnoreCase("Not Applicable(NA)")){

                    str_product_value="NA".trim().toString();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds the state names from the states reply. The placeholder resets the city list to its own
     * placeholder, which in turn resets industries; any real state shows the dialog and requests
     * cities for the looked-up state id.
     */
    private void mCustomSpinnerGrivanceState() {
        CustomSpinnerAdapter CustomSpinnerAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, arrList_stateName);
        spnr_grievance_state.setAdapter(CustomSpinnerAdapter);
        spnr_grievance_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_state = parent.getItemAtPosition(position).toString();
                // The id is found by matching the displayed name in mDataListStates; the
                // placeholder has no record there and yields an empty id.
                stateIdforGettingListOfCities = getStateIdOnStateNameSelection(str_selected_spnr_state);

                //Check For Set "Select City" As Selectable Item
                if (str_selected_spnr_state.equalsIgnoreCase("Select State")) {
                    arrList_cityName = new ArrayList<>();
                    arrList_cityName.add("Select City");

                    mCustomSpinnerCity();
                } else {
                    //Show Progdialog
                    pDialog.setMessage("Fetching Cities...");
                    pDialog.show();
                    //Make request
                    makeRequestCities();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }



      /**
       * Binds the city list. Each choice records the city id and then either resets the industry
       * list to its placeholder or requests industries, so changing city sets up a new industry
       * list and everything below it.
       */
      private void mCustomSpinnerCity() {
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, arrList_cityName);
        spnr_grievance_purchase_city.setAdapter(customSpinnerAdapter);
        spnr_grievance_purchase_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_city = parent.getItemAtPosition(position).toString();
                // As with states, the city id is looked up by the displayed name, so city names
                // need to be unique within the state.
                str_city_id = getCityIdOnCityNameSelection(str_selected_spnr_city);

                //Check For Set "Select Industry" As Selectable Item
                if (str_selected_spnr_city.equalsIgnoreCase("Select City")) {
                    arrList_Industry = new ArrayList<>();
                    arrList_Industry.add("Select Industry");
                    mcustomSpinnerIndustry();
                } else {
                    //Show Progdialog
                    pDialog.setMessage("Fetching Industries...");
                    pDialog.show();
                    //Make request
                    makeRequestIndustry();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }





//Custom spinner Industry----------------------------------------------------------------------------------------------------
    private void mcustomSpinnerIndustry() {
        // Binds the industry list. On each choice it hides the ten industry sections, shows at
        // most one by the looked-up industry id, builds that section's spinner where it has one,
        // and then resets or fetches the categories.
        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_Industry);
        spnr_grievance_industry.setAdapter(dataAdapter);
        
        spnr_grievance_industry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_selected_spnr_industry = adapterView.getItemAtPosition(i).toString();
                industryIdforGettingListOfCategory = getIndustryIdOnIndustryNameSelection(str_selected_spnr_industry);
        
        //categories
                ll_e_commerce.setVisibility(View.GONE);
                ll_electronic_products.setVisibility(View.GONE);
                ll_broadband_and_telecom_both.setVisibility(View.GONE);
                ll_dth_and_cable.setVisibility(View.GONE);
                ll_automobiles.setVisibility(View.GONE);
                ll_agency_services.setVisibility(View.GONE);
                ll_life_insurance.setVisibility(View.GONE);
                ll_food.setVisibility(View.GONE);
                ll_public_distribution_system.setVisibility(View.GONE);
                ll_courier_and_cargo.setVisibility(View.GONE);


                // Ids are compared as trimmed strings: "9" and "5" both open the electronic
                // products section, "1" and "12" the TBboth section. An id with no branch,
                // including the empty id of the placeholder, leaves every industry section hidden.
                if (industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("14")) {
                    ll_e_commerce.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("9") || industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("5")) {
                    mcustomSpinnerUnderWarrantyEProducts();
                    ll_electronic_products.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().equalsIgnoreCase("1") || industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("12")) {
                    ll_broadband_and_telecom_both.setVisibility(View.VISIBLE);
                    mcustomSpinnerConnectionTypeTelecomAndBroadband();
                } else if (industryIdforGettingListOfCategory.trim().equalsIgnoreCase("13")) {
                    ll_dth_and_cable.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().equalsIgnoreCase("15")) {
                    ll_automobiles.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().equalsIgnoreCase("20")) {
                    mcustomSpinnerAgencyServices();
                    ll_agency_services.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().equalsIgnoreCase("4") || industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("28")) {
                    mcustomSpinnerPolicyHolderNameLifeInsurance();
                    ll_life_insurance.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().equalsIgnoreCase("41")) {
                    ll_food.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().equalsIgnoreCase("34")) {
                    ll_public_distribution_system.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().equalsIgnoreCase("7")) {
                    ll_courier_and_cargo.setVisibility(View.VISIBLE);
                }
                
                // The placeholder resets categories to their own placeholder with no request; a
                // real industry shows the dialog and fetches categories for
                // industryIdforGettingListOfCategory.
                if (str_selected_spnr_industry.equalsIgnoreCase("Select Industry")) {
                    arrList_categoryName = new ArrayList<String>();
                    arrList_categoryName.add("Select Category");
                    mCustomSpinnerCategory();
                } else {
                    pDialog.setMessage("Processing...");
                    pDialog.show();
                    makeRequestCategory();
                }
            }
        
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
        
            }
        });
    }

    //Custom spinner Category----------------------------------------------------------------------------------------------------
    private void mCustomSpinnerCategory() {
        // Binds the category list. Each choice sets the category id, toggles the sub-category row,
        // hides the eight category sections and shows at most one by id, then resets or fetches
        // the companies.
        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_categoryName);
        spnr_grievance_category.setAdapter(dataAdapter);

        spnr_grievance_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_selected_spnr_category = adapterView.getItemAtPosition(i).toString();
                CategoryIdforGettingListOfCompany = getCategoryIdOnCategoryNameSelection(str_selected_spnr_category);

                // The courier booking date listener is attached again on each category choice; it
                // only opens the shared date dialog.
                edtTxt_booking_date_CAC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDate();
                    }
                });
                // The sub-category row follows the exact, case-sensitive category name: only
                // "Packaged Commodities" shows it and builds its spinner, every other name hides
                // it.
                if(str_selected_spnr_category.equals("Legal Metrology - Others")){
                    lin_sub_category.setVisibility(View.GONE);
                }else if(str_selected_spnr_category.equals("Packaged Commodities")){
                    lin_sub_category.setVisibility(View.VISIBLE);
                    SpinnerSubCategory();
                }else {
                    lin_sub_category.setVisibility(View.GONE);
                }
                //categories
                ll_petroleum_lpg_and_png.setVisibility(View.GONE);
                ll_banking_credit_card.setVisibility(View.GONE);
                ll_banking_loans.setVisibility(View.GONE);
                ll_banking_rest_all_categories.setVisibility(View.GONE);
                ll_nbfc_loan.setVisibility(View.GONE);
                ll_nbfc_cmpny_deposit.setVisibility(View.GONE);
                ll_petroleum_petrol_and_cng.setVisibility(View.GONE);
                ll_misleading_advertisement.setVisibility(View.GONE);

                // Category ids pick the section: 91 or 93 ll_petroleum_lpg_and_png, 293
                // ll_banking_credit_card, 117 ll_misleading_advertisement, 8 ll_banking_loans, 320
                // to 323 ll_banking_rest_all_categories, 46 or 48 ll_nbfc_loan, 44
                // ll_nbfc_cmpny_deposit, 92 or 94 ll_petroleum_petrol_and_cng. An unlisted id
                // leaves them all hidden, while any industry section chosen earlier stays as it
                // was.
                if (CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("91") || CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("93"))
                {
                    ll_petroleum_lpg_and_png.setVisibility(View.VISIBLE);
                } else if(CategoryIdforGettingListOfCompany.trim().toString().equalsIgnoreCase("293")){
                    ll_banking_credit_card.setVisibility(View.VISIBLE);
                }else if(CategoryIdforGettingListOfCompany.trim().toString().equalsIgnoreCase("117")){
                    ll_misleading_advertisement.setVisibility(View.VISIBLE);
                }
                else if(CategoryIdforGettingListOfCompany.trim().toString().equalsIgnoreCase("8")){
                    mcustomSpinnerModeOfPaymentBankingLoans();
                    ll_banking_loans.setVisibility(View.VISIBLE);
                }else if(CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("320") ||
                        CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("321") ||
                        CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("322") ||
                        CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("323") ){
                    ll_banking_rest_all_categories.setVisibility(View.VISIBLE);
                }else if (CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("46") || CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("48")){
                    mcustomSpinnerEMIModeNBFCloan();
                    ll_nbfc_loan.setVisibility(View.VISIBLE);
                }else if (CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("44")){
                    ll_nbfc_cmpny_deposit.setVisibility(View.VISIBLE);
                }
                 else if (CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("92") || CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("94"))
                {
                    ll_petroleum_petrol_and_cng.setVisibility(View.VISIBLE);
                }

                // The placeholder still offers "Other" with no company list; a real category shows
                // the dialog and fetches companies for the current industry and category ids.
                if(str_selected_spnr_category.equalsIgnoreCase("Select Category")){
                    arrList_companyName = new ArrayList<String>();
                    arrList_companyName.add("Select Company");
                    arrList_companyName.add("Other");
                    mCustomSpinnerCompany();
                }else {
                    pDialog.setMessage("Fetching Companies...");
                    pDialog.show();
                    makeRequestCompany();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Three fixed sub-category choices; the chosen text is stored in strSubCategory and logged
     * under the tag "Sub".
     */
    private void SpinnerSubCategory() {
        ArrayList<String> sType = new ArrayList<>();
        sType.add("Charging more than MRP");
        sType.add("Country of Origion");
        sType.add("Others");
        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, sType);

        sp_methodlgy.setAdapter(dataAdapter);

        sp_methodlgy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                strSubCategory = adapterView.getItemAtPosition(i).toString();
                Log.e("Sub",strSubCategory);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //Custom spinner Company----------------------------------------------------------------------------------------------------
    private void mCustomSpinnerCompany() {
        // Binds the company list. The id is looked up by short name; "Other" shows the free-text
        // company box, and any other choice hides and empties it so stale text is not sent as
        // nonconvergence.
        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_companyName);
        spnr_grievance_company.setAdapter(dataAdapter);

        spnr_grievance_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_selected_spnr_company = adapterView.getItemAtPosition(i).toString();
                str_selected_spnr_company_id = getCompanyIdOnCompanyNameSelection(str_selected_spnr_company);

                if (str_selected_spnr_company.trim().equalsIgnoreCase("other")){
                    edtTxt_OtherCompanyName.setVisibility(View.VISIBLE);
                }else {
                    edtTxt_OtherCompanyName.setVisibility(View.GONE);
                    edtTxt_OtherCompanyName.setText("");
                }

                // The nature-of-grievance request carries only the industry and category ids, so
                // any real company, "Other" included, fetches the same list for that pair.
                if(str_selected_spnr_company.equalsIgnoreCase("Select Company")){
                    arrList_NatureOfComplaint = new ArrayList<String>();
                    arrList_NatureOfComplaint.add("Select Nature of Grievance");
                    mCustomSpinnerNatureOfComplaint();
                }else {
                    pDialog.setMessage("Fetching Nature of Grievance...");
                    pDialog.show();
                    makeRequestNatureOfComplaint();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //Custom spinner Nature of Complaint----------------------------------------------------------------------------------------------------
    private void mCustomSpinnerNatureOfComplaint() {
        // Binds the nature-of-grievance list; the chosen headline text itself is sent as fop.
        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_NatureOfComplaint);
        spnr_nature_of_complaint.setAdapter(dataAdapter);

        spnr_nature_of_complaint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_selected_spnr_natureOfComplaint = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Posts postParamsRegGrievance as JSON to the registration endpoint. A StatusCode of "200"
     * stores the description and complaintNumber and then either shows the success dialog, when
     * slot one is empty, or starts the upload chain at slot one. Any other code goes to
     * HandleResponseErrors.
     */
    private void makeRequestRegisterGrievance() {

        // The app-wide queue has no cache, so replies to this POST are never served from a cache.
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        final JsonObjectRequest jsonObjectRequestRegisterGrievance = new JsonObjectRequest(Request.Method.POST, api_RegGrievance, new JSONObject(postParamsRegGrievance), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    // The reply must carry StatusCode, and on success StatusDescription and
                    // complaintNumber; a missing key raises JSONException and ends in the "Error
                    // in getting Json" toast.
                    String _statusCode = response.getString("StatusCode");
                    if (_statusCode.equalsIgnoreCase("200")) {
                        _status_description_with_docket_number = response.getString("StatusDescription");
                        _docketNumber = response.getString("complaintNumber");
                        // check and upload the first file
                        if (tv_file_OneRG.getText().toString().trim().equalsIgnoreCase("")) {
                            if (!isFinishing()) {
                                // This path calls AlertSuccessAndSwitchToDashboard, while the ends
                                // of the upload chain call AlertSuccess; isFinishing keeps a
                                // dialog from being shown on a closing activity.
                                config.AlertSuccessAndSwitchToDashboard(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
                            }
                        } else {
                            // FLAG
                            filesAvialable = true;
                            // Slot one's values are copied into the shared upload fields, which
                            // SendRequestToUploadPdfOrDoc and getByteData read.
                            documentNumber = "document1".trim();
                            real_path_doc_file = real_path_doc_file1;
                            displayNameFile = displayNameFile1;
                            //upload files
                            if (config.isNetworkConnected()) {
                                pDialog.setMessage("Uploading File...");
                                pDialog.show();
                                // Slot one's extension was accepted when it was picked, and the
                                // two groups do not overlap, so exactly one of the two upload
                                // calls runs.
                                if (file_extention1.equalsIgnoreCase(".jpg") || file_extention1.equalsIgnoreCase(".jpeg") || file_extention1.equalsIgnoreCase(".png")) {
                                    // Upload img
                                    SendRequesttoUploadImage1();
                                }
                                if (file_extention1.equalsIgnoreCase(".pdf") || file_extention1.equalsIgnoreCase(".doc") || file_extention1.equalsIgnoreCase(".docx")) {
                                    // PDF or DOC file
                                    SendRequestToUploadPdfOrDoc();
                                }
                            } else {
                                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
                            }
                        }
                    } else {
                        HandleResponseErrors(_statusCode);
                    }
                } catch (JSONException e) {
                    pDialog.dismiss();
                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting Json");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting response");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

        };

        // Volley reads these as an initial timeout of 0 ms, at most one retry and a backoff
        // multiplier of 1.
        jsonObjectRequestRegisterGrievance.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        requestQueue.add(jsonObjectRequestRegisterGrievance);
    }


    //    Upload pdf or doc file
    private void SendRequestToUploadPdfOrDoc() {
        // Uploads the file at real_path_doc_file through MultipartUploadRequest under the part
        // name in documentNumber, with uid and complaintNumber as form fields. A fresh UUID is
        // given to uploadReceiver along with this activity as delegate before the upload starts,
        // and the result returns through onCompleted or onError. A null path stops here with a
        // toast and no upload.
        if (real_path_doc_file == null) {
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Please move your document to internal storage and retry");
            pDialog.dismiss();
        } else {
            try {
                String uploadId = UUID.randomUUID().toString();

                //Creating a multi part request
                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);
                // setMaxRetries(2) lets the library try the upload twice more; an exception while
                // building or starting the request dismisses the dialog and shows a toast.
                new MultipartUploadRequest(RegisterGrievanceActivity.this, uploadId, api_upload_doc_pdf_jpg).addFileToUpload(real_path_doc_file, documentNumber).addParameter("authkey", "YOUR_AUTH_KEY").addParameter("uid", _uid)
                        .addParameter("complaintNumber", _docketNumber).setNotificationConfig(new UploadNotificationConfig()).setMaxRetries(2).startUpload();
            } catch (Exception exc) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "pdf or doc uploading failed");
            }
        }
    }

    //    Upload Images
    private void SendRequesttoUploadImage1() {
        // Uploads the image for the slot in documentNumber as a Volley multipart request, then
        // continues the chain: slot two when its label holds a file, otherwise the final success
        // dialog. The three image methods share their request parts and differ mainly in this next
        // step.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // The reply is parsed from its raw bytes; it must carry both statusCode and
                // StatusData for the toast, the label clearing and the next step to run.
                String resultResponse = new String(response.data);
                pDialog.dismiss();
                try {
                    JSONObject result = new JSONObject(resultResponse);
                    String statusCode = result.getString("statusCode");
                    String message = result.getString("StatusData");
                    // A refused file is reported with the server's message; the chain goes on with
                    // the next file either way.
                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, statusCode.equals("200") ? "SUCCESS, File Uploaded Successfully" : message);
                    // hide file name
                    tv_file_OneRG.setText("");
                    // check and upload the second file
                    if (tv_file_twoRG.getText().toString().trim().equalsIgnoreCase("")) {
                        if (!isFinishing()) {
                            config.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
                        }
                    } else {
                        // Slot two's values replace the shared upload fields before the upload
                        // method for its extension is called; as with slot one, its extension was
                        // checked at pick time.
                        documentNumber = "document2".trim();
                        real_path_doc_file = real_path_doc_file2;
                        displayNameFile = displayNameFile2;
                        //upload files
                        if (config.isNetworkConnected()) {
                            pDialog.setMessage("Uploading File...");
                            pDialog.show();
                            if (file_extention2.equalsIgnoreCase(".jpg") || file_extention2.equalsIgnoreCase(".jpeg") || file_extention2.equalsIgnoreCase(".png")) {
                                // Upload img
                                SendRequesttoUploadImage2();
                            }
                            if (file_extention2.equalsIgnoreCase(".pdf") || file_extention2.equalsIgnoreCase(".doc") || file_extention2.equalsIgnoreCase(".docx")) {
                                // PDF or DOC file
                                SendRequestToUploadPdfOrDoc();
                            }
                        } else {
                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                pDialog.dismiss();
                // With no server reply, as on a timeout or lost connection, the toast names it.
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Request timeout");
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "NetworkError");
                    }
                } else {
                    String errorResult = new String(networkResponse.data);
                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Unknown error");
                }
            }
        }) {
            // Text fields sent alongside the image part; complaintNumber ties the file to the
            // registration reply.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("authkey", "YOUR_AUTH_KEY");
                params.put("uid", _uid);
                params.put("complaintNumber", _docketNumber);
                return params;
            }

            // Picks the preview matching documentNumber and sends its re-encoded drawable under
            // the slot's display name, labelled image/jpeg for png files as well.
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1RG.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2RG.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3RG.getDrawable()), "image/jpeg"));
                }

                return params;
            }
        };
        // Images go through the shared Volley queue, as every request does.
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(multipartRequest);
    }

    /**
     * Same upload as SendRequesttoUploadImage1, continuing with slot three when its label holds a
     * file and otherwise ending with the success dialog.
     */
    private void SendRequesttoUploadImage2() {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                pDialog.dismiss();
                try {
                    JSONObject result = new JSONObject(resultResponse);
                    String statusCode = result.getString("statusCode");
                    String message = result.getString("StatusData");
                    // Any reply that parses shows a toast and clears slot two's label, whether or
                    // not statusCode is "200".
                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, statusCode.equals("200") ? "SUCCESS, File Uploaded Successfully" : message);
                    // hide file name
                    tv_file_twoRG.setText("");
                    // check and upload the third file
                    if (tv_file_threeRG.getText().toString().trim().equalsIgnoreCase("")) {
                        if (!isFinishing()) {
                            config.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
                        }
                    } else {
                        // From here on, slot three's values are in the shared upload fields.
                        documentNumber = "document3".trim();
                        real_path_doc_file = real_path_doc_file3;
                        displayNameFile = displayNameFile3;
                        //upload files
                        if (config.isNetworkConnected()) {
                            pDialog.setMessage("Uploading...");
                            pDialog.show();
                            if (file_extention3.equalsIgnoreCase(".jpg") || file_extention3.equalsIgnoreCase(".jpeg") || file_extention3.equalsIgnoreCase(".png")) {
                                // Upload img
                                SendRequesttoUploadImage3();
                            }
                            if (file_extention3.equalsIgnoreCase(".pdf") || file_extention3.equalsIgnoreCase(".doc") || file_extention3.equalsIgnoreCase(".docx")) {
                                // PDF or DOC file
                                SendRequestToUploadPdfOrDoc();
                            }
                        } else {
                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                pDialog.dismiss();
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Request timeout");
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "NetworkError");
                    }
                } else {
                    String errorResult = new String(networkResponse.data);
                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Unknown error");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("authkey", "YOUR_AUTH_KEY");
                params.put("uid", _uid);
                params.put("complaintNumber", _docketNumber);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1RG.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2RG.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3RG.getDrawable()), "image/jpeg"));
                }

                return params;
            }
        };
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(multipartRequest);
    }

    private void SendRequesttoUploadImage3() {

        // Last step of the image chain: a reply that parses clears slot three's label and shows
        // the success dialog, whatever statusCode was.
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        pDialog.dismiss();
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            // Both keys must be present, and statusCode 200, for the upload to
                            // count as successful.
                            CustomToastClass.mCustomToastMessage(
                                    RegisterGrievanceActivity.this,
                                    result.getString("statusCode").equals("200") ? "SUCCESS, File Uploaded Successfully" : result.getString("StatusData"));
                            tv_file_threeRG.setText("");

                            if (!RegisterGrievanceActivity.this.isFinishing()) {
                                config.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                // Starting from "Unknown error" means every failure gets a toast; only timeout and
                // no-connection errors without a server reply replace the text.
                String errorMessage = "Unknown error";
                pDialog.dismiss();

                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "NetworkError";
                    }
                }
                CustomToastClass.mCustomToastMessage(
                        RegisterGrievanceActivity.this,
                        errorMessage);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("authkey", "YOUR_AUTH_KEY");
                params.put("uid", _uid);
                params.put("complaintNumber", _docketNumber);
                return params;
            }

            // Same part selection as the other image methods; by this step documentNumber is
            // normally "document3".
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();

                if (documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new VolleyMultipartRequest.DataPart(displayNameFile,
                            AppHelper.getFileDataFromDrawable(getBaseContext(),
                                    imgVw_upload_Doc1RG.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new VolleyMultipartRequest.DataPart(displayNameFile,
                            AppHelper.getFileDataFromDrawable(getBaseContext(),
                                    imgVw_upload_Doc2RG.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new VolleyMultipartRequest.DataPart(displayNameFile,
                            AppHelper.getFileDataFromDrawable(getBaseContext(),
                                    imgVw_upload_Doc3RG.getDrawable()), "image/jpeg"));
                }
                return params;
            }
        };
        // Uploads go through the app-wide VolleySingleton queue, as the list requests do.
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /*** NATURE OF COMPLAINT*/
    private void makeRequestNatureOfComplaint() {
        // The app-wide queue has no cache, so lists are fetched fresh from the server every time
        // rather than served from a response cache.
        RequestQueue queue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        // Send a JSON object to the server
        Map<String, String> jsonParams = new HashMap<>();
        // Requests nature-of-grievance headlines for the current industry and category ids and
        // rebuilds the spinner with its placeholder first. mDataListNatureOfComplaint is appended
        // to on each reply rather than replaced.
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        jsonParams.put("indusId", industryIdforGettingListOfCategory);
        jsonParams.put("category", CategoryIdforGettingListOfCompany);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                api_NatureOfComplaint,
                new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed before parsing, so every branch below, success
                        // or error, leaves it closed.
                        pDialog.dismiss();
                        try {
                            String result = response.getString("StatusCode");
                            if (result.equalsIgnoreCase("200")) {

                                arrList_NatureOfComplaint = new ArrayList<String>();
                                arrList_NatureOfComplaint.add("Select Nature of Grievance");
                                // Each fopHeadline becomes both a list item and a stored record;
                                // no id is kept, so the headline text is what the registration
                                // sends.
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    SetDataNatureOfcomplaint mData = new SetDataNatureOfcomplaint();
                                    mData.setNatureOfComplaints(jsonObject1.getString("fopHeadline"));
                                    mDataListNatureOfComplaint.add(mData);
                                    arrList_NatureOfComplaint.add(jsonObject1.getString("fopHeadline"));
                                }
                                mCustomSpinnerNatureOfComplaint();

                            } else {
                                HandleResponseErrors(result);
                            }
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(
                                    RegisterGrievanceActivity.this,
                                    "Error in Getting Nature of grievance");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(
                        RegisterGrievanceActivity.this,
                        "Error in Getting Nature of grievance");
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * COMPANY
     */
    private void makeRequestCompany() {

        // Requests companies for the industry and category ids, rebuilding mDataListCompany and
        // the spinner as placeholder, short names, then "Other". A non-200 code or a JSON error
        // only closes the dialog, so the earlier company list stays on screen.
        RequestQueue queue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        // Send a JSON object to the server
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        jsonParams.put("indusId", industryIdforGettingListOfCategory);
        jsonParams.put("category", CategoryIdforGettingListOfCompany);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                api_Company,
                new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String result = response.getString("StatusCode");
                            if (result.equalsIgnoreCase("200")) {

                                arrList_companyName = new ArrayList<String>();
                                mDataListCompany = new ArrayList<>();
                                arrList_companyName.add("Select Company");
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    SetDataCompany mData = new SetDataCompany();
                                    mData.setCompanyId(jsonObject1.getString("companyId"));
                                    mData.setCompanyName(jsonObject1.getString("companyShortname"));
                                    mDataListCompany.add(mData);
                                    arrList_companyName.add(jsonObject1.getString("companyShortname"));
                                }
                                // "Other" goes last and has no record in mDataListCompany, so it
                                // looks up an empty id and opens the free-text company box.
                                arrList_companyName.add("Other");
                                mCustomSpinnerCompany();

                            }
                        } catch (JSONException e) {
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * CATEGORY
     */
    private void makeRequestCategory() {

        // Requests categories for the industry id. With griv_status "0" every categoryName is
        // listed; with "1" the loop stores the first record, lists "Misleading Advertisement"
        // instead and stops.
        RequestQueue queue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        // Send a JSON object to the server
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        jsonParams.put("indusId", industryIdforGettingListOfCategory);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_Category, new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String result = response.getString("StatusCode");

                            if (result.equalsIgnoreCase("200")) {

                                arrList_categoryName = new ArrayList<String>();
                                mDataListCategory = new ArrayList<>();
                                arrList_categoryName.add("Select Category");
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    SetDataCategory mData = new SetDataCategory();
                                    mData.setCategoryCode(jsonObject1.getString("categoryCode"));
                                    mData.setCategoryName(jsonObject1.getString("categoryName"));
                                    mDataListCategory.add(mData);
                                    if (griv_status.equals("0")) {
                                        arrList_categoryName.add(jsonObject1.getString("categoryName"));
                                    } else if (griv_status.equals("1")) {
                                        // The id lookup matches names, so this entry gets an id
                                        // only when the one stored record in mDataListCategory
                                        // carries that same name.
                                        arrList_categoryName.add("Misleading Advertisement");
                                        break;
                                    }
                                }
                                mCustomSpinnerCategory();
                            } else {
                                HandleResponseErrors(result);
                            }
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(
                                    RegisterGrievanceActivity.this,
                                    "Error in getting Category");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(
                        RegisterGrievanceActivity.this,
                        "Error in getting Category");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * CITIES
     */

    private void makeRequestCities() {
        // Requests cities for the state id. It reads StatusDescription without checking
        // StatusCode, so a reply without that array ends in the "Error in getting Cities" toast.
        RequestQueue queue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        // Send a JSON object to the server
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        jsonParams.put("StateId", stateIdforGettingListOfCities);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                api_Cities,
                new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            // Both lists are replaced on every reply, so a name from the new state
                            // is looked up only among that state's cities.
                            arrList_cityName = new ArrayList<String>();
                            mDataListCity = new ArrayList<>();
                            arrList_cityName.add("Select City");
                            JSONArray jsonArray = response.getJSONArray("StatusDescription");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                SetDataCity mData = new SetDataCity();
                                mData.setStr_CityId(jsonObject1.getString("cityCode"));
                                mData.setStr_CityName(jsonObject1.getString("CityName"));
                                mDataListCity.add(mData);
                                arrList_cityName.add(jsonObject1.getString("CityName"));
                            }
                            mCustomSpinnerCity();
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(
                                    RegisterGrievanceActivity.this,
                                    "Error in getting Cities");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(
                        RegisterGrievanceActivity.this,
                        "Error in getting Cities");
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }


    /***
     * INDUSTRY
     */
    private void makeRequestIndustry() {

        // Requests industries; the body holds only the auth key, so every city choice asks for the
        // same list. With griv_status "1" the loop stores the first sector and lists the single
        // entry "Advertisements".
        RequestQueue queue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        // Send a JSON object to the server
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                api_Industry,
                new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            // The spinner list is rebuilt on each reply, while mDataListIndustry
                            // keeps growing; lookups take the first matching name.
                            arrList_Industry = new ArrayList<String>();
                            arrList_Industry.add("Select Industry");
                            String result = response.getString("StatusCode");
                            if (result.equalsIgnoreCase("200")) {
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    SetDataIndustry mData = new SetDataIndustry();
                                    mData.setIndustryCode(jsonObject1.getString("sectorCode"));
                                    mData.setIndustryName(jsonObject1.getString("sectorName"));
                                    mDataListIndustry.add(mData);
                                    if (griv_status.equals("0")) {
                                        arrList_Industry.add(jsonObject1.getString("sectorName"));
                                    } else if (griv_status.equals("1")) {
                                        arrList_Industry.add("Advertisements");
                                        break;
                                    }
                                }
                                mcustomSpinnerIndustry();
                            } else {
                                HandleResponseErrors(result);
                            }
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(
                                    RegisterGrievanceActivity.this,
                                    "Error in getting Industries");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(
                        RegisterGrievanceActivity.this,
                        "Error in getting Industries");
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }

    /***
     * STATES
     */
    private void makeRequestStates() {
        // Requests the state list once, from init, and binds the state spinner; each stCode and
        // stateName pair is stored, and the placeholder goes first.
        RequestQueue queue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        // Send a JSON object to the server
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                api_States,
                new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            arrList_stateName = new ArrayList<String>();
                            arrList_stateName.add("Select State");
                            JSONArray jsonArray = response.getJSONArray("StatusDescription");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                SetDataStates mData = new SetDataStates();
                                mData.setStr_stateId(jsonObject1.getString("stCode"));
                                mData.setStr_stateName(jsonObject1.getString("stateName"));
                                mDataListStates.add(mData);
                                arrList_stateName.add(jsonObject1.getString("stateName"));
                            }
                            mCustomSpinnerGrivanceState();
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(
                                    RegisterGrievanceActivity.this,
                                    "Error in getting States");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(
                        RegisterGrievanceActivity.this,
                        "Error in getting States");
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * Scans mDataListStates for the first exact, case-sensitive name match and returns its id; it
     * returns "" when nothing matches, as for "Select State".
     */
    private String getStateIdOnStateNameSelection(String spnrStateGrievanceSelectedStateName) {

        for (SetDataStates item: mDataListStates
             ) {
            if (item.getStr_stateName().equals(spnrStateGrievanceSelectedStateName)){
                getStateId = item.getStr_stateId().toString();
                return getStateId;
            }
        } return "";
    }

    /**
     * Same scan over the city records of the latest reply; "Select City" matches nothing and
     * returns "".
     */
    private String getCityIdOnCityNameSelection(String spnrcityGrievanceSelectedCityName) {

        for (SetDataCity item: mDataListCity
        ) {
            if (item.getStr_CityName().equals(spnrcityGrievanceSelectedCityName)){
                return  item.getStr_CityId().toString();
            }
        } return "";
    }

    /**
     * Same scan over the industry records; the first stored match wins, and the placeholder
     * returns "".
     */
    private String getIndustryIdOnIndustryNameSelection(String spnr_Industry_GrievanceSelectedIndustryName) {

        for (SetDataIndustry item: mDataListIndustry
        ) {
            if (item.getIndustryName().equals(spnr_Industry_GrievanceSelectedIndustryName)){
                getIndustryId = item.getIndustryCode().toString();
                return getIndustryId;
            }
        } return "";
    }

    /**
     * Same scan over the category records of the latest reply; the placeholder and any name with
     * no stored record return "".
     */
    private String getCategoryIdOnCategoryNameSelection(String spnrCategory_GrievanceSelectedCategoryName) {

        for (SetDataCategory item: mDataListCategory
        ) {
            if (item.getCategoryName().equals(spnrCategory_GrievanceSelectedCategoryName)){
                getCategoryId = item.getCategoryCode().toString();
                return getCategoryId;
            }
        } return "";
    }

    /**
     * Same scan over company short names; "Select Company" and "Other" return "".
     */
    private String getCompanyIdOnCompanyNameSelection(String spnrselectedCompanyGriName) {

        for (SetDataCompany item: mDataListCompany
        ) {
            if (item.getCompanyName().equals(spnrselectedCompanyGriName)){
                getCompanyId = item.getCompanyId().toString();
                return getCompanyId;
            }
        } return "";
    }

    /**
     * Turns a non-200 status code into a toast: 802 for the auth key, 801 for the database, 112
     * for the 2000-character limit; 400 and any other code share the generic message.
     */
    private void HandleResponseErrors(String grievanceRegResponseCode) {
        if (grievanceRegResponseCode.equalsIgnoreCase("802")){
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Invalid Auth key, Try again later");
        }else if (grievanceRegResponseCode.equalsIgnoreCase("801")){
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Unable to connect Database, Try again later");
        }else if (grievanceRegResponseCode.equalsIgnoreCase("400")){
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Something went wrong, try again");
        }else if (grievanceRegResponseCode.equalsIgnoreCase("112")){
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Complaint details should not have more than 2000 characters");
        }else {CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Something went wrong, try again");}
    }

    /**
     * The up arrow goes through onBackPressed so it plays the same exit animation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The exit animation is set after super.onBackPressed, which starts finishing the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
    }

    /**
     * Opens a content picker for every MIME type; the type and size rules are applied afterwards
     * in onActivityResult, for the slot in documentNumber.
     */
    public void selectAnyKindOfFile() {

        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.setType("*/*");

        startActivityForResult(getIntent, PICK_PHOTO);
    }


    /**
     * Handles a picked file for the slot named in documentNumber. For a content URI it reads the
     * display name and size, takes the extension from the last dot, and accepts jpg, jpeg, png,
     * doc, docx or pdf up to 5 MB, storing the real path, label and preview. The Range lint is
     * suppressed because getColumnIndex can return -1.
     */
    @SuppressLint("Range")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_PHOTO) {

                // if document selected is one ==>
                if (documentNumber.equalsIgnoreCase("document1")){
                    Uri uri = data.getData();
                    String uriString = uri.toString();

                     myFile1 = new File(uriString);
                    // A new pick replaces the slot's earlier one, even when it is refused.
                    tv_file_OneRG.setText("");

                    if (uriString.startsWith("content://")) {
                        try {
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {

                                // The display name is stored before the checks, so after a
                                // rejected pick it holds the rejected name, and the on-screen
                                // text is empty.
                                displayNameFile1 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                                file1size_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));

                                // For example 1048576 bytes give 1.0 MB and pass the 5 MB check
                                // below.
                                file1size_MB = file1size_Byte / (1024*1024);

//                                getting file extension, empty when the name has none ==>
                                int dotIndex1 = displayNameFile1.lastIndexOf(".");
                                // "report.final.PDF" gives ".PDF", which passes because the
                                // comparisons ignore case, while "scan" with no dot gives "" and
                                // is refused.
                                file_extention1 = dotIndex1 >= 0 ? displayNameFile1.substring(dotIndex1) : "";

//                              only jpg, jpeg, png, doc, docx and pdf files are supported ==>

                                if (file_extention1.equalsIgnoreCase(".jpg") ||
                                        file_extention1.equalsIgnoreCase(".jpeg")
                                        || file_extention1.equalsIgnoreCase(".png")
                                        || file_extention1.equalsIgnoreCase(".doc")
                                        || file_extention1.equalsIgnoreCase(".docx")
                                        || file_extention1.equalsIgnoreCase(".pdf")) {

                                    if (file1size_MB <= 5) {
                                        // The real path is stored only for accepted files;
                                        // SendRequestToUploadPdfOrDoc needs it later for pdf and
                                        // doc uploads.
                                        real_path_doc_file1 = FilePath.getPath(RegisterGrievanceActivity.this,uri);
                                        tv_file_OneRG.setText(displayNameFile1);
                                        // The preview is set from the URI first and replaced by an
                                        // icon for pdf and doc, so only images keep a preview that
                                        // the image upload can re-encode.
                                        imgVw_upload_Doc1RG.setImageURI(uri);
                                        if (file_extention1.equalsIgnoreCase(".pdf")){
                                            imgVw_upload_Doc1RG.setImageResource(R.drawable.pdf_icon64);
                                        }
                                        if (file_extention1.equalsIgnoreCase(".doc")
                                                || file_extention1.equalsIgnoreCase(".docx")){
                                            imgVw_upload_Doc1RG.setImageResource(R.drawable.icon_doc96);
                                        }
                                    } else {
                                        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this,"File size should not be more than 5 MB");
                                    }
                                }else {
                                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this,"Only jpg, jpeg, png, doc and pdf file format supported");
                                }
                            }
                        } finally {
                            // The cursor is closed whether or not its first row was read.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else if (uriString.startsWith("file://")) {
                        // A file URI records only the name; the label was cleared above and is not
                        // set again, so the slot counts as empty.
                        displayNameFile1 = myFile1.getName();
                    }

                }

                // if document selected is two ==>
                else if (documentNumber.equalsIgnoreCase("document2")){
                    // Slot two goes through the same steps, writing the suffix-2 fields and
                    // reusing the shared size fields.
                    Uri uri = data.getData();
                    String uriString = uri.toString();

                     myFile2 = new File(uriString);
                    // A new pick replaces the slot's earlier one, even when it is refused.
                    tv_file_twoRG.setText("");

                    if (uriString.startsWith("content://")) {
                        try {
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {

                                displayNameFile2 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                                file1size_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));

                                file1size_MB = file1size_Byte / (1024*1024);

//                                getting file extension, empty when the name has none ==>
                                int dotIndex2 = displayNameFile2.lastIndexOf(".");
                                file_extention2 = dotIndex2 >= 0 ? displayNameFile2.substring(dotIndex2) : "";

//                              only jpg, jpeg, png, doc, docx and pdf files are supported ==>

                                if (file_extention2.equalsIgnoreCase(".jpg") ||
                                        file_extention2.equalsIgnoreCase(".jpeg")
                                        || file_extention2.equalsIgnoreCase(".png")
                                        || file_extention2.equalsIgnoreCase(".doc")
                                        || file_extention2.equalsIgnoreCase(".docx")
                                        || file_extention2.equalsIgnoreCase(".pdf")) {

                                    if (file1size_MB <= 5) {
                                        real_path_doc_file2 = FilePath.getPath(RegisterGrievanceActivity.this,uri);
                                        tv_file_twoRG.setText(displayNameFile2);
                                        imgVw_upload_Doc2RG.setImageURI(uri);
                                        if (file_extention2.equalsIgnoreCase(".pdf")){
                                            imgVw_upload_Doc2RG.setImageResource(R.drawable.pdf_icon64);
                                        }
                                        if (file_extention2.equalsIgnoreCase(".doc")
                                                || file_extention2.equalsIgnoreCase(".docx")){
                                            imgVw_upload_Doc2RG.setImageResource(R.drawable.icon_doc96);
                                        }
                                    } else {
                                        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this,"File size should not be more than 5 MB");
                                    }
                                }else {
                                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this,"Only jpg, jpeg, png, doc and pdf file format supported");
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else if (uriString.startsWith("file://")) {
                        displayNameFile2 = myFile2.getName();
                    }

                }

                // if document selected is three ==>
                else if (documentNumber.equalsIgnoreCase("document3")){
                    // Slot three goes through the same steps, writing the suffix-3 fields.
                    Uri uri = data.getData();
                    String uriString = uri.toString();

                    myFile3 = new File(uriString);
                    // A new pick replaces the slot's earlier one, even when it is refused.
                    tv_file_threeRG.setText("");

                    if (uriString.startsWith("content://")) {
                        try {
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {

                                displayNameFile3 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                                file1size_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));

                                file1size_MB = file1size_Byte / (1024*1024);

//                              getting file extension, empty when the name has none ==>
                                int dotIndex3 = displayNameFile3.lastIndexOf(".");
                                file_extention3 = dotIndex3 >= 0 ? displayNameFile3.substring(dotIndex3) : "";

//                              only jpg, jpeg, png, doc, docx and pdf files are supported ==>

                                if (file_extention3.equalsIgnoreCase(".jpg") ||
                                        file_extention3.equalsIgnoreCase(".jpeg")
                                        || file_extention3.equalsIgnoreCase(".png")
                                        || file_extention3.equalsIgnoreCase(".doc")
                                        || file_extention3.equalsIgnoreCase(".docx")
                                        || file_extention3.equalsIgnoreCase(".pdf")) {

                                    if (file1size_MB <= 5) {
                                        real_path_doc_file3 = FilePath.getPath(RegisterGrievanceActivity.this,uri);
                                        tv_file_threeRG.setText(displayNameFile3);
                                        imgVw_upload_Doc3RG.setImageURI(uri);
                                        if (file_extention3.equalsIgnoreCase(".pdf")){
                                            imgVw_upload_Doc3RG.setImageResource(R.drawable.pdf_icon64);
                                        }
                                        if (file_extention3.equalsIgnoreCase(".doc")
                                                || file_extention3.equalsIgnoreCase(".docx")){
                                            imgVw_upload_Doc3RG.setImageResource(R.drawable.icon_doc96);
                                        }
                                    } else {
                                        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this,"File size should not be more than 5 MB");
                                    }
                                }else {
                                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this,"Only jpg, jpeg, png, doc and pdf file format supported");
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else if (uriString.startsWith("file://")) {
                        displayNameFile3 = myFile3.getName();
                    }

                }

            }
        }
    }


    /**
     * Dispatches clicks by view id: the submit button validates and submits, the three slot
     * layouts open the picker in order, and the two slider layouts show or hide the panel.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){

//            register grievance button ==>
            case R.id.btn_register_greivance: {

                // Preventing multiple clicks, using threshold of 2 seconds

                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
                    return;
                }
                // The time is stored before any validation, so a rejected submission also starts
                // the 2000 ms window: with clicks at 10000 ms and 11500 ms of elapsed time, the
                // second is ignored.
                mLastClickTime = SystemClock.elapsedRealtime();

                // Both texts are trimmed, so a details box holding only spaces counts as empty
                // below.
                str_dealer_details = edtTxt_nameOrEmailOrAddress.getText().toString().trim();
                str_complaint_details = edtTxt_complaintDetails.getText().toString().trim();

                // Decided before validation: "Other" sends the typed name as nonconvergence, any
                // other choice sends the spinner text as convergencename.
                if (spnr_grievance_company.getSelectedItem().toString().equalsIgnoreCase("Other")){

                    nonConvergenceCompanyName = edtTxt_OtherCompanyName.getText().toString();
                    convergenceCompanyName = "";

                }else {
                    convergenceCompanyName = spnr_grievance_company.getSelectedItem().toString();
                    nonConvergenceCompanyName = "";
                }

                // Checks run in cascade order, state down to nature of grievance; the first
                // failure shows a snackbar and nothing is sent.
                if (spnr_grievance_state.getSelectedItem().toString().equalsIgnoreCase("Select State")){

                    Snackbar.make(view, "Please Select State", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                } else if (spnr_grievance_purchase_city.getSelectedItem().toString().equalsIgnoreCase("Select City")){

                    Snackbar.make(view, "Please Select City", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                }else if (spnr_grievance_industry.getSelectedItem().toString().equalsIgnoreCase("Select Industry")){

                    Snackbar.make(view, "Please Select Industry", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                }else if (spnr_grievance_category.getSelectedItem().toString().equalsIgnoreCase("Select Category")){

                    Snackbar.make(view, "Please Select Category", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                }else if (spnr_grievance_company.getSelectedItem().toString().equalsIgnoreCase("Select Company")){

                    Snackbar.make(view, "Please Select Company", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                }else if (spnr_grievance_company.getSelectedItem().toString().equalsIgnoreCase("other")
                        && edtTxt_OtherCompanyName.getText().toString().trim().equalsIgnoreCase("")) {

                    Snackbar.make(view, "Please give other Company name", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                }else if (spnr_nature_of_complaint.getSelectedItem().toString().equalsIgnoreCase("Select Nature of Grievance")){

                    Snackbar.make(view, "Please select Nature of grievance", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                }
                else if (str_complaint_details.equalsIgnoreCase("") || str_complaint_details.equalsIgnoreCase(null)){
                    Snackbar.make(view, "Please fill grievance details", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                }
//              ||complaint details are not empty ==>
                else {

                    // The first visible section in this order picks the validator. An industry
                    // section and a category section can be visible together, and then the earlier
                    // one here decides while the other's fields are neither checked nor sent.
                    if (ll_e_commerce.getVisibility() == View.VISIBLE){
//                        call function for e_commerce validations
                        setValidationsForEcommerce();
                    }else if (ll_electronic_products.getVisibility() == View.VISIBLE){
//                        call function for electronic products validations
                        setValidationsForElectronicProducts();
                    }else if (ll_broadband_and_telecom_both.getVisibility() == View.VISIBLE){
//                        call function for broadband and telecom fields validation
                        setValidationForTelecom();

                    } else if (ll_dth_and_cable.getVisibility() == View.VISIBLE) {
//                        call function for dth and cable fields validation
                        setValidationForDTHandCable();


                    }else if (ll_automobiles.getVisibility() == View.VISIBLE) {

//                        call function for automobile fields validation
                        setValidationForAutomobiles();
                    }else if (ll_misleading_advertisement.getVisibility() == View.VISIBLE) {
//                        call function for misleading advertisement fields validation
                        setValidationForMisleadingAdvertisement();


                    }else if (ll_agency_services.getVisibility() == View.VISIBLE) {
//                        call function for agency service fields validation
                        setValidationForAgencyServices();


                    }else if (ll_life_insurance.getVisibility() == View.VISIBLE) {
//                        call function for life insurance fields validation
                        setValidationForLifeInsurance();


                    }else if (ll_petroleum_lpg_and_png.getVisibility() == View.VISIBLE) {
//                        call function for petroleum lpg and png fields validation
                        setValidationForLPGandPNGpetroleum();


                    }else if (ll_banking_credit_card.getVisibility() == View.VISIBLE) {
//                        call function for banking credit card fields validation here
                        setValidationForBankingCreditCard();


                    }else if (ll_banking_loans.getVisibility() == View.VISIBLE) {
//                        call function for banking loans fields validations here
                        setValidationForBankingLoans();


                    }else if (ll_banking_rest_all_categories.getVisibility() == View.VISIBLE) {
//                        call function for banking fields validation here
                        setValidationForBankingRestAllCategories();

                    }else if (ll_nbfc_loan.getVisibility() == View.VISIBLE) {
//                        call function for nbfc loan fields validation here
                        setValidationForNBFCloans();


                    }else if (ll_nbfc_cmpny_deposit.getVisibility() == View.VISIBLE) {
//                        call function for nbfc company deposit fields validations here
                        setValidationForNBFCcompanyDeposit();


                    }else if (ll_petroleum_petrol_and_cng.getVisibility() == View.VISIBLE) {
//                        call function for petroleum petrol and cng fields validation
                        setValidationForPetroleumPetrolAndCNG();


                    }else if (ll_food.getVisibility() == View.VISIBLE) {
//                        call function for food fields validation
                        setValidationForFood();

                    }else if (ll_public_distribution_system.getVisibility() == View.VISIBLE) {
//                        call function for public distribution system fields validation
                        setValidationForPublicDistributionSystem();


                    }else if (ll_courier_and_cargo.getVisibility() == View.VISIBLE) {
//                        call function for courier and cargo fields validation
                        setValidationForCourierAndCargo();


                    }else {

//                        call api from here for all other products and services
                        setCommonMapData();
                        // With no section visible, only the common fields are sent.
                        CallRegisterGrievanceRequest();
                    }

                }

            } break;

//            file picker layouts linear_fileOneRG, linear_fileTwoRG, linear_fileThreeRG ==>

            case R.id.linear_fileOneRG: {

                // Slot one opens the picker with no precondition; the slot is recorded first so
                // onActivityResult knows where the result belongs.
                documentNumber = "document1".trim();
                selectAnyKindOfFile();

            } break;

            // Slot two waits for slot one's label, and slot three below waits for both, so files
            // fill the slots in order.
            case R.id.linear_fileTwoRG: {

//                if document one has some file then document two can be selected, else a snackbar asks to select document one first ==>

                if (tv_file_OneRG.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(view, "Select document one first", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    documentNumber = "document2".trim();
                    selectAnyKindOfFile();
                }
            }break;

            case R.id.linear_fileThreeRG: {

//                if documents one and two have files then document three can be selected, else a snackbar asks for the missing one first ==>

                if (tv_file_OneRG.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(view, "Select document one first", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (tv_file_twoRG.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(view, "Select document two first", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    documentNumber = "document3".trim();
                    selectAnyKindOfFile();
                }
            }break;

//          on click listener of linear layout slide up button ==>

            case R.id.linearlayout_slider_up: {
                // The panel is made visible before the slide-up animation so the animation has a
                // visible view to move.
                linearLayout_down.setVisibility(View.VISIBLE);
                linearLayout_down.startAnimation(animSlideUp);
            } break;

//          on click listener of linear layout slide down button ==>

            case R.id.linearLayout_slider_down: {

                // Start animation
                linearLayout_down.startAnimation(animSlideDown);

                // The panel is hidden right after its slide-down animation starts.
                linearLayout_down.setVisibility(View.GONE);

            } break;

        }

    }

    /**
     * Requires product or service type, order number, transaction id, date, registered mobile or
     * email and amount paid, checked in that order with the first gap reported on the e-commerce
     * section; the reference number is optional but still sent.
     */
    private void setValidationsForEcommerce() {

        if (edtTxt_product_service_type_eCom.getText().toString().trim().equalsIgnoreCase("")){
            Snackbar.make(ll_e_commerce, "Please enter Product/Service type", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }else if (edtTxt_order_number_eCom.getText().toString().trim().equalsIgnoreCase("")){
            Snackbar.make(ll_e_commerce, "Please enter Order Number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_transection_id_eCom.getText().toString().trim().equalsIgnoreCase("")){
            Snackbar.make(ll_e_commerce, "Please enter Transection Id", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }else if (edtTxt_date_of_transection_eCom.getText().toString().trim().equalsIgnoreCase("")){
            Snackbar.make(ll_e_commerce, "Please enter Date of Purchase/Transection", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }else if (edtTxt_reg_mobile_email_eCom.getText().toString().trim().equalsIgnoreCase("")){
            Snackbar.make(ll_e_commerce, "Please enter Registered Mobile Number or Email id with Company", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }else if (edtTxt_amount_paid_eCom.getText().toString().trim().equalsIgnoreCase("")){
            Snackbar.make(ll_e_commerce, "Please enter Amount Paid", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }else {
//        call register grievance api from here
            setMapDataforECommerce();
            CallRegisterGrievanceRequest();
        }

    }


    /**
     * Requires type and model, purchase date, a warranty choice and IMEI or serial number; service
     * tag, service centre, amount, job sheet and reference number are sent as typed, even when
     * empty.
     */
    private void setValidationsForElectronicProducts() {
        if (edtTxt_type_and_model_eProducts.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_electronic_products, "Please enter Type and Model", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_date_of_purchase_eProducts.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_electronic_products, "Please select Date of Purchase", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_selected_spnr_Under_warranty_eProducts.toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_electronic_products, "Please select Warranty", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_IMEI_or_Serial_eProducts.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_electronic_products, "Please enter IMEI No. or Serial No", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {

            setMapDataforElectronicProducts();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Requires the number, connection id and a connection type; amount deducted, reference number
     * and network location are optional.
     */
    private void setValidationForTelecom() {
        if (edtTxt_mobile_landline_num_TBboth.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_broadband_and_telecom_both, "Please enter Mobile/Landline Number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_connection_id_TBboth.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_broadband_and_telecom_both, "Please enter Connection ID", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_selected_spnr_connection_type_TBboth.trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_broadband_and_telecom_both, "Please select Connection Type", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {

            setMapDataforTelecom();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Only the customer id or connection number is required; the other three DTH and cable fields
     * are sent as typed.
     */
    private void setValidationForDTHandCable() {
        if (edtTxt_customer_id_connection_num_dthCable.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_dth_and_cable, "Please enter Customer Id/Connection No.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {

            setMapDataforDTHandCable();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * All five automobile fields are required, checked in this order.
     */
    private void setValidationForAutomobiles() {
        if (edtTxt_model_num_automobiles.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_automobiles, "Please enter Model No.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_vehicle_application_num_automobiles.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_automobiles, "Please enter Vehicle No./Application No.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_chasis_num_automobiles.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_automobiles, "Please enter Chasis number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_engine_num_automobiles.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_automobiles, "Please enter Engine number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_name_dealer_service_center_automobiles.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_automobiles, "Please enter Name and Address of Dealer/Service Centre", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {

            setMapDataforAutomobiles();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Requires payment mode, registration number, account type and type of service; the date of
     * service is sent but not checked.
     */
    private void setValidationForAgencyServices() {
        if (edtTxt_mode_of_payment_aServices.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_agency_services, "Please enter Mode of Payment", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_consumer_reg_num_aServices.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_agency_services, "Please enter Consumer Registration No.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_selected_spnr_account_type_aServices.trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_agency_services, "Please select Account Type", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_type_of_service_taken_aServices.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_agency_services, "Please enter Type of Service Taken", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {

            setMapDataforAgencyServices();
            CallRegisterGrievanceRequest();
        }

    }

    /**
     * Only the policy number is required; the other life insurance fields and the holder choice
     * are sent as they stand.
     */
    private void setValidationForLifeInsurance() {
        if (edtTxt_policy_number_lifeInsurance.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_life_insurance, "Please enter Policy No.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {

            setMapDataforLifeInsurance();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Requires the LPG id and the agency or pump name; mobile number, booking date and number of
     * bookings are optional.
     */
    private void setValidationForLPGandPNGpetroleum() {
        if (edtTxt_lpg_id_petroleum.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_petroleum_lpg_and_png, "Please enter LPG ID", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_name_gas_agency_pump_petroleum.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_petroleum_lpg_and_png, "Please enter Name and Address of Gas Agency or Petrol Pump", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {

            setMapDataforLPGandPNGpetroleum();
            CallRegisterGrievanceRequest();
        }

    }

    /**
     * Requires the last four digits, customer id and registered mobile or email; the reference
     * number is optional.
     */
    private void setValidationForBankingCreditCard() {
        if (edtTxt_last_four_digit_bankingCC.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_banking_credit_card, "Please enter Last Four Digit of Credit Card No.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_customer_id_bankingCC.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_banking_credit_card, "Please enter Customer Id", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_mobile_or_email_bankingCC.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_banking_credit_card, "Please enter Mobile Number of Email Id Registered with Company", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {

            setMapDataforBankingCreditCard();
            CallRegisterGrievanceRequest();
        }

    }

    /**
     * Requires loan type, account number, amount and tenure, and a payment mode; mobile or email
     * and the reference number are optional.
     */
    private void setValidationForBankingLoans() {
        if (edtTxt_types_of_loan_bankingLoans.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_banking_loans, "Please enter Type of Loan", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_loan_ac_num_bankingLoans.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_banking_loans, "Please enter Loan Account Number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_amount_and_tenures_bankingLoans.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_banking_loans, "Please enter Amount and Tenure", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_selected_spnr_mode_of_payment_bankingLoans.trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_banking_loans, "Please select Mode of Payment", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {

            setMapDataforBankingLoans();
            CallRegisterGrievanceRequest();
        }

    }

    /**
     * Requires account type and customer id; mobile or email, branch and reference number are
     * optional.
     */
    private void setValidationForBankingRestAllCategories() {
        if (edtTxt_type_of_ac_bankingRAC.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_banking_rest_all_categories, "Please enter Type of Account", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_customer_id_bankingRAC.getText().toString().trim().equalsIgnoreCase("")) {

            Snackbar.make(ll_banking_rest_all_categories, "Please enter Customer Id", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {

            setMapDataforBankingRestAllCategories();
            CallRegisterGrievanceRequest();
        }

    }

    /**
     * All four loan fields are required, including the EMI mode spinner value, which stays empty
     * until the spinner reports a selection.
     */
    private void setValidationForNBFCloans() {
        if (edtTxt_loan_acc_app_num_nbfc_loan.getText().toString().trim().equalsIgnoreCase("")) {
            // This and the later validators anchor their snackbars on the submit button rather
            // than on the section layout.
            Snackbar.make(btn_register_greivance, "Please enter Acc/Application no.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_loan_amount_nbfc_loan.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter Loan amount", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_selected_spnr_EMI_mode_nbfc_loans.trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter EMI mode", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_tenure_nbfc_loan.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter tenure", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforNBFCloans();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * All four deposit fields are required; the date can only come from the date dialog, since the
     * field takes no typed input.
     */
    private void setValidationForNBFCcompanyDeposit() {
        if (edtTxt_date_of_taken_deposit_nbfc.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter date", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_deposit_fd_number_nbfc.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter deposit/fd no.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_maturity_amount_nbfc.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter maturity amount", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_tenure_nbfc.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter tenure", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforNBFCcompanyDeposit();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Both petrol pump fields are required, and they are all this section adds to the request.
     */
    private void setValidationForPetroleumPetrolAndCNG() {
        if (edtTxt_name_petrol_pump_petroleum.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter name of Petrol Pump", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_addres_petrol_pump_petroleum.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter address of Petrol Pump", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforPetroleumPetrolAndCng();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * All four food fields are required, the date again coming only from the dialog.
     */
    private void setValidationForFood() {
        if (edtTxt_date_of_delvry_prchs_food.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter Date of Delivery", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_amount_paid_food.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter amount", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_hotel_retail_fbo_food.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter hotel name/Retail Outlet", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_fssai_num_food.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter FSSAI license number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforFood();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * All three PDS fields are required.
     */
    private void setValidationForPublicDistributionSystem() {
        if (edtTxt_ration_card_num_PDS.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter Ration Card Number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_fair_price_shop_num_PDS.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter Fair price Shop number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_address_of_FPS_PDS.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter address of FPS", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforPublicDistributionSystem();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * All four courier fields are required; the booking date's listener comes from the category
     * handler.
     */
    private void setValidationForCourierAndCargo() {
        if (edtTxt_consignment_num_CAC.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter Consignment number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_booking_date_CAC.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please select booking date", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_amount_paid_CAC.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter amount paid", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_destination_CAC.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter destination", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforCourierAndCargo();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Reads the misleading-advertisement inputs at submit time, looking the three views up by id
     * here instead of in init, then requires a grievance type, a media choice and an address.
     */
    private void setValidationForMisleadingAdvertisement() {

        RadioGroup radio_group_G_type = findViewById(R.id.radioGroup1_G_type);
        Spinner spinner_type_of_media = findViewById(R.id.spinner_advertisementt);
        EditText edt_addresss = findViewById(R.id.edit_text_addresss);

        // getCheckedRadioButtonId returns -1 when none is checked, and the type is then empty.
        str_G_type = radio_group_G_type.getCheckedRadioButtonId() == -1 ? "" : ((RadioButton) radio_group_G_type.findViewById(radio_group_G_type.getCheckedRadioButtonId())).getText().toString().trim();
        strTypeOfMedia = spinner_type_of_media.getSelectedItem().toString().trim();
        str_Addresss = edt_addresss.getText().toString().trim();

        if (str_G_type.equalsIgnoreCase("") || str_G_type.equalsIgnoreCase(null)) {

            Snackbar.make(btn_register_greivance, "Please select Grievance Type", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (strTypeOfMedia.equalsIgnoreCase("") || strTypeOfMedia.equalsIgnoreCase(null)) {

            Snackbar.make(btn_register_greivance, "Please Select Type of Media", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_Addresss.equalsIgnoreCase("") || str_Addresss.equalsIgnoreCase(null)) {

            Snackbar.make(btn_register_greivance, "Please enter address", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {

            setMapDataForMisleadingAdvertisement();
            CallRegisterGrievanceRequest();
        }
    }


    /**
     * Shows the dialog before sending; every listener of makeRequestRegisterGrievance dismisses
     * it.
     */
    private void CallRegisterGrievanceRequest() {
        pDialog.setMessage("Processing...");
        pDialog.show();
        makeRequestRegisterGrievance();
    }

    /**
     * Every setMapData method starts with setCommonMapData, which replaces the map, so keys from
     * an earlier submit in another section are not carried over. Here the TBboth reference number
     * goes under the key complaintNumber.
     */
    private void setMapDataforTelecom() {
        setCommonMapData();

        postParamsRegGrievance.put("mobnolandno", edtTxt_mobile_landline_num_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("connectionid", edtTxt_connection_id_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("contype", str_selected_spnr_connection_type_TBboth);
        postParamsRegGrievance.put("amtdeducted", edtTxt_amount_deducted_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("complaintNumber", edtTxt_grievance_reference_num_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("nwlocation", edtTxt_network_location_details_TBboth.getText().toString().trim());
    }
    /**
     * Sends the warranty choice as picked, Yes or No, with the typed electronic products fields.
     */
    private void setMapDataforElectronicProducts(){
        setCommonMapData();

        postParamsRegGrievance.put("typemodel",edtTxt_type_and_model_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("datepurchase",edtTxt_date_of_purchase_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("warranty",str_selected_spnr_Under_warranty_eProducts);
        postParamsRegGrievance.put("imeinoserialno",edtTxt_IMEI_or_Serial_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("servicetagNo",edtTxt_service_tag_num_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("nameadrssservicecetnr",edtTxt_name_address_service_center_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("elecpaidamount",edtTxt_amount_paid_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("jbshtwono",edtTxt_job_sheet_work_order_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("eleccomplntnumber",edtTxt_grievance_reference_number_eProducts.getText().toString().trim());
    }

    /**
     * JSON keys are case-sensitive, so Ordernumber, Datepurchase and the other capitalised keys
     * here are sent exactly as spelled.
     */
    private void setMapDataforECommerce(){
        setCommonMapData();

        postParamsRegGrievance.put("producttype",edtTxt_product_service_type_eCom.getText().toString().trim());
        postParamsRegGrievance.put("Ordernumber",edtTxt_order_number_eCom.getText().toString().trim());
        postParamsRegGrievance.put("Transectionid",edtTxt_transection_id_eCom.getText().toString().trim());
        postParamsRegGrievance.put("Datepurchase",edtTxt_date_of_transection_eCom.getText().toString().trim());
        postParamsRegGrievance.put("cmpregnumber",edtTxt_reg_mobile_email_eCom.getText().toString().trim());
        postParamsRegGrievance.put("referencenumber",edtTxt_grievance_reference_num_eCom.getText().toString().trim());
        postParamsRegGrievance.put("Amountpaid",edtTxt_amount_paid_eCom.getText().toString().trim());
    }

    /**
     * Four trimmed DTH and cable fields; only the first was required by the validator.
     */
    private void setMapDataforDTHandCable(){
        setCommonMapData();

        postParamsRegGrievance.put("dthcblcustomerid",edtTxt_customer_id_connection_num_dthCable.getText().toString().trim());
        postParamsRegGrievance.put("dthcblregisemailid",edtTxt_mob_num_email_dthCable.getText().toString().trim());
        postParamsRegGrievance.put("dthcblcmplnnmbr",edtTxt_grievance_reference_num_dthCable.getText().toString().trim());
        postParamsRegGrievance.put("dthcbllcoaddrss",edtTxt_address_of_LCO_dthCable.getText().toString().trim());
    }

    /**
     * Five trimmed automobile fields, all checked non-empty by the validator.
     */
    private void setMapDataforAutomobiles(){
        setCommonMapData();

        postParamsRegGrievance.put("automblemodelNo",edtTxt_model_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("autombleVehiclenoApplicationno",edtTxt_vehicle_application_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("autombleChassisNumber",edtTxt_chasis_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("autombleEngineNumber",edtTxt_engine_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("automblenameAddressofDealerServiceCenter",edtTxt_name_dealer_service_center_automobiles.getText().toString().trim());
    }

    /**
     * The date of service comes from the shared date dialog and may have been set from another
     * section's date field.
     */
    private void setMapDataforAgencyServices(){
        setCommonMapData();

        postParamsRegGrievance.put("agncysrvepymnt",edtTxt_mode_of_payment_aServices.getText().toString().trim());
        postParamsRegGrievance.put("agncysrvceregnmbr",edtTxt_consumer_reg_num_aServices.getText().toString().trim());
        postParamsRegGrievance.put("agncysrvceaccnttype",str_selected_spnr_account_type_aServices.trim());
        postParamsRegGrievance.put("agncysrvcetakn",edtTxt_type_of_service_taken_aServices.getText().toString().trim());
        postParamsRegGrievance.put("agncysrvcedatetakn",edtTxt_date_of_service_taken_aServices.getText().toString().trim());
    }

    /**
     * Eight life insurance values, with the holder choice taken from the spinner field rather than
     * a text box.
     */
    private void setMapDataforLifeInsurance(){
        setCommonMapData();

        postParamsRegGrievance.put("lifegenpolcynmbr",edtTxt_policy_number_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenameplan",edtTxt_name_of_plan_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenpreamnt",edtTxt_premium_amount_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegentenreplan",edtTxt_tenure_of_InsurancePlan_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenprchseplan",edtTxt_date_of_purchase_plan_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenclmnmbr",edtTxt_claim_number_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenplcyname",str_selected_spnr_ploicy_holder_name_lifeInsurance.trim());
        postParamsRegGrievance.put("lifensmeaddrss",edtTxt_name_address_branch_lifeInsurance.getText().toString().trim());
    }

    /**
     * The booking date, like every date field, comes from the shared date dialog.
     */
    private void setMapDataforLPGandPNGpetroleum(){
        setCommonMapData();

        postParamsRegGrievance.put("lpgpetmobnmbr",edtTxt_reg_mob_num_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetid",edtTxt_lpg_id_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetaddrss",edtTxt_name_gas_agency_pump_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetbookingdate",edtTxt_date_of_booking_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetnmbrbooking",edtTxt_num_of_bookings_petroleum.getText().toString().trim());
    }

    /**
     * Four credit card fields; the reference number may be empty.
     */
    private void setMapDataforBankingCreditCard(){
        setCommonMapData();

        postParamsRegGrievance.put("fourcreditcard",edtTxt_last_four_digit_bankingCC.getText().toString().trim());
        postParamsRegGrievance.put("cardcustomerid",edtTxt_customer_id_bankingCC.getText().toString().trim());
        postParamsRegGrievance.put("cardregisemailid",edtTxt_mobile_or_email_bankingCC.getText().toString().trim());
        postParamsRegGrievance.put("cardcmplnnmbr",edtTxt_grievance_reference_num_bankingCC.getText().toString().trim());
    }

    /**
     * The payment mode comes from the ECS or Cheque spinner, the rest from the text boxes.
     */
    private void setMapDataforBankingLoans(){
        setCommonMapData();

        postParamsRegGrievance.put("typeofloan",edtTxt_types_of_loan_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("loanaccntnmbr",edtTxt_loan_ac_num_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("loanregisemailid",edtTxt_mobile_or_email_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("tenureamount",edtTxt_amount_and_tenures_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("cardpymntmode",str_selected_spnr_mode_of_payment_bankingLoans.trim());
        postParamsRegGrievance.put("loancmplnnmbr",edtTxt_grievance_reference_num_bankingLoans.getText().toString().trim());
    }

    /**
     * Five banking fields, of which only type of account and customer id were required.
     */
    private void setMapDataforBankingRestAllCategories(){
        setCommonMapData();

        postParamsRegGrievance.put("typeofaccount",edtTxt_type_of_ac_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("restregisemailid",edtTxt_mobile_or_email_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("restcustomerid",edtTxt_customer_id_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("bankbranch",edtTxt_bank_branch_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("restcmplnnmbr",edtTxt_grievance_reference_num_bankingRAC.getText().toString().trim());
    }

    /**
     * nbfcTenure is also written by the deposit setter, but only one section's setter runs per
     * submit.
     */
    private void setMapDataforNBFCloans(){
        setCommonMapData();

        postParamsRegGrievance.put("nbfcLoanAcNo",edtTxt_loan_acc_app_num_nbfc_loan.getText().toString().trim());
        postParamsRegGrievance.put("nbfcLoanAmount",edtTxt_loan_amount_nbfc_loan.getText().toString().trim());
        postParamsRegGrievance.put("nbfcEmiMode",str_selected_spnr_EMI_mode_nbfc_loans.trim());
        postParamsRegGrievance.put("nbfcTenure",edtTxt_tenure_nbfc_loan.getText().toString().trim());
    }

    /**
     * Four deposit fields, all required by the validator before this runs.
     */
    private void setMapDataforNBFCcompanyDeposit(){
        setCommonMapData();

        postParamsRegGrievance.put("nbfcDateDepositTaken",edtTxt_date_of_taken_deposit_nbfc.getText().toString().trim());
        postParamsRegGrievance.put("nbfcDepositFdNumber",edtTxt_deposit_fd_number_nbfc.getText().toString().trim());
        postParamsRegGrievance.put("nbfcMaturityAmount",edtTxt_maturity_amount_nbfc.getText().toString().trim());
        postParamsRegGrievance.put("nbfcTenure",edtTxt_tenure_nbfc.getText().toString().trim());
    }

    /**
     * Only the two petrol pump fields are added to the common ones.
     */
    private void setMapDataforPetroleumPetrolAndCng(){
        setCommonMapData();

        postParamsRegGrievance.put("PetrolPumpName",edtTxt_name_petrol_pump_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("AddressPetrolPump",edtTxt_addres_petrol_pump_petroleum.getText().toString().trim());
    }

    /**
     * Four food fields, keyed with the fd prefix.
     */
    private void setMapDataforFood(){
        setCommonMapData();

        postParamsRegGrievance.put("fdDateDeliveryPurchase",edtTxt_date_of_delvry_prchs_food.getText().toString().trim());
        postParamsRegGrievance.put("fdAmountPaid",edtTxt_amount_paid_food.getText().toString().trim());
        postParamsRegGrievance.put("fdHotelRetailOutletFboName",edtTxt_hotel_retail_fbo_food.getText().toString().trim());
        postParamsRegGrievance.put("fdFssaiLicenseNo",edtTxt_fssai_num_food.getText().toString().trim());
    }

    /**
     * Three PDS fields, keyed with the pds prefix.
     */
    private void setMapDataforPublicDistributionSystem(){
        setCommonMapData();

        postParamsRegGrievance.put("pdsRationCardNo",edtTxt_ration_card_num_PDS.getText().toString().trim());
        postParamsRegGrievance.put("pdsFairPriceShopNo",edtTxt_fair_price_shop_num_PDS.getText().toString().trim());
        postParamsRegGrievance.put("pdsAddressofFps",edtTxt_address_of_FPS_PDS.getText().toString().trim());
    }

    /**
     * Four courier fields, keyed with the CourierCa prefix.
     */
    private void setMapDataforCourierAndCargo(){
        setCommonMapData();

        postParamsRegGrievance.put("CourierCaConsignmentNo",edtTxt_consignment_num_CAC.getText().toString().trim());
        postParamsRegGrievance.put("CourierCaBookingDate",edtTxt_booking_date_CAC.getText().toString().trim());
        postParamsRegGrievance.put("CourierCaAmountPaid",edtTxt_amount_paid_CAC.getText().toString().trim());
        postParamsRegGrievance.put("CourierCaDestination",edtTxt_destination_CAC.getText().toString().trim());
    }
    /**
     * Sends the three values its validator has just read: grievancetype, TypeofMedia and
     * addressgama.
     */
    private void setMapDataForMisleadingAdvertisement(){
        setCommonMapData();
        postParamsRegGrievance.put("grievancetype",str_G_type);
        postParamsRegGrievance.put("TypeofMedia",strTypeOfMedia);
        postParamsRegGrievance.put("addressgama",str_Addresss);
    }

    // Starts a fresh parameter map with the fields shared by every complaint category
    private void setCommonMapData(){
        // A new map on every call is what keeps one submit's section keys out of the next.
        postParamsRegGrievance = new HashMap<>();

        postParamsRegGrievance.put("authkey","YOUR_AUTH_KEY");
        postParamsRegGrievance.put("number",_contact);
        postParamsRegGrievance.put("userid",_uid);
        postParamsRegGrievance.put("email",_email);
        postParamsRegGrievance.put("type",str_selected_spnr_complaint_type);
        // state, city, industry and category carry looked-up ids, while type and fop carry display
        // text.
        postParamsRegGrievance.put("state", stateIdforGettingListOfCities);
        postParamsRegGrievance.put("city", str_city_id);
        postParamsRegGrievance.put("industry",industryIdforGettingListOfCategory);
        postParamsRegGrievance.put("category",CategoryIdforGettingListOfCompany);
        // converganceid is empty for "Other"; the typed name travels in nonconvergence instead.
        postParamsRegGrievance.put("converganceid",str_selected_spnr_company_id);
        postParamsRegGrievance.put("firstname",_first_name);
        postParamsRegGrievance.put("lastname",_last_name);
        postParamsRegGrievance.put("convergencename",convergenceCompanyName);
        postParamsRegGrievance.put("nonconvergence",nonConvergenceCompanyName);
        postParamsRegGrievance.put("fop",str_selected_spnr_natureOfComplaint);
        // productvalue carries the mapped token, for example "1000-10000", not the spinner label.
        postParamsRegGrievance.put("productvalue",str_product_value);
        postParamsRegGrievance.put("dealerdetails",str_dealer_details);
        postParamsRegGrievance.put("complaintDetails", str_complaint_details);
        postParamsRegGrievance.put("subcategory", strSubCategory);
    }

    //---------------------------------------//

    @Override
    public void onProgress(int progress) {
    }

    /**
     * Neither progress callback changes the screen; the dialog only marks the start and end of
     * each upload.
     */
    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {
    }

    /**
     * An upload failure closes the dialog and says so.
     */
    @Override
    public void onError(Exception exception) {
        // The chain stops here, so later slots are not uploaded after a failed pdf or doc upload.
        pDialog.dismiss();
        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "pdf or doc uploading failed");
    }

    /**
     * Runs when a pdf or doc upload finishes: clears the finished slot's label, moves the shared
     * upload fields to the next filled slot, and starts that upload or shows the final success
     * dialog. After document1 with slot two holding a .png, documentNumber becomes document2 and
     * SendRequesttoUploadImage2 runs; with slot two empty, it stays document1 and the dialog
     * shows.
     */
    @Override
    public void onCompleted(int serverResponseCode, byte[] serverResponseBody) {
        pDialog.dismiss();
        // The success toast appears for every completion, whatever serverResponseCode holds.
        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this,"SUCCESS, File Uploaded Successfully");

        // documentNumber names the file that just finished: its label is cleared, and the next
        // file still pending is uploaded next, otherwise success is reported
        String finished = documentNumber;
        // Each branch moves on only from its own slot, so a finished document3 never changes
        // documentNumber.
        if (finished.equalsIgnoreCase("document1")) {
            tv_file_OneRG.setText("");
            // The document number tells the upload which of the attachment slots this file fills.
            if (!tv_file_twoRG.getText().toString().trim().equalsIgnoreCase("")) {
                documentNumber = "document2".trim();
                real_path_doc_file = real_path_doc_file2;
                displayNameFile = displayNameFile2;
            }
        } else if (finished.equalsIgnoreCase("document2")) {
            tv_file_twoRG.setText("");
            if (!tv_file_threeRG.getText().toString().trim().equalsIgnoreCase("")) {
                documentNumber = "document3".trim();
                real_path_doc_file = real_path_doc_file3;
                displayNameFile = displayNameFile3;
            }
        } else {
            tv_file_threeRG.setText("");
        }

        // documentNumber differs from the finished slot only when a next slot was found above.
        if(!documentNumber.equalsIgnoreCase(finished)){
        if (config.isNetworkConnected()) {
            pDialog.setMessage("Uploading...");
            pDialog.show();
            // The choice of upload depends only on the next file's extension, compared without
            // regard to case. An extension in neither list starts no upload, even though the
            // progress dialog has already been shown.
            String res_EXT = documentNumber.equalsIgnoreCase("document2") ? file_extention2 : file_extention3;

            // Images pick the upload method by slot; pdf and doc share
            // SendRequestToUploadPdfOrDoc, which reads the shared fields set above.
            if (res_EXT.equalsIgnoreCase(".jpg") || res_EXT.equalsIgnoreCase(".jpeg") || res_EXT.equalsIgnoreCase(".png")) {
                if (documentNumber.equalsIgnoreCase("document2")) {
                    SendRequesttoUploadImage2();
                } else {
                    SendRequesttoUploadImage3();
                }
            }

            if (res_EXT.equalsIgnoreCase(".pdf") || res_EXT.equalsIgnoreCase(".doc") || res_EXT.equalsIgnoreCase(".docx")) {
                SendRequestToUploadPdfOrDoc();
            }
        } else{
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this,"Connection failure, check Internet connectivity");
        }
        }else {

            if (!isFinishing()) {
                config.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
            }
        }
    }

    /**
     * The upload receiver is registered here and unregistered in onPause, so it is active only
     * between the two.
     */
    @Override
    protected void onResume() {
        super.onResume();
        uploadReceiver.register(this);
    }

    /**
     * Unregistering here pairs with the registration in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        uploadReceiver.unregister(this);
    }

    /**
     * A cancelled upload changes nothing on screen, and the progress dialog is left as it is.
     */
    @Override
    public void onCancelled() {

    }
}
