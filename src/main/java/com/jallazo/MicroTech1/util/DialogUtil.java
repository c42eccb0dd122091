/*
 * Builds the app's dialogs with DialogBulder and performs logout. Each dialog method sets a title,
 * then items or a message, then buttons, and only then calls create() and show(). showSelTeam
 * writes the chosen item into a view. showEditText and both showMsg overloads hand button clicks
 * to the caller's listener. selectPhoto starts a camera or gallery activity with result codes from
 * BaseActivity. initLogin clears cached logic state, stored user info and unread flags, finishes
 * the tracked activities and opens Login.
 */
package com.jallazo.MicroTech1.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.jallazo.MicroTech1.BaseActivity;
import com.jallazo.MicroTech1.Login;
import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.SlidingActivity;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.Factory_View1Logic;
import com.jallazo.MicroTech1.logic.Factory_View2Logic;
import com.jallazo.MicroTech1.logic.View1Logic;
import com.jallazo.MicroTech1.logic.View2Logic;
import com.jallazo.MicroTech1.logic.View3Logic;
import com.jallazo.MicroTech1.logic.View4Logic;
import com.jallazo.MicroTech1.logic.View5Logic;

import java.io.File;

public class DialogUtil {
	
	/** 
	 * 展示选择班组信息窗口
	 * @param context
	 */
	public static void showSelTeam(Context context,final TextView tv,final   EditText et,String msg,final String[] arr,int id){
		final DialogBulder builder = new DialogBulder(context,true); 
		builder.setTitle(msg); 
		// Any resource id other than -1 supplies the items and arr is ignored; pass -1 to use arr.
		if(id!=-1){
			final String[] arr1 = context.getResources().getStringArray(id);
			builder.setItems(arr1,new DialogBulder.OnDialogItemClickListener() {
				@Override
				public void onDialogItemClick(Context context, DialogBulder dialogBulder,
						Dialog dialog, int which) {
					// tv wins when both views are given, and et is written only when tv is null,
					// so at least one must be non-null. This listener does not dismiss the dialog,
					// unlike the one in selectPhoto.
					if(tv!=null)
					tv.setText(arr1[which]);
					else
						et.setText(arr1[which]);
					
				}
			});
		}else{
			builder.setItems(arr,new DialogBulder.OnDialogItemClickListener() {
				@Override
				public void onDialogItemClick(Context context, DialogBulder dialogBulder,
						Dialog dialog, int which) {
					if(tv!=null){
						tv.setText(arr[which]);
					}else{
						et.setText(arr[which]);
					}
					
				}
			});
		}
		builder.setButtons("取  消", "", null); 
		builder.create();
		builder.show();
	}
	
	
	
	/** 
	 * 提交维修描述框的窗口
	 * @param context
	 */
	public static void showEditText(Context context,String msg,String value,DialogBulder.OnDialogButtonClickListener listener){
		DialogBulder builder = new DialogBulder(context,true); 
		builder.setTitle(msg); 
		// A null value gives an empty edit field with an empty hint. Any other value is shown as
		// the message, and no edit field is set.
		if(value==null){
			builder.setEditText("");
			builder.setEditTextHint("");
			builder.setButtons("取  消", "确  定", listener); 
		}else{
			builder.setMessage(value); 
			builder.setButtons("取  消", "确  定", listener); 
		}
		
		builder.create();
		builder.show();
	}
	
	/**
	 * 显示消息提示
	 * @param context
	 * @param msg
	 */
	public static void showMsg(Context context,String msg,String message,DialogBulder.OnDialogButtonClickListener listener,boolean cancel){
		DialogBulder builder = new DialogBulder(context,true); 
		builder.setTitle(msg); 
		builder.setMessage(message); 
		// With cancel false the left label is empty; the same listener is passed either way.
		if(cancel){
			builder.setButtons("取  消", "确  定", listener); 
		}else{
			builder.setButtons("", "确  定", listener); 
		}
		builder.create();
		builder.show();
	}
	
	/**
	 * 显示消息提示
	 * @param context
	 * @param msg
	 */
	public static void showMsg(Context context,String msg,String message,DialogBulder.OnDialogButtonClickListener leftListener,DialogBulder.OnDialogButtonClickListener listener,boolean cancel){
		DialogBulder builder = new DialogBulder(context,true); 
		builder.setTitle(msg); 
		builder.setMessage(message); 
		// leftListener reaches the builder only when cancel is true; otherwise it is dropped.
		if(cancel){
			builder.setButtons("取  消", "确  定", listener,leftListener); 
		}else{
			builder.setButtons("", "确  定", listener); 
		}
		
		builder.create();
		builder.show();
	}
	
	/**
	 * 退出登录请求返回
	 */
	public static void initLogin(Context context){
		// The message is read here, before DataHandle is cleared further down.
		LayoutUtil.toastLong(DataHandle.getIns().getMsg());
		//清除其他项目数据缓存
		View1Logic.getIns().clear();
		View2Logic.getIns().clear();
		View3Logic.getIns().clear();
		View4Logic.getIns().clear();
		View5Logic.getIns().clear();
		Factory_View1Logic.getIns().clear();
		Factory_View2Logic.getIns().clear();
		
		//清除配置文件
		SQLiteDataBaseManager sqLiteDataBaseManager = new SQLiteDataBaseManager(context);
		sqLiteDataBaseManager.deleteUserInfo();
		// Reset to false, the same value the MySharedPreferences getters return when these keys
		// are unset.
		MySharedPreferences.setRelationFeedback(false);
		MySharedPreferences.setRelationLianluo(false);
		MySharedPreferences.setRelationOrder(false);
		
		// The list is walked before DataHandle.clear() runs below.
		for (Activity activity : DataHandle.getIns().getActivityList()) {
			activity.finish();
		}
		DataHandle.getIns().clear();
		//清除数据缓存
		new SlidingActivity().finish();
		
		Intent intent = new Intent(context,Login.class);
		context.startActivity(intent);
	}
	
	/**
	 * 选择头像时的弹出窗口
	 * @param activity
	 */
	public static void selectPhoto(final Activity activity){
		 // Position 0 in R.array.img opens the camera, 1 opens the gallery, and any other position
		 // only closes the dialog.
		 final String[] arr =  activity.getResources().getStringArray(R.array.img);
		final DialogBulder builder = new DialogBulder(activity,true); 
		builder.setTitle("选择"); 
		builder.setItems(arr,new DialogBulder.OnDialogItemClickListener() {
			@Override
			public void onDialogItemClick(Context context,
					DialogBulder dialogBulder, Dialog dialog, int which) {
				switch (which) {
				case 0:
					// 通过相机拍照
					try {
						// 打开相机
						Intent openCameraIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);

						// 创建图片文件名称，执行照相片操作
						Uri imageUri = Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), "yht_temp.jpg"));
						// The camera writes its picture to yht_temp.jpg in the external storage
						// root. Any exception here is printed, and the dialog still closes.
						openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								imageUri);

						// 发送带有返回值的消息，表示是将照片保存在文件中
						// 当该Activity终止的时候就会执行onActivityResult（）方法回执照片文件
						activity.startActivityForResult(openCameraIntent,
								BaseActivity.CAMERA_WITH_DATA);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 1:
					// 通过相册展开
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
					i.setType("image/*");
					activity.startActivityForResult(i,
							BaseActivity.PHOTO_PICKED_WITH_DATA);
					break;

				default:
					break;
				}
				// Reached for every position, so the dialog closes after either launch.
				dialog.dismiss();
			}
		});
		builder.setButtons("取  消", "", null); ; 
		builder.create();
		builder.show();
	}
	

	
}
