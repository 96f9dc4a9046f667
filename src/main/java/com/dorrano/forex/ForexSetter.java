/*
 * Fetches one currency's USD rate from one source as a Callable for an executor and wraps the
 * result with the fetch time in a ForexInfo. Any failure from ForexUtils.getExchangeRate
 * propagates to the Future. The elapsed time is logged either way.
 */
package com.dorrano.forex;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

public class ForexSetter implements Callable<ForexInfo> {
	
	private static final Logger LOGGER = Logger.getLogger(ForexSetter.class);
	
	private String currency;
	private ForexReference fr;
	
	public ForexSetter(ForexReference fr, String currency) {
		this.currency = currency;
		this.fr = fr;
	}

	@Override
	public ForexInfo call() throws Exception {
		long before = System.nanoTime();
		try {
			BigDecimal rate = ForexUtils.getExchangeRate(fr, currency);
			long lastUpdate = System.currentTimeMillis();
			return new ForexInfo(currency, rate, fr, lastUpdate);
		} finally {
			long after = System.nanoTime();
			LOGGER.info("[FOREX-TASK] - done in " + (after - before) / 1000000  + " milliseconds by " + fr.name());
		}
	}

}
