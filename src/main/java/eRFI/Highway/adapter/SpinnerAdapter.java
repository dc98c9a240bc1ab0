/*
 * Feeds a Spinner from NavDrawerItem rows, inflating the layout passed in and filling only its
 * title view; an item's own id field is not read here.
 */
package eRFI.Highway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadeZo.Highway.R;

import eRFI.Highway.beans.NavDrawerItem;

import java.util.ArrayList;

/**
 * Shows each item's title; an item's id is its position.
 */
public class SpinnerAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<NavDrawerItem> items;
	/**
	 * The layout must hold a TextView with id title, or getView throws NullPointerException.
	 */
	private final int layout;

	public SpinnerAdapter(Context context, ArrayList<NavDrawerItem> items, int layout) {
		this.context = context;
		this.items = items;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public NavDrawerItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled view when offered. Inflating with attach false leaves adding the row
		// to parent to the caller.
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
		((TextView) view.findViewById(R.id.title)).setText(items.get(position).getTitle());
		return view;
	}
}
