/*
 * Shows the tracking details of one complaint. Fields passed in by the launching screen appear at
 * once, then three POST requests fetch the company, agent and department remarks for that
 * complaint number, and each reply fills its own section. onCreate reads the intent extras before
 * building the requests, because every request body carries the complaint number read there. Each
 * listener checks a StatusCode, copies values from the StatusDescription array into shared string
 * fields, then calls the matching set method to render them; any other code goes to one shared
 * error handler. All four status labels follow the same rule: an empty or "null" status becomes
 * "Not Processed", and each of five known statuses picks its own background colour.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.TrackComplaint;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

public class ShowTrackedDataActivity extends AppCompatActivity {

    /**
     * Sent as the "authkey" value in every remark request body; a server reply with status 802 is
     * reported to the user as an invalid auth key.
     */
    private static final String AUTH_KEY = "YOUR_AUTH_KEY";

    /**
     * Summary views, filled only from the intent extras and never from the network replies.
     */
    private TextView tv_complaint_number, tv_complaint_reg_date, tv_complaint_type, tv_complaint_details, tv_final_status;
    /**
     * One container per remark source, each made visible only when its own request returns status
     * 200.
     */
    private LinearLayout ll_company_remark_details, ll_agent_remark_details, ll_department_remark_details;
    private TextView tv_company_remark, tv_company_remark_date, tv_company_status;
    private TextView tv_agent_remark, tv_agent_remark_date, tv_agent_status;
    private TextView tv_department_remark, tv_department_remark_date, tv_department_status;
    private ProgressDialog pDialog;
    private Config config;
    /**
     * Built in onCreate from the Config prefix, before any request is queued.
     */
    private String api_company_remark = "", api_agent_remark = "",api_department_remark = "";

    // Response
    private String  _companyremark="", _companystatus="", _attachedfile="", _cremarkdate="";
    /**
     * Written by the agent listener and read by setAgentRemarkDetails; the empty defaults show if
     * the reply array is empty.
     */
    private String  _agentremark="", _agentstatus="", _agentremarkdate="";
    private String  _deptremark="", _deptstatus="", _deptremarkdate="", _dept="";

    // Intents
    private Bundle bndl;
    /**
     * Filled by getIntentDataFromPreviousActivity; of these, only the complaint number, type,
     * details, status and registration date are put on screen.
     */
    private String key_complainNumber = "", key_complaintType = "", key_userEmailId = "", key_aremark = "";
    private String key_userId = "", key_complaintDetails = "", key_companyStatus = "", key_supportDoc1 = "", key_supportDoc2 = "", key_supportDoc3 = "";

    private String key_complaintStatus="", key_agentRemark = "", key_complaintRegDate = "", key_userContactNumber = "", key_firstName = "";
    private String key_mobNumber;

    /**
     * Runs in a fixed order: views and dialog, then URLs, then intent extras, then the summary,
     * and only then the requests. The listeners touch the views and the dialog, and the request
     * bodies need key_complainNumber.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super so the enter and exit animations apply to this activity
        // opening.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_show_tracked_data);

        // setStatusBarColor exists only from API 21, and the window draws the colour only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A TextView used as the action bar's custom view, so the title gets its own colour
            // and size.
            TextView myTitle = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            myTitle.setLayoutParams(layoutparams);
            myTitle.setText("Complaint Details");
            myTitle.setGravity(Gravity.LEFT);
            myTitle.setTextColor(getResources().getColor(R.color.white));
            myTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // Setting the options to DISPLAY_SHOW_CUSTOM alone clears every other display flag,
            // the up arrow included, which is why home-as-up is enabled again further down.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(myTitle);
        }
        // Puts the up arrow back after the display options were replaced; tapping it reaches
        // onSupportNavigateUp.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Text Views..
        tv_complaint_number = findViewById(R.id.tvtrac_complaint_number);
        tv_complaint_reg_date = findViewById(R.id.tvtrac_complaint_reg_date);
        tv_complaint_type = findViewById(R.id.tvtrac_complaint_type);
        tv_complaint_details = findViewById(R.id.tvtrac_complaint_details);
        tv_final_status = findViewById(R.id.tvtrac_final_status);

        tv_company_remark = findViewById(R.id.tvtrac_company_remark);
        tv_company_remark_date = findViewById(R.id.tvtrac_company_remark_date);
        tv_company_status = findViewById(R.id.tvtrac_company_status);

        tv_agent_remark = findViewById(R.id.tvtrac_agent_remark);
        tv_agent_remark_date = findViewById(R.id.tvtrac_agent_remark_date);
        tv_agent_status = findViewById(R.id.tvtrac_agent_status);

        tv_department_remark = findViewById(R.id.tvtrac_department_remark);
        tv_department_remark_date = findViewById(R.id.tvtrac_department_remark_date);
        tv_department_status = findViewById(R.id.tvtrac_department_status);

        //Linear Layouts
        ll_company_remark_details = findViewById(R.id.ll_company_remark_details);
        ll_agent_remark_details = findViewById(R.id.ll_agent_remark_details);
        ll_department_remark_details = findViewById(R.id.ll_department_remark_details);

        // Progress Dialog
        pDialog = new ProgressDialog(ShowTrackedDataActivity.this, R.style.MyCustomAlertDialogStyle);
        // A transparent window background, so only the content drawn by the custom dialog style is
        // visible.
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        pDialog.getWindow().setBackgroundDrawable(colorDrawable);

        // Endpoint URLS
        config = new Config(getBaseContext());
        // Each endpoint is the shared Config prefix with a script name appended; all three use the
        // same prefix.
        api_company_remark = config.api_prefix + "company-remark.php";
        api_agent_remark = config.api_prefix + "agent-remark.php";
        api_department_remark = config.api_prefix + "departremrk.php";

        // Get Intent Data from Previous Activity
        getIntentDataFromPreviousActivity();

        // Set Complaint Details From Previous Activity
        setComplaintDetailsFromPreviousActivity();

        // Check Network Connection
        if (config.isNetworkConnected()) {

            // Get Company Details
            pDialog.setMessage("Processing...");
            // The three requests run concurrently on the app-wide queue, so their responses can
            // arrive in any order. The single dialog is hidden by whichever listener runs first.
            // Calling show() on a dialog that is already showing changes nothing.
            pDialog.show();
            // Only queues the request and returns at once; parsing and view updates happen later
            // in the listener.
            makeRequestCompanyRemark();

            // Get Department Details
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestDepartmentRemark();

            // Get Agent Details
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestAgentRemark();

        } else {
            // With no connection, no request is made and the dialog never shows, so the three
            // remark sections keep the visibility set in the layout.
            CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Connection failure, check Internet connectivity");
        }
    }

    /**
     * Get Department Remark Details
     */
    private void makeRequestDepartmentRemark() {

        // The app-wide queue has no cache. Every opening of the screen therefore fetches fresh
        // remarks, and nothing is cached between requests.
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        // The JSON body has exactly two string fields, the auth key and the complaint number read
        // from the extras.
        Map<String, String> postParameters = new HashMap<>();
        postParameters.put("authkey", AUTH_KEY);
        postParameters.put("complainNumber", key_complainNumber);

        // Volley parses the reply body as a JSON object before calling onResponse; a reply that is
        // not valid JSON goes to the error listener instead.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_department_remark,
                new JSONObject(postParameters), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing, so the dialog closes whatever this reply contains.
                pDialog.dismiss();
                try {
                    // getString throws JSONException when StatusCode is missing, and the catch
                    // below turns that into a toast; a numeric code is converted to text, so 200
                    // and "200" both match.
                    String messagestatuscode = response.getString("StatusCode");
                    if(messagestatuscode.equalsIgnoreCase("200")) {

                        // Shown before the array is parsed, so if a later getString throws, the
                        // section stays visible with the values it held before.
                        ll_department_remark_details.setVisibility(View.VISIBLE);

                        JSONArray departall = response.getJSONArray("StatusDescription");

                        // Each pass overwrites the same four fields, so with two entries only the
                        // second is shown. With zero entries the fields keep their empty defaults
                        // and the status renders as "Not Processed".
                        for (int i = 0; i < departall.length(); ++i) {

                            JSONObject department = departall.getJSONObject(i);
                            _deptremark = department.getString("deptremark");
                            _deptstatus = department.getString("deptstatus");
                            _deptremarkdate = department.getString("deptremarkdate");
                            _dept = department.getString("dept");
                        }

                        // Runs once after the loop, so the views are updated once per reply, not
                        // once per entry.
                        setDepartmentRemarkDetails();

                    } else {
                        // Non-200 codes go to the shared handler, and the department section stays
                        // hidden.
                        HandleResponseErrorsCompany(messagestatuscode);
                    }
                } catch (JSONException e) {
                    pDialog.dismiss();
                    CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, connection failures, HTTP error codes and unparsable bodies all arrive
                // here; the section stays hidden and a generic message appears.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Failed to get Response, try again later");
            }
        }) {

            // Adds an explicit JSON Content-Type header to the POST.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Volley delivers both listeners on the main thread, which is why they can update views
        // directly.
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Get Agent Remark Details
     */
    private void makeRequestAgentRemark() {

        // Fetched from the same shared singleton as the other two requests, so all three go
        // through one queue.
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        Map<String, String> postParameters = new HashMap<>();
        postParameters.put("authkey", AUTH_KEY);
        // Same two-field body as the department request; only the endpoint and the parsed keys
        // differ.
        postParameters.put("complainNumber", key_complainNumber);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_agent_remark,
                new JSONObject(postParameters), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Dismissing here may close the dialog while the other two requests are still
                // pending.
                pDialog.dismiss();
                try {
                    String messagestatuscode = response.getString("StatusCode");
                    if(messagestatuscode.equalsIgnoreCase("200")) {

                        // The agent section becomes visible as soon as the status is 200, even if
                        // the array is empty.
                        ll_agent_remark_details.setVisibility(View.VISIBLE);

                        JSONArray agentall = response.getJSONArray("StatusDescription");

                        for (int i = 0; i < agentall.length(); ++i) {

                            JSONObject agent = agentall.getJSONObject(i);
                            _agentremark = agent.getString("agentremark");
                            // The JSON keys differ from the field names: the status comes from
                            // "agtstatus" and the date from "agtremarkdate". Any missing key
                            // throws and ends in the catch toast.
                            _agentstatus = agent.getString("agtstatus");
                            _agentremarkdate = agent.getString("agtremarkdate");
                        }

                        setAgentRemarkDetails();

                    } else {
                        // Agent failures use the same handler as the company and department
                        // requests, so the toast does not say which section failed.
                        HandleResponseErrorsCompany(messagestatuscode);
                    }
                } catch (JSONException e) {
                    pDialog.dismiss();
                    CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides the dialog even if the other two requests have not finished yet.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Failed to get Response, try again later");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Get Company Remark Details
     */
    private void makeRequestCompanyRemark() {

        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        Map<String, String> postParameters = new HashMap<>();
        postParameters.put("authkey", AUTH_KEY);
        postParameters.put("complainNumber", key_complainNumber);

        // Same request shape as the other two, sent to the company remark endpoint.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_company_remark,
                new JSONObject(postParameters), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    String messagestatuscode = response.getString("StatusCode");
                    if(messagestatuscode.equalsIgnoreCase("200")) {

                        ll_company_remark_details.setVisibility(View.VISIBLE);

                        JSONArray companyall = response.getJSONArray("StatusDescription");

                        for (int i = 0; i < companyall.length(); ++i) {

                            JSONObject company = companyall.getJSONObject(i);
                            _companyremark = company.getString("companyremark");
                            _companystatus = company.getString("companystatus");
                            // attachedfile is read on every entry, so a reply without that key
                            // fails into the catch even though setCompanyRemarkDetails never
                            // displays it.
                            _attachedfile = company.getString("attachedfile");
                            _cremarkdate = company.getString("cremarkdate");
                        }

                        // Renders whatever the last array entry left in the company fields.
                        setCompanyRemarkDetails();

                    } else {
                        HandleResponseErrorsCompany(messagestatuscode);
                    }
                } catch (JSONException e) {
                    pDialog.dismiss();
                    CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // A network or parse failure of this request alone leaves the agent and department
                // sections to fill normally.
                CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Failed to get Response, try again later");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Handling Response Errors of the remark requests
     * @param messagestatuscode - Response status code.
     */
    private void HandleResponseErrorsCompany(String messagestatuscode) {

        // Codes are compared as text. For example "802" shows the auth message, "801" the database
        // message, "400" shows nothing, and an unlisted code such as "500" shows the generic
        // message.
        if (messagestatuscode.equalsIgnoreCase("802")) {
            CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Invalid Auth key, Try again later");
        } else if (messagestatuscode.equalsIgnoreCase("801")) {
            CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Unable to connect Database, Try again later");
        } else if (messagestatuscode.equalsIgnoreCase("400")) {
            // No message is shown for status 400
        } else {
            // The fallback for every code not matched above.
            CustomToastClass.mCustomToastMessage(ShowTrackedDataActivity.this, "Something went wrong, try again");
        }
    }

    /**
     * Get Intent Data from Previous Activity
     */
    private void getIntentDataFromPreviousActivity() {

        // Get Intents from Previous Activity
        bndl = getIntent().getExtras();
        // Bundle.getString returns null for a missing key, so an absent extra leaves the field
        // null instead of its empty default.
        key_complainNumber = bndl.getString("key_complainNumber");
        key_complaintType = bndl.getString("key_complaintType");
        key_userEmailId = bndl.getString("key_userEmailId");
        key_aremark = bndl.getString("key_aremark");

        key_userId = bndl.getString("key_userId");
        key_complaintDetails = bndl.getString("key_complaintDetails");
        key_companyStatus = bndl.getString("key_companyStatus");
        key_supportDoc1 = bndl.getString("key_supportDoc1");
        key_supportDoc2 = bndl.getString("key_supportDoc2");
        key_supportDoc3 = bndl.getString("key_supportDoc3");

        // This value drives the final status label in setComplaintDetailsFromPreviousActivity.
        key_complaintStatus = bndl.getString("key_complaintStatus");
        key_agentRemark = bndl.getString("key_agentRemark");
        key_complaintRegDate = bndl.getString("key_complaintRegDate");
        key_userContactNumber = bndl.getString("key_userContactNumber");
        key_firstName = bndl.getString("key_firstName");

        // Read last; like the others, it is null when the launching screen did not supply it.
        key_mobNumber = bndl.getString("key_mobNumber");
    }

    /**
     * Setting Department Remark Details to View
     */
    private void setDepartmentRemarkDetails() {

        // Shows the remark and date exactly as received, with no formatting.
        tv_department_remark.setText(_deptremark);
        tv_department_remark_date.setText(_deptremarkdate);

        // getString returns a JSON null as the text "null", so both that and an empty string
        // become "Not Processed". The field itself is changed, not just the label.
        if (_deptstatus.equalsIgnoreCase("null") || _deptstatus.equalsIgnoreCase("")) {
            _deptstatus = "Not Processed";
        }
        tv_department_status.setText(_deptstatus);

        // Matching ignores case, but the label keeps the server's text; for example "CLOSED" is
        // shown as CLOSED with the closed colour. Any status outside these five keeps the
        // background set in the layout.
        if (_deptstatus.equalsIgnoreCase("Not Processed")) {
            tv_department_status.setBackgroundResource(R.color.colornotprocessed);
        } else if (_deptstatus.equalsIgnoreCase("In Process")) {
            tv_department_status.setBackgroundResource(R.color.colorinprocess);
        } else if (_deptstatus.equalsIgnoreCase("Dispose off")) {
            tv_department_status.setBackgroundResource(R.color.colordisposed);
        } else if (_deptstatus.equalsIgnoreCase("Closed")) {
            tv_department_status.setBackgroundResource(R.color.colorclosed);
        } else if(_deptstatus.equalsIgnoreCase("Call Disconnected")) {
            tv_department_status.setBackgroundResource(R.color.colordisconnected);
        }
    }

    /**
     * Setting Agent Remark Details to View
     */
    private void setAgentRemarkDetails() {

        // Remark and date are shown before the status is normalised; only the status has a
        // fallback.
        tv_agent_remark.setText(_agentremark);
        tv_agent_remark_date.setText(_agentremarkdate);

        if (_agentstatus.equalsIgnoreCase("null") || _agentstatus.equalsIgnoreCase("")) {
            _agentstatus = "Not Processed";
        }
        tv_agent_status.setText(_agentstatus);

        // Uses the same five status-to-colour rules as the other three status labels.
        if (_agentstatus.equalsIgnoreCase("Not Processed")) {
            tv_agent_status.setBackgroundResource(R.color.colornotprocessed);
        } else if (_agentstatus.equalsIgnoreCase("In Process")) {
            tv_agent_status.setBackgroundResource(R.color.colorinprocess);
        } else if (_agentstatus.equalsIgnoreCase("Dispose off")) {
            tv_agent_status.setBackgroundResource(R.color.colordisposed);
        } else if (_agentstatus.equalsIgnoreCase("Closed")) {
            tv_agent_status.setBackgroundResource(R.color.colorclosed);
        } else if(_agentstatus.equalsIgnoreCase("Call Disconnected")) {
            tv_agent_status.setBackgroundResource(R.color.colordisconnected);
        }
    }

    /**
     * Setting Company Remark Details to View
     */
    private void setCompanyRemarkDetails() {

        // Company remark and date are shown as received; the attached file value is not displayed.
        tv_company_remark.setText(_companyremark);
        tv_company_remark_date.setText(_cremarkdate);

        // The empty and "null" checks run in the opposite order from the other set methods, with
        // the same result.
        if(_companystatus.equalsIgnoreCase("null") || _companystatus.equalsIgnoreCase("")) {
            _companystatus = "Not Processed";
        }
        tv_company_status.setText(_companystatus);

        // A status such as "Pending" matches none of the branches, so the label keeps the text and
        // the layout's background.
        if(_companystatus.equalsIgnoreCase("Not Processed")) {
            tv_company_status.setBackgroundResource(R.color.colornotprocessed);
        } else if(_companystatus.equalsIgnoreCase("In Process")) {
            tv_company_status.setBackgroundResource(R.color.colorinprocess);
        } else if(_companystatus.equalsIgnoreCase("Dispose off")) {
            tv_company_status.setBackgroundResource(R.color.colordisposed);
        } else if(_companystatus.equalsIgnoreCase("Closed")) {
            tv_company_status.setBackgroundResource(R.color.colorclosed);
        } else if(_companystatus.equalsIgnoreCase("Call Disconnected")) {
            tv_company_status.setBackgroundResource(R.color.colordisconnected);
        }
    }

    /**
     * Setting Complaint Details from Previous Activity
     */
    private void setComplaintDetailsFromPreviousActivity() {

        // These come straight from the extras, so they appear before any network reply and even
        // when offline.
        tv_complaint_number.setText(key_complainNumber);
        tv_complaint_reg_date.setText(key_complaintRegDate);
        tv_complaint_type.setText(key_complaintType);

        tv_complaint_details.setText(key_complaintDetails);

        // The final status comes from the extras, not from any remark reply, so it does not change
        // when the remark sections load.
        if (key_complaintStatus.equalsIgnoreCase("") || key_complaintStatus.equalsIgnoreCase("null")) {
            key_complaintStatus = "Not Processed";
        }

        // Set after the fallback, so an empty status appears on screen as "Not Processed".
        tv_final_status.setText(key_complaintStatus);
        if (key_complaintStatus.equalsIgnoreCase("Not Processed")) {
            tv_final_status.setBackgroundResource(R.color.colornotprocessed);
        } else if (key_complaintStatus.equalsIgnoreCase("In Process")) {
            tv_final_status.setBackgroundResource(R.color.colorinprocess);
        } else if (key_complaintStatus.equalsIgnoreCase("Dispose off")) {
            tv_final_status.setBackgroundResource(R.color.colordisposed);
        } else if (key_complaintStatus.equalsIgnoreCase("Closed")) {
            tv_final_status.setBackgroundResource(R.color.colorclosed);
        } else if(key_complaintStatus.equalsIgnoreCase("Call Disconnected")) {
            tv_final_status.setBackgroundResource(R.color.colordisconnected);
        }
    }

    /**
     * Sends the up arrow through onBackPressed, so it gets the same closing animation as the back
     * button; returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so these animations replace the default transition for the finishing
        // activity.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
