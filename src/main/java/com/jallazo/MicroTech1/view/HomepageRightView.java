/*
 * Shows a bottom bar of five tabs and switches which of five content panels is visible. The
 * constructor reads the stored user record, inflates the view_right layout into this view and
 * wires up its children. onClick highlights the tapped tab and greys out the one recorded in
 * currIndex. It then shows the matching panel, hides the other four and calls that panel's
 * initData. A hint overlay is shown while the first-login preference is set, and it stays until it
 * is touched.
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

public class HomepageRightView extends RelativeLayout implements View.OnClickListener {

	private LinearLayout t1;
	private LinearLayout t2;
	private LinearLayout t3;
	private LinearLayout t4;
	private LinearLayout t5;
	public LinearLayout bottomView;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;
	private ImageView img5;
	private TextView txt1;
	private TextView txt2;
	private TextView txt3;
	private TextView txt4;
	private TextView txt5;
	public RelativeLayout rightView;
	private RelativeLayout hintView;
	/**
	 * Zero-based index of the highlighted tab: 0 for text1 through 4 for text5. It starts at 0, so
	 * the first tab counts as selected before any tap, although its initial icon and colour come
	 * from the layout.
	 */
	private int currIndex = 0;
	public View1 view1;
	public View2 view2;
	public View3 view3;
	public View4 view4;
	public View5 view5;

	private UserInfo userInfo;
	private SQLiteDataBaseManager manager;

	/**
	 * The layout is inflated with this view as root, so its children are attached here and
	 * findViewById on this view can find them. initView must run after the inflate, because before
	 * it every lookup returns null.
	 */
	public HomepageRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		manager = new SQLiteDataBaseManager(getContext());
		userInfo = manager.getUserInfo();
		LayoutInflater.from(context).inflate(R.layout.view_right, this);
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
				// Returning true for every action, not only ACTION_DOWN, consumes the whole
				// gesture, so views under the overlay get no touches while it is showing.
				return true;
			}
		});
		bottomView = (LinearLayout) findViewById(R.id.linearLayout1);
		t2 = (LinearLayout) findViewById(R.id.text2);
		t1 = (LinearLayout) findViewById(R.id.text1);
		t3 = (LinearLayout) findViewById(R.id.text3);
		t4 = (LinearLayout) findViewById(R.id.text4);
		t5 = (LinearLayout) findViewById(R.id.text5);
		// All five tabs share this object as listener, and onClick tells them apart by view id.
		t2.setOnClickListener(this);
		t1.setOnClickListener(this);
		t3.setOnClickListener(this);
		t4.setOnClickListener(this);
		t5.setOnClickListener(this);

		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);

		txt1 = (TextView) findViewById(R.id.text1_);
		txt2 = (TextView) findViewById(R.id.text2_);
		txt3 = (TextView) findViewById(R.id.text3_);
		txt4 = (TextView) findViewById(R.id.text4_);
		txt5 = (TextView) findViewById(R.id.text5_);

		// These casts need the layout ids view1 to view5 to be declared as View1 to View5. Any
		// other type throws ClassCastException here, during construction.
		view1 = (View1) findViewById(R.id.view1);
		view2 = (View2) findViewById(R.id.view2);
		view3 = (View3) findViewById(R.id.view3);
		view4 = (View4) findViewById(R.id.view4);
		view5 = (View5) findViewById(R.id.view5);

		bottomView.setVisibility(View.VISIBLE);

		// Only a true preference turns the hint on. Otherwise the hint keeps whatever visibility
		// the layout gave it.
		if (MySharedPreferences.getFirstLogin()) {
			hintView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each case runs the same steps: highlight the tapped tab, grey the tab at currIndex, store
	 * the new index, show one panel, hide the other four and call initData. For example, with
	 * currIndex 2, tapping text1 greys img3/txt3, sets currIndex to 0 and shows view1. Tapping the
	 * tab that is already selected matches no branch of its if chain, so nothing is greyed, but
	 * the panel still reloads.
	 */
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
			} else if (currIndex == 4) {
				img5.setImageResource(R.drawable.contact_normal);
				txt5.setTextColor(Color.GRAY);
			}
			// Only the single tab at currIndex is ever greyed, so this index must always name the
			// one highlighted tab. If it is not updated, the next tap leaves two tabs highlighted.
			currIndex = 0;
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
			view1.initData();
			break;
		// The text2 to text5 cases mirror text1, using indices 1 to 4 and their own drawables.
		// Here initData runs before the visibility changes, while the text1 case calls it after
		// them.
		case R.id.text2:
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
			} else if (currIndex == 4) {
				img5.setImageResource(R.drawable.contact_normal);
				txt5.setTextColor(Color.GRAY);
			}
			currIndex = 1;

			view2.initData();
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
			break;
		case R.id.text3:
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
			} else if (currIndex == 4) {
				img5.setImageResource(R.drawable.contact_normal);
				txt5.setTextColor(Color.GRAY);
			}
			currIndex = 2;
			view3.initData();
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.VISIBLE);
			view4.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
			break;
		case R.id.text4:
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
			} else if (currIndex == 4) {
				img5.setImageResource(R.drawable.contact_normal);
				txt5.setTextColor(Color.GRAY);
			}
			currIndex = 3;
			view4.initData();
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.VISIBLE);
			view5.setVisibility(View.GONE);
			break;
		case R.id.text5:
			img5.setImageResource(R.drawable.contact_press);
			txt5.setTextColor(getResources().getInteger(R.color.blue));
			if (currIndex == 0) {
				img1.setImageResource(R.drawable.info_normal);
				txt1.setTextColor(Color.GRAY);
			} else if (currIndex == 1) {
				img2.setImageResource(R.drawable.feedback_normal);
				txt2.setTextColor(Color.GRAY);
			} else if (currIndex == 2) {
				img3.setImageResource(R.drawable.buy_normal);
				txt3.setTextColor(Color.GRAY);
			} else if (currIndex == 3) {
				img4.setImageResource(R.drawable.lianxi_normal);
				txt4.setTextColor(Color.GRAY);
			}
			currIndex = 4;
			view5.initData();
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			view5.setVisibility(View.VISIBLE);
			// There is no default case, so a click from any view without one of these five ids
			// changes nothing.
			break;
		}
	}

}
