package com.ixnevan.account;

import android.content.DialogInterface;

import com.ixnevan.net.api.FriendRequest;

/**
 * Accept button of an accept/decline dialog (BaseActivity.buildAcceptDeclineDialog): dismisses it
 * and answers the invitation (INV::1) with the accept value, the value both answers share and the
 * dialog's type as the flag; the reply goes to the activity's responseCallback.
 */
final class ConfirmAcceptListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	final String acceptValue;
	final String sharedValue;
	final int type;

	ConfirmAcceptListener(BaseActivity activity, String acceptValue, String sharedValue, int type) {
		this.activity = activity;
		this.acceptValue = acceptValue;
		this.sharedValue = sharedValue;
		this.type = type;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dismissed before sending, so the dialog closes whatever the reply.
		dialog.dismiss();
		// The dialog's type is the flag here; decline always sends 0 instead.
		FriendRequest.sendFriendResponse(this.activity.responseCallback, this.acceptValue, this.sharedValue, this.type);
	}
}
