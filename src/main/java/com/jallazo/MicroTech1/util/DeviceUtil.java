/*
 * Device helpers built on the application context from AppApplication. The network checks query
 * ConnectivityManager on every call and return false whenever the needed info is missing. The two
 * screen methods read the default display's metrics and store width and height in
 * MySharedPreferences for later use. The last helper vibrates the device briefly.
 */
package com.jallazo.MicroTech1.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.jallazo.MicroTech1.application.AppApplication;

public class DeviceUtil
{
	/**
	 * 判断是否联网
	 * @return
	 */
	public static boolean isNetworkConnected()
	{
			ConnectivityManager mConnectivityManager = (ConnectivityManager) AppApplication.getIns().getSystemService(
					Context.CONNECTIVITY_SERVICE);
			
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			
			// getActiveNetworkInfo gives null when no network is active, which falls through to
			// false.
			if (mNetworkInfo != null)
			{
				return mNetworkInfo.isAvailable();
			}

		return false;
	}
	
	/**
	 * Same store step as getDisplayMetrics, but also returns the width in pixels, for example 1080
	 * on a 1080×1920 display.
	 */
	public static int getPix(Activity act)
	{
		WindowManager wm = act.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		
		MySharedPreferences.setScreen_W(dm.widthPixels);
		MySharedPreferences.setScreen_H(dm.heightPixels);
		
		return dm.widthPixels;
	}
	
	/**
	 * 获取屏幕宽度高度的api
	 * @param act
	 */
	public static void getDisplayMetrics(Activity act) 
	{
	    WindowManager wm = act.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        
        MySharedPreferences.setScreen_W(dm.widthPixels);
        MySharedPreferences.setScreen_H(dm.heightPixels);
    }
	
	public static boolean isWifi() 
	{   
	    ConnectivityManager conMan = (ConnectivityManager)AppApplication.getIns().getSystemService(
	    		Context.CONNECTIVITY_SERVICE);
	    
	    NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    // A device with no Wi-Fi info gets null here; null matches neither state, so the result is
	    // false.
	    State wifi = wifiInfo == null ? null : wifiInfo.getState();   
	    
	    // A connection still being set up (CONNECTING) already counts as Wi-Fi.
	    if(wifi == State.CONNECTED ||wifi == State.CONNECTING)
	    { 
	    	return true; 
	    	}  
	    return false; 
	}
	
	public static boolean is3G()
	{  
	    ConnectivityManager conMan = (ConnectivityManager)AppApplication.getIns().getSystemService(
	    		Context.CONNECTIVITY_SERVICE);
	    
	    NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    // Applies the same null and CONNECTING handling as isWifi to the mobile network type.
	    State mobile = mobileInfo == null ? null : mobileInfo.getState();  
	    if(mobile == State.CONNECTED||mobile==State.CONNECTING)
	    { 
	    	return true; 
	    	} 
	    
	    return false; 
	}

	/**
	 * 设置手机震动 80
	 */
	public static synchronized void vibrate()
	{
		Vibrator vibrator = (Vibrator) AppApplication.getIns().getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(80);
	}
}
