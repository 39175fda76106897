/*
 * Click handler for one toast button: it calls the callback's onAction only when a callback is set
 * and the toast's selectButton accepts this button.
 */
package com.ixnevan.customviews;

import android.view.View;
import android.widget.Button;

final class BreadToastButtonListener implements View.OnClickListener
{
	final Button button;

	final BreadToast toast;

	final BreadToastCallback listener;

	BreadToastButtonListener(final BreadToast toast, final BreadToastCallback listener,
			final Button button)
	{
		this.toast = toast;
		this.listener = listener;
		this.button = button;
	}

	@Override
	public final void onClick(final View v)
	{
		if (listener == null || !toast.selectButton(button)) {
			return;
		}
		listener.onAction();
	}
}
