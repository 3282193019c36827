/*
 * Shows the signed-in user's grievance history as a list that can be narrowed by typing in a
 * search box. onCreate reads the uid saved in shared preferences. When a network is available, it
 * posts that uid to the complaint-history endpoint. A 200 reply is parsed row by row into
 * mDataListMyGrievances, which then backs a new CustomListAdapterMyGrievance. Text typed in the
 * search box goes to the adapter's filter. A tap looks the row up in the list the adapter returns
 * after filtering, then opens GrievanceDetailsActivity with that row's complaint number, sector
 * code and category code.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

public class MyGrievancesActivity extends AppCompatActivity {

    /**
     * Shown while the history request runs; the success and error callbacks both dismiss it.
     */
    private ProgressDialog pDialog;
    /**
     * Null until a 200 reply has been parsed. The search watcher checks for this, and taps can
     * only happen once the adapter has put rows on the list.
     */
    private CustomListAdapterMyGrievance adapter;
    private ListView listView;
    private String api_my_grievance = "";
    /**
     * Filled from preferences in onCreate and sent as the uid field of the request body.
     */
    private String _uid = "";

    private Config config;
    private EditText edtTxt_searchby_complaintnumer;

    /**
     * Full parsed history, appended to once per 200 reply; it becomes the adapter's data.
     */
    private List<SetDataMyGrievance> mDataListMyGrievances = new ArrayList<SetDataMyGrievance>();
    /**
     * Replaced on every tap with the adapter's current list, so the tapped position is looked up
     * there rather than in the full history.
     */
    private List<SetDataMyGrievance> mDataListMyGrievancesAfterTextChanged = new ArrayList<SetDataMyGrievance>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_my_grievances);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            TextView tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("My Grievances");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setCustomView(tv);
        }
        ab.setDisplayHomeAsUpEnabled(true);

        listView = (ListView) findViewById(R.id.listView_mygrievance);
        listView.setTextFilterEnabled(true);
        this.config = new Config(this);

        // The endpoint is Config's api_prefix with the script name appended directly, so the
        // prefix must already end with a separator.
        api_my_grievance = config.api_prefix + "complaint-history.php";

        edtTxt_searchby_complaintnumer = (EditText) findViewById(R.id.edtTxt_searchby_complaintnumer);
        edtTxt_searchby_complaintnumer.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));

        pDialog = new ProgressDialog(MyGrievancesActivity.this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //getuid
        SharedPreferences sharepref = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        // With no uid stored, the literal "Not defined" is posted as the uid, and the server's
        // reply decides what is shown.
        _uid = sharepref.getString("pref_uid", "Not defined");


        // The dialog is shown before the request is queued so it covers the whole wait.
        if (config.isNetworkConnected()) {
            pDialog.setMessage("Processing...");
            pDialog.show();
            makeRequestMyGrievances();
        } else {
            // Without a network nothing is fetched, so the screen closes instead of showing an
            // empty list.
            CustomToastClass.mCustomToastMessage(MyGrievancesActivity.this, "Connection failure, check Internet connectivity");
            finish();
        }

        listView.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                if (config.isNetworkConnected()) {

                                                    // The adapter's list is read at tap time because the
                                                    // search box may have narrowed the rows since the
                                                    // last tap. After a search, position 0 is the first
                                                    // match, not the first complaint overall.
                                                    mDataListMyGrievancesAfterTextChanged = adapter.getListAfterTextChanged();

                                                    Intent intent = new Intent(getApplicationContext(), GrievanceDetailsActivity.class);
                                                    String _complaint_number = mDataListMyGrievancesAfterTextChanged.get(position).getComplaint_number();
                                                    String _sector_code = mDataListMyGrievancesAfterTextChanged.get(position).getSector_code();
                                                    String _category_code = mDataListMyGrievancesAfterTextChanged.get(position).getCategory_code();
                                                    intent.putExtra("key_complaint_number", _complaint_number);
                                                    intent.putExtra("key_sector_code", _sector_code);
                                                    intent.putExtra("key_category_code", _category_code);
                                                    startActivity(intent);
                                                } else {
                                                    Snackbar.make(view, "Connection failure, check Internet connectivity", Snackbar.LENGTH_LONG)
                                                            .setAction("Action", null).show();
                                                }
                                            }
                                        }
        );

        edtTxt_searchby_complaintnumer.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();

                // Filtering runs on every keystroke. Before data arrives, or after a 400 or error
                // reply, the adapter is null and typing does nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
            }
        });
    }

    /**
     * Posts uid and authkey as a JSON body on the app-wide queue. With no cache, every opening of
     * the screen fetches fresh data from the server.
     */
    private void makeRequestMyGrievances() {

        // The request goes on the shared queue from VolleySingleton rather than on a queue owned
        // by this activity.
        com.android.volley.RequestQueue queue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", _uid);
        params.put("authkey", "YOUR_AUTH_KEY");

        // The params map becomes the JSON body, for example {"uid":"…","authkey":"…"}, sent as
        // POST with the Content-Type header set in getHeaders.
        final JSONObject postData = new JSONObject(params);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, api_my_grievance,
                postData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Dismissed first so the dialog closes whichever branch below runs, including a
                // JSON parse failure.
                pDialog.dismiss();
                try {

                    String statuscode = response.getString("StatusCode");
                    // StatusCode is read as a string and compared after trimming, so " 200" and
                    // "200" both match; any value other than 200 or 400 falls to the last branch.
                    boolean _200 = statuscode.trim().equalsIgnoreCase("200");
                    boolean _400 = statuscode.trim().equalsIgnoreCase("400");
                    if (_200) {

                        JSONArray statusdesc_arrayResponse = response.getJSONArray("StatusDescription");
                        // Each element must carry all six keys. A missing key throws
                        // JSONException, which skips setCompleteDatainListView, so nothing is
                        // shown even for rows already added.
                        for (int i = 0; i < statusdesc_arrayResponse.length(); i++) {

                            JSONObject obj = statusdesc_arrayResponse.getJSONObject(i);
                            SetDataMyGrievance setDataMyGrievance = new SetDataMyGrievance();

                            setDataMyGrievance.setComplaint_number(obj.getString("complaintnumber"));
                            setDataMyGrievance.setState_name(obj.getString("statename"));
                            setDataMyGrievance.setReg_date(obj.getString("regdate"));
                            setDataMyGrievance.setComplaint_status(obj.getString("status"));
                            setDataMyGrievance.setSector_code(obj.getString("Seccode"));
                            setDataMyGrievance.setCategory_code(obj.getString("catcode"));

                            mDataListMyGrievances.add(setDataMyGrievance);
                        }
                        setCompleteDatainListView();
                    } else if (_400) {
                        response.getString("StatusDescription");
                        // A 400 reply means no rows; the adapter stays null and the list stays
                        // empty.
                        Toast.makeText(MyGrievancesActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                    } else {
                        // Status codes other than 200 and 400 are handed to Config to report.
                        config.HandleResponseErrors(statuscode);
                    }
                } catch (JSONException e) {
                    // Also reached when StatusCode or StatusDescription is missing or has the
                    // wrong JSON type.
                    CustomToastClass.mCustomToastMessage(MyGrievancesActivity.this, "Failed to get Response, try again later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as no connection, a timeout or an error HTTP status, is
                // shown as "no grievance registered", not as a network error.
                pDialog.dismiss();
                // The dialog is skipped when the activity is already finishing, since a dialog on
                // a closing activity's window can fail to show.
                if (!isFinishing()) {
                    config.AlertSuccess(MyGrievancesActivity.this, "No Data Found", "No grievance registered yet.");
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        queue.add(jsonObjReq);
    }

    /**
     * Called only after a 200 reply. It builds a fresh adapter over the full list, so text typed
     * into the search box before this point is not applied.
     */
    private void setCompleteDatainListView() {
        adapter = new CustomListAdapterMyGrievance(MyGrievancesActivity.this, mDataListMyGrievances);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after the activity starts finishing so the exit uses the reverse of the enter
        // animation from onCreate; the up arrow reaches this through onSupportNavigateUp.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
