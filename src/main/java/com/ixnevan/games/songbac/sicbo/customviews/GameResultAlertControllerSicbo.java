package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.games.songbac.customviews.GameResultAlertControllerSongBac;

/** The round results of the Sicbo table, taken away when a new round starts. */
public class GameResultAlertControllerSicbo extends GameResultAlertControllerSongBac {

	public GameResultAlertControllerSicbo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes the shown results away. */
	public final void dismiss() {
		for (View view : results) {
			removeView(view);
		}
		// Cleared after the loop, so the list is not changed while it is walked.
		results.clear();
		clearAlerts();
	}
}
