/*
 * Shows one image full screen in a ZoomImageView, taken either from a byte array extra or loaded
 * from a URL extra. initData prefers the "imgphoto" bytes and falls back to "imgurl" only when
 * they are absent. The bitmap kept in the field is recycled in onDestroy.
 */
package com.jallazo.MicroTech1;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallazo.MicroTech1.util.AsyncBitmapLoader;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.view.ZoomImageView;

/**
 * 图片查看
 * 
 */

public class ZoomImageActivity extends Activity {

	private Bitmap bitmap;
	private LinearLayout zoomLayout;
	private ZoomImageView zoomView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zoom_image_layout);

		zoomLayout = (LinearLayout) this.findViewById(R.id.zoom_view_id);
		// Initialize the data to display
		initData();

	}

	private void setBitmap(Bitmap b) {
		this.bitmap = b;
	}

	private void initData() {
		String imgUrl = getIntent().getStringExtra("imgurl");
		byte[] imgphoto = getIntent().getByteArrayExtra("imgphoto");
		if (imgphoto != null) {
			setBitmap(byteToBitmap(imgphoto));
			if (zoomView == null)
				zoomView = new ZoomImageView(this, bitmap);
			zoomLayout.removeAllViews();
			zoomLayout.addView(zoomView);
		} else {
			LogUtil.i("=imgUrl2=" + imgUrl);
			// The return value is shown when it is non-null, and the callback also shows its
			// bitmap, so either path fills zoomLayout. zoomView is built only once, so a later
			// callback re-adds the existing view rather than one holding the new bitmap.
			bitmap = new AsyncBitmapLoader().loadBitmap(null, imgUrl,
					new AsyncBitmapLoader.ImageCallBack() {
						@Override
						public void imageLoad(ImageView imageView, Bitmap bitmap) {
							setBitmap(bitmap);
							if (zoomView == null)
								zoomView = new ZoomImageView(
										ZoomImageActivity.this, bitmap);
							zoomLayout.removeAllViews();
							zoomLayout.addView(zoomView);
						}
					});

			if (bitmap != null) {
				if (zoomView == null)
					zoomView = new ZoomImageView(this, bitmap);
				zoomLayout.removeAllViews();
				zoomLayout.addView(zoomView);
			}

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Recycling frees the pixel memory; the null and isRecycled checks make repeated calls
		// harmless.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		System.gc();
		super.onDestroy();
	}

	/**
	 * 将二进制转换成Bitmap对象
	 * 
	 * @param b 二进制数组
	 * @return Bitmap对象，数组为空时返回null
	 * */
	public static Bitmap byteToBitmap(byte[] b) {
		// An empty array (length 0) gives null; a null array throws NullPointerException, so
		// callers check for null first, as initData does.
		return (b.length != 0) ? BitmapFactory
				.decodeByteArray(b, 0, b.length) : null;
	}

}
