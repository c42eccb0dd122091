/*
 * Shows Order_Kucun entries, one row each, with a combined small-brand and brand name resolved
 * through DataUtil, the cycle, the type and the norms name. Rows are recycled through a holder
 * kept as the view's tag.
 */
package com.jallazo.MicroTech1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.entity.Order_Kucun;
import com.jallazo.MicroTech1.util.DataUtil;

import java.util.List;

public class View3KucunAdapter extends BaseAdapter{
	private Context context;
	private List<Order_Kucun> list;
	private Order_Kucun info;
	
	public View3KucunAdapter(Context context,List<Order_Kucun> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of failing.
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
		KucunViewholder vh;
		if (convertView==null) {
			vh=new KucunViewholder();
			convertView=LayoutInflater.from(context).inflate(R.layout.view3_kucun_item, null);
			vh.txt1=(TextView)convertView.findViewById(R.id.txt1);
			vh.txt2=(TextView)convertView.findViewById(R.id.txt_ghzq_);//供货周期
			vh.txt3=(TextView)convertView.findViewById(R.id.txt_ghzt_);//供货状态
			vh.txt4=(TextView)convertView.findViewById(R.id.txt3);
			convertView.setTag(vh);
		}else {
			vh=(KucunViewholder)convertView.getTag();
		}
		info=list.get(position);
		// The name line joins the small-brand name, "--" and the brand name, each looked up from
		// its id, e.g. names A and B give "A--B".
		vh.txt1.setText(DataUtil.getBrandSmallName(info.getBrandSmallId())+"--"+DataUtil.getBrandName(info.getBrandId()));
		vh.txt2.setText(info.getCycle());
		vh.txt3.setText(info.getType());
		vh.txt4.setText(info.getBrandNormsName());
		
		return convertView;
	}

	
	/**
	 * Non-static inner class, so every holder keeps a reference to its adapter.
	 */
	class KucunViewholder{
		private TextView txt1,txt2,txt3,txt4;
	}
}
