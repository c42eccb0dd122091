/*
 * Binds rows for a list of LianluodanEntity items into factory_lianluodan_item views. Each row
 * shows the id, a type name looked up through DataUtil, a time and the applicant's name. getView
 * reuses recycled rows through a View4Holder kept in the view tag, and the isRead flag picks the
 * text colours. The constructor reads the current user from the DataHandle singleton once and
 * keeps it in userInfo.
 */
package com.jallazo.MicroTech1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.entity.LianluodanEntity;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.util.DataUtil;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.List;

public class Factory_View3Adapter extends BaseAdapter {
	private Context context;
	private List<LianluodanEntity> list;
	private LianluodanEntity info;
	private UserInfo userInfo;

	public Factory_View3Adapter(Context context, List<LianluodanEntity> list) {
		this.context = context;
		this.list = list;
		this.userInfo = DataHandle.getIns().getUserInfo();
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		View4Holder hold;
		if (convertView == null) {
			hold = new View4Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.factory_lianluodan_item, null);
			hold.orderId = (TextView) convertView.findViewById(R.id.txtId);
			hold.type = (TextView) convertView.findViewById(R.id.txt1);
			hold.time = (TextView) convertView.findViewById(R.id.txt2);
			hold.name = (TextView) convertView.findViewById(R.id.txt3);
			convertView.setTag(hold);
		} else {
			hold = (View4Holder) convertView.getTag();
		}
		info = list.get(position);
		hold.orderId.setText("单号：" + info.getId());
		hold.type.setText("类别：" + DataUtil.getLianluoTypeNameById(info.getTypeId()));
		// dealTime is shown when it is set; otherwise the create time is shown under a different
		// label.
		if (!StringUtil.isStringEmpty(info.getDealTime())) {
			hold.time.setText("更新时间：" + info.getDealTime());
		} else {
			hold.time.setText("申请时间：" + info.getCreateTime());
		}

		// Visibility is set on every bind, so a recycled row shows the name whatever state it was
		// left in.
		hold.name.setVisibility(View.VISIBLE);
		hold.name.setText("申请单位：" + info.getLongName());

		// isRead "1" gives gray type, name and time; any other value gives green. Both branches
		// set every colour, including the unchanged blue id, because a recycled row keeps the
		// colours of the item it showed before.
		if (info.getIsRead().equals("1")) {
			hold.orderId.setTextColor(context.getResources().getColor(
					R.color.blue));
			hold.type.setTextColor(context.getResources()
					.getColor(R.color.gray_6));
			hold.name.setTextColor(context.getResources()
					.getColor(R.color.gray_6));
			hold.time.setTextColor(context.getResources()
					.getColor(R.color.gray_6));
		} else {
			hold.orderId.setTextColor(context.getResources().getColor(
					R.color.blue));
			hold.type.setTextColor(context.getResources().getColor(R.color.green));
			hold.name.setTextColor(context.getResources().getColor(R.color.green));
			hold.time.setTextColor(context.getResources().getColor(R.color.green));
		}
		return convertView;
	}

	static class View4Holder {
		private TextView orderId;
		private TextView type;
		private TextView time;
		private TextView name;
	}

}
