/*
 * Lets a user whose contact number arrives in the launching intent set a new password. The two
 * entered passwords are trimmed, hashed with Config.shaConverter, checked for emptiness and
 * connectivity, then posted as a JSON body to the reset-password endpoint through the shared
 * Volley queue. onCreate must run first, because it reads key_contact and builds
 * api_resetPassword, which the request then uses. The response's StatusCode picks between a
 * success alert and a toast. The progress dialog shown before the request is dismissed in both the
 * success and the error listener.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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

/**
 * Handles the reset button through its own onClick, which dispatches by view id.
 */
public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener{

    private Button button_reset_password;
    private EditText edtTxt_password_reset, edtTxt_confirm_password_reset;
    private Config config;
    /**
     * These fields carry the current attempt from checkValidityAndMakeRequestToResetPassword to
     * makeRequestResetPassword and are overwritten on every click; only the hashed values are
     * sent, and the plain ones are used just for the emptiness checks.
     */
    private String str_pass_SHA256 = "", str_confirm_pass_SHA256 = "", str_pass = "", str_confirm_pass = "", key_contact = "", api_resetPassword = "",
            _statusCode = "", _StatusDescription = "";

    Bundle bndl;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The enter animation pairs with the reverse pair applied in onBackPressed.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_reset_password);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Do something for lollipop and above versions
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        // The default title is replaced by a TextView in the bundled Amble font; setDisplayOptions
        // with only DISPLAY_SHOW_CUSTOM clears the other display flags, which is why home-as-up is
        // enabled again afterwards.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            TextView tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            tv.setLayoutParams(layoutparams);
            tv.setText("Reset Password");
            tv.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setCustomView(tv);
        }

        ab.setDisplayHomeAsUpEnabled(true);

        // One dialog is created per activity and reused for every submit.
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);

        config = new Config(getBaseContext());
        // The launching intent must carry extras holding key_contact; that value is sent to the
        // server as the "number" field.
        bndl = getIntent().getExtras();

        key_contact = bndl.getString("key_contact");
        // The endpoint is the shared Config.api_prefix plus the script name, so changing the
        // prefix moves every request built this way.
        api_resetPassword = config.api_prefix + "reset-password.php";

        edtTxt_password_reset = (EditText) findViewById(R.id.edtTxt_password_reset);
        edtTxt_password_reset.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        edtTxt_confirm_password_reset = (EditText) findViewById(R.id.edtTxt_confirm_password_reset);
        edtTxt_confirm_password_reset.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        button_reset_password = (Button) findViewById(R.id.button_reset_password);
        button_reset_password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));
    }

    @Override
    public void onClick(View view) {
        // Only the reset button's id is handled; any other id falls through and nothing happens.
        switch (view.getId()){
            case R.id.button_reset_password:
                checkValidityAndMakeRequestToResetPassword();
                break;
        }
    }

    private void checkValidityAndMakeRequestToResetPassword(){
        // Both inputs are trimmed before hashing, so leading or trailing spaces never reach the
        // hash; both hashes are computed before validation even when a check then fails.
        str_pass = edtTxt_password_reset.getText().toString().trim();
        str_pass_SHA256 = config.shaConverter(str_pass);

        str_confirm_pass = edtTxt_confirm_password_reset.getText().toString().trim();
        str_confirm_pass_SHA256 = config.shaConverter(str_confirm_pass);

        // Checks run in order: password empty, then confirm empty, then network; the first failure
        // shows its message and no request is made. Both hashes are sent as separate fields and
        // left to the server.
        if (str_pass.length() <= 0){
            Snackbar.make(button_reset_password, "Please fill Password",
                    Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        } else if (str_confirm_pass.length() <= 0){
            Snackbar.make(button_reset_password, "Please fill Confirm Password",
                    Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        } else if (config.isNetworkConnected()){
            // The dialog is shown before the request is queued and is dismissed only by one of the
            // two listeners.
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestResetPassword();
        } else {
            CustomToastClass.mCustomToastMessage(ResetPasswordActivity.this, "Connection failure, check Internet connectivity");
        }
    }

    private void makeRequestResetPassword(){
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        // The map becomes the JSON request body; key_contact and the two hashes come from fields
        // set earlier in this activity.
        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("number", key_contact);
        params.put("newpsswrd", str_pass_SHA256);
        params.put("confrmpss", str_confirm_pass_SHA256);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_resetPassword,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissing first means every outcome, including a JSONException, clears the
                // dialog.
                pDialog.dismiss();
                try {
                    _statusCode = response.getString("StatusCode");
                    _StatusDescription = response.getString("StatusDescription");

                    // StatusCode is compared as a string: "103" means the new password matches one
                    // of the last three, "802" a rejected auth key, "200" success, and any other
                    // code gets the generic message.
                    if (_statusCode.equalsIgnoreCase("103")) {
                        CustomToastClass.mCustomToastMessage(ResetPasswordActivity.this, "Password Should be different 3 previous Passwords");
                    } else if (_statusCode.equalsIgnoreCase("802")) {
                        CustomToastClass.mCustomToastMessage(ResetPasswordActivity.this, "Invalid authkey");
                    } else if (_statusCode.equalsIgnoreCase("200")) {
                        // The success alert is skipped when the activity is already finishing, so
                        // no dialog is attached to a closing window.
                        if (!ResetPasswordActivity.this.isFinishing()) {
                            config.AlertSuccess(ResetPasswordActivity.this, "Success", "Password Changed Successfully");
                        }
                    } else {
                        CustomToastClass.mCustomToastMessage(ResetPasswordActivity.this, "Something went wrong, try again");
                    }

                } catch (JSONException e) {
                    // Reached when StatusCode or StatusDescription is missing from the response,
                    // since getString throws for an absent key.
                    CustomToastClass.mCustomToastMessage(ResetPasswordActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses arrive here rather than in onResponse.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ResetPasswordActivity.this, "Something went wrong, try again");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // The request runs asynchronously; Volley delivers both listeners on the main thread, so
        // they can touch views and the dialog directly.
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed so it gets the same exit animation.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed so it applies to the finishing
        // activity's exit.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
