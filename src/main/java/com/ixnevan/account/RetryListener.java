package com.ixnevan.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnevan.net.ConnectionManager;

/**
 * "Retry" in the lost-connection dialog: dismisses it, drops the connection and starts the loading
 * screen again (as ReconnectClickListener does), which connects, does the handshake and logs in.
 */
final class RetryListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	RetryListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The old connection is dropped first, so the loading screen starts from a fresh connect.
		ConnectionManager.getInstance().disconnect();
		Intent intent = new Intent(this.activity.getApplicationContext(), LoadingActivity.class);
		intent.putExtra("com.ixnevan.loadingActiviy.reconnect", true);
		// If a LoadingActivity is already in the task, the screens above it are closed.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.activity.startActivity(intent);
	}
}
