/*
 * Binds ContactsEntity entries to `view5_item` rows showing duty, duty description, name and an
 * optional email. Each row has a phone area and a message area that pass the row position to a
 * ContactsCallback. Two view types, chosen from `isView2`, decide the area background colours and
 * the phone icon. `getView` inflates a new row on every call and wires both listeners then. The
 * callback is only used when an area is tapped.
 */
package com.jallazo.MicroTech1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.entity.ContactsEntity;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.List;

public class View5Adapter extends BaseAdapter {
	/**
	 * Every element is cast to ContactsEntity, so the list may hold only that type or null; a null
	 * entry reaches `getView` too.
	 */
	private List<Object> list;
	private Context context;
	/**
	 * Overwritten by both `getItemViewType` and `getView`, so it only reflects the most recent
	 * call.
	 */
	private ContactsEntity info;
	private static final int VIEW1 = 0;
	private static final int VIEW2 = 1;
	private static final int VIEW_COUNT = 2;
	private ContactsCallback callback;

	public View5Adapter(Context context, List<Object> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getViewTypeCount() {
		// Tells the list to keep two recycling pools, matching VIEW1 and VIEW2.
		return VIEW_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		info = (ContactsEntity) list.get(position);
		// A null entry maps to VIEW1; otherwise `isView2` true gives VIEW2.
		return info == null ? VIEW1 : (info.isView2() ? VIEW2 : VIEW1);
	}

	public int getCount() {
		return list != null ? list.size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// `convertView` is not reused, so the holder stored in the tag is never read back here.
		ContactsViewHolder vh = new ContactsViewHolder();
		View view = LayoutInflater.from(context).inflate(R.layout.view5_item,
				null);
		vh.pos = (TextView) view.findViewById(R.id.txtPos);
		vh.phone = (TextView) view.findViewById(R.id.txtPhone);
		vh.posDesc = (TextView) view.findViewById(R.id.txtPosDesc);
		vh.bg_tel = (RelativeLayout) view.findViewById(R.id.bg_view);
		vh.pingyin = (TextView) view.findViewById(R.id.txtPY);
		vh.imgTel = (ImageView) view.findViewById(R.id.imgTel);

		vh.bg_sms = (RelativeLayout) view.findViewById(R.id.bg_view2);
		vh.imgSms = (ImageView) view.findViewById(R.id.imgSms);
		vh.email = (TextView) view.findViewById(R.id.txtEmail);
		vh.bg_tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener captures the final position, so the callback receives the index of
				// the row that was bound.
				callback.toCall(position);
			}
		});
		vh.bg_sms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is read again at tap time. A message is only requested when that entry
				// has a mobile number; otherwise a toast is shown.
				if(!StringUtil.isStringEmpty(((ContactsEntity) list.get(position)).getMobile()))
					callback.toSms(position);
				else{
					LayoutUtil.toast("该用户暂未录入手机号码，无法发送短信息！");
				}
			}
		});
		view.setTag(vh);

		info = (ContactsEntity) list.get(position);
		vh.pos.setText(info.getDuty());
		vh.posDesc.setText(info.getDutyDesc());
		vh.phone.setText(info.getName());
		// The pinyin line is hidden on every row.
		vh.pingyin.setVisibility(View.GONE);
		if (!StringUtil.isStringEmpty(info.getEmail())) {
			vh.email.setVisibility(View.VISIBLE);
			vh.email.setText(info.getEmail());
		} else
			vh.email.setVisibility(View.GONE);

		// Calls `getItemViewType`, which reassigns `info` to the same entry before the switch.
		switch (getItemViewType(position)) {
		case VIEW1:
			vh.bg_tel.setBackgroundResource(R.color.view1);
			vh.bg_sms.setBackgroundResource(R.color.view2);
			vh.imgTel.setImageResource(R.drawable.telphone);
			vh.imgSms.setImageResource(R.drawable.sms);
			break;
		case VIEW2:
			vh.bg_tel.setBackgroundResource(R.color.view2);
			vh.bg_sms.setBackgroundResource(R.color.view3);
			vh.imgTel.setImageResource(R.drawable.telphone1);
			vh.imgSms.setImageResource(R.drawable.sms);
			break;
		default:
			break;
		}

		return view;
	}

	/**
	 * Must be set before the user taps a row, since both click listeners call it directly.
	 */
	public void setCallback(ContactsCallback callback) {
		this.callback = callback;
	}

	/**
	 * Holds the row's child views.
	 */
	static class ContactsViewHolder {
		private TextView pos;// 职务
		private TextView posDesc;// 任职描述
		private TextView pingyin;// 拼音
		private TextView phone;
		private RelativeLayout bg_tel;// 电话图片区域
		private RelativeLayout bg_sms;// 短信图片区域
		private ImageView imgTel;
		private ImageView imgSms;
		private TextView email;
	}

	public interface ContactsCallback {
		public void toCall(int position);

		public void toSms(int position);
	}
}
