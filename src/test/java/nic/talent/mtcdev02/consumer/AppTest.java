package nic.talent.mtcdev02.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Shared set-up of the app's tests: the replacement server, the app's preferences, and waits. */
public abstract class AppTest {
    protected static StubServer server;
    protected Application app;

    @Before
    public void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("nch.api.base", server.baseUrl());
        }
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("onboarding_complete", true).commit();
    }

    /** Runs the main looper until the condition holds; Volley answers on its own threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).create();
        // As on a device, an activity that finishes in onCreate is neither started nor resumed.
        if (!c.get().isFinishing()) c.start().postCreate(null).resume().visible();
        return c.get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    /** Starts the activity that the given one asked for, with its intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return start(cls, started(from, cls));
    }

    /** The latest intent started for the given activity class (others started since, such as permission requests, are skipped). */
    protected static Intent started(Context from, Class<?> cls) {
        for (Intent next = nextStarted(from); next != null; next = nextStarted(from)) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) return next;
        }
        throw new AssertionError("expected " + cls.getSimpleName() + " to be started");
    }

    protected static Intent nextStarted(Context from) {
        return from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf((Application) from).getNextStartedActivity();
    }

    /** The text of the latest CustomToastClass toast, or of a plain toast. */
    protected static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        View v = t.getView();
        if (v == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) v.findViewById(R.id.custom_toast_message)).getText().toString();
    }

    protected static AlertDialog lastDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A POST to the replacement server as the app sends it (JSON of strings). */
    protected static JSONObject post(String name, String... keyValues) throws Exception {
        JSONObject body = new JSONObject();
        body.put("authkey", Config.value_auth_key);
        for (int i = 0; i < keyValues.length; i += 2) body.put(keyValues[i], keyValues[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "ws/mnchapp/" + name).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static int users;

    /** Registers and verifies a new user on the server (as sign-up and OTP do); returns {email, number, password}. */
    protected static String[] newUser() throws Exception {
        String n = String.valueOf(System.nanoTime() % 100000000L);
        String number = "98" + ("00000000" + n).substring(n.length());
        String email = "user" + (++users) + "x" + n + "@example.com";
        String password = "Pass@2016";
        Config config = new Config(RuntimeEnvironment.getApplication());
        post("registration.php", "fName", "Asha", "lName", "Rao", "gender", "Female", "region", "Urban",
                "userNumber", number, "userEmail", email, "password", config.shaConverter(password));
        post("otp-code.php", "number", number, "code", server.lastOtp(number));
        return new String[] {email, number, password};
    }

    /** Writes what a sign-in leaves behind (mySharedPref and the session) for a user the server knows. */
    protected String signIn(String[] user) throws Exception {
        JSONObject d = post("login.php", "email", user[0], "pwd",
                new Config(app).shaConverter(user[2])).getJSONObject("StatusDescription");
        app.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE).edit()
                .putString("pref_uid", d.getString("uid"))
                .putString("pref_first_name", d.getString("FirstName"))
                .putString("pref_last_name", d.getString("LastName"))
                .putString("pref_user_name", d.getString("FirstName") + " " + d.getString("LastName"))
                .putString("pref_email", d.getString("EmailId"))
                .putString("pref__contactNumber", d.getString("ContactNumber")).commit();
        new nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SessionManager(app)
                .createLoginSession(d.getString("FirstName") + " " + d.getString("LastName"), d.getString("EmailId"));
        return d.getString("uid");
    }
}
