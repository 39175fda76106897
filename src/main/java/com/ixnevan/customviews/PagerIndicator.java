/*
 * Draws page dots itself: each setter stores its value and redraws, and onDraw centres pageCount
 * circles in a row, the one at position white and the rest gray.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under a ViewPager: one dot per page, the current page's dot bright.
 */
public class PagerIndicator extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pageCount;
	private int position;

	public PagerIndicator(Context context) {
		super(context);
	}

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		invalidate();
	}

	public final void setPosition(int position) {
		this.position = position;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Dots are four radii apart, so each gap equals a dot's width; height 20, width 100 and 3
		// pages give radius 5, step 20 and centres at 30, 50 and 70.
		float radius = getHeight() / 4f;
		float step = radius * 4;
		float x = (getWidth() - step * (pageCount - 1)) / 2f;
		for (int i = 0; i < pageCount; i++) {
			// A position outside 0 to pageCount - 1 leaves every dot gray.
			paint.setColor(i == position ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
