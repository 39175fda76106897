package com.ixnevan.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search box of the Facebook invite screen: the friends to invite become those whose name
 * contains the text, in any case.
 */
final class InviteSearchTextWatcher implements TextWatcher {
	final FacebookInviteActivity activity;

	InviteSearchTextWatcher(FacebookInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Both sides are lowercased, so case is ignored; an empty text matches every friend.
		String query = s.toString().toLowerCase();
		// Rebuilt from allFriends on every change, so clearing the box restores the whole list.
		activity.displayedFriends.clear();
		for (InvitableFriend friend : activity.allFriends) {
			if (friend.name.toLowerCase().contains(query)) {
				activity.displayedFriends.add(friend);
			}
		}
	}
}
