package com.ixnevan.account;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;
import com.malaysia.developing.R;

/**
 * The share dialog of the free-chips screen completed: a published post (post_id) is confirmed.
 */
final class FeedDialogListener implements WebDialog.OnCompleteListener {
	final FreeChipsActivity3 activity;

	FeedDialogListener(FreeChipsActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Bundle values, FacebookException error) {
		// Only a post_id shows the post was published; a cancel or close gives none, and nothing
		// is shown.
		if (error == null && values != null && values.getString("post_id") != null) {
			activity.showMessageText(activity.getString(R.string.facebook_shared));
		}
	}
}
