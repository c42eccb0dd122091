/*
 * Lazily created singleton holding one shared OrderEntity list. getList exposes that list,
 * findOrderList returns true when an id is absent, and clear empties the list in place.
 */
package com.jallazo.MicroTech1.logic;

import com.jallazo.MicroTech1.entity.OrderEntity;

import java.util.ArrayList;
import java.util.List;

public class Factory_View2Logic {
	private static Factory_View2Logic ins;

	
	private List<OrderEntity> list=new ArrayList<OrderEntity>();
	
	public static Factory_View2Logic getIns(){
		if(ins == null){
			ins = new Factory_View2Logic();
		}
		return ins; 
	}

	public List<OrderEntity> getList() {
		return list;
	}
	
	/**
	 * Returns true if the id is not found, including for a null or empty list; false as soon as a
	 * match is seen.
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
	
	
	public void clear(){
		if(list!=null){
			list.clear();
		}
	}
}
