/*
 * Drives a screen that lists purchase orders from MTRequestUtil requests, filters them by a tab
 * level and a search panel, and opens a detail panel where a row can be locked, processed,
 * returned or ended. The list, search, detail, more and log panels all sit in one inflated layout
 * and are switched by visibility. doBack closes them in a fixed order and reports whether none was
 * open. Requests are only fired here; their results are read back from the shared
 * Factory_View2Logic, Factory_View1Logic, View3Logic and DataHandle singletons when refresh,
 * refreshGoodsList, showAgentList or refreshGridview_detail run. The fields pos, lockState,
 * isChuli, isEnd and isPass carry the pending action from the request to that later refresh call.
 */
package com.jallazo.MicroTech1.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.jallazo.MicroTech1.adapter.Factory_ImgAdapter;
import com.jallazo.MicroTech1.adapter.Factory_View2Adapter;
import com.jallazo.MicroTech1.adapter.View3LogAdapter;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.BrandNormsEntity;
import com.jallazo.MicroTech1.entity.OrderEntity;
import com.jallazo.MicroTech1.entity.OrderList_LogInfo;
import com.jallazo.MicroTech1.entity.PhotoInfo;
import com.jallazo.MicroTech1.entity.ProvinceEntity;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.httputil.MTRequestUtil;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.Factory_View1Logic;
import com.jallazo.MicroTech1.logic.Factory_View2Logic;
import com.jallazo.MicroTech1.logic.View3Logic;
import com.jallazo.MicroTech1.pull.PullToRefreshBase;
import com.jallazo.MicroTech1.pull.PullToRefreshListView;
import com.jallazo.MicroTech1.util.DataUtil;
import com.jallazo.MicroTech1.util.DateTimePickerDialog;
import com.jallazo.MicroTech1.util.DialogBulder;
import com.jallazo.MicroTech1.util.DialogUtil;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.MyAnimationUtil;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements Factory_View2Adapter.MyLockCallback so that row actions in the list (lock toggle,
 * process, end) call back into toLockOrUnlock, toChuli and toEnd with the row position.
 */
public class Factory_View2 extends LinearLayout implements View.OnClickListener, Factory_View2Adapter.MyLockCallback{

	private Button btnLeft,btnRight;
	private ScrollForeverTextView title;
	private LinearLayout checkView;
	private TextView check1,check2,check3,check4;
	private ListView listview;
	private PullToRefreshListView pull;
	private Factory_View2Adapter adapter;
	/**
	 * Set only by initData. refresh reads its id when it records a processed order, so initData
	 * must run before a processing result is applied.
	 */
	private UserInfo userInfo;
	
	/**
	 * Reset to true by doBack and refresh whenever the more panel is hidden, so the next tap on
	 * the right button opens the panel again instead of going back.
	 */
	private boolean isFirstClick=true;// 判断是否是第一次点击详情里的 处理  按钮
	
	private TextView txtProvince,txtAgent,txtZhidan,txtShendan,txtJingli
	,txtCaigou_start,txtCaigou_end,txtZhidan_start,txtZhidan_end,txtShendan_start,txtShendan_end;
	// 0--全部  1--未处理  2--已处理  3--请求关闭
	private int level=0;
	/**
	 * Ids of the chosen search filters, sent by reqList. They are null until initSearchView or a
	 * picker first sets them; initSearchView resets them to empty strings.
	 */
	private String provinceId,agentId,zhidanId,shendanId,jingliId;
	private ScrollView searchView;
	
	/**
	 * Backing list of the adapter. refresh replaces its contents with a copy of
	 * Factory_View2Logic's list, and every position passed to the callbacks indexes into it.
	 */
	private List<OrderEntity> list = new ArrayList<OrderEntity>();
	private ScrollView detailView;
	/**
	 * Page of the order list to request, starting at 1. The footer refresh increments it; a tab
	 * tap, header refresh or search run resets it to 1.
	 */
	public int pageNum=1;
	
	private LinearLayout backView;
	private TextView  txtReason,txtCompany,sp_dalei_add,sp_xiaolei_add,sp_pp_add,sp_des_add,
	txtMoneyType,etDate_add,txtSendTime,
	etAddr_add,etNum_add,etRemark_add,etPlatformId,etIdea,txtIdeaMan,txtIdeaManSd;
	public TextView txtKuaidi;
	private ImageView imgYes,imgNo;
	private NoScrollGridView gridView;
	private Factory_ImgAdapter imgAdapter;
	private EditText etLianluoanId,etNum,etPrice,etIdea_sd;
	private LinearLayout priceView,ideaView,platformView,ideaSd_view;
	private RelativeLayout ideaManView,ideaManSdView;
	
	private LinearLayout moreView,postView,tui_zhidanView,tui_agentView,goodsListView;
	
	private LinearLayout photoView;
	
	private SQLiteDataBaseManager manager;
	/**
	 * Order shown in the detail panel, set by a row tap or by toChuli. reqModity, reqGoodsList and
	 * refreshGoodsList read it, so each of them needs a prior selection.
	 */
	private OrderEntity order;
	/**
	 * Labels of whichever picker dialog opened last, shared by every picker. Each item handler
	 * reads arr[position], so the array must belong to the dialog that is currently shown.
	 */
	private String[] arr;
	private List<PhotoInfo> imgList = new ArrayList<PhotoInfo>();
	private int size;
	
	private DateTimePickerDialog dateTimePicKDialog;
	
	// 订单处理日志
	private PullToRefreshListView logPull;
	private RelativeLayout logView;
	private ListView logListview;
	private TextView txt1_log,txt2_log,txt3_log;
	private View3LogAdapter logAdapter;
	private List<OrderList_LogInfo> logList = new ArrayList<OrderList_LogInfo>();
	/**
	 * Page of the log list. The more4 item and the log header refresh reset it to 1, and the log
	 * footer refresh increments it.
	 */
	private int pageNum_goods=1;
	
	/**
	 * Inflates the layout into this view and wires every widget at once. Data such as userInfo
	 * arrives later through initData.
	 */
	public Factory_View2(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.factory_shendan, this);
		initView();
	}

	private void initView()
	{
		btnLeft = (Button)findViewById(R.id.btnLeft2);
		btnRight = (Button)findViewById(R.id.btnRight);
		title = (ScrollForeverTextView)findViewById(R.id.txtTitle);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		title.setText(R.string.shendan);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setText("搜索");
		btnLeft.setText(R.string.back);
		
		checkView = (LinearLayout) findViewById(R.id.check_layout);
		checkView.setOnClickListener(this);
		check1 = (TextView) findViewById(R.id.top_text_bar1);
		check2 = (TextView) findViewById(R.id.top_text_bar2);
		check3 = (TextView) findViewById(R.id.top_text_bar3);
		check4 = (TextView) findViewById(R.id.top_text_bar4);
		check1.setText(R.string.quanbu);
		check2.setText(R.string.weichuli);
		check3.setText(R.string.yichuli);
		check4.setText(R.string.qingqiuguanbi);
		check1.setOnClickListener(this);
		check2.setOnClickListener(this);
		check3.setOnClickListener(this);
		check4.setOnClickListener(this);
		
		// Order list: a row tap opens the detail read-only, a header pull reloads page 1 and a
		// footer pull loads the next page.
		pull = (PullToRefreshListView)findViewById(R.id.list);
		listview = pull.getRefreshableView();
        adapter = new Factory_View2Adapter(getContext(), list);
        adapter.setMylockCallback(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            	// A row tap sets isChuli false, so an undone order is shown read-only. The inputs
            	// and moneyType are cleared so that values typed for a previous order do not carry
            	// over to this one.
            	order=list.get(position);
            	isChuli=false;
            	etLianluoanId.setText("");
            	txtSendTime.setText("");
            	etNum.setText("");
				etPrice.setText("");
				txtMoneyType.setText("");
				etIdea_sd.setText("");
				moneyType="";
            	btnLeft.setVisibility(View.VISIBLE);
            	btnLeft.setText(R.string.back);
            	btnRight.setVisibility(View.GONE);
            	// Maps the factoryAdminDeal code to a View3Logic state: "0" unsure, "1" sure, "2"
            	// back first, "3" back agent, "-1" undo. Any other code leaves state at its
            	// previous value, which then decides the layout in refreshOrderDetail.
            	if (order.getFactoryAdminDeal().equals("0")) {
					state= View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_UNSURE;
				}else if (order.getFactoryAdminDeal().equals("1")) {
					state= View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_SURE;
				}else if (order.getFactoryAdminDeal().equals("2")) {
					state= View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_BACK_FIRST;
				}else if (order.getFactoryAdminDeal().equals("3")) {
					state= View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_BACK_AGENT;
				}else if (order.getFactoryAdminDeal().equals("-1")) {
					state= View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_UNDO;
				}
            	// Scrolls to the top before showing the panel, so a detail that was scrolled
            	// earlier opens at its first field.
            	detailView.smoothScrollTo(0, 0);
            	detailView.setVisibility(View.VISIBLE);
            	MyAnimationUtil.animationRightIn(detailView, 500);
            	refreshOrderDetail();
            	// HINT is sent whenever a panel slides in over the list; doBack and refresh send
            	// SHOW on the way back.
            	SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
            }
        });
        pull.setOnHeaderRefreshListener(new PullToRefreshBase.OnHeaderRefreshListener() {
            @Override
            public void onRefresh() {
            	// Pulling down resets to page 1 and also clears every search filter through
            	// initSearchView before the request. A pull therefore always reloads the current
            	// tab with no filters.
            	pageNum=1;
            	initSearchView();
            	reqList();
            	// onRefreshComplete runs right after the request is fired, not when the data
            	// arrives. The rows themselves are refilled later by refresh.
            	pull.onRefreshComplete();
            }
        });
        pull.setOnFooterRefreshListener(new PullToRefreshBase.OnFooterRefreshListener() {
            @Override
            public void onRefresh() {
            	// Stops when the list is empty or the first row's total page equals the current
            	// page. For example, with a total of 3, pages 1 and 2 request the next page and
            	// page 3 shows the no-more toast. The page count is read from the first row only.
            	if (list==null||list.size()==0||list.get(0).getTotalPage()==pageNum)
            	{
                	LayoutUtil.toast(R.string.nomore);
            	}else
            	{
            		pageNum++;
                	reqList();
            	}
            	pull.onRefreshComplete();
            }
        });
		
		// 查询
		searchView =(ScrollView) findViewById(R.id.searchView_s);
		// Its id has no case in onClick, so a tap on the panel background is taken by this
		// listener and does nothing, instead of reaching the list beneath.
		searchView.setOnClickListener(this);
		txtProvince=(TextView) findViewById(R.id.txtProvince_s);
		txtAgent=(TextView) findViewById(R.id.txtAgent_s);
		txtZhidan=(TextView) findViewById(R.id.txtZhidan_s);
		txtShendan=(TextView) findViewById(R.id.txtShendan_s);
		txtJingli=(TextView) findViewById(R.id.txtjingli_s);
		txtCaigou_start=(TextView) findViewById(R.id.txtStart_caigou_s);
		txtCaigou_end=(TextView) findViewById(R.id.txtEnd_caigou_s);
		txtZhidan_start=(TextView) findViewById(R.id.txtStart_zhidan_s);
		txtZhidan_end=(TextView) findViewById(R.id.txtEnd_zhidan_s);
		txtShendan_start=(TextView) findViewById(R.id.txtStart_shendan_s);
		txtShendan_end=(TextView) findViewById(R.id.txtEnd_shendan_s);
		txtProvince.setOnClickListener(this);
		txtAgent.setOnClickListener(this);
		txtZhidan.setOnClickListener(this);
		txtShendan.setOnClickListener(this);
		txtJingli.setOnClickListener(this);
		txtCaigou_start.setOnClickListener(this);
		txtCaigou_end.setOnClickListener(this);
		txtZhidan_start.setOnClickListener(this);
		txtZhidan_end.setOnClickListener(this);
		txtShendan_start.setOnClickListener(this);
		txtShendan_end.setOnClickListener(this);
		
		// 详情
		detailView = (ScrollView)findViewById(R.id.order_add);
		// As with the search panel, a tap on the detail background falls through onClick with no
		// effect.
		detailView.setOnClickListener(this);
		backView = (LinearLayout) findViewById(R.id.backView);
		txtReason = (TextView) findViewById(R.id.txtReason);
		
		txtCompany=(TextView) findViewById(R.id.txtCompany);
		etDate_add = (TextView) findViewById(R.id.et_date_order);
		sp_dalei_add = (TextView) findViewById(R.id.sp_dalei_order);
		sp_xiaolei_add = (TextView) findViewById(R.id.sp_xiaolei_order);
		sp_pp_add = (TextView) findViewById(R.id.sp_pp_order);
		sp_des_add = (TextView) findViewById(R.id.sp_des_order);
		etAddr_add = (TextView) findViewById(R.id.et_addr_order);
		etNum_add = (TextView) findViewById(R.id.et_num_order);
		txtKuaidi=(TextView) findViewById(R.id.txtKuaidi);
		imgYes=(ImageView) findViewById(R.id.imgYes);
		imgNo=(ImageView) findViewById(R.id.imgNo);
		etRemark_add = (TextView) findViewById(R.id.et_remark_order);
		platformView = (LinearLayout) findViewById(R.id.platformView);
		etPlatformId= (TextView) findViewById(R.id.platformId);
		ideaView = (LinearLayout) findViewById(R.id.idea_view);
		etIdea = (TextView) findViewById(R.id.et_idea_feedback);
		ideaManView = (RelativeLayout) findViewById(R.id.idea_man_view);
		txtIdeaMan = (TextView) findViewById(R.id.txtIdeaMan);
		lianluodanView = (LinearLayout) findViewById(R.id.lianluodanView);
		etLianluoanId = (EditText) findViewById(R.id.lianluodanId);
		txtSendTime = (TextView) findViewById(R.id.txtSendTime);
		etNum = (EditText) findViewById(R.id.etSendNum);
		priceView =(LinearLayout) findViewById(R.id.priceView);
		etPrice = (EditText) findViewById(R.id.etPrice);
		txtMoneyType = (TextView) findViewById(R.id.txtMoneyType);
		// Both pickers open from onClick. refreshInputState later turns their clickability on or
		// off to lock them for read-only orders.
		txtSendTime.setOnClickListener(this);
		txtMoneyType.setOnClickListener(this);
		ideaSd_view =(LinearLayout) findViewById(R.id.idea_sd_view);
		etIdea_sd = (EditText) findViewById(R.id.et_idea_shendan);
		ideaManSdView = (RelativeLayout) findViewById(R.id.idea_sdman_view);
		txtIdeaManSd = (TextView) findViewById(R.id.txtIdeaMan_sd);
		
		// 更多
		moreView = (LinearLayout) findViewById(R.id.include_shendan_more);
		postView = (LinearLayout) findViewById(R.id.more1);
		tui_zhidanView = (LinearLayout) findViewById(R.id.more2);
		tui_agentView = (LinearLayout) findViewById(R.id.more3);
		goodsListView = (LinearLayout) findViewById(R.id.more4);
		moreView.setOnClickListener(this);
		postView.setOnClickListener(this);
		tui_zhidanView.setOnClickListener(this);
		tui_agentView.setOnClickListener(this);
		goodsListView.setOnClickListener(this);
		
		photoView= (LinearLayout) findViewById(R.id.photoView);
		txtImg = (TextView) findViewById(R.id.txtImg);
		gridView = (NoScrollGridView) findViewById(R.id.order_add_grid);
		// Starts on the empty imgList. refreshGridview_detail later installs a new adapter over
		// the copied photo list.
		imgAdapter=new Factory_ImgAdapter(getContext(), imgList);
		gridView.setAdapter(imgAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
           
            	// The position indexes Factory_View1Logic's photo list, which lines up with the
            	// grid because imgList is copied from that list.
            	toShow(position);
            	
            }
        });
		
		// 订单处理日志
		logView=(RelativeLayout)findViewById(R.id.listlog_view);
		// The log panel background also consumes taps without an onClick case.
		logView.setOnClickListener(this);
		txt1_log=(TextView)findViewById(R.id.txt1_list);
		txt2_log=(TextView)findViewById(R.id.txt2_list);
		txt3_log=(TextView)findViewById(R.id.txt3_list);
		logPull = (PullToRefreshListView)findViewById(R.id.logList);
		logListview = logPull.getRefreshableView();
		logAdapter = new View3LogAdapter(getContext(), logList);
		logListview.setAdapter(logAdapter);
		logPull.setOnHeaderRefreshListener(new PullToRefreshBase.OnHeaderRefreshListener() {
            @Override
            public void onRefresh() {
            	pageNum_goods=1;
            	reqGoodsList();
            	logPull.onRefreshComplete();
            }
        });
		logPull.setOnFooterRefreshListener(new PullToRefreshBase.OnFooterRefreshListener() {
            @Override
            public void onRefresh() {
            	// Same check as the order list but with <=, so a page at or past the total stops
            	// paging. For example, with a total of 2, both page 2 and page 3 show the toast.
            	if (logList==null||logList.size()==0||logList.get(0).getTotalPage()<=pageNum_goods)
            	{
                	LayoutUtil.toast(R.string.nomore);
            	}else
            	{
            		pageNum_goods++;
                	reqGoodsList();
            	}
            	logPull.onRefreshComplete();
            }
        });
		
	}
	
	/**
	 * 以下 数据填充
	 */
	public void initData()
	{
		// Creates the database manager and calls its province and brand list methods. Three of
		// them take the user's factory id and the brand-norms call takes the agent id; their
		// results are not assigned here. This is the only place userInfo is set.
		manager = new SQLiteDataBaseManager(getContext()); 
		userInfo = DataHandle.getIns().getUserInfo();
		
		manager.getProvinceList();
		manager.getBrandBigList(userInfo.getFactoryId());
		manager.getBrandSmallList(userInfo.getFactoryId());
		manager.getBrandList(userInfo.getFactoryId());
		manager.getBrandNormsList(userInfo.getAgentId());
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches every registered widget by id. The panel background ids have no case and fall
		// through.
		switch (v.getId()) {
				
		// Each tab first clears any pending lock and end state. Tapping the tab that is already
		// selected only reloads page 1 into the current list. Switching tabs stores the new level,
		// enlarges that tab's label, empties the list and then requests page 1.
		case R.id.top_text_bar1:// 全部
			isChuli = false;
			isEnd=false;
			lockState="-1";
    		if(level==0) 
    		{	
    			pageNum=1;
    			reqList();	
    			break;
    		}
    		level = 0;
			check1.setTextSize(getResources().getDimension(R.dimen.text_size_10));
			check2.setTextSize(getResources().getDimension(R.dimen.text_size_8));	
			check3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			check4.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			
			pageNum=1;
			clearListData();
			reqList();
			break;
			
		case R.id.top_text_bar2:// 未处理
			isChuli = false;
			isEnd=false;
			lockState="-1";
    		if(level==1) 
    		{
    			pageNum=1;
    			reqList();
    			break;
    		}
    		level = 1;
			check1.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			check2.setTextSize(getResources().getDimension(R.dimen.text_size_10));	
			check3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			check4.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			
			pageNum=1;
			clearListData();
			reqList();
			break;
			
		case R.id.top_text_bar3:// 已处理
			isChuli = false;
			isEnd=false;
			lockState="-1";
    		if(level==2) 
    		{
    			pageNum=1;
    			reqList();
    			break;
    		}
    		level = 2;
			check1.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			check2.setTextSize(getResources().getDimension(R.dimen.text_size_8));	
			check3.setTextSize(getResources().getDimension(R.dimen.text_size_10));
			check4.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			
			pageNum=1;
			clearListData();
			reqList();
			break;
			
		case R.id.top_text_bar4:// 请求关闭
			isChuli = false;
			isEnd=false;
			lockState="-1";
    		if(level==3) 
    		{
    			pageNum=1;
    			reqList();
    			break;
    		}
    		level = 3;
			check1.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			check2.setTextSize(getResources().getDimension(R.dimen.text_size_8));	
			check3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			check4.setTextSize(getResources().getDimension(R.dimen.text_size_10));
			
			pageNum=1;
			clearListData();
			reqList();
			break;
			
		// The three more-menu items send the current order with isPass "1", "2" or "3". isPass is
		// kept so that refresh can write it into the row's factoryAdminDeal once the result comes
		// back.
		case R.id.more1:
			isPass ="1";
			reqModity(isPass);
			break;
			
		case R.id.more2:// 退回制单
			isPass ="2";
			reqModity(isPass);
			break;
			
		case R.id.more3:// 退回代理商
			isPass ="3";
			reqModity(isPass);
			break;
			
		// Starts the log at page 1. refreshGoodsList then slides the log panel in when the result
		// is shown.
		case R.id.more4:// 收货记录
			pageNum_goods = 1;
			reqGoodsList();
			break;

		// The picker is given txtSendTime as its target. reqModity later strips dots from that
		// text before sending it.
		case R.id.txtSendTime:// 预计发货日期
			dateTimePicKDialog = new DateTimePickerDialog((SlidingActivity)getContext());
        	dateTimePicKDialog.dateTimePicKDialog(txtSendTime,1);
			
			break;
			
		// The label is cleared before the choice is made, but moneyType keeps its old id until a
		// new item is picked.
		case R.id.txtMoneyType:
			txtMoneyType.setText("");
			getMoneyTypeList();
			break;
			
		// Tapping the more panel background closes it through doBack. That works because moreView
		// is the first panel doBack checks after the log panel.
		case R.id.include_shendan_more:// 处理 -- 更多
			doBack();
			break;
			
		case R.id.txtProvince_s:
			getProvinceList();
			break;
		// Agents are requested per province, so a province must be chosen first. The agent dialog
		// appears in showAgentList once the data has arrived.
		case R.id.txtAgent_s:
			if (StringUtil.isStringEmpty(txtProvince.getText().toString()))
			{
				LayoutUtil.toast("请先选择省份");
				break;
			}
			getAgentList();
			break;
		case R.id.txtZhidan_s:
			getZhidanList();
			break;
		case R.id.txtShendan_s:
			getShendanList();
			break;
		case R.id.txtjingli_s:
			getJingliList();
			break;
		// Each date field gets its own new picker instance that targets that field. reqList strips
		// dashes from these values before sending.
		case R.id.txtStart_caigou_s:
			dateTimePicKDialog = new DateTimePickerDialog((SlidingActivity)getContext());
        	dateTimePicKDialog.dateTimePicKDialog(txtCaigou_start,1);
			break;
		case R.id.txtEnd_caigou_s:
			dateTimePicKDialog = new DateTimePickerDialog((SlidingActivity)getContext());
        	dateTimePicKDialog.dateTimePicKDialog(txtCaigou_end,1);
			break;
		case R.id.txtStart_zhidan_s:
			dateTimePicKDialog = new DateTimePickerDialog((SlidingActivity)getContext());
        	dateTimePicKDialog.dateTimePicKDialog(txtZhidan_start,1);
			break;
		case R.id.txtEnd_zhidan_s:
			dateTimePicKDialog = new DateTimePickerDialog((SlidingActivity)getContext());
        	dateTimePicKDialog.dateTimePicKDialog(txtZhidan_end,1);
			break;
		case R.id.txtStart_shendan_s:
			dateTimePicKDialog = new DateTimePickerDialog((SlidingActivity)getContext());
        	dateTimePicKDialog.dateTimePicKDialog(txtShendan_start,1);
			break;
		case R.id.txtEnd_shendan_s:
			dateTimePicKDialog = new DateTimePickerDialog((SlidingActivity)getContext());
        	dateTimePicKDialog.dateTimePicKDialog(txtShendan_end,1);
			break;
			
		case R.id.btnLeft2:
			doBack();
			break;
			
		case R.id.btnRight:
			
			// The right button's text shows which screen is on top. The chuli text is set only by
			// refreshOrderDetail for the detail panel, and any other text means the list. In the
			// detail panel, the first tap opens the more menu and the second tap closes it through
			// doBack.
			if(btnRight.getText().toString().equals(getResources().getString(R.string.chuli)))
			{// 详情  --- 处理 或 更多
				if (isFirstClick)
				{
					isFirstClick = false;
					moreView.setVisibility(View.VISIBLE);// 显示【更多】
				}else
				{
					doBack();
				}

			}else
			{// 列表  --- 搜索
				// When the search panel is closed, the first tap only slides it in and shows the
				// back button.
				if(searchView.getVisibility() == View.GONE)
				{
					MyAnimationUtil.animationRightIn(searchView , 500);
					btnLeft.setVisibility(View.VISIBLE);
					SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
				}else{
					// With the search panel open, tapping again runs the query with the current
					// filters from page 1.
					pageNum=1;
					reqList();
				}
			}
			break;
		}	
	}
	
	/**
	 * Sends the processing result for the current order. It carries ispass, the advice text, the
	 * send time with dots removed (empty when blank), the quantity, the price, the moneyType id
	 * and the lianluodan number. order must already be set.
	 */
	private void reqModity(String ispass)
	{
		MTRequestUtil.getIns()
		.reqShendanModify(order.getId(), ispass, etIdea_sd.getText().toString(),
				StringUtil.isStringEmpty(txtSendTime.getText().toString())?"":txtSendTime.getText().toString().replace(".", ""), 
						etNum.getText().toString(), etPrice.getText().toString(), moneyType, etLianluoanId.getText().toString(),
						(SlidingActivity)getContext());
	}
	
	// 订单日志
	private void reqGoodsList()
	{
		// Requests one page of the current order's log. refreshGoodsList shows the result.
		MTRequestUtil.getIns()
		.reqListLog(order.getId(), pageNum_goods, (SlidingActivity)getContext());
	}
	
	// 采购列表
	public void reqList()
	{
		// Sends level, the five filter ids, six date bounds and pageNum. A blank date is sent as
		// an empty string; any other date has its dashes removed.
		MTRequestUtil.getIns()
		.reqShendanList(level, provinceId, agentId, jingliId, zhidanId, shendanId, 
				StringUtil.isStringEmpty(txtCaigou_start.getText().toString())?"":txtCaigou_start.getText().toString().replace("-", ""),
						StringUtil.isStringEmpty(txtCaigou_end.getText().toString())?"":txtCaigou_end.getText().toString().replace("-", ""),
								StringUtil.isStringEmpty(txtZhidan_start.getText().toString())?"":txtZhidan_start.getText().toString().replace("-", ""),
										StringUtil.isStringEmpty(txtZhidan_end.getText().toString())?"":txtZhidan_end.getText().toString().replace("-", ""),
												StringUtil.isStringEmpty(txtShendan_start.getText().toString())?"":txtShendan_start.getText().toString().replace("-", ""),
														StringUtil.isStringEmpty(txtShendan_end.getText().toString())?"":txtShendan_end.getText().toString().replace("-", ""),
																pageNum, (SlidingActivity)getContext());
	}
	
	// 已读
	private void reqRead(OrderEntity order)
	{
		// Marks the order as read, with an empty string as the second argument. It is called on
		// every detail refresh.
		MTRequestUtil.getIns()
		.reqRead(order.getId(), "", (SlidingActivity)getContext());
	}
	
	/**
	 * Closes only the topmost open panel on each call, checking the log, more, search and detail
	 * panels in that order. It returns false when it closed something; true means no panel was
	 * open.
	 */
	public boolean doBack()
	{// 是否 能 退出app
		boolean flag = true;
		// Leaving the log returns to the detail panel and restores its title and right button.
		if (logView.getVisibility() == View.VISIBLE)
    	{// 订单日志
    		MyAnimationUtil.animationRightOut(logView, 350);
    		MyAnimationUtil.animationLeftIn(detailView, 350);
    		detailView.setVisibility(View.VISIBLE);
    		title.setText(R.string.dingdanxiangqing);
			btnRight.setVisibility(View.VISIBLE);
			flag = false;
    	}else
    	if (moreView.getVisibility() == View.VISIBLE)
		{// 更多 
			moreView.setVisibility(View.GONE);
			isFirstClick = true;
			flag = false;
		}else if(searchView.getVisibility() == View.VISIBLE)
		{// 搜索
			// When any filter has a value, the user is asked whether to clear the filters. The
			// first handler closes the panel and keeps them; the second clears them with
			// initSearchView and then closes. Neither handler sends a new request.
			if (checkSearchView())
			{
				DialogUtil.showMsg(getContext(), "提示", "是否要清空搜索条件？", new DialogBulder.OnDialogButtonClickListener() {
					
					@Override
					public void onDialogButtonClick(Context context,
							DialogBulder dialogBulder, Dialog dialog,
							int buttonId, int which, EditText et) {
						MyAnimationUtil
				    	.animationRightOut(searchView,
				    			350);
				    	btnLeft.setVisibility( View.GONE);
				    	SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
						
					}
				}, new DialogBulder.OnDialogButtonClickListener() {
					
					@Override
					public void onDialogButtonClick(Context context,
							DialogBulder dialogBulder, Dialog dialog,
							int buttonId, int which, EditText et) {
						initSearchView();
						MyAnimationUtil
				    	.animationRightOut(searchView,
				    			350);
				    	btnLeft.setVisibility( View.GONE);
				    	SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
						
					}
				}, true);
			}else{
				MyAnimationUtil
		    	.animationRightOut(searchView,
		    			350);
		    	btnLeft.setVisibility( View.GONE);
		    	SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
			}
			
			flag = false;
		}else if(detailView.getVisibility() == View.VISIBLE)
		{// 详情
			// Closing the detail restores the list header: search text on the right button, the
			// list title and a hidden back button. isChuli is cleared so that a later detail opens
			// read-only.
			MyAnimationUtil
    		.animationRightOut(detailView,
    				350);
    		btnLeft.setVisibility( View.GONE);
    		btnRight.setVisibility(View.VISIBLE);
    		btnRight.setText("搜索");
    		title.setText(R.string.shendan);
    		isChuli=false;
    		SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
			flag = false;
		}
		return flag;
	}
	
	/**
	 * Empties all eleven filter labels and the five filter ids. It is called by the header refresh
	 * and by the clearing choice in doBack.
	 */
	private void initSearchView()
	{
		txtProvince.setText("");
		txtAgent.setText("");
		txtZhidan.setText("");
		txtShendan.setText("");
		txtJingli.setText("");
		txtCaigou_start.setText("");
		txtCaigou_end.setText("");
		txtZhidan_start.setText("");
		txtZhidan_end.setText("");
		txtShendan_start.setText("");
		txtShendan_end.setText("");
		
		provinceId="";
		agentId="";
		zhidanId="";
		shendanId="";
		jingliId="";
	}
	
	/**
	 * Returns true if any of the eleven filter labels has text. The ids are not checked, only the
	 * labels.
	 */
	private boolean checkSearchView()
	{// 检查视图内容是否有变动，用于退出时确定是否弹出提示框（是否要清空搜索条件）
		boolean flag=false;
		if (!StringUtil.isStringEmpty(txtProvince.getText().toString())||
				!StringUtil.isStringEmpty(txtAgent.getText().toString())||
				!StringUtil.isStringEmpty(txtZhidan.getText().toString())||
				!StringUtil.isStringEmpty(txtShendan.getText().toString())||
				!StringUtil.isStringEmpty(txtJingli.getText().toString())||
				!StringUtil.isStringEmpty(txtCaigou_start.getText().toString())||
				!StringUtil.isStringEmpty(txtCaigou_end.getText().toString())||
				!StringUtil.isStringEmpty(txtZhidan_start.getText().toString())||
				!StringUtil.isStringEmpty(txtZhidan_end.getText().toString())||
				!StringUtil.isStringEmpty(txtShendan_start.getText().toString())||
				!StringUtil.isStringEmpty(txtShendan_end.getText().toString()))
		{
			flag=true;
		}
		return flag;
	}
	
	/**
	 * Empties the visible list at once, so the old tab's rows disappear before the new tab's data
	 * arrives.
	 */
	private void clearListData()
	{
		list.clear();
		adapter.notifyDataSetChanged();
		pull.onRefreshComplete();
	}

	
	/**
	 * 处理用锁和解锁 完之后的 列表刷新
	 */
	private String lockState = "-1";
	/**
	 * Applies the outcome of the last lock, process or end request to the shared
	 * Factory_View2Logic row at pos. It then closes any open search or detail panel and copies the
	 * shared list into the adapter. Each pending flag is cleared after use, so a second call does
	 * not apply it again.
	 */
	public void refresh()
	{
		// A lockState other than "-1" means toLockOrUnlock sent a request. The new value, "0" or
		// "1", is written to the row and the "-1" sentinel is restored.
		if (!lockState.equals("-1"))
		{
			Factory_View2Logic.getIns().getList().get(pos).setIsLock_second(lockState);
			lockState = "-1";
		}
		
		// After processing, the row is unlocked, its deal code is set to isPass and its fields are
		// filled from the detail inputs. The current user's id and StringUtil's current time are
		// stored as the admin id and deal time. The send time is stored with its dots, unlike the
		// value reqModity sent.
		if(isChuli)
		{
			Factory_View2Logic.getIns().getList().get(pos).setIsLock_second("0");
			Factory_View2Logic.getIns().getList().get(pos).setFactoryAdminDeal(isPass);
			Factory_View2Logic.getIns().getList().get(pos).setFactoryAdminId(userInfo.getId());
			Factory_View2Logic.getIns().getList().get(pos).setFactoryAdminDealTime(StringUtil.getNowTime().toString());
			
			Factory_View2Logic.getIns().getList().get(pos).setLianluodanId(etLianluoanId.getText().toString());
			Factory_View2Logic.getIns().getList().get(pos).setExpectTime(txtSendTime.getText().toString());
			Factory_View2Logic.getIns().getList().get(pos).setOgs_expect_send_quota(etNum.getText().toString());
			Factory_View2Logic.getIns().getList().get(pos).setPrice(etPrice.getText().toString());
			Factory_View2Logic.getIns().getList().get(pos).setMoneyType(moneyType);
			Factory_View2Logic.getIns().getList().get(pos).setFactoryAdminAdvice(etIdea_sd.getText().toString());
			
			isChuli=false;
		}
		
		// Ending an order on the level 3 tab removes the row from the shared list. On the other
		// tabs the row stays and is marked isFinish "0", unlocked, with deal code "0" and a new
		// deal time.
		if (isEnd)
		{// 采购完结
			
			if (level==3)
			{// 请求关闭页掉单处理
				Factory_View2Logic.getIns().getList().remove(pos);
			}else
			{// 其他页通过更改处理状态来完成
				Factory_View2Logic.getIns().getList().get(pos).setIsFinish("0");
				Factory_View2Logic.getIns().getList().get(pos).setIsLock_second("0");
				Factory_View2Logic.getIns().getList().get(pos).setFactoryAdminDealTime(StringUtil.getNowTime().toString());//处理时间
				Factory_View2Logic.getIns().getList().get(pos).setFactoryAdminDeal("0");
				
			}
			isEnd = false;
		}
		
		if(searchView.getVisibility() == View.VISIBLE)
		{
			MyAnimationUtil.animationRightOut(searchView , 350);
			btnLeft.setVisibility( View.GONE);
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
		}
		
		// moreView is hidden and isFirstClick reset before doBack runs, so doBack skips the more
		// branch. It then closes the detail panel, or the log panel instead if that one is open.
		if(detailView.getVisibility() == View.VISIBLE)
		{
			moreView.setVisibility(View.GONE);// 更多 的下拉列表
			isFirstClick =true;
			doBack();
		}
		// The shared list is copied here, so the edits or removal above reach the screen only
		// through this copy.
		list.clear();
		list.addAll(Factory_View2Logic.getIns().getList());
		adapter.notifyDataSetChanged();
		pull.onRefreshComplete();
	}
	
	/**
	 * 刷新收货记录列表
	 */
	public void refreshGoodsList()
	{
		if (logView.getVisibility() == View.GONE)
    	{
			moreView.setVisibility(View.GONE);// 更多 的下拉列表
			isFirstClick =true;
    		MyAnimationUtil.animationLeftOut(detailView);
    		logView.setVisibility(View.VISIBLE);
    		MyAnimationUtil.animationRightIn(logView, 350);
    		title.setText(R.string.shouhuojilu);
			btnRight.setVisibility(View.GONE);
			
			txt1_log.setText(order.getNum());// 采购量
			txt2_log.setText(StringUtil.isStringEmpty(order.getOgs_all_send_quota())?"0":order.getOgs_all_send_quota());// 出货量
			// Remaining quantity is num minus all send quota, with a blank quota counted as 0. For
			// example, num "100" with quota "30" gives "70". Both values must parse as integers,
			// or Integer.valueOf throws NumberFormatException.
			String ss=String.valueOf(Integer.valueOf(order.getNum())-Integer.valueOf(StringUtil.isStringEmpty(order.getOgs_all_send_quota())?"0":order.getOgs_all_send_quota()));// 未出货量
			txt3_log.setText(StringUtil.isStringEmpty(ss)?"0":ss);// 未出货量
    	}
		logList.clear();
		logList.addAll(View3Logic.getIns().getLogList());
		logAdapter.notifyDataSetChanged();
		logPull.onRefreshComplete();
	}
	
	// 获取货币种类
	private void getMoneyTypeList()
	{
		
		// Builds the dialog labels from each map's "name". On a pick it stores the "id" at the
		// same position in moneyType. With an empty list it only shows a toast.
		if (Factory_View1Logic.getIns().getMoneyList().size()>0)
		{
			size= Factory_View1Logic.getIns().getMoneyList().size();
			arr = new String[size];
			for (int i=0;i<size;i++)
			{
				arr[i]=Factory_View1Logic.getIns().getMoneyList().get(i).get("name");
			}
			
			DialogBulder dialogBulder = new DialogBulder(getContext(), true);
			dialogBulder.setTitle(getResources().getString(R.string.moneyType_));
			dialogBulder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
				
				@Override
				public void onDialogItemClick(Context context,
						DialogBulder dialogBulder, Dialog dialog, int position) {
					
					txtMoneyType.setText(arr[position]);
					moneyType=Factory_View1Logic.getIns().getMoneyList().get(position).get("id");
				}
			});
			
			dialogBulder.setButtons("取  消", "", null);
			dialogBulder.create();
			dialogBulder.show();
		}else
		{
			LayoutUtil.toast("无货币种类数据");
		}
	
	}
	
	private void getProvinceList()
	{
		
		// Same picker pattern over DataHandle's province list, whose items are cast to
		// ProvinceEntity. Picking a province also clears the chosen agent, because agents are
		// fetched per province.
		if (DataHandle.getIns().getProvinceList()!= null&&DataHandle.getIns().getProvinceList().size()>0)
		{
			size= DataHandle.getIns().getProvinceList().size();
			arr = new String[size];
			for (int i=0;i<size;i++)
			{
				arr[i]= ((ProvinceEntity) DataHandle.getIns().getProvinceList().get(i)).getName();
			}
			
			DialogBulder dialogBulder = new DialogBulder(getContext(), true);
			dialogBulder.setTitle(getResources().getString(R.string.province_));
			dialogBulder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
				
				@Override
				public void onDialogItemClick(Context context,
						DialogBulder dialogBulder, Dialog dialog, int position) {
					
					txtProvince.setText(arr[position]);
					provinceId= ((ProvinceEntity) DataHandle.getIns().getProvinceList().get(position)).getId();
					txtAgent.setText("");
					agentId="";
				}
			});
			
			dialogBulder.setButtons("取  消", "", null);
			dialogBulder.create();
			dialogBulder.show();
		}else
		{
			LayoutUtil.toast("无省份数据");
		}
	
	}
	
	// 通过省份获得合作伙伴
	private void getAgentList()
	{
		// The shared agent list is cleared before the request, so showAgentList cannot show the
		// previous province's agents.
		Factory_View1Logic.getIns().getAgentList().clear();
		MTRequestUtil.getIns()
		.reqGetAgentInfoByProvinceId(provinceId, (SlidingActivity)getContext());
	}
	
	// 合作伙伴数据接收完毕再显示
	public void showAgentList()
	{
		// Shows the agents loaded for provinceId. If the list is empty or null, the province has
		// none and only a toast appears.
		if (Factory_View1Logic.getIns().getAgentList()!= null&&Factory_View1Logic.getIns().getAgentList().size()>0)
		{
			size= Factory_View1Logic.getIns().getAgentList().size();
			arr = new String[size];
			for (int i=0;i<size;i++)
			{
				arr[i]= Factory_View1Logic.getIns().getAgentList().get(i).get("name");
			}
			
			DialogBulder dialogBulder = new DialogBulder(getContext(), true);
			dialogBulder.setTitle(getResources().getString(R.string.agent_));
			dialogBulder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
				
				@Override
				public void onDialogItemClick(Context context,
						DialogBulder dialogBulder, Dialog dialog, int position) {
					
					txtAgent.setText(arr[position]);
					agentId= Factory_View1Logic.getIns().getAgentList().get(position).get("id");
				}
			});
			
			dialogBulder.setButtons("取  消", "", null);
			dialogBulder.create();
			dialogBulder.show();
		}else
		{
			LayoutUtil.toast("该省份无合作伙伴数据");
		}
	
	}
	
	/**
	 * Name labels with the matching id stored in zhidanId. Unlike the agent picker, no request is
	 * made here, so Factory_View1Logic's list must already hold data.
	 */
	private void getZhidanList()
	{
		if (Factory_View1Logic.getIns().getZhidanList().size()>0)
		{
			size= Factory_View1Logic.getIns().getZhidanList().size();
			arr = new String[size];
			for (int i=0;i<size;i++)
			{
				arr[i]=Factory_View1Logic.getIns().getZhidanList().get(i).get("name");
			}
			
			DialogBulder dialogBulder = new DialogBulder(getContext(), true);
			dialogBulder.setTitle(getResources().getString(R.string.zhidan_));
			dialogBulder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
				
				@Override
				public void onDialogItemClick(Context context,
						DialogBulder dialogBulder, Dialog dialog, int position) {
					
					txtZhidan.setText(arr[position]);
					zhidanId= Factory_View1Logic.getIns().getZhidanList().get(position).get("id");
				}
			});
			
			dialogBulder.setButtons("取  消", "", null);
			dialogBulder.create();
			dialogBulder.show();
		}else
		{
			LayoutUtil.toast("无制单员数据");
		}
	
	}
	/**
	 * Same pattern, storing the picked id in shendanId from the preloaded list.
	 */
	private void getShendanList()
	{
		if (Factory_View1Logic.getIns().getShendanList().size()>0)
		{
			size= Factory_View1Logic.getIns().getShendanList().size();
			arr = new String[size];
			for (int i=0;i<size;i++)
			{
				arr[i]=Factory_View1Logic.getIns().getShendanList().get(i).get("name");
			}
			
			DialogBulder dialogBulder = new DialogBulder(getContext(), true);
			dialogBulder.setTitle(getResources().getString(R.string.shendan_));
			dialogBulder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
				
				@Override
				public void onDialogItemClick(Context context,
						DialogBulder dialogBulder, Dialog dialog, int position) {
					
					txtShendan.setText(arr[position]);
					shendanId= Factory_View1Logic.getIns().getShendanList().get(position).get("id");
				}
			});
			
			dialogBulder.setButtons("取  消", "", null);
			dialogBulder.create();
			dialogBulder.show();
		}else
		{
			LayoutUtil.toast("无审单员数据");
		}
	
	}
	/**
	 * Same pattern, storing the picked id in jingliId from the preloaded list.
	 */
	private void getJingliList()
	{
		if (Factory_View1Logic.getIns().getJingliList().size()>0)
		{
			size= Factory_View1Logic.getIns().getJingliList().size();
			arr = new String[size];
			for (int i=0;i<size;i++)
			{
				arr[i]=Factory_View1Logic.getIns().getJingliList().get(i).get("name");
			}
			
			DialogBulder dialogBulder = new DialogBulder(getContext(), true);
			dialogBulder.setTitle(getResources().getString(R.string.jingli_));
			dialogBulder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
				
				@Override
				public void onDialogItemClick(Context context,
						DialogBulder dialogBulder, Dialog dialog, int position) {
					
					txtJingli.setText(arr[position]);
					jingliId= Factory_View1Logic.getIns().getJingliList().get(position).get("id");
				}
			});
			
			dialogBulder.setButtons("取  消", "", null);
			dialogBulder.create();
			dialogBulder.show();
		}else
		{
			LayoutUtil.toast("无区域经理数据");
		}
	
	}
	
	private void toShow(int position)
	{
		// Opens ZoomImageActivity with the image address in the "imgurl" extra, built from
		// Constant.HTTP_URL.IMG followed by the photo's url.
		Intent intent=new Intent(getContext(), ZoomImageActivity.class);
		intent.putExtra("imgurl", Constant.HTTP_URL.IMG+Factory_View1Logic.getIns().getPhotoList().get(position).getUrl());
		getContext().startActivity(intent);
	}
	
	/**
	 * Deal code sent by the last more-menu action: "1", "2" or "3".
	 */
	private String isPass;
	private LinearLayout lianluodanView;
	/**
	 * View3Logic order state, taken from the row on a tap or forced to undo by toChuli. It decides
	 * between the editable layout and the filled-in layout in refreshOrderDetail.
	 */
	private int state;
	/**
	 * Id of the chosen currency, not its name. It is cleared on each detail open and then set from
	 * the order or from the picker.
	 */
	private String moneyType;
	private TextView txtImg;
	
	/**
	 * Fills the detail panel from order and the cached lookup lists and sends the read mark. It
	 * then picks which sections, inputs and more-menu items to show from state, isChuli, returnNum
	 * and the send quota. Later checks can override visibility set by earlier ones.
	 */
	private void refreshOrderDetail()
	{
		title.setText(R.string.dingdanxiangqing);
		btnRight.setVisibility(View.GONE);
		txtCompany.setText(order.getAgentName());// 公司名称
		etDate_add.setText(order.getAddTime());// 下单日期
		sp_dalei_add.setText(DataUtil.getBrandLargeName(order.getBrandBig()));
		sp_xiaolei_add.setText(DataUtil.getBrandSmallName(order.getBrandSmall()));
		sp_pp_add.setText(DataUtil.getBrandName(order.getBrand()));
		etNum_add.setText(order.getNum());
		BrandNormsEntity entity=DataUtil.getBrandNormsEntity(order.getBrandNorms());// 品牌型号 -- 规格单位 -- 型号信息
		// Shown as name(unit—desc) from the brand norms entity.
		sp_des_add.setText(entity.getName()+"("+entity.getUnit()+"—"+entity.getDesc()+")");
		etAddr_add.setText(order.getConsignee()+"，"+order.getPhone()+"\n"+order.getAddr());// 送货地址
		etRemark_add.setText(order.getRemark());// 备注
		
		// Names from lookup lists are found by matching id. If several maps match, the last one
		// wins; with no match the label is left as it was.
		if (Factory_View1Logic.getIns().getExpressList()!= null
				&&Factory_View1Logic.getIns().getExpressList().size()>0)
		{
			for (Map<String, String> map:Factory_View1Logic.getIns().getExpressList())
			{
				if (map.get("id").equals(order.getExpressId()))
				{
					txtKuaidi.setText(map.get("name"));// 送货快递
				}
			}
			
		}
		
		LogUtil.i("type="+order.getPayType());
		// Pay type "1" gives imgYes the fxz drawable and imgNo the fya drawable. Any other value
		// swaps them.
		if (order.getPayType().equals("1"))
		{
			imgYes.setBackgroundResource(R.drawable.fxz);
			imgNo.setBackgroundResource(R.drawable.fya);
		}else
		{
			imgNo.setBackgroundResource(R.drawable.fxz);
			imgYes.setBackgroundResource(R.drawable.fya);
		}
		reqRead(order);
		LogUtil.i("==state=="+state+"\nexpress="+order.getExpressId());
		etPlatformId.setText(order.getPlatformId());// 平台
		etIdea.setText(order.getOgs_first_admin_advice());// 反馈意见
		if(StringUtil.isStringEmpty(order.getOgs_first_admin_advice()))
		{
			etIdea.setHint(R.string.yijian_);
		}
		if (Factory_View1Logic.getIns().getZhidanList().size()>0)
		{
			for (Map<String, String> map:Factory_View1Logic.getIns().getZhidanList())
			{
				if (map.get("id").equals(order.getOgs_first_admin_id()))
				{
					txtIdeaMan.setText(map.get("name"));// 反馈人
				}
			}
			
		}	
		
		
		// 联络单
		etPrice.setText(order.getPrice());
		if (Factory_View1Logic.getIns().getMoneyList().size()>0)
		{
			for (Map<String, String> map:Factory_View1Logic.getIns().getMoneyList())
			{
				if (map.get("id").equals(order.getMoneyType()))
				{
					txtMoneyType.setText(map.get("name"));// 货币种类
					moneyType=order.getMoneyType();
				}
			}
			
		}
		
		// Only an undone order opened through toChuli is editable. The lianluodan and advice
		// sections show, the right button gets the chuli text, and the expected quantity defaults
		// to num minus all send quota. For example, "100" with a blank quota gives 100.
		if (state==View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_UNDO)
		{
			if(isChuli)
			{
				// 可编辑
				refreshInputState(true);
				lianluodanView.setVisibility(View.VISIBLE);
				etLianluoanId.setHint(R.string.lianluodanbianhao_);
				ideaSd_view.setVisibility(View.VISIBLE);
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setText(R.string.chuli);// 处理     更多
				// 待处理时，预计出货数量默认是 采购量-已出货量
				etNum.setText(String.valueOf(Integer.valueOf(order.getNum())-
						Integer.valueOf(StringUtil.isStringEmpty(order.getOgs_all_send_quota())?"0":order.getOgs_all_send_quota())));
			}else
			{
				// 不可编辑
				refreshInputState(false);
				lianluodanView.setVisibility(View.GONE);
				ideaSd_view.setVisibility(View.GONE);
			}
			
		}else
		{
			// Any other state shows the stored values read-only, using the 未填写 or yijian_ hint
			// where a value is blank.
			lianluodanView.setVisibility(View.VISIBLE);// 联络单
			etLianluoanId.setText(order.getLianluodanId());// 联络单号
			txtSendTime.setText(order.getExpectTime());// 预计发货日期
			etNum.setText(order.getOgs_expect_send_quota());// 预计出货数量
			ideaSd_view.setVisibility(View.VISIBLE);// 处理方式  已处理
			etIdea_sd.setText(order.getFactoryAdminAdvice());
			if(StringUtil.isStringEmpty(order.getLianluodanId()))
			{
				etLianluoanId.setHint("未填写");
			}
			
			if(StringUtil.isStringEmpty(order.getOgs_expect_send_quota()))
			{
				etNum.setHint("未填写");
			}
			if(StringUtil.isStringEmpty(order.getFactoryAdminAdvice()))
			{
				etIdea_sd.setHint(R.string.yijian_);
			}
			if (Factory_View1Logic.getIns().getShendanList().size()>0)
			{
				for (Map<String, String> map:Factory_View1Logic.getIns().getShendanList())
				{
					if (map.get("id").equals(order.getFactoryAdminId()))
					{
						txtIdeaManSd.setText(map.get("name"));// 反馈人
					}
				}
				
			}
			refreshInputState(false);
		}	
		
		// returnNum "2" or "3" shows the advice section and its author, even when the state branch
		// above hid them.
		if(order.getReturnNum().equals("2")||order.getReturnNum().equals("3"))
		{// 被退回
			ideaSd_view.setVisibility(View.VISIBLE);
			ideaManSdView.setVisibility(View.VISIBLE);
			if (Factory_View1Logic.getIns().getShendanList()!=null
					&&Factory_View1Logic.getIns().getShendanList().size()>0)
			{
				for (Map<String, String> map:Factory_View1Logic.getIns().getShendanList())
				{
					if (map.get("id").equals(order.getFactoryAdminId()))
					{
						txtIdeaManSd.setText(map.get("name"));// 反馈人
					}
				}
				
			}
			etIdea_sd.setText(order.getFactoryAdminAdvice());
		}
		// A non-empty quota also shows the right button with the chuli text, so the more menu, and
		// through it the log, can be reached from a read-only view.
		if(!StringUtil.isStringEmpty(order.getOgs_all_send_quota()))// 若出货量为空则不显示收货记录
		{
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setText(R.string.chuli);// 处理     更多
			goodsListView.setVisibility(View.VISIBLE);
		}else
		{
			goodsListView.setVisibility(View.GONE);
		}
		
		if(isChuli)// 刷新更多里的视图，如果是处理界面则各项都显示；否则只显示收货记录
		{
			postView.setVisibility(View.VISIBLE);
			tui_zhidanView.setVisibility(View.VISIBLE);
			tui_agentView.setVisibility(View.VISIBLE);
		}else{
			postView.setVisibility(View.GONE);
			tui_zhidanView.setVisibility(View.GONE);
			tui_agentView.setVisibility(View.GONE);
		}
		
		// returnNum "1", "2" or "3" shows the return reason from return_advice; any other value
		// hides it.
		if (order.getReturnNum().equals("1")||order.getReturnNum().equals("2")||order.getReturnNum().equals("3"))
		{
			backView.setVisibility(View.VISIBLE);
			txtReason.setText(order.getReturn_advice());
		}else
		{
			backView.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Locks or unlocks the processing inputs. The EditTexts stop taking focus, including in touch
	 * mode, and the two picker labels stop being clickable, which also blocks their onClick
	 * dialogs.
	 */
	private void refreshInputState(boolean editable)
	{
		etIdea_sd.setFocusable(editable);
    	etIdea_sd.setFocusableInTouchMode(editable);
    	
		etLianluoanId.setFocusable(editable);
    	etLianluoanId.setFocusableInTouchMode(editable);
    	etNum.setFocusable(editable);
    	etNum.setFocusableInTouchMode(editable);
    	etPrice.setFocusable(editable);
    	etPrice.setFocusableInTouchMode(editable);
    	
    	txtSendTime.setFocusable(editable);
    	txtSendTime.setClickable(editable);
    	txtMoneyType.setFocusable(editable);
    	txtMoneyType.setClickable(editable);

	}
	
	
	/**
	 * Hides the photo section when the shared photo list is null or empty, and shows it otherwise.
	 * It then copies that list into imgList and sets a fresh adapter on the grid.
	 */
	public void refreshGridview_detail()
	{
		if (Factory_View1Logic.getIns().getPhotoList()==null||Factory_View1Logic.getIns().getPhotoList().size()==0)
		{// 无图片
			photoView.setVisibility(View.GONE);
		}else
		{// 有图片
			photoView.setVisibility(View.VISIBLE);
			txtImg.setText(R.string.img_order);
		}
		imgList.clear();
		imgList.addAll(Factory_View1Logic.getIns().getPhotoList());
		imgAdapter = new Factory_ImgAdapter(getContext(), imgList);
		gridView.setAdapter(imgAdapter);
	}

	
	/**
	 * 锁定，未锁定-----回调处理（item监听方式的回调方式）
	 */
	private int pos;
	/**
	 * Flips the row's second lock: a row at "1" requests "0", and any other value requests "1".
	 * Out-of-range positions are ignored. The requested value stays in lockState and the position
	 * in pos until refresh writes it to the shared list.
	 */
	@Override
	public void toLockOrUnlock(int pos)
	{
		
		LogUtil.i("=pos="+pos);
		if (pos<list.size())
		{
			if(list.get(pos).getIsLock_second().equals("1"))
			{
				lockState="0";
				
			}else
			{
				lockState = "1";
			}
			
			this.pos = pos;
			MTRequestUtil.getIns()
			.reqLockBySecond(list.get(pos).getId(), lockState, (SlidingActivity)getContext());
		}
	}
	/**
	 * isChuli marks a detail opened for processing and isEnd marks a pending end request. refresh
	 * consumes both.
	 */
	private boolean isChuli,isEnd;// 是否是处理页 
	
	/**
	 * Opens the detail panel for processing. It clears the inputs, forces state to undo whatever
	 * the row's deal code, and sets isChuli, so refreshOrderDetail makes the fields editable and
	 * the more menu shows all three processing items.
	 */
	@Override
	public void toChuli(int pos) {
		
		if (pos<list.size())
		{
			this.pos = pos;
			isChuli=true;
			etLianluoanId.setText("");
			txtSendTime.setText("");
			etNum.setText("");
			etPrice.setText("");
			txtMoneyType.setText("");
			etIdea_sd.setText("");
			moneyType="";
			refreshInputState(true);
			
			// 处理
			ideaManSdView.setVisibility(View.GONE);
			
			title.setText(R.string.dingdanxiangqing);
        	btnLeft.setVisibility(View.VISIBLE);
        	btnLeft.setText(R.string.back);
        	order=list.get(pos);
        	state= View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_UNDO;
        	detailView.smoothScrollTo(0, 0);
        	detailView.setVisibility(View.VISIBLE);
        	MyAnimationUtil.animationRightIn(detailView, 500);
        	refreshOrderDetail();
        	SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
		}
	}

	@Override
	public void toEnd(final int pos) {
		// Positions past the end of the list are ignored. The parameter is final so the handler
		// can read it; it indexes the list when the button is pressed, not when the dialog opens.
		if (pos<list.size())
		{
			this.pos = pos;
			// pos is set before the confirmation. Only the second handler marks isEnd and sends the
			// end request, and refresh applies its result.
			DialogUtil.showMsg(getContext(), "提示", 
					"确定完结单号为"+list.get(pos).getOrderNum()+"的采购？", new DialogBulder.OnDialogButtonClickListener() {
				
				// This handler is empty, so this choice leaves isEnd false and sends nothing.
				@Override
				public void onDialogButtonClick(Context context,
						DialogBulder dialogBulder, Dialog dialog, int buttonId,
						int which, EditText et) {
					
				}
			}, new DialogBulder.OnDialogButtonClickListener() {
				
				@Override
				public void onDialogButtonClick(Context context,
						DialogBulder dialogBulder, Dialog dialog, int buttonId,
						int which, EditText et) {// 采购完结
					isEnd=true;
					MTRequestUtil.getIns()
					.reqShendanEnd(list.get(pos).getId(), (SlidingActivity)getContext());
				}
			}, true);
		}
	
	}
}
