package com.ixnevan.account;

import android.content.Context;
import android.widget.SeekBar;

/**
 * The Facebook invite screen's progress bar of invited friends towards the last reward tier.
 */
final class InviteSeekBar extends SeekBar {
	final FacebookInviteActivity activity;

	/**
	 * Built in code with the given context; no listener or range is set here.
	 */
	InviteSeekBar(FacebookInviteActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
}
