package com.ixnevan.account;

import com.ixnevan.net.api.NotificationListener;
import com.ixnevan.net.api.ServiceRequests;

import org.json.JSONException;

/**
 * The loading screen's NETWORK_NOTIFICATION listener. It runs on the connection's threads, so every
 * screen change is posted to the activity handler: connecting shows the loading view, a host
 * message becomes the status text, no reachable host shows the lost-connection dialog, and a new
 * or restored connection starts the handshake (the device info, answered to ConnectionCallback).
 */
final class LoadingNetworkListener implements NotificationListener {
	final LoadingActivity activity;

	LoadingNetworkListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNotification(String event, int status, String message) {
		if (event.equals("NETWORK_NOTIFICATION")) {
			switch (status) {
				case -1:
					// Status -1: connecting, so the loading view shows.
					this.activity.handler.post(new ShowViewRunnable(this.activity));
					break;
				case 0:
				case 3:
					// Sent straight from the connection thread; no view is touched on this path.
					try {
						// A new connection (0) and a restored one (3) both start the handshake
						// again.
						ServiceRequests.sendDeviceInfo(new ConnectionCallback(this.activity), this.activity.getApplicationContext());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 2:
					// Status 2: no host could be reached.
					this.activity.handler.post(new ShowDialogRunnable(this.activity));
					break;
				case 6:
					this.activity.handler.post(new SetStatusTextRunnable(this.activity, message));
					break;
				// Other statuses are ignored on this screen.
				default:
					break;
			}
		}
	}
}
