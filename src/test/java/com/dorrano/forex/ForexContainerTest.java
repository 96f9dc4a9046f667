/*
 * Checks that ForexContainer.updateAll merges batches: a later batch overwrites the currencies it
 * names and keeps the others. Held entries are compared by toString, which the test expects as
 * currency#rate#reference#lastUpdate.
 */
package com.dorrano.forex;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class ForexContainerTest {
	
	@Test
	public void updateAllReplacesAndAddsRates() {
		ForexContainer container = new ForexContainer();
		Map<String, ForexInfo> first = new HashMap<String, ForexInfo>();
		first.put("CNY", new ForexInfo("CNY", new BigDecimal("6.3519"), ForexReference.DEFAULT, 0));
		first.put("EUR", new ForexInfo("EUR", new BigDecimal("0.7419"), ForexReference.DEFAULT, 0));
		container.updateAll(first);
		Map<String, ForexInfo> second = new HashMap<String, ForexInfo>();
		second.put("CNY", new ForexInfo("CNY", new BigDecimal("6.4102"), ForexReference.EXCHANGE_API, 1354000000000L));
		container.updateAll(second);
		Set<String> held = new HashSet<String>();
		for (ForexInfo fi : container.getAllForex()) {
			held.add(fi.toString());
		}
		Set<String> expected = new HashSet<String>();
		// CNY takes the second batch's rate, reference and time; EUR is absent from that batch and
		// keeps its first values.
		expected.add("CNY#6.4102#EXCHANGE_API#1354000000000");
		expected.add("EUR#0.7419#DEFAULT#0");
		assertEquals(expected, held);
	}
	
}
