/*
 * Names the rate sources; DEFAULT marks a rate taken from the built-in table.
 */
package com.dorrano.forex;

public enum ForexReference {
	
	YAHOO, GOOGLE, REUTERS, EXCHANGE_API, DEFAULT;
	
}
