/*
 * Keeps a static reference to the running Application and tracks which activity is in the
 * foreground. onCreate stores the instance and registers lifecycle callbacks that set
 * resumedActivity on resume and clear it on pause or destroy, and isTopActivity reads that field.
 * getIns returns null until onCreate has run.
 */
package com.jallazo.MicroTech1.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用入口（清单里的 application）。getIns() 给出正在运行的实例，供 ConfigApp、MySharedPreferences、
 * DeviceUtil、SQLiteDataBaseManager 和推送调用当 Context 使用。
 */
public class AppApplication extends Application {
	private static AppApplication ins;
	/** 当前处于前台（已 onResume、尚未 onPause）的界面，没有时为 null */
	private Activity resumedActivity;

	public static AppApplication getIns() {
		return ins;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ins = this;
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				// Each resume overwrites the previous value, so only the most recently resumed
				// activity is kept.
				resumedActivity = activity;
			}

			@Override
			public void onActivityPaused(Activity activity) {
				// Cleared only when the pausing activity is the recorded one, so a late pause of
				// an older activity cannot wipe out a newer one.
				if (resumedActivity == activity) {
					resumedActivity = null;
				}
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				if (resumedActivity == activity) {
					resumedActivity = null;
				}
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	/**
	 * 判断该界面是否处在最前端：应用在前台，且前台界面与它是同一个类
	 */
	public boolean isTopActivity(Activity activity) {
		Activity top = resumedActivity;
		if (top == null || activity == null) {
			return false;
		}
		// Compares class names, not instances: if an instance of A is resumed, any other A
		// instance passed in also gives true.
		return top.getClass().getName().equals(activity.getClass().getName());
	}
}
