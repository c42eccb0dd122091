/*
 * Keeps a background thread that every ten seconds checks for a pending push message and, when one
 * is set, posts it as a sound notification and broadcasts it to the in-service ToastReceiver.
 * Messages arrive through onStartCommand, which copies the PUSH_MESSAGE and PUSH_TITLE extras into
 * the shared message, title and bundle fields. The thread reads those fields and empties message
 * after posting, so each message is shown once. Tapping the notification leads to Login after
 * every tracked activity is finished, or to SlidingActivity, chosen by ConfigApp's isTop flag.
 * onDestroy stops the loop, unregisters the receiver and starts the service again.
 */
package com.jallazo.MicroTech1.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.jallazo.MicroTech1.Login;
import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.application.AppApplication;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View1Logic;
import com.jallazo.MicroTech1.logic.View2Logic;
import com.jallazo.MicroTech1.logic.View3Logic;
import com.jallazo.MicroTech1.logic.View4Logic;
import com.jallazo.MicroTech1.logic.View5Logic;
import com.jallazo.MicroTech1.util.ConfigApp;
import com.jallazo.MicroTech1.util.LogUtil;

public class MessageService extends Service {
	/**
	 * Only one thread exists per service instance; startPushProcess creates it only while this is
	 * null, so repeated start commands reuse it.
	 */
	private MessageThread messagethread = null;
	private Intent messageintent = null;
	private PendingIntent messagependingintent = null;
	/**
	 * A fixed id, so each new message replaces the previous notification instead of adding
	 * another.
	 */
	private int messagenotificationid = 1;
	private Notification messagenotification = null;
	private NotificationManager messagenotificatiomanager = null;
	
	private ToastReceiver receiver;
	/**
	 * Written by setPushMessage on the main thread and read by MessageThread; a null or empty
	 * message means nothing is pending.
	 */
	private String message , title ;
	private Message msg;
	private Bundle bundle ;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		register();
		// The notification is always null on a fresh instance, so onCreate builds it and starts
		// the thread before any start command arrives.
		if (messagenotification == null) {
			startPushProcess();
		}		
		System.out.println(" MessageService onCreate()");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println(" MessageService onStartCommand()");
		// A start without the extra, such as the restart from onDestroy, only makes sure the
		// thread runs and leaves any pending message as it is.
		if (intent != null && intent.hasExtra("PUSH_MESSAGE")) {
			setPushMessage(intent.getStringExtra("PUSH_MESSAGE"), intent.getStringExtra("PUSH_TITLE"));
		}
		startPushProcess();
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * The notification objects and the thread are each created at most once per instance, so calls
	 * from both onCreate and onStartCommand build nothing twice.
	 */
	private void startPushProcess() {
		System.out.println(" MessageService startPushProcess()");
		if (messagenotification == null) {
			// 推送消息提示
			messagenotification = new Notification();
			
			messagenotification.flags = Notification.FLAG_AUTO_CANCEL;
			messagenotification.icon = R.drawable.icon;
			// title is usually still null here because onCreate runs before the first start
			// command; the thread sets tickerText again each time it posts.
			messagenotification.tickerText = title;
			messagenotification.defaults = Notification.DEFAULT_SOUND;
			
			messagenotificatiomanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			messageintent = new Intent(this, Login.class);
			messageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The thread replaces this first pending intent every time it posts a message.
			messagependingintent = PendingIntent.getActivity(MessageService.this, 0, messageintent, 0);
		}
		if (messagethread == null) {
			messagethread = new MessageThread();
			messagethread.isrunning = true;
			messagethread.start();
		}

	}
	
	private void setPushMessage(String pushMessage, String pushTitle) {
		message = pushMessage;
		title = pushTitle;
		System.out.println("=MessageService message =" + message + "-title-" + title);

		// A new Bundle per message, so a bundle already handed to SlidingActivity is not altered
		// by a later message.
		bundle = new Bundle() ;
		bundle.putString("Message", message);
		bundle.putString("Title", title);
	}
	
	private void register() {
		if (receiver == null) {
			receiver = new ToastReceiver() ;
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("show.toast1_ahz");
		registerReceiver(receiver, filter);
	}
	
	@Override
	public void onDestroy() {
		System.out.println("=MessageService  onDestroy=");
		// Clearing the flag ends the loop only after its current sleep; the thread is not
		// interrupted.
		messagethread.isrunning = false;
		unregisterReceiver(receiver);
		// Starting the service from its own onDestroy asks the system to create it again, so it
		// keeps running after being stopped.
		Intent serviceIntent = new Intent();
		serviceIntent.setClass(this, MessageService.class); // 销毁时重新启动Service
		this.startService(serviceIntent);
		super.onDestroy();
		System.out.println("==重启服务==");
	}	

	class MessageThread extends Thread {
		public boolean isrunning = true;
		
		public void run() {
			// Each pass sleeps first, so a message waits up to ten seconds before it is shown; an
			// interrupt is only logged and the loop continues while isrunning holds.
			while (isrunning) {
				try {
					// 每10秒检查一次待显示的推送消息
					Thread.sleep(10 * 1000);
					if ((message != null && !""
							.equals(message))) {
						System.out.println("   getServerMessage() " + message);
		
						// This is the same top-activity check as in MyReceiver: the result is
						// stored in ConfigApp and read back just below.
						boolean isTop = false;
						for (Activity activity : DataHandle.getIns().getActivityList()) {		
							isTop = AppApplication.getIns().isTopActivity(activity);	
							if (isTop) {
								ConfigApp.setIsTop(true);
								break;
							} else {
								ConfigApp.setIsTop(false);
							}
						}
						LogUtil.i( "=======isTop=====" + ConfigApp.getIsTop());
						if (!ConfigApp.getIsTop()) {
							for (Activity activity : DataHandle.getIns().getActivityList()) {
								View1Logic.getIns().clear();
								View2Logic.getIns().clear();
								View3Logic.getIns().clear();
								View4Logic.getIns().clear();
								View5Logic.getIns().clear();
								
								activity.finish();
							}
							messageintent = new Intent(MessageService.this, Login.class);
							messageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							
						} else {
							// The bundle reaches SlidingActivity as soon as the message is found,
							// not when the notification is tapped.
							messageintent = new Intent(MessageService.this, SlidingActivity.class);						
							SlidingActivity.sendHandlerMessage(Constant.PAGE_CHANGED.GET_NEW_MSG, bundle);
							messageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						
						// With request code 0 and no flags, an intent equal to one the system
						// already holds returns that existing pending intent.
						messagependingintent = PendingIntent
								.getActivity(MessageService.this, 0,
										messageintent, 0);
						
						messagenotification.flags = Notification.FLAG_AUTO_CANCEL;
						messagenotification.tickerText = title;
						
						// The title and message become the notification's two text lines. Tapping
						// it fires the pending intent chosen above, and auto-cancel then removes
						// it.
						messagenotification.setLatestEventInfo(MessageService.this, title, message, messagependingintent);

						
						// 提交消息
						messagenotificatiomanager.notify(messagenotificationid, messagenotification);
						
						Intent sIntent = new Intent("show.toast1_ahz");
						sIntent.putExtra("MESSAGE", message);
						sendBroadcast(sIntent);
						
						// The empty string marks the message as shown, so later passes skip it
						// until setPushMessage writes a new one.
						message = "";
					}
				} catch (InterruptedException e) {
					System.out.println(" MessageService run() " + e.toString());
				}
			}
		}
	}
		
	/**
	 * Catches the show.toast1_ahz broadcast the thread sends after each notification and only
	 * prints its MESSAGE extra.
	 */
	private class ToastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("show.toast1_ahz".equals(intent.getAction())) {
				
				String msg = intent.getStringExtra("MESSAGE");			
				System.out.println("=ToastReceiver  msg=" + msg);
				
			}
		}
	}
}
