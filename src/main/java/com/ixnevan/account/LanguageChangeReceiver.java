package com.ixnevan.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of ACTION_CHANGE_LANGUAGE for an out-game screen: applies the stored language and
 * lets the screen relabel itself.
 */
final class LanguageChangeReceiver extends BroadcastReceiver {
	final BaseActivityOutGame activity;

	LanguageChangeReceiver(BaseActivityOutGame activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		this.activity.applyLocale();
		this.activity.onLanguageChanged();
	}
}
