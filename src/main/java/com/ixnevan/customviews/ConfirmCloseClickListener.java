package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Close button of a ConfirmDialog content dialog: tells the dialog listener, if one is set, then
 * dismisses.
 */
final class ConfirmCloseClickListener implements View.OnClickListener
{
	final ConfirmDialog owner;

	final Dialog dialog;

	ConfirmCloseClickListener(final ConfirmDialog owner, final Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view)
	{
		// Read at click time, so a listener set after create() still counts.
		if (owner.dialogListener != null) {
			// Called before dismiss, so the listener sees the dialog still showing.
			owner.dialogListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
		}
		// Dismissed even when no listener is set.
		dialog.dismiss();
	}
}
