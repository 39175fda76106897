package com.ixnevan.customviews;

import com.ixnevan.customviews.popup.PopupItemClickListener;

/**
 * A row picked in the spinner's menu becomes the selection, and the selection listener is told.
 */
final class SpinnerModelListener implements PopupItemClickListener
{
	final ButtonSpinner spinner;

	SpinnerModelListener(final ButtonSpinner spinner)
	{
		this.spinner = spinner;
	}

	@Override
	public final void onItemClick(final int position)
	{
		// The true flag means the selection listener is told, because this pick came from the
		// menu.
		spinner.selectItem(position, true);
	}
}
