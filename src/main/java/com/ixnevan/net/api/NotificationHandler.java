/*
 * Keeps, for each event id, an ordered list of listeners without duplicates, and calls each of
 * them in turn when that event is dispatched. register, unregister, clearListeners and dispatch
 * all lock the same map, so listener callbacks run while the lock is held. Java monitors are
 * reentrant, so a listener on the dispatching thread can still unregister itself, as
 * ReconnectListener does. The int status is passed through unchanged, and eventName labels it only
 * in debug mode.
 */
package com.ixnevan.net.api;

import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A simple per-event notification dispatcher. Listeners {@link #register}
 * against an event id (such as {@code "NETWORK_NOTIFICATION"}) and receive
 * {@link #dispatch(String, int, String)} calls with a status code that
 * {@link #eventName(int)} describes.
 */
public final class NotificationHandler {
	private final String tag = "NotificationHandler";
	private Hashtable<String, Vector<NotificationListener>> listenersByEvent = new Hashtable<String, Vector<NotificationListener>>();

	private static NotificationHandler instance = null;

	/**
	 * The instance is created on the first call and then reused, so every caller shares one map.
	 */
	public static NotificationHandler getInstance() {
		if (instance == null) {
			instance = new NotificationHandler();
		}
		return instance;
	}

	private NotificationHandler() {
	}

	@SuppressWarnings("rawtypes")
	private Vector listenersFor(String eventId) {
		Vector<NotificationListener> listeners;
		if (listenersByEvent.containsKey(eventId)) {
			listeners = listenersByEvent.get(eventId);
		} else {
			listeners = new Vector<NotificationListener>();
			listenersByEvent.put(eventId, listeners);
		}
		return listeners;
	}

	public final void register(String eventId, NotificationListener listener) {
		Logger.logWithTag(tag,
				"register: " + listener.getClass().toString() + " " + listener.hashCode());
		synchronized (listenersByEvent) {
			@SuppressWarnings("unchecked")
			Vector<NotificationListener> listeners = listenersFor(eventId);
			// contains uses equals, so registering the same listener twice keeps a single entry.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public final void unregister(String eventId, NotificationListener listener) {
		Logger.logWithTag(tag,
				"unregister: " + listener.getClass().toString() + " " + listener.hashCode());
		synchronized (listenersByEvent) {
			@SuppressWarnings("unchecked")
			Vector<NotificationListener> listeners = listenersFor(eventId);
			// Removing a listener that is not in the list changes nothing.
			listeners.remove(listener);
		}
	}

	public final void clearListeners(String eventId) {
		synchronized (listenersByEvent) {
			@SuppressWarnings("unchecked")
			Vector<NotificationListener> listeners = listenersFor(eventId);
			listeners.clear();
		}
	}

	@SuppressWarnings("unchecked")
	public final void dispatch(String eventId, int status, String payload) {
		synchronized (listenersByEvent) {
			Vector listeners = listenersFor(eventId);
			Logger.logWithTag(tag,
					"dispatch: " + eventId + " " + eventName(status) + " " + listeners.size());
			if (!listeners.isEmpty()) {
				int i = 0;
				// The size is read again on every pass because callbacks can change the list. A
				// listener registered during dispatch is appended and called in the same pass, and
				// when the last listener removes itself the loop ends.
				while (i < listeners.size()) {
					NotificationListener listener =
							(NotificationListener) listeners.elementAt(i);
					Logger.logWithTag(tag,
							listener.getClass().toString() + " " + listener.hashCode());
					// An exception thrown here leaves dispatch, and the listeners after this one
					// are not called.
					listener.onNotification(eventId, status, payload);
					// A listener that unregistered itself shifted the next one into slot i.
					if (!listeners.contains(listener)) {
						continue;
					}
					i++;
				}
			}
		}
	}

	public final void dispatchDefault(String eventId, String payload) {
		// Default status 5 = NETWORK_OPEN_CONNECT_SUCCESS
		dispatch(eventId, 5, payload);
	}

	/** Debug-only label for a network status code. */
	public static String eventName(int status) {
		// Returns the empty string outside debug mode and for any status not listed, such as 6,
		// which ReconnectListener treats as connecting.
		String name = "";
		if (AppConfig.debugMode) {
			switch (status) {
			case -1:
				name = "NETWORK_CONNECTING";
				break;
			case 0:
				name = "NETWORK_CONNECT_SUCCESS";
				break;
			case 1:
				name = "NETWORK_DISCONECT";
				break;
			case 2:
				name = "NETWORK_CONNECTION_NOT_FOUND";
				break;
			case 3:
				name = "NETWORK_RECONNECT_SUCCESS";
				break;
			case 4:
				name = "NETWORK_RECONNECT_LOST_SESSION";
				break;
			case 5:
				name = "NETWORK_OPEN_CONNECT_SUCCESS";
				break;
			}
		}
		return name;
	}
}
