/*
 * Holds the fixed data the forex code runs on: the currency codes the updater fetches a rate for,
 * the key prefix under which each rate is cached and read back, and a fallback rate for each code.
 * ForexUpdater walks CURRENCY and stores each result under FOREX_INFO_PREFIX plus the code. It
 * falls back to DEFAULT_EXCHANGE_RATE for any code that neither rate service could price.
 * ForexGetter finds the cached entries through the same prefix.
 */
package com.dorrano.forex;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ForexConstants {
	
	/**
	 * Each code here becomes one fetch task per run and one cache entry. Adding a code adds a task
	 * to the updater's ten-thread pool and needs a DEFAULT_EXCHANGE_RATE entry spelled the same
	 * way. The cached value for a code is split on '#', so a code must not contain that character.
	 * A code that no service can price ends up with its default rate.
	 */
	public static final String[] CURRENCY = new String[] {
	  "AED", "AMD", "ANG", "ARS", "AUD", "AWG", "BBD", "BDT", "BGN", "BHD",
	  "BIF", "BMD", "BND", "BOB", "BRL", "BSD", "BTN", "BYR", "BZD", "CAD",
	  "CHF", "CLP", "CNY", "COP", "CRC", "CUP", "CZK", "DJF", "DKK", "DOP",
	  "EEK", "EGP", "ETB", "EUR", "FBC", "FJD", "GBP", "GHS", "GTQ", "GYD",
	  "HKD", "HNL", "HRK", "HTG", "HUF", "IDR", "ILS", "INR", "IRR", "ISK",
	  "JMD", "JPY", "KES", "KGS", "KHR", "KMF", "KRW", "KWD", "KYD", "KZT",
	  "LBP", "LKR", "LSL", "LTL", "LVL", "MAD", "MDL", "MMK", "MNT", "MOP",
	  "MUR", "MVR", "MWK", "MXN", "MYR", "NDK", "NIO", "NLC", "NOK", "NPR",
	  "NZD", "OMR", "PAB", "PEN", "PHP", "PKR", "PLN", "PYG", "QAR", "RSD",
	  "RUB", "RWF", "SAR", "SDD", "SEK", "SGD", "SYP", "SZL", "THB", "TJS",
	  "TMM", "TND", "TRY", "TTD", "TWD", "TZS", "UAH", "UGX", "USD", "UZS",
	  "VEF", "VND", "XAF", "XOF", "XPF", "ZAR", "ZMK", "ZWD", "COIN_91", "COIN_GFANS" };
	
	/**
	 * Cache keys are this prefix followed by the code, e.g. FOREX#EUR, and ForexGetter reads them
	 * back with the pattern *FOREX#*. Entries written under an earlier prefix value would no
	 * longer match that pattern.
	 */
	public static final String FOREX_INFO_PREFIX = "FOREX#";
	
	/**
	 * 默认汇率（1 USD 兑换的数量），在所有汇率服务都无法返回时使用。
	 * 
	 * 其中COIN_91和COIN_GFANS的汇率分别为CNY汇率的1倍和10倍
	 */
	public static final Map<String, BigDecimal> DEFAULT_EXCHANGE_RATE = new HashMap<String, BigDecimal>() {
		// The anonymous HashMap subclass filled by the instance initializer below is serializable
		// like HashMap, so it declares its own serial version id.
		private static final long serialVersionUID = -912499279709254325L;
		
		{
		// Each BigDecimal is parsed from text, so its scale is kept exactly as written. BBD is
		// stored and cached as 2, giving the cache value BBD#2#DEFAULT#0, and AUD as 1.0018.
		// Looking up a code that has no key here returns null. ForexInfo.toString writes that as
		// the text null, which string2ForexInfo later cannot parse as a rate.
		put("AED", new BigDecimal("3.6732"));
		put("AMD", new BigDecimal("384.43"));
		put("ANG", new BigDecimal("1.75"));
		put("ARS", new BigDecimal("4.253"));
		put("AUD", new BigDecimal("1.0018"));
		put("AWG", new BigDecimal("1.79"));
		put("BBD", new BigDecimal("2"));
		put("BDT", new BigDecimal("76.55"));
		put("BGN", new BigDecimal("1.4513"));
		put("BHD", new BigDecimal("0.377"));
		put("BIF", new BigDecimal("1235"));
		put("BMD", new BigDecimal("1"));
		put("BND", new BigDecimal("1.2975"));
		put("BOB", new BigDecimal("6.86"));
		put("BRL", new BigDecimal("1.768"));
		put("BSD", new BigDecimal("1"));
		put("BTN", new BigDecimal("51.2931"));
		put("BYR", new BigDecimal("8760"));
		put("BZD", new BigDecimal("1.9598"));
		put("CAD", new BigDecimal("1.0298"));
		put("CHF", new BigDecimal("0.9197"));
		put("CLP", new BigDecimal("509.3"));
		put("CNY", new BigDecimal("6.3519"));
		put("COP", new BigDecimal("1912"));
		put("CRC", new BigDecimal("503.7"));
		put("CUP", new BigDecimal("26.5"));
		put("CZK", new BigDecimal("18.9381"));
		put("DJF", new BigDecimal("174.75"));
		put("DKK", new BigDecimal("5.5226"));
		put("DOP", new BigDecimal("38.2"));
		put("EEK", new BigDecimal("11.6095"));
		put("EGP", new BigDecimal("6.0001"));
		put("ETB", new BigDecimal("17.1528"));
		put("EUR", new BigDecimal("0.7419"));
		put("FBC", new BigDecimal("10"));
		put("FJD", new BigDecimal("1.8288"));
		put("GBP", new BigDecimal("0.6345"));
		put("GHS", new BigDecimal("1.6122"));
		put("GTQ", new BigDecimal("7.8065"));
		put("GYD", new BigDecimal("200.7"));
		put("HKD", new BigDecimal("7.7878"));
		put("HNL", new BigDecimal("18.95"));
		put("HRK", new BigDecimal("5.5648"));
		put("HTG", new BigDecimal("40.35"));
		put("HUF", new BigDecimal("228.833"));
		put("IDR", new BigDecimal("8995"));
		put("ILS", new BigDecimal("3.732"));
		put("INR", new BigDecimal("51.2931"));
		put("IRR", new BigDecimal("10805"));
		put("ISK", new BigDecimal("117.59"));
		put("JMD", new BigDecimal("86.08"));
		put("JPY", new BigDecimal("76.8641"));
		put("KES", new BigDecimal("93.25"));
		put("KGS", new BigDecimal("46.593"));
		put("KHR", new BigDecimal("4040"));
		put("KMF", new BigDecimal("365.032"));
		put("KRW", new BigDecimal("1135.92"));
		put("KWD", new BigDecimal("0.2763"));
		put("KYD", new BigDecimal("0.8613"));
		put("KZT", new BigDecimal("148.05"));
		put("LBP", new BigDecimal("1500"));
		put("LKR", new BigDecimal("110.085"));
		put("LSL", new BigDecimal("8.2168"));
		put("LTL", new BigDecimal("2.5619"));
		put("LVL", new BigDecimal("0.5216"));
		put("MAD", new BigDecimal("8.2808"));
		put("MDL", new BigDecimal("11.705"));
		put("MMK", new BigDecimal("6.41"));
		put("MNT", new BigDecimal("1290"));
		put("MOP", new BigDecimal("8.0214"));
		put("MUR", new BigDecimal("28.65"));
		put("MVR", new BigDecimal("15.32"));
		put("MWK", new BigDecimal("161.95"));
		put("MXN", new BigDecimal("13.7245"));
		put("MYR", new BigDecimal("3.1691"));
		put("NDK", new BigDecimal("32.988"));
		put("NIO", new BigDecimal("22.84"));
		put("NLC", new BigDecimal("7.419"));
		put("NOK", new BigDecimal("5.8084"));
		put("NPR", new BigDecimal("80.7"));
		put("NZD", new BigDecimal("1.3207"));
		put("OMR", new BigDecimal("0.3846"));
		put("PAB", new BigDecimal("1"));
		put("PEN", new BigDecimal("2.701"));
		put("PHP", new BigDecimal("43.39"));
		put("PKR", new BigDecimal("86.61"));
		put("PLN", new BigDecimal("3.2988"));
		put("PYG", new BigDecimal("4280"));
		put("QAR", new BigDecimal("3.6418"));
		put("RSD", new BigDecimal("75.9126"));
		put("RUB", new BigDecimal("30.9013"));
		put("RWF", new BigDecimal("595"));
		put("SAR", new BigDecimal("3.7504"));
		put("SDD", new BigDecimal("267.15"));
		put("SEK", new BigDecimal("6.7945"));
		put("SGD", new BigDecimal("1.2975"));
		put("SYP", new BigDecimal("49.82"));
		put("SZL", new BigDecimal("8.2168"));
		put("THB", new BigDecimal("31.055"));
		put("TJS", new BigDecimal("4.759"));
		// Defaults are written to the cache without the greater-than-zero check that
		// getExchangeRate applies to fetched rates, so this zero is cached as it stands when TMM
		// falls back.
		put("TMM", new BigDecimal("0"));
		put("TND", new BigDecimal("1.4482"));
		put("TRY", new BigDecimal("1.8168"));
		put("TTD", new BigDecimal("6.35"));
		put("TWD", new BigDecimal("30.232"));
		put("TZS", new BigDecimal("1722.5"));
		put("UAH", new BigDecimal("8.0185"));
		put("UGX", new BigDecimal("2565"));
		put("USD", new BigDecimal("1"));
		put("UZS", new BigDecimal("1784"));
		put("VEF", new BigDecimal("4.3"));
		put("VND", new BigDecimal("21008"));
		put("XAF", new BigDecimal("486.709"));
		put("XOF", new BigDecimal("486.709"));
		put("XPF", new BigDecimal("88.5422"));
		put("ZAR", new BigDecimal("8.2168"));
		put("ZMK", new BigDecimal("5010"));
		put("ZWD", new BigDecimal("361.9"));
		put("COIN_91", new BigDecimal("6.3519"));
		put("COIN_GFANS", new BigDecimal("63.519"));
		}
	};
	
}
