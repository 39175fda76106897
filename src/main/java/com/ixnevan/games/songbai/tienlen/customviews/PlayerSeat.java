/*
 * Seat for the local player: besides the face-down count inherited from TienlenSeat, it keeps a
 * row of real card views that can be selected, dragged between cells and released on a send zone.
 * bindViews wires the hand-row adapter, the send zone and a drag controller together, and the
 * row's callbacks route back into dropCard and shiftCards here. Dragging works on fixed cells:
 * startDrag empties the dragged card's cell, shiftCards slides its neighbours so the gap follows
 * the drag, and dropCard fills the first empty cell. After each change the row's indices are
 * refreshed.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.games.songbai.gnau.customviews.SendCardCallback;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.songbai.phom.customviews.DragLayer;
import com.ixnevan.games.songbai.phom.customviews.SendCardZone;
import com.ixnevan.games.songbai.phom.drag.DragController;
import com.ixnevan.games.songbai.phom.adapter.Action;
import com.ixnevan.games.songbai.phom.adapter.CardSlot;
import com.ixnevan.games.songbai.phom.adapter.HandCardAdapter;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;

public class PlayerSeat extends TienlenSeat {

	protected LinearLayout cardsLayout;
	protected HandCardAdapter cardRowController;
	protected SendCardZone sendCardZone;
	protected OnClickListener cardClickListener;
	protected OnLongClickListener cardLongClickListener;
	protected DragController dragController;
	protected DragLayer dragLayer;
	protected SendCardCallback sendCardListener;
	GameActionControls actionControls;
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
		sendCardZone = (SendCardZone) this.findViewById(R.id.sendcardzone);
		this.cardsLayout = (LinearLayout) findViewById(R.id.cardsarray1);
		dragLayer = (DragLayer) findViewById(R.id.draglayer);
		// The adapter is built over the row layout found just above, so that lookup must come
		// first.
		cardRowController = new HandCardAdapter(cardsLayout);
		// Drops and drag-overs in the hand row call back into dropCard and shiftCards through this
		// listener.
		cardRowController.setListener(new PlayerSeatDragListener(this));
		
		sendCardZone.setListener(new PlayerSeatSendCardListener(this));

		dragController = new DragController(getContext());
		// getWindowToken is null while the view is detached, so onAttachedToWindow passes the
		// token again once a window exists.
		IBinder iBinder = this.getWindowToken();
		dragController.setWindowToken(iBinder);
		dragLayer = (DragLayer) findViewById(R.id.draglayer);
		dragLayer.setDragController(dragController);
		// Gives the drag controller the row's cards, the send zone and its layer, after the layer
		// already holds the controller.
		dragController.setCards(cardRowController.getCards());
		dragController.setSendCardZone(sendCardZone);
		dragController.setDragLayer(dragLayer);		
		
	}

	/* (non-Javadoc)
	 * @see android.view.View#onAttachedToWindow()
	 */	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IBinder iBinder = this.getWindowToken();		
		// Replaces the token taken in bindViews, which may have been captured before the view had
		// a window.
		dragController.setWindowToken(iBinder);
	}

	@Override
	protected final void bindClickListeners() {
		super.bindClickListeners();
		// These listeners are attached to each card in onCardAdded, so cards added before this
		// runs get null listeners.
		cardClickListener = new SeatCardClickListener(this);
		cardLongClickListener = new SeatCardLongClickListener(this);

	}

	public final void setActionControls(GameActionControls actionControls) {
		this.actionControls = actionControls;
	}

	/* (non-Javadoc)
	 * @see com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat#onCardAdded(com.ixnevan.object.CardValue)
	 */
	@Override
	public final void onCardAdded(final CardValue cardValue) {
		// Unlike the base method, this does not change cardCount or the face-down group. The new
		// card's index is the count before adding, so in a row of 3 cards the new one gets index
		// 3.
		int position = cardRowController.getCardCount();
		CardView cv = new CardView(getContext());
		// The hand row places the card by its margins, so it needs the row's layout params.
		cv.applyLayoutParams(CardLayouts.createLayoutParams(getContext()));
		DimensUtils.scaleLayout(cv);
		cv.cardIndex = position;
		cv.setOnClickListener(cardClickListener);
		cv.setOnLongClickListener(cardLongClickListener);
		cv.setCard(cardValue);
		cardRowController.addCard(cv);
		cardRowController.updateIndices();
	}

	/* (non-Javadoc)
	 * @see com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat#addCards(com.ixnevan.object.CardValue[])
	 */
	@Override
	public final void addCards(CardValue[] cardArray) {
		// Adds one view per card, in array order, through onCardAdded instead of the base row's
		// receiveCards; an empty array adds nothing.
		for (int i = 0; i < cardArray.length; i++) {
			onCardAdded(cardArray[i]);
		}

	}

	public final ArrayList<CardValue> getCards() {
		// Returns only the selected cards; with no selection the list is empty, never null.
		ArrayList<CardValue> results = new ArrayList<CardValue>();
		if(cardRowController.hasSelection()) {
			for(CardView view : cardRowController.getSelectedCards()) {
				results.add(view.getCard());
			}			
		}
		return results;
	}

	public final void dropCard(Action cardValue) {
		Logger.logWithTag("PlayerSeat(TienLen)", "Drop into an empty cell - Card: " + ((CardValue) cardValue).toString());		
		CardView cv;
		// Fills the lowest-index empty cell; if every cell holds a card, the dropped card is
		// placed nowhere.
		for (int i = 0; i < cardRowController.getCardCount(); i++) {
			cv = cardRowController.getCard(i);
			if (cv.getCard() == null) {
				cv.setCard((CardValue) cardValue);
				break;
			}
		}
		// The index is rebuilt whether or not a cell was filled.
		cardRowController.rebuildIndex();
		if (AppConfig.debugMode) {
			int i = 0;
			while (i < cardRowController.getCardCount()) {
				cv = cardRowController.getCard(i);
				Logger.logDebug("PlayerSeat(TienLen)", "card: " + i + ", mpos: "
						+ cv.cardIndex + ", key: "
						+ cv.getCard().toKey());
				i++;
			}
		}
	}
	
	public final int shiftCards(int sourceIndex, int desIndex) {
		android.util.Log.e("PlayerSeat", "Drag Over a Filled cell: source#"+sourceIndex+"|des#"+desIndex);		
		// A source of -1 means no cell is being dragged: nothing moves and desIndex is returned
		// unchanged.
		if(sourceIndex != -1) {
			// The source cell is emptied first, then values slide one cell toward it, so the gap
			// ends at desIndex. Example: source 4, dest 1 copies 3 to 4, 2 to 3, 1 to 2 and leaves
			// cell 1 empty.
			cardRowController.getCard(sourceIndex).setCard(null);
			CardView card, card2;
			if (sourceIndex > desIndex) {
				card = null;
				while (sourceIndex > desIndex) {
					card = cardRowController.getCard(sourceIndex - 1);					
					cardRowController.getCard(sourceIndex).setCard(card.getCard());
					card.setCard(null);
					sourceIndex--;
				}
			} else if (sourceIndex < desIndex) {
				card = null;
				// Moving right: source 1, dest 4 copies 2 to 1, 3 to 2, 4 to 3 and leaves cell 4
				// empty.
				int i = sourceIndex + 1;
				while (i <= desIndex) {
					card = cardRowController.getCard(i);
					card2 = cardRowController.getCard(i - 1);
					card2.setCard(card.getCard());
					card.setCard(null);
					i++;
				}
			} else {
				card = null;
			}
			// After either loop, card is the emptied cell at desIndex; when source equals
			// destination it is null and no highlight is reset.
			if (card != null) {
				card.setHighlightColor("#00000000");
			}
			android.util.Log.e("PlayerSeat", "Finish switch");
			cardRowController.updateIndices();
			dragController.setDragCardIndex(desIndex);
			
			
			
		}
		
		return desIndex;
	}	
	
	public final boolean startDrag(View v) {
		// The view must be a card view; the double cast throws ClassCastException otherwise.
		CardView cardView = (CardView) ((CardSlot) v);
		boolean startDrag = false;
		// Only a cell holding a card can be dragged, and only on API level 11 (Honeycomb) or
		// newer; otherwise false is returned and nothing changes.
		if ((cardView.getCard() != null) ) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				dragController.startDrag(v, cardView.getCard());
				// The cell is emptied both on the view and on the row's card at its index, leaving
				// the gap that shiftCards moves and dropCard fills.
				cardView.setCard(null);
				cardRowController.getCard(cardView.cardIndex).setCard(null);
				startDrag = true;
			}
		}
		return startDrag;
	}	

	/* (non-Javadoc)
	 * @see com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat#checkSeat()
	 */
	@Override
	public final void checkSeat() throws ChainedException {
		
		// The base clears the face-down count, group and base row; this also empties the hand row.
		super.checkSeat();
		cardRowController.clearAll();
	}

	public final void removeCardViews(CardValue[] handlCards)
			throws ChainedException {
		CardValue card;
		for (int i = 0; i < handlCards.length; i++) {
			card = handlCards[i];
			// A card with no matching view lowers the face-down count by one instead, or does
			// nothing when that count is already zero.
			CardView cv = cardRowController.getCardByModel(card);
			if(cv==null) {
				this.removeLastCard();
			} else {
				cardRowController.removeCardAndRelayout(cv);
			}			
		}
	}

	public final void resetDrag() {
		// Cancels any drag in progress, then rebuilds the row's index as dropCard does after a
		// drop.
		dragController.cancelDrag();
		cardRowController.rebuildIndex();
	}

	/* (non-Javadoc)
	 * @see com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat#getCardPositions()
	 */
	@Override
	public final int[] getCardPositions() {
		// Returns the hand row's location instead of the face-down group positions used by the
		// base class.
		return cardRowController.getLocation();
	}

	public final int[] getPositionOf(CardValue card) {
		return cardRowController.getCardLocation(card);
	}

	public final void selectCardsFrom(CardValue[] cards) {
		cardRowController.selectCards(cards);
	}

	public final void clearCardRow() {
		cardRowController.clearSelection();
	}

	/* (non-Javadoc)
	 * @see com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat#removeCards(com.ixnevan.object.CardValue[])
	 */
	@Override
	public final void removeCards(CardValue[] cards) {
		try {
			
			// A failure here is logged, and the base row is still updated afterwards.
			removeCardViews(cards);
		} catch (ChainedException e) {
			Logger.logException("PlayerSeat(TienLen)", "Error@removeCards:" + e.getMessage(), e);
		}
		super.removeCards(cards);
	}

	/** Whether the user still holds cards in the round, waiting for the turn. */
	public final boolean isWaiting() {
		// True when one or more views remain in the hand row, regardless of selection.
		return cardRowController.getCardCount() > 0;
	}

	public final void highlightCell(int binhLangMode) {
		// Passes the mode straight to the row adapter; this seat keeps no copy of it.
		cardRowController.setMode(binhLangMode);
	}

	public final void resetCardRow() {
		cardRowController.arrangeCards();

	}

}
