/*
 * Outcome callbacks that MTHttpUtil invokes around a request: start, timeout, success and failure.
 */
package com.jallazo.MicroTech1.listener;

public interface ResponseCallback {
	
	public void sendReq();
	public void onTimeOut();
	public void onReqSuc(int type);
	public void onReqFail(int type);
}
