/*
 * Renders OrderEntity rows for one of three list kinds chosen by isOrder: orders, shipments or
 * returns. getView recycles each row through a View3Holder kept as the view's tag, then fills the
 * id, name, time and people lines for the list kind. Next it picks a status icon from the factory,
 * first-admin, agent-admin and agent-director deal fields, and finally colors the text by the read
 * flag. The current user's platform, read from DataHandle on each bind, decides the labels and
 * which status chain is checked. isShenhe together with a shared preference decides whether staff
 * names appear.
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
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.List;

public class View3Adapter extends BaseAdapter {
	private Context context;
	private List<OrderEntity> list;
	private int isOrder;//列表类型：1订单，2发货，3退单
	/**
	 * Holds the entity of the row that getView is binding; each call overwrites it, so its value
	 * means something only within one call.
	 */
	private OrderEntity info;
	private boolean isShenhe;//是不是审核状态

	/**
	 * The list is stored as given, not copied, so later changes to it reach the rows once the
	 * adapter is told to refresh.
	 */
	public View3Adapter(Context context, List<OrderEntity> list,
			int isOrder, boolean isShenhe) {
		this.context = context;
		this.list = list;
		this.isOrder = isOrder;
		this.isShenhe = isShenhe;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups; num and express
	 * are shown or hidden per row in getView.
	 */
	static class View3Holder {
		private TextView id;
		private TextView name;
		private TextView people;
		private TextView time;
		private ImageView img;

		private TextView num;
		private TextView express;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogUtil.i("==LIST=="+isOrder+isShenhe);
		View3Holder vh;
		// A row is inflated only when no recycled view is offered, and the holder is stored as its
		// tag so the else branch can reuse it.
		if (convertView==null) {
			vh=new View3Holder();
			convertView=LayoutInflater.from(context).inflate(R.layout.view3_item, null);
			vh.id=(TextView)convertView.findViewById(R.id.txt1);
			vh.name=(TextView)convertView.findViewById(R.id.txt2);
			vh.people=(TextView)convertView.findViewById(R.id.txt4);
			vh.time=(TextView)convertView.findViewById(R.id.txt3);
			vh.img=(ImageView)convertView.findViewById(R.id.img);

			vh.num=(TextView)convertView.findViewById(R.id.txt5);
			vh.express=(TextView)convertView.findViewById(R.id.txt6);

			convertView.setTag(vh);
		}else {
			vh=(View3Holder)convertView.getTag();
		}
		info=list.get(position);
		//id
		if (isOrder==1) {
			if (DataHandle.getIns().getUserInfo().getPlatform().equals("1")) {
				vh.id.setText("订单号："+info.getOrderNum());
			}else {
				vh.id.setText("编号："+info.getOrderNum());
			}
			vh.name.setText(DataUtil.getBrandSmallName(info.getBrandSmall())+"-"+DataUtil.getBrandName(info.getBrand()));
			
			// The time line falls back in order: expected ship time, then first-admin deal time,
			// then add time; e.g. an empty expectTime with a set first-admin time shows "审核日期："
			// and that time.
			if (!StringUtil.isStringEmpty(info.getExpectTime())) {
				vh.time.setText("预计发货："+info.getExpectTime());
			}else {
				if (!StringUtil.isStringEmpty(info.getOgs_first_admin_deal_time())) {
					vh.time.setText("审核日期："+info.getOgs_first_admin_deal_time());
				}else{
					vh.time.setText("下单日期："+info.getAddTime());
				}
			}
			
			if (DataHandle.getIns().getUserInfo().getPlatform().equals("1")) {
				vh.people.setVisibility(View.VISIBLE);
				vh.people.setText("下单单位："+info.getShortName());
			}else {
				// Outside platform "1", the orderer's staff name shows only when the
				// relation-order preference is on and the adapter was built in review mode;
				// otherwise the line is hidden.
				if (MySharedPreferences.getRelationOrder()&&isShenhe) {
					vh.people.setVisibility(View.VISIBLE);
					vh.people.setText("下单人："+DataUtil.getStaffNameFromRelation_orderByUserId(info.getAgentStaffId()));
				}else {
					vh.people.setVisibility(View.GONE);
				}
			}
			
		}else if (isOrder==2){
			// Shipment rows show carrier and tracking number as the id, and an empty quantity is
			// shown as "0" rather than blank.
			vh.id.setText(info.getDeliver()+":"+info.getDeliverNun());
			vh.name.setText(info.getName()+" × "+(StringUtil.isStringEmpty(info.getNum())?"0":info.getNum()));
			vh.time.setText("发货日期："+info.getAddTime());
	        if (DataHandle.getIns().getUserInfo().getPlatform().equals("1")) {
				vh.people.setVisibility(View.VISIBLE);
				vh.people.setText("收货人："+info.getAgentName());
			}else {
				vh.people.setVisibility(View.GONE);
			}
		}else if (isOrder==3) {
			vh.id.setText("单号："+info.getId());
			// The express line is made visible only for return rows, carrying carrier and tracking
			// number in parentheses.
			vh.express.setVisibility(View.VISIBLE);
			vh.express.setText("("+info.getDeliver()+"："+info.getDeliverNun()+")");
			vh.name.setText(DataUtil.getBrandSmallName(info.getBrandSmall())+"-"+DataUtil.getBrandName(info.getBrand()));
			
			if (DataHandle.getIns().getUserInfo().getPlatform().equals("1")) {
				vh.people.setVisibility(View.VISIBLE);
				vh.people.setText("退单单位："+info.getShortName());
			}else {
				if (MySharedPreferences.getRelationOrder()&&isShenhe) {
					vh.people.setVisibility(View.VISIBLE);
					vh.people.setText("退单人："+DataUtil.getStaffNameFromRelation_orderByUserId(info.getAgentStaffId()));
				}else {
					vh.people.setVisibility(View.GONE);
				}
			}
			
			// Return rows prefer the factory handling time, then the first-admin deal time, then
			// the add time.
			if (!StringUtil.isStringEmpty(info.getFactoryAdminDealTime())) {
				vh.time.setText("厂家处理时间："+info.getFactoryAdminDealTime());
			}else {
				if (!StringUtil.isStringEmpty(info.getOgs_first_admin_deal_time())) {
					vh.time.setText("审核日期："+info.getOgs_first_admin_deal_time());
				}else{
					vh.time.setText("退货日期："+info.getAddTime());
				}
			}
		}
		
		// num is hidden first and shown again only for orders the factory accepted ("1"), so a
		// recycled row never keeps an old count.
		vh.num.setVisibility(View.GONE);
		//图片
		if (info.getFactoryAdminDeal()==null) {
			// With no factory deal value the icon is hidden; the equals calls below are reached
			// only when that value is non-null.
			vh.img.setVisibility(View.GONE);
		}else {
			vh.img.setVisibility(View.VISIBLE);
			//status
			if (DataHandle.getIns().getUserInfo().getPlatform().equals("2")) {
				if (info.getFactoryAdminDeal().equals("1")) {
					if (isOrder==1) {
						vh.img.setImageResource(R.drawable.order_sure);
						vh.num.setVisibility(View.VISIBLE);
						// Shows the expected send quota over the ordered amount, e.g. quota 3 of
						// 10 reads "(3/10)".
						vh.num.setText("("+info.getOgs_expect_send_quota()+"/"+info.getNum()+")");
					}else{
						vh.img.setImageResource(R.drawable.tui_certain);
					}
				}else if (info.getFactoryAdminDeal().equals("3")&&isOrder==1) {
					vh.img.setImageResource(R.drawable.shendan_nopass);
				}else if (info.getFactoryAdminDeal().equals("0")) {
					if (isOrder==1) {
						vh.img.setImageResource(R.drawable.c_wanjie);
					}else{
						vh.img.setImageResource(R.drawable.tui_refuse);
					}
				}else {
					if (info.getOgs_first_admin_deal().equals("1")) {//指单
						if (isOrder==1) {
							vh.img.setImageResource(R.drawable.zhidan_pass);
						}else {
							vh.img.setImageResource(R.drawable.tui_pass);
						}
					}else if (info.getOgs_first_admin_deal().equals("0")) {
						if (isOrder==1) {
							vh.img.setImageResource(R.drawable.zhidan_nopass);
						}else {
							vh.img.setImageResource(R.drawable.tui_nopass);
						}
					}else if (info.getAgentAdminDeal().equals("0")) {
						vh.img.setImageResource(R.drawable.h_nopass);
					}else if (info.getAgentAdminDeal().equals("1")) {
						vh.img.setImageResource(R.drawable.h_pass);
					}else if (info.getAgentDirectorDeal().equals("0")) {//反馈不通过
						vh.img.setImageResource(R.drawable.feedback_nopass);
					}else if (info.getAgentDirectorDeal().equals("1")&&!StringUtil.isStringEmpty(info.getAgentDirectorId())) {//反馈通过
						vh.img.setImageResource(R.drawable.feedback_pass);
					}else {
						// Clearing the bitmap removes any icon left by a recycled row while
						// keeping the view visible.
						vh.img.setImageBitmap(null);
					}
				}
			}else {

				// Other platforms check only factory values "0" and "1", then the first-admin
				// decision; the agent-admin and director fields are not consulted here.
				if (info.getFactoryAdminDeal().equals("0")) {
					if (isOrder==1) {
						vh.img.setImageResource(R.drawable.c_wanjie);
					}else{
						vh.img.setImageResource(R.drawable.tui_refuse);
					}
				}else if (info.getFactoryAdminDeal().equals("1")) {

					if (isOrder==1) {
						vh.img.setImageResource(R.drawable.order_sure);
						vh.num.setVisibility(View.VISIBLE);
						vh.num.setText("("+info.getOgs_expect_send_quota()+"/"+info.getNum()+")");
					}else{
						vh.img.setImageResource(R.drawable.tui_certain);
					}
				}else {
					if (info.getOgs_first_admin_deal().equals("1")) {//指单
						if (isOrder==1) {
							vh.img.setImageResource(R.drawable.zhidan_pass);
						}else {
							vh.img.setImageResource(R.drawable.tui_pass);
						}
					}else if (info.getOgs_first_admin_deal().equals("0")) {
						if (isOrder==1) {
							vh.img.setImageResource(R.drawable.zhidan_nopass);
						}else {
							vh.img.setImageResource(R.drawable.tui_nopass);
						}
					}
					else {
						vh.img.setImageBitmap(null);
					}
				}
			}
		}
		//文字颜色
		if (info.getIsRead()!=null) {
			if (info.getIsRead().equals("1")) {
				vh.id.setTextColor(context.getResources().getColor(R.color.black));
				vh.name.setTextColor(context.getResources().getColor(R.color.gray_6));
				vh.time.setTextColor(context.getResources().getColor(R.color.gray_6));
				vh.people.setTextColor(context.getResources().getColor(R.color.gray_6));
				vh.num.setTextColor(context.getResources().getColor(R.color.gray_6));
				vh.express.setTextColor(context.getResources().getColor(R.color.gray_6));
			}else {
				vh.id.setTextColor(context.getResources().getColor(R.color.green));
				vh.name.setTextColor(context.getResources().getColor(R.color.green));
				vh.time.setTextColor(context.getResources().getColor(R.color.green));
				vh.people.setTextColor(context.getResources().getColor(R.color.green));
				vh.num.setTextColor(context.getResources().getColor(R.color.green));
				vh.express.setTextColor(context.getResources().getColor(R.color.green));
			}
		}
		return convertView;
	}

}
