package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixnevan.account.MyApplication;

/**
 * Money label of a round's result: the amount in the app font, green for a win, red for a loss.
 */
public final class CustomTextView extends TextView {

	public CustomTextView(Context context) {
		super(context);
		// Without a loaded app font the platform default typeface stays.
		if (MyApplication.typeface != null) {
			setTypeface(MyApplication.typeface);
		}
	}

	/** The text size in pixels, already scaled to the screen. */
	public final void setScaledTextSize(int size) {
		// COMPLEX_UNIT_PX keeps the size as raw pixels; plain setTextSize would read it as sp and
		// scale it a second time.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public final void setMoneyText(String text, boolean win) {
		setTextColor(win ? Color.GREEN : Color.RED);
		setText(text);
	}
}
