/*
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): only the members the app
 * calls. It connects to no push server; stop/resume keep real state, and the ACTION_ and EXTRA_
 * names are the broadcasts and extras that receive.MyReceiver reads (the manifest's receiver
 * listens for them, so a test or a tool can deliver a push by sending such a broadcast).
 */
package cn.jpush.android.api;

import java.util.Set;

import android.content.Context;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_UNREGISTER = "cn.jpush.android.intent.UNREGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static boolean stopped = false;

	/**
	 * Empty in this stub, unlike JPush, whose init starts its push service and registers the
	 * device with its server.
	 */
	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debugMode) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setAliasAndTags(Context context, String aliasName, Set<String> tags) {
	}

	public static void setLatestNotifactionNumber(Context context, int maxNum) {
	}

	/**
	 * Only sets a flag here, while JPush itself also halts its push service until resumePush.
	 */
	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}
}
