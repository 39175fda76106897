/*
 * Handler for the fields dialog's top close button; it dismisses the dialog without calling the
 * builder's result callback.
 */
package com.ixnevan.customviews;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener
{
	final TranslucentFullScreenDialog dialog;

	final FieldsConfirmDialogBuilder owner;

	CloseDialogClickListener(FieldsConfirmDialogBuilder builder, TranslucentFullScreenDialog dialog)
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
