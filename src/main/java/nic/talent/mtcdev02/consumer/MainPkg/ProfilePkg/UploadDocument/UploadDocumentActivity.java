/*
 * Lets the user attach up to three files (jpg, jpeg, png, pdf, doc or docx, at most 5 MB each) to
 * a complaint whose details arrive as intent extras, and uploads them one after another to one
 * server endpoint. Slots are picked in order through a system file picker, and onActivityResult
 * checks each file's name extension and size before showing its name in the slot's label and a
 * preview in its ImageView. A label holding a name is how the code marks a slot as selected.
 * Uploading starts at slot one and chains: when a slot finishes, its label is cleared and the next
 * slot with a name is sent. Images go through a Volley multipart request built from the preview
 * drawable, while pdf and doc files go through the upload service, whose completion comes back
 * through the receiver's delegate callbacks. The shared fields documentNumber, real_path_doc_file
 * and displayNameFile describe the slot being picked or sent, and each step sets them before the
 * next send.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.RegisterGrievanceActivity;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one complaint's document uploads; it handles clicks itself through onClick and
 * receives the upload service's events as the receiver's delegate.
 */
public class UploadDocumentActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    private static final String TAG = "AndroidUploadService";
    /**
     * One dialog shared by every upload; each send path shows it, and each reply, error or early
     * exit dismisses it.
     */
    private ProgressDialog pDialog;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private TextView txtVw_complaintName, txtVw_grievanceDate, txtVw_grievanceNumber, txtVw_grievanceStatus,
            tv_file_One, tv_file_two, tv_file_three;
    private ImageView imgVw_upload_Doc1, imgVw_upload_Doc2, imgVw_upload_Doc3;
    private Button button_upload_all_docs;
    private LinearLayout linear_fileOne, linear_fileTwo, linear_fileThree;
    /**
     * Scratch values for the pick being checked, shared by all three slots and overwritten on
     * every pick.
     */
    private double file1size_Byte, file1size_MB;
    private Bundle bndl;
    private File myFile1, myFile2, myFile3;
    /**
     * Held as a field but opened and closed within a single onActivityResult pass.
     */
    private Cursor cursor = null;
    /**
     * documentNumber is "document1", "document2" or "document3": onClick sets it to route the
     * picker result, the upload chain sets it to the slot being sent, and it is also the multipart
     * part name. real_path_doc_file and displayNameFile are the current upload's copies of one
     * slot's numbered path and name; each file_extention keeps its leading dot.
     */
    private String documentNumber = "", file_extention1, file_extention2, file_extention3, real_path_doc_file = "",
            real_path_doc_file1 = "", real_path_doc_file2 = "", real_path_doc_file3 = "", key_complaint_number = "",
            key_complaint_uid = "", key_complaint_name = "", key_complaint_date = "", key_complaint_status = "", key_complaint_state = "",
            filePath = "", displayNameFile ="", displayNameFile1 ="", displayNameFile2 ="", displayNameFile3 ="";
    private Config config;
    /**
     * One request code serves all three slots; documentNumber, not the code, tells the slots
     * apart.
     */
    private int PICK_PHOTO = 1958;
    /**
     * Filled in onCreate from the configured prefix; both upload paths post to it.
     */
    private String api_upload_doc_pdf_jpg = "";
    /**
     * A single receiver for the activity; its delegate and upload id are set again before every
     * upload-service request.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the entry animation; onBackPressed plays the reverse pair on exit.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_upload_document);

        // setStatusBarColor only exists from Lollipop, and the color shows only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar mActionBar = getSupportActionBar();

        if (null != mActionBar) {
            // A plain TextView replaces the default title so its color, size and alignment can be
            // set here.
            TextView tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            tv.setText("Upload Documents");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // setDisplayOptions replaces every display flag with DISPLAY_SHOW_CUSTOM alone, which
            // hides the default title and clears the up arrow.
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setCustomView(tv);
        }

        // Must come after setDisplayOptions, since that call cleared the up-arrow flag;
        // onSupportNavigateUp handles the tap.
        mActionBar.setDisplayHomeAsUpEnabled(true);

        txtVw_complaintName = (TextView) findViewById(R.id.txtVw_complaintName);
        txtVw_grievanceDate = (TextView) findViewById(R.id.txtVw_grievanceDate);
        txtVw_grievanceNumber = (TextView) findViewById(R.id.txtVw_grievanceNumber);
        txtVw_grievanceStatus = (TextView) findViewById(R.id.txtVw_grievanceStatus);

        imgVw_upload_Doc1 = (ImageView) findViewById(R.id.imgVw_upload_Doc);
        imgVw_upload_Doc2 = (ImageView) findViewById(R.id.imgVw_upload_Doc2);
        imgVw_upload_Doc3 = (ImageView) findViewById(R.id.imgVw_upload_Doc3);

        button_upload_all_docs = (Button) findViewById(R.id.button_upload_all_docs);
        button_upload_all_docs.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));

        tv_file_One = (TextView) findViewById(R.id.tv_file_One);
        tv_file_two = (TextView) findViewById(R.id.tv_file_two);
        tv_file_three = (TextView) findViewById(R.id.tv_file_three);

        // Extras read below: key_complaint_number, key_complaint_name, key_uid,
        // key_complaint_date, key_complaint_state and key_complaint_status.
        bndl = getIntent().getExtras();
        config = new Config(getBaseContext());

        api_upload_doc_pdf_jpg = config.api_file_upload_prefix + "upload-file.php";

        pDialog = new ProgressDialog(this,R.style.MyCustomAlertDialogStyle);
        // A transparent window background leaves only what the custom dialog style draws.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        key_complaint_number = bndl.getString("key_complaint_number");
        key_complaint_name = bndl.getString("key_complaint_name");
        key_complaint_uid = bndl.getString("key_uid");
        key_complaint_date = bndl.getString("key_complaint_date");
        key_complaint_state = bndl.getString("key_complaint_state");
        key_complaint_status = bndl.getString("key_complaint_status");

        // The literal text "null" and an empty string both show as "Not Processed"; any other
        // status is shown as given.
        if(key_complaint_status.equalsIgnoreCase("null") || key_complaint_status.isEmpty()) {
            key_complaint_status = "Not Processed";
        }

        txtVw_grievanceNumber.setText(key_complaint_number);
        txtVw_complaintName.setText(key_complaint_name);
        txtVw_grievanceDate.setText(key_complaint_date);
        txtVw_grievanceStatus.setText(key_complaint_status);

        // Calls the storage-permission helper shared with the grievance screen on every create,
        // before any file is picked.
        RegisterGrievanceActivity.verifyStoragePermissions(UploadDocumentActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Slots must be filled in order, and a slot counts as
        // filled only while its label holds text.
        switch (v.getId()){

            case R.id.linear_fileOne :
                // Slot one can always be picked again; a new pick replaces the earlier one in
                // onActivityResult.
                documentNumber = "document1".trim();
                selectAnyKindOfFile();
                break;

            case R.id.linear_fileTwo :
                // Slot two needs slot one's label to be non-blank.
                if (tv_file_One.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(v, "Select document one first", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    documentNumber = "document2".trim();
                    selectAnyKindOfFile();
                }
                break;

            case R.id.linear_fileThree :
                // Slot three needs both earlier labels; the first empty one is named in the
                // message.
                if (tv_file_One.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(v, "Select document one first", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (tv_file_two.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(v, "Select document two first", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    documentNumber = "document3".trim();
                    selectAnyKindOfFile();
                }
                break;

            case R.id.button_upload_all_docs :
                // A label is set only after its extension passes the check in onActivityResult, so
                // file_extention1 is then one of the six accepted values and exactly one of the
                // two send paths below runs.
                if (!tv_file_One.getText().toString().trim().equalsIgnoreCase("")) {
                    // Uploads start with document one; the others follow after each success
                    documentNumber = "document1".trim();
                    real_path_doc_file = real_path_doc_file1;
                    displayNameFile = displayNameFile1;

                    // Offline, nothing is sent and the labels stay, so pressing the button again
                    // retries from slot one.
                    if (config.isNetworkConnected()) {
                        pDialog.setMessage("Uploading...");
                        pDialog.show();

                        if (file_extention1.equalsIgnoreCase(".jpg") || file_extention1.equalsIgnoreCase(".jpeg") || file_extention1.equalsIgnoreCase(".png")) {
                            SendRequesttoUploadImage1();
                        }

                        if (file_extention1.equalsIgnoreCase(".pdf") || file_extention1.equalsIgnoreCase(".doc") || file_extention1.equalsIgnoreCase(".docx")) {
                            SendRequestToUploadPdfOrDoc();
                        }
                    } else {
                        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Connection failure, check Internet connectivity");
                    }
                } else {
                    Snackbar.make(v, "Select atleast one document", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                break;
        }
    }

    /**
     * Sends the slot named by documentNumber through the upload service, using the
     * real_path_doc_file and displayNameFile its caller just set. Completion arrives in
     * onCompleted and failure in onError.
     */
    private void SendRequestToUploadPdfOrDoc() {
        // The path is resolved only when a pick is accepted and may be null; the dialog is then
        // closed and the chain stops at this slot.
        if (real_path_doc_file == null) {
            CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Please move your .pdf file to internal storage and retry");
            pDialog.dismiss();
        } else {
            try {
                // A fresh id for each upload; the receiver gets this activity as delegate and the
                // id before startUpload, so both are in place before any event for this upload
                // arrives.
                String uploadId = UUID.randomUUID().toString();
                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);
                // The file part is named after documentNumber, so the server sees which slot it
                // came from; the form fields match the Volley requests' getParams, and a failed
                // upload is retried up to two more times.
                new MultipartUploadRequest(this, uploadId, api_upload_doc_pdf_jpg)
                        .addFileToUpload(real_path_doc_file, documentNumber)
                        .addParameter("authkey", "YOUR_AUTH_KEY")
                        .addParameter("uid", key_complaint_uid)
                        .addParameter("complaintNumber", key_complaint_number)
                        .setNotificationConfig(new UploadNotificationConfig())
                        .setMaxRetries(2)
                        .startUpload();
            } catch (Exception exc) {
                // Any exception while building or starting the request closes the dialog and ends
                // the chain with the slot's label kept.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Something went wrong, try again");
            }
        }
    }

    /**
     * Sends slot one's image through Volley; a reply from the server clears slot one and may start
     * slot two, while an error closes the dialog and stops.
     */
    private void SendRequesttoUploadImage1() {

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body is decoded with the platform default charset before JSON
                        // parsing.
                        String resultResponse = new String(response.data);
                        pDialog.dismiss();
                        try {
                            JSONObject resObj = new JSONObject(resultResponse);
                            // The value is discarded, but the lookup still throws when
                            // "StatusData" is missing, so such a reply skips the alert, keeps slot
                            // one's label and ends the chain in the catch below.
                            resObj.getString("StatusData");

                            // Compared as text: the reply must carry statusCode "200" for the
                            // success alert; any other value shows the server's StatusData
                            // message.
                            if (resObj.getString("statusCode").equals("200")) {
                                config.AlertSuccessWithOutFinishingActivity(UploadDocumentActivity.this, "Success", "File Uploaded Successfully");
                            } else {
                                CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, resObj.getString("StatusData"));
                            }
                            // Clears slot one whether the server accepted or refused it; after
                            // that, the upload button refuses until slot one is picked again.
                            tv_file_One.setText("");

                            // Slot two starts only after slot one's reply, a refusal included. A
                            // network error or an unparseable body ends the chain at slot one.
                            if (!tv_file_two.getText().toString().trim().equalsIgnoreCase("")) {
                                documentNumber = "document2".trim();
                                real_path_doc_file = real_path_doc_file2;
                                displayNameFile = displayNameFile2;

                                if (config.isNetworkConnected()) {
                                    pDialog.setMessage("Uploading...");
                                    pDialog.show();

                                    // Slot two's extension picks the send path in the same way the
                                    // upload button does for slot one.
                                    if (file_extention2.equalsIgnoreCase(".jpg") || file_extention2.equalsIgnoreCase(".jpeg") || file_extention2.equalsIgnoreCase(".png")) {
                                        SendRequesttoUploadImage2();
                                    }

                                    if (file_extention2.equalsIgnoreCase(".pdf") || file_extention2.equalsIgnoreCase(".doc") || file_extention2.equalsIgnoreCase(".docx")) {
                                        SendRequestToUploadPdfOrDoc();
                                    }
                                } else {
                                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Connection failure, check Internet connectivity");
                                }
                            }

                        } catch (JSONException e ) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null for timeouts and lost connections, and the toast then
                // names which; with an error response from the server it says "Unknown error".
                NetworkResponse networkResponse = error.networkResponse;
                pDialog.dismiss();
                if (networkResponse == null) {
                    // The class must match exactly, so a subclass of either error, or any other
                    // error without a response, only closes the dialog and shows no message.
                    if (error.getClass().equals(TimeoutError.class)) {
                        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Request timeout");
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "NetworkError");
                    }
                } else {
                    new String(networkResponse.data);
                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Unknown error");
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Plain form fields sent with every image upload, identifying the user and the
                // complaint.
                Map<String, String> params = new HashMap<>();
                params.put("authkey", "YOUR_AUTH_KEY");
                params.put("uid", key_complaint_uid);
                params.put("complaintNumber", key_complaint_number);

                return params;
            }

            /*
             *pass files using below method
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                // Reads documentNumber and displayNameFile when it is called rather than when the
                // request is built. The part is labelled image/jpeg for every image slot, png
                // included, and its bytes come from the preview ImageView's drawable through
                // AppHelper, not from the file at the slot's path.
                Map<String, DataPart> params = new HashMap<>();
                if (documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1.getDrawable()), "image/jpeg"));
                }

                if (documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2.getDrawable()), "image/jpeg"));
                }

                if (documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3.getDrawable()), "image/jpeg"));
                }

                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Same as the slot one sender, but on a reply it clears slot two and moves on to slot three.
     */
    private void SendRequesttoUploadImage2() {

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        pDialog.dismiss();
                        try {
                            JSONObject resObj = new JSONObject(resultResponse);
                            // A reply without "StatusData" throws here and ends the chain, leaving
                            // slot two's label in place.
                            resObj.getString("StatusData");

                            if (resObj.getString("statusCode").equals("200")) {
                                config.AlertSuccessWithOutFinishingActivity(UploadDocumentActivity.this, "Success", "File Uploaded Successfully");
                            } else {
                                CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, resObj.getString("StatusData"));
                            }
                            // Slot two is marked done whether the server accepted or refused it.
                            tv_file_two.setText("");

                            // Only slot three can follow; if its label is blank the chain ends
                            // here.
                            if (!tv_file_three.getText().toString().trim().equalsIgnoreCase("")) {
                                documentNumber = "document3".trim();
                                real_path_doc_file = real_path_doc_file3;
                                displayNameFile = displayNameFile3;

                                if (config.isNetworkConnected()) {
                                    pDialog.setMessage("Uploading...");
                                    pDialog.show();

                                    // Slot three's extension picks the send path; a pdf or doc
                                    // ends up in onCompleted, which has nothing further to start
                                    // after slot three.
                                    if (file_extention3.equalsIgnoreCase(".jpg") || file_extention3.equalsIgnoreCase(".jpeg") || file_extention3.equalsIgnoreCase(".png")) {
                                        SendRequesttoUploadImage3();
                                    }

                                    if (file_extention3.equalsIgnoreCase(".pdf") || file_extention3.equalsIgnoreCase(".doc") || file_extention3.equalsIgnoreCase(".docx")) {
                                        SendRequestToUploadPdfOrDoc();
                                    }
                                } else {
                                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Connection failure, check Internet connectivity");
                                }
                            }

                        } catch (JSONException e ) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null for timeouts and lost connections, which get their own
                // message; a server error response gets "Unknown error".
                NetworkResponse networkResponse = error.networkResponse;
                pDialog.dismiss();
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Request timeout");
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "NetworkError");
                    }
                } else {
                    new String(networkResponse.data);
                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Unknown error");
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("authkey", "YOUR_AUTH_KEY");
                params.put("uid", key_complaint_uid);
                params.put("complaintNumber", key_complaint_number);

                return params;
            }

            /*
             *pass files using below method
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1.getDrawable()), "image/jpeg"));
                }

                if (documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2.getDrawable()), "image/jpeg"));
                }

                if (documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3.getDrawable()), "image/jpeg"));
                }

                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Last link of the chain: sends slot three's image and, on a reply, clears slot three with
     * nothing further to start.
     */
    private void SendRequesttoUploadImage3() {

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        pDialog.dismiss();
                        try {
                            JSONObject resObj = new JSONObject(resultResponse);
                            // A reply without "StatusData" throws here, so neither the alert nor
                            // the label clearing runs.
                            resObj.getString("StatusData");

                            if (resObj.getString("statusCode").equals("200")) {
                                config.AlertSuccessWithOutFinishingActivity(UploadDocumentActivity.this, "Success", "File Uploaded Successfully");
                            } else {
                                CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, resObj.getString("StatusData"));
                            }
                            // Marks slot three done whether the server accepted or refused it.
                            tv_file_three.setText("");

                        } catch (JSONException e ) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same error handling as the other image senders: only timeouts and lost
                // connections get their own message.
                NetworkResponse networkResponse = error.networkResponse;
                pDialog.dismiss();
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Request timeout");
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "NetworkError");
                    }
                } else {
                    new String(networkResponse.data);
                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Unknown error");
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("authkey", "YOUR_AUTH_KEY");
                params.put("uid", key_complaint_uid);
                params.put("complaintNumber", key_complaint_number);

                return params;
            }

            /*
             *pass files using below method
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                // documentNumber is "document3" whenever this runs in the normal chain, so the
                // slot-three branch supplies the part.
                Map<String, DataPart> params = new HashMap<>();
                if (documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1.getDrawable()), "image/jpeg"));
                }

                if (documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2.getDrawable()), "image/jpeg"));
                }

                if (documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3.getDrawable()), "image/jpeg"));
                }

                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    public void selectAnyKindOfFile() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");

        startActivityForResult(intent, PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or another request code changes nothing, since the slot's label is
        // cleared only inside this branch.
        if(resultCode == RESULT_OK && requestCode == PICK_PHOTO) {
            // documentNumber was set by onClick to the slot whose row was tapped.
            if (documentNumber.equalsIgnoreCase("document1")) {
                Uri selectedFileUri = data.getData();
                String filePath = selectedFileUri.toString();
                myFile1 = new File(filePath);
                // A new pick replaces the slot's earlier one, even when it is refused.
                tv_file_One.setText("");

                // For content URIs the display name and size come from OpenableColumns; a cursor
                // with no first row leaves slot one empty.
                if (filePath.startsWith("content://")) {
                    try {
                        cursor = getContentResolver().query(selectedFileUri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            displayNameFile1 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            file1size_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                            // file1size_Byte is a double, so this is real division: 5,242,880
                            // bytes gives exactly 5.0 and passes the check below, while 5,500,000
                            // bytes gives about 5.25 and is refused.
                            file1size_MB = (file1size_Byte / (1024 * 1024));

                            // The extension keeps its dot and comes from the last one in the name.
                            // For example, "scan.final.PDF" gives ".PDF", and the comparisons
                            // below ignore case. A name with no dot is taken whole and refused.
                            file_extention1 = displayNameFile1.substring(Math.max(0, displayNameFile1.lastIndexOf(".")));

                            if (file_extention1.equalsIgnoreCase(".jpg") || file_extention1.equalsIgnoreCase(".jpeg") || file_extention1.equalsIgnoreCase(".png")
                                    || file_extention1.equalsIgnoreCase(".doc") || file_extention1.equalsIgnoreCase(".docx") || file_extention1.equalsIgnoreCase(".pdf")) {
                                if (file1size_MB <= 5) {
                                    // The path that SendRequestToUploadPdfOrDoc sends is resolved
                                    // only for accepted picks.
                                    real_path_doc_file1 = FilePath.getPath(this, data.getData());
                                    tv_file_One.setText(displayNameFile1);
                                    // Images preview from the picked URI; pdf and doc previews are
                                    // then replaced by a fixed icon.
                                    imgVw_upload_Doc1.setImageURI(data.getData());
                                    if (file_extention1.equalsIgnoreCase(".pdf")) {
                                        imgVw_upload_Doc1.setImageResource(R.drawable.pdf_icon64);
                                    }
                                    if (file_extention1.equalsIgnoreCase(".doc") || file_extention1.equalsIgnoreCase(".docx")) {
                                        imgVw_upload_Doc1.setImageResource(R.drawable.icon_doc96);
                                    }
                                } else {
                                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "File size should not be more than 5 MB");
                                }
                            } else {
                                CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Only jpg, jpeg, png, doc and pdf file format supported");
                            }


                        }
                    } finally {
                        // Runs even if a column lookup throws, so the cursor is never left open.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (filePath.startsWith("file://")) {
                    displayNameFile1 = myFile1.getName();
                }
            } else if (documentNumber.equalsIgnoreCase("document2")) {

                Uri selectedFileUri = data.getData();
                String filePath = selectedFileUri.toString();
                myFile2 = new File(filePath);
                // A new pick replaces the slot's earlier one, even when it is refused.
                tv_file_two.setText("");

                if (filePath.startsWith("content://")) {
                    try {
                        // Same checks as slot one; the size goes into the same shared scratch
                        // fields.
                        cursor = getContentResolver().query(selectedFileUri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            displayNameFile2 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            file1size_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                            file1size_MB = (file1size_Byte / (1024 * 1024));

                            // Takes the part after the last dot, dot included, or the whole name
                            // when there is none.
                            file_extention2 = displayNameFile2.substring(Math.max(0, displayNameFile2.lastIndexOf(".")));

                            if (file_extention2.equalsIgnoreCase(".jpg") || file_extention2.equalsIgnoreCase(".jpeg") || file_extention2.equalsIgnoreCase(".png")
                                    || file_extention2.equalsIgnoreCase(".doc") || file_extention2.equalsIgnoreCase(".docx") || file_extention2.equalsIgnoreCase(".pdf")) {
                                if (file1size_MB <= 5) {
                                    // Slot two's path and name are copied into the current-upload
                                    // fields only when the chain reaches it.
                                    real_path_doc_file2 = FilePath.getPath(this, data.getData());
                                    tv_file_two.setText(displayNameFile2);
                                    imgVw_upload_Doc2.setImageURI(data.getData());
                                    if (file_extention2.equalsIgnoreCase(".pdf")) {
                                        imgVw_upload_Doc2.setImageResource(R.drawable.pdf_icon64);
                                    }
                                    if (file_extention2.equalsIgnoreCase(".doc") || file_extention2.equalsIgnoreCase(".docx")) {
                                        imgVw_upload_Doc2.setImageResource(R.drawable.icon_doc96);
                                    }
                                } else {
                                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "File size should not be more than 5 MB");
                                }
                            } else {
                                CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Only jpg, jpeg, png, doc and pdf file format supported");
                            }


                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (filePath.startsWith("file://")) {
                    displayNameFile2 = myFile2.getName();
                }

            } else if (documentNumber.equalsIgnoreCase("document3")) {

                Uri selectedFileUri = data.getData();
                String filePath = selectedFileUri.toString();
                myFile3 = new File(filePath);
                // A new pick replaces the slot's earlier one, even when it is refused.
                tv_file_three.setText("");

                if (filePath.startsWith("content://")) {
                    try {
                        // Same checks as slot one, writing slot three's fields.
                        cursor = getContentResolver().query(selectedFileUri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            displayNameFile3 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            file1size_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                            file1size_MB = (file1size_Byte / (1024 * 1024));

                            // Extension from the last dot, dot kept; a name with no dot is taken
                            // whole and refused.
                            file_extention3 = displayNameFile3.substring(Math.max(0, displayNameFile3.lastIndexOf(".")));

                            if (file_extention3.equalsIgnoreCase(".jpg") || file_extention3.equalsIgnoreCase(".jpeg") || file_extention3.equalsIgnoreCase(".png")
                                    || file_extention3.equalsIgnoreCase(".doc") || file_extention3.equalsIgnoreCase(".docx") || file_extention3.equalsIgnoreCase(".pdf")) {
                                if (file1size_MB <= 5) {
                                    // Resolved only when the file is accepted; slot three is the
                                    // last the chain can reach.
                                    real_path_doc_file3 = FilePath.getPath(this, data.getData());
                                    tv_file_three.setText(displayNameFile3);
                                    imgVw_upload_Doc3.setImageURI(data.getData());
                                    if (file_extention3.equalsIgnoreCase(".pdf")) {
                                        imgVw_upload_Doc3.setImageResource(R.drawable.pdf_icon64);
                                    }
                                    if (file_extention3.equalsIgnoreCase(".doc") || file_extention3.equalsIgnoreCase(".docx")) {
                                        imgVw_upload_Doc3.setImageResource(R.drawable.icon_doc96);
                                    }
                                } else {
                                    CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "File size should not be more than 5 MB");
                                }
                            } else {
                                CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Only jpg, jpeg, png, doc and pdf file format supported");
                            }


                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else if (filePath.startsWith("file://")) {
                    displayNameFile3 = myFile3.getName();
                }

            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // toolbar back arrow behaves like the back button
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed has finished the activity, so the exit uses the reverse
        // animation pair.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Progress and cancel events are left empty. An error closes the dialog and says so, and
     * onCompleted goes on with the next slot.
     */
    @Override
    public void onProgress(int progress) {

    }

    /**
     * Byte counts are ignored; the progress dialog stays without a percentage.
     */
    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {

    }

    @Override
    public void onError(Exception exception) {
        // After an upload-service error the labels of this and later slots are kept; the chain
        // stops here.
        pDialog.dismiss();
        CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Failed to get Response, try again later");
    }

    /**
     * Upload service completion for a pdf or doc. documentNumber names the slot that just
     * finished: its label is cleared and the chain goes on to the next slot whose label holds a
     * name, as the image uploads' own success handlers do.
     */
    @Override
    public void onCompleted(int serverResponseCode, byte[] serverResponseBody) {
        // Neither serverResponseCode nor serverResponseBody is read, so every completion shows the
        // success alert.
        pDialog.dismiss();
        config.AlertSuccessWithOutFinishingActivity(UploadDocumentActivity.this, "Success", "File Uploaded Successfully");

        // Remembered before documentNumber may advance, so the check below can tell whether there
        // is a next slot.
        String finished = documentNumber;
        if (finished.equalsIgnoreCase("document1")) {
            tv_file_One.setText("");
            // The chain moves only to the very next slot; if slot two's label is blank it stops,
            // even when slot three holds a name.
            if (!tv_file_two.getText().toString().trim().equalsIgnoreCase("")) {
                documentNumber = "document2".trim();
                real_path_doc_file = real_path_doc_file2;
                displayNameFile = displayNameFile2;
            }
        } else if (finished.equalsIgnoreCase("document2")) {
            tv_file_two.setText("");
            if (!tv_file_three.getText().toString().trim().equalsIgnoreCase("")) {
                documentNumber = "document3".trim();
                real_path_doc_file = real_path_doc_file3;
                displayNameFile = displayNameFile3;
            }
        } else {
            tv_file_three.setText("");
        }

        // documentNumber still equals finished when nothing follows, and the chain ends. Example:
        // finished is "document1" and slot two holds "b.pdf", so documentNumber becomes
        // "document2", file_extention2 is ".pdf", and SendRequestToUploadPdfOrDoc sends
        // real_path_doc_file2.
        if (!documentNumber.equalsIgnoreCase(finished)) {
            // Only "document2" or "document3" can reach here, since advancing goes from slot one
            // to two or from two to three.
            String file_extention = documentNumber.equalsIgnoreCase("document2") ? file_extention2 : file_extention3;

            if (config.isNetworkConnected()) {
                pDialog.setMessage("Uploading...");
                pDialog.show();

                // Images go back to the Volley sender for that slot, which carries the chain on
                // from there.
                if (file_extention.equalsIgnoreCase(".jpg") || file_extention.equalsIgnoreCase(".jpeg") || file_extention.equalsIgnoreCase(".png")) {
                    if (documentNumber.equalsIgnoreCase("document2")) {
                        SendRequesttoUploadImage2();
                    } else {
                        SendRequesttoUploadImage3();
                    }
                }

                if (file_extention.equalsIgnoreCase(".pdf") || file_extention.equalsIgnoreCase(".doc") || file_extention.equalsIgnoreCase(".docx")) {
                    SendRequestToUploadPdfOrDoc();
                }
            } else {
                // Offline, the next slot's label is kept, though documentNumber has already moved
                // on to it.
                CustomToastClass.mCustomToastMessage(UploadDocumentActivity.this, "Connection failure, check Internet connectivity");
            }
        }

    }

    @Override
    public void onCancelled() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // register here and unregister in onPause keep the receiver's registrations paired with
        // the activity's foreground time.
        uploadReceiver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Upload-service events that arrive while the activity is paused do not reach these
        // callbacks after this.
        uploadReceiver.unregister(this);
    }

}
