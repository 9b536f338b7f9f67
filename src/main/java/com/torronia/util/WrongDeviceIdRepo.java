/*
 * Holds a fixed set of device ids and tells whether a given id is in it; the singleton fills a
 * HashMap from wrongIds once, and hasValue checks the key.
 */
package com.torronia.util;

import java.util.HashMap;

public class WrongDeviceIdRepo {
	
	private static volatile WrongDeviceIdRepo singleton = null;
	private HashMap<String,String> repoMap = new HashMap<String,String>();
	private String[] wrongIds = {"343647053939373811005f00","343647053939373811006100","343647053939373811006300","343647053939373811006400","343647053939373811006600","343647053939373811006800","343647053939373811006a00","343647173930303011005d00","343647173930303011006000","343647173930303011006100"};
	private WrongDeviceIdRepo() {
		for(String value:wrongIds) {
			repoMap.put(value, "ID");
		}		
	}

	/**
	 * The match is exact and case-sensitive against the strings as written, and a null id returns
	 * false.
	 */
	public boolean hasValue(String id) {
		return repoMap.containsKey(id);
	}
	public static WrongDeviceIdRepo getInstance() {
		if(singleton==null)
		{
			synchronized (WrongDeviceIdRepo.class) {
				singleton = new WrongDeviceIdRepo();					
			}
		}
		return singleton;
	}
	
}
