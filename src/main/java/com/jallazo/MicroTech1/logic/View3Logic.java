/*
 * Process-wide cache shared by the order screens. getIns creates one instance on first use, and
 * the getters hand out the live lists, so screens fill and read the same objects. The find*
 * helpers check a list for an id before an entry is added. clear empties every list in place and
 * blanks the handler names.
 */
package com.jallazo.MicroTech1.logic;

import com.jallazo.MicroTech1.entity.AddressEntity;
import com.jallazo.MicroTech1.entity.OrderEntity;
import com.jallazo.MicroTech1.entity.OrderList_LogInfo;
import com.jallazo.MicroTech1.entity.Order_ExpressInfo;
import com.jallazo.MicroTech1.entity.Order_Kucun;
import com.jallazo.MicroTech1.entity.Order_Tongji;
import com.jallazo.MicroTech1.entity.Order_TypeInfo;
import com.jallazo.MicroTech1.entity.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton cache for goods, orders, returns, addresses, express companies, stock, delivery log,
 * statistics and photos. The ORDER_STATE_* codes are the view states of an opened order; 0 is
 * left for a new order form.
 */
public class View3Logic {
	/**
	 * Created on the first getIns call and never replaced; clear resets the contents rather than
	 * this reference.
	 */
	private static View3Logic ins;
	
	/**经销商主管未接单*/
	public static final int ORDER_STATE_AGENT_DIRECTOR_DEAL_UNDO=1;
	/**经销商主管待审核*/
	public static final int ORDER_STATE_AGENT_DIRECTOR_DEAL_UNSURE=2;
	/**经销商管理员未接单*/
	public static final int ORDER_STATE_AGENT_ADMIN_DEAL_UNDO=3;
	/**经销商管理员待审核*/
	public static final int ORDER_STATE_AGENT_ADMIN_DEAL_UNSURE=4;
	/**工厂一级管理员未接单*/
	public static final int ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_UNDO=5;
	/**工厂一级管理员待审核*/
	public static final int ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_UNSURE=6;
	/**工厂一级管理员已审核*/
	public static final int ORDER_STATE_FACTORY_FIRST_ADMIN_DEAL_SURE=7;
	/**工厂管理员未接单*/
	public static final int ORDER_STATE_FACTORY_ADMIN_DEAL_UNDO=8;
	/**工厂管理员待审核*/
	public static final int ORDER_STATE_FACTORY_ADMIN_DEAL_UNSURE=9;
	/**工厂管理员已审核*/
	public static final int ORDER_STATE_FACTORY_ADMIN_DEAL_SURE=10;
	/**工厂管理员退回一级管理员*/
	public static final int ORDER_STATE_FACTORY_ADMIN_DEAL_BACK_FIRST=11;
	/**工厂管理员退回经销商*/
	public static final int ORDER_STATE_FACTORY_ADMIN_DEAL_BACK_AGENT=12;
	
	/**物品列表*/
	private List<OrderEntity> goodsList=new ArrayList<OrderEntity>();
	/**订单列表*/
	private List<OrderEntity> orderList=new ArrayList<OrderEntity>();
	/**退货列表*/
	private List<OrderEntity> tuiList=new ArrayList<OrderEntity>();
	/**收货地址列表*/
	private List<AddressEntity> addrList=new ArrayList<AddressEntity>();
	/**快递公司列表（4038）*/
	private List<Order_ExpressInfo> kuaidiList=new ArrayList<Order_ExpressInfo>();
	/**快递公司列表（4029）*/
	private List<Order_ExpressInfo> expressList=new ArrayList<Order_ExpressInfo>();
	/**库存列表*/
	private List<Order_Kucun> kucunList=new ArrayList<Order_Kucun>();
	/**供货类型列表*/
	private List<Order_TypeInfo> typeList=new ArrayList<Order_TypeInfo>();
	/**发货记录列表*/
	private List<OrderList_LogInfo> logList=new ArrayList<OrderList_LogInfo>();
	/**统计列表*/
	private List<Order_Tongji> tongjiList=new ArrayList<Order_Tongji>();
	/**图片列表*/
	private List<PhotoInfo> photoList=new ArrayList<PhotoInfo>();
	
	/**
	 * The handler names start as "" and clear sets them back to "", so they are null only if a
	 * setter is given null.
	 */
	private String agentStaffName="";//经销商业务员
	private String agentDirectorName="";//经销商主管
	private String agentAdminName="";//经销商管理员
	private String factoryAdminName="";//工厂管理员
	private String factoryFirstName="";//工厂一级管理员
	/**
	 * Set and read on its own; nothing here derives it from expressList or kuaidiList.
	 */
	private String expressName="";//运送公司
	
	public static View3Logic getIns(){
		// The first caller builds the instance with all lists empty and all names "", and every
		// later caller gets that same object.
		if(ins == null){
			ins = new View3Logic();
		}
		return ins; 
	}
	
	public void setAgentStaffName(String agentStaffName) {
		this.agentStaffName = agentStaffName;
	}

	public String getAgentDirectorName() {
		return agentDirectorName;
	}

	public void setAgentDirectorName(String agentDirectorName) {
		this.agentDirectorName = agentDirectorName;
	}

	public String getAgentAdminName() {
		return agentAdminName;
	}

	public void setAgentAdminName(String agentAdminName) {
		this.agentAdminName = agentAdminName;
	}

	public String getFactoryAdminName() {
		return factoryAdminName;
	}

	public void setFactoryAdminName(String factoryAdminName) {
		this.factoryAdminName = factoryAdminName;
	}

	public String getFactoryFirstName() {
		return factoryFirstName;
	}

	public void setFactoryFirstName(String factoryFirstName) {
		this.factoryFirstName = factoryFirstName;
	}

	public String getExpressName() {
		return expressName;
	}

	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}

	/**
	 * Returns the cached list itself, not a copy, so adding to or clearing the result changes what
	 * every screen sees.
	 */
	public List<OrderEntity> getGoodsList() {
		return goodsList;
	}

	public List<OrderEntity> getOrderList() {
		return orderList;
	}

	public List<OrderEntity> getTuiList() {
		return tuiList;
	}

	public List<AddressEntity> getAddrList() {
		return addrList;
	}

	/**
	 * The list ExpressList shows when "isOrder" is true; ExpressList copies its entries before
	 * showing them.
	 */
	public List<Order_ExpressInfo> getKuaidiList() {
		return kuaidiList;
	}

	/**
	 * The list ExpressList shows when "isOrder" is false or missing.
	 */
	public List<Order_ExpressInfo> getExpressList() {
		return expressList;
	}

	public List<Order_Kucun> getKucunList() {
		return kucunList;
	}

	public List<Order_TypeInfo> getTypeList() {
		return typeList;
	}

	public List<OrderList_LogInfo> getLogList() {
		return logList;
	}

	public List<Order_Tongji> getTongjiList() {
		return tongjiList;
	}

	public List<PhotoInfo> getPhotoList() {
		return photoList;
	}

	/**
	 * Returns true when no goods or order has this id, meaning it may be added. A null or empty
	 * list gives true.
	 */
	public boolean findList(List<OrderEntity> list,String id){
		// Starts true and turns false on the first match, so the result means "may add" rather
		// than "found". For example, with ids "a" and "b", id "b" gives false, and id "c" gives
		// true after both are scanned.
		boolean notFound=true;
		if(list==null||list.size()==0){
			return notFound;
		}
		for(OrderEntity entity:list){
			// Calls equals on the entry's id, so every entry needs a non-null id; a null argument
			// never matches.
			if(entity.getId().equals(id)){
				notFound=false;
				// Stops at the first match, since one match is enough to forbid adding.
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Returns true when no return has this id. A null or empty list gives true.
	 */
	public boolean findTuiList(List<OrderEntity> list,String id){
		// Same scan as findList, here over the returns list.
		boolean notFound=true;
		if(list==null||list.size()==0){
			return notFound;
		}
		for(OrderEntity entity:list){
			if(entity.getId().equals(id)){
				notFound=false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Returns true when no address has this id. A null or empty list gives true.
	 */
	public boolean findAddrList(List<AddressEntity> list,String id){
		boolean notFound=true;
		if(list==null||list.size()==0){
			return notFound;
		}
		for(AddressEntity entity:list){
			// Matches on AddressEntity.getId with the same non-null id rule.
			if(entity.getId().equals(id)){
				notFound=false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Returns true when no express company has this id. A null or empty list gives true.
	 */
	public boolean findExpressList(List<Order_ExpressInfo> list,String id){
		boolean notFound=true;
		if(list==null||list.size()==0){
			return notFound;
		}
		for(Order_ExpressInfo entity:list){
			// Matches on Order_ExpressInfo.getId, so a company already in the list gives false.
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
			// Compares ids only, so a photo with the same id but a different bitmap still counts
			// as present.
			if(entity.getId().equals(id)){
				notFound=false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Returns true when no stock row has this id. A null or empty list gives true.
	 */
	public boolean findKucunList(List<Order_Kucun> list,String id){
		boolean notFound=true;
		if(list==null||list.size()==0){
			return notFound;
		}
		for(Order_Kucun entity:list){
			// Matches on the stock row id, not on brandNormsId, so two rows for one spec with
			// different ids both pass.
			if(entity.getId().equals(id)){
				notFound=false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Returns true when no supply type has this type id. A null or empty list gives true.
	 */
	public boolean findTypeList(List<Order_TypeInfo> list,String id){
		boolean notFound=true;
		if(list==null||list.size()==0){
			return notFound;
		}
		for(Order_TypeInfo entity:list){
			// Unlike the other helpers, this compares getTypeId, because Order_TypeInfo has no id
			// field.
			if(entity.getTypeId().equals(id)){
				notFound=false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Returns true when no log entry has this id. A null or empty list gives true.
	 */
	public boolean findLogList(List<OrderList_LogInfo> list,String id){
		boolean notFound=true;
		if(list==null||list.size()==0){
			return notFound;
		}
		for(OrderList_LogInfo entity:list){
			// Matches OrderList_LogInfo ids; for example, a log entry with id "5" that was already
			// added returns false when checked again.
			if(entity.getId().equals(id)){
				notFound=false;
				break;
			}
		}
		return notFound;
	}
	
	/**
	 * Empties every list and resets the handler names to "".
	 */
	public void clear(){
		// Clearing in place keeps the same list objects, so a list fetched before clear() is also
		// empty afterwards.
		goodsList.clear();
		orderList.clear();
		tuiList.clear();
		addrList.clear();
		kuaidiList.clear();
		expressList.clear();
		kucunList.clear();
		typeList.clear();
		logList.clear();
		tongjiList.clear();
		photoList.clear();
		// Names go back to "" rather than null, matching their initial values, so after a clear
		// the name getters never return null.
		agentStaffName="";
		agentDirectorName="";
		agentAdminName="";
		factoryAdminName="";
		factoryFirstName="";
		expressName="";
	}
}
