package com.ixnevan.account;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

/**
 * Button of the server selection screen: ReconnectClickListener's work, as for the loading screen's
 * dialog (saves the typed host and port, disconnects, and restarts the loading activity to
 * reconnect). The channel view only shows the channel and is not read.
 */
final class ServerSelectListener implements View.OnClickListener {
	final ReconnectClickListener reconnect;

	ServerSelectListener(SelectingServerActivity activity, TextView hostView, TextView portView,
			SharedPreferences preferences, TextView channelView) {
		// channelView is never stored; the host and port views and the preferences go to the
		// reconnect listener, which does all the work.
		this.reconnect = new ReconnectClickListener(activity, preferences, portView, hostView);
	}

	@Override
	public final void onClick(View view) {
		// Forwards the tap as is, so the saved host, port and reconnect behave the same as from
		// the loading screen.
		this.reconnect.onClick(view);
	}
}
