/*
 * A TextView whose text reads bottom to top: measuring swaps width and height, and drawing rotates
 * the canvas a quarter turn.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text drawn bottom to top (a single cell's rate). */
public class VerticalTextView extends TextView {

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// For example, text measured 120 wide and 30 tall gives a view 30 wide and 120 tall.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// The origin moves to the bottom-left first, so the -90° turn keeps the text inside the
		// view.
		canvas.translate(0, getHeight());
		canvas.rotate(-90);
		getLayout().draw(canvas);
		canvas.restore();
	}
}
