/*
 * Adapts the Lieng seat for poker: seat 4 gets its own layout resource and an extra bottom margin
 * on the avatar, and floating text is built as a scaled, centred yellow label on a translucent
 * black box.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

public class PokerSeat extends LiengSeat {
	public PokerSeat(Context context) {
		super(context);
	}
	
	public PokerSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onPlayerChanged() {
		super.onPlayerChanged();
		Logger.logDebug("PokerSeat", "Table Pos: " + seatNumber);

		// Nao ghe 4 se su dung layout rieng
		if (seatNumber == 4) {
			// Set after the superclass handler so these values replace whatever it chose for seat
			// 4.
			avatarLayoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen40));
			layoutResId = R.layout.game_poker_seat_4;
		}
	}

	@Override
	protected final TextView createFloatingText(String text) {
		TextView floatingText = new TextView(getContext());
		int textWidth = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen102);
		int textHeight = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen28);
		RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
				textWidth, textHeight);
		// computeTextPosition gets the scaled size, and its two coordinates become the left and
		// top margins.
		int[] coors = computeTextPosition(textWidth, textHeight);
		textLayoutParams.setMargins(coors[0], coors[1], 0, 0);

		floatingText.setLayoutParams(textLayoutParams);
		floatingText.setText(text);
		floatingText.setTextColor(Color.YELLOW);
		floatingText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		// Text size is 12 sp multiplied by DimensUtils.ratio.
		floatingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * DimensUtils.ratio);
		floatingText.setGravity(Gravity.CENTER);
		floatingText.setBackgroundColor(Color.parseColor("#CC000000"));
		// The view is returned unattached; the caller must add it to a parent.
		return floatingText;
	}
}
