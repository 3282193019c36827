/*
 * Holds constants and helper routines that several screens share: font file names, user-facing
 * error strings, API URL prefixes built from a configurable base, input validators, a SHA-256 hex
 * encoder and a set of alert dialogs. Each instance is built with a Context, and every instance
 * method relies on it for the connectivity service, drawable resources, toasts and starting the
 * dashboard. Server error codes become toasts through CustomToastClass, which casts that Context
 * to an Activity. Every alert method inflates the same layout; they differ only in icon, text and
 * what the OK button does after it dismisses the dialog.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import nic.talent.mtcdev02.consumer.R;

public class Config {

    public static final String A_REGULAR = "Amble-Regular.ttf";
    public static final String A_LIGHT = "Amble-Light.ttf";
    public static final String A_BOLD = "Amble-Bold.ttf";
    /**
     * Used by every instance method. It must be an Activity whenever HandleResponseErrors runs,
     * because the toast helper casts it.
     */
    private Context context;

    public static final String show_snack_failed_to_get_response = "Failed to get Response, try again later";
    public static final String show_snack_username_password_incorrect = "Try again, UserName or Password Incorrect";
    public static final String show_snack_connection_failure = "Connection failure, check Internet connectivity";
    public static final String show_snack_invalid_auth_key = "Invalid Auth key, Try again later";
    public static final String show_snack_unable_to_connect_database = "Unable to connect Database, Try again later";
    public static final String show_snack_something_went_wrong = "Something went wrong, try again";
    public static final String show_not_registered_with_us = "You are not Registered with us.";
    public static final String value_auth_key ="YOUR_AUTH_KEY";

    /**
     * Read from the system property nch.api.base, with the default used when the property is
     * unset. It should end in a slash, because the prefixes below append their paths directly.
     */
    private final String base = System.getProperty("nch.api.base", "https://api.example/");
    /**
     * Field initializers run before the constructor body, so each prefix is fixed when the
     * instance is created. Changing the property afterwards does not affect an existing instance.
     */
    public String api_prefix = base + "ws/mnchapp/";
    public String api_prefix_hindi = base + "ws/mnchapp/hi/";
    public String api_file_upload_prefix = base + "ws/mnchapp/";
    public String api_file_show_prefix = base + "user/consmerdcs/";

    public Config(Context context) {

        this.context = context;
    }

    public boolean isValidEmail(String emailAddress) {

        String regexPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return Pattern.compile(regexPattern).matcher(emailAddress).matches();
    }

    /**
     * Every lookahead is tested at the start: at least 6 characters, at least one digit or
     * non-word character, a first character that is not a dot or newline, at least one uppercase
     * and at least one lowercase letter. For example, "Abcde1" passes, while "abcdef1" fails
     * because it has no uppercase letter.
     */
    public boolean isValidPassword(String pword) {

        String PATTERN = "(?=^.{6,}$)((?=.*\\d)|(?=.*\\W+))(?![.\\n])(?=.*[A-Z])(?=.*[a-z]).*$";
        return Pattern.compile(PATTERN).matcher(pword).matches();
    }


    /**
     * Returns true whenever the platform reports an active network. It only checks that such a
     * network exists.
     */
    public boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    // Shows a toast message for the given error code
    public void HandleResponseErrors(String ErrorCode) {

        // Codes are compared ignoring case, so only these exact digit strings match. Any other
        // code, including an empty string, gets the generic message.
        if (ErrorCode.equalsIgnoreCase("802")) { // 802 - Invalid Auth key

            CustomToastClass.mCustomToastMessage(context, show_snack_invalid_auth_key);
        }
        else if (ErrorCode.equalsIgnoreCase("801")) { // 801 - Unable to connect Database

            CustomToastClass.mCustomToastMessage(context, "Unable to connect database, Try again later");

        } else if (ErrorCode.equalsIgnoreCase("112")) { // 112 - Complaint details should not have more than 2000 characters

            CustomToastClass.mCustomToastMessage(context, "Complaint details should not have more than 2000 characters");

        } else {

            CustomToastClass.mCustomToastMessage(context, show_snack_something_went_wrong);
        }
    }

    //converting a string to its SHA-256 hex digest
    public String shaConverter(String in_passwrd) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA256");
        } catch (NoSuchAlgorithmException e1) {
        }
        digest.reset();
        try {
            // Hashes the UTF-8 bytes of the input, so the same text always yields the same 32-byte
            // digest.
            digest.update(in_passwrd.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        byte[] a = digest.digest();

        StringBuffer hashString = new StringBuffer();
        // Integer.toHexString sign-extends negative bytes, so the code keeps only the last two
        // characters and pads single digits. For example, byte 5 gives "5" and becomes "05", and
        // byte -118 gives "ffffff8a" and becomes "8a". The result is always 64 lowercase hex
        // characters.
        for (int i = 0; i < a.length; i++) {
            String hex = Integer.toHexString(a[i]);
            if (hex.length() == 1) {
                hashString.append('0');
                hashString.append(hex.charAt(hex.length() - 1));
            } else {
                hashString.append(hex.substring(hex.length() - 2));
            }
        }
        return hashString.toString().trim();
    }

    /**
     * Shows the shared layout with the warning icon. It sets neither the title nor the message, so
     * whatever text the layout defines is what the user sees. OK only dismisses the dialog.
     */
    public void openChangePasswordAlert(final Activity activity){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View promptView = layoutInflater.inflate(R.layout.layout_password_alert, null);
        TextView title = (TextView) promptView.findViewById(R.id.txt_vw_alert);
        TextView alert_message = (TextView) promptView.findViewById(R.id.txt_view_alert_message);
        ImageView img_view = (ImageView) promptView.findViewById(R.id.imageView_alert);
        img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.alert));
        dialogBuilder.setView(promptView);


        final Button btn_ok = (Button) promptView.findViewById(R.id.button_ok_Pass_alert);
        final AlertDialog alertD = dialogBuilder.create();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertD.dismiss();
            }
        });

        alertD.show();
    }

    /**
     * This success dialog's OK button dismisses the dialog and then finishes the given activity.
     */
    public void AlertSuccess(final Activity activity, String titleStr, String messageStr){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View promptView = layoutInflater.inflate(R.layout.layout_password_alert, null);
        TextView title = (TextView) promptView.findViewById(R.id.txt_vw_alert);
        TextView alert_message = (TextView) promptView.findViewById(R.id.txt_view_alert_message);
        title.setText(titleStr);
        alert_message.setText(messageStr);
        ImageView img_view = (ImageView) promptView.findViewById(R.id.imageView_alert);
        img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.grievance_icon));
        dialogBuilder.setView(promptView);
        final Button btn_ok = (Button) promptView.findViewById(R.id.button_ok_Pass_alert);

        final AlertDialog alertD = dialogBuilder.create();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertD.dismiss();
                activity.finish();
            }
        });

        alertD.show();
        // Blocking outside taps and the back key makes OK the only way to close the dialog, so the
        // activity's finish step cannot be skipped.
        alertD.setCanceledOnTouchOutside(false);
        alertD.setCancelable(false);

    }

    /**
     * Like AlertSuccess, but after finishing the activity it also opens MainActivityDashboard. The
     * dialog cannot be cancelled, so OK is the only exit.
     */
    public void AlertSuccessAndSwitchToDashboard(final Activity activity, String titleStr, String messageStr){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View promptView = layoutInflater.inflate(R.layout.layout_password_alert, null);
        TextView title = (TextView) promptView.findViewById(R.id.txt_vw_alert);
        TextView alert_message = (TextView) promptView.findViewById(R.id.txt_view_alert_message);
        title.setText(titleStr);
        alert_message.setText(messageStr);
        ImageView img_view = (ImageView) promptView.findViewById(R.id.imageView_alert);
        img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.grievance_icon));
        dialogBuilder.setView(promptView);
        final Button btn_ok = (Button) promptView.findViewById(R.id.button_ok_Pass_alert);

        final AlertDialog alertD = dialogBuilder.create();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertD.dismiss();
                activity.finish();
                // Started from the stored context rather than the finished activity.
                // FLAG_ACTIVITY_NEW_TASK lets the launch proceed even when that context is not an
                // Activity.
                Intent i = new Intent(context, MainActivityDashboard.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        alertD.show();
        alertD.setCanceledOnTouchOutside(false);
        alertD.setCancelable(false);

    }

    /**
     * Success icon and text, but OK only dismisses the dialog and the activity stays open. The
     * dialog keeps its default cancelable behaviour, so back or an outside tap also closes it.
     */
    public void AlertSuccessWithOutFinishingActivity(final Activity activity, String titleStr, String messageStr){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View promptView = layoutInflater.inflate(R.layout.layout_password_alert, null);
        TextView title = (TextView) promptView.findViewById(R.id.txt_vw_alert);
        TextView alert_message = (TextView) promptView.findViewById(R.id.txt_view_alert_message);
        title.setText(titleStr);
        alert_message.setText(messageStr);
        ImageView img_view = (ImageView) promptView.findViewById(R.id.imageView_alert);
        img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.grievance_icon));
        dialogBuilder.setView(promptView);
        final Button btn_ok = (Button) promptView.findViewById(R.id.button_ok_Pass_alert);

        final AlertDialog alertD = dialogBuilder.create();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertD.dismiss();

            }
        });

        alertD.show();

    }

    /**
     * Behaves the same as the method above but shows the warning icon instead of the success icon,
     * for reporting a failure while the user stays on the screen.
     */
    public void AlertFailWithOutFinishingActivity(final Activity activity, String titleStr, String messageStr){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View promptView = layoutInflater.inflate(R.layout.layout_password_alert, null);
        TextView title = (TextView) promptView.findViewById(R.id.txt_vw_alert);
        TextView alert_message = (TextView) promptView.findViewById(R.id.txt_view_alert_message);
        title.setText(titleStr);
        alert_message.setText(messageStr);
        ImageView img_view = (ImageView) promptView.findViewById(R.id.imageView_alert);
        img_view.setImageDrawable(context.getResources().getDrawable(R.drawable.alert));
        dialogBuilder.setView(promptView);
        final Button btn_ok = (Button) promptView.findViewById(R.id.button_ok_Pass_alert);

        final AlertDialog alertD = dialogBuilder.create();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertD.dismiss();

            }
        });

        alertD.show();

    }



}
