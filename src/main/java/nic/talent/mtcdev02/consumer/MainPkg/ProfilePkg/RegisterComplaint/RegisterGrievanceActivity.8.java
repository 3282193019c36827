package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.snackbar.Snackbar;
import java.util.Map;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.talent.mtcdev02.consumer.R;

/**
 * Screen for registering a grievance. Each category has its own validator that checks its required
 * fields, fills postParamsRegGrievance and sends the request. The class also listens for clicks
 * and acts as the delegate of SingleUploadBroadcastReceiver.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener,
SingleUploadBroadcastReceiver.Delegate {
    /**
     * Must be created before any validator passes, because CallRegisterGrievanceRequest calls
     * setMessage and show on it without a null check.
     */
    private ProgressDialog pDialog;

    /**
     * The first categories anchor their Snackbars to these section layouts. The later categories,
     * from NBFC loans on, anchor to btn_register_greivance instead.
     */
    private LinearLayout ll_broadband_and_telecom_both, ll_electronic_products,
            ll_dth_and_cable, ll_automobiles, ll_agency_services, ll_life_insurance,
            ll_petroleum_lpg_and_png, ll_banking_credit_card, ll_banking_loans, ll_banking_rest_all_categories;

    private EditText edtTxt_IMEI_or_Serial_eProducts, edtTxt_addres_petrol_pump_petroleum,
            edtTxt_address_of_FPS_PDS, edtTxt_amount_and_tenures_bankingLoans, edtTxt_amount_deducted_TBboth,
            edtTxt_amount_paid_CAC, edtTxt_amount_paid_food, edtTxt_booking_date_CAC,
            edtTxt_chasis_num_automobiles, edtTxt_connection_id_TBboth, edtTxt_consignment_num_CAC,
            edtTxt_consumer_reg_num_aServices, edtTxt_customer_id_bankingCC, edtTxt_customer_id_bankingRAC,
            edtTxt_customer_id_connection_num_dthCable, edtTxt_date_of_delvry_prchs_food,
            edtTxt_date_of_purchase_eProducts, edtTxt_date_of_taken_deposit_nbfc, edtTxt_deposit_fd_number_nbfc,
            edtTxt_destination_CAC, edtTxt_engine_num_automobiles, edtTxt_fair_price_shop_num_PDS,
            edtTxt_fssai_num_food, edtTxt_grievance_reference_num_TBboth, edtTxt_hotel_retail_fbo_food,
            edtTxt_last_four_digit_bankingCC, edtTxt_loan_ac_num_bankingLoans, edtTxt_loan_acc_app_num_nbfc_loan,
            edtTxt_loan_amount_nbfc_loan, edtTxt_lpg_id_petroleum, edtTxt_maturity_amount_nbfc,
            edtTxt_mobile_landline_num_TBboth, edtTxt_mobile_or_email_bankingCC, edtTxt_mode_of_payment_aServices,
            edtTxt_model_num_automobiles, edtTxt_name_dealer_service_center_automobiles,
            edtTxt_name_gas_agency_pump_petroleum, edtTxt_name_petrol_pump_petroleum,
            edtTxt_network_location_details_TBboth, edtTxt_policy_number_lifeInsurance,
            edtTxt_ration_card_num_PDS, edtTxt_tenure_nbfc, edtTxt_tenure_nbfc_loan,
            edtTxt_type_and_model_eProducts, edtTxt_type_of_ac_bankingRAC, edtTxt_type_of_service_taken_aServices,
            edtTxt_types_of_loan_bankingLoans, edtTxt_vehicle_application_num_automobiles;

    private Button btn_register_greivance;
    /**
     * Filled only by setValidationForMisleadingAdvertisement from the radio group, the media
     * spinner and the address box. str_Addresss stays null until that method runs.
     */
    private String str_G_type = "", strTypeOfMedia = "", str_Addresss;
    /**
     * Spinner selections start as "". The validators treat a value that is blank after trim as
     * "nothing selected".
     */
    private String str_selected_spnr_Under_warranty_eProducts = "", str_selected_spnr_connection_type_TBboth = "",
            str_selected_spnr_account_type_aServices = "", str_selected_spnr_mode_of_payment_bankingLoans = "";
    /**
     * Unlike the other spinner selections this one has no initial value, so it is null until
     * assigned. It must be set before setValidationForNBFCloans calls trim on it.
     */
    private String str_selected_spnr_EMI_mode_nbfc_loans;
    /**
     * Must be non-null by the time any setMapData method puts into it. It holds the request body
     * for the next CallRegisterGrievanceRequest.
     */
    private Map<String, String> postParamsRegGrievance;


    /**
     * Every validator follows the same pattern. Fields are checked in a fixed order and only the
     * first empty one is reported, as a single long Snackbar. The map is built and the request
     * sent only when every check passes, so a failed check never sends anything.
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
     * Only the number, connection ID and connection type are required. Amount deducted, the
     * reference number and the network location are optional and are still sent, possibly as empty
     * strings.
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
     * Customer ID or connection number is the only required field for DTH and cable.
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
     * Policy number is the only required field for life insurance.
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
     * All four loan fields are required, including the EMI mode spinner value, which must be
     * non-null here.
     */
    private void setValidationForNBFCloans() {
        if (edtTxt_loan_acc_app_num_nbfc_loan.getText().toString().trim().equalsIgnoreCase("")) {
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
     * Date, deposit or FD number, maturity amount and tenure are all required before a deposit
     * grievance is sent.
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
     * Both the pump name and its address are required.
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
     * Unlike the other categories, this one looks up its views by id on every call instead of
     * using fields. The values read are stored in fields, and the checks below run on those stored
     * values.
     */
    private void setValidationForMisleadingAdvertisement() {

        RadioGroup radio_group_G_type = findViewById(R.id.radioGroup1_G_type);
        Spinner spinner_type_of_media = findViewById(R.id.spinner_advertisementt);
        EditText edt_addresss = findViewById(R.id.edit_text_addresss);

        // Requires a checked radio button in radio_group_G_type. getCheckedRadioButtonId returns
        // -1 when none is checked.
        str_G_type = ((RadioButton) radio_group_G_type.findViewById(radio_group_G_type.getCheckedRadioButtonId())).getText().toString().trim();
        // The selected spinner item's text, trimmed, is what is checked for blank and kept as the
        // media type.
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
     * The only path that sends a grievance. Every validator calls it right after its setMapData
     * method, so the map is already filled. The progress dialog is shown before the request
     * starts, so it covers the whole request.
     */
    private void CallRegisterGrievanceRequest() {
        pDialog.setMessage("Processing...");
        pDialog.show();
        makeRequestRegisterGrievance();
    }

    /**
     * The common parameters go in first, then the telecom ones. Map.put replaces the value for an
     * existing key, so a key shared with the common set ends up with the telecom value.
     */
    private void setMapDataforTelecom() {
        setCommonMapData();

        postParamsRegGrievance.put("mobnolandno", edtTxt_mobile_landline_num_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("connectionid", edtTxt_connection_id_TBboth.getText().toString().trim());
        // The spinner value is sent as stored, without the trim applied to the EditText values.
        postParamsRegGrievance.put("contype", str_selected_spnr_connection_type_TBboth);
        // Not validated, so an empty box is sent as an empty string rather than left out.
        postParamsRegGrievance.put("amtdeducted", edtTxt_amount_deducted_TBboth.getText().toString().trim());
        // The request key is "complaintNumber", but its value comes from the grievance reference
        // number box.
        postParamsRegGrievance.put("complaintNumber", edtTxt_grievance_reference_num_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("nwlocation", edtTxt_network_location_details_TBboth.getText().toString().trim());
    }


}
