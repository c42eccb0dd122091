/*
 * Side menu whose items, taken from the menu string array, open the change-password, contacts and
 * settings screens or log out. Every item tap first sends message 107 to SlidingActivity, and a
 * tap on the view itself sends 110. Logging out clears the shared logic singletons and three
 * relation flags, then starts Login and finishes the hosting SlidingActivity.
 */
package com.jallazo.MicroTech1.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jallazo.MicroTech1.ChangePwd;
import com.jallazo.MicroTech1.ContactsActivity;
import com.jallazo.MicroTech1.Login;
import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.SetActivity;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.adapter.MenuAdapter;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View1Logic;
import com.jallazo.MicroTech1.logic.View2Logic;
import com.jallazo.MicroTech1.logic.View3Logic;
import com.jallazo.MicroTech1.logic.View4Logic;
import com.jallazo.MicroTech1.logic.View5Logic;
import com.jallazo.MicroTech1.util.MySharedPreferences;

public class HomepageLeftView extends RelativeLayout {
	private ListView listview;
	private MenuAdapter adapter;
	private Intent intent;

	public HomepageLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_left, this);
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SlidingActivity
						.sendHandlerMessage(110, null);
			}
		});
		listview = (ListView) findViewById(R.id.menuList);
		// The positions in the switch below follow the order of R.array.menu, so reordering that
		// array changes which screen each item opens.
		adapter = new MenuAdapter(getContext(), getResources().getStringArray(
				R.array.menu));
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Sent before the switch, so it goes out for every position, including ones with
				// no case.
				SlidingActivity.sendHandlerMessage(107, null);
				switch (position) {
				case 0:
					intent = new Intent(getContext(), ChangePwd.class);
					getContext().startActivity(intent);
					break;
				case 1:
					intent = new Intent(getContext(), ContactsActivity.class);
					getContext().startActivity(intent);
					break;
				case 2:
					intent = new Intent(getContext(), SetActivity.class);
					getContext().startActivity(intent);
					break;
				case 3:
					// Clears DataHandle and all five View logic singletons, and resets the three
					// relation preference flags, before Login starts.
					DataHandle.getIns().clear();
					View1Logic.getIns().clear();
					View2Logic.getIns().clear();
					View3Logic.getIns().clear();
					View4Logic.getIns().clear();
					View5Logic.getIns().clear();
					MySharedPreferences.setRelationFeedback(false);
					MySharedPreferences.setRelationLianluo(false);
					MySharedPreferences.setRelationOrder(false);
					// Login is started before the hosting activity finishes. getContext() must be
					// a SlidingActivity for the cast on finish.
					intent = new Intent(getContext(), Login.class);
					getContext().startActivity(intent);
					((SlidingActivity) getContext()).finish();
					break;

				default:
					break;
				}
			}
		});
	}
}
