package com.dorrano.forex;

import java.math.BigDecimal;

/**
 * The rate of one currency in units per 1 USD, its source, and the fetch time in epoch millis.
 * Entries filled from defaults carry 0.
 */
public class ForexInfo {
	private String currency;
	private BigDecimal rate;
	private ForexReference reference;
	private long lastUpdate;
	
	public ForexInfo() {
		
	}
	
	public ForexInfo(String currency, BigDecimal rate, ForexReference reference, long lastUpdate) {
		this.currency = currency;
		this.rate = rate;
		this.reference = reference;
		this.lastUpdate = lastUpdate;
	}
	
	public void update(String currency, BigDecimal rate, ForexReference reference, long lastUpdate) {
		this.currency = currency;
		this.rate = rate;
		this.reference = reference;
		this.lastUpdate = lastUpdate;
	}
	
	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}
	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	/**
	 * @return the rate
	 */
	public BigDecimal getRate() {
		return rate;
	}
	/**
	 * @param rate the rate to set
	 */
	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}
	/**
	 * @return the reference
	 */
	public ForexReference getReference() {
		return reference;
	}
	/**
	 * @param reference the reference to set
	 */
	public void setReference(ForexReference reference) {
		this.reference = reference;
	}
	/**
	 * @return the lastUpdate
	 */
	public long getLastUpdate() {
		return lastUpdate;
	}
	/**
	 * @param lastUpdate the lastUpdate to set
	 */
	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getCurrency());
		sb.append('#');
		sb.append(getRate());
		sb.append('#');
		sb.append(getReference().name());
		sb.append('#');
		sb.append(getLastUpdate());
		return sb.toString();
	}
	
	
}
