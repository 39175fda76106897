/*
 * Lays out one seat of a four-seat table: its background, its card group (hideGroup) and its card
 * row, all according to the seat number. setSeatNumber drives the setup in this order:
 * onPlayerChanged picks the layout resource and the seat's own params, inflateLayout positions the
 * background for that resource, and the card row gets a layout mode by orientation. revealedCount
 * records revealed cards and is read and written under a lock on the seat, so bindViews can replay
 * reveals onto a rebuilt hideGroup. updateState moves the background of seats 0 and 2 by the
 * hidden and temp flags, and reset dims the card group with a blink animation.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.game.ArrayCard;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.AppFlags;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.Observer;

public class MauBinhSeat extends BaiVietSeat {

	protected GameCardHideGroup hideGroup;
	protected ArrayCard cardRow;
	/**
	 * Number of cards revealed so far. onCardRevealed increments it, setRevealedCount overwrites
	 * it, checkSeat sets it to 0 and bindViews replays it. Every access in this class holds the
	 * lock on this.
	 */
	protected int revealedCount = 0;
	
	public boolean autoReveal = false;

	/**
	 * This constructor neither reads attributes nor inflates. setSeatNumber calls inflateLayout
	 * itself.
	 */
	public MauBinhSeat(Context context) {
		super(context);
	}
	
	public MauBinhSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Failures while reading attributes or inflating are logged, not thrown, so construction
		// still completes.
		try {
			readAttributes(attrs, 0);
			inflateLayout();
		} catch (Exception e) {
			Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
	
	public MauBinhSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		try {
			readAttributes(attrs, defStyle);
			inflateLayout();
		} catch (Exception e) {
			Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
	
	@Override
	public final void updateState(boolean hidden, boolean temp) {
		// isReady returns this flag.
		hidden2 = hidden;
		
		if (hidden) {
			if (AppFlags.maskNames) name.setText("*****");
			else name.setText(playerInfo.text);
		}
		
		// Only the horizontal seats, 0 and 2, change their background margins with the state; seats
		// 1 and 3 are left as they are.
		if (seatNumber == 2 || seatNumber == 0) {
			RelativeLayout.LayoutParams rl = (LayoutParams) background.getLayoutParams();
			int marginBottom = 0;
			int marginLeft = 0;
			// Seat 2 is pinned to the bottom-left. Hidden and temp gives a dimen20 left margin and
			// adds dimen20 to the bottom margin. Hidden without temp uses the playing left margin,
			// and not hidden uses dimen212.
			if (seatNumber == 2) {
				rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				
				marginBottom = DimensUtils.getScaledDimension(getContext(), R.dimen.maubinh_player_margin_bottom_2);
				if (hidden) {
					if (temp) {
						marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen20);
						marginBottom += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen20);
					} else {
						marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.maubinh_playing_margin_left_player_2);
					}
				} else {
					marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen212);
				}
				
				RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				rl2.addRule(RelativeLayout.ALIGN_TOP, R.id.background);
				rl2.addRule(RelativeLayout.RIGHT_OF, R.id.background);
				// The negative dimen16 left margin makes the card group overlap the background's
				// right edge.
				rl2.setMargins(-getResources().getDimensionPixelOffset(R.dimen.dimen16), 0, 0, 0);
				hideGroup.setLayoutParams(rl2);
			} else if (seatNumber == 0) {
				rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				if (hidden) {
					marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.maubinh_playing_margin_left_player_2);
				} else {
					marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen212);
				}
				
				RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				rl2.addRule(RelativeLayout.ALIGN_TOP, R.id.background);
				rl2.addRule(RelativeLayout.RIGHT_OF, R.id.background);
				// Seat 0 also gets a dimen10 right margin after the card group.
				rl2.setMargins(-getResources().getDimensionPixelOffset(R.dimen.dimen16), 0, 
						getResources().getDimensionPixelOffset(R.dimen.dimen10), 0);
				hideGroup.setLayoutParams(rl2);
			} 
			
			// Top and right margins are set to 0 here, which replaces those set by inflateLayout,
			// such as seat 0's dimen10 top margin.
			rl.setMargins(marginLeft, 0, 0, marginBottom);
			background.setLayoutParams(rl);
		}
	}

	@Override
	public final boolean isReady() {
		return hidden2;
	}

	/**
	 * Codes 200 and 201 show a yellow status string in place of the name. Any other code restores
	 * the name in white, masked when AppFlags.maskNames is set.
	 */
	public final void setStatus(int status) {
		switch (status) {
		case 200:
			name.setText(Html.fromHtml("<font color=\"#ffff00\">" + getResources().getString(R.string.maubinh_alert_done_binh) + "</font>"));
			break;
			
		case 201:
			name.setText(Html.fromHtml("<font color=\"#ffff00\">" + getResources().getString(R.string.maubinh_alert_sorting) + "</font>"));
			break;

		default:
			if (AppFlags.maskNames) name.setText(Html.fromHtml("<font color=\"#ffffff\">" + "*****</font>"));
			else name.setText(Html.fromHtml("<font color=\"#ffffff\">" + playerInfo.text + "</font>"));
			break;
		}
	}
	
	@Override
	public final boolean canBet() {
		return ready2;
	}
	
	/**
	 * Read xml attributes
	 */
	private void readAttributes(AttributeSet attrs, int defStyle) {
		// Obtain a typed array of attributes
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.seat, defStyle, 0);
		// Extract custom attributes into member variables
		layoutResId = a.getResourceId(0, R.layout.game_tienlen_seat_0);
		// Recycle for later use
		a.recycle();
	}


	@Override
	protected final void inflateLayout() {
		// super.setupLayout is called before this, so the background is expected to exist by the
		// time its params are read below.
		super.inflateLayout();
		
		// Setup position
		LayoutParams rl = (LayoutParams) background.getLayoutParams();
		int mtop = 0, mleft = 0, mright = 0, mbottom = 0;;
		
		// Only the four maubinh seat layouts add rules or margins. Any other layoutResId,
		// including the attribute default, leaves the background with all margins at 0.
		switch (layoutResId) {
		case R.layout.game_maubinh_seat_0:
			rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			mtop = getResources().getDimensionPixelOffset(R.dimen.dimen10);
			break;
		// Seat 1 adds no alignment rule, only left and bottom margins.
		case R.layout.game_maubinh_seat_1:
			mleft = getResources().getDimensionPixelOffset(R.dimen.maubinh_player_margin_leftright_1_3);
			mbottom = getResources().getDimensionPixelOffset(R.dimen.maubinh_player_margin_bottom_1_3);
			break;
		case R.layout.game_maubinh_seat_2:
			rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			mbottom = getResources().getDimensionPixelOffset(R.dimen.maubinh_player_margin_bottom_2);
			mleft = getResources().getDimensionPixelOffset(R.dimen.maubinh_playing_margin_left_player_2);
			break;
		case R.layout.game_maubinh_seat_3:
			rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			mright = getResources().getDimensionPixelOffset(R.dimen.maubinh_player_margin_leftright_1_3);
			mbottom = getResources().getDimensionPixelOffset(R.dimen.maubinh_player_margin_bottom_3);
			break;
		}		
		
		rl.setMargins(mleft, mtop, mright, mbottom);
		background.setLayoutParams(rl);
		
		// Set the progress view offset
		getProgressView().strokeWidth = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen3);
		getProgressView().padding = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen6);
	}

	@Override
	public void setSeatNumber(int position) {
		super.setSeatNumber(position);
		// onPlayerChanged reads seatNumber, and inflateLayout switches on the layoutResId that
		// onPlayerChanged sets, so these calls must stay in this order.
		onPlayerChanged();
		inflateLayout();

		// Set the layout params
		this.setLayoutParams(avatarLayoutParams);
		// Seats 0 and 2 use card row mode 0 and seats 1 and 3 use mode 1. Any other number keeps
		// the current mode.
		if (this.seatNumber == 0 || this.seatNumber == 2) {
			cardRow.setLayoutMode(0);
		} else if (this.seatNumber == 1 || this.seatNumber == 3) {
			cardRow.setLayoutMode(1);
		}
		
		DimensUtils.scaleLayout(this);
	}
	
	@Override
	public final void clearRound() {
		// Only the progress view is reset. The cards and revealedCount are cleared by checkSeat.
		progressView.reset();
	}
	
	public void setDealt(boolean dealt) {
	}
	
	@Override
	public final void onSeatChanged(int seatNumber) {
		// The seat number passed in becomes the progress view's value.
		progressView.setValue(seatNumber);
		
	}
	
	@Override
	public final void onStart() {
		progressView.start();
	}
	

	public void setAutoFlip(boolean bool) {
		hideGroup.setAutoFlip(bool);
	}
	
	/**
	 * Setup the position's attributes
	 */
	@Override
	protected final void onPlayerChanged() {
		// New params are built on each call so rules from an earlier seat do not accumulate. A
		// seat number outside 0–3 gets no rules and keeps the previous layoutResId.
		avatarLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		switch (seatNumber) {
		case 0:
			layoutResId = R.layout.game_maubinh_seat_0;
			avatarLayoutParams.addRule(CENTER_HORIZONTAL, TRUE);
			break;
		case 1:
			avatarLayoutParams.addRule(CENTER_VERTICAL, TRUE);
			layoutResId = R.layout.game_maubinh_seat_1;
			break;

		case 2:
			layoutResId = R.layout.game_maubinh_seat_2;
			avatarLayoutParams.addRule(CENTER_HORIZONTAL, TRUE);
			avatarLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
			break;
		case 3:
			layoutResId = R.layout.game_maubinh_seat_3;
			avatarLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			break;
		}
	}
	
	@Override
	protected void bindViews() {
		super.bindViews();

		// Both views are looked up again on each bind, so any earlier references belong to the
		// replaced layout.
		hideGroup = (GameCardHideGroup) findViewById(R.id.cardhidegroup);
		cardRow = (ArrayCard) findViewById(R.id.row0);
		
		if (playerInfo != null) super.refreshPlayer();
		
		synchronized (this) {
			// The next card is revealed once for each card already revealed, so that a rebuilt view ends up
			// in the same reveal state; it runs under the same lock that updates revealedCount.
			for (int i = 0; i < revealedCount; i++) {
				hideGroup.revealNextCard();
			}
		}
		
		// The dealer marker is set to the star drawable after every bind.
		dealer.setImageResource(R.drawable.star);
	}

	public void onCardRevealed(CardValue card) {
		synchronized (this) {
			// The count and the group advance together. For example, after three calls
			// revealedCount is 3, and a rebuilt view replays three reveals in bindViews.
			revealedCount++;
			hideGroup.revealNextCard();
		}
	}
	
	/**
	 * Show the revealed cards
	 */
	public final void showRevealedCards(CardValue[] cards) {
		synchronized (this) {
			hideGroup.showRevealedCards(cards);
		}
	}
	
	public void showRowAlert(String chi, CardValue[] cards, int realChi) {
		synchronized (this) {
			hideGroup.showRowAlert(chi, cards, realChi);
		}
	}
	
	public void clearShowCards() {
		hideGroup.clearShowCards();
	}

	/**
	 * Sets the count directly on both the seat and the group instead of revealing cards one at a
	 * time.
	 */
	public final void setRevealedCount(int number) {
		synchronized (this) {
			this.revealedCount = number;
			hideGroup.setRevealedCount(number);
		}
	}

	@Override
	public void checkSeat() {
		synchronized (this) {
			// The count and the card group are reset before removeAllCards, so they are cleared
			// even when it throws. A ChainedException is printed, not thrown.
			revealedCount = 0;
			hideGroup.resetCards();
			try {
				cardRow.removeAllCards();
			} catch (ChainedException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public final void addObserver(Observer o) {
		progressView.addObserver(o);
	}
	
	@Override
	public final void removeObserver(Observer o) {
		progressView.removeObserver(o);
	}
	
	@Override
	public final int[] getDefaultLocation() {
		// The default location is the reveal point of the card group, not the seat background.
		return hideGroup.getRevealLocation();
	}
	
	public int[] getRevealLocation() {
		return hideGroup.getRevealLocation();
	}
	
	@Override
	public final int[] getCashLocation() {
		int[] location = new int[2];
		background.getLocationOnScreen(location);
		// The screen location is shifted by dimen5 to the right and by dimen70 down from the
		// background's corner.
		location[0] += getResources().getDimensionPixelOffset(R.dimen.dimen5);
		location[1] += getResources().getDimensionPixelOffset(R.dimen.dimen70);
		return location;
	}
	
	@Override
	public void reset() {
		super.reset();
		
		// Both animations are created on the first reset and reused afterwards. Only
		// winAlertAnimation, a 300 ms dim from 1 to 0.3, is started here; winTextAnimation brings
		// alpha back from 0.3 to 1.
		if (winAlertAnimation == null) {
			winAlertAnimation = new AlphaAnimation(1f, .3f);
			winAlertAnimation.setDuration(300);
			winAlertAnimation.setAnimationListener(new BlinkOutListener(this));
			winTextAnimation = new AlphaAnimation(.3f, 1f);
			winTextAnimation.setDuration(300);
			winTextAnimation.setAnimationListener(new BlinkInListener(this));
		}
		// The seat is flagged as not ready before the dim animation starts; the blink listeners
		// are expected to update the flag after that.
		ready = false;
		hideGroup.startAnimation(winAlertAnimation);
	}
}
