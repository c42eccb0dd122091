/*
 * Lazily created singleton holding feedback service entries, their photos and replies, and the
 * names of the people who handled them, plus the numeric feedback state codes. Getters return the
 * live lists for callers to fill, and each find method returns true when an id is absent, which
 * lets callers skip duplicates. clear empties the three lists and keeps the names.
 */
package com.jallazo.MicroTech1.logic;

import com.jallazo.MicroTech1.entity.FeedbackEntity;
import com.jallazo.MicroTech1.entity.PhotoInfo;
import com.jallazo.MicroTech1.entity.Problem_ReplyEntity;

import java.util.ArrayList;
import java.util.List;

public class View2Logic {
	private static View2Logic ins;
	
	/**
	 *1：需要经理审核
	 *
	 * */
	public static int FEEDBACK_STATE_DIRECTOR_DEAL_UNDO=1;
	/**
	 * 2：经理不确定
	 * 
	 * */
	public static int FEEDBACK_STATE_DIRECTOR_DEAL_UNSURE=2;
	
	/**
	 *4：厂家未处理 
	 * 
	 * */
	public static int FEEDBACK_STATE_FACTORY_DEAL_UNDO=4; 
	/**5：厂家已结单 */
	public static int FEEDBACK_STATE_FACTORY_DEAL_CLOSE=5; 
	
	/**服务列表*/
	private List<FeedbackEntity> serviceList=new ArrayList<FeedbackEntity>();
	/**图片列表*/
	private List<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
	/**回复信息列表*/
	private List<Problem_ReplyEntity> replyList = new ArrayList<Problem_ReplyEntity>();
	
	/**
	 * These three names are set independently and are not reset by clear.
	 */
	private String directorName;//经理审核人
	private String factoryName;//厂家处理人
	private String zhuanyuanName;//专员处理人
	
	public static View2Logic getIns(){
		if(ins == null){
			ins = new View2Logic();
		}
		return ins; 
	}
	
	public String getDirectorName() {
		return directorName;
	}

	public void setDirectorName(String directorName) {
		this.directorName = directorName;
	}

	public String getFactoryName() {
		return factoryName;
	}

	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}

	public String getZhuanyuanName() {
		return zhuanyuanName;
	}

	public void setZhuanyuanName(String zhuanyuanName) {
		this.zhuanyuanName = zhuanyuanName;
	}

	public List<Problem_ReplyEntity> getReplyList() {
		return replyList;
	}

	public List<PhotoInfo> getPhotoList() {
		return photoList;
	}

	public List<FeedbackEntity> getServiceList() {
		return serviceList;
	}
	
	/**
	 * True when no reply has the id; a null or empty list also gives true.
	 */
	public boolean findReplyList(List<Problem_ReplyEntity> list,String id){
		boolean notFound=true;
		if(list==null||list.size()==0){
			return notFound;
		}
		for(Problem_ReplyEntity entity:list){
			if(entity.getId().equals(id)){
				notFound=false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Same rule for photo ids: true means the id is absent.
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
	 * Same rule for service entries, matched on FeedbackEntity ids.
	 */
	public boolean findServiceList(List<FeedbackEntity> list,String id){
		boolean notFound=true;
		if(list==null||list.size()==0){
			return notFound;
		}
		for(FeedbackEntity entity:list){
			if(entity.getId().equals(id)){
				notFound=false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Empties the three lists in place; the handler names stay as they were.
	 */
	public void clear(){
		if(serviceList!=null){
			serviceList.clear();
		}
		if(photoList!=null){
			photoList.clear();
		}
		if(replyList!=null){
			replyList.clear();
		}
	}
}
