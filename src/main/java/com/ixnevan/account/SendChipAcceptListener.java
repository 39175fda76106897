package com.ixnevan.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixnevan.games.friend.ContactInfo;

/**
 * Accept of the free-chip SMS confirm: opens the SMS app to the contact with the offer's text.
 */
final class SendChipAcceptListener implements DialogInterface.OnClickListener {
	final FriendListActivity activity;
	final ContactInfo friend;

	SendChipAcceptListener(FriendListActivity activity, ContactInfo friend) {
		this.activity = activity;
		this.friend = friend;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// smsto: opens the SMS app with the number filled in. sms_body fills in the offer text,
		// which the player still sends.
		activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + friend.phoneNumber))
				.putExtra("sms_body", activity.smsFormat));
	}
}
