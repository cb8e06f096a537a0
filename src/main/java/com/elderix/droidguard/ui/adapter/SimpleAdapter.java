package com.elderix.droidguard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows each item of the list it was given as one row of the layout, filled by the binder. The
 * list is read on every call, so a caller that changes it calls notifyDataSetChanged.
 */
public class SimpleAdapter<T> extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<T> items;
	private final Binder<T> binder;
	private final int layout;

	public SimpleAdapter(Context context, List<T> items, Binder<T> binder, int layout) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.binder = binder;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(layout, parent, false);
		binder.bind(row, getItem(position), position);
		return row;
	}

}
