/*
 * Lists Order_Tongji entries, one row each, with a label for the most specific category level that
 * has an id, the quantity, and the total price followed by its type name. Rows are recycled
 * through a holder kept as the view's tag, and a null list gives an empty list.
 */
package com.jallazo.MicroTech1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.entity.Order_Tongji;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.List;

public class View3TongjiAdapter extends BaseAdapter{
	private Context context;
	private List<Order_Tongji> list;
	private Order_Tongji info; 
	
	public View3TongjiAdapter(Context context,List<Order_Tongji> list) {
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
		TongjiViewholder vh;
		if (convertView==null) {
			vh=new TongjiViewholder();
			convertView=LayoutInflater.from(context).inflate(R.layout.view3_tongji_item, null);
			vh.txt1=(TextView)convertView.findViewById(R.id.txt1);
			vh.txt2=(TextView)convertView.findViewById(R.id.txt2);
			vh.txt3=(TextView)convertView.findViewById(R.id.txt3);
			convertView.setTag(vh);
		}else {
			vh=(TongjiViewholder)convertView.getTag();
		}
		info=list.get(position);
		String name;
		// The label uses the most specific level whose id is non-empty: norms, then brand, then
		// small category, else large category; e.g. an empty norms id with a set brand id shows
		// "品名：" plus the brand name.
		if (!StringUtil.isStringEmpty(info.getBrandNormsId())) {
			name="规格型号："+info.getBrandNormsName();
		} else if (!StringUtil.isStringEmpty(info.getBrandId())) {
			name="品名："+info.getBrandName();
		} else if (!StringUtil.isStringEmpty(info.getBrandSmallId())) {
			name="小类："+info.getBrandSmallName();
		}else {
			name="大类："+info.getBrandLargeName();
		}
		vh.txt1.setText(name);
		vh.txt2.setText("数量："+info.getNum());
		// Total price is followed by the type name in parentheses, e.g. price 100 with type X
		// reads "总价：100(X)".
		vh.txt3.setText("总价："+info.getPrice()+"("+info.getTypeName()+")");
		return convertView;
	}

	class TongjiViewholder{
		private TextView txt1,txt2,txt3;
	}
}
