/*
 * Shows one seat's thirteen small cards as three rows of face-down slots over three matching rows
 * of face-up slots, with a fading label over a row when it is revealed. Dealing advances
 * revealedCount and makes the next face-down slot visible. getRevealLocation reports the screen
 * point of the latest visible slot. Face-up cards appear either row by row through showRowAlert or
 * all together through showRevealedCards. Each face-up view gets a callback that references the
 * face-down view at the same index. bindViews fills the arrays once and assumes the layout yields
 * 3+5+5 slots in both halves.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.CardValue;
import com.ixnevan.account.MyApplication;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.Random;

public class GameCardHideGroup extends RelativeLayout {

	/**
	 * These child ids are reused in every row, and index j picks the j-th slot in a row, so no row
	 * can hold more than five cards.
	 */
	private final int[] playingCardIds = { //
	R.id.playingCard1, //
			R.id.playingCard2, //
			R.id.playingCard3, //
			R.id.playingCard4, //
			R.id.playingCard5 //
	};
	private LinearLayout[] hideRows = new LinearLayout[3];
	private LinearLayout[] showRows = new LinearLayout[3];
	/**
	 * Filled in row order, so indexes 0-2 are the first row, 3-7 the second and 8-12 the third.
	 * showCards uses the same order, so index i names the same card position in both arrays.
	 */
	CardView[] hideCards = new CardView[13];
	private CardView[] showCards = new CardView[13];

	/**
	 * Number of face-down slots made visible so far. It starts at 0 and resetCards sets it back to
	 * 0.
	 */
	private int revealedCount = 0;

	// random auto flip
	final Random random = new Random(System.currentTimeMillis());
	/**
	 * Auto-flip delays are minDelayMillis plus nextInt(delayRangeMillis), giving 2000 to 6999 ms.
	 */
	private final int minDelayMillis = 2 * 1000;
	private final int delayRangeMillis = 5 * 1000;
	private final int stepMillis = 350;
	boolean autoFlip = true;

	/**
	 * Inflates the layout into this view and binds it at once, so every array is filled and every
	 * card hidden before the constructor returns.
	 */
	public GameCardHideGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_card_small_hidden_group_maubinh, this);
		bindViews();
	}

	private void bindViews() {
		hideRows[0] = (LinearLayout) findViewById(R.id.hidecard_row1);
		hideRows[1] = (LinearLayout) findViewById(R.id.hidecard_row2);
		hideRows[2] = (LinearLayout) findViewById(R.id.hidecard_row3);
		int index = 0;
		for (int i = 0; i < hideRows.length; i++) {
			// The first hidden row is read for only three slots whatever its child count, giving
			// 3+5+5 = 13 entries. The show rows rely on their child counts adding up to 13.
			int length = (i == 0) ? 3 : hideRows[i].getChildCount();
			for (int j = 0; j < length; j++) {

				hideCards[index] = (CardView) hideRows[i].findViewById(playingCardIds[j]);
				index++;

			}
		}
		showRows[0] = (LinearLayout) findViewById(R.id.showcard_row1);
		showRows[1] = (LinearLayout) findViewById(R.id.showcard_row2);
		showRows[2] = (LinearLayout) findViewById(R.id.showcard_row3);
		index = 0;
		for (int i = 0; i < showRows.length; i++) {
			int length = showRows[i].getChildCount();
			for (int j = 0; j < length; j++) {
				showCards[index] = (CardView) showRows[i].findViewById(playingCardIds[j]);
				index++;
			}
		}
		// Leaves the reset state: every face-down slot invisible and empty, and the face-up rows
		// hidden.
		resetCards();
	}

	/**
	 * Increments before indexing, so the first call shows slot 0. More than 13 calls without
	 * resetCards throw ArrayIndexOutOfBoundsException.
	 */
	public final void revealNextCard() {
		revealedCount++;
		hideCards[revealedCount - 1].setVisibility(View.VISIBLE);
	}

	/**
	 * For example, count 5 shows slots 0-4 and hides 5-12, and count 0 hides them all. A count
	 * above 13 shows every slot, while revealedCount keeps the larger number.
	 */
	public final void setRevealedCount(int count) {
		revealedCount = count;
		for (int i = 0; i < hideCards.length; i++) {
			if (i < count) {
				hideCards[i].setVisibility(View.VISIBLE);
			} else hideCards[i].setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Enabling posts one RevealCardTask after a random delay. Disabling clears running animations
	 * on every face-down slot and does not cancel a task already posted.
	 */
	public synchronized final void setAutoFlip(boolean autoFlip) {
		this.autoFlip = autoFlip;
		if (autoFlip) {
			// For example, if nextInt(5000) returns 1200, the delay is 3200 ms.
			int delayMillis = random.nextInt(delayRangeMillis) + minDelayMillis;
			postDelayed(new RevealCardTask(this), delayMillis);
		} else {
			for (int i = 0; i < hideCards.length; i++) hideCards[i].clearAnimation();
		}
	}

	public final void showRowAlert(String alert, CardValue[] showingCards, int rowIndex) {

		// Rows are revealed in sequence, and each call hides the previous row's face-up cards. Row
		// 0 has no previous row.
		if (rowIndex > 0) {
			showRows[rowIndex - 1].setVisibility(View.INVISIBLE);
		}

		showRows[rowIndex].setVisibility(View.VISIBLE);
		// Gives the row's first index in the flat 13-card arrays. Row 0 gives max(0, 13-15) = 0,
		// row 1 gives 13-10 = 3 and row 2 gives 13-5 = 8.
		int startIndex = Math.max(0, 13 - (3 - rowIndex) * 5);
		for (int i = 0; i < showingCards.length; i++) {
			final CardView hideView = hideCards[startIndex + i];
			CardView showView = showCards[startIndex + i];
			// The callback holds the face-down view at the same index and this card's position i
			// in showingCards. If showingCards is longer than the row, it spills into the next
			// row's slots.
			showView.setListener(new RevealCardCallback(this, hideView, showingCards, i));
			showView.setOnClickListener(new RevealCardClickListener(this, showView));
			showView.showCard(showingCards[i], true);
		}

		Logger.logDebug("MauBinh.GameCardHideGroup", "check loc: " + startIndex);
		// CALC LOCATION OF THE ALERT

		Point fLocation = new Point(showRows[rowIndex].getLeft() + showCards[startIndex].getLeft(), showRows[rowIndex].getTop() + showCards[startIndex].getTop());
		// getLeft and getTop are zero until layout, so the label can only be placed once the group
		// has been laid out. The label spans from the row's first card to the end of showCards[7],
		// the last slot of the middle row.
		Point tLocation = new Point(showRows[1].getLeft() + showCards[7].getLeft(), showRows[rowIndex].getTop() + showCards[startIndex + showingCards.length - 1].getTop());
		int scaledCardWidth = DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_width);
		int scaledCardHeight = DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_height);
		int xInitValue = fLocation.x;
		int yInitValue = fLocation.y;
		// The end point is showCards[7]'s left edge plus one scaled card width, measured from the
		// row's first card.
		int boundWidth = (tLocation.x + scaledCardWidth - fLocation.x);

		Context alertContext = getContext();
		LinearLayout alertView = new LinearLayout(alertContext);

		alertView.setBackgroundResource(R.drawable.maubinh_bg_tenchi_img);
		alertView.setGravity(Gravity.CENTER_VERTICAL);
		Context textContext = getContext();
		final TextView alertText = new TextView(textContext);
		alertText.setTypeface(MyApplication.typeface);
		alertText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics()));

		int color1 = Color.WHITE;
		int color2 = 0xffffd304;

		final float textHeight = alertText.getTextSize();
		// Vertical gradient from color1 at the top of the text to color2 at one text height,
		// clamped beyond that.
		LinearGradient textShader = new LinearGradient(0, 0, 0, textHeight, new int[] { color1, color2 }, new float[] { 0, 1 }, Shader.TileMode.CLAMP);
		alertText.getPaint().setShader(textShader);
		alertText.setText(alert);

		DimensUtils.scaleTextView(alertText);

		alertView.addView(alertText);
		int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Measuring before the label is attached gives the size needed to centre it.
		alertView.measure(wrap, wrap);
		int measuredWidth = alertView.getMeasuredWidth();
		int measuredHeight = alertView.getMeasuredHeight();

		Logger.logDebug("MauBinh.GameCardHideGroup", "measure alert size: " + measuredWidth + ", " + measuredHeight);

		// Centres the label within boundWidth, but never further left than minus dimen10. For
		// example, xInit 40, boundWidth 200 and width 120 give 40 + (80 >> 1) = 80.
		int alertX = Math.max(-getResources().getDimensionPixelOffset(R.dimen.dimen10), xInitValue + (boundWidth - measuredWidth >> 1));
		// Puts the label's bottom dimen1 above the bottom of the row's first card.
		int alertY = yInitValue + scaledCardHeight - measuredHeight - getResources().getDimensionPixelOffset(R.dimen.dimen1);

		LayoutParams alertParams = new LayoutParams(wrap, wrap);
		alertView.measure(wrap, wrap);
		alertParams.setMargins(alertX, alertY, 0, 0);
		addView(alertView, alertParams);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
		alertView.startAnimation(alphaAnimation);
		// The added label goes to HideGroupFadeRunnable, which runs after MaubinhShowChiDuration.
		// This method keeps no other reference to it.
		postDelayed(new HideGroupFadeRunnable(this, alertView), getResources().getInteger(R.integer.MaubinhShowChiDuration));

	}

	/**
	 * Shows all three face-up rows at once and fills slots 0 to length-1 in order. Unlike
	 * showRowAlert, it makes each view visible itself and adds no label.
	 */
	public final void showRevealedCards(CardValue[] revealedCards) {
		showRows[0].setVisibility(View.VISIBLE);
		showRows[1].setVisibility(View.VISIBLE);
		showRows[2].setVisibility(View.VISIBLE);
		for (int i = 0; i < revealedCards.length; i++) {
			final CardView hideView = hideCards[i];
			CardView showView = showCards[i];
			showView.setVisibility(View.VISIBLE);
			showView.setListener(new RevealCardCallback(this, hideView, revealedCards, i));
			showView.setOnClickListener(new RevealCardClickListener(this, showView));
			showView.showCard(revealedCards[i], true);
		}

	}

	public final void clearShowCards() {
		for (int i = 0; i < showRows.length; i++) {
			showRows[i].setVisibility(View.INVISIBLE);
		}
		// Only face-up cards are emptied. Face-down slots and revealedCount are left as they were.
		for (int i = 0; i < showCards.length; i++) showCards[i].setCard(null);
	}

	/**
	 * Makes the face-down rows visible but hides every slot in them, so slots appear only as
	 * revealNextCard or setRevealedCount turn them on.
	 */
	public final void resetCards() {
		revealedCount = 0;
		for (int i = 0; i < hideRows.length; i++) {
			hideRows[i].setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < hideCards.length; i++) {
			hideCards[i].setVisibility(View.INVISIBLE);
			hideCards[i].setCard(null);
		}

		for (int i = 0; i < showRows.length; i++) {
			showRows[i].setVisibility(View.INVISIBLE);
		}
	}

	public final int[] getRevealLocation() {
		int xOffset = getResources().getDimensionPixelOffset(R.dimen.dimen20);
		int[] location = new int[2];
		// With no slot revealed, or all 13 revealed, the point falls back to this group's screen
		// origin shifted right by dimen20.
		if (revealedCount == 0 || revealedCount >= hideCards.length) {
			this.getLocationOnScreen(location);
			location[0] += xOffset;
		} else {
			// revealedCount-1 is the last slot made visible. For example, after three
			// revealNextCard calls this reads slot 2.
			hideCards[revealedCount - 1].getLocationOnScreen(location);
		}
		return location;
	}
}
