/*
 * Shows grievances as list rows and lets the list be narrowed by complaint number. mOriginalValues
 * holds the full list and mDisplayedValues the list being shown. getCount, getItem and getView
 * read only the shown list, and the filter swaps it for a filtered copy or back to the full list,
 * then asks the view to redraw. Each row shows state, date, number and a coloured status. Its
 * upload link opens UploadDocumentActivity with the complaint details plus the user name and uid,
 * which are read once from shared preferences.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.UploadDocumentActivity;
import nic.talent.mtcdev02.consumer.R;

public class CustomListAdapterMyGrievance extends BaseAdapter implements Filterable {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The list currently shown. Positions passed to getView, getItem and the click handlers index
     * into it, so after filtering they no longer match positions in the full list.
     */
    private List<SetDataMyGrievance> mDisplayedValues;

    /**
     * Rebuilt from scratch on each filtering pass.
     */
    private ArrayList<SetDataMyGrievance> FilteredArrList;
    /**
     * Starts as the same list as mDisplayedValues and is the source that every filter pass
     * searches.
     */
    private List<SetDataMyGrievance> mOriginalValues;

    private String _uid;
    private String _userName;

    public CustomListAdapterMyGrievance(Activity activity, List<SetDataMyGrievance> feedItems) {
        this.activity = activity;
        this.mOriginalValues = feedItems;
        this.mDisplayedValues = feedItems;
        inflater = LayoutInflater.from(activity);

        // Both values fall back to "Not defined" when their keys are absent; they are read once
        // here and go into every upload intent.
        SharedPreferences pref = activity.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        _userName = pref.getString("pref_user_name","Not defined");
        _uid = pref.getString("pref_uid","Not defined");
    }

    @Override
    public int getCount() {
        return mDisplayedValues.size();
    }
    @Override
    public Object getItem(int location) {
        return mDisplayedValues.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the shown list, so it changes when a filter is applied.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View rowView;

        // A new row is inflated only when there is none to recycle; its views are looked up once
        // and kept in a ViewHolder set as the row's tag, which the else branch reads back.
        if (convertView == null) {
            holder = new ViewHolder();
            // to get the assigned layout for Array List
            rowView = inflater.inflate(R.layout.list_row_items_my_grievances, null);
            holder.llContainer = (LinearLayout) rowView.findViewById(R.id.llContainer);
            holder.tv_stateName = (TextView) rowView.findViewById(R.id.tv_state_name);
            holder.tv_grievanceDate = (TextView) rowView.findViewById(R.id.tv_grievance_date);
            holder.tv_complaint_number = (TextView) rowView.findViewById(R.id.tv_complaint_number);
            holder.tv_complaint_status = (TextView) rowView.findViewById(R.id.tv_complaint_status);
            holder.textView_viewDeatils = (TextView) rowView.findViewById(R.id.textView_viewDeatils);
            holder.textView_uploadDocuments = (TextView) rowView.findViewById(R.id.textView_uploadDocuments);

            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        holder.tv_stateName.setText(mDisplayedValues.get(position).getState_name());
        holder.tv_complaint_number.setText(mDisplayedValues.get(position).getComplaint_number());
        holder.tv_complaint_status.setText(mDisplayedValues.get(position).getComplaint_status());

        // Keeps the first ten characters of the registration date, so a value with a time after
        // the date shows only the date; a value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String strDate = mDisplayedValues.get(position).getReg_date().substring(0,10);
        holder.tv_grievanceDate.setText(strDate);

        // Empty text or the literal text "null" shows as Not Processed; known statuses match
        // ignoring case and get their own label and colour, any other value stays as received,
        // with no colour (a recycled row drops its earlier one).
        if (holder.tv_complaint_status.getText().equals("") || holder.tv_complaint_status.getText().toString().equalsIgnoreCase("null")) {
            holder.tv_complaint_status.setText("Not Processed");
            holder.tv_complaint_status.setBackgroundResource(R.color.colornotprocessed);
        } else if (mDisplayedValues.get(position).getComplaint_status().equalsIgnoreCase("in process")) {
            holder.tv_complaint_status.setText("In Process");
            holder.tv_complaint_status.setBackgroundResource(R.color.colorinprocess);
        } else if (mDisplayedValues.get(position).getComplaint_status().equalsIgnoreCase("dispose off")) {
            holder.tv_complaint_status.setText("Disposed");
            holder.tv_complaint_status.setBackgroundResource(R.color.colordisposed);
        } else if (mDisplayedValues.get(position).getComplaint_status().equalsIgnoreCase("closed")) {
            holder.tv_complaint_status.setText("Closed");
            holder.tv_complaint_status.setBackgroundResource(R.color.colorclosed);
        } else if (mDisplayedValues.get(position).getComplaint_status().equalsIgnoreCase("Call Disconnected")) {
            holder.tv_complaint_status.setText("Call Disconnected");
            holder.tv_complaint_status.setBackgroundResource(R.color.colordisconnected);
        } else {
            holder.tv_complaint_status.setBackgroundResource(0);
        }

        // A fresh listener is set on each bind, replacing the one a recycled row had, and it reads
        // the item at its captured position when clicked.
        holder.textView_uploadDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentEditRemark = new Intent(activity, UploadDocumentActivity.class);

                String complaintnumber = mDisplayedValues.get(position).getComplaint_number();
                String complaintdate = mDisplayedValues.get(position).getReg_date();
                String status = mDisplayedValues.get(position).getComplaint_status();
                String name = mDisplayedValues.get(position).getState_name();

                intentEditRemark.putExtra("key_complaint_number",complaintnumber);
                // The user name from shared preferences is sent under the complaint name key.
                intentEditRemark.putExtra("key_complaint_name",_userName);
                intentEditRemark.putExtra("key_complaint_date",complaintdate);
                intentEditRemark.putExtra("key_complaint_status",status);
                intentEditRemark.putExtra("key_complaint_state",name);

                intentEditRemark.putExtra("key_uid",_uid);

                // Closed or disposed grievances only get a toast; any other status, including an
                // empty one, opens the upload screen with the extras set above.
                if (status.equalsIgnoreCase("closed") || status.equalsIgnoreCase("dispose off")) {
                    CustomToastClass.mCustomToastMessage(activity, "Grievance closed, can't Upload file");
                } else {
                    activity.startActivity(intentEditRemark);

                }

            }
        });

        return rowView;
    }

    /**
     * Caches a row's child views so that binding a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {

        LinearLayout llContainer;
        TextView tv_stateName;
        TextView tv_grievanceDate;
        TextView tv_complaint_number;
        TextView tv_complaint_status;
        TextView textView_viewDeatils;
        TextView textView_uploadDocuments;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call; under the Filter contract, performFiltering runs
        // on a worker thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the result, either the full list or a filtered
                // copy, and the redraw makes getCount and getView use it.
                mDisplayedValues = (ArrayList<SetDataMyGrievance>) results.values;
                notifyDataSetChanged();

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                FilteredArrList = new ArrayList<>();

                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>(mDisplayedValues); // saves the original data in mOriginalValues
                }
                /********
                 *
                 *  If constraint(CharSequence that is received) is null returns the mOriginalValues(Original) values
                 *  else does the Filtering and returns FilteredArrList(Filtered)
                 *
                 ********/
                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    // An empty or null constraint returns the full list itself, which restores
                    // every row.
                    results.values = mOriginalValues;
                } else {
                    constraint = constraint.toString();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        // A case-sensitive substring test on the complaint number, so the text 12
                        // keeps complaint numbers 1203 and 4512 alike.
                        if (mOriginalValues.get(i).getComplaint_number().contains(constraint.toString())) {
                            // Each match is added as a new SetDataMyGrievance built from six
                            // fields, in the same order as the full list.
                            FilteredArrList.add(new SetDataMyGrievance(mOriginalValues.get(i).getComplaint_number(), mOriginalValues.get(i).getState_name(), mOriginalValues.get(i).getReg_date(), mOriginalValues.get(i).getComplaint_status(), mOriginalValues.get(i).getSector_code(), mOriginalValues.get(i).getCategory_code()));
                        }
                    }

                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }
    /**
     * Returns the shown list, so a caller can map a position in the filtered view to its item.
     */
    public List getListAfterTextChanged(){
        return mDisplayedValues;
    }

}
