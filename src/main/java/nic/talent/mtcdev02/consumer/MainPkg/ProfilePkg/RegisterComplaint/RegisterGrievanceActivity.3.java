package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;
import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import java.util.ArrayList;
import java.util.Calendar;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomSpinnerAdapter;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.talent.mtcdev02.consumer.R;

public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {
    /**
     * The whole array is passed to requestPermissions, so every entry here is asked for in one
     * request.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private ArrayList<String> arrList_Industry;
    private ArrayList<String> arrList_cityName;
    private ArrayList<String> arrList_stateName;
    private ProgressDialog pDialog;
    private Spinner spnr_Under_warranty_eProducts;
    private Spinner spnr_account_type_aServices;
    private Spinner spnr_complaint_type;
    private Spinner spnr_connection_type_TBboth;
    private Spinner spnr_emi_mode_nbfc_loan;
    private Spinner spnr_grievance_purchase_city;
    private Spinner spnr_grievance_state;
    private Spinner spnr_mode_of_payment_bankingLoans;
    private Spinner spnr_ploicy_holder_name_lifeInsurance;
    private Spinner spnr_product_value;
    private String stateIdforGettingListOfCities;
    /**
     * Unlike the other selection fields this has no initializer, so it is null rather than empty
     * until the EMI spinner reports a selection.
     */
    private String str_selected_spnr_EMI_mode_nbfc_loans;
    private String str_selected_spnr_complaint_type = "";
    private String str_selected_spnr_city = "";
    private String str_selected_spnr_state = "";
    private String str_city_id = "";
    private String griv_status = "";
    private String str_selected_spnr_Under_warranty_eProducts = "";
    private String str_selected_spnr_account_type_aServices = "";
    private String str_selected_spnr_ploicy_holder_name_lifeInsurance = "";

    /**
     * Only asks when the permission is missing and returns at once without waiting. The answer
     * arrives later through the activity's permission callback with request code 1.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity, PERMISSIONS_STORAGE, 1);
        }
    }

    /**
     * A new dialog replaces this on every setDate call.
     */
    DatePickerDialog picker;



    private void setDate() {


        // The picker opens on today's date. Calendar.MONTH is zero-based like DatePickerDialog's
        // month argument, so it is passed through unchanged.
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
                        // monthOfYear is zero-based, hence the +1. The parts are not zero-padded,
                        // so picking 5 March 2021 writes "2021-3-5", not "2021-03-05".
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









    private String str_selected_spnr_product_value = "";
    /**
     * Holds the form of the product value range that is sent to the server. It stays empty until
     * the product value spinner reports a selection.
     */
    private String str_product_value = "";





    //EDT TEXT
    private EditText edtTxt_date_of_transection_eCom,edtTxt_date_of_purchase_eProducts,edtTxt_date_of_service_taken_aServices,edtTxt_date_of_purchase_plan_lifeInsurance,
            edtTxt_date_of_booking_petroleum, edtTxt_date_of_taken_deposit_nbfc,edtTxt_date_of_delvry_prchs_food,edtTxt_booking_date_CAC;

    private void mcustomSpinnerComplaintType(){

        ArrayList<String> arrList_complaintType=new ArrayList<>();


        // "0" offers Complaint and Query, and "1" offers Misleading Advertisement. Any other
        // value, including the initial empty string, leaves the spinner with no items, so
        // griv_status has to be set before this method runs.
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
                // Stores the displayed text itself, so the value kept depends on the labels added
                // above.
                str_selected_spnr_complaint_type =parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Fixed option lists like this one keep the selection as displayed text in the matching field.
     * The field holds "" until the spinner reports an item.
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
     * This spinner and the account type spinner offer the same "Company"/"Personal" choices but
     * store them in separate fields.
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
    private String str_selected_spnr_connection_type_TBboth ="";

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
    private String str_selected_spnr_mode_of_payment_bankingLoans ="";




    /**
     * Display labels here are paired with the values sent for them in the listener below. Adding
     * an option here needs a matching branch there.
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
     * Binds the states from arrList_stateName, which must be filled before this is called.
     */
    private void mCustomSpinnerGrivanceState() {
        CustomSpinnerAdapter CustomSpinnerAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, arrList_stateName);
        spnr_grievance_state.setAdapter(CustomSpinnerAdapter);
        spnr_grievance_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_state = parent.getItemAtPosition(position).toString();
                // The state id is looked up by the displayed name, so names in arrList_stateName
                // need to be unique for the right city list to be fetched.
                stateIdforGettingListOfCities = getStateIdOnStateNameSelection(str_selected_spnr_state);

                //Check For Set "Select City" As Selectable Item
                if (str_selected_spnr_state.equalsIgnoreCase("Select State")) {
                    // Choosing the "Select State" placeholder skips the network call and rebinds
                    // the city spinner with only "Select City". When that item is reported as
                    // selected, the industry list is reset too, so clearing the state clears
                    // everything below it.
                    arrList_cityName = new ArrayList<>();
                    arrList_cityName.add("Select City");

                    mCustomSpinnerCity();
                } else {
                    //Show Progdialog
                    pDialog.setMessage("Fetching Cities...");
                    // pDialog must already exist before this adapter is set, since the listener
                    // can fire as soon as the spinner lays out its first item.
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



      private void mCustomSpinnerCity() {
        // Each call replaces both the adapter and the listener, and it runs again whenever
        // arrList_cityName is replaced. The list must be assigned before calling.
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, arrList_cityName);
        spnr_grievance_purchase_city.setAdapter(customSpinnerAdapter);
        spnr_grievance_purchase_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_selected_spnr_city = parent.getItemAtPosition(position).toString();
                // As with states, the city id is looked up by the displayed name, so city names
                // need to be unique.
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



}
