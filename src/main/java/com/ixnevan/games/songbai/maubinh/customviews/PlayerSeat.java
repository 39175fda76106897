/*
 * Seat for the local player that adds a card panel, a send-card zone and drag support to
 * MauBinhSeat. bindViews finds the panel, zone and drag layer and wires a DragController between
 * the zone and the layer; bindClickListeners creates the card click handlers, and
 * onAttachedToWindow refreshes the controller's window token. Most public methods forward to the
 * MauBinhUserCard panel, which does the dealing, arranging, result display and reset.
 * handleCardDrop starts a drag of a card's value and empties that card.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.games.songbai.phom.adapter.CardSlot;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.songbai.phom.customviews.DragLayer;
import com.ixnevan.games.songbai.phom.customviews.SendCardZone;
import com.ixnevan.games.songbai.phom.drag.DragController;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NotInitializedException;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Observer;

public class PlayerSeat extends MauBinhSeat {

	protected SendCardZone sendCardZone;
	protected MauBinhUserCard userCard;
	/**
	 * Must be set before requireSendCardListener passes; nothing in this class assigns it.
	 */
	protected PlayerHand sendCardListener;
	protected OnClickListener clickListener;
	protected OnLongClickListener longClickListener;
	protected DragController dragHelper;
	protected DragLayer dragLayer;

	/**
	 * Throws NotInitializedException when sendCardListener is null and otherwise returns with no
	 * effect.
	 */
	static void requireSendCardListener(PlayerSeat seat) throws NotInitializedException {
		if (seat.sendCardListener == null) {
			throw new NotInitializedException("SendCardListener is not initiated");
		}
		PlayerHand listener = seat.sendCardListener;
	}
	
	public PlayerSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PlayerSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayerSeat(Context context) {
		super(context);
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		// Looked up among this seat's children; the zone reports to a SeatActionListener holding
		// this seat.
		sendCardZone = (SendCardZone)findViewById(R.id.sendcardzone);
		userCard = (MauBinhUserCard)findViewById(R.id.panel_user_card);
		dragLayer = (DragLayer)findViewById(R.id.draglayer);
		SeatActionListener l = new SeatActionListener(this);
		sendCardZone.setListener(l);

		
		// getWindowToken gives null before the view is attached, so onAttachedToWindow sets the
		// token again.
		dragHelper = new DragController(getContext());
		IBinder windowToken = getWindowToken();
		dragHelper.setWindowToken(windowToken);


		dragLayer = (DragLayer)findViewById(R.id.draglayer);
		// Controller and layer are linked both ways, and the controller also gets the zone cards
		// are sent to.
		dragLayer.setDragController(dragHelper);
		dragHelper.setSendCardZone(sendCardZone);
		dragHelper.setDragLayer(dragLayer);		
	}

	@Override
	public final void setSeatNumber(int i) {
		super.setSeatNumber(i);
	}

	@Override 
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Relies on bindViews having created dragHelper before attachment.
		dragHelper.setWindowToken(getWindowToken());
	}

	@Override
	protected final void bindClickListeners() {
		super.bindClickListeners();
		// Both handlers hold this seat; addCard hands them to each card view it builds.
		clickListener = new CardClickHandler(this);
		longClickListener = new SeatLongClickListener(this);
	}

	/**
	 * The card shown on screen is built by userCard.addCard at the spot getCardDropLocation
	 * reports.
	 */
	public final void addCard(CardValue cardvalue) {
		CardView cardview = new CardView(getContext());
		DimensUtils.scaleLayout(cardview);
		cardview.setOnClickListener(clickListener);
		cardview.setOnLongClickListener(longClickListener);
		cardview.setCard(cardvalue);
		userCard.addCard(cardvalue);
	}

	public final void setStatusHidden(boolean flag) {
		progressView.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
	}

	public final void setUserCardVisible(boolean isvisible) {
		userCard.setCardsVisible(isvisible);
	}

	public final void clearUserCard() {
		userCard.hideOverlay();
	}

	/**
	 * Sends the cards to the panel's rows in order; the observer is notified through the last
	 * card's move.
	 */
	public final void dealUserCards(CardValue[] cardvalues, Observer observer) {
		userCard.arrangeCards(cardvalues, observer);
	}

	public final void showUserResult(int stateCode, String comboName, CardGroup cardgroups[]) {
		userCard.showResult(stateCode, comboName, cardgroups);
	}

	public final void returnUserCards(CardValue[] cardvalues) {
		userCard.returnCards(cardvalues);
	}

	public final void clearUserGroups(CardGroup cardgroups[]) {
		userCard.clearGroups(cardgroups);
	}

	public final void resetUserArrangement() {
		userCard.applyArrangement();
	}

	public final void layoutUserBoard() {
		userCard.layoutFromBoard();
	}

	public final void setCardsSelectable(boolean flag) {

	}

	public final void showChiMessage(String message, CardValue cardvalues[], int i) {
		// Holds this seat's lock while the banner is built, so concurrent callers run one at a
		// time.
		synchronized (this) {
			userCard.showChiMessage(message, cardvalues, i);
		}
	}

	public final void revealCards() {
		userCard.revealCards();
	}

	/**
	 * Replaces the panel's hand with fresh views at the hand-row positions.
	 */
	public final void arrangeUserCards(CardValue cardvalues[]) {
		userCard.dealCards(cardvalues);
	}

	/**
	 * The view must be both a CardSlot and a CardView. A drag starts only when the card holds a
	 * value and the platform is API 11 or later; the card is then emptied and true returned,
	 * otherwise nothing changes and false is returned.
	 */
	public final boolean handleCardDrop(View view) {
		boolean result = false;
		CardSlot cardtarget = (CardSlot)view;
		CardView cardview = (CardView)cardtarget;
		if (cardview.getCard() != null && Build.VERSION.SDK_INT >= 11) {
			result = true;
			dragHelper.startDrag(view, cardview.getCard());
			cardview.setCard((CardValue) null);
		}
		return result;
	}

	public final void setUserCardListener(CardsArrangedListener cardsarrangedlistener) {
		userCard.setCardListener(cardsarrangedlistener);
	}

	public final ArrayList<CardValue> getUserCards() {
		return userCard.getCards();
	}

	@Override
	public final void reset() {
		super.reset();
		// Base seat state is cleared first, then the card panel.
		userCard.reset();
	}

	public final int[] getCardDropLocation() {
		return userCard.getAddSlotLocation();
	}

}
