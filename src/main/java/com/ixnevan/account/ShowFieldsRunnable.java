package com.ixnevan.account;

import com.ixnevan.customviews.FieldInfo;
import com.ixnevan.customviews.FieldsConfirmDialogBuilder;

import java.util.ArrayList;

/**
 * Shows the form the server asked for: one input row per field, under the given title.
 */
final class ShowFieldsRunnable implements Runnable {
	final BaseActivity activity;
	final ArrayList<FieldInfo> fields;
	final String title;

	ShowFieldsRunnable(BaseActivity activity, ArrayList<FieldInfo> fields, String title) {
		this.activity = activity;
		this.fields = fields;
		this.title = title;
	}

	@Override
	public final void run() {
		// Skipped when the activity is finishing; the form is then never shown and is not queued
		// again.
		if (!this.activity.isFinishing()) {
			new FieldsConfirmDialogBuilder(this.activity, this.fields, this.title, null).create().show();
		}
	}
}
