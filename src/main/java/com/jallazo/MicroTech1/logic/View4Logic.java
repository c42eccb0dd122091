package com.jallazo.MicroTech1.logic;

import com.jallazo.MicroTech1.entity.LianluoType;
import com.jallazo.MicroTech1.entity.LianluodanEntity;
import com.jallazo.MicroTech1.entity.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton cache for contact sheets (联络单), their types and photos.
 */
public class View4Logic {
	private static View4Logic ins;
	
	/**联络单列表*/
	private List<LianluodanEntity> list=new ArrayList<LianluodanEntity>();
	/**联络方式列表*/
	private List<LianluoType> typeList=new ArrayList<LianluoType>();
	/**图片列表*/
	private List<PhotoInfo> photoList=new ArrayList<PhotoInfo>();
	
	private String auditor="";//审核人
	
	public static View4Logic getIns(){
		if(ins == null){
			ins = new View4Logic();
		}
		return ins; 
	}
	
	public String getAuditor() {
		return auditor;
	}

	public void setAuditor(String auditor) {
		this.auditor = auditor;
	}

	public List<LianluodanEntity> getList() {
		return list;
	}

	public List<LianluoType> getTypeList() {
		return typeList;
	}

	public List<PhotoInfo> getPhotoList() {
		return photoList;
	}

	/**
	 * Returns true when no contact sheet has this id, meaning it may be added. A null or empty
	 * list gives true.
	 */
	public boolean findList(List<LianluodanEntity> list,String id){
		boolean notFound=true;
		if(list==null||list.size()==0){
			return notFound;
		}
		for(LianluodanEntity entity:list){
			if(entity.getId().equals(id)){
				notFound=false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Returns true when no type has this id. A null or empty list gives true.
	 */
	public boolean findType(List<LianluoType> list,String id){
		boolean notFound=true;
		if(list==null||list.size()==0){
			return notFound;
		}
		for(LianluoType entity:list){
			if(entity.getId().equals(id)){
				notFound=false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Returns true when no photo has this id. A null or empty list gives true.
	 */
	public boolean findPhotoList(List<PhotoInfo> list,String id){
		boolean notFound=true;
		if(list==null||list.size()==0){
			return notFound;
		}
		for(PhotoInfo entity:list){
			if(entity.getId().equals(id)){
				notFound=false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Empties every list and resets the auditor name to "".
	 */
	public void clear(){
		list.clear();
		typeList.clear();
		photoList.clear();
		auditor="";
	}
}
