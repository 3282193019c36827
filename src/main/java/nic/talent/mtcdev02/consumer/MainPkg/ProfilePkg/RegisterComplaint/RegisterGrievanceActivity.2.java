package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.talent.mtcdev02.consumer.R;

/**
 * Complaint form screen. One view section exists per sector, and the class also acts as the
 * delegate that receives upload callbacks from SingleUploadBroadcastReceiver.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {
    /**
     * Extras from the launching intent. griv_status is read from here during init().
     */
    Bundle bndl;
    private Button btn_register_greivance;
    private Config config;
    /**
     * Date inputs. init() makes all of these non-typeable.
     */
    private EditText edtTxt_date_of_transection_eCom, edtTxt_date_of_purchase_eProducts, edtTxt_date_of_service_taken_aServices,
            edtTxt_date_of_purchase_plan_lifeInsurance, edtTxt_date_of_booking_petroleum,
            edtTxt_date_of_taken_deposit_nbfc, edtTxt_date_of_delvry_prchs_food, edtTxt_booking_date_CAC;
    /**
     * Free-text inputs, named by the sector they belong to (eCom, eProducts, TBboth, dthCable,
     * bankingCC, bankingRAC, nbfc, food, PDS, CAC and so on).
     */
    private EditText edtTxt_nameOrEmailOrAddress, edtTxt_complaintDetails, edtTxt_OtherCompanyName,
            edtTxt_product_service_type_eCom, edtTxt_order_number_eCom, edtTxt_transection_id_eCom,
            edtTxt_reg_mobile_email_eCom, edtTxt_grievance_reference_num_eCom,
            edtTxt_amount_paid_eCom, edtTxt_type_and_model_eProducts,
            edtTxt_amount_paid_eProducts, edtTxt_IMEI_or_Serial_eProducts, edtTxt_service_tag_num_eProducts,
            edtTxt_name_address_service_center_eProducts, edtTxt_job_sheet_work_order_eProducts,
            edtTxt_grievance_reference_number_eProducts, edtTxt_mobile_landline_num_TBboth,
            edtTxt_connection_id_TBboth, edtTxt_grievance_reference_num_TBboth, edtTxt_amount_deducted_TBboth,
            edtTxt_network_location_details_TBboth, edtTxt_customer_id_connection_num_dthCable,
            edtTxt_mob_num_email_dthCable, edtTxt_grievance_reference_num_dthCable, edtTxt_address_of_LCO_dthCable,
            edtTxt_model_num_automobiles, edtTxt_chasis_num_automobiles,
            edtTxt_engine_num_automobiles, edtTxt_name_dealer_service_center_automobiles,
            edtTxt_mode_of_payment_aServices, edtTxt_consumer_reg_num_aServices,
            edtTxt_policy_number_lifeInsurance,
            edtTxt_name_of_plan_lifeInsurance, edtTxt_premium_amount_lifeInsurance,
            edtTxt_tenure_of_InsurancePlan_lifeInsurance,
            edtTxt_claim_number_lifeInsurance, edtTxt_name_address_branch_lifeInsurance,
            edtTxt_reg_mob_num_petroleum, edtTxt_lpg_id_petroleum, edtTxt_name_gas_agency_pump_petroleum,
            edtTxt_num_of_bookings_petroleum, edtTxt_last_four_digit_bankingCC,
            edtTxt_customer_id_bankingCC, edtTxt_mobile_or_email_bankingCC, edtTxt_grievance_reference_num_bankingCC,
            edtTxt_customer_id_bankingRAC, edtTxt_mobile_or_email_bankingRAC,
            edtTxt_bank_branch_bankingRAC, edtTxt_grievance_reference_num_bankingRAC,
            edtTxt_loan_ac_num_bankingLoans, edtTxt_mobile_or_email_bankingLoans,
            edtTxt_amount_and_tenures_bankingLoans, edtTxt_grievance_reference_num_bankingLoans,
            edtTxt_loan_acc_app_num_nbfc_loan, edtTxt_loan_amount_nbfc_loan, edtTxt_tenure_nbfc_loan,
            edtTxt_deposit_fd_number_nbfc, edtTxt_maturity_amount_nbfc,
            edtTxt_tenure_nbfc, edtTxt_name_petrol_pump_petroleum, edtTxt_addres_petrol_pump_petroleum,
            edtTxt_amount_paid_food, edtTxt_hotel_retail_fbo_food,
            edtTxt_fssai_num_food, edtTxt_ration_card_num_PDS, edtTxt_fair_price_shop_num_PDS,
            edtTxt_address_of_FPS_PDS, edtTxt_consignment_num_CAC,
            edtTxt_amount_paid_CAC, edtTxt_destination_CAC;
    /**
     * Loaded once in init() from R.anim.slide_up and R.anim.slide_down for the collapsible
     * question panel.
     */
    private Animation animSlideUp, animSlideDown;

    /**
     * Wires up the whole screen in a fixed order. Config must exist before the endpoint URLs are
     * built, and the progress dialog must exist before the network check, because the connected
     * branch shows it straight away.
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
        // Each createFromAsset call loads the font file again, here and for the details box and
        // the register button.
        edtTxt_nameOrEmailOrAddress.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        edtTxt_complaintDetails = (EditText) findViewById(R.id.edtTxt_complaintDetails);
        edtTxt_complaintDetails.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        // Text box for a company name typed in by hand, kept apart from the company spinner.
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

        // The warranty question is a spinner even though it sits among the electronic-product text
        // fields.
        spnr_Under_warranty_eProducts = (Spinner) findViewById(R.id.spnr_Under_warranty_eProducts);

        edtTxt_mobile_landline_num_TBboth = (EditText) findViewById(R.id.edtTxt_mobile_landline_num_TBboth);
        edtTxt_connection_id_TBboth = (EditText) findViewById(R.id.edtTxt_connection_id_TBboth);
        edtTxt_grievance_reference_num_TBboth = (EditText) findViewById(R.id.edtTxt_grievance_reference_num_TBboth);
        edtTxt_amount_deducted_TBboth = (EditText) findViewById(R.id.edtTxt_amount_deducted_TBboth);
        edtTxt_network_location_details_TBboth = (EditText) findViewById(R.id.edtTxt_network_location_details_TBboth);
        // Connection type for the telecom and broadband section is chosen from a list, not typed.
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
        // The animations are loaded with the application context, so they do not hold a reference
        // to this activity.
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
        // File uploads go through api_file_upload_prefix, while every other endpoint below uses
        // api_prefix.
        api_upload_doc_pdf_jpg = config.api_file_upload_prefix + "upload-file.php";
        api_States = config.api_prefix + "state.php";
        api_Cities = config.api_prefix + "city.php";
        api_Industry = config.api_prefix + "sector.php";
        api_Category = config.api_prefix + "category.php";
        api_Company = config.api_prefix + "company.php";
        api_NatureOfComplaint = config.api_prefix + "fop-category.php";
        api_RegGrievance = config.api_prefix + "complaint-register.php";
        // There are two register endpoints, one for a complaint without attachments and one for a
        // complaint with files.
        api_REgGrievance_Withfile = config.api_prefix + "complaint-register-file.php";
        //get extra data from prev. class
        bndl = getIntent().getExtras();

        // griv_status picks the heading: "0" for a grievance, "1" for a misleading advertisement,
        // "2" for an E-DAAKHIL complaint. Any other value leaves the heading as the layout set it.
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
        // Name fields default to an empty string, but email, contact and uid default to the
        // literal text "Not defined". A missing uid is therefore a non-empty string, not "".
        _user_name = prefs.getString("pref_user_name", "");
        _first_name = prefs.getString("pref_first_name", "");
        _last_name = prefs.getString("pref_last_name", "");
        _email = prefs.getString("pref_email", "Not defined");
        _contact = prefs.getString("pref__contactNumber", "Not defined");
        _uid = prefs.getString("pref_uid", "Not defined");

        /***** Get Permission for Storage *****/
        verifyStoragePermissions(this);

        // Complaint type and product value lists are filled before any network call, so they are
        // available even while the state list loads.
        mcustomSpinnerComplaintType();
        mcustomSpinnerProductValue();
        //Progress Dialog
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keeps a tap outside the dialog from dismissing it while a request is in flight.
        pDialog.setCanceledOnTouchOutside(false);
        //check network availability
        if (config.isNetworkConnected()) {
            pDialog.setMessage("Fetching data...");
            pDialog.show();
            // Only the state list is requested here, and the "Fetching data..." dialog stays up
            // while it loads.
            makeRequestStates();
        } else {
            CustomToastClass.mCustomToastMessage(this, "Connection failure, check Internet connectivity");
            finish();
        }
        //Click Listener
        btn_register_greivance.setOnClickListener(this);
        linearlayout_show_qus.setOnClickListener(this);
        //DatePickers
        edtTxt_date_of_transection_eCom.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_purchase_eProducts.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_service_taken_aServices.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_purchase_plan_lifeInsurance.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_booking_petroleum.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_taken_deposit_nbfc.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_delvry_prchs_food.setInputType(InputType.TYPE_NULL);
        edtTxt_booking_date_CAC.setInputType(InputType.TYPE_NULL);

        // Every date field calls the same setDate() with no argument, so nothing in the call says
        // which field was tapped.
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

}
