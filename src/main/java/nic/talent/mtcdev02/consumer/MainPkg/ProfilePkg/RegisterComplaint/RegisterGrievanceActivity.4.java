package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomSpinnerAdapter;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.talent.mtcdev02.consumer.R;

/**
 * Hosts a chain of four spinners (industry, category, company, nature of grievance) in which each
 * selection rebuilds the spinner below it. Extra layouts are shown or hidden by the industry and
 * category ids.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    private EditText edtTxt_OtherCompanyName;

    private EditText edtTxt_booking_date_CAC;

    private Spinner spnr_grievance_industry;
    private Spinner spnr_grievance_category;
    private Spinner spnr_grievance_company;
    /**
     * Selections and ids start as empty strings rather than null until a spinner reports a choice.
     */
    private String str_selected_spnr_category = "";
    private String str_selected_spnr_company = "";
    LinearLayout lin_sub_category;
    private String strSubCategory = "";

    private Spinner sp_methodlgy;

    private ArrayList<String> arrList_Industry;
    private ArrayList<String> arrList_categoryName;
    private ArrayList<String> arrList_companyName;
    private ArrayList<String> arrList_NatureOfComplaint;
    private Spinner spnr_nature_of_complaint;
    private String str_selected_spnr_natureOfComplaint = "";
    private String str_selected_spnr_industry = "";
    private String CategoryIdforGettingListOfCompany="";
    private String str_selected_spnr_company_id="";
    private String industryIdforGettingListOfCategory = "";

//progress dilog
    private ProgressDialog pDialog;

    //Layouts--- Categories
    private LinearLayout ll_automobiles;
    private LinearLayout ll_banking_credit_card;
    private LinearLayout ll_banking_loans;
    private LinearLayout ll_banking_rest_all_categories;
    private LinearLayout ll_broadband_and_telecom_both;
    private LinearLayout ll_dth_and_cable;
    private LinearLayout ll_life_insurance;
    private LinearLayout ll_agency_services;
    private LinearLayout ll_nbfc_loan;
    private LinearLayout ll_nbfc_cmpny_deposit;
    private LinearLayout ll_petroleum_lpg_and_png;
    private LinearLayout ll_petroleum_petrol_and_cng;
    private LinearLayout ll_food;
    private LinearLayout ll_misleading_advertisement;
    private LinearLayout ll_e_commerce;
    private LinearLayout ll_electronic_products;
    private LinearLayout ll_public_distribution_system;
    private LinearLayout ll_courier_and_cargo;





//Custom spinner Industry----------------------------------------------------------------------------------------------------
    private void mcustomSpinnerIndustry() {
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


                // Ids are compared as trimmed strings. An id that matches no branch leaves every
                // industry section hidden.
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
                
                // The placeholder text must match the first list entry, ignoring case. Picking it
                // resets the category list to the placeholder alone, with no request. Any other
                // choice shows the dialog before the request starts.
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
        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_categoryName);
        spnr_grievance_category.setAdapter(dataAdapter);

        spnr_grievance_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_selected_spnr_category = adapterView.getItemAtPosition(i).toString();
                CategoryIdforGettingListOfCompany = getCategoryIdOnCategoryNameSelection(str_selected_spnr_category);

                // This runs on every category selection. setOnClickListener replaces the earlier
                // listener, so the date field still has exactly one.
                edtTxt_booking_date_CAC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDate();
                    }
                });
                // Unlike the placeholder check, these names are matched case-sensitively.
                // strSubCategory is not cleared when the sub-category row is hidden, so it keeps
                // the last value picked.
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

                // Ids 91 and 93 share the LPG and PNG section, and 92 and 94 share the petrol and
                // CNG section further down.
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

                // Even the reset company list has "Other", so that choice is always offered.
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
     * Fills the sub-category spinner with a fixed list of three entries. strSubCategory stores the
     * shown text, not an id.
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
        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_companyName);
        spnr_grievance_company.setAdapter(dataAdapter);

        spnr_grievance_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_selected_spnr_company = adapterView.getItemAtPosition(i).toString();
                str_selected_spnr_company_id = getCompanyIdOnCompanyNameSelection(str_selected_spnr_company);

                // "Other" is matched trimmed and ignoring case. Any other company clears the typed
                // name, so a name left from an earlier "Other" choice is dropped.
                if (str_selected_spnr_company.trim().equalsIgnoreCase("other")){
                    edtTxt_OtherCompanyName.setVisibility(View.VISIBLE);
                }else {
                    edtTxt_OtherCompanyName.setVisibility(View.GONE);
                    edtTxt_OtherCompanyName.setText("");
                }

                // "Other" is not the placeholder, so choosing it still fetches natures of
                // grievance.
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

}
