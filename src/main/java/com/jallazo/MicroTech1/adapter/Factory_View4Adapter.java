/*
 * Binds shipment rows for a list of OrderEntity items into view3_item views. Each row shows the
 * carrier and its number, the brand with a quantity, the ship date and, for some users, the
 * receiver. getView reuses recycled rows through a View3Holder kept in the view tag, and the num
 * and img views are hidden on every bind.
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
import com.jallazo.MicroTech1.entity.OrderEntity;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.util.DataUtil;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.List;

public class Factory_View4Adapter extends BaseAdapter {
	private Context context;
	private List<OrderEntity> list;
	private OrderEntity info;

	public Factory_View4Adapter(Context context, List<OrderEntity> list) {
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		View3Holder hold;
		if (convertView == null) {
			hold = new View3Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view3_item, null);
			hold.id = (TextView) convertView.findViewById(R.id.txt1);
			hold.name = (TextView) convertView.findViewById(R.id.txt2);
			hold.people = (TextView) convertView.findViewById(R.id.txt4);
			hold.time = (TextView) convertView.findViewById(R.id.txt3);
			hold.img = (ImageView) convertView.findViewById(R.id.img);
			hold.num = (TextView) convertView.findViewById(R.id.txt5);
			hold.express = (TextView) convertView.findViewById(R.id.txt6);
			convertView.setTag(hold);
		} else {
			hold = (View3Holder) convertView.getTag();
		}
		info = list.get(position);
		hold.id.setText(info.getDeliver() + ":" + info.getDeliverNun());
		// An empty num is shown as 0, so brand name X with num "" gives "X × 0".
		hold.name.setText(
				DataUtil.getBrandName(info.getBrand())
						+ " × " + (StringUtil.isStringEmpty(info.getNum()) ? "0"
						: info.getNum()));
		hold.time.setText("发货日期：" + info.getAddTime());
		// The receiver line appears only when the current user's platform value from the
		// DataHandle singleton is "1". That value is read on each bind, and the GONE branch clears
		// what a recycled row showed before.
		if(DataHandle.getIns().getUserInfo().getPlatform().equals("1")){
			hold.people.setVisibility(View.VISIBLE);
			hold.people.setText("收货人：" + info.getAgentName());
		}else{
			hold.people.setVisibility(View.GONE);
		}
		hold.num.setVisibility(View.GONE);
		hold.img.setVisibility(View.GONE);
		return convertView;
	}

	static class View3Holder {
		private TextView id;
		private TextView name;
		private TextView people;
		private TextView time;
		private ImageView img;
		private TextView num;
		private TextView express;
	}
}
