/*
 * Runs the consumer sign-up screen. It collects name, gender, area, contact number, email and
 * password, checks them on the device, and posts them as JSON through a shared Volley queue to the
 * registration endpoint; a 200 status moves the user on to OTP verification. When the email or
 * contact field loses focus, a separate availability request goes to one common check endpoint.
 * Each of the three requests stores its response code in its own field, and a matching validator
 * method turns that code into a toast or alert. Form values live in shared string fields that the
 * listeners fill and the request builders read. Labels, hints and spinner items are picked once in
 * onCreate from a stored language preference.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomSpinnerAdapter;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SignInActivity;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

/**
 * Acts as its own click listener and tells views apart by id in onClick. In onCreate, only the
 * register button is given this listener.
 */
public class SignUpActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Built in onCreate. It supplies the API prefix and the email, network and password checks and
     * alert dialogs that the listeners and validators call.
     */
    private Config config;

    /**
     * These four labels are set in code only in the Hindi branch of
     * setDataAccordingToSelectedLanguage; otherwise they keep their layout text.
     */
    private TextView txtvw_consumer_registration, tv_password_mendatories, tv_all_the_fields_are_mendatory,
            txtvw_already_registered;

    /**
     * Each spinner gets its adapter and selection listener only inside
     * setDataAccordingToSelectedLanguage, not where it is looked up.
     */
    private Spinner spinner_gender, spinner_area;
    /**
     * Gender labels in the chosen language. Index 0 is the placeholder that the register checks
     * compare against to detect "nothing chosen".
     */
    private ArrayList<String> maleorfemale;
    /**
     * Area labels in the chosen language. Index 0 is the placeholder, checked the same way as the
     * gender one.
     */
    private ArrayList<String> area;

    /**
     * str_selected_item_spnr holds the display text of the gender item the spinner last reported
     * and starts empty. sha256Password is the hex digest of the trimmed password, recomputed on
     * each register tap that gets past the debounce, and it is the only form of the password put
     * in the request body.
     */
    private String str_selected_item_spnr = "",sha256Password = "";
    /**
     * Written by the contact availability response; _statusCode is what ValidateContactNumber
     * branches on.
     */
    private String _statusCode = "", _statusDescription = "";
    /**
     * Display text of the area item the area spinner last reported. It is sent as "region", so it
     * carries the label in whichever language is showing.
     */
    private String str_selected_item_area = "";

    private EditText edtTxt_frstName, edtTxt_lastName,edtTxt_ContctNumber, edtTxt_emailId,
    edtTxt_password, edtTxt_ConfirmPassword;

    private Button btn_registerNow, btn_sign_in_link;

    /**
     * Both are built in onCreate from config.api_prefix. The availability URL is shared by the
     * email and contact checks, which differ only in the body key they send.
     */
    private String api_EmailandContactAvailability = "", api_SignUp = "";

    /**
     * _status is filled by the email check. _status_code and the description are filled by the
     * sign-up response and read by validateSignUp.
     */
    private String _status = "", _status_code = "", _status_description_registration = "";

    /**
     * One dialog shared by all three requests. It is shown just before each request is queued and
     * dismissed first thing in both the success and error callbacks.
     */
    private ProgressDialog pDialog;

    /**
     * The visibility-toggle cases in onClick swap each show/hide pair so that one icon of a pair
     * is visible and the other invisible.
     */
    private ImageView iv_confirm_password_hide, iv_confirm_password_show,iv_password_hide, iv_password_show;

    /**
     * Snapshot of the form taken on each register tap. The email and contact values are also
     * written by the focus listeners, and the request builders read whatever was stored last.
     */
    private String str_contact_number = "", str_email_id = "", str_fname = "", str_lname = "", str_gender = "",
            str_area = "", str_password = "", str_confirm_password = "";

    /**
     * Elapsed-realtime timestamp of the last register tap accepted past the debounce. It starts at
     * 0, so the first tap passes once the device has been up for more than two seconds.
     */
    private long mLastClickTime = 0;

    // Language
    private String _language_selected = "";

    /**
     * Inflates the layout, styles the bars, looks up the views, builds the endpoint URLs and
     * dialog, attaches listeners, and last applies the language. That order matters because the
     * language step writes into views and spinners that must already be found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the entry animation for this activity.
        overridePendingTransition(R.anim.enter,R.anim.exit);
        setContentView(R.layout.activity_sign_up);
        // The status bar colour can only be set from API 21, so older devices keep the theme
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }
        // Replaces the action bar title with a custom TextView so that its text, colour and size
        // can be set here.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("Sign Up");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Setting the options to only DISPLAY_SHOW_CUSTOM shows the custom view in place of
            // the normal title.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }
        // Turns on the up arrow. Tapping it reaches onSupportNavigateUp, which behaves like back.
        actionBar.setDisplayHomeAsUpEnabled(true);

        spinner_gender = (Spinner) findViewById(R.id.spinner_gndr);
        spinner_area = (Spinner) findViewById(R.id.spinner_area);

        btn_registerNow = (Button) findViewById(R.id.btn_registerNow);
        // Each call loads the font from the assets folder again; the edit texts below repeat this
        // for the regular weight.
        btn_registerNow.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));

        edtTxt_frstName = (EditText) findViewById(R.id.edtTxt_frstName);
        edtTxt_frstName.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        edtTxt_lastName = (EditText) findViewById(R.id.edtTxt_lastName);
        edtTxt_lastName.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        btn_sign_in_link = (Button) findViewById(R.id.btn_sign_in_link);

        iv_password_hide = (ImageView) findViewById(R.id.iv_password_hide);
        iv_password_show = (ImageView) findViewById(R.id.iv_password_show);
        iv_confirm_password_hide = (ImageView) findViewById(R.id.iv_confirm_password_hide);
        iv_confirm_password_show = (ImageView) findViewById(R.id.iv_confirm_password_show);

        edtTxt_ContctNumber = (EditText) findViewById(R.id.edtTxt_ContctNumber);
        edtTxt_ContctNumber.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        edtTxt_emailId = (EditText) findViewById(R.id.edtTxt_emailId);
        edtTxt_emailId.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        edtTxt_password = (EditText) findViewById(R.id.edtTxt_password);
        edtTxt_password.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
        edtTxt_ConfirmPassword = (EditText) findViewById(R.id.edtTxt_ConfirmPassword);
        edtTxt_ConfirmPassword.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        txtvw_consumer_registration = (TextView) findViewById(R.id.txtvw_consumer_registration);
        tv_password_mendatories = (TextView) findViewById(R.id.tv_password_mendatories);
        tv_all_the_fields_are_mendatory = (TextView) findViewById(R.id.tv_all_the_fields_are_mendatory);
        txtvw_already_registered = (TextView) findViewById(R.id.txtvw_already_registered);

        // Created before the URLs are built, because they read config.api_prefix.
        config = new Config(getBaseContext());

        // on below line we are initializing the api
        api_EmailandContactAvailability = config.api_prefix + "check_availability.php";
        // Both endpoints are relative to the same prefix, so changing the prefix in Config moves
        // all three requests.
        api_SignUp = config.api_prefix + "registration.php";

        // on below line we are initializing our progress dialog.
        pDialog = new ProgressDialog(this,R.style.MyCustomAlertDialogStyle);
        // Stops an outside tap from closing the dialog while a request is running. The callbacks
        // are what dismiss it.
        pDialog.setCanceledOnTouchOutside(false);

        // Click Listener
        btn_registerNow.setOnClickListener(this);

        // Checks the email when the field loses focus. An availability request is sent only if the
        // field is non-empty, passes config.isValidEmail, and the network check succeeds.
        edtTxt_emailId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus does nothing; only leaving the field triggers the checks.
                if (!hasFocus){
                    // code to execute when EditText loses focus
                    // Email validation
                    str_email_id = edtTxt_emailId.getText().toString().trim();
                    // Uses the trimmed text, so an entry of only spaces counts as empty.
                    if (str_email_id.equals("")){
                        Snackbar.make(v, "Please fill Email id", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }else if (!config.isValidEmail(str_email_id)){
                        // A malformed address is cleared from the field, so the next time focus
                        // leaves it shows the "Please fill" message instead.
                        Snackbar.make(v, "Invalid Email id", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_emailId.setText("");
                    }else if (!config.isNetworkConnected()) {
                        Snackbar.make(v, "Connection failure, check internet connectivity", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else {
                        // str_email_id was stored above, and makeRequestCheckEmailAvailability
                        // reads it for the request body. The dialog has to be shown before the
                        // request because the callbacks dismiss it.
                        pDialog.setMessage("Processing...");
                        pDialog.show();
                        makeRequestCheckEmailAvailability();
                    }
                }
            }
        });

        // Same pattern as the email listener, for the contact number. On loss of focus, a trimmed
        // entry that passes the checks is sent to the availability endpoint.
        edtTxt_ContctNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    str_contact_number = edtTxt_ContctNumber.getText().toString().trim();
                    if (str_contact_number.equals("")){
                        Snackbar.make(v, "Please fill Contact number", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }else if (str_contact_number.length() < 10 || str_contact_number.length() > 12) {
                        Snackbar.make(v, "Must Contain minimum 10 and maximum 12 digits", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }else if(!config.isNetworkConnected()) {
                        Snackbar.make(v, "Connection failure, check internet connectivity", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }else {
                        pDialog.setMessage("Processing...");
                        pDialog.show();
                        // Reads str_contact_number, which was stored just above.
                        makeRequestCheckContactNumberAvailability();
                    }
                }
            }
        });


        // Listener for "Sign In" link
        btn_sign_in_link.setOnClickListener(new View.OnClickListener() {
            // Opens the sign-in screen without finishing this one, so back returns to the partly
            // filled form.
            @Override
            public void onClick(View view) {
                Intent signIn_link = new Intent(SignUpActivity.this, SignInActivity.class);
                startActivity(signIn_link);
            }
        });


        // Language
        SharedPreferences sharedPreferences = getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        // Reads the saved language from the "PrefLanguage" file. A missing key gives "english".
        _language_selected = sharedPreferences.getString("selected_lang", "english");
        // Must run after the views are found, since it sets texts and hints on them and attaches
        // the spinner adapters.
        setDataAccordingToSelectedLanguage();
    }

    /**
     * Fills the gender and area lists and then attaches their spinners for the chosen language. In
     * the Hindi branch it also relabels the static texts, hints and buttons.
     */
    private void setDataAccordingToSelectedLanguage(){
        // The match ignores case, so "Hindi" or "HINDI" also select Hindi. Any other stored value
        // falls through to English.
        if (_language_selected.equalsIgnoreCase("hindi")){
            // set data according to Hindi language
            txtvw_already_registered.setText("पहले से पंजीकृत ?");
            txtvw_consumer_registration.setText("उपभोक्ता पंजीकरण");
            tv_all_the_fields_are_mendatory.setText("* सभी क्षेत्र अनिवार्य हैं।");
            tv_password_mendatories.setText("* पासवर्ड एक संख्या, एक ऊपरी, एक निचले मामले पत्र और एक विशेष चरित्र (@ # $% ^) के साथ 6 या अधिक वर्णों का होना चाहिए। उदाहरण: Pass@2016");

            edtTxt_frstName.setHint("पहला नाम");
            edtTxt_lastName.setHint("अंतिम नाम");
            edtTxt_ContctNumber.setHint("संपर्क संख्या");
            edtTxt_emailId.setHint("ईमेल");
            edtTxt_password.setHint("पासवर्ड");
            edtTxt_ConfirmPassword.setHint("पासवर्ड की पुष्टि कीजिये");
            btn_registerNow.setText("रजिस्टर");
            btn_sign_in_link.setText("साइन इन करें");

            // For Select Gender
            maleorfemale = new ArrayList<>();
            maleorfemale.add("लिंग चुनें");
            maleorfemale.add("पुरुष");
            maleorfemale.add("महिला");
            maleorfemale.add("ट्रांसजेंडर");
            // The list must be complete before this call, because the adapter is built from
            // maleorfemale as it stands.
            mCustomSpinner();

            // For Select Area
            area = new ArrayList<>();
            area.add("क्षेत्र चुनें");
            area.add("शहरी");
            area.add("ग्रामीण");
            // Attaches the area spinner using the Hindi list just built.
            mCustomAreaSpinner();
        }else {
            // The English branch sets only the spinner lists. Labels, hints and button texts stay
            // as they are in the layout.
            maleorfemale = new ArrayList<>();
            maleorfemale.add("Select Gender");
            maleorfemale.add("Male");
            maleorfemale.add("Female");
            maleorfemale.add("Transgender");
            mCustomSpinner();

            // For Select Area
            area = new ArrayList<>();
            area.add("Select Area");
            area.add("Urban");
            area.add("Rural");
            mCustomAreaSpinner();
        }
    }


    /**
     * The register case debounces the tap, reads the form, hashes the password, and then runs an
     * ordered chain of checks. Only the first failing check shows a message; if all pass, the
     * sign-up request is sent. The other cases toggle password masking.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_registerNow:
                // mis-clicking prevention, using threshold of 2000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                // The timestamp is updated before validation, so even a tap that fails a check
                // starts a new two-second window.
                mLastClickTime = SystemClock.elapsedRealtime();

                str_fname = edtTxt_frstName.getText().toString().trim();
                str_lname = edtTxt_lastName.getText().toString().trim();
                str_contact_number = edtTxt_ContctNumber.getText().toString().trim();
                // Gender and area come from the spinner fields rather than from a view, so they
                // hold whatever text each listener last stored.
                str_gender = str_selected_item_spnr.toString().trim();
                str_area = str_selected_item_area.toString().trim();
                str_email_id = edtTxt_emailId.getText().toString().trim();
                // Trimming means leading and trailing spaces are neither hashed nor compared with
                // the confirmation.
                str_password = edtTxt_password.getText().toString().trim();


                // Password converted into SHA-256 format
                sha256Password = shaConverter(str_password);

                str_confirm_password = edtTxt_ConfirmPassword.getText().toString().trim();

                // The Hindi and English branches run the same checks in the same order and differ
                // only in the message texts.
                if (_language_selected.equalsIgnoreCase("hindi")){
                    // In case of Hindi
                    if (str_fname.equals("")) {
                        Snackbar.make(view, "कृपया प्रथम नाम भरें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_frstName.setFocusable(true);
                    } else if (str_lname.equals("")) {
                        Snackbar.make(view, "कृपया अंतिम नाम भरें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_lastName.setFocusable(true);
                    } else if (str_selected_item_spnr.toString().trim().equalsIgnoreCase("लिंग चुनें")) {
                        Snackbar.make(view, "कृपया लिंग चुनें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else if (str_selected_item_area.toString().trim().equalsIgnoreCase("क्षेत्र चुनें")) {
                        Snackbar.make(view, "कृपया क्षेत्र चुनें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else if (str_contact_number.equals("")) {
                        Snackbar.make(view, "कृपया संपर्क संख्या भरें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_ContctNumber.setFocusable(true);
                    } else if (str_contact_number.length() < 10 || str_contact_number.length() > 12) {
                        Snackbar.make(view, "संपर्क संख्या में न्यूनतम 10 और अधिकतम 12 अंक होने चाहिए", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_ContctNumber.setFocusable(true);
                    } else if (str_email_id.equals("")) {
                        Snackbar.make(view, "कृपया ईमेल आईडी भरें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_emailId.setFocusable(true);
                    } else if (str_password.equals("")) {
                        Snackbar.make(view, "कृपया पासवर्ड भरें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_password.setFocusable(true);
                    } else if (str_confirm_password.equals("")) {
                        Snackbar.make(view, "कृपया पासवर्ड की पुष्टि करें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_ConfirmPassword.setFocusable(true);
                    } else if (!config.isValidPassword(str_password)) {
                        config.openChangePasswordAlert(this);
                    } else if (!str_password.equals(str_confirm_password)) {
                        Snackbar.make(view, "पुष्टि पासवर्ड बेमेल, पासवर्ड के समान होना चाहिए", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        // On a mismatch only the confirmation is cleared; the password field keeps
                        // its text.
                        edtTxt_ConfirmPassword.setText("");
                        edtTxt_ConfirmPassword.setFocusable(true);
                    } else if (!config.isNetworkConnected()) {
                        Snackbar.make(view, "कनेक्शन विफलता, इंटरनेट कनेक्टिविटी की जांच करें", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else {
                        pDialog.setMessage("प्रक्रिया में...");
                        pDialog.show();
                        // The Hindi progress text is set on the shared dialog before sending.
                        makeRequestSignUp();
                    }
                }else {
                    // In case of English
                    if (str_fname.equals("")) {
                        Snackbar.make(view, "Please fill First name", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_frstName.setFocusable(true);
                    } else if (str_lname.equals("")) {
                        Snackbar.make(view, "Please fill Last name", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_lastName.setFocusable(true);
                    } else if (str_selected_item_spnr.toString().trim().equalsIgnoreCase("Select Gender")) {
                        Snackbar.make(view, "Please select gender", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else if (str_selected_item_area.toString().trim().equalsIgnoreCase("Select Area")) {
                        Snackbar.make(view, "Please select Area", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else if (str_contact_number.equals("")) {
                        Snackbar.make(view, "Please fill Contact number", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_ContctNumber.setFocusable(true);
                    } else if (str_contact_number.length() < 10 || str_contact_number.length() > 12) {
                        Snackbar.make(view, "Contact number must Contain minimum 10 and maximum 12 digits", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_ContctNumber.setFocusable(true);
                    } else if (str_email_id.equals("")) {
                        Snackbar.make(view, "Please fill Email id", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_emailId.setFocusable(true);
                    } else if (str_password.equals("")) {
                        Snackbar.make(view, "Please fill Password", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_password.setFocusable(true);
                    } else if (str_confirm_password.equals("")) {
                        Snackbar.make(view, "Please fill Confirm password", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_ConfirmPassword.setFocusable(true);
                    } else if (!config.isValidPassword(str_password)) {
                        // Same as the Hindi branch: a password that isValidPassword rejects opens
                        // config's alert instead of a snackbar.
                        config.openChangePasswordAlert(this);
                    } else if (!str_password.equals(str_confirm_password)) {
                        Snackbar.make(view, "Confirm password Mismatch, should be same as password", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        edtTxt_ConfirmPassword.setText("");
                        edtTxt_ConfirmPassword.setFocusable(true);
                    } else if (!config.isNetworkConnected()) {
                        Snackbar.make(view, "Connection failure, check internet connectivity", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    } else {
                        pDialog.setMessage("Processing...");
                        pDialog.show();
                        // Sends the snapshot stored above, including sha256Password.
                        makeRequestSignUp();
                    }
                }
                break;
            // Masks the confirmation field again and swaps which icon of the pair is visible.
            case R.id.iv_confirm_password_hide:
                edtTxt_ConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
                // move cursor at last
                edtTxt_ConfirmPassword.setSelection(edtTxt_ConfirmPassword.getText().length());
                iv_confirm_password_hide.setVisibility(View.INVISIBLE);
                iv_confirm_password_show.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_confirm_password_show:
                // A null transformation method shows the characters as typed.
                edtTxt_ConfirmPassword.setTransformationMethod(null);
                // move cursor at last
                edtTxt_ConfirmPassword.setSelection(edtTxt_ConfirmPassword.getText().length());
                iv_confirm_password_show.setVisibility(View.INVISIBLE);
                iv_confirm_password_hide.setVisibility(View.VISIBLE);
                break;
            // Same masking swap as above, applied to the main password field and its icon pair.
            case R.id.iv_password_hide:
                edtTxt_password.setTransformationMethod(new PasswordTransformationMethod());
                // move cursor at last
                edtTxt_password.setSelection(edtTxt_password.getText().length());
                iv_password_hide.setVisibility(View.INVISIBLE);
                iv_password_show.setVisibility(View.VISIBLE);
                break;
            // Unmasks the main password field and swaps its icon pair.
            case R.id.iv_password_show:
                edtTxt_password.setTransformationMethod(null);
                // move cursor at last
                edtTxt_password.setSelection(edtTxt_password.getText().length());
                iv_password_show.setVisibility(View.INVISIBLE);
                iv_password_hide.setVisibility(View.VISIBLE);
                break;
        }
    }

    // function to convert password into SHA-256
    private String shaConverter(String password) {
        // Hashes the UTF-8 bytes of the password and returns the digest as lowercase hex, two
        // characters per byte. makeRequestSignUp sends this string in place of the password.
        MessageDigest mdSha;
        String hash = "";
        try {
            // Asks for the digest by the algorithm name "SHA256" exactly as written.
            mdSha = MessageDigest.getInstance("SHA256");
        } catch (NoSuchAlgorithmException e) {
            mdSha = null;
            e.printStackTrace();
        }
        // Clears any earlier input so that the digest covers only this password.
        mdSha.reset();
        try {
            // Encodes the text as UTF-8, so non-ASCII characters hash as their multi-byte forms.
            mdSha.update(password.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // digest() finishes the hash and returns the raw bytes.
        byte[] hashBytes = mdSha.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hashBytes.length; i++) {
            // Masking with 0xff turns the signed byte into 0–255 before formatting. For example,
            // byte -1 becomes 255, giving "ff", and byte 10 gives "a", which the next line pads to
            // "0a" so that every byte takes two characters.
            String hex = Integer.toHexString(0xff & hashBytes[i]);
            if (hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }
        hash = hexString.toString().trim();
        return hash;
    }


    /**
     * Builds a JSON POST from the stored form snapshot and queues it on the shared Volley queue.
     * The response code goes to _status_code and then to validateSignUp.
     */
    private void makeRequestSignUp() {
            // The app-wide queue has no cache, so every response comes from the server.
            RequestQueue queue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

            // gender and region carry the spinner display text, so a Hindi screen sends the Hindi
            // labels and an English screen sends the English ones.
            Map<String, String> postdataMap = new HashMap<String, String>();
            postdataMap.put("fName", str_fname);
            postdataMap.put("lName", str_lname);
            postdataMap.put("gender", str_gender);
            postdataMap.put("region", str_area);
            postdataMap.put("userNumber", str_contact_number);
            postdataMap.put("userEmail", str_email_id);
            // Only the hex hash leaves the device; str_password itself is never put in the body.
            postdataMap.put("password", sha256Password);
            postdataMap.put("authkey", "YOUR_AUTH_KEY");

            // The map is turned into a JSONObject that becomes the request body.
            JSONObject postData=new JSONObject(postdataMap);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, api_SignUp,
                    postData,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The dialog is dismissed before parsing, so it closes even when the
                            // body cannot be read.
                            pDialog.dismiss();
                            try {
                                // getString throws JSONException when a key is absent, which sends
                                // control to the failure toast instead of validateSignUp.
                                _status_code = response.getString("StatusCode");
                                _status_description_registration = response.getString("StatusDescription");
                                // check registration status
                                validateSignUp();
                            } catch (JSONException e) {
                                CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Failed to get Response, try again later");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures and error statuses come here. The dialog is closed
                            // and a generic toast is shown, with no retry from this screen.
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Failed to get Response, try again later");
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

            // Adding request to request queue
            request.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Volley calls the listeners on the main thread, so they can touch the views and the
            // dialog directly.
            queue.add(request);
    }


    // To check registration response
    private void validateSignUp() {
        // Maps the sign-up status code to the next step. "200" opens OTP verification, and 802,
        // 801, 400 or any other code shows a toast while the user stays on the form.
        if (_status_code.equals("200")){
            // navigate to another activity for OTP verification
            if (!isFinishing()){
                Intent intentOTPfromSignUp = new Intent(SignUpActivity.this, OTPverficationActivity.class);
                // Passes the trimmed contact number under "key_contact" for the OTP screen.
                intentOTPfromSignUp.putExtra("key_contact", str_contact_number);
                // Class.toString() produces "class " followed by the fully qualified name, and
                // that whole string is what goes in the "classFrom" extra.
                intentOTPfromSignUp.putExtra("classFrom", SignUpActivity.class.toString());
                startActivity(intentOTPfromSignUp);
                // Finishing removes the sign-up form from the back stack once registration has
                // been accepted.
                SignUpActivity.this.finish();
            }
        }else if (_status_code.equals("802")){
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Invalid Auth key, Try again later");
        }else if (_status_code.equals("801")){
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Unable to connect Database, Try again later");
        }else if (_status_code.equals("400")){
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Something went wrong, try again");
        }else {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Something went wrong, try again");
        }
    }

    /**
     * Posts the stored contact number with the auth key to the availability endpoint. The response
     * code goes to _statusCode and then to ValidateContactNumber.
     */
    private void makeRequestCheckContactNumberAvailability() {
            RequestQueue queue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

            Map<String, String> postdataMap = new HashMap<String, String>();
            postdataMap.put("authkey", "YOUR_AUTH_KEY");
            // The "mobNumber" key is what tells this check apart from the email check on the
            // shared endpoint.
            postdataMap.put("mobNumber", str_contact_number);

            JSONObject postData=new JSONObject(postdataMap);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, api_EmailandContactAvailability,
                    postData,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            pDialog.dismiss();
                            try {
                                // A missing StatusCode or StatusDescription throws and ends in the
                                // failure toast.
                                _statusCode = response.getString("StatusCode");
                                _statusDescription = response.getString("StatusDescription");
                                // function to check contact no. status
                                ValidateContactNumber();
                            } catch (JSONException e) {
                                CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Failed to get Response, try again later");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Closes the dialog that the focus listener opened and shows the
                            // generic failure toast.
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Failed to get Response, try again later");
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

            // Adding request to request queue
            queue.add(request);
    }


    /**
     * Maps the contact-check code. "306" means the number is taken: config's alert opens and the
     * field is cleared; "200" confirms it, and other codes show toasts.
     */
    private void ValidateContactNumber() {
        if (_statusCode.equals("306")) {
            config.AlertFailWithOutFinishingActivity(SignUpActivity.this, "alert", "Contact no. already exists. If you are registered with Consumer App, Please use the same User-Id and Password for Login.");
            // Clearing the taken number means the next register tap stops at the empty-contact
            // check.
            edtTxt_ContctNumber.setText("");
            edtTxt_ContctNumber.setFocusable(true);
        } else if (_statusCode.equals("200")) {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Contact number Verified Successfully");
        }else if (_statusCode.equals("802")){
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Invalid Auth key, Try again later");
        }else if (_statusCode.equals("801")){
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Unable to connect Database, Try again later");
        }else if (_statusCode.equals("400")){
            // For this check only, "400" has its own message instead of the generic one.
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Your Network connectivity is slow");
        }else {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Something went wrong, try again");
        }
    }


    /**
     * Posts the stored email with the auth key to the shared availability endpoint. The response
     * code goes to _status and then to ValidateEmailId.
     */
    private void makeRequestCheckEmailAvailability() {
        RequestQueue queue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        Map<String, String> postdataMap = new HashMap<String, String>();
        postdataMap.put("authkey", "YOUR_AUTH_KEY");
        // The "email" key marks this as the email check on the shared endpoint.
        postdataMap.put("email", str_email_id);

        JSONObject postData=new JSONObject(postdataMap);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, api_EmailandContactAvailability,
                postData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            _status = response.getString("StatusCode");
                            // The description is read and not stored, but the call still throws
                            // when the key is missing, so the response needs both keys to reach
                            // ValidateEmailId.
                            response.getString("StatusDescription");
                            // function to check email id status
                            ValidateEmailId();
                        } catch (JSONException e) {
                            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Failed to get Response, try again later");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Failed to get Response, try again later");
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

        // Adding request to request queue
        queue.add(request);
    }



    /**
     * Maps the email-check code the same way as ValidateContactNumber. "306" opens the alert and
     * clears the field, "200" confirms, and other codes show toasts.
     */
    private void ValidateEmailId() {
        if (_status.equals("306")) {
            config.AlertFailWithOutFinishingActivity(SignUpActivity.this, "alert", "Email Id already exists. If you are registered with Consumer App, Please use the same User-Id and Password for Login.");
            // Clearing the taken email means the register chain stops at the empty-email check
            // until a new one is entered.
            edtTxt_emailId.setText("");
            edtTxt_emailId.setFocusable(true);
        } else if (_status.equals("200")) {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Email id Verified Successfully");
        }else if (_status.equals("802")){
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Invalid Auth key, Try again later");
        }else if (_status.equals("801")){
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Unable to connect Database, Try again later");
        }else if (_status.equals("400")){
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Something went wrong, try again");
        }else {
            CustomToastClass.mCustomToastMessage(SignUpActivity.this, "Something went wrong, try again");
        }
    }

    // Gender spinner
    private void mCustomSpinner() {
        // Builds the gender adapter from maleorfemale and stores the display text of each selected
        // item. The register checks read that text, not the position.
        CustomSpinnerAdapter adapter_social_wise=new CustomSpinnerAdapter(this,android.R.layout.simple_list_item_1,maleorfemale);
        spinner_gender.setAdapter(adapter_social_wise);
        spinner_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The stored value is the label itself, so it changes with the language chosen in
                // onCreate.
                str_selected_item_spnr=adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void mCustomAreaSpinner() {
        // Area counterpart of mCustomSpinner. It stores the selected label in
        // str_selected_item_area, which is sent as "region".
        CustomSpinnerAdapter adapter_social_wise=new CustomSpinnerAdapter(this,android.R.layout.simple_list_item_1,area);
        spinner_area.setAdapter(adapter_social_wise);
        spinner_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the label text; index 0 yields the placeholder that the register checks
                // reject.
                str_selected_item_area = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed() {
        // The transition is set after super so that it applies to this activity as it closes.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

}
