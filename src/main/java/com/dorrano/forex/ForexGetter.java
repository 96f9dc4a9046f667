/*
 * Reads every cached forex entry back into ForexInfo objects. It fetches every cached string whose
 * key matches the FOREX# pattern, parses each with ForexUtils.string2ForexInfo, and returns the
 * results as a set. The main method logs each entry.
 */
package com.dorrano.forex;

import com.dorrano.cache.XCacheInfo;
import com.dorrano.cache.exception.XCacheException;
import com.dorrano.cache.redis.RedisXCacheOperator;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

public class ForexGetter {
	
	private static final Logger LOGGER = Logger.getLogger(ForexGetter.class);
	
	public static Set<ForexInfo> getAll() throws ForexException, XCacheException {
		Set<String> forexStrings = RedisXCacheOperator.getInstance().getStrings("*" + ForexConstants.FOREX_INFO_PREFIX + "*", XCacheInfo.FOREX_INFO); // get all forex infos
		if (CollectionUtils.isEmpty(forexStrings)) { // mapping is empty
			// Callers get null, not an empty set, so they must check before iterating, as main
			// does.
			return null;
		}
		Set<ForexInfo> forexInfos = new HashSet<ForexInfo>(forexStrings.size());
		for (String s : forexStrings) {  // convert all string in mapping to forex info object
			// A single malformed value makes string2ForexInfo throw, which aborts the whole read
			// rather than skipping that entry.
			forexInfos.add(ForexUtils.string2ForexInfo(s));
		}
		return forexInfos;
	}
	
	// get all forex info in cache
	public static void main(String[] args) throws ForexException, XCacheException {
		Set<ForexInfo> set = getAll();
		if (!CollectionUtils.isEmpty(set)) {
			for (ForexInfo fi : set) {
				LOGGER.info("[FOREX-INFO] - " + fi);
			}
		}
	}

}
