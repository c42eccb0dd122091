/*
 * Drives the sign-in screen: it restores remembered credentials, sends login, password-change or
 * visitor-login requests through MTRequestUtil, and reacts to their results on the main thread.
 * Request callbacks from ResponseCallback become messages on a static Handler, and each result
 * type is one case in that handler. A successful login stores the login record, derives the
 * factory and agent ids, snapshots the table sync record and requests a sync. The SYNC reply then
 * triggers toUpdateData, which fetches every stale lookup table, before SlidingActivity is opened
 * and this screen finishes. A network receiver registered for the screen's lifetime feeds
 * connectivity messages into the same handler.
 */
package com.jallazo.MicroTech1;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.BrandBigEntity;
import com.jallazo.MicroTech1.entity.BrandEntity;
import com.jallazo.MicroTech1.entity.BrandNormsEntity;
import com.jallazo.MicroTech1.entity.BrandSmallEntity;
import com.jallazo.MicroTech1.entity.CityEntity;
import com.jallazo.MicroTech1.entity.Order_Agent;
import com.jallazo.MicroTech1.entity.ProvinceEntity;
import com.jallazo.MicroTech1.entity.SyncEntity;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.httputil.MTRequestUtil;
import com.jallazo.MicroTech1.listener.ResponseCallback;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.Factory_View1Logic;
import com.jallazo.MicroTech1.logic.Factory_View2Logic;
import com.jallazo.MicroTech1.logic.View1Logic;
import com.jallazo.MicroTech1.logic.View2Logic;
import com.jallazo.MicroTech1.logic.View3Logic;
import com.jallazo.MicroTech1.logic.View4Logic;
import com.jallazo.MicroTech1.logic.View5Logic;
import com.jallazo.MicroTech1.receive.NetworkReceiver;
import com.jallazo.MicroTech1.util.ConfigApp;
import com.jallazo.MicroTech1.util.DeviceUtil;
import com.jallazo.MicroTech1.util.DialogUtil;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.util.StringUtil;
import com.jallazo.MicroTech1.view.UpdateManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录
 * 
 */
public class Login extends BaseActivity implements
		ResponseCallback, View.OnClickListener {
	/**
	 * Static so sendHandlerMessage can be called without an instance; each initHandler call
	 * replaces it, and messages sent while it is null are dropped.
	 */
	private static Handler handler;
	private SQLiteDataBaseManager manager;
	/**
	 * Remembered-login record with keys "type", "userName" and "password"; initData fills the
	 * fields only when "type" is "1".
	 */
	private Map<String, String> loginInfo = new HashMap<String, String>();
	/**
	 * Sync record read just before reqSync; toUpdateData compares its per-table modify times with
	 * newSyncEntity, and a null value here forces every table to be fetched.
	 */
	private SyncEntity oldSyncEntity;
	private SyncEntity newSyncEntity;
	private UserInfo userInfo;
	// 更新相关变量
	private UpdateManager updateManager = new UpdateManager(this);
	private NetworkReceiver networkReceiver;

	private EditText et_username;
	private EditText et_pwd;
	private CheckBox checkBox;
	private Button btn;
	private TextView txtVisitor;
	/**
	 * True only for platform "1" with role "0"; such users get reqCaigouData and skip the contract
	 * and agent list checks in toUpdateData.
	 */
	private boolean isFactory;
	private String factoryId;
	private String agentId;
	private RelativeLayout view;

	/**
	 * Panel shown instead of proceeding when the typed password equals the initial one; while it
	 * is visible, pressing back deletes the stored user info.
	 */
	private RelativeLayout changeView;
	private EditText et_old;
	private EditText et_new;
	private EditText et_re;
	private Button btn_re;

	@Override
	protected void initComp() {
		// Registered before the layout so connectivity messages reach the handler from the start;
		// onDestroy unregisters it.
		regReceive();
		// requestWindowFeature must run before setContentView, since Android rejects feature
		// requests once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		this.initView();
		// The handler is created after initView because its cases read and change the views found
		// there.
		this.initHandler();
	}

	@Override
	protected void initData() {
		this.manager = new SQLiteDataBaseManager(this);
		userInfo = manager.getUserInfo();
		loginInfo = manager.getLoginInfo("0");
		// Key "0" holds the regular account login; only type "1" (remember password checked)
		// restores the saved name and password into the fields.
		if (loginInfo != null && !StringUtil.isStringEmpty(loginInfo.get("type"))) {
			if (loginInfo.get("type").equals("1")) {
				et_username.setText(loginInfo.get("userName"));
				et_pwd.setText(loginInfo.get("password"));
				checkBox.setChecked(true);
			}
		}
		// 获取屏幕宽高
		DeviceUtil.getDisplayMetrics(this);
		DataHandle.getIns().addActivity(this);
		// 检测更新
		MTRequestUtil.getIns().reqUpdate(this);
	}

	private void initView() {
		view = (RelativeLayout) findViewById(R.id.view);
		view.setOnClickListener(this);
		this.et_username = (EditText) findViewById(R.id.et_username);
		this.et_pwd = (EditText) findViewById(R.id.et_password);
		this.checkBox = (CheckBox) findViewById(R.id.checkBox1);
		this.btn = (Button) findViewById(R.id.btn_login);
		btn.setOnClickListener(this);
		txtVisitor = (TextView) findViewById(R.id.txtVisitor);
		txtVisitor.setOnClickListener(this);

		changeView = (RelativeLayout) findViewById(R.id.changePwdLayout);
		et_old = (EditText) findViewById(R.id.et_oldpwd);
		et_new = (EditText) findViewById(R.id.et_newpwd);
		et_re = (EditText) findViewById(R.id.et_repwd);
		btn_re = (Button) findViewById(R.id.btn_change);
		btn_re.setOnClickListener(this);
	}

	private void regReceive() {
		if (networkReceiver == null) {
			networkReceiver = new NetworkReceiver();
		}
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with regReceive in initComp; Android throws IllegalArgumentException if the
		// receiver was never registered.
		unregisterReceiver(networkReceiver);
	}

	/**
	 * 需要更新的数据表
	 */
	private void toUpdateData() {
		// Runs on the SYNC message, so this record is read after the sync request has completed.
		// Each table below is re-fetched when its local list is null or empty, no old sync record
		// exists, the new modify time is empty, or StringUtil.compare_date reports a change
		// between the old and new time.
		newSyncEntity = manager.getTableUpdateInfo(factoryId);
		List<ProvinceEntity> provinceList = manager.getProvinceList();// 省份
		List<CityEntity> cityList = manager.getCityList();// 城市
		List<BrandBigEntity> brandBigList = manager.getBrandBigList(factoryId);// 大品牌
		List<BrandSmallEntity> brandSmallList = manager.getBrandSmallList(factoryId);// 小品牌
		List<BrandEntity> brandList = manager.getBrandList(factoryId);// 品牌
		List<BrandNormsEntity> brandNormsList = manager.getBrandNormsList(agentId);// 规格
																					// 根据
																					// agentId
		List<BrandNormsEntity> brandNormsContractList;
		List<Order_Agent> agentList;
		// Provinces are fetched only when the local table is empty; cities are also fetched when
		// MySharedPreferences.getIsCityUpdate() is false.
		if (provinceList == null || provinceList.size() == 0) {
			MTRequestUtil.getIns().reqProvince(this, false, userInfo.getId(), userInfo.getToken());
		}
		if (cityList == null || cityList.size() == 0 || !MySharedPreferences.getIsCityUpdate()) {
			MTRequestUtil.getIns().reqCity(this, false, userInfo.getId(), userInfo.getToken());
		}
		if (brandBigList == null || brandBigList.size() == 0 || this.oldSyncEntity == null
				|| StringUtil.isStringEmpty(newSyncEntity.getBle_modify_time())
				|| StringUtil.compare_date(this.oldSyncEntity.getBle_modify_time(), this.newSyncEntity.getBle_modify_time())) {// 最后一个条件表示更新时间戳不一致即更新
			MTRequestUtil.getIns().reqBrandBig(factoryId, this, false, userInfo.getId(), userInfo.getToken(),
					userInfo.getPlatform(), userInfo.getRole());
		}
		if (brandSmallList == null || brandSmallList.size() == 0 || this.oldSyncEntity == null
				|| StringUtil.isStringEmpty(newSyncEntity.getBsl_modify_time())
				|| StringUtil.compare_date(this.oldSyncEntity.getBsl_modify_time(), this.newSyncEntity.getBsl_modify_time())) {
			MTRequestUtil.getIns().reqBrandSmall(factoryId, this, false, userInfo.getId(), userInfo.getToken(),
					userInfo.getPlatform(), userInfo.getRole());
		}
		if (brandList == null || brandList.size() == 0 || this.oldSyncEntity == null
				|| StringUtil.isStringEmpty(newSyncEntity.getBrd_modify_time())
				|| StringUtil.compare_date(this.oldSyncEntity.getBrd_modify_time(), this.newSyncEntity.getBrd_modify_time())) {
			MTRequestUtil.getIns().reqBrand(factoryId, this, false, userInfo.getId(), userInfo.getToken(),
					userInfo.getPlatform(), userInfo.getRole());
		}
		if (brandNormsList == null || brandNormsList.size() == 0 || this.oldSyncEntity == null
				|| StringUtil.isStringEmpty(newSyncEntity.getBns_modify_time())
				|| StringUtil.compare_date(this.oldSyncEntity.getBns_modify_time(), this.newSyncEntity.getBns_modify_time())) {
			MTRequestUtil.getIns().reqBrandNorms(factoryId, this);
		}

		// Non-factory users only: platform "2" accounts refresh the contract norms, and platform
		// "1" accounts with a role other than "0" refresh the agent list. Both checks use
		// compare_date2 for the timestamps.
		if (!isFactory) {
			brandNormsContractList = this.manager.getBrandNormsContractList(agentId);
			agentList = this.manager.getAgentList(factoryId);
			if (((this.userInfo.getPlatform().equals("2")) && (brandNormsContractList == null || brandNormsContractList
					.size() == 0 || this.oldSyncEntity == null || StringUtil.isStringEmpty(this.newSyncEntity
					.getBct_modify_time()) || StringUtil.compare_date2(this.oldSyncEntity.getBct_modify_time(),
					this.newSyncEntity.getBct_modify_time() )))
					&& this.userInfo.getPlatform().equals("2")) {
				MTRequestUtil.getIns().reqBrandNormsContract(factoryId, this);
			}
			if (((agentList == null || agentList.size() == 0 || this.oldSyncEntity == null
					|| StringUtil.isStringEmpty(this.newSyncEntity.getUar_modify_time()) || StringUtil.compare_date2(
					this.oldSyncEntity.getUar_modify_time(), this.newSyncEntity.getUar_modify_time())))
					&& this.userInfo.getPlatform().equals("1")) {
				MTRequestUtil.getIns().reqAgentList(this.userInfo.getId(), this);
			}
		}
	}

	/**
	 * Bridge from request callbacks to the main thread: msg becomes Message.what and obj becomes
	 * its payload; nothing is sent before initHandler has run.
	 */
	public static void sendHandlerMessage(int msg, Object obj) {
		if (Login.handler != null) {
			Message info = Login.handler.obtainMessage(msg, obj);
			Login.handler.sendMessage(info);
		}
	}

	private void initHandler() {
		Login.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// The error text shown comes from DataHandle, not from the code that onReqFail
				// passes.
				case Constant.VIEW_REFRESH.MSG_REQ_FAIL:
					Login.this.dismissProgressDialog();
					LayoutUtil.toast(DataHandle.getIns().getMsg());
					LogUtil.i("=MSG_REQ_FAIL=");
					break;
				case Constant.VIEW_REFRESH.MSG_REQ_TIMEOUT:
					Login.this.dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.i("=MSG_REQ_TIMEOUT=");
					break;
				case Constant.VIEW_REFRESH.MSG_SEND_REQUEST:
					// Skips the dialog once the activity is finishing, so a late request start
					// does not open a dialog on a closing window.
					if (!isFinishing()) {
						Login.this.showProgressDialog(Login.this.getString(R.string.sendpost));
					}
					LogUtil.i("=MSG_SEND_REQUEST=");
					break;

				case Constant.HTTP_TYPE.UPDATE:// 检测更新
					Login.this.dismissProgressDialog();
					// Version and minimum version are strings that must parse as floats, e.g.
					// "1.2"; otherwise Float.valueOf throws NumberFormatException.
					updateManager.checkUpdate(Float.valueOf(DataHandle.getIns().getUpdate().getVersion()),
							Float.valueOf(DataHandle.getIns().getUpdate().getVersion_min()),
							DataHandle.getIns().getUpdate().getUrl(), 1);
					break;
				case Constant.HTTP_TYPE.LOGIN:// 登陆
					dismissProgressDialog();
					MySharedPreferences.setIsVisitor(false);
					userInfo = manager.getUserInfo();
					// Typing the initial password stops the login flow here: the change panel
					// opens with focus on the old-password field, and nothing is stored until the
					// CHANGE reply arrives.
					if (et_pwd.getText().toString().equals("123456")) {
						LayoutUtil.toast("请修改初始密码！");
						changeView.setVisibility(RelativeLayout.VISIBLE);
						et_old.requestFocus();
						et_old.setFocusableInTouchMode(true);
						LayoutUtil.showSoftInputBoard(Login.this, et_old);
						return;
					}
					// Replaces the key "0" record. With remember checked it stores the plain
					// password and type "1", so initData can refill the fields; otherwise it
					// stores a hash and type "0".
					manager.deleteLoginInfo("0");
					manager.insertLoginInfo(et_username.getText().toString(), checkBox.isChecked() ? et_pwd
							.getText().toString() : StringUtil.hashPassword(et_pwd.getText().toString()),
							checkBox.isChecked() ? "1" : "0", "0");
					userInfo = manager.getUserInfo();
					// For example, platform "1" with role "0" gives true; platform "2" with any
					// role gives false.
					isFactory = (userInfo.getPlatform().equals("1"))
							&& (userInfo.getRole().equals("0"));
					if (isFactory) {
						MTRequestUtil.getIns().reqCaigouData(Login.this);
					}
					factoryId = userInfo.getFactoryId();
					agentId = userInfo.getAgentId();
					// Read before reqSync so that toUpdateData can compare the stored modify times
					// with those read once the SYNC message arrives.
					oldSyncEntity = manager.getTableUpdateInfo(factoryId);
					MTRequestUtil.getIns().reqSync(factoryId, Login.this, true,
							userInfo.getId(), userInfo.getToken(),
							userInfo.getPlatform(), userInfo.getRole());
					break;
				case Constant.HTTP_TYPE.CHANGE:
					Login.this.dismissProgressDialog();
					// Code "1000" ends the flow through DialogUtil.initLogin and leaves the old
					// login record in place.
					if (DataHandle.getIns().getCode().equals("1000")) {
						DialogUtil.initLogin(Login.this);
						return;
					}
					manager.deleteLoginInfo("0");
					// Only the hashed new password is kept, with remember turned off (type "0"),
					// so the next start shows empty fields. userInfo here is the one loaded in the
					// LOGIN case.
					manager.insertLoginInfo(et_username.getText().toString(), StringUtil.hashPassword(et_new
							.getText().toString()), "0", "0");
					isFactory = (userInfo.getPlatform().equals("1"))
							&& (userInfo.getRole().equals("0"));
					if (isFactory) {
						MTRequestUtil.getIns().reqCaigouData(Login.this);
					}
					factoryId = userInfo.getFactoryId();
					agentId = userInfo.getAgentId();
					oldSyncEntity = manager.getTableUpdateInfo(factoryId);
					MTRequestUtil.getIns().reqSync(factoryId, Login.this, true,
							userInfo.getId(), userInfo.getToken(),
							userInfo.getPlatform(), userInfo.getRole());
					break;
				case Constant.HTTP_TYPE.LOGIN_BY_VISITOR:
					dismissProgressDialog();
					MySharedPreferences.setIsVisitor(true);
					// Visitor mode resets the cached state of every screen logic singleton and the
					// relation flags before taking over the account.
					View1Logic.getIns().clear();// 黄页
					View2Logic.getIns().clear();// 订单
					View3Logic.getIns().clear();// 地图
					View4Logic.getIns().clear();// 品牌
					View5Logic.getIns().clear();// 消息
					Factory_View1Logic.getIns().clear();// 生产厂商黄页
					Factory_View2Logic.getIns().clear();// 经销商
					
					MySharedPreferences.setRelationFeedback(false);
					MySharedPreferences.setRelationLianluo(false);
					MySharedPreferences.setRelationOrder(false);
					userInfo = manager.getUserInfo();
					// Visitor credentials come from DataHandle and are stored under key "1",
					// separate from the regular account kept under key "0".
					manager.deleteLoginInfo("1");
					manager.insertLoginInfo(DataHandle.getIns().getLoginInfo()
							.get("username"), DataHandle.getIns().getLoginInfo()
							.get("pwd"), "0", "1");
					userInfo = manager.getUserInfo();
					isFactory = (userInfo.getPlatform().equals("1"))
							&& (userInfo.getRole().equals("0"));
					if (isFactory) {
						MTRequestUtil.getIns().reqCaigouData(Login.this);
					}
					factoryId = userInfo.getFactoryId();
					agentId = userInfo.getAgentId();
					oldSyncEntity = manager.getTableUpdateInfo(factoryId);
					MTRequestUtil.getIns().reqSync(factoryId, Login.this, true,
							userInfo.getId(), userInfo.getToken(),
							userInfo.getPlatform(), userInfo.getRole());
					break;
				case Constant.HTTP_TYPE.SYNC:// 检测更新数据
					Login.this.dismissProgressDialog();
					// Fetch requests for stale tables are only started here; the next activity
					// opens at once without waiting for them.
					Login.this.toUpdateData();
					Intent intent = new Intent(Login.this, SlidingActivity.class);
					startActivity(intent);
					finish();
					break;
				case Constant.HTTP_TYPE.CAIGOU_DATA:
					Login.this.dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {
						DialogUtil.initLogin(Login.this);
						return;
					}
					break;

				// getNetworkConnect() being true here marks a previous NETWORK_STOP. The flag is
				// cleared and the alert dismissed, and an interrupted update download is cancelled
				// and restarted from the update URL.
				case Constant.VIEW_REFRESH.NETWORK_START:
					if (DataHandle.getIns().getNetworkConnect()) {
						disAlertDialog();
						DataHandle.getIns().setNetworkConnect(false);
						if (ConfigApp.isUpdate()) {
							LogUtil.i("继续下载");
							updateManager.cancel();
							updateManager.downloadApk(DataHandle.getIns().getUpdate().getUrl());
						}
					}
					break;
				case Constant.VIEW_REFRESH.NETWORK_STOP:
					// Setting the flag makes the disconnect toast appear once per outage and lets
					// NETWORK_START know it has to recover.
					if (!DataHandle.getIns().getNetworkConnect()) {
						DataHandle.getIns().setNetworkConnect(true);
						LayoutUtil.toast("网络已断开");
					}
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public void onReqSuc(int msg) {
		Login.sendHandlerMessage(msg, null);
	}

	@Override
	public void onReqFail(int msg) {
		// The failure code travels as obj, but the MSG_REQ_FAIL case does not read it.
		Login.sendHandlerMessage(Constant.VIEW_REFRESH.MSG_REQ_FAIL, msg);
	}

	@Override
	public void onTimeOut() {
		Login.sendHandlerMessage(Constant.VIEW_REFRESH.MSG_REQ_TIMEOUT, null);
	}

	@Override
	public void sendReq() {
		Login.sendHandlerMessage(Constant.VIEW_REFRESH.MSG_SEND_REQUEST, null);
	}

	@Override
	public void setSelBitmap(Bitmap selBitmap) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view:
			LayoutUtil.hideSoftInputBoard(this, view);
			break;
		case R.id.btn_login:
			// An empty name or password silently ignores the tap; no request or message is sent.
			if (StringUtil.isStringEmpty(et_username.getText().toString())) {
				return;
			}
			if (StringUtil.isStringEmpty(et_pwd.getText().toString())) {
				return;
			}
			MTRequestUtil.getIns().reqLogin(et_username.getText().toString(), et_pwd
					.getText().toString(), imei, this);
			break;
		case R.id.btn_change:
			// All three fields must be non-empty before reqChangePwd is called; its result arrives
			// as the CHANGE message.
			if (StringUtil.isStringEmpty(et_old.getText().toString())) {
				return;
			}
			if (StringUtil.isStringEmpty(et_new.getText().toString())) {
				return;
			}
			if (StringUtil.isStringEmpty(et_re.getText().toString())) {
				return;
			}
			MTRequestUtil.getIns().reqChangePwd(et_old.getText().toString(),
					et_new.getText().toString(), et_re.getText().toString(), this);
			break;
		case R.id.txtVisitor:
			MTRequestUtil.getIns().reqLoginByVisitor(this);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Leaving while the change panel is open deletes the user info stored by the login that
		// used the initial password.
		if (changeView.getVisibility() == View.VISIBLE) {
			manager.deleteUserInfo();
		}
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}

}
