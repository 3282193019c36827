/*
 * Drives a four-box OTP entry screen for a contact number passed in the launching intent, used
 * after sign-up and for password recovery. The caller's class string picks which verification
 * endpoint api_otp targets and how the server's StatusCode is read. A 30-second MyCountDownTimer
 * keeps the resend link disabled and reports the remaining seconds through the two public
 * callbacks. Submitting joins the four boxes into one code and posts it with Volley.
 * GenericTextWatcher moves focus between the boxes as digits are typed or deleted.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.SignUp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.ForgotPasswordActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.ResetPasswordActivity;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

public class OTPverficationActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_stopwatch;
    private TextView tv_contact_otp, tv_resend_otp, tv_timer_otp;
    private Button btn_submit_otp;
    /**
     * _status and _statusCode hold the StatusCode string of the latest resend and verification
     * responses. str_add_four_digits is rebuilt on each submit and must be set before
     * makeRequestforOtpVerification reads it. api_otp stays empty when classFrom matches neither
     * caller.
     */
    private String str_contact_num = "", classFrom = "", _statusCode = "", _status = "", api_otp = "",api_resend_otp="", str_add_four_digits = "";
    private EditText edt_first_digit, edt_second_digit, edt_third_digit, edt_fourth_digit;
    private ProgressDialog pDialog;
    /**
     * Kept so the response listener can re-read classFrom and choose how to interpret the result.
     */
    private Bundle bndl;
    private Config config;

    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_otpverfication);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        // getExtras() must not return null, and classFrom must be present, because its value is
        // dereferenced by equals further down.
        bndl = getIntent().getExtras();
        str_contact_num = bndl.getString("key_contact");
        classFrom = bndl.getString("classFrom");

        config = new Config(getBaseContext());

        pDialog = new ProgressDialog(OTPverficationActivity.this, R.style.MyCustomAlertDialogStyle);
        pDialog.setCanceledOnTouchOutside(false);

        tv_contact_otp = findViewById(R.id.tv_contact_otp);
        tv_resend_otp = findViewById(R.id.tv_resend_otp);

        btn_submit_otp = findViewById(R.id.btn_submit_otp);

        edt_first_digit = findViewById(R.id.edt_first_digit);
        edt_second_digit = findViewById(R.id.edt_second_digit);
        edt_third_digit = findViewById(R.id.edt_third_digit);
        edt_fourth_digit = findViewById(R.id.edt_fourth_digit);
        tv_timer_otp = findViewById(R.id.tv_timer_otp);
        iv_stopwatch = findViewById(R.id.iv_stopwatch);
        api_resend_otp=config.api_prefix + "resend.php";
        tv_contact_otp.setText(str_contact_num);

        edt_first_digit.addTextChangedListener(new GenericTextWatcher(edt_first_digit));
        edt_second_digit.addTextChangedListener(new GenericTextWatcher(edt_second_digit));
        edt_third_digit.addTextChangedListener(new GenericTextWatcher(edt_third_digit));
        edt_fourth_digit.addTextChangedListener(new GenericTextWatcher(edt_fourth_digit));

        // Class.toString() yields "class " followed by the fully qualified name, so the launching
        // activity must have stored exactly that string under classFrom, e.g.
        // SignUpActivity.class.toString().
        if (bndl.getString("classFrom").equals(SignUpActivity.class.toString())) {
            api_otp = config.api_prefix + "otp-code.php";
        }
        if (bndl.getString("classFrom").equals(ForgotPasswordActivity.class.toString())) {
            api_otp = config.api_prefix + "verify-otp.php";
        }
        // Starts the first 30-second window right away, so resending is blocked until it ends.
        startMyTimer();
    }

    private void startMyTimer() {
        // 30000 ms in total with a tick every 1000 ms gives roughly one label update per second.
        myCountDownTimer = new MyCountDownTimer(30000, 1000);
        myCountDownTimer.setSourceActivity(this); // set source activity for timer's event
        myCountDownTimer.start();
        // The resend link stays disabled until onCountDownTimerFinishEvent turns it back on.
        tv_resend_otp.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Stops further timer callbacks into this activity once it is being destroyed.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    public void onCountDownTimerFinishEvent() {
        tv_resend_otp.setEnabled(true);
    }

    public void onCountDownTimerTickEvent(long millisUntilFinished) {
        // Integer division truncates: 29400 ms gives 29, and anything under 1000 ms gives 0, which
        // swaps in the resend prompt.
        long duration = millisUntilFinished / 1000;
        String sec = duration + " seconds remaining";
        if (duration == 0) {
            sec = "Didn't receive the OTP? Click on 'Resend'.";
        }
        tv_timer_otp.setText(sec);
    }

    /**
     * The empty body means the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {
        // Nothing will happen
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the two handled ids are the submit button and the resend link,
        // and any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_submit_otp:
                // Joins the trimmed boxes in order, e.g. 1, 2, 3, 4 become "1234"; it is built
                // before the checks, so every tap overwrites it.
                str_add_four_digits = edt_first_digit.getText().toString().trim()
                        + edt_second_digit.getText().toString().trim()
                        + edt_third_digit.getText().toString().trim()
                        + edt_fourth_digit.getText().toString().trim();
                if (!config.isNetworkConnected()) {
                    Snackbar.make(view, "Offline, Check Your Internet Connectivity", Snackbar
                            .LENGTH_SHORT).setAction("Action", null)
                            .show();
                } else if (edt_first_digit.getText().length() <= 0 || edt_second_digit.getText().length() <= 0 || edt_third_digit
                        .getText().length() <= 0 || edt_fourth_digit.getText().length() <= 0) {
                    Snackbar.make(view, "Please fill OTP then proceed", Snackbar.LENGTH_SHORT).setAction("Action", null)
                            .show();
                } else {
                    // The dialog stays up until the response listener or the error listener
                    // dismisses it.
                    pDialog.setMessage("Verifying...");
                    pDialog.show();
                    makeRequestforOtpVerification();
                }
                break;
            case R.id.tv_resend_otp:
                // Restarts the countdown before sending the request, which disables the resend
                // link for another 30 seconds.
                startMyTimer();
                pDialog.setMessage("Requesting for otp...");
                pDialog.show();
                makeRequestforResendingOTP();
                break;
            default:
                break;
        }
    }

    private void makeRequestforResendingOTP(){
        // The app-wide queue is uncached and already started.
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        // The body carries the contact number and an auth key and is sent as a JSON object built
        // from this map.
        Map<String, String> params = new HashMap<String, String>();
        params.put("number", str_contact_num);
        params.put("authkey", "YOUR_AUTH_KEY");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_resend_otp,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            // getString throws JSONException when StatusCode is absent, and the
                            // catch below turns that into the generic failure toast.
                            _status = response.getString("StatusCode");
                            // Only the string "200", in any letter case, counts as success; any
                            // other code shows a failure toast.
                            if (_status.equalsIgnoreCase("200")) {
                                response.getString("otp");
                            } else {
                                CustomToastClass.mCustomToastMessage(OTPverficationActivity.this,"Failed in gettting OTP, try again");
                            }
                        } catch (JSONException jsonException) {
                            CustomToastClass.mCustomToastMessage(OTPverficationActivity.this,"Failed to get Response, try again later");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        CustomToastClass.mCustomToastMessage(OTPverficationActivity.this,"Failed to get Response, try again later");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }
    private void makeRequestforOtpVerification() {
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("number", str_contact_num);
        params.put("authkey", "YOUR_AUTH_KEY");
        // code is the four-digit string assembled in onClick just before this call.
        params.put("code", str_add_four_digits);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_otp,
                new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed first so the dialog closes whatever the outcome.
                        pDialog.dismiss();
                        try {
                            _statusCode = response.getString("StatusCode");
                            // The same classFrom string that chose api_otp in onCreate picks the
                            // branch here, so the endpoint and the result handling always match.
                            if (bndl.getString("classFrom").equals(SignUpActivity.class.toString())) {
                                if (_statusCode.equalsIgnoreCase("200")) {

                                    // On sign-up success only an alert is shown; this activity is
                                    // not finished here.
                                    config.AlertSuccess(OTPverficationActivity.this, "Success",
                                            "Registered Successfully");
                                    response.getString("StatusDescription");

                                } else if (_statusCode.equalsIgnoreCase("400")) {
                                    CustomToastClass.mCustomToastMessage(OTPverficationActivity.this,"OTP Mismatch, fill correct OTP and try again");
                                } else {
                                    CustomToastClass.mCustomToastMessage(OTPverficationActivity.this,"Registration Failed, try again");
                                }
                            }
                            // This is a separate check rather than an else, but one classFrom
                            // string can equal only one of the two class strings, so at most one
                            // branch runs.
                            if (bndl.getString("classFrom").equals(ForgotPasswordActivity.class.toString())) {
                                if (_statusCode.equalsIgnoreCase("200")) {

                                    CustomToastClass.mCustomToastMessage(OTPverficationActivity.this,"Success");
                                    response.getString("StatusDescription");
                                    // Forwards the contact number to the reset screen and then
                                    // calls finish(), which removes this screen from the back
                                    // stack.
                                    Intent i1 = new Intent(OTPverficationActivity.this, ResetPasswordActivity.class);
                                    i1.putExtra("key_contact", str_contact_num);
                                    startActivity(i1);
                                    finish();

                                } else if (_statusCode.equalsIgnoreCase("201")) {
                                    CustomToastClass.mCustomToastMessage(OTPverficationActivity.this,"OTP Expired, Click on Resend OTP");
                                } else if (_statusCode.equalsIgnoreCase("400")) {
                                    CustomToastClass.mCustomToastMessage(OTPverficationActivity.this,"OTP Mismatch, fill correct OTP and try again");
                                } else {
                                    CustomToastClass.mCustomToastMessage(OTPverficationActivity.this,"Failed in changing Password, try again");
                                }
                            }

                        } catch (JSONException jsonException) {
                            CustomToastClass.mCustomToastMessage(OTPverficationActivity.this,"Failed to get Response, try again later");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures end here, so the dialog is closed and a generic
                        // toast is shown.
                        pDialog.dismiss();
                        CustomToastClass.mCustomToastMessage(OTPverficationActivity.this,"Failed to get Response, try again later");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * One instance watches each of the four boxes; the constructor stores which box it watches so
     * afterTextChanged can switch on that view's id.
     */
    public class GenericTextWatcher implements TextWatcher {

        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            // Moves forward when a box reaches one character and back when it is emptied. For
            // example, typing 7 in the second box focuses the third, and deleting it returns focus
            // to the first. The first box has no backward step and the fourth has no forward step.
            switch (view.getId()) {

                case R.id.edt_first_digit:
                    if (text.length() == 1)
                        edt_second_digit.requestFocus();
                    break;
                case R.id.edt_second_digit:
                    if (text.length() == 1)
                        edt_third_digit.requestFocus();
                    else if (text.length() == 0)
                        edt_first_digit.requestFocus();
                    break;
                case R.id.edt_third_digit:
                    if (text.length() == 1)
                        edt_fourth_digit.requestFocus();
                    else if (text.length() == 0)
                        edt_second_digit.requestFocus();
                    break;
                case R.id.edt_fourth_digit:
                    if (text.length() == 0)
                        edt_third_digit.requestFocus();
                    break;
            }
        }
    }
}
