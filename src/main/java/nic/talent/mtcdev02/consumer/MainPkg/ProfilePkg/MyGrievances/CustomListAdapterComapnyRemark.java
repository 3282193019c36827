/*
 * Binds a list of company remark entries to rows showing the remark, its date and the company
 * status. Row views come from list_row_items_company_remark, inflated only when the list supplies
 * no recycled view, and are rebound on every call. The status text is normalised before a
 * background colour is picked from its value.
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

public class CustomListAdapterComapnyRemark extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so getCount and getView see the caller's list as it currently stands.
     */
    private List<SetDataCompanyRemark> mItems;

    public CustomListAdapterComapnyRemark(Activity activity, List<SetDataCompanyRemark> mItems) {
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
        // Uses the row position as its id, so an id belongs to a slot, not to a particular remark.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflater is looked up lazily on the first row and reused afterwards.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a fresh row only when there is nothing to recycle; otherwise the given view is
        // rebound.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_items_company_remark, null);

        TextView companyRemark = convertView.findViewById(R.id.tvtrac_company_remark_cd);
        TextView companyRemarkDate = convertView.findViewById(R.id.tvtrac_company_remark_date_cd);
        TextView companyStatus = convertView.findViewById(R.id.tvtrac_company_status_cd);

        SetDataCompanyRemark item = mItems.get(position);


        companyRemark.setText(item.getCompany_remark());
        companyRemarkDate.setText(item.getCompany_remark_date());
        companyStatus.setText(item.getCompany_status());

        String currentStatus = item.getCompany_status();
        // Treats the string null from the data and an empty status alike, turning both into Not
        // Processed; for example, an empty status shows as Not Processed with the not-processed
        // colour.
        if (currentStatus.equalsIgnoreCase("null") || currentStatus.equalsIgnoreCase("")) {
            currentStatus = "Not Processed";
        }

        companyStatus.setText(currentStatus);
        // Comparisons ignore case and cover five known statuses; a value outside them, such as
        // Pending, is shown unchanged with no background set here.
        if (currentStatus.equalsIgnoreCase("Not Processed")) {
            companyStatus.setBackgroundResource(R.color.colornotprocessed);
        } else if (currentStatus.equalsIgnoreCase("In Process")) {
            companyStatus.setBackgroundResource(R.color.colorinprocess);
        } else if (currentStatus.equalsIgnoreCase("Dispose off")) {
            companyStatus.setBackgroundResource(R.color.colordisposed);
        } else if (currentStatus.equalsIgnoreCase("Closed")) {
            companyStatus.setBackgroundResource(R.color.colorclosed);
        }else if (currentStatus.equalsIgnoreCase("Call Disconnected")) {
            companyStatus.setBackgroundResource(R.color.colordisconnected);
        }


        return convertView;
    }
}
