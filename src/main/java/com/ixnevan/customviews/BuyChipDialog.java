package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.malaysia.developing.R;

/**
 * The buy-chip dialog's window: the app dialog theme with a transparent window background, so only
 * the content layout draws.
 */
public final class BuyChipDialog extends Dialog
{
	public BuyChipDialog(final Context context)
	{
		// The theme is passed into super, since it must be set before the window exists.
		super(context, R.style.ixneVan_Theme_Dialog);
		// Colour 0 is fully transparent, which hides the theme's window background.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}
}
