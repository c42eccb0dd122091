/*
 * Supplies grid cells for a list of PhotoInfo items. Each cell is inflated from view2_grid_item
 * and holds a RoundedCornerBitmap and a delete TextView. getView reuses recycled cells through an
 * ImgViewholder kept in the view tag, stamps both child views with the row position, and passes
 * the item's URL to LayoutUtil.setBitmap; the delete view is hidden in both branches.
 */
package com.jallazo.MicroTech1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.entity.PhotoInfo;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.view.RoundedCornerBitmap;

import java.util.List;

public class Factory_ImgAdapter extends BaseAdapter {
	private Context context;
	private List<PhotoInfo> list;

	public Factory_ImgAdapter(Context context, List<PhotoInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ImgViewholder hold;
		// Only a fresh cell is inflated and searched for its children; a recycled cell reuses the
		// holder stored in its tag.
		if (convertView == null) {
			hold = new ImgViewholder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view2_grid_item, null);
			hold.img = (RoundedCornerBitmap) convertView
					.findViewById(R.id.photo);
			hold.del = (TextView) convertView.findViewById(R.id.delete_btn);
			convertView.setTag(hold);
		} else {
			hold = (ImgViewholder) convertView.getTag();
		}
		// Tags are rewritten on every bind, so a recycled cell carries its current position rather
		// than the one it was created for.
		hold.img.setTag(position);
		hold.del.setTag(position);
		if (list != null && list.size() > 0) {
			LayoutUtil.setBitmap(hold.img, list.get(position).getUrl());
			hold.del.setVisibility(View.GONE);
		} else {
			hold.img.setImageBitmap(null);
			hold.del.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ImgViewholder {
		private RoundedCornerBitmap img;
		private TextView del;
	}
}
