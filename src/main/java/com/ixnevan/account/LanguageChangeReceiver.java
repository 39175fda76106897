package com.ixnevan.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of ACTION_CHANGE_LANGUAGE: applies the stored language; an out-game screen relabels
 * itself, any other screen is built again in the new language.
 */
public final class LanguageChangeReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	public LanguageChangeReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Applied before relabeling or rebuilding, so both see the new language.
		this.activity.applyLocale();
		if (this.activity instanceof BaseActivityOutGame) {
			((BaseActivityOutGame) this.activity).onLanguageChanged();
		} else {
			// Other screens have no relabel step, so they are built again.
			this.activity.recreate();
		}
	}
}
