/*
 * Shows the contact screen. It slides in with custom transitions, tints the status bar on Lollipop
 * and later, and replaces the action bar title with a TextView in the Amble font loaded from
 * assets. It also starts an endless fade on the tv_14404 view. The up arrow and the back key both
 * end in onBackPressed, so both play the same reverse transition when leaving the screen.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ContactUs;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.R;

public class ContactUs extends AppCompatActivity{

    private TextView tv_14404;
    private Config config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate so the entry animation replaces the default one when
        // this activity opens.
        overridePendingTransition(R.anim.enter, R.anim.exit);

        setContentView(R.layout.activity_contact_us);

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
            textView.setText("Contact Us");
            Typeface typeface = Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf");
            textView.setTypeface(typeface);
            textView.setGravity(Gravity.LEFT);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            // With DISPLAY_SHOW_CUSTOM as the only option, the default title is hidden and only
            // the custom TextView shows.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(textView);
        }

        //To add actionbar back button
        actionBar.setDisplayHomeAsUpEnabled(true);

        //Creating object of Config Class
        config = new Config(getBaseContext());

        tv_14404 = (TextView)findViewById(R.id.tv_14404);
        BlinkText();
    }


    private void BlinkText(){
        // Alpha runs from 0 to 1 over 500 ms, and REVERSE then plays it back from 1 to 0. With
        // INFINITE repeats the text fades in and out once per second, after a 20 ms delay at the
        // start.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);

        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        tv_14404.startAnimation(anim);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed has finished the activity, so the transition applies to
        // its closing.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
