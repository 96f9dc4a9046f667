/*
 * Refreshes the cached rate for each code in ForexConstants.CURRENCY in three stages. All codes
 * are first fetched in parallel from EXCHANGE_API. Codes that fail or don't finish in time are
 * fetched again from GOOGLE. The codes still missing get the built-in default with reference
 * DEFAULT. Both fetch stages share one thread pool and one 60-second waiting budget, and every
 * result then goes to the Redis cache.
 */
package com.dorrano.forex;

import com.google.common.base.Strings;
import com.dorrano.cache.XCacheInfo;
import com.dorrano.cache.XCacheOperator;
import com.dorrano.cache.exception.XCacheException;
import com.dorrano.cache.redis.RedisXCacheOperator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

public class ForexUpdater {
	
	private static final Logger LOGGER = Logger.getLogger(ForexUpdater.class);
	
	public static void updateAll() throws XCacheException {
		String[] currencyArray = ForexConstants.CURRENCY;
		ForexReference firstChoice = ForexReference.EXCHANGE_API;
		ForexReference alternateChoice = ForexReference.GOOGLE;
		// Both stages submit to this pool. It is shut down only after the second stage is
		// submitted, because shutdown refuses new tasks but lets already submitted ones finish.
		ExecutorService service = Executors.newFixedThreadPool(10);
		Map<String, Future<ForexInfo>> futureMap = new HashMap<String, Future<ForexInfo>>(currencyArray.length);
		Future<ForexInfo> future = null;
		List<String> alternateChoiceList = new ArrayList<String>();
		List<String> errorList = new ArrayList<String>();
		for (String c : currencyArray) {
			future = service.submit(new ForexSetter(firstChoice, c));
			futureMap.put(c, future);
		} 
		// This is the total time the caller blocks on futures across both stages; timeuse adds up
		// the time actually spent in each get.
		long wait = 60 * 1000L; // millis
		long timeuse = 0, elapse = 0, before = 0, after = 0;
		ForexInfo fi = null;
		List<ForexInfo> forexInfos = new ArrayList<ForexInfo>(currencyArray.length);
		String currency = null;
		for (Map.Entry<String, Future<ForexInfo>> entry : futureMap.entrySet()) {
			before = System.currentTimeMillis();
			currency = entry.getKey();
			future = entry.getValue();
			try {
				// The timeout is what remains of the shared budget. If waiting on earlier entries
				// took 45 s in all, this get waits at most 15 s. Once the budget is spent, the
				// timeout is zero or negative, so get does not wait, and an unfinished task throws
				// TimeoutException that sends its code on. HashMap order is unspecified, so which
				// codes get the longer waits varies.
				fi = future.get(wait - timeuse, TimeUnit.MILLISECONDS);
				if (fi != null) {
					forexInfos.add(fi);
				} else {
					alternateChoiceList.add(currency);
				}
			} catch (Exception e) {
				// Any exception counts as a miss for this code, whether a timeout, an
				// interruption, or the task's own failure wrapped in ExecutionException.
				alternateChoiceList.add(currency);
				if (Strings.isNullOrEmpty(e.getMessage())) {
					LOGGER.warn(e);
				} else {
					LOGGER.warn(e.getMessage());
				}
			} finally {
				after = System.currentTimeMillis();
				elapse = after - before;
				timeuse += elapse;
			}
		}
		
		if (CollectionUtils.isEmpty(alternateChoiceList)) {
			LOGGER.info("All currency get matched exchange rate by " + firstChoice);
		} else {
			LOGGER.info("Not all currency get matched exchange rate, try to use alternate service - " + alternateChoice);
		}
		
		// step 2
		futureMap.clear();
		for (String c : alternateChoiceList) {
			future = service.submit(new ForexSetter(alternateChoice, c));
			futureMap.put(c, future);
		}
		service.shutdown();
		for (Map.Entry<String, Future<ForexInfo>> entry : futureMap.entrySet()) {
			before = System.currentTimeMillis();
			currency = entry.getKey();
			future = entry.getValue();
			try {
				// This loop uses whatever is left of the same 60 s after the first stage, not a
				// fresh budget.
				fi = future.get(wait - timeuse, TimeUnit.MILLISECONDS);
				if (fi != null) {
					forexInfos.add(fi);
				} else {
					errorList.add(currency);
				}
			} catch (Exception e) {
				errorList.add(currency);
				if (Strings.isNullOrEmpty(e.getMessage())) {
					LOGGER.warn(e);
				} else {
					LOGGER.warn(e.getMessage());
				}
			} finally {
				after = System.currentTimeMillis();
				elapse = after - before;
				timeuse += elapse;
			}
		}
		
		if (CollectionUtils.isEmpty(errorList)) {
			LOGGER.info("All currency get matched exchange rate by " + alternateChoice);
		} else {
			LOGGER.info("Not all currency get matched exchange rate, try to use default value");
		}
		
		for (String c : errorList) {
			// A lastUpdate of 0 sets these entries apart from fetched ones, whose lastUpdate is
			// the time of the fetch.
			forexInfos.add(new ForexInfo(c, ForexConstants.DEFAULT_EXCHANGE_RATE.get(c), ForexReference.DEFAULT, 0));
		}
		
		XCacheOperator cacheOperator = RedisXCacheOperator.getInstance();
		
		for (ForexInfo info : forexInfos) {
			// Each value is ForexInfo.toString, e.g. EUR#0.7419#DEFAULT#0, which is the four-field
			// form that string2ForexInfo parses back.
			cacheOperator.putString(ForexConstants.FOREX_INFO_PREFIX + info.getCurrency(), info.toString(), XCacheInfo.FOREX_INFO);
			LOGGER.info("[CACHE-PUT] - " + info);
		}
	}
	
	/**
	 * 1. 对所有currency分别启动任务，通过firstChoice获取汇率
	 * 2. 未能在等待时间内返回汇率的currency，通过alternateChoice再次获取
	 * 3. 如果再次失败，将使用默认当前定义的汇率
	 * 4. 所有汇率写入缓存
	 * @throws XCacheException
	 * @throws ForexException 
	 */
	public static void main(String[] args) throws XCacheException, ForexException {
		updateAll();
	}
	
}
