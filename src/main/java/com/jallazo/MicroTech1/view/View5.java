/*
 * Shows a contacts list with a header title and back button, and lets the user dial or text a
 * contact. The constructor inflates the layout and wires the widgets. initData then loads the
 * stored user info, sets the title and sends a contacts request through the hosting
 * SlidingActivity. refresh copies the contacts held by View5Logic into the list behind the
 * adapter. The adapter's call and SMS callbacks either start the dialer or SMS app directly, or
 * slide up a sheet for choosing between a contact's two numbers; doBack or a tap on the dim
 * background closes that sheet.
 */
package com.jallazo.MicroTech1.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.adapter.View5Adapter;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.ContactsEntity;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.httputil.MTRequestUtil;
import com.jallazo.MicroTech1.logic.View5Logic;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.MyAnimationUtil;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class View5 extends LinearLayout implements View.OnClickListener,View5Adapter.ContactsCallback {
	
	private Button btnLeft,btnRight;
	private TextView title;
	private String titleName;
	private ListView listView;
	private View5Adapter adapter;
	/**
	 * The same list object goes to the adapter in initView and is refilled in place by refresh;
	 * toCall and toSms index it by adapter position and cast each element to ContactsEntity.
	 */
	private List<Object> list = new ArrayList<Object>();
	
	/**
	 * The visibility of bgView marks whether the number sheet is open; doBack tests it.
	 */
	private View bgView;
	private LinearLayout phoneView;
	private TextView txtMobile,txtPhone;
	
	private SQLiteDataBaseManager manager;
	private UserInfo userInfo;
	
	public View5(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view5, this);
		initView();
	}
	
	/**
	 * Casts the context to SlidingActivity, so the view must be hosted by one or the cast throws
	 * ClassCastException.
	 */
	public void initData() {
		manager = new SQLiteDataBaseManager(getContext());
		userInfo = manager.getUserInfo();
		
		titleName = userInfo.getShort_name_cj();
		title.setText(titleName);
		
		// Reading back the TextView means a null short name, which TextView shows as empty, also
		// gets the fallback title and hidden buttons.
		if(StringUtil.isStringEmpty(title.getText().toString())) {
			title.setText(R.string.contact);
			btnLeft.setVisibility(View.GONE);
			btnRight.setVisibility(View.GONE);
		}
		
		// Only sends the request; the list stays empty until refresh copies contacts from
		// View5Logic.
		MTRequestUtil.getIns().reqContactsList(
				userInfo.getFactoryId(), ((SlidingActivity)getContext()), true, 
				userInfo.getPlatform(), userInfo.getRole());
	}
	
	private void initView() {
		btnLeft = (Button) findViewById(R.id.btnLeft2);
		btnRight = (Button) findViewById(R.id.btnRight);
		title = (TextView) findViewById(R.id.txtTitle);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.contactsList);
		adapter = new View5Adapter(getContext(),list);
		adapter.setCallback(this);
		listView.setAdapter(adapter);
		
		bgView = findViewById(R.id.bgView);
		bgView.setOnClickListener(this);
		phoneView = (LinearLayout) findViewById(R.id.phoneView);
		phoneView.setOnClickListener(this);
		txtMobile = (TextView) findViewById(R.id.txtMobile);
		txtPhone = (TextView) findViewById(R.id.txtPhone1);
		txtMobile.setOnClickListener(this);
		txtPhone.setOnClickListener(this);
	}

	public void refresh() {
		list.clear();
		list.addAll(View5Logic.getIns().getContactsList());
		// The list was changed in place, so the adapter must be told to redraw.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLeft2:
			doBack();
			break;
		case R.id.bgView:
			// The background hides at once while the sheet slides out over 350 ms.
			bgView.setVisibility(View.GONE);
			MyAnimationUtil.animationBottomOut(phoneView, 350);
			break;
		// the substring skips the label prefix set in toCall
		case R.id.txtMobile:
			// The mobile label set in toCall is four characters and the office label five,
			// matching these offsets; ACTION_DIAL only opens the dialer with the number filled in.
			Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"
					+txtMobile.getText().toString().substring(4)));
			getContext().startActivity(intent);
			break;
		case R.id.txtPhone1:
			Intent intent1 = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"
					+txtPhone.getText().toString().substring(5)));
			getContext().startActivity(intent1);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns false when it closed an open number sheet, true otherwise; the keyboard is hidden
	 * either way.
	 */
	public boolean doBack() {
		boolean isFinish = true;
		LayoutUtil.hideSoftInputBoard(getContext(), this);
		if(bgView.getVisibility()==View.VISIBLE) {
			bgView.setVisibility(View.GONE);
			MyAnimationUtil.animationBottomOut(phoneView, 350);
			isFinish =false;
		}
		return isFinish;
	}
	
	@Override
	public void toCall(int pos) {
		ContactsEntity entity = (ContactsEntity) list.get(pos);
		// The sheet opens only when both numbers exist; otherwise the mobile is dialled, or the
		// office number when the mobile is empty, e.g. mobile "" and tel "123" dials tel:123.
		if(!StringUtil.isStringEmpty(entity.getMobile()) 
				&& !StringUtil.isStringEmpty(entity.getTel())) {
			phoneView.setVisibility(View.VISIBLE);
			MyAnimationUtil.animationBottomIn(phoneView, 500);
			bgView.setVisibility(View.VISIBLE);
			txtMobile.setText("手机号："+entity.getMobile());
			txtPhone.setText("办公电话："+entity.getTel());
		}else {
			Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"
					+(StringUtil.isStringEmpty(entity.getMobile())?
							entity.getTel():
								entity.getMobile())));
			getContext().startActivity(intent);
		}
	}
	
	@Override
	public void toSms(int pos) {
		// Always texts the mobile number; the office number is never used here.
		Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"
				+((ContactsEntity)list.get(pos)).getMobile()));
		getContext().startActivity(intent);
	}
}
