/*
 * Binds a list of agent remark entries to rows showing the remark, its date and the agent status.
 * Each row view is inflated from list_row_items_agent_remark only when no recycled view is
 * supplied, then rebound. The status text is normalised and given a background colour chosen by
 * its value.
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

public class CustomListAdapterAgentRemark extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the adapter reads the caller's list as it stands at each
     * call.
     */
    private List<SetDataAgentRemark> mItems;

    public CustomListAdapterAgentRemark(Activity activity, List<SetDataAgentRemark> mItems) {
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
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on the first getView and kept for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is and only its text and status colour are rebound below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_items_agent_remark, null);

        TextView agentRemark = convertView.findViewById(R.id.tvtrac_agent_remark_cd);
        TextView agentRemarkDate = convertView.findViewById(R.id.tvtrac_agent_remark_date_cd);
        TextView agentStatus = convertView.findViewById(R.id.tvtrac_agent_status_cd);

        SetDataAgentRemark item = mItems.get(position);
        agentRemark.setText(item.getAgent_remark());
        agentRemarkDate.setText(item.getAgent_remark_date());
        agentStatus.setText(item.getAgent_status());

        String currentStatus = item.getAgent_status();
        // The literal text null and an empty status both display as Not Processed; for example, a
        // status of null shows Not Processed on the not-processed colour.
        if (currentStatus.equalsIgnoreCase("null") || currentStatus.equalsIgnoreCase("")) {
            currentStatus = "Not Processed";
        }

        agentStatus.setText(currentStatus);
        // Matching ignores case and covers five statuses; any other value keeps its text but gets
        // no background set here.
        if (currentStatus.equalsIgnoreCase("Not Processed")) {
            agentStatus.setBackgroundResource(R.color.colornotprocessed);
        } else if (currentStatus.equalsIgnoreCase("In Process")) {
            agentStatus.setBackgroundResource(R.color.colorinprocess);
        } else if (currentStatus.equalsIgnoreCase("Dispose off")) {
            agentStatus.setBackgroundResource(R.color.colordisposed);
        } else if (currentStatus.equalsIgnoreCase("Closed")) {
            agentStatus.setBackgroundResource(R.color.colorclosed);
        }else if (currentStatus.equalsIgnoreCase("Call Disconnected")) {
            agentStatus.setBackgroundResource(R.color.colordisconnected);
        }


        return convertView;
    }
}
