/*
 * Text watcher for EditTextWithClear that shows the clear button while the field holds text and
 * hides it once the field is empty; only afterTextChanged acts.
 */
package com.ixnevan.customviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonVisibilityWatcher implements TextWatcher
{
	final EditTextWithClear owner;

	ClearButtonVisibilityWatcher(final EditTextWithClear instance)
	{
		owner = instance;
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before,
			final int count)
	{
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count,
			final int after)
	{
	}

	@Override
	public final void afterTextChanged(final Editable s)
	{
		// GONE rather than INVISIBLE, so the hidden button gives up its layout space.
		if (s.toString().equals("")) {
			owner.clearButton.setVisibility(View.GONE);
		}
		else {
			owner.clearButton.setVisibility(View.VISIBLE);
		}
	}
}
