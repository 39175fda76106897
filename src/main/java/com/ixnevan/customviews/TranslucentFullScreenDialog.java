/*
 * Dialog using the platform's translucent, title-less full-screen theme, with a transparent window
 * background so only the content is drawn.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public final class TranslucentFullScreenDialog extends Dialog
{
	public TranslucentFullScreenDialog(Context context)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}
}
