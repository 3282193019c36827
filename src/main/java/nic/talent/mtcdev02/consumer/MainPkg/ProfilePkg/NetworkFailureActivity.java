/*
 * Sets up a static screen: entry animation, status bar colour, and a text title in the action bar.
 * Up and Back both go through onBackPressed, so both play the same exit animation.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import nic.talent.mtcdev02.consumer.R;

/**
 * Shown by the dashboard's drawer when there is no connection. It only says that the connection
 * failed; the Up arrow or Back returns to the dashboard.
 */
public class NetworkFailureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate so the entry transition applies to this activity's
        // start.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_network_failure);

        // setStatusBarColor exists only from API 21, hence the version check; the flag lets the
        // window draw the status bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            tv.setText("Network Failure");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Passing only DISPLAY_SHOW_CUSTOM clears every other display option, so the Up arrow
            // has to be enabled after this call.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the return animation replaces the default one as this
        // activity finishes.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
