/* Stand-in for Umeng share's WeChat handler: remembers that a WeChat (or moments) target was added. */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {
	private static boolean friendsAdded;
	private static boolean circleAdded;

	private final String appId;
	private String title;
	private String targetUrl;
	private boolean toCircle;

	public UMWXHandler(Context context, String appId) {
		this.appId = appId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}

	public void addToSocialSDK() {
		if (toCircle) {
			circleAdded = true;
		} else {
			friendsAdded = true;
		}
	}

	public static boolean isAdded(boolean circle) {
		return circle ? circleAdded : friendsAdded;
	}
}
