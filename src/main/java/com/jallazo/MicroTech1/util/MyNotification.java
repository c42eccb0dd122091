/*
 * Shows one progress notification under id 0 that cannot be cleared, refreshes its text with
 * update, and removes it with cancel. The constructor posts it at 0%. Only when no tracked
 * activity is in front does it attach a PendingIntent that reopens SlidingActivity; otherwise the
 * content intent stays null. Every instance posts under id 0, so a later post replaces an earlier
 * one.
 */
package com.jallazo.MicroTech1.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.application.AppApplication;
import com.jallazo.MicroTech1.logic.DataHandle;

/**
 * 开启通知栏
 *
 */
public class MyNotification {

	private Intent messageintent = null;
	private PendingIntent messagependingintent = null;
	private Notification messagenotification = null;
	private NotificationManager  messagenotificatiomanager = null;
 
	public MyNotification(Context context) {
		messagenotification = new Notification();
		messagenotification.flags = Notification.FLAG_NO_CLEAR;// 不清除该通知
		messagenotification.icon = R.drawable.icon;
		messagenotification.tickerText = "正在下载，当前进度为:0%";  
		messagenotificatiomanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// This loop can only set the shared ConfigApp flag to true. The check below reads that
		// flag, not a result kept in this constructor.
		for (Activity activity : DataHandle.getIns().getActivityList()) {
			if(AppApplication.getIns().isTopActivity(activity)){
				ConfigApp.setIsTop(true);
			}
		}
		
		
		LogUtil.i("=activity="+((DataHandle.getIns().getActivityList()!=null)?DataHandle.getIns().getActivityList().size()+"":"0"));
		LogUtil.i("=istop="+ConfigApp.getIsTop());
		
		//判断是否处在顶端界面
		if(!ConfigApp.getIsTop()){
			messageintent = new Intent(context, SlidingActivity.class);
			messageintent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			messagependingintent = PendingIntent.getActivity(context, 0, messageintent, 0);
		}
		messagenotification.setLatestEventInfo(context, "提示","正在下载，当前进度为:0%", messagependingintent);  
		messagenotificatiomanager.notify(0, messagenotification);
	}

	/**
	 * 通过notification对象来更新通知栏
	 * @param num 进度
	 * @param context
	 */
	public void update(int num, Context context) {
		if (messagenotification != null) {
			CharSequence contentTitle = "提示";
			// num is inserted unchanged, so 45 gives "...: 45%". Unlike the constructor's text,
			// this one has a space after the colon.
			CharSequence contentText = "正在下载，当前进度为: "
					+ num + "%";
			messagenotification.setLatestEventInfo(context, contentTitle,
					contentText, messagependingintent);

			messagenotificatiomanager.notify(0, messagenotification);
		}
	}

	/**
	 * 删除该通知栏
	 */
	public void cancel() {
		if (messagenotificatiomanager != null) {
			messagenotificatiomanager.cancel(0);
		}
	}
	
}
