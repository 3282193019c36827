package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import java.util.HashMap;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;

/**
 * This screen collects complaint details for many categories. Each category sends the common
 * fields plus its own keys, and attached files are uploaded in sequence through the upload
 * receiver callbacks.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener,SingleUploadBroadcastReceiver.Delegate {

    private EditText edtTxt_IMEI_or_Serial_eProducts;
    private EditText edtTxt_addres_petrol_pump_petroleum;
    private EditText edtTxt_address_of_FPS_PDS;
    private EditText edtTxt_address_of_LCO_dthCable;
    private EditText edtTxt_amount_and_tenures_bankingLoans;
    private EditText edtTxt_amount_paid_CAC;
    private EditText edtTxt_amount_paid_eCom;
    private EditText edtTxt_amount_paid_eProducts;
    private EditText edtTxt_amount_paid_food;
    private EditText edtTxt_bank_branch_bankingRAC;
    private EditText edtTxt_booking_date_CAC;
    private EditText edtTxt_chasis_num_automobiles;
    private EditText edtTxt_claim_number_lifeInsurance;
    private EditText edtTxt_consumer_reg_num_aServices;
    private EditText edtTxt_customer_id_bankingCC;
    private EditText edtTxt_customer_id_bankingRAC;
    private EditText edtTxt_customer_id_connection_num_dthCable;
    private EditText edtTxt_date_of_booking_petroleum;
    private EditText edtTxt_date_of_delvry_prchs_food;
    private EditText edtTxt_date_of_purchase_eProducts;
    private EditText edtTxt_date_of_purchase_plan_lifeInsurance;
    private EditText edtTxt_date_of_service_taken_aServices;
    private EditText edtTxt_date_of_taken_deposit_nbfc;
    private EditText edtTxt_date_of_transection_eCom;
    private EditText edtTxt_deposit_fd_number_nbfc;
    private EditText edtTxt_destination_CAC;
    private EditText edtTxt_engine_num_automobiles;
    private EditText edtTxt_fair_price_shop_num_PDS;
    private EditText edtTxt_fssai_num_food;
    private EditText edtTxt_grievance_reference_num_bankingCC;
    private EditText edtTxt_grievance_reference_num_bankingLoans;
    private EditText edtTxt_grievance_reference_num_bankingRAC;
    private EditText edtTxt_grievance_reference_num_dthCable;
    private EditText edtTxt_grievance_reference_num_eCom;
    private EditText edtTxt_grievance_reference_number_eProducts;
    private EditText edtTxt_hotel_retail_fbo_food;
    private EditText edtTxt_job_sheet_work_order_eProducts;
    private EditText edtTxt_last_four_digit_bankingCC;
    private EditText edtTxt_loan_ac_num_bankingLoans;
    private EditText edtTxt_loan_acc_app_num_nbfc_loan;
    private EditText edtTxt_loan_amount_nbfc_loan;
    private EditText edtTxt_lpg_id_petroleum;
    private EditText edtTxt_maturity_amount_nbfc;
    private EditText edtTxt_mob_num_email_dthCable;
    private EditText edtTxt_mobile_or_email_bankingCC;
    private EditText edtTxt_mobile_or_email_bankingLoans;
    private EditText edtTxt_mobile_or_email_bankingRAC;
    private EditText edtTxt_mode_of_payment_aServices;
    private EditText edtTxt_model_num_automobiles;
    private EditText edtTxt_name_address_branch_lifeInsurance;
    private EditText edtTxt_name_address_service_center_eProducts;
    private EditText edtTxt_name_dealer_service_center_automobiles;
    private EditText edtTxt_name_gas_agency_pump_petroleum;
    private EditText edtTxt_name_of_plan_lifeInsurance;
    private EditText edtTxt_name_petrol_pump_petroleum;
    private EditText edtTxt_num_of_bookings_petroleum;
    private EditText edtTxt_order_number_eCom;
    private EditText edtTxt_policy_number_lifeInsurance;
    private EditText edtTxt_premium_amount_lifeInsurance;
    private EditText edtTxt_product_service_type_eCom;
    private EditText edtTxt_ration_card_num_PDS;
    private EditText edtTxt_reg_mob_num_petroleum;
    private EditText edtTxt_reg_mobile_email_eCom;
    private EditText edtTxt_service_tag_num_eProducts;
    private EditText edtTxt_tenure_nbfc;
    private EditText edtTxt_tenure_nbfc_loan;
    private EditText edtTxt_tenure_of_InsurancePlan_lifeInsurance;
    private EditText edtTxt_transection_id_eCom;
    private EditText edtTxt_type_and_model_eProducts;
    private EditText edtTxt_type_of_ac_bankingRAC;
    private EditText edtTxt_type_of_service_taken_aServices;
    private EditText edtTxt_types_of_loan_bankingLoans;
    private EditText edtTxt_vehicle_application_num_automobiles;

    private String str_selected_spnr_EMI_mode_nbfc_loans;
    /**
     * Spinner selections start as empty strings, so the .trim() calls in the mapping methods have
     * a value to work on before the user picks anything.
     */
    private String str_selected_spnr_Under_warranty_eProducts= "";
    private String str_selected_spnr_account_type_aServices="";
    private String str_selected_spnr_ploicy_holder_name_lifeInsurance="";
    private String str_selected_spnr_mode_of_payment_bankingLoans="";

    /*      **** maping   ****       */
    private Map<String, String> postParamsRegGrievance;
    private void setMapDataforElectronicProducts(){
        // This must run first because it replaces the whole map. Category keys added before this
        // call would be lost.
        setCommonMapData();

        // Trimming means input made only of spaces is sent as an empty string, not as whitespace.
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

    private void setMapDataforECommerce(){
        setCommonMapData();

        postParamsRegGrievance.put("producttype",edtTxt_product_service_type_eCom.getText().toString().trim());
        postParamsRegGrievance.put("Ordernumber",edtTxt_order_number_eCom.getText().toString().trim());
        postParamsRegGrievance.put("Transectionid",edtTxt_transection_id_eCom.getText().toString().trim());
        // Keys are case-sensitive in the HashMap. "Datepurchase" here and "datepurchase" for
        // electronic products are separate keys, so the exact spelling must be kept.
        postParamsRegGrievance.put("Datepurchase",edtTxt_date_of_transection_eCom.getText().toString().trim());
        postParamsRegGrievance.put("cmpregnumber",edtTxt_reg_mobile_email_eCom.getText().toString().trim());
        postParamsRegGrievance.put("referencenumber",edtTxt_grievance_reference_num_eCom.getText().toString().trim());
        postParamsRegGrievance.put("Amountpaid",edtTxt_amount_paid_eCom.getText().toString().trim());
    }

    private void setMapDataforDTHandCable(){
        setCommonMapData();

        postParamsRegGrievance.put("dthcblcustomerid",edtTxt_customer_id_connection_num_dthCable.getText().toString().trim());
        postParamsRegGrievance.put("dthcblregisemailid",edtTxt_mob_num_email_dthCable.getText().toString().trim());
        postParamsRegGrievance.put("dthcblcmplnnmbr",edtTxt_grievance_reference_num_dthCable.getText().toString().trim());
        postParamsRegGrievance.put("dthcbllcoaddrss",edtTxt_address_of_LCO_dthCable.getText().toString().trim());
    }

    private void setMapDataforAutomobiles(){
        setCommonMapData();

        postParamsRegGrievance.put("automblemodelNo",edtTxt_model_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("autombleVehiclenoApplicationno",edtTxt_vehicle_application_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("autombleChassisNumber",edtTxt_chasis_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("autombleEngineNumber",edtTxt_engine_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("automblenameAddressofDealerServiceCenter",edtTxt_name_dealer_service_center_automobiles.getText().toString().trim());
    }

    private void setMapDataforAgencyServices(){
        setCommonMapData();

        postParamsRegGrievance.put("agncysrvepymnt",edtTxt_mode_of_payment_aServices.getText().toString().trim());
        postParamsRegGrievance.put("agncysrvceregnmbr",edtTxt_consumer_reg_num_aServices.getText().toString().trim());
        // Spinner-backed values are stored as plain strings, so they are trimmed directly rather
        // than read from an EditText.
        postParamsRegGrievance.put("agncysrvceaccnttype",str_selected_spnr_account_type_aServices.trim());
        postParamsRegGrievance.put("agncysrvcetakn",edtTxt_type_of_service_taken_aServices.getText().toString().trim());
        postParamsRegGrievance.put("agncysrvcedatetakn",edtTxt_date_of_service_taken_aServices.getText().toString().trim());
    }

    private void setMapDataforLifeInsurance(){
        setCommonMapData();

        postParamsRegGrievance.put("lifegenpolcynmbr",edtTxt_policy_number_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenameplan",edtTxt_name_of_plan_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenpreamnt",edtTxt_premium_amount_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegentenreplan",edtTxt_tenure_of_InsurancePlan_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenprchseplan",edtTxt_date_of_purchase_plan_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenclmnmbr",edtTxt_claim_number_lifeInsurance.getText().toString().trim());
        // The policy-holder value comes from a spinner selection, not from a text field like the
        // other life insurance entries.
        postParamsRegGrievance.put("lifegenplcyname",str_selected_spnr_ploicy_holder_name_lifeInsurance.trim());
        postParamsRegGrievance.put("lifensmeaddrss",edtTxt_name_address_branch_lifeInsurance.getText().toString().trim());
    }

    private void setMapDataforLPGandPNGpetroleum(){
        setCommonMapData();

        postParamsRegGrievance.put("lpgpetmobnmbr",edtTxt_reg_mob_num_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetid",edtTxt_lpg_id_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetaddrss",edtTxt_name_gas_agency_pump_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetbookingdate",edtTxt_date_of_booking_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetnmbrbooking",edtTxt_num_of_bookings_petroleum.getText().toString().trim());
    }

    private void setMapDataforBankingCreditCard(){
        setCommonMapData();

        postParamsRegGrievance.put("fourcreditcard",edtTxt_last_four_digit_bankingCC.getText().toString().trim());
        postParamsRegGrievance.put("cardcustomerid",edtTxt_customer_id_bankingCC.getText().toString().trim());
        postParamsRegGrievance.put("cardregisemailid",edtTxt_mobile_or_email_bankingCC.getText().toString().trim());
        postParamsRegGrievance.put("cardcmplnnmbr",edtTxt_grievance_reference_num_bankingCC.getText().toString().trim());
    }

    private void setMapDataforBankingLoans(){
        setCommonMapData();

        postParamsRegGrievance.put("typeofloan",edtTxt_types_of_loan_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("loanaccntnmbr",edtTxt_loan_ac_num_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("loanregisemailid",edtTxt_mobile_or_email_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("tenureamount",edtTxt_amount_and_tenures_bankingLoans.getText().toString().trim());
        // The "card" prefix on this key is used for the loan payment mode. The server reads it by
        // this exact name.
        postParamsRegGrievance.put("cardpymntmode",str_selected_spnr_mode_of_payment_bankingLoans.trim());
        postParamsRegGrievance.put("loancmplnnmbr",edtTxt_grievance_reference_num_bankingLoans.getText().toString().trim());
    }

    private void setMapDataforBankingRestAllCategories(){
        setCommonMapData();

        postParamsRegGrievance.put("typeofaccount",edtTxt_type_of_ac_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("restregisemailid",edtTxt_mobile_or_email_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("restcustomerid",edtTxt_customer_id_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("bankbranch",edtTxt_bank_branch_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("restcmplnnmbr",edtTxt_grievance_reference_num_bankingRAC.getText().toString().trim());
    }

    private void setMapDataforNBFCloans(){
        setCommonMapData();

        postParamsRegGrievance.put("nbfcLoanAcNo",edtTxt_loan_acc_app_num_nbfc_loan.getText().toString().trim());
        postParamsRegGrievance.put("nbfcLoanAmount",edtTxt_loan_amount_nbfc_loan.getText().toString().trim());
        // The EMI mode comes from a spinner selection, like the other spinner-backed fields.
        postParamsRegGrievance.put("nbfcEmiMode",str_selected_spnr_EMI_mode_nbfc_loans.trim());
        postParamsRegGrievance.put("nbfcTenure",edtTxt_tenure_nbfc_loan.getText().toString().trim());
    }

    private void setMapDataforNBFCcompanyDeposit(){
        setCommonMapData();

        postParamsRegGrievance.put("nbfcDateDepositTaken",edtTxt_date_of_taken_deposit_nbfc.getText().toString().trim());
        postParamsRegGrievance.put("nbfcDepositFdNumber",edtTxt_deposit_fd_number_nbfc.getText().toString().trim());
        postParamsRegGrievance.put("nbfcMaturityAmount",edtTxt_maturity_amount_nbfc.getText().toString().trim());
        // NBFC loans also use "nbfcTenure". Both categories can share the key because the map is
        // rebuilt for each submission, so only one value is ever present.
        postParamsRegGrievance.put("nbfcTenure",edtTxt_tenure_nbfc.getText().toString().trim());
    }

    private void setMapDataforPetroleumPetrolAndCng(){
        setCommonMapData();

        postParamsRegGrievance.put("PetrolPumpName",edtTxt_name_petrol_pump_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("AddressPetrolPump",edtTxt_addres_petrol_pump_petroleum.getText().toString().trim());
    }

    private void setMapDataforFood(){
        setCommonMapData();

        postParamsRegGrievance.put("fdDateDeliveryPurchase",edtTxt_date_of_delvry_prchs_food.getText().toString().trim());
        postParamsRegGrievance.put("fdAmountPaid",edtTxt_amount_paid_food.getText().toString().trim());
        postParamsRegGrievance.put("fdHotelRetailOutletFboName",edtTxt_hotel_retail_fbo_food.getText().toString().trim());
        postParamsRegGrievance.put("fdFssaiLicenseNo",edtTxt_fssai_num_food.getText().toString().trim());
    }

    private void setMapDataforPublicDistributionSystem(){
        setCommonMapData();

        postParamsRegGrievance.put("pdsRationCardNo",edtTxt_ration_card_num_PDS.getText().toString().trim());
        postParamsRegGrievance.put("pdsFairPriceShopNo",edtTxt_fair_price_shop_num_PDS.getText().toString().trim());
        postParamsRegGrievance.put("pdsAddressofFps",edtTxt_address_of_FPS_PDS.getText().toString().trim());
    }

    private void setMapDataforCourierAndCargo(){
        setCommonMapData();

        postParamsRegGrievance.put("CourierCaConsignmentNo",edtTxt_consignment_num_CAC.getText().toString().trim());
        postParamsRegGrievance.put("CourierCaBookingDate",edtTxt_booking_date_CAC.getText().toString().trim());
        postParamsRegGrievance.put("CourierCaAmountPaid",edtTxt_amount_paid_CAC.getText().toString().trim());
        postParamsRegGrievance.put("CourierCaDestination",edtTxt_destination_CAC.getText().toString().trim());
    }
    private void setMapDataForMisleadingAdvertisement(){
        setCommonMapData();
        // Misleading advertisement sends its own grievance type, media type and address after the
        // common fields. These three keys are used only by this category.
        postParamsRegGrievance.put("grievancetype",str_G_type);
        postParamsRegGrievance.put("TypeofMedia",strTypeOfMedia);
        postParamsRegGrievance.put("addressgama",str_Addresss);
    }

    // Starts a fresh parameter map with the fields shared by every complaint category
    private void setCommonMapData(){
        // Creating a new map here, rather than adding to the old one, means keys set for a
        // previously chosen category never carry over into the next request. Every category method
        // therefore has to call this before its own puts, or its entries are wiped.
        postParamsRegGrievance = new HashMap<>();

        postParamsRegGrievance.put("authkey","YOUR_AUTH_KEY");
        postParamsRegGrievance.put("number",_contact);
        postParamsRegGrievance.put("userid",_uid);
        postParamsRegGrievance.put("email",_email);
        postParamsRegGrievance.put("type",str_selected_spnr_complaint_type);
        // State and city are sent as the ids chosen for the location lists, not as display names.
        postParamsRegGrievance.put("state", stateIdforGettingListOfCities);
        postParamsRegGrievance.put("city", str_city_id);
        postParamsRegGrievance.put("industry",industryIdforGettingListOfCategory);
        postParamsRegGrievance.put("category",CategoryIdforGettingListOfCompany);
        postParamsRegGrievance.put("converganceid",str_selected_spnr_company_id);
        postParamsRegGrievance.put("firstname",_first_name);
        postParamsRegGrievance.put("lastname",_last_name);
        // Both the convergence and non-convergence company names are always sent, whichever one
        // applies to this complaint.
        postParamsRegGrievance.put("convergencename",convergenceCompanyName);
        postParamsRegGrievance.put("nonconvergence",nonConvergenceCompanyName);
        postParamsRegGrievance.put("fop",str_selected_spnr_natureOfComplaint);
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
     * Byte-level progress is not shown here. Only onCompleted acts on upload results.
     */
    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {
    }

    /**
     * Upload failures produce no message or dialog change in this method.
     */
    @Override
    public void onError(Exception exception) {
    }

    @Override
    public void onCompleted(int serverResponseCode, byte[] serverResponseBody) {
        // The dialog is dismissed before anything else, because either branch below may show it
        // again for the next upload.
        pDialog.dismiss();
        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this,"SUCCESS, File Uploaded Successfully");

        // A second file is still pending: upload it next, otherwise report success
        if(!tv_file_twoRG.getText().toString().trim().equalsIgnoreCase("")){
            // The first file's label and the shared document fields are switched to the second
            // file, so that shared state now describes document2 rather than the file that just
            // finished.
            tv_file_OneRG.setText("");
            // The document number tells the upload which of the two attachment slots this file
            // fills.
            documentNumber = "document2".trim();
            real_path_doc_file = real_path_doc_file2;
            displayNameFile = displayNameFile2;

        if (config.isNetworkConnected()) {
            pDialog.setMessage("Uploading...");
            pDialog.show();
            // The choice of upload depends only on the second file's extension, compared without
            // regard to case. An extension in neither list starts no upload, even though the
            // progress dialog has already been shown.
            String res_EXT = file_extention2;

            if (res_EXT.equalsIgnoreCase(".jpg") || res_EXT.equalsIgnoreCase(".jpeg") || res_EXT.equalsIgnoreCase(".png")) {
                SendRequesttoUploadImage2();
            }

            if (res_EXT.equalsIgnoreCase(".pdf") || res_EXT.equalsIgnoreCase(".doc") || res_EXT.equalsIgnoreCase(".docx")) {
                SendRequestToUploadPdfOrDoc();
                // The label is cleared after starting the document upload. When that upload
                // completes, the check above finds it empty and goes to the success alert instead
                // of chaining again.
                tv_file_twoRG.setText("");
            }
        } else{
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this,"Connection failure, check Internet connectivity");
        }
        }else {

            // The alert is skipped while the activity is finishing, since a dialog attached to a
            // closing window cannot be shown.
            if (!isFinishing()) {
                config.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered in onResume and unregistered in onPause, so upload callbacks
        // reach this delegate only while the activity is in the foreground. The two calls must
        // stay paired.
        uploadReceiver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        uploadReceiver.unregister(this);
    }

    @Override
    public void onCancelled() {

    }
}
