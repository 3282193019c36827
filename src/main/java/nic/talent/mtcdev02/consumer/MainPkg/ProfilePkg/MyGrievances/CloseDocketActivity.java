/*
 * Lets the user close one grievance, named by the complaint number passed in the starting intent,
 * by choosing a consumer status and typing a remark. onCreate wires the views and builds the
 * endpoint from the config prefix. A radio group listener keeps the status text in step with the
 * checked option. Tapping the close button checks connectivity, the chosen status and the remark,
 * shows a progress dialog, then posts a JSON body through the shared Volley queue. The response or
 * error callback dismisses that dialog and reports the outcome through a success alert, the config
 * error handler or a toast.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

public class CloseDocketActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Supplies the API prefix, the connectivity check and the success and error reporting used
     * below.
     */
    private Config config;
    private Bundle bndl;
    /**
     * Set once in onCreate to the config prefix followed by user-closer.php; the close request
     * posts here.
     */
    private String api_close_grievance = "";
    /**
     * Shown before each request and dismissed by whichever Volley callback runs.
     */
    private ProgressDialog pDialog;
    /**
     * Holds the StatusDescription from the last response whose StatusCode was 200.
     */
    private String _StatusDescription = "";
    private EditText edtTxt_grievance_remark;
    /**
     * Read from the key_complaint_number extra, shown in the header text view and sent as
     * complainnumber.
     */
    private String key_complainNumber = "";
    /**
     * Refilled from the remark box, trimmed, on each button tap before validation.
     */
    private String str_remark = "";
    private Button button_close_docket;
    private TextView txtVw_complaint_number_close;

    RadioGroup radioGroup;
    RadioButton radResolved;
    RadioButton radPartiallyresolved;
    RadioButton rad_notResolved;
    RadioButton rad_not_pertain;
    RadioButton rad_info_given;
    /**
     * Set by the radio group listener to the label of the checked option and sent as
     * consumerstatus; stays empty until an option is checked.
     */
    String str_status="";
    /**
     * Checked radio id captured on each tap; -1 means no option is checked.
     */
    int inSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; onBackPressed plays the reverse pair on the way out.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_close_docket);
        rad_not_pertain=findViewById(R.id.rad_not_Pertain);
        rad_notResolved=findViewById(R.id.rad_Not_resolved);
        rad_info_given=findViewById(R.id.rad_info_Given);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        // Replaces the default title with a white 18sp text view by showing only the custom view.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("Close Grievance");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        config = new Config(this);

        // Requires the starting intent to carry extras holding key_complaint_number.
        bndl = getIntent().getExtras();
        key_complainNumber = bndl.getString("key_complaint_number");
        edtTxt_grievance_remark = findViewById(R.id.edtTxt_grievance_remark);
        edtTxt_grievance_remark.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        api_close_grievance = config.api_prefix + "user-closer.php";
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        // Transparent window background so only the styled dialog content is visible.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        button_close_docket = findViewById(R.id.button_close_docket);
        txtVw_complaint_number_close = (TextView) findViewById(R.id.txtVw_complaint_number_close);
        txtVw_complaint_number_close.setText(key_complainNumber);
        radioGroup = findViewById(R.id.rad_group);
        radResolved=findViewById(R.id.rad_resolved);
        radPartiallyresolved=findViewById(R.id.rad_PartiallyResolved);

        button_close_docket.setOnClickListener(this);

        // Maps each of the five radio ids to the status string the server receives and echoes it
        // as a toast; for example, checking rad_PartiallyResolved sets str_status to Partially
        // Resolved.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rad_resolved:
                        str_status="Resolved";
                        Toast.makeText(getApplicationContext(), str_status, Toast.LENGTH_LONG).show();
                        break;
                    case R.id.rad_not_Pertain:
                        str_status="Not Pertain";
                        Toast.makeText(getApplicationContext(), str_status, Toast.LENGTH_LONG).show();
                        break;
                    case R.id.rad_PartiallyResolved:
                        str_status="Partially Resolved";
                        Toast.makeText(getApplicationContext(), str_status, Toast.LENGTH_LONG).show();
                        break;
                    case R.id.rad_Not_resolved:
                        str_status="Not Resolved";
                        Toast.makeText(getApplicationContext(), str_status, Toast.LENGTH_LONG).show();
                        break;
                    case R.id.rad_info_Given:
                        str_status="Information Given";
                        Toast.makeText(getApplicationContext(), str_status, Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });


    }

    /**
     * Sends through the app-wide queue, which is already started and keeps no response on disk.
     */
    private void makeRequestCloseDocket() {
        // Reuses the queue held by VolleySingleton for this request.
        final RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        // Body values come from earlier steps: the complaint number from onCreate, the remark from
        // onClick and consumerstatus from the radio listener, while status is always the literal
        // closed.
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        jsonParams.put("complainnumber", key_complainNumber);
        jsonParams.put("status", "closed");
        jsonParams.put("remark", str_remark);
        jsonParams.put("consumerstatus", str_status);

        JsonObjectRequest switchBranchRequest = new JsonObjectRequest(Request.Method.POST,
                api_close_grievance,
                new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String _StatusCode = response.getString("StatusCode");
                            // Success is judged by the body's StatusCode, compared as text, not by
                            // the HTTP status; for example, a StatusCode of 200 shows
                            // StatusDescription, while any other code such as 500 is passed to
                            // config.HandleResponseErrors.
                            if (_StatusCode.equalsIgnoreCase("200")) {
                                _StatusDescription = response.getString("StatusDescription");
                                // Skips the alert once the activity is finishing, since a dialog
                                // needs a live window to attach to.
                                if (!isFinishing())
                                    config.AlertSuccess(CloseDocketActivity.this, "Success", _StatusDescription);
                            } else {
                                config.HandleResponseErrors(_StatusCode);
                            }
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(CloseDocketActivity.this, "Failed to get Response, try again later");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        pDialog.dismiss();
                        CustomToastClass.mCustomToastMessage(CloseDocketActivity.this, "Failed to get Response, try again later");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        requestQueue.add(switchBranchRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_close_docket:
                // getCheckedRadioButtonId returns -1 when no option in the group is checked.
                inSelected = radioGroup.getCheckedRadioButtonId();
                // Checks run in order: connectivity, then status, then remark, so only the first
                // failure is reported on each tap.
                if (config.isNetworkConnected()) {
                    // Trimmed, so a remark of only spaces counts as empty.
                    str_remark = edtTxt_grievance_remark.getText().toString().trim();
                    if (inSelected == -1) {
                        Snackbar.make(v, "Please select grievance status", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else if (str_remark.equalsIgnoreCase("")) {
                        Snackbar.make(v, "Please give remark", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else {
                        // The dialog is shown before queuing, and the callbacks in
                        // makeRequestCloseDocket are the only places that dismiss it.
                        pDialog.setMessage("Closing Grievance...");
                        pDialog.show();
                        makeRequestCloseDocket();
                    }
                } else {
                    CustomToastClass.mCustomToastMessage(CloseDocketActivity.this, "Connection failure, check Internet connectivity");
                }
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the action bar up arrow through onBackPressed so it gets the same exit animation.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the finish it starts uses these exit animations.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

}
