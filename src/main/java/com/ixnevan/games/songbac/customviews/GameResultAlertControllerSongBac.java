package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;
import com.ixnevan.utils.NumberFormatter;

import java.util.ArrayList;

/**
 * Shows what each player won or lost in a round of a casino table, by the player's seat or by
 * the user's money.
 */
public class GameResultAlertControllerSongBac extends GameResultAlertController {
	protected final ArrayList<View> results = new ArrayList<View>();

	public GameResultAlertControllerSongBac(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void showResultAlert(int alertType, SeatGeneral destination, WindowManager wm) {
	}

	@Override
	public String getAlertText(int alertType) {
		return "";
	}

	/** Shows the amount (+won, -lost) by the view until the round's results are dismissed. */
	public final void showResult(long amount, View anchor) {
		TextView view = new TextView(getContext());
		// Only positive amounts get a "+"; negatives carry their own sign; zero has none.
		view.setText((amount > 0 ? "+" : "") + NumberFormatter.formatDefault(amount));
		// Zero takes the win colour, yellow.
		view.setTextColor(amount >= 0 ? Color.YELLOW : Color.RED);
		int[] pos = new int[2];
		int[] own = new int[2];
		anchor.getLocationOnScreen(pos);
		getLocationOnScreen(own);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Screen positions become offsets in this view, e.g. anchor at (300, 200), view at (100,
		// 50) gives (200, 150).
		params.setMargins(pos[0] - own[0], pos[1] - own[1], 0, 0);
		addView(view, params);
		// Kept so the Sicbo subclass can remove them in dismiss.
		results.add(view);
	}
}
