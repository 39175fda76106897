/*
 * Full-screen dialog that closes on any touch reaching onTouchEvent, first hiding the soft
 * keyboard from the focused view. It gets the input method service through the host
 * ConfirmDialog's context.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.malaysia.developing.R;

final class KeyboardDismissDialog extends ChatDialog
{
	final ConfirmDialog host;

	KeyboardDismissDialog(final ConfirmDialog host, final Context context)
	{
		super(context, R.style.ixneVan_Theme_Dialog_FullScreen);
		this.host = host;
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event)
	{
		final InputMethodManager inputMethodManager =
				(InputMethodManager) host.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token comes from the focused view, so both a service and a focused view are
		// required.
		if (inputMethodManager != null && getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		dismiss();
		return super.onTouchEvent(event);
	}
}
