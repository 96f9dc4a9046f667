/*
 * Tests ForexUtils.getExchangeRate against the rate server, whose answers come from a properties
 * file keyed REFERENCE.CURRENCY. It also checks that string2ForexInfo reads ForexInfo.toString
 * output back. The stall test points forex.port at a local socket that never replies.
 */
package com.dorrano.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import org.junit.After;
import org.junit.Test;

// fetching needs stubs/RateServer.java serving stubs/rates.properties
public class ForexUtilsTest {
	
	/**
	 * Saved at class load; if forex.port is unset this is null, and restorePort then throws
	 * NullPointerException.
	 */
	private static final String PORT = System.getProperty("forex.port");
	
	@After
	public void restorePort() { // a stalled call may still be running when its test times out
		System.setProperty("forex.port", PORT);
	}
	
	@Test
	public void getExchangeRateReadsEachService() throws Exception {
		assertEquals(new BigDecimal("6.4102"), ForexUtils.getExchangeRate(ForexReference.EXCHANGE_API, "CNY"));
		assertEquals(new BigDecimal("1128.5"), ForexUtils.getExchangeRate(ForexReference.GOOGLE, "KRW"));
		assertEquals(new BigDecimal("6.4098"), ForexUtils.getExchangeRate(ForexReference.REUTERS, "CNY")); // falling quote
		assertEquals(new BigDecimal("0.7528"), ForexUtils.getExchangeRate(ForexReference.REUTERS, "EUR")); // rising quote
	}
	
	/**
	 * getExchangeRate must give up with SocketTimeoutException on its own; the 30 s limit only
	 * ends the test if it hangs instead.
	 */
	@Test(timeout = 30000)
	public void getExchangeRateGivesUpOnAStalledService() throws Exception {
		try (ServerSocket stalled = new ServerSocket(0)) { // takes connections and never answers
			System.setProperty("forex.port", String.valueOf(stalled.getLocalPort()));
			assertThrows(SocketTimeoutException.class, () -> ForexUtils.getExchangeRate(ForexReference.EXCHANGE_API, "CNY"));
		}
	}
	
	@Test
	public void getExchangeRateRefusesMissingAndZeroRates() {
		// GOOGLE has no MOD rate, so the server answers 404, and TMM at EXCHANGE_API is 0; both
		// must surface as ForexException, not as a value.
		assertThrows(ForexException.class, () -> ForexUtils.getExchangeRate(ForexReference.GOOGLE, "MOD"));
		assertThrows(ForexException.class, () -> ForexUtils.getExchangeRate(ForexReference.EXCHANGE_API, "TMM"));
	}
	
	@Test
	public void string2ForexInfoReadsToString() throws Exception {
		ForexInfo fi = ForexUtils.string2ForexInfo(new ForexInfo("JPY", new BigDecimal("78.21"), ForexReference.GOOGLE, 1354000000000L).toString());
		assertEquals("JPY", fi.getCurrency());
		assertEquals(new BigDecimal("78.21"), fi.getRate());
		assertEquals(ForexReference.GOOGLE, fi.getReference());
		assertEquals(1354000000000L, fi.getLastUpdate());
	}
	
	@Test
	public void string2ForexInfoRefusesEmptyAndMalformed() {
		assertThrows(ForexException.class, () -> ForexUtils.string2ForexInfo(""));
		// A string with three #-separated fields and no last-update time is refused, just like an
		// empty one.
		assertThrows(ForexException.class, () -> ForexUtils.string2ForexInfo("JPY#78.21#GOOGLE"));
	}
	
}
