package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.AppHelper;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleyMultipartRequest;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grievance registration screen: request builders that fetch states, cities,
 * industries, categories, companies and nature-of-complaint lists from the server,
 * and the image upload request.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    private Config config;

    /**
     * One dialog is shared by every request. Whichever response or error arrives first closes it.
     */
    private ProgressDialog pDialog;

    /**
     * Display names for the spinners. Each one is replaced with a new list on every successful
     * fetch.
     */
    private ArrayList<String> arrList_stateName;
    private ArrayList<String> arrList_cityName;
    private ArrayList<String> arrList_companyName;
    private ArrayList<String> arrList_categoryName;
    private ArrayList<String> arrList_Industry;
    private ArrayList<String> arrList_NatureOfComplaint;

    private String stateIdforGettingListOfCities;
    private String industryIdforGettingListOfCategory = "";
    private String CategoryIdforGettingListOfCompany = "";

    private ImageView imgVw_upload_Doc1RG, imgVw_upload_Doc2RG, imgVw_upload_Doc3RG;
    private TextView tv_file_threeRG;
    /**
     * Picks which of the three image views is sent by SendRequesttoUploadImage3.
     */
    private String documentNumber = "";
    private String _uid = "";
    private String _docketNumber = "";
    /**
     * Shown in the success alert once the upload has been accepted.
     */
    private String _status_description_with_docket_number = "";
    private String displayNameFile = "";

    private String api_upload_doc_pdf_jpg = "";

    private void SendRequesttoUploadImage3() {

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the body with the platform default charset.
                        String resultResponse = new String(response.data);
                        pDialog.dismiss();
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            // Both keys must be present for the upload to count as successful
                            result.getString("statusCode");
                            result.getString("StatusData");
                            CustomToastClass.mCustomToastMessage(
                                    RegisterGrievanceActivity.this,
                                    "SUCCESS, File Uploaded Successfully");
                            // Clears the shown file name only after the server confirmed the
                            // upload, so a failed upload leaves it visible.
                            tv_file_threeRG.setText("");

                            // An alert on an activity that is already finishing has no valid
                            // window to attach to, so the success dialog is skipped once the
                            // screen is closing.
                            if (!RegisterGrievanceActivity.this.isFinishing()) {
                                config.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP reply arrived, for example on a timeout or
                // a lost connection.
                NetworkResponse networkResponse = error.networkResponse;
                String errorMessage = "Unknown error";
                // Closes the progress dialog on every failure path before any message is chosen.
                pDialog.dismiss();

                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "NetworkError";
                    }
                } else {
                    CustomToastClass.mCustomToastMessage(
                            RegisterGrievanceActivity.this,
                            errorMessage);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // These fields are sent as plain form parts next to the file part. uid and
                // complaintNumber tie the file to the docket just registered.
                Map<String, String> params = new HashMap<>();
                params.put("authkey", "YOUR_AUTH_KEY");
                params.put("uid", _uid);
                params.put("complaintNumber", _docketNumber);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();

                // The part is named after documentNumber itself, and its bytes come from the image
                // view with the matching number. The comparison ignores case. A value other than
                // document1, document2 or document3 sends no file part.
                if (documentNumber.equalsIgnoreCase("document1")) {
                    // The drawable is always labelled image/jpeg, whatever file the user picked.
                    // displayNameFile is only the file name sent with the part.
                    params.put(documentNumber, new VolleyMultipartRequest.DataPart(displayNameFile,
                            AppHelper.getFileDataFromDrawable(getBaseContext(),
                                    imgVw_upload_Doc1RG.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new VolleyMultipartRequest.DataPart(displayNameFile,
                            AppHelper.getFileDataFromDrawable(getBaseContext(),
                                    imgVw_upload_Doc2RG.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new VolleyMultipartRequest.DataPart(displayNameFile,
                            AppHelper.getFileDataFromDrawable(getBaseContext(),
                                    imgVw_upload_Doc3RG.getDrawable()), "image/jpeg"));
                }
                return params;
            }
        };
        // Uploads go through the app-wide VolleySingleton queue, unlike the list requests, which
        // each build their own queue.
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    private String api_States = "";
    private String api_NatureOfComplaint = "";
    private String api_Category = "";
    private String api_Cities = "";
    private String api_Company = "";
    private String api_Industry = "";
    /**
     * Switches the industry and category spinners. "0" lists every server entry, "1" shows one
     * fixed advertisement entry, and other values show only the prompt.
     */
    private String griv_status = "";

    /**
     * Parsed rows that carry the ids behind the spinner names. Responses append to them and never
     * clear them.
     */
    private List<SetDataStates> mDataListStates = new ArrayList<>();
    private List<SetDataCity> mDataListCity = new ArrayList<>();
    private List<SetDataCompany> mDataListCompany = new ArrayList<>();
    private List<SetDataCategory> mDataListCategory = new ArrayList<>();
    private List<SetDataIndustry> mDataListIndustry = new ArrayList<>();
    private List<SetDataNatureOfcomplaint> mDataListNatureOfComplaint = new ArrayList<>();

    /*** NATURE OF COMPLAINT*/
    private void makeRequestNatureOfComplaint() {
        // Each call builds and starts its own queue with NoCache, so lists are fetched fresh from
        // the server every time rather than served from a response cache.
        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();
        // Send a JSON object to the server
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        // Sends both the industry id and the category id chosen earlier. Both must be set before
        // this call for the server to filter nature-of-grievance entries.
        jsonParams.put("indusId", industryIdforGettingListOfCategory);
        jsonParams.put("category", CategoryIdforGettingListOfCompany);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                api_NatureOfComplaint,
                new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The shared progress dialog is closed before parsing, so it closes
                        // whether the reply parses, fails or reports a non-200 status.
                        pDialog.dismiss();
                        try {
                            String result = response.getString("StatusCode");
                            if (result.equalsIgnoreCase("200")) {

                                arrList_NatureOfComplaint = new ArrayList<String>();
                                arrList_NatureOfComplaint.add("Select Nature of Grievance");
                                // Only the headline is kept for each entry, so nature-of-grievance
                                // rows carry no id.
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    SetDataNatureOfcomplaint mData = new SetDataNatureOfcomplaint();
                                    mData.setNatureOfComplaints(jsonObject1.getString("fopHeadline"));
                                    mDataListNatureOfComplaint.add(mData);
                                    arrList_NatureOfComplaint.add(jsonObject1.getString("fopHeadline"));
                                }
                                mCustomSpinnerNatureOfComplaint();

                            } else {
                                HandleResponseErrors(result);
                            }
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(
                                    RegisterGrievanceActivity.this,
                                    "Error in Getting Nature of grievance");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(
                        RegisterGrievanceActivity.this,
                        "Error in Getting Nature of grievance");
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Declares the body sent with new JSONObject(jsonParams) as UTF-8 JSON for the
                // server.
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * COMPANY
     */
    private void makeRequestCompany() {

        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();
        // Send a JSON object to the server
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        // Companies are filtered by the same industry and category ids as nature of grievance, so
        // both selections come before this request.
        jsonParams.put("indusId", industryIdforGettingListOfCategory);
        jsonParams.put("category", CategoryIdforGettingListOfCompany);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                api_Company,
                new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String result = response.getString("StatusCode");
                            // Unlike the other list requests, a non-200 status or a parse failure
                            // here only closes the dialog, with no message to the user.
                            if (result.equalsIgnoreCase("200")) {

                                arrList_companyName = new ArrayList<String>();
                                // Index 0 of each spinner list is a prompt. Server entries start
                                // at position 1, one position after their index in the matching
                                // mDataList for a single fetch.
                                arrList_companyName.add("Select Company");
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    SetDataCompany mData = new SetDataCompany();
                                    mData.setCompanyId(jsonObject1.getString("companyId"));
                                    mData.setCompanyName(jsonObject1.getString("companyShortname"));
                                    mDataListCompany.add(mData);
                                    arrList_companyName.add(jsonObject1.getString("companyShortname"));
                                }
                                // "Other" is added after the server companies and has no matching
                                // SetDataCompany. A selection at the last position cannot be
                                // looked up in mDataListCompany.
                                arrList_companyName.add("Other");
                                mCustomSpinnerCompany();

                            }
                        } catch (JSONException e) {
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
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
        queue.add(jsonObjectRequest);
    }

    /**
     * CATEGORY
     */
    private void makeRequestCategory() {

        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();
        // Send a JSON object to the server
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        // Categories depend only on the chosen industry, so industryIdforGettingListOfCategory
        // must be set first.
        jsonParams.put("indusId", industryIdforGettingListOfCategory);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_Category, new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String result = response.getString("StatusCode");

                            if (result.equalsIgnoreCase("200")) {

                                arrList_categoryName = new ArrayList<String>();
                                arrList_categoryName.add("Select Category");
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    SetDataCategory mData = new SetDataCategory();
                                    mData.setCategoryCode(jsonObject1.getString("categoryCode"));
                                    mData.setCategoryName(jsonObject1.getString("categoryName"));
                                    mDataListCategory.add(mData);
                                    // When griv_status is "1", the category spinner gets only the
                                    // fixed "Misleading Advertisement" entry and the loop stops,
                                    // so only the first server category is stored in
                                    // mDataListCategory. When it is "0", every category is listed.
                                    // Any other value leaves the spinner with just the prompt,
                                    // while every category is still stored.
                                    if (griv_status.equals("0")) {
                                        arrList_categoryName.add(jsonObject1.getString("categoryName"));
                                    } else if (griv_status.equals("1")) {
                                        arrList_categoryName.add("Misleading Advertisement");
                                        break;
                                    }
                                }
                                mCustomSpinnerCategory();
                            } else {
                                HandleResponseErrors(result);
                            }
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(
                                    RegisterGrievanceActivity.this,
                                    "Error in getting Category");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(
                        RegisterGrievanceActivity.this,
                        "Error in getting Category");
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
        queue.add(jsonObjectRequest);
    }

    /**
     * CITIES
     */

    private void makeRequestCities() {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();
        // Send a JSON object to the server
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        // stateIdforGettingListOfCities has no default. It must be set from the state selection
        // before cities are requested.
        jsonParams.put("StateId", stateIdforGettingListOfCities);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                api_Cities,
                new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            // Cities and states skip the StatusCode check. Any response that has a
                            // StatusDescription array fills the spinner. A missing array goes to
                            // the catch and shows the error toast.
                            arrList_cityName = new ArrayList<String>();
                            arrList_cityName.add("Select City");
                            JSONArray jsonArray = response.getJSONArray("StatusDescription");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                SetDataCity mData = new SetDataCity();
                                mData.setStr_CityId(jsonObject1.getString("cityCode"));
                                mData.setStr_CityName(jsonObject1.getString("CityName"));
                                mDataListCity.add(mData);
                                arrList_cityName.add(jsonObject1.getString("CityName"));
                            }
                            mCustomSpinnerCity();
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(
                                    RegisterGrievanceActivity.this,
                                    "Error in getting Cities");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(
                        RegisterGrievanceActivity.this,
                        "Error in getting Cities");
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
        queue.add(jsonObjectRequest);
    }


    /***
     * INDUSTRY
     */
    private void makeRequestIndustry() {

        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();
        // Send a JSON object to the server
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                api_Industry,
                new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            // The list is reset before the status check, so a non-200 reply still
                            // leaves arrList_Industry holding only the prompt.
                            arrList_Industry = new ArrayList<String>();
                            arrList_Industry.add("Select Industry");
                            String result = response.getString("StatusCode");
                            if (result.equalsIgnoreCase("200")) {
                                JSONArray jsonArray = response.getJSONArray("StatusDescription");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    SetDataIndustry mData = new SetDataIndustry();
                                    mData.setIndustryCode(jsonObject1.getString("sectorCode"));
                                    mData.setIndustryName(jsonObject1.getString("sectorName"));
                                    mDataListIndustry.add(mData);
                                    // Same rule as for categories. Status "0" lists every sector.
                                    // Status "1" shows only the fixed "Advertisements" entry and
                                    // stores just the first sector. Any other value shows only the
                                    // prompt.
                                    if (griv_status.equals("0")) {
                                        arrList_Industry.add(jsonObject1.getString("sectorName"));
                                    } else if (griv_status.equals("1")) {
                                        arrList_Industry.add("Advertisements");
                                        break;
                                    }
                                }
                                mcustomSpinnerIndustry();
                            } else {
                                HandleResponseErrors(result);
                            }
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(
                                    RegisterGrievanceActivity.this,
                                    "Error in getting Industries");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(
                        RegisterGrievanceActivity.this,
                        "Error in getting Industries");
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
        queue.add(jsonObjectRequest);
    }

    /***
     * STATES
     */
    private void makeRequestStates() {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();
        // Send a JSON object to the server
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("authkey", "YOUR_AUTH_KEY");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                api_States,
                new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            // The states list is rebuilt on every response. mDataListStates is
                            // appended to, not replaced.
                            arrList_stateName = new ArrayList<String>();
                            arrList_stateName.add("Select State");
                            JSONArray jsonArray = response.getJSONArray("StatusDescription");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                SetDataStates mData = new SetDataStates();
                                mData.setStr_stateId(jsonObject1.getString("stCode"));
                                mData.setStr_stateName(jsonObject1.getString("stateName"));
                                mDataListStates.add(mData);
                                arrList_stateName.add(jsonObject1.getString("stateName"));
                            }
                            mCustomSpinnerGrivanceState();
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(
                                    RegisterGrievanceActivity.this,
                                    "Error in getting States");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(
                        RegisterGrievanceActivity.this,
                        "Error in getting States");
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
        queue.add(jsonObjectRequest);
    }
}
