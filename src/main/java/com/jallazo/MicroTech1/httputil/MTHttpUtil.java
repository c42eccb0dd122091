/*
 * Sends POST requests on a new background thread and reports the outcome through a
 * ResponseCallback. Each request first checks connectivity with DeviceUtil; when offline it only
 * shows a toast and no callback fires. A 200 response body goes to MTParseUtil.parse with the
 * request type and sort key, and its boolean picks onReqSuc or onReqFail. Any other status gives
 * onReqFail, and any exception gives onTimeOut. All of these callbacks run on the worker thread,
 * not on the caller's thread.
 */
package com.jallazo.MicroTech1.httputil;

import android.graphics.Bitmap;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.listener.ResponseCallback;
import com.jallazo.MicroTech1.util.DeviceUtil;
import com.jallazo.MicroTech1.util.LayoutUtil;
import com.jallazo.MicroTech1.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MTHttpUtil {
	

	/**
	 * Form-encoded POST; sort is passed through to MTParseUtil.parse unchanged.
	 */
	public static void request(final String uri,final int type,final List<NameValuePair>   list,final ResponseCallback callback,boolean showProgress,final String sort,final String uid,final String token,final int filter,final String platform,final String role,final String biz){
		
		if(!DeviceUtil.isNetworkConnected()){
			LayoutUtil.toast(R.string.disNet);
		}else{
			// sendReq runs synchronously on the calling thread, before the worker starts, so the
			// caller can show progress first.
			if(showProgress){
				callback.sendReq();
			}
			// A fresh thread and a fresh DefaultHttpClient are created for every call; nothing is
			// shared between requests.
			new Thread(new Runnable() {
				public void run() {
					try {
						
						 HttpPost request = new HttpPost(uri);
						 HttpClient client = new DefaultHttpClient();
						
						 // With a null list the POST goes out with no body and without any of the
						 // six headers below.
						 if(list != null){
							request.setEntity(new UrlEncodedFormEntity(list,"UTF-8"));
							
							// Header values are strings; filter is turned into text by
							// concatenation, so 3 is sent as "3".
							request.setHeader("uid", uid);
							request.setHeader("usr_token", token);
							request.setHeader("is_filter", filter+"");
							request.setHeader("usr_platform", platform);
							request.setHeader("usr_role", role);
							request.setHeader("biz", biz);
							
							// The log line rebuilds the query form, e.g. list [a=1, b=x] logs
							// uri?a=1&b=x.
							LogUtil.i("request ="+uri+"?"+EntityUtils.toString(request.getEntity()));
						 }
						 HttpResponse httpResponse = client.execute(request);
						 LogUtil.i("=code="+httpResponse.getStatusLine().getStatusCode());
						 // Only exactly 200 counts as success; 201 or a redirect status ends in
						 // onReqFail.
						 if(httpResponse.getStatusLine().getStatusCode() ==200){
							String result = EntityUtils.toString(httpResponse.getEntity());
							LogUtil.i("=result="+result);
							// The parse result alone decides success even when the HTTP status was
							// 200.
							if(MTParseUtil.parse(type,result,sort)){//解析成功
								LogUtil.i("=parse=true");
								LogUtil.i("=type="+type);
								callback.onReqSuc(type);
							}else{//解析失败
								callback.onReqFail(type);
							}
							
						 }else{
							 callback.onReqFail(type);
						 }
					} catch (Exception e) {
						// Every exception, including encoding, connection and parse errors, is
						// reported as onTimeOut rather than onReqFail.
						callback.onTimeOut();
					}
				}
			}).start();
		}
	}
	
	/**
	 * Same as the form request with sort fixed to null.
	 */
	public static void request(final String uri,final int type,final List<NameValuePair>   list,final ResponseCallback callback,boolean showProgress,final String uid,final String token,final int filter,final String platform,final String role,final String biz){
		request(uri, type, list, callback,showProgress,null,uid,token,filter,platform,role,biz);
	}
	
	/**
	 * Opens a plain connection and returns its input stream, or null if any step throws; the
	 * caller must check for null and close the stream.
	 */
	public static InputStream getStreamFromURL(String imageURL) {
        InputStream in = null;

        try {
            URL url = new URL(imageURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            in = connection.getInputStream();
        } catch (Exception e) {

        }
        return in;
    }

	
	/**
	 * Multipart POST: an optional bitmap plus the list's name/value pairs, always with the six
	 * headers.
	 */
	public static void request(final String uri,final int type,final List<NameValuePair>   list,final ResponseCallback callback,final Bitmap bitMap,boolean showProgress,final String sort,final String uid,final String token,final int filter,final String platform,final String role,final String biz){
		
		if(!DeviceUtil.isNetworkConnected()){
			LayoutUtil.toast(R.string.disNet);
		}else{
			if(showProgress){
				callback.sendReq();
			}

			new Thread(new Runnable() {
				public void run() {

					try {

						HttpPost request = new HttpPost(uri);
						HttpClient client = new DefaultHttpClient();

						MultipartEntity reqEntity = new MultipartEntity();
						// List fields are sent with or without a bitmap. A null list throws in the
						// loop and ends in onTimeOut.
						if (bitMap != null) {

							/** bitmap转为byte数组上传 */
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							// Compresses at JPEG quality 100, the highest setting, so the upload
							// can be large.
							bitMap.compress(Bitmap.CompressFormat.JPEG, 100,baos);
							byte[] imageByte = baos.toByteArray();
							/** 这两行是把byte数组转为文件类似的上传方式 */
							ByteArrayBody mArrayBody = new ByteArrayBody(
									imageByte, System.currentTimeMillis()+ ".jpg");
							// The file part is named "image" and its filename is the current time
							// in milliseconds plus ".jpg".
							reqEntity.addPart("image", mArrayBody);

						}
						/** list中保存的是string参数 */
						for (NameValuePair nameValuePair : list) {
							// Each value becomes a UTF-8 text part under its own name; duplicate
							// names produce duplicate parts.
							reqEntity.addPart(nameValuePair.getName(),
									new StringBody(nameValuePair.getValue(),
											Charset.forName("UTF-8")));
						}
						/** 给HttpEntity设置值，只是post的值，不包括url的值 */
						request.setEntity(reqEntity);

						request.setHeader("uid", uid);
						request.setHeader("usr_token", token);
						request.setHeader("is_filter", filter+"");
						request.setHeader("usr_platform", platform);
						request.setHeader("usr_role", role);
						request.setHeader("biz", biz);
						
						 // From here on the response handling matches the form request above.
						 HttpResponse httpResponse = client.execute(request);
						 LogUtil.i("=code="+httpResponse.getStatusLine().getStatusCode());
						 if(httpResponse.getStatusLine().getStatusCode() ==200){
							String result = EntityUtils.toString(httpResponse.getEntity());
							LogUtil.i("=result="+result);
							if(MTParseUtil.parse(type,result,sort)){//解析成功
								LogUtil.i("=parse=true");
								LogUtil.i("=type="+type);
								callback.onReqSuc(type);
							}else{//解析失败
								callback.onReqFail(type);
							}
							
						 }else{
							 callback.onReqFail(type);
						 }
					} catch (Exception e) {
						callback.onTimeOut();
					}
				
				}
			}).start();
		}
	}
	
}
