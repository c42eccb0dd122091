/*
 * Loads bitmaps for image URLs in three tiers: a soft-reference memory map keyed by URL, then a
 * file cache on external storage keyed by the URL's last path segment, then a download on a new
 * thread. Memory and disk hits return the bitmap at once. A download returns null and later
 * delivers the bitmap through ImageCallBack, on the calling thread via its Handler, while also
 * filling both caches. clear empties the memory map and clearSdcardCache empties the disk
 * directory.
 */
package com.jallazo.MicroTech1.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.jallazo.MicroTech1.httputil.MTHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AsyncBitmapLoader {
	/**
	 * Static and shared by all instances; it is set to the external cache directory when storage
	 * is mounted and reset to null by clear.
	 */
	public static File cacheDir;
	private static final String IMAGE_CASH_PATH = Environment.getExternalStorageDirectory() + "/aihezuo/";
	
	/**
	 * Soft references let the system reclaim bitmaps under memory pressure; a reclaimed entry
	 * stays in the map with a null referent.
	 */
	private Map<String, SoftReference<Bitmap>> imageCache = null;

	public AsyncBitmapLoader() {
		imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
	}
	
	public void clear() {
		cacheDir = null;
		if (imageCache != null) {
			try {
				releaseBitmapCache();
			} catch (Exception e) {
			}
			imageCache.clear();
			System.gc();
		}
	}
	
	public void releaseBitmapCache() {
		if (imageCache != null) {
			for (Map.Entry<String, SoftReference<Bitmap>> entry : imageCache.entrySet()) {
				Bitmap bitmap = entry.getValue().get();
			}
		} 
	}

	public Bitmap loadBitmap(final ImageView imageView, final String imageURL, final ImageCallBack imageCallBack) {

		Bitmap bitmap = null;

		if (StringUtil.isStringEmpty(imageURL)) {
			bitmap = null;
		} else {
			
			// A key whose bitmap was reclaimed falls through to a fresh download and skips the
			// disk lookup in the else branch.
			if (imageCache.containsKey(imageURL)) {
				LogUtil.i( "=bitmap=内存缓存中");
				SoftReference<Bitmap> softReference = imageCache.get(imageURL);
				bitmap = softReference.get();				
				if (bitmap != null) {
					return bitmap;
				}
			} else {
				LogUtil.i( "=bitmap=本地缓存查找");

				String bitmapName;
				// The prefix keeps thumbnails apart: ".../thumb/a.jpg" maps to "thumba.jpg" and
				// ".../big/a.jpg" maps to "a.jpg".
				if (imageURL.contains("thumb")) {
					bitmapName = "thumb" + imageURL.substring(imageURL.lastIndexOf("/") + 1);	
				} else {
					bitmapName = imageURL.substring(imageURL.lastIndexOf("/") + 1);
				}
				
				File f = new File(IMAGE_CASH_PATH);
				File[] files = f.listFiles();
				
				if (files != null) {
					int i = 0 ;
					// A linear scan of the directory; i ends equal to files.length when no name
					// matches.
					for (int n = files.length ; i < n ; i++) {
						if (bitmapName.equals(files[i].getName())) {
							break ;
						}						 
					}

					if (i < files.length) {
						// A disk hit is decoded and returned but is not added to the memory map.
						bitmap = BitmapFactory.decodeFile(IMAGE_CASH_PATH + bitmapName);	
						return bitmap;
					}					
					
				}		

			}

			// Created on the calling thread, so that thread needs a Looper; handleMessage runs the
			// callback there with the downloaded bitmap.
			final Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					imageCallBack.imageLoad(imageView, (Bitmap) msg.obj);
				}
			};

			new Thread() {
				public void run() {
					LogUtil.i( "=bitmap=开启线程下载图片");
					Bitmap bitmap = null;
					InputStream bitmapIs;
								
					try {
						bitmapIs = MTHttpUtil.getStreamFromURL(imageURL);
						// Only OutOfMemoryError is caught; in that case bitmap stays null, and
						// nothing is cached or delivered.
						bitmap = BitmapFactory.decodeStream(bitmapIs);
					} catch (OutOfMemoryError e) {
					}
					
					if (bitmap != null) {
						// The callback fires only after a successful decode, so on failure the
						// ImageView is left unchanged.
						imageCache.put(imageURL, new SoftReference<Bitmap>(bitmap));
						Message msg = handler.obtainMessage(0, bitmap);
						handler.sendMessage(msg);
												
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							cacheDir = new File(Environment.getExternalStorageDirectory(), "aihezuo");
						}
						if (cacheDir != null && !cacheDir.exists()) {
							cacheDir.mkdirs();
						}
						
						String imgurl ;
						if (imageURL.contains("thumb")) {
							imgurl = "thumb" + imageURL.substring(imageURL.lastIndexOf("/") + 1);	
						} else {
							imgurl = imageURL.substring(imageURL.lastIndexOf("/") + 1);
						}
						
						// The file is saved under the same name rule as the lookup above, as JPEG
						// at quality 90, whatever the source format was.
						File file = new File(IMAGE_CASH_PATH + imgurl);
						if (!file.exists()) {
							try {
								file.createNewFile();
							} catch (Exception e) {

							}
						}
						
						try {
							FileOutputStream fos = new FileOutputStream(file);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
							fos.close();
						} catch (Exception e) {

						}
					}
				}
			}.start();

		}
		// A null return tells the caller the image will arrive through the callback, or not at all
		// when the URL is empty.
		bitmap = null;
		return bitmap;
	}
	
	/**
	 * Empties the disk cache when external storage is mounted and the cache directory exists.
	 */
	public void checkImageCache() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory(), "aihezuo");
		}	
		if (cacheDir != null && cacheDir.isDirectory()) {
			clearSdcardCache();
		}	
	}
	
	public static void clearSdcardCache() {
		try {
			// Falls back to IMAGE_CASH_PATH when no directory is set; only files directly inside
			// it are deleted, and any failure is ignored.
			if (cacheDir == null) {
				cacheDir = new File(IMAGE_CASH_PATH);
			}
			File[] files = cacheDir.listFiles();
			if (files != null) {
				for (File f : files) {
					f.delete();
				}
			}
		} catch (Exception e) {
		}
	}

	public interface ImageCallBack {
		public void imageLoad(ImageView imageView, Bitmap bitmap);
	}
}
