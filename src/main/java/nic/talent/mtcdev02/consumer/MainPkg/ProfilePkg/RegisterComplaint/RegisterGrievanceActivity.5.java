package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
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
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.AppHelper;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleyMultipartRequest;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that files a grievance and then uploads up to three attachments one after another. Each
 * upload starts only when the one before it succeeds, so a failure stops the rest.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    private ProgressDialog pDialog;
    private ImageView imgVw_upload_Doc1RG, imgVw_upload_Doc2RG, imgVw_upload_Doc3RG;
    private TextView tv_file_OneRG, tv_file_twoRG, tv_file_threeRG;
    private String _uid = "";
    private Config config;

    private Map<String, String> postParamsRegGrievance;
    private String api_RegGrievance = "";

    private void makeRequestRegisterGrievance() {

        // HURLSTACK
        Network network = new BasicNetwork(new HurlStack());
        // A private queue with NoCache is built on every call, so replies to this POST are never
        // served from a cache.
        RequestQueue requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();

        // The map becomes the JSON body field for field, so its keys must be the names the server
        // expects.
        final JsonObjectRequest jsonObjectRequestRegisterGrievance = new JsonObjectRequest(Request.Method.POST, api_RegGrievance, new JSONObject(postParamsRegGrievance), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    // The key is "StatusCode" with a capital S here, but the upload replies use
                    // "statusCode". getString is case-sensitive, so each key must match its own
                    // endpoint.
                    String _statusCode = response.getString("StatusCode");
                    // The code arrives as a string, so it is compared as text; a numeric 200 in
                    // the JSON still reads back as "200".
                    if (_statusCode.equalsIgnoreCase("200")) {
                        _status_description_with_docket_number = response.getString("StatusDescription");
                        _docketNumber = response.getString("complaintNumber");
                        // check and upload the first file
                        if (tv_file_OneRG.getText().toString().trim().equalsIgnoreCase("")) {
                            // Showing a dialog on a finishing activity can throw a window token
                            // error, so the alert is skipped then.
                            if (!isFinishing()) {
                                config.AlertSuccessAndSwitchToDashboard(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
                            }
                        } else {
                            // FLAG
                            filesAvialable = true;
                            documentNumber = "document1".trim();
                            real_path_doc_file = real_path_doc_file1;
                            displayNameFile = displayNameFile1;
                            //upload files
                            if (config.isNetworkConnected()) {
                                pDialog.setMessage("Uploading File...");
                                pDialog.show();
                                // Extensions include the leading dot and are matched ignoring
                                // case. Only these six start an upload.
                                if (file_extention1.equalsIgnoreCase(".jpg") || file_extention1.equalsIgnoreCase(".jpeg") || file_extention1.equalsIgnoreCase(".png")) {
                                    // Upload img
                                    SendRequesttoUploadImage1();
                                }
                                if (file_extention1.equalsIgnoreCase(".pdf") || file_extention1.equalsIgnoreCase(".doc") || file_extention1.equalsIgnoreCase(".docx")) {
                                    // PDF or DOC file
                                    SendRequestToUploadPdfOrDoc();
                                }
                            } else {
                                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
                            }
                        }
                    } else {
                        HandleResponseErrors(_statusCode);
                    }
                } catch (JSONException e) {
                    pDialog.dismiss();
                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting Json");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting response");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

        };

        // A 0 ms initial timeout with one retry and a multiplier of 1. With HurlStack, 0 means
        // HttpURLConnection waits with no time limit, and the backoff stays at 0.
        jsonObjectRequestRegisterGrievance.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        requestQueue.add(jsonObjectRequestRegisterGrievance);
    }

    private String api_upload_doc_pdf_jpg = "";
    private String documentNumber = "";
    private String file_extention1, file_extention2, file_extention3;
    private String _docketNumber = "";
    private String _status_description_with_docket_number = "";
    private boolean filesAvialable = false;
    private String displayNameFile = "";
    private String displayNameFile1 = "";
    private String displayNameFile2 = "";
    private String displayNameFile3 = "";
    private String real_path_doc_file = "";
    private String real_path_doc_file1 = "";
    private String real_path_doc_file2 = "";
    private String real_path_doc_file3 = "";
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();


    //    Upload pdf or doc file
    private void SendRequestToUploadPdfOrDoc() {
        // A null path means the picked document could not be resolved to a local file, so nothing
        // is uploaded and the user is asked to move it.
        if (real_path_doc_file == null) {
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Please move your document to internal storage and retry");
            pDialog.dismiss();
        } else {
            try {
                // The receiver gets this same id so it reports only on this upload. The result
                // then comes back through the Delegate methods of this activity, not through a
                // Volley listener.
                String uploadId = UUID.randomUUID().toString();

                //Creating a multi part request
                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);
                // The file's multipart field name is documentNumber, for example "document1". The
                // docket number ties the file to the grievance just registered.
                new MultipartUploadRequest(RegisterGrievanceActivity.this, uploadId, api_upload_doc_pdf_jpg).addFileToUpload(real_path_doc_file, documentNumber).addParameter("authkey", "<AUTH_KEY>").addParameter("uid", _uid)
                        .addParameter("complaintNumber", _docketNumber).setNotificationConfig(new UploadNotificationConfig()).setMaxRetries(2).startUpload();
            } catch (Exception exc) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "pdf or doc uploading failed");
            }
        }
    }

    //    Upload Images
    private void SendRequesttoUploadImage1() {
        // Uploads the current file as an image. The bytes come from the ImageView's drawable, not
        // from the file path, and are always sent as image/jpeg, even for a .png.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Decoded with the platform default charset.
                String resultResponse = new String(response.data);
                pDialog.dismiss();
                try {
                    JSONObject result = new JSONObject(resultResponse);
                    String statusCode = result.getString("statusCode");
                    String message = result.getString("StatusData");
                    // Any reply that parses as JSON with both keys counts as success; statusCode
                    // itself is not checked.
                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "SUCCESS, File Uploaded Successfully");
                    // hide file name
                    tv_file_OneRG.setText("");
                    // check and upload the second file
                    if (tv_file_twoRG.getText().toString().trim().equalsIgnoreCase("")) {
                        if (!isFinishing()) {
                            config.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
                        }
                    } else {
                        // Moves the shared current-file fields on to file two before either upload
                        // method reads them.
                        documentNumber = "document2".trim();
                        real_path_doc_file = real_path_doc_file2;
                        displayNameFile = displayNameFile2;
                        //upload files
                        if (config.isNetworkConnected()) {
                            pDialog.setMessage("Uploading File...");
                            pDialog.show();
                            if (file_extention2.equalsIgnoreCase(".jpg") || file_extention2.equalsIgnoreCase(".jpeg") || file_extention2.equalsIgnoreCase(".png")) {
                                // Upload img
                                SendRequesttoUploadImage2();
                            }
                            if (file_extention2.equalsIgnoreCase(".pdf") || file_extention2.equalsIgnoreCase(".doc") || file_extention2.equalsIgnoreCase(".docx")) {
                                // PDF or DOC file
                                SendRequestToUploadPdfOrDoc();
                            }
                        } else {
                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                pDialog.dismiss();
                // With no server reply, as on a timeout or lost connection, only the dialog is
                // closed. A toast appears only when the server answered with an error body.
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {

                    } else if (error.getClass().equals(NoConnectionError.class)) {

                    }
                } else {
                    String errorResult = new String(networkResponse.data);
                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Unknown error");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("authkey", "<AUTH_KEY>");
                params.put("uid", _uid);
                params.put("complaintNumber", _docketNumber);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1RG.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2RG.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3RG.getDrawable()), "image/jpeg"));
                }

                return params;
            }
        };
        // Images go through the shared Volley queue, unlike the private queue used to register the
        // grievance.
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(multipartRequest);
    }

    /**
     * Same as the first image upload, but a successful reply moves on to file three instead of
     * file two.
     */
    private void SendRequesttoUploadImage2() {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                pDialog.dismiss();
                try {
                    JSONObject result = new JSONObject(resultResponse);
                    String statusCode = result.getString("statusCode");
                    String message = result.getString("StatusData");
                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "SUCCESS, File Uploaded Successfully");
                    // hide file name
                    tv_file_twoRG.setText("");
                    // check and upload the third file
                    if (tv_file_threeRG.getText().toString().trim().equalsIgnoreCase("")) {
                        if (!isFinishing()) {
                            config.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
                        }
                    } else {
                        // Moves the shared current-file fields on to file three.
                        documentNumber = "document3".trim();
                        real_path_doc_file = real_path_doc_file3;
                        displayNameFile = displayNameFile3;
                        //upload files
                        if (config.isNetworkConnected()) {
                            pDialog.setMessage("Uploading...");
                            pDialog.show();
                            if (file_extention3.equalsIgnoreCase(".jpg") || file_extention3.equalsIgnoreCase(".jpeg") || file_extention3.equalsIgnoreCase(".png")) {
                                // Upload img
                                SendRequesttoUploadImage3();
                            }
                            if (file_extention3.equalsIgnoreCase(".pdf") || file_extention3.equalsIgnoreCase(".doc") || file_extention3.equalsIgnoreCase(".docx")) {
                                // PDF or DOC file
                                SendRequestToUploadPdfOrDoc();
                            }
                        } else {
                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                pDialog.dismiss();
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {

                    } else if (error.getClass().equals(NoConnectionError.class)) {

                    }
                } else {
                    String errorResult = new String(networkResponse.data);
                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Unknown error");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("authkey", "<AUTH_KEY>");
                params.put("uid", _uid);
                params.put("complaintNumber", _docketNumber);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1RG.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2RG.getDrawable()), "image/jpeg"));
                }
                if (documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3RG.getDrawable()), "image/jpeg"));
                }

                return params;
            }
        };
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(multipartRequest);
    }
}
