package com.ixnevan.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The forum's home button: closes this forum and, through the "close" result, the forums that
 * opened it.
 */
final class ForumHomeClickListener implements View.OnClickListener {
	final ForumActivity activity;

	ForumHomeClickListener(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The result must be set before finish() to reach the forum that opened this one.
		this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("close", true));
		this.activity.finish();
	}
}
