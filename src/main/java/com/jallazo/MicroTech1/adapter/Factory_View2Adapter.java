/*
 * Binds order rows for a list of OrderEntity items into factory_shendan_item views. Each row shows
 * an optional platform order id, brand, date, agent, managers, return state and a "(quota/num)"
 * count, plus lock, chuli and end buttons. getView reuses recycled rows through a View3Holder kept
 * in the view tag and logs each bound position. Button taps go to the MyLockCallback given to
 * setMylockCallback, along with the row position read from the button's tag. The isFinish,
 * factoryAdminDeal and isLock_second codes decide which controls show.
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
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.List;
import java.util.Map;

public class Factory_View2Adapter extends BaseAdapter {
	private Context context;
	private List<OrderEntity> list;
	private OrderEntity info;

	public Factory_View2Adapter(Context context, List<OrderEntity> list) {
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
		LogUtil.i("=getView="+position);
		View3Holder hold;
		if (convertView == null) {
			hold = new View3Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.factory_shendan_item, null);
			hold.layoutPt = (LinearLayout) convertView.findViewById(R.id.layoutPt);
			hold.txtPt = (TextView) convertView.findViewById(R.id.txtPt);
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
			hold.end = (TextView) convertView.findViewById(R.id.wanjie);

			// Listeners are attached once per inflated row and read the position from their
			// button's tag when tapped. The tags set on every bind therefore keep recycled rows
			// pointing at their current item.
			final TextView lock = hold.lock;
			final TextView chuli = hold.chuli;
			final TextView end = hold.end;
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
			hold.end.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myLock.toEnd(Integer.valueOf(end.getTag().toString()));
				}
			});
			convertView.setTag(hold);
		} else {
			hold = (View3Holder) convertView.getTag();
		}
		info = list.get(position);
		// 平台单号处理
		if(StringUtil.isStringEmpty(info.getPlatformId())){
			hold.layoutPt.setVisibility(View.GONE);
		}else{
			hold.layoutPt.setVisibility(View.VISIBLE);
			hold.txtPt.setText("平台订单号："+info.getPlatformId());
		}
		
		hold.lock.setTag(position);
		hold.chuli.setTag(position);
		hold.end.setTag(position);
		hold.id.setText("订单号：" + info.getOrderNum());
		hold.name.setText(DataUtil.getBrandSmallName(info.getBrandSmall())
				+ "-" + DataUtil.getBrandName(info.getBrand()));
		// The date falls back from expected ship time to first admin deal time to add time.
		if (!StringUtil.isStringEmpty(info.getExpectTime())) {
			hold.time.setText("预计发货：" + info.getExpectTime());
		} else if (!StringUtil.isStringEmpty(info
				.getOgs_first_admin_deal_time())) {
			hold.time.setText("审核日期：" + info.getOgs_first_admin_deal_time());
		} else {
			hold.time.setText("下单日期：" + info.getAddTime());
		}
		hold.people.setText("下单单位：" + info.getAgentName());
		// lockView is reset to hidden on each bind; isFinish and factoryAdminDeal below decide
		// whether it shows.
		hold.lockView.setVisibility(View.GONE);
		StringBuffer jingli = new StringBuffer();
		// Each comma-separated id becomes its dictionary name, or stays the raw id when nothing
		// matches. A leading separator goes before every part and substring(1) drops the first:
		// "3,7" with only 3 mapped to A yields "A、7".
		String[] arrJingli = info.getJingliId().split(",");
		for (String a : arrJingli) {
			for (Map<String, String> m : Factory_View1Logic.getIns()
					.getJingliList()) {// 经理ID的字典
				if (m.get("id").equals(a))
					a = m.get("name");
			}
			jingli.append("、" + a);
		}
		// An empty quota is shown as 0, so quota "" and num 10 give "(0/10)".
		hold.num.setText("("
				+ (StringUtil.isStringEmpty(info.getOgs_expect_send_quota()) ? "0"
						: info.getOgs_expect_send_quota()) + "/"
				+ info.getNum() + ")");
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

		// isFinish "1" shows lockView and the end button, and any other value hides the end
		// button; the deal branches below may hide lockView again.
		if (info.getIsFinish().equals("1")) {
			hold.lockView.setVisibility(View.VISIBLE);
			hold.end.setVisibility(View.VISIBLE);
		}else{
			hold.end.setVisibility(View.GONE);
		}
		if (info.getFactoryAdminDeal().equals("0")) {
			hold.img.setImageResource(R.drawable.c_wanjie);
			// Shown only beside the end button: the lock tells its state, and a finished order
			// is not processed again.
			hold.lock.setText(info.getIsLock_second().equals("0") ? R.string.lock : R.string.unlock);
			hold.chuli.setVisibility(View.GONE);
		} else {
			// Every deal value other than "0" shows lockView first. "2" and "3" then hide it
			// again, so for those orders the lock texts set below stay out of sight even when
			// isFinish is "1".
			hold.lockView.setVisibility(View.VISIBLE);
			if (info.getFactoryAdminDeal().equals("1")) {
				hold.img.setImageResource(R.drawable.feedback_send);
			} else if (info.getFactoryAdminDeal().equals("2")) {
				hold.img.setImageResource(R.drawable.zhidan_nopass);
				hold.lockView.setVisibility(View.GONE);
			} else if (info.getFactoryAdminDeal().equals("3")) {
				hold.img.setImageResource(R.drawable.tui_refuse);
				hold.lockView.setVisibility(View.GONE);
			} else {
				hold.img.setImageBitmap(null);
			}
			// isLock_second "0" offers the lock action with chuli hidden; any other value offers
			// unlock and shows chuli.
			if (info.getIsLock_second().equals("0")) {
				hold.lock.setText(R.string.lock);
				hold.chuli.setVisibility(View.GONE);
			} else {
				hold.lock.setText(R.string.unlock);
				hold.chuli.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	static class View3Holder {
		private LinearLayout layoutPt;
		private TextView txtPt;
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
		private TextView end;
	}

	public interface MyLockCallback {
		void toLockOrUnlock(int pos);

		void toChuli(int pos);
		
		void toEnd(int pos);
	}

	/**
	 * Set through setMylockCallback; all three button listeners call through it.
	 */
	private MyLockCallback myLock;

	public void setMylockCallback(MyLockCallback lock) {
		this.myLock = lock;
	}
}
