/*
 * Lays out and animates one player's 13 cards in three arrangements: a hand row along the bottom
 * (slotPositions), three rows of 3, 5 and 5 cards above it (rowPositions), and the 13 slot views
 * of the inflated layout (cardSlots). Cards come from dealCards or addCard and are tracked by
 * CardValue key in cardsByKey and by hand order in cardViews. Placing cards in slots records them
 * in slotCards and in savedIndex; sending them back to rows removes those entries and sets
 * savedIndex to -1. Animated moves go through animateCardTo, and refreshHandStatus ranks each
 * filled slot group with HandRanker to update the labels. initLayout must run before any
 * placement, since it fills the slot views and position tables.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.games.songbai.maubinh.HandRanker;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.net.api.TableRequest;
import com.ixnevan.object.CardValue;
import com.ixnevan.account.MyApplication;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observer;
import java.util.Vector;


public class MauBinhUserCard extends RelativeLayout {

	CardsArrangedListener cardListener;
	/**
	 * Card views in hand order: dealCards builds it in dealt order, addCard appends, and
	 * arrangeCards rebuilds it in the given order; showChiMessage dims and locates cards by
	 * position in it.
	 */
	final Vector<CardView> cardViews;
	View[] cardSlots;
	/**
	 * Slot index 0-12 to the card placed there; getCards and refreshHandStatus treat a missing key
	 * as an empty slot.
	 */
	HashMap<Integer, CardView> slotCards;
	/**
	 * Finds a card view from its CardValue.toKey() string, so methods taking values or groups need
	 * cards already dealt or added; an unknown key gives null from the map.
	 */
	HashMap<String, CardView> cardsByKey;
	/**
	 * Top-left corners of the 13 hand-row places, spaced by initLayout.
	 */
	Point[] slotPositions;
	/**
	 * Top-left corners of the three rows: indices 0-2, 3-7 and 8-12.
	 */
	Point[] rowPositions;
	TextView chiLabel1, chiLabel2, chiLabel3;
	TextView setLabel;
	View overlayView;
	/**
	 * nextCardIndex is the cardIndex given to the next created card; dealCards restarts it at 0
	 * once it reaches 13 and reset sets it to 0.
	 */
	int nextCardIndex, touchOffsetX, touchOffsetY;
	/**
	 * Animation length in ms, the hand place where addCard puts a card, and how many pixels above
	 * that place it lands.
	 */
	private int dropDuration, addSlot, dropOffset;
	/**
	 * dealPending is set false by dealCards, applyArrangement and layoutFromBoard, and true again
	 * by returnCards, clearGroups, arrangeCards and reset.
	 */
	boolean dealPending, isLocked;
	int stateCode;
	boolean isSorted;
	/**
	 * One listener instance shared by every card view this class creates.
	 */
	private OnTouchListener touchListener;
	CardView lastCard;

	// moves every card that is not placed in a slot back to the hand row
	static void returnUnplacedCards(MauBinhUserCard card) {
		int slot = 0;
		for (int i = 0; i < card.cardViews.size(); i++) {
			CardView cardview = card.cardViews.get(i);
			// savedIndex -1 marks a card outside any slot; such cards take hand places 0, 1, 2...
			// in cardViews order, so they close up from the left.
			if (cardview.savedIndex == -1) {
				card.animateCardTo(cardview, card.slotPositions[slot].x, card.slotPositions[slot].y, null);
				// Called in loop order, so each later card ends up drawn over the earlier ones.
				cardview.bringToFront();
				slot++;
			}
		}
	}

	/**
	 * Sets field defaults only; initLayout is not called here, so cardSlots entries and the
	 * position tables stay null.
	 */
	public MauBinhUserCard(Context context) {
		super(context);
		dropDuration = 300;
		addSlot = 4;
		dropOffset = 8;
		cardViews = new Vector<CardView>();
		cardSlots = new View[13];
		slotCards = new HashMap<Integer, CardView>();
		cardsByKey = new HashMap<String, CardView>();
		slotPositions = new Point[13];
		rowPositions = new Point[13];
		dealPending = true;
		isLocked = false;
		stateCode = 0;
		isSorted = false;
		touchListener = new CardTouchListener(this);
		
	}

	public MauBinhUserCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		dropDuration = 300;
		addSlot = 4;
		dropOffset = 8;
		cardViews = new Vector<CardView>();
		cardSlots = new View[13];
		slotCards = new HashMap<Integer, CardView>();
		cardsByKey = new HashMap<String, CardView>();
		slotPositions = new Point[13];
		rowPositions = new Point[13];
		dealPending = true;
		isLocked = false;
		stateCode = 0;
		isSorted = false;
		touchListener = new CardTouchListener(this);
		
		// initLayout has to come before setCardsVisible, which touches every cardSlots entry.
		initLayout(context);
		this.setCardsVisible(false);
		
		// Resource values replace the 300 ms and 8 px defaults set above.
		dropDuration = getResources().getInteger(R.integer.MaubinhDropCardDuration);
		dropOffset = getResources().getDimensionPixelOffset(R.dimen.dimen8);
	}

	public MauBinhUserCard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dropDuration = 300;
		addSlot = 4;
		dropOffset = 8;
		cardViews = new Vector<CardView>();
		cardSlots = new View[13];
		slotCards = new HashMap<Integer, CardView>();
		cardsByKey = new HashMap<String, CardView>();
		slotPositions = new Point[13];
		rowPositions = new Point[13];
		dealPending = true;
		isLocked = false;
		stateCode = 0;
		isSorted = false;
		touchListener = new CardTouchListener(this);
		
		initLayout(context);
		this.setCardsVisible(false);
		
		dropDuration = getResources().getInteger(R.integer.MaubinhDropCardDuration);
		dropOffset = getResources().getDimensionPixelOffset(R.dimen.dimen8);
	}

	/**
	 * Requests table index 1; the reply goes to a UserCardRequestCallback holding this view.
	 */
	final void sendTableRequest() {
		TableRequest.sendTableIndex(new UserCardRequestCallback(this), 1);
	}

	private void initLayout(Context context) {
		// The inflated layout supplies the slot views place_card_0 to place_card_12, read into
		// cardSlots in that order.
		inflate(context, R.layout.view_maubinh_user_card, this);
		int[] slotIds = new int[] {R.id.place_card_0, R.id.place_card_1,
				R.id.place_card_2, R.id.place_card_3, R.id.place_card_4,
				R.id.place_card_5, R.id.place_card_6, R.id.place_card_7,
				R.id.place_card_8, R.id.place_card_9, R.id.place_card_10,
				R.id.place_card_11, R.id.place_card_12};
		for (int i = 0; i < cardSlots.length; i++) {
			cardSlots[i] = findViewById(slotIds[i]);
		}
		// Sizes work in a 480 by 320 frame scaled to the screen; the hand row may use 440 of the
		// 480 width.
		int panelHeight = DimensUtils.getScaledDp(getContext(), 320);
		int selfwidth = DimensUtils.getScaledDp(getContext(), 480);
		int panelWidth = DimensUtils.getScaledDp(getContext(), 440);
		int cardWidth = DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_width);
		int cardHeight = DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_height);
		int extra = DimensUtils.getScaledDp(getContext(), 1);
		// baseTop keeps the hand row one scaled dp above the bottom of the 320 height.
		int baseLeft, baseTop = panelHeight - cardHeight - extra;
		int overlap = 0;
		// When 13 cards fit side by side they are centred with no overlap; otherwise neighbours
		// overlap so the row spans about panelWidth. Example: cardWidth 40 and panelWidth 440 give
		// 520 > 440, overlap (520 - 440) / 12 = 6, step 34, so the row starts at (480 - 440) / 2 =
		// 20 and is 12 * 34 + 40 = 448 wide, as the division truncates.
		if (cardWidth * 13 <= panelWidth) {
			overlap = 0;
			baseLeft = (selfwidth - (cardWidth * 13)) >> 1;
		} else {
			overlap = (cardWidth * 13 - panelWidth) / (13 - 1);
			baseLeft = (selfwidth - panelWidth) >> 1;
		}
		for (int i = 0; i < slotPositions.length; i++) {					
			slotPositions[i] = new Point(baseLeft + i * (cardWidth - overlap), baseTop);
		}
		
		// The rows are centred for five cards; the three-card top row starts at the same left, so
		// it lines up with the first three places below.
		baseLeft = (selfwidth - (cardWidth * 5)) >> 1;
		// Each row sits one card height plus 8 dp above the next, as the arranging slots do, so
		// the rows show whole; the bottom row shares the hand row's top.
		final int vOffset = cardHeight + (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()); 
		for (int i = 0; i < 3; i++) {
			rowPositions[i] = new Point(baseLeft + i * cardWidth, baseTop - vOffset * 2);
		}
		for (int i = 0; i < 5; i++) {
			rowPositions[i + 3] = new Point(baseLeft + i * cardWidth, baseTop - vOffset);
		}
		for (int i = 0; i < 5; i++) {
			rowPositions[i + 8] = new Point(baseLeft + i * cardWidth, baseTop);
		}		
		
		// The four labels share the typeface and one two-colour vertical gradient, each using
		// chiLabel1's text size as the gradient height.
		chiLabel1 = (TextView) findViewById(R.id.name_chi1);
		chiLabel1.setTypeface(MyApplication.typeface);
		LinearGradient gradient1 = new LinearGradient(0.0F, 0.0F, 0.0F, chiLabel1.getTextSize(), new int[] { -1, -11516 }, new float[] { 0.0F, 1.0F }, Shader.TileMode.CLAMP);
		Paint paint1 = chiLabel1.getPaint();
		paint1.setShader(gradient1);
		chiLabel2 = (TextView) findViewById(R.id.name_chi2);
		chiLabel2.setTypeface(MyApplication.typeface);
		LinearGradient gradient2 = new LinearGradient(0.0F, 0.0F, 0.0F, chiLabel1.getTextSize(), new int[] { -1, -11516 }, new float[] { 0.0F, 1.0F }, Shader.TileMode.CLAMP);
		Paint paint2 = chiLabel2.getPaint();
		paint2.setShader(gradient2);
		chiLabel3 = (TextView) findViewById(R.id.name_chi3);
		chiLabel3.setTypeface(MyApplication.typeface);
		LinearGradient gradient3 = new LinearGradient(0.0F, 0.0F, 0.0F, chiLabel1.getTextSize(), new int[] { -1, -11516 }, new float[] { 0.0F, 1.0F }, Shader.TileMode.CLAMP);
		Paint paint3 = chiLabel3.getPaint();
		paint3.setShader(gradient3);
		setLabel = (TextView) findViewById(R.id.name_set);
		setLabel.setTypeface(MyApplication.typeface);
		LinearGradient gradient4 = new LinearGradient(0.0F, 0.0F, 0.0F, chiLabel1.getTextSize(), new int[] { -1, -11516 }, new float[] { 0.0F, 1.0F }, Shader.TileMode.CLAMP);
		Paint paint4 = setLabel.getPaint();
		paint4.setShader(gradient4);
	}

	/**
	 * Rebuilds the set label's gradient: a negative argument gives a different second colour, any
	 * other value the colours initLayout uses.
	 */
	private void setLabelStyle(int color) {
		setLabel.setTypeface(MyApplication.typeface);
		LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, chiLabel1.getTextSize(), new int[] { -1, color < 0 ? -8355712 : -11516 }, new float[] { 0.0F, 1.0F }, Shader.TileMode.CLAMP);
		Paint paint = setLabel.getPaint();
		paint.setShader(gradient);
	}

	public final void setCardListener(CardsArrangedListener listener) {
		this.cardListener = listener;
	}

	/**
	 * Shows or hides only the slot views, not the card views; hiding also hides every label.
	 */
	public final void setCardsVisible(boolean isvisible) {
		for (int i = 0; i < cardSlots.length; i++) {
			cardSlots[i].setVisibility(isvisible ? VISIBLE : INVISIBLE);
		}
		if (!isvisible) {
			hideLabels();
		}
	}

	/**
	 * Until all 13 slots hold a card the result follows cardViews order; once full it follows slot
	 * order 0-12.
	 */
	public final ArrayList<CardValue> getCards() {
		ArrayList<CardValue> cards = new ArrayList<CardValue>();
		if (slotCards.size() < cardSlots.length) {
			for (int i = 0; i < cardViews.size(); i++) {
				cards.add(cardViews.get(i).getCard());
			}
		} else {
			for (int i = 0; i < cardSlots.length; i++) {
				cards.add(slotCards.get(i).getCard());
			}
		}
		return cards;
	}

	/**
	 * Builds new views placed straight at the hand-row positions without animation; at most 13
	 * values fit slotPositions. Earlier views are only dropped from cardViews and cardsByKey here;
	 * reset is what removes them from the layout.
	 */
	public final void dealCards(CardValue[] cardvalues) {
		// Wraps only after a full 13, so numbering continues from earlier addCard calls. Example:
		// after 2 addCard calls, dealing 13 cards numbers them 2 to 14.
		if (nextCardIndex >= 13) {
			nextCardIndex = 0;
		}
		cardViews.clear();
		cardsByKey.clear();
		for (int i = 0; i < cardvalues.length; i++) {
			CardView cardview = new CardView(getContext(), (byte) 0);
			cardview.cardIndex = nextCardIndex;
			cardview.setCard(cardvalues[i]);
			RelativeLayout.LayoutParams lp = CardLayouts.createCardParams(getContext());
			lp.setMargins(slotPositions[i].x, slotPositions[i].y, 0, 0);
			cardview.setLayoutParams(lp);
			addView(cardview);
			cardViews.add(cardview);
			cardsByKey.put(cardvalues[i].toKey(), cardview);
			nextCardIndex++;
			cardview.setOnTouchListener(touchListener);
		}
		dealPending = false;
	}

	/**
	 * The new card lands on hand place addSlot (4), raised by dropOffset, the same point
	 * getAddSlotLocation returns in screen coordinates.
	 */
	public final void addCard(CardValue cardvalue) {
		CardView cardview = new CardView(getContext());
		cardview.cardIndex = nextCardIndex;
		cardview.setCard(cardvalue);
		LayoutParams lp = CardLayouts.createCardParams(getContext());
		lp.setMargins(slotPositions[addSlot].x, slotPositions[addSlot].y - dropOffset, 0, 0);
		cardview.setLayoutParams(lp);
		addView(cardview, lp);
		cardViews.add(cardview);
		cardsByKey.put(cardvalue.toKey(), cardview);
		nextCardIndex++;
		cardview.setOnTouchListener(touchListener);
	}

	/**
	 * Converts the add spot to screen coordinates by adding this view's on-screen origin.
	 */
	public final int[] getAddSlotLocation() {
		int screenLocation[] = new int[2];
		getLocationOnScreen(screenLocation);
		int toLocationX = screenLocation[0] + slotPositions[addSlot].x;
		int toLocationY = screenLocation[1] + slotPositions[addSlot].y - dropOffset;
		return new int[] { toLocationX, toLocationY };
	}

	/**
	 * Detaches the overlay, then starts a downward slide on it by its measured height.
	 */
	public final void hideOverlay() {
		if (overlayView != null) {
			removeView(overlayView);
			TranslateAnimation translateanimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, overlayView.getMeasuredHeight());
			translateanimation.setDuration(300L);
			translateanimation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
			overlayView.startAnimation(translateanimation);
		}
	}

	/**
	 * Puts group cards into slots 0, 1, 2... in group then card order, so groups of 3, 5 and 5
	 * fill slots 0-2, 3-7 and 8-12. A non-zero stateCode shows comboName in the set label, styled
	 * by its sign; zero shows the labels of groups 0 to 2, so at least three groups are needed
	 * then.
	 */
	public final void showResult(int stateCode, String comboName, CardGroup[] groups) {
		int index = 0;
		for (int i = 0; i < groups.length; i++) {
			int j = 0;
			while (j < groups[i].cards.length) {
				CardView cardview = cardsByKey.get(groups[i].cards[j].toKey());
				cardview.cardIndex = index;
				moveCardToSlot(cardview, cardview.cardIndex);
				slotCards.put(cardview.cardIndex, cardview);
				// savedIndex records the slot so a later return can remove this card from
				// slotCards.
				cardview.savedIndex = cardview.cardIndex;
				j++;
				index++;
			}
		}

		if (stateCode != 0) {
			setLabelStyle(stateCode);
			setLabel.setVisibility(View.VISIBLE);
			setLabel.setText(comboName);
		} else {
			setLabel.setVisibility(View.GONE);
			chiLabel1.setVisibility(View.VISIBLE);
			chiLabel1.setText(groups[0].label);
			chiLabel2.setVisibility(View.VISIBLE);
			chiLabel2.setText(groups[1].label);
			chiLabel3.setVisibility(View.VISIBLE);
			chiLabel3.setText(groups[2].label);
		}
	}

	/**
	 * Sends the given cards to row positions 0, 1, 2... in the given order and empties their
	 * slots; at most 13 values fit rowPositions.
	 */
	public final void returnCards(CardValue[] cardvalues) {
		int j = 0;
		for (int i = 0; i < cardvalues.length; i++, j++) {
			CardView cardview = cardsByKey.get(cardvalues[i].toKey());
			cardview.bringToFront();
			cardview.cardIndex = j;
			moveCardToRow(cardview, cardview.cardIndex, null);
			// Removal goes by savedIndex, the slot recorded when the card was placed.
			slotCards.remove(Integer.valueOf(cardview.savedIndex));
			cardview.savedIndex = -1;
		}
		dealPending = true;
		hideLabels();
	}

	/**
	 * Works like returnCards with the cards taken from groups; positions continue across groups,
	 * so groups of 3, 5 and 5 take row positions 0-2, 3-7 and 8-12.
	 */
	public final void clearGroups(CardGroup groups[]) {
		int j = 0;
		for (int i = 0; i < groups.length; i++) {
			int k = 0;
			do {
				if (k >= groups[i].cards.length)
					break;
				CardView cardview = cardsByKey.get(groups[i].cards[k].toKey());
				cardview.bringToFront();
				cardview.cardIndex = j;
				moveCardToRow(cardview, cardview.cardIndex, null);
				slotCards.remove(Integer.valueOf(cardview.savedIndex));
				cardview.savedIndex = -1;
				k++;
				j++;
			} while (true);
		}

		dealPending = true;
		hideLabels();
	}

	/**
	 * Rebuilds cardViews in the given order and animates each card to the matching row position,
	 * emptying any slot it held.
	 */
	public final void arrangeCards(CardValue[] cardvalues, Observer observer) {
		cardViews.clear();
		dealPending = true;
		for (int i = 0, j = 0; i < cardvalues.length; i++, j++) {
			CardView cardview = cardsByKey.get(cardvalues[i].toKey());
			cardViews.add(cardview);
			cardview.bringToFront();
			cardview.cardIndex = j;
			// only the last card's animation notifies the observer
			moveCardToRow(cardview, cardview.cardIndex,
					i == (cardvalues.length - 1) ? observer : null);
			slotCards.remove(Integer.valueOf(cardview.savedIndex));
			cardview.savedIndex = -1;
		}
		hideLabels();
		hideOverlay();
	}

	private void hideLabels() {
		chiLabel1.setVisibility(View.GONE);
		chiLabel2.setVisibility(View.GONE);
		chiLabel3.setVisibility(View.GONE);
		setLabel.setVisibility(View.GONE);
	}

	/**
	 * Moves every known card to the slot given by its cardIndex, records it in slotCards and
	 * refreshes the labels; each cardIndex must lie in 0-12 for cardSlots.
	 */
	public final void applyArrangement() {
		CardView cardview;
		// The loop's update part runs after each body, so savedIndex takes the slot the card was
		// just moved to.
		for (Iterator<CardView> iterator = cardsByKey.values().iterator(); iterator.hasNext(); cardview.savedIndex = cardview.cardIndex) {
			cardview = iterator.next();
			moveCardToSlot(cardview, cardview.cardIndex);
			slotCards.put(cardview.cardIndex, cardview);
		}

		dealPending = false;
		refreshHandStatus();
	}

	/**
	 * Like applyArrangement, but sets each card's margins straight to its slot inset by the scaled
	 * dimen3 border, with no animation; the slot views must already be laid out, since their left
	 * and top are read.
	 */
	public final void layoutFromBoard() {
		CardView cardview;
		RelativeLayout.LayoutParams lp;
		int border;
		for (Iterator<CardView> iterator = cardsByKey.values().iterator(); iterator.hasNext(); cardview.savedIndex = cardview.cardIndex) {
			cardview = iterator.next();
			lp = (RelativeLayout.LayoutParams) cardview.getLayoutParams();
			border = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen3);
			lp.setMargins(cardSlots[cardview.cardIndex].getLeft() + border,
					border + cardSlots[cardview.cardIndex].getTop(), 0, 0);
			cardview.setLayoutParams(lp);
			slotCards.put(cardview.cardIndex, cardview);
		}

		refreshHandStatus();
		dealPending = false;
	}

	public final void showChiMessage(String comboName, CardValue[] cardvalues,
			int stateCode) {
		// stateCode 1 dims the first 3 hand cards, 2 dims indices 3-7 and 3 dims indices 8-12;
		// zero or less dims every card.
		if (stateCode > 0) {
			int start = stateCode == 1 ? 0 : stateCode * 5 - 7;
			int size = start + (stateCode == 1 ? 3 : 5);
			for (int j = start; j < size; j++) {
				CardView cardview = cardViews.get(j);
				cardview.dimCard();
			}
		} else {
			for (int i = 0; i < cardViews.size(); i++) {
				CardView cardview1 = cardViews.get(i);
				cardview1.dimCard();
			}
		}
		int bottomOffset = getResources().getDimensionPixelOffset(R.dimen.dimen1);
		// The named cards are then undimmed, so only that group stays bright.
		for (int k = 0; k < cardvalues.length; k++) {
			CardView cardview2 = cardsByKey.get(cardvalues[k].toKey());
			cardview2.undimCard();
		}
		// The banner spans from the first given card's row position to the right edge of place 7,
		// the middle row's last; its row index is its position in cardViews, which must match the
		// rows as arrangeCards leaves them. Example: a first card at place 3 has x = baseLeft and
		// place 7 has baseLeft + 4 * cardWidth, so spanW is 5 * cardWidth.
		Point firstPt = rowPositions[cardViews.indexOf(cardsByKey.get(cardvalues[0].toKey()))];
		Point thirdPt = rowPositions[7];
		int cardWidth = DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_width);
		int cardHeight = DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_height);
		int spanX = firstPt.x;
		int spanY = firstPt.y - bottomOffset;
		int spanW = (thirdPt.x + cardWidth - firstPt.x);
		int spanH = cardHeight;
		
		LinearLayout bg = new LinearLayout(getContext());
		bg.setBackgroundResource(R.drawable.maubinh_bg_tenchi_img);
		bg.setGravity(Gravity.CENTER_VERTICAL);
		TextView name = new TextView(getContext());
		name.setTypeface(MyApplication.typeface);
		name.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
		LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, 9.0F, new int[] { -1, -11516 }, new float[] { 0.0F, 1.0F }, Shader.TileMode.CLAMP);
        Paint paint = name.getPaint();
        paint.setShader(gradient);
        name.setText(comboName);
        DimensUtils.scaleLayout((View) name);
        bg.addView(name);
        bg.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int[] position = new int[2];
        // Shift binds looser than minus, so this is (spanW - width) / 2, centring the banner
        // across the span.
        position[0] = spanX + (spanW - bg.getMeasuredWidth() >> 1);
        // The banner's bottom sits one dimen1 above the cards' bottom edge, on top of the dimen1
        // spanY already removed.
        position[1] = (spanY + spanH) - bg.getMeasuredHeight() - getResources().getDimensionPixelOffset(R.dimen.dimen1);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bg.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(position[0], position[1], 0, 0);
		addView(bg, lp1);
        AlphaAnimation alphanimation = new AlphaAnimation(0.0F, 1.0F);
        alphanimation.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
        bg.startAnimation(alphanimation);
        // After MaubinhShowChiDuration ms a LayoutFadeOutRunnable runs with this view and the
        // banner.
        postDelayed(new LayoutFadeOutRunnable(this, bg), getResources().getInteger(R.integer.MaubinhShowChiDuration));
	}

	public final void revealCards() {
		for (int i = 0; i < cardViews.size(); i++) {
			CardView cardview = cardViews.get(i);
			cardview.undimCard();
		}

	}

	/**
	 * Removes the card views from the layout and clears cardViews, cardsByKey and slotCards;
	 * labels and slot visibility are left as they are.
	 */
	public final void reset() {
		for (int i = 0; i < cardViews.size(); i++) {
			removeView(cardViews.get(i));
		}
		cardViews.clear();
		cardsByKey.clear();
		slotCards.clear();
		nextCardIndex = 0;
		lastCard = null;
		dealPending = true;
		isSorted = false;
	}

	/**
	 * Target is the slot view's top-left inset by dimen1, read from its current layout.
	 */
	private void moveCardToSlot(CardView cardview, int i) {
		int offset = getResources().getDimensionPixelOffset(R.dimen.dimen1);
		animateCardTo(cardview, cardSlots[i].getLeft() + offset,
				offset + cardSlots[i].getTop(), null);
	}

	private void moveCardToRow(CardView cardview, int i, Observer observer) {
		animateCardTo(cardview, rowPositions[i].x, rowPositions[i].y, observer);
	}

	/**
	 * Animates from the card's layout position by the difference to (f, f1); fill-after is off, so
	 * the offset is dropped when the animation ends, and final placement rests with
	 * CardMoveAnimationListener, which gets the target and the observer.
	 */
	final void animateCardTo(CardView cardview, float f, float f1, Observer observer) {
		float f2 = cardview.getLeft();
		float f3 = cardview.getTop();
		TranslateAnimation translateanimation = new TranslateAnimation(0.0F,
				f - f2, 0.0F, f1 - f3);
		translateanimation.setDuration(dropDuration);
		translateanimation.setFillEnabled(true);
		translateanimation.setFillAfter(false);
		translateanimation.setFillBefore(false);
		translateanimation.setAnimationListener(new CardMoveAnimationListener(
				this, cardview, f, f1, observer));
		cardview.startAnimation(translateanimation);
	}

	/**
	 * Maps a hand type 0 to 8, taken from a HandRanker value, to its label string; any other value
	 * gives "error".
	 */
	private String getHandName(int i) {
		String name;
		switch (i) {
		case 0:
			name = getResources().getString(R.string.maubinh_alert_high_card);
			break;
		case 1:
			name = getResources().getString(R.string.maubinh_alert_one_pair);
			break;
		case 2:
			name = getResources().getString(R.string.maubinh_alert_two_pair);
			break;
		case 3:
			name = getResources().getString(R.string.maubinh_alert_three_of_kind);
			break;
		case 4:
			name = getResources().getString(R.string.maubinh_alert_straight);
			break;
		case 5:
			name = getResources().getString(R.string.maubinh_alert_flush);
			break;
		case 6:
			name = getResources().getString(R.string.maubinh_alert_full_house);
			break;
		case 7:
			name = getResources().getString(R.string.maubinh_alert_four_of_kind);
			break;
		case 8:
			name = getResources().getString(R.string.maubinh_alert_straight_flush);
			break;
		default:
			name = "error";
			break;
		}
		return name;
	}

	/**
	 * Ranks a group of slots only when every slot in it is filled: slots 0-2 with rankPartial, 3-7
	 * and 8-12 with rankHand; a group with a gap keeps -1.
	 */
	final void refreshHandStatus() {
		int type2 = -1;
		int type3 = -1;
		int type1;
		if (slotCards.containsKey(0) && slotCards.containsKey(1) && slotCards.containsKey(2)) {
			type1 = HandRanker.rankPartial(HandRanker.encodeCards(new CardValue[] { 
					slotCards.get(0).getCard(), 
					slotCards.get(1).getCard(), 
					slotCards.get(2).getCard() }));
		} else {
			type1 = -1;
		}
		if (slotCards.containsKey(3) && slotCards.containsKey(4) && slotCards.containsKey(5) && slotCards.containsKey(6) && 
				slotCards.containsKey(7))
		{
			type2 = HandRanker.rankHand(HandRanker.encodeCards(new CardValue[] { 
					slotCards.get(3).getCard(),
	                slotCards.get(4).getCard(), 
	                slotCards.get(5).getCard(), 
					slotCards.get(6).getCard(),
	                slotCards.get(7).getCard() 
			}));
		}
		if (slotCards.containsKey(8) && slotCards.containsKey(9) && slotCards.containsKey(10) && slotCards.containsKey(11) && 
				slotCards.containsKey(12))
		{
			type3 = HandRanker.rankHand(HandRanker.encodeCards(new CardValue[] { 
					slotCards.get(8).getCard(),
	                slotCards.get(9).getCard(), 
	                slotCards.get(10).getCard(), 
					slotCards.get(11).getCard(),
	                slotCards.get(12).getCard() 
			}));
		}
		// the hand type sits in the bits from 27 up of each rank value
		if (type1 < 0 || type2 < 0 || type3 < 0 || type3 > type2) {
			// Reached while a group is incomplete or the 8-12 rank is above the 3-7 rank; each
			// ranked group gets its label and the set label is hidden.
			setLabel.setVisibility(View.GONE);
			if (type1 >= 0) {
				String name;
				// The first group has its own switch: types 0, 1, 3 and 5 have strings, with 5
				// reusing the high-card one, and any other gives "error".
				switch (type1 >> 27 & 0xffff) {
				case 0:
					name = getResources().getString(R.string.maubinh_alert_high_card);
					break;
				case 1:
					name = getResources().getString(R.string.maubinh_alert_one_pair);
					break;
				case 3:
					name = getResources().getString(R.string.maubinh_alert_three_of_kind);
					break;
				case 5:
					name = getResources().getString(R.string.maubinh_alert_high_card);
					break;
				default:
					name = "error";
					break;
				}
				chiLabel1.setVisibility(View.VISIBLE);
				chiLabel1.setText(name);
			} else {
				chiLabel1.setVisibility(View.GONE);
			}
			if (type2 >= 0) {
				String name = getHandName(type2 >> 27 & 0xffff);
				chiLabel2.setVisibility(View.VISIBLE);
				chiLabel2.setText(name);
			} else {
				chiLabel2.setVisibility(View.GONE);
			}
			if (type3 >= 0) {
				String name = getHandName(type3 >> 27 & 0xffff);
				chiLabel3.setVisibility(View.VISIBLE);
				chiLabel3.setText(name);
			} else {
				chiLabel3.setVisibility(View.GONE);
			}
			// Returns, keeping the group labels, unless slots 3-7 are ranked below the first
			// group's value; when the first group's type is 5, the 3-7 value must also not exceed
			// that value's low 26 bits. Otherwise control falls through.
			if (type2 < 0 || type2 >= type1 || (type1 >> 27 & 0xffff) == 5 && type2 > (0x3ffffff & type1)) {
				return;
			}
		}
		// Reached when all groups are ranked and the 8-12 rank is not above the 3-7 rank, or from
		// the branch above; every group label is hidden and the set label shows the binh_lung
		// string in the negative style.
		chiLabel1.setVisibility(View.GONE);
		chiLabel2.setVisibility(View.GONE);
		chiLabel3.setVisibility(View.GONE);
		setLabel.setVisibility(View.VISIBLE);
		setLabelStyle(-1);
		setLabel.setText(getResources().getString(R.string.maubinh_alert_binh_lung));
	}
	
}
