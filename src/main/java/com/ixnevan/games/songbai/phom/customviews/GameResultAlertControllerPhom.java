/*
 * Maps numeric game result codes to the picture and text shown for a seat at the end of a round.
 * Only codes 1 and -1 have a picture; codes -3, -2, -1, 1, 2, 3 and 4 have text, and any other
 * code yields neither.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;
import com.malaysia.developing.R;

public class GameResultAlertControllerPhom extends GameResultAlertController {

	public GameResultAlertControllerPhom(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public GameResultAlertControllerPhom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void showResultAlert(int resultCode, SeatGeneral place, WindowManager windowManager) {
		if (place == null) return;

		// Stays 0 for -3 and for any unlisted code, which skips the picture below.
		int startDrawable = 0;
		switch (resultCode) {
		case 1:
			startDrawable = R.drawable.game_alert_nhat;
			break;

		case -1:
			startDrawable = R.drawable.game_alert_thua;
			break;

		case -3:
			startDrawable = 0;
			break;
		}
		
		if (startDrawable != 0) {
			int[] coordinates = computeAlertPosition(startDrawable, place, windowManager);
			// A position of (0, 0) from computeAlertPosition is taken as no usable position, so
			// nothing is drawn.
			if ((coordinates[0] != 0) || (coordinates[1] != 0)) showAlert(startDrawable, coordinates[0], coordinates[1]);
		}
	}

	@Override
	public final String getAlertText(int resultCode) {
		// Stays null for any code not listed, such as 0 or 5, so callers get null rather than a
		// default text.
		String text = null;
		switch (resultCode) {
		case -2:
			text = getContext().getString(R.string.game_alert_chay);
			break;

		case -3:
			text = getContext().getString(R.string.game_alert_denu);
			break;

		case 3:
			text = getContext().getString(R.string.game_alert_uden);
			break;

		case 4:
			text = getContext().getString(R.string.game_alert_ukhan);
			break;

		case 1:
			text = getContext().getString(R.string.game_alert_nhat);
			break;
		case -1:
			text = getContext().getString(R.string.game_alert_thua);
			break;
		case 2:
			text = getContext().getString(R.string.game_alert_u);
			break;
		}
		return text;
	}
}
