/*
 * Sends cards from the table centre to a GnauSeat and keeps a face-down overlay card visible at
 * the centre while they travel. Both public send methods create the overlay lazily and show it.
 * Face-down cards then go through sendCardWithDuration, and face-up cards go through the inherited
 * sendCard. sendCardWithDuration either finishes at once or adds the moving view to cardContainer
 * and starts the translate animation from createCardAnimation. The overlay persists between sends
 * and is hidden by reset or by a send without animation.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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
import com.ixnevan.utils.sound.SoundManager;
import com.malaysia.developing.R;

public class GameCardControllerGnau extends GameCardController {
	/**
	 * Created by ensureOverlayView on the first send and reused after that; it is null until then,
	 * which is why reset and the path without animation check it.
	 */
	ImageView overlayView;

	public GameCardControllerGnau(Context context, AttributeSet attrs) throws ChainedException
	{
		super(context, attrs);
	}

    @Override
    protected final void onCardViewsReady()
    {
        // Replaces any earlier layout params of the centre hide view with wrap-content ones
        // centred in the parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mCenterCardHideView.setLayoutParams(params);
    }

    @Override
    public final void adjustToWindow(WindowManager paramWindowManager)
    {

    }

    @Override
    protected final int getCardSizeType()
	{
		return DimensUtils.getScaledDimension(getContext(), R.dimen.maubinh_centercard_margintop);
	}

	@Override
	protected final void setCenterCardSize(int cardSizeType)
	{
		// Get size
		int drawableId = 0;
		// Edits the existing params object in place, so the view must already have RelativeLayout
		// params or the cast fails.
		RelativeLayout.LayoutParams centerCardLayoutParams = (RelativeLayout.LayoutParams) mCenterCardHideView.getLayoutParams();
		// Case 3 pairs the medium drawable with the tiny-medium dimensions. Any value outside 0–3
		// gets the medium drawable and size, the same as case 1.
		switch(cardSizeType)
		{
			case 0:
				drawableId = R.drawable.game_card_hide_l;
				centerCardLayoutParams.width = DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_width);
				centerCardLayoutParams.height = DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_height);
				break;
			case 1:
				drawableId = R.drawable.game_card_hide_m;
				centerCardLayoutParams.width = DimensUtils.getScaledDimension(getContext(), R.dimen.cardmed_width);
				centerCardLayoutParams.height = DimensUtils.getScaledDimension(getContext(), R.dimen.cardmed_height);
				break;
			case 2:
				drawableId = R.drawable.game_card_hide_s;
				centerCardLayoutParams.width = DimensUtils.getScaledDimension(getContext(), R.dimen.cardsmall_width);
				centerCardLayoutParams.height = DimensUtils.getScaledDimension(getContext(), R.dimen.cardsmall_height);
				break;
			case 3:
				drawableId = R.drawable.game_card_hide_m;
				centerCardLayoutParams.width = DimensUtils.getScaledDimension(getContext(), R.dimen.cardtinymed_width);
				centerCardLayoutParams.height = DimensUtils.getScaledDimension(getContext(), R.dimen.cardtinymed_height);
				break;
			default:
                drawableId = R.drawable.game_card_hide_m;
				centerCardLayoutParams.width = DimensUtils.getScaledDimension(getContext(), R.dimen.cardmed_width);
				centerCardLayoutParams.height = DimensUtils.getScaledDimension(getContext(), R.dimen.cardmed_height);
				break;

		}
		// Update size
		mCenterCardHideView.setImageResource(drawableId);
		// The view is resized but left hidden; the centre card that shows during sends is
		// overlayView.
		mCenterCardHideView.setVisibility(GONE);

        centerCardLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mCenterCardHideView.setLayoutParams(centerCardLayoutParams);
		mCenterCardHideView.requestLayout();

	}

	/** The deal is over: the face-down card shown at the centre while dealing goes. */
	public final void reset() {
		if (overlayView != null) {
			overlayView.setVisibility(View.GONE);
		}
	}

	private void ensureOverlayView()
	{
		if (overlayView == null)
		{
            // Load card layout
            overlayView = new ImageView(getContext());
            overlayView.setImageResource(R.drawable.game_card_hide_l);

            // Set size
            this.setCenterCardSize(1);

			// Load layout params
			RelativeLayout.LayoutParams centerCardParams = CardLayouts.createCardParams(getContext());

			// Position center card
			final int[] centerLocation = getCenterCardLocation();
            // Centres the overlay horizontally over the centre hide view. With a centre x of 300,
            // a hide view 120 wide and card params 80 wide, the left margin is 300 + (120 − 80) /
            // 2 = 320. The top margin is the centre y unchanged.
            centerCardParams.setMargins(centerLocation[0] + (mCenterCardHideView.getWidth() - centerCardParams.width) / 2, centerLocation[1], 0, 0);
            overlayView.setLayoutParams(centerCardParams);

            //Add to container
			cardContainer.addView(overlayView);
		}
	}

	@Override
	public final void sendHideCardWithDuration(SeatGeneral to, CardCallback callback, int duration, boolean animate)
	{
		// A null seat returns before the overlay is shown or any view is created.
		if (to == null)
		{
            Logger.logWithTag("GameCardController_DUYNT", "sendHideCardTo: seat is null");
			return;
		}

		// Show overlay
		ensureOverlayView();
		overlayView.setVisibility(View.VISIBLE);

        // Load card layout
        ImageView movingView = new ImageView(getContext());

        movingView.setLayoutParams(CardLayouts.createCardParams(getContext()));
        movingView.setImageResource(R.drawable.game_card_hide_m);

        // Set size
        this.setCenterCardSize(1);

		// Send card
		sendCardWithDuration(movingView, to, callback, duration, animate);
	}

	@Override
	public final void sendShowCard(CardValue card, SeatGeneral to, CardCallback callback, boolean animate)
	{
		// The card is checked before the seat, so a call with both null logs only the card
		// message.
		if (card == null)
		{
            Logger.logWithTag("GameCardController_DUYNT", "sendShowCardTo: card is null");
			return;
		}

		if (to == null)
		{
            Logger.logWithTag("GameCardController_DUYNT", "sendShowCardTo: seat is null");
			return;
		}
		
		// Show overlay
		ensureOverlayView();
		overlayView.setVisibility(View.VISIBLE);
		
		// Load card layout
		CardView movingCard = new CardView(this.getContext());

		// Face-up cards go through the inherited sendCard, which takes no duration.
		RelativeLayout.LayoutParams centerCardParams = CardLayouts.createCardParams(getContext());
		movingCard.setLayoutParams(centerCardParams);
		movingCard.setCard(card);

		// Send to dest					
		sendCard(movingCard, to, callback, animate);
	}

	@Override
	protected final void sendCardWithDuration(View movingCard, SeatGeneral to, CardCallback callback, int duration, boolean animate) {
		// Sound 4 plays before the checks, so it sounds even when the send is dropped for a null
		// seat or card.
		SoundManager.getInstance(this.getContext()).playSound(4);

		if (to == null) {
            Logger.logWithTag("GameCardController_DUYNT", "sendCardTo: destination is null");
			return;
		}

		if (movingCard == null) {
            Logger.logWithTag("GameCardController_DUYNT", "sendCardTo: movingCard is null");
			return;
		}

		// Not animate
		if (!animate) {
			// Hide overlay
			if (overlayView != null) {
				overlayView.setVisibility(View.GONE);
			}

			// Without animation the card never travels. The overlay is hidden, the moving view
			// goes to postRemoveCard, and the callback fires at once with the seat's player text.
			// A ChainedException from the removal is logged, and the callback still runs.
			try {
				this.postRemoveCard(movingCard);
			} catch (ChainedException e) {
				Logger.logException(this.getClass().getName(), "Error:" + e.getMessage(), e);
			}

			// Send callback
			if (callback != null) {
				callback.onCardSent(to.playerInfo.text);
			}

			return;
		}

		// Get animation
		final AnimationSet animation = createCardAnimation(to, duration);
		// A null animation returns here without adding the view or calling the callback.
		if (animation == null) {
			return;
		}

		// Listen to animation end
		animation.setAnimationListener(
				new CardAnimationEndListener(GameCardControllerGnau.this, movingCard, to, callback));

		// Show moving card view
		cardContainer.addView(movingCard);

		// Start animation
		movingCard.startAnimation(animation);
	}

	@Override
	protected final AnimationSet createCardAnimation(final SeatGeneral to, final int duration) {
		AnimationSet A;
		// Check parameter
		if (!(to instanceof GnauSeat)) {
            Logger.logWithTag("GameCardController_DUYNT", "getAnimationSendingCardToSeat: seat is null");
			// Any seat that is not a GnauSeat yields no animation, and that includes null, because
			// instanceof is false for null.
			A = null;
		} else {
			final GnauSeat seatBinh = (GnauSeat) to;

            // Get destination location
			final int[] toLoc = seatBinh.getCardList();
            // The destination is the first two entries of the seat's getCardList array, read as x
            // and then y.
            float left = toLoc[0];
            float top = toLoc[1];

			// Get source location
			final int[] fromLoc = getCenterCardLocation();
            float left2 = fromLoc[0];
            float top2 = fromLoc[1];

			// Create animation
			final TranslateAnimation tA = new TranslateAnimation(left2, left, top2, top);
			int animationDuration = getResources().getInteger(R.integer.MaubinhSendingPlayingCardDuration);
			tA.setDuration(animationDuration);
			// false means the child animations keep their own interpolators instead of sharing
			// one.
			A = new AnimationSet(false);
			A.addAnimation(tA);
		}
		return A;
	}
}
