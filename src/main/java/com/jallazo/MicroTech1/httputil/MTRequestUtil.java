/*
 * Builds the JSON request bodies for the server operations the app calls and hands each one to
 * MTHttpUtil.request through three static senders. Each req method nests its fields under a "data"
 * object and adds a "biz" operation string. It then passes that same biz, a Constant.HTTP_TYPE tag
 * and the caller's ResponseCallback to sendRequest or sendImgRequest, which wrap the whole object
 * as a single "params" form pair posted to Constant.HTTP_URL.INTERFACE. Identity fields come
 * either from arguments or from the static userInfo, which getIns reloads from DataHandle on every
 * call, so instance methods see the user as of the most recent getIns. Paged list methods empty a
 * shared list in a View logic singleton before requesting page 1. No method returns anything;
 * results can only reach the caller through the callback.
 */
package com.jallazo.MicroTech1.httputil;

import android.graphics.Bitmap;

import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.entity.PhotoInfo;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.listener.ResponseCallback;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.Factory_View1Logic;
import com.jallazo.MicroTech1.logic.Factory_View2Logic;
import com.jallazo.MicroTech1.logic.View1Logic;
import com.jallazo.MicroTech1.logic.View2Logic;
import com.jallazo.MicroTech1.logic.View3Logic;
import com.jallazo.MicroTech1.logic.View4Logic;
import com.jallazo.MicroTech1.logic.View5Logic;
import com.jallazo.MicroTech1.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no instance fields; all state is static. The singleton mainly gives callers one entry point,
 * getIns, which also refreshes the user snapshot before any req method runs.
 */
public class MTRequestUtil {
	/**
	 * Created lazily by the first getIns call and reused after that.
	 */
	private static MTRequestUtil ins;
	/**
	 * Shared by all three senders. Each call replaces it with a new one-element list just before
	 * handing it to MTHttpUtil.request, so at any moment it only reflects the most recent request
	 * built by this class.
	 */
	private static List<NameValuePair> param;
	/**
	 * Snapshot of DataHandle's current user, taken by getIns. Most req methods read id, token,
	 * platform, role, agent id and factory id from it, so it must be non-null when they run.
	 * reqUpdate, reqSync, reqProvince, reqCity, reqBrandBig, reqBrandSmall, reqBrand,
	 * reqLoginByVisitor and reqLogin never read it and can run before a user exists.
	 */
	private static UserInfo userInfo;
	public static MTRequestUtil getIns(){
		// Only the first call constructs the instance; every later call returns the same object.
		if (ins == null) {
			ins = new MTRequestUtil();
		}
		// Runs on every call, not just the first, so the next getIns after a login or user change
		// picks up the new user. Code that keeps the returned instance and calls it later without
		// going through getIns again works with the older snapshot.
		userInfo = DataHandle.getIns().getUserInfo();
		return ins;
	}
	
	/**
	 * Ten-argument sender used by every req method except reqSendImg. The eleven-argument overload
	 * differs only by an extra String sort between callback and userId, so Java picks between them
	 * by argument count alone; passing one String too many silently selects the other overload.
	 */
	public static void sendRequest(JSONObject json, int type, boolean showProgress, ResponseCallback callback, String userId, String token, int filter, String usr_platform, String usr_role, String biz){
		// Logs only the biz value, not the payload, so data fields such as the password that
		// reqLogin puts in are not written by this line.
		LogUtil.i("=json="+json.optString("biz"));

		// A new list each time, holding one pair: the whole request object, with data and biz
		// together, serialized into one form field named params. For reqUpdate that is a string
		// like {"data":{"avn_device_type":"0"},"biz":"..."}, with key order left to JSONObject.
		param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("params", json.toString()));
		// Every operation goes to the same Constant.HTTP_URL.INTERFACE, so only the params content
		// and the extra arguments tell requests apart. biz is passed again as its own argument,
		// next to the copy serialized inside params; every caller in this class passes the same
		// string in both places.
		MTHttpUtil.request(Constant.HTTP_URL.INTERFACE, type, param, callback, showProgress, userId, token,filter, usr_platform, usr_role, biz);
	}
	
	/**
	 * Eleven-argument overload that also carries sort, placed between callback and userId. It is
	 * forwarded to the MTHttpUtil.request overload that takes sort right after showProgress.
	 */
	public static void sendRequest(JSONObject json, int type,boolean showProgress, ResponseCallback callback, String sort, String userId, String token, int filter, String usr_platform, String usr_role, String biz){
		// Unlike the ten-argument overload, this logs the whole JSON object, data included.
		LogUtil.i("=json="+json);
		
		param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("params", json.toString()));
		// Same wrapping of the JSON into one params pair as the other overload; sort is inserted
		// after showProgress in the forwarded call.
		MTHttpUtil.request(Constant.HTTP_URL.INTERFACE, type, param, callback, showProgress, sort, userId, token, filter, usr_platform, usr_role, biz);
	}
	
	/**
	 * Sender for uploads. It builds params the same way as sendRequest and also forwards the
	 * Bitmap and sort to MTHttpUtil.request. In this class reqSendImg is the method that calls it.
	 */
	public static void sendImgRequest(JSONObject json, int type, boolean showProgress, ResponseCallback callback, String userId, String token, int filter, String usr_platform, String usr_role, Bitmap bitmap, String sort, String biz){
		// Logs the whole JSON object, as the eleven-argument sendRequest does.
		LogUtil.i("=json="+json);

		param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("params", json.toString()));
		// The forwarded argument order differs from this method's own: bitmap goes right after
		// callback and before showProgress, and sort comes after showProgress. Keep this order if
		// parameters are added, since Java's overload resolution on MTHttpUtil.request depends on
		// it.
		MTHttpUtil.request(Constant.HTTP_URL.INTERFACE, type, param, callback, bitmap, showProgress, sort, userId, token,filter, usr_platform, usr_role, biz);
	}
	/**
	 * @Title: reqUpdate
	 * @Description: 检测新版本
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqUpdate(ResponseCallback callback){
		// Needs no logged-in user. userId, token, platform and role go out as empty strings with
		// Constant.FILTER_0, the same combination reqLogin and reqLoginByVisitor use, so this call
		// can run before userInfo has been loaded.
		JSONObject jsonObject = new JSONObject();
		// All puts sit in one try. If any throws, the empty catch drops the exception and
		// sendRequest still runs with whatever keys were added before the failure. Every req
		// method below follows this pattern, so a failed put never stops the request from being
		// sent.
		try {
			JSONObject jsonData = new JSONObject();
			// avn_device_type is sent as the fixed string "0"; reqSync sends the same key and
			// value.
			jsonData.put("avn_device_type", "0");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.synchronous.data.appVersion");
		} catch (Exception e) {}
		// The progress indicator is always requested here, whatever the caller's context.
		sendRequest(jsonObject, Constant.HTTP_TYPE.UPDATE, true, callback, "", "", Constant.FILTER_0, "", "", "com.aasc.api.v1.synchronous.data.appVersion");
	}
	/**
	 * @Title: reqSync
	 * @Description: 数据同步
	 * @param @param factoryId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqSync(String factoryId, ResponseCallback callback, boolean showProgress, String userId, String sync_token, String usr_platform, String usr_role){
		// Takes every identity value from its arguments rather than from userInfo, so it works
		// even when no user snapshot exists. uid, usr_platform and usr_role appear both inside
		// data and as sendRequest arguments, so callers must pass consistent values for both uses.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonData.put("uid", userId);
			jsonData.put("avn_device_type", "0");
			jsonData.put("usr_platform", usr_platform);
			jsonData.put("usr_role", usr_role);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.synchronous.data.synchronous");
		} catch (Exception e) {}

		// Writes only a fixed marker string; the sync_token value itself is not logged here.
		LogUtil.i("=sync_token=");

		// sync_token fills the token slot and FILTER_1 is used, unlike the FILTER_0 calls that
		// send no token.
		sendRequest(jsonObject, Constant.HTTP_TYPE.SYNC, showProgress, callback, userId, sync_token, Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.synchronous.data.synchronous");
	}
	
	public void reqRelationList(ResponseCallback callback){
		// Uses userInfo for both the uid field and the credentials. The uid read sits inside the
		// try, but the getters on the sendRequest line do not, so a null userInfo makes this
		// method throw at the send.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.user.relOfAgent");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.RELATION, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,userInfo.getPlatform(),userInfo.getRole(), "com.aasc.api.v1.user.relOfAgent");
	}
	
	/**
	 * @Title: reqProvince
	 * @Description: 获取省份
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProvince(ResponseCallback callback, boolean showProgress, String userId, String sync_token){
		// data is an empty object, so only biz, the type tag and the credentials distinguish this
		// request. Platform and role go out as empty strings even though FILTER_1 and a token are
		// sent.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.synchronous.data.listProvince");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.PROVINCE, showProgress, callback, userId, sync_token, Constant.FILTER_1, "","", "com.aasc.api.v1.synchronous.data.listProvince");
	}
	
	/**
	 * @Title: reqCity
	 * @Description: 获取城市
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqCity(ResponseCallback callback, boolean showProgress, String userId, String sync_token){
		// Built exactly like reqProvince apart from biz and the CITY tag, so a change to one
		// usually belongs in both.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.synchronous.data.listCity");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.CITY, showProgress, callback, userId, sync_token, Constant.FILTER_1, "","", "com.aasc.api.v1.synchronous.data.listCity");
	}
	
	/**
	 * @Title: reqBrandBig
	 * @Description: 获取品牌大类
	 * @param @param factoryId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqBrandBig(String factoryId, ResponseCallback callback, boolean showProgress, String userId, String sync_token, String usr_platform, String usr_role){
		// reqBrandBig, reqBrandSmall and reqBrand share one shape: factory_id in data, with
		// credentials, platform and role all taken from the arguments. Only biz and the HTTP_TYPE
		// tag differ, so they can run without a current user.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.synchronous.data.listBrandLarge");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.BRAND_BIG, showProgress, callback, userId, sync_token, Constant.FILTER_1, usr_platform, usr_role,"com.aasc.api.v1.synchronous.data.listBrandLarge");
	}
	
	/**
	 * @Title: reqBrandSmall
	 * @Description: 获取品牌小类
	 * @param @param factoryId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqBrandSmall(String factoryId, ResponseCallback callback, boolean showProgress, String userId, String sync_token, String usr_platform, String usr_role){
		// Same payload and argument handling as reqBrandBig; only biz and the BRAND_SMALL tag
		// change.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.synchronous.data.listBrandSmall");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.BRAND_SMALL, showProgress, callback, userId, sync_token, Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.synchronous.data.listBrandSmall");
	}
	
	/**
	 * @Title: reqBrand
	 * @Description: 获取品牌
	 * @param @param factoryId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqBrand(String factoryId, ResponseCallback callback, boolean showProgress, String userId, String sync_token, String usr_platform, String usr_role){
		// Third member of the brand trio, again factory_id only, tagged BRAND.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.synchronous.data.listBrand");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.BRAND, showProgress, callback, userId, sync_token, Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.synchronous.data.listBrand");
	}
	/**
	 * @Title: reqBrandNormsContract
	 * @Description: 获取品牌规格列表——使用人员
	 * @param @param factoryId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqBrandNormsContract(String factoryId, ResponseCallback callback){
		// Adds agent_id from userInfo on top of factory_id; that key is the only data difference
		// from reqBrandNorms. Both hide the progress indicator and take credentials from userInfo,
		// so getIns must have loaded a user first.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.synchronous.data.listBrandContract");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.BRAND_NORMS_CONTRACT, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(),userInfo.getRole(), "com.aasc.api.v1.synchronous.data.listBrandContract");
	}
	/**
	 * @Title: reqBrandNorms
	 * @Description: 获取品牌规格列表——操作人员
	 * @param @param factoryId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqBrandNorms(String factoryId, ResponseCallback callback){
		// Same factory_id payload as the brand trio, but credentials, platform and role come from
		// userInfo instead of arguments, so a current user is required.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.synchronous.data.listBrandNorms");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.BRAND_NORMS, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(),userInfo.getRole(), "com.aasc.api.v1.synchronous.data.listBrandNorms");
	}
	/**
	 * @Title: reqAgentList
	 * @Description: 获取员工所属代理商
	 * @param @param uid
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqAgentList(String uid, ResponseCallback callback){

		// The uid in data comes from the argument while the credentials come from userInfo, so the
		// user being queried and the user sending the request can differ.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", uid);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.synchronous.data.listUserAgentRel");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.AGENT, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(),userInfo.getRole(), "com.aasc.api.v1.synchronous.data.listUserAgentRel");
	}
	
	/**
	 * @Title: reqLoginByVisitor
	 * @Description: 游客登陆系统
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLoginByVisitor(ResponseCallback callback){
		// data is empty and no credentials are sent; like reqLogin it never reads userInfo, so it
		// can run before anyone is logged in.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.user.loginByVisit");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LOGIN_BY_VISITOR, true, callback, "", "", Constant.FILTER_0,"","", "com.aasc.api.v1.user.loginByVisit");
	}
	
	/**
	 * @Title: reqLogin
	 * @Description: 用户登录
	 * @param @param username
	 * @param @param password
	 * @param @param imei
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLogin(String username, String password, String imei,ResponseCallback callback){
		// imei is sent as usr_device_code and usr_device_type is fixed to "0". This method stores
		// nothing itself; whatever the server answers reaches the app only through the callback.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("usr_username", username);
			jsonData.put("usr_password", password);
			jsonData.put("usr_device_type", "0");
			jsonData.put("usr_device_code", imei);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.user.login");
		} catch (Exception e) {}
		// Goes through the ten-argument sendRequest, which logs only biz, so the username and
		// password in data are not logged by this class.
		sendRequest(jsonObject, Constant.HTTP_TYPE.LOGIN, true, callback, "", "", Constant.FILTER_0,"","", "com.aasc.api.v1.user.login");
	}
	
	/**
	 * @Title: reqChangePwd
	 * @Description: 修改密码
	 * @param @param oldPwd
	 * @param @param password
	 * @param @param rePwd
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqChangePwd(String oldPwd, String password, String rePwd,ResponseCallback callback){
		// The three password strings are passed exactly as given. Nothing here compares password
		// with rePwd or checks for empty values; any such check must happen before this call.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("usr_old_password", oldPwd);
			jsonData.put("usr_password", password);
			jsonData.put("usr_repassword", rePwd);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.user.modifyPassword");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.CHANGE, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,userInfo.getPlatform(),userInfo.getRole(), "com.aasc.api.v1.user.modifyPassword");
	}
	
	/**
	 * @Title: reqNoticList
	 * @Description: 获取通知公告列表
	 * @param @param factoryId
	 * @param @param uid
	 * @param @param typeId
	 * @param @param nowPage
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqNoticList(String factoryId, String uid, String typeId, int nowPage,ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){
		// Page 1 starts a fresh listing, so View1Logic's shared notice list is emptied before the
		// request goes out. For nowPage 2 or higher the list is left untouched. The null check
		// covers a list that has not been created yet.
		if (nowPage == 1) {
			if(View1Logic.getIns().getGgList()!=null){
				View1Logic.getIns().getGgList().clear();
			}
		}
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonData.put("uid", uid);
			// nowPage goes into the JSON as a number here, whereas most other paged calls send it
			// as text. For example, page 2 is sent as 2 here but as "2" in reqKnowledgeList_GG.
			jsonData.put("nowPage", nowPage);
			jsonData.put("limit", Constant.PAGESIZE);
			jsonData.put("noe_notice_type_id", typeId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.notice.list");
		} catch (Exception e) {}
		// Logs a fixed marker only; the token value is not written.
		LogUtil.i("=token=");
		// Credentials come from userInfo while platform and role come from the arguments, so both
		// sources must agree about the same user.
		sendRequest(jsonObject, Constant.HTTP_TYPE.NOTIC_LIST , showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.notice.list");
	}
	
	/**
	 * @Title: reqNoticRead
	 * @Description: 获取通知详情
	 * @param @param id
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqNoticRead(String id, String uid, ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){
		// noe_id picks the notice. uid is the argument, not userInfo's id, while the token on the
		// request comes from userInfo.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("noe_id", id);
			jsonData.put("uid", uid);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.notice.read");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.NOTIC_READ, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.notice.read");
	}
	/**
	 * @Title: reqNoticTypeList
	 * @Description: 获取通知公告类型列表
	 * @param @param factoryId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqNoticTypeList(String factoryId, ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){
		// The type list is not paged, so View1Logic's notice type list is cleared on every call,
		// not only on a first page.
		if (View1Logic.getIns().getTypeList_gg()!=null) {
			View1Logic.getIns().getTypeList_gg().clear();
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.notice.listType");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.NOTIC_TYPE_LIST, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.notice.listType");
	}
	/**
	 * @Title: reqKnowledgeType_GG
	 * @Description: 获取共用分类列表
	 * @param @param factoryId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqKnowledgeType_GG(String factoryId, ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){
		// Same pattern for View1Logic's shared knowledge type list: it is always cleared before
		// the request, since there are no pages to keep.
		if (View1Logic.getIns().getTypeList()!=null) {
			View1Logic.getIns().getTypeList().clear();
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.info.listCommonType");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.KNOWLEDGE_TYPE_GG, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.info.listCommonType");
	}
	
	/**
	 * @Title: reqKnowledgeList_GG
	 * @Description: 获取知识列表—共用
	 * @param @param factoryId
	 * @param @param uid
	 * @param @param typeId
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqKnowledgeList_GG(String factoryId, String uid, String typeId, int pageNum, ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){
		// Page 1 empties View1Logic's shared knowledge list; later pages leave it as it is.
		if (pageNum == 1) {
			if(View1Logic.getIns().getGkList() != null)
			{
				View1Logic.getIns().getGkList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonData.put("uid", uid);
			jsonData.put("cio_common_info_type_id", typeId);
			// pageNum is turned into text, so 3 becomes "3", while limit keeps whatever type
			// Constant.PAGESIZE has.
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.info.listCommon");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.KNOWLEDGE_LIST_GG, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,usr_platform,usr_role, "com.aasc.api.v1.info.listCommon");
	}
	
	/**
	 * @Title: reqKnowledgeDetail_GG
	 * @Description: 获取知识详情—共用
	 * @param @param id
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqKnowledgeDetail_GG(String uid, String id,ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){
		// cio_id names the shared entry to read; uid comes from the argument and the token from
		// userInfo.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", uid);
			jsonData.put("cio_id", id);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.info.readCommon");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.KNOWLEDGE_DETAIL_GG, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.info.readCommon");
	}
	
	/**
	 * @Title: reqKnowledgeList_SY
	 * @Description: 获取知识列表—私有
	 * @param @param uid
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqKnowledgeList_SY(String uid, int pageNum, ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){
		// Page 1 empties View1Logic's personal knowledge list. Only uid and paging are sent, with
		// no factory or type filter, unlike the shared list.
		if (pageNum == 1) {
			if (View1Logic.getIns().getSkList()!=null) {
				View1Logic.getIns().getSkList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", uid);
			// Sent as text, e.g. pageNum 1 becomes "1".
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.info.listPersonal");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.KNOWLEDGE_LIST_SY, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,usr_platform,usr_role, "com.aasc.api.v1.info.listPersonal");
	}
	
	/**
	 * @Title: reqKnowledgeDetail_SY
	 * @Description: 获取知识详情—私有
	 * @param @param id
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqKnowledgeDetail_SY(String uid, String id,ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){

		// Detail and delete for personal entries send the same uid and pio_id pair and differ only
		// in biz and the type tag.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", uid);
			jsonData.put("pio_id", id);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.info.readPersonal");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.KNOWLEDGE_DETAIL_SY, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.info.readPersonal");
	}
	
	/**
	 * @Title: reqKnowledgeDel_SY
	 * @Description: 删除私有知识
	 * @param @param uid
	 * @param @param id
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqKnowledgeDel_SY(String uid, String id,ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){

		// Nothing local is removed here. Taking the entry out of View1Logic's personal list is not
		// done by this method.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", uid);
			jsonData.put("pio_id", id);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.info.removePersonal");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.KNOWLEDGE_DEL_SY, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.info.removePersonal");
	}
	
	/**
	 * @Title: reqProblemTypeList
	 * @Description: 获取问题分类
	 * @param @param factory_id
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemTypeList(String factory_id, ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){
		// Clears the problem type list held by DataHandle, not by a View logic class, on every
		// call, since the list is not paged.
		if (DataHandle.getIns().getProblemTypeList()!=null) {
			DataHandle.getIns().getProblemTypeList().clear();
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factory_id);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.listType");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_PROBLEM_TYPE, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.problem.listType");
	}
	
	/**
	 * @Title: reqSendImg
	 * @Description: 上传图片接口
	 * @param @param callback
	 * @param @param showProgress
	 * @param @param bitmap
	 * @param @param sort
	 * @return void    返回类型
	 * @throws
	 */
	public void reqSendImg(ResponseCallback callback, boolean showProgress, Bitmap bitmap, String sort){
		// data is empty. The image travels as the Bitmap argument through sendImgRequest, with
		// sort passed next to it, and userInfo supplies all credentials.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.file.uploader");
		} catch (Exception e) {}
		// This is the one call in this class that goes through sendImgRequest, so its full JSON,
		// not just biz, is logged.
		sendImgRequest(jsonObject, Constant.HTTP_TYPE.SEND_IMG, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(),userInfo.getRole(), bitmap, sort, "com.aasc.api.v1.file.uploader");
	}
	
	/**
	 * @Title: reqProblemAdd
	 * @Description: 添加售后问题
	 * @param @param factoryId
	 * @param @param agentId
	 * @param @param uid
	 * @param @param problemTypeId
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param date
	 * @param @param batch
	 * @param @param content
	 * @param @param require
	 * @param @param files
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemAdd(String factoryId, String agentId, String uid,
			String problemTypeId, String brandLargeId, String brandSmallId,
			String brandId, String date, String batch, String content,
			String require, List<PhotoInfo> files, ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){

		// files must be non-null. Its loop runs first inside the try, so a null list throws before
		// data or biz are added. The catch swallows that, and the request goes out with an empty
		// params object while sendRequest still receives biz as an argument.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray filesArr = new JSONArray();
			// Copies only each PhotoInfo's URL into a JSON array at the same index, so two photos
			// give an array of their two URLs in list order. An empty list sends files as [].
			for (int i = 0; i < files.size(); i++) {
				// Logs each index and its URL before adding it to the array.
				LogUtil.i("=i="+i+"=="+files.get(i).getUrl());
				filesArr.put(i, files.get(i).getUrl());
			}
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			// agent_id comes from the argument here. reqProblemAddByFactory leaves this key out
			// entirely.
			jsonData.put("agent_id", agentId);
			jsonData.put("uid", uid);
			jsonData.put("prm_problem_type_id", problemTypeId);
			jsonData.put("prm_brand_large_id", brandLargeId);
			jsonData.put("prm_brand_small_id", brandSmallId);
			jsonData.put("prm_brand_id", brandId);
			jsonData.put("prm_date_time", date);
			jsonData.put("prm_batch_no", batch);
			jsonData.put("prm_content", content);
			jsonData.put("prm_require", require);
			jsonData.put("files", filesArr);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.createByStaff");
		} catch (Exception e) {}
		// platform and role come from the arguments while id and token come from userInfo.
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_ADD, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.problem.createByStaff");
	}
	
	/**
	 * @Title: reqProblemAddByFactory
	 * @Description: 添加售后问题
	 * @param @param factoryId
	 * @param @param uid
	 * @param @param problemTypeId
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param date
	 * @param @param batch
	 * @param @param content
	 * @param @param require
	 * @param @param files
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemAddByFactory(String factoryId, String uid,
			String problemTypeId, String brandLargeId, String brandSmallId,
			String brandId, String date, String batch, String content,
			String require, List<PhotoInfo> files, ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){

		// Same fields as reqProblemAdd minus agent_id, with a different biz and type tag, and the
		// same rule that files must not be null.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray filesArr = new JSONArray();
			// URLs are copied by index exactly as in reqProblemAdd.
			for (int i = 0; i < files.size(); i++) {
				LogUtil.i("=i="+i+"=="+files.get(i).getUrl());
				filesArr.put(i, files.get(i).getUrl());
			}
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonData.put("uid", uid);
			jsonData.put("prm_problem_type_id", problemTypeId);
			jsonData.put("prm_brand_large_id", brandLargeId);
			jsonData.put("prm_brand_small_id", brandSmallId);
			jsonData.put("prm_brand_id", brandId);
			jsonData.put("prm_date_time", date);
			jsonData.put("prm_batch_no", batch);
			jsonData.put("prm_content", content);
			jsonData.put("prm_require", require);
			jsonData.put("files", filesArr);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.createByFactory");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_ADD_BY_FACTORY, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.problem.createByFactory");
	}
	
	/**
	 * @Title: reqProblemDel
	 * @Description: 删除问题——使用人员
	 * @param @param problemId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemDel(String problemId, String uid,ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){
		// prm_id names the problem to remove and uid comes from the argument. Nothing is removed
		// from any local list here.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("prm_id", problemId);
			jsonData.put("uid", uid);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.removeByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_DEL_BY_STAFF, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.problem.removeByStaff");
	}
	
	/**
	 * @Title: reqProblemListByStaff
	 * @Description: 获取使用人员问题列表
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param problemTypeId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemListByStaff(String brandLargeId, String brandSmallId, 
			String brandId, String problemTypeId, String level, int pageNum, ResponseCallback callback){
		// Page 1 empties View2Logic's service list. The director, factory and factoryInter list
		// calls reset the same list, so whichever of them last fetched page 1 decides what the
		// list holds.
		if (pageNum == 1) {
			if(View2Logic.getIns().getServiceList()!=null)
			{
				View2Logic.getIns().getServiceList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("prm_brand_large_id", brandLargeId);
			jsonData.put("prm_brand_small_id", brandSmallId);
			jsonData.put("prm_brand_id", brandId);
			jsonData.put("prm_problem_type_id", problemTypeId);
			jsonData.put("level", level);
			// nowPage and limit are both sent as text here, e.g. pageNum 1 becomes "1" and limit
			// becomes Constant.PAGESIZE as text.
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.listByStaff");
		} catch (Exception e) {}
		// These problem list calls always show progress and take platform and role from userInfo
		// instead of from arguments.
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_LIST_BY_STAFF, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.problem.listByStaff");
	}
	
	/**
	 * @Title: reqProblemListByDirector
	 * @Description: 获取主管问题列表
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param staffId
	 * @param @param problemTypeId
	 * @param @param level
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemListByDirector(String brandLargeId, String brandSmallId, 
			String brandId, String staffId, String problemTypeId, String level, int pageNum, ResponseCallback callback){
		// Adds prm_user_id so a single staff member can be selected; otherwise the same filters
		// and paging as the staff list.
		if (pageNum == 1) {
			if(View2Logic.getIns().getServiceList()!=null)
			{
				View2Logic.getIns().getServiceList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("prm_user_id", staffId);
			jsonData.put("prm_brand_large_id", brandLargeId);
			jsonData.put("prm_brand_small_id", brandSmallId);
			jsonData.put("prm_brand_id", brandId);
			jsonData.put("prm_problem_type_id", problemTypeId);
			jsonData.put("level", level);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.listByDirector");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_LIST_BY_DIRECTOR, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.problem.listByDirector");
	}
	
	/**
	 * @Title: reqProblemListByFactory
	 * @Description: 获取厂家问题列表
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param problemTypeId
	 * @param @param level
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemListByFactory(String brandLargeId, String brandSmallId, 
			String brandId, String problemTypeId, String level, int pageNum, ResponseCallback callback){
		// Same filters, paging and shared service list as the staff list, under the factory biz
		// and tag.
		if (pageNum == 1) {
			if(View2Logic.getIns().getServiceList()!=null)
			{
				View2Logic.getIns().getServiceList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("prm_brand_large_id", brandLargeId);
			jsonData.put("prm_brand_small_id", brandSmallId);
			jsonData.put("prm_brand_id", brandId);
			jsonData.put("prm_problem_type_id", problemTypeId);
			jsonData.put("level", level);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.listByFactory");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_LIST_BY_FACTORY, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.problem.listByFactory");
	}
	
	/**
	 * @Title: reqProblemListByFactoryInter
	 * @Description: 获取厂家问题——单个接口
	 * @param @param factoryId
	 * @param @param type
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param problemTypeId
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemListByFactoryInter(String factoryId, String type, 
			String brandLargeId, String brandSmallId, String brandId, String problemTypeId, int pageNum, ResponseCallback callback){
		// Sends factory_id and a caller-chosen type but no level, unlike the other three problem
		// list calls.
		if (pageNum == 1) {
			if(View2Logic.getIns().getServiceList()!=null)
			{
				View2Logic.getIns().getServiceList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonData.put("type", type);
			jsonData.put("uid", userInfo.getId());
			jsonData.put("prm_brand_large_id", brandLargeId);
			jsonData.put("prm_brand_small_id", brandSmallId);
			jsonData.put("prm_brand_id", brandId);
			jsonData.put("prm_problem_type_id", problemTypeId);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.listByFactoryInter");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_LIST_BY_FACTORY_INTER, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.problem.listByFactoryInter");
	}
	
	/**
	 * @Title: reqProblemDetailByStaff
	 * @Description: 使用人员获取问题详情
	 * @param @param problemId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemDetailByStaff(String problemId, String directorUserId, String factoryUserId, ResponseCallback callback){
		// Clears View2Logic's photo list before every detail request. There is no null check, so
		// that list must already exist; the director and factory detail methods rely on the same
		// thing.
		View2Logic.getIns().getPhotoList().clear();
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("prm_id", problemId);
			// The director and factory user ids are passed as given, next to the problem id.
			jsonData.put("prm_director_user_id", directorUserId);
			jsonData.put("prm_factory_user_id", factoryUserId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.readByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_DETAIL_BY_STAFF, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.problem.readByStaff");
	}
	
	/**
	 * @Title: reqProblemDetailByDirector
	 * @Description: 获取主管问题详情
	 * @param @param problemId
	 * @param @param directorUserId
	 * @param @param factoryUserId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemDetailByDirector(String problemId, String directorUserId, String factoryUserId, ResponseCallback callback){
		// Same photo list reset and payload as the staff detail call; only biz and the type tag
		// differ.
		View2Logic.getIns().getPhotoList().clear();
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("prm_id", problemId);
			jsonData.put("prm_director_user_id", directorUserId);
			jsonData.put("prm_factory_user_id", factoryUserId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.readByDirector");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_DETAIL_BY_DIRECTOR, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.problem.readByDirector");
	}
	
	/**
	 * @Title: reqProblemDetailByFactory
	 * @Description: 厂家查看问题详情
	 * @param @param problemId
	 * @param @param staffId
	 * @param @param directorUserId
	 * @param @param factoryUserId
	 * @param @param zhuanyuan
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemDetailByFactory(String problemId, String staffId, String directorUserId, String factoryUserId, String zhuanyuan, ResponseCallback callback){
		// Clears the same photo list, then adds prm_user_id and prm_specialty_user_id to the
		// fields the other detail calls send.
		View2Logic.getIns().getPhotoList().clear();
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("prm_id", problemId);
			jsonData.put("prm_user_id", staffId);
			jsonData.put("prm_director_user_id", directorUserId);
			jsonData.put("prm_factory_user_id", factoryUserId);
			// The zhuanyuan argument is sent under prm_specialty_user_id.
			jsonData.put("prm_specialty_user_id", zhuanyuan);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.readByFactory");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_DETAIL_BY_FACTORY, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.problem.readByFactory");
	}
	
	/**
	 * @Title: reqProblemModifyByStaff
	 * @Description: 修改问题——使用人员
	 * @param @param problemId
	 * @param @param uid
	 * @param @param problemTypeId
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param date
	 * @param @param batch
	 * @param @param content
	 * @param @param require
	 * @param @param files
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemModifyByStaff(String problemId, String uid,
			String problemTypeId, String brandLargeId, String brandSmallId,
			String brandId, String date, String batch, String content,
			String require, List<PhotoInfo> files, ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){

		// Same fields as reqProblemAdd, but keyed by prm_id and without factory_id or agent_id. A
		// null files list fails the same way, before any key is set.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray filesArr = new JSONArray();
			// The URL array is rebuilt from the given list, so it replaces whatever file list the
			// problem had before only if the server uses it that way; the method just sends the
			// current URLs.
			for (int i = 0; i < files.size(); i++) {
				LogUtil.i("=i="+i+"=="+files.get(i).getUrl());
				filesArr.put(i, files.get(i).getUrl());
			}
			JSONObject jsonData = new JSONObject();
			jsonData.put("prm_id", problemId);
			jsonData.put("uid", uid);
			jsonData.put("prm_problem_type_id", problemTypeId);
			jsonData.put("prm_brand_large_id", brandLargeId);
			jsonData.put("prm_brand_small_id", brandSmallId);
			jsonData.put("prm_brand_id", brandId);
			jsonData.put("prm_date_time", date);
			jsonData.put("prm_batch_no", batch);
			jsonData.put("prm_content", content);
			jsonData.put("prm_require", require);
			jsonData.put("files", filesArr);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.modifyByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_MODIFY_BY_STAFF, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.problem.modifyByStaff");
	}
	/**
	 * @Title: reqProblemModifyByFactory
	 * @Description: 厂家人员修改问题
	 * @param @param problemId
	 * @param @param uid
	 * @param @param problemTypeId
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param date
	 * @param @param batch
	 * @param @param content
	 * @param @param require
	 * @param @param files
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemModifyByFactory(String problemId, String uid,
			String problemTypeId, String brandLargeId, String brandSmallId,
			String brandId, String date, String batch, String content,
			String require, List<PhotoInfo> files, ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){

		// Identical payload to reqProblemModifyByStaff; only biz and the type tag differ.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray filesArr = new JSONArray();
			for (int i = 0; i < files.size(); i++) {
				LogUtil.i("=i="+i+"=="+files.get(i).getUrl());
				filesArr.put(i, files.get(i).getUrl());
			}
			JSONObject jsonData = new JSONObject();
			jsonData.put("prm_id", problemId);
			jsonData.put("uid", uid);
			jsonData.put("prm_problem_type_id", problemTypeId);
			jsonData.put("prm_brand_large_id", brandLargeId);
			jsonData.put("prm_brand_small_id", brandSmallId);
			jsonData.put("prm_brand_id", brandId);
			jsonData.put("prm_date_time", date);
			jsonData.put("prm_batch_no", batch);
			jsonData.put("prm_content", content);
			jsonData.put("prm_require", require);
			jsonData.put("files", filesArr);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.modifyByFactory");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_MODIFY_BY_FACTORY, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.problem.modifyByFactory");
	}
	
	/**
	 * @Title: reqProblemModifyByDirector
	 * @Description: 主管修改问题
	 * @param @param problemId
	 * @param @param date
	 * @param @param batch
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param problemTypeId
	 * @param @param content
	 * @param @param require
	 * @param @param advice
	 * @param @param directorDeal
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemModifyByDirector(String problemId, String date, String batch,
			String brandLargeId, String brandSmallId, String brandId,
			String problemTypeId, String content, String require,
			String advice, String directorDeal, ResponseCallback callback){

		// Carries no files array and adds prm_advice and prm_director_deal. uid is always
		// userInfo's id rather than an argument.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("prm_id", problemId);
			jsonData.put("uid", userInfo.getId());
			jsonData.put("prm_date_time", date);
			jsonData.put("prm_batch_no", batch);
			jsonData.put("prm_brand_large_id", brandLargeId);
			jsonData.put("prm_brand_small_id", brandSmallId);
			jsonData.put("prm_brand_id", brandId);
			jsonData.put("prm_problem_type_id", problemTypeId);
			jsonData.put("prm_content", content);
			jsonData.put("prm_require", require);
			jsonData.put("prm_advice", advice);
			jsonData.put("prm_director_deal", directorDeal);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.modifyByDirector");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_MODIFY_BY_DIRECTOR, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.problem.modifyByDirector");
	}
	
	/**
	 * @Title: reqProblemCommentAdd
	 * @Description: 添加问题评论
	 * @param @param factoryId
	 * @param @param agentId
	 * @param @param problemId
	 * @param @param content
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemCommentAdd(String factoryId, String agentId,
			String problemId, String content, ResponseCallback callback){

		// pct_problem_id links the comment to its problem. factory_id and agent_id come from the
		// arguments while uid comes from userInfo.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonData.put("agent_id", agentId);
			jsonData.put("uid", userInfo.getId());
			jsonData.put("pct_problem_id", problemId);
			jsonData.put("pct_content", content);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.createComment");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_COMMENT_ADD, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.problem.createComment");
	}
	
	/**
	 * @Title: reqProblemCommentList
	 * @Description: 问题评论列表
	 * @param @param problemId
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqProblemCommentList(String problemId, int pageNum, ResponseCallback callback){
		// Page 1 empties View2Logic's reply list; later pages leave it as it is.
		if (pageNum == 1) {
			if(View2Logic.getIns().getReplyList() != null)
			{
				View2Logic.getIns().getReplyList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("pct_problem_id", problemId);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.problem.listComment");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.FEEDBACK_COMMENT_LIST, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.problem.listComment");
	}
	
	/**
	 * @Title: reqAddrAdd
	 * @Description: 添加收货地址
	 * @param @param name
	 * @param @param phone
	 * @param @param addr
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqAddrAdd(String name, String phone,String addr, ResponseCallback callback){
		// Factory and agent ids are taken from userInfo rather than from the caller. The address
		// calls never show the progress indicator.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("uas_name", name);
			jsonData.put("uas_telephone", phone);
			jsonData.put("uas_address", addr);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.user.address.create");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ADDRESS_ADD, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(),userInfo.getRole(), "com.aasc.api.v1.user.address.create");
	}
	
	/**
	 * @Title: reqAddrList
	 * @Description: 获取收货地址列表
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqAddrList(ResponseCallback callback){
		// The address list is not paged, so View3Logic's address list is cleared on every call.
		// reqAddressListByFactory clears the same list.
		if (View3Logic.getIns().getAddrList()!=null) {
			View3Logic.getIns().getAddrList().clear();
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.user.address.list");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ADDRESS_LIST, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,userInfo.getPlatform(),userInfo.getRole(), "com.aasc.api.v1.user.address.list");
	}
	
	/**
	 * @Title: reqAddrModify
	 * @Description: 修改收货地址
	 * @param @param id
	 * @param @param name
	 * @param @param phone
	 * @param @param addr
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqAddrModify(String id, String name, String phone,String addr, ResponseCallback callback){
		// uas_id picks the address; name, telephone and address replace its values as given.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("uas_id", id);
			jsonData.put("uas_name", name);
			jsonData.put("uas_telephone", phone);
			jsonData.put("uas_address", addr);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.user.address.modify");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ADDRESS_MODIFY, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,userInfo.getPlatform(),userInfo.getRole(), "com.aasc.api.v1.user.address.modify");
	}
	
	/**
	 * @Title: reqAddrDel
	 * @Description: 删除收货地址
	 * @param @param id
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqAddrDel(String id, ResponseCallback callback){
		// Only uid and uas_id are sent; the local address list is not changed here.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("uas_id", id);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.user.address.remove");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ADDRESS_DEL, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,userInfo.getPlatform(),userInfo.getRole(), "com.aasc.api.v1.user.address.remove");
	}
	
	/**
	 * @Title: reqGoodsListByStaff
	 * @Description: 获取耗材列表——使用人员
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqGoodsListByStaff(int pageNum, ResponseCallback callback){
		// Page 1 empties View3Logic's goods list. reqGoodsListByFactory, reqGoodsListForAttention
		// and reqGoodsList reset the same list, so they cannot keep separate results.
		if (pageNum == 1) {
			if(View3Logic.getIns().getGoodsList()!=null)
			{
				View3Logic.getIns().getGoodsList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("factory_id", userInfo.getFactoryId());
			// pageNum goes as text while limit keeps Constant.PAGESIZE's own type.
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.goods.listByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.GOODS_LIST_BY_STAFF, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.goods.listByStaff");
	}
	
	/**
	 * @Title: reqGoodsListByFactory
	 * @Description: 厂家获取耗材列表
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqGoodsListByFactory(int pageNum, ResponseCallback callback){
		if (pageNum == 1) {
			if(View3Logic.getIns().getGoodsList()!=null)
			{
				View3Logic.getIns().getGoodsList().clear();
			}
		}

		// Sends no agent_id, unlike the staff goods list, and identifies the factory through
		// userInfo.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.goods.listByFactoryEmployee");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.GOODS_LIST_BY_FACTORY, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.goods.listByFactoryEmployee");
	}
	
	/**
	 * @Title: reqAttention
	 * @Description: 关注商品
	 * @param @param goodsId
	 * @param @param isAttention
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqAttention(String goodsId, String isAttention, ResponseCallback callback){
		// is_attention is passed through unchanged, so this one call serves both setting and
		// clearing the state the caller chooses.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("gos_id", goodsId);
			jsonData.put("is_attention", isAttention);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.goods.attention");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ATTENTION, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.goods.attention");
	}
	
	/**
	 * @Title: reqGoodsListForAttention
	 * @Description: 获取关注商品列表
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqGoodsListForAttention(int pageNum, ResponseCallback callback){
		// Same payload as the staff goods list under another biz, sharing View3Logic's goods list
		// on page 1.
		if (pageNum == 1) {
			if(View3Logic.getIns().getGoodsList()!=null)
			{
				View3Logic.getIns().getGoodsList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.goods.listAttentionByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.GOODS_LIST_FOR_ATTENTION, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.goods.listAttentionByStaff");
	}
	
	/**
	 * @Title: reqOrderListByStaff
	 * @Description: 使用人员订单列表
	 * @param @param level
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderListByStaff(String level, int pageNum, ResponseCallback callback){
		// Page 1 empties View3Logic's order list, which the director and factory order lists
		// share.
		if (pageNum == 1) {
			if(View3Logic.getIns().getOrderList()!=null)
			{
				View3Logic.getIns().getOrderList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("level", level);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.listByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_LIST_BY_STAFF, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.listByStaff");
	}
	
	/**
	 * @Title: reqOrderListByDirector
	 * @Description: 主管订单列表
	 * @param @param staffId
	 * @param @param level
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderListByDirector(String staffId, String level, int pageNum, ResponseCallback callback){
		if (pageNum == 1) {
			if(View3Logic.getIns().getOrderList()!=null)
			{
				View3Logic.getIns().getOrderList().clear();
			}
		}

		// ogs_user_id selects one staff member; the other fields match the staff order list.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_user_id", staffId);
			jsonData.put("level", level);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.listByDirector");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_LIST_BY_DIRECTOR, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.listByDirector");
	}
	
	/**
	 * @Title: reqOrderListByFactory
	 * @Description: 厂家订单列表
	 * @param @param level
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderListByFactory(String level, int pageNum, ResponseCallback callback){
		if (pageNum == 1) {
			if(View3Logic.getIns().getOrderList()!=null)
			{
				View3Logic.getIns().getOrderList().clear();
			}
		}

		// Same as the staff order list apart from biz and the type tag; no staff filter is sent.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("level", level);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.listByFactory");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_LIST_BY_FACTORY, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.listByFactory");
	}
	
	/**
	 * @Title: reqKuaidiList
	 * @Description: 获取快递公司
	 * @param @param initial
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqKuaidiList(String initial, ResponseCallback callback){
		// factory_id comes from userInfo and the initial from the caller. Compare reqExpressList,
		// which uses another biz, sends no factory_id and fixes the initial.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("dbs_initial", initial);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.listDeliveryBusiness");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.KUAIDI_LIST, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.listDeliveryBusiness");
	}
	
	/**
	 * @Title: reqOrderAdd
	 * @Description: 添加订单
	 * @param @param time
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param guige
	 * @param @param price
	 * @param @param num
	 * @param @param name
	 * @param @param phone
	 * @param @param addr
	 * @param @param remark
	 * @param @param kuaidiId
	 * @param @param payType
	 * @param @param files
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderAdd(String time, String brandLargeId,
			String brandSmallId, String brandId, String guige, String price,
			String num, String name, String phone, String addr,
			String remark, String kuaidiId, String payType, 
			List<PhotoInfo> files, ResponseCallback callback){

		// Same rule for files as the problem calls: a null list throws before any key is set. This
		// is the order call that sends a price, as ogs_brand_price.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray filesArr = new JSONArray();
			// Only URLs are copied, index for index.
			for (int i = 0; i < files.size(); i++) {
				LogUtil.i("=i="+i+"=="+files.get(i).getUrl());
				filesArr.put(i, files.get(i).getUrl());
			}
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_date_time", time);
			jsonData.put("ogs_brand_large_id", brandLargeId);
			jsonData.put("ogs_brand_small_id", brandSmallId);
			jsonData.put("ogs_brand_id", brandId);
			jsonData.put("ogs_brand_norms_id", guige);
			jsonData.put("ogs_brand_price", price);
			jsonData.put("ogs_brand_quota", num);
			jsonData.put("ogs_user_name", name);
			jsonData.put("ogs_user_telephone", phone);
			jsonData.put("ogs_user_address", addr);
			// remark goes out under ogs_reality, as in every order call here.
			jsonData.put("ogs_reality", remark);
			jsonData.put("ogs_delivery_business_id", kuaidiId);
			jsonData.put("ogs_pay_type", payType);
			jsonData.put("files", filesArr);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.createByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_ADD, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.createByStaff");
	}
	
	/**
	 * @Title: reqOrderReadByStaff
	 * @Description: 使用人员
	 * @param @param orderId
	 * @param @param agentDirectorId
	 * @param @param agentAdminId
	 * @param @param factoryAdminId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderReadByStaff(String orderId, String agentDirectorId, 
			String agentAdminId, String factoryAdminId, String factoryFirstId, String kuaidiId, ResponseCallback callback){
		// Sends the order id plus the related user ids and the delivery business id as given.
		// Order reads hide the progress indicator.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("ogs_agent_director_id", agentDirectorId);
			jsonData.put("ogs_agent_admin_id", agentAdminId);
			jsonData.put("ogs_factory_admin_id", factoryAdminId);
			jsonData.put("ogs_first_admin_id", factoryFirstId);
			jsonData.put("ogs_delivery_business_id", kuaidiId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.readByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_READ_BY_STAFF, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.readByStaff");
	}
	
	/**
	 * @Title: reqOrderReadByDirector
	 * @Description: 主管
	 * @param @param orderId
	 * @param @param agentDirectorId
	 * @param @param agentAdminId
	 * @param @param factoryAdminId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderReadByDirector(String orderId, String agentDirectorId, 
			String agentAdminId, String factoryAdminId, String factoryFirstId, String kuaidiId, ResponseCallback callback){
		// Same keys and values as the staff read; only biz and the type tag differ.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("ogs_agent_director_id", agentDirectorId);
			jsonData.put("ogs_agent_admin_id", agentAdminId);
			jsonData.put("ogs_factory_admin_id", factoryAdminId);
			jsonData.put("ogs_first_admin_id", factoryFirstId);
			jsonData.put("ogs_delivery_business_id", kuaidiId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.readByDirector");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_READ_BY_DIRECTOR, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.readByDirector");
	}
	
	/**
	 * @Title: reqOrderReadByFactory
	 * @Description: 厂家
	 * @param @param orderId
	 * @param @param agentStaffId
	 * @param @param agentDirectorId
	 * @param @param agentAdminId
	 * @param @param factoryAdminId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderReadByFactory(String orderId, String agentStaffId,
			String agentDirectorId, String agentAdminId, String factoryAdminId, 
			String factoryFirstId, String kuaidiId, ResponseCallback callback){
		// Adds ogs_user_id for the staff member to the keys the other two order reads send.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("ogs_user_id", agentStaffId);
			jsonData.put("ogs_agent_director_id", agentDirectorId);
			jsonData.put("ogs_agent_admin_id", agentAdminId);
			jsonData.put("ogs_factory_admin_id", factoryAdminId);
			jsonData.put("ogs_first_admin_id", factoryFirstId);
			jsonData.put("ogs_delivery_business_id", kuaidiId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.readByFactory");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_READ_BY_FACTORY, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.readByFactory");
	}
	
	/**
	 * @Title: reqOrderModifyByStaff
	 * @Description: 订单修改——使用人员
	 * @param @param orderId
	 * @param @param time
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param guige
	 * @param @param num
	 * @param @param name
	 * @param @param phone
	 * @param @param addr
	 * @param @param remark
	 * @param @param expressId
	 * @param @param payType
	 * @param @param files
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderModifyByStaff(String orderId, String time, String brandLargeId,
			String brandSmallId, String brandId, String guige, 
			String num, String name, String phone, String addr,
			String remark, String expressId, String payType, 
			List<PhotoInfo> files, ResponseCallback callback){

		// Same fields as reqOrderAdd except that ogs_id is added and ogs_brand_price is left out.
		// A null files list fails as in reqOrderAdd.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray filesArr = new JSONArray();
			for (int i = 0; i < files.size(); i++) {
				LogUtil.i("=i="+i+"=="+files.get(i).getUrl());
				filesArr.put(i, files.get(i).getUrl());
			}
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_date_time", time);
			jsonData.put("ogs_brand_large_id", brandLargeId);
			jsonData.put("ogs_brand_small_id", brandSmallId);
			jsonData.put("ogs_brand_id", brandId);
			jsonData.put("ogs_brand_norms_id", guige);
			jsonData.put("ogs_brand_quota", num);
			jsonData.put("ogs_user_name", name);
			jsonData.put("ogs_user_telephone", phone);
			jsonData.put("ogs_user_address", addr);
			jsonData.put("ogs_reality", remark);
			jsonData.put("ogs_delivery_business_id", expressId);
			jsonData.put("ogs_pay_type", payType);
			jsonData.put("files", filesArr);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.modifyByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_MODIFY_BY_STAFF, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.modifyByStaff");
	}
	
	/**
	 * @Title: reqOrderModifyByDirector
	 * @Description: 订单修改——主管
	 * @param @param orderId
	 * @param @param time
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param guige
	 * @param @param num
	 * @param @param name
	 * @param @param phone
	 * @param @param addr
	 * @param @param remark
	 * @param @param agentDirectorDeal
	 * @param @param agentDirectorAdvice
	 * @param @param expressId
	 * @param @param payType
	 * @param @param type
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderModifyByDirector(String orderId, String time, String brandLargeId,
			String brandSmallId, String brandId, String guige, String num, 
			String name, String phone, String addr, String remark,
			String agentDirectorDeal, String agentDirectorAdvice, 
			String expressId, String payType, String type, ResponseCallback callback){

		// No files array and no factory_id. Adds the director's deal and advice, and the type
		// argument goes out as usr_has_order_goods.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("ogs_id", orderId);
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_date_time", time);
			jsonData.put("ogs_brand_large_id", brandLargeId);
			jsonData.put("ogs_brand_small_id", brandSmallId);
			jsonData.put("ogs_brand_id", brandId);
			jsonData.put("ogs_brand_norms_id", guige);
			jsonData.put("ogs_brand_quota", num);
			jsonData.put("ogs_user_name", name);
			jsonData.put("ogs_user_telephone", phone);
			jsonData.put("ogs_user_address", addr);
			jsonData.put("ogs_reality", remark);
			jsonData.put("ogs_agent_director_deal", agentDirectorDeal);
			jsonData.put("ogs_agent_director_advice", agentDirectorAdvice);
			jsonData.put("ogs_delivery_business_id", expressId);
			jsonData.put("ogs_pay_type", payType);
			jsonData.put("usr_has_order_goods", type);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.modifyByDirector");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_MODIFY_BY_DIRECTOR, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.modifyByDirector");
	}
	
	/**
	 * @Title: reqOrderDel
	 * @Description: 删除订单
	 * @param @param orderId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderDel(String orderId, ResponseCallback callback){
		// Only uid and ogs_id are sent, under the removeByStaff biz.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.removeByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_DEL, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.removeByStaff");
	}
	/**
	 * @Title: reqOrderListByStaff_Tui
	 * @Description: 退货订单列表——使用人员
	 * @param @param level
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderListByStaff_Tui(String level, int pageNum, ResponseCallback callback){
		// The _Tui list calls share View3Logic's tui list, which each of the three variants
		// empties on page 1.
		if (pageNum == 1) {
			if(View3Logic.getIns().getTuiList()!=null)
			{
				View3Logic.getIns().getTuiList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("level", level);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.return.goods.listByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_LIST_BY_STAFF_TUI, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.return.goods.listByStaff");
	}
	
	/**
	 * @Title: reqOrderListByDirector_Tui
	 * @Description: 退货订单列表——主管
	 * @param @param staffId
	 * @param @param level
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderListByDirector_Tui(String staffId, String level, int pageNum, ResponseCallback callback){
		// ogs_user_id selects one staff member, mirroring reqOrderListByDirector.
		if (pageNum == 1) {
			if(View3Logic.getIns().getTuiList()!=null)
			{
				View3Logic.getIns().getTuiList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_user_id", staffId);
			jsonData.put("level", level);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.return.goods.listByDirector");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_LIST_BY_DIRECTOR_TUI, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.return.goods.listByDirector");
	}
	
	/**
	 * @Title: reqOrderListByFactory_Tui
	 * @Description: 退货订单列表——厂家
	 * @param @param level
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderListByFactory_Tui(String level, int pageNum, ResponseCallback callback){
		// Same as the staff _Tui list except for biz and the type tag.
		if (pageNum == 1) {
			if(View3Logic.getIns().getTuiList()!=null)
			{
				View3Logic.getIns().getTuiList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("level", level);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.return.goods.listByFactory");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_LIST_BY_FACTORY_TUI, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.return.goods.listByFactory");
	}
	/**
	 * @Title: reqOrderAdd_Tui
	 * @Description: 退货订单添加——使用人员
	 * @param @param time
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param guige
	 * @param @param num
	 * @param @param remark
	 * @param @param name
	 * @param @param tel
	 * @param @param addr
	 * @param @param expressId
	 * @param @param expressNum
	 * @param @param files
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderAdd_Tui(String time, String brandLargeId,
			String brandSmallId, String brandId, String guige, String num, 
			String remark, String name, String tel, String addr, 
			String expressId, String expressNum, List<PhotoInfo> files, ResponseCallback callback){

		// Like reqOrderAdd but with no price or pay type, and with ogs_delivery_number taken from
		// expressNum. A null files list again fails before any key is set.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray filesArr = new JSONArray();
			for (int i = 0; i < files.size(); i++) {
				LogUtil.i("=i="+i+"=="+files.get(i).getUrl());
				filesArr.put(i, files.get(i).getUrl());
			}
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_date_time", time);
			jsonData.put("ogs_brand_large_id", brandLargeId);
			jsonData.put("ogs_brand_small_id", brandSmallId);
			jsonData.put("ogs_brand_id", brandId);
			jsonData.put("ogs_brand_norms_id", guige);
			jsonData.put("ogs_brand_quota", num);
			jsonData.put("ogs_reality", remark);
			jsonData.put("ogs_user_name", name);
			jsonData.put("ogs_user_telephone", tel);
			jsonData.put("ogs_user_address", addr);
			jsonData.put("ogs_delivery_business_id", expressId);
			jsonData.put("ogs_delivery_number", expressNum);
			jsonData.put("files", filesArr);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.return.goods.createByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_ADD_TUI, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.return.goods.createByStaff");
	}
	
	/**
	 * @Title: reqOrderReadByStaff_Tui
	 * @Description: 退货订单获取详情——使用人员
	 * @param @param orderId
	 * @param @param agentDirectorId
	 * @param @param agentAdminId
	 * @param @param factoryAdminId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderReadByStaff_Tui(String orderId, String agentDirectorId, 
			String agentAdminId, String factoryAdminId, String factoryFirstId, ResponseCallback callback){
		// Unlike the order reads, no delivery business id is sent.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("ogs_agent_director_id", agentDirectorId);
			jsonData.put("ogs_agent_admin_id", agentAdminId);
			jsonData.put("ogs_first_admin_id", factoryFirstId);
			jsonData.put("ogs_factory_admin_id", factoryAdminId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.return.goods.readByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_READ_BY_STAFF_TUI, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.return.goods.readByStaff");
	}
	
	/**
	 * @Title: reqOrderReadByDirector_Tui
	 * @Description: 退货订单详情——主管
	 * @param @param orderId
	 * @param @param agentDirectorId
	 * @param @param agentAdminId
	 * @param @param factoryFirstId
	 * @param @param factoryAdminId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderReadByDirector_Tui(String orderId, String agentDirectorId, 
			String agentAdminId, String factoryFirstId, String factoryAdminId, ResponseCallback callback){
		// factoryFirstId comes before factoryAdminId in this signature, the reverse of
		// reqOrderReadByStaff_Tui, though both methods map the values to the same keys. Check
		// argument order at call sites.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("ogs_agent_director_id", agentDirectorId);
			jsonData.put("ogs_agent_admin_id", agentAdminId);
			jsonData.put("ogs_first_admin_id", factoryFirstId);
			jsonData.put("ogs_factory_admin_id", factoryAdminId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.return.goods.readByDirector");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_READ_BY_DIRECTOR_TUI, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.return.goods.readByDirector");
	}
	
	/**
	 * @Title: reqOrderReadByFactory_Tui
	 * @Description: 退货订单详情——厂家
	 * @param @param orderId
	 * @param @param agentStaffId
	 * @param @param agentDirectorId
	 * @param @param agentAdminId
	 * @param @param factoryFirstId
	 * @param @param factoryAdminId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderReadByFactory_Tui(String orderId, String agentStaffId, 
			String agentDirectorId, String agentAdminId, String factoryFirstId, String factoryAdminId, ResponseCallback callback){
		// Adds ogs_user_id for the staff member; the parameter order of the last two ids matches
		// reqOrderReadByDirector_Tui.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("ogs_user_id", agentStaffId);
			jsonData.put("ogs_agent_director_id", agentDirectorId);
			jsonData.put("ogs_agent_admin_id", agentAdminId);
			jsonData.put("ogs_first_admin_id", factoryFirstId);
			jsonData.put("ogs_factory_admin_id", factoryAdminId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.return.goods.readByFactory");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_READ_BY_FACTORY_TUI, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.return.goods.readByFactory");
	}
	
	/**
	 * @Title: reqOrderModifyByStaff_Tui
	 * @Description: 修改——使用人员
	 * @param @param orderId
	 * @param @param time
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param guige
	 * @param @param num
	 * @param @param name
	 * @param @param phone
	 * @param @param addr
	 * @param @param expressId
	 * @param @param expressNum
	 * @param @param remark
	 * @param @param files
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderModifyByStaff_Tui(String orderId, String time, String brandLargeId,
			String brandSmallId, String brandId, String guige, String num, 
			String name, String phone, String addr, String expressId, String expressNum,
			String remark, List<PhotoInfo> files, ResponseCallback callback){

		// remark comes after expressNum in this signature, yet it still goes out as ogs_reality.
		// The files array is built as in reqOrderAdd_Tui.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray filesArr = new JSONArray();
			for (int i = 0; i < files.size(); i++) {
				LogUtil.i("=i="+i+"=="+files.get(i).getUrl());
				filesArr.put(i, files.get(i).getUrl());
			}
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_date_time", time);
			jsonData.put("ogs_brand_large_id", brandLargeId);
			jsonData.put("ogs_brand_small_id", brandSmallId);
			jsonData.put("ogs_brand_id", brandId);
			jsonData.put("ogs_brand_norms_id", guige);
			jsonData.put("ogs_brand_quota", num);
			jsonData.put("ogs_reality", remark);
			jsonData.put("ogs_user_name", name);
			jsonData.put("ogs_user_telephone", phone);
			jsonData.put("ogs_user_address", addr);
			jsonData.put("ogs_delivery_business_id", expressId);
			jsonData.put("ogs_delivery_number", expressNum);
			jsonData.put("files", filesArr);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.return.goods.modifyByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_MODIFY_BY_STAFF_TUI, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.return.goods.modifyByStaff");
	}
	
	/**
	 * @Title: reqOrderModifyByDirector_Tui
	 * @Description: 修改——主管
	 * @param @param orderId
	 * @param @param time
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param guige
	 * @param @param num
	 * @param @param name
	 * @param @param phone
	 * @param @param addr
	 * @param @param expressId
	 * @param @param expressNum
	 * @param @param remark
	 * @param @param agentDirectorDeal
	 * @param @param agentDirectorAdvice
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderModifyByDirector_Tui(String orderId, String time, String brandLargeId,
			String brandSmallId, String brandId, String guige, String num, 
			String name, String phone, String addr, String expressId, String expressNum,
			String remark, String agentDirectorDeal, String agentDirectorAdvice, ResponseCallback callback){

		// No files array. Adds the director's deal and advice to the same order fields that
		// reqOrderModifyByStaff_Tui sends.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("ogs_id", orderId);
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_date_time", time);
			jsonData.put("ogs_brand_large_id", brandLargeId);
			jsonData.put("ogs_brand_small_id", brandSmallId);
			jsonData.put("ogs_brand_id", brandId);
			jsonData.put("ogs_brand_norms_id", guige);
			jsonData.put("ogs_brand_quota", num);
			jsonData.put("ogs_reality", remark);
			jsonData.put("ogs_user_name", name);
			jsonData.put("ogs_user_telephone", phone);
			jsonData.put("ogs_user_address", addr);
			jsonData.put("ogs_delivery_business_id", expressId);
			jsonData.put("ogs_delivery_number", expressNum);
			jsonData.put("ogs_agent_director_deal", agentDirectorDeal);
			jsonData.put("ogs_agent_director_advice", agentDirectorAdvice);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.return.goods.modifyByDirector");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_MODIFY_BY_DIRECTOR_TUI, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.return.goods.modifyByDirector");
	}
	
	/**
	 * @Title: reqOrderDel_Tui
	 * @Description: 删除退货商品申请
	 * @param @param orderId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqOrderDel_Tui(String orderId, ResponseCallback callback){
		// Only uid and ogs_id are sent, under the return goods removeByStaff biz.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.return.goods.removeByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_DEL_TUI, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.return.goods.removeByStaff");
	}
	/**
	 * @Title: reqKucun_factory
	 * @Description: 厂家获取订货规范列表/查询库存
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param brandNormsId
	 * @param @param type
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqKucun_factory(String brandLargeId, String brandSmallId, 
			String brandId, String brandNormsId, String type, int pageNum, ResponseCallback callback){
		// Page 1 empties View3Logic's Kucun list, which reqKucun_agent shares. The norms id goes
		// out as bns_id here but as bct_brand_norms_id in reqKucun_agent.
		if (pageNum == 1) {
			if (View3Logic.getIns().getKucunList()!=null) {
				View3Logic.getIns().getKucunList().clear();
			}
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("bct_brand_large_id", brandLargeId);
			jsonData.put("bct_brand_small_id", brandSmallId);
			jsonData.put("bct_brand_id", brandId);
			jsonData.put("bns_id", brandNormsId);
			jsonData.put("bns_supply_type", type);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.brand.contract.listAll");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.KUCUN_LIST_BY_FACTORY, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.brand.contract.listAll");
	}
	
	/**
	 * @Title: reqKucun_agent
	 * @Description: 代理商查询库存
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param brandNormsId
	 * @param @param type
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqKucun_agent(String brandLargeId, String brandSmallId,
			String brandId, String brandNormsId, String type, int pageNum, ResponseCallback callback){
		// Same paging and shared Kucun list as reqKucun_factory; also sends agent_id from userInfo
		// and uses the list biz rather than listAll.
		if (pageNum == 1) {
			if (View3Logic.getIns().getKucunList()!=null) {
				View3Logic.getIns().getKucunList().clear();
			}
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("bct_brand_large_id", brandLargeId);
			jsonData.put("bct_brand_small_id", brandSmallId);
			jsonData.put("bct_brand_id", brandId);
			jsonData.put("bct_brand_norms_id", brandNormsId);
			jsonData.put("bns_supply_type", type);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.brand.contract.list");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.KUCUN_LIST_BY_AGENT, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.brand.contract.list");
	}
	/**
	 * @Title: reqExpressList
	 * @Description: 获取快递公司列表
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqExpressList(ResponseCallback callback){
		// The initial is fixed empty and no factory_id is sent, unlike reqKuaidiList, which takes
		// both from the caller and userInfo.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("dbs_initial", "");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.return.goods.listDeliveryBusiness");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_EXPRESS_LIST, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.return.goods.listDeliveryBusiness");
	}
	/**
	 * @Title: reqAddressListByFactory
	 * @Description: 获取厂家收货地址列表
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqAddressListByFactory(ResponseCallback callback){
		// Clears the same View3Logic address list as reqAddrList, on every call, so the two
		// listings overwrite each other.
		if (View3Logic.getIns().getAddrList()!=null) {
			View3Logic.getIns().getAddrList().clear();
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.return.goods.listUserAddress");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_ADDRESS_BY_FACTORY, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.return.goods.listUserAddress");
	}
	/**
	 * @Title: reqListLog
	 * @Description: 获取订货状态列表
	 * @param @param id
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqListLog(String id, int pageNum, ResponseCallback callback){
		// Page 1 empties View3Logic's log list; ogs_id picks the order whose entries are listed.
		if (pageNum == 1) {
			if(View3Logic.getIns().getLogList()!=null)
			{
				View3Logic.getIns().getLogList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("ogs_id", id);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.listLog");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ORDER_LIST_LOG, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.listLog");
	}
	/**
	 * @Title: reqStatisticsForGoodsByStaff
	 * @Description: 耗材统计——使用人员
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param type
	 * @param @param startTime
	 * @param @param endTime
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqStatisticsForGoodsByStaff(String brandLargeId, String brandSmallId, 
			String brandId, String type, String startTime, String endTime, ResponseCallback callback){
		// Not paged, so nothing is cleared. Factory, agent and uid come from userInfo, while the
		// brand filters, price type and time range come from the caller as given.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("uid", userInfo.getId());
			jsonData.put("gos_brand_large_id", brandLargeId);
			jsonData.put("gos_brand_small_id", brandSmallId);
			jsonData.put("gos_brand_id", brandId);
			jsonData.put("gos_brand_price_type", type);
			jsonData.put("startTime", startTime);
			jsonData.put("endTime", endTime);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.census.listGoodsByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.STATISTICS_FOR_GOODS_BY_STAFF, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.census.listGoodsByStaff");
	}
	
	/**
	 * @Title: reqStatisticsForGoodsByFactory
	 * @Description: 耗材统计——厂家
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param type
	 * @param @param startTime
	 * @param @param endTime
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqStatisticsForGoodsByFactory(String provinceId, String agentId,
			String brandLargeId, String brandSmallId, 
			String brandId, String type, String startTime, String endTime, ResponseCallback callback){
		// agent_id and agt_province_id come from the arguments here instead of userInfo, so one
		// factory user can query any agent or province.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("agent_id", agentId);
			jsonData.put("agt_province_id", provinceId);
			jsonData.put("uid", userInfo.getId());
			jsonData.put("gos_brand_large_id", brandLargeId);
			jsonData.put("gos_brand_small_id", brandSmallId);
			jsonData.put("gos_brand_id", brandId);
			jsonData.put("gos_brand_price_type", type);
			jsonData.put("startTime", startTime);
			jsonData.put("endTime", endTime);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.census.listGoodsByFactoryEmployee");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.STATISTICS_FOR_GOODS_BY_FACTORY, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.census.listGoodsByFactoryEmployee");
	}
	
	/**
	 * @Title: reqStatisticsForOrderByStaff
	 * @Description: 订单统计——使用人员
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param type
	 * @param @param startTime
	 * @param @param endTime
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqStatisticsForOrderByStaff(String brandLargeId, String brandSmallId, 
			String brandId, String type, String startTime, String endTime, ResponseCallback callback){
		// Same inputs as the goods statistics call, but the keys use the ogs_ prefix instead of
		// gos_.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_brand_large_id", brandLargeId);
			jsonData.put("ogs_brand_small_id", brandSmallId);
			jsonData.put("ogs_brand_id", brandId);
			jsonData.put("ogs_brand_price_type", type);
			jsonData.put("startTime", startTime);
			jsonData.put("endTime", endTime);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.census.listOrderGoodsByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.STATISTICS_FOR_ORDER_BY_STAFF, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.census.listOrderGoodsByStaff");
	}
	
	/**
	 * @Title: reqStatisticsForOrderByFactory
	 * @Description: 订单统计——厂家
	 * @param @param brandLargeId
	 * @param @param brandSmallId
	 * @param @param brandId
	 * @param @param type
	 * @param @param startTime
	 * @param @param endTime
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqStatisticsForOrderByFactory(String provinceId, String agentId,
			String brandLargeId, String brandSmallId, 
			String brandId, String type, String startTime, String endTime, ResponseCallback callback){
		// Factory counterpart of the order statistics call: province and agent come from the
		// arguments, everything else mirrors reqStatisticsForGoodsByFactory with ogs_ keys.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("agent_id", agentId);
			jsonData.put("agt_province_id", provinceId);
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_brand_large_id", brandLargeId);
			jsonData.put("ogs_brand_small_id", brandSmallId);
			jsonData.put("ogs_brand_id", brandId);
			jsonData.put("ogs_brand_price_type", type);
			jsonData.put("startTime", startTime);
			jsonData.put("endTime", endTime);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.census.listOrderGoodsByFactoryEmployee");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.STATISTICS_FOR_ORDER_BY_FACTORY, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.census.listOrderGoodsByFactoryEmployee");
	}
	
	
	
	
	/**
	 * @Title: reqLianluoType
	 * @Description: 获取联络单分类
	 * @param @param factoryId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLianluoType(String factoryId, ResponseCallback callback){
		// Nothing is cleared locally and progress is hidden. The caller's factoryId is used rather
		// than userInfo's.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.apply.listType");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LIANLUO_TYPE, false, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.apply.listType");
	}
	
	/**
	 * @Title: reqLianluoListByStaff
	 * @Description: 操作人员获取联络单列表
	 * @param @param uid
	 * @param @param typeId
	 * @param @param level
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLianluoListByStaff(String uid, String typeId, String level, int pageNum, ResponseCallback callback){
		// Page 1 empties View4Logic's list, which the director, factory and reqLianluoList calls
		// also reset.
		if (pageNum == 1) {
			if(View4Logic.getIns().getList() != null)
			{
				View4Logic.getIns().getList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			// uid comes from the argument here, while the other Lianluo list calls take it from
			// userInfo.
			jsonData.put("uid", uid);
			jsonData.put("apy_apply_type_id", typeId);
			jsonData.put("level", level);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.apply.listByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LIANLUO_LIST_BY_STAFF, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.apply.listByStaff");
	}
	
	/**
	 * @Title: reqLianluoListByDirector
	 * @Description: 获取主管联络单列表
	 * @param @param userId
	 * @param @param typeId
	 * @param @param level
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLianluoListByDirector(String userId, String typeId, String level, int pageNum, ResponseCallback callback){
		if (pageNum == 1) {
			if(View4Logic.getIns().getList() != null)
			{
				View4Logic.getIns().getList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			// uid is always the logged-in user; the userId argument goes out as apy_user_id.
			jsonData.put("uid", userInfo.getId());
			jsonData.put("apy_user_id", userId);
			jsonData.put("apy_apply_type_id", typeId);
			jsonData.put("level", level);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.apply.listByDirector");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LIANLUO_LIST_BY_DIRECTOR, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.apply.listByDirector");
	}
	
	/**
	 * @Title: reqLianluoListByFactory
	 * @Description: 获取厂家联络单列表
	 * @param @param userId
	 * @param @param typeId
	 * @param @param level
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLianluoListByFactory(String userId, String typeId, String level, int pageNum, ResponseCallback callback){
		if (pageNum == 1) {
			if(View4Logic.getIns().getList() != null)
			{
				View4Logic.getIns().getList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("apy_user_id", userId);
			jsonData.put("apy_apply_type_id", typeId);
			jsonData.put("level", level);
			// Also sends userInfo's review value as usr_review, the one Lianluo list call that
			// does.
			jsonData.put("usr_review", userInfo.getReview());
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.apply.listByFactoryEmployee");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LIANLUO_LIST_BY_FACTORY, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.apply.listByFactoryEmployee");
	}
	
	/**
	 * @Title: reqLianluoCreateByStaff
	 * @Description: 创建联络单
	 * @param @param typeId
	 * @param @param content
	 * @param @param files
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLianluoCreateByStaff(String typeId, String content,List<PhotoInfo> files, ResponseCallback callback){
		// Same files rule as the order calls. Factory and agent come from userInfo.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray filesArr = new JSONArray();
			for (int i = 0; i < files.size(); i++) {
				LogUtil.i("=i="+i+"=="+files.get(i).getUrl());
				filesArr.put(i, files.get(i).getUrl());
			}
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("agent_id", userInfo.getAgentId());
			jsonData.put("uid", userInfo.getId());
			jsonData.put("apy_apply_type_id", typeId);
			jsonData.put("apy_content", content);
			jsonData.put("files", filesArr);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.apply.createByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LIANLUO_CREATE_BY_STAFF, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.apply.createByStaff");
	}
	
	/**
	 * @Title: reqLianluoModifyByStaff
	 * @Description: 修改联络单
	 * @param @param id
	 * @param @param typeId
	 * @param @param content
	 * @param @param files
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLianluoModifyByStaff(String id, String typeId, String content,List<PhotoInfo> files, ResponseCallback callback){
		// apy_id picks the entry and the files array is rebuilt from the given list.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray filesArr = new JSONArray();
			for (int i = 0; i < files.size(); i++) {
				LogUtil.i("=i="+i+"=="+files.get(i).getUrl());
				filesArr.put(i, files.get(i).getUrl());
			}
			JSONObject jsonData = new JSONObject();
			jsonData.put("apy_id", id);
			jsonData.put("uid", userInfo.getId());
			jsonData.put("apy_apply_type_id", typeId);
			jsonData.put("apy_content", content);
			jsonData.put("files", filesArr);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.apply.modifyByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LIANLUO_MODIFY_BY_STAFF, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.apply.modifyByStaff");
	}
	
	/**
	 * @Title: reqLianluoModifyByDirector
	 * @Description: 修改联络单
	 * @param @param id
	 * @param @param advice
	 * @param @param deal
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLianluoModifyByDirector(String id, String advice, String deal, ResponseCallback callback){
		// Only the director's advice and deal are sent with the id.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("apy_id", id);
			jsonData.put("uid", userInfo.getId());
			jsonData.put("apy_director_advice", advice);
			jsonData.put("apy_director_deal", deal);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.apply.modifyByDirector");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LIANLUO_MODIFY_BY_DIRECTOR, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.apply.modifyByDirector");
	}
	
	/**
	 * @Title: reqLianluoModifyByFactory
	 * @Description: 修改联络单
	 * @param @param id
	 * @param @param factoryId
	 * @param @param review
	 * @param @param advice
	 * @param @param deal
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLianluoModifyByFactory(String id, String factoryId, String review, String advice, String deal, ResponseCallback callback){
		// review comes from the caller here, whereas reqLianluoListByFactory reads it from
		// userInfo.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("apy_id", id);
			jsonData.put("factory_id", factoryId);
			jsonData.put("uid", userInfo.getId());
			jsonData.put("usr_review", review);
			jsonData.put("apy_factory_employee_advice", advice);
			jsonData.put("apy_factory_employee_deal", deal);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.apply.modifyByFactoryEmployee");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LIANLUO_MODIFY_BY_FACTORY, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.apply.modifyByFactoryEmployee");
	}
	
	/**
	 * @Title: reqLianluoRead
	 * @Description: 获取联络单详情
	 * @param @param id
	 * @param @param userId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLianluoRead(String id, String userId, ResponseCallback callback){
		// userId goes out as apy_review_user_id, next to the entry id and the logged-in uid.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("apy_id", id);
			jsonData.put("apy_review_user_id", userId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.apply.read");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LIANLUO_READ, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.apply.read");
	}
	
	/**
	 * @Title: reqLianluoDel
	 * @Description: 删除联络单
	 * @param @param id
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLianluoDel(String id, ResponseCallback callback){
		// Only apy_id and uid are sent; nothing is removed from View4Logic's list here.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("apy_id", id);
			jsonData.put("uid", userInfo.getId());
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.apply.removeByStaff");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LIANLUO_DEL, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.apply.removeByStaff");
	}
	
	/**
	 * @Title: reqLianluoMofityByDirector
	 * @Description: 主管处理联络单
	 * @param @param id
	 * @param @param advice
	 * @param @param deal
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLianluoMofityByDirector(String id, String advice, String deal, ResponseCallback callback){
		// Builds the same payload, biz and type tag as reqLianluoModifyByDirector, so either
		// method produces the same request.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("apy_id", id);
			jsonData.put("uid", userInfo.getId());
			jsonData.put("apy_director_advice", advice);
			jsonData.put("apy_director_deal", deal);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.apply.modifyByDirector");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LIANLUO_MODIFY_BY_DIRECTOR, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.apply.modifyByDirector");
	}
	
	/**
	 * @Title: reqContactsList
	 * @Description: 获取通讯录—厂家
	 * @param @param factoryId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqContactsList(String factoryId, ResponseCallback callback, boolean showProgress, String usr_platform, String usr_role){
		// Clears View5Logic's contacts list only when it holds items; an empty list is left as it
		// is, which gives the same result as clearing.
		if (View5Logic.getIns().getContactsList()!=null&&View5Logic.getIns().getContactsList().size()>0) {
			View5Logic.getIns().getContactsList().clear();
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", factoryId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.synchronous.data.listAddressFactory");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.CONTACTS_LIST, showProgress, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, usr_platform, usr_role, "com.aasc.api.v1.synchronous.data.listAddressFactory");
	}
	
	/**
	 * @Title: reqCaigouData
	 * @Description: 厂家负责人采购
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqCaigouData(ResponseCallback callback){

		// Only factory_id from userInfo goes into data.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());			
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.app.list");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.CAIGOU_DATA, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.app.list");
	}
	
	/**
	 * @Title: reqGetAgentInfoByProvinceId
	 * @Description: 根据省份id获取代理商详情
	 * @param @param provinceId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqGetAgentInfoByProvinceId(String provinceId, ResponseCallback callback){
		
		// pvc_id carries the province id and factory_id comes from userInfo.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("pvc_id", provinceId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.ajax.listAgentByProvince");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.GET_AGENT_INFO_BY_PROVINCEID, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1,
				userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.ajax.listAgentByProvince");
	}
	
	/**
	 * @Title: reqCaigouList
	 * @Description: 厂家负责人获取采购单列表
	 * @param @param level
	 * @param @param provinceId
	 * @param @param agentId
	 * @param @param jingliId
	 * @param @param zhidanId
	 * @param @param shendanId
	 * @param @param time_caigou_start
	 * @param @param time_caigou_end
	 * @param @param time_zhidan_start
	 * @param @param time_zhidan_end
	 * @param @param time_shendan_start
	 * @param @param time_shendan_end
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqCaigouList(int level, String provinceId, String agentId,
			String jingliId, String zhidanId, String shendanId,
			String time_caigou_start, String time_caigou_end,
			String time_zhidan_start, String time_zhidan_end,
			String time_shendan_start, String time_shendan_end, int pageNum,
			ResponseCallback callback){
		// Page 1 empties Factory_View1Logic's list. reqShendanList resets Factory_View2Logic's
		// list instead, so the two listings keep separate state.
		if (pageNum == 1) {
			if (Factory_View1Logic.getIns().getList()!=null) {
				Factory_View1Logic.getIns().getList().clear();
			}
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("uid", userInfo.getId());
			// level is an int turned into text, so 2 becomes "2".
			jsonData.put("level", level+"");
			jsonData.put("agt_province_id", provinceId);
			jsonData.put("ogs_agent_id", agentId);
			jsonData.put("uar_user_id", jingliId);
			jsonData.put("ogs_first_admin_id", zhidanId);
			jsonData.put("ogs_factory_admin_id", shendanId);
			jsonData.put("ogs_date_time_start", time_caigou_start);
			jsonData.put("ogs_date_time_end", time_caigou_end);
			jsonData.put("ogs_first_admin_deal_time_start", time_zhidan_start);
			jsonData.put("ogs_first_admin_deal_time_end", time_zhidan_end);
			jsonData.put("ogs_factory_admin_deal_time_start", time_shendan_start);
			jsonData.put("ogs_factory_admin_deal_time_end", time_shendan_end);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.app.listByFirst");
		} catch (Exception e) {}
		// Tagged ZHIDAN_LIST, so that tag, not the method name, is what travels with the request.
		sendRequest(jsonObject, Constant.HTTP_TYPE.ZHIDAN_LIST, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.app.listByFirst");
	}
	
	/**
	 * @Title: reqRead
	 * @Description: 负责人订单详情
	 * @param @param orderId
	 * @param @param agentAdminId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqRead(String orderId, String agentAdminId, ResponseCallback callback){
		// ogs_agent_admin_id is sent next to the order id and the logged-in uid.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("ogs_agent_admin_id", agentAdminId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.app.read");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.READ, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.app.read");
	}
	
	/**
	 * @Title: reqLockByFirst
	 * @Description: 厂家订单锁定
	 * @param @param orderId
	 * @param @param lockState
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLockByFirst(String orderId, String lockState, ResponseCallback callback){
		// lockState is passed through as ogs_first_is_lock; reqLockBySecond sets
		// ogs_second_is_lock instead.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("ogs_first_is_lock", lockState);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.app.lockByFirst");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LOCK_BY_FIRST, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.app.lockByFirst");
	}
	
	/**
	 * @Title: reqZhidanModify
	 * @Description: 厂家负责人处理采购单
	 * @param @param orderId
	 * @param @param state
	 * @param @param platformId
	 * @param @param advice
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqZhidanModify(String orderId, String state, String platformId, String advice, ResponseCallback callback){
		// state becomes ogs_first_admin_deal and platformId becomes ogs_platform_order_num; all
		// values are sent as given.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("ogs_first_admin_deal", state);
			jsonData.put("ogs_platform_order_num", platformId);
			jsonData.put("ogs_first_admin_advice", advice);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.app.modifyByFirst");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.ZHIDAN_MODIFY, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.app.modifyByFirst");
	}
	
	/**
	 * @Title: reqShendanList
	 * @Description: 审单列表
	 * @param @param level
	 * @param @param provinceId
	 * @param @param agentId
	 * @param @param jingliId
	 * @param @param zhidanId
	 * @param @param shendanId
	 * @param @param time_caigou_start
	 * @param @param time_caigou_end
	 * @param @param time_zhidan_start
	 * @param @param time_zhidan_end
	 * @param @param time_shendan_start
	 * @param @param time_shendan_end
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqShendanList(int level, String provinceId, String agentId,
			String jingliId, String zhidanId, String shendanId,
			String time_caigou_start, String time_caigou_end,
			String time_zhidan_start, String time_zhidan_end,
			String time_shendan_start, String time_shendan_end, int pageNum,
			ResponseCallback callback){
		// Same filter fields and text conversion as reqCaigouList; only the cleared list, biz and
		// type tag differ.
		if (pageNum == 1) {
			if (Factory_View2Logic.getIns().getList()!=null) {
				Factory_View2Logic.getIns().getList().clear();
			}
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("uid", userInfo.getId());
			jsonData.put("level", level+"");
			jsonData.put("agt_province_id", provinceId);
			jsonData.put("ogs_agent_id", agentId);
			jsonData.put("uar_user_id", jingliId);
			jsonData.put("ogs_first_admin_id", zhidanId);
			jsonData.put("ogs_factory_admin_id", shendanId);
			jsonData.put("ogs_date_time_start", time_caigou_start);
			jsonData.put("ogs_date_time_end", time_caigou_end);
			jsonData.put("ogs_first_admin_deal_time_start", time_zhidan_start);
			jsonData.put("ogs_first_admin_deal_time_end", time_zhidan_end);
			jsonData.put("ogs_factory_admin_deal_time_start", time_shendan_start);
			jsonData.put("ogs_factory_admin_deal_time_end", time_shendan_end);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.app.listBySecond");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.SHENDAN_LIST, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.app.listBySecond");
	}
	
	/**
	 * @Title: reqLockBySecond
	 * @Description: 厂家负责人审核订单锁定
	 * @param @param orderId
	 * @param @param lockState
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLockBySecond(String orderId, String lockState, ResponseCallback callback){
		// Mirrors reqLockByFirst with the second lock key and its own biz.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("ogs_second_is_lock", lockState);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.app.lockBySecond");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LOCK_BY_SECOND, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.app.lockBySecond");
	}
	/**
	 * @Title: reqShendanModify
	 * @Description: 厂家负责人审核
	 * @param @param orderId
	 * @param @param state
	 * @param @param advice
	 * @param @param time
	 * @param @param num
	 * @param @param price
	 * @param @param moneyType
	 * @param @param lianluodanId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqShendanModify(String orderId, String state, String advice,
			String time, String num, String price, String moneyType, String lianluodanId,
			ResponseCallback callback){
		// Values pass through as strings without checks; moneyType becomes ogs_brand_price_type
		// and lianluodanId becomes ogs_apply_id.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonData.put("ogs_factory_admin_deal", state);
			jsonData.put("ogs_factory_admin_advice", advice);
			jsonData.put("ogs_expect_time", time);
			jsonData.put("ogs_expect_send_quota", num);
			jsonData.put("ogs_brand_price", price);
			jsonData.put("ogs_brand_price_type", moneyType);
			jsonData.put("ogs_apply_id", lianluodanId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.app.modifyBySecond");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.SHENDAN_MODIFY, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.app.modifyBySecond");
	}
	/**
	 * @Title: reqShendanEnd
	 * @Description: 处理订单结束
	 * @param @param orderId
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqShendanEnd(String orderId, ResponseCallback callback){
		// Only uid and ogs_id are sent.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("uid", userInfo.getId());
			jsonData.put("ogs_id", orderId);
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.order.goods.app.finishBySecond");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.SHENDAN_END, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.order.goods.app.finishBySecond");
	}
	/**
	 * @Title: reqLianluoList
	 * @Description: 获取分类联络单列表
	 * @param @param typeId
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqLianluoList(String typeId, int pageNum, ResponseCallback callback){
		// Empties View4Logic's list on page 1, the same list the other Lianluo list calls use, and
		// filters by apy_apply_type_id.
		if (pageNum == 1) {
			if(View4Logic.getIns().getList()!=null)
			{
				View4Logic.getIns().getList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("uid", userInfo.getId());
			jsonData.put("apy_apply_type_id", typeId);
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.apply.app.list");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.LIANLUODAN_LIST, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.apply.app.list");
	}

	/**
	 * @Title: reqGoodsList
	 * @Description: 获取耗材分类列表
	 * @param @param pageNum
	 * @param @param callback
	 * @return void    返回类型
	 * @throws
	 */
	public void reqGoodsList(int pageNum, ResponseCallback callback){
		// Resets View3Logic's goods list on page 1, like the other goods lists, and sends factory
		// and uid from userInfo with text paging.
		if (pageNum == 1) {
			if(View3Logic.getIns().getGoodsList()!=null)
			{
				View3Logic.getIns().getGoodsList().clear();
			}
		}

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("factory_id", userInfo.getFactoryId());
			jsonData.put("uid", userInfo.getId());
			jsonData.put("nowPage", pageNum+"");
			jsonData.put("limit", Constant.PAGESIZE+"");
			jsonObject.put("data", jsonData);
			jsonObject.put("biz", "com.aasc.api.v1.goods.app.list");
		} catch (Exception e) {}
		sendRequest(jsonObject, Constant.HTTP_TYPE.GOODS_LIST, true, callback, userInfo.getId(), userInfo.getToken(), Constant.FILTER_1, userInfo.getPlatform(), userInfo.getRole(), "com.aasc.api.v1.goods.app.list");
	}
}
