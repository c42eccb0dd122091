/*
 * Stores small settings as key-value pairs in one preferences file: screen size, first-login and
 * visitor flags, a click time, notice and city-update flags, and three unread-message flags. Each
 * getter returns a fixed default when its key was never written. Each setter overwrites only the
 * key it names. DialogUtil.initLogin resets the three unread flags to false at logout.
 */
package com.jallazo.MicroTech1.util;

import android.content.Context;

import com.jallazo.MicroTech1.application.AppApplication;

/**
 * Every accessor opens mtConfig with MODE_PRIVATE through the application instance. Setters use
 * commit(), which writes to disk before returning.
 */
public class MySharedPreferences  {

	// 定义SharedPreferences对象
	// 创建mtConfig.xml文件,这个文件会被存放在 /data/data/包名/shared_prefs/ 目录下
	// 很方便的是,系统创建这个文件时,权限是private,于是该应用程序所拥有的sharedpreferencesData目录下的其他文件均无法访问到该文件,相当于简化了权限管理.
	private static final String CONFIG_NAME = "mtConfig";

	// winH 设备高 winW 设备宽
	private static String SCREEN_W = "screen_w";
	/**
	 * These strings are the keys written to the file. Renaming one makes values saved under the
	 * old key unreachable, and the getter then falls back to its default.
	 */
	private static String SCREEN_H = "screen_h";
	// 是否第一次登陆
	private static String FIRST_LOGIN = "first_login";
	//点击获取新数据的有效时间
	private static String CLICK_TIME = "click_time";
	//判断商家回复评价是否有未读信息
	private static String RELATION_FEEDBACK = "feedback";
	//判断订单回访询问是否有未读信息
	private static String RELATION_ORDER = "order";
	//判断商家联罗信息是否有未读信息
	private static String RELATION_LIANLUO = "lianluo";
	//是否是游客
	private static String ISVISITOR = "isVisitor";
	//是否打开通知权限
	private static String IS_NOTIC_SHOW = "isNoticShow";
	//城市数据是否已经更新过
	private static String IS_CITY_UPDATE = "isCityUpdate";
	
	
	public static void setIsCityUpdate(boolean isCityUpdate) {
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit().putBoolean(IS_CITY_UPDATE, isCityUpdate).commit();
	}

	public static boolean getIsCityUpdate() {
		// Returns false until setIsCityUpdate has stored a value.
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getBoolean(IS_CITY_UPDATE, false);
	}
		
	public static void setIsNoticShow(boolean isNoticShow) {
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit().putBoolean(IS_NOTIC_SHOW, isNoticShow).commit();
	}

	
	public static boolean getIsNoticShow() {
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getBoolean(IS_NOTIC_SHOW, false);
	}
	
	public static void setIsVisitor(boolean isVisitor) {
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit().putBoolean(ISVISITOR, isVisitor).commit();
	}

	
	public static boolean getIsVisitor() {
		// Returns false until setIsVisitor has stored a value.
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getBoolean(ISVISITOR, false);
	}
		
	
	/**
	 * Cleared to false by DialogUtil.initLogin at logout; getRelationFeedback also returns false
	 * when it was never set.
	 */
	public static void setRelationFeedback(boolean relationFeedback) {
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit().putBoolean(RELATION_FEEDBACK, relationFeedback).commit();
	}
	
	
	public static boolean getRelationFeedback() {
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getBoolean(RELATION_FEEDBACK, false);
	}
	
	public static void setRelationOrder(boolean relationOrder) {
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit().putBoolean(RELATION_ORDER, relationOrder).commit();
	}
	
	public static boolean getRelationOrder() {
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getBoolean(RELATION_ORDER, false);
	}
		
	public static void setRelationLianluo(boolean relationLianluo) {
		
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit().putBoolean(RELATION_LIANLUO, relationLianluo).commit();
	}
	
	public static boolean getRelationLianluo() {
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getBoolean(RELATION_LIANLUO, false);
	}
	
	
	public static void setClickTime(long clickTime) {
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit().putLong(CLICK_TIME, clickTime).commit();
	}
	
	
	public static long getClickTime() {
		// Returns 300000 when no click time has been stored; otherwise the stored long comes back
		// unchanged.
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getLong(CLICK_TIME, 300000L);
	}
	
	
	public static boolean getFirstLogin() {
		// Unlike every other boolean here, this defaults to true, so it reads true until
		// setFirstLogin stores a value.
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getBoolean(FIRST_LOGIN, true);
	}

	public static void setFirstLogin(boolean firstLogin) {
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit().putBoolean(FIRST_LOGIN, firstLogin).commit();
	}



	public static void setScreen_W(int screen_w) {
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit().putInt(SCREEN_W, screen_w).commit();
	}
	

	public static int getScreen_W() {
		// Falls back to 720 when no width has been stored; setScreen_W replaces it with whatever
		// int it is given.
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getInt(SCREEN_W, 720);
	}
	
	public static void setScreen_H(int screen_h) {
		AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit().putInt(SCREEN_H, screen_h).commit();
	}
	

	public static int getScreen_H() {
		// Falls back to 1280 when no height has been stored.
		return AppApplication.getIns().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getInt(SCREEN_H, 1280);
	}

}
