/*
 * Shows a fixed array of strings as a list of text rows, one row per element in array order. Each
 * row is inflated from menu_item and recycled through a holder that caches its single TextView.
 */
package com.jallazo.MicroTech1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Filled once in the constructor and never null, so getCount returns exactly the array length.
	 */
	private List<String> list = new ArrayList<String>();

	public MenuAdapter(Context context, String[] arr) {
		super();
		this.context = context;
		int size = arr.length;
		for (int i = 0; i < size; i++) {
			list.add(arr[i]);
		}
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewholder viewholer;
		if (convertView == null) {
			viewholer = new MenuViewholder();
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_item, null);
			viewholer.txt = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(viewholer);
		} else {
			viewholer = (MenuViewholder) convertView.getTag();
		}
		// Set on every call, since a recycled row still shows the text of its previous position.
		viewholer.txt.setText(list.get(position));
		return convertView;
	}

	static class MenuViewholder {
		TextView txt;
	}
}
