package com.ixnevan.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixnevan.net.ConnectionManager;

/**
 * The activity's receiver of network changes (CONNECTIVITY_ACTION): when the device gets a network
 * back while the game connection is down, it opens the connection again as a reconnection. The
 * sticky broadcast delivered at registration is ignored.
 */
final class CardListener extends BroadcastReceiver {
	final BaseActivity activity;

	CardListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The sticky broadcast only reports the state at registration, and a no-connectivity
		// change has no network to use, so both are skipped.
		if (isInitialStickyBroadcast() || intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
			return;
		}
		if (!ConnectionManager.getInstance().isConnected()) {
			// true marks the open as a reconnection; a connection that is already up is left as it
			// is.
			ConnectionManager.getInstance().openConnection(true);
		}
	}
}
