/*
 * Seat view for a card-game player, extending the shared seat with a face-down card group, a card
 * row and a turn progress view. The seat number picks a layout resource and avatar placement in
 * onPlayerChanged, inflateLayout then positions the background for that layout, and bindViews
 * finds the group and the row. cardCount is the number of face-down cards shown for the seat, and
 * each change to it runs under the seat's own lock together with the group update. Round lifecycle
 * methods set the ready flag and start or stop the group's fade animation, while observers are
 * held by the progress view.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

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

public class TienlenSeat extends BaiVietSeat {

	/**
	 * Row of card views for this seat; its layout mode follows the seat number.
	 */
	protected ArrayCard cardRow;
	protected GameCardHideGroup cardHideGroup;
	/**
	 * Face-down cards shown for this seat; written only inside synchronized(this).
	 */
	protected int cardCount = 0;
	/**
	 * Unlike the other two constructors, this one neither reads the style nor inflates the layout.
	 */
	public TienlenSeat(Context context) {
		super(context);
		
	}

	public TienlenSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Any exception while reading the style or inflating is logged and swallowed, so the seat
		// is still constructed, possibly without its views.
		try {
			readStyle(attrs, 0);
			inflateLayout();
		} catch (Exception e) {
			Logger.logException(getClass().getName(), "Error:"+e.getMessage(), e);
		}
	}

	public TienlenSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		try {
			readStyle(attrs, defStyle);
			inflateLayout();
		} catch (Exception e) {
			Logger.logException(getClass().getName(), "Error:"+e.getMessage(), e);
		}
	}

	
	@Override
	public final void updateState(boolean isOn, boolean hideNames) {
		// hidden2 is what isReady reports, so this call also sets readiness.
		hidden2 = isOn;		
		// When off, the name text is left as it was.
		if(isOn) {
			if(AppFlags.maskNames) {
				name.setText("*****");
			} else {
				name.setText(playerInfo.text);
			}		
		}
		// Only seats 0 and 2 are repositioned here; seats 1 and 3 keep the placement from
		// inflateLayout.
		if (seatNumber == 2 || seatNumber == 0) {

			// Rules are added to the background's existing params, so earlier rules stay in place.
			android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) background
					.getLayoutParams();
			int top = 0, right = 0, bottom = 0, left = 0;
			if (seatNumber == 2) {
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				// Seat 2 uses the small left margin only when on and hiding names; otherwise it
				// uses dimen212. The bottom margin is dimen50 in every case.
				if (isOn) {
					if (hideNames) {
						left = DimensUtils.getScaledDimension(getContext(),R.dimen.dimen12);
						bottom = DimensUtils.getScaledDimension(getContext(),R.dimen.dimen50);
					} else {
						left = DimensUtils.getScaledDimension(getContext(),R.dimen.dimen212);
						bottom = DimensUtils.getScaledDimension(getContext(),R.dimen.dimen50);
					}
				} else {
					left = DimensUtils.getScaledDimension(getContext(),R.dimen.dimen212);
					bottom = DimensUtils.getScaledDimension(getContext(),R.dimen.dimen50);
				}
				
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params1.addRule(RelativeLayout.ALIGN_TOP, R.id.background);
				// The face-down group is aligned to the background's top and pushed right by a
				// scaled margin.
				params1.setMargins(DimensUtils.getScaledDimension(getContext(), R.dimen.dimen156), 0, 0, 0);
				
				cardHideGroup.setLayoutParams(params1);

			} else if (seatNumber == 0) {
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);			
				// Seat 0's top margin is unscaled while its left margin is scaled, unlike
				// inflateLayout, which uses unscaled values for both.
				top = getResources().getDimensionPixelOffset(R.dimen.dimen10);
				left = DimensUtils.getScaledDimension(getContext(),R.dimen.dimen212);
				
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params1.addRule(RelativeLayout.ALIGN_TOP, R.id.background);
				params1.addRule(RelativeLayout.RIGHT_OF, R.id.background);
				params1.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen10), 0);
				
				cardHideGroup.setLayoutParams(params1);
			}
			// Margins not set by a branch stay 0.
			params.setMargins(left, top, right, bottom);
			background.setLayoutParams(params);
			
		}
	}

	/* (non-Javadoc)
	 * @see com.ixnevan.customviews.BaiVietSeat#isReady()
	 */
	@Override
	public final boolean isReady() {		
		// True after updateState(true, ...) and false after updateState(false, ...).
		return hidden2;
	}

	public final void showAlert(int alert) {
		// Codes 1 to 6 and -1 replace the name with an alert string, and code 6 uses a different
		// colour from the rest. Any other code restores the player's name, masked when names are
		// hidden.
		switch (alert) {
		case 1:
			name.setText(Html.fromHtml("<font color=\"#ffffff\">"+getResources().getString(R.string.game_alert_nhat)+"</font>"));
			break;
		case 2:
			name.setText(Html.fromHtml("<font color=\"#ffffff\">"+getResources().getString(R.string.game_alert_nhi)+"</font>"));
			break;
		case 3:
			name.setText(Html.fromHtml("<font color=\"#ffffff\">"+getResources().getString(R.string.game_alert_ba)+"</font>"));
			break;
		case 4:
			name.setText(Html.fromHtml("<font color=\"#ffffff\">"+getResources().getString(R.string.game_alert_bet)+"</font>"));
			break;
		case 5:
			name.setText(Html.fromHtml("<font color=\"#ffffff\">"+getResources().getString(R.string.game_alert_toitrang)+"</font>"));
			break;
		case 6:
			name.setText(Html.fromHtml("<font color=\"#ffff00\">"+getResources().getString(R.string.gamecontrol_tienlen_boluot)+"</font>"));
			break;
		case -1:
			name.setText(Html.fromHtml("<font color=\"#ffffff\">"+getResources().getString(R.string.game_alert_thuacong)+"</font>"));
			break;
		default:
			if(AppFlags.maskNames) {
				name.setText(Html.fromHtml("<font color=\"#ffffff\">*****</font>"));
			} else {
				name.setText(Html.fromHtml("<font color=\"#ffffff\">"+playerInfo.text+"</font>"));
			}
			
			break;

		}
	}

	/* (non-Javadoc)
	 * @see com.ixnevan.customviews.BaiVietSeat#canBet()
	 */
	@Override
	public final boolean canBet() {
		// Reports the inherited ready2 flag, which is separate from the ready flag set by the
		// lifecycle methods below.
		return ready2;
	}
	
	private void readStyle(AttributeSet attrs, int defStyle) {
		// Reads the first attribute of the seat styleable as the layout to inflate, defaulting to
		// the seat-0 layout. The TypedArray is recycled right after, as the platform requires.
		TypedArray array = getContext().obtainStyledAttributes(attrs,
				R.styleable.seat, defStyle, 0);
		layoutResId = array.getResourceId(0,
				R.layout.game_tienlen_seat_0);
		array.recycle();
	}

	@Override
	protected final void inflateLayout() {

		// Runs after layoutResId has been chosen by readStyle or onPlayerChanged; the switch below
		// positions the background for that layout.
		super.inflateLayout();

		android.widget.RelativeLayout.LayoutParams params;
		params = (android.widget.RelativeLayout.LayoutParams) background
				.getLayoutParams();
		int top = 0, right = 0, bottom = 0, left = 0;
		// Each seat layout anchors the background differently: seats 0 and 1 top-left, seat 2
		// bottom-left, seat 3 top-right. An unknown layout keeps all margins at 0 and only the
		// rules it already had.
		switch (layoutResId) {
		case R.layout.game_tienlen_seat_0:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			top = getResources().getDimensionPixelOffset(R.dimen.dimen10);
			left = getResources().getDimensionPixelOffset(R.dimen.dimen212);
			break;
		case R.layout.game_tienlen_seat_1:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			top = getResources().getDimensionPixelOffset(R.dimen.dimen105);
			left = getResources().getDimensionPixelOffset(R.dimen.dimen12);
			break;
		case R.layout.game_tienlen_seat_2:
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			bottom = getResources().getDimensionPixelOffset(R.dimen.dimen50);
			left = getResources().getDimensionPixelOffset(R.dimen.dimen212);
			break;
		case R.layout.game_tienlen_seat_3:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			top = getResources().getDimensionPixelOffset(R.dimen.dimen105);
			right = getResources().getDimensionPixelOffset(R.dimen.dimen12);
			break;
		}
		params.setMargins(left, top, right, bottom);
		background.setLayoutParams(params);

		// The face-down group's content is fixed to a dimen16 square.
		params = (android.widget.RelativeLayout.LayoutParams) cardHideGroup.content
				.getLayoutParams();
		params.width = getResources().getDimensionPixelOffset(R.dimen.dimen16);
		params.height = getResources().getDimensionPixelOffset(R.dimen.dimen16);

		// Stroke and padding use scaled dimensions, unlike the unscaled background margins above.
		getProgressView().strokeWidth =
				DimensUtils.getScaledDimension(getContext(), R.dimen.dimen3);
		getProgressView().padding =
				DimensUtils.getScaledDimension(getContext(), R.dimen.dimen6);
	}

	/* (non-Javadoc)
	 * @see com.ixnevan.customviews.BaiVietSeat#setSeatNumber(int)
	 */
	@Override
	public final void setSeatNumber(int seatNo) {
		// Order matters: onPlayerChanged sets layoutResId and avatarLayoutParams from the new seat
		// number, inflateLayout positions the background for that layout, and the avatar params
		// are then applied to the seat itself.
		super.setSeatNumber(seatNo);
		onPlayerChanged();
		inflateLayout();
		this.setLayoutParams(avatarLayoutParams);
		// Seats 0 and 2 get row layout mode 0 and seats 1 and 3 get mode 1; any other number
		// leaves the mode unchanged.
		if (seatNumber == 0 || seatNumber == 2) {
			cardRow.setLayoutMode(0);
		} else if (seatNumber == 1 || seatNumber == 3) {
			cardRow.setLayoutMode(1);
		}
		DimensUtils.scaleLayout(this);
	}

	/* (non-Javadoc)
	 * @see com.ixnevan.customviews.BaiVietSeat#clearRound()
	 */
	@Override
	public final void clearRound() {
		// clearRound, onSeatChanged and onStart all mark the seat ready and stop the group's fade;
		// they differ only in resetting, setting or starting the progress view.
		progressView.reset();
		ready = true;
		cardHideGroup.clearAnimation();
	}

	/* (non-Javadoc)
	 * @see com.ixnevan.customviews.BaiVietSeat#onSeatChanged(int)
	 */
	@Override
	public final void onSeatChanged(int currentProgress) {
		progressView.setValue(currentProgress);
		ready = true;
		cardHideGroup.clearAnimation();
	}

	/* (non-Javadoc)
	 * @see com.ixnevan.customviews.BaiVietSeat#onStart()
	 */
	@Override
	public final void onStart() {
		progressView.start();
		ready = true;
		cardHideGroup.clearAnimation();
	}

	@Override
	protected void bindViews() {
		// The group and row are looked up here, before any count or card call can use them.
		super.bindViews();
		cardHideGroup = (GameCardHideGroup) findViewById(R.id.cardhidegroup);
		cardRow = (ArrayCard) findViewById(R.id.row0);
		if(playerInfo!=null) {
			super.refreshPlayer();
		}
		// A re-inflated seat shows the card count it held before.
		synchronized (this) {
			for(int i=0; i< cardCount;i++) {
				setCardCount(cardCount);
			}
		}
		
		dealer.setImageResource(R.drawable.star);
	}

	/* (non-Javadoc)
	 * @see com.ixnevan.customviews.BaiVietSeat#onPlayerChanged()
	 */
	@Override
	protected final void onPlayerChanged() {
		// Fresh avatar params are built on each call, so rules from a previous seat do not carry
		// over. An unknown seat number leaves layoutResId unchanged and the params without rules.
		avatarLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		switch (seatNumber) {
		case 0:
			layoutResId = R.layout.game_tienlen_seat_0;
			avatarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			break;
		case 1:
			avatarLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			layoutResId = R.layout.game_tienlen_seat_1;
			break;
		case 2:
			layoutResId = R.layout.game_tienlen_seat_2;
			avatarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			break;
		case 3:
			layoutResId = R.layout.game_tienlen_seat_3;
			avatarLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			break;
		}
	}
	
	public void onCardAdded(CardValue cardValue) {
		// The base adds one face-down card; PlayerSeat overrides this to add a real card view
		// instead.
		synchronized (this) {
			cardCount++;
			cardHideGroup.addCard();
		}
	}
	public void addCards(CardValue[] cardArray) {
		synchronized (this) {
			// Hands the cards to the row without changing cardCount.
			cardRow.receiveCards(cardArray);
		}
	}

	
	
	public final void setCardCount(int numCards) {
		synchronized (this) {
			cardCount = numCards;
			cardHideGroup.setCount(cardCount);
		}
	}

	
	@Override
	public void checkSeat() throws ChainedException {
		synchronized (this) {
			// Count, group and row are cleared together under the lock, so no other count update
			// can interleave.
			cardCount = 0;
			cardHideGroup.clear();
			cardRow.removeAllCards();
		}
	}

	public void removeCards(CardValue[] cards) {
		// The first exception is logged and ends the loop, so later cards in the array are not
		// removed.
		try {
			
			for(int i=0;i<cards.length;i++) {
				cardRow.removeCard(cards[i]);
			}
		} catch (Exception e) {
			Logger.logException("TienlenSeat", "Error@removeCards:"+e.getMessage(), e);
		}
	}

	public final void removeLastCard() {
		// A count of zero is left as is; otherwise one card is taken from both the count and the
		// group.
		if(cardCount != 0) {
			synchronized (this) {
				cardCount -= 1;
				cardHideGroup.removeCard();
			}
		}
		
	}
	
	
	@Override
	public final void addObserver(Observer observer) {
		// Observers are registered on the progress view rather than on the seat itself.
		progressView.addObserver(observer);
	}

	@Override
	public final void removeObserver(Observer observer) {
		progressView.removeObserver(observer);
	}
	
	@Override
	public final int[] getDefaultLocation() {
		// This and getCardPositions both return the face-down group's positions; only
		// getCardPositions is overridable, and PlayerSeat replaces it.
		int[] cardPositions = cardHideGroup.getPositions();
		return cardPositions;
	}

	public int[] getCardPositions() {
		int[] cardPositions = cardHideGroup.getPositions();
		return cardPositions;
	}

	/* (non-Javadoc)
	 * @see com.ixnevan.customviews.BaiVietSeat#getCashLocation()
	 */
	@Override
	public final int[] getCashLocation() {
		int[] cashPosition = new int[2];
		// Starts at the background's on-screen position, then offsets it right by dimen5 and down
		// by dimen70, both unscaled.
		background.getLocationOnScreen(cashPosition);
		cashPosition[0] += getResources().getDimensionPixelOffset(R.dimen.dimen5);
		cashPosition[1] += getResources().getDimensionPixelOffset(R.dimen.dimen70);
		return cashPosition;
	}

	public final void subtractCards(int subCardCount) {
		// Only a count of exactly zero is skipped; otherwise the full amount is subtracted, so 5
		// minus 2 leaves 3.
		if(cardCount != 0) {
			synchronized (this) {
				cardCount -= subCardCount;
				cardHideGroup.setCount(cardCount);
			}
		}
	}
	/* (non-Javadoc)
	 * @see com.ixnevan.customviews.BaiVietSeat#reset()
	 */
	@Override
	public final void reset() {
		super.reset();
		// Both fade animations are built once, at 300 ms each, and reused on every reset. The
		// fade-out goes from full to 0.3 opacity, and the fade-in goes back.
		if(winAlertAnimation == null) {		
			winAlertAnimation = new AlphaAnimation(1, .3f);
			winAlertAnimation.setDuration(300);
			winAlertAnimation.setAnimationListener(new CardHideFadeOutListener(this));
			
			winTextAnimation = new AlphaAnimation(.3f, 1);
			winTextAnimation.setDuration(300);
			winTextAnimation.setAnimationListener(new CardHideFadeInListener(this));
		}
		// Marks the seat not ready and starts the fade-out on the group; the lifecycle methods
		// above set ready again and clear the animation.
		ready = false;
		cardHideGroup.startAnimation(winAlertAnimation);
		
	}

}
