package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.FilePath;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.talent.mtcdev02.consumer.R;

/**
 * Screen for registering a grievance: it picks up to three supporting files in order, validates
 * the common fields and then the one industry-specific section that is showing, and submits. It
 * also receives upload callbacks through SingleUploadBroadcastReceiver.Delegate.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    private Config config;

    private Spinner spnr_grievance_state,spnr_grievance_purchase_city, spnr_grievance_industry,
            spnr_grievance_company,spnr_grievance_category, spnr_nature_of_complaint;

    private EditText edtTxt_nameOrEmailOrAddress, edtTxt_complaintDetails, edtTxt_OtherCompanyName;

    private EditText
            //            for e_commerce fields ==>
            edtTxt_reg_mobile_email_eCom,
            edtTxt_date_of_transection_eCom,
            edtTxt_amount_paid_eCom,
            edtTxt_transection_id_eCom,
            edtTxt_order_number_eCom,
            edtTxt_product_service_type_eCom;

    //              Animation for slide up,down ==>
    private Animation animSlideDown, animSlideUp;

    private LinearLayout linearLayout_down ,ll_e_commerce, ll_electronic_products, ll_dth_and_cable, ll_public_distribution_system,
            ll_banking_credit_card, ll_banking_loans, ll_banking_rest_all_categories, ll_nbfc_loan, ll_nbfc_cmpny_deposit,
            ll_broadband_and_telecom_both, ll_courier_and_cargo, ll_automobiles, ll_misleading_advertisement, ll_life_insurance,
            ll_agency_services, ll_food, ll_petroleum_lpg_and_png, ll_petroleum_petrol_and_cng;

    /**
     * The id fields keep their last matched value. A later lookup that finds no match returns ""
     * but does not clear them.
     */
    private String
//            selected industry id
            getIndustryId = "",
//            selected category id
            getCategoryId = "",
//            selected company id
            getCompanyId = "",
//            File documentNumber ==>
            documentNumber = "", convergenceCompanyName= "", nonConvergenceCompanyName= "",
            str_dealer_details= "", str_complaint_details= "";

    /**
     * Holds the elapsedRealtime of the last accepted register tap. The 2 second debounce in
     * onClick compares against it.
     */
    private long mLastClickTime = 0;

    //    request code for the file picker ==>
    private int PICK_PHOTO = 1958;

    private TextView
            tv_file_OneRG,
            tv_file_twoRG,
            tv_file_threeRG;

    private ImageView imgVw_upload_Doc1RG,imgVw_upload_Doc2RG,imgVw_upload_Doc3RG;

    /**
     * Shared by all three slots and closed in a finally after each query, so only one query may be
     * open at a time.
     */
    private Cursor cursor = null;

    //  Use to get file name ==>
    private String displayNameFile1= "",displayNameFile2= "",
            displayNameFile3= "",real_path_doc_file1= "", real_path_doc_file2= "", real_path_doc_file3= "";
    //  Use to get file size ==>

    private double file1size_Byte,file1size_MB;
    private String file_extention1,file_extention2,file_extention3;

    private File myFile1, myFile2, myFile3;
    private List<SetDataStates> mDataListStates = new ArrayList<>();
    private List<SetDataCity> mDataListCity = new ArrayList<>();
    private List<SetDataCompany> mDataListCompany = new ArrayList<>();
    private List<SetDataCategory> mDataListCategory = new ArrayList<>();
    private List<SetDataIndustry> mDataListIndustry = new ArrayList<>();
    /**
     * Cached by getStateIdOnStateNameSelection on a match. It keeps its old value when a name is
     * not found.
     */
    private String getStateId = "";

    /**
     * Linear scan with a case-sensitive exact name match; the first match wins. Returns "" when
     * the name is absent, for example for a "Select State" placeholder that is not in the list.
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
     * Same scan as the state lookup, but nothing is cached in a field; only the returned value
     * carries the id.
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
     * Returns "" when no industry name matches exactly. getIndustryId is then left as it was.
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
     * Returns "" when no category name matches exactly. getCategoryId is then left as it was.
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
     * Returns "" when no company name matches exactly. getCompanyId is then left as it was.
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
     * Maps a server response code to a toast. The codes are compared as strings, ignoring case.
     * "400" and any code not listed here show the same generic message.
     */
    private void HandleResponseErrors(String grievanceRegResponseCode) {
        if (grievanceRegResponseCode.equalsIgnoreCase("802")){
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Invalid Auth key, Try again later");
        }else if (grievanceRegResponseCode.equalsIgnoreCase("801")){
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Unable to connect Database, Try again later");
        }else if (grievanceRegResponseCode.equalsIgnoreCase("400")){
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Something went wrong, try again");
        }else if (grievanceRegResponseCode.equalsIgnoreCase("112")){
            // 112 is the server's rejection of complaint details longer than 2000 characters.
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Complaint details should not have more than 2000 characters");
        }else {CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Something went wrong, try again");}
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() so that the finish uses the left-to-right slide instead
        // of the default transition.
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
    }

    /**
     * Any MIME type can be chosen here. The allowed extensions and the 5 MB limit are enforced
     * only when the result comes back.
     */
    public void selectAnyKindOfFile() {

        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.setType("*/*");

        startActivityForResult(getIntent, PICK_PHOTO);
    }


    /**
     * "Range" is suppressed because getColumnIndex can return -1 and lint cannot prove these
     * columns exist.
     */
    @SuppressLint("Range")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker changes nothing, so the slot keeps its previous file, name and
        // preview.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_PHOTO) {

                // if document selected is one ==>
                if (documentNumber.equalsIgnoreCase("document1")){
                    Uri uri = data.getData();
                    String uriString = uri.toString();

                     myFile1 = new File(uriString);

                    if (uriString.startsWith("content://")) {
                        try {
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {

                                // The display name is stored before the checks, so after a
                                // rejected pick it holds the rejected name while the on-screen
                                // text keeps the last accepted one.
                                displayNameFile1 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                                file1size_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));

                                // file1size_Byte is a double, so this is real division. For
                                // example, 5,242,880 bytes gives exactly 5.0 and passes, while
                                // 5,242,881 bytes gives slightly over 5 and is rejected.
                                file1size_MB = file1size_Byte / (1024*1024);

//                                getting file extension, empty when the name has none ==>
                                int dotIndex1 = displayNameFile1.lastIndexOf(".");
                                // The extension is taken from the last dot. "scan.final.PDF" gives
                                // ".PDF", which the case-insensitive check accepts. A name without
                                // a dot gives "", which is rejected.
                                file_extention1 = dotIndex1 >= 0 ? displayNameFile1.substring(dotIndex1) : "";

//                              only jpg, jpeg, png, doc, docx and pdf files are supported ==>

                                if (file_extention1.equalsIgnoreCase(".jpg") ||
                                        file_extention1.equalsIgnoreCase(".jpeg")
                                        || file_extention1.equalsIgnoreCase(".png")
                                        || file_extention1.equalsIgnoreCase(".doc")
                                        || file_extention1.equalsIgnoreCase(".docx")
                                        || file_extention1.equalsIgnoreCase(".pdf")) {

                                    if (file1size_MB <= 5) {
                                        real_path_doc_file1 = FilePath.getPath(RegisterGrievanceActivity.this,uri);
                                        tv_file_OneRG.setText(displayNameFile1);
                                        // The image preview is set first. For pdf, doc and docx it
                                        // is then replaced by a fixed icon, because those files
                                        // cannot be shown as an image.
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
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else if (uriString.startsWith("file://")) {
                        displayNameFile1 = myFile1.getName();
                    }

                }

                // if document selected is two ==>
                else if (documentNumber.equalsIgnoreCase("document2")){
                    Uri uri = data.getData();
                    String uriString = uri.toString();

                     myFile2 = new File(uriString);

                    if (uriString.startsWith("content://")) {
                        try {
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {

                                displayNameFile2 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                                file1size_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));

                                // Same bytes-to-MB conversion as document one. 5 MB equals
                                // 5,242,880 bytes.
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
                    Uri uri = data.getData();
                    String uriString = uri.toString();

                    myFile3 = new File(uriString);

                    if (uriString.startsWith("content://")) {
                        try {
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {

                                displayNameFile3 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                                file1size_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));

                                // Same bytes-to-MB conversion as document one. 5 MB equals
                                // 5,242,880 bytes.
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


    @Override
    public void onClick(View view) {

        switch (view.getId()){

//            register grievance button ==>
            case R.id.btn_register_greivance: {

                // Preventing multiple clicks, using threshold of 2 seconds

                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
                    return;
                }
                // The click time is recorded before validation, so a tap that fails validation
                // still blocks another tap for 2 seconds.
                mLastClickTime = SystemClock.elapsedRealtime();

                str_dealer_details = edtTxt_nameOrEmailOrAddress.getText().toString().trim();
                str_complaint_details = edtTxt_complaintDetails.getText().toString().trim();

                // The company names are derived before validation runs. Exactly one of the two
                // names is non-empty, and "Other" is matched ignoring case.
                if (spnr_grievance_company.getSelectedItem().toString().equalsIgnoreCase("Other")){

                    nonConvergenceCompanyName = edtTxt_OtherCompanyName.getText().toString();
                    convergenceCompanyName = "";

                }else {
                    convergenceCompanyName = spnr_grievance_company.getSelectedItem().toString();
                    nonConvergenceCompanyName = "";
                }

                // The checks run in screen order and stop at the first failure, so only one
                // snackbar is shown per tap. Each check compares against a spinner placeholder
                // text, so that text must match the spinner's first entry exactly, apart from
                // case.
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

                    // Only the first visible industry section is validated and submitted. If two
                    // sections were visible at once, this order decides which one wins.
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
                        CallRegisterGrievanceRequest();
                    }

                }

            } break;

//            file picker layouts linear_fileOneRG, linear_fileTwoRG, linear_fileThreeRG ==>

            case R.id.linear_fileOneRG: {

                // Slot one is always allowed. Picking again replaces its file.
                documentNumber = "document1".trim();
                selectAnyKindOfFile();

            } break;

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
                linearLayout_down.setVisibility(View.VISIBLE);
                // The panel is made visible before the slide-up starts, because an animation on a
                // GONE view is not drawn.
                linearLayout_down.startAnimation(animSlideUp);
            } break;

//          on click listener of linear layout slide down button ==>

            case R.id.linearLayout_slider_down: {

                // Start animation
                linearLayout_down.startAnimation(animSlideDown);

                linearLayout_down.setVisibility(View.GONE);

            } break;

        }

    }

    /**
     * Checks run top to bottom and stop at the first empty field after trimming, with the snackbar
     * anchored to the e-commerce section. The request is sent only when all six fields are
     * non-empty. The contents, such as the amount or the date, are not parsed here.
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
            // The e-commerce map data is set just before the request is sent.
            CallRegisterGrievanceRequest();
        }

    }

}
