package com.ixnevan.account;

import com.ixnevan.net.api.NotificationListener;
import com.ixnevan.utils.AppHelper;
import com.malaysia.developing.R;

/**
 * The activity's listener of the connection status (NETWORK_NOTIFICATION). While connecting or
 * reconnecting it shows the state as the status message; once connected it hides it. When no server
 * can be reached it offers the lost-connection dialog (Retry / Exit), and after a reconnection, whose
 * server session is new, it logs in again.
 */
final class NetworkListener implements NotificationListener, Runnable {
	final BaseActivity activity;

	NetworkListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNotification(String eventId, int status, String payload) {
		// Other events on this channel are ignored.
		if (!eventId.equals("NETWORK_NOTIFICATION")) {
			return;
		}
		// Any status not listed here changes nothing.
		switch (status) {
			case -1:
				this.activity.showStatusMessage(AppHelper.getLocalizedString(this.activity, R.string.general_connecting), true);
				break;
			case 0:
				this.activity.showStatusMessage("", false);
				break;
			case 1:
				this.activity.showStatusMessage(AppHelper.getLocalizedString(this.activity, R.string.connection_reconnecting), true);
				break;
			case 2:
				this.activity.showStatusMessage("", false);
				// The dialog is built on the UI thread, because the notification may arrive on
				// another thread.
				this.activity.runOnUiThread(this);
				break;
			case 3:
				this.activity.showStatusMessage(AppHelper.getLocalizedString(this.activity, R.string.connection_reconnecting), true);
				// The new server session does not know the player, so a fresh login is needed.
				BaseActivity.triggerReLogin(this.activity);
				break;
			case 6:
				// Status 6 carries its own text in payload.
				this.activity.showStatusMessage(payload, true);
				break;
		}
	}

	/** Shows the lost-connection dialog; run on the UI thread. */
	@Override
	public final void run() {
		if (!this.activity.isFinishing()) {
			this.activity.createLostConnectionDialog().show();
		}
	}
}
