/*
 * Shows the replies to a feedback item as a two-sided chat. Replies written by the signed-in user,
 * matched by user id against DataHandle's user info, use the second layout, and all others use the
 * first. Declaring two view types makes the list recycle a row only into a position of the same
 * type, so the layout chosen at inflation stays right for that row.
 */
package com.jallazo.MicroTech1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.entity.Problem_ReplyEntity;
import com.jallazo.MicroTech1.logic.DataHandle;

import java.util.List;

public class View2ReplyAdapter extends BaseAdapter {
	/**
	 * View type ids must lie between 0 and getViewTypeCount() minus 1, hence 0 and 1 for a count
	 * of 2.
	 */
	private static final int REPLY_LEFT = 0;
	private static final int REPLY_RIGHT = 1;

	private Context context;
	private List<Problem_ReplyEntity> list;
	/**
	 * Replaced on each getView call.
	 */
	private Problem_ReplyEntity info;

	public View2ReplyAdapter(Context context, List<Problem_ReplyEntity> list) {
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
	public int getItemViewType(int position) {
		Problem_ReplyEntity entity = list.get(position);
		// A null entry falls through to the left layout, like someone else's reply.
		if (entity != null) {
			if (entity.getUserId().equals(DataHandle.getIns().getUserInfo().getId())) {
				return REPLY_RIGHT;
			} 
		}
		return REPLY_LEFT;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View2ReplyViewholer viewholer;
		if (convertView == null) {
			viewholer = new View2ReplyViewholer();
			if (getItemViewType(position) == REPLY_LEFT)
				convertView = LayoutInflater.from(context).inflate(R.layout.view2_reply_item, null);
			else
				convertView = LayoutInflater.from(context).inflate(R.layout.view2_reply_item2, null);
			viewholer.name = (TextView) convertView.findViewById(R.id.name);
			viewholer.content = (TextView) convertView.findViewById(R.id.content);
			viewholer.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(viewholer);
		} else {
			viewholer = (View2ReplyViewholer) convertView.getTag();
		}
		info = list.get(position);
		// Platform "1" labels the replier as manufacturer (厂家), and any other value as dealer
		// (经销商).
		if (info.getPlatform().equals("1")) {
			viewholer.name.setText("厂家：" + info.getName());
		} else
			viewholer.name.setText("经销商：" + info.getName());
		viewholer.content.setText(info.getContent());
		viewholer.time.setText("时间：" + info.getReplyTime());

		return convertView;
	}

	static class View2ReplyViewholer {
		TextView name;
		TextView content;
		TextView time;
	}
}
