/*
 * Base for the app's screens. onCreate reads the device ID into imei and then calls the subclass
 * hooks initComp and initData, in that order. The class keeps one reusable progress dialog and a
 * reference to the latest choice dialog, and closes both on pause, back and destroy. Camera or
 * gallery results arrive in onActivityResult, are decoded after a 500 ms delay, and are passed to
 * the subclass through setSelBitmap. onResume and onPause report analytics sessions, and the share
 * helpers set up a social service and share straight to one platform chosen by op.
 */
package com.jallazo.MicroTech1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.jallazo.MicroTech1.util.CompressImageUtil;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.LogUtil;

import java.io.InputStream;

public abstract class BaseActivity extends Activity {
	/**
	 * Set in onCreate before initComp and initData run, so both hooks can already read it.
	 */
	public String imei;
	public Button leftBtn,rightBtn;
	public TextView title;
	/**
	 * Created on the first showProgressDialog call and reused by later calls.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Holds only the most recently built choice dialog, so disAlertDialog can close just that one.
	 */
	private AlertDialog alertDialog;
	
	/**
	 * Request codes matched in onActivityResult. A camera intent started with CAMERA_WITH_DATA
	 * must write its photo to yht_temp.jpg on external storage, because that fixed path is what
	 * gets decoded.
	 */
	public static final int CAMERA_WITH_DATA = 1001;
	public static final int PHOTO_PICKED_WITH_DATA = 1002;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.i("baseactivity==oncreate");
		super.onCreate(savedInstanceState);	
		imei = getInfoIMEI();
		LogUtil.i("=imei="+imei);
		// initComp comes before initData, so a subclass sets its layout and views before loading
		// its data. ChangePwd, for example, builds its handler in initComp and opens the database
		// in initData.
		initComp();
		initData();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		LogUtil.i("baseactivity==onResume");
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so analytics can time each visible session.
		MobclickAgent.onResume(this);
	}	

	@Override
	protected void onPause() {
		LogUtil.i("baseactivity==onpause");
		// Closes both dialogs before the window pauses, so neither one is left attached to a
		// hidden activity.
		dismissProgressDialog();
		disAlertDialog();
		super.onPause();
		MobclickAgent.onPause(this);
	}	

	@Override
	protected void onStart() {
		LogUtil.i("baseactivity==onstart");
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		LogUtil.i("baseactivity==onStop");
		super.onStop();
	}

	protected abstract void initComp();
	protected abstract void initData();

	/**
	 * msg may be a String or a string resource id passed as an Integer; any other type keeps the
	 * previous message. If the dialog is already showing, the call dismisses it and returns
	 * without showing anything, so two calls in a row toggle it rather than update the text.
	 * Exceptions are logged and swallowed.
	 */
	public void showProgressDialog(Object msg) {
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			}else if(progressDialog.isShowing()){
				progressDialog.dismiss();
				return;
			}
			if (msg instanceof String) {
				progressDialog.setMessage((String) msg);
			} else if (msg instanceof Integer) {
				progressDialog.setMessage(getString((Integer) msg));
			}
			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
			LogUtil.e("showProgressDialog() E" + e.toString());
		}
	}

	/**
	 * Does nothing if no dialog was ever created or if it is already hidden, so lifecycle methods
	 * can call it at any time.
	 */
	public void dismissProgressDialog() {
		LogUtil.i("base==dismissProgressDialog");
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				LogUtil.i("base==dismissProgressDialog2");
			}
		} catch (Exception e) {
			LogUtil.e("dismissProgressDialog() E" + e.toString());
		}
	}

	/**
	 * The listener gets the index of the tapped adapter row. The new dialog replaces the
	 * alertDialog reference without dismissing any earlier one.
	 */
	public void showChoiceDialog(String title, ListAdapter list,
			DialogInterface.OnClickListener listener) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title);
			builder.setAdapter(list, listener);
			alertDialog = builder.create();
			alertDialog.show();
		} catch (Exception e) {
			LogUtil.e("showAlertDialog() E" + e.toString());
		}
	}

	/**
	 * Fills the list from a string-array resource and writes the picked entry into tv. Picking
	 * index 2, for example, sets tv to entries[2] and then closes the dialog.
	 */
	public void showChoiceDialog(String title,
			int resId,final TextView tv) {
		try {
			final String[] entries = getResources().getStringArray(resId);	
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title);		
			builder.setItems(entries, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					tv.setText(entries[which]);
					dialog.dismiss();					
				}
			});
			alertDialog = builder.create();
			alertDialog.show();
		} catch (Exception e) {
			LogUtil.e("showAlertDialog() E" + e.toString());
		}
	}
	
	public void disAlertDialog() {
		if(alertDialog!=null){
			alertDialog.dismiss();
		}
	}
	
	/**
	 * Closes both dialogs before the default back handling finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		disAlertDialog();
		dismissProgressDialog();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		LogUtil.i("baseactivity==onDestroy");
		dismissProgressDialog();
		disAlertDialog();
		System.gc();
		super.onDestroy();
	}

	public String getInfoIMEI() {
        TelephonyManager myTelephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        return myTelephonyManager.getDeviceId();
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// Canceled or failed results return here without calling super.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case CAMERA_WITH_DATA:
			// Decoding waits 500 ms on the main thread. It uses RGB_565, which takes 2 bytes per
			// pixel instead of 4, so a 1000x1000 photo needs about 2 MB rather than 4 MB. The
			// rotation degree read from the same file is passed to getSmallBitmap with the bitmap,
			// and the cache is cleared only after a successful decode.
			new Handler().postDelayed(new Runnable() {			
				@Override
				public void run() {
					try {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = false;
						options.inInputShareable = true;
						options.inPurgeable = true;
						options.inPreferredConfig = Bitmap.Config.RGB_565;
						Bitmap selBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/yht_temp.jpg",options);
						if (selBitmap != null) {
							int degree = CompressImageUtil.readPictureDegree(Environment
									.getExternalStorageDirectory() + "/yht_temp.jpg");
							setSelBitmap(CompressImageUtil.getSmallBitmap(selBitmap, degree, BaseActivity.this));
							CompressImageUtil.clearSdcardCache();
						}
					} catch (Exception e) {
						LogUtil.e("CAMERA_WITH_DATA e:" + e.toString());
						e.printStackTrace();
					}
				}
			}, 500);
			break;
		// With null data the method returns before super. Otherwise the picked content URI is read
		// as a stream and decoded the same way, always with degree 0.
		case PHOTO_PICKED_WITH_DATA:
			if (data != null) {
				new Handler().postDelayed(new Runnable() {					
					@Override
					public void run() {
						Uri selectedImageUri = data.getData();
						if (selectedImageUri != null) {
							try {
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inJustDecodeBounds = false;
								options.inInputShareable = true;
								options.inPurgeable = true;
								options.inPreferredConfig = Bitmap.Config.RGB_565;
								InputStream in = getContentResolver().openInputStream(selectedImageUri);
								Bitmap selBitmap = BitmapFactory.decodeStream(in, 
										null, options);
								in.close();
								if (selBitmap != null) {
									setSelBitmap(CompressImageUtil.getSmallBitmap(selBitmap, 0, BaseActivity.this));
								}
							} catch (Exception e) {
								LogUtil.e("PHOTO_PICKED_WITH_DATA e:" + e.toString());
								e.printStackTrace();
							}
						}
					}
				}, 500);									
			} else {
				return;
			}
			break;
		}
		// Reached for unrecognized request codes too. For the two photo codes, the delayed tasks
		// are only scheduled by this point and have not run yet.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Receives the decoded, shrunk photo on the main thread; subclasses that pick no images leave
	 * it empty.
	 */
	public abstract void setSelBitmap(Bitmap bm);
	
	/**
	 * Replaced on every initUMShare call.
	 */
	private UMSocialService mController;
	/**
	 * op picks the target: 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 SINA, 4 TENCENT. Any other value sets up
	 * the content but shares nothing. For 3 and 4, targetUrl is appended to the text with no
	 * separator, so content "News" and targetUrl "u" become "Newsu". The other targets send the
	 * URL through the handlers instead.
	 */
	public void initUMShare(View v,String content,String targetUrl,int op) {
		mController = UMServiceFactory
				.getUMSocialService("com.jallazo.MicroTech1", RequestType.SOCIAL);// 设置分享全内容
		if (op == 3 || op == 4) {// 分享到新浪和腾讯内容
			mController.setShareContent(content + targetUrl); //targetUrl是点击分享链接后打开的链接
		} else {//分享到微信
			mController.setShareContent(content);
		}
		// Every share attaches the app icon as its image.
		mController.setShareMedia(new UMImage(BaseActivity.this, R.drawable.icon));
		// 设置微信好友分享内容
		String appID = "YOUR_WEIXIN_APP_ID";
		UMWXHandler wxHandler = new UMWXHandler(this,appID);
		wxHandler.setTitle(content);
		wxHandler.setTargetUrl(targetUrl); //targetUrl是点击分享链接后打开的链接
		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this,appID);
		wxCircleHandler.setTargetUrl(targetUrl);
		wxCircleHandler.setTitle(content);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL);
		// In each callback, eCode 200 counts as success. Only the SINA branch shows a toast on
		// success; the others show one only on failure.
		if (op == 1) {
			mController.directShare(BaseActivity.this, SHARE_MEDIA.WEIXIN,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
							LayoutUtil.toast("分享开始");
						}
						@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							if (eCode != 200) {
								LayoutUtil.toast("分享失败");
							}
						}
					});
		} else if (op == 2) {
			mController.directShare(BaseActivity.this,
					SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
							LayoutUtil.toast("分享开始");
						}
						@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							if (eCode != 200) {
								LayoutUtil.toast("分享失败");
							}
						}
					});
		} else if (op == 3) {
			mController.directShare(BaseActivity.this, SHARE_MEDIA.SINA,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
							LayoutUtil.toast("分享开始");
						}
						@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							if (eCode == 200) {
								LayoutUtil.toast("分享成功");
							} else {
								LayoutUtil.toast("分享失败");
							}
						}
					});
		} else if (op == 4) {
			mController.directShare(BaseActivity.this, SHARE_MEDIA.TENCENT,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
							LayoutUtil.toast("分享开始");
						}
						@Override
						public void onComplete(SHARE_MEDIA platform, int eCode,
								SocializeEntity entity) {
							if (eCode != 200) {
								LayoutUtil.toast("分享失败");
							}
						}
					});
		}
	}

	/**
	 * Uses a local service obtained with the same descriptor instead of the mController field, and
	 * opens the user center with the flag value given.
	 */
	public void initUMNoShare(View v) {
		final UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.jallazo.MicroTech1", RequestType.SOCIAL);		
		int flag = 16;
		// 调用打开自定义页面的接口
		mController.openUserCenter(BaseActivity.this, flag);
	}
}
