/*
 * Serves as the home screen for a logged-in user. It hosts a left menu and one of two content
 * panels inside a ResideLayout. initComp loads the stored UserInfo from SQLite and sets isFactory
 * (platform "1" and role "0"), which picks the panel: content2 for factory accounts, content for
 * all others. Network callbacks from ResponseCallback only post codes to one static Handler.
 * handleMessage then closes the progress dialog, sends the user to login on code "1000", and
 * refreshes the page that owns the result. Other classes can post page commands to the same
 * handler through sendHandlerMessage. Logout clears every singleton cache, the stored user and the
 * relation flags before starting Login.
 */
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

import com.jallazo.MicroTech1.commen.Constant;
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
	 * Sliding container for menu and panel: its open state decides what back does, and the SHOW
	 * and HINT commands toggle its setInvalid flag.
	 */
	private ResideLayout view;
	private HomepageLeftView menu;
	/**
	 * initComp assigns this only for non-factory accounts. The NOTIC_LIST case may also look it up
	 * lazily.
	 */
	private HomepageRightView content;
	/**
	 * initComp assigns this only for factory accounts, so cases that use content2 are the
	 * factory-side results.
	 */
	private HomepageRightView_for_factory content2;

	/**
	 * Loaded once in initComp. Later read for the platform check and the feedback and lianluo
	 * photo quotas.
	 */
	public UserInfo userInfo;
	/**
	 * Static so that the static sendHandlerMessage can reach it without an instance. Each
	 * initHandler call replaces it, so messages go to whichever activity created it last.
	 */
	private static Handler handler;
	private NetworkReceiver networkReceiver;
	/**
	 * True only when platform is "1" and role is "0". For example, platform "1" with role "2"
	 * gives false and the non-factory panel.
	 */
	private boolean isFactory;
	/**
	 * Shared scratch field that GET_NEW_MSG and SHARE each overwrite with the Bundle carried in
	 * msg.obj.
	 */
	private Bundle bundle;
	/**
	 * Kept after initComp so the logout confirm handler can delete the same stored user row it
	 * read.
	 */
	private SQLiteDataBaseManager manager;

	@Override
	protected void initData() {
		// Registers this activity in DataHandle's activity collection. DataHandle.clear at logout
		// works on that shared state.
		DataHandle.getIns().addActivity(this);// 向集合添加此activity
	}

	/**
	 * Creates the receiver only once, then registers it for connectivity broadcasts. onDestroy
	 * unregisters this same instance, so the two calls must stay paired.
	 */
	private void regReceive() {
		if (networkReceiver == null) {
			networkReceiver = new NetworkReceiver();
		}
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(networkReceiver, filter);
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
		// A dialog left showing while the activity is hidden would stay bound to a window that may
		// be destroyed, so both kinds are dismissed here.
		dismissProgressDialog();// 当前activity不可见时,隐藏dialog
		disAlertDialog();// 当前activity不可见时,隐藏dialog
		super.onPause();
	};

	protected void onDestroy() {
		LogUtil.i("==onDestroy==");
		// This dismisses again because a MSG_SEND_REQUEST queued after onPause can reopen the progress
		// dialog.
		dismissProgressDialog();// 当前activity不可见时,隐藏dialog
		super.onDestroy();
		// Unregisters the receiver that regReceive registered in initComp, so it does not outlive
		// the activity.
		unregisterReceiver(networkReceiver);
	};

	@Override
	public void onBackPressed() {
		// Back first closes an open menu pane. Otherwise each page's doBack runs only if that page
		// is visible, and evaluation stops at the first true result. A true result opens the
		// logout dialog; if every term is false, nothing more happens here. In the non-factory
		// panel, view4 is asked through onBackPressed instead of doBack.
		if (view.isOpen()) {
			view.closePane();
		} else {
			if (isFactory) {
				if ((content2.view1.getVisibility() == View.VISIBLE && content2.view1.doBack()) || (content2.view2.getVisibility() == View.VISIBLE && content2.view2.doBack())
						|| (content2.view3.getVisibility() == View.VISIBLE && content2.view3.doBack()) ||
						(content2.view4.getVisibility() == View.VISIBLE && content2.view4.doBack())) {

					exit();
				}
			} else {
				if ((content.view1.getVisibility() == View.VISIBLE && content.view1.doBack()) || (content.view2.getVisibility() == View.VISIBLE && content.view2.doBack())
						|| (content.view3.getVisibility() == View.VISIBLE && content.view3.doBack()) || (content.view4.getVisibility() == View.VISIBLE && content.view4.onBackPressed())
						|| (content.view5.getVisibility() == View.VISIBLE && content.view5.doBack())) {

					exit();
				}
			}
		}

	}

	/**
	 * Shows a two-button confirm dialog. The cancel listener is empty, so only the confirm button
	 * changes any state.
	 */
	private void exit() {
		DialogBulder builder = new DialogBulder(this, true);
		builder.setTitle("是否退出登录？");
		builder.setMessage2("");
		builder.setButtons("取  消", "确  定", new DialogBulder.OnDialogButtonClickListener() {

			@Override
			public void onDialogButtonClick(Context context, DialogBulder dialog, Dialog dialog2, int which, int id, EditText deitText) {
				// All cached session state is cleared before Login starts, so the next login does
				// not see data from this user. The four preference flags are reset because RELATION
				// sets them again per user.
				DataHandle.getIns().clear();

				View1Logic.getIns().clear();
				View2Logic.getIns().clear();
				View3Logic.getIns().clear();
				View4Logic.getIns().clear();
				View5Logic.getIns().clear();

				Factory_View1Logic.getIns().clear();
				Factory_View2Logic.getIns().clear();

				// Removes the row that initComp reads back with getUserInfo, so the next start
				// does not load this user.
				manager.deleteUserInfo();// 删除用户信息

				MySharedPreferences.setRelationFeedback(false);
				MySharedPreferences.setRelationLianluo(false);
				MySharedPreferences.setRelationOrder(false);
				MySharedPreferences.setIsNoticShow(false);

				Intent intent = new Intent(SlidingActivity.this, Login.class);
				startActivity(intent);
				// finish removes this home screen from the back stack, so pressing back on Login
				// does not return to the logged-out session.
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
	 * Silently drops the message while no handler exists. action becomes msg.what and content
	 * becomes msg.obj, which the switch reads back.
	 */
	public static void sendHandlerMessage(int action, Object content) {
		if (handler != null) {
			Message message = handler.obtainMessage(action, content);
			handler.sendMessage(message);
		}
	}

	private void initHandler() {
		// A Handler built without a Looper binds to the thread that creates it, here the one
		// running initComp. Posts from network callbacks on other threads are therefore handled on
		// that thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// The switch mixes four kinds of code: request lifecycle codes, HTTP_TYPE result
				// codes (the actionCode from onReqSuc), PAGE_CHANGED page commands, and the raw
				// values 109 and 110.
				switch (msg.what) {
				case Constant.VIEW_REFRESH.MSG_SEND_REQUEST:// 开始请求时发送
					// Skips showing the dialog while the activity is finishing, since the window
					// it would attach to is going away.
					if (!isFinishing()) {
						showProgressDialog(getString(R.string.sendpost));
					}
					LogUtil.i("=MSG_SEND_REQUEST=");
					break;
				case Constant.VIEW_REFRESH.MSG_REQ_FAIL:// 请求失败时发送
					dismissProgressDialog();
					// Shows DataHandle's stored message. The failure code that onReqFail places in
					// msg.obj is not read here.
					LayoutUtil.toast(DataHandle.getIns().getMsg());
					LogUtil.i("=MSG_REQ_FAIL=");
					break;
				case Constant.VIEW_REFRESH.MSG_REQ_TIMEOUT:// 请求超时时发送
					dismissProgressDialog();
					LayoutUtil.toast(R.string.timeout);
					LogUtil.i("=MSG_REQ_TIMEOUT=");
					break;

				case Constant.HTTP_TYPE.NOTIC_LIST:
				case Constant.HTTP_TYPE.KNOWLEDGE_LIST_GG:
				case Constant.HTTP_TYPE.KNOWLEDGE_LIST_SY:
					dismissProgressDialog();
					// Pattern repeated by nearly every result case: code "1000" opens the login
					// dialog. The return then skips both the page refresh and the
					// super.handleMessage call at the end.
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					LogUtil.i("NOTIC_LIST");
					// Looks the view up here in case the field was never assigned, as for factory
					// accounts where initComp sets only content2.
					if (content == null) {
						content = (HomepageRightView) findViewById(R.id.content);
					}
					LogUtil.i("=content=" + content);
					LogUtil.i("=view1=" + content.view1.toString());
					content.view1.refresh();
					break;

				case Constant.HTTP_TYPE.NOTIC_READ:
				case Constant.HTTP_TYPE.KNOWLEDGE_DETAIL_GG:
				case Constant.HTTP_TYPE.KNOWLEDGE_DETAIL_SY:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// Opens the detail page, then posts HINT. That command is handled as a
					// separate message after this one finishes, and it hides the bottom bar.
					content.view1.showDetail();// 转到详情页面
					SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.HINT, null); //隐藏下方按钮条
					break;

				// Unlike most results, KNOWLEDGE_TYPE_GG, FEEDBACK_PROBLEM_TYPE and LIANLUO_TYPE leave any
				// progress dialog open.
				case Constant.HTTP_TYPE.KNOWLEDGE_TYPE_GG:
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					break;

				case Constant.HTTP_TYPE.NOTIC_TYPE_LIST:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					break;

				case Constant.HTTP_TYPE.SEND_IMG:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					break;

				case Constant.HTTP_TYPE.FEEDBACK_ADD:
				case Constant.HTTP_TYPE.FEEDBACK_MODIFY_BY_STAFF:
				case Constant.HTTP_TYPE.FEEDBACK_DEL_BY_STAFF:
				case Constant.HTTP_TYPE.FEEDBACK_MODIFY_BY_DIRECTOR:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// A successful write marks view2 as changed, calls reqList(true), then calls
					// doBack. The factory-side write case further down does the same but passes
					// false.
					content.view2.isChanged = true; // 改变过则进行刷新
					content.view2.reqList(true);
					content.view2.doBack();
					break;
				case Constant.HTTP_TYPE.FEEDBACK_PROBLEM_TYPE:
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// Leaves any progress dialog open. It rewrites the upload hint with the quota
					// from userInfo, for example "最多3张" when getProblemPhotoQuota returns 3.
					content.view2.txtImg.setText("上传图片（最多" + userInfo.getProblemPhotoQuota() + "张）");
					break;
				case Constant.HTTP_TYPE.FEEDBACK_LIST_BY_STAFF:
				case Constant.HTTP_TYPE.FEEDBACK_LIST_BY_DIRECTOR:
				case Constant.HTTP_TYPE.FEEDBACK_LIST_BY_FACTORY:
				case Constant.HTTP_TYPE.FEEDBACK_LIST_BY_FACTORY_INTER:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view2.refresh();
					break;
				case Constant.HTTP_TYPE.FEEDBACK_DETAIL_BY_STAFF:
				case Constant.HTTP_TYPE.FEEDBACK_DETAIL_BY_DIRECTOR:
				case Constant.HTTP_TYPE.FEEDBACK_DETAIL_BY_FACTORY:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// Refreshes the detail image grid before the page itself, in the same order
					// that LIANLUO_READ uses.
					content.view2.refreshGridview_detail();
					content.view2.refresh();
					break;
				case Constant.HTTP_TYPE.FEEDBACK_COMMENT_LIST:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view2.refreshCommentList();
					break;

				case Constant.HTTP_TYPE.FEEDBACK_COMMENT_ADD:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// Platform "1" calls reqList(false) and every other platform calls
					// reqList(true). isScrollToBottom is then set before reqCommentList is called.
					if (userInfo.getPlatform().equals("1")) {
						content.view2.reqList(false);
					} else {
						content.view2.reqList(true);
					}
					content.view2.isScrollToBottom = true;
					content.view2.reqCommentList();
					break;

				case Constant.HTTP_TYPE.FEEDBACK_ADD_BY_FACTORY:
				case Constant.HTTP_TYPE.FEEDBACK_MODIFY_BY_FACTORY:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view2.isChanged = true; // 改变过则进行刷新
					content.view2.reqList(false);
					content.view2.doBack();
					break;

				case Constant.HTTP_TYPE.GOODS_LIST_BY_STAFF:
				case Constant.HTTP_TYPE.GOODS_LIST_BY_FACTORY:
				case Constant.HTTP_TYPE.GOODS_LIST_FOR_ATTENTION:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.refreshGoodsList();
					break;

				case Constant.HTTP_TYPE.ADDRESS_ADD:
				case Constant.HTTP_TYPE.ADDRESS_MODIFY:
				case Constant.HTTP_TYPE.ADDRESS_DEL:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// Any address add, modify or delete triggers reqAddrList. Displaying the list
					// is left to the ADDRESS_LIST case below.
					content.view3.reqAddrList();
					break;
				case Constant.HTTP_TYPE.ADDRESS_LIST:
				case Constant.HTTP_TYPE.ORDER_ADDRESS_BY_FACTORY:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.showAddrList();
					break;

				case Constant.HTTP_TYPE.ORDER_ADD:
				case Constant.HTTP_TYPE.ORDER_MODIFY_BY_STAFF:
				case Constant.HTTP_TYPE.ORDER_MODIFY_BY_DIRECTOR:
				case Constant.HTTP_TYPE.ORDER_ADD_TUI:
				case Constant.HTTP_TYPE.ORDER_MODIFY_BY_STAFF_TUI:
				case Constant.HTTP_TYPE.ORDER_MODIFY_BY_DIRECTOR_TUI:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.isChanged = true; // 改变过则进行刷新
					content.view3.reqList(true);
					content.view3.doBack();
					break;

				case Constant.HTTP_TYPE.ORDER_LIST_BY_STAFF:
				case Constant.HTTP_TYPE.ORDER_LIST_BY_FACTORY:
				case Constant.HTTP_TYPE.ORDER_LIST_BY_DIRECTOR:
				case Constant.HTTP_TYPE.ORDER_LIST_BY_STAFF_TUI:
				case Constant.HTTP_TYPE.ORDER_LIST_BY_FACTORY_TUI:
				case Constant.HTTP_TYPE.ORDER_LIST_BY_DIRECTOR_TUI:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.refreshOrderList();
					break;
				case Constant.HTTP_TYPE.ORDER_DEL:
				case Constant.HTTP_TYPE.ORDER_DEL_TUI:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.refreshOrderDel();
					break;
				case Constant.HTTP_TYPE.ORDER_READ_BY_STAFF:
				case Constant.HTTP_TYPE.ORDER_READ_BY_DIRECTOR:
				case Constant.HTTP_TYPE.ORDER_READ_BY_FACTORY:
				case Constant.HTTP_TYPE.ORDER_READ_BY_STAFF_TUI:
				case Constant.HTTP_TYPE.ORDER_READ_BY_DIRECTOR_TUI:
				case Constant.HTTP_TYPE.ORDER_READ_BY_FACTORY_TUI:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.refreshGridview_detail();
					break;

				case Constant.HTTP_TYPE.KUCUN_LIST_BY_AGENT:
				case Constant.HTTP_TYPE.KUCUN_LIST_BY_FACTORY:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.refreshKucunView();
					break;
				case Constant.HTTP_TYPE.ORDER_LIST_LOG:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// The same result code reaches different pages by account type: the log view
					// on the non-factory panel, or view2 on the factory panel.
					if (!isFactory) { // 非厂商账号显示操作日志
						content.view3.refreshListLog();
					} else {
						content2.view2.refreshGoodsList();
					}
					break;
				case Constant.HTTP_TYPE.ORDER_EXPRESS_LIST:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// ORDER_EXPRESS_LIST and KUAIDI_LIST share showExpressListView and differ only
					// in the flag, false here and true for KUAIDI_LIST.
					content.view3.showExpressListView(false);
					break;
				case Constant.HTTP_TYPE.ATTENTION:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}

					// After the detail refresh, paging restarts: pageNum goes back to 1 and
					// isChanged is cleared before reqList(false) is called.
					content.view3.refreshGoodsDetail();
					content.view3.pageNum = 1;
					content.view3.isChanged = false;
					content.view3.reqList(false);
					break;
				case Constant.HTTP_TYPE.STATISTICS_FOR_ORDER_BY_STAFF:
				case Constant.HTTP_TYPE.STATISTICS_FOR_ORDER_BY_FACTORY:
				case Constant.HTTP_TYPE.STATISTICS_FOR_GOODS_BY_STAFF:
				case Constant.HTTP_TYPE.STATISTICS_FOR_GOODS_BY_FACTORY:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.refreshTongjiView();
					break;

				case Constant.HTTP_TYPE.KUAIDI_LIST:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view3.showExpressListView(true);//显示快递列表
					break;

				case Constant.HTTP_TYPE.LIANLUO_TYPE:
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// Only the non-factory panel's view4 gets the quota text. Factory accounts
					// take no action beyond the "1000" check.
					if (!isFactory) {
						content.view4.txtImg.setText("上传图片（最多" + userInfo.getApplyPhotoQuota() + "张）");//刷新图片配额
					}
					break;

				case Constant.HTTP_TYPE.LIANLUO_CREATE_BY_STAFF:
				case Constant.HTTP_TYPE.LIANLUO_MODIFY_BY_STAFF:
				case Constant.HTTP_TYPE.LIANLUO_MODIFY_BY_DIRECTOR:
				case Constant.HTTP_TYPE.LIANLUO_MODIFY_BY_FACTORY:
				case Constant.HTTP_TYPE.LIANLUO_DEL:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view4.isChanged = true; // 改变过则进行刷新
					content.view4.reqList(true);
					content.view4.doBack();
					break;

				case Constant.HTTP_TYPE.LIANLUO_LIST_BY_STAFF:
				case Constant.HTTP_TYPE.LIANLUO_LIST_BY_DIRECTOR:
				case Constant.HTTP_TYPE.LIANLUO_LIST_BY_FACTORY:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view4.refresh();
					break;

				case Constant.HTTP_TYPE.LIANLUO_READ:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// A read result goes to content2.view3 for factory accounts and to
					// content.view4 otherwise. Both paths refresh the image grid before the page.
					if (isFactory) {
						content2.view3.refreshGridview_detail();
						content2.view3.refresh();
					} else {
						content.view4.refreshGridview_detail();
						content.view4.refresh();
					}
					break;

				case Constant.HTTP_TYPE.CONTACTS_LIST:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					content.view5.refresh();
					break;

				case Constant.HTTP_TYPE.RELATION:// 联动配置信息
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// Each flag is true only when its list is non-null and has at least one entry.
					// A null list and an empty list both store false, the same values logout
					// resets to.
					MySharedPreferences.setRelationFeedback(DataHandle.getIns().getRelationList_feedback() != null
							&& DataHandle.getIns().getRelationList_feedback().size() > 0);
					MySharedPreferences.setRelationOrder(DataHandle.getIns().getRelationList_order() != null
							&& DataHandle.getIns().getRelationList_order().size() > 0);
					MySharedPreferences.setRelationLianluo(DataHandle.getIns().getRelationList_lianluo() != null
							&& DataHandle.getIns().getRelationList_lianluo().size() > 0);
					break;

				case Constant.HTTP_TYPE.ZHIDAN_LIST:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					// Factory-side list cases also treat code "1001" as a server message. They
					// toast it and return before refreshing; the dialog has already been dismissed
					// above.
					if (DataHandle.getIns().getCode().equals("1001")) {
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						return;
					}
					content2.view1.refresh();
					break;

				case Constant.HTTP_TYPE.GET_AGENT_INFO_BY_PROVINCEID:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					if (DataHandle.getIns().getCode().equals("1001")) {
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						return;
					}
					// The agent list goes to view1 if it is visible, and to view2 in every other
					// case.
					if (content2.view1.getVisibility() == View.VISIBLE) {
						content2.view1.showAgentList();
					} else {
						content2.view2.showAgentList();
					}
					break;

				case Constant.HTTP_TYPE.READ:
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

				case Constant.HTTP_TYPE.LOCK_BY_FIRST:
				case Constant.HTTP_TYPE.ZHIDAN_MODIFY:
				case Constant.HTTP_TYPE.LOCK_BY_SECOND:
				case Constant.HTTP_TYPE.SHENDAN_MODIFY:
				case Constant.HTTP_TYPE.SHENDAN_END:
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

				case Constant.HTTP_TYPE.SHENDAN_LIST:
					dismissProgressDialog();
					if (DataHandle.getIns().getCode().equals("1000")) {// 令牌过期跳转登录界面
						DialogUtil.initLogin(SlidingActivity.this);
						return;
					}
					if (DataHandle.getIns().getCode().equals("1001")) {
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						return;
					}
					// Switches to view2 only when it is GONE; an INVISIBLE view2 is refreshed
					// without being shown. LIANLUODAN_LIST and GOODS_LIST below always call their
					// show method.
					if (content2.view2.getVisibility() == View.GONE) {
						// 显示view2
						content2.showView2();
					}
					content2.view2.refresh();
					break;

				case Constant.HTTP_TYPE.LIANLUODAN_LIST:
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

				case Constant.HTTP_TYPE.GOODS_LIST:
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

				// Commands HINT and SHOW are a pair. SHOW shows the bottom bar and calls
				// setInvalid(false), and HINT hides it and calls setInvalid(true).
				case Constant.PAGE_CHANGED.SHOW://  切换到列表
					if (isFactory) {
						content2.bottomView.setVisibility(View.VISIBLE);
					} else {
						content.bottomView.setVisibility(View.VISIBLE);
					}
					view.setInvalid(false);
					break;

				case Constant.PAGE_CHANGED.HINT:// 切换到内容
					if (isFactory) {
						content2.bottomView.setVisibility(View.GONE);
						// Visibility is set to GONE first, then animationBottomOut runs on the bar
						// with the value 350.
						MyAnimationUtil.animationBottomOut(content2.bottomView, 350);
					} else {
						content.bottomView.setVisibility(View.GONE);
						MyAnimationUtil.animationBottomOut(content.bottomView, 350);
					}
					view.setInvalid(true);
					break;

				// Raw codes that any caller can post through sendHandlerMessage: 109 opens the
				// menu pane and 110 closes it.
				case 109:// 推拉layout打开状态
					view.openPane();
					break;

				case 110:// 推拉layout关闭状态
					view.closePane();
					break;

				case Constant.PAGE_CHANGED.GET_NEW_MSG:// 显示dialog
					// The keys "Title" and "Message" are case-sensitive and differ from the
					// lowercase keys used by SHARE.
					bundle = (Bundle) msg.obj;
					DialogUtil.showMsg(SlidingActivity.this, bundle.getString("Title"), bundle.getString("Message"), null, false);
					break;

				case Constant.PAGE_CHANGED.EXPRESS_INFO:// 快递信息
					// msg.obj must be an Order_ExpressInfo, or the cast throws. The same name is
					// written to both txtExpress and txtKuaidi, and the id is stored in
					// view3.expressId.
					Order_ExpressInfo expressInfo = (Order_ExpressInfo) msg.obj;
					content.view3.txtExpress.setText(expressInfo.getName());
					content.view3.expressId = expressInfo.getId();

					content.view3.txtKuaidi.setText(expressInfo.getName());
					break;

				case Constant.PAGE_CHANGED.SHARE:// 友盟分享
					bundle = (Bundle) msg.obj;
					// Reads the lowercase keys title, url and type. Bundle.getInt returns 0 when
					// type is missing, and content.view1 is passed along with them.
					initUMShare(content.view1, bundle.getString("title"), bundle.getString("url"), bundle.getInt("type"));
					break;

				default:
					break;
				}
				// Reached by every case that ends in break. The early returns for codes "1000" and
				// "1001" skip this call.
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
		// MSG_SEND_REQUEST makes the handler show the progress dialog, and MSG_REQ_FAIL and
		// MSG_REQ_TIMEOUT close it.
		sendHandlerMessage(Constant.VIEW_REFRESH.MSG_SEND_REQUEST, null);
	}

	@Override
	public void onReqFail(int code) {
		LogUtil.i("onReqFail");
		// Passes the failure code as msg.obj, although the MSG_REQ_FAIL case shows DataHandle's
		// message instead.
		sendHandlerMessage(Constant.VIEW_REFRESH.MSG_REQ_FAIL, code);
	}

	@Override
	public void onTimeOut() {
		LogUtil.i("onTimeOut");
		sendHandlerMessage(Constant.VIEW_REFRESH.MSG_REQ_TIMEOUT, null);
	}

	@Override
	public void setSelBitmap(Bitmap bitmap) {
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
		// Registers the connectivity receiver once per creation. onDestroy undoes it.
		regReceive();
		
		manager = new SQLiteDataBaseManager(this);
		// The rest of initComp dereferences userInfo for the factory id, platform and role, so a
		// stored user must exist here.
		userInfo = manager.getUserInfo();
		
		manager.getTableUpdateInfo(userInfo.getFactoryId());
		
		// isFactory is computed before the handler and layout exist, and every later branch reads
		// it. The handler posts messages on this thread, so none are handled until initComp
		// returns and the panel fields are assigned.
		isFactory = userInfo.getPlatform().equals("1") && userInfo.getRole().equals("0");// 厂商账号
		initHandler();

		setContentView(R.layout.sliding_view);
		view = (ResideLayout) findViewById(R.id.view);

		// 设为调试模式
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		// Registers the imei value as the push alias, with no tags, on the push library's client.
		JPushInterface.setAliasAndTags(SlidingActivity.this, imei, null);
		// 设置通知栏数目
		JPushInterface.setLatestNotifactionNumber(SlidingActivity.this, 1);
		// 启动后台服务
		Intent intent = new Intent(this, MessageService.class);
		// Starts MessageService each time initComp runs.
		startService(intent);
		System.out.println("服务已开启");

		menu = (HomepageLeftView) findViewById(R.id.menu);

		// Only the selected panel is made visible. The other panel keeps whatever visibility the
		// layout gives it.
		if (isFactory) {
			LogUtil.i("=isFactory1=" + isFactory);
			content2 = (HomepageRightView_for_factory) findViewById(R.id.content2);
			content2.setVisibility(View.VISIBLE);
		} else {
			LogUtil.i("=isFactory2=" + isFactory);
			// Only non-factory accounts request the relation configuration. Its result arrives as
			// RELATION.
			content = (HomepageRightView) findViewById(R.id.content);
			// For non-factory accounts the relation request is sent right after the panel appears.
			// Its reply arrives as RELATION and sets the three relation preference flags.
			content.setVisibility(View.VISIBLE);
			// 获取联动配置信息
			MTRequestUtil.getIns().reqRelationList(this);
		}
	}
}
