package com.ixnevan.net.api;

import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.Packet;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.utils.Logger;

/**
 * Re-sends a parked request once the network reports a reconnected session.
 * It unregisters itself on the first network notification.
 */
final class ReconnectListener implements NotificationListener {

	/**
	 * Holds the request rid, despite its name.
	 */
	final int opcode;
	final byte[] command;
	final ResponseCallback callback;
	final byte[] payload;

	ReconnectListener(int opcode, byte[] command, ResponseCallback callback, byte[] payload) {
		this.opcode = opcode;
		this.command = command;
		this.callback = callback;
		this.payload = payload;
	}

	@Override
	public final void onNotification(String eventId, int status, String payload) {
		Logger.logWithTag("Service", "receiveNotification " + opcode + " " + NotificationHandler.eventName(status));
		// Notifications for other event ids are ignored and keep the listener registered.
		if (eventId.equals("NETWORK_NOTIFICATION")) {
			// Removed on the first network status of any kind, so a parked request is attempted at
			// most once.
			NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
			switch (status) {
				// Only status 3 (reconnect success) re-sends. Any other status drops the request
				// without calling the callback.
				case 3:
					Packet packet = new Packet((byte)0, (byte)1, command, (byte)(opcode&0xff), callback.hashCode(), this.payload);
					ConnectionManager.getInstance().sendRequest (packet, callback);
					break;
			}
		}
	}
}
