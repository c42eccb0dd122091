package com.jallazo.MicroTech1.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.application.AppApplication;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.view.RoundedCornerBitmap;

/**
 * 界面相关的公共方法：提示、软键盘、网页、图片
 */
public class LayoutUtil {
	private static AsyncBitmapLoader asyncBitmapLoader;

	/**
	 * 短提示（字符串资源）
	 */
	public static void toast(int resId) {
		Toast.makeText(AppApplication.getIns(), resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 短提示
	 */
	public static void toast(String msg) {
		Toast.makeText(AppApplication.getIns(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 长提示
	 */
	public static void toastLong(String msg) {
		Toast.makeText(AppApplication.getIns(), msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 弹出软键盘
	 */
	public static void showSoftInputBoard(Activity activity, EditText et) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideSoftInputBoard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 在 WebView 中打开网页（物流动态），页面内的链接仍在该 WebView 中打开，加载时显示进度框
	 */
	public static void showWebView(WebView webView, String url, final SlidingActivity activity) {
		WebSettings s = webView.getSettings();
		s.setJavaScriptEnabled(true);
		s.setBuiltInZoomControls(true);
		webView.setWebViewClient(new WebViewClient() {
			private boolean loading = false;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (!loading && !activity.isFinishing()) {
					loading = true;
					activity.showProgressDialog("正在加载...");
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (loading) {
					loading = false;
					activity.dismissProgressDialog();
				}
			}
		});
		webView.loadUrl(url);
	}

	/**
	 * 显示服务器上的图片，url 为相对地址
	 */
	public static void setBitmap(RoundedCornerBitmap img, String url) {
		if (asyncBitmapLoader == null) {
			asyncBitmapLoader = new AsyncBitmapLoader();
		}
		// 没有地址时交给 loadBitmap 原样处理（不加载）
		String imageURL = StringUtil.isStringEmpty(url) ? url : Constant.HTTP_URL.IMG + url;
		Bitmap bitmap = asyncBitmapLoader.loadBitmap(img, imageURL,
				new AsyncBitmapLoader.ImageCallBack() {
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap) {
						imageView.setImageBitmap(bitmap);
					}
				});
		if (bitmap != null) {
			img.setImageBitmap(bitmap);
		}
	}
}
