package com.ixnevan.net.api;

import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.Packet;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.utils.Logger;

/**
 * Re-sends a parked request once the network reports a reconnected session.
 * It unregisters itself on the first network notification that is not a connecting status.
 */
final class ReconnectListener implements NotificationListener {

	final int rid;
	final byte[] command;
	final ResponseCallback callback;
	final byte[] payload;

	ReconnectListener(int rid, byte[] command, ResponseCallback callback, byte[] payload) {
		this.rid = rid;
		this.command = command;
		this.callback = callback;
		this.payload = payload;
	}

	@Override
	public final void onNotification(String eventId, int status, String payload) {
		Logger.logWithTag("Service", "receiveNotification " + rid + " " + NotificationHandler.eventName(status));
		// Notifications for other event ids are ignored and keep the listener registered.
		if (eventId.equals("NETWORK_NOTIFICATION")) {
			// The connecting statuses (-1, 6) keep the request parked. Any other status removes
			// the listener, so a parked request is attempted at most once.
			if (status == -1 || status == 6) return;
			NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
			switch (status) {
				// Only a connection (0) or a reconnection (3) re-sends. Any other status drops the
				// request without calling the callback.
				case 0:
				case 3:
					Packet packet = new Packet((byte)0, (byte)1, command, (byte)(rid&0xff), callback.hashCode(), this.payload);
					ConnectionManager.getInstance().sendRequest (packet, callback);
					break;
			}
		}
	}
}
