/*
 * Screen for changing the account password. initComp builds the views and a handler, and initData
 * opens the local database and registers the activity with DataHandle. The change button sends the
 * three fields through MTRequestUtil with this activity as the ResponseCallback. Each callback
 * only posts a message to the handler, so progress dialogs, toasts and database updates run on the
 * main thread. Tapping the background hides the soft keyboard.
 */
package com.jallazo.MicroTech1;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.httputil.MTRequestUtil;
import com.jallazo.MicroTech1.listener.ResponseCallback;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.util.DialogUtil;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.util.StringUtil;

public class ChangePwd extends BaseActivity implements View.OnClickListener,ResponseCallback{
	private RelativeLayout view;
	private EditText et_old,et_new,et_re;
	private Button btn_re;
	/**
	 * Static so the static sendHandlerMessage can reach it. Each initHandler call replaces it, so
	 * messages go to the most recently created screen; before that it is null and messages are
	 * dropped.
	 */
	private static Handler handler;
	private SQLiteDataBaseManager manager;
	private UserInfo userInfo;
	@Override
	protected void initComp() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_pwd);
		view = (RelativeLayout)findViewById(R.id.changePwdLayout);
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(this);
		et_old = (EditText)findViewById(R.id.et_oldpwd);
		et_new = (EditText)findViewById(R.id.et_newpwd);
		et_re = (EditText)findViewById(R.id.et_repwd);
		btn_re = (Button)findViewById(R.id.btn_change);
		btn_re.setOnClickListener(this);
		initHandler();
	}

	@Override
	protected void initData() {
		manager = new SQLiteDataBaseManager(this);
		userInfo = manager.getUserInfo();
		// Registers this screen with the shared DataHandle.
		DataHandle.getIns().addActivity(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changePwdLayout:
			LayoutUtil.hideSoftInputBoard(this, view);
			break;
		case R.id.btn_change:
			// The request is sent only when all three fields are non-empty; otherwise the tap does
			// nothing and shows no message.
			if (!StringUtil.isStringEmpty(et_old.getText().toString())
					&& !StringUtil.isStringEmpty(et_new.getText().toString())
					&& !StringUtil.isStringEmpty(et_re.getText().toString())) {
				MTRequestUtil.getIns().reqChangePwd(et_old.getText().toString(),
						et_new.getText().toString(),et_re.getText().toString(), 
						this);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * This screen picks no images, so the decoded photo is ignored.
	 */
	@Override
	public void setSelBitmap(Bitmap bm) {
				
	}
	
	/**
	 * obtainMessage takes a Message from the shared pool and sets its what and obj, and
	 * handleMessage then switches on what.
	 */
	public static void sendHandlerMessage(int what, Object obj) {
		if (handler != null) {
			Message info = handler.obtainMessage(what, obj);
			handler.sendMessage(info);
		}
	}
	
	private void initHandler() {
		// Created on the main thread in initComp, so handleMessage runs there. what values:
		// request started, failed, timed out, and the password change result.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
		    	case Constant.VIEW_REFRESH.MSG_SEND_REQUEST://开始请求
					// Skips the dialog when the activity is closing, because showing one then
					// would only raise an exception inside showProgressDialog.
					if (!isFinishing()) {
						showProgressDialog(getString(R.string.sendpost));
			        }
		    		LogUtil.i("=MSG_SEND_REQUEST=");
		    		break;	    	
		    	case Constant.VIEW_REFRESH.MSG_REQ_FAIL://请求失败
		    		dismissProgressDialog();
		    		// Shows the failure message that the request layer stored in DataHandle.
		    		LayoutUtil.toast(DataHandle.getIns().getMsg());
		    		LogUtil.i("=MSG_REQ_FAIL=");
		    		break;
		    	case Constant.VIEW_REFRESH.MSG_REQ_TIMEOUT://请求超时
		    		dismissProgressDialog();
		    		LayoutUtil.toast(R.string.timeout);
		    		LogUtil.i("=MSG_REQ_TIMEOUT=");
		    		break;
		    	case Constant.HTTP_TYPE.CHANGE://change pwd
		    		dismissProgressDialog();
		    		// Code "1000" opens the login dialog and keeps this screen open. Any other
		    		// code shows the server message, replaces the stored login row for the visitor
		    		// ("1") or normal ("0") account with the new password, hashed as a password that is
		    		// not remembered, and closes the screen.
		    		if (DataHandle.getIns().getCode().equals("1000")) {
						DialogUtil.initLogin(ChangePwd.this);
						// Returns before super.handleMessage, which does nothing for this message
						// anyway.
						return;
					} else {
						LayoutUtil.toast(DataHandle.getIns().getMsg());						
						// The user name is read before deleteLoginInfo removes that row, so it can
						// be written back with the new password.
						String userName = manager.getLoginInfo(MySharedPreferences.getIsVisitor() ? "1" : "0").get("userName");
						if (MySharedPreferences.getIsVisitor()) {
							manager.deleteLoginInfo("1");
							manager.insertLoginInfo(userName, 
									StringUtil.hashPassword(et_re.getText().toString()), "0", "1");
						} else {
							manager.deleteLoginInfo("0");
							manager.insertLoginInfo(userName, 
									StringUtil.hashPassword(et_re.getText().toString()), "0", "0");
						}					
						finish();
					}					
					break;
		    	default:
	    			break;
		    	}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public void onReqSuc(int type) {
		// type becomes msg.what, so CHANGE reaches the password change case.
		sendHandlerMessage(type, null);}

	@Override
	public void onReqFail(int type) {
		// The failed request type travels in obj, but the MSG_REQ_FAIL case does not read it.
		sendHandlerMessage(Constant.VIEW_REFRESH.MSG_REQ_FAIL, type);
	}

	@Override
	public void onTimeOut() {
		sendHandlerMessage(Constant.VIEW_REFRESH.MSG_REQ_TIMEOUT, null);
	}

	@Override
	public void sendReq() {
		// Turned into MSG_SEND_REQUEST so the handler shows the sending progress dialog.
		sendHandlerMessage(Constant.VIEW_REFRESH.MSG_SEND_REQUEST, null);
	}

}
