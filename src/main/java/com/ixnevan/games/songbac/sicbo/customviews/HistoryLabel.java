package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The strip of the last rounds' dice, newest first; a tap asks for the table's history.
 */
public class HistoryLabel extends LinearLayout {

	public HistoryLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public final void setOnHistoryClickListener(View.OnClickListener listener) {
		setOnClickListener(listener);
	}

	/** Adds a round's dice (e.g. "2-4-6") in front, keeping at most max rounds. */
	public final void addResult(String dice, int max) {
		TextView view = new TextView(getContext());
		view.setText(dice);
		view.setPadding(8, 0, 8, 0);
		// Index 0 puts the newest first; the oldest, at the end, is removed.
		addView(view, 0);
		// A loop, so a lowered max trims several at once; max 0 empties the strip.
		while (getChildCount() > max) {
			removeViewAt(getChildCount() - 1);
		}
	}
}
