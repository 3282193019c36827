/*
 * Signs a user in by email and password. onCreate builds the UI, reads the saved language from the
 * "PrefLanguage" preferences and relabels the views for Hindi. The login button's listener then
 * validates input, hashes the password with Config.shaConverter and posts it to the login endpoint
 * through the shared Volley queue. On StatusCode "200" the profile in StatusDescription is stored
 * in the MY_PREFS_NAME preferences, a session is created through SessionManager, and the dashboard
 * opens; other codes map to toasts. A progress dialog spans each request, and onClick handles the
 * password visibility toggle and the forgot-password link.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp.SignUpActivity;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

public class SignInActivity extends AppCompatActivity implements View.OnClickListener{

    private Button btn_sign_up_link;
    private Button button_Login;
    private EditText edtTxt_Password;
    private EditText edtText_mail_id;
    private ImageView iv_password_hide;
    private ImageView iv_password_show;
    private TextView tv_sign_in, tv_enter_credentials, tv_not_registered;
    /**
     * Names the preferences file where a successful login stores the profile under the pref_ keys.
     */
    public static final String MY_PREFS_NAME = "mySharedPref";
    private Config config;
    private TextView tv_forgot_password;
    /**
     * These fields are shared between the click listener and the response callback. The listener
     * fills str_UserEmail and sha_Password, which makeRequestSignIn reads; the response fills the
     * profile fields before they are saved.
     */
    private String str_UserEmail = "", str_Password = "", api_signIn = "", _statusCode = "", _uid = "", _FirstName = "", _LastName = "",
            _EmailId = "", _ContactNumber = "", _user_name = "", sha_Password = "", _language_selected = "";
    /**
     * Holds only the most recently created dialog, which the callbacks and onDestroy dismiss.
     */
    private ProgressDialog pDialog;
    private SessionManager session;
    private Intent i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_sign_in);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Do something for lollipop and above versions
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        // Same custom-title setup as the reset screen; DISPLAY_SHOW_CUSTOM clears the other flags,
        // so home-as-up is enabled again after it.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            TextView tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            tv.setLayoutParams(layoutparams);
            tv.setText("Sign In");
            tv.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setCustomView(tv);
        }

        ab.setDisplayHomeAsUpEnabled(true);

        // The session manager is built with the application context and is used only after a
        // successful login.
        session = new SessionManager(getApplicationContext());
        tv_forgot_password = (TextView) findViewById(R.id.tv_forgot_password);
        tv_forgot_password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));
        btn_sign_up_link = (Button) findViewById(R.id.btn_sign_up_link);

        edtText_mail_id = (EditText) findViewById(R.id.editText_signIn_MailId);
        edtTxt_Password = (EditText) findViewById(R.id.editText_signIn_Password);
        edtTxt_Password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        iv_password_hide = (ImageView) findViewById(R.id.imageview_password_hide);
        iv_password_show = (ImageView) findViewById(R.id.imageview_password_show);
        tv_sign_in = (TextView) findViewById(R.id.tv_sign_in);
        tv_enter_credentials = (TextView) findViewById(R.id.tv_enter_credentials);
        tv_not_registered = (TextView) findViewById(R.id.tv_not_registered);
        button_Login = (Button) findViewById(R.id.button_Login);

        config = new Config(getBaseContext());
        // The login URL is Config.api_prefix plus the script name.
        api_signIn = config.api_prefix + "login.php";

        // Sign-up is opened without finishing this activity, so going back returns to this screen.
        btn_sign_up_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignInActivity.this, SignUpActivity.class);
                startActivity(intent);
            }
        });

        // The language is read once here with "english" as the default; any value other than
        // "hindi" (case-insensitive) gives English texts, and a later change takes effect only
        // when the activity is created again.
        SharedPreferences sharedPreferences = getSharedPreferences("PrefLanguage", Context.MODE_PRIVATE);
        _language_selected = sharedPreferences .getString("selected_lang", "english");

        // Must come after the findViewById calls, because it sets text and hints on those views.
        setDataAccordingToSelectedLanguage();

        button_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inputs are read at click time, so the latest text is what gets validated and
                // sent.
                str_UserEmail = edtText_mail_id.getText().toString().trim();
                str_Password = edtTxt_Password.getText().toString().trim();

                // The password is hashed before validation; only the hash is ever sent.
                sha_Password = config.shaConverter(str_Password);

                // The two language branches share the same order of checks, but only the Hindi
                // branch also checks the email format with config.isValidEmail before checking the
                // network.
                if (_language_selected.equalsIgnoreCase("hindi")){
                    if (str_UserEmail.trim().length() == 0) {
                        Snackbar.make(view, "कृपया ईमेल आईडी भरें",
                                Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                        edtText_mail_id.requestFocus();
                    } else if (str_Password.trim().length() == 0) {
                        Snackbar.make(view, "कृपया पासवर्ड भरें",
                                Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                        edtTxt_Password.requestFocus();
                    } else if (!config.isValidEmail(str_UserEmail)) {
                        Snackbar.make(view, "अमान्य ईमेल आईडी",
                                Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                    } else if (config.isNetworkConnected()) {
                        // A new dialog is created on each valid submit and stored in pDialog,
                        // replacing the reference to any earlier one.
                        pDialog = new ProgressDialog(SignInActivity.this, R.style.MyCustomAlertDialogStyle);
                        pDialog.setMessage("प्रक्रिया में...");
                        pDialog.show();
                        makeRequestSignIn();
                    } else {
                        Snackbar.make(view, "ऑफ़लाइन, अपने इंटरनेट कनेक्टिविटी की जाँच करें",
                                Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                    }
                } else {
                    if (str_UserEmail.trim().length() == 0) {
                        Snackbar.make(view, "Please fill Email Id",
                                Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                        edtText_mail_id.requestFocus();
                    } else if (str_Password.trim().length() == 0) {
                        Snackbar.make(view, "Please fill Password",
                                Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                        edtTxt_Password.requestFocus();
                    } else if (config.isNetworkConnected()) {
                        // Same steps as the Hindi branch but with English messages and no
                        // email-format check.
                        pDialog = new ProgressDialog(SignInActivity.this, R.style.MyCustomAlertDialogStyle);
                        pDialog.setMessage("Processing...");
                        pDialog.show();
                        makeRequestSignIn();
                    } else {
                        Snackbar.make(view, "Offline, Check Your Internet Connectivity",
                                Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                    }
                }
            }
        });
    }

    /**
     * Only the Hindi case changes anything; otherwise the texts from the layout stay as they are.
     */
    private void setDataAccordingToSelectedLanguage(){
        if (_language_selected.equalsIgnoreCase("hindi")){
            tv_forgot_password.setText("पासवर्ड भूल गए ?");
            tv_sign_in.setText("साइन इन करें");
            tv_enter_credentials.setText("लॉग इन करने के लिए साख दर्ज करें");
            tv_not_registered.setText("पंजीकृत नहीं ?");
            edtText_mail_id.setHint("ईमेल");
            edtTxt_Password.setHint("पासवर्ड");
            btn_sign_up_link.setText("साइन अप करें");
            button_Login.setText("साइन इन करें");
        }
    }

    private void makeRequestSignIn(){
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        // The JSON body carries the auth key, the trimmed email and the hashed password under
        // "pwd".
        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("email", str_UserEmail);
        params.put("pwd", sha_Password);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_signIn,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing so the dialog is cleared even when parsing throws.
                pDialog.dismiss();
                try {

                    // A missing StatusCode throws JSONException and ends in the catch toast. On
                    // "200", StatusDescription is read as an object; any other code is passed to
                    // HandleResponseErrors.
                    _statusCode = response.getString("StatusCode");

                    if (_statusCode.equalsIgnoreCase("200")) {
                        // All profile values are read before anything is written, so a missing key
                        // throws before the preferences are touched and no partial profile is
                        // saved.
                        JSONObject objJson = response.getJSONObject("StatusDescription");
                        _uid = objJson.getString("uid");
                        _FirstName = objJson.getString("FirstName");
                        _LastName = objJson.getString("LastName");
                        // The display name joins first and last name with one space; for example,
                        // "John" and "Doe" give "John Doe".
                        _user_name = _FirstName + " " + _LastName;
                        _EmailId = objJson.getString("EmailId");
                        _ContactNumber = objJson.getString("ContactNumber");

                        // commit writes synchronously, so the profile is stored before the
                        // dashboard is started.
                        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
                        editor.putString("pref_uid", _uid);
                        editor.putString("pref_first_name", _FirstName);
                        editor.putString("pref_last_name", _LastName);
                        editor.putString("pref_user_name", _user_name);
                        editor.putString("pref_email", _EmailId);
                        editor.putString("pref__contactNumber", _ContactNumber);
                        editor.commit();

                        // Finishing before starting the dashboard takes sign-in off the back
                        // stack, so back from the dashboard does not return here. The calls after
                        // finish still run, because the activity stays usable until it is
                        // destroyed.
                        finish();

                        // The session receives the joined display name and the email returned by
                        // the server.
                        session.createLoginSession(_user_name, _EmailId);
                        Intent intent = new Intent(SignInActivity.this, MainActivityDashboard.class);
                        startActivity(intent);
                    } else {
                        HandleResponseErrors(_statusCode);
                    }

                } catch (JSONException e) {
                    CustomToastClass.mCustomToastMessage(SignInActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses arrive here rather than in onResponse.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(SignInActivity.this, "Something went wrong, try again");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        // A request still in flight then dismisses a dialog that is already gone.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Maps non-success codes to messages: for example "300" means wrong credentials and "400" an
     * unregistered user, while any unknown code gets the generic text. The parameter shadows the
     * field of the same name and holds the same value.
     */
    private void HandleResponseErrors(String _statusCode){
        if (_statusCode.equalsIgnoreCase("802")) {
            CustomToastClass.mCustomToastMessage(SignInActivity.this, "Invalid Auth key, Try again later");
        } else if (_statusCode.equalsIgnoreCase("801")) {
            CustomToastClass.mCustomToastMessage(SignInActivity.this, "Unable to connect Database, Try again later");
        } else if (_statusCode.equalsIgnoreCase("400")) {
            CustomToastClass.mCustomToastMessage(SignInActivity.this, "You are not Registered with us.");
        } else if (_statusCode.equalsIgnoreCase("300")) {
            CustomToastClass.mCustomToastMessage(SignInActivity.this, "Try again, UserName or Password Incorrect");
        } else {
            CustomToastClass.mCustomToastMessage(SignInActivity.this, "Something went wrong, try again");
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
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * The two eye icons swap roles. The hide icon masks the text with
     * PasswordTransformationMethod, and the show icon clears the transformation to reveal it. Each
     * then shows the other icon, and setSelection puts the cursor back at the end after the
     * transformation change.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageview_password_hide:
                edtTxt_Password.setTransformationMethod(new PasswordTransformationMethod());
                edtTxt_Password.setSelection(edtTxt_Password.getText().length());
                iv_password_hide.setVisibility(View.INVISIBLE);
                iv_password_show.setVisibility(View.VISIBLE);
                break;

            case R.id.imageview_password_show:
                edtTxt_Password.setTransformationMethod(null);
                edtTxt_Password.setSelection(edtTxt_Password.getText().length());
                iv_password_show.setVisibility(View.INVISIBLE);
                iv_password_hide.setVisibility(View.VISIBLE);
                break;

            // Forgot-password opens only when the network check passes; otherwise an offline toast
            // is shown and this screen stays.
            case R.id.tv_forgot_password:
                if (config.isNetworkConnected()) {
                    startActivity(new Intent(SignInActivity.this, ForgotPasswordActivity.class));
                } else {
                    CustomToastClass.mCustomToastMessage(SignInActivity.this, "Offline, Check Your Internet Connectivity");
                }
                break;
        }
    }
}
