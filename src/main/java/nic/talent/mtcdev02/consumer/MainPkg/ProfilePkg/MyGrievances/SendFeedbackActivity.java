/*
 * Screen that collects a star rating and a written remark for one complaint and posts them to the
 * feedback endpoint. onCreate reads the complaint number from the launching Intent, wires the
 * views and installs a rating listener. That listener turns the star value into a label and into
 * the integer string sent as satisfactionlevel. onClick checks the label and the remark, shows the
 * progress dialog and calls makeRequestSendFeedback, whose response or error callback dismisses
 * the dialog and reports the outcome. The rating, remark and complaint number are kept in fields
 * shared by these steps.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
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

public class SendFeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView txtVw_feedback_grievance_num;

    private Button button_send_feedBack;

    private RatingBar ratingBar;
    private TextView tv_good_bad;
    private EditText edtTxt_any_suggestion;
    private ProgressDialog pDialog;
    private Config config;

    /**
     * rating_str holds the raw float text, such as "4.0", and _rating holds its whole-number form,
     * "4". _rating stays empty until the user first changes the bar.
     */
    private String rating_str = "", _rating = "";
    private float rating_float;
    private int rating_int;

    private String str_suggestion_or_feedback = "";
    private String str_rating_good_bad = "";
    private String _StatusDescription = "";

    private Bundle bndl;
    private String api_send_feedback = "", key_complainNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry animation; onBackPressed applies the matching exit pair.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_send_feedback);

        //  SET THE STATUS BAR COLOR
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, so this flag is added first.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        //  SET THE CUSTOM APP ACTION BAR WITH NAVIGATION BACK
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView text = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            text.setLayoutParams(layoutParams);
            text.setText("Feedback");
            text.setGravity(Gravity.LEFT);
            text.setTextColor(getResources().getColor(R.color.white));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // setDisplayOptions replaces every display flag with just the custom-view flag, which
            // also clears home-as-up, so setDisplayHomeAsUpEnabled has to come after this block.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(text);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);

        config = new Config(this);

        bndl = getIntent().getExtras();
        // getExtras() returns null when the Intent carries no extras, so the caller must pass
        // key_complaint_number. The value is both shown on screen and sent as complainNumber.
        key_complainNumber = bndl.getString("key_complaint_number");

        pDialog = new ProgressDialog(SendFeedbackActivity.this, R.style.MyCustomAlertDialogStyle);
        // A transparent window background means only the styled dialog content is visible.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        api_send_feedback = config.api_prefix + "feedback.php";

        button_send_feedBack = (Button) findViewById(R.id.button_send_feedBack);

        edtTxt_any_suggestion = (EditText) findViewById(R.id.edtTxt_any_suggestion);
        edtTxt_any_suggestion.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        txtVw_feedback_grievance_num = (TextView) findViewById(R.id.txtVw_feedback_grievance_num);
        tv_good_bad = (TextView) findViewById(R.id.tv_good_bad);

        button_send_feedBack.setOnClickListener(this);
        txtVw_feedback_grievance_num.setText(key_complainNumber);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Example: three stars give rating_str "3.0", rating_int 3, _rating "3" and the
                // label Good. Any value other than exactly 1.0 to 5.0, such as 0.0 or a half star,
                // clears the label, and onClick treats a cleared label as no rating.
                rating_str = String.valueOf(ratingBar.getRating());
                rating_float = Float.parseFloat(rating_str);
                rating_int = (int) rating_float;
                _rating = String.valueOf(rating_int);
                if (rating_str.equalsIgnoreCase("1.0")) {
                    tv_good_bad.setText("Poor");
                } else if (rating_str.equalsIgnoreCase("2.0")) {
                    tv_good_bad.setText("Average");
                } else if (rating_str.equalsIgnoreCase("3.0")) {
                    tv_good_bad.setText("Good");
                } else if (rating_str.equalsIgnoreCase("4.0")) {
                    tv_good_bad.setText("Very Good");
                } else if (rating_str.equalsIgnoreCase("5.0")) {
                    tv_good_bad.setText("Excellent");
                } else {
                    tv_good_bad.setText("");
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_send_feedBack:
                // The send is gated on the label text, not the numeric rating, so the label set by
                // the rating listener decides whether a rating counts as given. The remark is
                // checked only after the rating, so only the first missing item is reported.
                str_suggestion_or_feedback = edtTxt_any_suggestion.getText().toString().trim();
                str_rating_good_bad = tv_good_bad.getText().toString().trim();
                if (str_rating_good_bad.trim().equalsIgnoreCase("")) {
                    Snackbar.make(view, "Please give rating", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (str_suggestion_or_feedback.trim().equalsIgnoreCase("")) {
                    Snackbar.make(view, "Please give Suggestion/remark", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    // The dialog is shown before the request is queued, and every callback path
                    // dismisses it.
                    pDialog.setMessage("Sending Feedback...");
                    pDialog.show();
                    makeRequestSendFeedback();
                }

                break;
        }
    }

    /**
     * Each send goes through the app-wide queue, which has no cache, so a POST response is never
     * served from a cache.
     */
    private void makeRequestSendFeedback() {
        final RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();
        // These entries become the JSON body through new JSONObject(params). satisfactionlevel
        // carries the integer string, for example "3", not "3.0".
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("complainNumber", key_complainNumber);
        params.put("satisfactionlevel", _rating);
        params.put("remark", str_suggestion_or_feedback);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, api_send_feedback,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    // StatusCode is compared as text, so only "200" counts as success. A missing
                    // StatusCode or StatusDescription throws JSONException and lands in the toast
                    // branch.
                    String statusCode = response.getString("StatusCode");
                    if (statusCode.equalsIgnoreCase("200")) {
                        _StatusDescription = response.getString("StatusDescription");

                        // The reply can arrive after the user has left the screen, and skipping
                        // the alert while finishing avoids opening a dialog on a closing window.
                        if (!SendFeedbackActivity.this.isFinishing()) {
                            config.AlertSuccess(SendFeedbackActivity.this, "Success", "Feedback sent successfully");
                        }
                    } else {
                        // Every non-200 code is passed to Config for handling.
                        config.HandleResponseErrors(statusCode);
                    }
                } catch (JSONException exception) {
                    pDialog.dismiss();
                    CustomToastClass.mCustomToastMessage(SendFeedbackActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers network failures, timeouts and error HTTP statuses, none of which reach
                // onResponse.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(SendFeedbackActivity.this, "Failed to get Response, try again later");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Routes the toolbar up arrow through onBackPressed so it gets the same exit animation;
     * returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition must run right after finish(), which super.onBackPressed
        // triggers here.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
