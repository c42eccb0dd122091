package com.jallazo.MicroTech1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.Order_ExpressInfo;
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
import com.jallazo.MicroTech1.service.MessageService;
import com.jallazo.MicroTech1.util.DialogBulder;
import com.jallazo.MicroTech1.util.DialogUtil;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.MyAnimationUtil;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.view.HomepageLeftView;
import com.jallazo.MicroTech1.view.HomepageRightView;
import com.jallazo.MicroTech1.view.HomepageRightView_for_factory;
import com.jallazo.MicroTech1.view.ResideLayout;

/**
 * 主页
 */
public class SlidingActivity extends BaseActivity implements ResponseCallback {
	/**
	 * Only one of content and content2 is ever assigned: content for non-factory accounts,
	 * content2 for factory accounts (see initComp). Every use below assumes the matching account
	 * type.
	 */
	private ResideLayout view;
	private HomepageLeftView menu;
	private HomepageRightView content;
	private HomepageRightView_for_factory content2;

	public UserInfo userInfo;
	/**
	 * Static so that sendHandlerMessage can be called from other classes without a reference to
	 * this activity. It holds the handler of the most recently created SlidingActivity.
	 */
	private static Handler handler;
	private NetworkReceiver receiver2;
	/**
	 * True only when platform is "1" and role is "0". It decides which content view exists and
	 * which branch the shared message cases take.
	 */
	private boolean isFactory;
	private Bundle bundle;
	private SQLiteDataBaseManager manager;

	@Override
	protected void initData() {
		DataHandle.getIns().addActivity(this);// 向集合添加此activity
	}

	/**
	 * The receiver instance is reused, but it is registered again on every call. It is
	 * unregistered once in onDestroy.
	 */
	private void regReceive() {
		if (receiver2 == null) {
			receiver2 = new NetworkReceiver();
		}
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(receiver2, filter);
	}

	protected void onStart() {
		LogUtil.i("==onStart==");
		super.onStart();
	};

	protected void onResume() {
		LogUtil.i("==onResume==");
		super.onResume();
	};

	protected void onStop() {
		LogUtil.i("==onStop==");
		super.onStop();
	};

	protected void onPause() {
		LogUtil.i("==onPause==");
		// Dialogs are dismissed before the activity leaves the screen so they are not left
		// attached to a hidden window.
		dismissProgressDialog();// 当前activity不可见时,隐藏dialog
		disAlertDialog();// 当前activity不可见时,隐藏dialog
		super.onPause();
	};

	protected void onDestroy() {
		LogUtil.i("==onDestroy==");
		// This dismisses again because a message 10 queued after onPause can reopen the progress
		// dialog.
		dismissProgressDialog();// 当前activity不可见时,隐藏dialog
		super.onDestroy();
		unregisterReceiver(receiver2);
	};

	@Override
	public void onBackPressed() {
		// Back first closes an open side pane. Only when the pane is closed does it go to the
		// visible tab.
		if (view.isOpen()) {
			view.closePane();
		} else {
			if (isFactory) {
				// Short-circuit evaluation means doBack runs only on the visible tab. The exit
				// dialog appears only when that call returns true.
				if ((content2.view1.getVisibility() == View.VISIBLE && content2.view1.doBack()) || (content2.view2.getVisibility() == View.VISIBLE && content2.view2.doBack())
						|| (content2.view3.getVisibility() == View.VISIBLE && content2.view3.doBack()) ||
						(content2.view4.getVisibility() == View.VISIBLE && content2.view4.doBack())) {

					exit();
				}
			} else {
				// Tab view4 is asked through onBackPressed instead of doBack. The other tabs use
				// doBack.
				if ((content.view1.getVisibility() == View.VISIBLE && content.view1.doBack()) || (content.view2.getVisibility() == View.VISIBLE && content.view2.doBack())
						|| (content.view3.getVisibility() == View.VISIBLE && content.view3.doBack()) || (content.view4.getVisibility() == View.VISIBLE && content.view4.onBackPressed())
						|| (content.view5.getVisibility() == View.VISIBLE && content.view5.doBack())) {

					exit();
				}
			}
		}

	}

	private void exit() {
		DialogBulder builder = new DialogBulder(this, true);
		builder.setTitle("是否退出登录？");
		builder.setMessage2("");
		builder.setButtons("取  消", "确  定", new DialogBulder.OnDialogButtonClickListener() {

			@Override
			public void onDialogButtonClick(Context context, DialogBulder dialog, Dialog dialog2, int which, int id, EditText deitText) {
				// All cached session state is cleared before Login starts, so the next login does
				// not see data from this user. The four preference flags are reset because 7015
				// sets them again per user.
				DataHandle.getIns().clear();

				View1Logic.getIns().clear();
				View2Logic.getIns().clear();
				View3Logic.getIns().clear();
				View4Logic.getIns().clear();
				View5Logic.getIns().clear();

				Factory_View1Logic.getIns().clear();
				Factory_View2Logic.getIns().clear();

				manager.deleteUserInfo();// 删除用户信息

				MySharedPreferences.setRelationFeedback(false);
				MySharedPreferences.setRelationLianluo(false);
				MySharedPreferences.setRelationOrder(false);
				MySharedPreferences.setIsNoticShow(false);

				Intent intent = new Intent(SlidingActivity.this, Login.class);
				startActivity(intent);
				finish();
			}

		}, new DialogBulder.OnDialogButtonClickListener() {

			@Override
			public void onDialogButtonClick(Context context, DialogBulder dialog, Dialog dialog2, int which, int id, EditText deitText) {
			}
		});
		builder.create();
		builder.show();
	}

	/**
	 * This can be called from any thread. Delivery happens on the thread that created the handler.
	 * Before initHandler runs, messages are dropped without notice.
	 */
	public static void sendHandlerMessage(int action, Object content) {
		if (handler != null) {
			Message message = handler.obtainMessage(action, content);
			handler.sendMessage(message);
		}
	}

	private void initHandler() {
		// This is created on the UI thread inside initComp, so every case below runs on the UI
		// thread. Any message queued while initComp is still running is handled only after it
		// returns.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// For request results, msg.what is the request action code passed by onReqSuc.
				// Action codes must therefore not reuse 10, 11, 12 or 101 to 111, which are local
				// UI commands.
				switch (msg.what) {
				case 10:// 开始请求时发送
					// A progress dialog shown on a finishing activity would have no window to
					// attach to.
					if (!isFinishing()) {
						showProgressDialog(getString(R.string.sendpost));
					}
					LogUtil.i("=MSG_SEND_REQUEST=");
					break;
				case 11:// 请求失败时发送
					dismissProgressDialog();
					// This shows the message stored in DataHandle, not the failure code carried in
					// msg.obj.
					LayoutUtil.toast(DataHandle.getIns().getMsg());
					LogUtil.i("=MSG_REQ_FAIL=");
					break;
				case 12:// 请求超时时发送
					dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.i("=MSG_REQ_TIMEOUT=");
					break;

				case 2001:
				case 2006:
				case 2007:
					dismissProgressDialog();
					// Code "1000" sends the user to login and returns, which also skips
					// super.handleMessage. Every result case below repeats this check first.
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					LogUtil.i("NOTIC_LIST");
					// This is the only case that looks up content on demand. All others use the
					// reference set in initComp.
					if (content == null) {
						content = (HomepageRightView) findViewById(R.id.content);
					}
					LogUtil.i("=content=" + content);
					LogUtil.i("=view1=" + content.view1.toString());
					content.view1.refresh();
					break;

				case 2002:
				case 2008:
				case 2009:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view1.showDetail();// 转到详情页面
					// This is queued rather than run inline, so the bottom bar hides after this
					// case finishes.
					SlidingActivity.sendHandlerMessage(102, null); //隐藏下方按钮条
					break;

				// Unlike most results, 2005, 3002 and 5001 leave any progress dialog open.
				case 2005:
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					break;

				case 2011:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					break;

				case 3003:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					break;

				case 3004:
				case 3007:
				case 3008:
				case 3014:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view2.isChanged = true; // 改变过则进行刷新
					content.view2.reqList(true);
					content.view2.doBack();
					break;
				case 3002:
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// The upload quota label is rebuilt from userInfo loaded at startup.
					content.view2.txtImg.setText("上传图片（最多" + userInfo.getProblemPhotoQuota() + "张）");
					break;
				case 3005:
				case 3011:
				case 3012:
				case 3017:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view2.refresh();
					break;
				case 3006:
				case 3010:
				case 3013:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view2.refreshGridview_detail();
					content.view2.refresh();
					break;
				case 3009:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view2.refreshCommentList();
					break;

				case 3015:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// Platform "1" requests the list with false and every other platform with
					// true.
					if (userInfo.getPlatform().equals("1")) {
						content.view2.reqList(false);
					} else {
						content.view2.reqList(true);
					}
					content.view2.isScrollToBottom = true;
					content.view2.reqCommentList();
					break;

				case 3016:
				case 3018:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view2.isChanged = true; // 改变过则进行刷新
					content.view2.reqList(false);
					content.view2.doBack();
					break;

				case 4001:
				case 4002:
				case 4032:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.refreshGoodsList();
					break;

				case 4003:
				case 4005:
				case 4006:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.reqAddrList();
					break;
				case 4004:
				case 4031:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.showAddrList();
					break;

				case 4010:
				case 4012:
				case 4013:
				case 4022:
				case 4024:
				case 4025:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.isChanged = true; // 改变过则进行刷新
					content.view3.reqList(true);
					content.view3.doBack();
					break;

				case 4007:
				case 4008:
				case 4009:
				case 4019:
				case 4020:
				case 4021:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.refreshOrderList();
					break;
				case 4011:
				case 4023:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.refreshOrderDel();
					break;
				case 4014:
				case 4015:
				case 4016:
				case 4026:
				case 4027:
				case 4028:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.refreshGridview_detail();
					break;

				case 4017:
				case 4030:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.refreshKucunView();
					break;
				case 4018:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					if (!isFactory) { // 非厂商账号显示操作日志
						content.view3.refreshListLog();
					} else {
						content2.view2.refreshGoodsList();
					}
					break;
				case 4029:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.showExpressListView(false);
					break;
				case 4033:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}

					content.view3.refreshGoodsDetail();
					// The page is reset to 1 and isChanged is cleared before reloading, so the
					// list restarts from the first page.
					content.view3.pageNum = 1;
					content.view3.isChanged = false;
					content.view3.reqList(false);
					break;
				case 4034:
				case 4035:
				case 4036:
				case 4037:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.refreshTongjiView();
					break;

				case 4038:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.showExpressListView(true);//显示快递列表
					break;

				case 5001:
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					if (!isFactory) {
						content.view4.txtImg.setText("上传图片（最多" + userInfo.getApplyPhotoQuota() + "张）");//刷新图片配额
					}
					break;

				case 5002:
				case 5007:
				case 5008:
				case 5009:
				case 5010:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view4.isChanged = true; // 改变过则进行刷新
					content.view4.reqList(true);
					content.view4.doBack();
					break;

				case 5003:
				case 5004:
				case 5005:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view4.refresh();
					break;

				case 5006:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					if (isFactory) {
						content2.view3.refreshGridview_detail();
						content2.view3.refresh();
					} else {
						content.view4.refreshGridview_detail();
						content.view4.refresh();
					}
					break;

				case 6001:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view5.refresh();
					break;

				case 7015:// 联动配置信息
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// Each flag becomes true only when its list is non-null and non-empty. A null
					// list and an empty list both give false.
					MySharedPreferences.setRelationFeedback(DataHandle.getIns().getRelationList_feedback() != null
							&& DataHandle.getIns().getRelationList_feedback().size() > 0);
					MySharedPreferences.setRelationOrder(DataHandle.getIns().getRelationList_order() != null
							&& DataHandle.getIns().getRelationList_order().size() > 0);
					MySharedPreferences.setRelationLianluo(DataHandle.getIns().getRelationList_lianluo() != null
							&& DataHandle.getIns().getRelationList_lianluo().size() > 0);
					break;

				case 8002:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// In the 8xxx and 9xxx cases, code "1001" only shows the server message and
					// changes no view.
					if (DataHandle.getIns().getCode().equals("1001")) {
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						return;
					}
					content2.view1.refresh();
					break;

				case 8003:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					if (DataHandle.getIns().getCode().equals("1001")) {
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						return;
					}
					// The result goes to content2.view1 when it is visible, and otherwise to
					// content2.view2 even if view2 is hidden.
					if (content2.view1.getVisibility() == View.VISIBLE) {
						content2.view1.showAgentList();
					} else {
						content2.view2.showAgentList();
					}
					break;

				case 8004:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					if (DataHandle.getIns().getCode().equals("1001")) {
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						return;
					}
					if (content2.view1.getVisibility() == View.VISIBLE) {
						content2.view1.refreshGridview_detail();
					} else {
						content2.view2.refreshGridview_detail();
					}
					break;

				case 8005:
				case 8006:
				case 8008:
				case 8009:
				case 8010:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					if (content2.view1.getVisibility() == View.VISIBLE) {
						content2.view1.refresh();
					} else {
						content2.view2.refresh();
					}
					break;

				case 8007:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					if (DataHandle.getIns().getCode().equals("1001")) {
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						return;
					}
					// view2 is made visible before it is refreshed so the result is not drawn into
					// a hidden tab.
					if (content2.view2.getVisibility() == View.GONE) {
						// 显示view2
						content2.showView2();
					}
					content2.view2.refresh();
					break;

				case 9001:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					if (DataHandle.getIns().getCode().equals("1001")) {
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						return;
					}
					content2.showView3();// 显示view3
					content2.view3.refresh();
					break;

				case 9002:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					if (DataHandle.getIns().getCode().equals("1001")) {
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						return;
					}
					content2.showView4();// 显示view4
					content2.view4.refresh();
					break;

				// Commands 102 and 103 are a pair. 103 shows the bottom bar and calls
				// setInvalid(false), and 102 hides it and calls setInvalid(true).
				case 103://  切换到列表
					if (isFactory) {
						content2.bottomView.setVisibility(View.VISIBLE);
					} else {
						content.bottomView.setVisibility(View.VISIBLE);
					}
					view.setInvalid(false);
					break;

				case 102:// 切换到内容
					if (isFactory) {
						content2.bottomView.setVisibility(View.GONE);
						// The bar is set to GONE first, then the slide-out animation of 350 ms is
						// played on it.
						MyAnimationUtil.animationBottomOut(content2.bottomView, 350);
					} else {
						content.bottomView.setVisibility(View.GONE);
						MyAnimationUtil.animationBottomOut(content.bottomView, 350);
					}
					view.setInvalid(true);
					break;

				case 109:// 推拉layout打开状态
					view.openPane();
					break;

				case 110:// 推拉layout关闭状态
					view.closePane();
					break;

				case 108:// 显示dialog
					// The keys "Title" and "Message" are case-sensitive and differ from the
					// lowercase keys used by 101.
					bundle = (Bundle) msg.obj;
					DialogUtil.showMsg(SlidingActivity.this, bundle.getString("Title"), bundle.getString("Message"), null, false);
					break;

				case 111:// 快递信息
					// msg.obj must be an Order_ExpressInfo. Its name fills both txtExpress and
					// txtKuaidi, and its id is kept as expressId.
					Order_ExpressInfo expressInfo = (Order_ExpressInfo) msg.obj;
					content.view3.txtExpress.setText(expressInfo.getName());
					content.view3.expressId = expressInfo.getId();

					content.view3.txtKuaidi.setText(expressInfo.getName());
					break;

				case 101:// 友盟分享
					bundle = (Bundle) msg.obj;
					// The bundle must carry "title", "url" and the int "type". The share is
					// anchored on content.view1.
					initUMShare(content.view1, bundle.getString("title"), bundle.getString("url"), bundle.getInt("type"));
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public void onReqSuc(int actionCode) {
		LogUtil.i("onReqSuc");
		sendHandlerMessage(actionCode, null);
	}

	@Override
	public void sendReq() {
		LogUtil.i("sendReq");
		// Code 10 makes the handler show the progress dialog, and codes 11 and 12 close it.
		sendHandlerMessage(10, null);
	}

	@Override
	public void onReqFail(int code) {
		LogUtil.i("onReqFail");
		sendHandlerMessage(11, code);
	}

	@Override
	public void onTimeOut() {
		LogUtil.i("onTimeOut");
		sendHandlerMessage(12, null);
	}

	@Override
	public void setSelBitmap(Bitmap bitmap) {
		// The first visible tab among view2, view3 and view4 receives the image and picks the
		// upload type "1", "2" or "3". If none is visible, the bitmap is ignored.
		if (content.view2.getVisibility() == View.VISIBLE) {
			content.view2.refreshGridview(bitmap);
			MTRequestUtil.getIns().reqSendImg(this, true, bitmap, "1");
		} else if (content.view3.getVisibility() == View.VISIBLE) {
			content.view3.refreshGridview(bitmap);
			MTRequestUtil.getIns().reqSendImg(this, true, bitmap, "2");
		} else if (content.view4.getVisibility() == View.VISIBLE) {
			content.view4.refreshGridview(bitmap);
			MTRequestUtil.getIns().reqSendImg(this, true, bitmap, "3");
		}
	}

	@Override
	protected void initComp() {
		LogUtil.i("ACTIVITY");
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
		regReceive();
		
		manager = new SQLiteDataBaseManager(this);
		// A stored user is required here, because userInfo is dereferenced right away.
		userInfo = manager.getUserInfo();
		
		manager.getTableUpdateInfo(userInfo.getFactoryId());
		
		// isFactory must be set before initHandler and before the content view is chosen, because
		// both depend on it.
		isFactory = userInfo.getPlatform().equals("1") && userInfo.getRole().equals("0");// 厂商账号
		initHandler();

		setContentView(R.layout.sliding_view);
		view = (ResideLayout) findViewById(R.id.view);

		// 设为调试模式
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		// The push alias is the inherited imei field, with no tags.
		JPushInterface.setAliasAndTags(SlidingActivity.this, imei, null);
		// 设置通知栏数目
		JPushInterface.setLatestNotifactionNumber(SlidingActivity.this, 1);
		// 启动后台服务
		Intent intent = new Intent(this, MessageService.class);
		startService(intent);
		System.out.println("服务已开启");

		menu = (HomepageLeftView) findViewById(R.id.menu);

		if (isFactory) {
			LogUtil.i("=isFactory1=" + isFactory);
			content2 = (HomepageRightView_for_factory) findViewById(R.id.content2);
			content2.setVisibility(View.VISIBLE);
		} else {
			LogUtil.i("=isFactory2=" + isFactory);
			// Only non-factory accounts request the relation configuration. Its result arrives as
			// action 7015.
			content = (HomepageRightView) findViewById(R.id.content);
			content.setVisibility(View.VISIBLE);
			// 获取联动配置信息
			MTRequestUtil.getIns().reqRelationList(this);
		}
	}
}
