package com.ixnevan.customviews.game;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnevan.object.CardValue;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

/**
 * Card image and card size helper for the card views.
 */
public final class CardLayouts {

	private CardLayouts() {
	}

	/**
	 * The drawable of a card: the back (game_card_hide_l) for no card or an unset (face-down) one,
	 * otherwise the face drawable named card_&lt;rank&gt;_&lt;text&gt; (suit, then number, as in
	 * toKey), e.g. card_2_13. A face with no such drawable also shows the back.
	 */
	public static int getCardResource(final CardValue card) {
		if (card == null || card.isUnset()) {
			return R.drawable.game_card_hide_l;
		}
		try {
			// The drawable is looked up by field name on R.drawable through reflection; a name
			// with no field throws and falls through to the back.
			return R.drawable.class.getField("card_" + card.getRank() + "_" + card.getText()).getInt(null);
		} catch (Exception e) {
			// Any lookup failure shows the back instead of crashing, not only a missing field.
			return R.drawable.game_card_hide_l;
		}
	}

	/**
	 * Layout params of one card of a hand row (phom CardView) at the large card size, scaled to the
	 * screen.
	 */
	public static LinearLayout.LayoutParams createLayoutParams(final Context context) {
		// Both sides use the scaled dimension, so the card keeps its aspect ratio from the dimen
		// resources.
		return new LinearLayout.LayoutParams(
				DimensUtils.getScaledDimension(context, R.dimen.cardlarge_width),
				DimensUtils.getScaledDimension(context, R.dimen.cardlarge_height));
	}

	/**
	 * Layout params of one card at the medium card size, scaled to the screen.
	 */
	public static RelativeLayout.LayoutParams createCardParams(final Context context) {
		return new RelativeLayout.LayoutParams(
				DimensUtils.getScaledDimension(context, R.dimen.cardmed_width),
				DimensUtils.getScaledDimension(context, R.dimen.cardmed_height));
	}
	/**
	 * Layout params of a face-down card at the medium card size, scaled to the screen.
	 */
	public static RelativeLayout.LayoutParams getHideCardMediumParams(final Context context) {
		// Face-down medium cards use the same size as face-up medium cards.
		return createCardParams(context);
	}

	/**
	 * Layout params of a face-down card at the small card size, scaled to the screen.
	 */
	public static RelativeLayout.LayoutParams getHideCardSmallParams(final Context context) {
		return new RelativeLayout.LayoutParams(
				DimensUtils.getScaledDimension(context, R.dimen.cardsmall_width),
				DimensUtils.getScaledDimension(context, R.dimen.cardsmall_height));
	}
}
