/*
 * Displays one image from the "imgurl" extra full-screen with zoom. onCreate starts a worker
 * thread that fetches and decodes the stream, then posts the result through a main-looper Handler
 * so showBitmap always runs on the UI thread. showBitmap and onDestroy share isDestroyed and
 * bitmap: a result that arrives after destruction is recycled instead of shown, and a shown bitmap
 * is recycled in onDestroy.
 */
package com.jallazo.MicroTech1;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.jallazo.MicroTech1.httputil.MTHttpUtil;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.StringUtil;
import com.jallazo.MicroTech1.view.ZoomImageView;

import java.io.InputStream;

/**
 * 查看网页里点击的图片(extra "imgurl")。图片在子线程下载，下载完放进可缩放的 ZoomImageView。
 */
public class ShowWebImageActivity extends Activity {

	private FrameLayout imageLayout;
	private View progress;
	private View failText;
	private Bitmap bitmap;
	/**
	 * Lets a download that finishes after onDestroy recycle its bitmap instead of adding a view to
	 * a finished activity.
	 */
	private boolean isDestroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_web_image);
		imageLayout = (FrameLayout) findViewById(R.id.show_web_image_view);
		progress = findViewById(R.id.show_web_image_progress);
		failText = findViewById(R.id.show_web_image_fail);

		final String imgUrl = getIntent().getStringExtra("imgurl");
		LogUtil.i("=imgurl=" + imgUrl);
		// An empty or missing URL skips the download and goes straight to the failure text.
		if (StringUtil.isStringEmpty(imgUrl)) {
			showBitmap(null);
			return;
		}
		// Bound to the main looper so the Runnable posted from the worker thread touches views on
		// the UI thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				Bitmap result = null;
				InputStream is = MTHttpUtil.getStreamFromURL(imgUrl);
				// A null stream skips decoding, leaving result null, so the failure text is shown.
				if (is != null) {
					try {
						result = BitmapFactory.decodeStream(is);
					} catch (OutOfMemoryError e) {
						LogUtil.e("=ShowWebImage=" + e.toString());
					} finally {
						// The stream is closed whether decoding worked or not; close errors are
						// ignored because the result is already decided.
						try {
							is.close();
						} catch (Exception e) {
						}
					}
				}
				final Bitmap loaded = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						showBitmap(loaded);
					}
				});
			}
		}.start();
	}

	/** 显示下载的图片，为 null 时显示加载失败 */
	private void showBitmap(Bitmap b) {
		// Reached when the download outlives the screen; the bitmap is recycled because no view
		// will ever draw it.
		if (isDestroyed) {
			if (b != null && !b.isRecycled()) {
				b.recycle();
			}
			return;
		}
		// The spinner hides on both success and failure.
		progress.setVisibility(View.GONE);
		if (b == null) {
			failText.setVisibility(View.VISIBLE);
			return;
		}
		// Kept in the field so onDestroy can recycle the same bitmap that the ZoomImageView draws.
		bitmap = b;
		ZoomImageView zoomView = new ZoomImageView(this, bitmap);
		imageLayout.addView(zoomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onDestroy() {
		isDestroyed = true;
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}
}
