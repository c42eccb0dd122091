/*
 * Shows a four-tab variant of the right-hand home view that inflates view_right2 and holds the
 * Factory_View1 to Factory_View4 panels. Tab 1 switches directly when it is clicked. Tabs 2 to 4
 * only reset their panel's page number and call reqList. Highlighting and showing those panels is
 * left to callers of the public showView2, showView3 and showView4 methods. These share currIndex
 * with onClick to know which tab to grey. At construction, view1 loads its data only for one
 * platform/role combination.
 */
package com.jallazo.MicroTech1.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.util.MySharedPreferences;

public class HomepageRightView_for_factory extends RelativeLayout implements
		View.OnClickListener {

	private LinearLayout t1;
	private LinearLayout t2;
	private LinearLayout t3;
	private LinearLayout t4;
	public LinearLayout bottomView;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;
	private TextView txt1;
	private TextView txt2;
	private TextView txt3;
	private TextView txt4;
	public RelativeLayout rightView;
	private RelativeLayout hintView;
	/**
	 * Zero-based index of the highlighted tab, from 0 to 3. It is read and written by both onClick
	 * and the showView methods.
	 */
	private int currIndex = 0;
	public Factory_View1 view1;
	public Factory_View2 view2;
	public Factory_View3 view3;
	public Factory_View4 view4;

	private UserInfo userInfo;
	private SQLiteDataBaseManager manager;

	/**
	 * Same construction order as the five-tab view: the user record must be read before initView,
	 * which uses it for the initial load decision.
	 */
	public HomepageRightView_for_factory(Context context, AttributeSet attrs) {
		super(context, attrs);
		manager = new SQLiteDataBaseManager(getContext());
		userInfo = manager.getUserInfo();
		LayoutInflater.from(context).inflate(R.layout.view_right2, this);
		rightView = (RelativeLayout) findViewById(R.id.view_right);
		initView();
	}

	private void initView() {
		hintView = (RelativeLayout) findViewById(R.id.hintView);
		// The first-login hint disappears on the first touch and is not shown again
		hintView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					MySharedPreferences.setFirstLogin(false);
					hintView.setVisibility(View.GONE);
					break;

				default:
					break;
				}
				return true;
			}
		});
		bottomView = (LinearLayout) findViewById(R.id.linearLayout1);
		t2 = (LinearLayout) findViewById(R.id.text2);
		t1 = (LinearLayout) findViewById(R.id.text1);
		t3 = (LinearLayout) findViewById(R.id.text3);
		t4 = (LinearLayout) findViewById(R.id.text4);
		t2.setOnClickListener(this);
		t1.setOnClickListener(this);
		t3.setOnClickListener(this);
		t4.setOnClickListener(this);

		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);

		txt1 = (TextView) findViewById(R.id.text1_);
		txt2 = (TextView) findViewById(R.id.text2_);
		txt3 = (TextView) findViewById(R.id.text3_);
		txt4 = (TextView) findViewById(R.id.text4_);

		view1 = (Factory_View1) findViewById(R.id.view1);
		view2 = (Factory_View2) findViewById(R.id.view2);
		view3 = (Factory_View3) findViewById(R.id.view3);
		view4 = (Factory_View4) findViewById(R.id.view4);

		// view1 loads at construction only when platform is "1" and role is "0". Because equals is
		// called on the fields, a null userInfo, platform or role throws NullPointerException
		// here.
		if (userInfo.getPlatform().equals("1")
				&& userInfo.getRole().equals("0")) {
			view1.initData();
		}
		bottomView.setVisibility(View.VISIBLE);

		if (MySharedPreferences.getFirstLogin()) {
			hintView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text1:
			img1.setImageResource(R.drawable.info_press);
			txt1.setTextColor(getResources().getInteger(R.color.blue));
			if (currIndex == 1) {
				img2.setImageResource(R.drawable.feedback_normal);
				txt2.setTextColor(Color.GRAY);
			} else if (currIndex == 2) {
				img3.setImageResource(R.drawable.buy_normal);
				txt3.setTextColor(Color.GRAY);
			} else if (currIndex == 3) {
				img4.setImageResource(R.drawable.lianxi_normal);
				txt4.setTextColor(Color.GRAY);
			}
			currIndex = 0;
			// pageNum is reset to 1 before initData, so every tap on tab 1 reloads from the first
			// page.
			view1.pageNum = 1;
			view1.initData();
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			break;
		case R.id.text2:
			// Tabs 2-4 only request their list here; switching is done by showView2/3/4
			view2.pageNum = 1;
			view2.reqList();
			break;
		case R.id.text3:

			view3.pageNum = 1;
			view3.reqList();
			break;
		case R.id.text4:
			view4.pageNum = 1;
			view4.reqList();
			break;

		}
	}

	/**
	 * Uses the same highlight-and-grey steps as onClick, with index 1. It calls view2.initData
	 * before making view2 the only visible panel.
	 */
	public void showView2() {

		img2.setImageResource(R.drawable.feedback_press);
		txt2.setTextColor(getResources().getInteger(R.color.blue));
		if (currIndex == 0) {
			img1.setImageResource(R.drawable.info_normal);
			txt1.setTextColor(Color.GRAY);
		} else if (currIndex == 2) {
			img3.setImageResource(R.drawable.buy_normal);
			txt3.setTextColor(Color.GRAY);
		} else if (currIndex == 3) {
			img4.setImageResource(R.drawable.lianxi_normal);
			txt4.setTextColor(Color.GRAY);
		}
		currIndex = 1;

		view2.initData();
		view1.setVisibility(View.GONE);
		view2.setVisibility(View.VISIBLE);
		view3.setVisibility(View.GONE);
		view4.setVisibility(View.GONE);

	}

	/**
	 * Switches to index 2 and shows view3, but calls no load method on it, so view3 shows whatever
	 * it already holds.
	 */
	public void showView3() {

		img3.setImageResource(R.drawable.buy_press);
		txt3.setTextColor(getResources().getInteger(R.color.blue));
		if (currIndex == 0) {
			img1.setImageResource(R.drawable.info_normal);
			txt1.setTextColor(Color.GRAY);
		} else if (currIndex == 1) {
			img2.setImageResource(R.drawable.feedback_normal);
			txt2.setTextColor(Color.GRAY);
		} else if (currIndex == 3) {
			img4.setImageResource(R.drawable.lianxi_normal);
			txt4.setTextColor(Color.GRAY);
		}
		currIndex = 2;

		view1.setVisibility(View.GONE);
		view2.setVisibility(View.GONE);
		view3.setVisibility(View.VISIBLE);
		view4.setVisibility(View.GONE);
	}

	public void showView4() {
		// Acts only while view4 is hidden. With view4 already showing, for example with currIndex
		// 3, a repeated call changes nothing and does not call initData again.
		if (view4.getVisibility() == View.GONE) {

			img4.setImageResource(R.drawable.lianxi_press);
			txt4.setTextColor(getResources().getInteger(R.color.blue));
			if (currIndex == 0) {
				img1.setImageResource(R.drawable.info_normal);
				txt1.setTextColor(Color.GRAY);
			} else if (currIndex == 1) {
				img2.setImageResource(R.drawable.feedback_normal);
				txt2.setTextColor(Color.GRAY);
			} else if (currIndex == 2) {
				img3.setImageResource(R.drawable.buy_normal);
				txt3.setTextColor(Color.GRAY);
			}
			currIndex = 3;

			view4.initData();
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.VISIBLE);
		}
	}

}
