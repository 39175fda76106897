/*
 * Dialog that uses the app's custom dialog style and sets a transparent window background (color
 * 0), so only the content layout's own background shows.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.malaysia.developing.R;

public final class ButtonListDialog extends Dialog
{
	@SuppressWarnings("deprecation")
	public ButtonListDialog(final Context context)
	{
		super(context, R.style.ixneVan_Theme_Dialog);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}
}
