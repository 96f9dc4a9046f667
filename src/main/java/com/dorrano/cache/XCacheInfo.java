/*
 * Labels which cache a value belongs to; FOREX_INFO is its one label.
 */
package com.dorrano.cache;

public enum XCacheInfo {
	
	FOREX_INFO;
	
}
