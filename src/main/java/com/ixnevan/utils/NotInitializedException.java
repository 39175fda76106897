package com.ixnevan.utils;

/**
 * Thrown when a view is used before a listener it needs has been set.
 */
public class NotInitializedException extends IllegalStateException {

	/**
	 * Unchecked, as an IllegalStateException, so callers need not declare or catch it.
	 */
	public NotInitializedException(String msg) {
		super(msg);
	}
}
