/*
 * Adapts a list of strings for a spinner. The closed spinner is drawn as a plain black label with
 * a down-arrow, and each drop-down row comes from the spinner_items layout. The list passed in is
 * kept and read directly by the count, item and view methods.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nic.talent.mtcdev02.consumer.R;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    private Context context;
    private ArrayList<String> arrLst;

    /**
     * The same list goes to the superclass and into arrLst, so both work from one list.
     */
    public CustomSpinnerAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
        super(context, textViewResourceId, objects);

        arrLst = objects;
        this.context = context;
    }

    @Override
    public int getCount() {

        return arrLst.size();
    }

    @Override
    public String getItem(int position) {

        return arrLst.get(position);
    }

    /**
     * The position doubles as the id, so an item's id changes if the list order changes.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Reuses a recycled row when one is given and inflates a new one only when none exists. A
        // null entry leaves the recycled row showing its previous text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_items, parent, false);
        }
        String type = arrLst.get(position);
        if (type != null) {
            TextView typeLabel = convertView.findViewById(R.id.rowText);
            typeLabel.setText(type);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a fresh TextView on each call and ignores convertView. It uses 40 px horizontal
        // and 16 px vertical padding, 15sp text and the arrow drawable on the right.
        TextView label = new TextView(context);
        label.setPadding(40, 16, 40, 16);
        label.setTextSize(15);
        label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrowdown, 0);
        label.setText(arrLst.get(position));
        label.setTextColor(Color.parseColor("#000000"));
        return label;
    }
}
