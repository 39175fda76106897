/*
 * Handler for the dialog's exit button; it only dismisses the dialog, the same as the top close
 * button, and skips the result callback.
 */
package com.ixnevan.customviews;

import android.view.View;

final class ExitDialogClickListener implements View.OnClickListener
{
	final TranslucentFullScreenDialog dialog;

	final FieldsConfirmDialogBuilder owner;

	ExitDialogClickListener(FieldsConfirmDialogBuilder builder, TranslucentFullScreenDialog dialog)
	{
		owner = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		dialog.dismiss();
	}
}
