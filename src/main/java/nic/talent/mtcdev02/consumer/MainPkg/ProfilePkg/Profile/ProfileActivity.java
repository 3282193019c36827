/*
 * Shows and edits the signed-in user's profile. onCreate reads the user id and the header details
 * from the "mySharedPref" preferences, then POSTs to the profile endpoint. The reply fills the
 * form and starts a states request; the state spinner's selection then requests that state's
 * cities. Every request goes through the shared Volley queue as a JSON body carrying an auth key,
 * and the many String fields carry reply values and form values between these callbacks. On
 * submit, the form is checked in field order, the chosen state and city names are mapped back to
 * their codes, and the update is POSTed; a success writes the new name back to preferences.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomSpinnerAdapter;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.SetDataCity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.SetDataStates;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

/**
 * Registered in onCreate as the click listener for both buttons, so onClick dispatches on the
 * clicked view's id.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Gender, age and area spinners use fixed lists built in code, while the state and city
     * spinners are filled from server replies.
     */
    private Spinner spnnr_gendr, spinner_age, spinner_state, spinner_city, spinner_area;
    private TextView txtVw_Myprofile_fullname, txtvw_Myprofile_email, txtvw_Myprofile_contact;
    private EditText editText_frstName, editText_lastName, editText_alternateNumber, editText_adress, editText_pincode;
    private Button btn_update_Submit, btn_change_passwrd;

    /**
     * Code/name pairs from the latest cities reply, used to turn the selected city name back into
     * the code sent on update.
     */
    private List<SetDataCity> mDataListCity = new ArrayList<>();
    /**
     * Code/name pairs from the states reply, used to turn a selected state name into the code sent
     * with the cities and update requests.
     */
    private List<SetDataStates> mDataList = new ArrayList<>();

    /**
     * Display names handed to the spinner adapters, kept in the same order as the code lists
     * above; area holds the fixed region choices.
     */
    private ArrayList<String> arrList_stateName, arrList_cityName, area;

    /**
     * Written by the spinner listeners; onClick reads the selections from the spinners themselves.
     */
    private String str_selected_spnr_city = "", str_selected_spnr_age = "", str_selected_spnr_gender = "", str_selected_spnr_state = "";
    /**
     * Endpoint URLs, built in onCreate by appending a script name to config.api_prefix.
     */
    private String api_updateProfile = "", api_States = "", api_Cities = "", str_selected_item_area = "";
    private String api_profile = "";
    /**
     * StateId is the code sent with the cities request; getStateId and getCityId keep the last
     * code each lookup found.
     */
    private String getCityId = "", getStateId = "", StateId = "";

    /**
     * Values copied from the profile reply. setAllDataAfterGettingResponse and the state and city
     * spinners preselect from them.
     */
    private String resp_str_statusCode = "", resp_str_firstName = "", resp_str_lastName = "", resp_str_mobNumber = "", resp_str_age = "", resp_str_address = "";
    private String resp_str_pincode = "", resp_str_gender = "", resp_str_region = "", respose_Status = "";
    private String resp_statusCode = "", resp_str_altNumber = "", resp_str_emailId = "",
            resp_str_cityName = "", resp_str_stateName = "";

    /**
     * Read from preferences in onCreate, with "Not defined" when a key is absent; uid identifies
     * the user in the profile and update requests.
     */
    private String str_gender = "", user_name = "", email = "", contact = "", uid = "";

    /**
     * Form values captured by onClick and then read by makeRequestProfileUpdate, so onClick must
     * fill them before the update request is built.
     */
    private String FirstName = "", stateId = "";
    private String cityId = "";
    private String LastName = "";
    private String gender = "";
    private String region = "";
    private String age = "";
    private String alternateNumber = "";
    private String userAddress = "";
    private String stateName = "";
    private String cityName = "";
    private String userPincode = "";
    private String UserEmail = "";
    private String UserMobNumber = "";
    private String userFullName = "";

    private SharedPreferences prefs;
    private Config config;

    /**
     * One dialog reference shared by all requests. It is replaced before the states request and
     * dismissed by whichever reply or error handler runs.
     */
    private ProgressDialog pDialog;

    /**
     * Builds the screen, then starts the load chain. Volley posts its replies to the main thread,
     * so no reply can run before onCreate returns. That is why the area spinner, set up at the
     * end, is ready before the profile reply selects a region in it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; onBackPressed plays the matching exit pair.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_profile);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Lets the window draw the status bar background
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.primarydarkblue));
        }

        // Replaces the bar's title with a custom TextView reading "My Profile" in white at 18sp.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView textView = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setText("My Profile");
            textView.setGravity(Gravity.LEFT);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(textView);
        }
      // Shows the up arrow, which onSupportNavigateUp turns into a back press.
      actionBar.setDisplayHomeAsUpEnabled(true);

        spinner_area = findViewById(R.id.spinner_area);
        txtVw_Myprofile_fullname = findViewById(R.id.txtVw_Myprofile_fullname);
        // The header and input views use the bundled Amble-Regular font, and the two buttons use
        // Amble-Bold.
        txtVw_Myprofile_fullname.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        txtvw_Myprofile_email = findViewById(R.id.txtvw_Myprofile_email);
        txtvw_Myprofile_email.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        txtvw_Myprofile_contact = findViewById(R.id.txtvw_Myprofile_contact);
        txtvw_Myprofile_contact.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        editText_frstName = findViewById(R.id.editText_frstName);
        editText_frstName.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        editText_lastName = findViewById(R.id.editText_lastName);
        editText_lastName.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        editText_alternateNumber = findViewById(R.id.editText_alternateNumber);
        editText_alternateNumber.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        editText_adress = findViewById(R.id.editText_adress);
        editText_adress.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        editText_pincode = findViewById(R.id.editText_pincode);
        editText_pincode.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        spnnr_gendr = findViewById(R.id.spnnr_gendr);
        spinner_age = findViewById(R.id.spinner_age);
        spinner_state = findViewById(R.id.spinner_state);
        spinner_city = findViewById(R.id.spinner_city);

        btn_update_Submit = findViewById(R.id.btn_update_Submit);
        btn_update_Submit.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));
        btn_change_passwrd = findViewById(R.id.btn_change_passwrd);
        btn_change_passwrd.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));

        // All four endpoints share config.api_prefix and differ only in the script name.
        config = new Config(getBaseContext());
        api_States = config.api_prefix + "state.php";
        api_Cities = config.api_prefix + "city.php";
        api_profile = config.api_prefix + "user-profile-selectdata.php";
        api_updateProfile = config.api_prefix + "user-profile-insertdata.php";

        // The same preferences file that a successful update writes the new name into, so the
        // header shows that name when the screen is reopened.
        prefs = getSharedPreferences("mySharedPref", MODE_PRIVATE);

        user_name = prefs.getString("pref_user_name", "Not defined");
        email = prefs.getString("pref_email", "Not defined");
        contact = prefs.getString("pref__contactNumber", "Not defined");
        uid = prefs.getString("pref_uid", "Not defined");


        btn_update_Submit.setOnClickListener(this);
        btn_change_passwrd.setOnClickListener(this);
        // The fixed-list spinners get their adapters before the profile request, so the reply can
        // select its stored gender and age in them.
        mCustomSpinnerAge();
        mCustomSpinnerGender();

        pDialog = new ProgressDialog(ProfileActivity.this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The request runs only when online. Offline, the form stays empty and neither states nor
        // cities load, because that chain starts from the profile reply.
        if (config.isNetworkConnected()) {
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestProfile();
        } else {
            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Offline, Check Your Internet Connectivity");
        }

        mCustomAreaSpinner();
    }

    /**
     * Runs after a successful profile reply. It fills the form, selects the stored gender, region
     * and age, and then starts the states request, whose reply leads on to the cities request.
     */
    private void setAllDataAfterGettingResponse() {
        // The server sends missing values as the text "null"
        if (resp_str_altNumber.equalsIgnoreCase("null")) {
            resp_str_altNumber = "";
        }
        if (resp_str_address.equalsIgnoreCase("null")) {
            resp_str_address = "";
        }
        if (resp_str_pincode.equalsIgnoreCase("null")) {
            resp_str_pincode = "";
        }
        editText_frstName.setText(resp_str_firstName);
        editText_lastName.setText(resp_str_lastName);
        // getIndex falls back to 0. A gender that matches no item therefore selects "Male", an
        // unmatched region selects "Urban", and an unmatched age selects "Less Than 18".
        spnnr_gendr.setSelection(getIndex(spnnr_gendr, resp_str_gender));
        spinner_area.setSelection(getIndex(spinner_area, resp_str_region));
        spinner_age.setSelection(getIndex(spinner_age, resp_str_age));
        editText_alternateNumber.setText(resp_str_altNumber);
        editText_adress.setText(resp_str_address);
        editText_pincode.setText(resp_str_pincode);
        // The header shows the preference values read in onCreate, not the name, email or number
        // from the reply.
        txtVw_Myprofile_fullname.setText(user_name);
        txtvw_Myprofile_email.setText(email);
        txtvw_Myprofile_contact.setText(contact);

        // A fresh dialog covers the states request, since the profile reply has already dismissed
        // the previous one.
        pDialog = new ProgressDialog(ProfileActivity.this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.setMessage("Processing...");
        pDialog.show();
        makeRequestStates();
    }

    // Position of the first item matching the text (ignoring case), or 0 if none
    private int getIndex(Spinner spinner, String myString) {
        // Compares each item's toString against the text, ignoring case. For example, "female"
        // checked against Male, Female, Transgender matches at position 1.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * POSTs {authkey, uid} as JSON to the profile endpoint. A failed request or an unparsable
     * reply shows a toast and closes the screen, because the form cannot be filled without this
     * data.
     */
    private void makeRequestProfile() {
        // The app-wide queue has no cache, so every request goes to the network.
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("authkey", "YOUR_AUTH_KEY");
        map.put("uid", uid);

        JSONObject jsonObject = new JSONObject(map);
        // JsonObjectRequest sends the JSONObject as the body and parses the reply as a JSONObject;
        // a reply that is not JSON goes to the error listener.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, api_profile, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        pDialog.dismiss();
                        try {
                            // StatusCode is compared as text. Android's getString turns a numeric
                            // 200 into "200", so both forms match.
                            resp_str_statusCode = jsonObject.getString("StatusCode");
                            if (resp_str_statusCode.equalsIgnoreCase("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Each array element overwrites the same fields, so with several
                                // entries the values of the last one are kept. An empty array
                                // leaves the fields as they were.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsnObj = jsonArray.getJSONObject(i);
                                    // getString throws JSONException when a key is missing, which
                                    // sends control to the catch below, where the screen is
                                    // closed.
                                    resp_str_firstName = jsnObj.getString("firstName");
                                    resp_str_lastName = jsnObj.getString("lastName");
                                    resp_str_mobNumber = jsnObj.getString("mobNumber");
                                    resp_str_age = jsnObj.getString("age");
                                    resp_str_address = jsnObj.getString("address");
                                    resp_str_pincode = jsnObj.getString("pincode");
                                    resp_str_gender = jsnObj.getString("gender");
                                    resp_str_region = jsnObj.getString("region");
                                    resp_str_altNumber = jsnObj.getString("altNumber");
                                    resp_str_emailId = jsnObj.getString("emailId");
                                    resp_str_cityName = jsnObj.getString("ctname");
                                    resp_str_stateName = jsnObj.getString("stname");
                                }
                                // This runs even when the data array was empty, so the states
                                // request still starts.
                                setAllDataAfterGettingResponse();
                            } else {
                                HandleResponseErrors(resp_str_statusCode);
                            }
                        } catch (JSONException e) {
                            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerss = new HashMap<>();
                headerss.put("Content-Type", "application/json; charset=utf-8");
                return headerss;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Sends the values onClick collected. Unlike the profile load, a failure here only shows a
     * toast and keeps the screen open, so the user's edits stay in the form.
     */
    private void makeRequestProfileUpdate() {
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("authkey", "YOUR_AUTH_KEY");
        map.put("uid", uid);
        map.put("mobNumber", UserMobNumber);
        map.put("FirstName", FirstName);
        map.put("LastName", LastName);
        map.put("gender", gender);
        map.put("region", region);
        map.put("age", age);
        map.put("alternateNumber", alternateNumber);
        map.put("userAddress", userAddress);
        // State and city are sent as the codes onClick looked up, not as the names shown in the
        // spinners.
        map.put("userState", stateId);
        map.put("userCity", cityId);
        map.put("userPincode", userPincode);
        map.put("UserEmail", UserEmail);

        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, api_updateProfile, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        pDialog.dismiss();
                        try {
                            resp_statusCode = jsonObject.getString("StatusCode");
                            if (resp_statusCode.equalsIgnoreCase("200")) {
                                respose_Status = jsonObject.getString("Status");
                                // Updates the header right away, because otherwise it only changes
                                // when onCreate reads preferences again.
                                txtVw_Myprofile_fullname.setText(FirstName + " " + LastName);
                                // The success alert is skipped while the activity is finishing,
                                // since it needs a live window.
                                if (!isFinishing()) {
                                    config.AlertSuccess(ProfileActivity.this, "Success", "Profile updated Successfully");
                                }
                                // Saves the first name, last name and full name together. commit
                                // writes them synchronously before the reply handler returns.
                                SharedPreferences prefss = getSharedPreferences("mySharedPref", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefss.edit();
                                editor.putString("pref_first_name", FirstName);
                                editor.putString("pref_last_name", LastName);
                                editor.putString("pref_user_name", FirstName + " " + LastName);
                                editor.commit();
                            } else {
                                HandleResponseErrors(resp_statusCode);
                            }
                        } catch (JSONException e) {
                            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerss = new HashMap<>();
                headerss.put("Content-Type", "application/json; charset=utf-8");
                return headerss;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Turns a non-200 status code into a toast: 802 reports the auth key, 801 the database, and
     * any other code (400 included) gets the same generic retry message. The parameter shadows the
     * field of the same name.
     */
    private void HandleResponseErrors(String respose_Status) {
        if (respose_Status.equalsIgnoreCase("802")) {
            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Invalid Auth key, Try again later");
        } else if (respose_Status.equalsIgnoreCase("801")) {
            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Unable to connect Database, Try again later");
        } else if (respose_Status.equalsIgnoreCase("400")) {
            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Something went wrong, try again");
        } else {
            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Something went wrong, try again");
        }
    }

    /**
     * POSTs only the auth key and reads the states from the StatusDescription array. StatusCode is
     * not checked, so a reply without that array ends in the JSON error toast.
     */
    private void makeRequestStates() {
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("authkey", "YOUR_AUTH_KEY");

        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, api_States, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        pDialog.dismiss();
                        try {
                            // The name list is rebuilt on each reply, while the code/name pairs
                            // are appended to mDataList.
                            arrList_stateName = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("StatusDescription");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                SetDataStates allState = new SetDataStates();
                                allState.setStr_stateId(jsonObject1.getString("stCode"));
                                allState.setStr_stateName(jsonObject1.getString("stateName"));
                                mDataList.add(allState);
                                arrList_stateName.add(jsonObject1.getString("stateName"));
                            }
                            // The spinner is built only after both lists are filled, so names and
                            // codes stay in the same order.
                            mCustomSpinnerState();
                        } catch (JSONException e) {
                            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerss = new HashMap<>();
                headerss.put("Content-Type", "application/json; charset=utf-8");
                return headerss;
            }
        };
        requestQueue.add(request);
    }

    /**
     * getIndex matches the reply's age text against these labels, so a stored age is selected only
     * when it equals a label such as "18-25", ignoring case.
     */
    private void mCustomSpinnerAge() {
        ArrayList<String> judge = new ArrayList<>();
        judge.add("Less Than 18");
        judge.add("18-25");
        judge.add("25-40");
        judge.add("40-60");
        judge.add("Senior Citizen");

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(ProfileActivity.this, android.R.layout.simple_list_item_1, judge);
        spinner_age.setAdapter(adapter);
        spinner_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the label of the chosen age bucket.
                str_selected_spnr_age = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                str_selected_spnr_age = "set your default age here";
            }
        });
    }

    /**
     * The stored gender from the reply is selected by matching its text against these three
     * labels, ignoring case.
     */
    private void mCustomSpinnerGender() {
        ArrayList<String> judge = new ArrayList<>();
        judge.add("Male");
        judge.add("Female");
        judge.add("Transgender");

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(ProfileActivity.this, android.R.layout.simple_list_item_1, judge);
        spnnr_gendr.setAdapter(adapter);
        spnnr_gendr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the label of the chosen gender.
                str_selected_spnr_gender = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                str_selected_spnr_gender = "set your default gender here";
            }
        });
    }

    /**
     * The region choices are Urban and Rural. The profile reply's region text selects one through
     * getIndex, and unknown text selects Urban.
     */
    private void mCustomAreaSpinner() {
        area = new ArrayList<>();
        area.add("Urban");
        area.add("Rural");

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(ProfileActivity.this, android.R.layout.simple_list_item_1, area);
        spinner_area.setAdapter(adapter);
        spinner_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the label of the chosen region.
                str_selected_item_area = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Called only from the states reply, so the list is complete and the profile's state name can
     * be preselected at once.
     */
    private void mCustomSpinnerState() {
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(ProfileActivity.this, android.R.layout.simple_list_item_1, arrList_stateName);
        spinner_state.setAdapter(adapter);
        // A Spinner reports its current selection to the listener after layout. The preselected
        // state therefore still reaches the listener below, which requests that state's cities.
        spinner_state.setSelection(getIndex(spinner_state, resp_str_stateName));
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_selected_spnr_state = adapterView.getItemAtPosition(i).toString();
                // Load the cities of the newly selected state
                StateId = getStateIdOnStateNameSelection(str_selected_spnr_state);
                // Each state selection issues a new cities request, whose reply rebuilds the city
                // spinner.
                makeRequestCities();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Exact, case-sensitive match over mDataList, unlike getIndex, which ignores case. Returns the
     * code of the first matching state, or "nothing" when no state has that name, and also stores
     * the result in getStateId.
     */
    public String getStateIdOnStateNameSelection(String stateName) {
        for (SetDataStates setDataStates : mDataList) {
            if (setDataStates.getStr_stateName().equals(stateName)) {
                getStateId = setDataStates.getStr_stateId().toString();
                return getStateId;
            }
        }
        return "nothing";
    }

    /**
     * Same lookup over the cities of the latest cities reply: returns the first matching code, or
     * "nothing" when no city has that name, and stores the result in getCityId.
     */
    public String getCityIdOnCityNameSelection(String CityName) {
        for (SetDataCity setDataCity : mDataListCity) {
            if (setDataCity.getStr_CityName().equals(CityName)) {
                getCityId = setDataCity.getStr_CityId().toString();
                return getCityId;
            }
        }
        return "nothing";
    }

    /**
     * POSTs the auth key and the selected StateId. As with states, the cities are read from
     * StatusDescription without checking StatusCode.
     */
    private void makeRequestCities() {
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("authkey", "YOUR_AUTH_KEY");
        map.put("StateId", StateId);

        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, api_Cities, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        pDialog.dismiss();
                        try {
                            // Both lists are replaced rather than appended to, so city names and
                            // codes line up with the adapter built below.
                            arrList_cityName = new ArrayList<>();
                            mDataListCity = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("StatusDescription");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                SetDataCity allCities = new SetDataCity();
                                allCities.setStr_CityId(jsonObject1.getString("cityCode"));
                                allCities.setStr_CityName(jsonObject1.getString("CityName"));
                                // The list holds only the latest state's cities, so
                                // getCityIdOnCityNameSelection resolves a name within that state.
                                mDataListCity.add(allCities);
                                arrList_cityName.add(jsonObject1.getString("CityName"));
                            }
                            // The city spinner is rebuilt only after the whole array has been
                            // parsed, so a JSON error leaves the previous city list on screen.
                            mCustomSpinnerCity();
                        } catch (JSONException e) {
                            CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Failed to get Response, try again later");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerss = new HashMap<>();
                headerss.put("Content-Type", "application/json; charset=utf-8");
                return headerss;
            }
        };
        requestQueue.add(request);
    }


    /**
     * Preselects the profile's city name. When that name is not in the new state's list, getIndex
     * selects the first city.
     */
    private void mCustomSpinnerCity() {
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(ProfileActivity.this, android.R.layout.simple_list_item_1, arrList_cityName);
        spinner_city.setAdapter(adapter);
        spinner_city.setSelection(getIndex(spinner_city, resp_str_cityName));
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the name of the chosen city.
                str_selected_spnr_city = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                str_selected_spnr_city = "set your default city here";
            }
        });
    }


    /**
     * Sends the up arrow through onBackPressed so the exit animation plays.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Plays the exit animation after the activity finishes, as the reverse of the entry pair set
     * in onCreate.
     */
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_passwrd:
                // The change-password screen opens only while the device is online.
                if (config.isNetworkConnected()) {
                    Intent intent = new Intent(ProfileActivity.this, ChangePasswordActivity.class);
                    startActivity(intent);
                } else {
                    CustomToastClass.mCustomToastMessage(ProfileActivity.this, "Offline, Check Your Internet Connectivity");
                }
                break;
            case R.id.btn_update_Submit:
                // Every text value is trimmed, so input made only of spaces counts as empty in the
                // checks below.
                FirstName = editText_frstName.getText().toString().trim();
                LastName = editText_lastName.getText().toString().trim();
                gender = spnnr_gendr.getSelectedItem().toString().trim();
                region = spinner_area.getSelectedItem().toString().trim();
                age = spinner_age.getSelectedItem().toString().trim();
                alternateNumber = editText_alternateNumber.getText().toString().trim();
                userAddress = editText_adress.getText().toString().trim();
                // Until their lists have loaded, the state and city spinners have no selection.
                stateName = spinner_state.getSelectedItem() == null ? "" : spinner_state.getSelectedItem().toString().trim();
                cityName = spinner_city.getSelectedItem() == null ? "" : spinner_city.getSelectedItem().toString().trim();
                userPincode = editText_pincode.getText().toString().trim();
                // Email, mobile number and full name are taken from the header views, which hold
                // the preference values, or the new name after a successful update.
                UserEmail = txtvw_Myprofile_email.getText().toString().trim();
                UserMobNumber = txtvw_Myprofile_contact.getText().toString().trim();
                userFullName = txtVw_Myprofile_fullname.getText().toString().trim();

                // Only the first empty field is reported, in the order the form lists them. The
                // fixed-list spinner values cannot be empty while their adapters hold those lists.
                if (FirstName.equalsIgnoreCase("") || FirstName.isEmpty()) {
                    Snackbar.make(view, "Please fill First name", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (LastName.equalsIgnoreCase("") || LastName.isEmpty()) {
                    Snackbar.make(view, "Please fill Last name", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (gender.equalsIgnoreCase("") || gender.isEmpty()) {
                    Snackbar.make(view, "Please select Gender", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (region.equalsIgnoreCase("") || region.isEmpty()) {
                    Snackbar.make(view, "Please select Region", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (age.equalsIgnoreCase("") || age.isEmpty()) {
                    Snackbar.make(view, "Please select Age", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (alternateNumber.equalsIgnoreCase("") || alternateNumber.isEmpty()) {
                    Snackbar.make(view, "Please fill Alternate contact number", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (userAddress.equalsIgnoreCase("") || userAddress.isEmpty()) {
                    Snackbar.make(view, "Please fill Address", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (stateName.equalsIgnoreCase("") || stateName.isEmpty()) {
                    Snackbar.make(view, "Please select State", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (cityName.equalsIgnoreCase("") || cityName.isEmpty()) {
                    Snackbar.make(view, "Please select City", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (userPincode.equalsIgnoreCase("") || userPincode.isEmpty()) {
                    Snackbar.make(view, "Please fill Pincode", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    // Turns the chosen names back into the codes the server expects, using the
                    // lists built from the states and cities replies.
                    cityId = getCityIdOnCityNameSelection(cityName);
                    stateId = getStateIdOnStateNameSelection(stateName);
                    makeRequestProfileUpdate();
                }
                break;
        }
    }

}
