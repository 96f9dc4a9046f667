/*
 * Runs ForexUpdater.updateAll against the rate server and Redis, then reads the results back
 * through ForexGetter. One test expects each currency from a service that gives it a usable rate,
 * or else from the default table with last update 0. The other points every service at a socket
 * that never answers and expects defaults. restorePort puts forex.port back after each test.
 */
package com.dorrano.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

// needs Redis and stubs/RateServer.java serving stubs/rates.properties
public class ForexUpdaterTest {
	
	/**
	 * forex.port must be set for the run: System.setProperty throws NullPointerException on a null
	 * value, so restorePort would fail.
	 */
	private static final String PORT = System.getProperty("forex.port");
	
	@After
	public void restorePort() { // a stalled call may still be running when its test times out
		System.setProperty("forex.port", PORT);
	}
	
	@Test
	public void updateAllTakesFirstChoiceThenAlternateThenDefault() throws Exception {
		ForexUpdater.updateAll();
		Map<String, ForexInfo> cached = cached();
		assertTrue(cached.keySet().containsAll(Arrays.asList(ForexConstants.CURRENCY)));
		assertForex(cached.get("CNY"), "6.4102", ForexReference.EXCHANGE_API);
		assertForex(cached.get("KRW"), "1128.5", ForexReference.GOOGLE);
		assertForex(cached.get("TMM"), "2.85", ForexReference.GOOGLE); // 0 at EXCHANGE_API is refused
		assertForex(cached.get("HKD"), ForexConstants.DEFAULT_EXCHANGE_RATE.get("HKD").toString(), ForexReference.DEFAULT);
		assertEquals(0, cached.get("HKD").getLastUpdate());
	}
	
	@Test(timeout = 120000)
	public void updateAllFallsToDefaultWhenServicesStall() throws Exception {
		try (ServerSocket stalled = new ServerSocket(0)) { // takes connections and never answers
			System.setProperty("forex.port", String.valueOf(stalled.getLocalPort()));
			ForexUpdater.updateAll();
		}
		assertEquals(ForexReference.DEFAULT, cached().get("CNY").getReference());
	}
	
	private static Map<String, ForexInfo> cached() throws Exception {
		Map<String, ForexInfo> cached = new HashMap<String, ForexInfo>();
		for (ForexInfo fi : ForexGetter.getAll()) {
			cached.put(fi.getCurrency(), fi);
		}
		return cached;
	}
	
	/**
	 * BigDecimal.equals also compares scale, so "1128.5" would not match a fetched 1128.50.
	 */
	private static void assertForex(ForexInfo fi, String rate, ForexReference reference) {
		assertEquals(new BigDecimal(rate), fi.getRate());
		assertEquals(reference, fi.getReference());
	}
	
}
