/*
 * Binds AddressEntity items to rows showing name, phone and address, recycling each row through a
 * holder kept as the view's tag. The isManage flag fixed at construction decides, the same way for
 * every row, whether the image is shown with one background or hidden with another.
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
import com.jallazo.MicroTech1.entity.AddressEntity;

import java.util.List;

public class View3AddressAdapter extends BaseAdapter{
	private Context context;
	private List<AddressEntity> list;
	private AddressEntity info;
	private boolean isManage;
	
	public View3AddressAdapter(Context context,List<AddressEntity> list,boolean isManage) {
		super();
		this.context = context;
		this.list = list;
		this.isManage=isManage;
	}
	
	static class View3AddressViewholder{
		TextView txtName;
		TextView txtPhone;
		TextView txt;
		TextView txtDef;
		ImageView img;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows instead of failing.
		return list==null?0:list.size();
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
		View3AddressViewholder vh;
		// A row is inflated only when no recycled view is offered; its looked-up views are kept in
		// the tag for reuse.
		if (convertView==null) {
			vh=new View3AddressViewholder();
			convertView=LayoutInflater.from(context).inflate(R.layout.view3_address_item, null);
			vh.txtName=(TextView)convertView.findViewById(R.id.txtName);
			vh.txtPhone=(TextView)convertView.findViewById(R.id.txtPhone);
			vh.txt=(TextView)convertView.findViewById(R.id.txtAddr);
			vh.txtDef=(TextView)convertView.findViewById(R.id.txtDef);
			vh.img=(ImageView)convertView.findViewById(R.id.imgDefault);
			convertView.setTag(vh);
		}else {
			vh=(View3AddressViewholder)convertView.getTag();
		}
		info=list.get(position);
		vh.txt.setText(info.getAddr());
		vh.txtName.setText(info.getName());
		vh.txtPhone.setText(info.getPhone());
		// The image state depends only on isManage, not on the address; both branches set the
		// background, so a recycled row always carries the drawable for the current mode.
		if (isManage) {
			vh.img.setVisibility(View.VISIBLE);
			vh.img.setBackgroundResource(R.drawable.gou_right);
		}else {
			vh.img.setVisibility(View.GONE);
			vh.img.setBackgroundResource(R.drawable.default_gou);
		}
		
		return convertView;
	}

}
