/*
 * Turns JSON response bodies from the server into app state, choosing a parser by request type.
 * The public parse(int, String, String) builds a database manager, reloads the stored user into
 * two static fields, and switches to one private parser. Every parser first stores the response
 * "code" and "message" in DataHandle. It then treats "1" as success with data and "1000" (plus
 * "1001" for a few list parsers) as success with nothing to read. Successful reference-data
 * parsers delete and re-insert SQLite rows, mostly scoped to the stored user's factory id.
 * Successful list and detail parsers fill lists on the View*Logic and Factory_View*Logic
 * singletons. Any exception, including a missing "data" object, is logged and reported as false.
 */
package com.jallazo.MicroTech1.httputil;

import com.jallazo.MicroTech1.application.AppApplication;
import com.jallazo.MicroTech1.commen.Constant;
import com.jallazo.MicroTech1.db.SQLiteDataBaseManager;
import com.jallazo.MicroTech1.entity.AddressEntity;
import com.jallazo.MicroTech1.entity.BrandBigEntity;
import com.jallazo.MicroTech1.entity.BrandEntity;
import com.jallazo.MicroTech1.entity.BrandNormsEntity;
import com.jallazo.MicroTech1.entity.BrandSmallEntity;
import com.jallazo.MicroTech1.entity.CityEntity;
import com.jallazo.MicroTech1.entity.ContactsEntity;
import com.jallazo.MicroTech1.entity.CountryEntiry;
import com.jallazo.MicroTech1.entity.FeedbackEntity;
import com.jallazo.MicroTech1.entity.InfoEntity;
import com.jallazo.MicroTech1.entity.KnowledgeType;
import com.jallazo.MicroTech1.entity.LianluoType;
import com.jallazo.MicroTech1.entity.LianluodanEntity;
import com.jallazo.MicroTech1.entity.OrderEntity;
import com.jallazo.MicroTech1.entity.OrderList_LogInfo;
import com.jallazo.MicroTech1.entity.Order_Agent;
import com.jallazo.MicroTech1.entity.Order_ExpressInfo;
import com.jallazo.MicroTech1.entity.Order_Kucun;
import com.jallazo.MicroTech1.entity.Order_Tongji;
import com.jallazo.MicroTech1.entity.Order_TypeInfo;
import com.jallazo.MicroTech1.entity.PhotoInfo;
import com.jallazo.MicroTech1.entity.Problem_ReplyEntity;
import com.jallazo.MicroTech1.entity.Problem_TypeEntity;
import com.jallazo.MicroTech1.entity.ProvinceEntity;
import com.jallazo.MicroTech1.entity.RelationEntity;
import com.jallazo.MicroTech1.entity.SyncEntity;
import com.jallazo.MicroTech1.entity.UpdateInfo;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.Factory_View1Logic;
import com.jallazo.MicroTech1.logic.Factory_View2Logic;
import com.jallazo.MicroTech1.logic.View1Logic;
import com.jallazo.MicroTech1.logic.View2Logic;
import com.jallazo.MicroTech1.logic.View3Logic;
import com.jallazo.MicroTech1.logic.View4Logic;
import com.jallazo.MicroTech1.logic.View5Logic;
import com.jallazo.MicroTech1.util.LogUtil;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static members and no instance state. The two static fields below are the only state
 * kept between calls, and they are refreshed at the start of every dispatch, so the private
 * parsers rely on parse(int, String, String) having run first.
 */
public class MTParseUtil {

	/**
	 * User row read from the database at the start of each dispatch. Parsers take the factory id,
	 * agent id and platform from it to scope cache rows and to choose JSON keys. Because it is
	 * read before the switch, during a LOGIN dispatch it still holds the user stored before this
	 * login response.
	 */
	private static UserInfo userInfo;
	/**
	 * Database access used by the cache parsers (delete then insert) and by parseLogin (replace
	 * the user row). It is built anew on every dispatch, so no connection state carries over
	 * between responses.
	 */
	private static SQLiteDataBaseManager manager;
	
	// Dispatches a response to the parser for its request type
	public static boolean parse(int type, String result, String sort) {
		// Stays false for any type without a case. Such a response is never read, and DataHandle's
		// code and message keep whatever the previous response left.
		boolean isReqResult = false;
		
		// The manager and user are reloaded here on every call, so a parser always sees the user
		// stored by the most recent completed login or sync.
		manager = new SQLiteDataBaseManager(AppApplication.getIns());
		// If no user is stored, what this returns decides whether factory-scoped parsers such as
		// parseBrand can read the factory id; a failing call there is caught inside the parser and
		// turns into false.
		userInfo = manager.getUserInfo();
		
		switch (type) {
		// Both login kinds go to parseLogin, which replaces the stored user row on code "1".
		case Constant.HTTP_TYPE.LOGIN:
		case Constant.HTTP_TYPE.LOGIN_BY_VISITOR:
			isReqResult = parseLogin(result);
			break;
		// Requests that only need a status go to parse(String). It records code and message and
		// returns true for "1" or "1000", without touching any list or table.
		case Constant.HTTP_TYPE.CHANGE:
			isReqResult = parse(result);
			break;
		case Constant.HTTP_TYPE.NOTIC_LIST:
			isReqResult = parseNoticList(result);
			break;
		case Constant.HTTP_TYPE.NOTIC_READ:
			isReqResult = parse(result);
			break;
		case Constant.HTTP_TYPE.KNOWLEDGE_TYPE_GG:
			isReqResult = parseKnowledgeType(result);
			break;
		case Constant.HTTP_TYPE.KNOWLEDGE_LIST_GG:
			isReqResult = parseKnowledgeListGG(result);
			break;
		case Constant.HTTP_TYPE.KNOWLEDGE_LIST_SY:
			isReqResult = parseKnowledgeListSY(result);
			break;
		case Constant.HTTP_TYPE.KNOWLEDGE_DETAIL_GG:
			isReqResult = parseKnowledgeDetailGG(result);
			break;
		case Constant.HTTP_TYPE.KNOWLEDGE_DETAIL_SY:
			isReqResult = parseKnowledgeDetailSY(result);
			break;
		case Constant.HTTP_TYPE.KNOWLEDGE_DEL_SY:
			isReqResult = parse(result);
			break;
		case Constant.HTTP_TYPE.NOTIC_TYPE_LIST:
			isReqResult = parseNoticTypeList(result);
			break;
		case Constant.HTTP_TYPE.FEEDBACK_PROBLEM_TYPE:
			isReqResult = parseProblemTypeList(result);
			break;
		// Only image uploads pass sort on. parseSendImg uses it to pick which screen's photo list
		// gets the returned URL.
		case Constant.HTTP_TYPE.SEND_IMG:
			isReqResult = parseSendImg(result, sort);
			break;
		// Feedback add, modify, delete and comment calls are status-only, the same as the other
		// parse(String) groups.
		case Constant.HTTP_TYPE.FEEDBACK_ADD:
		case Constant.HTTP_TYPE.FEEDBACK_MODIFY_BY_STAFF:
		case Constant.HTTP_TYPE.FEEDBACK_DEL_BY_STAFF:
		case Constant.HTTP_TYPE.FEEDBACK_MODIFY_BY_DIRECTOR:
		case Constant.HTTP_TYPE.FEEDBACK_COMMENT_ADD:
		case Constant.HTTP_TYPE.FEEDBACK_ADD_BY_FACTORY:
		case Constant.HTTP_TYPE.FEEDBACK_MODIFY_BY_FACTORY:
			isReqResult = parse(result);
			break;
		// Four role-specific feedback list requests share one parser, and all of them append to
		// View2Logic's service list.
		case Constant.HTTP_TYPE.FEEDBACK_LIST_BY_STAFF:
		case Constant.HTTP_TYPE.FEEDBACK_LIST_BY_DIRECTOR:
		case Constant.HTTP_TYPE.FEEDBACK_LIST_BY_FACTORY:
		case Constant.HTTP_TYPE.FEEDBACK_LIST_BY_FACTORY_INTER:
			isReqResult = parseFeedbackListByStaff(result);
			break;
		// Feedback detail for staff, director and factory share one parser, which sets names and
		// photos on View2Logic.
		case Constant.HTTP_TYPE.FEEDBACK_DETAIL_BY_STAFF:
		case Constant.HTTP_TYPE.FEEDBACK_DETAIL_BY_DIRECTOR:
		case Constant.HTTP_TYPE.FEEDBACK_DETAIL_BY_FACTORY:
			isReqResult = parseFeedbackDetailByStaff(result);
			break;
		case Constant.HTTP_TYPE.FEEDBACK_COMMENT_LIST:
			isReqResult = parseFeedbackCommentList(result);
			break;
		// Goods lists for staff, factory, attention and the plain list share parseGoodsList, which
		// also accepts code "1001" as success.
		case Constant.HTTP_TYPE.GOODS_LIST_BY_STAFF:
		case Constant.HTTP_TYPE.GOODS_LIST_BY_FACTORY:
		case Constant.HTTP_TYPE.GOODS_LIST_FOR_ATTENTION:
		case Constant.HTTP_TYPE.GOODS_LIST:
			isReqResult = parseGoodsList(result);
			break;
		case Constant.HTTP_TYPE.ADDRESS_ADD:
		case Constant.HTTP_TYPE.ADDRESS_MODIFY:
		case Constant.HTTP_TYPE.ADDRESS_DEL:
		case Constant.HTTP_TYPE.ATTENTION:
			isReqResult = parse(result);
			break;
		// The user address list and the factory order-address request both fill View3Logic's
		// address list.
		case Constant.HTTP_TYPE.ADDRESS_LIST:
		case Constant.HTTP_TYPE.ORDER_ADDRESS_BY_FACTORY:
			isReqResult = parseAddressList(result);
			break;
		// Order lists for the three roles share parseOrderList, which reads the full approval
		// chain of each order.
		case Constant.HTTP_TYPE.ORDER_LIST_BY_STAFF:
		case Constant.HTTP_TYPE.ORDER_LIST_BY_FACTORY:
		case Constant.HTTP_TYPE.ORDER_LIST_BY_DIRECTOR:
			isReqResult = parseOrderList(result);
			break;
		case Constant.HTTP_TYPE.ORDER_ADD:
		case Constant.HTTP_TYPE.ORDER_DEL:
		case Constant.HTTP_TYPE.ORDER_MODIFY_BY_STAFF:
		case Constant.HTTP_TYPE.ORDER_MODIFY_BY_DIRECTOR:
			isReqResult = parse(result);
			break;
		// Order detail for all three roles shares parseOrderRead, which clears and refills
		// View3Logic's photo list.
		case Constant.HTTP_TYPE.ORDER_READ_BY_STAFF:
		case Constant.HTTP_TYPE.ORDER_READ_BY_DIRECTOR:
		case Constant.HTTP_TYPE.ORDER_READ_BY_FACTORY:
			isReqResult = parseOrderRead(result);
			break;
		// Agent and factory stock lists share parseKucunList; the JSON keys it reads depend on the
		// stored user's platform.
		case Constant.HTTP_TYPE.KUCUN_LIST_BY_AGENT:
		case Constant.HTTP_TYPE.KUCUN_LIST_BY_FACTORY:
			isReqResult = parseKucunList(result);
			break;
		case Constant.HTTP_TYPE.ORDER_LIST_LOG:
			isReqResult = parseListLog(result);
			break;
		// The _TUI list variants use a separate parser that fills View3Logic's tui list rather
		// than its order list.
		case Constant.HTTP_TYPE.ORDER_LIST_BY_STAFF_TUI:
		case Constant.HTTP_TYPE.ORDER_LIST_BY_FACTORY_TUI:
		case Constant.HTTP_TYPE.ORDER_LIST_BY_DIRECTOR_TUI:
			isReqResult = parseOrderList_Tui(result);
			break;
		case Constant.HTTP_TYPE.ORDER_ADD_TUI:
		case Constant.HTTP_TYPE.ORDER_DEL_TUI:
		case Constant.HTTP_TYPE.ORDER_MODIFY_BY_STAFF_TUI:
		case Constant.HTTP_TYPE.ORDER_MODIFY_BY_DIRECTOR_TUI:
			isReqResult = parse(result);
			break;
		// The _TUI detail variants differ from parseOrderRead in not setting the express name.
		case Constant.HTTP_TYPE.ORDER_READ_BY_STAFF_TUI:
		case Constant.HTTP_TYPE.ORDER_READ_BY_DIRECTOR_TUI:
		case Constant.HTTP_TYPE.ORDER_READ_BY_FACTORY_TUI:
			isReqResult = parseOrderRead_Tui(result);
			break;
		// ORDER_EXPRESS_LIST and KUAIDI_LIST read the same dbs_ item keys but fill different
		// View3Logic lists (express list versus kuaidi list).
		case Constant.HTTP_TYPE.ORDER_EXPRESS_LIST:
			isReqResult = parseOrderExpressList(result);
			break;
		// Order and goods statistics use separate parsers that read ogs_ and gos_ keys
		// respectively but append to the same View3Logic tongji list.
		case Constant.HTTP_TYPE.STATISTICS_FOR_ORDER_BY_STAFF:
		case Constant.HTTP_TYPE.STATISTICS_FOR_ORDER_BY_FACTORY:
			isReqResult = parseStatisticsForOrderList(result);
			break;
		case Constant.HTTP_TYPE.STATISTICS_FOR_GOODS_BY_STAFF:
		case Constant.HTTP_TYPE.STATISTICS_FOR_GOODS_BY_FACTORY:
			isReqResult = parseStatisticsForGoodsList(result);
			break;
		case Constant.HTTP_TYPE.KUAIDI_LIST:
			isReqResult = parseKuaidiList(result);
			break;
		// The LIANLUO types are split the same way as the order types: one type list, status-only
		// writes, one shared list parser and one detail parser.
		case Constant.HTTP_TYPE.LIANLUO_TYPE:
			isReqResult = parseLianluoType(result);
			break;
		case Constant.HTTP_TYPE.LIANLUO_CREATE_BY_STAFF:
		case Constant.HTTP_TYPE.LIANLUO_MODIFY_BY_STAFF:
		case Constant.HTTP_TYPE.LIANLUO_MODIFY_BY_DIRECTOR:
		case Constant.HTTP_TYPE.LIANLUO_MODIFY_BY_FACTORY:
		case Constant.HTTP_TYPE.LIANLUO_DEL:
			isReqResult = parse(result);
			break;
		case Constant.HTTP_TYPE.LIANLUO_LIST_BY_STAFF:
		case Constant.HTTP_TYPE.LIANLUO_LIST_BY_DIRECTOR:
		case Constant.HTTP_TYPE.LIANLUO_LIST_BY_FACTORY:
		// LIANLUODAN_LIST shares the lianluo list parser, so its items land in View4Logic's list
		// together with the role-specific lists.
		case Constant.HTTP_TYPE.LIANLUODAN_LIST:
			isReqResult = parseLianluoListByStaff(result);
			break;
		case Constant.HTTP_TYPE.LIANLUO_READ:
			isReqResult = parseLianluoRead(result);
			break;
		case Constant.HTTP_TYPE.CONTACTS_LIST:
			isReqResult = parseContacts(result);
			break;
		case Constant.HTTP_TYPE.UPDATE:
			isReqResult = parseUpdate(result);
			break;
		// The SYNC, BRAND*, PROVINCE, CITY, COUNTRY, BRAND_NORMS* and AGENT cases refresh the
		// local SQLite cache. RELATION fills three DataHandle lists instead.
		case Constant.HTTP_TYPE.SYNC:
			isReqResult = parseSync(result);
			break;
		case Constant.HTTP_TYPE.BRAND:
			isReqResult = parseBrand(result);
			break;
		case Constant.HTTP_TYPE.BRAND_BIG:
			isReqResult = parseBrandBig(result);
			break;
		case Constant.HTTP_TYPE.BRAND_SMALL:
			isReqResult = parseBrandSmall(result);
			break;
		case Constant.HTTP_TYPE.PROVINCE:
			isReqResult = parseProvince(result);
			break;
		case Constant.HTTP_TYPE.CITY:
			isReqResult = parseCity(result);
			break;
		case Constant.HTTP_TYPE.COUNTRY:
			isReqResult = parseCountry(result);
			break;
		case Constant.HTTP_TYPE.RELATION:
			isReqResult = parseRelation(result);
			break;
		case Constant.HTTP_TYPE.BRAND_NORMS:
			isReqResult = parseBrandNorms(result);
			break;
		case Constant.HTTP_TYPE.BRAND_NORMS_CONTRACT:
			isReqResult = parseBrandNormsContract(result);
			break;
		case Constant.HTTP_TYPE.AGENT:
			isReqResult = parseAgent(result);
			break;
		// The factory-side requests from here down fill Factory_View1Logic or Factory_View2Logic
		// instead of the View*Logic singletons.
		case Constant.HTTP_TYPE.CAIGOU_DATA:
			isReqResult = parseCaigouData(result);
			break;
		case Constant.HTTP_TYPE.ZHIDAN_LIST:
			isReqResult = parseZhidanList(result);
			break;
		case Constant.HTTP_TYPE.GET_AGENT_INFO_BY_PROVINCEID:
			isReqResult = parseGetAgentInfoByProvinceId(result);
			break;
		case Constant.HTTP_TYPE.READ:
			isReqResult = parseRead(result);
			break;
		// Lock, zhidan and shendan modify/end requests are status-only.
		case Constant.HTTP_TYPE.LOCK_BY_FIRST:
		case Constant.HTTP_TYPE.ZHIDAN_MODIFY:
		case Constant.HTTP_TYPE.LOCK_BY_SECOND:
		case Constant.HTTP_TYPE.SHENDAN_MODIFY:
		case Constant.HTTP_TYPE.SHENDAN_END:
			isReqResult = parse(result);
			break;
		case Constant.HTTP_TYPE.SHENDAN_LIST:
			isReqResult = parseShendanList(result);
			break;

		default:
			break;
		}
		
		return 	isReqResult;
	}

	/**
	 * Status-only parser. Example: {"code":"1000","message":"ok"} stores "1000" and "ok" and
	 * returns true. {"message":"x"} has no code, so optString yields "" and the method returns
	 * false.
	 */
	private static boolean parse(String result) {
		LogUtil.i("=parse=");
		// An empty body returns false before DataHandle is touched, so the code and message of the
		// previous response remain there.
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			// Code and message are stored before the success test, so a caller can show the
			// server's message on failure too.
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			// optString never returns null, so equals here cannot throw even when "code" is
			// absent.
			if (code.equals("1") || code.equals("1000")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parse=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * On code "1" the stored user is replaced by the one in "data". The manager must already be
	 * set by the dispatcher, since this uses it directly.
	 */
	private static boolean parseLogin(String result) {
		LogUtil.i("=parseLogin=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				// The old user row is deleted before "data" is read. If "data" is missing,
				// optJSONObject returns null, the next line throws, and the method returns false
				// with no user stored.
				manager.deleteUserInfo();
				JSONObject data = obj.optJSONObject("data");

				// Keys absent from "data" become empty strings through optString, so every
				// UserInfo field is set, possibly to "".
				UserInfo info = new UserInfo();
				info.setId(data.optString("usr_id"));
				info.setName(data.optString("usr_name"));
				info.setRole(data.optString("usr_role"));
				info.setPlatform(data.optString("usr_platform"));
				info.setToken(data.optString("usr_token"));
				info.setReview(data.optString("usr_review"));
				// 其它
				info.setFactoryId(data.optString("usr_factory_id"));
				info.setAgentId(data.optString("usr_agent_id"));
				info.setShort_name_cj(data.optString("fay_short_name"));
				info.setReview_standard(data.optString("fay_review_standard"));
				info.setApplyPhotoQuota(data.optString("fay_apply_photo_quota"));
				info.setProblemPhotoQuota(data.optString("fay_problem_photo_quota"));
				info.setOrderPhotoQuota(data.optString("fay_order_goods_photo_quota"));
				info.setHasOrderGoods(data.optString("usr_has_order_goods"));
				info.setStatistics(data.optString("usr_census_goods"));
				
				// The new row is inserted only after every field is copied, so an exception
				// mid-copy leaves no half-filled user in the table.
				manager.insertUserInfo(info);
				
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseLogin=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Copies version, minimum version, info text and URL into an UpdateInfo held by DataHandle.
	 * Nothing is written to the database here.
	 */
	private static boolean parseUpdate(String result) {
		LogUtil.i("=parseUpdate=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				UpdateInfo entity = new UpdateInfo();
				JSONObject data = obj.optJSONObject("data");
				entity.setVersion(data.optString("avn_version"));
				entity.setVersion_min(data.optString("avn_version_min"));
				entity.setVersion_info(data.optString("avn_version_inf"));
				entity.setUrl(data.optString("avn_url"));
				DataHandle.getIns().setUpdate(entity);
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseUpdate=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Replaces the sync row for the current user's factory with the one in "data" and puts company
	 * contact fields into a map on DataHandle.
	 */
	private static boolean parseSync(String result) {
		LogUtil.i("=parseSync=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				// The delete is scoped by the stored user's factory id, and the new entity carries
				// the same id. Sync rows of other factories stay, and this factory keeps a single
				// row.
				manager.deleteTableUpdateInfo(userInfo.getFactoryId());
				SyncEntity entity = new SyncEntity();
				JSONObject data = obj.optJSONObject("data");
				entity.setFactoryId(userInfo.getFactoryId());
				entity.setBrd_modify_time(data.optString("brd_modify_time"));
				entity.setBle_modify_time(data.optString("ble_modify_time"));
				entity.setBsl_modify_time(data.optString("bsl_modify_time"));
				entity.setAfy_modify_time(data.optString("afy_modify_time"));
				entity.setBns_modify_time(data.optString("bns_modify_time"));
				entity.setBct_modify_time(data.optString("bct_modify_time"));
				entity.setUar_modify_time(data.optString("uar_modify_time"));
				entity.setVersion(data.optString("avn_version"));
				entity.setVersion_inf(data.optString("avn_version_inf"));
				entity.setVersion_min(data.optString("avn_version_min"));
				entity.setUrl(data.optString("avn_url"));
				// The row is inserted before the company map is built. If building the map threw,
				// the new sync row would already be saved while the method returns false.
				manager.insertTableUpdateInfo(entity);
				
				// The map keys company, address, linkman, mobile and email mirror the JSON keys.
				// Missing ones hold "".
				Map<String, String> map = new HashMap<String, String>();
				map.put("company", data.optString("company"));
				map.put("address", data.optString("address"));
				map.put("linkman", data.optString("linkman"));
				map.put("mobile", data.optString("mobile"));
				map.put("email", data.optString("email"));
				DataHandle.getIns().setCompanyInfo(map);
				
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseSync=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Reads three people arrays from "data" into three DataHandle lists: pur_items into the
	 * feedback list, aur_items into the lianluo list, our_items into the order list. It neither
	 * clears those lists nor checks ids, so two successful calls without clearing elsewhere add
	 * each person twice.
	 */
	private static boolean parseRelation(String result) {
		LogUtil.i("=parseRelation=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				// If pur_items is missing, the null array throws on length(); later arrays
				// likewise, after earlier lists were already filled. Either way the method returns
				// false.
				JSONArray array = data.optJSONArray("pur_items");
				for (int i = 0; i < array.length(); i++) {
					RelationEntity entity = new RelationEntity();
					JSONObject item = array.optJSONObject(i);
					entity.setId(item.optString("pur_staff_user_id"));
					entity.setName(item.optString("usr_name"));
					DataHandle.getIns().getRelationList_feedback().add(entity);
				}
				
				// Each array has its own id key (pur_, aur_, our_staff_user_id) while the name key
				// usr_name is shared.
				JSONArray array2 = data.optJSONArray("aur_items");
				for (int i = 0; i < array2.length(); i++) {
					RelationEntity entity = new RelationEntity();
					JSONObject item = array2.optJSONObject(i);
					entity.setId(item.optString("aur_staff_user_id"));
					entity.setName(item.optString("usr_name"));
					DataHandle.getIns().getRelationList_lianluo().add(entity);
				}
				
				JSONArray array3 = data.optJSONArray("our_items");
				for (int i = 0; i < array3.length(); i++) {
					RelationEntity entity = new RelationEntity();
					JSONObject item = array3.optJSONObject(i);
					entity.setId(item.optString("our_staff_user_id"));
					entity.setName(item.optString("usr_name"));
					DataHandle.getIns().getRelationList_order().add(entity);
				}
				
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseRelation=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Unlike most parsers, the "1" branch does not return early. Both "1" and "1000" fall through
	 * to the timing log and return true, and only other codes or an exception return false.
	 */
	private static boolean parseProvince(String result) {
		LogUtil.i("====parseProvince====start====");
		// The start time is taken before the empty check, but an empty body returns before the end
		// time is measured, so no timing is logged for it.
		long start = System.nanoTime();
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				// The whole province table is cleared first, not scoped by factory. If "data" or
				// "items" is missing, the throw comes after this delete, so the table stays empty
				// and the method returns false.
				manager.deleteProvinceInfo();
				JSONArray arr = obj.optJSONObject("data").optJSONArray(
						"items");
				// Rows are collected in memory and inserted in one call after the loop, so a
				// failure inside the loop inserts nothing.
				List<ProvinceEntity> list = new ArrayList<ProvinceEntity>();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject item = arr.optJSONObject(i);
					ProvinceEntity entity = new ProvinceEntity();
					entity.setName(item.optString("pvc_name"));
					entity.setId(item.optString("pvc_id"));

					list.add(entity);
				}
				manager.insertProvinceInfo(list);
			} else if(!code.equals("1000")) {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseProvince=e=" + e.getMessage());
			return false;
		}
		// nanoTime difference divided by 1000 gives microseconds. Example: start 1,000,000 and end
		// 3,500,000 nanoseconds log 2500.
		long end = System.nanoTime();
		LogUtil.i("==耗时：=="+(end-start)/1000);
		LogUtil.i("====parseProvince====end====");
		return true;
	}
	
	/**
	 * Same shape as parseProvince: the whole city table is replaced and timing is logged. Each
	 * city carries its province id from cty_pid.
	 */
	private static boolean parseCity(String result) {
		LogUtil.i("====parseCity==start====");
		long start = System.nanoTime();
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				// Cleared without a factory scope, like provinces and countries.
				manager.deleteCityInfo();
				JSONArray arr = obj.optJSONObject("data").optJSONArray(
						"items");
				List<CityEntity> list = new ArrayList<CityEntity>();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject item = arr.optJSONObject(i);
					CityEntity entity = new CityEntity();
					entity.setName(item.optString("cty_name"));
					entity.setId(item.optString("cty_id"));
					entity.setProvinceId(item.optString("cty_pid"));

					list.add(entity);
				}
				manager.insertCityInfo(list);
				// The city-update preference is set only after a successful insert. A "1000"
				// response reaches the true return without setting it.
				MySharedPreferences.setIsCityUpdate(true);
			} else if(!code.equals("1000")) {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseCity=e=" + e.getMessage());
			return false;
		}
		long end = System.nanoTime();
		LogUtil.i("==耗时：=="+(end-start)/1000);
		LogUtil.i("====parseCity==end====");
		return true;
	}
	
	/**
	 * Replaces the whole country table. Each row links to a city through dis_cid, and the write
	 * happens in one insert after all items are read.
	 */
	private static boolean parseCountry(String result) {
		LogUtil.i("=parseCountry=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				manager.deleteCountryInfo();
				JSONArray arr = obj.optJSONObject("data").optJSONArray(
						"items");
				List<CountryEntiry> list = new ArrayList<CountryEntiry>();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject item = arr.optJSONObject(i);
					CountryEntiry entity = new CountryEntiry();
					entity.setName(item.optString("dis_name"));
					entity.setId(item.optString("dis_id"));
					entity.setCityId(item.optString("dis_cid"));

					list.add(entity);
				}
				manager.insertCountryInfo(list);
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseCountry=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Replaces the cached agents of the current user's factory. Each agent keeps its province and
	 * city ids, so agents can be matched to the province and city tables.
	 */
	private static boolean parseAgent(String result) {
		LogUtil.i("=parseAgent=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				// Only this factory's rows are deleted, and every inserted row is stamped with the
				// same factory id, so the delete and insert cover the same set.
				manager.deleteAgentInfo(userInfo.getFactoryId());
				JSONArray arr = obj.optJSONObject("data").optJSONArray(
						"items");
				List<Order_Agent> list = new ArrayList<Order_Agent>();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject item = arr.optJSONObject(i);
					Order_Agent entity = new Order_Agent();
					entity.setFactoryId(userInfo.getFactoryId());
					entity.setId(item.optString("agt_id"));
					entity.setProvinceId(item.optString("agt_province_id"));
					entity.setCityId(item.optString("agt_city_id"));
					entity.setName(item.optString("agt_name"));
					entity.setShortName(item.optString("agt_short_name"));

					list.add(entity);
				}
				manager.insertAgentInfo(list);
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseAgent=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Replaces this factory's brand rows. Each brand records its big and small category ids
	 * (brd_brand_large_id, brd_brand_small_id), linking it to the rows written by parseBrandBig
	 * and parseBrandSmall.
	 */
	private static boolean parseBrand(String result) {
		LogUtil.i("=parseBrand=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				manager.deleteBrandInfo(userInfo.getFactoryId());
				JSONArray arr = obj.optJSONObject("data").optJSONArray(
						"items");
				List<BrandEntity> list = new ArrayList<BrandEntity>();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject item = arr.optJSONObject(i);
					BrandEntity entity = new BrandEntity();
					entity.setFactoryId(userInfo.getFactoryId());
					entity.setName(item.optString("brd_name"));
					entity.setId(item.optString("brd_id"));
					entity.setBrandLargeId(item.optString("brd_brand_large_id"));
					entity.setBrandSmallId(item.optString("brd_brand_small_id"));

					list.add(entity);
				}
				manager.insertBrandInfo(list);
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseBrand=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Replaces this factory's contract norms. Ids and brand links come from bct_ keys while name,
	 * unit, description, cycle and supply type come from bns_ keys. Each row also carries the
	 * stored user's agent id.
	 */
	private static boolean parseBrandNormsContract(String result) {
		LogUtil.i("=parseBrandNormsContract=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				// The delete is scoped only by factory id, although rows are stamped with both
				// factory and agent id.
				manager.deleteBrandNormsContract(userInfo.getFactoryId());
				JSONArray arr = obj.optJSONObject("data").optJSONArray(
						"items");
				List<BrandNormsEntity> list = new ArrayList<BrandNormsEntity>();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject item = arr.optJSONObject(i);
					BrandNormsEntity entity = new BrandNormsEntity();
					entity.setFactoryId(userInfo.getFactoryId());
					entity.setAgentId(userInfo.getAgentId());
					entity.setName(item.optString("bns_name"));
					// The id is the contract id bct_id, and the norm id goes separately into
					// brandNormsId. parseBrandNorms instead uses bns_id as the id.
					entity.setId(item.optString("bct_id"));
					entity.setBrandLargeId(item.optString("bct_brand_large_id"));
					entity.setBrandSmallId(item.optString("bct_brand_small_id"));
					entity.setBrandId(item.optString("bct_brand_id"));
					entity.setBrandNormsId(item.optString("bct_brand_norms_id"));
					entity.setCycle(item.optString("bns_supply_cycle"));
					entity.setType(item.optString("bns_supply_type_name"));
					entity.setUnit(item.optString("bns_unit"));
					entity.setDesc(item.optString("bns_content"));

					list.add(entity);
				}
				manager.insertBrandNormsContract(list);
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseBrandNormsContract=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Replaces this factory's norms. Compared with the contract parser it sets no norms id, cycle
	 * or supply type, and takes the id from bns_id.
	 */
	private static boolean parseBrandNorms(String result) {
		LogUtil.i("=parseBrandNorms=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				manager.deleteBrandNorms(userInfo.getFactoryId());
				JSONArray arr = obj.optJSONObject("data").optJSONArray(
						"items");
				List<BrandNormsEntity> list = new ArrayList<BrandNormsEntity>();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject item = arr.optJSONObject(i);
					BrandNormsEntity entity = new BrandNormsEntity();
					entity.setFactoryId(userInfo.getFactoryId());
					entity.setAgentId(userInfo.getAgentId());
					entity.setName(item.optString("bns_name"));
					entity.setId(item.optString("bns_id"));
					entity.setBrandLargeId(item.optString("bns_brand_large_id"));
					entity.setBrandSmallId(item.optString("bns_brand_small_id"));
					entity.setBrandId(item.optString("bns_brand_id"));
					entity.setUnit(item.optString("bns_unit"));
					entity.setDesc(item.optString("bns_content"));

					list.add(entity);
				}
				manager.insertBrandNorms(list);
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseBrandNorms=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Replaces this factory's big brand categories, storing only id and name per row.
	 */
	private static boolean parseBrandBig(String result) {
		LogUtil.i("=parseBrandBig=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				manager.deleteBrandBigInfo(userInfo.getFactoryId());
				JSONArray arr = obj.optJSONObject("data").optJSONArray(
						"items");
				List<BrandBigEntity> list = new ArrayList<BrandBigEntity>();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject item = arr.optJSONObject(i);
					BrandBigEntity entity = new BrandBigEntity();
					entity.setFactoryId(userInfo.getFactoryId());
					entity.setName(item.optString("ble_name"));
					entity.setId(item.optString("ble_id"));

					list.add(entity);
				}
				manager.insertBrandBigInfo(list);
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseBrandBig=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Replaces this factory's small brand categories. Each one keeps its parent big category id
	 * from bsl_brand_large_id.
	 */
	private static boolean parseBrandSmall(String result) {
		LogUtil.i("=parseBrandSmall=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				manager.deleteBrandSmallInfo(userInfo.getFactoryId());
				JSONArray arr = obj.optJSONObject("data").optJSONArray(
						"items");
				List<BrandSmallEntity> list = new ArrayList<BrandSmallEntity>();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject item = arr.optJSONObject(i);
					BrandSmallEntity entity = new BrandSmallEntity();
					entity.setFactoryId(userInfo.getFactoryId());
					entity.setName(item.optString("bsl_name"));
					entity.setId(item.optString("bsl_id"));
					entity.setBrandBigId(item.optString("bsl_brand_large_id"));

					list.add(entity);
				}
				manager.insertBrandSmallInfo(list);
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseBrandSmall=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * Appends notices to View1Logic's gg list with no duplicate check and no clearing here, so
	 * paging relies on the caller managing that list.
	 */
	private static boolean parseNoticList(String result) {
		LogUtil.i("=parseNoticList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray arr = data.optJSONArray("items");
				for (int i = 0; i < arr.length(); i++) {
					InfoEntity entity = new InfoEntity();
					JSONObject item = arr.optJSONObject(i);
					entity.setId(item.optString("noe_id"));
					entity.setTitle(item.optString("noe_title"));
					entity.setTime(item
							.optString("noe_create_time"));
					entity.setDigest(item.optString("noe_content"));

					// Only the exact string "1" sets the flag. A missing key gives "", so the
					// notice is not top.
					if (item.optString("noe_is_top").equals("1")) {
						entity.setTop(true);
					} else {
						entity.setTop(false);
					}
					if (item.optString("is_read").equals("1")) {
						entity.setRead(true);
					} else {
						entity.setRead(false);
					}
					
					entity.setTypeId(item.optString("noe_notice_type_id"));
					// The page count is read from the data object, not the item, so every notice
					// of one response carries the same totalPage string.
					entity.setTotalPage(data.optString("totalPage"));
					
					View1Logic.getIns().getGgList().add(entity);
				}
				LogUtil.i("success");
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseNoticList=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Adds knowledge types to View1Logic's type list, adding an item only when findType on that
	 * list and its id returns true.
	 */
	private static boolean parseKnowledgeType(String result) {
		LogUtil.i("=parseKnowledgeType=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray arr = data.optJSONArray("items");
				for (int i = 0; i < arr.length(); i++) {
					KnowledgeType entity = new KnowledgeType();
					JSONObject item = arr.optJSONObject(i);
					entity.setId(item.optString("cit_id"));
					entity.setName(item.optString("cit_name"));

					if(View1Logic.getIns().findType(View1Logic.getIns().getTypeList(), entity.getId())) {						
						View1Logic.getIns().getTypeList().add(entity);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseKnowledgeType=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Uses the KnowledgeType entity for notice types but reads nte_ keys and targets the separate
	 * gg type list.
	 */
	private static boolean parseNoticTypeList(String result) {
		LogUtil.i("=parseNoticTypeList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONArray arr = obj.optJSONObject("data").optJSONArray(
						"items");
				for (int i = 0; i < arr.length(); i++) {
					KnowledgeType entity = new KnowledgeType();
					JSONObject item = arr.optJSONObject(i);
					entity.setId(item.optString("nte_id"));
					entity.setName(item.optString("nte_name"));

					if(View1Logic.getIns().findType(View1Logic.getIns().getTypeList_gg(), entity.getId())) {						
						View1Logic.getIns().getTypeList_gg().add(entity);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseNoticTypeList=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Appends gg knowledge items to View1Logic's gk list when findComm returns true for the id.
	 * Unlike the notice list, each item also stores a url.
	 */
	private static boolean parseKnowledgeListGG(String result) {
		LogUtil.i("=parseKnowledgeListGG=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray arr = data.optJSONArray("items");
				for (int i = 0; i < arr.length(); i++) {
					InfoEntity entity = new InfoEntity();
					JSONObject item = arr.optJSONObject(i);
					entity.setId(item.optString("cio_id"));
					entity.setTitle(item.optString("cio_title"));
					if (item.optString("cio_is_top").equals("1")) {
						entity.setTop(true);
					} else {
						entity.setTop(false);
					}
					entity.setTime(item
							.optString("cio_create_time"));

					if (item.optString("is_read").equals("1")) {
						entity.setRead(true);
					} else {
						entity.setRead(false);
					}
					entity.setUrl(item.optString("url"));
					entity.setTypeId(item.optString("cio_common_info_type_id"));
					// totalPage is kept as a string here, as in the notice parser, whereas most
					// order and feedback parsers use optInt.
					entity.setTotalPage(data.optString("totalPage"));
					
					if(View1Logic.getIns().findComm(View1Logic.getIns().getGkList(), entity.getId())) {						
						View1Logic.getIns().getGkList().add(entity);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseKnowledgeListGG=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * The sy variant reads pio_ keys and takes its read flag from pio_is_read rather than is_read.
	 * It sets no top flag and no url.
	 */
	private static boolean parseKnowledgeListSY(String result) {
		LogUtil.i("=parseKnowledgeListSY=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray arr = data.optJSONArray("items");
				for (int i = 0; i < arr.length(); i++) {
					InfoEntity entity = new InfoEntity();
					JSONObject item = arr.optJSONObject(i);
					entity.setId(item.optString("pio_id"));
					entity.setTitle(item.optString("pio_title"));
					entity.setTime(item
							.optString("pio_create_time"));
					entity.setTotalPage(data.optString("totalPage"));
					if (item.optString("pio_is_read").equals("1")) {
						entity.setRead(true);
					} else {
						entity.setRead(false);
					}
					
					if(View1Logic.getIns().findComm(View1Logic.getIns().getSkList(), entity.getId())) {						
						View1Logic.getIns().getSkList().add(entity);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseKnowledgeListSY=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * Stores only cio_content through setDetailInfo; the gg and sy detail parsers share that one
	 * slot, so the last response read wins.
	 */
	private static boolean parseKnowledgeDetailGG(String result) {
		LogUtil.i("=parseKnowledgeDetailGG=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				View1Logic.getIns().setDetailInfo(
						data.optString("cio_content"));
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseKnowledgeDetailGG=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * Same as the gg detail but reads pio_content.
	 */
	private static boolean parseKnowledgeDetailSY(String result) {
		LogUtil.i("=parseKnowledgeDetailSY=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				View1Logic.getIns().setDetailInfo(
						data.optString("pio_content"));
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseKnowledgeDetailSY=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Appends problem types to DataHandle's list with no duplicate check, so repeated calls add
	 * the same types again unless cleared elsewhere.
	 */
	private static boolean parseProblemTypeList(String result) {
		LogUtil.i("=parseProblemTypeList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONArray items = obj.optJSONObject("data").optJSONArray(
						"items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					Problem_TypeEntity entity = new Problem_TypeEntity();
					entity.setId(item.optString("pte_id"));
					entity.setName(item
							.optString("pte_name"));

					DataHandle.getIns().getProblemTypeList().add(entity);
				}
				
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseProblemTypeList=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * After an upload, wraps the returned URL in a PhotoInfo and adds it to a photo list chosen by
	 * sort.
	 */
	private static boolean parseSendImg(String result, String sort) {
		LogUtil.i("=parseSendImg=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				PhotoInfo info = new PhotoInfo();
				info.setUrl(data.optString("url"));
				// sort "1" targets View2Logic, "2" View3Logic and "3" View4Logic. Any other value
				// still returns true but adds the photo nowhere. A null sort throws here, is
				// caught, and gives false.
				if (sort.equals("1")) {
					View2Logic.getIns().getPhotoList().add(info);
				} else if (sort.equals("2")) {
					View3Logic.getIns().getPhotoList().add(info);
				} else if (sort.equals("3")) {
					View4Logic.getIns().getPhotoList().add(info);
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseSendImg=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * Builds one FeedbackEntity per item and appends it to View2Logic's service list. Nothing here
	 * skips duplicates.
	 */
	private static boolean parseFeedbackListByStaff(String result) {
		LogUtil.i("=parseFeedbackListByStaff=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {

				JSONObject data = obj.optJSONObject("data");
				JSONArray items = data.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					FeedbackEntity entity = new FeedbackEntity();
					entity.setId(item.optString("prm_id"));
					entity.setPostMan(item
							.optString("usr_name"));
					
					entity.setProblemTypeId(item
								.optString("prm_problem_type_id"));
					
					entity.setShortName(item
							.optString("agt_short_name"));
					entity.setBrandLarge(item.optString("prm_brand_large_id"));
					entity.setBrandSmall(item.optString("prm_brand_small_id"));
					entity.setBrand(item.optString("prm_brand_id"));
					entity.setDateTime(item
							.optString("prm_date_time"));
					entity.setBatchNo(item
							.optString("prm_batch_no"));
					entity.setProblemDesc(item
							.optString("prm_content"));
					entity.setRequire(item
							.optString("prm_require"));
					entity.setAdvice(item
							.optString("prm_advice"));
					entity.setAdvice_factory(item
							.optString("prm_factory_advice"));
					entity.setScore(item
							.optString("prm_score"));
					entity.setReplyNum(item
							.optString("prm_reply_quota"));

					// The compensate and top flags follow the same rule: only "1" is true.
					if (item.optString("prm_is_compensate")
							.equals("1")) {
						entity.setCompensate(true);
					} else {
						entity.setCompensate(false);
					}

					if (item.optString("prm_is_top").equals("1")) {
						entity.setTop(true);
					} else {
						entity.setTop(false);
					}
					entity.setUserId(item
							.optString("prm_user_id"));
					entity.setDirectorId(item
									.optString("prm_director_user_id"));
					entity.setFactoryId(item
									.optString("prm_factory_user_id"));
					entity.setAgentId(item
							.optString("prm_agent_id"));
					entity.setDirectorDeal(item
							.optString("prm_director_deal"));
					entity.setFactoryDeal(item
							.optString("prm_factory_deal"));
					entity.setDirectorDealTime(item
							.optString("prm_director_deal_time"));
					entity.setFactoryDealTime(item
							.optString("prm_factory_deal_time"));
					entity.setIsRead(item
							.optString("is_read"));
					
					// These three setters repeat the same keys set a few lines above, so the
					// values do not change.
					entity.setBrandLarge(item
							.optString("prm_brand_large_id"));
					entity.setBrandSmall(item
							.optString("prm_brand_small_id"));
					entity.setBrand(item
							.optString("prm_brand_id"));
					
					entity.setZhuanyuanIdea(item .optString("prm_specialty_advice"));
					entity.setZhuanyuanDuineiIdea(item .optString("prm_secret_advice"));
					entity.setZhuanyuan(item .optString("prm_specialty_user_id"));
					entity.setZhuanyuanAddTime(item .optString("prm_specialty_reply_time"));
					
					// optInt yields 0 when totalPage is missing or not numeric, and each entity of
					// the page gets the same value.
					entity.setTotalPage(data.optInt("totalPage"));
					
					View2Logic.getIns().getServiceList().add(entity);

				}

				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseFeedbackListByStaff=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * Sets the director, factory and specialty names on View2Logic and adds photos from
	 * photo_items. The photo list is not cleared here, unlike in parseOrderRead; the findPhotoList
	 * check decides whether each photo is added.
	 */
	private static boolean parseFeedbackDetailByStaff(String result) {
		LogUtil.i("=parseFeedbackDetailByStaff=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {

			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				
				// Names are set before photo_items is read, so a missing photo array still leaves
				// these names updated while the method returns false.
				View2Logic.getIns().setDirectorName(data.optString("directorName"));
				View2Logic.getIns().setFactoryName(data.optString("factoryName"));
				View2Logic.getIns().setZhuanyuanName(data.optString("specialtyName"));
				
				JSONArray items = data.optJSONArray("photo_items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					PhotoInfo info = new PhotoInfo();
					info.setId(item.optString("ppo_id"));
					info.setUrl(item.optString("ppo_url"));
					
					if(View2Logic.getIns().findPhotoList(View2Logic.getIns().getPhotoList(), info.getId())) {
						View2Logic.getIns().getPhotoList().add(info);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseFeedbackDetailByStaff=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * Builds reply entities from items and inserts each accepted one at the head of View2Logic's
	 * reply list.
	 */
	private static boolean parseFeedbackCommentList(String result) {
		LogUtil.i("=parseFeedbackCommentList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray commentItems = data
						.optJSONArray("items");
				for (int i = 0; i < commentItems.length(); i++) {
					JSONObject item = commentItems.optJSONObject(i);
					Problem_ReplyEntity reply = new Problem_ReplyEntity();
					reply.setId(item.optString("pct_id"));
					reply.setUserId(item
							.optString("pct_user_id"));
					reply.setDirectorId(item
									.optString("pct_agent_id"));
					reply.setFactoryId(item
									.optString("pct_factory_id"));
					reply.setName(item
							.optString("usr_name"));
					reply.setContent(item
							.optString("pct_content"));
					reply.setReplyTime(item
							.optString("pct_create_time"));
					reply.setPlatform(item
							.optString("usr_platform"));
					reply.setRole(item
							.optString("usr_role"));

					// Every reply of the page carries the same page count from the data object.
					reply.setTotalPage(data.optInt("totalPage"));
					
					if(View2Logic.getIns().findReplyList(View2Logic.getIns().getReplyList(), reply.getId())) {
						// Inserting at index 0 reverses the page. Items a, b, c arrive in that
						// order and end up as c, b, a, followed by whatever the list already held.
						View2Logic.getIns().getReplyList().add(0, reply);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseFeedbackCommentList=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * Appends goods, as OrderEntity objects, to View3Logic's goods list when findList returns true
	 * for the id.
	 */
	private static boolean parseGoodsList(String result) {
		LogUtil.i("=parseGoodsList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {

				JSONObject data = obj.optJSONObject("data");
				JSONArray items = data.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					OrderEntity order = new OrderEntity();
					order.setTotalPage(data.optInt("totalPage"));
					order.setId(item.optString("gos_id"));
					order.setAgentName(item
							.optString("agt_name"));
					order.setNum(item
							.optString("gos_brand_quota"));
					// setBrand is called here with the brand name and again below with
					// gos_brand_id, so the id is the last value passed.
					order.setBrand(item
							.optString("brd_name"));
					order.setDeliver(item
							.optString("dbs_name"));
					order.setDeliverNun(item
							.optString("gos_delivery_number"));
					order.setUrl(item.optString("url"));
					order.setAddTime(item
							.optString("gos_date_time"));
					order.setContent(item
							.optString("gos_content"));
					order.setName(item
							.optString("bns_name"));
					order.setIsAttention(item
							.optString("is_attention"));
					
					order.setBrandBig(item.optString("gos_brand_large_id"));
					order.setBrandSmall(item.optString("gos_brand_small_id"));
					order.setBrand(item.optString("gos_brand_id"));
					order.setBrandNorms(item.optString("gos_brand_norms_id"));
					
					if(View3Logic.getIns().findList(View3Logic.getIns().getGoodsList(), order.getId())) {						
						View3Logic.getIns().getGoodsList().add(order);
					}
				}
				return true;
			} else if(code.equals("1000") || code.equals("1001")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseGoodsList=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * Adds addresses with id, address text, name and phone to View3Logic's address list when
	 * findAddrList returns true.
	 */
	private static boolean parseAddressList(String result) {
		LogUtil.i("=parseAddressList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONArray items = obj.optJSONObject("data").optJSONArray(
						"items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					AddressEntity addr = new AddressEntity();
					addr.setId(item.optString("uas_id"));
					addr.setAddr(item.optString("uas_address"));
					addr.setName(item
							.optString("uas_name"));
					addr.setPhone(item
							.optString("uas_telephone"));
					
					if(View3Logic.getIns().findAddrList(View3Logic.getIns().getAddrList(), addr.getId())) {						
						View3Logic.getIns().getAddrList().add(addr);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseAddressList=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Fills View3Logic's kuaidi list from dbs_ items. parseOrderExpressList reads the same keys
	 * into the express list instead.
	 */
	private static boolean parseKuaidiList(String result) {
		LogUtil.i("=parseKuaidiList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONArray items = obj.optJSONObject("data").optJSONArray(
						"items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					Order_ExpressInfo info = new Order_ExpressInfo();
					info.setId(item.optString("dbs_id"));
					info.setName(item.optString("dbs_name"));
					info.setInitial(item.optString("dbs_initial"));
					
					if(View3Logic.getIns().findExpressList(View3Logic.getIns().getKuaidiList(), info.getId())) {						
						View3Logic.getIns().getKuaidiList().add(info);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseKuaidiList=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * Maps each order item onto an OrderEntity. That covers quantities, consignee, expected time,
	 * send quotas, pay type and the approval chain (director, agent admin, first admin, factory
	 * admin), each with an id, advice, deal and deal time. Accepted orders go to View3Logic's
	 * order list.
	 */
	private static boolean parseOrderList(String result) {
		LogUtil.i("=parseOrderList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {

				JSONObject data = obj.optJSONObject("data");
				JSONArray items = data.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					OrderEntity order = new OrderEntity();
					// The page count sits on the data object and is copied onto every order of the
					// page.
					order.setTotalPage(data.optInt("totalPage"));
					order.setId(item.optString("ogs_id"));
					order.setOrderNum(item
							.optString("ogs_order_num"));
					order.setAddTime(item
							.optString("ogs_date_time"));
					
					order.setBrandBig(item.optString("ogs_brand_large_id"));
					order.setBrandSmall(item.optString("ogs_brand_small_id"));
					order.setBrand(item.optString("ogs_brand_id"));
					order.setBrandNorms(item.optString("ogs_brand_norms_id"));
					
					order.setNum(item
							.optString("ogs_brand_quota"));
					order.setRemark(item
							.optString("ogs_reality"));
					order.setAddr(item.optString("ogs_user_address"));
					order.setPhone(item
							.optString("ogs_user_telephone"));
					order.setConsignee(item
							.optString("ogs_user_name"));
					order.setExpectTime(item
							.optString("ogs_expect_time"));
					order.setAgentStaffId(item
							.optString("ogs_user_id"));
					order.setAgentDirectorId(item
							.optString("ogs_agent_director_id"));
					order.setAgentAdminId(item
							.optString("ogs_agent_admin_id"));
					order.setFactoryAdminId(item
							.optString("ogs_factory_admin_id"));
					order.setAgentDirectorAdvice(item
							.optString("ogs_agent_director_advice"));
					order.setAgentAdminAdvice(item
							.optString("ogs_agent_admin_advice"));
					order.setFactoryAdminAdvice(item
							.optString("ogs_factory_admin_advice"));
					order.setAgentDirectorDeal(item
							.optString("ogs_agent_director_deal"));
					order.setAgentAdminDeal(item
							.optString("ogs_agent_admin_deal"));
					order.setFactoryAdminDeal(item
							.optString("ogs_factory_admin_deal"));
					order.setAgentDirectorDealTime(item
							.optString("ogs_agent_director_deal_time"));
					order.setAgentAdminDealTime(item
							.optString("ogs_agent_admin_deal_time"));
					order.setFactoryAdminDealTime(item
							.optString("ogs_factory_admin_deal_time"));
					order.setIsRead(item
							.optString("is_read"));
					order.setShortName(item
							.optString("agt_short_name"));
					
					order.setOgs_all_send_quota(item.optString("ogs_all_send_quota"));
					order.setOgs_send_quota(item.optString("ogs_send_quota"));
					order.setOgs_expect_send_quota(item.optString("ogs_expect_send_quota"));
					
					order.setOgs_first_admin_id(item.optString("ogs_first_admin_id"));
					order.setOgs_first_admin_deal(item.optString("ogs_first_admin_deal"));
					order.setOgs_first_admin_deal_time(item.optString("ogs_first_admin_deal_time"));
					order.setOgs_first_admin_advice(item.optString("ogs_first_admin_advice"));
					
					order.setExpressId(item.optString("ogs_delivery_business_id"));
					order.setPayType(item.optString("ogs_pay_type"));
					
					// Orders are added only when findList returns true for the id; the same check
					// and method name are used for the goods list.
					if(View3Logic.getIns().findList(View3Logic.getIns().getOrderList(), order.getId())) {						
						View3Logic.getIns().getOrderList().add(order);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseOrderList=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Sets the names along the order's chain and the express name on View3Logic, then rebuilds the
	 * photo list from photo_items.
	 */
	private static boolean parseOrderRead(String result) {
		LogUtil.i("=parseOrderRead=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				View3Logic.getIns().setAgentStaffName(data.optString("agentStaffName"));
				View3Logic.getIns().setAgentDirectorName(data.optString("agentDirectorName"));
				View3Logic.getIns().setAgentAdminName(data.optString("agentAdminName"));
				View3Logic.getIns().setFactoryAdminName(data.optString("factoryAdminName"));
				View3Logic.getIns().setFactoryFirstName(data.optString("factoryFirstName"));
				View3Logic.getIns().setExpressName(data.optString("dbs_name"));
				
				JSONArray items = data.optJSONArray("photo_items");
				// The photo list is cleared before the loop, so it ends up holding only this
				// order's photos. If photo_items is missing, the list is already empty when the
				// method returns false.
				View3Logic.getIns().getPhotoList().clear();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					PhotoInfo info = new PhotoInfo();
					info.setId(item.optString("ogp_id"));
					info.setUrl(item.optString("ogp_url"));
					
					if(View3Logic.getIns().findPhotoList(View3Logic.getIns().getPhotoList(), info.getId())) {
						View3Logic.getIns().getPhotoList().add(info);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseOrderRead=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Like parseOrderList but for the _TUI lists. It also sets delivery company, delivery id and
	 * number, url and agent id, and appends accepted orders to View3Logic's tui list through
	 * findTuiList.
	 */
	private static boolean parseOrderList_Tui(String result) {
		LogUtil.i("=parseOrderList_Tui=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {

				JSONObject data = obj.optJSONObject("data");
				JSONArray items = data.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					OrderEntity order = new OrderEntity();
					order.setTotalPage(data.optInt("totalPage"));
					order.setId(item.optString("ogs_id"));
					order.setDeliver(item.optString("dbs_name"));
					order.setDeliverId(item.optString("ogs_delivery_business_id"));
					order.setDeliverNun(item.optString("ogs_delivery_number"));
					order.setUrl(item.optString("url"));
					order.setAgentId(item.optString("ogs_agent_id"));
					order.setShortName(item
							.optString("agt_short_name"));
					order.setAddTime(item
							.optString("ogs_date_time"));
					
					order.setBrandBig(item.optString("ogs_brand_large_id"));
					order.setBrandSmall(item.optString("ogs_brand_small_id"));
					order.setBrand(item.optString("ogs_brand_id"));
					order.setBrandNorms(item.optString("ogs_brand_norms_id"));
					
					order.setNum(item
							.optString("ogs_brand_quota"));
					order.setRemark(item
							.optString("ogs_reality"));
					order.setAddr(item.optString("ogs_user_address"));
					order.setPhone(item
							.optString("ogs_user_telephone"));
					order.setConsignee(item
							.optString("ogs_user_name"));
					order.setIsRead(item.optString("is_read"));
					order.setAgentStaffId(item
							.optString("ogs_user_id"));
					order.setAgentDirectorId(item
							.optString("ogs_agent_director_id"));
					order.setAgentAdminId(item
							.optString("ogs_agent_admin_id"));
					order.setOgs_first_admin_id(item
							.optString("ogs_first_admin_id"));
					order.setFactoryAdminId(item
							.optString("ogs_factory_admin_id"));
					order.setAgentDirectorAdvice(item
							.optString("ogs_agent_director_advice"));
					order.setAgentAdminAdvice(item
							.optString("ogs_agent_admin_advice"));
					order.setOgs_first_admin_advice(item
							.optString("ogs_first_admin_advice"));
					order.setFactoryAdminAdvice(item
							.optString("ogs_factory_admin_advice"));
					order.setAgentDirectorDeal(item
							.optString("ogs_agent_director_deal"));
					order.setAgentAdminDeal(item
							.optString("ogs_agent_admin_deal"));
					order.setOgs_first_admin_deal(item
							.optString("ogs_first_admin_deal"));
					order.setFactoryAdminDeal(item
							.optString("ogs_factory_admin_deal"));
					order.setAgentDirectorDealTime(item
							.optString("ogs_agent_director_deal_time"));
					order.setAgentAdminDealTime(item
							.optString("ogs_agent_admin_deal_time"));
					order.setOgs_first_admin_deal_time(item
							.optString("ogs_first_admin_deal_time"));
					order.setFactoryAdminDealTime(item
							.optString("ogs_factory_admin_deal_time"));
					
					if(View3Logic.getIns().findTuiList(View3Logic.getIns().getTuiList(), order.getId())) {						
						View3Logic.getIns().getTuiList().add(order);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseOrderList_Tui=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Same as parseOrderRead except that no express name is set, so View3Logic keeps whatever
	 * express name was set last.
	 */
	private static boolean parseOrderRead_Tui(String result) {
		LogUtil.i("=parseOrderRead_Tui=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				View3Logic.getIns().setAgentStaffName(data.optString("agentStaffName"));
				View3Logic.getIns().setAgentDirectorName(data.optString("agentDirectorName"));
				View3Logic.getIns().setAgentAdminName(data.optString("agentAdminName"));
				View3Logic.getIns().setFactoryAdminName(data.optString("factoryAdminName"));
				View3Logic.getIns().setFactoryFirstName(data.optString("factoryFirstName"));
				
				JSONArray items = data.optJSONArray("photo_items");
				View3Logic.getIns().getPhotoList().clear();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					PhotoInfo info = new PhotoInfo();
					info.setId(item.optString("ogp_id"));
					info.setUrl(item.optString("ogp_url"));
					
					if(View3Logic.getIns().findPhotoList(View3Logic.getIns().getPhotoList(), info.getId())) {
						View3Logic.getIns().getPhotoList().add(info);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseOrderRead_Tui=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Fills View3Logic's express list, checked with findExpressList, from the same dbs_ keys the
	 * kuaidi parser uses.
	 */
	private static boolean parseOrderExpressList(String result) {
		LogUtil.i("=parseOrderExpressList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONArray items = obj.optJSONObject("data").optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					Order_ExpressInfo info = new Order_ExpressInfo();
					info.setId(item.optString("dbs_id"));
					info.setName(item.optString("dbs_name"));
					info.setInitial(item.optString("dbs_initial"));
					
					if(View3Logic.getIns().findExpressList(View3Logic.getIns().getExpressList(), info.getId())) {						
						View3Logic.getIns().getExpressList().add(info);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseOrderExpressList=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Appends one statistics row per goods item to View3Logic's tongji list with no duplicate
	 * check.
	 */
	private static boolean parseStatisticsForGoodsList(String result) {
		LogUtil.i("=parseStatisticsForGoodsList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray items = data.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					Order_Tongji info = new Order_Tongji();
					// The totals sumQuota and sumPrice belong to the data object and are copied
					// into every row. With 3 items, all 3 rows carry the same totals alongside
					// their own quantity and price.
					info.setQuota(data.optString("sumQuota"));
					info.setTotalPrice(data.optString("sumPrice"));
					info.setNum(item.optString("gos_brand_quota"));
					info.setPrice(item.optString("gos_sum_price"));
					info.setType(item.optString("gos_brand_price_type"));
					info.setTypeName(item.optString("gos_brand_price_type_name"));
					info.setBrandLargeId(item.optString("gos_brand_large_id"));
					info.setBrandLargeName(item.optString("ble_name"));
					info.setBrandSmallId(item.optString("gos_brand_small_id"));
					info.setBrandSmallName(item.optString("bsl_name"));
					info.setBrandId(item.optString("gos_brand_id"));
					info.setBrandName(item.optString("brd_name"));
					info.setBrandNormsId(item.optString("gos_brand_norms_id"));
					info.setBrandNormsName(item.optString("bns_name"));
						
					View3Logic.getIns().getTongjiList().add(info);
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseStatisticsForGoodsList=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Same layout as the goods statistics but with ogs_ keys. Its rows join the same tongji list,
	 * so both kinds mix unless that list is cleared between requests.
	 */
	private static boolean parseStatisticsForOrderList(String result) {
		LogUtil.i("=parseStatisticsForOrderList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray items = data.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					Order_Tongji info = new Order_Tongji();
					info.setQuota(data.optString("sumQuota"));
					info.setTotalPrice(data.optString("sumPrice"));
					info.setNum(item.optString("ogs_brand_quota"));
					info.setPrice(item.optString("ogs_sum_price"));
					info.setType(item.optString("ogs_brand_price_type"));
					info.setTypeName(item.optString("ogs_brand_price_type_name"));
					info.setBrandLargeId(item.optString("ogs_brand_large_id"));
					info.setBrandLargeName(item.optString("ble_name"));
					info.setBrandSmallId(item.optString("ogs_brand_small_id"));
					info.setBrandSmallName(item.optString("bsl_name"));
					info.setBrandId(item.optString("ogs_brand_id"));
					info.setBrandName(item.optString("brd_name"));
					info.setBrandNormsId(item.optString("ogs_brand_norms_id"));
					info.setBrandNormsName(item.optString("bns_name"));
						
					View3Logic.getIns().getTongjiList().add(info);
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseStatisticsForOrderList=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Fills View3Logic's stock list and then its supply type list from a second array, ste_items.
	 */
	private static boolean parseKucunList(String result) {
		LogUtil.i("=parseKucunList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray items = data.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					Order_Kucun info = new Order_Kucun();
					// Stored users with platform "1" take id and brand links from bns_ keys and
					// leave the norms id unset. Any other platform uses the bct_ keys and sets the
					// norms id. Example: platform "2" gives id = bct_id.
					if(userInfo.getPlatform().equals("1")) {
						info.setId(item.optString("bns_id"));
						info.setBrandLargeId(item.optString("bns_brand_large_id"));
						info.setBrandSmallId(item.optString("bns_brand_small_id"));
						info.setBrandId(item.optString("bns_brand_id"));
					} else {
						info.setId(item.optString("bct_id"));
						info.setBrandLargeId(item.optString("bct_brand_large_id"));
						info.setBrandSmallId(item.optString("bct_brand_small_id"));
						info.setBrandId(item.optString("bct_brand_id"));
						info.setBrandNormsId(item.optString("bct_brand_norms_id"));
					}
					
					// The fields from here on are read from the same keys whichever platform
					// branch ran.
					info.setBrandNormsName(item.optString("bns_name"));
					info.setPrice(item.optString("bct_price"));
					info.setPriceType(item.optString("bct_price_type"));
					info.setPriceTypeName(item.optString("bct_price_type_name"));
					info.setUnit(item.optString("bns_unit"));
					info.setDesc(item.optString("bns_content"));
					info.setCycle(item.optString("bns_supply_cycle"));
					info.setType(item.optString("bns_supply_type_name"));
					info.setTotalPage(data.optInt("totalPage"));
					
					if(View3Logic.getIns().findKucunList(View3Logic.getIns().getKucunList(), info.getId())) {						
						View3Logic.getIns().getKucunList().add(info);
					}
				}
				// ste_items is read only after the stock loop. If it is missing, the stock items
				// are already added when the null array throws and the method returns false.
				JSONArray items1 = data.optJSONArray("ste_items");
				for (int i = 0; i < items1.length(); i++) {
					JSONObject item1 = items1.optJSONObject(i);
					Order_TypeInfo info1 = new Order_TypeInfo();
					info1.setTypeId(item1.optString("supply_type"));
					info1.setTypeName(item1.optString("supply_type_name"));
					
					if(View3Logic.getIns().findTypeList(View3Logic.getIns().getTypeList(), info1.getTypeId())) {						
						View3Logic.getIns().getTypeList().add(info1);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseKucunList=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Appends delivery log entries with id, sent quota, content and time to View3Logic's log list
	 * when findLogList returns true.
	 */
	private static boolean parseListLog(String result) {
		LogUtil.i("=parseListLog=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray items = data.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					OrderList_LogInfo info = new OrderList_LogInfo();
					info.setId(item.optString("ogl_id"));
					info.setSendQuota(item.optString("ogl_send_quota"));
					info.setContent(item.optString("ogl_content"));
					info.setTime(item.optString("ogl_date_time"));
					info.setTotalPage(data.optInt("totalPage"));
					
					if(View3Logic.getIns().findLogList(View3Logic.getIns().getLogList(), info.getId())) {						
						View3Logic.getIns().getLogList().add(info);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseListLog=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Adds lianluo types from ate_ items to View4Logic's type list when findType returns true.
	 */
	private static boolean parseLianluoType(String result) {
		LogUtil.i("=parseLianluoType=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONArray items = obj.optJSONObject("data").optJSONArray(
						"items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					LianluoType type = new LianluoType();
					type.setId(item.optString("ate_id"));
					type.setName(item.optString("ate_name"));
					
					if(View4Logic.getIns().findType(View4Logic.getIns().getTypeList(), type.getId())) {						
						View4Logic.getIns().getTypeList().add(type);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseLianluoType=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Maps lianluo forms from apy_ items, including platform, role, review, advice, deal and
	 * times, and appends accepted ones to View4Logic's list. Like the goods list, it treats "1001"
	 * as success.
	 */
	private static boolean parseLianluoListByStaff(String result) {
		LogUtil.i("=parseLianluoListByStaff=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray items = data.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					LianluodanEntity entity = new LianluodanEntity();
					// Every form of the page carries the data-level page count, read with optInt,
					// so it is 0 when missing.
					entity.setTotalPage(data.optInt("totalPage"));
					entity.setId(item.optString("apy_id"));
					entity.setTypeId(item.optString("apy_apply_type_id"));
					entity.setShortName(item.optString("agt_short_name"));
					entity.setLongName(item.optString("agt_name"));
					entity.setContent(item.optString("apy_content"));
					entity.setUserId(item.optString("apy_user_id"));
					entity.setReviewUserId(item.optString("apy_review_user_id"));
					entity.setPlatform(item.optString("apy_usr_platform"));
					entity.setRole(item.optString("apy_usr_role"));
					entity.setReview(item.optString("apy_usr_review"));
					entity.setAdvice(item.optString("apy_advice"));
					entity.setDeal(item.optString("apy_deal"));
					entity.setDealTime(item.optString("apy_deal_time"));
					entity.setCreateTime(item.optString("apy_create_time"));
					entity.setIsRead(item.optString("is_read"));
					
					if(View4Logic.getIns().findList(View4Logic.getIns().getList(), entity.getId())) {						
						View4Logic.getIns().getList().add(entity);
					}
				}
				return true;
			} else if(code.equals("1000") || code.equals("1001")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseLianluoListByStaff=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Sets the auditor name from usr_name, then clears and refills View4Logic's photo list from
	 * apo_ photo items.
	 */
	private static boolean parseLianluoRead(String result) {
		LogUtil.i("=parseLianluoRead=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				View4Logic.getIns().setAuditor(data.optString("usr_name"));
				
				JSONArray items = data.optJSONArray("photo_items");
				// Clearing first means the list reflects only this form. A missing photo_items
				// still leaves the list cleared and the auditor already set.
				View4Logic.getIns().getPhotoList().clear();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					PhotoInfo photo = new PhotoInfo();
					photo.setId(item.optString("apo_id"));
					photo.setUrl(item.optString("apo_url"));
					
					if(View4Logic.getIns().findPhotoList(View4Logic.getIns().getPhotoList(), photo.getId())) {
						View4Logic.getIns().getPhotoList().add(photo);
					}
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseLianluoRead=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * Appends contacts to View5Logic's list with no duplicate check. It also marks every other
	 * contact for the second view style.
	 */
	private static boolean parseContacts(String result) {
		LogUtil.i("=parseContacts=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONArray items = obj.optJSONObject("data").optJSONArray(
						"items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					ContactsEntity entity = new ContactsEntity();
					entity.setId(item.optString("afy_id"));
					entity.setName(item.optString("afy_name"));
					entity.setMobile(item
							.optString("afy_mobile"));
					entity.setTel(item.optString("afy_telephone"));
					entity.setInitial(item
							.optString("afy_initial"));
					entity.setDuty(item.optString("afy_duty"));
					entity.setDutyDesc(item
							.optString("afy_depict"));
					entity.setEmail(item
							.optString("afy_email"));

					// num is i + 2, so the parity matches i. Index 0 gives 2, even, so view2 is
					// true; index 1 gives 3, odd, so false. The first contact of each response is
					// therefore always view2.
					int num = i + 2;
					if (num % 2 == 0) {// 双数
						entity.setView2(true);
					} else {// 单数
						entity.setView2(false);
					}

					// Parity restarts at each response, so a second page appended to the same list
					// starts again with view2 true.
					View5Logic.getIns().getContactsList().add(entity);
				}
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseContacts=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Reads five id/name arrays from "data" into five map lists on Factory_View1Logic: zhidan,
	 * shendan, jingli, money and express. Each map has keys "id" and "name".
	 */
	private static boolean parseCaigouData(String result) {
		LogUtil.i("=parseCaigouData=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				// All five arrays are fetched before any loop. A missing one is null and throws
				// only when its own loop starts, so the lists for the earlier arrays are already
				// filled when false is returned.
				JSONArray zhidan = data.optJSONArray("firstAdmin_items");
				JSONArray shendan = data.optJSONArray("factoryAdmin_items");
				JSONArray jingli = data.optJSONArray("employee_items");
				JSONArray money = data.optJSONArray("priceType_items");
				JSONArray express = data.optJSONArray("deliveryBusiness_items");
				
				for (int i = 0; i < zhidan.length(); i++) {
					JSONObject item = zhidan.optJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					// The people arrays read usr_id and usr_name; the money and express arrays
					// below read pre_ and dbs_ keys but store them under the same "id" and "name"
					// keys.
					map.put("id", item.optString("usr_id"));
					map.put("name", item.optString("usr_name"));
					
					if(Factory_View1Logic.getIns().findList(Factory_View1Logic.getIns().getZhidanList(), map.get("id"))) {						
						Factory_View1Logic.getIns().getZhidanList().add(map);
					}
				}
				
				for (int i = 0; i < shendan.length(); i++) {
					JSONObject item = shendan.optJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					map.put("id", item.optString("usr_id"));
					map.put("name", item.optString("usr_name"));
					
					if(Factory_View1Logic.getIns().findList(Factory_View1Logic.getIns().getShendanList(), map.get("id"))) {						
						Factory_View1Logic.getIns().getShendanList().add(map);
					}
				}
				
				for (int i = 0; i < jingli.length(); i++) {
					JSONObject item = jingli.optJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					map.put("id", item.optString("usr_id"));
					map.put("name", item.optString("usr_name"));
					
					if(Factory_View1Logic.getIns().findList(Factory_View1Logic.getIns().getJingliList(), map.get("id"))) {						
						Factory_View1Logic.getIns().getJingliList().add(map);
					}
				}
				
				for (int i = 0; i < money.length(); i++) {
					JSONObject item = money.optJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					map.put("id", item.optString("pre_id"));
					map.put("name", item.optString("pre_name"));
					
					if(Factory_View1Logic.getIns().findList(Factory_View1Logic.getIns().getMoneyList(), map.get("id"))) {						
						Factory_View1Logic.getIns().getMoneyList().add(map);
					}
				}
				
				for (int i = 0; i < express.length(); i++) {
					JSONObject item = express.optJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					map.put("id", item.optString("dbs_id"));
					map.put("name", item.optString("dbs_name"));
					
					if(Factory_View1Logic.getIns().findList(Factory_View1Logic.getIns().getExpressList(), map.get("id"))) {						
						Factory_View1Logic.getIns().getExpressList().add(map);
					}
				}
					
				return true;
			} else if(code.equals("1000")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseCaigouData=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Maps zhidan orders onto OrderEntity objects, including lock flags, finish flag, returns and
	 * the jingli user id, and appends accepted ones to Factory_View1Logic's list. Codes "1000" and
	 * "1001" both count as success.
	 */
	private static boolean parseZhidanList(String result) {
		LogUtil.i("=parseZhidanList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {

				JSONObject data = obj.optJSONObject("data");
				JSONArray items = data.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					OrderEntity order = new OrderEntity();
					order.setTotalPage(data.optInt("totalPage"));
					order.setId(item.optString("ogs_id"));
					order.setAgentName(item.optString("agt_name"));
					order.setOrderNum(item.optString("ogs_order_num"));
					order.setPlatformId(item.optString("ogs_platform_order_num"));
					order.setExpressId(item.optString("ogs_delivery_business_id"));
					order.setPayType(item.optString("ogs_pay_type"));
					order.setAddTime(item.optString("ogs_date_time"));
					
					order.setBrandBig(item.optString("ogs_brand_large_id"));
					order.setBrandSmall(item.optString("ogs_brand_small_id"));
					order.setBrand(item.optString("ogs_brand_id"));
					order.setBrandNorms(item.optString("ogs_brand_norms_id"));
					
					order.setNum(item.optString("ogs_brand_quota"));
					order.setOgs_all_send_quota(item.optString("ogs_all_send_quota"));
					order.setOgs_send_quota(item.optString("ogs_send_quota"));
					order.setRemark(item.optString("ogs_reality"));
					order.setConsignee(item.optString("ogs_user_name"));
					order.setPhone(item.optString("ogs_user_telephone"));
					order.setAddr(item.optString("ogs_user_address"));
					order.setExpectTime(item.optString("ogs_expect_time"));
					order.setOgs_expect_send_quota(item.optString("ogs_expect_send_quota"));
					
					order.setOgs_first_admin_id(item.optString("ogs_first_admin_id"));
					order.setFactoryAdminId(item.optString("ogs_factory_admin_id"));
					order.setOgs_first_admin_deal(item.optString("ogs_first_admin_deal"));
					order.setFactoryAdminDeal(item.optString("ogs_factory_admin_deal"));
					order.setOgs_first_admin_advice(item.optString("ogs_first_admin_advice"));
					order.setFactoryAdminAdvice(item.optString("ogs_factory_admin_advice"));
					order.setOgs_first_admin_deal_time(item.optString("ogs_first_admin_deal_time"));
					order.setFactoryAdminDealTime(item.optString("ogs_factory_admin_deal_time"));
					order.setIsFinish(item.optString("ogs_is_finish"));
					order.setJingliId(item.optString("uar_user_id"));
					order.setReturnNum(item.optString("ogs_return"));
					order.setIsLock_first(item.optString("ogs_first_is_lock"));
					order.setIsLock_second(item.optString("ogs_second_is_lock"));
					order.setReturn_advice(item.optString("ogs_return_advice"));
					
					// These markers go to standard output, not LogUtil. "=2=" is printed only for
					// orders that findOrderList lets through, while "=1=" and "=6=" are printed
					// for every item.
					System.out.println("=1=");
					if(Factory_View1Logic.getIns().findOrderList(Factory_View1Logic.getIns().getList(), order.getId())) {			
						System.out.println("=2=");
						Factory_View1Logic.getIns().getList().add(order);
					}
					System.out.println("=6=");
				}
				return true;
			} else if(code.equals("1000") || code.equals("1001")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseZhidanList=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Like parseZhidanList but also reads the lianluo form id, the brand price and the price type.
	 * Accepted orders go to Factory_View2Logic's list through its own findOrderList.
	 */
	private static boolean parseShendanList(String result) {
		LogUtil.i("=parseShendanList=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {

				JSONObject data = obj.optJSONObject("data");
				JSONArray items = data.optJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					OrderEntity order = new OrderEntity();
					order.setTotalPage(data.optInt("totalPage"));
					order.setId(item.optString("ogs_id"));
					order.setAgentName(item.optString("agt_name"));
					order.setOrderNum(item.optString("ogs_order_num"));
					order.setPlatformId(item.optString("ogs_platform_order_num"));
					order.setLianluodanId(item.optString("ogs_apply_id"));
					order.setExpressId(item.optString("ogs_delivery_business_id"));
					order.setPayType(item.optString("ogs_pay_type"));
					order.setAddTime(item.optString("ogs_date_time"));
					
					order.setBrandBig(item.optString("ogs_brand_large_id"));
					order.setBrandSmall(item.optString("ogs_brand_small_id"));
					order.setBrand(item.optString("ogs_brand_id"));
					order.setBrandNorms(item.optString("ogs_brand_norms_id"));
					
					order.setPrice(item.optString("ogs_brand_price"));
					order.setMoneyType(item.optString("ogs_brand_price_type"));
					
					order.setNum(item.optString("ogs_brand_quota"));
					order.setOgs_all_send_quota(item.optString("ogs_all_send_quota"));
					order.setOgs_send_quota(item.optString("ogs_send_quota"));
					order.setRemark(item.optString("ogs_reality"));
					order.setConsignee(item.optString("ogs_user_name"));
					order.setPhone(item.optString("ogs_user_telephone"));
					order.setAddr(item.optString("ogs_user_address"));
					order.setExpectTime(item.optString("ogs_expect_time"));
					order.setOgs_expect_send_quota(item.optString("ogs_expect_send_quota"));
					
					order.setOgs_first_admin_id(item.optString("ogs_first_admin_id"));
					order.setFactoryAdminId(item.optString("ogs_factory_admin_id"));
					order.setOgs_first_admin_deal(item.optString("ogs_first_admin_deal"));
					order.setFactoryAdminDeal(item.optString("ogs_factory_admin_deal"));
					order.setOgs_first_admin_advice(item.optString("ogs_first_admin_advice"));
					order.setFactoryAdminAdvice(item.optString("ogs_factory_admin_advice"));
					order.setOgs_first_admin_deal_time(item.optString("ogs_first_admin_deal_time"));
					order.setFactoryAdminDealTime(item.optString("ogs_factory_admin_deal_time"));
					order.setIsFinish(item.optString("ogs_is_finish"));
					order.setJingliId(item.optString("uar_user_id"));
					order.setReturnNum(item.optString("ogs_return"));
					order.setIsLock_first(item.optString("ogs_first_is_lock"));
					order.setIsLock_second(item.optString("ogs_second_is_lock"));
					order.setReturn_advice(item.optString("ogs_return_advice"));
					
					if(Factory_View2Logic.getIns().findOrderList(Factory_View2Logic.getIns().getList(), order.getId())) {			
						// The pay type is logged only for orders actually added.
						LogUtil.i("parse:type=" + order.getPayType());
						Factory_View2Logic.getIns().getList().add(order);
					}
				}
				return true;
			} else if(code.equals("1000") || code.equals("1001")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseShendanList=e=" + e.getMessage());
			return false;
		}
	}
	
	/**
	 * Sets the agent admin name on Factory_View1Logic and rebuilds its photo list from ogp_ items.
	 * "1001" also counts as success.
	 */
	private static boolean parseRead(String result) {
		LogUtil.i("=parseRead=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				Factory_View1Logic.getIns().setAgentAdminName(data.optString("agentAdminName"));
				
				JSONArray items = data.optJSONArray("photo_items");
				// The list is cleared before the loop, as in parseOrderRead, so it holds only this
				// order's photos afterwards.
				Factory_View1Logic.getIns().getPhotoList().clear();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					PhotoInfo info = new PhotoInfo();
					info.setId(item.optString("ogp_id"));
					info.setUrl(item.optString("ogp_url"));
					
					if(Factory_View1Logic.getIns().findPhotoList(Factory_View1Logic.getIns().getPhotoList(), info.getId())) {
						Factory_View1Logic.getIns().getPhotoList().add(info);
					}
				}
				return true;
			} else if(code.equals("1000") || code.equals("1001")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseRead=e=" + e.getMessage());
			return false;
		}
	}

	/**
	 * Adds agents of one province as maps with id, name and short_name to Factory_View1Logic's
	 * agent list, each only when findAgentList returns true for its id. Unlike parseAgent, it
	 * writes nothing to the database.
	 */
	private static boolean parseGetAgentInfoByProvinceId(String result) {
		LogUtil.i("=parseGetAgentInfoByProvinceId=");
		if(StringUtil.isStringEmpty(result)) return false;
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.optString("code");
			DataHandle.getIns().setCode(code);
			String msg = obj.optString("message");
			DataHandle.getIns().setMsg(msg);
			LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
			if (code.equals("1")) {
				JSONObject data = obj.optJSONObject("data");
				JSONArray arr = data.optJSONArray(
						"items");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject item = arr.optJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("id", item.optString("agt_id"));
					map.put("name", item.optString("agt_name"));
					map.put("short_name", item.optString("agt_short_name"));
					
					// The check uses the map's "id" entry, which holds agt_id, or "" when the key
					// is missing.
					if(Factory_View1Logic.getIns().findAgentList(Factory_View1Logic.getIns().getAgentList(), map.get("id"))) {						
						Factory_View1Logic.getIns().getAgentList().add(map);
					}
				}
				return true;
			} else if(code.equals("1000") || code.equals("1001")) {				
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtil.i("=parseGetAgentInfoByProvinceId=e=" + e.getMessage());
			return false;
		}
	}
}
