/*
 * Downloads a user's uploaded document and shows it as a pageable PDF. onCreate builds the URL
 * from Config's file prefix, the user id and the document name in the intent. It then creates a
 * RemotePDFViewPager, which starts the download and reports back through this activity's
 * DownloadFile.Listener methods. On success a PDFPagerAdapter is attached and the pager replaces
 * the contents of the root layout. On failure the screen closes with a toast. The progress dialog
 * stays up from the start of the download until one of those callbacks or onDestroy.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.R;

public class PDFshowingActivity extends AppCompatActivity implements DownloadFile.Listener {

    private RemotePDFViewPager remotePDFViewPager;
    /**
     * Set in onSuccess and closed in onDestroy.
     */
    private PDFPagerAdapter adapter;
    private LinearLayout root;
    private String _supportDoc = "";
    private String _userid = "";
    private String api_show_file = "";
    private Config config;
    private ProgressDialog pDialog;

    /**
     * ctx and listener both refer to the activity itself and are passed to the pager's
     * constructor.
     */
    final Context ctx = this;
    final DownloadFile.Listener listener = this;

    public static void open(Context context) {
        context.startActivity(new Intent(context, PDFshowingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_remote_pdf);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            TextView tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("Uploaded Document");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setCustomView(tv);
        }
        ab.setDisplayHomeAsUpEnabled(true);

        this.config = new Config(getBaseContext());

        root = (LinearLayout) findViewById(R.id.remote_pdf_root);

        // Both extras are expected; open() passes none, and then the download fails. The key
        // really is spelled with a double underscore.
        _supportDoc = getIntent().getStringExtra("key__supportDoc");
        _userid = getIntent().getStringExtra("key_userid");

        pDialog = new ProgressDialog(PDFshowingActivity.this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // For example, userid "42" and supportDoc "a.pdf" give the prefix followed by "42/a.pdf".
        // A missing extra is concatenated as the text "null".
        api_show_file = config.api_file_show_prefix + _userid + "/" + _supportDoc;

        if (config.isNetworkConnected()) {
            pDialog.setMessage("Opening document...");
            pDialog.show();
            // The download starts inside this constructor, but the pager is not added to the
            // layout until onSuccess.
            remotePDFViewPager = new RemotePDFViewPager(ctx, api_show_file, listener);
            // A view created in code has no id; this assigns one from resources.
            remotePDFViewPager.setId(R.id.pdfViewPager);
        } else {
            CustomToastClass.mCustomToastMessage(PDFshowingActivity.this, "Connection failure, check Internet connectivity");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a successful download, so the PDF is closed only in that
        // case.
        pDialog.dismiss();
        if (adapter != null) {
            adapter.close();
        }
    }

    /**
     * removeAllViewsInLayout clears whatever root held while loading, then adds the pager at full
     * width. Call it only after the adapter is set.
     */
    public void updateLayout() {
        root.removeAllViewsInLayout();
        root.addView(remotePDFViewPager, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // A download that ends after the screen closed opens nothing.
        if (isDestroyed()) {
            return;
        }
        pDialog.dismiss();
        // The adapter gets only the file name taken from the URL, the same name RemotePDFViewPager
        // gave the cached copy; destinationPath is not used.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        pDialog.dismiss();
        CustomToastClass.mCustomToastMessage(PDFshowingActivity.this, "Failed to get Response, try again later");
        finish();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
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
}
