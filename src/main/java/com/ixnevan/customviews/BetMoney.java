/*
 * A bold white label with a rounded background and a chip icon on its left that displays a
 * formatted bet amount and hides itself when the amount is zero. Each constructor styles the view
 * and then applies the starting amount of 0, so a new instance begins invisible until setBetAmount
 * gets a non-zero value.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.object.ImageCache;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

public class BetMoney extends TextView {
	private long betAmount = 0;
	/**
	 * Shared by every BetMoney and BetMoneyTotal; built once by whichever view styles first, so
	 * its size follows that first view's text size.
	 */
	public static Bitmap chipIcon;
	
	public BetMoney(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs, defStyle);
		initStyle();
		setBetAmount(betAmount);
	}
	
	public BetMoney(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs, 0);
		initStyle();
		setBetAmount(betAmount);
	}
	
	public BetMoney(Context context) {
		super(context);
		initStyle();
		setBetAmount(betAmount);
	}
	
	private void applyAttributes(final AttributeSet attrs, final int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.customView, defStyle, 0);
		a.recycle();
	}

	private void initStyle() {
		setBackgroundResource(R.drawable.shape_betmoney_bg);
		setGravity(Gravity.CENTER);
		setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen8), 0);
		setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dimen5));
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 * DimensUtils.ratio);
		setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		// The cached bitmap is scaled to a square of text size plus twice the dimen2 padding; with
		// 4 px padding and 30 px text it becomes 38 by 38.
		if (chipIcon == null) {
			chipIcon = ImageCache.getInstance().getBitmapOrResource(String.valueOf(R.drawable.icon_chip_black_s), R.drawable.icon_chip_black_s);
			int padding = getResources().getDimensionPixelOffset(R.dimen.dimen2);
			chipIcon = Bitmap.createScaledBitmap(chipIcon, 
					padding * 2 + (int) getTextSize(), 
					padding * 2 + (int) getTextSize(), 
					true);
		}
		// The cast on the next line needs shape_betmoney_bg to inflate as a GradientDrawable,
		// otherwise construction throws ClassCastException.
		setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), chipIcon), null, null, null);
		((GradientDrawable) getBackground()).setCornerRadius(DimensUtils.getScaledDp(getContext(), 6));
	}
	
	/**
	 * @param betAmount the betAmount to set
	 */
	public final void setBetAmount(long betAmount) {
		this.betAmount = betAmount;
		this.setText(NumberFormatter.formatDefault(this.betAmount));
		// INVISIBLE rather than GONE keeps the view's layout space, so neighbouring views do not
		// shift when the amount drops to zero.
		if (this.betAmount == 0) {
			this.setVisibility(View.INVISIBLE);
		} else {
			this.setVisibility(View.VISIBLE);
		}
	}
}
