/*
 * Adapts a list of FAQ entries to a ListView, one built-in single-line row per entry showing only
 * the question text. Rows are reused through convertView, so getView always rewrites the text,
 * whether the row is new or recycled.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ConsumerKnowledgeBaseFAQ;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row per FAQ entry showing its question. The answer is not shown here; FAQListActivity
 * opens it in a dialog when a row is tapped.
 */
public class ExpandableListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, and read on every call, so changes to the caller's list show
     * after notifyDataSetChanged.
     */
    private List<SetDataFAQdetails> mList;

    public ExpandableListAdapter(Activity activity, List<SetDataFAQdetails> mList) {
        inflater = activity.getLayoutInflater();
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int location) {
        return mList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // android.R.layout.simple_list_item_1 holds a single TextView with the id text1, which
            // the next lines fill.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView tv_question = (TextView) convertView.findViewById(android.R.id.text1);
        tv_question.setText(mList.get(position).getQues());
        return convertView;
    }
}
