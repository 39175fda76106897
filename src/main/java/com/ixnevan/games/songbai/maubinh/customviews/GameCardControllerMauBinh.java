/*
 * Adapts the shared card controller to this table. It positions the centre deck view, builds a
 * face-down or face-up view for each card dealt, and supplies the move animation from the centre
 * deck to a MauBinhSeat. Each send method creates a fresh view and hands it to the base class's
 * sendCard or sendCardWithDuration. A null seat or card is logged, and the card is not sent.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

public class GameCardControllerMauBinh extends GameCardController {

	public GameCardControllerMauBinh(Context context, AttributeSet attrs) throws ChainedException {
		super(context, attrs);
	}

	@Override
	protected final void onCardViewsReady() {
		// Centres the hidden deck horizontally and pushes it down from the top of this layout by
		// CARD_SIZE.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, CARD_SIZE, 0, 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		mCenterCardHideView.setLayoutParams(params);
	}

	@Override
	public final void adjustToWindow(WindowManager windowManager) {

	}

	@Override
	protected final int getCardSizeType() {
		// Returns a scaled pixel size read from resources, not a small type code.
		return DimensUtils.getScaledDimension(getContext(), R.dimen.maubinh_centercard_margintop);
	}

	@Override
	public final void sendHideCardWithDuration(SeatGeneral seat, CardCallback cardCallback, int duration, boolean isDelay) {
		// With a null seat the ImageView is never created, so nothing is added or animated.
		if (seat != null) {
			ImageView view = new ImageView(getContext());
			view.setLayoutParams(CardLayouts.createCardParams(getContext()));
			view.setImageResource(R.drawable.game_card_hide_m);
			setCenterCardSize(R.drawable.game_card_hide_m);
			sendCardWithDuration(view, seat, cardCallback, duration, isDelay);
		} else {
			Logger.logWithTag("GameCardController_DEV", "sendHideCardTo: seat is null");
		}

	}

	@Override
	public final void sendShowCard(CardValue card, SeatGeneral seat, CardCallback cardCallback, boolean isDelay) {
		// Each null argument has its own log message, and in both cases no view is built or sent.
		if (card != null) {
			if (seat != null) {
				CardView view = new CardView(getContext());
				view.setLayoutParams(CardLayouts.createCardParams(getContext()));
				view.setCard(card);
				sendCard(view, seat, cardCallback, isDelay);
			} else Logger.logWithTag("GameCardController_DEV", "sendShowCardTo: seat is null");
		} else Logger.logWithTag("GameCardController_DEV", "sendShowCardTo: card is null");
	}

	@Override
	protected final AnimationSet createCardAnimation(SeatGeneral seat, int duration) {
		// Only a MauBinhSeat provides getRevealLocation. Any other seat, as well as null, logs and
		// returns null, so callers must handle a null animation set.
		if (seat instanceof MauBinhSeat) {

			// The seat's reveal location is the screen point of its last revealed face-down slot,
			// or of the group itself. That point is the end of the move, and the centre deck's
			// location is its start.
			int[] seatPosition = ((MauBinhSeat) seat).getRevealLocation();
			float toX, fromX;
			float toY, fromY;
			toX = seatPosition[0];
			toY = seatPosition[1];
			int[] centercardLocation = getCenterCardLocation();

			fromX = centercardLocation[0];
			fromY = centercardLocation[1];

			// TranslateAnimation takes these values as pixel offsets from the animated view's
			// laid-out position, not as positions in the parent.
			TranslateAnimation sendingAnim = new TranslateAnimation(
					fromX, toX,
					fromY, toY);

			// The length comes from a game resource integer.
			sendingAnim.setDuration(getResources().getInteger(R.integer.MaubinhSendingPlayingCardDuration));

			// Passing false lets each added animation keep its own interpolator instead of sharing
			// the set's.
			AnimationSet set = new AnimationSet(false);
			set.addAnimation(sendingAnim);
			return set;
		} else {
			Logger.logWithTag("GameCardController_DEV", "getAnimationSendingCardToSeat: seat is null");
			return null;
		}

	}

}
