/*
 * Stores app flags as booleans in one private SharedPreferences file, always reached through
 * AppApplication's instance. commit writes synchronously, so a value stored by setIsTop is seen by
 * the getIsTop call that follows it in the push code. When a key was never written, push defaults
 * to on; isTop, auto-login and update default to off.
 */
package com.jallazo.MicroTech1.util;

import android.content.Context;

import com.jallazo.MicroTech1.application.AppApplication;

public class ConfigApp {
	public static final String PUSH_ON_OFF = "isPushOn";
	private static final String CONFIG_NAME = "microTechConfig";
	private static final String IS_AUTOLOGIN = "isAutoLogin";
	
	
	public static final String UPDATE = "versionupdate";
	/**
	 * This key holds the flag that MyReceiver and MessageService store from their top-activity
	 * check and read back right after.
	 */
	public static final String ISTOP= "isTop";
	/**
	 * 推送设置
	 */
	public static void setPushOn(boolean isPushOn) {
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(PUSH_ON_OFF, isPushOn).commit();
	}
	public static boolean getPushOn() {
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
				.getBoolean(PUSH_ON_OFF, true);
	}
	
	public static void setIsTop(boolean isTop) {
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(ISTOP, isTop).commit();
	}
	public static boolean getIsTop() {
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
				.getBoolean(ISTOP, false);
	}

	/**
	 * Unlike the other accessors these two are instance methods, so callers need a ConfigApp
	 * object.
	 */
	public void setAutoLogin(boolean isAutoLogin) {
		AppApplication
				.getIns()
				.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
				.edit()
				.putBoolean(IS_AUTOLOGIN, isAutoLogin)
				.commit();
	}

	public boolean getAutoLogin() {
		return AppApplication
				.getIns()
				.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
				.getBoolean(IS_AUTOLOGIN, false);
	}
	// 升级使用
	public static void setIsUpdate(boolean isupdate){
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(ConfigApp.UPDATE, isupdate).commit();
	}
	public static boolean isUpdate(){
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)
				.getBoolean(ConfigApp.UPDATE, false);
	}
	
}
