package com.jallazo.MicroTech1.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallazo.MicroTech1.ExpressList;
import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.ZoomImageActivity;
import com.jallazo.MicroTech1.adapter.ImgAdapter;
import com.jallazo.MicroTech1.adapter.View3Adapter;
import com.jallazo.MicroTech1.adapter.View3AddressAdapter;
import com.jallazo.MicroTech1.adapter.View3KucunAdapter;
import com.jallazo.MicroTech1.adapter.View3LogAdapter;
import com.jallazo.MicroTech1.adapter.View3TongjiAdapter;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.AddressEntity;
import com.jallazo.MicroTech1.entity.BrandBigEntity;
import com.jallazo.MicroTech1.entity.BrandEntity;
import com.jallazo.MicroTech1.entity.BrandNormsEntity;
import com.jallazo.MicroTech1.entity.BrandSmallEntity;
import com.jallazo.MicroTech1.entity.OrderEntity;
import com.jallazo.MicroTech1.entity.OrderList_LogInfo;
import com.jallazo.MicroTech1.entity.Order_Agent;
import com.jallazo.MicroTech1.entity.Order_Kucun;
import com.jallazo.MicroTech1.entity.Order_Tongji;
import com.jallazo.MicroTech1.entity.Order_TypeInfo;
import com.jallazo.MicroTech1.entity.PhotoInfo;
import com.jallazo.MicroTech1.entity.ProvinceEntity;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.httputil.MTRequestUtil;
import com.jallazo.MicroTech1.logic.DataHandle;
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
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：订单的View
 * 类名：View3
 */
public class View3 extends LinearLayout implements View.OnClickListener {
	/**标题*/
	private TextView title;
	/**顶部左侧布局*/
	private Button btnLeft2;
	/**顶部右侧布局*/
	private Button btnRight;
	/**
	 * Goods-list filter tabs shown on the non-"1" platform; their state lives in isSelLeft1, which
	 * reqList reads only when isOrder is 2 and the platform is not "1".
	 */
	private TextView txtTop1, txtTop2;// 全部、关注
	/**
	 * A value of 1 makes reqList send reqGoodsListByStaff and any other value sends
	 * reqGoodsListForAttention; reselecting the current tab in onClick still reloads page 1.
	 */
	private int isSelLeft1 = 1;// 1-全部，2-关注
	/**
	 * Order and return list filter tabs. The selected tab is drawn with text_size_10 and the
	 * others with text_size_8, and onClick maps them to a level value of "", "1" or "2". initView
	 * hides txt4, so three tabs show.
	 */
	private TextView txt1, txt2, txt3, txt4;// 全部、审核、厂家处理、未下单
	private int isSelLeft = 1;// 全部选中
	/**
	 * When true, the refresh methods for the main list and the stock list jump to row 0; when
	 * false they restore the first visible row, so a footer load of the next page keeps the user's
	 * place. Header refresh, tab changes and searches set it to true; footer loads set it to
	 * false.
	 */
	public boolean isChanged = false;
	private UserInfo userInfo;
	/**
	 * Arrow icons on the right of the title: up while a filter drop-down is open, down while it is
	 * closed. initView sets their bounds because setCompoundDrawables draws nothing for a drawable
	 * without bounds.
	 */
	private Drawable up, down;
	/**
	 * Statistics panel. It becomes visible only inside refreshTongjiView, after the first
	 * statistics result arrives, and doBack closes it at drill level 0.
	 */
	private FrameLayout tongjiView;// 统计
	/**
	 * checkView_tongji and checkView_kucun are the filter drop-downs that a tap on the title
	 * toggles; each has a _bg sibling that closes it when tapped.
	 */
	private LinearLayout checkView, checkView1,checkView_tongji,checkView_kucun;
	private View checkView_tongji_bg,checkView_kucun_bg;
	private LinearLayout province_view, agent_view;
	private TextView txtTotalNum, txtTotalPrice;
	private TextView txtProvince, txtAgent, txtStartTime, txtEndTime;
	private Button btnSearch_t;
	/**
	 * Adapter-backed copy of View3Logic's statistics rows, replaced as a whole in
	 * refreshTongjiView; row 0 also supplies the two totals.
	 */
	private List<Order_Tongji> tongjiList = new ArrayList<Order_Tongji>();
	private ListView tongjiListview;
	private View3TongjiAdapter tongjiAdapter;
	/**
	 * Filters sent with every statistics request. The three brand ids fill in as the user drills
	 * into rows and doBack clears them one at a time; province and agent ids go only with the
	 * factory call; startTime and endTime come from the two date fields.
	 */
	private String provinceId_t,agentId_t,type_t,startTime,endTime,brandLargeId_t,brandSmallId_t,brandId_t;
	/**
	 * Drill depth of the statistics list, 0 to 3. A row tap moves 0 to 1 storing brandLargeId_t, 1
	 * to 2 storing brandSmallId_t and 2 to 3 storing brandId_t, and sends no request at 3; doBack
	 * moves one step back and closes the panel when already at 0.
	 */
	private int level_tongji;
	/**
	 * Set true by more4 and false by more5; the row tap, the search button and doBack all branch
	 * on it, so a whole drill-down stays on one kind of statistics request.
	 */
	private boolean isOrderStatistics;
	/**添加、查看订单View*/
	private ScrollView addView;
	/**物流单号设置*/
	private LinearLayout kuaidiView,layoutSend,layoutShenhe_sdy,layoutShenhe_zdy,layoutShenhe_gly,layoutShenhe_zg;
	/**快递信息*/
	public String expressId;
	/**快递记录布局*/
	private LinearLayout expressView;
	/**快递信息，物流单号*/
	public TextView txtExpress, txtKuaidi;private ImageView imgYes,imgYes_send,imgNo,imgNo_send;
	/**
	 * Form inputs shared by adding, editing and reviewing; refreshInputState toggles whether they
	 * accept input and initAddView clears them.
	 */
	private EditText etExpressNum,etNum_add,etRemark_add,etIdea2;
	private TextView etDate_add,etAddr_add,sp_dalei_add,sp_xiaolei_add,sp_pp_add,sp_des_add;
	/**
	 * isDaofu is sent as a "1"/"0" flag with order adds and modifies; it follows the imgYes/imgNo
	 * pair or, for an opened order, its payType. isSend goes only with the director modify call
	 * for orders and is reset to false whenever layoutSend is shown.
	 */
	private boolean isDaofu = false,isSend = false;
	/**收货地址相关布局*/
	private RelativeLayout addrView, modifView;
	/**
	 * auditView holds the btnN/btnY buttons and ideaView2 the opinion box; refreshOrderDetail
	 * shows them only when the viewer is reviewing a state that allows it.
	 */
	private LinearLayout auditView, ideaView2;
	private ListView listview, manageListview, logListview,addrListview;
	private View3Adapter adapter;
	/**收货地址COllecion*/
	private List<AddressEntity> addrList = new ArrayList<AddressEntity>(), manageList = new ArrayList<AddressEntity>();
	/**
	 * manageAdapter (third argument true) lists addresses for editing and addrAdapter (false) for
	 * picking; both read View3Logic's address list, manageList being refilled in doNew and
	 * addrList in showAddrList.
	 */
	private View3AddressAdapter manageAdapter,addrAdapter;
	/**订单实体*/
	private OrderEntity order;
	/**收货地址选中位置*/
	private int addrListIndex = -1, addrIndex;
	/** 大类、小类、品名、规格*/
	private String daleiId, xiaoleiId, ppId,guigeId,price;
	/**
	 * Photo section of the form. For an opened order refreshGridview_detail decides whether it
	 * shows; the new order and new return setups in doNew show it.
	 */
	private LinearLayout photoView;
	/** 上传图片*/
	private TextView txtImg;
	private NoScrollGridView gridView;
	private ImgAdapter imgAdapter;
	/** 详细图片*/
	private boolean isShowDetail;
	/**
	 * Photos shown in the grid. refreshGridview appends new pictures; for an opened order
	 * refreshGridview_detail refills the list from View3Logic. isShowDetail, passed to each new
	 * ImgAdapter, decides whether tapping a photo deletes it (false) or opens it full size (true).
	 */
	private List<PhotoInfo> imgList = new ArrayList<PhotoInfo>();
	/**
	 * Rows of the main pull list, shared by orders, returns and goods; refreshOrderList,
	 * refreshOrderDel and refreshGoodsList refill it from View3Logic and clearListData empties it.
	 */
	private List<OrderEntity> list = new ArrayList<OrderEntity>();
	/**
	 * 1-based page of the main list. Header refresh and every filter change reset it to 1; the
	 * footer raises it only while it is below getTotalPage() of the first row.
	 */
	public int pageNum=1;
	/**
	 * True while a "2"-platform user with the relation-order preference views the review list,
	 * false in their own list. It picks the director or staff request in reqList and reqOrderRead
	 * and changes titles, editability and the photo mode.
	 */
	private boolean isShenhe=true;
	/**产品详情*/
	private ScrollView detailView;
	/**
	 * detail1 holds the goods fields; detail2 wraps the logistics WebView and is opened on top of
	 * either the goods detail or the order form.
	 */
	private LinearLayout detail1, detail2,shView;
	private WebView detail_webview;
	/**
	 * Read-only detail texts plus the four audit rows zg, gly, zdy and sdy; in each row the *2
	 * text holds the advice and txtShenheMan_* the reviewer name filled by refreshGridview_detail.
	 */
	private TextView txtSh, txtShdz, txtGg, txtCp, txtWlbh, txtWldt,txtShenhe_zg1,txtShenhe_zg2,txtShenheMan_zg,
					txtShenhe_gly1,txtShenhe_gly2,txtShenheMan_gly,txtShenhe_sdy1,txtShenhe_sdy2,txtShenheMan_sdy,
					txtShenhe_zdy1,txtShenhe_zdy2,txtShenheMan_zdy;
	private View line1;
	/**产品库存*/
	private FrameLayout kucunView;
	/**
	 * txtKucun shows the picked norm and txtType the picked supply type in the stock filter; both
	 * are display only, and the ids live in the *_kucun fields.
	 */
	private TextView txtKucun,txtType;
	private Button btnSearch;
	/**
	 * Stock rows, refilled from View3Logic in refreshKucunView; its footer uses getTotalPage() of
	 * the first row the same way the main list does.
	 */
	private List<Order_Kucun> kucunList = new ArrayList<Order_Kucun>();
	private int pageNum_kucun=1;
	private ListView kucun;
	private View3KucunAdapter kucunAdapter;
	/**
	 * pull wraps listview and kucunPull wraps kucun: refresh listeners attach to the wrapper and
	 * adapters to the inner ListView.
	 */
	private PullToRefreshListView pull,kucunPull;
	/**
	 * Entries of the menu that doNew opens: more1 switches between the order and goods lists,
	 * more2 opens returns, more3 stock, more4 and more5 statistics; initData shows more4 and more5
	 * only with the statistics flag or on the "1" platform.
	 */
	private LinearLayout more1,more2,more3,more4,more5;
	private TextView txtMore1,txtMore4,txtMore5;
	private LinearLayout moreView;
	/**1-订单，2-货品，3-退单*/
	private int isOrder;
	/**品牌、商品类型实体*/
	private String brandLargeId_kucun,brandSmallId_kucun,brandId_kucun,guigeId_kucun,type_kucun;
	/**订单记录*/
	private RelativeLayout logView;
	/**
	 * Header totals of the delivery log: ordered number, sent quota and the remainder that doNew
	 * computes from them.
	 */
	private TextView txt1_log,txt2_log,txt3_log;
	private List<OrderList_LogInfo> logList = new ArrayList<OrderList_LogInfo>();
	/**
	 * Page of the delivery log; reset to 1 by its header refresh and when doNew opens the log.
	 */
	private int pageNum_log=1;
	private PullToRefreshListView logPull;
	private View3LogAdapter logAdapter;
	
	/**
	 * Inflates view3 into this layout before initView so the findViewById lookups find their
	 * children. No data is loaded here: userInfo stays null until initData runs, and most click
	 * handlers read it.
	 */
	public View3(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view3, this);
		initView();
	}

	/** 功能：初始化数据 */
	public void initData() {
		// Re-reads the user on every call, then loads the cached brand, norm, contract norm,
		// province and agent tables through SQLiteDataBaseManager, which the selection dialogs
		// later read through DataUtil and DataHandle.
		userInfo = DataHandle.getIns().getUserInfo();
		manager = new SQLiteDataBaseManager(getContext());
		manager.getBrandBigList(userInfo.getFactoryId());
		manager.getBrandSmallList(userInfo.getFactoryId());
		manager.getBrandList(userInfo.getFactoryId());
		manager.getBrandNormsList(userInfo.getAgentId());
		manager.getBrandNormsContractList(userInfo.getAgentId());
		manager.getProvinceList();
		manager.getAgentList(userInfo.getFactoryId());
		// An empty title means the screen has not been set up yet, so the header, mode and default
		// dates are configured only on the first call; later calls just reload the current list.
		if (StringUtil.isStringEmpty(title.getText().toString())) {
			btnLeft2.setVisibility(View.GONE);
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setText("");
			/**工厂端*/
			if (userInfo.getPlatform().equals("1")) {
				title.setText(R.string.order);
				// Platform "1" starts on the order list (isOrder 1) with goods offered in the
				// menu; any other platform starts on goods (isOrder 2) with its two filter tabs
				// visible.
				isOrder=1;
				txtMore1.setText(R.string.huopinxinxi);
				checkView1.setVisibility(View.GONE);
			} else {
				/**经销商端*/
				title.setText(R.string.huopinxinxi);
				isOrder=2;
				txtMore1.setText(R.string.dingdanxinxi);
				checkView1.setVisibility(View.VISIBLE);
			}
			// more4 and more5 are made visible here, and nothing in this class hides them again.
			if (userInfo.getStatistics().equals("1")||userInfo.getPlatform().equals("1")) {
				more4.setVisibility(View.VISIBLE);
				more5.setVisibility(View.VISIBLE);
			}
			// The default statistics range runs from StringUtil.getNowYear() to
			// StringUtil.getNowDate(). The field text is copied unchanged into startTime and
			// endTime here, while btnSearch_t removes dots before copying.
			txtStartTime.setText(StringUtil.getNowYear());
			txtEndTime.setText(StringUtil.getNowDate());
			startTime=txtStartTime.getText().toString();
			endTime=txtEndTime.getText().toString();
			checkView.setVisibility(View.GONE);
			// Caption carries the per-order photo quota from userInfo.
			txtImg.setText("上传图片（最多"+userInfo.getOrderPhotoQuota()+"张,建议在wifi、4G、3G下使用)");
		}
		// Runs on every call with the current isOrder, page and filters.
		reqList(false);
	}

	/**
	 * Looks up every child once and attaches listeners. Everything here is bound before initData,
	 * so the main adapter is first built with isOrder 0; the refresh methods rebuild it later with
	 * the real mode.
	 */
	private void initView() {
		btnRight = (Button) findViewById(R.id.btnRight);
		btnLeft2 = (Button) findViewById(R.id.btnLeft2);
		title = (TextView) findViewById(R.id.txtTitle);
		btnLeft2.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		title.setOnClickListener(this);
		/**标题右侧下拉列表*/
		up = getResources().getDrawable(R.drawable.ezo);
		down = getResources().getDrawable(R.drawable.ezp);
		up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
		down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
		
		/**经销商货品筛选*/
		checkView1 = (LinearLayout) findViewById(R.id.check_layout2);
		txtTop1 = (TextView) findViewById(R.id.txtTop1);
		txtTop2 = (TextView) findViewById(R.id.txtTop2);
		txtTop1.setText(R.string.quanbu);
		txtTop2.setText(R.string.guanzhu);
		txtTop1.setOnClickListener(this);
		txtTop2.setOnClickListener(this);
		
		/**订单列表*/
		checkView = (LinearLayout) findViewById(R.id.check_layout);
		txt1 = (TextView) findViewById(R.id.top_text_bar1);
		txt2 = (TextView) findViewById(R.id.top_text_bar2);
		txt3 = (TextView) findViewById(R.id.top_text_bar3);
		txt4 = (TextView) findViewById(R.id.top_text_bar4);
		txt1.setOnClickListener(this);
		txt2.setOnClickListener(this);
		txt3.setOnClickListener(this);
		// Only three order tabs are used: the fourth tab and its divider line3 are hidden.
		txt4.setVisibility(View.GONE);
		findViewById(R.id.line3).setVisibility(View.GONE);
		
		/**更多*/
		moreView = (LinearLayout) findViewById(R.id.include_order_more);
		more1 = (LinearLayout) findViewById(R.id.more1);
		more2 = (LinearLayout) findViewById(R.id.more2);
		more3 = (LinearLayout) findViewById(R.id.more3);
		more4 = (LinearLayout) findViewById(R.id.more4);
		more5 = (LinearLayout) findViewById(R.id.more5);
		txtMore1 = (TextView) findViewById(R.id.txtMore1);
		txtMore4 = (TextView) findViewById(R.id.txtMore4);
		txtMore5 = (TextView) findViewById(R.id.txtMore5);
		// The menu's root is clickable, so a tap outside its entries reaches the
		// include_order_more case in onClick and hides the menu.
		moreView.setOnClickListener(this);
		more1.setOnClickListener(this);
		more2.setOnClickListener(this);
		more3.setOnClickListener(this);
		more4.setOnClickListener(this);
		more5.setOnClickListener(this);
		
		/**统计*/
		tongjiView = (FrameLayout) findViewById(R.id.include_order_tj);
		// Panels such as tongjiView, addView, detailView, addrView, modifView, logView and
		// kucunView get this listener although onClick has no action for their ids; being
		// clickable, they absorb taps so the list underneath does not receive them.
		tongjiView.setOnClickListener(this);
		txtTotalNum = (TextView) findViewById(R.id.txtTotalNum);
		txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);
		checkView_tongji_bg=findViewById(R.id.checkView_tongji_bg);
		checkView_tongji=(LinearLayout) findViewById(R.id.checkView_tongji);
		checkView_tongji.setOnClickListener(this);
		// A tap on the dimmed area outside the statistics drop-down closes it with a 350 ms
		// animation and restores the down arrow.
		checkView_tongji_bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MyAnimationUtil.animationTopOut(checkView_tongji, 350);
				title.setCompoundDrawables(null, null, down, null);
				checkView_tongji_bg.setVisibility(View.GONE);
			}
		});
		
		province_view=(LinearLayout) findViewById(R.id.view_province);
		txtProvince=(TextView) findViewById(R.id.txtProvince);
		txtProvince.setOnClickListener(this);
		agent_view=(LinearLayout) findViewById(R.id.view_agent);
		txtAgent=(TextView) findViewById(R.id.txtAgent);
		txtStartTime=(TextView) findViewById(R.id.txtStartTime);
		txtEndTime=(TextView) findViewById(R.id.txtEndTime);
		btnSearch_t=(Button) findViewById(R.id.btnSearch_t);
		txtAgent.setOnClickListener(this);
		txtStartTime.setOnClickListener(this);
		txtEndTime.setOnClickListener(this);
		btnSearch_t.setOnClickListener(this);
		tongjiListview=(ListView) findViewById(R.id.tongjiList);
		tongjiAdapter=new View3TongjiAdapter(getContext(), tongjiList);
		tongjiListview.setAdapter(tongjiAdapter);
		// Any touch on the statistics list hides the drop-down at once, without animation;
		// returning false leaves the event to the ListView so scrolling and item clicks still
		// work.
		tongjiListview.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				checkView_tongji.setVisibility(View.GONE);
				title.setCompoundDrawables(null, null, down, null);
				return false;
			}
		});
		tongjiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// type_t is taken from the tapped row and the View3Logic statistics rows are
				// cleared before the level check, so refreshTongjiView shows only the deeper
				// level. At level 3 the tap still does both steps and then returns without a
				// request.
				type_t=tongjiList.get(position).getType();
				View3Logic.getIns().getTongjiList().clear();
				if (level_tongji==0) {
					/**总统计，点击一级类目，跳二级类目*/
					level_tongji=1;
					brandLargeId_t=tongjiList.get(position).getBrandLargeId();
				}else if (level_tongji == 1) {
					/**二级类目，点击后跳三级类目*/
					level_tongji=2;
					brandSmallId_t=tongjiList.get(position).getBrandSmallId();
				}else if (level_tongji == 2) {
					/**三级类目，点击后跳品名*/
					level_tongji=3;
					brandId_t=tongjiList.get(position).getBrandId();
				}else if (level_tongji==3) {
					return;
				}
				// A platform other than "1" uses the staff variant, which carries no province or
				// agent filter.
				if (isOrderStatistics) {
					reqStatisticsForOrder(!userInfo.getPlatform().equals("1"));
				} else {
					reqStatisticsForGoods(!userInfo.getPlatform().equals("1"));
				}
			}
		});
		
		/**添加订单*/
		addView = (ScrollView) findViewById(R.id.order_add);
		addView.setOnClickListener(this);
		// kuaidiView holds the express-company row. It is shown for order details and new orders
		// and hidden for goods details and new returns.
		kuaidiView=(LinearLayout) findViewById(R.id.kuaidiView);
		expressView = (LinearLayout) findViewById(R.id.express_view);
		expressView.setOnClickListener(this);
		txtExpress = (TextView) findViewById(R.id.txt_express);
		txtExpress.setOnClickListener(this);
		etExpressNum=(EditText) findViewById(R.id.et_express_num);
		etNum_add=(EditText) findViewById(R.id.et_num_order);
		etRemark_add=(EditText) findViewById(R.id.et_remark_order);
		etDate_add=(TextView) findViewById(R.id.et_date_order);
		etAddr_add=(TextView) findViewById(R.id.et_addr_order);
		sp_dalei_add=(TextView) findViewById(R.id.sp_dalei_order);
		sp_xiaolei_add=(TextView) findViewById(R.id.sp_xiaolei_order);
		sp_pp_add=(TextView) findViewById(R.id.sp_pp_order);
		sp_des_add=(TextView) findViewById(R.id.sp_des_order);
		txtKuaidi = (TextView) findViewById(R.id.txtKuaidi);
		imgYes = (ImageView) findViewById(R.id.imgYes);
		imgNo = (ImageView) findViewById(R.id.imgNo);
		etDate_add.setOnClickListener(this);
		etAddr_add.setOnClickListener(this);
		sp_dalei_add.setOnClickListener(this);
		sp_xiaolei_add.setOnClickListener(this);
		sp_pp_add.setOnClickListener(this);
		sp_des_add.setOnClickListener(this);
		txtKuaidi.setOnClickListener(this);
		imgYes.setOnClickListener(this);
		imgNo.setOnClickListener(this);
		auditView=(LinearLayout) findViewById(R.id.auditView);
		ideaView2=(LinearLayout) findViewById(R.id.idea_view2);
		etIdea2=(EditText) findViewById(R.id.et_idea_feedback2);
		btnN=(Button) findViewById(R.id.btnN);
		btnY=(Button) findViewById(R.id.btnY);
		btnN.setOnClickListener(this);
		btnY.setOnClickListener(this);
		layoutShenhe_zg = (LinearLayout) findViewById(R.id.layoutShenhe_zg);
		layoutShenhe_gly = (LinearLayout) findViewById(R.id.layoutShenhe_gly);
		layoutShenhe_zdy = (LinearLayout) findViewById(R.id.layoutShenhe_zdy);
		layoutShenhe_sdy = (LinearLayout) findViewById(R.id.layoutShenhe_sdy);
		txtShenhe_zg1 = (TextView) findViewById(R.id.txtShenhe_zg1);
		txtShenhe_zg2 = (TextView) findViewById(R.id.txtShenhe_zg2);
		txtShenheMan_zg = (TextView) findViewById(R.id.txtShenheMan_zg);
		txtShenhe_gly1 = (TextView) findViewById(R.id.txtShenhe_gly1);
		txtShenhe_gly2 = (TextView) findViewById(R.id.txtShenhe_gly2);
		txtShenheMan_gly = (TextView) findViewById(R.id.txtShenheMan_gly);
		txtShenhe_zdy1 = (TextView) findViewById(R.id.txtShenhe_zdy1);
		txtShenhe_zdy2 = (TextView) findViewById(R.id.txtShenhe_zdy2);
		txtShenheMan_zdy = (TextView) findViewById(R.id.txtShenheMan_zdy);
		txtShenhe_sdy1 = (TextView) findViewById(R.id.txtShenhe_sdy1);
		txtShenhe_sdy2 = (TextView) findViewById(R.id.txtShenhe_sdy2);
		txtShenheMan_sdy = (TextView) findViewById(R.id.txtShenheMan_sdy);
		layoutSend = (LinearLayout) findViewById(R.id.layoutSend);
		imgYes_send = (ImageView) findViewById(R.id.imgYes_send);
		imgNo_send = (ImageView) findViewById(R.id.imgNo_send);
		imgYes_send.setOnClickListener(this);
		imgNo_send.setOnClickListener(this);
		/** 选择\\管理地址*/
		addrView = (RelativeLayout) findViewById(R.id.addressView);
		addrView.setOnClickListener(this);
		addrListview=(ListView) findViewById(R.id.addrList);
		// addrAdapter wraps addrList, which showAddrList refills in place, so notifyDataSetChanged
		// is enough there.
		addrAdapter=new View3AddressAdapter(getContext(), addrList, false);
		addrListview.setAdapter(addrAdapter);
		addrListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// addrListIndex records the pick; it is -1 until an address is picked in this
				// form, and the request builders read addrList at this index. doBack then closes
				// the address list through its addrView branch and restores the form title, and
				// only after that does the field get "name,phone" with the address on a new line.
				addrListIndex = position;
				doBack();
				etAddr_add.setText(addrList.get(position).getName() + "," + addrList.get(position).getPhone() + "\n"
						+ addrList.get(position).getAddr());
			}
		});
		manageListview = (ListView) findViewById(R.id.addrManagerList);
		manageAdapter = new View3AddressAdapter(getContext(), manageList, true);
		manageListview.setAdapter(manageAdapter);
		manageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// addrIndex is the manageList row that reqAddrModify and reqAddrDel act on.
				// Showing imgDel marks edit mode: doNew checks imgDel to choose between modify and
				// add when the right button is pressed.
				addrIndex = position;
				modifView.setVisibility(View.VISIBLE);
				MyAnimationUtil.animationRightIn(modifView, 500);
				btnRight.setText(R.string.baocun);
				title.setText(R.string.shouhuodizhixiugai);
				etModify_addr.setText(manageList.get(position).getAddr());
				etModif_name.setText(manageList.get(position).getName());
				etModify_phone.setText(manageList.get(position).getPhone());
				imgDel.setVisibility(View.VISIBLE);
			}
		});
		modifView = (RelativeLayout) findViewById(R.id.modifView);
		modifView.setOnClickListener(this);
		etModify_addr = (EditText) findViewById(R.id.etModif);
		etModif_name = (EditText) findViewById(R.id.etName);
		etModify_phone = (EditText) findViewById(R.id.etPhone);
		imgDel = (ImageView) findViewById(R.id.imgDel);
		imgDel.setOnClickListener(this);
		/**添加订单，上传图片*/
		photoView = (LinearLayout) findViewById(R.id.photoView);
		txtImg = (TextView) findViewById(R.id.txtImg);
		gridView = (NoScrollGridView) findViewById(R.id.order_add_grid);
		imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail,2);
		gridView.setAdapter(imgAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// A tap on an empty grid, or at a position equal to the photo count, opens the
				// photo picker: with two photos, positions 0 and 1 are photos and position 2 picks
				// a new one. Other positions delete the photo while isShowDetail is false or open
				// it zoomed while it is true.
				if (imgList == null || imgList.size() == 0 || position == imgList.size()) {
					DialogUtil.selectPhoto((SlidingActivity) getContext());
				} else {
					if (imgList.size()>0 && position<imgList.size()) {
						if (!isShowDetail) {
							toDelete(position);
						} else {
							toShow(position);
						}
					}
				}
			}
		});
		/**订单列表*/
		pull = (PullToRefreshListView) findViewById(R.id.orderList);
		// View3Adapter takes isOrder and isShenhe in its constructor, so this first adapter keeps
		// the values they hold now; the refresh methods create a new adapter rather than notifying
		// this one.
		listview = pull.getRefreshableView();
		adapter = new View3Adapter(getContext(), list, isOrder, isShenhe);
		listview.setAdapter(adapter);
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
				// Long press offers deletion only in order or return mode on the "2" platform; in
				// every other case it returns true to consume the press without a dialog.
				if (isOrder==2||!userInfo.getPlatform().equals("2")) {
					return true;
				}
				DialogUtil.showMsg(getContext(), "提示", "确定删除该条记录？",
						new DialogBulder.OnDialogButtonClickListener() {
							@Override
							public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog,
									int dialogId, int which, EditText editText) {
								// index_order_del is saved so refreshOrderDel can later remove the
								// same index from View3Logic's list.
								index_order_del=position;
								reqOrderDel(list.get(position).getId());
							}
						}, true);
				return true;
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Opening a detail makes the photo grid view-only; refreshGridview_detail may set
				// it back to deletable for orders the viewer may still edit.
				isShowDetail=true;
				View3.this.position = position;
				order = list.get(position);
				LogUtil.i("==att=="+order.getIsAttention());
				btnLeft2.setVisibility(View.VISIBLE);
				btnLeft2.setText(R.string.back);
				btnRight.setVisibility(View.GONE);
				btnRight.setBackground(null);
				/**订单界面*/
				if (isOrder==1||isOrder==3) {
					// The first matching flag wins, in this order: factory admin, factory first
					// admin, then agent admin and agent director. For example factoryAdminDeal "1"
					// gives ORDER_STATE_FACTORY_ADMIN_DEAL_SURE whatever the other flags hold.
					// When no branch matches, state keeps the value from the previously opened
					// order.
					if (order.getFactoryAdminDeal().equals("0")) {
						/**工厂管理员待审核*/
						state = View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_UNSURE;
					}else if (order.getFactoryAdminDeal().equals("1")) {
						state = View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_SURE;
					}else if (order.getOgs_first_admin_deal().equals("0")) {
						/**工厂一级管理员待审核*/
						state = View3Logic.ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_UNSURE;
					}else if (order.getOgs_first_admin_deal().equals("1")) {
						/**工厂管理员未接单*/
						state = View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_UNDO;
					}else if (order.getAgentAdminDeal().equals("1")) {
						/**工厂一级管理员未接单*/
						state = View3Logic.ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_UNDO;
					}else if (order.getAgentAdminDeal().equals("0")) {
						/**经销商管理员待审核*/
						state = View3Logic.ORDER_STATE_AGENT_ADMIN_DEAL_UNSURE;
					}else if (order.getAgentAdminDeal().equals("-1")) {
						if (order.getAgentDirectorDeal().equals("0")) {
							/**经销商主管待审核*/
							state = View3Logic.ORDER_STATE_AGENT_DIRECTOR_DEAL_UNSURE;
						}else {
							// With the director flag not "0", an empty director id gives
							// AGENT_DIRECTOR_DEAL_UNDO, otherwise AGENT_ADMIN_DEAL_UNDO.
							if (StringUtil.isStringEmpty(order.getAgentDirectorId())) {
								/**经销商主管未接单*/
								state = View3Logic.ORDER_STATE_AGENT_DIRECTOR_DEAL_UNDO;
							}else {
								/**经销商管理员未接单*/
								state = View3Logic.ORDER_STATE_AGENT_ADMIN_DEAL_UNDO;
							}
						}
					}
					LogUtil.i("==state=="+state);
					// list is refilled from this same View3Logic list, so the same position marks
					// the matching cached row as read.
					if (isOrder == 1) {
						View3Logic.getIns().getOrderList().get(position).setIsRead("1");
					} else {
						View3Logic.getIns().getTuiList().get(position).setIsRead("1");
					}
					kuaidiView.setVisibility(View.VISIBLE);
					// Scrolls to the top before showing, so the form does not open at the previous
					// order's scroll offset; refreshOrderDetail then fills the fields and sends
					// the read request.
					addView.smoothScrollTo(0, 0);
					addView.setVisibility(View.VISIBLE);
					MyAnimationUtil.animationRightIn(addView, 500);
					refreshOrderDetail();
				} else if (isOrder==2) {
					/**商品界面*/
					refreshGoodsDetail();
					// refreshGoodsDetail ran just before this while detailView was still hidden;
					// had the panel been visible, it would have called doBack instead of filling
					// the fields.
					kuaidiView.setVisibility(View.GONE);
					detailView.setVisibility(View.VISIBLE);
					MyAnimationUtil.animationRightIn(detailView, 500);
				}
				// HINT is sent each time a full-screen sub view opens here. The matching
				// back paths send SHOW.
				SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
			}
		});
		pull.setOnHeaderRefreshListener(new PullToRefreshBase.OnHeaderRefreshListener() {
			@Override
			public void onRefresh() {
				// Header refresh starts over at page 1 and scrolls to the top once data arrives;
				// onRefreshComplete is called right after the request is sent, not when the
				// response comes.
				pageNum=1;
				isChanged=true;
				reqList(false);
				pull.onRefreshComplete();
			}
		});
		pull.setOnFooterRefreshListener(new PullToRefreshBase.OnFooterRefreshListener() {
			@Override
			public void onRefresh() {
				// The total page count is read from the first row. With totalPage 3, pageNum 2
				// loads page 3; at pageNum 3 the user gets the no-more toast and nothing is sent.
				if (list!=null&&list.size()!=0&&list.get(0).getTotalPage()>pageNum) {
					isChanged=false;
					pageNum++;
					reqList(false);
				}else {
					LayoutUtil.toast(R.string.nomore);
				}
				pull.onRefreshComplete();
			}
		});
		
		/**商品详情*/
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
		
		/**产品库存*/
		kucunView = (FrameLayout) findViewById(R.id.include_order_kucun);
		kucunView.setOnClickListener(this);
		checkView_kucun_bg=findViewById(R.id.checkView_kucun_bg);
		checkView_kucun=(LinearLayout) findViewById(R.id.checkView_kucun);
		checkView_kucun.setOnClickListener(this);
		checkView_kucun_bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MyAnimationUtil.animationTopOut(checkView_kucun, 350);
				title.setCompoundDrawables(null, null, down, null);
				checkView_kucun_bg.setVisibility(View.GONE);
			}
		});
		txtKucun=(TextView) findViewById(R.id.txtPp_kucun);
		txtType=(TextView) findViewById(R.id.txtType_kucun);
		btnSearch=(Button) findViewById(R.id.btnSearch_kucun);
		txtKucun.setOnClickListener(this);
		txtType.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		kucunPull = (PullToRefreshListView) findViewById(R.id.kucunList);
		kucun = kucunPull.getRefreshableView();
		// Same rule as the statistics list: a touch hides the stock drop-down at once and the list
		// still receives the event.
		kucun.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				checkView_kucun.setVisibility(View.GONE);
				title.setCompoundDrawables(null, null, down, null);
				return false;
			}
		});
		kucunAdapter = new View3KucunAdapter(getContext(), kucunList);
		kucun.setAdapter(kucunAdapter);
		kucunPull.setOnHeaderRefreshListener(new PullToRefreshBase.OnHeaderRefreshListener() {
			@Override
			public void onRefresh() {
				// Header refresh on the stock list drops every filter, including both visible
				// texts, before reloading page 1; the search button instead keeps the current
				// filters.
				pageNum_kucun=1;
				brandLargeId_kucun="";
				brandSmallId_kucun="";
				brandId_kucun="";
				guigeId_kucun="";
				type_kucun="";
				txtKucun.setText("");
				txtType.setText("");
				isChanged=true;
				reqKucun();
				kucunPull.onRefreshComplete();
			}
		});
		kucunPull.setOnFooterRefreshListener(new PullToRefreshBase.OnFooterRefreshListener() {
			@Override
			public void onRefresh() {
				// Same paging rule as the main list, using the first stock row's total page count.
				if (kucunList!=null&&kucunList.size()!=0&&kucunList.get(0).getTotalPage()>pageNum_kucun) {
					pageNum_kucun++;
					isChanged=false;
					reqKucun();
				}else {
					LayoutUtil.toast(R.string.nomore);
				}
				kucunPull.onRefreshComplete();
			}
		});
		
		/**订单记录*/
		logView = (RelativeLayout) findViewById(R.id.listlog_view);
		logView.setOnClickListener(this);
		txt1_log = (TextView) findViewById(R.id.txt1_list);
		txt2_log = (TextView) findViewById(R.id.txt2_list);
		txt3_log = (TextView) findViewById(R.id.txt3_list);
		logPull = (PullToRefreshListView) findViewById(R.id.logList);
		logListview = logPull.getRefreshableView();
		logAdapter = new View3LogAdapter(getContext(), logList);
		logListview.setAdapter(logAdapter);
		// Log refreshes leave isChanged alone, and refreshListLog does not reposition the list.
		logPull.setOnHeaderRefreshListener(new PullToRefreshBase.OnHeaderRefreshListener() {
			@Override
			public void onRefresh() {
				pageNum_log=1;
				reqListLog();
				logPull.onRefreshComplete();
			}
		});
		logPull.setOnFooterRefreshListener(new PullToRefreshBase.OnFooterRefreshListener() {
			@Override
			public void onRefresh() {
				if (logList!=null&&logList.size()!=0&&logList.get(0).getTotalPage()>pageNum_log) {
					pageNum_log++;
					reqListLog();
				}else {
					LayoutUtil.toast(R.string.nomore);
				}
				logPull.onRefreshComplete();
			}
		});
	}

	/**
	 * Dispatches by view id. List actions empty the list, reset pageNum to 1, set isChanged and
	 * call reqList; panels and dialogs are opened through the helper methods below.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtTop1:
			/**全部*/
			clearListData();
			// Reselecting the current tab only reloads page 1; switching also swaps the segment
			// backgrounds and text colors before reloading.
			isChanged=true;
			if (isSelLeft1==1) {
				pageNum=1;
				reqList(false);
			}else {
				isSelLeft1=1;
				txtTop1.setBackgroundResource(R.drawable.check_11);
				txtTop2.setBackgroundResource(R.drawable.check_22);
				txtTop1.setTextColor(Color.WHITE);
				txtTop2.setTextColor(getResources().getInteger(R.color.blue));
				pageNum=1;
				reqList(false);
			}
			break;
		case R.id.txtTop2:
			/**关注*/
			clearListData();
			isChanged=true;
			if (isSelLeft1==2) {
				pageNum=1;
				reqList(false);
			}else {
				isSelLeft1=2;
				txtTop1.setBackgroundResource(R.drawable.check_12);
				txtTop2.setBackgroundResource(R.drawable.check_21);
				txtTop2.setTextColor(Color.WHITE);
				txtTop1.setTextColor(getResources().getInteger(R.color.blue));
				pageNum=1;
				reqList(false);
			}
			break;
		// level is passed to the list request as its filter: "" for txt1, "1" for txt2 and "2" for
		// txt3.
		case R.id.top_text_bar1:
			/**订单列表：全部*/
			clearListData();
			isChanged=true;
			isSelLeft=1;
			txt1.setTextSize(getResources().getDimension(R.dimen.text_size_10));
			txt2.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			txt3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			pageNum=1;
			level="";
			reqList(false);
			break;
		case R.id.top_text_bar2:
			/**订单列表：审核*/
			clearListData();
			isChanged=true;
			isSelLeft=2;
			txt1.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			txt2.setTextSize(getResources().getDimension(R.dimen.text_size_10));
			txt3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			pageNum=1;
			level="1";
			reqList(false);
			break;
		case R.id.top_text_bar3:
			/**订单列表：厂家处理*/
			clearListData();
			isChanged=true;
			isSelLeft=3;
			txt1.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			txt2.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			txt3.setTextSize(getResources().getDimension(R.dimen.text_size_10));
			pageNum=1;
			level="2";
			reqList(false);
			break;
		case R.id.txtWldt:
			/**订单详情：查看物流动态*/
			if (StringUtil.isStringEmpty(order.getDeliver())) {
				// Without a courier name there is nothing to look up, so a toast appears and the
				// WebView stays closed.
				LayoutUtil.toast("未显示快递单号，无法查询！");
				return;
			}
			LayoutUtil.showWebView(detail_webview, order.getUrl(), (SlidingActivity) getContext());
			detail2.setVisibility(View.VISIBLE);
			title.setText(R.string.wuliudongtai);
			break;
		case R.id.btnN:
			/**审核：不同意，修改*/
			if (checkInput()) {
				// Rejecting (state "0") needs an opinion, while approving (state "1") accepts an
				// empty one. Both run checkInput first, so a form with a missing field sends
				// neither.
				if (StringUtil.isStringEmpty(etIdea2.getText().toString())) {
					LayoutUtil.toast(R.string.shenheyijian_);
					etIdea2.requestFocus();
					return;
				}
				reqOrderMofidyByDirector("0", etIdea2.getText().toString());
			}
			break;
		case R.id.btnY:
			/**审核：同意，修改*/
			if (checkInput()) {
				reqOrderMofidyByDirector("1", etIdea2.getText().toString());
			}
			break;
		// Both express fields open the same list; the empty initial is passed through to
		// reqKuaidiList.
		case R.id.txt_express:
		case R.id.txtKuaidi:
			/**查看快递公司列表*/
			reqExpressList("");
			break;
		// This listener is attached only by refreshOrderDetail, for returns whose agentAdminDeal
		// is "1". titleName saves the current title so doBack can restore it when closing detail2
		// over the form.
		case R.id.et_express_num:
			LayoutUtil.showWebView(detail_webview, order.getUrl(), (SlidingActivity) getContext());
			detail2.setVisibility(View.VISIBLE);
			titleName = title.getText().toString();
			title.setText(R.string.wuliudongtai);
			btnRight.setVisibility(View.GONE);
			break;
		// The picker writes straight into etDate_add; the request builders strip '.' and '-' from
		// that text before sending.
		case R.id.et_date_order:
			// 日期选择弹框
			DateTimePickerDialog dateTimePicKDialog = new DateTimePickerDialog((SlidingActivity) getContext());
			dateTimePicKDialog.dateTimePicKDialog(etDate_add,1);
			break;
		case R.id.sp_dalei_order:
			showLargelist();
			break;
		case R.id.sp_xiaolei_order:
			// Each selector needs the level above it: small class needs a large class text,
			// product needs a small class and norm needs a product; with an empty parent the tap
			// does nothing.
			if (StringUtil.isStringEmpty(sp_dalei_add.getText().toString())) {
				return;
			}
			showSmallList();
			break;
		case R.id.sp_pp_order:
			if (StringUtil.isStringEmpty(sp_xiaolei_add.getText().toString())) {
				return;
			}
			showPpList();
			break;
		case R.id.sp_des_order:
			if (StringUtil.isStringEmpty(sp_pp_add.getText().toString())) {
				return;
			}
			showGuigeList();
			break;
		// imgYes and imgNo act as a radio pair: fxz marks the chosen one, fya the other, and
		// isDaofu follows.
		case R.id.imgYes:
			imgYes.setBackgroundResource(R.drawable.fxz);
			imgNo.setBackgroundResource(R.drawable.fya);
			isDaofu = true;
			break;
		case R.id.imgNo:
			imgYes.setBackgroundResource(R.drawable.fya);
			imgNo.setBackgroundResource(R.drawable.fxz);
			isDaofu = false;
			break;
		// Only sends the address request; the list itself opens in showAddrList once View3Logic
		// holds the result.
		case R.id.et_addr_order:
			reqAddrList();
			break;
		case R.id.imgYes_send:
			imgYes_send.setBackgroundResource(R.drawable.fxz);
			imgNo_send.setBackgroundResource(R.drawable.fya);
			isSend = true;
			break;
		case R.id.imgNo_send:
			imgYes_send.setBackgroundResource(R.drawable.fya);
			imgNo_send.setBackgroundResource(R.drawable.fxz);
			isSend = false;
			break;
		case R.id.imgDel:
			// Confirming deletes the manageList row at addrIndex, the row opened for editing.
			DialogUtil.showMsg(getContext(), "提示", "确定删除该地址？",
					new DialogBulder.OnDialogButtonClickListener() {
						@Override
						public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog,
								int dialogId, int which, EditText editText) {
							// 删除地址
							reqAddrDel();
						}
					}, true);
			break;
		case R.id.txtPp_kucun:
			showLargeList2();
			break;
		case R.id.txtType_kucun:
			showTypeList();
			break;
		case R.id.btnSearch_kucun:
			/**库存查询*/
			pageNum_kucun=1;
			// Search keeps the chosen filters and starts at page 1, scrolled to the top.
			isChanged=true;
			reqKucun();
			break;
		case R.id.include_order_more:
			/**更多：隐藏更多列表*/
			moreView.setVisibility(View.GONE);
			break;
		case R.id.more1:
			/**订单列表或货品列表*/
			level="";
			// Switches between the two root list modes: platform "1" goes to goods (isOrder 2),
			// the other platform to orders (isOrder 1). Filters and paging are reset first, so the
			// request below asks for page 1 with no level.
			isSelLeft=1;
			pageNum=1;
			isChanged = true;
			moreView.setVisibility(View.GONE);
			btnLeft2.setVisibility(View.VISIBLE);
			btnLeft2.setText(R.string.back);
			expressView.setVisibility(View.GONE);
			if (userInfo.getPlatform().equals("1")) {
				title.setText(R.string.huopinxinxi);
				checkView.setVisibility(View.GONE);
				btnRight.setVisibility(View.GONE);
				isOrder=2;
			}else {
				
				txt1.setText(R.string.quanbu);
				txt3.setText(R.string.changjiachuli);
				/***经销商端*/
				title.setText(R.string.order);
				checkView.setVisibility(View.VISIBLE);
				checkView1.setVisibility(View.GONE);
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setBackground(null);
				// With the relation-order preference, txt2 and the right button are set for the
				// reviewer's view; without it, the user sees only their own orders and the button
				// opens a new order.
				if (MySharedPreferences.getRelationOrder()) {
					txt2.setText(R.string.wodeshenhe);
					btnRight.setText(R.string.wodedingdan);
				}else {
					txt2.setText(R.string.zhuguanshenhe);
					btnRight.setText(R.string.xiadan);
				}
				txt1.setTextSize(getResources().getDimension(R.dimen.text_size_10));
				txt2.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				txt3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				isOrder=1;
			}
			reqList(false);
			break;
		case R.id.more2:
			/**退单列表*/
			level="";
			isSelLeft=1;
			pageNum=1;
			isChanged = true;
			moreView.setVisibility(View.GONE);
			btnLeft2.setVisibility(View.VISIBLE);
			btnLeft2.setText(R.string.back);
			title.setText(R.string.tuidan);
			// Returns show expressView because return forms ask for the courier and tracking
			// number that checkInput requires.
			expressView.setVisibility(View.VISIBLE);
			checkView1.setVisibility(View.GONE);
			isOrder=3;
			if (userInfo.getPlatform().equals("1")) {
				checkView.setVisibility(View.GONE);
				btnRight.setVisibility(View.GONE);
			}else {
				txt1.setText(R.string.quanbu);
				txt3.setText(R.string.changjiachuli);
				/***经销商端*/
				checkView.setVisibility(View.VISIBLE);
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setBackground(null);
				if (MySharedPreferences.getRelationOrder()) {
					txt2.setText(R.string.wodeshenhe);
					btnRight.setText(R.string.wodetuidan);
				}else {
					txt2.setText(R.string.zhuguanshenhe);
					btnRight.setText(R.string.tianjia);
				}
				txt1.setTextSize(getResources().getDimension(R.dimen.text_size_10));
				txt2.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				txt3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			}
			reqList(false);
			break;
		case R.id.more3:
			/**KucunList*/
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
			// Opening stock clears the filter ids and txtType but leaves txtKucun's text. The HINT
			// message sent above pairs with the SHOW that doBack sends when closing the panel.
			moreView.setVisibility(View.GONE);
			checkView1.setVisibility(View.GONE);
			kucunView.setVisibility(View.VISIBLE);
			MyAnimationUtil.animationRightIn(kucunView, 500);
			title.setText(R.string.kucun);
			btnRight.setVisibility(View.GONE);
			btnLeft2.setText(R.string.back);
			btnLeft2.setVisibility(View.VISIBLE);
			title.setCompoundDrawables(null, null, down, null);
			pageNum_kucun=1;
			brandLargeId_kucun="";
			brandSmallId_kucun="";
			brandId_kucun="";
			guigeId_kucun="";
			type_kucun="";
			txtType.setText("");
			isChanged = true;
			reqKucun();
			break;
		case R.id.more4:
			/**订单统计*/
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
			// The panel itself opens in refreshTongjiView when the result arrives. Province and
			// agent filters are shown only on platform "1", matching the factory request that
			// carries them.
			isOrderStatistics=true;
			if (userInfo.getPlatform().equals("1")) {
				agent_view.setVisibility(View.VISIBLE);
				province_view.setVisibility(View.VISIBLE);
			}
			moreView.setVisibility(View.GONE);
			reqStatisticsForOrder(!userInfo.getPlatform().equals("1"));
			break;
		case R.id.more5:
			/**物流统计*/
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
			isOrderStatistics=false;
			if (userInfo.getPlatform().equals("1")) {
				agent_view.setVisibility(View.VISIBLE);
				province_view.setVisibility(View.VISIBLE);
			}
			moreView.setVisibility(View.GONE);
			reqStatisticsForGoods(!userInfo.getPlatform().equals("1"));
			break;
		case R.id.txtProvince:
			/**查询统计：选择省份*/
			showProvinceList();
			break;
		case R.id.txtAgent:
			/**查询统计：选择经销商*/
			showAgentList();
			break;
		case R.id.txtStartTime:
			// 日期选择弹框
			DateTimePickerDialog dateTimePicKDialog1 = new DateTimePickerDialog((SlidingActivity) getContext());
			dateTimePicKDialog1.dateTimePicKDialog(txtStartTime,1);
			break;
		case R.id.txtEndTime:
			// 日期选择弹框
			DateTimePickerDialog dateTimePicKDialog2 = new DateTimePickerDialog((SlidingActivity) getContext());
			dateTimePicKDialog2.dateTimePicKDialog(txtEndTime,1);
			break;
		case R.id.btnSearch_t:
			/**查询开始\结束时间、省份、经销商：查询统计结果*/
			startTime=txtStartTime.getText().toString().replace(".", "");
			// Dots are removed from the date texts so a dotted date is sent as digits only; the
			// cached statistics rows are cleared before the request so only the new result shows.
			endTime=txtEndTime.getText().toString().replace(".", "");
			View3Logic.getIns().getTongjiList().clear();
			if (isOrderStatistics) {
				reqStatisticsForOrder(!userInfo.getPlatform().equals("1"));
			}else {
				reqStatisticsForGoods(!userInfo.getPlatform().equals("1"));
			}
			break;
		case R.id.btnLeft2:
			doBack();
			break;
		case R.id.txtTitle:
			// A tap on the title toggles the filter drop-down of whichever panel is visible,
			// checking stock first; with neither panel visible the tap does nothing.
			if (kucunView.getVisibility()==View.VISIBLE) {
				if (checkView_kucun.getVisibility()==View.GONE) {
					title.setCompoundDrawables(null, null, up, null);
					checkView_kucun.setVisibility(View.VISIBLE);
					MyAnimationUtil.animationTopIn(checkView_kucun, 500);
					checkView_kucun_bg.setVisibility(View.VISIBLE);
				}else {
					title.setCompoundDrawables(null, null, down, null);
					MyAnimationUtil.animationTopOut(checkView_kucun, 350);
					checkView_kucun_bg.setVisibility(View.GONE);
				}
			}else if (tongjiView.getVisibility()==View.VISIBLE) {
				if (checkView_tongji.getVisibility()==View.GONE) {
					title.setCompoundDrawables(null, null, up, null);
					checkView_tongji.setVisibility(View.VISIBLE);
					MyAnimationUtil.animationTopIn(checkView_tongji, 500);
					checkView_tongji_bg.setVisibility(View.VISIBLE);
				}else {
					title.setCompoundDrawables(null, null, down, null);
					MyAnimationUtil.animationTopOut(checkView_tongji, 350);
					checkView_tongji_bg.setVisibility(View.GONE);
				}
			}
			break;
		// doNew decides from the visible panels and the mode what the right button does.
		case R.id.btnRight:
			/**更多*/
			doNew();
			break;
		default:
			break;
		}
	}

	private ImageView imgDel;
	/**
	 * state is the derived order state, 0 for a new-entry form and a View3Logic constant for an
	 * opened order; position is the last opened row and index_order_del the row being deleted.
	 */
	private int state, position, index_order_del;
	/**
	 * arr and size are reused by every selection dialog. Nested dialogs overwrite arr, so the
	 * handlers that read arr[position] do so before building the next level.
	 */
	private String[] arr;
	private int size;
	private SQLiteDataBaseManager manager;
	private Button btnN, btnY;
	/**
	 * Title saved before the logistics WebView opens over the form, restored by doBack.
	 */
	private String titleName;
	/**
	 * level is the order list filter that reqList sends: "", "1" or "2".
	 */
	private String level,staffId;
	/**
	 * Last top-level selection dialog built; nested levels use local builders.
	 */
	private DialogBulder builder;
	private EditText etModify_addr,etModif_name,etModify_phone;
	
	/** 功能：返回上一级界面，无可返回界面时返回true*/
	public boolean doBack() {
		// Closes the topmost visible layer, checked from the menu through the drop-downs,
		// statistics, log, stock, logistics web, goods detail, address editing, address picking
		// and the form, then steps back between list modes. Returns true only when none of these
		// applies, so the caller may leave the screen.
		boolean isBack = false;
		// The keyboard is hidden first so it does not stay over the layer underneath.
		LayoutUtil.hideSoftInputBoard(getContext(), this);
		if (moreView.getVisibility() == View.VISIBLE) {
			moreView.setVisibility(View.GONE);
		} else if (checkView_kucun.getVisibility()==View.VISIBLE) {
			/** 库存查询筛选下拉框*/
			MyAnimationUtil.animationTopOut(checkView_kucun, 350);
			title.setCompoundDrawables(null, null, down, null);
			checkView_kucun_bg.setVisibility(View.GONE);
		} else if (checkView_tongji.getVisibility() == View.VISIBLE) {
			/** 统计筛选下拉框*/
			MyAnimationUtil.animationTopOut(checkView_tongji, 350);
			title.setCompoundDrawables(null, null, down, null);
			checkView_tongji_bg.setVisibility(View.GONE);
		} else if (tongjiView.getVisibility() == View.VISIBLE) {
			/** 统计列表*/
			if (level_tongji == 0) {
				// At level 0 the statistics panel closes: SHOW pairs with the HINT sent by more4
				// or more5, and every filter returns to its default so the next opening starts
				// fresh.
				SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
				View3Logic.getIns().getTongjiList().clear();
				brandLargeId_t="";
				brandSmallId_t="";
				brandId_t="";
				type_t="";
				provinceId_t="";
				agentId_t="";
				txtProvince.setText("");
				txtAgent.setText("");
				txtStartTime.setText(StringUtil.getNowYear());
				txtEndTime.setText(StringUtil.getNowDate());
				startTime = txtStartTime.getText().toString();
				endTime =txtEndTime.getText().toString();
				MyAnimationUtil.animationRightOut(tongjiView, 350);
				btnLeft2.setVisibility(View.GONE);
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setBackgroundResource(R.drawable.more_btn);
				title.setCompoundDrawables(null, null, null, null);
				checkView_tongji.setVisibility(View.GONE);
				if (userInfo.getPlatform().equals("1")) {
					title.setText(R.string.dingdanxinxi);
				} else {
					title.setText(R.string.huopinxinxi);
				}
			}else {
				/** 统计列表*/
				if (level_tongji == 1) {
					/**一级类目，点击返回按钮，回到全部统计*/
					level_tongji=0;
					type_t="";
					brandLargeId_t="";
				}else if (level_tongji == 2) {
					/**二级类目，点击返回按钮，跳一级类目*/
					level_tongji=1;
					brandSmallId_t="";
				}else if (level_tongji == 3) {
					/**三级类目，点击返回按钮，跳二级类目*/
					level_tongji=2;
					brandId_t="";
				}
				// Deeper levels step up one and reload. Going from level 2 to 1 clears
				// brandSmallId_t but keeps brandLargeId_t, so the request returns the breakdown
				// under the same large class; type_t is cleared only on the step from 1 to 0.
				View3Logic.getIns().getTongjiList().clear();
				if (isOrderStatistics) {
					reqStatisticsForOrder(userInfo.getPlatform().equals("1")?false:true);
				}else {
					reqStatisticsForGoods(userInfo.getPlatform().equals("1")?false:true);
				}
			}
		} else if (logView.getVisibility() == View.VISIBLE) {
			/** 订单记录列表*/
			MyAnimationUtil.animationRightOut(logView, 350);
			// Closing the log returns to the order form, so the right button and the detail title
			// come back and the three totals are blanked.
			btnRight.setVisibility(View.VISIBLE);
			title.setText(R.string.dingdanxiangqing);
			txt1_log.setText("");
			txt2_log.setText("");
			txt3_log.setText("");
		} else if (kucunView.getVisibility()==View.VISIBLE) {
			/** 库存查询列表*/
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
			// Closing stock restores the root header with the menu button; the drop-down is hidden
			// without animation.
			MyAnimationUtil.animationRightOut(kucunView, 350);
			checkView_kucun.setVisibility(View.GONE);
			checkView1.setVisibility(View.VISIBLE);
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setBackgroundResource(R.drawable.more_btn);
			btnRight.setText("");
			btnLeft2.setVisibility(View.GONE);
			if (userInfo.getPlatform().equals("1")) {
				/** 工厂端*/
				title.setText(R.string.order);
			} else {
				/** 经销商端*/
				title.setText(R.string.huopinxinxi);
			}
			txtKucun.setText("");
			title.setCompoundDrawables(null, null, null, null);
		} else if (detail2.getVisibility() == View.VISIBLE) {
			/** 订单物流动态*/
			detail2.setVisibility(View.GONE);
			// detail2 opens over either the form or the goods detail; only the form has a saved
			// title in titleName.
			if(addView.getVisibility()==View.VISIBLE){
				title.setText(titleName);
			}else {
				title.setText(R.string.huopinxiangqing);
			}
		} else if (detailView.getVisibility() == View.VISIBLE) {
			/** 货品详情*/
			MyAnimationUtil.animationRightOut(detailView, 350);
			// Scroll reset so the next goods detail starts at the top.
			detailView.smoothScrollTo(0, 0);
			title.setText(R.string.huopinxinxi);
			if (userInfo.getPlatform().equals("1")) {
				// 工厂端
				btnLeft2.setVisibility(View.VISIBLE);
			} else {
				btnLeft2.setVisibility(View.GONE);
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setBackgroundResource(R.drawable.more_btn);
				btnRight.setText("");
			}
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
		} else if (modifView.getVisibility() == View.VISIBLE) {
			/** 收货地址修改*/
			MyAnimationUtil.animationRightOut(modifView, 350);
			btnRight.setText(R.string.tianjia);
			title.setText(R.string.shouhuodizhiguanli);
		} else if (manageListview.getVisibility() == View.VISIBLE) {
			/** 收货地址管理*/
			MyAnimationUtil.animationRightOut(manageListview, 350);
			title.setText(R.string.shouhuodizhi);
			btnRight.setText(R.string.guanli);
		} else if (addrView.getVisibility() == View.VISIBLE) {
			/** 收货地址列表*/
			if (isShenhe && MySharedPreferences.getRelationOrder()) {
				// A reviewer picks an address inside the review form, so the right button stays
				// hidden. Others return to a form whose save button comes back, titled for a new
				// entry when state is 0 and for editing otherwise.
				btnRight.setVisibility(View.GONE);
				if (isOrder==3) {
					/** 退单信息*/
					title.setText(R.string.tuidanxiangqing);
				} else {
					/** 订单详情*/
					title.setText(R.string.dingdanxiangqing);
				}
			}else {
				if (state==0) {
					btnRight.setText(R.string.baocun);
					btnRight.setVisibility(View.VISIBLE);
					if (isOrder==3) {
						/** 退单信息*/
						title.setText(R.string.tianjiatuidan);
					} else {
						/** 订单详情*/
						title.setText(R.string.tianjiadingdan);
					}
				}else {
					btnRight.setText(R.string.baocun);
					btnRight.setVisibility(View.VISIBLE);
					if (isOrder==3) {
						/** 退单信息*/
						title.setText(R.string.bianjituidan);
					} else {
						/** 订单详情*/
						title.setText(R.string.bianjidingdan);
					}
				}
			}
			MyAnimationUtil.animationRightOut(addrView, 350);
		} else if (addView.getVisibility() == View.VISIBLE) {
			/** 订单修改*/
			MyAnimationUtil.animationRightOut(addView, 350);
			// Leaving the form restores the list title and right button for the current mode and
			// role, then initAddView clears every input and the cached photos so the next form
			// starts empty.
			if (isShenhe) {
				if (isOrder == 1) {
					/** 订单列表*/
					title.setText(R.string.order);
				} else if (isOrder==3) {
					/** 退单列表*/
					title.setText(R.string.tuidan);
				}
			} else {
				if (isOrder==1) {
					/** 订单列表*/
					title.setText(R.string.wodedingdan);
				} else if (isOrder==3) {
					/** 退单列表*/
					title.setText(R.string.wodetuidan);
				}
			}
			if (userInfo.getPlatform().equals("2")) {
				// 经销商端
				btnRight.setVisibility(View.VISIBLE);
				if (!MySharedPreferences.getRelationOrder()) {
					btnRight.setText(R.string.xiadan);
				} else {
					if (isShenhe) {
						/** 待审核管理*/
						if (isOrder==1) {
							/** 订单列表*/
							btnRight.setText(R.string.wodedingdan);
						}else {
							/** 退单列表*/
							btnRight.setText(R.string.wodetuidan);
						}
					} else {
						/** 我的订单*/
						btnRight.setText(R.string.xiadan);
					}
				}
			} else {
				if (isOrder==1) {
					btnRight.setVisibility(View.VISIBLE);
					btnRight.setText("");
					btnRight.setBackgroundResource(R.drawable.more_btn);
					btnLeft2.setVisibility(View.GONE);
					title.setText(R.string.order);
				}else {
					btnRight.setVisibility(View.GONE);
					title.setText(R.string.tuidan);
				}
			}
			/** 清空订单输入*/
			initAddView();
			// Pairs with the HINT sent when the form or detail opened.
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
		} else if (isOrder!=2&&userInfo.getPlatform().equals("2")) {
			// "2" platform with no panel open: from the own list it returns to the review list
			// with a full reload, since reqList(true) resets page, level and tabs; from the review
			// list it returns to goods.
			if (!isShenhe) {
				/** 从我的订单\我的退单返回审核列表*/
				if (isOrder==1) {
					title.setText(R.string.order);
					btnRight.setText(R.string.wodedingdan);
				} else {
					/** 退单列表*/
					title.setText(R.string.tuidan);
					btnRight.setText(R.string.wodetuidan);
				}
				txt2.setText(R.string.wodeshenhe);
				isShenhe = true;
				reqList(true);
			} else {
				/** 返回货品信息*/
				title.setText(R.string.huopinxinxi);
				btnLeft2.setVisibility(View.GONE);
				checkView1.setVisibility(View.VISIBLE);
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setText("");
				btnRight.setBackgroundResource(R.drawable.more_btn);
				checkView.setVisibility(View.GONE);
				isOrder=2;
				reqList(false);
			}
		} else if (isOrder!=1&&userInfo.getPlatform().equals("1")) {
			/** 返回订单列表*/
			title.setText(R.string.order);
			// Platform "1" outside the order list, on goods or returns, returns to the order list.
			btnLeft2.setVisibility(View.GONE);
			btnRight.setText("");
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setBackgroundResource(R.drawable.more_btn);
			isOrder=1;
			reqList(false);
		}else {
			// Only reached when no layer is open and the root list for the platform is showing, or
			// for a platform value other than "1" or "2".
			isBack=true;
		}
		return isBack;
	}

	/** 功能：刷新列表，isAdd为true时回到第一页并重置筛选 */
	public void reqList(boolean isAdd) {
		// Chooses the endpoint from isOrder, the platform, the relation-order preference and
		// isShenhe, sending level and pageNum. isAdd true first resets page, level and tab sizes.
		// In order or return mode a platform other than "1" or "2" sends nothing.
		if (isOrder==1) {
			if (isAdd) {
				pageNum=1;
				level = "";
				isSelLeft = 1;
				txt1.setTextSize(getResources().getDimension(R.dimen.text_size_10));
				txt2.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				txt3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				txt4.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			}
			// "2" with the preference: review list when isShenhe, own list otherwise; "2" without
			// it: own list; "1": factory list. The return branch below mirrors this with the _Tui
			// calls.
			if (userInfo.getPlatform().equals("2") && MySharedPreferences.getRelationOrder()) {
				if (isShenhe) {
					/** 待审核管理*/
					MTRequestUtil.getIns().reqOrderListByDirector(staffId, level, pageNum, 
							(SlidingActivity) getContext());
				} else {
					/**我的订单*/
					MTRequestUtil.getIns().reqOrderListByStaff(level, pageNum, 
							(SlidingActivity) getContext());
				}
			} else if (userInfo.getPlatform().equals("2") && !MySharedPreferences.getRelationOrder()) {
				/**我的订单*/
				MTRequestUtil.getIns().reqOrderListByStaff(level, pageNum, 
						(SlidingActivity) getContext());
			} else if (userInfo.getPlatform().equals("1")) {
				MTRequestUtil.getIns().reqOrderListByFactory(level, pageNum, 
						(SlidingActivity) getContext());
			}
		}else if (isOrder==2) {
			/**刷新商城产品列表*/
			if (userInfo.getPlatform().equals("1")) {
				// Goods: the factory list on platform "1"; otherwise the staff list when
				// isSelLeft1 is 1 and the attention list when it is not.
				MTRequestUtil.getIns().reqGoodsListByFactory(pageNum, (SlidingActivity) getContext());
			} else if (isSelLeft1 == 1) {
				MTRequestUtil.getIns().reqGoodsListByStaff(pageNum, (SlidingActivity) getContext());
			} else {
				MTRequestUtil.getIns().reqGoodsListForAttention(pageNum, (SlidingActivity) getContext());
			}
		}else if (isOrder==3) {
			if (isAdd) {
				pageNum=1;
				level = "";
				isSelLeft = 1;
				txt1.setTextSize(getResources().getDimension(R.dimen.text_size_10));
				txt2.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				txt3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				txt4.setTextSize(getResources().getDimension(R.dimen.text_size_8));
			}
			if (userInfo.getPlatform().equals("2") && MySharedPreferences.getRelationOrder()) {
				if (isShenhe) {
					/** 待审核管理*/
					MTRequestUtil.getIns().reqOrderListByDirector_Tui(staffId, level, pageNum, (SlidingActivity) getContext());
				} else {
					/**我的订单*/
					MTRequestUtil.getIns().reqOrderListByStaff_Tui(level, pageNum, 
							(SlidingActivity) getContext());
				}
			} else if (userInfo.getPlatform().equals("2") && !MySharedPreferences.getRelationOrder()) {
				/**我的订单*/
				MTRequestUtil.getIns().reqOrderListByStaff_Tui(level, pageNum, 
						(SlidingActivity) getContext());
			} else if (userInfo.getPlatform().equals("1")) {
				MTRequestUtil.getIns().reqOrderListByFactory_Tui(level, pageNum, 
						(SlidingActivity) getContext());
			}
		}
	}
	
	/**功能：货品统计*/
	private void reqStatisticsForGoods(boolean isStaff) {
		// isStaff true, used for platforms other than "1", sends only brand, type and date
		// filters; the factory call adds the province and agent ids.
		if (isStaff) {
			MTRequestUtil.getIns().reqStatisticsForGoodsByStaff(brandLargeId_t, brandSmallId_t, brandId_t, type_t, startTime,
					endTime, (SlidingActivity) getContext());
		}else {
			MTRequestUtil.getIns().reqStatisticsForGoodsByFactory(provinceId_t,agentId_t,brandLargeId_t, brandSmallId_t, brandId_t,type_t,
					startTime,endTime, (SlidingActivity) getContext());
		}
	}
	/**功能：订单统计*/
	private void reqStatisticsForOrder(boolean isStaff) {
		// Same split as the goods statistics, against the order statistics endpoints.
		if (isStaff) {
			MTRequestUtil.getIns().reqStatisticsForOrderByStaff(brandLargeId_t, brandSmallId_t, brandId_t, type_t, startTime,
					endTime, (SlidingActivity) getContext());
		}else {
			MTRequestUtil.getIns().reqStatisticsForOrderByFactory(provinceId_t,agentId_t,brandLargeId_t, brandSmallId_t, brandId_t,type_t,
					startTime,endTime, (SlidingActivity) getContext());
		}
	}

	/** 功能：刷新关注状态*/
	private void reqAttention(String goodsId,String isAttention) {
		// goodsId is the goods row's id and isAttention the new value, which doNew computes.
		MTRequestUtil.getIns().reqAttention(goodsId,isAttention, (SlidingActivity) getContext());
	}

	/** 功能：显示快递公司列表，没有缓存时先请求*/
	private void reqExpressList(String initial) {
		// Orders use the kuaidi list and returns the express list; each is requested only while
		// its View3Logic cache is null or empty, otherwise ExpressList opens at once with true for
		// orders and false for returns. In goods mode nothing happens.
		if (isOrder==1) {
			if (View3Logic.getIns().getKuaidiList() == null || View3Logic.getIns().getKuaidiList().size() == 0) {
				// 还没有快递信息，请求网络数据
				MTRequestUtil.getIns().reqKuaidiList(initial, (SlidingActivity) getContext());
			} else {
				showExpressListView(true);
			}
		}else if (isOrder==3) {
			/**请求快递列表*/
			if (View3Logic.getIns().getExpressList()==null||View3Logic.getIns().getExpressList().size()==0) {
				MTRequestUtil.getIns().reqExpressList((SlidingActivity) getContext());
			}else {
				showExpressListView(false);
			}
		}
	}

	/** 功能：刷新产品库存信息*/
	public void reqKucun() {
		// Sends all five stock filters with pageNum_kucun; an empty string means no filter on that
		// field.
		if (userInfo.getPlatform().equals("1")) {
			MTRequestUtil.getIns().reqKucun_factory(brandLargeId_kucun, brandSmallId_kucun, brandId_kucun,guigeId_kucun, type_kucun, pageNum_kucun, 
					(SlidingActivity) getContext());
		}else {
			MTRequestUtil.getIns().reqKucun_agent(brandLargeId_kucun, brandSmallId_kucun, brandId_kucun,guigeId_kucun, type_kucun, pageNum_kucun, 
					(SlidingActivity) getContext());
		}
	}

	/**
	 * Needs order to be set; it is reached only from the log view opened for the current order.
	 */
	private void reqListLog() {
		MTRequestUtil.getIns().reqListLog(order.getId(), pageNum_log, (SlidingActivity) getContext());
	}
	
	/** 功能：校验订单输入信息*/
	private boolean checkInput() {
		// Checks fields top to bottom and stops at the first empty one with a toast and focus,
		// returning false. Returns check the courier and tracking number before the shared fields;
		// only a fully filled form returns true.
		boolean valid = false;
		if (isOrder==3) {
			if (StringUtil.isStringEmpty(txtExpress.getText().toString())) {
				LayoutUtil.toast(R.string.kuaidigongsi_);
				txtExpress.requestFocus();
				return valid;
			}
			if (StringUtil.isStringEmpty(etExpressNum.getText().toString())) {
				LayoutUtil.toast(R.string.kuaididanhao_);
				etExpressNum.requestFocus();
				return valid;
			}
		}
		if (StringUtil.isStringEmpty(sp_dalei_add.getText().toString())) {
			LayoutUtil.toast(R.string.dalei_);
			sp_dalei_add.requestFocus();
			return valid;
		}else if (StringUtil.isStringEmpty(sp_xiaolei_add.getText().toString())) {
			LayoutUtil.toast(R.string.xiaolei_);
			sp_xiaolei_add.requestFocus();
			return valid;
		}else if (StringUtil.isStringEmpty(sp_pp_add.getText().toString())) {
			LayoutUtil.toast(R.string.pinming_);
			sp_pp_add.requestFocus();
			return valid;
		}else if (StringUtil.isStringEmpty(sp_des_add.getText().toString())) {
			LayoutUtil.toast(R.string.guige_);
			sp_des_add.requestFocus();
			return valid;
		} else if (StringUtil.isStringEmpty(etNum_add.getText().toString())) {
			LayoutUtil.toast(R.string.shuliang_);
			etNum_add.requestFocus();
			return valid;
		} else if (StringUtil.isStringEmpty(etAddr_add.getText().toString())) {
			LayoutUtil.toast(R.string.shouhuodizhi_);
			etAddr_add.requestFocus();
			return valid;
		} else {
			valid = true;
		}
		return valid;
	}

	/** 功能：下订单*/
	private void reqOrderAdd() {
		// The date text is stripped of '.' and '-' before sending. With no picked address
		// (addrListIndex -1), name, phone and address go as empty strings; photos come from
		// View3Logic's photo list. Orders send price and the payment flag, returns the tracking
		// number instead.
		LogUtil.i("=addrIndex="+addrIndex);
		if (isOrder==1) {
			MTRequestUtil.getIns().reqOrderAdd(
					etDate_add.getText().toString().replace(".", "").replace("-", ""), 
					daleiId,xiaoleiId, ppId, 
					StringUtil.isStringEmpty(guigeId)?order.getBrandNorms():guigeId,
					price,
					etNum_add.getText().toString(), 
					addrListIndex==-1?"":addrList.get(addrListIndex).getName(),
					addrListIndex==-1?"":addrList.get(addrListIndex).getPhone(),
					addrListIndex==-1?"":addrList.get(addrListIndex).getAddr(),
					etRemark_add.getText().toString(), 
					expressId, isDaofu ? "1" : "0",
					View3Logic.getIns().getPhotoList(), 
					(SlidingActivity) getContext());
		}else {
			MTRequestUtil.getIns().reqOrderAdd_Tui(
					etDate_add.getText().toString().replace(".", "").replace("-", ""), 
					daleiId,xiaoleiId, ppId,
					StringUtil.isStringEmpty(guigeId)?order.getBrandNorms():guigeId,
					etNum_add.getText().toString(),
					etRemark_add.getText().toString(),
					addrListIndex==-1?"":addrList.get(addrListIndex).getName(),
					addrListIndex==-1?"":addrList.get(addrListIndex).getPhone(),
					addrListIndex==-1?"":addrList.get(addrListIndex).getAddr(),
					expressId, etExpressNum.getText().toString(),
					View3Logic.getIns().getPhotoList(), 
					(SlidingActivity) getContext());
		}
	}

	/** 功能：读取订单或退单信息*/
	private void reqOrderRead() {
		if (isOrder==1) {
			//订单界面
			if (userInfo.getPlatform().equals("1")) {
				// The read call differs by role: factory, reviewing director, or staff. The return
				// variants take the first-admin id before the factory-admin id, the opposite of
				// the order variants, so keep each argument list in its order. Goods mode sends
				// nothing.
				MTRequestUtil.getIns().reqOrderReadByFactory(order.getId(), order.getAgentStaffId(), order.getAgentDirectorId(),
						order.getAgentAdminId(), order.getFactoryAdminId(),order.getOgs_first_admin_id(),order.getExpressId(),
						(SlidingActivity) getContext());
			} else if (isShenhe && MySharedPreferences.getRelationOrder()) {
				MTRequestUtil.getIns().reqOrderReadByDirector(order.getId(), order.getAgentDirectorId(), order.getAgentAdminId(),
						order.getFactoryAdminId(),order.getOgs_first_admin_id(),order.getExpressId(),
						(SlidingActivity) getContext());
			} else {
				MTRequestUtil.getIns().reqOrderReadByStaff(order.getId(), order.getAgentDirectorId(), order.getAgentAdminId(),
						order.getFactoryAdminId(),order.getOgs_first_admin_id(),order.getExpressId(),
						(SlidingActivity) getContext());
			}
		}else if (isOrder==3) {
			//退单界面
			if (userInfo.getPlatform().equals("1")) {
				MTRequestUtil.getIns().reqOrderReadByFactory_Tui(order.getId(), order.getAgentStaffId(), order.getAgentDirectorId(),
						order.getAgentAdminId(),order.getOgs_first_admin_id(),order.getFactoryAdminId(),
						(SlidingActivity) getContext());
			} else if (isShenhe && MySharedPreferences.getRelationOrder()) {
				MTRequestUtil.getIns().reqOrderReadByDirector_Tui(order.getId(), order.getAgentDirectorId(), order.getAgentAdminId(),
						order.getOgs_first_admin_id(),order.getFactoryAdminId(),
						(SlidingActivity) getContext());
			} else {
				MTRequestUtil.getIns().reqOrderReadByStaff_Tui(order.getId(), order.getAgentDirectorId(), order.getAgentAdminId(),order.getFactoryAdminId(),order.getOgs_first_admin_id(),
						(SlidingActivity) getContext());
			}
		}
	}

	/** 功能：删除订单或退单*/
	private void reqOrderDel(String id) {
		if (isOrder==1) {
			MTRequestUtil.getIns().reqOrderDel(id,(SlidingActivity) getContext());
			
		}else {
			MTRequestUtil.getIns().reqOrderDel_Tui(id, (SlidingActivity) getContext());
		}
	}

	/** 功能：经销商修改待审核订单*/
	private void reqOrderMofidyByStaff() {
		if (isOrder==1) {
			// Every choice not changed in this form falls back to the opened order's stored value:
			// empty ids use getBrandBig, getBrandSmall, getBrand and getBrandNorms; addrListIndex
			// -1 uses the stored consignee, phone and address; an empty expressId uses
			// getExpressId for orders but getDeliverId for returns.
			MTRequestUtil.getIns().reqOrderModifyByStaff(
					order.getId(),
					etDate_add.getText().toString().replace(".", "").replace("-", ""), 
					StringUtil.isStringEmpty(daleiId)?order.getBrandBig():daleiId,
					StringUtil.isStringEmpty(xiaoleiId)?order.getBrandSmall():xiaoleiId,
					StringUtil.isStringEmpty(ppId)?order.getBrand():ppId,
					StringUtil.isStringEmpty(guigeId)?order.getBrandNorms():guigeId,
					etNum_add.getText().toString(),
					addrListIndex==-1?order.getConsignee():addrList.get(addrListIndex).getName(),
					addrListIndex==-1?order.getPhone():addrList.get(addrListIndex).getPhone(),
					addrListIndex==-1?order.getAddr():addrList.get(addrListIndex).getAddr(),
					etRemark_add.getText().toString(),
					StringUtil.isStringEmpty(expressId)?order.getExpressId():expressId,
					isDaofu ? "1" : "0",  
					View3Logic.getIns().getPhotoList(), 
					(SlidingActivity) getContext());
		}else {
			MTRequestUtil.getIns().reqOrderModifyByStaff_Tui(
					order.getId(),
					etDate_add.getText().toString().replace(".", "").replace("-", ""),
					StringUtil.isStringEmpty(daleiId)?order.getBrandBig():daleiId,
					StringUtil.isStringEmpty(xiaoleiId)?order.getBrandSmall():xiaoleiId,
					StringUtil.isStringEmpty(ppId)?order.getBrand():ppId, 
					StringUtil.isStringEmpty(guigeId)?order.getBrandNorms():guigeId,
					etNum_add.getText().toString(), 
					addrListIndex==-1?order.getConsignee():addrList.get(addrListIndex).getName(),
					addrListIndex==-1?order.getPhone():addrList.get(addrListIndex).getPhone(),
					addrListIndex==-1?order.getAddr():addrList.get(addrListIndex).getAddr(),
					StringUtil.isStringEmpty(expressId)?order.getDeliverId():expressId,
					etExpressNum.getText().toString(),
					etRemark_add.getText().toString(), 
					View3Logic.getIns().getPhotoList(), 
					(SlidingActivity) getContext());
		}
	}
	
	/** 功能：待审核订单、未接单修改*/
	private void reqOrderMofidyByDirector(String state,String idea) {
		if (isOrder==1) {
			// Same fallbacks as the staff modify, plus the decision state ("1" approve, "0"
			// reject) and the opinion. Only the order call sends the payment and send flags; only
			// the return call sends the tracking number.
			MTRequestUtil.getIns().reqOrderModifyByDirector(order.getId(),
					etDate_add.getText().toString().replace(".", "").replace("-", ""),
					StringUtil.isStringEmpty(daleiId)?order.getBrandBig():daleiId,
					StringUtil.isStringEmpty(xiaoleiId)?order.getBrandSmall():xiaoleiId,
					StringUtil.isStringEmpty(ppId)?order.getBrand():ppId,
					StringUtil.isStringEmpty(guigeId)?order.getBrandNorms():guigeId,
					etNum_add.getText().toString(), 
					addrListIndex==-1?order.getConsignee():addrList.get(addrListIndex).getName(),
					addrListIndex==-1?order.getPhone():addrList.get(addrListIndex).getPhone(),
					addrListIndex==-1?order.getAddr():addrList.get(addrListIndex).getAddr(),
					etRemark_add.getText().toString(), 
					state, idea,
					StringUtil.isStringEmpty(expressId)?order.getExpressId():expressId,
					isDaofu ? "1" : "0",  
					isSend ? "1" : "0",
					(SlidingActivity) getContext());
		}else {
			MTRequestUtil.getIns().reqOrderModifyByDirector_Tui(order.getId(),
					etDate_add.getText().toString().replace(".", "").replace("-", ""),
					StringUtil.isStringEmpty(daleiId)?order.getBrandBig():daleiId,
					StringUtil.isStringEmpty(xiaoleiId)?order.getBrandSmall():xiaoleiId,
					StringUtil.isStringEmpty(ppId)?order.getBrand():ppId,
					StringUtil.isStringEmpty(guigeId)?order.getBrandNorms():guigeId, 
					etNum_add.getText().toString(), 
					addrListIndex==-1?order.getConsignee():addrList.get(addrListIndex).getName(),
					addrListIndex==-1?order.getPhone():addrList.get(addrListIndex).getPhone(),
					addrListIndex==-1?order.getAddr():addrList.get(addrListIndex).getAddr(),
					StringUtil.isStringEmpty(expressId)?order.getDeliverId():expressId,
					etExpressNum.getText().toString(),
					etRemark_add.getText().toString(), 
					state, idea,
					(SlidingActivity) getContext());
		}
	}

	/** 功能：刷新收货地址 */
	public void reqAddrList() {
		// Orders request the user's address list and other modes the factory address list;
		// showAddrList reads the result from View3Logic's address list.
		if (isOrder==1) {
			MTRequestUtil.getIns().reqAddrList((SlidingActivity) getContext());
		}else {
			MTRequestUtil.getIns().reqAddressListByFactory((SlidingActivity) getContext());
		}
	}

	/** 功能：删除收货地址 */
	private void reqAddrDel() {
		// addrIndex indexes manageList and is set when a row is opened for editing.
		MTRequestUtil.getIns().reqAddrDel(manageList.get(addrIndex).getId(), (SlidingActivity) getContext());
	}

	/** 功能：修改收货地址 */
	private void reqAddrModify() {
		// Validates address, then name, then phone; the first empty field gets a toast and focus
		// and nothing is sent.
		if (StringUtil.isStringEmpty(etModify_addr.getText().toString())) {
			LayoutUtil.toast(R.string.qingshuruxiangxidizhi);
			etModify_addr.requestFocus();
		} else if (StringUtil.isStringEmpty(etModif_name.getText().toString())) {
			LayoutUtil.toast(R.string.qingshurushouhuorenxingming);
			etModif_name.requestFocus();
		} else if (StringUtil.isStringEmpty(etModify_phone.getText().toString())) {
			LayoutUtil.toast(R.string.qingshurushouhuorenlianxidianhua);
			etModify_phone.requestFocus();
		} else {
			MTRequestUtil.getIns().reqAddrModify(manageList.get(addrIndex).getId(),
					etModif_name.getText().toString(), 
					etModify_phone.getText().toString(),
					etModify_addr.getText().toString(), 
					(SlidingActivity) getContext());
		}
	}

	/** 功能：添加收货地址 */
	private void reqAddrAdd() {
		// Same checks as the modify; an add carries no id.
		if (StringUtil.isStringEmpty(etModify_addr.getText().toString())) {
			LayoutUtil.toast(R.string.qingshuruxiangxidizhi);
			etModify_addr.requestFocus();
		} else if (StringUtil.isStringEmpty(etModif_name.getText().toString())) {
			LayoutUtil.toast(R.string.qingshurushouhuorenxingming);
			etModif_name.requestFocus();
		} else if (StringUtil.isStringEmpty(etModify_phone.getText().toString())) {
			LayoutUtil.toast(R.string.qingshurushouhuorenlianxidianhua);
			etModify_phone.requestFocus();
		} else {
			MTRequestUtil.getIns().reqAddrAdd(etModif_name.getText().toString(), etModify_phone.getText().toString(),
					etModify_addr.getText().toString(), (SlidingActivity) getContext());
		}
	}
	
	/** 功能：清空list*/
	private void clearListData() {
		// Empties the rows shown before a new filter request so stale rows do not stay visible
		// while the request runs.
		list.clear();
		adapter.notifyDataSetChanged();
		pull.onRefreshComplete();
	}

	/** 功能：刷新订单或退单列表*/
	public void refreshOrderList() {
		// Replaces list with the cached orders or returns, then builds a new adapter because
		// View3Adapter takes isOrder and isShenhe at construction. The first visible row is read
		// before setAdapter, which resets the scroll, so it can be restored when isChanged is
		// false.
		list.clear();
		if (isOrder==1) {
			list.addAll(View3Logic.getIns().getOrderList());
		}else if (isOrder==3) {
			list.addAll(View3Logic.getIns().getTuiList());
		}
		int index = listview.getFirstVisiblePosition();
		LogUtil.i("==index=="+listview.getFirstVisiblePosition());
		adapter = new View3Adapter(getContext(), list, isOrder, isShenhe);
		listview.setAdapter(adapter);
		pull.onRefreshComplete();
		if (isChanged) {
			listview.setSelection(0);
		}else {
			listview.setSelection(index);
		}
	}
	
	public void refreshOrderDel() {
		list.clear();
		if (isOrder==1) {
			// Removes index_order_del from the cache, the row the user confirmed, then rebuilds
			// from the cache without repositioning the list.
			View3Logic.getIns().getOrderList().remove(index_order_del);
			list.addAll(View3Logic.getIns().getOrderList());
		}else if (isOrder==3) {
			View3Logic.getIns().getTuiList().remove(index_order_del);
			list.addAll(View3Logic.getIns().getTuiList());
			
		}
		adapter = new View3Adapter(getContext(), list, isOrder, isShenhe);
		listview.setAdapter(adapter);
		pull.onRefreshComplete();
	}

	public void refreshGoodsList() {
		// Same refill and scroll rule as refreshOrderList, using the cached goods list.
		list.clear();
		list.addAll(View3Logic.getIns().getGoodsList());
		int index = listview.getFirstVisiblePosition();
		adapter = new View3Adapter(getContext(), list, isOrder, isShenhe);
		listview.setAdapter(adapter);
		pull.onRefreshComplete();
		if (isChanged) {
			listview.setSelection(0);
		}else {
			listview.setSelection(index);
		}
	}
	
	/**
	 * 功能：显示库存：供货状态列表
	 * 方法名称：showTypeList
	 */
	private void showTypeList() {
		final List<Order_TypeInfo> typeList = View3Logic.getIns().getTypeList();
		// Lists the supply types held in View3Logic; a pick stores the type id and shows its name,
		// and it takes effect only when the stock search runs. An empty list shows a toast instead
		// of a dialog.
		if (typeList != null && typeList.size() > 0) {
			size = typeList.size();
			LogUtil.i("=size4=" + size);
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = typeList.get(i).getTypeName();
			}
			builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.gonghuozhuangtai__));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
				@Override
				public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int position) {
					type_kucun="";
					type_kucun=typeList.get(position).getTypeId();
					txtType.setText(typeList.get(position).getTypeName());
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
		} else {
			LayoutUtil.toastLong("厂家暂未设置供货状态");
		}
	}

	/**
	 * 功能：查询统计省份选择
	 * 方法名称：showProvinceList
	 */
	private void showProvinceList() {
		// Province names come from DataUtil. Picking one clears the agent because agents are
		// listed per province, and the cancel button clears both.
		final List<Object> list = DataUtil.getProvinceListForAgentByProvinceId();
		LogUtil.i("==size=="+list.size());
		if (list != null && list.size() > 0) {
			size = list.size();
			LogUtil.i("=size1=" + size);
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = ((ProvinceEntity) list.get(i)).getName();
			}
			builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.shengfen_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
				@Override
				public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int position) {
					txtProvince.setText(((ProvinceEntity) list.get(position)).getName());
					provinceId_t = ((ProvinceEntity) list.get(position)).getId();
					txtAgent.setText("");
					agentId_t = "";
				}
			});
			builder.setButtons("取  消", "", null, new DialogBulder.OnDialogButtonClickListener() {
				@Override
				public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId,
						int which, EditText editText) {
					txtProvince.setText("");
					provinceId_t = "";
					txtAgent.setText("");
					agentId_t = "";
				}
			});
			builder.create();
			builder.show();
		}
	}

	/**
	 * 功能：查询统计经销商选择
	 * 方法名称：showAgentList
	 */
	private void showAgentList() {
		// Requires a province first; the agents are those DataUtil returns for provinceId_t, and
		// cancel clears only the agent.
		if (StringUtil.isStringEmpty(txtProvince.getText().toString())) {
			LayoutUtil.toast(R.string.province_);
		} else {
			final List<Object> list = DataUtil.getAgentListByProvinceId(provinceId_t);
			if (list != null && list.size() > 0) {
				LogUtil.i("=size2=" + list.size());
				size = list.size();
				arr = new String[size];
				for (int i = 0; i < size; i++) {
					arr[i] = ((Order_Agent) list.get(i)).getShortName();
				}
				builder = new DialogBulder(getContext(), true);
				builder.setTitle(getResources().getString(R.string.jingxiaoshang_));
				builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
					@Override
					public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int position) {
						agentId_t = ((Order_Agent) list.get(position)).getId();
						txtAgent.setText(((Order_Agent) list.get(position)).getShortName());
					}
				});
				builder.setButtons("取  消", "", null, new DialogBulder.OnDialogButtonClickListener() {
					@Override
					public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int dialogId,
							int which, EditText editText) {
						txtAgent.setText("");
						agentId_t = "";
					}
				});
				builder.create();
				builder.show();
			}else {
				LayoutUtil.toastLong("该省份下暂无经销商");
			}
		}
	}

	/** 功能：库存查询大类列表*/
	private void showLargeList2() {
		// Stock filter as a chain of four dialogs: large class, small class, product, norm. The
		// first pick clears all four ids; each later pick stores its id and builds the next list
		// from DataUtil. An empty next list ends the chain with a toast, keeping the ids picked so
		// far; txtKucun changes only at the norm step.
		LogUtil.i("==size=="+DataHandle.getIns().getBrandBigList().size());
		if (DataHandle.getIns().getBrandBigList() != null && DataHandle.getIns().getBrandBigList().size() > 0) {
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
				public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int position) {
					brandLargeId_kucun="";
					brandSmallId_kucun="";
					brandId_kucun="";
					guigeId_kucun="";
					// The id comes from the full large-class list at the picked position, the same
					// list arr was built from.
					brandLargeId_kucun = ((BrandBigEntity) DataHandle.getIns().getBrandBigList().get(position)).getId();
					dialog.dismiss();
					final List<Object> list = DataUtil.getBrandSmallListByBrandLargeId(((BrandBigEntity) DataHandle.getIns()
							.getBrandBigList().get(position)).getId());
					if (list != null && list.size() > 0) {
						size = list.size();
						LogUtil.i("=size2=" + size);
						arr = new String[size];
						for (int i = 0; i < size; i++) {
							arr[i] = ((BrandSmallEntity) list.get(i)).getName();
						}
						DialogBulder builder1 = new DialogBulder(getContext(), true);
						builder1.setTitle(getResources().getString(R.string.xiaolei_));
						builder1.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
							@Override
							public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog,
									int position) {
								brandSmallId_kucun = ((BrandSmallEntity) list.get(position)).getId();
								dialog.dismiss();
								final List<Object> list2 = DataUtil.getBrandListByBrandSmallId(((BrandSmallEntity) list.get(position))
										.getId());
								if (list2 != null && list2.size() > 0) {
									size = list2.size();
									LogUtil.i("=size3=" + size);
									arr = new String[size];
									for (int i = 0; i < size; i++) {
										arr[i] = ((BrandEntity) list2.get(i)).getName();
									}
									DialogBulder builder2 = new DialogBulder(getContext(), true);
									builder2.setTitle(getResources().getString(R.string.pinming_));
									builder2.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
										@Override
										public void onDialogItemClick(Context context, DialogBulder builder,
												Dialog dialog, int position) {
											brandId_kucun = ((BrandEntity) list2.get(position)).getId();
											dialog.dismiss();
											final List<Object> list3;
											// Platform "1" lists the product's plain norms, other
											// platforms its contract norms; the id read at the
											// pick differs to match.
											if (userInfo.getPlatform().equals("1")) {
												list3 = DataUtil.getBrandNormsListByBrandId(brandId_kucun);
											}else {
												list3 = DataUtil.getBrandNormsContractListByBrandId(brandId_kucun);
											}
											if (list3 != null && list3.size() > 0) {
												size = list3.size();
												LogUtil.i("=size4=" + size);
												arr = new String[size];
												for (int i = 0; i < size; i++) {
													arr[i] = ((BrandNormsEntity) list3.get(i)).getName();
												}
												DialogBulder builder3 = new DialogBulder(getContext(), true);
												builder3.setTitle(getResources().getString(R.string.guige_));
												builder3.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
													@Override
													public void onDialogItemClick(Context context, DialogBulder builder,
															Dialog dialog, int position) {
														// A plain norms row (factory side) keeps its id in id; only contract rows set brandNormsId.
														guigeId_kucun = userInfo.getPlatform().equals("1") ? ((BrandNormsEntity) list3.get(position)).getId()
																: ((BrandNormsEntity) list3.get(position)).getBrandNormsId();
														// arr holds the norm names at this point.
														txtKucun.setText(arr[position]);
													}
												});
												builder3.setButtons("取  消", "", null);
												builder3.create();
												builder3.show();
											}else {
												LayoutUtil.toastLong("该合同下暂未设置规格\\型号，不支持下单");
											}
										}
									});
									builder2.setButtons("取  消", "", null);
									builder2.create();
									builder2.show();
								} else {
									LayoutUtil.toastLong("该小类产品暂无库存信息");
								}
							}
						});
						builder1.setButtons("取  消", "", null);
						builder1.create();
						builder1.show();
					} else {
						LayoutUtil.toastLong("该类目下暂未设置小类");
					}
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
		}
	}
	
	/**
	 * Form selection as the same four-level chain, but every level writes its name into its field
	 * at once and the norm list is the contract list for any platform. The first pick clears all
	 * four fields and ids, so a new large class never keeps a lower choice from before.
	 */
	private void showLargelist() {
		LogUtil.i("==size=="+DataHandle.getIns().getBrandBigList().size());
		if (DataHandle.getIns().getBrandBigList() != null && DataHandle.getIns().getBrandBigList().size() > 0) {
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
				public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int position) {
					sp_dalei_add.setText("");
					sp_xiaolei_add.setText("");
					sp_pp_add.setText("");
					sp_des_add.setText("");
					daleiId = "";
					xiaoleiId = "";
					ppId = "";
					guigeId="";
					// arr still holds the large-class names here; it is read before the next level
					// replaces it.
					sp_dalei_add.setText(arr[position]);
					daleiId = ((BrandBigEntity) DataHandle.getIns().getBrandBigList().get(position)).getId();
					dialog.dismiss();
					final List<Object> list = DataUtil.getBrandSmallListByBrandLargeId(daleiId);
					if (list != null && list.size() > 0) {
						size = list.size();
						LogUtil.i("=size2=" + size);
						arr = new String[size];
						for (int i = 0; i < size; i++) {
							arr[i] = ((BrandSmallEntity) list.get(i)).getName();
						}
						DialogBulder builder1 = new DialogBulder(getContext(), true);
						builder1.setTitle(getResources().getString(R.string.xiaolei_));
						builder1.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
							@Override
							public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog,
									int position) {
								sp_xiaolei_add.setText(arr[position]);
								xiaoleiId = ((BrandSmallEntity) list.get(position)).getId();
								dialog.dismiss();
								final List<Object> list2 = DataUtil.getBrandListByBrandSmallId(xiaoleiId);
								if (list2 != null && list2.size() > 0) {
									size = list2.size();
									LogUtil.i("=size3=" + size);
									arr = new String[size];
									for (int i = 0; i < size; i++) {
										arr[i] = ((BrandEntity) list2.get(i)).getName();
									}
									DialogBulder builder2 = new DialogBulder(getContext(), true);
									builder2.setTitle(getResources().getString(R.string.pinming_));
									builder2.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
										@Override
										public void onDialogItemClick(Context context, DialogBulder builder,
												Dialog dialog, int position) {
											sp_pp_add.setText(arr[position]);
											ppId = ((BrandEntity) list2.get(position)).getId();
											dialog.dismiss();
											// The form lists contract norms on every platform,
											// unlike the stock filter.
											final List<Object> list3 = DataUtil.getBrandNormsContractListByBrandId(ppId);
											if (list3 != null && list3.size() > 0) {
												size = list3.size();
												LogUtil.i("=size4=" + size);
												arr = new String[size];
												for (int i = 0; i < size; i++) {
													arr[i] = ((BrandNormsEntity) list3.get(i)).getName();
												}
												DialogBulder builder3 = new DialogBulder(getContext(), true);
												builder3.setTitle(getResources().getString(R.string.guige_));
												builder3.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
													@Override
													public void onDialogItemClick(Context context, DialogBulder builder,
															Dialog dialog, int position) {
														// Norm text reads name(unit—desc); the id stored is
														// getBrandNormsId, not getId.
														sp_des_add.setText(arr[position]+"("+((BrandNormsEntity) list3.get(position)).getUnit()+"—"+((BrandNormsEntity) list3.get(position)).getDesc()+")");
														guigeId = ((BrandNormsEntity) list3.get(position)).getBrandNormsId();
													}
												});
												builder3.setButtons("取  消", "", null);
												builder3.create();
												builder3.show();
											}else {
												LayoutUtil.toastLong("该合同下暂未设置规格\\型号，不支持下单");
											}
										}
									});
									builder2.setButtons("取  消", "", null);
									builder2.create();
									builder2.show();
								} else {
									LayoutUtil.toastLong("该小类产品暂时不支持下单");
								}
							}
						});
						builder1.setButtons("取  消", "", null);
						builder1.create();
						builder1.show();
					} else {
						LayoutUtil.toastLong("该类目下暂未设置小类");
					}
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
		}
	}

	private void showSmallList() {
		// Starts the chain at the small class. With no large class picked in this form, as when
		// editing an opened order, daleiId is empty and the order's stored large class is used; a
		// pick clears the lower fields and ids.
		final List<Object> list = DataUtil.getBrandSmallListByBrandLargeId(StringUtil.isStringEmpty(daleiId)?order.getBrandBig():daleiId);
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
				public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int position) {
					sp_xiaolei_add.setText("");
					sp_pp_add.setText("");
					sp_des_add.setText("");
					xiaoleiId = "";
					ppId = "";
					guigeId = "";
					sp_xiaolei_add.setText(arr[position]);
					xiaoleiId = ((BrandSmallEntity) list.get(position)).getId();
					dialog.dismiss();
					final List<Object> list2 = DataUtil.getBrandListByBrandSmallId(xiaoleiId);
					if (list2 != null && list2.size() > 0) {
						size = list2.size();
						LogUtil.i("=size3=" + size);
						arr = new String[size];
						for (int i = 0; i < size; i++) {
							arr[i] = ((BrandEntity) list2.get(i)).getName();
						}
						DialogBulder builder1 = new DialogBulder(getContext(), true);
						builder1.setTitle(getResources().getString(R.string.pinming_));
						builder1.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
							@Override
							public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog,
									int position) {
								sp_pp_add.setText(arr[position]);
								ppId = ((BrandEntity) list2.get(position)).getId();
								dialog.dismiss();
								final List<Object> list3 = DataUtil.getBrandNormsContractListByBrandId(ppId);
								if (list3 != null && list3.size() > 0) {
									size = list3.size();
									LogUtil.i("=size4=" + size);
									arr = new String[size];
									for (int i = 0; i < size; i++) {
										arr[i] = ((BrandNormsEntity) list3.get(i)).getName();
									}
									DialogBulder builder2 = new DialogBulder(getContext(), true);
									builder2.setTitle(getResources().getString(R.string.guige_));
									builder2.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
										@Override
										public void onDialogItemClick(Context context, DialogBulder builder,
												Dialog dialog, int position) {
											sp_des_add.setText(arr[position]+"("+((BrandNormsEntity) list3.get(position)).getUnit()+"—"+((BrandNormsEntity) list3.get(position)).getDesc()+")");
											guigeId = ((BrandNormsEntity) list3.get(position)).getBrandNormsId();
										}
									});
									builder2.setButtons("取  消", "", null);
									builder2.create();
									builder2.show();
								}else {
									LayoutUtil.toastLong("该合同下暂未设置规格\\型号，不支持下单");
								}
							}
						});
						builder1.setButtons("取  消", "", null);
						builder1.create();
						builder1.show();
					} else {
						LayoutUtil.toastLong("该小类产品暂时不支持下单");
					}
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
		} else {
			LayoutUtil.toastLong("该类目下暂未设置小类");
		}
	}

	private void showPpList() {
		// Starts at the product level, falling back to the order's stored small class when
		// xiaoleiId is empty.
		final List<Object> list3 = DataUtil.getBrandListByBrandSmallId(StringUtil.isStringEmpty(xiaoleiId)?order.getBrandSmall():xiaoleiId);
		if (list3 != null && list3.size() > 0) {
			size = list3.size();
			LogUtil.i("=size3=" + size);
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = ((BrandEntity) list3.get(i)).getName();
			}
			builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.pinming_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
				@Override
				public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int position) {
					sp_pp_add.setText("");
					sp_des_add.setText("");
					ppId = "";
					guigeId = "";
					sp_pp_add.setText(arr[position]);
					ppId = ((BrandEntity) list3.get(position)).getId();
					dialog.dismiss();
					final List<Object> list = DataUtil.getBrandNormsContractListByBrandId(ppId);
					if (list != null && list.size() > 0) {
						size = list.size();
						LogUtil.i("=size4=" + size);
						arr = new String[size];
						for (int i = 0; i < size; i++) {
							arr[i] = ((BrandNormsEntity) list.get(i)).getName();
						}
						DialogBulder builder1 = new DialogBulder(getContext(), true);
						builder1.setTitle(getResources().getString(R.string.guige_));
						builder1.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
							@Override
							public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog,
									int position) {
								sp_des_add.setText(arr[position]+"("+((BrandNormsEntity) list.get(position)).getUnit()+"—"+((BrandNormsEntity) list.get(position)).getDesc()+")");
								guigeId = ((BrandNormsEntity) list.get(position)).getBrandNormsId();
							}
						});
						builder1.setButtons("取  消", "", null);
						builder1.create();
						builder1.show();
					}else {
						LayoutUtil.toastLong("该合同下暂未设置规格\\型号，不支持下单");
					}
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
		} else {
			LayoutUtil.toastLong("该小类产品暂时不支持下单");
		}
	}

	private void showGuigeList() {
		// Norm only, falling back to the order's stored product; the toast tells the user the norm
		// can be typed instead.
		final List<Object> list = DataUtil.getBrandNormsContractListByBrandId(StringUtil.isStringEmpty(ppId)?order.getBrand():ppId);
		if (list != null && list.size() > 0) {
			size = list.size();
			LogUtil.i("=size4=" + size);
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = ((BrandNormsEntity) list.get(i)).getName();
			}
			builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.guige_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {
				@Override
				public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int position) {
					sp_des_add.setText(arr[position]+"("+((BrandNormsEntity) list.get(position)).getUnit()+"—"+((BrandNormsEntity) list.get(position)).getDesc()+")");
					guigeId = ((BrandNormsEntity) list.get(position)).getBrandNormsId();
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
		}else {
			LayoutUtil.toastLong("该合同下暂未设置规格\\型号，您可手动输入");
		}
	}

	/**
	 * 功能：显示收货地址列表
	 */
	public void showAddrList() {
		// The panel animates in only when hidden, so a repeated result just refreshes the rows.
		// Returns hide the right button, and for them an empty list opens the manage list directly
		// so an address can be added, while orders just show a toast.
		if (addrView.getVisibility() == View.GONE) {
			addrView.setVisibility(View.VISIBLE);
			MyAnimationUtil.animationRightIn(addrView, 500);
			title.setText(R.string.shouhuodizhi);
		}
		if (isOrder==3) {
			btnRight.setVisibility(View.GONE);
		}else {
			btnRight.setVisibility(View.VISIBLE);
		}
		LayoutUtil.hideSoftInputBoard(getContext(), addrView);
		title.setText(R.string.shouhuodizhi);
		btnRight.setText(R.string.guanli);
		manageListview.setVisibility(View.GONE);
		modifView.setVisibility(View.GONE);
		// Refilled in place so the existing addrAdapter only needs a notify.
		addrList.clear();
		addrList.addAll(View3Logic.getIns().getAddrList());
		addrAdapter.notifyDataSetChanged();
		if (addrList != null && addrList.size() == 0) {
			if (isOrder==1) {
				LayoutUtil.toast("暂未设置收货地址");
			}else {
				manageListview.setVisibility(View.VISIBLE);
				title.setText(R.string.shouhuodizhiguanli);
				btnRight.setText(R.string.tianjia);
				LayoutUtil.toast("您还未设置收货地址");
			}
		}
	}

	/**
	 * 功能：显示快递信息列表
	 * 方法名称：showExpressListView
	 */
	public void showExpressListView(boolean isOrder) {
		// The parameter hides the isOrder field: it is a boolean extra, true for orders and false
		// for returns.
		Intent intent = new Intent(getContext(), ExpressList.class);
		intent.putExtra("isOrder", isOrder);
		getContext().startActivity(intent);
	}

	/**
	 * Restores the form to empty: inputs, payment choice (no), opinion, picked address (-1), ids,
	 * express id, caption and photos, including View3Logic's photo list, so a later add does not
	 * upload earlier photos.
	 */
	private void initAddView() {
		etDate_add.setText("");
		etNum_add.setText("");
		etAddr_add.setText("");
		etRemark_add.setText("");
		sp_dalei_add.setText("");
		sp_xiaolei_add.setText("");
		sp_pp_add.setText("");
		sp_des_add.setText("");
		txtExpress.setText("");
		etExpressNum.setText("");
		// Removes the tracking-number click that refreshOrderDetail may have attached for a
		// return.
		etExpressNum.setOnClickListener(null);
		txtKuaidi.setText("");
		imgYes.setBackgroundResource(R.drawable.fya);
		imgNo.setBackgroundResource(R.drawable.fxz);
		isDaofu = false;
		etIdea2.setText("");
		addrListIndex = -1;
		price = "";
		daleiId = "";
		xiaoleiId = "";
		ppId = "";
		guigeId = "";
		expressId = "";
		txtImg.setText("上传图片（最多"+userInfo.getOrderPhotoQuota()+"张，建议在wifi、4G、3G下使用）");
		imgList.clear();
		imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail,2);
		gridView.setAdapter(imgAdapter);
		View3Logic.getIns().getPhotoList().clear();
	}

	/**
	 * 功能：右上角添加按钮，订单会根据不同情况触发，商品详情触发为关注；订单列表触发为下订单
	 * 假如是订单界面及商城界面时，显示更多列表界面
	 * 方法名称：doNew
	 */
	private void doNew() {
		// Goods mode on platform "2", or platform "1" on the order list with no form open: the
		// button toggles attention on a goods detail and otherwise opens the menu. In every other
		// case the visible panel decides, from the address editor down to the form.
		if (isOrder==2&&userInfo.getPlatform().equals("2")||isOrder==1&&userInfo.getPlatform().equals("1")&&addView.getVisibility()==View.GONE) {
			// Attention flips: a current value of "1" or empty sends "0", anything else sends "1".
			if (detailView.getVisibility() == View.VISIBLE) {
				/**产品详情，触发关注事件*/
				reqAttention(order.getId(), (order.getIsAttention().equals("1")||StringUtil.isStringEmpty(order.getIsAttention()))?"0":"1");
			}else {
				/**订单列表，触发更多列表*/
				moreView.setVisibility(View.VISIBLE);
			}
		}else {
			LogUtil.i("=myshared=");
			// imgDel is visible only when a row was opened for editing, so hidden means add.
			if (modifView.getVisibility() == View.VISIBLE) {
				// 添加收货地址
				if (imgDel.getVisibility() == View.GONE) {
					reqAddrAdd();
				} else {
					// 修改
					reqAddrModify();
				}
			} else if (manageListview.getVisibility() == View.VISIBLE) {
				// 管理收货地址
				modifView.setVisibility(View.VISIBLE);
				MyAnimationUtil.animationRightIn(modifView, 500);
				etModify_addr.setText("");
				etModif_name.setText("");
				etModify_phone.setText("");
				btnRight.setText(R.string.baocun);
				imgDel.setVisibility(View.GONE);
			} else if (addrView.getVisibility() == View.VISIBLE) {
				// 选择收货地址
				manageListview.setVisibility(View.VISIBLE);
				MyAnimationUtil.animationRightIn(manageListview, 500);
				title.setText(R.string.shouhuodizhiguanli);
				btnRight.setText(R.string.tianjia);
				// The manage list is refilled from View3Logic each time it opens.
				manageList.clear();
				manageList.addAll(View3Logic.getIns().getAddrList());
				manageAdapter.notifyDataSetChanged();
			} else if (addView.getVisibility() == View.VISIBLE) {
				// In the form, state 0 saves a new entry; a director-not-taken or
				// first-admin-pending order is saved as a staff edit; a factory-admin-approved
				// order opens the delivery log.
				if (state == 0) {
					/** 状态0，新增订单*/
					if (checkInput()) {
						reqOrderAdd();
					}
				} else if (state == View3Logic.ORDER_STATE_AGENT_DIRECTOR_DEAL_UNDO 
						|| state==View3Logic.ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_UNSURE) {
					/** 经销商主管未接单或工厂一级管理员待审核时修改订单*/
					if (checkInput()) {
						reqOrderMofidyByStaff();
					}
				} else if (state==View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_SURE) {
					/** 工厂管理员同意，发货记录*/
					pageNum_log=1;
					logView.setVisibility(View.VISIBLE);
					MyAnimationUtil.animationRightIn(logView, 500);
					title.setText(R.string.shouhuojilu);
					btnRight.setVisibility(View.GONE);
					txt1_log.setText(order.getNum());
					// Remaining equals ordered number minus sent quota, an empty quota counting as
					// 0: num "10" with quota "4" shows 10, 4 and 6. Integer.valueOf throws
					// NumberFormatException if either text is not an integer.
					txt2_log.setText(StringUtil.isStringEmpty(order.getOgs_all_send_quota())?"0":order.getOgs_all_send_quota());
					txt3_log.setText(String.valueOf(Integer.valueOf(order.getNum())-
							Integer.valueOf(StringUtil.isStringEmpty(order.getOgs_all_send_quota())?"0":order.getOgs_all_send_quota())));
					reqListLog();
				}
			} else if (MySharedPreferences.getRelationOrder() && isShenhe) {
				// No panel open and a reviewer on the review list: switches to the own list and
				// reloads from page 1.
				if (isOrder==1) {
					title.setText(R.string.wodedingdan);
				}else {
					title.setText(R.string.wodetuidan);
				}
				btnRight.setText(R.string.xiadan);
				txt2.setText(R.string.zhuguanshenhe);
				isChanged=true;
				isShenhe = false;
				level = "";
				pageNum=1;
				reqList(true);
			} else if(isOrder==1) {
				/** 订单列表：新增订单*/
				layoutSend.setVisibility(View.GONE);
				// Opens an empty new-order form with today's date, editable inputs, the photo
				// section shown, audit rows and review controls hidden, state 0 and a cleared
				// photo cache.
				addView.smoothScrollTo(0, 0);
				kuaidiView.setVisibility(View.VISIBLE);
				btnRight.setText(R.string.baocun);
				btnLeft2.setVisibility(View.VISIBLE);
				btnLeft2.setText(R.string.back);
				title.setText(R.string.tianjiadingdan);
				expressView.setVisibility(View.GONE);
				etDate_add.setText(StringUtil.getNowDate());
				// Re-enables the inputs that an earlier read-only detail may have disabled.
				refreshInputState(true);
				addView.setVisibility(View.VISIBLE);
				MyAnimationUtil.animationRightIn(addView, 500);
				photoView.setVisibility(View.VISIBLE);
				layoutShenhe_zg.setVisibility(View.GONE);
				layoutShenhe_gly.setVisibility(View.GONE);
				layoutShenhe_zdy.setVisibility(View.GONE);
				layoutShenhe_sdy.setVisibility(View.GONE);
				ideaView2.setVisibility(View.GONE);
				auditView.setVisibility(View.GONE);
				isShowDetail = false;
				state=0;
				View3Logic.getIns().getPhotoList().clear();
				imgList.clear();
				imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail,2);
				gridView.setAdapter(imgAdapter);
				SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
			} else if(isOrder==3) {
				/** 退单列表：新增退单*/
				addView.smoothScrollTo(0, 0);
				// The new-return form hides the express-company row, shows the courier block and
				// leaves the tracking number without a click action.
				kuaidiView.setVisibility(View.GONE);
				btnRight.setText(R.string.baocun);
				btnLeft2.setVisibility(View.VISIBLE);
				btnLeft2.setText(R.string.back);
				title.setText(R.string.tianjiatuidan);
				expressView.setVisibility(View.VISIBLE);
				etExpressNum.setOnClickListener(null);
				etDate_add.setText(StringUtil.getNowDate());
				refreshInputState(true);
				addView.setVisibility(View.VISIBLE);
				MyAnimationUtil.animationRightIn(addView, 500);
				auditView.setVisibility(View.GONE);
				photoView.setVisibility(View.VISIBLE);
				layoutShenhe_zg.setVisibility(View.GONE);
				layoutShenhe_gly.setVisibility(View.GONE);
				layoutShenhe_zdy.setVisibility(View.GONE);
				layoutShenhe_sdy.setVisibility(View.GONE);
				isShowDetail = false;
				state=0;
				View3Logic.getIns().getPhotoList().clear();
				imgList.clear();
				imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail,2);
				gridView.setAdapter(imgAdapter);
				SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
			}
		}
	}

	/**
	 * 功能：刷新产品详情
	 */
	public void refreshGoodsDetail() {
		// If the goods detail is already open, doBack closes it; otherwise the header and fields
		// are filled from the current order. Platform "1" sees the agent row; other platforms get
		// the attention button, whose label follows the same isAttention rule doNew uses to flip
		// it.
		if (detailView.getVisibility() == View.VISIBLE) {
			doBack();
		} else {
			title.setText(R.string.huopinxiangqing);
			if (userInfo.getPlatform().equals("1")) {
				// 工厂端
				shView.setVisibility(View.VISIBLE);
				line1.setVisibility(View.VISIBLE);
				txtSh.setText(order.getAgentName());
			} else {
				// 经销商
				btnRight.setVisibility(View.VISIBLE);
				if (order.getIsAttention().equals("1")||StringUtil.isStringEmpty(order.getIsAttention())) {
					btnRight.setText("取消");
				}else {
					btnRight.setText("关注");
				}
				shView.setVisibility(View.GONE);
				line1.setVisibility(View.GONE);
			}
			txtShdz.setText(DataUtil.getBrandName(order.getBrand()));
			txtGg.setText(order.getName());
			txtCp.setText(order.getContent());
			// Tracking number followed by the courier name in brackets.
			txtWlbh.setText(order.getDeliverNun() + "(" + order.getDeliver() + ")");
			txtWldt.setText(R.string.dianjichakan);
		}
	}

	/**
	 * 功能：刷新订单详情
	 * 方法名称：refreshOrderDetail
	 */
	private void refreshOrderDetail() {
		// Fills the form from order and sends the read request, then sets editability, audit rows,
		// review controls and the right button from state, the platform, the preference and
		// isShenhe.
		layoutSend.setVisibility(View.GONE);
		if (isOrder==3) {
			title.setText(R.string.tuidanxiangqing);
			txtExpress.setText(order.getDeliver());
			etExpressNum.setText(order.getDeliverNun());
			// A return's tracking number opens the logistics view only once agentAdminDeal is "1".
			if (order.getAgentAdminDeal().equals("1")) {
				etExpressNum.setClickable(true);
				etExpressNum.setOnClickListener(this);
			}else {
				etExpressNum.setOnClickListener(null);
			}
		}else {
			title.setText(R.string.dingdanxiangqing);
		}
		etDate_add.setText(order.getAddTime());
		sp_dalei_add.setText(DataUtil.getBrandLargeName(order.getBrandBig()));
		sp_xiaolei_add.setText(DataUtil.getBrandSmallName(order.getBrandSmall()));
		sp_pp_add.setText(DataUtil.getBrandName(order.getBrand()));
		etNum_add.setText(order.getNum());
		// The norm entity is looked up by the stored norm id and shown as name(unit—desc).
		BrandNormsEntity brandNormsEntity = DataUtil.getBrandNormsEntity(order.getBrandNorms());
		sp_des_add.setText(brandNormsEntity.getName() + "(" + brandNormsEntity.getUnit() + "—"
				+ brandNormsEntity.getDesc() + ")");
		etAddr_add.setText(order.getConsignee() + "，" + order.getPhone() + "\n" + order.getAddr());
		etRemark_add.setText(order.getRemark());
		// The agent name falls back to the user's own short name when the order has none.
		txtSh.setText(StringUtil.isStringEmpty(order.getAgentName())?userInfo.getShort_name_jxs():order.getAgentName());
		reqOrderRead();
		LogUtil.i("state="+state);
		// Factory-side states are read only; only an approved order shows the right button, which
		// then opens the delivery log.
		if (state == View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_UNDO || state == View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_SURE
				|| state == View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_UNSURE 
				||state== View3Logic.ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_UNDO) {
			/** 工厂端待审核、未接单*/
			LogUtil.i("==state3==" + state);
			refreshInputState(false);
			if (state == View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_SURE && isOrder==1) {
				/** 已处理订单*/
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setText(R.string.shouhuojilu);
			}else {
				btnRight.setVisibility(View.GONE);
			}
			ideaView2.setVisibility(View.GONE);
			auditView.setVisibility(View.GONE);
			// With the first admin not yet advising, platform "1" sees no audit rows and the other
			// platform sees its two agent rows; otherwise "1" sees the two factory rows, and the
			// other platform sees its rows, the first-admin row and the factory-admin row when
			// that advice exists.
			if (state==View3Logic.ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_UNDO&&StringUtil.isStringEmpty(order.getOgs_first_admin_advice())) {
				if (userInfo.getPlatform().equals("1")) {
					layoutShenhe_zg.setVisibility(View.GONE);
					layoutShenhe_gly.setVisibility(View.GONE);
					layoutShenhe_zdy.setVisibility(View.GONE);
					layoutShenhe_sdy.setVisibility(View.GONE);
				}else {
					layoutShenhe_zg.setVisibility(View.VISIBLE);
					layoutShenhe_gly.setVisibility(View.VISIBLE);
					txtShenhe_zg2.setText(order.getAgentDirectorAdvice());
					txtShenhe_gly2.setText(order.getAgentAdminAdvice());
					layoutShenhe_zdy.setVisibility(View.GONE);
					layoutShenhe_sdy.setVisibility(View.GONE);
				}
			}else {
				LogUtil.i("=advice="+order.getOgs_first_admin_advice());
				if (userInfo.getPlatform().equals("1")) {
					layoutShenhe_zg.setVisibility(View.GONE);
					layoutShenhe_gly.setVisibility(View.GONE);
					layoutShenhe_zdy.setVisibility(View.VISIBLE);
					layoutShenhe_sdy.setVisibility(View.VISIBLE);
					txtShenhe_zdy2.setText(order.getOgs_first_admin_advice());
					txtShenhe_sdy2.setText(order.getFactoryAdminAdvice());
				}else {
					layoutShenhe_zg.setVisibility(View.VISIBLE);
					layoutShenhe_gly.setVisibility(View.VISIBLE);
					layoutShenhe_zdy.setVisibility(View.VISIBLE);
					txtShenhe_zg2.setText(order.getAgentDirectorAdvice());
					txtShenhe_gly2.setText(order.getAgentAdminAdvice());
					txtShenhe_zdy2.setText(order.getOgs_first_admin_advice());
					if (!StringUtil.isStringEmpty(order.getFactoryAdminAdvice())) {
						layoutShenhe_sdy.setVisibility(View.VISIBLE);
						txtShenhe_sdy2.setText(order.getFactoryAdminAdvice());
					}else {
						layoutShenhe_sdy.setVisibility(View.GONE);
					}
				}
			}
		}else if (state == View3Logic.ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_UNSURE) {
			/** 工厂一级管理员待审核*/
			layoutShenhe_zg.setVisibility(View.VISIBLE);
			layoutShenhe_gly.setVisibility(View.VISIBLE);
			layoutShenhe_zdy.setVisibility(View.VISIBLE);
			layoutShenhe_sdy.setVisibility(View.GONE);
			txtShenhe_zg2.setText(order.getAgentDirectorAdvice());
			txtShenhe_gly2.setText(order.getAgentAdminAdvice());
			txtShenhe_zdy2.setText(order.getOgs_first_admin_advice());
			// Own-list viewers (no preference, or not reviewing) edit and save; a reviewer gets
			// the opinion box and approve/reject buttons, plus the send choice reset to no when
			// the user has order goods.
			if ((userInfo.getPlatform().equals("2") && !MySharedPreferences.getRelationOrder())||!isShenhe) {
				/** 我的订单*/
				ideaView2.setVisibility(View.GONE);
				auditView.setVisibility(View.GONE);
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setText(R.string.baocun);
				if (isOrder==1) {
					title.setText(R.string.bianjidingdan);
				} else {
					/** 退单详情*/
					title.setText(R.string.bianjituidan);
				}
				refreshInputState(true);
			} else{
				ideaView2.setVisibility(View.VISIBLE);
				auditView.setVisibility(View.VISIBLE);
				refreshInputState(true);
				btnRight.setVisibility(View.GONE);
				auditView.setVisibility(View.VISIBLE);
				ideaView2.setVisibility(View.VISIBLE);
				if (userInfo.getHasOrderGoods().equals("1")) {
					layoutSend.setVisibility(View.VISIBLE);
					isSend = false;
					imgYes_send.setBackgroundResource(R.drawable.fya);
					imgNo_send.setBackgroundResource(R.drawable.fxz);
				}
			}
		}else if (state == View3Logic.ORDER_STATE_AGENT_DIRECTOR_DEAL_UNSURE || state==View3Logic.ORDER_STATE_AGENT_ADMIN_DEAL_UNSURE) {
			// Agent review pending: read only with the agent rows shown; the agent-admin advice is
			// filled only in the admin-pending state.
			LogUtil.i("==state2==" + state);
			layoutShenhe_zg.setVisibility(View.VISIBLE);
			layoutShenhe_gly.setVisibility(View.VISIBLE);
			layoutShenhe_zdy.setVisibility(View.GONE);
			layoutShenhe_sdy.setVisibility(View.GONE);
			txtShenhe_zg2.setText(order.getAgentDirectorAdvice());
			if (state == View3Logic.ORDER_STATE_AGENT_ADMIN_DEAL_UNSURE) {
				txtShenhe_gly2.setText(order.getAgentAdminAdvice());
			}
			refreshInputState(false);
			btnRight.setVisibility(View.GONE);
			auditView.setVisibility(View.GONE);
			ideaView2.setVisibility(View.GONE);
		}else if (state == View3Logic.ORDER_STATE_AGENT_ADMIN_DEAL_UNDO) {
			/** 经销商管理员未接单*/
			layoutShenhe_zg.setVisibility(View.VISIBLE);
			// Agent admin not taken: read only, with only the director row.
			layoutShenhe_gly.setVisibility(View.GONE);
			layoutShenhe_zdy.setVisibility(View.GONE);
			layoutShenhe_sdy.setVisibility(View.GONE);
			txtShenhe_zg2.setText(order.getAgentDirectorAdvice());
			ideaView2.setVisibility(View.GONE);
			auditView.setVisibility(View.GONE);
			btnRight.setVisibility(View.GONE);
			refreshInputState(false);
		} else {
			// Remaining states, including a new form's 0: with no director yet, own-list viewers
			// edit and save and reviewers on platform "2" with the preference get the review
			// controls; with a director id nothing here changes.
			if (StringUtil.isStringEmpty(order.getAgentDirectorId())) {
				layoutShenhe_zg.setVisibility(View.GONE);
				layoutShenhe_gly.setVisibility(View.GONE);
				layoutShenhe_zdy.setVisibility(View.GONE);
				layoutShenhe_sdy.setVisibility(View.GONE);
				if ((userInfo.getPlatform().equals("2") && !MySharedPreferences.getRelationOrder())||!isShenhe) {
					/** 订单详情*/
					if (isOrder==1) {
						title.setText(R.string.bianjidingdan);
					}else {
						/** 退单详情*/
						title.setText(R.string.bianjituidan);
					}
					refreshInputState(true);
					btnRight.setVisibility(View.VISIBLE);
					btnRight.setText(R.string.baocun);
					auditView.setVisibility(View.GONE);
					ideaView2.setVisibility(View.GONE);
				}else{
					if (userInfo.getPlatform().equals("2") && MySharedPreferences.getRelationOrder()) {
						if (userInfo.getHasOrderGoods().equals("1")) {
							layoutSend.setVisibility(View.VISIBLE);
							isSend = false;
							imgYes_send.setBackgroundResource(R.drawable.fya);
							imgNo_send.setBackgroundResource(R.drawable.fxz);
						}
						refreshInputState(true);
						btnRight.setVisibility(View.GONE);
						ideaView2.setVisibility(View.VISIBLE);
						auditView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Text views toggle clickable and edit texts toggle focusableInTouchMode, so read-only edit
	 * texts cannot take the keyboard; imgYes and imgNo lose their clicks too.
	 */
	private void refreshInputState(boolean editable) {
		txtExpress.setFocusable(editable);
		txtExpress.setClickable(editable);
		etDate_add.setFocusable(editable);
		etDate_add.setClickable(editable);
		sp_dalei_add.setFocusable(editable);
		sp_dalei_add.setClickable(editable);
		sp_xiaolei_add.setFocusable(editable);
		sp_xiaolei_add.setClickable(editable);
		sp_pp_add.setFocusable(editable);
		sp_pp_add.setClickable(editable);
		sp_des_add.setFocusable(editable);
		sp_des_add.setClickable(editable);
		etAddr_add.setFocusable(editable);
		etAddr_add.setClickable(editable);
		txtKuaidi.setFocusable(editable);
		txtKuaidi.setClickable(editable);
		imgYes.setFocusable(editable);
		imgYes.setClickable(editable);
		imgNo.setFocusable(editable);
		imgNo.setClickable(editable);
		etExpressNum.setFocusable(editable);
		etExpressNum.setFocusableInTouchMode(editable);
		etNum_add.setFocusable(editable);
		etNum_add.setFocusableInTouchMode(editable);
		etRemark_add.setFocusable(editable);
		etRemark_add.setFocusableInTouchMode(editable);
	}	

	/**
	 * 功能：显示库存信息
	 * 方法名称：refreshKucunView
	 */
	public void refreshKucunView() {
		// The stock adapter keeps its list, so a notify is enough; the drop-down closes and the
		// scroll follows isChanged.
		kucunList.clear();
		kucunList.addAll(View3Logic.getIns().getKucunList());
		int index = kucun.getFirstVisiblePosition();
		kucunAdapter.notifyDataSetChanged();
		kucunPull.onRefreshComplete();
		checkView_kucun.setVisibility(View.GONE);
		title.setCompoundDrawables(null, null, down, null);
		checkView_kucun_bg.setVisibility(View.GONE);
		if (isChanged) {
			kucun.setSelection(0);
		}else {
			kucun.setSelection(index);
		}
	}
	
	/**
	 * 功能：显示统计结果
	 * 方法名称：refreshTongjiView
	 */
	public void refreshTongjiView() {
		// Refreshes the statistics rows and title; the panel, the hidden right button and the back
		// button are set up only the first time it opens. Totals come from row 0, or show 0 when
		// there are no rows.
		LogUtil.i("=level="+level_tongji);
		checkView_tongji.setVisibility(View.GONE);
		checkView_tongji_bg.setVisibility(View.GONE);
		title.setCompoundDrawables(null, null, down, null);
		if (isOrderStatistics) {
			title.setText(R.string.dingdantongji);
		} else {
			title.setText(R.string.wuliutongji);
		}
		tongjiList.clear();
		tongjiList.addAll(View3Logic.getIns().getTongjiList());
		tongjiAdapter.notifyDataSetChanged();
		LogUtil.i("=list="+tongjiList.size());
		if (tongjiView.getVisibility() == View.GONE) {
			tongjiView.setVisibility(View.VISIBLE);
			MyAnimationUtil.animationRightIn(tongjiView, 500);
			btnRight.setVisibility(View.GONE);
			btnLeft2.setVisibility(View.VISIBLE);
			btnLeft2.setText(R.string.back);
		}
		if (tongjiList != null && tongjiList.size()>0) {
			txtTotalNum.setText(tongjiList.get(0).getQuota());
			txtTotalPrice.setText(tongjiList.get(0).getTotalPrice() + " 元");
		} else {
			txtTotalNum.setText("0");
			txtTotalPrice.setText("0");
		}
	}

	/**
	 * 功能：显示收货记录
	 * 方法名称：refreshListLog
	 */
	public void refreshListLog() {
		// Refills the delivery log from View3Logic; paging and position are left to the pull
		// listeners.
		logList.clear();
		logList.addAll(View3Logic.getIns().getLogList());
		logAdapter.notifyDataSetChanged();
		logPull.onRefreshComplete();
	}

	/**
	 * 方法说明：添加拍照或选择的图片
	 * 
	 * @param bitmap
	 */
	public void refreshGridview(Bitmap bitmap) {
		// Appends a new bitmap photo to the grid only; the View3Logic photo list is not touched
		// here.
		PhotoInfo photoInfo = new PhotoInfo();
		photoInfo.setBitmap(bitmap);
		imgList.add(photoInfo);
		imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail,2);
		gridView.setAdapter(imgAdapter);
	}

	/** 方法说明：刷新图片列表 */
	public void refreshGridview_detail() {
		// The photo section shows when the order has photos, or when the director has not dealt,
		// agentAdminDeal is neither "1" nor "0", and the viewer is not reviewing or is a
		// "2"-platform user without the preference. The caption is the view-only text for a
		// reviewer or once the director and agent admin dealt, otherwise the upload quota.
		if (View3Logic.getIns().getPhotoList() != null && View3Logic.getIns().getPhotoList().size() != 0
				|| StringUtil.isStringEmpty(order.getAgentDirectorDealTime())&&!order.getAgentAdminDeal().equals("1")
				&& !order.getAgentAdminDeal().equals("0")&&(!isShenhe
				||!StringUtil.isStringEmpty(order.getAgentDirectorDealTime())
				||userInfo.getPlatform().equals("2")&&!MySharedPreferences.getRelationOrder())) {
			photoView.setVisibility(View.VISIBLE);
			if (!StringUtil.isStringEmpty(order.getAgentDirectorDealTime())&&!order.getAgentAdminDeal().equals("-1")
					&&!StringUtil.isStringEmpty(order.getAgentAdminDeal())
					||(!userInfo.getPlatform().equals("2")||MySharedPreferences.getRelationOrder())&&isShenhe) {
				if (isOrder==1) {
					txtImg.setText(R.string.img_order);
				}else {
					txtImg.setText(R.string.img_tui);
				}
			}else {
				txtImg.setText("上传图片（最多"+userInfo.getOrderPhotoQuota()+"张，建议在wifi、4G、3G下使用）");
			}
		} else {
			photoView.setVisibility(View.GONE);
		}
		imgList.clear();
		imgList.addAll(View3Logic.getIns().getPhotoList());
		// Photos stay deletable only while no director is assigned and the viewer is in own-list
		// mode; otherwise a tap opens them zoomed.
		if (StringUtil.isStringEmpty(order.getAgentDirectorId())&&(userInfo.getPlatform().equals("2")&&!MySharedPreferences.getRelationOrder()||!isShenhe)) {
			isShowDetail = false;
		}else {
			isShowDetail = true;
		}
		imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail,2);
		gridView.setAdapter(imgAdapter);
		// Reviewer names come from View3Logic and show blank when missing.
		if (!StringUtil.isStringEmpty(View3Logic.getIns().getFactoryAdminName())) {
			txtShenheMan_sdy.setText(View3Logic.getIns().getFactoryAdminName());
		}else {
			txtShenheMan_sdy.setText("");
		}
		if (!StringUtil.isStringEmpty(View3Logic.getIns().getFactoryFirstName())) {
			txtShenheMan_zdy.setText(View3Logic.getIns().getFactoryFirstName());
		}else {
			txtShenheMan_zdy.setText("");
		}
		if (!StringUtil.isStringEmpty(View3Logic.getIns().getAgentAdminName())) {
			txtShenheMan_gly.setText(View3Logic.getIns().getAgentAdminName());
		}else {
			txtShenheMan_gly.setText("");
		}
		if (!StringUtil.isStringEmpty(View3Logic.getIns().getAgentDirectorName())) {
			txtShenheMan_zg.setText(View3Logic.getIns().getAgentDirectorName());
		}else {
			txtShenheMan_zg.setText("");
		}
		if (isOrder==1) {
			txtKuaidi.setText(View3Logic.getIns().getExpressName());
			// For orders the courier name and payment choice are restored; payType "1" selects yes
			// and sets isDaofu.
			if (order.getPayType().equals("1")) {
				imgYes.setBackgroundResource(R.drawable.fxz);
				imgNo.setBackgroundResource(R.drawable.fya);
				isDaofu = true;
			}else {
				imgNo.setBackgroundResource(R.drawable.fxz);
				imgYes.setBackgroundResource(R.drawable.fya);
				isDaofu = false;
			}
		}
	}

	/**
	 * Removes the same index from the grid list and View3Logic's photo list, so both must hold the
	 * same photos in the same order.
	 */
	private void toDelete(int pos) {
		imgList.remove(imgList.get(pos));
		imgAdapter = new ImgAdapter(getContext(), imgList, isShowDetail,2);
		gridView.setAdapter(imgAdapter);
		LogUtil.i("==size=="+View3Logic.getIns().getPhotoList().size());
		View3Logic.getIns().getPhotoList().remove(pos);
		LogUtil.i("==size=="+View3Logic.getIns().getPhotoList().size());
		LogUtil.i("=index=" + pos);
		for (PhotoInfo img : View3Logic.getIns().getPhotoList()) {
			LogUtil.i("==imgs==" + img.getUrl());
		}
	}
	
	/**
	 * The full URL is Constant.HTTP_URL.IMG followed by the photo's stored url, opened in
	 * ZoomImageActivity.
	 */
	private void toShow(int pos) {
		Intent intent=new Intent(getContext(),ZoomImageActivity.class);
		intent.putExtra("imgurl", Constant.HTTP_URL.IMG+View3Logic.getIns().getPhotoList().get(pos).getUrl());
		getContext().startActivity(intent);
	}
}
