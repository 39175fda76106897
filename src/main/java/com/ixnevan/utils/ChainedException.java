package com.ixnevan.utils;

/**
 * Keeps its own detail and cause fields instead of the inherited ones.
 */
public final class ChainedException extends Exception {
	private String detail;
	private Exception cause;

	/**
	 * The no-argument constructor leaves detail null and sets an empty cause, so getMessage
	 * and toString still work.
	 */
	public ChainedException() {
		cause = new Exception();
	}

	public ChainedException(String msg) {
		cause = new Exception();
		detail = msg;
	}

	@Override
	public final String getMessage() {
		// Because cause is always an empty new Exception, the second line always reads "null".
		return detail + "\n" + cause.getMessage();
	}

	@Override
	public final String toString() {
		return detail + "\n" + cause.toString();
	}
}
