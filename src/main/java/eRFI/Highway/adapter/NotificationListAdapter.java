/*
 * An ArrayAdapter that shows NavDrawerItem entries as notification rows, each with user name,
 * status, date and time. getView and getDropDownView both build rows through getCustomView, so a
 * spinner's closed and dropdown views look the same.
 */
package eRFI.Highway.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadeZo.Highway.R;

import eRFI.Highway.beans.NavDrawerItem;

import java.util.ArrayList;

public class NotificationListAdapter extends ArrayAdapter<String>{
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private Typeface typeface;

    public NotificationListAdapter(Context context ,ArrayList<NavDrawerItem> navDrawerItems,int textViewResourceId){
        // The superclass gets only a resource id and no items, so getCount below is what tells the
        // view how many rows exist.
        super(context, textViewResourceId);
        this.context=context;
        this.navDrawerItems = navDrawerItems;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        Log.d("onCreate","4");
        return getCustomView(pos, cnvtView, prnt);
    }

    /**
     * Counts the list passed to the constructor, not the superclass's own empty list.
     */
    public int getCount() {
        return navDrawerItems.size();
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh view on every call and ignores convertView, so scrolled-off rows are
        // not reused.
        View view = mInflater.inflate(R.layout.notification_list_item, parent, false);
        Log.d("onCreate","5");
        TextView customerName = view.findViewById(R.id.customer_name);
        TextView customerStatus = view.findViewById(R.id.customer_status);
        TextView customerDate = view.findViewById(R.id.customer_date);
        TextView customerTime = view.findViewById(R.id.customer_time);
        customerName.setText(navDrawerItems.get(position).getUserName());
        customerStatus.setText(navDrawerItems.get(position).getStatus());
        customerDate.setText(navDrawerItems.get(position).getDate());
        customerTime.setText(navDrawerItems.get(position).getTime());
        Log.d("onCreate","6");
        return view;
    }
}
