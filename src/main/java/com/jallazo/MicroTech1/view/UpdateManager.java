/*
 * Compares the server version with the installed versionName read as a float, asks the user, then
 * downloads the package on a DownloadThread that writes it under SAVE_PATH. The thread reports
 * progress, completion and failure as messages to a main-looper Handler. That Handler updates the
 * notification, clears the ConfigApp flag and starts the installer. Each message carries the
 * thread that sent it, and the handler drops any whose sender is no longer downloadThread. This
 * lets cancel() silence an old thread without waiting for it.
 */
package com.jallazo.MicroTech1.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.jallazo.MicroTech1.application.AppApplication;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.util.ConfigApp;
import com.jallazo.MicroTech1.util.DialogBulder;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.MyNotification;
import com.jallazo.MicroTech1.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：比较服务器版本与本机版本，询问后在后台下载安装包（通知栏显示进度），下载完成后交给系统安装。
 * 下载中 ConfigApp.isUpdate() 为 true，断网后由 Login 在网络恢复时 cancel() 再 downloadApk() 继续。
 */
public class UpdateManager {
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_ERROR = 3;

	/** 安装包保存位置 */
	private static final String SAVE_PATH = Constant.FILEPATH;
	private static final String APK_NAME = "MicroTech1.apk";

	/** 用于弹出询问框（Login 在字段初始化时创建本类，此时还不能调用它的方法） */
	private Context mContext;
	private MyNotification notification;
	private DownloadThread downloadThread;

	/**
	 * Bound to the main looper, so the notification, toast and startActivity all run on the UI
	 * thread although messages come from DownloadThread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// 已取消的下载线程发来的消息不再处理
			if (msg.obj != downloadThread) {
				return;
			}
			switch (msg.what) {
			case DOWN_UPDATE:
				if (notification != null) {
					notification.update(msg.arg1, AppApplication.getIns());
				}
				break;
			case DOWN_OVER:
				// Cleared before installing so a later downloadApk can start a new thread.
				downloadThread = null;
				ConfigApp.setIsUpdate(false);
				cancelNotification();
				installApk();
				break;
			case DOWN_ERROR:
				// isUpdate 保持为 true，网络恢复后继续下载
				downloadThread = null;
				cancelNotification();
				LayoutUtil.toast("新版本下载失败");
				break;
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 检测更新：服务器版本高于本机时询问是否更新，本机版本低于最低版本时必须更新；版本相同不提示
	 * @param version 服务器最新版本
	 * @param minVersion 可继续使用的最低版本
	 * @param url 安装包地址
	 * @param type 调用方传 1（启动时检测）
	 */
	public void checkUpdate(Float version, Float minVersion, final String url, int type) {
		float current = getVersion();
		LogUtil.i("=version=" + version + "=min=" + minVersion + "=current=" + current);
		// Resets the flag only when this instance has no download running, so an active download
		// keeps it true.
		if (downloadThread == null) {
			ConfigApp.setIsUpdate(false);
		}
		// Example: with server 1.2 and installed 1.2 or 1.3, this returns without a dialog; with
		// server 1.3 and installed 1.2, it asks.
		if (version.floatValue() <= current) {
			return;
		}
		// Example: with minimum 1.1 and installed 1.0, the update is forced. force then inverts
		// the flag passed to DialogBulder and blanks the first button label.
		boolean force = current < minVersion.floatValue();

		String info = null;
		if (DataHandle.getIns().getUpdate() != null) {
			info = DataHandle.getIns().getUpdate().getVersion_info();
		}
		DialogBulder builder = new DialogBulder(mContext, !force);
		builder.setTitle("软件版本更新");
		if (StringUtil.isStringEmpty(info)) {
			builder.setMessage("检测到新版本 " + version + "，是否立即更新？");
		} else {
			builder.setMessage(info);
		}
		if (force) {
			builder.setMessage2("当前版本过低，需要更新后才能使用");
		}
		builder.setButtons(force ? "" : "以后再说", "立即更新", new DialogBulder.OnDialogButtonClickListener() {
			@Override
			public void onDialogButtonClick(Context context, DialogBulder dialogBulder, Dialog dialog, int id,
					int which, EditText editText) {
				downloadApk(url);
			}
		});
		builder.create();
		builder.show();
	}

	/**
	 * 停止正在进行的下载，并去掉通知栏进度
	 */
	public void cancel() {
		if (downloadThread != null) {
			// Only sets the flag: the thread stops at its next loop check, and its already-queued
			// messages no longer match downloadThread.
			downloadThread.cancelled = true;
			downloadThread = null;
		}
		cancelNotification();
	}

	/**
	 * 在后台线程下载安装包，通知栏显示进度
	 */
	public void downloadApk(String url) {
		// One download per instance; a call made while one is running is ignored.
		if (downloadThread != null) {
			return;
		}
		ConfigApp.setIsUpdate(true);
		notification = new MyNotification(AppApplication.getIns());
		downloadThread = new DownloadThread(url);
		downloadThread.start();
	}

	private void cancelNotification() {
		if (notification != null) {
			notification.cancel();
			notification = null;
		}
	}

	/**
	 * 本机版本（versionName 按数字比较）
	 */
	private float getVersion() {
		try {
			String name = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
			// Float parsing makes "1.10" equal 1.1, which is lower than "1.2". A name that is not
			// a number gives 0, so any positive server version counts as newer.
			return Float.parseFloat(name);
		} catch (Exception e) {
			LogUtil.e("getVersion e:" + e.toString());
			return 0f;
		}
	}

	private File getApkFile() {
		return new File(SAVE_PATH, APK_NAME);
	}

	/**
	 * 交给系统安装
	 */
	private void installApk() {
		File apk = getApkFile();
		if (!apk.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// Needed because the intent is started from the application object, not from an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppApplication.getIns().startActivity(intent);
	}

	private class DownloadThread extends Thread {
		private final String url;
		/**
		 * volatile so that cancel()'s write on the UI thread is seen by the download loop.
		 */
		volatile boolean cancelled = false;

		DownloadThread(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10 * 1000);
				conn.setReadTimeout(30 * 1000);
				conn.connect();
				// A non-200 response is turned into an exception so it takes the DOWN_ERROR path.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new Exception("http " + conn.getResponseCode());
				}
				int length = conn.getContentLength();
				is = conn.getInputStream();

				File dir = new File(SAVE_PATH);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				fos = new FileOutputStream(getApkFile());

				byte[] buf = new byte[8 * 1024];
				long count = 0;
				int lastProgress = -1;
				int n;
				while (!cancelled && (n = is.read(buf)) != -1) {
					fos.write(buf, 0, n);
					count += n;
					if (length > 0) {
						// Content length is -1 when unknown, and then no progress is sent. long
						// arithmetic keeps count × 100 from overflowing; 4 MB of 10 MB gives 40. A
						// message goes out only when the whole percent changes.
						int progress = (int) (count * 100 / length);
						if (progress != lastProgress) {
							lastProgress = progress;
							mHandler.obtainMessage(DOWN_UPDATE, progress, 0, this).sendToTarget();
						}
					}
				}
				fos.flush();
				// A cancelled thread sends neither success nor error, even after writing a partial
				// file.
				if (!cancelled) {
					mHandler.obtainMessage(DOWN_OVER, this).sendToTarget();
				}
			} catch (Exception e) {
				LogUtil.e("downloadApk e:" + e.toString());
				if (!cancelled) {
					mHandler.obtainMessage(DOWN_ERROR, this).sendToTarget();
				}
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
					if (is != null) {
						is.close();
					}
				} catch (Exception e) {
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}
}
