/*
 * A click listener whose onClick does nothing, so clicks on a view using it trigger no action.
 */
package com.ixnevan.games.songbai;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final GnauActivity activity;

	EmptyClickListener(GnauActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
