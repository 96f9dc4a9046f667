/*
 * Keeps forex info in one static concurrent map shared by all instances; updateAll merges new
 * entries over existing keys and getAllForex returns the map's live values view.
 */
package com.dorrano.forex;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ForexContainer {
	
	public static final Map<String, ForexInfo> forexMap = new ConcurrentHashMap<String, ForexInfo>();
	
	public ForexContainer() {
		
	}
	
	public Collection<ForexInfo> getAllForex() {
		return forexMap.values();
	}
	
	public void updateAll(Map<String, ForexInfo> newForexMap) {
		forexMap.putAll(newForexMap);
	}
	
	
}
