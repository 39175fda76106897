package com.ixnevan.object;

import java.util.Hashtable;

/** Data that lives as long as one server session; the connection clears it when the session is lost. */
public final class SessionState {

	private static SessionState instance;

	private final Hashtable<String, Object> values = new Hashtable<String, Object>();

	/**
	 * Synchronized so threads racing on first use still share one instance.
	 */
	public static synchronized SessionState getInstance() {
		if (instance == null) {
			instance = new SessionState();
		}
		return instance;
	}

	public void clear() {
		values.clear();
	}
}
