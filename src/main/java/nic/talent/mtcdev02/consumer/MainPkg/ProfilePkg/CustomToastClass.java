/*
 * Shows a short toast built from the custom_toast layout with the given text. The toast is centred
 * vertically and offset 500 px downward.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import nic.talent.mtcdev02.consumer.R;

public class CustomToastClass {



    public static void mCustomToastMessage(Context context, String Message_description) {

        // The cast means callers must pass an Activity. Any other Context throws a
        // ClassCastException here.
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        // The root is looked up in the activity's current views and may be null if the activity
        // has no view with that id.
        View layout = inflater.inflate(R.layout.custom_toast,
                (ViewGroup) activity.findViewById(R.id.toast_layout));

        TextView toast = layout.findViewById(R.id.custom_toast_message);
        toast.setText(Message_description);

        Toast toastDis = new Toast(context);
        toastDis.setGravity(Gravity.CENTER_VERTICAL, 0, 500);
        toastDis.setDuration(Toast.LENGTH_SHORT);
        toastDis.setView(layout);
        toastDis.show();
    }

}
