/*
 * Routes JPush broadcasts by action. Registration and unregistration only print the registration
 * ID. A custom message is handed both to MessageService and to an in-package broadcast. A received
 * notification is only logged. An opened notification either restarts the app at Login or forwards
 * the message to SlidingActivity, depending on the isTop flag in ConfigApp. This receiver
 * recomputes that flag from DataHandle's activity list and AppApplication.isTopActivity before
 * reading it back.
 */
package com.jallazo.MicroTech1.receive;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.jallazo.MicroTech1.Login;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.application.AppApplication;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View1Logic;
import com.jallazo.MicroTech1.logic.View2Logic;
import com.jallazo.MicroTech1.logic.View3Logic;
import com.jallazo.MicroTech1.logic.View4Logic;
import com.jallazo.MicroTech1.logic.View5Logic;
import com.jallazo.MicroTech1.service.MessageService;
import com.jallazo.MicroTech1.util.ConfigApp;
import com.jallazo.MicroTech1.util.LogUtil;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each handled action reads its fields from this extras bundle; only the final else branch
		// does not touch it.
		Bundle bundle = intent.getExtras();
		
		System.out.println("MyReceiver  intent.getAction()   " + intent.getAction());
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			System.out.println("MyReceiver接收Registration Id : " + regId);
			
		} else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			System.out.println("MyReceiverregId " + regId );
			
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtil.i("====收到了自定义消息====");

			String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String title = bundle.getString(JPushInterface.EXTRA_TITLE);
			
			System.out.println("MyReceiver  msg- " + msg);
			System.out.println("MyReceiver  title-" + title);
			
			Intent serviceIntent = new Intent();
			// The service shows the message later from its polling thread, and onStartCommand
			// reads exactly these PUSH_MESSAGE and PUSH_TITLE keys.
			serviceIntent.setClass(context, MessageService.class); // 启动推送服务
			serviceIntent.putExtra("PUSH_MESSAGE", msg);
			serviceIntent.putExtra("PUSH_TITLE", title);
			context.startService(serviceIntent);
			
			// A second copy of the message goes out under this action with MESSAGE and TITLE
			// extras; setPackage limits delivery to receivers inside this app's package.
			Intent sIntent = new Intent("receive.pushmessage1_ahz");
			sIntent.setPackage(context.getPackageName());
			sIntent.putExtra("MESSAGE", msg);
			sIntent.putExtra("TITLE", title);
			context.sendBroadcast(sIntent);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			LogUtil.i("====收到了通知消息====");
			
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);

			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

			LogUtil.i("==收到消息==id=" + notifactionId + "=title=" + title + "=content=" + content + "=extras=" + extras);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			System.out.println("MyReceiverACTION_NOTIFICATION_OPENED content " + content);
			
			// The loop stops at the first activity reported as top, leaving true stored; if none
			// is top, the last iteration stored false. With an empty list nothing is written, so
			// getIsTop below returns whatever an earlier call stored.
			boolean isTop = false;
			for (Activity activity : DataHandle.getIns().getActivityList()) {		
				isTop = AppApplication.getIns().isTopActivity(activity);	
				LogUtil.i( "=========isTopActivity==========" + isTop); 
				if (isTop) {
					ConfigApp.setIsTop(true);
					break;
				} else {
					ConfigApp.setIsTop(false);
				}
			}
			LogUtil.i( "=======isTop=====" + ConfigApp.getIsTop());
			// When the app is not in front, every tracked activity is finished and the five view
			// logic singletons are cleared, once per activity. Login then starts in a new task,
			// which starting an activity from a non-activity context requires.
			if (!ConfigApp.getIsTop()) {
				for (Activity activity : DataHandle.getIns().getActivityList()) {
					View1Logic.getIns().clear();
					View2Logic.getIns().clear();
					View3Logic.getIns().clear();
					View4Logic.getIns().clear();
					View5Logic.getIns().clear();
					
					activity.finish();
				}
				Intent i = new Intent(context, Login.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
				context.startActivity(i);
			} else {
				// 点击通知跳转消息
				Bundle msg = new Bundle();
				// When the app is in front, the title and text go to SlidingActivity's handler
				// under the keys Title and Message, the same keys MessageService puts in its
				// bundle.
				msg.putString("Title", bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
				msg.putString("Message", content);
				SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.GET_NEW_MSG, msg);
			}
			
			LogUtil.i("===用户点击打开了通知===" + content);
			
		} else {
			System.out.println("MyReceiverUnhandled intent - " + intent.getAction());
		}
	}

}
