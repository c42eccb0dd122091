/*
 * Empty subclass inheriting all WeChat callback handling from Umeng's WXCallbackActivity.
 */
package com.jallazo.MicroTech1.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
