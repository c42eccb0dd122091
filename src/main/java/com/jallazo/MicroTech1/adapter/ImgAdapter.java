/*
 * Feeds a photo grid from a list of PhotoInfo in one of two modes. In detail mode each cell shows
 * a photo loaded from its URL and no delete button. In edit mode each photo cell shows a delete
 * button, and one blank trailing cell follows until the list reaches the user's photo quota. The
 * quota is read from the shared user info in DataHandle and chosen by currIndex. Each bound view
 * stores its position as a tag on both the image and the delete button.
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
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.StringUtil;
import com.jallazo.MicroTech1.view.RoundedCornerBitmap;

import java.util.List;

public class ImgAdapter extends BaseAdapter {
	private Context context;
	private List<PhotoInfo> list;
	/**
	 * When true, getCount and getView show only existing photos, with no extra cell and no delete
	 * buttons.
	 */
	private boolean isDetail = false;
	/**
	 * Selects the quota: 1 for problem photos, 2 for order photos, any other value for apply
	 * photos.
	 */
	private int currIndex ; 

	public ImgAdapter(Context context, List<PhotoInfo> list, boolean isDetail, int currIndex) {
		super();
		this.context = context;
		this.list = list;
		this.isDetail = isDetail;
		this.currIndex = currIndex;
	}

	@Override
	public int getCount() {
		// The quota strings are parsed with Integer.valueOf. Example: quota 3 with two photos
		// gives a count of 3, and the third cell is blank; three photos also give 3, with no blank
		// cell.
		int size = (currIndex == 1) ? Integer.valueOf(DataHandle.getIns().getUserInfo().getProblemPhotoQuota())
				: ((currIndex == 2) ? Integer.valueOf(DataHandle.getIns().getUserInfo().getOrderPhotoQuota())
						: Integer.valueOf(DataHandle.getIns().getUserInfo().getApplyPhotoQuota()));
		if (isDetail) {
			return list == null ? 0 : list.size();
		} else
			// one extra cell unless the photo quota is full
			return list == null ? 1 : (list.size() == size) ? list.size() : list.size() + 1;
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

		ImgViewholder viewholer;
		if (convertView == null) {
			viewholer = new ImgViewholder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view2_grid_item, null);
			viewholer.img = (RoundedCornerBitmap) convertView.findViewById(R.id.photo);
			viewholer.del = (TextView) convertView.findViewById(R.id.delete_btn);
			convertView.setTag(viewholer);
		} else {
			viewholer = (ImgViewholder) convertView.getTag();
		}
		viewholer.img.setTag(position);
		viewholer.del.setTag(position);
		if (list != null && list.size() > 0) {
			LogUtil.i("=pos=" + position+"-"+list.size()+"=isDetail="+isDetail);
			if (isDetail) {
				LayoutUtil.setBitmap(viewholer.img, list.get(position).getUrl());
			} else {
				if (list.size() > position) {
					LogUtil.i("==url==" + list.get(position).getUrl());
					if (StringUtil.isStringEmpty(list.get(position).getUrl())) {
						viewholer.img.setImageBitmap(list.get(position).getBitmap());
					} else {
						LayoutUtil.setBitmap(viewholer.img, list.get(position).getUrl());
					}
				} else {
					viewholer.img.setImageBitmap(null);
				}
			}
			if(isDetail || position == list.size()) 
				viewholer.del.setVisibility(View.GONE);
			else 
				viewholer.del.setVisibility(View.VISIBLE);
		} else {
			viewholer.img.setImageBitmap(null);
			viewholer.del.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ImgViewholder {
		private RoundedCornerBitmap img;
		private TextView del;
	}

}
