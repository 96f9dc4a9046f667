package com.dorrano.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

// needs Redis and stubs/RateServer.java serving stubs/rates.properties
public class ForexUpdaterTest {
	
	@Test
	public void updateAllTakesFirstChoiceThenAlternateThenDefault() throws Exception {
		ForexUpdater.updateAll();
		Map<String, ForexInfo> cached = new HashMap<String, ForexInfo>();
		for (ForexInfo fi : ForexGetter.getAll()) {
			cached.put(fi.getCurrency(), fi);
		}
		assertTrue(cached.keySet().containsAll(Arrays.asList(ForexConstants.CURRENCY)));
		assertForex(cached.get("CNY"), "6.4102", ForexReference.EXCHANGE_API);
		assertForex(cached.get("KRW"), "1128.5", ForexReference.GOOGLE);
		assertForex(cached.get("TMM"), "2.85", ForexReference.GOOGLE); // 0 at EXCHANGE_API is refused
		assertForex(cached.get("HKD"), ForexConstants.DEFAULT_EXCHANGE_RATE.get("HKD").toString(), ForexReference.DEFAULT);
		assertEquals(0, cached.get("HKD").getLastUpdate());
	}
	
	private static void assertForex(ForexInfo fi, String rate, ForexReference reference) {
		assertEquals(new BigDecimal(rate), fi.getRate());
		assertEquals(reference, fi.getReference());
	}
	
}
