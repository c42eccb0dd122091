/*
 * Lazily created singleton that caches InfoEntity lists for three categories, two KnowledgeType
 * lists and a detail text string. The find methods report whether an id is absent, which lets
 * callers skip duplicates before adding an entry. clear empties the three info lists and typeList.
 */
package com.jallazo.MicroTech1.logic;

import com.jallazo.MicroTech1.entity.InfoEntity;
import com.jallazo.MicroTech1.entity.KnowledgeType;

import java.util.ArrayList;
import java.util.List;

public class View1Logic {
	private static View1Logic ins;
	/**
	 * Replaced through setDetailInfo and untouched by clear.
	 */
	private String detailInfo;
	
	private List<InfoEntity> ggList = new ArrayList<InfoEntity>();
	private List<InfoEntity> gkList = new ArrayList<InfoEntity>();
	private List<InfoEntity> skList = new ArrayList<InfoEntity>();
	private List<KnowledgeType> typeList=new ArrayList<KnowledgeType>();
	/**
	 * Separate type list; clear leaves it unchanged while it empties typeList.
	 */
	private List<KnowledgeType> typeList_gg=new ArrayList<KnowledgeType>();
	public static View1Logic getIns(){
		if(ins == null){
			ins = new View1Logic();
		}
		return ins; 
	}
	
	public String getDetailInfo() {
		return detailInfo;
	}

	public void setDetailInfo(String detailInfo) {
		this.detailInfo = detailInfo;
	}

	public List<InfoEntity> getGkList() {
		return gkList;
	}
	public List<InfoEntity> getSkList() {
		return skList;
	}
	
	public List<InfoEntity> getGgList() {
		return ggList;
	}
	
	
	public List<KnowledgeType> getTypeList() {
		return typeList;
	}
	
	public List<KnowledgeType> getTypeList_gg() {
		return typeList_gg;
	}

	/**
	 * Returns true when no InfoEntity has the id; for a null or empty list it returns true without
	 * looping.
	 */
	public boolean findComm(List<InfoEntity> list,String id){
		boolean notFound = true;
		if(list==null||list.size() ==0){
			return notFound;
		}
		for(InfoEntity info:list){
			if(info.getId().equals(id)){
				notFound =false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Same rule for KnowledgeType ids: true means not present.
	 */
	public boolean findType(List<KnowledgeType> list,String id){
		boolean notFound = true;
		if(list==null||list.size() ==0){
			return notFound;
		}
		for(KnowledgeType entity:list){
			if(entity.getId().equals(id)){
				notFound =false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Empties lists in place, so references that callers already hold see the empty lists.
	 */
	public void clear(){
		if(ggList!=null){
			ggList.clear();
		}
		if(gkList!=null){
			gkList.clear();
		}
		if(skList!=null){
			skList.clear();
		}
		if(typeList!=null){
			typeList.clear();
		}
	}
}
