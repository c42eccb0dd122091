/*
 * Shows a pulled, paged list of OrderEntity records copied from View3Logic's goods list. Tapping
 * one opens a detail panel with agent, brand, norms, content and delivery fields, and a WebView
 * layer opens from the delivery row. Navigation is layered as list, then detailView, then detail2,
 * and doBack closes the topmost open layer and sets the title to match. Requests go through
 * MTRequestUtil with the hosting SlidingActivity. initData loads brand tables through
 * SQLiteDataBaseManager and is not called by the constructor.
 */
package com.jallazo.MicroTech1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.adapter.Factory_View4Adapter;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.OrderEntity;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.httputil.MTRequestUtil;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View3Logic;
import com.jallazo.MicroTech1.pull.PullToRefreshBase;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.util.DataUtil;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.MyAnimationUtil;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class Factory_View4 extends LinearLayout implements View.OnClickListener {
	private ScrollForeverTextView title;
	private Button btnLeft, btnRight;
	private Factory_View4Adapter adapter;
	private PullToRefreshListView pull;
	private ListView listview;
	private ScrollView detailView;
	/**
	 * Next page to request: 1 after a header pull, raised by one on each footer pull that loads
	 * more.
	 */
	public int pageNum = 1;
	/**
	 * Local copy of View3Logic's goods list, replaced whole by refresh.
	 */
	private List<OrderEntity> list = new ArrayList<OrderEntity>();
	/**
	 * Order last tapped. onClick and refreshGoodsDetail read it, so they need a tap first.
	 */
	private OrderEntity entity;
	private TextView txtSh, txtShdz, txtGg, txtCp, txtWlbh, txtWldt;
	private LinearLayout detail1, detail2, shView;
	private View line1;
	private WebView detail_webview;

	private SQLiteDataBaseManager manager;
	private UserInfo userInfo;

	public Factory_View4(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.factory_fahuojilu, this);
		initView();
	}

	private void initView() {
		btnLeft = (Button) findViewById(R.id.btnLeft2);
		btnRight = (Button) findViewById(R.id.btnRight);
		title = (ScrollForeverTextView) findViewById(R.id.txtTitle);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		title.setText(R.string.fahuojilu);
		// Both header buttons start hidden. btnLeft appears as a back button only while the detail
		// panel is open.
		btnRight.setVisibility(View.GONE);
		btnLeft.setVisibility(View.GONE);

		pull = (PullToRefreshListView) findViewById(R.id.list);
		listview = pull.getRefreshableView();
		adapter = new Factory_View4Adapter(getContext(), list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				entity = list.get(position);
				btnLeft.setVisibility(View.VISIBLE);
				btnLeft.setText(R.string.back);
				// refreshGoodsDetail runs while detailView is still hidden, so it fills the fields
				// instead of going back. The panel is made visible only afterwards.
				refreshGoodsDetail();
				detailView.setVisibility(View.VISIBLE);
				MyAnimationUtil.animationRightIn(detailView, 500);
				SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
			}
		});
		pull.setOnHeaderRefreshListener(new PullToRefreshBase.OnHeaderRefreshListener() {

			@Override
			public void onRefresh() {
				// The refresh indicator is closed right after reqList returns.
				pageNum = 1;
				reqList();
				pull.onRefreshComplete();
			}
		});
		pull.setOnFooterRefreshListener(new PullToRefreshBase.OnFooterRefreshListener() {

			@Override
			public void onRefresh() {
				// Asks for the next page only while the first entry's totalPage is greater than
				// pageNum. For example, totalPage 2 and pageNum 1 loads page 2, and after that
				// pageNum 2 shows the nomore toast, as does an empty list.
				if (list != null && list.size() != 0
						&& list.get(0).getTotalPage() > pageNum) {
					pageNum += 1;
					reqList();
				} else {
					LayoutUtil.toast(R.string.nomore);
				}
				pull.onRefreshComplete();
			}
		});

		detailView = (ScrollView) findViewById(R.id.order_detail);
		detailView.setOnClickListener(this);
		detail1 = (LinearLayout) findViewById(R.id.detail1);
		detail2 = (LinearLayout) findViewById(R.id.detail2);
		detail_webview = (WebView) findViewById(R.id.detail_webview);
		shView = (LinearLayout) findViewById(R.id.shView);
		line1 = findViewById(R.id.line);
		txtSh = (TextView) findViewById(R.id.txtShr);
		txtShdz = (TextView) findViewById(R.id.txtShdz);
		txtGg = (TextView) findViewById(R.id.txtGg_detail);
		txtCp = (TextView) findViewById(R.id.txtCp);
		txtWlbh = (TextView) findViewById(R.id.txtWlbh);
		txtWldt = (TextView) findViewById(R.id.txtWldt);
		txtWldt.setOnClickListener(this);
	}

	public void initData() {
		manager = new SQLiteDataBaseManager(getContext());
		// userInfo must already be set in DataHandle. The loaders get the factoryId, and the norms
		// loader gets the agentId.
		userInfo = DataHandle.getIns().getUserInfo();
		manager.getBrandBigList(userInfo.getFactoryId());
		manager.getBrandSmallList(userInfo.getFactoryId());
		manager.getBrandList(userInfo.getFactoryId());
		manager.getBrandNormsList(userInfo.getAgentId());
	}

	public void refresh() {
		list.clear();
		list.addAll(View3Logic.getIns().getGoodsList());
		adapter.notifyDataSetChanged();
		// Also closes any pull indicator still shown when the new data arrives.
		pull.onRefreshComplete();
	}

	public void refreshGoodsDetail() {
		// When the detail panel is already open, this acts as back instead of refilling the
		// fields.
		if (detailView.getVisibility() == View.VISIBLE) {
			doBack();
		} else {
			title.setText(R.string.huopinxiangqing);
			shView.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			txtSh.setText(entity.getAgentName());
			txtShdz.setText(DataUtil.getBrandName(entity.getBrand()));
			// The looked-up norms entity is used directly, so the order's brandNorms must resolve
			// to one.
			txtGg.setText(DataUtil.getBrandNormsEntity(entity.getBrandNorms())
					.getName());
			txtCp.setText(entity.getContent());

			// Joins the number and the deliver field in brackets; for example, "123" and "X" give
			// "123(X)".
			txtWlbh.setText(entity.getDeliverNun()
					+ "("
					+ entity.getDeliver()
					+ ")");
			txtWldt.setText(R.string.dianjichakan);
		}
	}

	public void reqList() {
		MTRequestUtil.getIns()
				.reqGoodsList(pageNum, (SlidingActivity) getContext());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtWldt:
			// The web layer opens only when the order's deliver field is non-empty. It then loads
			// the order's url into detail_webview and shows detail2 over the details.
			if (!StringUtil.isStringEmpty(entity.getDeliver())) {
				LayoutUtil.showWebView(detail_webview, entity.getUrl(),
						(SlidingActivity) getContext());
				detail2.setVisibility(View.VISIBLE);
				title.setText(R.string.wuliudongtai);
			} else {
				LayoutUtil.toast("未显示快递单号，无法查询！");
			}
			break;
		case R.id.btnLeft2:
			doBack();
			break;
		default:
			break;
		}
	}

	public boolean doBack() {
		boolean isBack = true;
		// Closes one layer per call, detail2 first and then detailView. It returns true only when
		// neither was open, so the caller may handle back itself.
		if (detail2.getVisibility() == View.VISIBLE) {
			detail2.setVisibility(GONE);
			isBack = false;
			title.setText(R.string.huopinxiangqing);
		} else if (detailView.getVisibility() == View.VISIBLE) {
			MyAnimationUtil.animationRightOut(detailView, 350);
			isBack = false;
			// Scrolls to the top so the next order opens at the start. SHOW pairs with the HINT
			// sent on item click.
			detailView.smoothScrollTo(0, 0);
			title.setText(R.string.fahuojilu);
			btnLeft.setVisibility(View.GONE);
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
		}
		return isBack;
	}
}
