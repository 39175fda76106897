/*
 * Holds one friend row's views and its adapter; each view field stays null until code outside this
 * class assigns it.
 */
package com.ixnevan.us.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one friend row.
 */
final class FriendViewHolder {
	final FriendListAdapter adapter;
	ImageView avatar;
	TextView name;
	TextView cash;
	TextView status;
	Button join;

	FriendViewHolder(FriendListAdapter adapter) {
		this.adapter = adapter;
	}
}
