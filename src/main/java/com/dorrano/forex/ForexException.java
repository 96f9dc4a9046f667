/*
 * Checked exception for forex failures, made from either a message or an underlying cause.
 */
package com.dorrano.forex;

public class ForexException extends Exception {
	
	private static final long serialVersionUID = 4190358617245362519L;
	
	public ForexException(String message) {
		super(message);
	}
	
	public ForexException(Throwable cause) {
		super(cause);
	}
	
}
