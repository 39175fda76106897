package com.ixnevan.us.login;

import android.content.DialogInterface;

import com.ixnevan.net.api.AccountRequest;

import org.json.JSONException;

/**
 * Retry button of the dialog shown when the table could not be entered after login: sends the
 * table query again with the same callback.
 */
public final class RetryAction implements DialogInterface.OnClickListener {
	final TableEntryCallback owner;

	RetryAction(TableEntryCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The spinner shows until the reply to the table query reaches the same callback again.
		owner.owner.activity.showProgress(true);
		try {
			AccountRequest.sendAccountQuery(owner, owner.tableCode);
		} catch (final JSONException ignored) {
		}
	}

}
