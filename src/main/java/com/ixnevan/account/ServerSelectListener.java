package com.ixnevan.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.net.ConnectionManager;

/**
 * Button of the server selection screen: saves the typed host and port, disconnects, and restarts
 * the loading activity to reconnect (as ReconnectClickListener does for the loading screen's
 * dialog). The channel view only shows the channel and is not read.
 */
final class ServerSelectListener implements View.OnClickListener {
	final SelectingServerActivity activity;
	final TextView hostView;
	final TextView portView;
	final SharedPreferences preferences;

	ServerSelectListener(SelectingServerActivity activity, TextView hostView, TextView portView,
			SharedPreferences preferences, TextView channelView) {
		this.activity = activity;
		this.hostView = hostView;
		this.portView = portView;
		this.preferences = preferences;
	}

	@Override
	public final void onClick(View view) {
		SharedPreferences.Editor editor = this.preferences.edit();
		// A blank or non-numeric port throws here before anything is saved.
		editor.putInt("PREF_PORT", Integer.parseInt(this.portView.getText().toString()));
		editor.putString("PREF_HOST", this.hostView.getText().toString());
		// Synchronous commit, so the restarted loading activity reads the new values.
		editor.commit();
		ConnectionManager.getInstance().disconnect();
		Intent intent = new Intent(this.activity.getApplicationContext(), LoadingActivity.class);
		intent.putExtra("com.ixnevan.loadingActiviy.reconnect", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.activity.startActivity(intent);
	}
}
