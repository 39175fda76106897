package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Hands a click on a ConfirmDialog button to its listener as the given button; the listener
 * dismisses the dialog.
 */
final class ConfirmButtonClickListener implements View.OnClickListener
{
	final ConfirmDialog owner;

	final Dialog dialog;

	final DialogInterface.OnClickListener listener;

	/**
	 * One of DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL, handed on as
	 * which.
	 */
	private final int which;

	ConfirmButtonClickListener(final ConfirmDialog owner, final Dialog dialog,
			final DialogInterface.OnClickListener listener, final int which)
	{
		this.owner = owner;
		this.dialog = dialog;
		this.listener = listener;
		this.which = which;
	}

	@Override
	public final void onClick(final View view)
	{
		// Does not dismiss: the listener gets the dialog and must close it itself.
		listener.onClick(dialog, which);
	}
}
