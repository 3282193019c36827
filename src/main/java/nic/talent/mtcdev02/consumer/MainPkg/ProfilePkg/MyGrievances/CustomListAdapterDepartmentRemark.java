/*
 * Binds a list of department remark entries to rows showing the remark, its date and the
 * department status. Each call reuses the recycled row view when one is given, otherwise it
 * inflates list_row_items_department_remark, then fills the three text views. The status is
 * normalised and coloured according to its value.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nic.talent.mtcdev02.consumer.R;

public class CustomListAdapterDepartmentRemark extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Stored by reference; the adapter reads whatever the caller's list holds at each call.
     */
    private List<SetDataDepartmentRemark> mItems;

    public CustomListAdapterDepartmentRemark(Activity activity, List<SetDataDepartmentRemark> mItems) {
        this.activity = activity;
        this.mItems = mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Looks up the layout inflater on the first getView only and keeps it for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only inflates when the list view has no row to recycle; a recycled row is rebound with
        // this position's data.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_items_department_remark, null);

        TextView departmentRemark = convertView.findViewById(R.id.tvtrac_department_remark_cd);
        TextView departmentRemarkDate =convertView.findViewById(R.id.tvtrac_department_remark_date_cd);
        TextView departmentStatus = convertView.findViewById(R.id.tvtrac_department_status_cd);

        SetDataDepartmentRemark item = mItems.get(position);
        departmentRemark.setText(item.getDepartment_remark());
        departmentRemarkDate.setText(item.getDepartment_remark_date());
        departmentStatus.setText(item.getDepartment_status());

        String currentStatus = item.getDepartment_status();
        // A status that is the text null or empty is displayed as Not Processed; for example, an
        // empty department status shows Not Processed with the not-processed colour.
        if (currentStatus.equalsIgnoreCase("null") || currentStatus.equalsIgnoreCase("")) {
            currentStatus = "Not Processed";
        }

        departmentStatus.setText(currentStatus);
        // Matching ignores case and handles five statuses; for example, CLOSED takes the closed
        // colour, while an unlisted value is shown as is with no background set here.
        if (currentStatus.equalsIgnoreCase("Not Processed")) {
            departmentStatus.setBackgroundResource(R.color.colornotprocessed);
        } else if (currentStatus.equalsIgnoreCase("In Process")) {
            departmentStatus.setBackgroundResource(R.color.colorinprocess);
        } else if (currentStatus.equalsIgnoreCase("Dispose off")) {
            departmentStatus.setBackgroundResource(R.color.colordisposed);
        } else if (currentStatus.equalsIgnoreCase("Closed")) {
            departmentStatus.setBackgroundResource(R.color.colorclosed);
        }else if (currentStatus.equalsIgnoreCase("Call Disconnected")) {
            departmentStatus.setBackgroundResource(R.color.colordisconnected);
        }


        return convertView;
    }
}
