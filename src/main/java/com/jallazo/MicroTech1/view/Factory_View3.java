/*
 * Shows a pulled, paged list of LianluodanEntity items copied from View4Logic. Tapping one slides
 * in a detail panel with its type, content, advice, auditor and a photo grid. The list, the photo
 * list and the auditor are all read from the View4Logic singleton. Requests go through
 * MTRequestUtil with the hosting context cast to SlidingActivity, so the view must live inside a
 * SlidingActivity. An item click sets info, which showDetail and refreshGridview_detail then read,
 * and doBack closes the panel and sends SlidingActivity the page state to show.
 */
package com.jallazo.MicroTech1.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.ZoomImageActivity;
import com.jallazo.MicroTech1.adapter.Factory_ImgAdapter;
import com.jallazo.MicroTech1.adapter.Factory_View3Adapter;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.LianluodanEntity;
import com.jallazo.MicroTech1.entity.PhotoInfo;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.httputil.MTRequestUtil;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View4Logic;
import com.jallazo.MicroTech1.pull.PullToRefreshBase;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.util.DataUtil;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.MyAnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class Factory_View3 extends LinearLayout implements View.OnClickListener {
	private ScrollView addView;
	LinearLayout photoView;
	/**
	 * Photos shown by the grid. refreshGridview_detail refills it from View4Logic's photo list, so
	 * grid positions match that list, which toShow relies on.
	 */
	private List<PhotoInfo> imgList = new ArrayList<PhotoInfo>();
	NoScrollGridView gridView;
	Factory_ImgAdapter imgAdapter;

	Factory_View3Adapter adapter;
	public TextView txtImg;
	private PullToRefreshListView pull;
	private ListView listView;
	private Button btnLeft2;
	private TextView title, txtType, etContent, txtIdeaMan, txtIdea;
	private RelativeLayout ideaManView;
	/**
	 * Local copy of View4Logic's list, kept in the same order, so a clicked position here is also
	 * the position marked read in the shared list.
	 */
	private List<LianluodanEntity> list = new ArrayList<LianluodanEntity>();
	/**
	 * Page to request next: reset to 1 by a header pull and raised by one on each footer pull that
	 * loads more.
	 */
	public int pageNum = 1;
	/**
	 * Entry last tapped. It is null until the first item click, and refreshGridview_detail reads
	 * its advice, so that method needs a tap first.
	 */
	private LianluodanEntity info;
	private SQLiteDataBaseManager manager;
	private UserInfo userInfo;
	/**
	 * Code from 1 to 9, set on item click from platform, role and deal; showDetail logs it.
	 */
	private int state;
	private String typeId;

	public Factory_View3(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates the layout with this view as parent, so the findViewById calls in initView can
		// reach its children.
		LayoutInflater.from(context).inflate(R.layout.factory_lianluodan, this);
		initView();
		initData();
	}

	private void initView() {
		list.clear();
		// Starts from whatever View4Logic already holds, which may be empty before any request.
		list.addAll(View4Logic.getIns().getList());

		title = (TextView) findViewById(R.id.txtTitle);
		title.setText(R.string.lianluodan);

		btnLeft2 = (Button) findViewById(R.id.btnLeft2);
		btnLeft2.setOnClickListener(this);

		addView = (ScrollView) findViewById(R.id.addView);
		addView.setOnClickListener(this);
		txtType = (TextView) findViewById(R.id.txtType);
		etContent = (TextView) findViewById(R.id.etContent);

		ideaManView = (RelativeLayout) findViewById(R.id.idea_man_view);
		txtIdea = (TextView) findViewById(R.id.et_idea_feedback);
		txtIdeaMan = (TextView) findViewById(R.id.txtIdeaMan);

		photoView = (LinearLayout) findViewById(R.id.photoView);
		txtImg = (TextView) findViewById(R.id.txtImg);
		gridView = (NoScrollGridView) findViewById(R.id.feedback_add_grid);
		imgAdapter = new Factory_ImgAdapter(getContext(), imgList);
		gridView.setAdapter(imgAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				toShow(position);
			}
		});

		pull = (PullToRefreshListView) findViewById(R.id.list);
		listView = pull.getRefreshableView();
		adapter = new Factory_View3Adapter(getContext(), list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Scrolls the detail panel back to its top so a new entry opens at the start, not
				// where the last one was left.
				addView.smoothScrollTo(0, 0);
				info = list.get(position);

				// Platform "2" gives 1, 2 or 3 for deal "-1", "0" or "1". Platform "1" gives 4 to
				// 6 with role "0" and 7 to 9 with role "1", and anything else gives 1. For
				// example, platform "1", role "1" and deal "0" give 8. A deal outside those three
				// values leaves state unchanged.
				if (info.getPlatform().equals("2")) {
					if (info.getDeal().equals("-1")) {
						state = 1;
					} else if (info.getDeal().equals("0")) {
						state = 2;
					} else if (info.getDeal().equals("1")) {
						state = 3;
					}
				} else if (info.getPlatform().equals("1")
						&& info.getRole().equals("0")) {
					if (info.getDeal().equals("-1")) {
						state = 4;
					} else if (info.getDeal().equals("0")) {
						state = 5;
					} else if (info.getDeal().equals("1")) {
						state = 6;
					}
				} else if (info.getPlatform().equals("1")
						&& info.getRole().equals("1")) {
					if (info.getDeal().equals("-1")) {
						state = 7;
					} else if (info.getDeal().equals("0")) {
						state = 8;
					} else if (info.getDeal().equals("1")) {
						state = 9;
					}
				} else {
					state = 1;
				}
				showDetail();
				// Marks the entry read in the shared list at the same position. This holds while
				// list mirrors View4Logic's list as copied by initView and refresh.
				View4Logic.getIns().getList().get(position).setIsRead("1");
			}
		});
		pull.setOnHeaderRefreshListener(new PullToRefreshBase.OnHeaderRefreshListener() {

			@Override
			public void onRefresh() {
				// A header pull reloads from page 1 and resets typeId before requesting. The
				// refresh indicator is closed right after reqList returns.
				pageNum = 1;
				typeId = "";
				reqList();
				pull.onRefreshComplete();
			}
		});
		pull.setOnFooterRefreshListener(new PullToRefreshBase.OnFooterRefreshListener() {

			@Override
			public void onRefresh() {
				// Asks for the next page only while the first entry's totalPage differs from
				// pageNum. For example, totalPage 3 and pageNum 2 loads page 3, and after that
				// pageNum 3 shows the nomore toast. An empty list also shows the toast.
				if (list != null && list.size() != 0
						&& list.get(0).getTotalPage() != pageNum) {
					pageNum += 1;
					reqList();
				} else {
					LayoutUtil.toast(R.string.nomore);
				}
				pull.onRefreshComplete();
			}
		});
	}

	/**
	 * 获取本地数据库数据
	 */
	public void initData() {
		LogUtil.i("=Facoty_view3=initData()");
		// userInfo must already be set in DataHandle, since its IDs are read without a check. The
		// SQLiteDataBaseManager loaders get the factoryId, and the norms loader gets the agentId.
		userInfo = DataHandle.getIns().getUserInfo();
		manager = new SQLiteDataBaseManager(getContext());
		manager.getTableUpdateInfo(userInfo.getFactoryId());
		manager.getBrandBigList(userInfo.getFactoryId());
		manager.getBrandSmallList(userInfo.getFactoryId());
		manager.getBrandList(userInfo.getFactoryId());
		manager.getBrandNormsList(userInfo.getAgentId());
		// The type list is requested only when View4Logic has none, so later initData calls skip
		// the request once types are present.
		if (View4Logic.getIns().getTypeList() == null
				|| View4Logic.getIns().getTypeList().size() == 0) {
			MTRequestUtil.getIns().reqLianluoType(userInfo.getFactoryId(),
					(SlidingActivity) getContext());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLeft2:
			doBack();
			break;
		default:
			break;
		}
	}

	public void reqList() {
		MTRequestUtil.getIns().reqLianluoList(typeId, pageNum,
				(SlidingActivity) getContext());
	}

	public void refresh() {
		list.clear();
		list.addAll(View4Logic.getIns().getList());
		adapter.notifyDataSetChanged();
	}

	/**
	 * 返回键返回时处理
	 */
	public boolean doBack() {
		// Returns true when no detail panel was open, so the caller may handle back itself, and
		// false after closing the panel. The soft keyboard is hidden in both cases.
		boolean isBack = true;
		LayoutUtil.hideSoftInputBoard(getContext(), this);
		if (addView.getVisibility() == View.VISIBLE) {
			MyAnimationUtil.animationRightOut(addView, 350);
			isBack = false;
			// Pairs with the HINT message that showDetail sends when the panel opens.
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
			btnLeft2.setVisibility(GONE);
		}
		return isBack;
	}

	private void toShow(int position) {
		Intent intent = new Intent(getContext(), ZoomImageActivity.class);
		// Builds the full image address by prefixing Constant.HTTP_URL.IMG to the url of the photo
		// at the grid position in View4Logic's photo list.
		intent.putExtra("imgurl",
				Constant.HTTP_URL.IMG
						+ View4Logic.getIns().getPhotoList().get(position)
								.getUrl());
		getContext().startActivity(intent);
	}

	public void refreshGridview_detail() {
		// The photo row is shown only when the shared photo list has entries.
		if (View4Logic.getIns().getPhotoList() != null
				&& View4Logic.getIns().getPhotoList().size() != 0) {
			photoView.setVisibility(View.VISIBLE);
		} else {
			photoView.setVisibility(View.GONE);
		}

		imgList.clear();
		imgList.addAll(View4Logic.getIns().getPhotoList());
		// A new adapter replaces imgAdapter, so the later notifyDataSetChanged in showDetail
		// reaches the adapter the grid actually uses.
		imgAdapter = new Factory_ImgAdapter(getContext(), imgList);
		gridView.setAdapter(imgAdapter);
		// info must have been set by an item click before this runs.
		txtIdea.setText(info.getAdvice());
		txtIdeaMan.setText(View4Logic.getIns().getAuditor());
	}

	private void showDetail() {
		LogUtil.i("==state==" + state);
		title.setText(R.string.lianluodan);
		txtType.setText(DataUtil.getLianluoTypeNameById(info.getTypeId()));
		etContent.setText(info.getContent());

		// The panel is made visible before the slide-in animation runs on it.
		addView.setVisibility(View.VISIBLE);
		MyAnimationUtil.animationRightIn(addView, 500);
		btnLeft2.setVisibility(VISIBLE);
		btnLeft2.setText(R.string.back);

		// Clears the previous entry's photos, in the shared list and in the grid, before the read
		// request, so the grid never shows them for this entry.
		View4Logic.getIns().getPhotoList().clear();
		imgList.clear();
		imgAdapter.notifyDataSetChanged();
		// Sends the entry id and reviewer id with the hosting SlidingActivity, then switches it to
		// the HINT page state, the counterpart of SHOW in doBack.
		MTRequestUtil.getIns().reqLianluoRead(info.getId(),
				info.getReviewUserId(), (SlidingActivity) getContext());
		SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
	}
}
