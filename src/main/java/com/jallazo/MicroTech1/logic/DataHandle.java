/*
 * Holds shared application state in one lazily created instance: login and company maps, user,
 * sync and update info, the last message and code, a network flag, the activities that were added,
 * and many lists of region, brand, problem-type, agent and relation data. Getters return the live
 * collections, so callers fill and edit them in place, while setters replace whole references.
 * clear empties most of the lists so they can be refilled.
 */
package com.jallazo.MicroTech1.logic;

import android.app.Activity;

import com.jallazo.MicroTech1.entity.BrandNormsEntity;
import com.jallazo.MicroTech1.entity.RelationEntity;
import com.jallazo.MicroTech1.entity.SyncEntity;
import com.jallazo.MicroTech1.entity.UpdateInfo;
import com.jallazo.MicroTech1.entity.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataHandle {
	/**
	 * Created by the first getIns call and reused for the life of the process.
	 */
	private static DataHandle ins;
	/**
	 * Replaced wholesale by setLoginInfo; clear does not touch it.
	 */
	private Map<String, String> loginInfo = new HashMap<String, String>();
	/**
	 * Package-private, so classes in this package can reach it without the getter.
	 */
	List<Activity> activityList = new ArrayList<Activity>();
	
	/**
	 * Changed only through setNetworkConnect; MTHttpUtil checks DeviceUtil instead of reading this
	 * flag.
	 */
	private boolean isNetworkConnect=false; 
	private String msg;
	private String code;
	private UserInfo userInfo;
	private SyncEntity syncInfo;
	
	private UpdateInfo update;
	
	/**
	 * Region lists; clear empties provinceList and cityList but leaves countryList as it is.
	 */
	private List<Object> provinceList=new ArrayList<Object>();
	private List<Object> cityList=new ArrayList<Object>();
	private List<Object> countryList=new ArrayList<Object>();
	
	private List<Object> brandBigList=new ArrayList<Object>();
	private List<Object> brandSmallList=new ArrayList<Object>();
	private List<Object> brandList=new ArrayList<Object>();
	private List<BrandNormsEntity> brandNormsList=new ArrayList<BrandNormsEntity>();
	private List<Object> brandNormsContractList=new ArrayList<Object>();
	
	private List<Object> problemTypeList=new ArrayList<Object>();
	private List<Object> agentList=new ArrayList<Object>();
	
	/**
	 * Relation entries are kept in three separate lists, and clear empties all three.
	 */
	private List<RelationEntity> relationList_feedback=new ArrayList<RelationEntity>();
	private List<RelationEntity> relationList_lianluo=new ArrayList<RelationEntity>();
	private List<RelationEntity> relationList_order=new ArrayList<RelationEntity>();
	
	private Map<String, String> companyInfo = new HashMap<String, String>();
	
	/**
	 * Returns the same instance on every call once it has been created.
	 */
	public static DataHandle getIns(){
		if(ins == null){
			ins = new DataHandle();
		}
		return ins; 
	}
	
	public Map<String, String> getCompanyInfo() {
		return companyInfo;
	}

	/**
	 * Stores the caller's map itself, so later changes to that map show up here.
	 */
	public void setCompanyInfo(Map<String, String> companyInfo) {
		this.companyInfo = companyInfo;
	}

	public Map<String, String> getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(Map<String, String> loginInfo) {
		this.loginInfo = loginInfo;
	}

	/**
	 * Every list getter returns the stored list, not a copy; adding to the result changes the
	 * shared state.
	 */
	public List<Object> getAgentList() {
		return agentList;
	}

	

	public List<RelationEntity> getRelationList_order() {
		return relationList_order;
	}

	public List<RelationEntity> getRelationList_feedback() {
		return relationList_feedback;
	}

	public List<RelationEntity> getRelationList_lianluo() {
		return relationList_lianluo;
	}

	public UpdateInfo getUpdate() {
		return update;
	}

	public void setUpdate(UpdateInfo update) {
		this.update = update;
	}

	public List<Object> getProblemTypeList() {
		return problemTypeList;
	}

	public List<Object> getBrandList() {
		return brandList;
	}

	public List<Object> getBrandBigList() {
		return brandBigList;
	}

	public List<Object> getBrandSmallList() {
		return brandSmallList;
	}

	public List<BrandNormsEntity> getBrandNormsList() {
		return brandNormsList;
	}

	public List<Object> getBrandNormsContractList() {
		return brandNormsContractList;
	}

	public SyncEntity getSyncInfo() {
		return syncInfo;
	}

	public void setSyncInfo(SyncEntity syncInfo) {
		this.syncInfo = syncInfo;
	}

	public List<Object> getProvinceList() {
		return provinceList;
	}

	public List<Object> getCityList() {
		return cityList;
	}

	public List<Object> getCountryList() {
		return countryList;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void setNetworkConnect(boolean connected){
		isNetworkConnect=connected;
	}
	
	public boolean getNetworkConnect(){
		return isNetworkConnect;
	}

	public List<Activity> getActivityList() {
		return activityList;
	}

	/**
	 * Appends without checking, so adding the same activity twice leaves it in the list twice.
	 */
	public void addActivity(Activity activity){
		activityList.add(activity);
	}
	
	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Has an empty body and changes no state.
	 */
	public void test(){
		
	}
	
	/**
	 * Empties the lists in place, so references callers already hold become empty too;
	 * countryList, both maps, and the user, sync, update, message, code and network fields keep
	 * their values.
	 */
	public void clear(){
		if(relationList_feedback!=null){
			relationList_feedback.clear();
		}
		if(relationList_lianluo!=null){
			relationList_lianluo.clear();
		}
		if(relationList_order!=null){
			relationList_order.clear();
		}
		
		if(brandBigList!=null){
			brandBigList.clear();
		}
		if(brandSmallList!=null){
			brandSmallList.clear();
		}
		if(brandList!=null){
			brandList.clear();
		}
		if(brandNormsList!=null){
			brandNormsList.clear();
		}
		if(brandNormsContractList!=null){
			brandNormsContractList.clear();
		}
		if(provinceList!=null){
			provinceList.clear();
		}
		if(cityList!=null){
			cityList.clear();
		}
		if(problemTypeList!=null){
			problemTypeList.clear();
		}
		if(activityList!=null){
			activityList.clear();
		}
		if(agentList!=null){
			agentList.clear();
		}
	}
}
