/*
 * Binds a list of InfoEntity items to rows showing a title, a publish time and a top marker, and
 * uses colour to tell read items from unread ones. getView reuses inflated rows through a holder,
 * so every visible state it touches is set both ways on each call.
 */
package com.jallazo.MicroTech1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.entity.InfoEntity;

import java.util.List;

public class View1Adapter extends BaseAdapter {
	private Context context;
	private List<InfoEntity> list;
	/**
	 * Scratch reference to the item being bound; each getView call overwrites it, and it carries
	 * no state between calls.
	 */
	private InfoEntity entity;

	public View1Adapter(Context context, List<InfoEntity> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return (list != null) ? list.size() : 0;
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
		NoticViewHolder hoder;
		if (convertView == null) {
			hoder = new NoticViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view1_item, null);
			hoder.img = (ImageView) convertView.findViewById(R.id.img);
			hoder.name = (TextView) convertView.findViewById(R.id.txt1);
			hoder.time = (TextView) convertView.findViewById(R.id.txt2);
			hoder.post = (TextView) convertView.findViewById(R.id.txt3);
			// Hidden only when the row is first inflated; nothing later makes it visible, so
			// recycled rows keep it hidden.
			hoder.post.setVisibility(View.GONE);
			convertView.setTag(hoder);
		} else {
			hoder = (NoticViewHolder) convertView.getTag();
		}
		entity = list.get(position);
		hoder.name.setText(entity.getTitle());
		hoder.time.setText("发布时间：" + entity.getTime());
		if (entity.isTop())
			hoder.img.setVisibility(View.VISIBLE);
		else
			hoder.img.setVisibility(View.GONE);

		// Both colours are set in each branch, otherwise a recycled row could carry the unread
		// green onto a read item.
		if (entity.isRead()) {
			hoder.name.setTextColor(context.getResources().getColor(R.color.black));
			hoder.time.setTextColor(context.getResources().getColor(R.color.gray_6));
		} else {
			hoder.name.setTextColor(context.getResources().getColor(R.color.green));
			hoder.time.setTextColor(context.getResources().getColor(R.color.green));
		}
		return convertView;
	}

	static class NoticViewHolder {
		private LinearLayout view;
		private TextView name;
		private TextView time;
		private TextView post;
		private ImageView img;
	}

}
