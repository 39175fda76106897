/*
 * A second focus listener for EditTextWithClear; like the first, it ignores every focus change and
 * only stores its owner.
 */
package com.ixnevan.customviews;

import android.view.View;

final class EditTextFocusNoopListener2 implements View.OnFocusChangeListener
{
	final EditTextWithClear owner;

	EditTextFocusNoopListener2(final EditTextWithClear editTextWithClear)
	{
		owner = editTextWithClear;
	}

	@Override
	public final void onFocusChange(final View view, final boolean hasFocus)
	{
	}
}
