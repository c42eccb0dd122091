package com.jallazo.MicroTech1.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

/**
 * 拍照和相册选图的处理：读取旋转角度、缩小并转正图片、删除拍照临时文件
 */
public class CompressImageUtil {
	/** 拍照时相机写入的临时文件（见 DialogUtil.selectPhoto） */
	private static final String TEMP_PHOTO = "yht_temp.jpg";

	/**
	 * 读取图片 EXIF 中的旋转角度
	 * @param path 图片路径
	 * @return 0、90、180 或 270
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			LogUtil.e("readPictureDegree e:" + e.toString());
		}
		return degree;
	}

	/**
	 * 把图片缩小到不超过屏幕的长边，并旋转 degree 度
	 * @param bitmap 原图（生成新图后回收）
	 * @param degree 旋转角度
	 */
	public static Bitmap getSmallBitmap(Bitmap bitmap, int degree, Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int maxSide = Math.max(dm.widthPixels, dm.heightPixels);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		float scale = 1f;
		if (maxSide > 0 && Math.max(w, h) > maxSide) {
			scale = (float) maxSide / Math.max(w, h);
		}
		if (scale == 1f && degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		matrix.postRotate(degree);
		Bitmap small = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		if (small != bitmap) {
			bitmap.recycle();
		}
		return small;
	}

	/**
	 * 删除 SD 卡上的拍照临时文件
	 */
	public static void clearSdcardCache() {
		File file = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO);
		if (file.exists()) {
			file.delete();
		}
	}
}
