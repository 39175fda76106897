package com.ixnevan.account;

import android.view.View;
import android.widget.AdapterView;

/**
 * An offer tapped: opens the friend list to pick who gets the SMS.
 */
final class NotificationItemClickListener implements AdapterView.OnItemClickListener {
	final FreeChipsListActivity activity;

	NotificationItemClickListener(FreeChipsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is looked up in the activity's adapter, which must be the one set on this
		// list.
		activity.openFriendList(activity.adapter.getItem(position));
	}
}
