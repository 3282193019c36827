/*
 * Lets the user change their password. onCreate builds the screen, reads the stored uid and email,
 * builds the endpoint URL and wires the button to onClick. onClick trims and hashes the three
 * fields and runs its checks in a fixed order. Only when every check passes does it show the
 * progress dialog and call makeRequestChangePassword, which posts the ids and hashes as JSON. Its
 * listeners dismiss the dialog, then show a success alert, a server message through
 * handleResponseErrors, or a toast.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener  {

    /**
     * Full endpoint URL, set in onCreate from config.api_prefix; it is empty until then.
     */
    private String api_changePassword="";

    /**
     * One dialog reused for every attempt: onClick shows it just before sending, and both the
     * success and error listeners dismiss it.
     */
    private ProgressDialog pDialog;
    private Config config;
    private EditText edtTxt_current_password,edtTxt_new_password,edtTxt_confirm_password;
    private Button button_change_password;

    /**
     * Trimmed field text from the latest click; the empty and match checks run on these, not on
     * the hashes.
     */
    private String str_currentPassword="",str_newPassword="",str_confirmPassword="";
    /**
     * Hashes from config.shaConverter, set in onClick; makeRequestChangePassword sends these, so
     * onClick must run first.
     */
    private String currentPassword_SHA256="",newPassword_SHA256="",confirmPassword_SHA256="";

    /**
     * Written by the response listener; handleResponseErrors reads the description from this field
     * rather than from a parameter.
     */
    private String _statusCode="";
    private String _StatusDescription="";

    /**
     * Hold the literal Not defined when the keys are missing from mySharedPref, and are sent to
     * the server as they are.
     */
    private String sharedPref_email,sharedPref_uid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_change_password);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar mActionBar = getSupportActionBar();
        // Replaces the stock title with a TextView so the Amble font and 18sp size can be applied.
        if (mActionBar != null) {
            TextView textview = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textview.setLayoutParams(layoutparams);
            textview.setText("Change Password");
            Typeface font = Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf");
            textview.setTypeface(font);
            textview.setGravity(Gravity.LEFT);
            textview.setTextColor(getResources().getColor(R.color.white));
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setCustomView(textview);
        }
        // The up arrow leads to onSupportNavigateUp, which reuses onBackPressed so both exits
        // animate alike.
        mActionBar.setDisplayHomeAsUpEnabled(true);

        pDialog = new ProgressDialog(this,R.style.MyCustomAlertDialogStyle);
        config = new Config(getBaseContext());

        edtTxt_current_password=(EditText) findViewById(R.id.edtTxt_current_password);
        edtTxt_current_password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        edtTxt_new_password=(EditText) findViewById(R.id.edtTxt_new_password);
        edtTxt_new_password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        edtTxt_confirm_password=(EditText) findViewById(R.id.edtTxt_confirm_password);
        edtTxt_confirm_password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        button_change_password=(Button) findViewById(R.id.button_change_password);
        button_change_password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));

        api_changePassword=config.api_prefix+"change-password.php";

        SharedPreferences sharedPreferences = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        sharedPref_email = sharedPreferences.getString("pref_email", "Not defined");
        sharedPref_uid = sharedPreferences.getString("pref_uid", "Not defined");


        button_change_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Every click trims and hashes all three fields before the id check, so a field of only
        // spaces counts as empty and " abc " is hashed as "abc".
        str_currentPassword=edtTxt_current_password.getText().toString().trim();
        currentPassword_SHA256=config.shaConverter(str_currentPassword);

        str_newPassword=edtTxt_new_password.getText().toString().trim();
        newPassword_SHA256=config.shaConverter(str_newPassword);

        str_confirmPassword=edtTxt_confirm_password.getText().toString().trim();
        confirmPassword_SHA256=config.shaConverter(str_confirmPassword);

        // Checks run in order and only the first failure is reported; for example current abc, new
        // Abc@1234, confirm Abc@123 stops at the match check and nothing is sent.
        if (v.getId()==R.id.button_change_password){
            if (str_currentPassword.length()<=0){
                Snackbar.make(v, "Please fill Current Password", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            }else if (str_newPassword.length()<=0){
                Snackbar.make(v, "Please fill new Password", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            }else if (str_confirmPassword.length()<=0){
                Snackbar.make(v, "Please fill confirm Password", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            }else if (!str_newPassword.equals(str_confirmPassword)){
                Snackbar.make(v, "Password and confirm password must be same", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            }else if(!config.isValidPassword(str_newPassword)){
                config.openChangePasswordAlert(ChangePasswordActivity.this);
            }else if(!config.isValidPassword(str_confirmPassword)){
                config.openChangePasswordAlert(ChangePasswordActivity.this);
            }else if (!config.isNetworkConnected()){
                Snackbar.make(v, "Offline, Check Your Internet Connectivity", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            }else {

                pDialog.setMessage("Processing...");
                pDialog.show();

                makeRequestChangePassword();
            }
        }
    }

    private void makeRequestChangePassword() {
        // The app-wide queue has no cache, so the POST is never answered from a cache.
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        // The body carries the stored uid and email plus the three hashes; the plain passwords are
        // not sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("uid", sharedPref_uid);
        params.put("email", sharedPref_email);
        params.put("oldpss", currentPassword_SHA256);
        params.put("newpsswrd", newPassword_SHA256);
        params.put("confrmpss", confirmPassword_SHA256);

        // Volley delivers both callbacks on the main thread, so the listeners can dismiss the
        // dialog and show UI directly.
        JsonObjectRequest mRequest=new JsonObjectRequest(Request.Method.POST, api_changePassword, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            // getString throws JSONException when either key is missing, which
                            // lands in the catch and shows the retry toast.
                            _statusCode=response.getString("StatusCode");
                            _StatusDescription=response.getString("StatusDescription");
                            // Only the text 200 counts as success; every other code goes to
                            // handleResponseErrors.
                            if(_statusCode.equalsIgnoreCase("200")){
                                // Skips the alert once the activity is finishing, since a dialog
                                // needs a live window.
                                if (!isFinishing()) {
                                    config.AlertSuccess(ChangePasswordActivity.this, "Success", _StatusDescription);
                                }
                            }else{
                                handleResponseErrors(_statusCode);
                            }
                        } catch (JSONException e) {
                            CustomToastClass.mCustomToastMessage(ChangePasswordActivity.this,"Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               // Transport and HTTP error failures end here; the dialog must be dismissed here too
               // or it would stay on screen.
               pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ChangePasswordActivity.this,"Something went wrong, try again");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        requestQueue.add(mRequest);
    }

    /**
     * Only 103 and 104 produce a toast, both with the server's description; any other non-200 code
     * leaves just the dismissed dialog.
     */
    private void handleResponseErrors(String statusCode) {
        if(statusCode.equalsIgnoreCase("103")){
            CustomToastClass.mCustomToastMessage(ChangePasswordActivity.this,_StatusDescription);
        }else if(statusCode.equalsIgnoreCase("104")){
            CustomToastClass.mCustomToastMessage(ChangePasswordActivity.this,_StatusDescription);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after super.onBackPressed finishes the activity, so this pair replaces the
        // default close animation.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
