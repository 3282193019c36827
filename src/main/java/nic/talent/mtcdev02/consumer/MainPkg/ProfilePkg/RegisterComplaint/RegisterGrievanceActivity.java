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

/**
 * Screen for registering a grievance. It handles its own view clicks and receives upload callbacks
 * through SingleUploadBroadcastReceiver.Delegate.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements
        View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    private Animation animSlideDown, animSlideUp;
    private String str_Addresss, str_selected_spnr_EMI_mode_nbfc_loans;
    private LinearLayout linearlayout_show_qus, linearLayout_down;
    private TextView txtVw_griv_status;
    private Button btn_register_greivance;
    private ArrayList<String> arrList_Industry, arrList_NatureOfComplaint, arrList_advertisement, arrList_categoryName,
            arrList_cityName, arrList_companyName, arrList_stateName;

    private LinearLayout ll_automobiles, ll_courier_and_cargo, ll_agency_services, ll_electronic_products,
            ll_nbfc_cmpny_deposit, ll_banking_credit_card, ll_banking_loans, ll_banking_rest_all_categories,
            ll_broadband_and_telecom_both, ll_dth_and_cable, ll_e_commerce, ll_food, ll_life_insurance,
            ll_nbfc_loan, ll_petroleum_lpg_and_png, ll_petroleum_petrol_and_cng, ll_public_distribution_system,
            ll_misleading_advertisement;

    private Spinner spnr_complaint_type, spnr_grievance_category, spnr_grievance_industry, spnr_grievance_company,
            spnr_advertisement, spnr_nature_of_complaint, spnr_grievance_state, spnr_grievance_purchase_city,
            sp_methodlgy, spnr_product_value, spnr_Under_warranty_eProducts, spnr_connection_type_TBboth, spnr_account_type_aServices,
            spnr_ploicy_holder_name_lifeInsurance, spnr_mode_of_payment_bankingLoans;
    /**
     * Spinner selections and looked-up ids start empty rather than null, so string calls on them
     * work before the user has picked anything.
     */
    private String str_selected_spnr_category = "", str_selected_spnr_product_value = "", str_product_value = "",
            getIndustryId = "", getCategoryId = "", getCompanyId = "", str_selected_spnr_company = "",
            str_selected_spnr_advertisement = "", str_selected_spnr_complaint_type = "", str_selected_spnr_city = ""
            , str_selected_spnr_state = "";
    private TextView tv_file_OneRG, tv_file_twoRG, tv_file_threeRG;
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
    LinearLayout lin_sub_category;
    private EditText edtTxt_nameOrEmailOrAddress, edtTxt_complaintDetails, edtTxt_OtherCompanyName;
    private TextView txtVw_char_count;
    private boolean filesAvialable = false;
    /**
     * Paths and display names start as empty strings. The file_extention1, file_extention2 and
     * file_extention3 fields have no initializer and stay null until they are assigned.
     */
    private String _status_description_with_docket_number = "", filePath = "", displayNameFile = "", displayNameFile1 = "",
            displayNameFile2 = "", displayNameFile3 = "", real_path_doc_file = "", real_path_doc_file1 = "", real_path_doc_file2 = "",
            real_path_doc_file3 = "", file_extention1, api_upload_doc_pdf_jpg = "", _docketNumber = "", file_extention2, file_extention3;
    private File myFile1, myFile2, myFile3;
    private Config config;
    private double file1size_Byte, file1size_MB;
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
    private String industryIdforGettingListOfCategory = "";
    private String CategoryIdforGettingListOfCompany = "";
    // Contains a list of Data extracted from the response of getting categories
    private List<SetDataCategory> mDataListCategory = new ArrayList<>();
    private String api_Category = "";
    private String stateIdforGettingListOfCategory = "";
    private String convergenceCompanyName = "";
    private String nonConvergenceCompanyName = "";
    private String griv_status = "";
    private String str_selected_spnr_industry = "";
    private List<SetDataIndustry> mDataListIndustry = new ArrayList<>();
    DatePickerDialog picker;
    private String str_selected_spnr_natureOfComplaint = "";
    private List<SetDataNatureOfcomplaint> mDataListNatureOfComplaint = new ArrayList<>();
    private String api_NatureOfComplaint = "";
    private String api_Cities = "";
    private String api_RegGrievance = "";
    private String api_REgGrievance_Withfile = "";
    private String api_States = "";
    private String documentNumber = "";

    private long mLastClickTime = 0;

    /**
     * Request code that identifies the result of the photo pick.
     */
    private int PICK_PHOTO = 1958;
    private String str_mis = "";
    private String str_G_type = "";


    private String stateIdforGettingListOfCities;
    private Cursor cursor = null;
    private String str_selected_spnr_company_id = "";
    private ProgressDialog pDialog;
    private String _user_name = "", _email = "", _contact = "", _uid = "", str_dealer_details = "",
            str_complaint_details = "";
    private String _first_name = "", _last_name = "";

    private String gamaMisleading = "";
    private String grievancetype = "";
    private String addressgama = "";

    Bundle bndl;
    private String str_city_id = "";
    private String TypeofMedia = "";

    private String strTypeOfMedia = "";

    private String strSubCategory = "";

    private String str_selected_spnr_Under_warranty_eProducts = "";
    private String str_selected_spnr_connection_type_TBboth = "";
    private String str_selected_spnr_account_type_aServices = "";
    private String str_selected_spnr_ploicy_holder_name_lifeInsurance = "";
    private String str_selected_spnr_mode_of_payment_bankingLoans = "";

    /**
     * Request code passed with a storage permission request, so the result can be matched to it.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Permissions asked for in that request.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Spinner spnr_emi_mode_nbfc_loan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The transition is set while the activity starts, so the enter and exit animations apply
        // to opening this screen.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_register_grievance);
        // Window.setStatusBarColor() exists only from API 21. The color also takes effect only
        // once the window draws the system bar backgrounds, so the flag is added first.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = RegisterGrievanceActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView textview = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textview.setLayoutParams(layoutparams);
            textview.setText("Register Grievance");
            textview.setGravity(Gravity.LEFT);
            textview.setTextColor(getResources().getColor(R.color.white));
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Setting only DISPLAY_SHOW_CUSTOM also turns off the default title, so the TextView
            // above becomes the only title shown.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(textview);
        }
        // This must stay after setDisplayOptions(), because that call replaces every display
        // option with DISPLAY_SHOW_CUSTOM alone. Called earlier, the up arrow would be cleared
        // again.
        actionBar.setDisplayHomeAsUpEnabled(true);

        init();

        // The listener field is a final field initializer, so it already exists here even though
        // it is declared below onCreate. edtTxt_complaintDetails has no initializer, though, so
        // init() has to assign it before this line or the call throws NullPointerException.
        edtTxt_complaintDetails.addTextChangedListener(mTextEditorWatcher);

    }

    /**
     * Rewrites the remaining-character label each time the complaint text changes. The before and
     * after callbacks are not needed, so they are left empty.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter assumes a 2000-character budget. For example, 150 typed characters show
            // "Character Left - 1850". It is recomputed on every change, so pasting or deleting
            // text updates it the same way as typing.
            txtVw_char_count.setText("Character Left - " + String.valueOf(2000 - s.length()));
        }

        public void afterTextChanged(Editable s) {
        }
    };
}
