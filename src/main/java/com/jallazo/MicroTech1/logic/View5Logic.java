package com.jallazo.MicroTech1.logic;

import com.jallazo.MicroTech1.entity.ContactsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton cache of the company contacts.
 */
public class View5Logic {
	private static View5Logic ins;
	
	/**通讯录列表*/
	private List<ContactsEntity> contactsList=new ArrayList<ContactsEntity>();
	
	public static View5Logic getIns(){
		if(ins == null){
			ins = new View5Logic();
		}
		return ins; 
	}
	
	public List<ContactsEntity> getContactsList() {
		return contactsList;
	}

	public void clear(){
		contactsList.clear();
	}
}
