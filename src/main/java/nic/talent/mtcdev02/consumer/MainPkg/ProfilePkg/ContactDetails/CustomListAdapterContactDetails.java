/*
 * Feeds a ListView from one mixed list in which each SetDataContactDetails becomes a contact row
 * and every other element is treated as a String section heading. getItemViewType sorts each
 * position by its element's class. getViewTypeCount tells the ListView there are two row layouts,
 * so it only hands back a recycled view of the matching kind. getView inflates that layout when
 * nothing is recycled and then binds the element's text into it.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.ContactDetails;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nic.talent.mtcdev02.consumer.R;

public class CustomListAdapterContactDetails extends BaseAdapter {
    private static final int TYPE_PERSON = 0;
    private static final int TYPE_DIVIDER = 1;


    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. Elements must be SetDataContactDetails or String, because any
     * other class falls into the heading branch and fails the String cast.
     */
    private List<Object> mList ;





    public CustomListAdapterContactDetails(Activity activity, List<Object> mList) {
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
        // The position doubles as the id, so an id names the same entry only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return (getItem(position) instanceof SetDataContactDetails) ? TYPE_PERSON : TYPE_DIVIDER;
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
                    convertView = inflater.inflate(R.layout.list_row_items_contact_details, parent, false);
                    break;
                case TYPE_DIVIDER:
                    convertView = inflater.inflate(R.layout.row_header, parent, false);
                    break;
            }
        }

        // now that we have a view, bind the properties to it
        switch (itemType) {
            case TYPE_PERSON:
                SetDataContactDetails t = (SetDataContactDetails) getItem(position);
                TextView tv_eng = (TextView) convertView.findViewById(R.id.tv_member_name_english);
                TextView tv_add = (TextView) convertView.findViewById(R.id.tv_districtaddress);
                TextView tv_phone_english = (TextView) convertView.findViewById(R.id.tv_phone_english);

                tv_eng.setText(t.getMemberNameEnglish());
                // Rows are recycled, so visibility is set in both branches: an empty address hides
                // the line, and a row that hid it earlier is shown again when reused for an entry
                // that has one. The address must not be null, since equals is called on it.
                if(t.getDistrictaddress().equals("")) {
                    tv_add.setVisibility(View.GONE);
                }else {
                    tv_add.setVisibility(View.VISIBLE);
                    tv_add.setText(t.getDistrictaddress());
                }
                tv_phone_english.setText(t.getPhoneEnglish());

                break;
            case TYPE_DIVIDER:
                
                TextView tvcomname = (TextView) convertView.findViewById(R.id.headerTitle);
                tvcomname.setText((String) getItem(position));
                break;
        }
        return convertView;
    }






}
