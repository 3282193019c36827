/*
 * Turns a list of SetDataEditRemark entries into list rows: getCount and getItem read the list
 * directly, and getView inflates list_row_items_edit_remark (or reuses a recycled row) and copies
 * four fields of the entry at that position into it.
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

public class CustomListAdapterEditRemark extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so changes to the caller's list show up after the list view refreshes.
     */
    private List<SetDataEditRemark> mItems;

    public CustomListAdapterEditRemark(Activity activity, List<SetDataEditRemark> feedItems) {
        this.activity = activity;
        this.mItems = feedItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int location) {
        return mItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Fetched from the activity on the first getView call and reused afterwards.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_items_edit_remark, null);

        // These lookups run on every call, recycled row or not, because the row carries no holder.
        TextView tv_updated_details = (TextView) convertView.findViewById(R.id.tv_updated_details);
        TextView tv_updation_date = (TextView) convertView.findViewById(R.id.tv_updation_date);
        TextView tv_nch_agent_remark = (TextView) convertView.findViewById(R.id.tv_nch_agent_remark);
        TextView tv_remark_date = (TextView) convertView.findViewById(R.id.tv_remark_date);

        SetDataEditRemark m = mItems.get(position);

        tv_updated_details.setText(m.getUpdateddetails());
        tv_updation_date.setText(m.getEdate());
        tv_nch_agent_remark.setText(m.getAgentremark());
        // Filled from getEdate, the same value shown as the updation date above.
        tv_remark_date.setText(m.getEdate());

        return convertView;
    }

}
