/*
 * Click handler for one button created by ButtonListDialogBuilder.create. It looks up the
 * builder's listener at its stored index and calls it with the dialog. The second argument is
 * BUTTON_NEUTRAL whichever button was pressed.
 */
package com.ixnevan.customviews;

import android.content.DialogInterface;
import android.view.View;

final class ButtonListItemClickListener implements View.OnClickListener
{
	private final int index;

	final ButtonListDialog dialog;

	final ButtonListDialogBuilder owner;

	ButtonListItemClickListener(
			final ButtonListDialogBuilder builder,
			final int i, final ButtonListDialog dialog)
	{
		this.owner = builder;
		this.index = i;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view)
	{
		((DialogInterface.OnClickListener) owner.buttonListeners.get(index)).onClick(dialog,
				DialogInterface.BUTTON_NEUTRAL);
	}
}
