/*
 * Writes two ForexInfo strings to Redis, each under FOREX_INFO_PREFIX plus its currency, then
 * expects ForexGetter.getAll to parse both back to equal toString forms.
 */
package com.dorrano.forex;

import static org.junit.Assert.assertTrue;

import com.dorrano.cache.XCacheInfo;
import com.dorrano.cache.redis.RedisXCacheOperator;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

// needs Redis
public class ForexGetterTest {
	
	@Test
	public void getAllListsWhatIsCached() throws Exception {
		ForexInfo cny = new ForexInfo("CNY", new BigDecimal("6.4098"), ForexReference.REUTERS, 1354000000000L);
		ForexInfo eur = new ForexInfo("EUR", new BigDecimal("0.7528"), ForexReference.REUTERS, 1354000001000L);
		for (ForexInfo fi : new ForexInfo[] { cny, eur }) {
			RedisXCacheOperator.getInstance().putString(ForexConstants.FOREX_INFO_PREFIX + fi.getCurrency(), fi.toString(), XCacheInfo.FOREX_INFO);
		}
		Set<String> listed = new HashSet<String>();
		for (ForexInfo fi : ForexGetter.getAll()) {
			listed.add(fi.toString());
		}
		// Only containment is checked, because the Redis in use may already hold other forex
		// entries, such as those ForexUpdaterTest writes.
		assertTrue(listed.contains(cny.toString()));
		assertTrue(listed.contains(eur.toString()));
	}
	
}
