/*
 * Focus listener for EditTextWithClear whose onFocusChange does nothing; it stores its owner but
 * never reads it.
 */
package com.ixnevan.customviews;

import android.view.View;

final class EditTextFocusNoopListener implements View.OnFocusChangeListener
{
	final EditTextWithClear owner;

	EditTextFocusNoopListener(final EditTextWithClear instance)
	{
		owner = instance;
	}

	@Override
	public final void onFocusChange(final View view, final boolean hasFocus)
	{
	}
}
