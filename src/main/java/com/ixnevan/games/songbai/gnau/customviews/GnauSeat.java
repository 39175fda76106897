package com.ixnevan.games.songbai.gnau.customviews;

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

/**
 * Seat view for one player at the Gnau table, built on BaiVietSeat. Places the avatar background
 * and the hidden-card group by seat number 0 to 3; any other seat number gets no seat-specific
 * placement.
 */
public class GnauSeat extends BaiVietSeat {

	public GnauSeat(final Context context) {
		super(context);
	}

	/**
	 * A failure while reading the style or inflating the layout is only logged, so the view can
	 * still be built but may lack its child views.
	 */
	public GnauSeat(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		try {
			this.loadStyle(attrs, 0);
			this.inflateLayout();
		} catch (final Exception e) {
			Logger.logException(this.getClass().getName(),
					"Error:" + e.getMessage(), e);
		}
	}

	public GnauSeat(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		try {
			this.loadStyle(attrs, defStyle);
			this.inflateLayout();
		} catch (final Exception e) {
			Logger.logException(this.getClass().getName(),
					"Error:" + e.getMessage(), e);
		}
	}

	protected GameCardHideGroup cardHideGroup;
	protected ArrayCard cardRow;
	/**
	 * Tracks how many hidden cards have been dealt to this seat. It is guarded by the seat's own
	 * lock, like every other write in this class.
	 */
	protected int hiddenCount = 0;
	public boolean revealed = false;
	/** The player's gold, as the table snapshot and join push give it. */
	public int gold;

	@Override
	public final void updateState(final boolean show, final boolean animate) {
		this.hidden2 = show;
		if (show) {
			if (AppFlags.hideNames) {
				this.name.setText("*****");
			} else
				this.name.setText(this.playerInfo.text);

		}

		// Only seats 0 and 2 are moved here. Seats 1 and 3 keep the margins set by inflateLayout.
		if (this.seatNumber == 2 || this.seatNumber == 0) {
			final LayoutParams backgroundlayoutparam = (LayoutParams) this.background
					.getLayoutParams();
			int marginWidth = 0;
			int marginHieght = 0;
			int marginbottom = 0;
			if (this.seatNumber == 2) {
				backgroundlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
						RelativeLayout.TRUE);
				backgroundlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
						RelativeLayout.TRUE);
				marginbottom = DimensUtils.getScaledDimension(this.getContext(),
						R.dimen.maubinh_player_margin_bottom_2);
				if (show) {
					if (animate) {
						// While shown with animation, the background takes the Gnau-specific left
						// and bottom margins instead of the playing margin.
						marginWidth = DimensUtils.getScaledDimension(
								this.getContext(), R.dimen.gnau_player_marginleft);
						marginHieght = 0;
						marginbottom = DimensUtils.getScaledDimension(
								this.getContext(),
								R.dimen.gnau_player_marginbottom);
					} else
						marginWidth = DimensUtils
								.getScaledDimension(
										this.getContext(),
										R.dimen.maubinh_playing_margin_left_player_2);
				} else
					marginWidth = DimensUtils.getScaledDimension(
							this.getContext(), R.dimen.dimen212);

				// Place the hidden cards to the right of the avatar
				final LayoutParams cardlayoutparam = new LayoutParams(
						android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				// The card group is anchored to the top and right of the avatar background. Its
				// negative left margin of dimen16 makes it overlap the avatar edge.
				cardlayoutparam.addRule(ALIGN_TOP, R.id.background);
				cardlayoutparam.addRule(RIGHT_OF, R.id.background);
				cardlayoutparam.setMargins(-this.getResources()
						.getDimensionPixelOffset(R.dimen.dimen16), 0, 0, 0);
				this.cardHideGroup.setLayoutParams(cardlayoutparam);
			} else if (this.seatNumber == 0) {
				backgroundlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
						RelativeLayout.TRUE);
				if (show)
					marginWidth = DimensUtils
							.getScaledDimension(
									this.getContext(),
									R.dimen.maubinh_playing_margin_left_player_2);
				else
					marginWidth = DimensUtils.getScaledDimension(
							this.getContext(), R.dimen.dimen212);
				// Seat 0 never sets a bottom margin, so marginbottom stays 0 for it.
				marginHieght = DimensUtils.getScaledDimension(this.getContext(),
						R.dimen.dimen10);

				final LayoutParams cardlayoutparam = new LayoutParams(
						android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				cardlayoutparam.addRule(ALIGN_TOP, R.id.background);
				cardlayoutparam.addRule(RIGHT_OF, R.id.background);
				// Seat 0 also gets a right margin of dimen10 on the card group, which seat 2 does
				// not.
				cardlayoutparam.setMargins(-this.getResources()
						.getDimensionPixelOffset(R.dimen.dimen16), 0, this
						.getResources().getDimensionPixelOffset(R.dimen.dimen10),
						0);
				this.cardHideGroup.setLayoutParams(cardlayoutparam);

			}

			// Margins are applied on top of any alignment rules already added to the same params
			// object, because the rules are never cleared.
			backgroundlayoutparam.setMargins(marginWidth, marginHieght, 0,
					marginbottom);
			this.background.setLayoutParams(backgroundlayoutparam);
		}

	}

	@Override
	public final boolean isReady() {
		return this.hidden2;
	}

	@Override
	public final void applyState(final int state) {
		super.applyState(state);
	}

	// Show Status to user
	public final void showStatusText(final int statusCode) {
		// Code 200 and code 201 show an alert string in yellow. Any other code restores the player
		// name in white, masked as "*****" when names are hidden.
		switch (statusCode) {
		case 200:
			this.name.setText(Html.fromHtml("<font color=\"#ffff00\">"
					+ this.getResources().getString(R.string.maubinh_alert_done_binh)
					+ "</font>"));
			break;
		case 201:
			this.name.setText(Html.fromHtml("<font color=\"#ffff00\">"
					+ this.getResources().getString(R.string.maubinh_alert_sorting)
					+ "</font>"));
			break;
		default:
			if (AppFlags.hideNames)
				this.name.setText(Html.fromHtml("<font color=\"#ffffff\">"
						+ "*****" + "</font>"));
			else
				this.name.setText(Html.fromHtml("<font color=\"#ffffff\">"
						+ this.playerInfo.text + "</font>"));
			break;
		}
	}

	@Override
	public final boolean canBet() {
		return this.ready2;
	}

	// Khi truyen vao mot the Seat, load vao Layout parameters
	private void loadStyle(final AttributeSet attrs, final int defStyle) {
		// Index 0 of the R.styleable.seat attributes selects the seat layout, with
		// game_tienlen_seat_0 as the default when it is not set.
		final TypedArray a = this.getContext().obtainStyledAttributes(attrs,
				R.styleable.seat, defStyle, 0);
		this.layoutResId = a.getResourceId(0, R.layout.game_tienlen_seat_0);
		a.recycle();
	}
	@Override
	protected final void inflateLayout() {
		super.inflateLayout();
		int marginLeft = 0, marginTop = 0, marginRight = 0, marginBottom = 0;
		final LayoutParams layoutParams = (LayoutParams) this.background
				.getLayoutParams();
		// Only the four Gnau seat layouts get positioning here. Any other layout id keeps zero
		// margins, so the background may keep rules left from an earlier call.
		switch (this.layoutResId) {
		case R.layout.game_gnau_seat_0:
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
					RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			marginTop = this.getResources().getDimensionPixelOffset(
					R.dimen.dimen20);
			break;
		case R.layout.game_gnau_seat_1:
			marginLeft = this.getResources().getDimensionPixelOffset(
					R.dimen.maubinh_player_margin_leftright_1_3);
			marginBottom = this.getResources().getDimensionPixelOffset(
					R.dimen.maubinh_player_margin_bottom_1_3);
			break;
		case R.layout.game_gnau_seat_2:
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			marginBottom = this.getResources().getDimensionPixelOffset(
					R.dimen.maubinh_player_margin_bottom_2);
			marginLeft = this.getResources().getDimensionPixelOffset(
					R.dimen.maubinh_playing_margin_left_player_2);
			break;
		case R.layout.game_gnau_seat_3:
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.TRUE);
			marginRight = this.getResources().getDimensionPixelOffset(
					R.dimen.maubinh_player_margin_leftright_1_3);
			marginBottom = this.getResources().getDimensionPixelOffset(
					R.dimen.maubinh_player_margin_bottom_3);
			break;
		default:
			break;
		}
		layoutParams.setMargins(marginLeft, marginTop, marginRight,
				marginBottom);
		this.background.setLayoutParams(layoutParams);
		this.getProgressView().strokeWidth = DimensUtils.getScaledDimension(
				this.getContext(), R.dimen.dimen3);
		this.getProgressView().padding = DimensUtils.getScaledDimension(
				this.getContext(), R.dimen.dimen6);
	}

	@Override
	public void setSeatNumber(final int seatNumber) {
		// Order matters here. onPlayerChanged picks layoutResId and the avatar params first, then
		// inflateLayout uses that id, and only then are the params applied and the layout scaled.
		super.setSeatNumber(seatNumber);
		this.onPlayerChanged();
		this.inflateLayout();
		this.setLayoutParams(this.avatarLayoutParams);
		// Seats 0 and 2 use card row layout mode 0, and seats 1 and 3 use mode 1. Other seat
		// numbers leave the mode unchanged.
		if (this.seatNumber == 0 || this.seatNumber == 2)
			this.cardRow.setLayoutMode(0);
		else if (this.seatNumber == 1 || this.seatNumber == 3)
			this.cardRow.setLayoutMode(1);
		DimensUtils.scaleLayout(this);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		this.cardHideGroup = (GameCardHideGroup) this
				.findViewById(R.id.cardhidegroup);
		this.cardRow = (ArrayCard) this.findViewById(R.id.row0);
		// If have a new User
		if (null != this.playerInfo)
			super.refreshPlayer();
		// Shows the next card on the card group once for each hidden card already counted. This is done
		// under the seat lock, so it cannot interleave with addHiddenCard or checkSeat.
		synchronized (this) {
			for (int i = 0; i < this.hiddenCount; i++)
				this.cardHideGroup.showNextCard();
		}
		

		this.dealer.setImageResource(R.drawable.table_icon_master_gnau);
	}

	@Override
	public final void clearRound() {
		this.progressView.reset();
	}

	@Override
	protected final void onPlayerChanged() {
		// A new params object is built on each call, so alignment rules from a previous seat
		// number do not carry over.
		this.avatarLayoutParams = new LayoutParams(
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
		switch (this.seatNumber) {
		case 0:
			this.layoutResId = R.layout.game_gnau_seat_0;
			this.avatarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			break;
		case 1:
			this.avatarLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			this.layoutResId = R.layout.game_gnau_seat_1;
			break;
		case 2:
			this.layoutResId = R.layout.game_gnau_seat_2;
			this.avatarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			this.avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			break;
		case 3:
			this.layoutResId = R.layout.game_gnau_seat_3;
			this.avatarLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			this.avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.TRUE);
			break;
		default:
			break;
		}
	}
	@Override
	public final void onSeatChanged(final int newSeatNumber) {
		this.progressView.setValue(newSeatNumber);
	}
	public void addHiddenCard(final CardValue dealedCard) {
		// Incrementing the count and showing the next card happen together under the lock, so
		// hiddenCount always matches the number of showNextCard calls since the last reset.
		synchronized (this) {
			this.hiddenCount++;
			this.cardHideGroup.showNextCard();
		}
	}
	/**
	 * Lets the player move the cards of the hand; an opponent's seat holds only face-down cards,
	 * so nothing changes (the local PlayerSeat overrides it).
	 */
	public void setCardsEnabled(final boolean enabled) {
	}

	/** Nothing to show on an opponent's seat (the local PlayerSeat overrides it). */
	public void setCardsVisibleFlag(final boolean visible) {
	}

	public void setHideMode(final boolean hidden) {

	}
	public void revealCards() {
		this.cardHideGroup.showHandCards();
	}
	public void hideCards() {
		this.cardHideGroup.hideCards();
	}
	public void setHideCards(final boolean hide) {
		this.cardHideGroup.setAutoReveal(hide);
	}
	@Override
	public final void onStart() {
		this.progressView.start();
	}

	public final void dealCards(final String betOdd, final CardValue[] cards) {
		synchronized (this) {
			this.cardHideGroup.showResult(betOdd, cards);
		}
	}

	public void dealCardsAt(final String betOdd, final CardValue[] cards,
			final int id) {
		synchronized (this) {
			this.cardHideGroup.dealRow(betOdd, cards, id);
		}
	}
	public final void setHiddenCount(final int hiddenCount) {
		synchronized (this) {
			// Overwrites the counter rather than adding to it, and sets the group's shown count to
			// the same value.
			this.hiddenCount = hiddenCount;
			this.cardHideGroup.setShownCount(hiddenCount);
		}
	}

	@Override
	public void checkSeat() {
		// Clears the counter, the hidden group and the card row as one step. A ChainedException
		// from the card row is printed and the reset still counts as done.
		synchronized (this) {
			this.hiddenCount = 0;
			this.cardHideGroup.reset();
			try {
				this.cardRow.removeAllCards();
			} catch (final ChainedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void addObserver(final Observer observer) {
		this.progressView.addObserver(observer);
	}

	@Override
	public final void removeObserver(final Observer observer) {
		this.progressView.removeObserver(observer);
	}

	@Override
	public final int[] getDefaultLocation() {
		// Gives the card group's screen position as the default location, the same value
		// getCardList returns.
		return this.cardHideGroup.getScreenLocation();
	}

	public int[] getCardList() {
		return this.cardHideGroup.getScreenLocation();
	}
	@Override
	public final int[] getCashLocation() {
		// Takes the background's on-screen position and offsets it by dimen5 across and dimen70
		// down. For example, a background at (100, 200) with offsets of 5 and 70 pixels gives
		// (105, 270).
		final int[] location = new int[2];
		this.background.getLocationOnScreen(location);
		location[0] += this.getResources().getDimensionPixelOffset(
				R.dimen.dimen5);
		location[1] += this.getResources().getDimensionPixelOffset(
				R.dimen.dimen70);
		return location;
	}

	@Override
	public final void reset() {
		super.reset();
		// The fade animations are created once and then reused on later resets. The alert fades
		// from 1 to 0.3 and the text fades from 0.3 back to 1, each over 300 ms.
		if (null == this.winAlertAnimation) {
			this.winAlertAnimation = new AlphaAnimation(1f, 0.3f);
			this.winAlertAnimation.setDuration(300);
			this.winAlertAnimation.setAnimationListener(new FadeOutListener(
					this));
			this.winTextAnimation = new AlphaAnimation(0.3f, 1f);
			this.winTextAnimation.setDuration(300);
			this.winTextAnimation
					.setAnimationListener(new FadeInListener(this));
		}
		this.ready = false;
		this.cardHideGroup.startAnimation(this.winAlertAnimation);
	}
}
