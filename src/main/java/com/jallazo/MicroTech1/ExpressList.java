/*
 * Shows the names from one cached express-company list and returns the tapped company to
 * SlidingActivity. onCreate copies either the order list or the return list from View3Logic into
 * its own field, builds a matching list of names for a plain ArrayAdapter, and closes on the back
 * button. Because names is filled from list in the same order, a tapped row's position is also the
 * index of its entity in list.
 */
package com.jallazo.MicroTech1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.entity.Order_ExpressInfo;
import com.jallazo.MicroTech1.logic.View3Logic;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递公司列表。isOrder 为 true 时列出订单的快递公司(getKuaidiList)，否则列出退货的快递公司(getExpressList)。
 * 点一项后把选中的 Order_ExpressInfo 作为消息 EXPRESS_INFO 发给 SlidingActivity，然后关闭。
 */
public class ExpressList extends Activity {

	private Button btnBack;
	private ListView listView;
	/**
	 * Holds its own copy of the entries, so later adds or removes on the View3Logic lists do not
	 * shift the rows already shown.
	 */
	private List<Order_ExpressInfo> list = new ArrayList<Order_ExpressInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.express_list);

		// The extra defaults to false, so starting without "isOrder" shows the return list from
		// getExpressList.
		boolean isOrder = getIntent().getBooleanExtra("isOrder", false);
		List<Order_ExpressInfo> source = isOrder ? View3Logic.getIns().getKuaidiList()
				: View3Logic.getIns().getExpressList();
		// A null source leaves list empty, which gives an empty screen rather than a crash.
		if (source != null) {
			list.addAll(source);
		}

		btnBack = (Button) findViewById(R.id.btnBack_express);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		List<String> names = new ArrayList<String>();
		for (Order_ExpressInfo info : list) {
			names.add(info.getName());
		}
		listView = (ListView) findViewById(R.id.list_express);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The whole entity is sent, so the receiver gets the id as well as the name, and
				// the screen then closes right away.
				SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.EXPRESS_INFO, list.get(position));
				finish();
			}
		});
	}
}
