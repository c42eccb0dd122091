/* Stand-in for Umeng share's WeChat handler: remembers that a WeChat (or moments) target was added. */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {
	private static boolean friendsAdded;
	private static boolean circleAdded;

	private boolean toCircle;

	public UMWXHandler(Context context, String appId) {
	}

	/**
	 * Title and target URL are dropped here, unlike Umeng's handler, which puts them in the
	 * message.
	 */
	public void setTitle(String title) {
	}

	public void setTargetUrl(String targetUrl) {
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
