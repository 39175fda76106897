/*
 * Shows one CardValue as the background image of an ImageView and tracks whether it is face up.
 * Images come from CardLayouts.getCardResource through ImageCache. A flip runs a Flip3dAnimation
 * to 90 degrees and leaves the rest to FlipEndListener. The owning group sets rowIndex,
 * columnIndex and cardType, and a set listener is told when the state changes without a flip.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.ixnevan.customviews.game.animation.Flip3dAnimation;
import com.ixnevan.object.CardValue;
import com.ixnevan.object.ImageCache;
import com.malaysia.developing.R;

public class CardView extends ImageView {
	protected CardValue card;
	protected CardStateListener listener;
	/**
	 * These position fields are written by the owning group; this class only stores them.
	 */
	public int cardType;
	public int rowIndex;
	public int columnIndex;
	private boolean selectedFlag;
	// true if card is on faceUp state, otherwise false
	protected boolean faceUp = false;

	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Each constructor starts with the image that CardLayouts gives for a null card.
		setCard((CardValue) null);
	}

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCard((CardValue) null);
	}
	
	public CardView(Context context) {
		super(context);
		setCard((CardValue) null);
	}
	
	public final void setCard(final CardValue card) {
		this.card = card;
		final int attId = CardLayouts.getCardResource(card);
		setCardImage(attId);
	}
	
	public final void showCard(final CardValue card, final boolean hide) {
		setCardWithState(card, hide, true);
	}

	/**
	 * faceUp becomes true only when an animation is requested for a set card. With hide true, the
	 * back image is shown and then flipped. Otherwise the face is set at once and the listener is
	 * told now. Without animation the back image is always shown.
	 */
	public final void setCardWithState(final CardValue card, final boolean hide,
			final boolean playAnimation) {
		this.card = card;
		this.faceUp = playAnimation && card != null && !card.isUnset();

		if (playAnimation) {
			if (hide) {
				setCardImage(R.drawable.game_card_hide_l);
				playFlipAnimation();
			} else {
				final int attId = CardLayouts.getCardResource(this.card);
				setCardImage(attId);
				if (listener != null) {
					listener.onStateChanged();
				}

			}
		} else {
			setCardImage(R.drawable.game_card_hide_l);
			if (listener != null) {
				listener.onStateChanged();
			}
		}
	}

	public final void refreshFace() {
		if (card != null) {
			final int attId = CardLayouts.getCardResource(card);
			setCardImage(attId);
		}
	}

	public final void flipCard() {
		if (card != null) {
			playFlipAnimation();
		}
	}

	/**
	 * Layout params must be set first, because their width and height give the pivot. fillAfter
	 * holds the view at 90 degrees, edge on, when the rotation ends.
	 */
	private void playFlipAnimation() {
		faceUp = true;

		final float centerX = getLayoutParams().width / 2.0f;
		final float centerY = getLayoutParams().height / 2.0f;
		Flip3dAnimation rotation = new Flip3dAnimation(0, 90, centerX, centerY,
				310.0f, true);
		rotation.setDuration(350);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FlipEndListener(this));

		startAnimation(rotation);
	}

	public final void setListener(CardStateListener stateListener) {
		this.listener = stateListener;
	}

	public final CardValue getCard() {
		return card;
	}

	/**
	 * dim card's alpha, card become semi transparent
	 */
	public final void dimCard() {
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.4f);
		animation.setDuration(500);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		// Before Honeycomb, alpha is set as an int on a 0 to 255 scale, where 102 is 40%; later
		// releases keep the view alpha at 1.0f, since it multiplies with the animation alpha.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			setAlpha(102);
		} else {
			setAlpha(1.0f);
		}
		startAnimation(animation);
	}

	/**
	 * undim card, card returns to opaque
	 */
	public final void undimCard() {
		this.clearAnimation();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			setAlpha(255);
		} else {
			setAlpha(1.0f);
		}
	}

	/**
	 * The resource id, written in hexadecimal, is the ImageCache key. setBackground exists from
	 * API 16; older releases use setBackgroundDrawable.
	 */
	public final void setCardImage(final int id) {
		BitmapDrawable cardImage = new BitmapDrawable(getResources(),
				ImageCache.getInstance().getBitmapOrResource(
						Integer.toHexString(id), id));
		if (Build.VERSION.SDK_INT < 16) {
			setBackgroundDrawable(cardImage);
		} else {
			setBackground(cardImage);
		}
	}

	public final boolean isMarked() {
		return selectedFlag;
	}

	public final boolean isFaceUp() {
		return faceUp;
	}
}
