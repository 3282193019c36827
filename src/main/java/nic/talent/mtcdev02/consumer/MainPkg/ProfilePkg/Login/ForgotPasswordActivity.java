/*
 * Password-recovery screen. The user enters a contact value, and the screen checks that it is not
 * empty and that the network is up. It then POSTs the value as JSON to the forgot-password
 * endpoint through the shared Volley queue. A "200" status opens OTP verification with the contact
 * and this class's name. The language stored under "selected_lang" by the language screen picks
 * Hindi or English for the labels and snackbar messages. Response toasts are always English.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg.ChangeLanguageActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp.OTPverficationActivity;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private Button button_submit_frgt_pass;
    private EditText edtTxt_forgetPassword;
    private TextView tv_retrieve_pass, tv_reset_password;
    private Config config;
    private ProgressDialog pDialog;
    /**
     * Built in onCreate by appending "forgot-password.php" to the Config prefix.
     */
    private String api_fogotPassword = "";
    /**
     * Overwritten on each valid submit tap. Both the request body and the OTP intent extra read
     * it, so they carry the latest entry.
     */
    private String str_contact = "";
    /**
     * Overwritten by each server reply.
     */
    private String _statusCode = "", _StatusDescription = "";
    private Intent i;
    /**
     * Read once in onCreate, so a language change made elsewhere applies only when this screen is
     * recreated.
     */
    private String _language_selected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the animation for entering this screen; onBackPressed plays the reverse pair when
        // leaving.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_forgot_password);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.primarydarkblue));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("Forgot Password");
            tv.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);

        // One dialog instance is reused. It is shown before each request and dismissed in both the
        // success and error listeners.
        pDialog = new ProgressDialog(ForgotPasswordActivity.this, R.style.MyCustomAlertDialogStyle);

        config = new Config(getBaseContext());
        api_fogotPassword = config.api_prefix + "forgot-password.php";

        button_submit_frgt_pass = findViewById(R.id.button_submit_frgt_pass);
        button_submit_frgt_pass.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));

        edtTxt_forgetPassword = findViewById(R.id.edtTxt_forgetPassword);
        edtTxt_forgetPassword.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        tv_retrieve_pass = (TextView)findViewById(R.id.tv_retrieve_pass);
        tv_reset_password = (TextView)findViewById(R.id.tv_reset_password);

        // This activity is registered on the submit button only, and onClick dispatches on the
        // view id.
        button_submit_frgt_pass.setOnClickListener(this);

        SharedPreferences sharedPreferences = getSharedPreferences(ChangeLanguageActivity.MY_PREFS_LANGUAGE, Context.MODE_PRIVATE);
        // Defaults to english when the key was never written, for example before the user has
        // saved a choice on the language screen.
        _language_selected = sharedPreferences.getString("selected_lang", "english");

        setDataAccordingToSelectedLanguage();

    }

    /**
     * Only the Hindi case changes text; for any other value the layout's own English strings
     * remain.
     */
    private void setDataAccordingToSelectedLanguage(){
        if(_language_selected.equalsIgnoreCase("hindi")){
            tv_retrieve_pass.setText("अपना पासवर्ड पुनः प्राप्त करें ?");
            tv_reset_password.setText("आप नीचे अपना ईमेल पता दर्ज करके अपना पासवर्ड रीसेट कर सकते हैं।");
            edtTxt_forgetPassword.setHint("अपना ईमेल दर्ज करें");
            button_submit_frgt_pass.setText("भेजें");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_submit_frgt_pass) {
            // Trimming makes whitespace-only input count as empty, for example "   " gives length
            // 0 and shows the fill-in snackbar.
            str_contact = edtTxt_forgetPassword.getText().toString().trim();
            if(_language_selected.equalsIgnoreCase("hindi")) {
                if (str_contact.length() <= 0) {
                    Snackbar.make(v, "कृपया संपर्क संख्या भरें", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                } else {
                    // The network check comes before the dialog is shown, so the progress dialog
                    // never appears for an offline attempt.
                    if (!config.isNetworkConnected()) {
                        Snackbar.make(v, "ऑफ़लाइन, अपने इंटरनेट कनेक्टिविटी की जाँच करें", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                    } else {
                        pDialog.setMessage("प्रक्रिया में...");
                        pDialog.show();
                        makeRequestForgotPassword();
                    }
                }
            }else {
                if (str_contact.length() <= 0) {
                    Snackbar.make(v, "Please fill Contact Number", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                } else {
                    if (!config.isNetworkConnected()) {
                        Snackbar.make(v, "Offline, Check Your Internet Connectivity", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                    } else {
                        pDialog.setMessage("Processing...");
                        pDialog.show();
                        makeRequestForgotPassword();
                    }
                }
            }
        }
    }

    private void makeRequestForgotPassword() {
        // The app-wide queue has no cache. Repeated taps therefore send separate requests, and no
        // reply is served from cache.
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        // The body is a JSON object built from this map, carrying the key and the trimmed contact
        // under "forgeteml".
        final Map<String, String> params = new HashMap<>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("forgeteml", str_contact);

        final JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                api_fogotPassword,
                new JSONObject(params), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Dismissed first, so the dialog closes on every outcome, including a reply that
                // fails to parse.
                pDialog.dismiss();
                try {
                    // getString throws JSONException when either key is missing, which leads to
                    // the failure toast in the catch block.
                    _statusCode = response.getString("StatusCode");
                    _StatusDescription = response.getString("StatusDescription");

                    // Status codes are compared as strings. "102" shows a fixed message, "802"
                    // shows the server's description, "200" proceeds, and any other code shows a
                    // generic retry message.
                    if (_statusCode.equalsIgnoreCase("102")) {
                        CustomToastClass.mCustomToastMessage(ForgotPasswordActivity.this, "Not a Registered Number");
                    } else if (_statusCode.equalsIgnoreCase("802")) {
                        CustomToastClass.mCustomToastMessage(ForgotPasswordActivity.this, _StatusDescription);
                    } else if (_statusCode.equalsIgnoreCase("200")) {
                        // The reply can arrive after the user has left this screen. In that case
                        // the next screen is not started.
                        if (!ForgotPasswordActivity.this.isFinishing()) {
                            i = new Intent(ForgotPasswordActivity.this, OTPverficationActivity.class);
                            i.putExtra("key_contact", str_contact);
                            // Class.toString() prefixes "class ", giving "class
                            // nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.ForgotPasswordActivity";
                            // the receiver must compare against that exact form.
                            i.putExtra("classFrom", ForgotPasswordActivity.class.toString());
                            startActivity(i);
                            // Finishing means Back from the OTP screen skips this form.
                            finish();
                        }
                    } else {
                        CustomToastClass.mCustomToastMessage(ForgotPasswordActivity.this, "Something went wrong, try again");
                    }
                } catch (JSONException e) {
                    CustomToastClass.mCustomToastMessage(ForgotPasswordActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for connection failures, timeouts and non-success HTTP replies
                // alike, so all of them show the same message.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ForgotPasswordActivity.this, "Something went wrong, try again");
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Adds a JSON content-type header to each attempt of this request.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // The request runs asynchronously. Volley delivers both listeners on the main thread, so
        // they can touch the dialog and start activities directly.
        requestQueue.add(jsObjRequest);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Routes the up arrow through onBackPressed, so it also gets the back transition
        // animation.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed() so that this pair replaces the default exit
        // animation.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

}
