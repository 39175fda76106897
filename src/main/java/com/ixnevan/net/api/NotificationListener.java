package com.ixnevan.net.api;

/**
 * Listener interface for {@link NotificationHandler} events.
 */
public interface NotificationListener {
	/**
	 * status is one of the network codes labeled by NotificationHandler.eventName.
	 */
	void onNotification(String eventId, int status, String payload);
}
