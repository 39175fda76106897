/*
 * Shows a running total as a bold white chip label that is hidden while the total is zero.
 * Constructors call the overridable initStyle and then setTotal, and setTotal routes through the
 * overridable updateText, so subclasses can change both styling and text while reusing the total
 * field and getTotal.
 */
package com.ixnevan.customviews;

import android.content.Context;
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

public class BetMoneyTotal extends TextView {
	/**
	 * Starts at 0, so a freshly built view stays invisible until setTotal gets a non-zero value.
	 */
	protected long total = 0;
	
	public BetMoneyTotal(Context context) {
		super(context);
		initStyle();
		setTotal(total);
	}
	
	public BetMoneyTotal(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
		setTotal(total);
	}
	
	public BetMoneyTotal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStyle();
		setTotal(total);
	}
	
	/**
	 * Called from every constructor before setTotal; it reuses BetMoney.chipIcon and creates it
	 * here if no BetMoney has done so yet.
	 */
	protected void initStyle() {
		this.setBackgroundResource(R.drawable.shape_betmoney_total_bg);
		this.setGravity(Gravity.CENTER);
		this.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen8), 0);
		this.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dimen5));
		this.setTextColor(Color.WHITE);
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 * DimensUtils.ratio);
		this.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		if (BetMoney.chipIcon == null) {
			BetMoney.chipIcon = ImageCache.getInstance().getBitmapOrResource(String.valueOf(R.drawable.icon_chip_black_s), R.drawable.icon_chip_black_s);
			int padding = getResources().getDimensionPixelOffset(R.dimen.dimen2);
			BetMoney.chipIcon = Bitmap.createScaledBitmap(BetMoney.chipIcon, padding*2 + (int)getTextSize(), padding*2 + (int)getTextSize(), true);
		}
		// As in BetMoney, the corner-radius cast after this line needs the background to be a
		// GradientDrawable.
		this.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), BetMoney.chipIcon), null, null, null);
		((GradientDrawable) getBackground()).setCornerRadius(DimensUtils.getScaledDp(getContext(), 6));
	}
	
	/**
	 * @param total the total to set
	 */
	public void setTotal(long total) {
		this.total = total;
		this.updateText();
	}

	protected void updateText() {
		// Zero leaves the previous text in place and only hides the view; the text is rewritten
		// only for non-zero totals.
		if (this.total == 0) {
			this.setVisibility(View.INVISIBLE);
		} else {
			this.setText(NumberFormatter.formatDefault(this.total));
			this.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Get the total
	 * @return the total
	 */
	public final long getTotal() {
		return total;
	}

}
