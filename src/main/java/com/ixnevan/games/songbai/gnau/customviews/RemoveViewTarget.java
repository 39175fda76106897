package com.ixnevan.games.songbai.gnau.customviews;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view to take off its parent once its animation is over (see RemoveViewRunnable).
 */
final class RemoveViewTarget {
	/**
	 * The parent is kept apart from the view, so the removal does not rely on the view's parent at
	 * that moment.
	 */
	final ViewGroup parent;
	final View view;

	RemoveViewTarget(final ViewGroup parent, final View view) {
		this.parent = parent;
		this.view = view;
	}
}
