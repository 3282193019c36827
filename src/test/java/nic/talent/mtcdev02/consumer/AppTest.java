/*
 * Gives the app's Robolectric tests one stub server per JVM, reset preferences and Material
 * snackbar state before each test, and helpers that drive screens as a user does. Because Volley
 * answers on its own threads, waitFor repeatedly idles the main looper until a condition holds.
 * Activity launching (start, follow, started) reads the intents that Robolectric records, so one
 * screen can be chained to the next with its real extras. Server-side set-up goes through post,
 * which sends JSON the way the app does. The Docs provider stands in for a document picker, so
 * pick can answer an attachment request with a chosen name, size and file.
 */
package nic.talent.mtcdev02.consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;


import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Config;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MainActivityDashboard;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Shared set-up of the app's tests: the replacement server, the app's preferences, and waits. */
public abstract class AppTest {
    /**
     * Static so that the first test starts the server and every later test in the JVM reuses it.
     */
    protected static StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            // Publishes the server's base URL in the nch.api.base system property.
            System.setProperty("nch.api.base", server.baseUrl());
        }
        // A fresh application object comes with each Robolectric test, so it is fetched every
        // time.
        app = RuntimeEnvironment.getApplication();
        // Material's snackbar queue is a static that outlives a test; a snackbar left showing holds the next back.
        ReflectionHelpers.setStaticField(com.google.android.material.snackbar.Snackbar.class.getClassLoader()
                .loadClass("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // Committed synchronously, so the flag is stored before any activity of the test is
        // created.
        app.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("onboarding_complete", true).commit();
    }

    /** Runs the main looper until the condition holds; Volley answers on its own threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives a 10-second real-time deadline. The condition is checked after each idle, so it is
        // tested at least once even if already past the deadline.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs any callbacks that Volley threads posted to the main looper since the last
            // pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // A short real sleep lets background threads make progress between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Volley's live network threads: each request queue that is started and never stopped leaves four. */
    protected static long volleyThreads() {
        // Counts threads whose class is Volley's NetworkDispatcher, so the result goes up by four
        // for each request queue left running.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Only create is run at first, so the activity's own check in onCreate decides whether the
        // rest of the lifecycle runs.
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
        // Blocks, up to the waitFor deadline, until the given activity has started an intent for
        // cls.
        return start(cls, started(from, cls));
    }

    /** The latest intent started for the given activity class (others started since, such as permission requests, are skipped). */
    protected static Intent started(Context from, Class<?> cls) {
        // A one-element array, because the lambda below cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Intents are taken in the order they were started, and non-matching ones are
            // discarded for good. The first one naming cls ends the wait, and intents with no
            // component are skipped.
            for (Intent next = nextStarted(from); next != null; next = nextStarted(from)) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static Intent nextStarted(Context from) {
        // Activities and the application keep separate records of started intents, so the matching
        // shadow is used.
        return from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf((Application) from).getNextStartedActivity();
    }

    /** The text of the latest CustomToastClass toast, or of a plain toast. */
    protected static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        View v = t.getView();
        // A toast with no custom view is a plain text toast; a toast with a view is expected to
        // hold a custom_toast_message TextView.
        if (v == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) v.findViewById(R.id.custom_toast_message)).getText().toString();
    }

    protected static AlertDialog lastDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly; no key events or IME are involved.
     */
    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    protected static void click(Activity a, int id) {
        // Idling after the click lets handlers posted by the click run before the test continues.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A POST to the replacement server as the app sends it (JSON of strings). */
    protected static JSONObject post(String name, String... keyValues) throws Exception {
        JSONObject body = new JSONObject();
        // Every request carries the app's auth key, then the given arguments as string pairs. An
        // odd number of arguments fails on the missing value.
        body.put("authkey", Config.value_auth_key);
        for (int i = 0; i < keyValues.length; i += 2) body.put(keyValues[i], keyValues[i + 1]);
        // Every endpoint lives under ws/mnchapp/ on the server.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "ws/mnchapp/" + name).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on an error status here, so a failing endpoint fails the test
        // instead of returning JSON.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Counts users made in this JVM and goes into each email, so two users made within the same
     * clock reading still get distinct emails.
     */
    private static int users;

    /** Registers and verifies a new user on the server (as sign-up and OTP do); returns {email, number, password}. */
    protected static String[] newUser() throws Exception {
        String n = String.valueOf(System.nanoTime() % 100000000L);
        // The number is padded to 10 digits: n "56789" becomes "00056789", giving "9800056789".
        String number = "98" + ("00000000" + n).substring(n.length());
        String email = "user" + (++users) + "x" + n + "@example.com";
        String password = "Pass@2016";
        Config config = new Config(RuntimeEnvironment.getApplication());
        // The password is sent as Config's SHA form, as the sign-up screen sends it.
        post("registration.php", "fName", "Asha", "lName", "Rao", "gender", "Female", "region", "Urban",
                "userNumber", number, "userEmail", email, "password", config.shaConverter(password));
        // Confirming the OTP the server recorded completes the registration, as the OTP screen
        // would.
        post("otp-code.php", "number", number, "code", server.lastOtp(number));
        return new String[] {email, number, password};
    }

    /** Writes what a sign-in leaves behind (mySharedPref and the session) for a user the server knows. */
    protected String signIn(String[] user) throws Exception {
        JSONObject d = post("login.php", "email", user[0], "pwd",
                new Config(app).shaConverter(user[2])).getJSONObject("StatusDescription");
        // Writes the same keys the sign-in screen stores, taken from the login reply.
        app.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE).edit()
                .putString("pref_uid", d.getString("uid"))
                .putString("pref_first_name", d.getString("FirstName"))
                .putString("pref_last_name", d.getString("LastName"))
                .putString("pref_user_name", d.getString("FirstName") + " " + d.getString("LastName"))
                .putString("pref_email", d.getString("EmailId"))
                .putString("pref__contactNumber", d.getString("ContactNumber")).commit();
        // Creates the login session with the full name and email, as a real sign-in does.
        new nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SessionManager(app)
                .createLoginSession(d.getString("FirstName") + " " + d.getString("LastName"), d.getString("EmailId"));
        return d.getString("uid");
    }

    protected static String sha(String password) {
        return new Config(null).shaConverter(password);
    }

    protected static void otp(Activity a, String code) {
        int[] boxes = {R.id.edt_first_digit, R.id.edt_second_digit, R.id.edt_third_digit, R.id.edt_fourth_digit};
        // The code must have at least four characters; each character goes in its own box, in
        // order.
        for (int i = 0; i < 4; i++) type(a, boxes[i], code.substring(i, i + 1));
    }

    /** Picks a drawer item as a user does. */
    protected static void drawer(MainActivityDashboard d, int item) {
        ((NavigationView) d.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Picks a drawer item and starts the screen it asks for. */
    protected static <T extends Activity> T open(MainActivityDashboard d, int item, Class<T> cls) {
        drawer(d, item);
        return follow(d, cls);
    }

    /** The latest snackbar's text on the screen, a second after. */
    protected static String snack(Activity a) {
        // Waits a second on the looper's clock so a snackbar shown by the last action is laid out
        // in the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return snack(a.getWindow().getDecorView());
    }

    private static String snack(View v) {
        // Searches depth-first, and a later match replaces an earlier one, so the last
        // snackbar_text in tree order wins; null when there is none.
        String s = v.getId() == R.id.snackbar_text ? ((TextView) v).getText().toString() : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = snack(((ViewGroup) v).getChildAt(i));
            if (t != null) s = t;
        }
        return s;
    }

    /** Whether a visible TextView of the screen (a snackbar's included) shows the text. */
    protected static boolean shows(Activity a, String s) {
        // Idles first so views changed by posted work are up to date.
        shadowOf(Looper.getMainLooper()).idle();
        return shows(a.getWindow().getDecorView(), s);
    }

    private static boolean shows(View v, String s) {
        // Checks every TextView depth-first and stops at the first whose text equals s.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    /** The message of the latest Config alert (layout_password_alert), or "". */
    protected static String dialogText() {
        AlertDialog d = lastDialog();
        // Returns "" both when no dialog was shown and when the latest dialog has no alert message
        // view.
        TextView t = d == null ? null : d.findViewById(R.id.txt_view_alert_message);
        return t == null ? "" : t.getText().toString();
    }

    /** A document the server keeps under user/consmerdcs/. */
    protected static byte[] get(String path) throws Exception {
        // Reads the stored document straight from the server, so tests can compare its bytes with
        // what was uploaded.
        try (InputStream in = new URL(server.baseUrl() + "user/consmerdcs/" + path).openStream()) {
            return in.readAllBytes();
        }
    }

    protected static String file(String name, byte[] bytes) throws Exception {
        // A new temporary directory for each call keeps files with the same name from overwriting
        // each other.
        File f = new File(Files.createTempDirectory("picked").toFile(), name);
        Files.write(f.toPath(), bytes);
        return f.getPath();
    }

    protected static byte[] png() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A 4 by 4 bitmap gives a small PNG that decodes as a real image.
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Taps an attachment slot and answers its picker with a document of the test provider. */
    protected static void pick(Activity a, int slot, String name, long size, String path) {
        // Registers the provider under the picked.docs authority that the content URI below uses.
        Robolectric.setupContentProvider(Docs.class, "picked.docs");
        click(a, slot);
        // The slot click must have started an ACTION_GET_CONTENT request for a result; that
        // request is what gets answered.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        Uri uri = Uri.parse("content://picked.docs/" + name);
        // The row is keyed by the last path segment, which is the name, so a later pick with the
        // same name replaces it.
        Docs.rows.put(uri.getLastPathSegment(), new Object[]{name, size, path});
        // Delivers the picked URI as a successful result, then idles so the activity's result
        // handling runs.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A document provider: name, size and the _data path (null when it gives none). */
    public static class Docs extends ContentProvider {
        /**
         * Static and shared by every provider instance and test; it holds name, size and file path
         * per name.
         */
        static final Map<String, Object[]> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Always exposes the display name, size and _data columns, whatever projection is
            // asked for, in one row.
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE,
                    MediaStore.MediaColumns.DATA});
            c.addRow(rows.get(uri.getLastPathSegment()));
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // A null path models a provider that gives no file, so opening it fails with
            // FileNotFoundException.
            Object path = rows.get(uri.getLastPathSegment())[2];
            if (path == null) throw new java.io.FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File((String) path), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
