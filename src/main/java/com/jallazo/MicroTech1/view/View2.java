/*
 * A feedback screen that lists feedback records, filters them, opens one record in a form for
 * creating, editing or reviewing, and shows a comment thread for it. Requests go out through
 * MTRequestUtil with the hosting SlidingActivity, and the public refresh, refreshCommentList,
 * refreshGridview and refreshGridview_detail methods copy what is stored in the View2Logic
 * singleton into this view's lists and widgets. The user's platform value and the
 * relation-feedback preference pick which request and which buttons apply. The fields state,
 * isSelLeft and isShenhe decide what the open form lets the user change. The constructor only
 * finds views and wires listeners; initData must run before any request, because the requests read
 * userInfo, which initData sets.
 */
package com.jallazo.MicroTech1.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.ZoomImageActivity;
import com.jallazo.MicroTech1.adapter.ImgAdapter;
import com.jallazo.MicroTech1.adapter.View2Adapter;
import com.jallazo.MicroTech1.adapter.View2ReplyAdapter;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.BrandBigEntity;
import com.jallazo.MicroTech1.entity.BrandEntity;
import com.jallazo.MicroTech1.entity.BrandSmallEntity;
import com.jallazo.MicroTech1.entity.FeedbackEntity;
import com.jallazo.MicroTech1.entity.PhotoInfo;
import com.jallazo.MicroTech1.entity.Problem_ReplyEntity;
import com.jallazo.MicroTech1.entity.Problem_TypeEntity;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.httputil.MTRequestUtil;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View2Logic;
import com.jallazo.MicroTech1.pull.PullToRefreshBase;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.util.DataUtil;
import com.jallazo.MicroTech1.util.DateTimePickerDialog;
import com.jallazo.MicroTech1.util.DialogBulder;
import com.jallazo.MicroTech1.util.DialogUtil;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.MyAnimationUtil;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈
 * 
 */
public class View2 extends LinearLayout implements View.OnClickListener {

	private LinearLayout titleView, factoryIdeaView, layoutCheck,
			zhuanyuanView, ideaView, photoView,
			zhuanyuanView2, ideaAddView;
	private RelativeLayout detailView, ideaManView,
			replyView, zhuanyuanManView;
	private Button btnRight, btnReply, btnSure, btnUnsure, btnLeft2;
	private TextView title, txtLeft, txtRight, et_date_add, sp_dalei_add,
			sp_xiaolei_add, sp_pp_add, sp_type_add, txtFactoryIdea,
			txtFactoryIdeaMan, txtDuiwai, txtZhuanyuan, txtZhuanyuan2,
			txtZhuanyuanMan, txtIdeaMan;
	public TextView txtImg;
	private ScrollView addView;
	private LinearLayout searchView;
	private TextView txtLarge, txtSmall, txtSearch, txtQues;
	private EditText et_pihao_add, et_req_add, et_des_add, etIdea, etReply;
	private ImageView img;
	/**
	 * True while the search panel is collapsed. A titleView click toggles it, and touching the
	 * feed list collapses the panel again.
	 */
	private boolean isImgDown = true;
	private PullToRefreshListView feedPull, pullComment;
	private View2Adapter feedAdapter;
	private View2ReplyAdapter replyAdapter;
	/**
	 * True in the normal review mode. A factory user pressing btnRight on the list sets it false
	 * to browse their own feedback, and doBack sets it back. reqList, showDetail, doNew and the
	 * long-press delete all branch on it.
	 */
	private boolean isShenhe = true;
	private ListView feedListview, replyListview;
	/**
	 * Filter ids sent with every list request, where an empty string means no filter. Picking a
	 * large class clears the small class and brand below it, and a header refresh or a tab switch
	 * clears all four.
	 */
	private String brandLargeId_search, brandSmallId_search, brandId_search,
			questionId_search;
	private UserInfo userInfo;
	private SQLiteDataBaseManager manager;
	/**
	 * True while the left tab (txtTop1) is selected. It picks between the two list requests for
	 * supervisors and factory users, and it changes what the opened form shows.
	 */
	private boolean isSelLeft = true;
	/**
	 * Scratch state shared by all picker dialogs. arr holds the names of the list currently shown,
	 * so a callback must read arr[which] before it opens the next dialog, which overwrites arr.
	 */
	private int size;
	private String[] arr;
	private DialogBulder builder;

	/** 是否显示最新的数据 */
	public boolean isChanged = false;

	/**
	 * Ids picked in the form. An empty value means an edit sends the record's own id for that
	 * field instead. initAddView clears all four.
	 */
	private String daleiId, xiaoleiId, ppId, typeId;

	/**
	 * Record opened from the list. showDetail, reqDetail, the comment requests and the edit
	 * requests all read it, so those paths assume an item was tapped first.
	 */
	private FeedbackEntity entity;

	/**
	 * titleName is the list title restored by doBack. level goes into the list requests and is
	 * reset to an empty string whenever paging restarts on a tab switch or in reqList(true).
	 */
	private String titleName, level;

	/**
	 * Photos shown in the form's grid. Each change is followed by building a new ImgAdapter rather
	 * than notifying the old one.
	 */
	private List<PhotoInfo> imgList = new ArrayList<PhotoInfo>();
	private ImgAdapter imgAdapter;
	/**
	 * False means tapping a photo removes it; true means tapping opens it in ZoomImageActivity.
	 * ImgAdapter also receives this value when it is built, so the adapter is rebuilt whenever the
	 * value changes.
	 */
	private boolean isShowDetail;

	private String staffId;
	/**
	 * 1-based page of the feed list. It is compared with the totalPage carried by the first loaded
	 * item to decide whether more pages exist.
	 */
	private int pageNum = 1;
	private List<FeedbackEntity> feedList = new ArrayList<FeedbackEntity>();
	private List<Problem_ReplyEntity> replyList = new ArrayList<Problem_ReplyEntity>();

	/**
	 * Progress of the opened record as a View2Logic FEEDBACK_STATE value, or 0 for a new record
	 * (set by doNew). doNew, doBack and refreshGridview_detail branch on it.
	 */
	private int state;
	private NoScrollGridView gridView;

	/** 刷新评论列表后是否滚动到底部 */
	public boolean isScrollToBottom = true;
	/**
	 * Page of the comment list. doNew resets it to 1 and the comment header pull advances it.
	 */
	private int pageNum_comment = 1;
	private RelativeLayout factoryIdeaAddView;

	/**
	 * Inflates view2 into this layout and wires the listeners. No data is loaded until initData
	 * runs.
	 */
	public View2(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view2, this);
		initView();
	}

	/***
	 * 初始化数据
	 */
	public void initData() {
		// Takes the signed-in user, then asks the local database for the update info and the three
		// brand lists of the user's factory.
		userInfo = DataHandle.getIns().getUserInfo();
		manager = new SQLiteDataBaseManager(getContext());
		manager.getTableUpdateInfo(userInfo.getFactoryId());
		manager.getBrandBigList(userInfo.getFactoryId());
		manager.getBrandSmallList(userInfo.getFactoryId());
		manager.getBrandList(userInfo.getFactoryId());
		// The title is empty only on the first call, so the role setup runs once. Later calls only
		// reset paging and reload.
		if (StringUtil.isStringEmpty(title.getText().toString())) {
			titleName = userInfo.getShort_name_cj();
			title.setText(titleName);
			btnRight.setText(R.string.create);
			txtImg.setText("上传图片（最多" + userInfo.getProblemPhotoQuota()
					+ "张,建议在wifi、4G、3G下使用)");
			// Platform "2" splits on the relation-feedback preference. Without it, the user only
			// creates feedback: btnRight is shown and there are no tabs. With it, the user gets
			// two tabs and no create button. Any other platform gets the factory tab labels.
			if (userInfo.getPlatform().equals("2")) {
				if (!MySharedPreferences.getRelationFeedback()) {// 业务员
					LogUtil.i("==业务员==");
					btnRight.setVisibility(View.VISIBLE);
					layoutCheck.setVisibility(View.GONE);
				} else {// 主管
					LogUtil.i("==主管==");
					btnRight.setVisibility(View.GONE);
					layoutCheck.setVisibility(View.VISIBLE);
					txtLeft.setText("内部反馈");
					txtRight.setText("我的反馈");
				}
			} else {// 厂家
				LogUtil.i("==厂家==");
				layoutCheck.setVisibility(View.VISIBLE);
				txtLeft.setText("经销商反馈");
				txtRight.setText("厂家内部反馈");
			}
		}
		// Both pages restart at 1, so reqList fetches the first page again and comments start over
		// when a record is opened.
		pageNum = 1;
		pageNum_comment = 1;
		reqList(false);
		reqProblemType();
	}

	/**
	 * Looks up every widget and attaches listeners. It reads no user data, so it can run from the
	 * constructor before initData.
	 */
	private void initView() {
		titleView = (LinearLayout) findViewById(R.id.titleView);
		btnLeft2 = (Button) findViewById(R.id.btnLeft2);
		btnRight = (Button) findViewById(R.id.btnRight);
		title = (TextView) findViewById(R.id.txtTitle);
		img = (ImageView) findViewById(R.id.img);
		// Arrow icon beside the title that shows whether the search panel is open. It is hidden
		// while the form is open.
		img.setVisibility(View.VISIBLE);

		titleView.setOnClickListener(this);
		btnLeft2.setOnClickListener(this);
		btnRight.setOnClickListener(this);

		layoutCheck = (LinearLayout) findViewById(R.id.check_layout2);
		layoutCheck.setOnClickListener(this);

		txtLeft = (TextView) findViewById(R.id.txtTop1);
		txtRight = (TextView) findViewById(R.id.txtTop2);
		txtLeft.setOnClickListener(this);
		txtRight.setOnClickListener(this);

		addView = (ScrollView) findViewById(R.id.feedback_add);
		addView.setOnClickListener(this);
		et_date_add = (TextView) findViewById(R.id.et_date_feedback);
		et_date_add.setOnClickListener(this);
		et_pihao_add = (EditText) findViewById(R.id.et_pihao_feedback);
		et_req_add = (EditText) findViewById(R.id.et_req_feedback);
		sp_dalei_add = (TextView) findViewById(R.id.sp_dalei_feedback);
		sp_xiaolei_add = (TextView) findViewById(R.id.sp_xiaolei_feedback);
		sp_pp_add = (TextView) findViewById(R.id.sp_pp_feedback);
		sp_type_add = (TextView) findViewById(R.id.sp_type_feedback);
		sp_dalei_add.setOnClickListener(this);
		sp_xiaolei_add.setOnClickListener(this);
		sp_pp_add.setOnClickListener(this);
		sp_type_add.setOnClickListener(this);
		et_des_add = (EditText) findViewById(R.id.et_des_feedback);
		txtImg = (TextView) findViewById(R.id.txtImg);

		ideaView = (LinearLayout) findViewById(R.id.idea_view);
		etIdea = (EditText) findViewById(R.id.et_idea_feedback);
		ideaManView = (RelativeLayout) findViewById(R.id.idea_man_view);
		txtIdeaMan = (TextView) findViewById(R.id.txtIdeaMan);
		ideaAddView = (LinearLayout) findViewById(R.id.idea_add_view);
		btnUnsure = (Button) findViewById(R.id.btnUnsure);
		btnSure = (Button) findViewById(R.id.btnSure);
		btnUnsure.setOnClickListener(this);
		btnSure.setOnClickListener(this);

		factoryIdeaView = (LinearLayout) findViewById(R.id.factory_idea_view);
		txtFactoryIdea = (TextView) findViewById(R.id.txt_factory_idea_feedback);
		factoryIdeaAddView = (RelativeLayout) findViewById(R.id.factory_idea_man_view);
		txtFactoryIdeaMan = (TextView) findViewById(R.id.txtFactoryIdeaMan);

		zhuanyuanView = (LinearLayout) findViewById(R.id.zhuanyuan_idea_view);
		txtDuiwai = (TextView) findViewById(R.id.txtDuiwai);
		txtZhuanyuan = (TextView) findViewById(R.id.txt_zhuanyuan_idea);

		zhuanyuanView2 = (LinearLayout) findViewById(R.id.zhuanyuan_idea_view2);
		txtZhuanyuan2 = (TextView) findViewById(R.id.txt_zhuanyuan_idea2);
		zhuanyuanManView = (RelativeLayout) findViewById(R.id.zhuanyuan_idea_man_view);
		txtZhuanyuanMan = (TextView) findViewById(R.id.txtZhuanyuanIdeaMan);

		photoView = (LinearLayout) findViewById(R.id.photoView);
		gridView = (NoScrollGridView) findViewById(R.id.feedback_add_grid);
		imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail, 1);
		gridView.setAdapter(imgAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0 to size-1 are photos. A tap on any other position opens the photo
				// picker, for example index 2 when there are two photos, and so does any tap while
				// the list is empty. A photo tap deletes the photo in edit mode and zooms it in
				// view mode.
				if (imgList != null && imgList.size() != 0
						&& position != imgList.size()) {
					if (imgList.size() > 0 && position < imgList.size()) {
						if (!isShowDetail) {
							toDelete(position);
						} else {
							toShow(position);
						}
					}
				} else {
					DialogUtil.selectPhoto((SlidingActivity) getContext());
				}
			}
		});

		feedPull = (PullToRefreshListView) findViewById(R.id.feedbackList);
		feedListview = feedPull.getRefreshableView();
		feedAdapter = new View2Adapter(getContext(), feedList);
		feedListview.setAdapter(feedAdapter);
		feedListview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the list folds an open search panel away. Returning false lets the
				// list still scroll and receive item clicks.
				if (!isImgDown) {
					MyAnimationUtil.animationTopOut(searchView, 350);
					img.setBackgroundResource(R.drawable.ezp);
					isImgDown = true;
				}
				return false;
			}
		});
		feedListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Scrolls the form to the top so the previous record's scroll position is not
				// kept. View mode is set before showDetail, and refreshGridview_detail may switch
				// it back once the detail arrives.
				isShowDetail = true;
				addView.smoothScrollTo(0, 0);
				entity = feedList.get(position);
				// Director status is checked first, so "-1" and "0" win whatever the factory
				// status is. Only when it is something else does factoryDeal decide: directorDeal
				// "1" with factoryDeal "-1" gives FACTORY_DEAL_UNDO. If no branch matches, state
				// keeps its previous value.
				if (entity.getDirectorDeal().equals("-1")) {
					state = View2Logic.FEEDBACK_STATE_DIRECTOR_DEAL_UNDO;
				} else if (entity.getDirectorDeal().equals("0")) {
					state = View2Logic.FEEDBACK_STATE_DIRECTOR_DEAL_UNSURE;
				} else if (entity.getFactoryDeal().equals("-1")) {
					state = View2Logic.FEEDBACK_STATE_FACTORY_DEAL_UNDO;
				} else if (entity.getFactoryDeal().equals("1")) {
					state = View2Logic.FEEDBACK_STATE_FACTORY_DEAL_CLOSE;
				}
				showDetail();
				// Marks the same position as read in the View2Logic list. This relies on feedList
				// being a copy of that list in the same order, which is how refresh builds it.
				View2Logic.getIns().getServiceList().get(position)
						.setIsRead("1");
			}
		});
		feedListview
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						// && binds tighter than ||, so the test reads: (platform "2" without
						// relation feedback, or not isShenhe) and director status "-1". Delete is
						// offered only then. Returning true in every case consumes the long press,
						// so no item click follows.
						if ((userInfo.getPlatform().equals("2")
								&& !MySharedPreferences.getRelationFeedback() || !isShenhe)
								&& feedList.get(position).getDirectorDeal()
										.equals("-1")) {// 业务员
							DialogUtil.showMsg(getContext(), "提示",
									"是否要删除这条反馈信息？",
									new DialogBulder.OnDialogButtonClickListener() {

										@Override
										public void onDialogButtonClick(
												Context context,
												DialogBulder builder,
												Dialog dialog, int which,
												int pos, EditText editText) {
											// position is captured as final, so the confirm
											// callback deletes the record that was long-pressed.
											MTRequestUtil.getIns()
													.reqProblemDel(
															feedList.get(
																	position)
																	.getId(),
															userInfo.getId(),
															(SlidingActivity) getContext(),
															true,
															userInfo.getPlatform(),
															userInfo.getRole());
										}
									}, true);
						}
						return true;
					}
				});
		// 下拉刷新
		feedPull.setOnHeaderRefreshListener(new PullToRefreshBase.OnHeaderRefreshListener() {

			@Override
			public void onRefresh() {
				// A header pull clears all four filters and their labels, then reloads page 1.
				pageNum = 1;
				brandLargeId_search = "";
				brandSmallId_search = "";
				brandId_search = "";
				txtSearch.setText("");
				txtLarge.setText("");
				txtSmall.setText("");
				txtQues.setText("");
				questionId_search = "";
				reqList(false);
				// Ends the pull animation at once. The rows themselves change later, when refresh
				// is called.
				feedPull.onRefreshComplete();
			}
		});
		// 上拉加载更多
		feedPull.setOnFooterRefreshListener(new PullToRefreshBase.OnFooterRefreshListener() {

			@Override
			public void onRefresh() {
				// More pages exist while the first item's totalPage differs from pageNum. With
				// totalPage 3, pulls load pages 2 and 3, and the next pull shows the toast.
				// isChanged is set false so refresh does not jump back to the first row.
				if (feedList != null
						&& feedList.size() != 0
						&& feedList.get(0).getTotalPage() != pageNum) {
					isChanged = false;
					pageNum++;
					reqList(false);
				} else {
					LayoutUtil.toast(R.string.nomore);
				}
				feedPull.onRefreshComplete();
			}
		});

		searchView = (LinearLayout) findViewById(R.id.searchView);
		txtLarge = (TextView) findViewById(R.id.txtLarge);
		txtSmall = (TextView) findViewById(R.id.txtSmall);
		txtSearch = (TextView) findViewById(R.id.txtLei);
		txtQues = (TextView) findViewById(R.id.txtQues);
		searchView.setOnClickListener(this);
		txtLarge.setOnClickListener(this);
		txtSmall.setOnClickListener(this);
		txtSearch.setOnClickListener(this);
		txtQues.setOnClickListener(this);

		detailView = (RelativeLayout) findViewById(R.id.feedback_detail_view);
		detailView.setOnClickListener(this);
		pullComment = (PullToRefreshListView) findViewById(R.id.replylist_feedback_detail);
		replyListview = pullComment.getRefreshableView();
		replyAdapter = new View2ReplyAdapter(getContext(), replyList);
		replyListview.setAdapter(replyAdapter);
		pullComment.setOnHeaderRefreshListener(new PullToRefreshBase.OnHeaderRefreshListener() {

			@Override
			public void onRefresh() {
				// Pulling the comment list down loads the next comment page, using the same
				// totalPage test as the feed footer. It clears isScrollToBottom so
				// refreshCommentList keeps the position instead of jumping to the end.
				if (replyList != null
						&& replyList.size() != 0
						&& replyList.get(0).getTotalPage() != pageNum_comment) {
					pageNum_comment++;
					isScrollToBottom = false;
					reqCommentList();
				} else {
					LayoutUtil.toast(R.string.nomore);
				}
				pullComment.onRefreshComplete();
			}
		});
		pullComment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LayoutUtil.hideSoftInputBoard(getContext(), detailView);
			}
		});

		replyView = (RelativeLayout) findViewById(R.id.replyView);
		etReply = (EditText) findViewById(R.id.et_reply);
		btnReply = (Button) findViewById(R.id.btn_reply);
		btnReply.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One handler serves every widget that initView registered with this, dispatched by view
		// id.
		switch (v.getId()) {
		// Tab switch. It empties the shown list at once, resets page, level and filters, then
		// requests the new tab. The left tab never shows btnRight.
		case R.id.txtTop1:
			isSelLeft = true;
			txtLeft.setBackgroundResource(R.drawable.check_11);
			txtRight.setBackgroundResource(R.drawable.check_22);
			txtLeft.setTextColor(Color.WHITE);
			txtRight.setTextColor(getResources().getInteger(R.color.blue));
			clearListData();
			pageNum = 1;
			level = "";
			initSearch();
			reqList(false);
			btnRight.setVisibility(View.GONE);
			break;
		case R.id.txtTop2:
			isSelLeft = false;
			txtLeft.setBackgroundResource(R.drawable.check_12);
			txtRight.setBackgroundResource(R.drawable.check_21);
			txtLeft.setTextColor(getResources().getInteger(R.color.blue));
			txtRight.setTextColor(Color.WHITE);
			clearListData();
			pageNum = 1;
			level = "";
			initSearch();
			reqList(false);
			btnRight.setVisibility(View.VISIBLE);
			// On the right tab, btnRight leads a factory user to their own feedback and lets
			// everyone else create a record.
			if (userInfo.getPlatform().equals("1")) {
				btnRight.setText(R.string.wodefankui);
			} else {
				btnRight.setText(R.string.create);
			}
			break;
		case R.id.et_date_feedback:
			DateTimePickerDialog dateTimePicKDialog = new DateTimePickerDialog(
					(SlidingActivity) getContext());
			dateTimePicKDialog.dateTimePicKDialog(et_date_add, 1);
			break;
		case R.id.sp_dalei_feedback:
			showLargelist();
			break;
		// The small class and brand pickers open only once their parent field has text, which
		// keeps the order large, then small, then brand.
		case R.id.sp_xiaolei_feedback:
			if (!StringUtil.isStringEmpty(sp_dalei_add.getText().toString())) {
				showSmallList();
			}
			break;
		case R.id.sp_pp_feedback:
			if (!StringUtil.isStringEmpty(sp_xiaolei_add.getText().toString())) {
				showPpList();
			}
			break;
		case R.id.sp_type_feedback:
			showProblemTypeList(false);
			break;
		// Rejecting (result "0") needs a written opinion; confirming (result "1") does not. Both
		// still pass through checkInput before sending.
		case R.id.btnUnsure:
			if (StringUtil.isStringEmpty(etIdea.getText().toString())) {
				LayoutUtil.toast(R.string.jianyi_);
			} else {
				reqProblemModifyByDirectory("0");
			}
			break;
		case R.id.btnSure:
			reqProblemModifyByDirectory("1");
			break;
		// An empty reply is ignored without a message.
		case R.id.btn_reply:
			if (!StringUtil.isStringEmpty(etReply.getText().toString())) {
				reqCommentAdd();
			}
			break;
		case R.id.txtLarge:
			showLargelist2();
			break;
		case R.id.txtSmall:
			showSmallList2();
			break;
		case R.id.txtLei:
			showPpList2();
			break;
		case R.id.txtQues:
			showProblemTypeList(true);
			break;
		case R.id.btnLeft2:
			doBack();
			break;
		case R.id.titleView:
			// Toggles the search panel. Opening animates in over 500 ms, closing animates out over
			// 350 ms, and the arrow icon follows isImgDown.
			if (isImgDown) {
				searchView.setVisibility(View.VISIBLE);
				MyAnimationUtil.animationTopIn(searchView, 500);
				img.setBackgroundResource(R.drawable.ezo);
				isImgDown = false;
			} else {
				MyAnimationUtil.animationTopOut(searchView, 350);
				img.setBackgroundResource(R.drawable.ezp);
				isImgDown = true;
			}
			break;
		case R.id.btnRight:
			doNew();
			break;
		}
	}

	/**
	 * Sends the list request that fits the user's role and tab, with the current filters and page.
	 * Passing true restarts at page 1, clears level and switches the tab visuals back to the left,
	 * but leaves the filters as they are.
	 */
	public void reqList(boolean isAdd) {
		if (isAdd) {
			pageNum = 1;
			level = "";
			// 将切换按钮置为左侧
			isSelLeft = true;
			txtLeft.setBackgroundResource(R.drawable.check_11);
			txtRight.setBackgroundResource(R.drawable.check_22);
			txtLeft.setTextColor(Color.WHITE);
			txtRight.setTextColor(getResources().getInteger(R.color.blue));
		}
		// Routing: platform "2" with relation feedback picks the director or staff list by tab;
		// platform "2" without it always gets the staff list; platform "1" gets the factory list
		// on the left tab and the internal list on the right. Any other platform sends nothing.
		if (userInfo.getPlatform().equals("2")
				&& MySharedPreferences.getRelationFeedback()) {// 主管
			if (isSelLeft) {
				MTRequestUtil.getIns().reqProblemListByDirector(
						brandLargeId_search, brandSmallId_search,
						brandId_search, staffId, questionId_search, level,
						pageNum, (SlidingActivity) getContext());
			} else {
				MTRequestUtil.getIns().reqProblemListByStaff(
						brandLargeId_search, brandSmallId_search,
						brandId_search, questionId_search, level, pageNum,
						(SlidingActivity) getContext());
			}
		} else if (userInfo.getPlatform().equals("2")
				&& !MySharedPreferences.getRelationFeedback()) {// 业务员
			MTRequestUtil.getIns().reqProblemListByStaff(brandLargeId_search,
					brandSmallId_search, brandId_search, questionId_search,
					level, pageNum, (SlidingActivity) getContext());
		} else if (userInfo.getPlatform().equals("1")) {// 厂家
			if (isSelLeft) {
				MTRequestUtil.getIns().reqProblemListByFactory(
						brandLargeId_search, brandSmallId_search,
						brandId_search, questionId_search, level, pageNum,
						(SlidingActivity) getContext());
			} else {
				// The internal list takes a flag: "0" in review mode and "1" in the factory's
				// own-feedback mode. level is not sent on this path.
				if (isShenhe) {
					MTRequestUtil.getIns().reqProblemListByFactoryInter(
							userInfo.getFactoryId(), "0", brandLargeId_search,
							brandSmallId_search, brandId_search,
							questionId_search, pageNum,
							(SlidingActivity) getContext());
				} else {
					MTRequestUtil.getIns().reqProblemListByFactoryInter(
							userInfo.getFactoryId(), "1", brandLargeId_search,
							brandSmallId_search, brandId_search,
							questionId_search, pageNum,
							(SlidingActivity) getContext());
				}
			}
		}
	}

	/**
	 * Sends the supervisor's decision together with any edits to the form. Each id falls back to
	 * the record's stored id when nothing was picked, and the date loses its '-' separators.
	 */
	private void reqProblemModifyByDirectory(String sendResult) {
		if (checkInput()) {
			MTRequestUtil.getIns().reqProblemModifyByDirector(
					entity.getId(),
					et_date_add.getText().toString().replace("-", ""),
					et_pihao_add.getText().toString(),
					StringUtil.isStringEmpty(daleiId) ? entity
							.getBrandLarge() : daleiId,
					StringUtil.isStringEmpty(xiaoleiId) ? entity
							.getBrandSmall() : xiaoleiId,
					StringUtil.isStringEmpty(ppId) ? entity.getBrand() : ppId,
					StringUtil.isStringEmpty(typeId) ? entity
							.getProblemTypeId() : typeId,
					et_des_add.getText().toString(), et_req_add.getText()
							.toString(), etIdea.getText().toString(),
					sendResult, (SlidingActivity) getContext());
		}
	}

	/**
	 * A factory reply is tied to the record's agent id; a supervisor or staff reply is tied to the
	 * user's own agent id.
	 */
	private void reqCommentAdd() {
		if (userInfo.getPlatform().equals("1")) {// 厂家
			MTRequestUtil.getIns().reqProblemCommentAdd(userInfo.getFactoryId(),
					entity.getAgentId(), entity.getId(),
					etReply.getText().toString(), (SlidingActivity) getContext());
		} else {// 主管 业务员
			MTRequestUtil.getIns().reqProblemCommentAdd(userInfo.getFactoryId(),
					userInfo.getAgentId(), entity.getId(),
					etReply.getText().toString(), (SlidingActivity) getContext());
		}
	}

	/**
	 * Fetches one page of comments for the opened record. refreshCommentList shows the result.
	 */
	public void reqCommentList() {
		MTRequestUtil.getIns().reqProblemCommentList(entity.getId(),
				pageNum_comment, (SlidingActivity) getContext());
	}

	/**
	 * Loads the problem types that showProblemTypeList later reads from DataHandle.
	 */
	private void reqProblemType() {
		MTRequestUtil.getIns().reqProblemTypeList(userInfo.getFactoryId(),
				(SlidingActivity) getContext(), false,
				userInfo.getPlatform(), userInfo.getRole());
	}

	/**
	 * Each role has its own detail request. Supervisor and staff send the record's director and
	 * factory ids; the factory also sends the record's user id and specialist value.
	 */
	private void reqDetail() {
		if (userInfo.getPlatform().equals("2")
				&& MySharedPreferences.getRelationFeedback()) {// 主管
			MTRequestUtil.getIns().reqProblemDetailByDirector(entity.getId(),
					entity.getDirectorId(), entity.getFactoryId(),
					(SlidingActivity) getContext());
		} else if (userInfo.getPlatform().equals("2")
				&& !MySharedPreferences.getRelationFeedback()) {// 业务员
			MTRequestUtil.getIns().reqProblemDetailByStaff(entity.getId(),
					entity.getDirectorId(), entity.getFactoryId(),
					(SlidingActivity) getContext());
		} else if (userInfo.getPlatform().equals("1")) {// 厂家
			MTRequestUtil.getIns().reqProblemDetailByFactory(entity.getId(),
					entity.getUserId(), entity.getDirectorId(),
					entity.getFactoryId(), entity.getZhuanyuan(),
					(SlidingActivity) getContext());
		}
	}

	/**
	 * 大类选择
	 */
	private void showLargelist2() {
		// Search-filter picker for large classes. Nothing opens when DataHandle holds no large
		// classes.
		LogUtil.i("==size==" + DataHandle.getIns().getBrandBigList().size());
		if (DataHandle.getIns().getBrandBigList() != null
				&& DataHandle.getIns().getBrandBigList().size() > 0) {
			size = DataHandle.getIns().getBrandBigList().size();
			LogUtil.i("=size1=" + size);
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = ((BrandBigEntity) DataHandle.getIns().getBrandBigList().get(i)).getName();
			}
			builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.dalei_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

				@Override
				public void onDialogItemClick(Context context,
						DialogBulder builder, Dialog dialog, int which) {
					// Choosing a large class clears the small class and brand filters below it,
					// then reloads page 1.
					txtSmall.setText("");
					txtSearch.setText("");
					txtLarge.setText(arr[which]);
					brandSmallId_search = "";
					brandId_search = "";
					brandLargeId_search = ((BrandBigEntity) DataHandle.getIns().getBrandBigList()
							.get(which)).getId();
					pageNum = 1;
					reqList(false);
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
		}
	}

	/**
	 * 小类选择
	 */
	private void showSmallList2() {
		// Needs a large-class filter first. The small classes come from DataUtil for that id, and
		// an empty result only shows a toast.
		if (StringUtil.isStringEmpty(brandLargeId_search)) {
			LayoutUtil.toast("请选择大类");
		} else {
			final List<Object> list = DataUtil
					.getBrandSmallListByBrandLargeId(brandLargeId_search);
			if (list != null && list.size() > 0) {
				size = list.size();
				LogUtil.i("=size2=" + size);
				arr = new String[size];
				for (int i = 0; i < size; i++) {
					arr[i] = ((BrandSmallEntity) list.get(i)).getName();
				}
				builder = new DialogBulder(getContext(), true);
				builder.setTitle(getResources().getString(R.string.xiaolei_));
				builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

					@Override
					public void onDialogItemClick(Context context,
							DialogBulder builder, Dialog dialog, int which) {
						// Picking a small class clears only the brand filter below it.
						txtSearch.setText("");
						brandId_search = "";
						txtSmall.setText(arr[which]);
						brandSmallId_search = ((BrandSmallEntity) list
								.get(which)).getId();
						pageNum = 1;
						reqList(false);
					}
				});
				builder.setButtons("取  消", "", null);
				builder.create();
				builder.show();
			} else {
				LayoutUtil.toast("该类目下暂未设置小类");
			}
		}
	}

	/**
	 * 品名选择
	 */
	private void showPpList2() {
		// Needs a small-class filter first. A chosen brand narrows the list without clearing
		// anything.
		if (StringUtil.isStringEmpty(brandSmallId_search)) {
			LayoutUtil.toast("请选择小类");
		} else {
			final List<Object> list = DataUtil
					.getBrandListByBrandSmallId(brandSmallId_search);
			if (list != null && list.size() > 0) {
				size = list.size();
				LogUtil.i("=size3=" + size);
				arr = new String[size];
				for (int i = 0; i < size; i++) {
					arr[i] = ((BrandEntity) list.get(i)).getName();
				}
				builder = new DialogBulder(getContext(), true);
				builder.setTitle(getResources().getString(R.string.pinming_));
				builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

					@Override
					public void onDialogItemClick(Context context,
							DialogBulder builder, Dialog dialog, int which) {
						txtSearch.setText(arr[which]);
						brandId_search = ((BrandEntity) list.get(which))
								.getId();
						pageNum = 1;
						reqList(false);
					}
				});
				builder.setButtons("取  消", "", null);
				builder.create();
				builder.show();
			} else {
				LayoutUtil.toast("该类目下暂未设置品名");
			}
		}
	}

	/**
	 * 大类选择
	 */
	private void showLargelist() {
		// Form picker that chains three dialogs: large class, then the small classes of that pick,
		// then the brands of the chosen small class. An empty level stops the chain with a toast.
		LogUtil.i("==size==" + DataHandle.getIns().getBrandBigList().size());
		if (DataHandle.getIns().getBrandBigList() != null
				&& DataHandle.getIns().getBrandBigList().size() > 0) {
			size = DataHandle.getIns().getBrandBigList().size();
			LogUtil.i("=size1=" + size);
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = ((BrandBigEntity) DataHandle.getIns().getBrandBigList().get(i)).getName();
			}
			builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.dalei_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

				@Override
				public void onDialogItemClick(Context context,
						DialogBulder builder, final Dialog dialog, final int which) {
					// Clears all three picks and labels first, so a new large class never keeps a
					// small class or brand from another.
					sp_dalei_add.setText("");
					sp_xiaolei_add.setText("");
					sp_pp_add.setText("");
					daleiId = "";
					xiaoleiId = "";
					ppId = "";
					// arr[which] must be read here, before arr is replaced by the small-class
					// names further down. Read later, it would return a name from the wrong list.
					sp_dalei_add.setText(arr[which]);
					daleiId = ((BrandBigEntity) DataHandle.getIns().getBrandBigList().get(which))
							.getId();

					// The first dialog is dismissed by hand before the next one opens.
					dialog.dismiss();
					
					final List<Object> list = DataUtil
							.getBrandSmallListByBrandLargeId(daleiId);
					if (list != null && list.size() > 0) {
						size = list.size();
						LogUtil.i("=size2=" + size);
						arr = new String[size];
						for (int i = 0; i < size; i++) {
							arr[i] = ((BrandSmallEntity) list.get(i)).getName();
						}
						builder = new DialogBulder(getContext(), true);
						builder.setTitle(getResources().getString(
								R.string.xiaolei_));
						builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

							@Override
							public void onDialogItemClick(Context context,
									DialogBulder builder, Dialog dialog, int which) {
								// Same order as above: the small-class name is read before arr is
								// overwritten with brand names.
								sp_xiaolei_add.setText(arr[which]);
								xiaoleiId = ((BrandSmallEntity) list.get(which))
										.getId();
								
								dialog.dismiss();

								final List<Object> list2 = DataUtil
										.getBrandListByBrandSmallId(xiaoleiId);
								if (list2 != null && list2.size() > 0) {
									size = list2.size();
									LogUtil.i("=size3=" + size);
									arr = new String[size];
									for (int i = 0; i < size; i++) {
										arr[i] = ((BrandEntity) list2.get(i))
												.getName();
									}
									builder = new DialogBulder(getContext(), true);
									builder.setTitle(getResources().getString(
											R.string.pinming_));
									builder.setItems(arr,
											new DialogBulder.OnDialogItemClickListener() {

												@Override
												public void onDialogItemClick(Context context,
														DialogBulder builder, Dialog dialog, int which) {
													// Last step of the chain; only the brand label and
													// id change.
													sp_pp_add.setText(arr[which]);
													ppId = ((BrandEntity) list2
															.get(which)).getId();
												}
											});
									builder.setButtons("取  消", "", null);
									builder.create();
									builder.show();
								} else {
									LayoutUtil.toast("该类目下暂未设置品名");
								}

							}
						});
						builder.setButtons("取  消", "", null);
						builder.create();
						builder.show();
					} else {
						LayoutUtil.toast("该类目下暂未设置小类");
					}
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
		}
	}

	/**
	 * 小类选择
	 */
	private void showSmallList() {
		// Lists the small classes under the picked large class, or under the record's own large
		// class when none was picked, as when editing an opened record. Picking one clears the
		// brand and chains into the brand dialog.
		final List<Object> list = DataUtil
				.getBrandSmallListByBrandLargeId(StringUtil.isStringEmpty(daleiId) ? entity
						.getBrandLarge() : daleiId);
		if (list != null && list.size() > 0) {
			size = list.size();
			LogUtil.i("=size2=" + size);
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = ((BrandSmallEntity) list.get(i)).getName();
			}
			builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.xiaolei_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

				@Override
				public void onDialogItemClick(Context context,
						DialogBulder builder, final Dialog dialog, final int which) {
					sp_xiaolei_add.setText("");
					sp_pp_add.setText("");
					xiaoleiId = "";
					ppId = "";
					sp_xiaolei_add.setText(arr[which]);
					xiaoleiId = ((BrandSmallEntity) list.get(which)).getId();
					
					dialog.dismiss();

					final List<Object> list2 = DataUtil
							.getBrandListByBrandSmallId(xiaoleiId);
					if (list2 != null && list2.size() > 0) {
						size = list2.size();
						LogUtil.i("=size3=" + size);
						arr = new String[size];
						for (int i = 0; i < size; i++) {
							arr[i] = ((BrandEntity) list2.get(i)).getName();
						}
						builder = new DialogBulder(getContext(), true);
						builder.setTitle(getResources().getString(
								R.string.pinming_));
						builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

							@Override
							public void onDialogItemClick(Context context,
									DialogBulder builder, Dialog dialog, int which) {
								sp_pp_add.setText(arr[which]);
								ppId = ((BrandEntity) list2.get(which)).getId();
							}
						});
						builder.setButtons("取  消", "", null);
						builder.create();
						builder.show();
					} else {
						LayoutUtil.toast("该类目下暂未设置品名");
					}

				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
		} else {
			LayoutUtil.toast("该类目下暂未设置小类");
		}
	}

	/**
	 * 品名选择
	 */
	private void showPpList() {
		// Brand picker for the form. Like showSmallList, it falls back to the record's own small
		// class when none was picked.
		final List<Object> list2 = DataUtil
				.getBrandListByBrandSmallId(StringUtil.isStringEmpty(xiaoleiId) ? entity
						.getBrandSmall() : xiaoleiId);
		if (list2 != null && list2.size() > 0) {
			size = list2.size();
			LogUtil.i("=size3=" + size);
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = ((BrandEntity) list2.get(i)).getName();
			}
			builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.pinming_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

				@Override
				public void onDialogItemClick(Context context,
						DialogBulder builder, Dialog dialog, int which) {
					sp_pp_add.setText("");
					ppId = "";
					sp_pp_add.setText(arr[which]);
					ppId = ((BrandEntity) list2.get(which)).getId();

				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
		} else {
			LayoutUtil.toast("该类目下暂未设置品名");
		}
	}

	/**
	 * 问题类型选择
	 */
	private void showProblemTypeList(final boolean isToSearch) {
		// One picker serves two uses. isToSearch true sets the search filter and reloads page 1;
		// false fills the form's type field. The local builder hides the field of the same name,
		// but arr is still the shared field.
		if (DataHandle.getIns().getProblemTypeList() != null
				&& DataHandle.getIns().getProblemTypeList().size() > 0) {
			size = DataHandle.getIns().getProblemTypeList().size();
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = ((Problem_TypeEntity) DataHandle.getIns().getProblemTypeList().get(i))
						.getName();
			}
			DialogBulder builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.wentileixing_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

				@Override
				public void onDialogItemClick(Context context,
						DialogBulder builder, Dialog dialog, int which) {
					// Both branches read arr[which] from the shared array, which still holds the
					// type names because no other dialog opens in between.
					if (isToSearch) {
						txtQues.setText(arr[which]);
						questionId_search = ((Problem_TypeEntity) DataHandle.getIns()
								.getProblemTypeList().get(which)).getId();
						pageNum = 1;
						reqList(false);
					} else {
						sp_type_add.setText(arr[which]);
						typeId = ((Problem_TypeEntity) DataHandle.getIns().getProblemTypeList()
								.get(which)).getId();
					}
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
		}
	}

	/**
	 * 查看反馈详情
	 */
	private void showDetail() {
		// Fills the form from entity, asks the server for the full detail, then decides by state
		// and role which parts can be edited.
		btnLeft2.setVisibility(View.VISIBLE);
		btnLeft2.setText(R.string.back);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setText(R.string.baocun);
		title.setText(R.string.fankuixiangqing);

		zhuanyuanView.setVisibility(View.GONE);
		zhuanyuanView2.setVisibility(View.GONE);
		zhuanyuanManView.setVisibility(View.GONE);

		factoryIdeaView.setVisibility(View.GONE);
		factoryIdeaAddView.setVisibility(View.GONE);

		addView.setVisibility(View.VISIBLE);
		img.setVisibility(View.GONE);
		// While the form is open, the title bar stops toggling the search panel; doBack restores
		// it.
		titleView.setFocusable(false);
		titleView.setClickable(false);
		MyAnimationUtil.animationRightIn(addView, 500);
		et_date_add.setText(entity.getDateTime());
		et_pihao_add.setText(entity.getBatchNo());
		sp_dalei_add.setText(DataUtil.getBrandLargeName(entity.getBrandLarge()));
		sp_xiaolei_add.setText(DataUtil
				.getBrandSmallName(entity.getBrandSmall()));
		sp_pp_add.setText(DataUtil.getBrandName(entity.getBrand()));
		sp_type_add.setText(DataUtil.getProblemTypeNameById(entity
				.getProblemTypeId()));
		et_des_add.setText(entity.getProblemDesc());
		et_req_add.setText(entity.getRequire());
		// An empty requirement gets a placeholder hint instead of text.
		if (StringUtil.isStringEmpty(et_req_add.getText().toString())) {
			et_req_add.setHint(R.string.kehuyaoqiu__);
		}

		// 刷新反馈信息
		reqDetail();

		// Not yet handled by the supervisor. A supervisor on the left tab reviews it with the
		// opinion box and the sure/unsure buttons; anyone else can still edit and save it.
		if (state == View2Logic.FEEDBACK_STATE_DIRECTOR_DEAL_UNDO) {// 业务员已发送,主管未处理
			if (MySharedPreferences.getRelationFeedback() && isSelLeft) {// 主管查看内部反馈
				if (MySharedPreferences.getRelationFeedback() && isSelLeft) {
					refreshInputState(true);
					btnRight.setVisibility(View.GONE);
					ideaView.setVisibility(View.VISIBLE);
					ideaAddView.setVisibility(View.VISIBLE);
					ideaManView.setVisibility(View.GONE);
				} 
			} else {// 其他情况可编辑反馈
				title.setText(R.string.bianjifankui);
				refreshInputState(true);
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setText(R.string.baocun);
				ideaView.setVisibility(View.GONE);
				ideaAddView.setVisibility(View.GONE);
				ideaManView.setVisibility(View.GONE);
			}
		} else if (state == View2Logic.FEEDBACK_STATE_DIRECTOR_DEAL_UNSURE) {// 主管未确认
			// Rejected by the supervisor: the form is read-only and the supervisor's opinion is
			// shown.
			refreshInputState(false);
			ideaView.setVisibility(View.VISIBLE);
			ideaAddView.setVisibility(View.GONE);
			ideaManView.setVisibility(View.VISIBLE);
			btnRight.setVisibility(View.GONE);
		} else if (state == View2Logic.FEEDBACK_STATE_FACTORY_DEAL_UNDO) {// 厂家未处理
			if (userInfo.getPlatform().equals("1") && !isShenhe) {
				if (StringUtil.isStringEmpty(entity.getReplyNum())
						|| entity.getReplyNum().equals("0")) {// 无回复，可编辑
					title.setText(R.string.bianjifankui);
					refreshInputState(true);
					btnRight.setVisibility(View.VISIBLE);
					btnRight.setText(R.string.baocun);
					ideaView.setVisibility(View.GONE);
					ideaAddView.setVisibility(View.GONE);
					ideaManView.setVisibility(View.GONE);
				} else {// 已有回复
					refreshInputState(false);
					ideaView.setVisibility(View.GONE);
					ideaManView.setVisibility(View.GONE);
					ideaAddView.setVisibility(View.GONE);
					btnRight.setVisibility(View.VISIBLE);
					btnRight.setText(R.string.dafu);
				}
			} else {
				refreshInputState(false);
				if (userInfo.getPlatform().equals("1") && !isSelLeft) {// 厂家，切换到第二个页面时，隐藏主管确认信息
					ideaView.setVisibility(View.GONE);
					ideaManView.setVisibility(View.GONE);
				} else {
					ideaView.setVisibility(View.VISIBLE);
					ideaManView.setVisibility(View.VISIBLE);
				}
				ideaAddView.setVisibility(View.GONE);
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setText(R.string.dafu);
			}
		} else if (state == View2Logic.FEEDBACK_STATE_FACTORY_DEAL_CLOSE) {// 厂家已处理
			// Closed by the factory: read-only, with the factory's opinion shown as well.
			refreshInputState(false);
			if (userInfo.getPlatform().equals("1") && !isSelLeft) {// 厂家，切换到第二个页面时，隐藏主管确认信息
				ideaView.setVisibility(View.GONE);
				ideaManView.setVisibility(View.GONE);
			} else {
				ideaView.setVisibility(View.VISIBLE);
				ideaManView.setVisibility(View.VISIBLE);
			}
			ideaAddView.setVisibility(View.GONE);
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setText(R.string.dafu);
			factoryIdeaView.setVisibility(View.VISIBLE);
			txtFactoryIdea.setText(entity.getAdvice_factory());
			factoryIdeaAddView.setVisibility(View.VISIBLE);
		}

		// Sent whenever the feedback form is opened. doBack sends SHOW when it closes.
		SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
	}

	/**
	 * 左上角返回事件
	 */
	public boolean doBack() {
		// Closes one layer per call: the comment pane, then the form, then the factory's
		// own-feedback mode. It returns true only when none of these was open, meaning nothing was
		// closed.
		boolean ret = false;
		LayoutUtil.hideSoftInputBoard(getContext(), this);
		if (detailView.getVisibility() == View.VISIBLE) {// 关闭评论界面
			title.setText(R.string.fankuixiangqing);
			// The shared reply list is emptied and copied in while detailView is still visible, so
			// refreshCommentList only clears the shown comments instead of opening the pane again.
			View2Logic.getIns().getReplyList().clear();
			refreshCommentList();
			MyAnimationUtil.animationRightOut(detailView, 350);
			// These two states have a reply button on the form, so btnRight comes back for them.
			if (state == View2Logic.FEEDBACK_STATE_FACTORY_DEAL_UNDO
					|| state == View2Logic.FEEDBACK_STATE_FACTORY_DEAL_CLOSE) {
				btnRight.setVisibility(View.VISIBLE);
			} else {
				btnRight.setVisibility(View.GONE);
			}
		} else if (addView.getVisibility() == View.VISIBLE) {// 返回反馈列表
			MyAnimationUtil.animationRightOut(addView, 350);
			img.setVisibility(View.VISIBLE);
			titleView.setFocusable(true);
			titleView.setClickable(true);
			if (isShenhe) {
				title.setText(titleName);
			} else {
				title.setText(R.string.wodefankui);
			}
			// Clears the picks, fields, photos and the shared photo list, so the next opened or
			// new record starts empty.
			initAddView();
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
			btnRight.setText(R.string.create);
			btnRight.setVisibility(View.VISIBLE);
			btnLeft2.setVisibility(View.GONE);
			// Button rules on return to the list: a supervisor on the left tab gets no btnRight; a
			// factory in own-feedback mode keeps the back button; a factory in review mode gets no
			// btnRight on the left tab and the own-feedback label on the right.
			if (userInfo.getPlatform().equals("2")) {// 主管，业务员
				if (MySharedPreferences.getRelationFeedback() && isSelLeft) {// 主管
					btnRight.setVisibility(View.GONE);
				}
			} else if (!isShenhe) {// 厂家
				btnLeft2.setVisibility(View.VISIBLE);
				btnLeft2.setText(R.string.back);
			} else if (isSelLeft) {
				btnRight.setVisibility(View.GONE);
			} else {
				btnRight.setText(R.string.wodefankui);
			}
		} else if (!isShenhe) {// 我的反馈
			// On the bare list in own-feedback mode, back returns the factory user to review mode
			// with tabs and reloads.
			btnLeft2.setVisibility(View.GONE);
			btnRight.setText(R.string.wodefankui);
			title.setText(titleName);
			isShenhe = true;
			layoutCheck.setVisibility(View.VISIBLE);
			reqList(false);
		} else {
			ret = true;
		}
		return ret;
	}

	/**
	 * 右上角新建
	 * 
	 */
	private void doNew() {
		// What btnRight does depends on what is open. With the form open, it submits a new record
		// (state 0), saves an edit, or opens the comments. On the factory's review list it enters
		// own-feedback mode. Otherwise it opens an empty form for a new record.
		if (addView.getVisibility() == View.VISIBLE) {// 提交反馈、修改反馈、回复
			// A new record sends the picked ids as they are, with the current View2Logic photo
			// list. The date's '.' separators are removed.
			if (state == 0) {// 提交新反馈
				if (checkInput()) {
					if (userInfo.getPlatform().equals("1")) {// 厂家新建
						MTRequestUtil.getIns().reqProblemAddByFactory(
								userInfo.getFactoryId(),
								userInfo.getId(),
								typeId,
								daleiId,
								xiaoleiId,
								ppId,
								et_date_add.getText().toString().replace(".", ""),
								(et_pihao_add.getText().toString()),
								et_des_add.getText().toString(),
								et_req_add.getText().toString(),
								View2Logic.getIns().getPhotoList(),
								(SlidingActivity) getContext(), true,
								userInfo.getPlatform(), userInfo.getRole());
					} else {// 业务员新建
						MTRequestUtil.getIns().reqProblemAdd(
								userInfo.getFactoryId(), userInfo.getAgentId(),
								userInfo.getId(), typeId, daleiId, xiaoleiId,
								ppId,
								et_date_add.getText().toString().replace(".", ""),
								(et_pihao_add.getText().toString()),
								et_des_add.getText().toString(),
								et_req_add.getText().toString(),
								View2Logic.getIns().getPhotoList(),
								(SlidingActivity) getContext(), true,
								userInfo.getPlatform(), userInfo.getRole());
					}
				}
			} else if (state == View2Logic.FEEDBACK_STATE_DIRECTOR_DEAL_UNDO) {// 业务员修改反馈信息
				// Edits fall back to the record's stored ids for fields left unpicked, and strip
				// both '.' and '-' from the date.
				if (checkInput()) {
					MTRequestUtil.getIns().reqProblemModifyByStaff(
							entity.getId(),
							userInfo.getId(),
							StringUtil.isStringEmpty(typeId) ? entity
									.getProblemTypeId() : typeId,
							StringUtil.isStringEmpty(daleiId) ? entity
									.getBrandLarge() : daleiId,
							StringUtil.isStringEmpty(xiaoleiId) ? entity
									.getBrandSmall() : xiaoleiId,
							StringUtil.isStringEmpty(ppId) ? entity.getBrand()
									: ppId,
							et_date_add.getText().toString().replace(".", "")
									.replace("-", ""),
							(et_pihao_add.getText().toString()),
							et_des_add.getText().toString(),
							et_req_add.getText().toString(),
							View2Logic.getIns().getPhotoList(),
							(SlidingActivity) getContext(), true,
							userInfo.getPlatform(), userInfo.getRole());
				}
			} else if (state == View2Logic.FEEDBACK_STATE_FACTORY_DEAL_UNDO
					&& userInfo.getPlatform().equals("1")
					&& !isShenhe
					&& (StringUtil.isStringEmpty(entity.getReplyNum()) || entity
							.getReplyNum().equals("0"))) {// 厂家修改反馈信息
				// Factory edits are allowed only in own-feedback mode with no replies yet, which
				// matches the editable case in showDetail.
				if (checkInput()) {
					MTRequestUtil.getIns().reqProblemModifyByFactory(
							entity.getId(),
							userInfo.getId(),
							StringUtil.isStringEmpty(typeId) ? entity
									.getProblemTypeId() : typeId,
							StringUtil.isStringEmpty(daleiId) ? entity
									.getBrandLarge() : daleiId,
							StringUtil.isStringEmpty(xiaoleiId) ? entity
									.getBrandSmall() : xiaoleiId,
							StringUtil.isStringEmpty(ppId) ? entity.getBrand()
									: ppId,
							et_date_add.getText().toString().replace(".", "")
									.replace("-", ""),
							(et_pihao_add.getText().toString()),
							et_des_add.getText().toString(),
							et_req_add.getText().toString(),
							View2Logic.getIns().getPhotoList(),
							(SlidingActivity) getContext(), true,
							userInfo.getPlatform(), userInfo.getRole());
				}
			} else if ((!StringUtil.isStringEmpty(entity.getReplyNum()) && !entity
					.getReplyNum().equals("0"))
					|| !userInfo.getPlatform().equals("2")) {
				// Every other open-form case shows the comments: always for platforms other than
				// "2", and for "2" only when replyNum is non-empty and not "0". It restarts at
				// comment page 1 and scrolls to the end once the page is loaded.
				pageNum_comment = 1;
				isScrollToBottom = true;
				reqCommentList();
			} else {
				LayoutUtil.toast("暂无评论");
			}
		} else if (isShenhe && userInfo.getPlatform().equals("1")) {// 厂家查看我的反馈
			// Enters the factory's own-feedback list: tabs hidden, filters cleared, btnRight
			// relabelled for adding, and rows emptied until the new list arrives.
			clearListData();
			btnLeft2.setText(R.string.back);
			btnLeft2.setVisibility(View.VISIBLE);
			title.setText(R.string.wodefankui);
			btnRight.setText(R.string.tianjia);
			isShenhe = false;
			layoutCheck.setVisibility(View.GONE);

			initSearch();
			reqList(false);
		} else {// 新建
			// New record: the form is editable, the date is set to now, the photo grid is in edit
			// mode with both photo lists empty, and state is 0 so the next btnRight press submits.
			addView.smoothScrollTo(0, 0);
			refreshInputState(true);
			ideaView.setVisibility(View.GONE);
			ideaManView.setVisibility(View.GONE);
			ideaAddView.setVisibility(View.GONE);
			et_date_add.setText(StringUtil.getNowDate());
			addView.setVisibility(View.VISIBLE);
			img.setVisibility(View.GONE);
			titleView.setFocusable(false);
			titleView.setClickable(false);
			MyAnimationUtil.animationRightIn(addView, 500);
			btnRight.setText(R.string.baocun);
			btnLeft2.setVisibility(View.VISIBLE);
			btnLeft2.setText(R.string.back);
			title.setText(R.string.tianjiafankui);
			photoView.setVisibility(View.VISIBLE);
			isShowDetail = false;
			state = 0;
			View2Logic.getIns().getPhotoList().clear();
			imgList.clear();
			imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail, 1);
			gridView.setAdapter(imgAdapter);
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);

			zhuanyuanView.setVisibility(View.GONE);
			zhuanyuanView2.setVisibility(View.GONE);
			zhuanyuanManView.setVisibility(View.GONE);

			factoryIdeaView.setVisibility(View.GONE);
			factoryIdeaAddView.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks required fields in a fixed order: large class, small class, brand, problem type,
	 * description. The first empty one gets a toast and focus, and the method returns false. Date,
	 * batch number and requirement are not checked.
	 */
	private boolean checkInput() {
		boolean valid = false;
		if (StringUtil.isStringEmpty(sp_dalei_add.getText().toString())) {
			LayoutUtil.toast(R.string.dalei_);
			sp_dalei_add.requestFocus();
		} else if (StringUtil.isStringEmpty(sp_xiaolei_add.getText().toString())) {
			LayoutUtil.toast(R.string.xiaolei_);
			sp_xiaolei_add.requestFocus();
		} else if (StringUtil.isStringEmpty(sp_pp_add.getText().toString())) {
			LayoutUtil.toast(R.string.pinming_);
			sp_pp_add.requestFocus();
		} else if (StringUtil.isStringEmpty(sp_type_add.getText().toString())) {
			LayoutUtil.toast(R.string.wentileixing_);
			sp_type_add.requestFocus();
		} else if (StringUtil.isStringEmpty(et_des_add.getText().toString())) {
			LayoutUtil.toast(R.string.wentimiaoshu_);
			et_des_add.requestFocus();
		} else {
			valid = true;
		}
		return valid;
	}

	private void initAddView() {
		daleiId = "";
		xiaoleiId = "";
		ppId = "";
		typeId = "";
		et_date_add.setText("");
		et_pihao_add.setText("");
		sp_dalei_add.setText("");
		sp_xiaolei_add.setText("");
		sp_pp_add.setText("");
		sp_type_add.setText("");
		et_req_add.setText("");
		et_req_add.setHint(R.string.kehuyaoqiu_);
		et_des_add.setText("");
		etIdea.setText("");
		etIdea.setHint(R.string.jianyi_);
		txtIdeaMan.setText("");
		txtImg.setText("上传图片（最多" + userInfo.getProblemPhotoQuota()
				+ "张，建议在wifi、4G、3G下使用）");
		imgList.clear();
		imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail, 1);
		gridView.setAdapter(imgAdapter);
		View2Logic.getIns().getPhotoList().clear();
	}

	/**
	 * Clears the four search filter ids and their labels. Paging is left to the caller.
	 */
	private void initSearch() {
		brandLargeId_search = "";
		brandSmallId_search = "";
		brandId_search = "";
		questionId_search = "";
		txtSearch.setText("");
		txtLarge.setText("");
		txtSmall.setText("");
		txtQues.setText("");
	}

	/**
	 * Empties the shown list at once, so the previous tab's rows do not linger while the new
	 * request runs.
	 */
	private void clearListData() {
		feedList.clear();
		feedAdapter.notifyDataSetChanged();
		feedPull.onRefreshComplete();
	}

	/**
	 * 刷新列表数据
	 */
	public void refresh() {
		// Replaces the shown rows with the View2Logic service list. It scrolls to the first row
		// only when isChanged is set.
		feedList.clear();
		feedList.addAll(View2Logic.getIns().getServiceList());
		feedAdapter.notifyDataSetChanged();
		feedPull.onRefreshComplete();
		if (isChanged) {
			feedListview.setSelection(0);
		}
	}

	/**
	 * 刷新评论列表
	 */
	public void refreshCommentList() {
		// Shows the comments stored in View2Logic. If the pane is closed, it opens it first and
		// decides whether the reply box appears: while the factory has not dealt with the record,
		// factory users can always reply and platform "2" users only once at least one reply
		// exists. After that, nobody can reply.
		if (detailView.getVisibility() == View.GONE) {// 未打开评论界面
			MyAnimationUtil.animationRightIn(detailView, 500);
			btnRight.setVisibility(View.GONE);
			title.setText(R.string.changjiadafu);
			if (entity.getFactoryDeal().equals("-1")) {// 厂家未处理
				if (userInfo.getPlatform().equals("1")) {// 厂家
					replyView.setVisibility(View.VISIBLE);
				} else if (userInfo.getPlatform().equals("2")) {// 主管，业务员
					if (!StringUtil.isStringEmpty(entity.getReplyNum())
							&& Integer.valueOf(entity.getReplyNum()) > 0) {// 已有回复
						replyView.setVisibility(View.VISIBLE);
					} else {// 无回复
						replyView.setVisibility(View.GONE);
					}
				}
			} else {// 厂家已处理
				replyView.setVisibility(View.GONE);
			}
		}
		// The shown list is rebuilt from the shared list, then the reply box is emptied and the
		// keyboard is hidden.
		replyList.clear();
		replyList.addAll(View2Logic.getIns().getReplyList());
		replyAdapter.notifyDataSetChanged();
		LayoutUtil.hideSoftInputBoard(getContext(), detailView);
		etReply.setText("");
		// isScrollToBottom is true when the pane is opened from doNew and false after an older
		// page is loaded.
		if (isScrollToBottom) {
			replyListview.setSelection(replyListview.getBottom());
		}
	}

	/**
	 * Locks or unlocks every form field together. Picker TextViews toggle clickable; EditTexts
	 * toggle focusableInTouchMode, which is what lets them take focus from a touch for typing.
	 */
	private void refreshInputState(boolean state) {
		et_date_add.setFocusable(state);
		et_date_add.setClickable(state);
		sp_dalei_add.setFocusable(state);
		sp_dalei_add.setClickable(state);
		sp_xiaolei_add.setFocusable(state);
		sp_xiaolei_add.setClickable(state);
		sp_pp_add.setFocusable(state);
		sp_pp_add.setClickable(state);
		sp_type_add.setFocusable(state);
		sp_type_add.setClickable(state);
		et_pihao_add.setFocusable(state);
		et_pihao_add.setFocusableInTouchMode(state);
		et_des_add.setFocusable(state);
		et_des_add.setFocusableInTouchMode(state);
		et_req_add.setFocusable(state);
		et_req_add.setFocusableInTouchMode(state);
		etIdea.setFocusable(state);
		etIdea.setFocusableInTouchMode(state);
	}

	/**
	 * Adds a picked bitmap to the grid. Only imgList changes here, and the adapter is rebuilt so
	 * it sees the new count.
	 */
	public void refreshGridview(Bitmap bitmap) {
		PhotoInfo info = new PhotoInfo();
		info.setBitmap(bitmap);
		imgList.add(info);
		imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail, 1);
		gridView.setAdapter(imgAdapter);
		LogUtil.i("=size=" + imgList.size());
	}

	/**
	 * 刷新明细界面gridview
	 */
	public void refreshGridview_detail() {
		// Called after the record detail arrives. It decides whether the photo area shows, picks
		// the grid mode, and fills the supervisor, factory and specialist opinion sections.
		LogUtil.i("=state=" + state + "\n=isShenhe=" + isShenhe);
		// 有图片，或当前用户可编辑图片时显示图片区域
		if ((View2Logic.getIns().getPhotoList() != null && View2Logic.getIns()
				.getPhotoList().size() != 0)
				|| ((state == View2Logic.FEEDBACK_STATE_DIRECTOR_DEAL_UNDO
						|| !userInfo.getPlatform().equals("2") || MySharedPreferences
							.getRelationFeedback())
						&& (!isSelLeft || !userInfo.getPlatform().equals("2") || !MySharedPreferences
								.getRelationFeedback())
						&& (!userInfo.getPlatform().equals("1") || !isShenhe))) {
			// Reached when photos exist, or when all three hold: the record is supervisor-undealt,
			// or the platform is not "2", or relation feedback is on; it is not a supervisor on
			// the left tab; and it is not a factory user in review mode.
			photoView.setVisibility(View.VISIBLE);
			// Editable when the record is supervisor-undealt and the viewer is platform-"2" staff
			// or on the right tab, or when a factory user in own-feedback mode opens a
			// factory-undealt record with no replies. Only then does the label show the upload
			// quota.
			if ((state == View2Logic.FEEDBACK_STATE_DIRECTOR_DEAL_UNDO && ((userInfo
					.getPlatform().equals("2") && !MySharedPreferences
					.getRelationFeedback()) || !isSelLeft))
					|| (userInfo.getPlatform().equals("1") && !isShenhe
							&& state == View2Logic.FEEDBACK_STATE_FACTORY_DEAL_UNDO
							&& (StringUtil.isStringEmpty(entity.getReplyNum()) || entity
									.getReplyNum().equals("0")))) {
				txtImg.setText("上传图片（最多" + userInfo.getProblemPhotoQuota()
						+ "张，建议在wifi、4G、3G下使用）");
			} else {
				txtImg.setText(R.string.img_feedback);
			}
		} else {
			photoView.setVisibility(View.GONE);
		}
		boolean photo = photoView.getVisibility() == View.GONE;
		LogUtil.i("=photo=" + photo);
		imgList.clear();
		imgList.addAll(View2Logic.getIns().getPhotoList());
		// Same editable rule as above. It sets the grid to delete-on-tap, or to zoom-on-tap
		// otherwise.
		if ((state == View2Logic.FEEDBACK_STATE_DIRECTOR_DEAL_UNDO && ((userInfo
				.getPlatform().equals("2") && !MySharedPreferences
				.getRelationFeedback()) || !isSelLeft))
				|| (userInfo.getPlatform().equals("1") && !isShenhe
						&& state == View2Logic.FEEDBACK_STATE_FACTORY_DEAL_UNDO
						&& (StringUtil.isStringEmpty(entity.getReplyNum()) || entity
								.getReplyNum().equals("0")))) {// 可编辑
			isShowDetail = false;
		} else {
			isShowDetail = true;
		}
		imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail, 1);
		gridView.setAdapter(imgAdapter);
		etIdea.setText(entity.getAdvice());
		if (StringUtil.isStringEmpty(etIdea.getText().toString())) {
			etIdea.setHint(R.string.jianyi__);
		}
		txtIdeaMan.setText(View2Logic.getIns().getDirectorName());
		if (state == View2Logic.FEEDBACK_STATE_FACTORY_DEAL_CLOSE) {
			txtFactoryIdeaMan.setText(View2Logic.getIns().getFactoryName());
		}
		// Factory users see specialist opinions in review mode, or once the record is past
		// factory-undealt. The left tab shows both the outside and the inside opinion; the right
		// tab shows only the inside one.
		if (userInfo.getPlatform().equals("1")) {// 厂家
			if (isShenhe
					|| state != View2Logic.FEEDBACK_STATE_FACTORY_DEAL_UNDO) {
				if (StringUtil.isStringEmpty(View2Logic.getIns()
						.getZhuanyuanName())) {
					zhuanyuanManView.setVisibility(View.GONE);
				} else {
					zhuanyuanManView.setVisibility(View.VISIBLE);
					txtZhuanyuanMan.setText(View2Logic.getIns()
							.getZhuanyuanName());
				}
				if (isSelLeft) {// 切换到第一个页面
					zhuanyuanView.setVisibility(View.VISIBLE);
					txtZhuanyuan.setText(entity.getZhuanyuanIdea());
					txtDuiwai.setText(R.string.zhuanyuanduiwaiyijian);

					zhuanyuanView2.setVisibility(View.VISIBLE);
					txtZhuanyuan2.setText(entity.getZhuanyuanDuineiIdea());
				} else {// 切换到第二个页面，只显示内部专员意见
					zhuanyuanView.setVisibility(View.GONE);
					zhuanyuanView2.setVisibility(View.VISIBLE);
					txtZhuanyuan2.setText(entity.getZhuanyuanDuineiIdea());
				}
			} else {// 厂家我的反馈未处理，隐藏所有意见框
				zhuanyuanView.setVisibility(View.GONE);
				zhuanyuanView2.setVisibility(View.GONE);
				zhuanyuanManView.setVisibility(View.GONE);
			}

		} else {
			// Other users see only the outside specialist opinion, and only after the supervisor
			// confirmed with "1".
			if (entity.getDirectorDeal().equals("1")) {// 主管确认（主管点 是 即为确认）
				zhuanyuanView2.setVisibility(View.GONE);
				zhuanyuanView.setVisibility(View.VISIBLE);
				if (StringUtil.isStringEmpty(View2Logic.getIns()
						.getZhuanyuanName())) {
					zhuanyuanManView.setVisibility(View.GONE);
				} else {
					zhuanyuanManView.setVisibility(View.VISIBLE);
					txtZhuanyuanMan.setText(View2Logic.getIns()
							.getZhuanyuanName());
				}
				txtZhuanyuan.setText(entity.getZhuanyuanIdea());
				txtDuiwai.setText(R.string.zhuanyuanyijian);
			}
		}
	}

	/**
	 * Removes the photo at pos from imgList, and from the View2Logic photo list at the same index,
	 * so both lists must stay in the same order. The logging after that only traces the result.
	 */
	private void toDelete(int pos) {
		imgList.remove(imgList.get(pos));
		imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail, 1);
		gridView.setAdapter(imgAdapter);
		LogUtil.i("==size==" + View2Logic.getIns().getPhotoList().size());
		View2Logic.getIns().getPhotoList().remove(pos);
		LogUtil.i("==size==" + View2Logic.getIns().getPhotoList().size());
		LogUtil.i("=index=" + pos);
		for (PhotoInfo img : View2Logic.getIns().getPhotoList()) {
			LogUtil.i("==imgs==" + img.getUrl());
		}
	}

	/**
	 * Opens the photo full screen. The URL is the Constant image base joined with the stored url
	 * of the View2Logic photo at the same position, which matches imgList because
	 * refreshGridview_detail copies it in order.
	 */
	private void toShow(int pos) {
		Intent intent = new Intent(getContext(), ZoomImageActivity.class);
		intent.putExtra(
				"imgurl",
				Constant.HTTP_URL.IMG
						+ View2Logic.getIns().getPhotoList().get(pos).getUrl());
		getContext().startActivity(intent);
	}
}
