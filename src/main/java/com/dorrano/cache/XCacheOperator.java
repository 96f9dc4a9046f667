package com.dorrano.cache;

import com.dorrano.cache.exception.XCacheException;

import java.util.Set;

/**
 * Failures surface as XCacheException. getStrings gives a Set, so equal values under different
 * keys count once.
 */
public interface XCacheOperator {
	
	void putString(String key, String value, XCacheInfo cacheInfo) throws XCacheException;
	
	/**
	 * @param pattern glob pattern of the keys, e.g. *FOREX#*
	 * @return the values of all matching keys
	 */
	Set<String> getStrings(String pattern, XCacheInfo cacheInfo) throws XCacheException;
	
}
