/*
 * The local player's seat: it wires a drag controller, drag layer and send-card zone around the
 * hand view and forwards game calls such as dealing, showing, arranging and lifting cards to that
 * hand. The drag controller created in bindViews has to exist before onAttachedToWindow runs,
 * since that method uses it. Cards leave the hand by drag through startDrag, and the send-card
 * zone reports actions to PlayerSeatSendCardListener, which reads the callback given to
 * setSeatCallback.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.games.songbai.phom.adapter.CardSlot;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.songbai.phom.customviews.DragLayer;
import com.ixnevan.games.songbai.phom.customviews.SendCardZone;
import com.ixnevan.games.songbai.phom.drag.DragController;
import com.ixnevan.object.CardValue;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Observer;

public class PlayerSeat extends GnauSeat {
	protected DragLayer dragLayer;
	protected DragController dragController;
	protected GnauUserCard userCard;
	protected SendCardZone sendCardZone;
	protected SendCardCallback sendCardListener;
	protected OnClickListener clickListener;
	protected OnLongClickListener longClickListener;

	@Override
	protected final void bindViews() {
		super.bindViews();
		sendCardZone = (SendCardZone) findViewById(R.id.sendcardzone);
		userCard = (GnauUserCard) findViewById(R.id.panel_user_card);
		dragLayer = (DragLayer) findViewById(R.id.draglayer);

		// The zone's listener checks this seat's sendCardListener on each action, so
		// setSeatCallback must be called before cards are sent.
		PlayerSeatSendCardListener sendCardListener = new PlayerSeatSendCardListener(
				this);
		sendCardZone.setListener(sendCardListener);
		dragController = new DragController(this.getContext());
		// getWindowToken returns null until the view is attached, so onAttachedToWindow sets the
		// token again.
		dragController.setWindowToken(getWindowToken());
		dragLayer = (DragLayer) findViewById(R.id.draglayer);
		dragLayer.setDragController(dragController);
		dragController.setSendCardZone(sendCardZone);
		dragController.setDragLayer(dragLayer);
	}

	@Override
	public final void setSeatNumber(int seatNumber) {
		super.setSeatNumber(seatNumber);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		dragController.setWindowToken(getWindowToken());
	}

	@Override
	protected final void bindClickListeners() {
		super.bindClickListeners();
		// Kept in fields for later use; the long-click listener starts drags through startDrag.
		clickListener = new SeatClickListener(this);
		longClickListener = new SeatLongClickListener(this);
	}

	public PlayerSeat(final Context context) {
		super(context);
	}

	public PlayerSeat(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayerSeat(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void setHideMode(boolean state) {
		// The turn ring is hidden while hide mode is on and shown otherwise.
		this.progressView.setVisibility(state ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public final void addHiddenCard(CardValue card) {
		userCard.addCard(card);
	}

	/** The seat's callback, told of the cards sent from the hand. */
	public final void setSeatCallback(final SendCardCallback callback) {
		this.sendCardListener = callback;
	}

	/** Runs the seat's turn ring with the given seconds left of the turn. */
	public final void startTimer(final int seconds) {
		// Converts the seconds left into elapsed milliseconds: e.g. 5 seconds left starts the ring
		// at duration minus 5000; more seconds than the duration clamp to 0.
		this.progressView.setValue(Math.max(0, ProgressView.duration - seconds * 1000));
		this.progressView.start();
	}

	public final void setCardsEnabled(final boolean enabled) {
		userCard.setCardsVisible(enabled);
	}

	public final void dealCards(CardValue[] cards, Observer callback) {
		userCard.finishRound(cards, callback);
	}

	public final void showCards(int gachCount, String handType, PlayerHand[] hashValue) {
		userCard.showResult(gachCount, handType, hashValue);
	}

	public final void showCardsById(String handType, PlayerHand[] hashValue) {
		userCard.resetHandResult(handType, hashValue);
	}

	public final void clearCards() {
		userCard.showAllCards();
	}

	public final void resetCards() {
		userCard.arrangeCards();
	}

	public final void liftSelectedCard() {
		userCard.liftSelectedCard();
	}

	@Override
	public final int[] getCardList() {
		return userCard.getFirstCardPosition();
	}

	@Override
	public final void setCardsVisibleFlag(boolean visible) {
	}

	public final boolean startDrag(View view) {
		CardSlot cs = (CardSlot) view;
		// Throws ClassCastException if the view is not a card slot that is also a CardView.
		CardView cardView = (CardView) cs;
		// Stays false, and nothing is dragged, for an empty slot or below API level 11.
		boolean result = false;

		// Dragging is only started on API level 11 and above
		if (cardView.getCard() != null && Build.VERSION.SDK_INT >= 11) {
			dragController.startDrag(view, cardView.getCard());
			// The slot is emptied once the drag controller holds its card; a second long-press on
			// it then starts no drag.
			cardView.setCard(null);
			result = true;
		}
		return result;
	}

	@Override
	public final void dealCardsAt(String mainHandString, CardValue[] cards,
			int time) {
		// Locks on the seat, so dealing and showTitle, which takes the same lock, never run on the
		// hand at the same time.
		synchronized (this) {
			userCard.dealToPlayers(mainHandString, cards, time);
		}
	}

	public final void showTitle(String title) {
		synchronized (this) {
			userCard.showTitle(title);
		}
	}

	public final void addCards(CardValue[] cards) {
		userCard.addCards(cards);
	}

	public final void setCardCallback(CardCallback cardCallback) {
		userCard.setListener(cardCallback);
	}

	public final ArrayList<CardValue> getCards() {
		return userCard.getHandCards();
	}

	public final boolean isAnimating() {
		// True while a MarginAnimationListener move is running on the hand.
		return userCard.revealed;
	}

	@Override
	public final void checkSeat() {
		super.checkSeat();
		userCard.reset();
	}

	@Override
	public final void revealCards() {
		userCard.lowerAllCards();
	}

	@Override
	public final void hideCards() {
		userCard.raiseAllCards();
	}
}
