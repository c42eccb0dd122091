/*
 * Binds order rows for a list of OrderEntity items into factory_zhidan_item views, turning status
 * codes into labels, icons and lock controls. getView reuses recycled rows through a View3Holder
 * kept in the view tag, then fills each field from the entity at that position; the info field
 * only holds that entity during one bind. Taps on the lock and chuli buttons go to the
 * MyLockCallback set through setMylockCallback, along with the row position read from the button's
 * tag.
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
import com.jallazo.MicroTech1.entity.OrderEntity;
import com.jallazo.MicroTech1.logic.Factory_View1Logic;
import com.jallazo.MicroTech1.util.DataUtil;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.List;
import java.util.Map;

public class Factory_View1Adapter extends BaseAdapter {
	private Context context;
	private List<OrderEntity> list;
	private OrderEntity info;
	private MyLockCallback myLock;

	public Factory_View1Adapter(Context context, List<OrderEntity> list) {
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
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		View3Holder hold;
		if (convertView == null) {
			hold = new View3Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.factory_zhidan_item, null);
			hold.id = (TextView) convertView.findViewById(R.id.txt1);
			hold.name = (TextView) convertView.findViewById(R.id.txt2);
			hold.people = (TextView) convertView.findViewById(R.id.txt4);
			hold.time = (TextView) convertView.findViewById(R.id.txt3);
			hold.img = (ImageView) convertView.findViewById(R.id.img);
			hold.num = (TextView) convertView.findViewById(R.id.txt5);
			hold.agent = (TextView) convertView.findViewById(R.id.txt6);
			hold.lockView = (LinearLayout) convertView
					.findViewById(R.id.lockView);
			hold.lock = (TextView) convertView.findViewById(R.id.lock);
			hold.chuli = (TextView) convertView.findViewById(R.id.chuli);
			hold.back = (TextView) convertView.findViewById(R.id.txt7);
			// Listeners are attached once per inflated row and read the position from the button
			// tag at click time, which is why the tags are refreshed on every bind below.
			final TextView lock = hold.lock;
			final TextView chuli = hold.chuli;
			hold.lock.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myLock.toLockOrUnlock(Integer.valueOf(lock.getTag().toString()));
				}
			});
			hold.chuli.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myLock.toChuli(Integer.valueOf(chuli.getTag().toString()));
				}
			});
			convertView.setTag(hold);
		} else {
			hold = (View3Holder) convertView.getTag();
		}
		info = list.get(position);
		hold.lock.setTag(position);
		hold.chuli.setTag(position);
		hold.id.setText("订单号：" + info.getOrderNum());
		hold.name.setText(DataUtil.getBrandSmallName(info.getBrandSmall())
				+ "-" + DataUtil.getBrandName(info.getBrand()));
		// The date falls back in order: expected ship time, then first admin deal time, then add
		// time.
		if (!StringUtil.isStringEmpty(info.getExpectTime())) {
			hold.time.setText("预计发货：" + info.getExpectTime());
		} else if (!StringUtil.isStringEmpty(info
				.getOgs_first_admin_deal_time())) {
			hold.time.setText("审核日期：" + info.getOgs_first_admin_deal_time());
		} else {
			hold.time.setText("下单日期：" + info.getAddTime());
		}
		hold.people.setText("下单单位：" + info.getAgentName());
		// num and lockView start hidden on every bind, so a recycled row never keeps another
		// order's state; only the branches below make them visible.
		hold.num.setVisibility(View.GONE);
		hold.lockView.setVisibility(View.GONE);
		StringBuffer jingli = new StringBuffer();
		// Each comma-separated id is swapped for its name from the jingli dictionary, or kept as
		// it is when no entry matches. Every part is prefixed with the separator, and substring(1)
		// removes the first one: ids "3,7" with only 3 mapped to A give "、A、7", then "A、7".
		String[] arrJingli = info.getJingliId().split(",");
		for(String a : arrJingli){
			for (Map<String, String> m : Factory_View1Logic.getIns().getJingliList()) {// 经理ID的字典
				if (m.get("id").equals(a))
					a = m.get("name");
			}
			jingli.append("、"+a);
		}
		hold.agent.setText("区域经理：" + jingli.toString().substring(1));
		hold.back.setVisibility(View.VISIBLE);
		// returnNum values "1", "2" and "3" select back1, back3 and back2 in that order; any other
		// value hides the label.
		if (info.getReturnNum().equals("1")) {
			hold.back.setText(R.string.back1);
		} else if (info.getReturnNum().equals("2")) {
			hold.back.setText(R.string.back3);
		} else if (info.getReturnNum().equals("3")) {
			hold.back.setText(R.string.back2);
		} else {
			hold.back.setVisibility(View.GONE);
		}
		// For factoryAdminDeal "0", an empty quota is shown as 0, so quota "" and num 10 give
		// "(0/10)". For "1", the quota is used as it is.
		if (info.getFactoryAdminDeal().equals("0")) {
			hold.img.setImageResource(R.drawable.c_wanjie);
			hold.num.setVisibility(View.VISIBLE);
			hold.num.setText("("
					+ (StringUtil.isStringEmpty(info
							.getOgs_expect_send_quota()) ? "0" : info
							.getOgs_expect_send_quota()) + "/"
					+ info.getNum() + ")");
		} else if (info.getFactoryAdminDeal().equals("1")) {
			hold.img.setImageResource(R.drawable.feedback_send);
			hold.num.setVisibility(View.VISIBLE);
			hold.num.setText("(" + info.getOgs_expect_send_quota() + "/"
					+ info.getNum() + ")");
		} else {
			// Other deal values fall through to the first review code. A first code of "1" with
			// deal "2" matches neither image branch, so that row reaches the lock controls.
			if (info.getOgs_first_admin_deal().equals("1")
					&& !info.getFactoryAdminDeal().equals("2")) {
				hold.img.setImageResource(R.drawable.zhidan_pass);
			} else if (info.getOgs_first_admin_deal().equals("0")) {
				hold.img.setImageResource(R.drawable.zhidan_nopass);
			} else {
				hold.img.setImageBitmap(null);
				hold.lockView.setVisibility(View.VISIBLE);
				// isLock_first "0" offers the lock action with chuli hidden; any other value
				// offers unlock and shows chuli.
				if (info.getIsLock_first().equals("0")) {
					hold.lock.setText(R.string.lock);
					hold.chuli.setVisibility(View.GONE);
				} else {
					hold.lock.setText(R.string.unlock);
					hold.chuli.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}

	static class View3Holder {
		private TextView id;
		private TextView name;
		private TextView people;
		private TextView time;
		private ImageView img;
		private TextView num;
		private TextView agent;
		private LinearLayout lockView;
		private TextView lock;
		private TextView chuli;
		private TextView back;
	}
	public interface MyLockCallback {
		void toLockOrUnlock(int pos);
		void toChuli(int pos);
	}
	/**
	 * Replaces any earlier callback; both button listeners call through this field.
	 */
	public void setMylockCallback(MyLockCallback lock){
		this.myLock = lock;
	}
}
