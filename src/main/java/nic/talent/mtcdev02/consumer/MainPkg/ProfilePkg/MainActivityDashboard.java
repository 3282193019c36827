/*
 * Shows the home dashboard after two gates: a first-launch onboarding check and a login check. It
 * then sets up the toolbar, navigation drawer, floating button and an about text in the stored
 * language. Next it posts the stored user id to a dashboard endpoint and shows the returned total,
 * resolved and pending grievance counts. The response listener fills three string fields and
 * setDetails copies them into the views, so those fields are the state the request and the display
 * share. onCreate must bind the views and build api_dashboard before makeRequestDashboard runs,
 * and onResume rereads the drawer header's name and email each time the screen returns.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ConsumerKnowledgeBaseFAQ.FAQListActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ContactDetails.ContactDetailsActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ContactUs.ContactUs;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ImportantLinks.ImportantLinksActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg.ChangeLanguageActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SessionManager;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances.MyGrievancesActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.OnBoarding.OnboardingActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Profile.ProfileActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.RegisterGrievanceActivity;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.TrackComplaint.TrackComplaintActivity;
import nic.talent.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;

/**
 * Serves as the listener for drawer item selection and for plain view clicks. onClick ignores
 * which view was clicked and always closes the drawer and opens the language screen, so every view
 * handed this listener behaves the same way.
 */
public class MainActivityDashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener {
    DrawerLayout drawer;
    /**
     * text holds the HTML page that onCreate assembles for the web view. _user_name and _email are
     * refilled from shared preferences on every onResume.
     */
    private String text, _user_name ="",_email="";
    private  SessionManager session ;
    private WebView webVw ;
    private TextView tv_language,nav_user,nav_email,tv_about_nch,tv_total_grievance
            ,tv_resolved_grievance,tv_pending_grievance,tv_national_consumer_helpline,
            tv_department_of_consumer_affairs;
    private SharedPreferences prefss;
    /**
     * Set by the first back press outside the drawer and cleared by a delayed runnable two seconds
     * later. Only a second press inside that window actually leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * _uid keeps the "Not defined" fallback when no id is stored, and that fallback is posted to
     * the server unchanged.
     */
    private String _language_selected = "", _uid = "", api_dashboard = "";
    private Config config;
    private ProgressDialog pDialog;
    /**
     * Overwritten by each element of the response array. They stay empty strings until a "200"
     * response arrives, and setDetails is only called after that.
     */
    private String _total_grievance = "", _resolved_grievance = "", _pending_grievance = "";
    /**
     * Elapsed-realtime timestamp of the last accepted tap on the floating button. It is updated
     * only when a tap gets through, so a burst of fast taps cannot push the window forward.
     */
    private long mLastClickTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //Entry transition
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_main_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setStatusBarColor exists only from API 21, so the colour is applied only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }
        // for the action bar
        ActionBar mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            // Replaces the toolbar title with a custom left-aligned text view. Passing
            // DISPLAY_SHOW_CUSTOM as the only display option hides the default title, so only this
            // view shows.
            TextView tv_title = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);
            tv_title.setLayoutParams(lp);
            tv_title.setText("Welcome");
            tv_title.setGravity(Gravity.LEFT);
            tv_title.setTextColor(getResources().getColor(R.color.white));
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setCustomView(tv_title);

        }


        //create session mManager instance
        session = new SessionManager(getApplicationContext());

        // Checking for first time launch
        SharedPreferences onboardingPrefs = getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
        // Until onboarding stores true under this key, the dashboard starts onboarding and
        // finishes itself. The return stops onCreate before the login check and view binding, so
        // none of the later setup runs on a first launch.
        if (!onboardingPrefs.getBoolean("onboarding_complete", false)) {
            startActivity(new Intent(this, OnboardingActivity.class));
            finish();
            return;
        }
        //code for the login status
        session.checkLogin();
        //Get the language selected

        SharedPreferences prefs_langauge = getSharedPreferences(
                "PrefLanguage", Context.MODE_PRIVATE);
        // The fallback value matches no language test below, so a missing preference gives the
        // English text.
        _language_selected = prefs_langauge.getString("selected_lang", "No Language selected");

        config = new Config(getBaseContext());
        webVw = (WebView) findViewById(R.id.webVw_Content);
        webVw.setVerticalScrollBarEnabled(false);
        tv_language = (TextView) findViewById(R.id.tv_language);
        tv_about_nch = (TextView) findViewById(R.id.tv_about_nch);
        prefss = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        // Read once here; a user id stored later only takes effect when the activity is created
        // again.
        _uid = prefss.getString("pref_uid", "Not defined");

        tv_total_grievance = (TextView) findViewById(R.id.tv_total_grievance);
        tv_resolved_grievance = (TextView) findViewById(R.id.tv_resolved_grievance);
        tv_pending_grievance = (TextView) findViewById(R.id.tv_pending_grievance);


        // One dialog is created here and reused. It is shown before the request and dismissed in
        // each response and error callback.
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Must be set before makeRequestDashboard runs, because the request reads this field
        // rather than building the address itself.
        api_dashboard = config.api_prefix + "dashboard.php";

        tv_national_consumer_helpline = findViewById(R.id.tv_national_consumer_helpline);
        tv_department_of_consumer_affairs = findViewById(R.id.tv_department_of_consumer_affairs);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounce worked example: taps at 5000 ms and 5600 ms differ by 600, which is
                // under 1000, so the second tap is dropped. A tap at 6100 ms differs by 1100,
                // passes and becomes the new baseline.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (config.isNetworkConnected()) {
                    Intent _intent = new Intent(MainActivityDashboard.this, RegisterGrievanceActivity.class);
                    // Passes "0", the same value the drawer's lodge item sends; the drawer's other
                    // grievance item sends "1" to the same screen.
                    _intent.putExtra("griv_status", "0");
                    startActivity(_intent);
                }else{
                    Snackbar.make(view, "Connection failure, check Internet connectivity", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }
            }
        });
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View headerView = navigationView.getHeaderView(0);
        // The navigation view's first child is cast to its internal menu list so that a vertical
        // divider can be drawn between menu items. The cast relies on how the material library
        // lays out that view.
        NavigationMenuView navMenuView = (NavigationMenuView) navigationView.getChildAt(0);
        navMenuView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        nav_user = headerView.findViewById(R.id.nav_name);
        nav_email = headerView.findViewById(R.id.nav_mail);


        /****** Check for storage permission***************/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 storage access is a runtime permission, so the check and request run
            // only on those versions.
            if (!checkPermission()) {
                requestPermission();
            }
        }
        /****** End of check for storage permission**********/

        //Code for loading the html component
        text = "<html><body><p align=\"justify\">";
        // Only "hindi", in any letter case, selects the Hindi about text and the three Hindi
        // headings. Any other value, including the fallback, gives English text and leaves the
        // headings as the layout defines them.
        if (_language_selected.equalsIgnoreCase("hindi")) {

            text += "एनसीएच भारत सरकार के उपभोक्ता मामलों के विभाग की एक परियोजना है, जो भारतीय लोक शिक्षण संस्थान में उपभोक्ता अध्ययन केंद्र के तहत संचालित होती है, जो रोजाना में होने वाली व्यापार और सेवा प्रदाताओं के साथ व्यवहार की समस्याओं से निपटने के लिए एक टेलीफोन हेल्पलाइन के \n" +
                    "साथ में उपभोक्ताओं की आवश्यकता को पहचानती है। नाम और शहर का उल्लेख करते हुए एनसीएच एक राष्ट्रीय टोल फ्री नंबर- 1800-11-4000 प्रदान करता है।  +918130009809 (शुल्क लागू) पर भी एसएमएस भेजा जा सकता है। एक उपभोक्ता अपने प्रश्नों और शिकायतों के लिए मार्गदर्शन, सलाह लेने के लिए कॉल कर सकता है। एनसीएच जागृत, सशक्त और जिम्मेदार उपभोक्ताओं और सामाजिक रूप से और कानूनी रूप से जिम्मेदार निगमों का एक राष्ट्र है। एनसीएच मिशन - भारतीय उपभोक्ताओं को सशक्त बनाने के लिए टेलिफोनिक सलाह, सूचना और मार्गदर्शन प्रदान करना और विश्व स्तर के मानकों को अपनाने वाले उपभोक्ता चिंताओं और शिकायतों को दूर करने के लिए अपनी नीति और प्रबंधन प्रणालियों को पुन: पेश करने के लिए व्यवसायों को राजी करना।";

            tv_about_nch.setText("एनसीएच के बारे में");
            tv_national_consumer_helpline.setText("राष्ट्रीय उपभोक्ता हेल्पलाइन");
            tv_department_of_consumer_affairs.setText("उपभोक्ता मामले विभाग");
        } else {
            text += "NCH is a project of Department of Consumer Affairs Government of India, operates under the Centre for Consumer Studies at Indian Institute of Public Administration from the project recognizes the need of Consumers for a telephone helpline to deal with multitude of problems arising in their day to day dealings with business and service providers. NCH provides a National Toll Free No- 1800-11-4000. SMS can also be sent to +918130009809(charges apply) mentioning the name and city. A consumer can call to seek information, advice to guidance for his queries and complaints. NCH VISION a nation of awakened, empowered and responsible consumers and socially and legally responsible Corporations. NCH Mission To provide telephonic advice, information and guidance to empower indian consumers and persuade businesses to reorient their policy and management systems to address consumer concerns and grievances adopting world class standards.";
        }
        // Closes the paragraph, body and html tags opened above, whichever language branch ran.
        text += "</p></body></html>";
        // The charset is named in the MIME type so the Devanagari text is decoded as UTF-8.
        webVw.loadData(text, "text/html; charset=utf-8", "utf-8");

        // The progress dialog is shown only when a request really goes out. When offline, a toast
        // appears and the count views keep their layout text.
        if (config.isNetworkConnected()) {
            pDialog.setMessage("Loading...");
            pDialog.show();
            makeRequestDashboard();
        } else {
            CustomToastClass.mCustomToastMessage(MainActivityDashboard.this, "Connection failure, check Internet connectivity");
        }

    }

    /**
     * Sends authkey and uid as a JSON POST body. When StatusCode is "200" it reads the counts from
     * the StatusDescription array and shows them; any other code goes to HandleResponseErrors.
     * Transport errors and parse failures only hide the progress dialog and leave the counts as
     * they were.
     */
    private void makeRequestDashboard() {

        // The app-wide queue has no cache, so the counts are always fetched from the server and
        // never served from disk.
        RequestQueue requestQueue = VolleySingleton.getInstance(getBaseContext()).getRequestQueue();

        final Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY");
        params.put("uid", _uid);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_dashboard,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    // getString throws when StatusCode is missing, which lands in the
                    // JSONException handler below.
                    String responseStatusCode = response.getString("StatusCode");
                    if (responseStatusCode.equalsIgnoreCase("200")) {

                        JSONArray _details_array = response.getJSONArray("StatusDescription");
                        // Each element overwrites all three fields, so with several elements only
                        // the last element's counts are shown. With an empty array the fields keep
                        // their previous values, empty on first load, and setDetails still runs.
                        for (int i = 0; i < _details_array.length(); i++) {
                            JSONObject arrayObject = _details_array.getJSONObject(i);
                            _total_grievance = arrayObject.getString("total");
                            _resolved_grievance = arrayObject.getString("dispose");
                            _pending_grievance = arrayObject.getString("pending");
                        }
                        setDetails();


                    } else {
                        HandleResponseErrors(responseStatusCode);
                    }
                } catch (JSONException e) {
                    // A missing key or wrong type stops parsing partway; fields already assigned
                    // keep their new values, but setDetails is skipped so the views do not change.
                    pDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only hides the dialog; no message is shown and the
                // counts stay unchanged.
                pDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Replaces the default headers with only a JSON content type carrying a UTF-8
                // charset.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

        };

        // Volley delivers the listeners on the main thread, so they can touch the dialog and text
        // views directly.
        requestQueue.add(jsonObjectRequest);

    }

    @Override
    protected void onResume() {
        // A local that shadows the field of the same name; both read the same preference file.
        SharedPreferences prefss;
        prefss = getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        _user_name = prefss.getString("pref_user_name", "Not defined");
        _email = prefss.getString("pref_email", "Not defined");
        // Rerun on every resume, so a name or email saved on another screen appears when the user
        // comes back. Missing keys show "Not defined".
        nav_user.setText(_user_name);
        nav_email.setText(_email);
        super.onResume();
    }

    /**
     * Called only from the "200" branch, after the loop has filled the fields.
     */
    private void setDetails() {
        tv_total_grievance.setText(_total_grievance);
        tv_resolved_grievance.setText(_resolved_grievance);
        tv_pending_grievance.setText(_pending_grievance);
    }

    /**
     * Code "802" gets an invalid-authkey message. "400" and every other code share the same
     * generic retry message.
     */
    private void HandleResponseErrors(String responseStatusCode) {
        if (responseStatusCode.equalsIgnoreCase("802")) {
            CustomToastClass.mCustomToastMessage(MainActivityDashboard.this, "Invalid authkey");
        } else if (responseStatusCode.equalsIgnoreCase("400")) {
            CustomToastClass.mCustomToastMessage(MainActivityDashboard.this, "Error occured , Please try later");
        } else {
            CustomToastClass.mCustomToastMessage(MainActivityDashboard.this, "Error occured , Please try later");
        }

    }

    /*************
     * Section for storage permission
     *********************************************/
    private int PERMISSION_REQUEST_CODE;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermission() {

        // When the rationale check returns true, this path only shows a toast and makes no new
        // request. Permission then has to be granted from the app settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {

            Toast.makeText(this, " Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();

        } else {

            // Request code 1 is the value onRequestPermissionsResult switches on; changing it here
            // means changing that case too.
            ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, 1);

        }

    }

    private boolean checkPermission() {

        return ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                // An empty grantResults array, as delivered when the request is interrupted,
                // counts as denied.
                boolean ReadPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (!ReadPermission) {
                    Toast.makeText(this, "Permission Denied 🙁 ", Toast.LENGTH_LONG).show();

                }

                break;
        }
    }

    /*************
     * section end of  storage permission
     *********************************************/

    @Override
    public void onBackPressed() {
        // Looks the drawer up again by id; it is the same view the drawer field holds.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Example: a press at time t sets the flag and shows the snackbar. A second press
            // before t plus 2000 ms leaves the screen; a press after that only sets the flag
            // again.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Snackbar.make(drawer, "Please click BACK again to exit", Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
            // The handler posts the reset to the thread that runs onBackPressed, two seconds after
            // the first press.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu, so the options menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // When offline, any item, including logout, opens the network failure screen instead of
        // its own target.
        if (!config.isNetworkConnected()) {
            Intent _intent = new Intent(MainActivityDashboard.this, NetworkFailureActivity.class);
            startActivity(_intent);
        } else {
            if (id == R.id.nav_register_grievance) {
                Intent _intent = new Intent(MainActivityDashboard.this, ProfileActivity.class);
                startActivity(_intent);

            } else if (id == R.id.nav_mis_advertiment) {
                Intent _intent = new Intent(MainActivityDashboard.this, RegisterGrievanceActivity.class);
                _intent.putExtra("griv_status", "1");
                startActivity(_intent);

            } else if (id == R.id.nav_lodge_grievance) {
                Intent _intent = new Intent(MainActivityDashboard.this, RegisterGrievanceActivity.class);
                _intent.putExtra("griv_status", "0");
                startActivity(_intent);

            } else if (id == R.id.nav_e_dakhil) {
                // Opens the external site through ACTION_VIEW, letting the system choose an app to
                // show the page.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://edaakhil.nic.in/index.html"));
                startActivity(i);
            } else if (id == R.id.nav_my_grievance) {
                Intent _intent = new Intent(MainActivityDashboard.this, MyGrievancesActivity.class);
                startActivity(_intent);

            } else if (id == R.id.nav_track_grievance) {
                Intent _intent = new Intent(MainActivityDashboard.this, TrackComplaintActivity.class);
                startActivity(_intent);

            } else if (id == R.id.nav_important_links) {
                Intent _intent = new Intent(MainActivityDashboard.this, ImportantLinksActivity.class);
                startActivity(_intent);

            } else if (id == R.id.nav_contact_details) {
                Intent _intent = new Intent(MainActivityDashboard.this, ContactDetailsActivity.class);
                startActivity(_intent);
            } else if (id == R.id.nav_consumer_knowledge_base) {
                Intent _intent = new Intent(MainActivityDashboard.this, FAQListActivity.class);
                startActivity(_intent);

            } else if (id == R.id.nav_contact_us) {
                Intent _intent = new Intent(MainActivityDashboard.this, ContactUs.class);
                startActivity(_intent);
            }
            else if (id == R.id.nav_logout) {
                alertBeforeLogout();
            }
        }

        // Runs for every selection, online or offline, so the drawer never stays open after a tap.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View v) {
        drawer.closeDrawer(GravityCompat.START);
        Intent _intent = new Intent(MainActivityDashboard.this, ChangeLanguageActivity.class);
        startActivity(_intent);
    }

    //Section for logout functionality
    private void alertBeforeLogout() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivityDashboard.this);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, because the dialog builder supplies the container for the
        // custom view.
        View dialogView = inflater.inflate(R.layout.layout_alert_logout, null);
        alertDialogBuilder.setView(dialogView);

        Button _button_exit = (Button) dialogView.findViewById(R.id.button_exit_logout);
        final AlertDialog _alertDialog = alertDialogBuilder.create();
        _button_exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Logs out, dismisses the dialog, then finishes the dashboard so it is no longer
                // on the back stack.
                session.logoutUser();
                _alertDialog.dismiss();
                finish();
            }
        });
        // Only the exit button gets a handler here. Closing the dialog any other way leaves the
        // session as it was.
        _alertDialog.show();

    }
    //End

}
