package com.ixnevan.customviews;

import android.view.View;

/**
 * Spinner button: opens its menu under it, or closes the open menu.
 */
final class SpinnerClickListener implements View.OnClickListener
{
	final ButtonSpinner spinner;

	SpinnerClickListener(final ButtonSpinner spinner)
	{
		this.spinner = spinner;
	}

	@Override
	public final void onClick(final View view)
	{
		// One tap handler serves both ways: a closed menu opens under the button, and an open one
		// closes.
		spinner.spinnerModel.toggle(spinner.spinnerButton);
	}
}
