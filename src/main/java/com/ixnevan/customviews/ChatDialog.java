package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog with the given theme; the base of the dialogs that close on a touch.
 */
public class ChatDialog extends Dialog
{
	public ChatDialog(final Context context, final int themeResId)
	{
		// The theme is a style resource id.
		super(context, themeResId);
	}
}
