/*
 * Checked exception that carries a cache client's failure as its cause.
 */
package com.dorrano.cache.exception;

public class XCacheException extends Exception {
	
	private static final long serialVersionUID = -3021457864518376204L;
	
	public XCacheException(Throwable cause) {
		super(cause);
	}
	
}
