/*
 * Feeds the Important Links ListView from one mixed list. Each SetDataImportantLinks becomes a
 * department row with its website, and any other element is shown as a String section heading in
 * row_header. The two view types keep recycled rows matched to their layout. getView inflates only
 * when no view is recycled, then binds the text and, for link rows, a click handler that opens the
 * shown address through the hosting activity.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ImportantLinks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nic.talent.mtcdev02.consumer.R;

public class CustomListAdapterImpLinks extends BaseAdapter {
    private static final int TYPE_PERSON = 0;
    private static final int TYPE_DIVIDER = 1;


    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference and read live. Only SetDataImportantLinks and String elements work, since
     * every other class takes the heading branch and fails the String cast.
     */
    private List<Object> mList ;


    public CustomListAdapterImpLinks(Activity activity, List<Object> mList) {
        this.activity = activity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return (getItem(position) instanceof SetDataImportantLinks) ? TYPE_PERSON : TYPE_DIVIDER;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // determine the type of row to create based on item type
        int itemType = getItemViewType(position);

        // inflate a new row only when no view is handed over for reuse
        if (convertView == null) {
            switch (itemType) {
                case TYPE_PERSON:
                    convertView = inflater.inflate(R.layout.list_row_items_important_links, parent, false);
                    break;
                case TYPE_DIVIDER:
                    convertView = inflater.inflate(R.layout.row_header, parent, false);
                    break;
            }
        }

        // now that we have a view, bind the properties to it
        switch (itemType) {
            case TYPE_PERSON:
                SetDataImportantLinks t = (SetDataImportantLinks) getItem(position);
                final TextView tv_dept = (TextView) convertView.findViewById(R.id.tv_depart_english);
                final TextView tv_website = (TextView) convertView.findViewById(R.id.tv_website);

                tv_dept.setText(t.getDeptEng());
                tv_website.setText(t.getWebsite());

                // A new listener is attached on every bind, so a recycled row never keeps the
                // previous entry's handler. It reads the TextView's text at click time, so it
                // opens whatever address the row shows at that moment.
                tv_website.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ACTION_VIEW with the parsed address lets the system pick an app to open
                        // it. The activity field is kept for this call, since a BaseAdapter has no
                        // startActivity of its own.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tv_website.getText().toString()));
                        activity.startActivity(browserIntent);
                    }
                });

                break;
            case TYPE_DIVIDER:
                TextView tvcomname = (TextView) convertView.findViewById(R.id.headerTitle);
                tvcomname.setText((String) getItem(position));
                break;
        }
        return convertView;
    }

}
