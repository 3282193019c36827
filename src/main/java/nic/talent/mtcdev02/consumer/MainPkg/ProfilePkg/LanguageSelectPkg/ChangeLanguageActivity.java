/*
 * Lets the user pick English or Hindi and saves that choice for the rest of the app. On start, the
 * saved choice is read through PrefUtils and shown as a check mark and translated labels. Tapping
 * a language row only changes the in-memory selection and the labels. The update button then
 * writes the choice to two stores: the PrefUtils object and the "selected_lang" key of the
 * MY_PREFS_LANGUAGE preferences, which other screens such as ForgotPasswordActivity read. It also
 * applies the locale to the resources and opens the dashboard.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import nic.talent.mtcdev02.consumer.R;

public class ChangeLanguageActivity extends AppCompatActivity {

    /**
     * Shared preference file name; other activities open it to read the "selected_lang" key that
     * the update button writes.
     */
    public static final String MY_PREFS_LANGUAGE = "PrefLanguage";
    private ImageView imgSelect1,imgSelect2;
    private LinearLayout llEnglish,llHindi;
    private String selectedLanguage;
    private Button btnUpdate;
    private TextView txtChooseLanguage;
    /**
     * Created once in onCreate and reused by every press of the update button.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.primarydarkblue));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("National Consumer Helpline");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(tv);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);

        btnUpdate = findViewById(R.id.btnUpdate);
        txtChooseLanguage = findViewById(R.id.txtChooseLanguage);
        // Any exception thrown while reading the stored object or its field is caught, and the
        // screen falls back to English.
        try {
            LanguageType savedLanguage = PrefUtils.getLanguage(ChangeLanguageActivity.this);
            selectedLanguage = savedLanguage.languageType;
            Log.e("Selected language",selectedLanguage);
        }
        catch (Exception e){
            Log.e("eeror", e+"");
            selectedLanguage = "english";
            e.printStackTrace();
        }

        llHindi = findViewById(R.id.llHindi);
        llEnglish = findViewById(R.id.llEnglish);
        imgSelect1 = findViewById(R.id.imgSelect1);
        imgSelect2 = findViewById(R.id.imgSelect2);
        // Must run after selectedLanguage is set and after all four views it touches are found, or
        // it dereferences null. A saved value other than english or hindi leaves the layout's own
        // texts and check marks.
        updateData();
        SharedPreferences sharedPreferences = getSharedPreferences(MY_PREFS_LANGUAGE, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        llHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgSelect2 is the Hindi check mark and imgSelect1 the English one; nothing is
                // persisted until the update button is pressed.
                imgSelect1.setVisibility(View.GONE);
                imgSelect2.setVisibility(View.VISIBLE);
                txtChooseLanguage.setText("अपनी भाषा चुनें");
                btnUpdate.setText("अपडेट");
                selectedLanguage = "hindi";
            }
        });
        llEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelect1.setVisibility(View.VISIBLE);
                imgSelect2.setVisibility(View.GONE);
                txtChooseLanguage.setText("Choose your language");
                btnUpdate.setText("UPDATE");
                selectedLanguage = "english";
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only english and hindi are stored. Any other selection skips both stores but
                // still navigates to the dashboard below.
                LanguageType l = new LanguageType();
                if(selectedLanguage.equalsIgnoreCase("english")) {
                    l.languageType = "english";
                    PrefUtils.setLanguage(l, ChangeLanguageActivity.this);
                    // Reads back the value just written through PrefUtils, so the log shows what
                    // the store now holds.
                    Log.e("Selected language", PrefUtils.getLanguage(ChangeLanguageActivity.this).languageType);
                    // A fresh Configuration carrying only this locale is pushed into the
                    // resources, so resource strings resolved after this point use English.
                    Configuration config = new Configuration();
                    config.locale = Locale.ENGLISH;
                    getResources().updateConfiguration(config,getResources().getDisplayMetrics());
                    editor.putString("selected_lang", "english");
                    // commit() writes synchronously, so the value is on disk before the next
                    // screen opens and reads it.
                    editor.commit();
                }
                else if(selectedLanguage.equalsIgnoreCase("hindi")) {
                    l.languageType = "hindi";
                    PrefUtils.setLanguage(l, ChangeLanguageActivity.this);
                    Log.e("Selected language", PrefUtils.getLanguage(ChangeLanguageActivity.this).languageType);
                    Configuration config = new Configuration();
                    // "hi" selects Hindi resource sets, for example values-hi strings, for lookups
                    // made after this update.
                    config.locale = new Locale("hi");
                    getResources().updateConfiguration(config,getResources().getDisplayMetrics());
                    editor.putString("selected_lang", "hindi");
                    editor.commit();
                }
                Intent i = new Intent(ChangeLanguageActivity.this, MainActivityDashboard.class);
                startActivity(i);
                // Finishing removes this screen from the back stack, so Back from the dashboard
                // does not return here.
                finish();

            }
        });
    }

    private void updateData(){
        if(selectedLanguage.equalsIgnoreCase("english")) {
            imgSelect1.setVisibility(View.VISIBLE);
            imgSelect2.setVisibility(View.GONE);
            txtChooseLanguage.setText("Choose your Language");
            btnUpdate.setText("UPDATE");
        }else if(selectedLanguage.equalsIgnoreCase("hindi")){
            imgSelect1.setVisibility(View.GONE);
            imgSelect2.setVisibility(View.VISIBLE);
            txtChooseLanguage.setText("अपनी भाषा चुनें");
            btnUpdate.setText("अपडेट");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action-bar up arrow behave like the back button; returning true marks the
        // event as handled.
        onBackPressed();
        return true;
    }
}
