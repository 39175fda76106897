package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.ixnevan.account.MyApplication;

/**
 * Money label of a result: the amount in green for a win, in red for a loss, in the app's font.
 */
public class CustomTextView extends TextView {

	public CustomTextView(Context context) {
		super(context);
		setTypeface(MyApplication.typeface);
	}

	/** Shows the amount text, green when won is true, otherwise red. */
	public final void setAmountText(String text, boolean won) {
		setTextColor(won ? Color.GREEN : Color.RED);
		setText(text);
	}
}
