/*
 * Lays out a hand of CardView children inside an inflated container and indexes them two ways: the
 * cards table maps each CardValue key to its view, and cardRows holds the views in row and column
 * order. receiveCards appends views to row 0, then redrawCards rebuilds the container from
 * cardRows, so cardRows sets the drawing order. Margins are spacing dimensions times the column or
 * row index, scaled by DimensUtils.ratio, and layoutMode 1 swaps x and y. When collapsible, touch
 * drags re-space row 0 so cards near the finger spread out and the rest overlap. receiveCards,
 * redrawCards, removeCard and removeAllCards lock cardRows.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class ArrayCard extends RelativeLayout {
	/**
	 * Maps CardValue.toKey() to the view showing it. A card whose key is already present replaces
	 * the earlier entry here, while both views stay in cardRows.
	 */
	protected Hashtable<String, CardView> cards = new Hashtable<String, CardView>();
	/**
	 * Rows of views in display order, and each view's rowIndex and columnIndex point back into it.
	 * receiveCards fills only row 0, which is also the row the overflow and scroll layout read.
	 */
	protected ArrayList<ArrayList<CardView>> cardRows = new ArrayList<ArrayList<CardView>>();
	Handler handler = new Handler();
	private int largeSpacing = 0;
	private int largeRowSpacing = 0;
	private int mediumSpacing = 0;
	private int mediumRowSpacing = 0;
	private int largeWidth = 0, largeHeight = 0;
	private int mediumWidth = 0, mediumHeight = 0;
	private int layoutMode = 0;
	/**
	 * cardOffset, cardWidth and maxWidth are pixel values for the collapsible layout: the full
	 * spacing between spread cards, the width of one card, and the width the row must fit in.
	 */
	private int cardOffset = 100;
	private int cardWidth = 42;
	private int unusedWidth = 57;
	final int columnCount = 5;
	final int rowCount = 3;
	private int maxWidth = 480;
	private RelativeLayout cardContainer;
	/**
	 * Set by relayoutOverflow when row 0 is wider than maxWidth. Touch handling does nothing while
	 * it is false.
	 */
	private boolean overlapped = false;

	/**
	 * touching is true from ACTION_DOWN to ACTION_UP inside the card area; lastX is the last x
	 * that scrolled the cards.
	 */
	private boolean touching = false;
	private float lastX = 0;

	/**
	 * collapsible turns on touch handling and the maxWidth clamp in computeMargins; autoAdjust
	 * makes a touch release or exit re-run relayoutOverflow.
	 */
	private boolean collapsible = false;
	private boolean autoAdjust = true;
	CardClickListener listener;

	public ArrayCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.customView, 0, 0);
		// Reads the third entry of the customView styleable as the layout mode, keeping 0 when the
		// attribute is absent. The dimensions are loaded after the mode is known.
		layoutMode = typedArray.getInt(2, layoutMode);
		typedArray.recycle();
		loadDimensions();
	}

	/*
	 * if card dimensions are not loaded, load them
	 */
	private void loadDimensions() {
		// All fields start at zero, so the first call from a constructor always reads the
		// resources. The medium sizes are reloaded only together with the rest.
		if (largeSpacing == 0 || largeRowSpacing == 0 || mediumSpacing == 0
				|| mediumRowSpacing == 0 || largeWidth == 0 || largeHeight == 0) {
			largeSpacing = getResources().getDimensionPixelOffset(
					R.dimen.CardShowLargeSpacing);
			largeRowSpacing = getResources().getDimensionPixelOffset(
					R.dimen.CardShowLargeRowSpacing);
			mediumSpacing = getResources().getDimensionPixelOffset(
					R.dimen.CardShowMediumSpacing);
			mediumRowSpacing = getResources().getDimensionPixelOffset(
					R.dimen.CardShowMediumRowSpacing);
			largeWidth = getResources().getDimensionPixelOffset(
					R.dimen.cardlarge_width);
			largeHeight = getResources().getDimensionPixelOffset(
					R.dimen.cardlarge_height);
			mediumWidth = getResources().getDimensionPixelOffset(
					R.dimen.cardmed_width);
			mediumHeight = getResources().getDimensionPixelOffset(
					R.dimen.cardmed_height);
		}
	}

	public ArrayCard(Context context) {
		super(context);
		inflateLayout();
		loadDimensions();
	}

	/**
	 * The inner RelativeLayout is the only parent the card views are added to or removed from.
	 */
	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.game_card_show_group, this);

		cardContainer = (RelativeLayout) findViewById(R.id.RelativeLayout1);
	}


	/*
	 * add the given cards to the first row, then redraw all cards
	 */
	
	public final void receiveCards(final CardValue[] cardsList) {
		
		// Null entries are logged and skipped. Every other card gets a new view appended after the
		// current end of row 0, so passing the same cards twice adds their views twice.
		for(int i = 0;i < cardsList.length;i++){
			CardValue card = cardsList[i];
			synchronized (cardRows) {
				if (card == null) {
					Logger.logWithTag("ArrayCard_JDOE", "receiveCard: card is null");
					continue;
				}
				
				CardView cardView = new CardView(getContext());
				
				// The click listener is attached only if listener was set before the cards arrive.
				if (listener != null)
					cardView.setOnClickListener(new ArrayCardClickListener(
							ArrayCard.this, cardView));
				
				cardView.setLayoutParams(CardLayouts.createCardParams(getContext()));
				
				// Creates row 0 on first use, including after removeAllCards.
				if (cardRows.size() <= 0) {
					cardRows.add(0, new ArrayList<CardView>());
				}

				RelativeLayout.LayoutParams param;
				// The new column is the row's current size. For example, the fourth card gets
				// column 3 and, in mode 0, a left margin of 3 × mediumSpacing before ratio
				// scaling.
				int columnIndex = cardRows.get(0).size();
				param = new LayoutParams((int) (mediumWidth * DimensUtils.ratio),
						(int) (mediumHeight * DimensUtils.ratio));

				int[] margins = new int[2];
				switch (layoutMode) {
				case 0:
					margins[0] = mediumSpacing;
					margins[1] = mediumRowSpacing;
					break;
				case 1: // flipped row/column
					margins[0] = getResources().getDimensionPixelOffset(
							R.dimen.dimen16);
					margins[1] = mediumSpacing;
					break;
				}
				margins[0] *= columnIndex;
				// Row 0 always gets a zero row margin. In mode 1 the swap below turns the column
				// margin into the top margin.
				margins[1] *= 0;

				if (layoutMode == 1) {
					int temp = margins[0];
					margins[0] = margins[1];
					margins[1] = temp;
				}

				param.setMargins(
						(int) (margins[0] * DimensUtils.ratio),
						(int) (margins[1] * DimensUtils.ratio), 0, 0);

				cardView.setLayoutParams(param);
				cardView.setCard(card);

				// remember the card's position
				cardView.columnIndex = columnIndex;
				cardView.rowIndex = 0;
				// Type 1 is the medium size, which matches the params built above and the type 1
				// case of createLayoutParams.
				cardView.cardType = 1;

				cardRows.get(0).add(cardView);
				cards.put(card.toKey(), cardView);
			}
		
		}
		
		
		// Redraws once after the whole batch rather than once per card.
		redrawCards();
	}
	
	
	private void redrawCards(){
		// Re-adds the views row by row, so later columns draw on top of earlier ones where they
		// overlap.
		cardContainer.removeAllViews();
		synchronized (cardRows) {
			for (ArrayList<CardView> cardRow : cardRows) {
				for (CardView cardV : cardRow) {
					cardContainer.addView(cardV);
				}
			}
		}
	}

	/*
	 * @required: cardView should already part of ArrayCard after calling
	 * setCard
	 */
	public final void removeCard(final CardValue card) throws ChainedException {
		synchronized (cardRows) {
			if (card == null) {
				Logger.logWithTag("ArrayCard_JDOE", "removeCard: card is null");
				return;
			}
			try {
				// A card that is not in the table is ignored without logging.
				CardView cardView = cards.get(card.toKey());
				if (cardView != null) {
					ArrayList<CardView> cardRow = cardRows
							.get(cardView.rowIndex);

					// After the removal, the row's size equals the removed column only when the
					// removed card was the last one. For example, removing column 3 of 4 leaves
					// size 3 and skips the slide below.
					cardRow.remove(cardView);
					cardView.clearAnimation();
					cardContainer.removeView(cardView);
					cards.remove(card.toKey());

					// if removing cardView is not the last one
					if (cardView.columnIndex != cardRow.size()) {
						// animate each remaining card from the removed card's
						// column onwards by one column step
						int[] startMargins = computeScreenMargins(
								cardView.cardType, cardView.columnIndex + 1,
								cardView.rowIndex);
						int[] endMargins = computeScreenMargins(
								cardView.cardType, cardView.columnIndex,
								cardView.rowIndex);
						// Both positions carry the same screen offset, so the difference is one
						// column step backwards. In mode 0 with medium cards it is
						// (-mediumSpacing, 0), unscaled by ratio, unless the collapsible clamp
						// applies.
						endMargins[0] -= startMargins[0];
						endMargins[1] -= startMargins[1];

						startMargins[0] = 0;
						startMargins[1] = 0;

						for (CardView card2 : cardRow) {
							// Only the cards to the right of the gap slide. Their columnIndex is
							// not changed here.
							if (card2.columnIndex >= cardView.columnIndex) {
								Animation an = new TranslateAnimation(
										startMargins[0], endMargins[0],
										startMargins[1], endMargins[1]);
								an.setDuration(getResources()
										.getInteger(
												R.integer.SendingPlayingCardDuration));
								an.setAnimationListener(new RemovedCardAnimationListener(
										ArrayCard.this, card2));
								card2.startAnimation(an);
							}
						}
					}
				}
			} catch (Exception e) {
				// Any failure is rethrown as a ChainedException that carries only a fixed message.
				throw new ChainedException(
						"Exception at ArrayCard.removeCard()");
			}
		}
	}

	public final void removeAllCards() throws ChainedException {
		synchronized (cardRows) {
			try {
				// Clears the container, table and rows together, so the next receiveCards starts
				// again at column 0.
				cardContainer.removeAllViews();
				cards.clear();
				cardRows.clear();
			} catch (Exception e) {
				throw new ChainedException(
						"Exception at ArrayCard.removAllCard()");
			}
		}
	}

	/*
	 * layout mode determine how card is arranged layout mode = 0 : card grow
	 * from left to right, then from top to down layout mode = 1 : card grow
	 * from top to down, then from left to right
	 */
	public final void setLayoutMode(int mode) {
		// Only repositions the existing views through createLayoutParams. Each card keeps its row
		// and column, and setLayoutParams schedules a new layout.
		this.layoutMode = mode;
		Enumeration<CardView> enumeration = cards.elements();
		while (enumeration.hasMoreElements()) {
			CardView card = enumeration.nextElement();
			card.setLayoutParams(createLayoutParams(card.cardType,
					card.columnIndex, card.rowIndex));
		}
	}

	/**
	 * Type 0 uses the large size and type 1 the medium size. Any other type leaves param null, and
	 * setMargins then throws NullPointerException. Size and margins are both scaled by
	 * DimensUtils.ratio.
	 */
	final RelativeLayout.LayoutParams createLayoutParams(final int type,
			int columnIndex, int rowIndex) {
		RelativeLayout.LayoutParams param = null;
		switch (type) {
		case 0:
			param = new LayoutParams((int) (largeWidth * DimensUtils.ratio),
					(int) (largeHeight * DimensUtils.ratio));
			break;
		case 1:
			param = new LayoutParams((int) (mediumWidth * DimensUtils.ratio),
					(int) (mediumHeight * DimensUtils.ratio));
			break;
		}

		int[] margins = computeMargins(type, columnIndex, rowIndex);

		param.setMargins((int) (margins[0] * DimensUtils.ratio),
				(int) (margins[1] * DimensUtils.ratio), 0, 0);

		return param;
	}

	/**
	 * Returns unscaled left and top margins: column spacing times columnIndex and row spacing
	 * times rowIndex, swapped in layoutMode 1. For example, a large card at column 2, row 1 in
	 * mode 0 gives {2 × largeSpacing, largeRowSpacing}.
	 */
	private int[] computeMargins(final int type, int columnIndex, int rowIndex) {
		int[] margins = new int[2];
		switch (type) {
		case 0:
			switch (layoutMode) {
			case 0:
				margins[0] = largeSpacing;
				margins[1] = largeRowSpacing;
				break;
			case 1:
				margins[0] = largeRowSpacing;
				margins[1] = largeSpacing;
				break;
			}
			break;
		case 1:
			switch (layoutMode) {
			case 0:
				margins[0] = mediumSpacing;
				margins[1] = mediumRowSpacing;
				break;
			case 1:
				margins[0] = mediumRowSpacing;
				margins[1] = mediumSpacing;
				break;
			}
			break;
		}

		// With the defaults of 480 and 42, the clamp keeps the column margin at 438 or less. It
		// runs before the mode 1 swap, so in that mode it limits the top margin.
		margins[0] *= columnIndex;
		// margins for collapsible cardviews
		if (collapsible)
			margins[0] = Math.min(margins[0], maxWidth - cardWidth);

		margins[1] *= rowIndex;

		if (layoutMode == 1) {
			int temp = margins[0];
			margins[0] = margins[1];
			margins[1] = temp;
		}

		return margins;
	}

	/**
	 * Only the difference of two results is used, in removeCard, where the added screen offset
	 * cancels.
	 */
	private int[] computeScreenMargins(final int type, int columnIndex,
			int rowIndex) {
		int[] margins = computeMargins(type, columnIndex, rowIndex);
		final int screen[] = new int[2];
		getLocationOnScreen(screen);
		margins[0] += screen[0];
		margins[1] += screen[1];
		return margins;
	}

	/**
	 * Example with the defaults: 6 cards need 5 × 100 + 42 = 542 > 480. newOffset is (480 - 200 -
	 * 42) / 3 = 79, so the first three cards sit at 0, 79 and 158, and the last three at 237, 337
	 * and 437.
	 */
	private void relayoutOverflow() {
		ArrayList<CardView> row = cardRows.get(0);
		if ((row.size() - 1) * cardOffset + cardWidth > maxWidth) {
			overlapped = true;

			// the last 3 cards keep the full offset
			int newOffset = (maxWidth - (cardOffset * 2) - cardWidth)
					/ (row.size() - 3);
			// process non-limited cards
			int nextOffset = 0;
			// Cards before the last three are squeezed to newOffset apart.
			for (int i = 0; i < row.size() - 3; i++) {
				RelativeLayout.LayoutParams params = (LayoutParams) row.get(i)
						.getLayoutParams();
				params.setMargins(i * newOffset, params.topMargin, 0, 0);
				nextOffset = i * newOffset;
				row.get(i).setLayoutParams(params);

			}

			// The first of the last three starts one squeezed step after the previous card.
			nextOffset = nextOffset + newOffset;
			int baseIndex = row.size() - 3;
			for (int i = baseIndex; i < row.size(); i++) {
				RelativeLayout.LayoutParams params = (LayoutParams) row.get(i)
						.getLayoutParams();
				params.setMargins((i - baseIndex) * cardOffset + nextOffset,
						params.topMargin, 0, 0);
				row.get(i).setLayoutParams(params);
			}
		} else {
			// When the row fits, only the last card's margin object is reset to its full-offset
			// position.
			overlapped = false;
			RelativeLayout.LayoutParams params = (LayoutParams) row.get(
					row.size() - 1).getLayoutParams();
			params.setMargins((row.size() - 1) * cardOffset, params.topMargin,
					0, 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!collapsible) {
			return super.onTouchEvent(event);
		}

		boolean result = true;
		// Only the first pointer is handled, and nothing is done until the row has overlapped.
		// Both cases still consume the event.
		if (event.getActionIndex() != 0 || !overlapped) {
			return result;
		}

		// outside the card area: restore the layout if a drag was going on
		float eventX = event.getX();
		// A touch outside 0 to maxWidth re-runs relayoutOverflow if a drag is in progress and
		// autoAdjust is set; touching stays true.
		if (eventX < 0 || eventX > maxWidth) {
			if (touching)
			{
				if (autoAdjust)
					relayoutOverflow();
			}
			return result;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			// A press counts as a scroll only if it lands more than two card offsets, 200 px by
			// default, from the last scroll point.
			if (Math.abs(eventX - lastX) > (2 * cardOffset)) {
				lastX = eventX;
				scrollCards(eventX);
			}

			break;
		case MotionEvent.ACTION_MOVE:
			lastX = eventX;
			scrollCards(eventX);
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			lastX = eventX;
			// after drop the card, (expand or collapse) every card's offset
			if (autoAdjust)
				relayoutOverflow();
			break;
		default:
			// Other actions are passed to RelativeLayout's own handling.
			result = super.onTouchEvent(event);
			return result;
		}

		return true;
	}

	/**
	 * Spreads up to five cards around the finger at full cardOffset and squeezes the others into
	 * the remaining width of row 0.
	 */
	private void scrollCards(float x) {
		ArrayList<CardView> row = cardRows.get(0);

		// The finger's share of maxWidth picks the centre card. For example, 10 cards and x = 240
		// give index 5, lower 3 and higher 7.
		int index = (int) (row.size() * x / maxWidth);
		// every time we scroll, we expand index - 2, index - 1, index,
		// index + 1, index + 2
		int lower = index - 2;
		int higher = index + 2;
		int numberOfExpandedCard = 5;
		// The end clamp is checked first. For example, with 10 cards and x = 470, index is 9,
		// higher becomes 8 and lower stays 7, so 2 cards are expanded.
		if (higher >= row.size() - 1) {
			higher = row.size() - 2;
			numberOfExpandedCard = row.size() + 2 - 1 - index;
		} else if (lower <= 0) {
			lower = 0;
			numberOfExpandedCard = index + 3;
		}

		// The width left after the expanded cards and one card width is shared by the other gaps.
		// A row size that makes the divisor zero throws ArithmeticException.
		int newOffset = (maxWidth - cardWidth - cardOffset
				* numberOfExpandedCard)
				/ (row.size() - numberOfExpandedCard - 1);
		// process non-expanded cards
		int nextOffset = 0;
		for (int i = 0; i < lower; i++) {
			RelativeLayout.LayoutParams params = (LayoutParams) row.get(i)
					.getLayoutParams();
			params.setMargins(i * newOffset, params.topMargin, 0, 0);
			row.get(i).setLayoutParams(params);

			nextOffset = i * newOffset;
		}

		// When lower is 0 there is no squeezed card before the expanded block, so the block starts
		// at 0.
		if (lower > 0) {
			nextOffset = nextOffset + newOffset;
		}

		// process expaned cards
		for (int i = lower; i <= higher; i++) {
			RelativeLayout.LayoutParams params = (LayoutParams) row.get(i)
					.getLayoutParams();
			params.setMargins((i - lower) * cardOffset + nextOffset,
					params.topMargin, 0, 0);
			row.get(i).setLayoutParams(params);
		}

		// process other cards
		nextOffset = nextOffset + (higher - lower + 1) * cardOffset;
		// Cards after the expanded block follow newOffset apart from the block's end.
		int baseIndex = higher + 1;
		for (int i = baseIndex; i < row.size(); i++) {
			RelativeLayout.LayoutParams params = (LayoutParams) row.get(i)
					.getLayoutParams();
			params.setMargins((i - baseIndex) * newOffset + nextOffset,
					params.topMargin, 0, 0);
			row.get(i).setLayoutParams(params);
		}

	}
}
