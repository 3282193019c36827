/*
 * Loads the Important Links list from a server and shows it grouped under section headings.
 * onCreate builds the English and Hindi endpoint URLs from Config and reads the saved language.
 * When the network is up, it shows a progress dialog and calls the matching request method;
 * without a network it shows a toast and closes. Each request posts an auth key as JSON, and its
 * success handler turns the StatusDescription array into a mixed list of heading strings and
 * SetDataImportantLinks rows. showResponseDataInListView then hands that list to
 * CustomListAdapterImpLinks. The pDialog field is shared and must exist before a request is
 * issued, because both callbacks dismiss it.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ImportantLinks;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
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

import java.io.UnsupportedEncodingException;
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

public class ImportantLinksActivity extends AppCompatActivity {

    private ListView listView_impLinks;
    private CustomListAdapterImpLinks adapter;

    /**
     * Rebuilt from scratch on each successful response. It holds Strings for headings and
     * SetDataImportantLinks for rows, in display order, and the adapter works from this same list.
     */
    private List<Object> mDataListImpLinks ;
    private String api_imp_links = "";
    private String api_imp_links_hindi = "";
    /**
     * Scratch reference reassigned for every array element. Each element's object is added to the
     * list before the next one replaces it.
     */
    private SetDataImportantLinks obj_setdataILinks;
    private Config config;
    private ProgressDialog pDialog;
    /**
     * Read from the PrefLanguage preferences. Only a value equal to "hindi", ignoring case,
     * selects the Hindi endpoint and texts. The default used when nothing is saved leads to
     * English.
     */
    private String _language_selected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);

        setContentView(R.layout.activity_important_links);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        //This code is used to creating Custom ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            TextView textView = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setText("Important Links");
            Typeface typeface = Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf");
            textView.setTypeface(typeface);
            textView.setGravity(Gravity.LEFT);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(textView);
        }

        //To add actionbar back button
        actionBar.setDisplayHomeAsUpEnabled(true);

        //Creating object of Config Class
        config = new Config(getBaseContext());
        // Both URLs use the same endpoint name and differ only in the Config prefix, so the
        // language check below decides which server path is called.
        api_imp_links = config.api_prefix + "important-links.php";
        api_imp_links_hindi = config.api_prefix_hindi + "important-links.php";

        SharedPreferences preferences = getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        _language_selected = preferences.getString("selected_lang", "No Language selected");

        listView_impLinks = (ListView) findViewById(R.id.listView_impLinks);

        // Both branches create the dialog before issuing the request, because the response and
        // error callbacks dismiss pDialog. Reversing that order would leave the callbacks a null
        // field.
        if(config.isNetworkConnected()) {

            if (_language_selected.equalsIgnoreCase("hindi")) {

                /*
                Creating and starting progress dialog of Hindi language
                 */
                pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
                pDialog.setMessage("प्रक्रिया में...");
                pDialog.show();

                makeRequestImportantLinksHindi();

            }
            else {
                /*
                Creating and starting progress dialog of English language
                 */
                pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
                pDialog.setMessage("Processing...");
                pDialog.show();

                makeRequestImportantLinks();
            }
        }
        else
        {
            CustomToastClass.mCustomToastMessage(this , "Connection failure, check Internet connectivity");
            // finish returns to the previous screen right after the toast, so the activity shows
            // no empty list when offline.
            finish();
        }
    }


    /**
     * Uses the app-wide queue, which has no cache, so every call goes to the network.
     */
    private void makeRequestImportantLinks() {

        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        // Sent as the JSON request body, with authkey as its only field.
        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");

        JsonObjectRequest jsonObjReq_get_service_providers = new JsonObjectRequest(Request.Method.POST, api_imp_links,
                new JSONObject(params), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // Dismissed first so the dialog closes on every outcome of the handler. That
                // includes a non-200 status, which sets no adapter and leaves the screen open with
                // no rows.
                pDialog.dismiss();
                try {
                    // Check the status code of the response
                    if (response.getString("StatusCode").equalsIgnoreCase("200")) {
                        // -------------Setting list data to listview---------------------
                        mDataListImpLinks = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("StatusDescription");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            obj_setdataILinks = new SetDataImportantLinks();

                            // Headings are inserted just before the elements at indices 0, 6, 11
                            // and 30, so sections are fixed by position, not by content. For
                            // example, a 12-element array yields 15 rows: a heading, elements 0 to
                            // 5, a heading, elements 6 to 10, a heading, element 11. Arrays
                            // shorter than 31 elements never get the last heading.
                            if (i == 0) {
                                mDataListImpLinks.add("DEPARTMENT OF CONSUMER AFFAIRS");
                            }
                            if(i==6)
                            {
                                mDataListImpLinks.add("CENTERS OF EXCELLENCE");
                            }
                            if(i==11)
                            {
                                mDataListImpLinks.add("SECTOR REGULATORS");
                            }
                            if(i==30)
                            {
                                mDataListImpLinks.add("VOLUNTARY CONSUMER ORGANISATIONS");
                            }
                            // getString throws JSONException when a key is absent. That lands in
                            // the catch below and closes the screen, even if earlier elements
                            // parsed.
                            obj_setdataILinks.setDeptEng(object.getString("DepartmentEnglish"));
                            obj_setdataILinks.setWebsite(object.getString("Website"));
                            mDataListImpLinks.add(obj_setdataILinks);


                        }

                        // Runs only after the whole array has parsed, so a partial list is never
                        // shown.
                        showResponseDataInListView();

                    }
                } catch (JSONException e) {
                    // Malformed data, such as a missing StatusCode or array key, ends the screen
                    // the same way as a network error.
                    CustomToastClass.mCustomToastMessage(ImportantLinksActivity.this, "Failed to get Response, try again later");
                    pDialog.dismiss();

                    finish();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports network failures and HTTP error statuses here instead of in
                // onResponse. The screen closes rather than waiting.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ImportantLinksActivity.this, "Failed to get Response, try again later");

                finish();
            }
        }) {

            // Passing some request headers
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The only header this override sends; the Hindi request builds the same map.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

        };

        /*
            Code to request queue
         */
        requestQueue.add(jsonObjReq_get_service_providers);
    }

    private void makeRequestImportantLinksHindi() {

        // Same flow as makeRequestImportantLinks, but with the Hindi endpoint, Hindi headings at
        // the same indices, and the department read from DepartmentHindi.
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");

        JsonObjectRequest jsonObjReq_get_service_providers = new JsonObjectRequest(Request.Method.POST, api_imp_links_hindi,
                new JSONObject(params), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                pDialog.dismiss();
                try {
                    // Check the status code of the response
                    if(response.getString("StatusCode").equalsIgnoreCase("200")) {

                        //-------------Setting list data to listview---------------------
                        mDataListImpLinks = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("StatusDescription");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            obj_setdataILinks = new SetDataImportantLinks();

                            if (i == 0) {
                                mDataListImpLinks.add("उपभोक्ता मामलों के विभाग");
                            }
                            if(i==6)
                            {
                                mDataListImpLinks.add("उत्कृष्टता के केंद्र");
                            }
                            if(i==11)
                            {
                                mDataListImpLinks.add("क्षेत्र के नियामकों");
                            }
                            if(i==30)
                            {
                                mDataListImpLinks.add("स्वैच्छिक उपभोक्ता संगठन");
                            }
                            object.getString("DepartmentHindi");
                            // re-decode the text, received as ISO-8859-1, as UTF-8
                            String dept = new String(object.getString("DepartmentHindi").getBytes("ISO-8859-1"), "UTF-8");
                            // The Hindi name goes into the deptEng field because the adapter
                            // displays only getDeptEng, so both languages share one row layout.
                            obj_setdataILinks.setDeptEng(dept);
                            obj_setdataILinks.setWebsite(object.getString("Website"));
                            mDataListImpLinks.add(obj_setdataILinks);

                        }

                        showResponseDataInListView();

                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    CustomToastClass.mCustomToastMessage(ImportantLinksActivity.this, "Failed to get Response, try again later");
                    pDialog.dismiss();
                    finish();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError msg) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(ImportantLinksActivity.this, "Failed to get Response, try again later");

                finish();
            }
        }) {

            // Passing some request headers
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

        };

        /*
            Code to request queue
         */
        requestQueue.add(jsonObjReq_get_service_providers);
    }
    /**
     * Builds a fresh adapter over the current list each time instead of updating an old one, so
     * the ListView shows the latest response.
     */
    private void showResponseDataInListView() {

        int adapter_size = mDataListImpLinks.size();
        adapter = new CustomListAdapterImpLinks(ImportantLinksActivity.this, mDataListImpLinks );
        listView_impLinks.setAdapter(adapter);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the action bar up arrow through onBackPressed so it plays the same exit
        // transition as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

}
