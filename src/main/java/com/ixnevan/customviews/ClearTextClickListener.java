/*
 * Clear-button handler that empties the owner's input field and then gives that field focus so
 * typing can resume.
 */
package com.ixnevan.customviews;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener
{
	final EditTextWithClear owner;

	ClearTextClickListener(final EditTextWithClear instance)
	{
		owner = instance;
	}

	@Override
	public final void onClick(final View v)
	{
		owner.inputField.setText("");
		owner.inputField.requestFocus();
	}
}
