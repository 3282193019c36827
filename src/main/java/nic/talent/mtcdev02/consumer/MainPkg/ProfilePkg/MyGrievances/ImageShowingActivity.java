/*
 * Shows one uploaded document from the server in a WebView. onCreate reads the document name and
 * user id from the launching intent and joins them onto the file-show prefix from Config. It loads
 * that URL only when Config reports a network connection; otherwise it shows a toast and finishes.
 * A WebViewClient keeps link navigation inside the WebView and shows a progress dialog from each
 * page start until that page finishes. Back and the action bar's up arrow both leave with the same
 * slide animation.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.R;

public class ImageShowingActivity extends AppCompatActivity {
    private WebView wView;
    private ProgressDialog pDialog;

    private Config config;
    private Bundle bndl;

    private String _supportDoc = "";
    private String _userid = "";
    private String api_show_file = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called in onCreate, so the enter and exit animations apply to the transition that opened
        // this screen.
        overridePendingTransition(R.anim.enter,R.anim.exit);
        setContentView(R.layout.activity_image_showing);

        // setStatusBarColor exists from API 21, and the status bar only takes the colour when the
        // system-bar-backgrounds flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar mActionBar = null;

        // A plain TextView replaces the default title through DISPLAY_SHOW_CUSTOM, fixing the
        // caption, white colour and 18sp size.
        if (getSupportActionBar() != null) {
            mActionBar = getSupportActionBar();
            TextView textView = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setText("Uploaded Image");
            textView.setGravity(Gravity.LEFT);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setCustomView(textView);

        }
        //Action bar code control ends

        //Displaying back arrow next to app name
        mActionBar.setDisplayHomeAsUpEnabled(true);


        config = new Config(getBaseContext());
        // The launching intent must carry extras; otherwise getExtras returns null and the reads
        // below throw.
        bndl = getIntent().getExtras();

        _supportDoc = bndl.getString("key__supportDoc");
        _userid = bndl.getString("key_userid");
        // For user id 42 and document scan.jpg, the URL is the prefix followed by 42/scan.jpg.
        api_show_file = config.api_file_show_prefix+_userid+"/"+_supportDoc;


        pDialog = new ProgressDialog(this,R.style.MyCustomAlertDialogStyle);
        // A transparent window background leaves only the dialog's styled content visible.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        wView = (WebView) findViewById(R.id.wView_show_image);
        wView.getSettings().setJavaScriptEnabled(true);
        wView.getSettings().setLoadWithOverviewMode(true);
        wView.getSettings().setUseWideViewPort(true);
        wView.getSettings().setSupportZoom(true);
        wView.getSettings().setAllowFileAccess(true);

        // finish only ends the activity after onCreate returns, so the WebView client below is
        // still set.
        if (config.isNetworkConnected()) {
            wView.loadUrl(api_show_file);
        } else {
            CustomToastClass.mCustomToastMessage(ImageShowingActivity.this, "Connection failure, check Internet connectivity");
            finish();
        }


        wView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                pDialog.dismiss(); // To stop... the progress dialog
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every page start shows the dialog again, including links followed by the client
                // above, and onPageFinished dismisses it.
                pDialog.setMessage("Opening Image...");
                pDialog.show();
                super.onPageStarted(view, url, favicon);

            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the up arrow through onBackPressed so it leaves with the same animation.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed, which finishes the activity, so the slide applies to this
        // exit.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
