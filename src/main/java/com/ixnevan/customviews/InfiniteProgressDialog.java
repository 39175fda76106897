/*
 * Dialog for the progress display; it uses the same custom dialog style as the button list dialog
 * and a transparent window background, so the layout supplies all the visuals.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.malaysia.developing.R;

public final class InfiniteProgressDialog extends Dialog
{
	@SuppressWarnings("deprecation")
	public InfiniteProgressDialog(final Context context)
	{
		super(context, R.style.ixneVan_Theme_Dialog);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}
}
