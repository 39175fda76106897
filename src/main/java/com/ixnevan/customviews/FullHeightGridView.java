package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that lays out all its rows at their height, for a grid inside a ScrollView: the
 * ScrollView measures it without a height limit, where a GridView lays out its first row only.
 */
public class FullHeightGridView extends GridView {

	public FullHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits, so >> 2 gives the largest size that
		// fits beside them. AT_MOST makes the grid report the full height of its rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
