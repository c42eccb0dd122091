/*
 * Lists OrderList_LogInfo entries, one row each, showing the time, the received quota with a "收货："
 * label and the remark with a "备注：" label. Rows are recycled through a holder kept as the view's
 * tag, and a null list gives an empty list.
 */
package com.jallazo.MicroTech1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.entity.OrderList_LogInfo;

import java.util.List;

public class View3LogAdapter extends BaseAdapter{
	private Context context;
	private List<OrderList_LogInfo> list;
	private OrderList_LogInfo info;
	
	public View3LogAdapter(Context context,List<OrderList_LogInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogViewholder vh;
		if (convertView==null) {
			vh=new LogViewholder();
			convertView=LayoutInflater.from(context).inflate(R.layout.view3_log_item, null);
			vh.txt1=(TextView)convertView.findViewById(R.id.txt1);
			vh.txt2=(TextView)convertView.findViewById(R.id.txt2);
			vh.txt3=(TextView)convertView.findViewById(R.id.txt3);
			convertView.setTag(vh);
		}else {
			vh=(LogViewholder)convertView.getTag();
		}
		// info is overwritten on every bind, so it reflects only the row being built.
		info=list.get(position);
		vh.txt1.setText(info.getTime());
		// The received line takes its value from the send quota field.
		vh.txt2.setText("收货："+info.getSendQuota());
		vh.txt3.setText("备注："+info.getContent());

		return convertView;
	}
	
	/**
	 * Non-static inner class, so every holder keeps a reference to its adapter.
	 */
	class LogViewholder{
		private TextView txt1,txt2,txt3;
	}

}
