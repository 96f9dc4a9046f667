package com.dorrano.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigDecimal;

import org.junit.Test;

// fetching needs stubs/RateServer.java serving stubs/rates.properties
public class ForexUtilsTest {
	
	@Test
	public void getExchangeRateReadsEachService() throws Exception {
		assertEquals(new BigDecimal("6.4102"), ForexUtils.getExchangeRate(ForexReference.EXCHANGE_API, "CNY"));
		assertEquals(new BigDecimal("1128.5"), ForexUtils.getExchangeRate(ForexReference.GOOGLE, "KRW"));
		assertEquals(new BigDecimal("0.7528"), ForexUtils.getExchangeRate(ForexReference.REUTERS, "EUR"));
	}
	
	@Test
	public void getExchangeRateRefusesMissingAndZeroRates() {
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
		assertThrows(ForexException.class, () -> ForexUtils.string2ForexInfo("JPY#78.21#GOOGLE"));
	}
	
}
