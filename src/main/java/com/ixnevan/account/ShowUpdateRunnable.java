package com.ixnevan.account;

import android.content.Intent;

/**
 * Opens UpdateActivity to download the new version from the URL the server pushed.
 */
final class ShowUpdateRunnable implements Runnable {
	final BaseActivity activity;
	final String url;

	ShowUpdateRunnable(BaseActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(this.activity.getApplicationContext(), UpdateActivity.class);
		// The receiving screen must read the URL under this same key, or it gets none.
		intent.putExtra("com.ixnevan.UpdateActivity.Extras.URL", this.url);
		this.activity.startActivity(intent);
	}
}
