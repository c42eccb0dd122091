/*
 * Lazily created singleton that caches order data for one screen: per-stage lists of string maps,
 * express and agent maps, photos, order entities and an agent admin name. Getters return the live
 * lists for callers to fill, and the find methods test whether an id is already present before an
 * entry is added. Each find method returns true when the id is absent and false when it is
 * present. clear empties all eight lists but keeps the admin name.
 */
package com.jallazo.MicroTech1.logic;

import com.jallazo.MicroTech1.entity.OrderEntity;
import com.jallazo.MicroTech1.entity.PhotoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Factory_View1Logic {
	private static Factory_View1Logic ins;
	
	/**详单处理*/
	private List<Map<String, String>> zhidanList=new ArrayList<Map<String,String>>();
	private List<Map<String, String>> shendanList=new ArrayList<Map<String,String>>();
	private List<Map<String, String>> jingliList=new ArrayList<Map<String,String>>();
	private List<Map<String, String>> moneyList=new ArrayList<Map<String,String>>();
	private List<Map<String, String>> expressList=new ArrayList<Map<String,String>>();
	private List<HashMap<String, String>> agentList = new ArrayList<HashMap<String,String>>();
	private List<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
	
	private String agentAdminName;
	
	/**
	 * OrderEntity list returned by getList; findOrderList is handed a list as a parameter rather
	 * than using this field directly.
	 */
	private List<OrderEntity> list=new ArrayList<OrderEntity>();
	
	public static Factory_View1Logic getIns(){
		if(ins == null){
			ins = new Factory_View1Logic();
		}
		return ins; 
	}

	public List<OrderEntity> getList() {
		return list;
	}
	
	/**
	 * Returns true when no element has the id. For ids ["a","b"], asking for "b" gives false and
	 * asking for "c" gives true; a null or empty list gives true.
	 */
	public boolean findOrderList(List<OrderEntity> list, String id) {
		boolean notFound = true;
		if (list == null || list.size() == 0) {
			return notFound;
		}

		for (OrderEntity info : list) {
			if (info.getId().equals(id)) {
				notFound = false;
				break;
			}
		}

		return notFound;
	}
	
	public List<PhotoInfo> getPhotoList() {
		return photoList;
	}
	
	/**
	 * Same inverted result as findOrderList, matched on PhotoInfo ids.
	 */
	public boolean findPhotoList(List<PhotoInfo> list, String id) {
		boolean notFound = true;
		if (list == null || list.size() == 0) {
			return notFound;
		}

		for (PhotoInfo info : list) {
			if (info.getId().equals(id)) {
				notFound = false;
				break;
			}
		}

		return notFound;
	}

	public String getAgentAdminName() {
		return agentAdminName;
	}

	public void setAgentAdminName(String agentAdminName) {
		this.agentAdminName = agentAdminName;
	}

	public List<Map<String, String>> getExpressList() {
		return expressList;
	}

	public List<HashMap<String, String>> getAgentList() {
		return agentList;
	}
	
	/**
	 * Matches on the map's "id" entry; returns true when the id is absent, or when the list is
	 * null or empty.
	 */
	public boolean findAgentList(List<HashMap<String, String>> list,String id){
		boolean notFound=true;
		if(list == null || list.size() ==0){
			return notFound;
		}
		for(HashMap<String, String> map : list){
			if(map.get("id").equals(id)){
				notFound=false;
				break;
			}
		}
		return notFound;
	}

	public List<Map<String, String>> getZhidanList() {
		return zhidanList;
	}

	public List<Map<String, String>> getShendanList() {
		return shendanList;
	}

	public List<Map<String, String>> getJingliList() {
		return jingliList;
	}

	public List<Map<String, String>> getMoneyList() {
		return moneyList;
	}

	/**
	 * Has no null or empty guard; an empty list simply runs no loop and returns true.
	 */
	public boolean findList(List<Map<String, String>> list,String id){
		
		boolean notFound= true;
		for(Map<String, String> map:list){
			if(map.get("id").equals(id)){
				notFound = false;
				break;
			}
		}
		return notFound;
	}
	
	
	/**
	 * Empties every list in place; agentAdminName keeps its value.
	 */
	public void clear(){
		if(zhidanList!=null){
			zhidanList.clear();
		}
		if(shendanList!=null){
			shendanList.clear();
		}
		if(jingliList!=null){
			jingliList.clear();
		}
		if(moneyList!=null){
			moneyList.clear();
		}
		if(expressList!=null){
			expressList.clear();
		}
		if(agentList!=null){
			agentList.clear();
		}
		if(list!=null){
			list.clear();
		}
		if(photoList!=null){
			photoList.clear();
		}
	}
}
