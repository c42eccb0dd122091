package com.jallazo.MicroTech1.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jallazo.MicroTech1.Login;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.util.DeviceUtil;
import com.jallazo.MicroTech1.util.LogUtil;

/**
 * 网络状态监听：网络断开时发 NETWORK_STOP(13)，网络恢复时发 NETWORK_START(14)，
 * 由 Login 和 SlidingActivity 的 handler 处理。
 */
public class NetworkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			return;
		}
		int msg;
		if (DeviceUtil.isNetworkConnected()) {
			LogUtil.i("==网络已连接==");
			msg = Constant.VIEW_REFRESH.NETWORK_START;
		} else {
			LogUtil.i("==网络已断开==");
			msg = Constant.VIEW_REFRESH.NETWORK_STOP;
		}
		Login.sendHandlerMessage(msg, null);
		SlidingActivity.sendHandlerMessage(msg, null);
	}
}
