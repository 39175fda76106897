/*
 * A BetMoneyTotal variant that prefixes the total with the caption "Tiền gà:" and shows the
 * amount, plus a round count when one is set, in gold. It replaces the parent's styling with a
 * group-chip icon, its own background and a fixed 14sp text, without the shared chip bitmap or a
 * corner radius. Because the parent constructor calls the overridden initStyle and setTotal before
 * this class's constructor body runs, the first text is built while roundCount still holds its
 * default 0.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

public class BetMoneyTotalBaCayGa extends BetMoneyTotal {
	
	/**
	 * Above zero, updateText appends "/N vòng" after the amount; zero or below shows the amount
	 * alone.
	 */
	protected int roundCount;

	public BetMoneyTotalBaCayGa(Context context) {
		super(context);
		roundCount = 0;
	}

	public BetMoneyTotalBaCayGa(Context context, AttributeSet attrs) {
		super(context, attrs);
		roundCount = 0;
	}
	
	public BetMoneyTotalBaCayGa(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		roundCount = 0;
	}
	
	@Override
	protected final void initStyle() {
		this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_group_chip, 0, 0, 0);
		this.setBackgroundResource(R.drawable.shape_tienga_total);
		this.setGravity(Gravity.CENTER);
		this.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen8), 0);
		this.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dimen5));
		this.setTextColor(Color.WHITE);
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		this.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	}
	
	/**
	 * @param total the total to set
	 */
	@Override
	public final void setTotal(long total) {
		this.total = total;
		this.updateText();
	}

	@Override
	protected final void updateText() {
		// A zero total hides the view and keeps the old text, as in the parent.
		if (this.total == 0) {
			this.setVisibility(View.INVISIBLE);
		} else {
			Spanned text;
			// With total 5000 and roundCount 3, the gold part reads "$ " and the formatted 5000,
			// then "/3 vòng".
			if (roundCount > 0) {
				String plainText = "Tiền gà: $ " + NumberFormatter.formatDefault(this.total) + "/" + String.valueOf(roundCount) + " vòng";
				text = Html.fromHtml(String.format("Tiền gà: <font color='#FED700'>$ %s/%s vòng</font>", 
						NumberFormatter.formatDefault(this.total), String.valueOf(roundCount)));
			} else {
				String plainText = "Tiền gà: $ " + NumberFormatter.formatDefault(this.total);
				text = Html.fromHtml(String.format("Tiền gà: <font color='#FED700'>$ %s</font>", NumberFormatter.formatDefault(this.total)));
			}
			this.setText(text);
			this.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void getLocationOnScreen(int[] location) {
		super.getLocationOnScreen(location);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// getLocationOnScreen fills this two-element array with the view's horizontal and vertical
		// position on screen.
		final int[] location = new int[2];
		this.getLocationOnScreen(location);
	}
}
