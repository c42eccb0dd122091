/*
 * Binds FeedbackEntity records to rows showing a number, problem type, time, content, the
 * submitter and a status icon. The current user's platform, read from DataHandle, changes the
 * submitter line. On platform "2" a staff name appears only when the relation-feedback preference
 * is on, and the compensation icon never appears. On other platforms the row shows the poster or
 * unit and the compensation icon. The status icon comes from the factory and director handling
 * flags, the score and the reply count, and every branch sets visibility explicitly because rows
 * are recycled.
 */
package com.jallazo.MicroTech1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.entity.FeedbackEntity;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.util.DataUtil;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.List;

public class View2Adapter extends BaseAdapter {
	private Context context;
	private List<FeedbackEntity> list;
	/**
	 * Scratch reference to the entity being bound, replaced on each getView call.
	 */
	private FeedbackEntity info;

	public View2Adapter(Context context, List<FeedbackEntity> list) {
		super();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View2Holder viewholer;
		if (convertView == null) {
			viewholer = new View2Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view2_item, null);
			viewholer.id = (TextView) convertView.findViewById(R.id.txtId);
			viewholer.type = (TextView) convertView.findViewById(R.id.txt1);
			viewholer.name = (TextView) convertView.findViewById(R.id.txt3);
			viewholer.content = (TextView) convertView.findViewById(R.id.txt4);
			viewholer.date = (TextView) convertView.findViewById(R.id.txt2);
			viewholer.state = (ImageView) convertView.findViewById(R.id.img);
			viewholer.imgPayback = (ImageView) convertView.findViewById(R.id.imgPayback);
			convertView.setTag(viewholer);
		} else {
			viewholer = (View2Holder) convertView.getTag();
		}
		info = list.get(position);
		viewholer.id.setText("(编号：" + info.getId() + ")");
		// The type column shows a name looked up from the problem type id rather than the id
		// itself.
		viewholer.type.setText(DataUtil.getProblemTypeNameById(info.getProblemTypeId()));
		viewholer.date.setText("反馈时间：" + info.getDateTime());
		viewholer.content.setText("反馈内容：" + info.getProblemDesc());
		if (DataHandle.getIns().getUserInfo().getPlatform().equals("2")) {
			viewholer.imgPayback.setVisibility(View.GONE);
			if (!MySharedPreferences.getRelationFeedback()) {// 关闭
				viewholer.name.setVisibility(View.GONE);
			} else {
				viewholer.name.setVisibility(View.VISIBLE);
				viewholer.name.setText(
						"反馈人：" + DataUtil.getStaffNameFromRelation_feedbackByUserId(info.getUserId()));
			}
		} else {
			// Falls back to the unit's short name when the poster is empty, so the line never
			// shows a blank name.
			if (StringUtil.isStringEmpty(info.getPostMan()))
				viewholer.name.setText("反馈单位：" + info.getShortName());
			else
				viewholer.name.setText("反馈人：" + info.getPostMan());

			if (info.isCompensate())
				viewholer.imgPayback.setVisibility(View.VISIBLE);
			else
				viewholer.imgPayback.setVisibility(View.GONE);
		}

		if (info.getFactoryDeal().equals("1")) { // handled: icon by satisfaction score
			viewholer.state.setVisibility(View.VISIBLE);
			// Scores 1 to 5 map to icons x_1 to x_5; any other score, such as an empty one, shows
			// feedback_over.
			if (info.getScore().equals("1")) {
				viewholer.state.setImageResource(R.drawable.x_1);
			} else if (info.getScore().equals("2")) {
				viewholer.state.setImageResource(R.drawable.x_2);
			} else if (info.getScore().equals("3")) {
				viewholer.state.setImageResource(R.drawable.x_3);
			} else if (info.getScore().equals("4")) {
				viewholer.state.setImageResource(R.drawable.x_4);
			} else if (info.getScore().equals("5")) {
				viewholer.state.setImageResource(R.drawable.x_5);
			} else
				viewholer.state.setImageResource(R.drawable.feedback_over);
		} else if (!StringUtil.isStringEmpty(info.getDirectorDeal()) && !info.getDirectorDeal().equals("1")
				|| !info.getFactoryDeal().equals("-1")) {
			// Reached because && binds tighter than ||: either the director flag is set to
			// something other than "1", or the factory flag is anything but "-1". For example,
			// factory "0" with an empty director flag lands here and hides the icon, while
			// director "0" shows the not-passed icon.
			if ("0".equals(info.getDirectorDeal())) {
				viewholer.state.setVisibility(View.VISIBLE);
				viewholer.state.setImageResource(R.drawable.feedback_nopass);
			} else {
				viewholer.state.setVisibility(View.GONE);
			}
		} else {
			// Reached only when the factory flag is "-1" and the director flag is empty or "1";
			// the icon then depends on whether anyone has replied.
			viewholer.state.setVisibility(View.VISIBLE);
			if (info.getReplyNum().equals("0")) {  // no reply yet
				if (DataHandle.getIns().getUserInfo().getPlatform().equals("2")) {
					viewholer.state.setImageResource(R.drawable.feedback_pass);
				} else
					viewholer.state.setImageBitmap(null);
			} else {
				viewholer.state.setImageResource(R.drawable.feedback_cj_huifu);
			}
		}

		// Only the string "1" counts as read; any other value colours all four texts green as
		// unread.
		if (info.getIsRead().equals("1")) {
			viewholer.type.setTextColor(context.getResources().getColor(R.color.black));
			viewholer.content.setTextColor(context.getResources().getColor(R.color.gray_6));
			viewholer.name.setTextColor(context.getResources().getColor(R.color.gray_6));
			viewholer.date.setTextColor(context.getResources().getColor(R.color.gray_6));
		} else {
			viewholer.type.setTextColor(context.getResources().getColor(R.color.green));
			viewholer.content.setTextColor(context.getResources().getColor(R.color.green));
			viewholer.name.setTextColor(context.getResources().getColor(R.color.green));
			viewholer.date.setTextColor(context.getResources().getColor(R.color.green));
		}
		return convertView;
	}

	static class View2Holder {
		private TextView id;
		private TextView type;
		private TextView name;
		private TextView date;
		private TextView content;
		private ImageView state;
		private ImageView imgPayback;
	}
}
