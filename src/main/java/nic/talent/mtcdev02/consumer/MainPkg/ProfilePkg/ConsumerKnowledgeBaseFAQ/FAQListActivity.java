/*
 * Shows frequently asked questions grouped by sector. If the device is online, onCreate shows a
 * progress dialog and makeRequestFAQ posts the auth key to the faqs-list endpoint; a StatusCode of
 * 200 fills the sector spinner. Each spinner selection stores the sector name, and
 * makeRequestFAQDetails posts it to the faq-details endpoint. Its question and answer pairs are
 * copied into the adapter list and into two parallel string lists. Tapping a row reads the same
 * position from those lists and opens a dialog with the question and the plain-text answer.
 * Request and parse failures show a toast and close the activity.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ConsumerKnowledgeBaseFAQ;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomSpinnerAdapter;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

public class FAQListActivity extends AppCompatActivity {

    private Config config;
    /**
     * Both endpoint URLs are built in onCreate from config.api_prefix and stay empty until then,
     * so no request may start before onCreate has run.
     */
    private String api_FAQ = "", api_Details = "";
    /**
     * One dialog serves both requests: it is shown once in onCreate before the sector request, and
     * every response and error callback of either request dismisses it.
     */
    private ProgressDialog pDialog;
    private Spinner spinner_faq;
    /**
     * arrList_FAQ_ques and arrList_FAQ_ans are rebuilt together for each sector, so index i in
     * both belongs to the same FAQ record and to row i of the ListView; arrLst_Select_Industry
     * keeps sector names in server order, matching spinner positions.
     */
    private ArrayList<String> arrLst_Select_Industry, arrList_FAQ_ques, arrList_FAQ_ans;
    /**
     * Sent as sectorName by makeRequestFAQDetails; it stays empty until the spinner reports a
     * selection.
     */
    private String str_selected_spnr_industry_faq = "";
    private ListView listView_faq;
    /**
     * Backing list of the adapter; every successful details response replaces it with a new list
     * instead of clearing it.
     */
    private List<SetDataFAQdetails> mDataListFAQdetails;
    private SetDataFAQdetails obj_setdatadetails;
    private ExpandableListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the entry animation; onBackPressed plays the matching exit pair.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_faqlist);

        // setStatusBarColor exists only from API 21, hence the version check, and the status bar
        // color is only drawn once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(FAQListActivity.this.getResources().getColor(R.color.primarydarkblue));
        }
        //Support ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is a custom TextView so it can use the bundled Amble font;
            // DISPLAY_SHOW_CUSTOM makes the action bar show it in place of the default title.
            TextView mTitleTextView = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTitleTextView.setLayoutParams(layoutparams);
            mTitleTextView.setText("Consumer Knowledge Base");
            Typeface face = Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf");
            mTitleTextView.setTypeface(face);
            mTitleTextView.setGravity(Gravity.LEFT);
            mTitleTextView.setTextColor(getResources().getColor(R.color.white));
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(mTitleTextView);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        spinner_faq = (Spinner) findViewById(R.id.spinner_faq);
        config = new Config(getBaseContext());
        // Both endpoints share the server prefix held by Config, so changing the prefix moves both
        // calls together.
        api_FAQ = config.api_prefix + "faqs-list.php";
        api_Details = config.api_prefix + "faq-details.php";
        listView_faq = findViewById(R.id.listView_faq);
        //Initialize ProgressDialog and make network request
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        // Make it transparent
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An offline start shows the toast and finishes at once, so no request is made and no
        // listener on the spinner is ever set.
        if (config.isNetworkConnected()) {
            pDialog.setMessage("Processing...");
            pDialog.show();
            //Network Request
            makeRequestFAQ();
        } else {
            CustomToastClass.mCustomToastMessage(FAQListActivity.this, "Connection failure, check Internet connectivity");
            finish();
        }

        //ListView item Click listener
        listView_faq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes the parallel lists filled in makeRequestFAQDetails; with a
                // response of 3 FAQs, tapping row 1 reads entry 1 of both lists, so the question
                // and answer come from the same record.
                String str_quest = arrList_FAQ_ques.get(position);
                // Html.fromHtml interprets the answer's markup and toString keeps only its text,
                // so tags in the server answer are not shown as raw text in the dialog.
                String str_ans = (Html.fromHtml(arrList_FAQ_ans.get(position))).toString();
                //Custom Dialog
                alertOnFAQquestionSelect(str_quest, str_ans);
            }
        });
    }

    /**
     * Builds a fresh dialog from layout_alert_faqs on each tap, with the question in the bold
     * Amble font and the answer in the regular one; the layout's OK button closes it.
     */
    private void alertOnFAQquestionSelect(String str_q, String str_a) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FAQListActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_alert_faqs, null);

        TextView tv_faq_ques = (TextView) view.findViewById(R.id.tv_faq_ques);
        Typeface face_fromAsset = Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf");
        tv_faq_ques.setTypeface(face_fromAsset);

        TextView tv_faq_ans = (TextView) view.findViewById(R.id.tv_faq_ans);
        Typeface face_fromAsset1 = Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf");
        tv_faq_ans.setTypeface(face_fromAsset1);

        tv_faq_ques.setText(str_q);
        tv_faq_ans.setText(str_a);

        builder.setView(view);
        Button button_ok_faq = (Button) view.findViewById(R.id.button_ok_faq);
        // The dialog is created before the OK listener is attached because the listener needs this
        // final reference to dismiss it.
        final AlertDialog dialog = builder.create();
        button_ok_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A new adapter is set on each successful response, so the list shows only the FAQs of the
     * most recently loaded sector.
     */
    private void setCompleteDatainListView() {
        adapter = new ExpandableListAdapter(this, mDataListFAQdetails);
        listView_faq.setAdapter(adapter);
    }

    /**
     * Posts the auth key and the selected sector name as a JSON body, so
     * str_selected_spnr_industry_faq must be set by the spinner listener before this runs.
     */
    private void makeRequestFAQDetails() {
        //Execute Service Request
        //Disable Cache
        final RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        // The app-wide queue has no cache, so every request goes to the server.
        //For Request Params
        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("sectorName", str_selected_spnr_industry_faq);

        // prepare the Request
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, api_Details, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //Hide Progress Dialog
                        pDialog.dismiss();
                        try {
                            // Only a StatusCode of 200 (compared case-insensitively) rebuilds the
                            // lists; any other code leaves the previous sector's FAQs on screen
                            // with no message.
                            if (response.getString("StatusCode").equalsIgnoreCase("200")) {
                                // Fresh lists rather than cleared ones, so the adapter still on
                                // screen keeps its old data until setCompleteDatainListView swaps
                                // in the new one.
                                mDataListFAQdetails = new ArrayList<SetDataFAQdetails>();
                                arrList_FAQ_ques = new ArrayList<>();
                                arrList_FAQ_ans = new ArrayList<>();

                                // StatusDescription carries the array of records; a missing key,
                                // or a record without question or answer, throws JSONException and
                                // sends control to the catch, which closes the activity.
                                JSONArray arrayStatesResp = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < arrayStatesResp.length(); i++) {
                                    JSONObject statesRespObj = arrayStatesResp.getJSONObject(i);

                                    obj_setdatadetails = new SetDataFAQdetails();
                                    obj_setdatadetails.setQues(statesRespObj.getString("question"));
                                    obj_setdatadetails.setAns(statesRespObj.getString("answer"));

                                    mDataListFAQdetails.add(obj_setdatadetails);

                                    //These two Arraylist are used when item is clicked in ListView. So that we can show proper answer to proper clicked question.
                                    arrList_FAQ_ques.add(statesRespObj.getString("question"));
                                    arrList_FAQ_ans.add(statesRespObj.getString("answer"));
                                }
                                setCompleteDatainListView();
                            }

                        } catch (JSONException e) {
                            //Show Message
                            CustomToastClass.mCustomToastMessage(FAQListActivity.this, "Failed to get Response, try again later");
                            // The screen closes here even though the sector spinner had already
                            // loaded.
                            finish();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //Hide Progress Dialog
                pDialog.dismiss();
                //Show Message
                CustomToastClass.mCustomToastMessage(FAQListActivity.this, "Failed to get Response, try again later");
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        //Set the request for execution
        requestQueue.add(getRequest);
    }

    //FAQ Request
    private void makeRequestFAQ() {
        //Execute Service Request
        //Disable Cache
        final RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();
        //For Request Params
        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");

        // prepare the Request
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, api_FAQ, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //Hide Progress Dialog
                        pDialog.dismiss();
                        try {
                            // Only on 200 is the spinner filled; any other code just dismisses the
                            // dialog and leaves the spinner without an adapter.
                            if (response.getString("StatusCode").equalsIgnoreCase("200")) {
                                arrLst_Select_Industry = new ArrayList<String>();
                                JSONArray arrayStatesResp = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < arrayStatesResp.length(); i++) {
                                    JSONObject statesRespObj = arrayStatesResp.getJSONObject(i);
                                    // Only sectorName is kept from each record, and its index in
                                    // this list becomes its spinner position.
                                    arrLst_Select_Industry.add(statesRespObj.getString("sectorName"));
                                }
                                //Call CustomSpinner Method
                                mCustomSpinnerSelectIndustryFAQ();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            //Show Message
                            CustomToastClass.mCustomToastMessage(FAQListActivity.this, "Failed to get Response, try again later");
                            finish();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //Hide Progress Dialog
                pDialog.dismiss();
                error.printStackTrace();
                //Show Message
                CustomToastClass.mCustomToastMessage(FAQListActivity.this, "Failed to get Response, try again later");
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        //Set the request for execution
        requestQueue.add(getRequest);
    }

    /**
     * Binds the sector names to the spinner through CustomSpinnerAdapter and starts a details
     * request for each selection.
     */
    private void mCustomSpinnerSelectIndustryFAQ() {
        //Initialize the spinner adapter
        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_list_item_1, arrLst_Select_Industry);
        spinner_faq.setAdapter(dataAdapter);
        //Spinner Click Listener to check which item selected and perform other operations
        spinner_faq.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // The spinner also reports its initial selection once an adapter is set,
                        // so the first sector's FAQs load without a tap; each later change sends a
                        // new request with the new name.
                        str_selected_spnr_industry_faq = adapterView.getItemAtPosition(position).toString();
                        makeRequestFAQDetails();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through onBackPressed, so both ways out play the same
        // closing animation; returning true marks the event handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed has started finishing the activity, so this pair
        // replaces the default exit transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
