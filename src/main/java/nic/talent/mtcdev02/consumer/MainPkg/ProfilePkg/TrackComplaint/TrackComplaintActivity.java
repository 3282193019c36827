/*
 * Lets a user look up a grievance by docket number and contact number and, when the server returns
 * it, opens ShowTrackedDataActivity with its details. onCreate binds the views, reads the saved
 * language and the API prefix, and relabels the screen when the language is hindi. A tap on the
 * submit row validates both fields, checks connectivity, shows a progress dialog and posts a JSON
 * request through Volley. The response callback copies the returned record into fields that
 * transferDataToNextActivity packs into intent extras. Other status codes lead to a toast or, for
 * 400, to a dialog that closes the screen.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.TrackComplaint;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

/**
 * The activity is its own click listener, and only ll_submit is registered, so onClick handles a
 * single id.
 */
public class TrackComplaintActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * _StatusCode holds the status string from the latest response. _language_selected is read
     * once in onCreate and picks both the labels and the validation messages.
     */
    private String _StatusCode = "", _language_selected="";

    private TextView tv_track_grievnce, tv_docket_nmbr, tv_contact_number,
            tv_any_issue, tv_contact_1800114000, tv_submit;

    private EditText edt_docket, edt_contact;
    private LinearLayout ll_submit;

    /**
     * str_docket and str_contact are captured, trimmed, on each submit tap and read later by
     * makeRequestTrackComplaint. api_track is fixed in onCreate.
     */
    private String str_docket = "", str_contact = "", api_track = "", _uid = "";

    private Config config;
    private ProgressDialog pDialog;

    /**
     * These fields are filled from the server record and forwarded as extras. They are fields
     * rather than locals, so they keep the previous lookup's values until a new response
     * overwrites them.
     */
    private String _complaintnumber = "", _complaintType = "", _userEmailId = "", _aremark = "", _userId = "",
            _complaintDetails = "", _companyStatus = "", _supportDoc1 = "", _supportDoc2 = "",
            _supportDoc3 = "", _complaintStatus = "", _agentRemark = "", _complaintRegDate = "",
            _userContactNumber = "", _firstName = "", _mobNumber = "",
            _gamagamaMisleading = "", _gamaGrievanctype = "", _typeofMedia = "", _gamaAddress = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the enter animation for this screen's arrival.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_track_complaint);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = TrackComplaintActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            // A plain TextView stands in for the action bar title so its colour and size can be
            // set directly.
            TextView heading = new TextView(getApplicationContext());

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            heading.setLayoutParams(lp);
            heading.setText("Track Grievances");
            heading.setGravity(Gravity.LEFT);
            heading.setTextColor(getResources().getColor(R.color.white));
            heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            // setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears every other display flag,
            // including title and home-as-up, which is why home-as-up is turned back on
            // afterwards.
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setCustomView(heading);
        }
        mActionBar.setDisplayHomeAsUpEnabled(true);

        // Views can be found only after setContentView has inflated the layout.
        edt_docket = (EditText) findViewById(R.id.editText_docketNumber);
        edt_docket.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        edt_contact = (EditText) findViewById(R.id.editText_contactNumber);
        edt_contact.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        tv_track_grievnce = (TextView) findViewById(R.id.tv_track_grievnce);
        tv_docket_nmbr = (TextView) findViewById(R.id.tv_docket_nmbr);
        tv_contact_number = (TextView) findViewById(R.id.tv_contact_number);
        tv_any_issue = (TextView) findViewById(R.id.tv_any_issue);
        tv_contact_1800114000 = (TextView) findViewById(R.id.tv_contact_1800114000);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        // The stored uid falls back to "Not defined" when no value was ever saved.
        _uid = sharedPreferences.getString("pref_uid","Not defined");

        config = new Config(getBaseContext());
        // The endpoint is the Config prefix with the tracking script name appended. It is built
        // once and reused for every lookup.
        api_track = config.api_prefix + "track-complaint.php";

        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        // A transparent window background leaves only the custom dialog style visible around the
        // spinner.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);

        SharedPreferences setLangPref = getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        // Defaults to "english" when no language was saved. Any value other than "hindi"
        // (case-insensitive) keeps the layout's own texts.
        _language_selected = setLangPref.getString("selected_lang", "english");

        // This must run after the views are bound and _language_selected is read, because it
        // writes to those views based on that value.
        setDataAccordingToSelectedLanguage();
    }

    /**
     * Only the hindi case rewrites labels and hints. Every other language leaves the texts defined
     * in the XML layout.
     */
    private void setDataAccordingToSelectedLanguage() {
        if (_language_selected.equalsIgnoreCase("hindi")) {
            tv_track_grievnce.setText("\u0936\u093f\u0915\u093e\u092f\u0924 \u0938\u094d\u0925\u093f\u0924\u093f");
            tv_docket_nmbr.setText("\u0936\u093f\u0915\u093e\u092f\u0924 \u0938\u0902\u0916\u094d\u092f\u093e");
            tv_contact_number.setText("\u0938\u0902\u092a\u0930\u094d\u0915 \u0938\u0902\u0916\u094d\u092f\u093e");
            tv_any_issue.setText("\u0915\u094b\u0908 \u0915\u0920\u093f\u0928\u093e\u0908");
            tv_contact_1800114000.setText("\u0938\u0902\u092a\u0930\u094d\u0915- 1800-11-4000 \u092f\u093e 14404");

            edt_docket.setHint("\u0936\u093f\u0915\u093e\u092f\u0924 \u0938\u0902\u0916\u094d\u092f\u093e \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902");
            edt_contact.setHint("\u0938\u0902\u092a\u0930\u094d\u0915 \u0938\u0902\u0916\u094d\u092f\u093e \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902");
            tv_submit.setText("\u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_submit:
                // Trimming makes whitespace-only input count as empty, so it fails the length
                // checks below.
                str_docket = edt_docket.getText().toString().trim();
                str_contact = edt_contact.getText().toString().trim();
                // Both branches run the same checks in the same order and differ only in message
                // language.
                if (_language_selected.equalsIgnoreCase("hindi")) {
                    // Docket is checked before contact, so a tap with both fields empty reports
                    // only the missing docket.
                    if (str_docket.length() <= 0) {
                        Snackbar.make(v, "\u0915\u0943\u092a\u092f\u093e \u0936\u093f\u0915\u093e\u092f\u0924 \u0938\u0902\u0916\u094d\u092f\u093e \u092d\u0930\u0947\u0902", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                    } else if (str_contact.length() <= 0) {
                        Snackbar.make(v, "\u0915\u0943\u092a\u092f\u093e \u0938\u0902\u092a\u0930\u094d\u0915 \u0938\u0902\u0916\u094d\u092f\u093e \u092d\u0930\u0947\u0902", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                    } else {
                        // Connectivity is checked only after both fields pass, so an offline user
                        // with empty fields sees the field message first.
                        if (!config.isNetworkConnected()) {
                            Snackbar.make(v, "\u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0935\u093f\u092b\u0932\u0924\u093e, \u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u091f\u093f\u0935\u093f\u091f\u0940 \u0915\u0940 \u091c\u093e\u0902\u091a \u0915\u0930\u0947\u0902",
                                    Snackbar.LENGTH_LONG).setAction("Action", null).show();
                        } else {
                            pDialog.setMessage("\u092a\u094d\u0930\u0915\u094d\u0930\u093f\u092f\u093e \u092e\u0947\u0902...");
                            // The dialog is shown before the request is queued. Each callback path
                            // dismisses it, so it never outlives the request.
                            pDialog.show();
                            makeRequestTrackComplaint();
                        }
                    }
                } else {
                    if (str_docket.length() <= 0) {
                        Snackbar.make(v, "Docket number required", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                    } else if (str_contact.length() <= 0) {
                        Snackbar.make(v, "Contact number required", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                    } else {
                        if (!config.isNetworkConnected()) {
                            Snackbar.make(v, "Offline, Check Your Internet Connectivity", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                        } else {
                            pDialog.setMessage("Processing...");
                            pDialog.show();
                            makeRequestTrackComplaint();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Uses the app-wide queue, which has no cache, so a tracking result is always fetched from the
     * server rather than served from a cache.
     */
    private void makeRequestTrackComplaint() {
        RequestQueue queue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        JSONObject jsonBody;
        // The body is a flat string map, so both inputs go out as JSON strings. For example,
        // docket "12345" and contact "5550000" become {"authkey":…, "docketNumber":"12345",
        // "consumerNumber":"5550000"}. The contact field is sent under the consumerNumber key.
        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("docketNumber", str_docket);
        params.put("consumerNumber", str_contact);

        jsonBody = new JSONObject(params);

        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, api_track,
                jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissing before parsing means a parse failure or error status still
                        // leaves the spinner closed.
                        pDialog.dismiss();
                        try {
                            // getString throws JSONException if StatusCode is absent, which sends
                            // control to the catch block below.
                            _StatusCode = response.getString("StatusCode");

                            // The status is compared as a string, so "200" matches whether the
                            // server sent it as text or as a number.
                            if (_StatusCode.equalsIgnoreCase("200")) {
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                // Each element overwrites the same fields, so with several records
                                // only the last is forwarded. With an empty array the fields keep
                                // their earlier values and the next screen still opens.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // Each key, including those with spaces, must match the
                                    // server's names exactly. One missing key throws, skips the
                                    // remaining reads, and prevents navigation.
                                    _complaintnumber = jsonObject.getString("complainNumber");
                                    _complaintType = jsonObject.getString("complaintType");
                                    _userEmailId = jsonObject.getString("userEmailId");
                                    _aremark = jsonObject.getString("aremark");
                                    _userId = jsonObject.getString("userId");
                                    _complaintDetails = jsonObject.getString("complaintDetails");
                                    _companyStatus = jsonObject.getString("companyStatus");
                                    _supportDoc1 = jsonObject.getString("supportDoc1");
                                    _supportDoc2 = jsonObject.getString("supportDoc2");
                                    _supportDoc3 = jsonObject.getString("supportDoc3");
                                    _complaintStatus = jsonObject.getString("complaintStatus");
                                    _agentRemark = jsonObject.getString("agentRemark");
                                    _complaintRegDate = jsonObject.getString("complaintRegDate");
                                    _userContactNumber = jsonObject.getString("userContactNumber");
                                    _firstName = jsonObject.getString("firstName");
                                    _mobNumber = jsonObject.getString("mobNumber");
                                    _gamagamaMisleading = jsonObject.getString("Gama Misleading");
                                    _gamaGrievanctype = jsonObject.getString("Gama Grievanc Type");
                                    _typeofMedia = jsonObject.getString("Types of Media");
                                    _gamaAddress = jsonObject.getString("Gama Address");
                                }
                                // Navigation happens once, after the loop, using whatever values
                                // the fields hold at that point.
                                transferDataToNextActivity();
                            } else {
                                HandleResponseErrorsTrack(_StatusCode);
                            }
                        } catch (JSONException e) {
                            // Reached for a missing key or an uncoercible value in any read above.
                            // It shows one generic toast and stays on this screen.
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(TrackComplaintActivity.this, "Failed to get Response, try again later");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this for transport-level failures such as no connection,
                        // timeouts or non-2xx HTTP statuses. All of them yield the same toast,
                        // whatever the cause.
                        pDialog.dismiss();
                        CustomToastClass.mCustomToastMessage(TrackComplaintActivity.this, "Somthing went wrong, check entered data");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Declares the JSON content type explicitly in the request headers alongside the
                // JSON body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        // The request runs asynchronously. Volley delivers both listeners on the main thread,
        // which is why they can touch the dialog and start activities directly.
        queue.add(stringRequest);
    }

    private void transferDataToNextActivity() {
        // The receiving screen must read these exact key strings. Renaming one here without
        // changing the reader silently loses that value.
        Intent _goto_next_activty_screen = new Intent(this, ShowTrackedDataActivity.class);

        _goto_next_activty_screen.putExtra("key_complainNumber", _complaintnumber);
        _goto_next_activty_screen.putExtra("key_complaintType", _complaintType);
        _goto_next_activty_screen.putExtra("key_userEmailId", _userEmailId);
        _goto_next_activty_screen.putExtra("key_aremark", _aremark);
        _goto_next_activty_screen.putExtra("key_userId", _userId);
        _goto_next_activty_screen.putExtra("key_complaintDetails", _complaintDetails);
        _goto_next_activty_screen.putExtra("key_companyStatus", _companyStatus);
        _goto_next_activty_screen.putExtra("key_supportDoc1", _supportDoc1);
        _goto_next_activty_screen.putExtra("key_supportDoc2", _supportDoc2);
        _goto_next_activty_screen.putExtra("key_supportDoc3", _supportDoc3);
        _goto_next_activty_screen.putExtra("key_complaintStatus", _complaintStatus);
        _goto_next_activty_screen.putExtra("key_agentRemark", _agentRemark);
        _goto_next_activty_screen.putExtra("key_complaintRegDate", _complaintRegDate);
        _goto_next_activty_screen.putExtra("key_userContactNumber", _userContactNumber);
        _goto_next_activty_screen.putExtra("key_firstName", _firstName);
        _goto_next_activty_screen.putExtra("key_mobNumber", _mobNumber);
        _goto_next_activty_screen.putExtra("key_gamagamaMisleading", _gamagamaMisleading);
        _goto_next_activty_screen.putExtra("key_gamaGrievanctype", _gamaGrievanctype);
        _goto_next_activty_screen.putExtra("key_typeofMedia", _typeofMedia);
        _goto_next_activty_screen.putExtra("key_gamaAddress", _gamaAddress);

        // This activity is not finished, so pressing back on the details screen returns here with
        // the entered text still in place.
        startActivity(_goto_next_activty_screen);
    }

    /**
     * Only 802, 801 and 400 get specific handling. Any other code, including a non-numeric one,
     * falls through to the generic toast.
     */
    private void HandleResponseErrorsTrack(String statusCode) {
        if (statusCode.equalsIgnoreCase("802")) {
            CustomToastClass.mCustomToastMessage(TrackComplaintActivity.this, "Invalid Auth key, Try again later");
        }  else if(statusCode.equalsIgnoreCase("801")) {
            CustomToastClass.mCustomToastMessage(TrackComplaintActivity.this, "Unable to connect Database, Try again later");
        } else if(statusCode.equalsIgnoreCase("400")) {
            // 400 is the only status that shows a dialog. Its Ok button also closes this screen.
            alertNoComplaintFound("No complaint found", "You have no complaint history.");
        } else {
            CustomToastClass.mCustomToastMessage(TrackComplaintActivity.this, "Something went wrong, try again");
        }
    }

    private void alertNoComplaintFound(String heading_msg, String _yourmsg) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The dialog reuses a shared alert layout and fills only its heading and message views.
        View dialogView = inflater.inflate(R.layout.layout_alert_industry_selection,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(TrackComplaintActivity.this);

        TextView headingView = (TextView)dialogView.findViewById(R.id.txtVw_alert_heading);
        TextView messageBody = (TextView)dialogView.findViewById(R.id.txtVw_message_alert);

        headingView.setText(heading_msg);
        messageBody.setText(_yourmsg);

        builder.setView(dialogView);
        builder.create();
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Finishing after Ok sends the user back to the previous screen, since there is
                // nothing to track.
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // AlertDialog.getButton returns a button only after show() has built the dialog, so
        // styling has to follow show.
        final Button buttonOk = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonOk.setTextColor(getResources().getColor(R.color.nextblue));
        buttonOk.setTextSize(20);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routing the up arrow through onBackPressed gives it the same exit animation as the
        // system back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed finishes the activity, so it applies to
        // this closing.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
