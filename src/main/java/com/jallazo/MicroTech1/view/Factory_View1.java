/*
 * A custom screen that shows a paged order list with three filter tabs, a slide-in search panel
 * and a slide-in detail panel for one order. Each action only sends a request through
 * MTRequestUtil; nothing here calls the public methods refresh, showAgentList and
 * refreshGridview_detail, which read the shared Factory_View1Logic lists and redraw. Lock and
 * processing taps from list rows arrive through the adapter callback. They leave pending markers
 * (pos, lockState, isChuli) that refresh later applies to the shared list before copying it.
 * doBack closes the search panel first, then the detail panel, and reports true only when neither
 * was open.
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
import com.jallazo.MicroTech1.adapter.Factory_View1Adapter;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.BrandNormsEntity;
import com.jallazo.MicroTech1.entity.OrderEntity;
import com.jallazo.MicroTech1.entity.PhotoInfo;
import com.jallazo.MicroTech1.entity.ProvinceEntity;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.httputil.MTRequestUtil;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.Factory_View1Logic;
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
 * Handles every click in one switch, and receives row lock and processing taps as the adapter's
 * MyLockCallback.
 */
public class Factory_View1 extends LinearLayout implements View.OnClickListener,Factory_View1Adapter.MyLockCallback{

	private LinearLayout checkView;
	public TextView txtKuaidi;
	private TextView check1,check2,check3;
	private Button btnLeft,btnRight;
	private Button btnN,btnY;
	private ListView listview;
	private ScrollForeverTextView title;
	private Factory_View1Adapter adapter;
	private Factory_ImgAdapter imgAdapter;
	private DateTimePickerDialog dateTimePicKDialog;
	private LinearLayout backView;
	private LinearLayout platformView,ideaView,photoView,auditView;
	private TextView etAddr_add,etRemark_add,etNum_add,etDate_add,sp_dalei_add,sp_xiaolei_add,sp_pp_add,sp_des_add;
	private RelativeLayout ideaManView;
	private EditText etPlatformId,etIdea;
	private TextView txtCompany,txtReason,txtIdeaMan;
	private SQLiteDataBaseManager manager ;
	private UserInfo userInfo ;
	/**
	 * Names shown by whichever pick dialog was opened last; that dialog's item listener reads this
	 * same array, so it is rebuilt on every open.
	 */
	private String[] arr;
	/**
	 * Index of the selected tab, 0, 1 or 2, passed as the first argument of the list request.
	 */
	private int level = 0;
	private TextView txtProvince,txtAgent,txtShendan,txtZhidan,txtJingli;
	private TextView txtCaigou_start,txtCaigou_end,txtZhidan_start,txtZhidan_end;
	private TextView txtShendan_start,txtShendan_end;
	private TextView txtImg;
	/**
	 * The same list object is handed to the adapter, so rows change by clearing or refilling this
	 * list and calling notifyDataSetChanged, never by replacing it.
	 */
	private List<OrderEntity> list = new ArrayList<OrderEntity>();
	private ScrollView searchView,detailView;
	private NoScrollGridView gridView;
	/**
	 * Filter ids from the pick dialogs. They stay null until a pick or initSearchView sets them,
	 * and are sent as they are in every list request.
	 */
	private String provinceId,agentId,jingliId,zhidanId,shendanId;
	/**
	 * "0" or "1" from the two audit buttons; refresh also writes it into the processed order.
	 */
	private String isPass;
	/**
	 * One-based page to request. A tab or search sets it back to 1, and the footer pull adds 1.
	 */
	public int pageNum = 1;
	private int size;
	private OrderEntity order;
	private List<PhotoInfo> imgList = new ArrayList<PhotoInfo>();
	/**
	 * One of the View3Logic order states picked when the detail opens; refreshOrderDetail checks
	 * only whether it is FACTORY_FIRST_ADMIN_DEAL_UNDO.
	 */
	private int state;
	private PullToRefreshListView pull;
	private ImageView imgYes,imgNo; 
	/**
	 * "-1" means no lock change is pending. Otherwise it holds the "0" or "1" already sent, which
	 * refresh writes into the row at pos.
	 */
	private String lockState = "-1";
	/**
	 * True from toChuli until a tab click or closing the detail panel. While true, the detail
	 * shows editable audit inputs and refresh stores the audit result.
	 */
	private boolean isChuli = false ;
	/**
	 * Row index of the last lock or processing tap. refresh uses it to index Factory_View1Logic's
	 * list, so the rows are assumed to be in the same order as that list.
	 */
	private int pos ;

	/**
	 * Inflates the layout into this view and binds widgets. Data loading is left to initData,
	 * which needs the database and the logged-in user.
	 */
	public Factory_View1(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.factory_zhidan, this);
		initView();
	}
	
	private void initView(){
		
		btnLeft = (Button)findViewById(R.id.btnLeft2);
		btnRight = (Button)findViewById(R.id.btnRight);
		title = (ScrollForeverTextView)findViewById(R.id.txtTitle);
		
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		
		title.setText(R.string.zhidan);
		btnRight.setVisibility(View.VISIBLE);
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setText("搜索");
		btnLeft.setText(R.string.more);

		checkView = (LinearLayout)findViewById(R.id.check_layout);
		checkView.setOnClickListener(this);
		check1 = (TextView)findViewById(R.id.top_text_bar1);
		check2 = (TextView)findViewById(R.id.top_text_bar2);
		check3 = (TextView)findViewById(R.id.top_text_bar3);
		
		check1.setText(R.string.quanbu);
		check2.setText(R.string.weichuli);
		check3.setText(R.string.yichuli);
		
		check1.setOnClickListener(this);
		check2.setOnClickListener(this);
		check3.setOnClickListener(this);
		pull = (PullToRefreshListView)findViewById(R.id.list);
		listview = pull.getRefreshableView();
		// The adapter gets this view as its callback so toLockOrUnlock and toChuli below receive
		// the row taps.
		adapter = new Factory_View1Adapter(getContext(),list);
		adapter.setMylockCallback(this);
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
					// Opening a row in read mode keeps isChuli unchanged, so refreshOrderDetail
					// chooses between the editable and read-only layouts from state and isChuli.
					order = list.get(pos);

				btnLeft.setVisibility(View.VISIBLE);
				btnLeft.setText(R.string.back);
				btnRight.setVisibility(View.GONE);
				
				// factoryAdminDeal is checked first, and ogs_first_admin_deal only when it is none
				// of "0" to "3". Example: "5" and "1" give FACTORY_FIRST_ADMIN_DEAL_SURE. If
				// neither field matches, state keeps the value from the previous order.
				if(order.getFactoryAdminDeal().equals("0")){
					state = View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_UNSURE;
				}else if(order.getFactoryAdminDeal().equals("1")){
					state = View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_SURE;
				}else if(order.getFactoryAdminDeal().equals("2")){
					state = View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_BACK_FIRST;
				}else if(order.getFactoryAdminDeal().equals("3")){
					state = View3Logic.ORDER_STATE_FACTORY_ADMIN_DEAL_BACK_AGENT;
				}else if(order.getOgs_first_admin_deal().equals("0")){
					state = View3Logic.ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_UNSURE;
				}else if(order.getOgs_first_admin_deal().equals("1")){
					state = View3Logic.ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_SURE;
				}else if(order.getOgs_first_admin_deal().equals("-1")){
					state = View3Logic.ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_UNDO;
				}
				
				// Scrolls to the top first, so a new order never opens at the scroll position of
				// the last one.
				detailView.smoothScrollTo(0, 0);
				
				detailView.setVisibility(View.VISIBLE);
				MyAnimationUtil.animationRightIn(detailView, 500);
				refreshOrderDetail();
				
				// Tells the activity an overlay is open with PAGE_CHANGED.HINT; closing it sends
				// PAGE_CHANGED.SHOW.
				SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
			}
			
		});
		pull.setOnHeaderRefreshListener(new PullToRefreshBase.OnHeaderRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull from the top clears every search filter and reloads page 1. The spinner
				// stops at once, without waiting for the response.
				pageNum = 1;
				initSearchView();
				reqList();
				pull.onRefreshComplete();
			}
		});
		pull.setOnFooterRefreshListener(new PullToRefreshBase.OnFooterRefreshListener() {

			@Override
			public void onRefresh() {
				
				// With no rows there is no totalPage to read, so the pull just reports that there
				// is no more.
				if(list==null||list.size()==0){
					LayoutUtil.toast(R.string.nomore);
					pull.onRefreshComplete();
					return;
				}
				// The page count comes from the first row. Example: totalPage 3 and pageNum 2
				// requests page 3; when pageNum is already 3 it shows the no-more toast.
				if(list.get(0).getTotalPage() != pageNum){
					pageNum += 1;
					reqList();
				}else{
					LayoutUtil.toast(R.string.nomore);
				}
				pull.onRefreshComplete();
			}
		});
		
		searchView= (ScrollView)findViewById(R.id.searchView_z);
		searchView.setOnClickListener(this);
		txtProvince = (TextView)findViewById(R.id.txtProvince_z);
		txtAgent = (TextView)findViewById(R.id.txtAgent_z);
		txtZhidan = (TextView)findViewById(R.id.txtZhidan_z);
		txtShendan = (TextView)findViewById(R.id.txtShendan_z);
		txtJingli = (TextView)findViewById(R.id.txtjingli_z);
		txtCaigou_start = (TextView)findViewById(R.id.txtStart_caigou_z);
		txtCaigou_end = (TextView)findViewById(R.id.txtEnd_caigou_z);
		txtZhidan_start = (TextView)findViewById(R.id.txtStart_zhidan_z);
		txtZhidan_end = (TextView)findViewById(R.id.txtEnd_zhidan_z);
		txtShendan_start = (TextView)findViewById(R.id.txtStart_shendan_z);
		txtShendan_end = (TextView)findViewById(R.id.txtEnd_shendan_z);
		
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
		
		detailView = (ScrollView)findViewById(R.id.order_add);
		detailView.setOnClickListener(this);
		backView = (LinearLayout)findViewById(R.id.backView);
		txtReason = (TextView)findViewById(R.id.txtReason);
		txtCompany = (TextView)findViewById(R.id.txtCompany);
		etDate_add = (TextView)findViewById(R.id.et_date_order);
		sp_dalei_add = (TextView)findViewById(R.id.sp_dalei_order);
		sp_xiaolei_add = (TextView)findViewById(R.id.sp_xiaolei_order);
		sp_pp_add = (TextView)findViewById(R.id.sp_pp_order);
		sp_des_add = (TextView)findViewById(R.id.sp_des_order);
		etAddr_add = (TextView)findViewById(R.id.et_addr_order);
		etNum_add = (TextView)findViewById(R.id.et_num_order);
		txtKuaidi = (TextView)findViewById(R.id.txtKuaidi);
		imgYes = (ImageView)findViewById(R.id.imgYes);
		imgNo = (ImageView)findViewById(R.id.imgNo);
		etRemark_add = (TextView)findViewById(R.id.et_remark_order);
		platformView = (LinearLayout)findViewById(R.id.platformView);
		etPlatformId = (EditText)findViewById(R.id.platformId);
		ideaView = (LinearLayout)findViewById(R.id.idea_view);
		etIdea = (EditText)findViewById(R.id.et_idea_feedback);
		ideaManView = (RelativeLayout)findViewById(R.id.idea_man_view);
		txtIdeaMan = (TextView)findViewById(R.id.txtIdeaMan);
		auditView = (LinearLayout)findViewById(R.id.auditView);
		btnN = (Button)findViewById(R.id.btnN);
		btnY = (Button)findViewById(R.id.btnY);
		btnN.setOnClickListener(this);
		btnY.setOnClickListener(this);
		
		photoView = (LinearLayout)findViewById(R.id.photoView);
		txtImg = (TextView)findViewById(R.id.txtImg);
		gridView = (NoScrollGridView)findViewById(R.id.order_add_grid);
		// The grid starts with an empty imgList; refreshGridview_detail fills it when the order's
		// photos arrive.
		imgAdapter = new Factory_ImgAdapter(getContext(),imgList);
		gridView.setAdapter(imgAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				// The index goes to toShow, which reads it from Factory_View1Logic's photo list
				// rather than from imgList.
				toShow(pos);
			}
		});
	}

	/**
	 * Must be called before any list work: it sets userInfo, which refresh reads when storing an
	 * audit. It asks the database manager for province and brand data keyed by the user's factory
	 * or agent id, then requests the first page.
	 */
	public void initData(){
		manager = new SQLiteDataBaseManager(getContext());
		userInfo = DataHandle.getIns().getUserInfo();
		manager.getProvinceList();
		manager.getBrandBigList(userInfo.getFactoryId());
		manager.getBrandSmallList(userInfo.getFactoryId());
		manager.getBrandList(userInfo.getFactoryId());
		manager.getBrandNormsList(userInfo.getAgentId());
		reqList();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_text_bar1:
			
			// Any tab click drops a pending lock or audit marker, so a later refresh won't write
			// it into a row.
			isChuli = false;
			lockState = "-1";
			// Tapping the current tab only reloads page 1. Switching tabs also enlarges the chosen
			// label and empties the list first, so rows of the old tab don't show under the new
			// one.
			if(level==0){
				pageNum = 1;
				reqList();
			}else{
				level = 0;
				check1.setTextSize(getResources().getDimension(R.dimen.text_size_10));
				check2.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				check3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				pageNum = 1;
				clearListData();
				reqList();
			}
			break;
		case R.id.top_text_bar2:
			
			isChuli = false;
			lockState = "-1";
			if(level==1){
				pageNum = 1;
				reqList();
			}else{
				level = 1;
				check1.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				check2.setTextSize(getResources().getDimension(R.dimen.text_size_10));
				check3.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				pageNum = 1;
				clearListData();
				reqList();
			}
			break;
			
		case R.id.top_text_bar3:
			
			isChuli = false;
			lockState = "-1";
			if(level==2){
				pageNum = 1;
				reqList();
			}else{
				level = 2;
				check1.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				check2.setTextSize(getResources().getDimension(R.dimen.text_size_8));
				check3.setTextSize(getResources().getDimension(R.dimen.text_size_10));
				pageNum = 1;
				clearListData();
				reqList();
			}
			break;
		case R.id.btnN:
			// The choice is kept in isPass because refresh writes it into the order after the
			// server answers.
			isPass = "0";
			reqModity(isPass);
			break;
		case R.id.btnY:
			isPass = "1";
			reqModity(isPass);
			break;
		case R.id.btnLeft2:
			// doBack is false when it only closed an overlay; message 109 goes to the activity
			// only when nothing was open.
			if(doBack()){
				SlidingActivity.sendHandlerMessage(109, null);
			}
			break;
		case R.id.btnRight:
			// The first tap only slides the search panel in. A tap while it is open runs the
			// search from page 1 and leaves the panel open until refresh closes it.
			if(searchView.getVisibility()==View.GONE){
				SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
				MyAnimationUtil.animationRightIn(searchView, 500);
				btnLeft.setText(R.string.back);
				break;
			}
			pageNum = 1;
			reqList();
			break;
		case R.id.txtProvince_z:
			getProvinceList();
			break;
		case R.id.txtAgent_z:
			// Agents are requested by province id, so a province has to be picked first.
			if(StringUtil.isStringEmpty(txtProvince.getText().toString())){
				LayoutUtil.toast("请先选择省份");
				break;
			}
			getAgentList();
			break;
		case R.id.txtZhidan_z:
			getZhidanList();
			break;
		case R.id.txtShendan_z:
			getShendanList();
			break;
		case R.id.txtjingli_z:
			getJingliList();
			break;
		case R.id.txtStart_caigou_z:
			// Each date field gets a new picker writing into that TextView. reqList strips the "-"
			// from whatever text the picker sets.
			dateTimePicKDialog=new DateTimePickerDialog((SlidingActivity)getContext());
			dateTimePicKDialog.dateTimePicKDialog(txtCaigou_start,1);
			break;
		case R.id.txtEnd_caigou_z:
			dateTimePicKDialog=new DateTimePickerDialog((SlidingActivity)getContext());
			dateTimePicKDialog.dateTimePicKDialog(txtCaigou_end,1);
			break;
		case R.id.txtStart_zhidan_z:
			dateTimePicKDialog=new DateTimePickerDialog((SlidingActivity)getContext());
			dateTimePicKDialog.dateTimePicKDialog(txtZhidan_start,1);
			break;
		case R.id.txtEnd_zhidan_z:
			dateTimePicKDialog=new DateTimePickerDialog((SlidingActivity)getContext());
			dateTimePicKDialog.dateTimePicKDialog(txtZhidan_end,1);
			break;
		case R.id.txtStart_shendan_z:
			dateTimePicKDialog=new DateTimePickerDialog((SlidingActivity)getContext());
			dateTimePicKDialog.dateTimePicKDialog(txtShendan_start,1);
			break;
		case R.id.txtEnd_shendan_z:
			dateTimePicKDialog=new DateTimePickerDialog((SlidingActivity)getContext());
			dateTimePicKDialog.dateTimePicKDialog(txtShendan_end,1);
			break;
		default:break;
		}
	}
	
	/**
	 * Sends the open order's id, the pass flag and the current platform id and remark text.
	 */
	private void reqModity(String isPass) {
		
		MTRequestUtil.getIns().reqZhidanModify(order.getId(),isPass,etPlatformId.getText().toString(),etIdea.getText().toString(),(SlidingActivity)getContext());
	}

	private void reqList(){
		// Each date filter is sent as "" when empty, otherwise with every "-" removed, so text of
		// the form yyyy-MM-dd goes out as yyyyMMdd.
		MTRequestUtil.getIns().reqCaigouList(level, provinceId, agentId, jingliId, zhidanId,shendanId,StringUtil.isStringEmpty(txtCaigou_start.getText().toString()) ? "" : txtCaigou_start.getText().toString().replace("-", ""),StringUtil.isStringEmpty(txtCaigou_end.getText().toString()) ? "" : txtCaigou_end.getText().toString().replace("-", ""),StringUtil.isStringEmpty(txtZhidan_start.getText().toString()) ? "" : txtZhidan_start.getText().toString().replace("-", ""),StringUtil.isStringEmpty(txtZhidan_end.getText().toString()) ? "" : txtZhidan_end.getText().toString().replace("-", ""),StringUtil.isStringEmpty(txtShendan_start.getText().toString()) ? "" : txtShendan_start.getText().toString().replace("-", ""),StringUtil.isStringEmpty(txtShendan_end.getText().toString()) ? "" : txtShendan_end.getText().toString().replace("-", ""),pageNum,(SlidingActivity)getContext());
	}
	
	private void reqRead(OrderEntity info){
		// Runs each time an order detail opens; the second argument is always empty here.
		MTRequestUtil.getIns().reqRead(info.getId(), "", (SlidingActivity)getContext());
	}
	public boolean doBack(){
		LogUtil.i("==doBack==");
		// The search panel is handled before the detail panel, so with both open one back press
		// closes only the search.
		if(searchView.getVisibility()==View.VISIBLE){
			
			// With filters filled, a dialog asks whether to clear them. One listener only closes
			// the panel; the other also clears every filter first.
			if(checkSearchView()){
				DialogUtil.showMsg(getContext(), "提示", "是否要清空搜索条件？", new DialogBulder.OnDialogButtonClickListener() {
					
					@Override
					public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int id, int which, EditText arg5) {
						MyAnimationUtil.animationRightOut(searchView, 350);
						btnLeft.setText(R.string.more);
						SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
					}
				}, new DialogBulder.OnDialogButtonClickListener() {
					
					@Override
					public void onDialogButtonClick(Context context, DialogBulder builder, Dialog dialog, int id, int which,
							EditText editText) {
						initSearchView();
						MyAnimationUtil.animationRightOut(searchView, 350);
						btnLeft.setText(R.string.more);
						SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
					}
				}, true);
			}else{
				MyAnimationUtil.animationRightOut(searchView, 350);
				btnLeft.setText(R.string.more);
				SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
			}
			return false;
		}
		
		// Closing the detail restores the list title and the search button, and ends processing
		// mode.
		if(detailView.getVisibility()==View.VISIBLE){
			MyAnimationUtil.animationRightOut(detailView, 350);
			btnLeft.setText(R.string.more);
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setText("搜索");
			title.setText(R.string.zhidan);
			isChuli = false;
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
			return false;
		}
		return true;
	}
	
	/**
	 * Blanks every filter field and id. The ids become "" instead of null from here on.
	 */
	private void initSearchView(){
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
		provinceId = "";
		agentId = "";
		zhidanId = "";
		shendanId = "";
		jingliId = "";
	}
	
	/**
	 * True when at least one filter field has text.
	 */
	private boolean checkSearchView(){
		return !(StringUtil.isStringEmpty(txtProvince.getText().toString())
				&&StringUtil.isStringEmpty(txtAgent.getText().toString())
				&&StringUtil.isStringEmpty(txtZhidan.getText().toString())
				&&StringUtil.isStringEmpty(txtShendan.getText().toString())
				&&StringUtil.isStringEmpty(txtJingli.getText().toString())
				&&StringUtil.isStringEmpty(txtCaigou_start.getText().toString())
				&&StringUtil.isStringEmpty(txtCaigou_end.getText().toString())
				&&StringUtil.isStringEmpty(txtZhidan_start.getText().toString())
				&&StringUtil.isStringEmpty(txtZhidan_end.getText().toString())
				&&StringUtil.isStringEmpty(txtShendan_start.getText().toString())
				&&StringUtil.isStringEmpty(txtShendan_end.getText().toString()));
	}

	/**
	 * Empties the shared list and redraws at once, before the new page arrives.
	 */
	private void clearListData(){
		list.clear();
		adapter.notifyDataSetChanged();
		pull.onRefreshComplete();
	}
	public void refresh(){
		LogUtil.i("lockState="+lockState+"/nisChuli="+isChuli+"/npos="+pos);
		// Applies the lock state sent by toLockOrUnlock. Example: a row locked as "1" was sent
		// "0", so "0" is stored and the marker goes back to "-1".
		if(!lockState.equals("-1")){
			Factory_View1Logic.getIns().getList().get(pos).setIsLock_first(lockState);
			lockState = "-1";
		}
		// After an audit the row is marked unlocked, with the chosen result, the entered platform
		// id and remark, the user's id and the current time. userInfo has to be set by initData
		// first.
		if(isChuli){
			Factory_View1Logic.getIns().getList().get(pos).setIsLock_first("");
			Factory_View1Logic.getIns().getList().get(pos).setOgs_first_admin_deal(isPass);
			Factory_View1Logic.getIns().getList().get(pos).setPlatformId(etPlatformId.getText().toString());
			Factory_View1Logic.getIns().getList().get(pos).setOgs_first_admin_advice(etIdea.getText().toString());
			Factory_View1Logic.getIns().getList().get(pos).setOgs_first_admin_id(userInfo.getId());
			Factory_View1Logic.getIns().getList().get(pos).setOgs_first_admin_deal_time(StringUtil.getNowTime().toString());
		}
		if(searchView.getVisibility()==View.VISIBLE){
			MyAnimationUtil.animationRightOut(searchView, 350);
			btnLeft.setText(R.string.more);
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.SHOW, null);
		}
		
		// doBack also sets isChuli back to false, so the audit is stored only once.
		if(detailView.getVisibility()==View.VISIBLE){
			doBack();
		}
		// Rows are copied from the shared logic list into this view's own list, leaving the
		// adapter's reference unchanged.
		list.clear();
		list.addAll(Factory_View1Logic.getIns().getList());
		adapter.notifyDataSetChanged();
		pull.onRefreshComplete();
	}
	private void getProvinceList() {
		
		// Reads the cached province list from DataHandle; with no cached provinces only a toast is
		// shown.
		if(DataHandle.getIns().getProvinceList() != null && DataHandle.getIns().getProvinceList().size()>0){
			size = DataHandle.getIns().getProvinceList().size();
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = ((ProvinceEntity) DataHandle.getIns().getProvinceList().get(i)).getName();
			}
			// 获得缓存省份成功 下拉列表显示省份
			DialogBulder builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.province_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

				@Override
				public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int which) {
					txtProvince.setText(arr[which]);
					// Picking a province also clears the agent choice, because agents belong to
					// one province.
					provinceId = ((ProvinceEntity) DataHandle.getIns().getProvinceList().get(which)).getId();
					txtAgent.setText("");
					agentId = "";
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
			return;
		}
		LayoutUtil.toast("无省份数据");
	}
	
	private void getAgentList() {
		
		// Empties the agent list before requesting, so showAgentList can't show agents of the
		// previous province if it runs before the new list arrives.
		Factory_View1Logic.getIns().getAgentList().clear();
		MTRequestUtil.getIns().reqGetAgentInfoByProvinceId(provinceId,(SlidingActivity)getContext());

	}
	/**
	 * Shows the agent list filled by getAgentList's request. Each entry is a map read by its
	 * "name" and "id" keys.
	 */
	public void showAgentList(){
		if(Factory_View1Logic.getIns().getAgentList() != null && Factory_View1Logic.getIns().getAgentList().size()>0){
			size = Factory_View1Logic.getIns().getAgentList().size();
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = Factory_View1Logic.getIns().getAgentList().get(i).get("name");
			}
			// 获得代理商列表成功 下拉列表显示
			DialogBulder builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.agent_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

				@Override
				public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int which) {
					txtAgent.setText(arr[which]);
					agentId = Factory_View1Logic.getIns().getAgentList().get(which).get("id");
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
			return;
		}
		LayoutUtil.toast("该省份无合作伙伴数据");
	}
	
	/**
	 * Uses whatever list Factory_View1Logic already holds; no request is made here, so an empty
	 * list only gives a toast.
	 */
	private void getZhidanList() {
		
		if(Factory_View1Logic.getIns().getZhidanList().size()>0){
			size = Factory_View1Logic.getIns().getZhidanList().size();
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = Factory_View1Logic.getIns().getZhidanList().get(i).get("name");
			}
			// 下拉列表显示制单员
			DialogBulder builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.zhidan_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

				@Override
				public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int which) {
					txtZhidan.setText(arr[which]);
					zhidanId = Factory_View1Logic.getIns().getZhidanList().get(which).get("id");
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
			return;
		}
		LayoutUtil.toast("无制单员数据");
	}
	
	/**
	 * Works like getZhidanList, on the Shendan list and its filter id.
	 */
	private void getShendanList() {
		
		if(Factory_View1Logic.getIns().getShendanList().size()>0){
			size = Factory_View1Logic.getIns().getShendanList().size();
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = Factory_View1Logic.getIns().getShendanList().get(i).get("name");
			}
			// 下拉列表显示审单员
			DialogBulder builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.shendan_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

				@Override
				public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int which) {
					txtShendan.setText(arr[which]);
					shendanId = Factory_View1Logic.getIns().getShendanList().get(which).get("id");
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
			return;
		}
		LayoutUtil.toast("无审单员数据");
	}
	
	/**
	 * Works like getZhidanList, on the Jingli list and its filter id.
	 */
	private void getJingliList() {
		
		if(Factory_View1Logic.getIns().getJingliList().size()>0){
			size = Factory_View1Logic.getIns().getJingliList().size();
			arr = new String[size];
			for (int i = 0; i < size; i++) {
				arr[i] = Factory_View1Logic.getIns().getJingliList().get(i).get("name");
			}
			// 下拉列表显示区域经理
			DialogBulder builder = new DialogBulder(getContext(), true);
			builder.setTitle(getResources().getString(R.string.jingli_));
			builder.setItems(arr, new DialogBulder.OnDialogItemClickListener() {

				@Override
				public void onDialogItemClick(Context context, DialogBulder builder, Dialog dialog, int which) {
					txtJingli.setText(arr[which]);
					jingliId = Factory_View1Logic.getIns().getJingliList().get(which).get("id");
				}
			});
			builder.setButtons("取  消", "", null);
			builder.create();
			builder.show();
			return;
		}
		LayoutUtil.toast("无区域经理数据");
	}

	private void toShow(int pos) {
		Intent intent = new Intent(getContext(),ZoomImageActivity.class);
		// The stored photo url is relative; Constant.HTTP_URL.IMG is put in front before it goes
		// to the zoom screen.
		intent.putExtra("imgurl", Constant.HTTP_URL.IMG+Factory_View1Logic.getIns().getPhotoList().get(pos).getUrl());
		getContext().startActivity(intent);
	}
	
	/**
	 * Fills every detail field from order and picks the read-only or editable layout. It assumes
	 * order and state are already set by the row click or by toChuli.
	 */
	private void refreshOrderDetail() {
		
		title.setText(R.string.dingdanxiangqing);
		btnRight.setVisibility(View.GONE);
		
		txtCompany.setText(order.getAgentName());
		etDate_add.setText(order.getAddTime());
		
		sp_dalei_add.setText(DataUtil.getBrandLargeName(order.getBrandBig()));
		sp_xiaolei_add.setText(DataUtil.getBrandSmallName(order.getBrandSmall()));
		sp_pp_add.setText(DataUtil.getBrandName(order.getBrand()));
		etNum_add.setText(order.getNum());
		
		// Shown as name(unit—desc) from the matching norms entry.
		BrandNormsEntity brandNormsEntity = DataUtil.getBrandNormsEntity(order.getBrandNorms());
		sp_des_add.setText(brandNormsEntity.getName()+"("+brandNormsEntity.getUnit()+"—"+brandNormsEntity.getDesc()+")");
		etAddr_add.setText(order.getConsignee()+"，"+order.getPhone()+"\n"+order.getAddr());
		etRemark_add.setText(order.getRemark());
		
		// The express name is found by matching ids; with no match the text from the previous
		// order stays.
		if(Factory_View1Logic.getIns().getExpressList()!=null&&Factory_View1Logic.getIns().getExpressList().size()>0){
			for(Map<String, String> map : Factory_View1Logic.getIns().getExpressList()){
				if(map.get("id").equals(order.getExpressId())){
					txtKuaidi.setText(map.get("name"));
				}
			}
		}
		// payType "1" gives the selected drawable to imgYes; any other value gives it to imgNo.
		if(order.getPayType().equals("1")){
			imgYes.setBackgroundResource(R.drawable.fxz);
			imgNo.setBackgroundResource(R.drawable.fya);
		}else{
			imgNo.setBackgroundResource(R.drawable.fxz);
			imgYes.setBackgroundResource(R.drawable.fya);
		}
		
		reqRead(order);
		LogUtil.i("==state=="+state+"\nexpress="+order.getExpressId());
		
		// An unprocessed order shows the audit inputs only in processing mode; opened from a plain
		// row tap they are all hidden.
		if(state==View3Logic.ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_UNDO){
			if(isChuli){
				platformView.setVisibility(View.VISIBLE);
				ideaView.setVisibility(View.VISIBLE);
				auditView.setVisibility(View.VISIBLE);
			}else{
				platformView.setVisibility(View.GONE);
				ideaView.setVisibility(View.GONE);
				ideaManView.setVisibility(View.GONE);
				auditView.setVisibility(View.GONE);
			}
		}else{
			// A processed order shows its stored platform id and remark read-only, with the
			// reviewer's name found by matching ogs_first_admin_id in the Zhidan list.
			etIdea.setText(order.getOgs_first_admin_advice());
			if(StringUtil.isStringEmpty(order.getPlatformId())){
				platformView.setVisibility(View.GONE);
			}else{
				platformView.setVisibility(View.VISIBLE);
				etPlatformId.setText(order.getPlatformId());
			}
			if(StringUtil.isStringEmpty(order.getOgs_first_admin_advice()))etIdea.setHint(R.string.yijian_);
			if(Factory_View1Logic.getIns().getZhidanList().size()>0){
				for(Map<String, String> map : Factory_View1Logic.getIns().getZhidanList()){
					if(map.get("id").equals(order.getOgs_first_admin_id())){
						txtIdeaMan.setText(map.get("name"));
					}
				}
			}
			refreshInputState(false);
			ideaView.setVisibility(View.VISIBLE);
			ideaManView.setVisibility(View.VISIBLE);
			auditView.setVisibility(View.GONE);
		}
		// returnNum "1", "2" or "3" shows the return reason block; any other value hides it.
		if(order.getReturnNum().equals("1")||order.getReturnNum().equals("2")||order.getReturnNum().equals("3")){
			backView.setVisibility(View.VISIBLE);
			txtReason.setText(order.getReturn_advice());
		}else{
			backView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Turns focus on or off so the text stays visible while editing is blocked.
	 */
	private void refreshInputState(boolean editable) {
		
		etIdea.setFocusable(editable);
		etIdea.setFocusableInTouchMode(editable);
		
		etPlatformId.setFocusable(editable);
		etPlatformId.setFocusableInTouchMode(editable);
	}

	/**
	 * Hides the photo block when there are no photos, copies the shared photo list into imgList
	 * and sets a new adapter on the grid.
	 */
	public void refreshGridview_detail(){
		
		if(Factory_View1Logic.getIns().getPhotoList() == null ||Factory_View1Logic.getIns().getPhotoList().size() ==0){
			photoView.setVisibility(View.GONE);
		}else{
			photoView.setVisibility(View.VISIBLE);
			txtImg.setText(R.string.img_order);
		}
		imgList.clear();
		imgList.addAll(Factory_View1Logic.getIns().getPhotoList());
		imgAdapter = new Factory_ImgAdapter(getContext(), imgList);
		gridView.setAdapter(imgAdapter);
	}
	@Override
	public void toLockOrUnlock(int pos) {
		
		if(pos<list.size()){
			
			lockState = list.get(pos).getIsLock_first().equals("1") ? "0": "1";
			this.pos = pos;
			MTRequestUtil.getIns().reqLockByFirst(list.get(pos).getId(),lockState,(SlidingActivity)getContext());
		}
	}

	@Override
	public void toChuli(int pos) {
		
		if(pos<list.size()){
			
			this.pos = pos;
			isChuli = true;
			refreshInputState(true);
			etPlatformId.setText("");
			etIdea.setText("");
			etIdea.setHint(R.string.shenheyijian___);
			ideaManView.setVisibility(View.GONE);
			auditView.setVisibility(View.VISIBLE);
			title.setText(R.string.dingdanxiangqing);
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setText(R.string.back);
			btnRight.setVisibility(View.GONE);
			order = list.get(pos);
			state = View3Logic.ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_UNDO;
			detailView.smoothScrollTo(0, 0);
			detailView.setVisibility(View.VISIBLE);
			MyAnimationUtil.animationRightIn(detailView, 500);
			refreshOrderDetail();
			SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null);
		}
		
	}

}
