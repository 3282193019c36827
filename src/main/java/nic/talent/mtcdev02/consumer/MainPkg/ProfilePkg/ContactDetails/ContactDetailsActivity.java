/*
 * Lists consumer commission contact details for a chosen state. When online, onCreate shows a
 * progress dialog and makeRequestStates posts the auth key to the state endpoint, storing each
 * state's code and name and filling the spinner with the names. A spinner selection maps the name
 * back to its code, shows the dialog again, and makeRequestContactDetails posts that code. On
 * StatusCode 200 it builds one mixed list of String headers and SetDataContactDetails records for
 * CustomListAdapterContactDetails. A failed state request closes the activity, while a failed
 * contact request only shows a toast, so the user can pick another state.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ContactDetails;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomSpinnerAdapter;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.RegisterGrievanceActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.SetDataStates;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

public class ContactDetailsActivity extends AppCompatActivity {

    private Spinner spinner_select_state;
    private ProgressDialog pDialog;
    private Config config;
    /**
     * Endpoint URLs, filled in onCreate from config.api_prefix before any request is sent.
     */
    private String api_States = "";
    private String api_contact_details = "";
    /**
     * Spinner labels, in the same order as the records appended to mDataListStates.
     */
    private ArrayList<String> arrList_stateName;
    /**
     * Name-to-code lookup used by getStateIdOnStateNameSelection; it is created with the field and
     * makeRequestStates appends to it.
     */
    private List<SetDataStates> mDataListStates = new ArrayList<>();
    private String str_selected_spnr_state = "";
    /**
     * stCode of the selected state, sent as stateCode; it holds "nothing" when the selected name
     * has no match.
     */
    private String stateIdforGettingListofContactDetails = "";

    private SetDataContactDetails obj_setdataCdetails;
    /**
     * Holds String section headers and SetDataContactDetails rows in display order, which is why
     * the element type is Object.
     */
    private List<Object> mDataListContactDetails;

    private CustomListAdapterContactDetails adapter;

    RegisterGrievanceActivity registerGrievanceActivity;
    private ListView listView_contactdetails;
    /**
     * Stays true until the District Forum header has been inserted into the list being built.
     */
    private boolean flag = true;
    private String _language_selected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_contact_details);

        // setStatusBarColor is only available from API 21, and the bar background flag must be set
        // for the color to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContactDetailsActivity.this.getResources().getColor(R.color.primarydarkblue));
        }
        //Support ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A custom TextView title lets the action bar use the Amble font at 18sp;
            // DISPLAY_SHOW_CUSTOM shows it instead of the default title.
            TextView mTitleTextView = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTitleTextView.setLayoutParams(layoutparams);
            mTitleTextView.setText("Contact Details");
            Typeface face = Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf");
            mTitleTextView.setTypeface(face);
            mTitleTextView.setGravity(Gravity.LEFT);
            mTitleTextView.setTextColor(getResources().getColor(R.color.white));
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(mTitleTextView);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        config = new Config(getBaseContext());
        api_States = config.api_prefix+"state.php";
        api_contact_details = config.api_prefix +"contact-statedetail.php";
        //ID initialize
        spinner_select_state = (Spinner) findViewById(R.id.spinner_select_state);
        listView_contactdetails = findViewById(R.id.listView_contactdetails);

        registerGrievanceActivity = new RegisterGrievanceActivity();

        // Reads the saved language choice, which falls back to "No Language selected" when nothing
        // was stored.
        SharedPreferences prefs = this.getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        _language_selected = prefs.getString("selected_lang", "No Language selected");

        //Check Network Connectivity and Initialize ProgressDialog and make network request
        if (config.isNetworkConnected()) {
            // The dialog is created only on the online path; the offline branch finishes instead,
            // and the callbacks that dismiss it only run after a request this path started.
            pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
            pDialog.setMessage("Processing...");
            pDialog.show();
            //Network Request
            makeRequestStates();
        } else {
            CustomToastClass.mCustomToastMessage(ContactDetailsActivity.this, "Connection failure, check Internet connectivity");
            finish();
        }
    }

    private void makeRequestStates() {
        //Execute Service Request
        //Disable Cache
        final RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        // The app-wide queue has no cache, so every request goes to the server.
        //For Request Params
        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");

        // prepare the Request
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, api_States, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //Hide Progress Dialog
                        pDialog.dismiss();
                        try {
                            // The state response's StatusCode is not read; any body with a
                            // StatusDescription array fills the spinner, and a missing array or
                            // key shows the toast and closes the screen.
                            arrList_stateName = new ArrayList<String>();
                            JSONArray arrayStatesResp = response.getJSONArray("StatusDescription");
                            for(int i=0; i<arrayStatesResp.length(); i++)
                            {
                                JSONObject statesRespObj = arrayStatesResp.getJSONObject(i);
                                // Each record yields the code and name pair used later to turn a
                                // spinner choice back into a state code.
                                SetDataStates obj_states = new SetDataStates();
                                obj_states.setStr_stateId(statesRespObj.getString("stCode"));
                                obj_states.setStr_stateName(statesRespObj.getString("stateName"));

                                mDataListStates.add(obj_states);

                                arrList_stateName.add(statesRespObj.getString("stateName"));
                            }
                            //Call CustomSpinner Method
                            mCustomSpinnerGrivanceState();
                        } catch (JSONException e) {
                            //Hide Progress Dialog
                            pDialog.dismiss();
                            //Show Message
                            CustomToastClass.mCustomToastMessage(ContactDetailsActivity.this, "Failed to get Response, try again later");
                            finish();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //Hide Progress Dialog
                pDialog.dismiss();
                //Show Message
                CustomToastClass.mCustomToastMessage(ContactDetailsActivity.this, "Failed to get Response, try again later");
                finish();
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        //Set the request for execution
        requestQueue.add(getRequest);
    }

    /**
     * Binds the state names and starts a contact request on every selection, including the
     * spinner's own initial selection once the adapter is set.
     */
    private void mCustomSpinnerGrivanceState() {
        //Initialize the spinner adapter
        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, arrList_stateName);
        spinner_select_state.setAdapter(dataAdapter);
        //Spinner Click Listener to check which item selected and perform other operations
        spinner_select_state.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        str_selected_spnr_state = adapterView.getItemAtPosition(position).toString();
                        // The code is found by name in mDataListStates; picking the name stored in
                        // record 2 yields record 2's stCode.
                        stateIdforGettingListofContactDetails = getStateIdOnStateNameSelection(str_selected_spnr_state);
                        //Network Request
                        pDialog.setMessage("Processing...");
                        pDialog.show();
                        makeRequestContactDetails();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
    }
    //To return StateId
    private String getStateIdOnStateNameSelection(String stateName) {
        //This function will return the value
        String returnState="nothing";
        // Linear search for the first record whose name equals stateName exactly, with case
        // counting; with duplicate names the earlier record wins, and with no match the literal
        // "nothing" is returned and sent as the state code.
        for(SetDataStates mList:mDataListStates)
        {
            if (mList.getStr_stateName().equals(stateName)) {
                returnState = mList.getStr_stateId().toString();
                break;
            }
        }
        return returnState;
    }

    //To get Contact Details
    private void makeRequestContactDetails() {
        //Execute Service Request
        //Disable Cache
        final RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        //For Request Params
        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        // stateIdforGettingListofContactDetails must already hold the code resolved from the
        // spinner selection when this request is built.
        params.put("stateCode", stateIdforGettingListofContactDetails);

        // prepare the Request
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, api_contact_details, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //Hide Progress Dialog
                        pDialog.dismiss();
                        try
                        {
                            // Only a StatusCode of 200 rebuilds the list; any other code keeps the
                            // previous state's contacts on screen.
                            if(response.getString("StatusCode").equalsIgnoreCase("200"))
                            {
                                // Records named State Commission, State Commission, District A,
                                // District B give "State Commission", rec0, rec1, "District
                                // Forum", rec2, rec3. If the first record is already a district,
                                // the two headers sit back to back; an empty array leaves only the
                                // "State Commission" header.
                                mDataListContactDetails = new ArrayList<>();
                                flag = true;
                                mDataListContactDetails.add("State Commission");

                                JSONArray arrayStatesResp = response.getJSONArray("StatusDescription");
                                for(int i=0; i<arrayStatesResp.length(); i++) {
                                    JSONObject statesRespObj = arrayStatesResp.getJSONObject(i);

                                    obj_setdataCdetails = new SetDataContactDetails();
                                    // The name test ignores case, so the first record whose
                                    // commissionname is anything other than State Commission gets
                                    // the District Forum header placed just before it.
                                    if (!statesRespObj.getString("commissionname").equalsIgnoreCase("State Commission")
                                            && flag)
                                    {
                                        mDataListContactDetails.add("District Forum");
                                        // flag blocks a second header in this response. It is set
                                        // back to true when the next response starts its list.
                                        flag = false;
                                    }
                                    // Each field is read with getString, so a record missing any
                                    // of these keys throws JSONException, which drops the whole
                                    // new list and shows a toast instead.
                                    obj_setdataCdetails.setCommissionname(statesRespObj.getString("commissionname"));
                                    obj_setdataCdetails.setStateaddress(statesRespObj.getString("stateaddress"));
                                    obj_setdataCdetails.setCommissionId(statesRespObj.getString("CommissionId"));
                                    obj_setdataCdetails.setMemberNameEnglish(statesRespObj.getString("MemberNameEnglish"));
                                    obj_setdataCdetails.setPhoneEnglish(statesRespObj.getString("PhoneEnglish"));
                                    obj_setdataCdetails.setDistrictaddress(statesRespObj.getString("districtaddress"));

                                    mDataListContactDetails.add(obj_setdataCdetails);
                                }
                                showResponseDataInListView();
                            }
                        } catch (JSONException e) {
                            //Show Message
                            CustomToastClass.mCustomToastMessage(ContactDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }

                }, new Response.ErrorListener() {
            // Unlike the state request, this error path does not finish the activity, so the
            // spinner stays usable for another state.
            @Override
            public void onErrorResponse(VolleyError error) {
                //Hide Progress Dialog
                pDialog.dismiss();
                //Show Message
                CustomToastClass.mCustomToastMessage(ContactDetailsActivity.this, "Failed to get Response, try again later");
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type","application/json; charset=utf-8");
                return params;
            }
        };
        //Set the request for execution
        requestQueue.add(getRequest);
    }

    /**
     * Resets flag and sets a new adapter over the freshly built list; the adapter receives both
     * String headers and SetDataContactDetails rows in one list.
     */
    private void showResponseDataInListView() {
        flag = true;
        adapter = new CustomListAdapterContactDetails(ContactDetailsActivity.this, mDataListContactDetails);
        listView_contactdetails.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through onBackPressed so both exits use the same closing animation;
        // returning true marks the navigation handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has started finishing, so this pair replaces the default
        // exit transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
