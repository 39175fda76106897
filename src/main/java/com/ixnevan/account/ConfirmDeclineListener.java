package com.ixnevan.account;

import android.content.DialogInterface;

import com.ixnevan.net.api.FriendRequest;

/**
 * Decline button of an accept/decline dialog (BaseActivity.buildAcceptDeclineDialog): dismisses it
 * and answers the invitation (INV::1) with the decline value, the shared value and flag 0; the reply
 * goes to the activity's responseCallback.
 */
final class ConfirmDeclineListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	final String declineValue;
	final String sharedValue;

	ConfirmDeclineListener(BaseActivity activity, String declineValue, String sharedValue) {
		this.activity = activity;
		this.declineValue = declineValue;
		this.sharedValue = sharedValue;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Flag 0 goes whatever the dialog type, unlike accept, which sends the type; the shared
		// value is the same one accept would send.
		FriendRequest.sendFriendResponse(this.activity.responseCallback, this.declineValue, this.sharedValue, 0);
	}
}
