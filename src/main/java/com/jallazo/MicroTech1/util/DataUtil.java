/*
 * Static lookup helpers that resolve ids to display names and filter child records out of lists
 * held by the singletons DataHandle, View3Logic, View4Logic and View5Logic. Each method rescans
 * the current list on every call, with no caching, so results reflect whatever those singletons
 * hold at that moment. Name lookups return the first match's name, or "" when nothing matches.
 * Filters build a new list in source order. The shared lists must already be loaded, otherwise
 * lookups give "" and filters give empty lists.
 */
package com.jallazo.MicroTech1.util;

import com.jallazo.MicroTech1.entity.BrandBigEntity;
import com.jallazo.MicroTech1.entity.BrandEntity;
import com.jallazo.MicroTech1.entity.BrandNormsEntity;
import com.jallazo.MicroTech1.entity.BrandSmallEntity;
import com.jallazo.MicroTech1.entity.CityEntity;
import com.jallazo.MicroTech1.entity.ContactsEntity;
import com.jallazo.MicroTech1.entity.CountryEntiry;
import com.jallazo.MicroTech1.entity.LianluoType;
import com.jallazo.MicroTech1.entity.Order_Agent;
import com.jallazo.MicroTech1.entity.Order_ExpressInfo;
import com.jallazo.MicroTech1.entity.Problem_TypeEntity;
import com.jallazo.MicroTech1.entity.ProvinceEntity;
import com.jallazo.MicroTech1.entity.RelationEntity;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.logic.View3Logic;
import com.jallazo.MicroTech1.logic.View4Logic;
import com.jallazo.MicroTech1.logic.View5Logic;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DataUtil
{
	
	/**
	 * 获取负责人负责区域的省列表
	 */
	public static List<Object> getProvinceListForAgentByProvinceId()
	{
		// Result copied out of the ordered set so callers get an indexable list.
		List<Object> provinceList = new ArrayList<Object>();
		// The LinkedHashSet drops a province covered by several agents but keeps first-seen order;
		// agents with province ids A, B, A yield provinces A, B.
		Set<Object> pSet = new LinkedHashSet<Object>();
		
		// Nested scan costs agents × provinces comparisons per call.
		for (Object agent : DataHandle.getIns().getAgentList())
		{
			for (Object pro : DataHandle.getIns().getProvinceList())
			{
				if (((Order_Agent)agent).getProvinceId().equals(((ProvinceEntity)pro).getId())) 
				{
					pSet.add(pro);
				}
			}
		}
		
		for (Object obj : pSet)
		{
			provinceList.add(obj);
		}
		
		return provinceList;
	}
	
	/**
	 * Scans the order relation list and returns the first name whose id equals userId; a null
	 * userId never matches, since String.equals(null) is false, so the result is "".
	 */
	public static String getStaffNameFromRelation_orderByUserId(String userId)
	{
		for (RelationEntity staff : DataHandle.getIns().getRelationList_order())
		{
			// Logs once per entry scanned, so a long list gives many log lines.
			LogUtil.i("======="+userId+"=="+staff.getId()+"=size="+DataHandle.getIns().getRelationList_order().size());
			if (staff.getId().equals(userId))
			{
				return staff.getName();
			}
		}
		return "";
	}
	
	/**
	 * Same search as the order variant, but over the feedback relation list.
	 */
	public static String getStaffNameFromRelation_feedbackByUserId(String userId)
	{
		for (RelationEntity staff : DataHandle.getIns().getRelationList_feedback())
		{
			if (staff.getId().equals(userId))
			{
				return staff.getName();
			}
		}
		return "";
	}
	


	/**
	 * Same search over the liaison relation list, logging the requested id, every id compared and
	 * the name found.
	 */
	public static String getStaffNameFromRelation_lianluoByUserId(String userId)
	{
		LogUtil.i("=userId="+userId);
		
		for (RelationEntity staff : DataHandle.getIns().getRelationList_lianluo())
		{
			LogUtil.i("=id="+staff.getId());
			if (staff.getId().equals(userId))
			{
				LogUtil.i("=name="+staff.getName());
				return staff.getName();
			}
				
		}
		return "";
	}
	
	/**
	 * 根据联络方式ID获取联络方式名称
	 */
	public static String getLianluoTypeNameById(String lianluoTypeId)
	{
		for (LianluoType type : View4Logic.getIns().getTypeList())
		{
			if (type.getId().equals(lianluoTypeId)) 
			{
				return type.getName();
			}
		}
		return "";
	}
	
	/**
	 * 根据问题类型ID获取问题类型名称
	 */
	public static String getProblemTypeNameById(String problemTypeId)
	{
		for (Object type : DataHandle.getIns().getProblemTypeList())
		{
			if (((Problem_TypeEntity)type).getId().equals(problemTypeId))
			{
				return ((Problem_TypeEntity)type).getName();
			}
		}
		return "";
	}
	
	/**
	 * Contact name for an id taken from View5Logic's contact list, or "" if absent.
	 */
	public static String getAddrUserNameByAddrUserId(String addrUserId)
	{
		for (ContactsEntity address : View5Logic.getIns().getContactsList())
		{
			if (address.getId().equals(addrUserId))
			{
				return address.getName();
			}
		}
		return "";
	}
	
	/**
	 * Name match is a case-sensitive substring test, initial match is a case-insensitive equality
	 * test; else-if adds each contact at most once even if both hold. An empty text matches every
	 * contact because contains("") is true.
	 */
	public static List<Object> getContactsListByNameOrFirst(String text)
	{
		List<Object> list = new ArrayList<Object>();
		for (ContactsEntity contacts :View5Logic.getIns().getContactsList())
		{
			if (contacts.getName().contains(text))
			{
				list.add(contacts);
			}
			else if (contacts.getInitial().equalsIgnoreCase(text))
			{
				list.add(contacts);
			}
		}
		return list;
	}
	
	/**
	 * Unlike the name lookups, this returns null rather than "" when no contact id matches; kehuId
	 * must be non-null because equals is called on it.
	 */
	public static String getContactsInfoByKehuId(String kehuId)
	{
		String initial = null;
		for (int i = 0; i < View5Logic.getIns().getContactsList().size(); i++) 
		{
			if (kehuId.equals(View5Logic.getIns().getContactsList().get(i).getId())) 
			{
				initial = View5Logic.getIns().getContactsList().get(i).getInitial();
				// Stops at the first match, so the initial comes from the earliest contact with
				// that id.
				break;
			}
		}
		return initial;
	}
	
	/**
	 * Returns true when pid is not in the list, including for a null or empty list, and false once
	 * any entry's id equals pid; for list [P1, P2], pid P2 gives false and P3 gives true.
	 */
	public static boolean findProvinceList(List<ProvinceEntity> list,String pid)
	{
		if (list==null||list.size()==0) {
			return true;
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId().equals(pid)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Exact, case-sensitive name match over the province list, returning the first matching id.
	 */
	public static String getProvinceId(String name)
	{
		for (Object info : DataHandle.getIns().getProvinceList())
		{
			if (((BrandBigEntity)info).getName().equals(name))
			{
				return ((BrandBigEntity)info).getId();
			}
		}
		return "";
	}
	
	public static String getProvinceName(String id)
	{
		for (Object info : DataHandle.getIns().getProvinceList())
		{
			if (((BrandBigEntity)info).getId().equals(id))
			{
				return ((BrandBigEntity)info).getName();
			}
		}
		return "";
	}
	
	/**
	 * City id for an exact name, first match wins, "" if none.
	 */
	public static String getCityId(String name)
	{
		for (Object info : DataHandle.getIns().getCityList())
		{
			if (((BrandBigEntity)info).getName().equals(name))
			{
				return ((BrandBigEntity)info).getId();
			}
		}
		return "";
	}
	
	public static String getCityName(String id)
	{
		LogUtil.i(DataHandle.getIns().getCityList().size()+"=citylist.size=");
		for (Object info : DataHandle.getIns().getCityList())
		{
			if (((BrandBigEntity)info).getId().equals(id))
			{
				return ((BrandBigEntity)info).getName();
			}
		}
		return "";
	}
	
	/**
	 * Filters the list passed in, not the shared city list, keeping entries whose provinceId
	 * equals pid in their original order.
	 */
	public static List<CityEntity> getCityListByPid(String pid,List<CityEntity> list)
	{
		List<CityEntity> citylist = new ArrayList<CityEntity>();
		for (CityEntity info : list)
		{
			if (info.getProvinceId().equals(pid))
			{
				citylist.add(info);
			}
		}
		return citylist;
	}
	
	public static String getCountryId(String name)
	{
		for (Object info : DataHandle.getIns().getCountryList())
		{
			if (((BrandBigEntity)info).getName().equals(name))
			{
				return ((BrandBigEntity)info).getId();
			}
		}
		return "";
	}
	
	public static String getCountryName(String id)
	{
		for (Object info : DataHandle.getIns().getCountryList())
		{
			if (((BrandBigEntity)info).getId().equals(id))
			{
				return ((BrandBigEntity)info).getName();
			}
		}
		return "";
	}
	
	/**
	 * Matches on the country's city id and returns that country's name.
	 */
	public static String getCountryNameByCid(String cid)
	{
		for (Object info : DataHandle.getIns().getCountryList())
		{
			if (((CountryEntiry)info).getCityId().equals(cid))
			{
				return ((BrandBigEntity)info).getName();
			}
		}
		return "";
	}
	
	


	/**
	 * Collects every agent whose province id equals provinceId, logging the requested id and each
	 * agent's id.
	 */
	public static List<Object> getAgentListByProvinceId(String provinceId)
	{
		List<Object> list = new ArrayList<Object>();
		LogUtil.i("=provinceId="+provinceId);
		for (Object agent : DataHandle.getIns().getAgentList())
		{
			LogUtil.i("=id="+((Order_Agent)agent).getProvinceId());
			if (((Order_Agent)agent).getProvinceId().equals(provinceId))
			{
				list.add(agent);
			}
		}
		return list;
	}
	
	/**
	 * Together with the next three filters this walks the brand hierarchy: big brand id to small
	 * brands, small brand id to brands, brand id to norms.
	 */
	public static List<Object> getBrandSmallListByBrandLargeId(String brandLargeId)
	{
		List<Object> list = new ArrayList<Object>();
		for (Object brand : DataHandle.getIns().getBrandSmallList()) 
		{
			if(((BrandSmallEntity) brand).getBrandBigId().equals(brandLargeId))
			{
				list.add(brand);
			}
		}
		return list;
	}
	
	public static List<Object> getBrandListByBrandSmallId(String smallId)
	{
		List<Object> list = new ArrayList<Object>();
		for (Object brand : DataHandle.getIns().getBrandList()) 
		{
			if(((BrandEntity) brand).getBrandSmallId().equals(smallId))
			{
				list.add(brand);
			}
		}
		return list;
	}
	
	/**
	 * Reads the contract norms list, not the general norms list used below.
	 */
	public static List<Object> getBrandNormsContractListByBrandId(String brandId)
	{
		List<Object> list = new ArrayList<Object>();
		for (Object brands : DataHandle.getIns().getBrandNormsContractList())
		{
			if (((BrandNormsEntity)brands).getBrandId().equals(brandId)) 
			{
				list.add(brands);
			}
		}
		return list;
	}
	
	public static List<Object> getBrandNormsListByBrandId(String brandId)
	{
		List<Object> list = new ArrayList<Object>();
		for (BrandNormsEntity brands : DataHandle.getIns().getBrandNormsList())
		{
			if (brands.getBrandId().equals(brandId)) 
			{
				list.add(brands);
			}
		}
		return list;
	}
	
	public static String getBrandLargeName(String brandLargeId)
	{
		for (Object brand : DataHandle.getIns().getBrandBigList())
		{
			// Entries that StringUtil reports as having an empty id are skipped before the id
			// comparison.
			if (StringUtil.isStringEmpty(((BrandBigEntity)brand).getId())) 
			{
				continue;
			}
			
			if (((BrandBigEntity)brand).getId().equals(brandLargeId)) 
			{
				return ((BrandBigEntity)brand).getName();
			}
		}
		
		return "";
	}
	
	public static String getBrandSmallName(String brandSmallId)
	{
		for (Object brand : DataHandle.getIns().getBrandSmallList())
		{
			if (StringUtil.isStringEmpty(((BrandSmallEntity)brand).getId())) 
			{
				continue;
			}
			
			if (((BrandSmallEntity)brand).getId().equals(brandSmallId)) 
			{
				return ((BrandSmallEntity)brand).getName();
			}
		}
		
		return "";
	}
	
	public static String getBrandName(String brandId)
	{
		for (Object brand : DataHandle.getIns().getBrandList())
		{
			if (StringUtil.isStringEmpty(((BrandEntity)brand).getId())) 
			{
				continue;
			}
			
			if (((BrandEntity)brand).getId().equals(brandId)) 
			{
				return ((BrandEntity)brand).getName();
			}
		}
		
		return "";
	}
	
	/**
	 * Returns the whole norms entity rather than a name, and null when nothing matches, so callers
	 * must null-check.
	 */
	public static BrandNormsEntity getBrandNormsEntity(String brandNormsId)
	{
		for (BrandNormsEntity info : DataHandle.getIns().getBrandNormsList())
		{
			if (StringUtil.isStringEmpty(info.getId())) 
			{
				continue;
			}
			
			if (info.getId().equals(brandNormsId)) 
			{
				return info;
			}
		}
		
		return null;
	}
	
	/**
	 * Courier name from View3Logic's express list; entries with empty ids are skipped and "" is
	 * returned when none match.
	 */
	public static String getExpressNameById(String expressId)
	{
		for (Order_ExpressInfo info : View3Logic.getIns().getExpressList())
		{
			if (StringUtil.isStringEmpty(info.getId())) 
			{
				continue;
			}
			
			if (info.getId().equals(expressId)) 
			{
				return info.getName();
			}
		}
		
		return "";
	}
}
