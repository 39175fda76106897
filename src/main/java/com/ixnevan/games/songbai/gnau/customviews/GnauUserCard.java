/*
 * Lays out one player's hand of up to five card views, lets them be dragged into five slots, and
 * names the hand once all five slots are filled. New cards appear at a pile point and move by
 * TranslateAnimation to a hand row, to the five slot views, or to two fixed rows (three cards
 * above, two below). Every move goes through animateCardTo, and each card's final placement is
 * left to a MarginAnimationListener that receives the target point. cardViews, slotCards and
 * cardsById are shared state that every public method reads or rewrites. A savedIndex of -1 marks
 * a card that sits in no slot.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.net.api.RankRequest;
import com.ixnevan.object.CardValue;
import com.ixnevan.account.MyApplication;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observer;
import java.util.Vector;

import org.json.JSONException;

public class GnauUserCard extends RelativeLayout {
    /**
     * Default only: the two- and three-argument constructors replace it with a resource value. It
     * times every card move and the delay in showAllCards.
     */
    private int animDuration = 300;
    /**
     * Index into slotPositions that serves as the pile point where new cards appear and that
     * getFirstCardPosition reports. It must stay below 5.
     */
    private int cardOffsetIndex = 4;
    /**
     * Pixels by which the pile point sits above slotPositions[cardOffsetIndex]. The constructors
     * replace it with the scaled dimen8 value.
     */
    private int cardOffsetY = 8;

    /**
     * Cards dealt to this hand.
     */
    final Vector<CardView> cardViews = new Vector<CardView>();
    /**
     * Next cardIndex to hand out. addCards wraps it to 0 once it has reached 5, reset sets it to
     * 0, and addCard only increments it.
     */
    int nextCardIndex;
    /**
     * Place to put card
     */
    View[] slotViews = new View[5];
    /**
     * Cards placed in the slots, keyed by slot index.
     */
    HashMap<Integer, CardView> slotCards = new HashMap<Integer, CardView>();
    /**
     * Keyed by CardValue.toKey(), so the values passed to showResult, resetHandResult, finishRound
     * and dealToPlayers can find their views. Each passed value must have been added here first,
     * because a lookup miss returns null and that null is then used. A repeated key overwrites the
     * earlier view.
     */
    HashMap<String, CardView> cardsById = new HashMap<String, CardView>();
    TextView resultText;
    View pileView;
    /**
     * The top-left point of where a card can be placed.
     */
    Point[] slotPositions = new Point[5];
    /**
     * Entries 0 to 2 form the upper fixed row and entries 3 and 4 the lower one, as set up in
     * initViews.
     */
    Point[] fixedPositions = new Point[5];
    int cardWidth;
    int cardHeight;
    CardCallback listener;
    /**
     * Set false by addCards and arrangeCards, and set true by reset, resetHandResult and
     * finishRound.
     */
    boolean ready = true;
    boolean flag = false;
    int lastSelected = 0;
    boolean locked = false;
    /**
     * Gates liftSelectedCard, which does nothing while this is false.
     */
    boolean revealed = false;

    /**
     * One listener instance is shared by every card view created here.
     */
    private View.OnTouchListener touchListener = new CardTouchListener(this);

    /**
     * selectedIndex is the slot whose card is currently dimmed as the drop target.
     * updateDropTarget, liftSelectedCard and resetHandResult undim the card at that slot.
     */
    CardView selectedCard;
    int selectedIndex = 0;
    int touchOffsetX;
    int touchOffsetY;

    /**
     * Index of the slot nearest to the given point.
     */
    static int nearestSlotOf(GnauUserCard card, int x, int y) {
        // Delegates to the private findNearestSlot.
        return card.findNearestSlot(x, y);
    }

    /**
     * Moves every card that sits in no slot back into the hand row.
     */
    static void returnUnplacedCards(GnauUserCard card) {
        // Counts only unplaced cards, so they pack into hand-row positions 0, 1, 2 and so on in
        // cardViews order. For example, if the cards at list indexes 1 and 3 are unplaced, they go
        // to positions 0 and 1. slotPositions has five entries, so at most five cards may be
        // unplaced.
        int position = 0;
        for (int i = 0; i < card.cardViews.size(); i++) {
            CardView cardView = card.cardViews.get(i);
            if (cardView.savedIndex == -1) {
                card.animateCardTo(cardView, card.slotPositions[position].x, card.slotPositions[position].y, null);
                // Raising each card as it is sent keeps later cards drawn above earlier ones.
                cardView.bringToFront();
                position++;
            }
        }
    }

    /**
     * Marks the slot under the given point as the drop target when the point is close enough to it.
     */
    static void updateDropTarget(GnauUserCard card, int x, int y) {
        int slot = card.findNearestSlot(x, y);
        View slotView = card.slotViews[slot];
        float slotX = slotView.getLeft();
        float slotY = slotView.getTop();
        // The previous target is undimmed before a new one is chosen, so this needs a card in
        // slotCards at selectedIndex.
        card.slotCards.get(card.selectedIndex).undimCard();
        // The point must lie within cardWidth of the slot's top-left corner on both axes, and the
        // vertical test also uses cardWidth. With cardWidth 40 and a slot at (100, 200), the point
        // (130, 235) qualifies, while (150, 235) does not.
        if (Math.abs(slotX - x) <= card.cardWidth && Math.abs(slotY - y) <= card.cardWidth) {
            card.selectedIndex = slot;
            // Dims the new target only when it differs from lastSelected. A card must sit in that
            // slot as well.
            if (card.lastSelected != card.selectedIndex) {
                card.slotCards.get(card.selectedIndex).dimCard();
            }
        }
    }

    public GnauUserCard(Context context) {
        super(context);
    }

    public GnauUserCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews must run before setCardsVisible, because it is what fills slotViews.
        initViews(context);
        this.setCardsVisible(false);
        // Both lookups read resources, so they need the context that super has already stored.
        animDuration = this.getResources().getInteger(R.integer.MaubinhDropCardDuration);
        cardOffsetY = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen8);
    }

    public GnauUserCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        this.setCardsVisible(false);
        animDuration = this.getResources().getInteger(R.integer.MaubinhDropCardDuration);
        cardOffsetY = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen8);
    }

    private int findNearestSlot(int x, int y) {
        int minSlot = 0;
        int minDistance = Integer.MAX_VALUE;
        // Compares squared distances to each slot view's top-left corner, and the square root is
        // not needed because it keeps the order. On a tie the lower slot index wins. getLeft and
        // getTop are layout results, so the answer is only meaningful after layout.
        for (int i = 0; i < slotViews.length; i++) {
            int slotX = slotViews[i].getLeft();
            int slotY = slotViews[i].getTop();
            int distance = ((slotX - x) * (slotX - x)) + ((slotY - y) * (slotY - y));
            if (distance < minDistance) {
                minSlot = i;
                minDistance = distance;
            }
        }
        return minSlot;
    }

    private static int sumPoints(int card1, int card2, int card3) {
        // Values above 10 count as 10 before the sum is taken modulo 10. For example, 12, 5 and 3
        // give 10 + 5 + 3 = 18, which is 8.
        card1 = card1 > 10 ? 10 : card1;
        card2 = card2 > 10 ? 10 : card2;
        card3 = card3 > 10 ? 10 : card3;
        return (card1 + card2 + card3) % 10;
    }

    /**
     * Recalculate the current handcard and update the text.
     */

    final void updateResultText() {
        // With any slot still empty, the text is hidden and no name is computed.
        if (!slotCards.containsKey(0) || !slotCards.containsKey(1) || !slotCards.containsKey(2) || !slotCards.containsKey(3)
                || !slotCards.containsKey(4)) {
            resultText.setVisibility(View.GONE);
            return;
        }

        String name = null;
        CardValue card0 = slotCards.get(0).getCard();
        CardValue card1 = slotCards.get(1).getCard();
        CardValue card2 = slotCards.get(2).getCard();
        CardValue card3 = slotCards.get(3).getCard();
        CardValue card4 = slotCards.get(4).getCard();
        // All five card numbers above 10 take precedence over every other name.
        if (card0.getNumber() > 10 && card1.getNumber() > 10 && card2.getNumber() > 10 && card3.getNumber() > 10 && card4.getNumber() > 10) {
            name = getResources().getString(R.string.gnau_five_dukes);
        } else {
            int fw0 = card0.getNumber();
            int fw1 = card1.getNumber();
            int fw2 = card2.getNumber();
            int sumR1 = sumPoints(fw0, fw1, fw2);
            // num3 and num6 count how many of the first three cards are 3s and 6s.
            int num3 = (fw0 == 3 ? 1 : 0) + (fw1 == 3 ? 1 : 0) + (fw2 == 3 ? 1 : 0);
            int num6 = (fw0 == 6 ? 1 : 0) + (fw1 == 6 ? 1 : 0) + (fw2 == 6 ? 1 : 0);
            // The first three cards qualify when their total is a multiple of ten, or can be made
            // one by counting a 3 as 6 or a 6 as 3. A total of 7 with a 3 gives 7 + 3 = 10, a
            // total of 3 with a 6 gives 3 - 3 = 0, a total of 4 with two 3s gives 4 + 6 = 10, and
            // a total of 6 with two 6s gives 6 - 6 = 0. For example, 3, 2 and 2 total 7 and
            // contain a 3, so they qualify.
            boolean ox = sumR1 == 0 || sumR1 == 7 && num3 > 0 || sumR1 == 3 && num6 > 0 || sumR1 == 4 && num3 == 2
                    || sumR1 == 6 && num6 == 2;
            if (!ox) {
                name = getResources().getString(R.string.gnau_non_ox);
            } else {
                int sw0 = card3.getNumber();
                int sw1 = card4.getNumber();
                // One of the last two cards must pass isSpecialPair and the other must have a
                // number above 10.
                if (isSpecialPair(sw0, card3.getRank()) && sw1 > 10 || isSpecialPair(sw1, card4.getRank()) && sw0 > 10) {
                    name = getResources().getString(R.string.gnau_gnau_tonku);
                } else if (sw0 == 6 && sw1 == 3 || sw0 == 3 && sw1 == 6 || sw0 == 3 && sw1 == 3) {
                    name = getResources().getString(R.string.gnau_double_ox_six);
                } else if (sw0 == sw1) {
                    // The pair is named after the number of the card in slot 3.
                    name = getResources().getString(R.string.gnau_double_ox) + getRankName(card3.getNumber());
                } else {
                    // With 0 passed as the third value, this is the last two cards' total modulo
                    // 10, with face cards counting 10.
                    int point = sumPoints(card3.getNumber(), card4.getNumber(), 0);

                    if (point == 0) {
                        name = getResources().getString(R.string.gnau_ox_of_ten);
                    } else {
                        // A 3 or 6 in the last two slots can be counted as the other value, and
                        // the higher point total is kept. For example 3 and 4 give 7, and counting
                        // the 3 as 6 gives 6 + 4 = 10. A total of 10 counts as ten, which is
                        // higher than 7, so pointMax becomes 10. Only the 3 case is tried when
                        // both a 3 and a 6 are present.
                        int pointMax = point;
                        if (card3.getNumber() == 3 || card4.getNumber() == 3) {
                            pointMax = Math.max(pointMax, (sumPoints(card3.getNumber(), card4.getNumber(), 3) + 9) % 10 + 1);
                        } else if (card3.getNumber() == 6 || card4.getNumber() == 6) {
                            // (x + 9) % 10 + 1 leaves 1 to 9 unchanged and turns 0 into 10. For
                            // example, 6 and 5 give point 1, and counting the 6 as 3 gives
                            // sumPoints(6, 5, -3) = 8, which stays 8, so pointMax is 8.
                            pointMax = Math.max(pointMax, (sumPoints(card3.getNumber(), card4.getNumber(), -3) + 9) % 10 + 1);
                        }
                        name = pointMax == 10 ? getResources().getString(R.string.gnau_ox_of_ten)
                                : getResources().getString(R.string.gnau_ox_of) + getRankName(pointMax);
                    }
                }
            }
        }

        resultText.setVisibility(View.VISIBLE);
        LayoutParams params = (LayoutParams) resultText.getLayoutParams();
        // Moves the text back to the slot layout height, because resetHandResult places it above
        // the fixed rows instead.
        params.topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen233);
        resultText.setLayoutParams(params);

        // The gradient is set again here because resetHandResult clears the shader. It runs from
        // white to gold over one text height.
        LinearGradient textGradient = new LinearGradient(0, 0, 0, resultText.getTextSize(), new int[]{
                Color.WHITE, 0xFFFFD304}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        resultText.getPaint().setShader(textGradient);
        resultText.setText(name);
    }

    private static boolean isSpecialPair(int rank, int family) {
        // True only for card number 1 whose getRank() value is 2.
        return rank == 1 && family == 2;
    }

    private String getRankName(int rank) {
        // Numbers 2 to 13 have their own strings, and any other value, including 1, falls through
        // to the ace string.
        return rank == 11 ? getResources().getString(R.string.gnau_J) : rank == 12 ? getResources().getString(R.string.gnau_Q)
                : rank == 13 ? getResources().getString(R.string.gnau_K) : rank == 10 ? getResources().getString(R.string.gnau_ten)
                : rank == 9 ? getResources().getString(R.string.gnau_nine) : rank == 8 ? getResources().getString(R.string.gnau_eight)
                : rank == 7 ? getResources().getString(R.string.gnau_seven) : rank == 6 ? getResources().getString(R.string.gnau_six)
                : rank == 5 ? getResources().getString(R.string.gnau_five) : rank == 4 ? getResources().getString(R.string.gnau_four)
                : rank == 3 ? getResources().getString(R.string.gnau_three) : rank == 2 ? getResources().getString(R.string.gnau_two)
                : getResources().getString(R.string.gnau_ace);
    }

    final void scheduleDeal() {
        // Passes an EmptyCallbackListener that wraps this view to RankRequest.sendRankRequest.
        RankRequest.sendRankRequest(new EmptyCallbackListener(this));
    }

    private void initViews(Context context) {
        // Inflating into this view adds the layout's children, so the findViewById calls below can
        // see them.
        inflate(context, R.layout.view_gnau_user_card, this);

        int[] slotIds = new int[]{R.id.place_card_0, R.id.place_card_1, R.id.place_card_2, R.id.place_card_3, R.id.place_card_4};
        for (int i = 0; i < slotViews.length; i++) {
            slotViews[i] = findViewById(slotIds[i]);
        }

        // These are widths in dp scaled to the screen, and the hand row is laid out as if it held
        // 13 cards.
        int availableWidth = DimensUtils.getScaledDp(getContext(), 320);
        int containerWidth = DimensUtils.getScaledDp(getContext(), 480);
        int slotWidth = DimensUtils.getScaledDp(getContext(), 440);

        cardWidth = DimensUtils.getScaledDimension(getContext(), R.dimen.cardgnau_width);
        cardHeight = DimensUtils.getScaledDimension(getContext(), R.dimen.cardgnau_height);
        int adj = DimensUtils.getScaledDp(getContext(), 1);
        // Width of 13 cards placed side by side without overlap.
        int originalWidth = cardWidth * 13;
        int leftMargin;
        int avgwidth;
        // The hand row's top edge is the card height plus 1 dp above the 320 dp line.
        int leftpos = availableWidth - cardHeight - adj;
        // If the 13 cards fit in 440 dp they do not overlap and are centered in 480 dp. Otherwise
        // each step shrinks so that 13 cards span exactly 440 dp. For example, with cardWidth 40
        // the row is 520 wide, so avgwidth is 80 / 12 = 6, the step is 34 and leftMargin is 20.
        if (originalWidth <= slotWidth) {
            avgwidth = 0;
            leftMargin = (containerWidth - originalWidth) >> 1;
        } else {
            leftMargin = (containerWidth - slotWidth) >> 1;
            avgwidth = (originalWidth - slotWidth) / 12;
        }
        for (int i = 0; i < slotPositions.length; i++) {
            slotPositions[i] = new Point(leftMargin + i * (cardWidth - avgwidth), leftpos);
        }

        adj = DimensUtils.getScaledDp(getContext(), 12);
        // The shift binds more weakly than the minus, so the whole difference is halved and the
        // three-card row is centered. With cardWidth 40 and adj 12 the row is 96 wide, so
        // leftMargin is (480 - 96) >> 1 = 192 and the cards sit at 192, 220 and 248.
        leftMargin = containerWidth - (cardWidth * 3 - adj * 2) >> 1;
        for (int i = 0; i < 3; i++) {
            fixedPositions[i] = new Point(leftMargin + i * (cardWidth - adj), DimensUtils.getScaledDp(getContext(), 205));
        }
        int r2width = (cardWidth * 2 - adj);
        // Centers the two-card row under the three-card row. With the same numbers r2width is 68
        // and r2leftMargin is (96 - 68) >> 1 = 14, so the cards sit at 206 and 234.
        int r2leftMargin = (cardWidth * 3 - adj * 2 - r2width) >> 1;
        for (int i = 0; i < 2; i++) {
            fixedPositions[i + 3] = new Point(leftMargin + r2leftMargin + i * (cardWidth - adj), DimensUtils.getScaledDp(getContext(), 245));
        }

        resultText = (TextView) findViewById(R.id.name_set);
        resultText.setTypeface(MyApplication.typeface);
        LinearGradient textGradient = new LinearGradient(0, 0, 0, resultText.getTextSize(), new int[]{Color.WHITE, 0xFFFFD304},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        resultText.getPaint().setShader(textGradient);
    }

    public final void setListener(CardCallback listener) {
        this.listener = listener;
    }

    public final void setCardsVisible(boolean visible) {
        for (int i = 0; i < slotViews.length; i++) {
            // INVISIBLE rather than GONE keeps the slots laid out, so their getLeft and getTop
            // values stay usable for positioning cards.
            slotViews[i].setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        if (!visible) {
            hideResultText();
        }
    }

    public final ArrayList<CardValue> getHandCards() {
        ArrayList<CardValue> hand = new ArrayList<CardValue>();
        // Until all five slots are filled, cards are returned in deal order. After that they are
        // returned in slot order 0 to 4.
        if (slotCards.size() < slotViews.length) {
            for (int index = 0; index < cardViews.size(); index++) {
                hand.add(cardViews.get(index).getCard());
            }
        } else {
            for (int index = 0; index < slotViews.length; index++) {
                hand.add(slotCards.get(index).getCard());
            }
        }
        return hand;
    }

    public final void addCards(CardValue[] cardValues) {
        // Wraps the index so that a new deal starts at 0 after five cards.
        if (nextCardIndex >= 5) {
            nextCardIndex = 0;
        }
        // Only the tracking lists are cleared here, and views added earlier stay children of this
        // layout until reset removes them.
        cardViews.clear();
        cardsById.clear();
        for (int i = 0; i < cardValues.length; i++) {
            CardView cardView = new CardView(getContext());
            cardView.cardIndex = nextCardIndex;
            cardView.setCard(cardValues[i]);
            LayoutParams params = CardLayouts.createCardParams(getContext());
            // Each new card is placed at the pile point and is not animated.
            params.setMargins(slotPositions[cardOffsetIndex].x, slotPositions[cardOffsetIndex].y - cardOffsetY, 0, 0);
            cardView.setLayoutParams(params);
            addView(cardView);
            cardViews.add(cardView);
            cardsById.put(cardValues[i].toKey(), cardView);
            nextCardIndex++;
            cardView.setOnTouchListener(touchListener);
        }
        // Only addCards clears ready, and addCard leaves it unchanged.
        ready = false;
    }

    public final void addCard(CardValue card) {
        // Unlike addCards, this keeps the earlier cards and does not wrap nextCardIndex.
        CardView cardView = new CardView(getContext());
        cardView.cardIndex = nextCardIndex;
        cardView.setCard(card);
        LayoutParams params = CardLayouts.createCardParams(getContext());
        params.setMargins(slotPositions[cardOffsetIndex].x, slotPositions[cardOffsetIndex].y - cardOffsetY, 0, 0);
        cardView.setLayoutParams(params);
        addView(cardView);
        cardViews.add(cardView);
        cardsById.put(card.toKey(), cardView);
        nextCardIndex++;
        cardView.setOnTouchListener(touchListener);
    }

    public final int[] getFirstCardPosition() {
        int[] xy = new int[2];
        int[] position = new int[2];
        // Adds this view's screen location so that the result is the pile point in screen
        // coordinates.
        this.getLocationOnScreen(position);
        xy[0] = slotPositions[cardOffsetIndex].x + position[0];
        xy[1] = slotPositions[cardOffsetIndex].y + position[1] - cardOffsetY;
        return xy;
    }

    public final void showResult(int state, String result, PlayerHand[] fwHands) {
        int offsetR2 = 0;
        // Cards take slots 0, 1, 2 and so on in the order the hands and their cards are given, so
        // together they must hold at most five cards.
        for (int index = 0; index < fwHands.length; index++) {
            for (int idd = 0; idd < fwHands[index].cards.length; idd++) {
                CardView cardView = cardsById.get(fwHands[index].cards[idd].toKey());
                cardView.cardIndex = offsetR2;
                moveCardToSlot(cardView, cardView.cardIndex);
                slotCards.put(cardView.cardIndex, cardView);
                cardView.savedIndex = cardView.cardIndex;
                offsetR2++;
            }
        }
        // State -1 hides the text, a state below -1 ends the gradient in grey, and any other state
        // ends it in gold.
        if (state != -1) {
            resultText.setTypeface(MyApplication.typeface);
            LinearGradient textGradient = new LinearGradient(0, 0, 0, resultText.getTextSize(), new int[]{Color.WHITE,
                    state < 0 ? 0xFF808080 : 0xFFFFD304}, new float[]{0, 1}, Shader.TileMode.CLAMP);
            resultText.getPaint().setShader(textGradient);
            LayoutParams params = (LayoutParams) resultText.getLayoutParams();
            params.topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen233);
            resultText.setLayoutParams(params);
            resultText.setVisibility(View.VISIBLE);

            resultText.setText(result);
        } else {
            resultText.setVisibility(View.GONE);
        }
        if (listener != null) {
            CardCallback currentListener = listener;
        }
    }

    public final void resetHandResult(String result, PlayerHand[] fwHands) {
        // Undims the drop target first, so this needs a card in slotCards at selectedIndex.
        slotCards.get(selectedIndex).undimCard();

        int offsetR2 = 0;
        for (int index = 0; index < fwHands.length; index++) {
            for (int idd = 0; idd < fwHands[index].cards.length; idd++) {
                CardView cardView = cardsById.get(fwHands[index].cards[idd].toKey());
                cardView.bringToFront();
                cardView.cardIndex = offsetR2;
                moveCardToFixed(cardView, cardView.cardIndex, null);
                // Removes each card by its old slot index before that index is overwritten with
                // -1.
                slotCards.remove(cardView.savedIndex);
                cardView.savedIndex = -1;
                offsetR2++;
            }
        }
        ready = true;
        LayoutParams params = (LayoutParams) resultText.getLayoutParams();
        // Places the text 25-dimen above the upper fixed row.
        params.topMargin = fixedPositions[0].y - DimensUtils.getScaledDimension(getContext(), R.dimen.dimen25);
        resultText.setLayoutParams(params);
        resultText.setVisibility(View.VISIBLE);
        resultText.setText(result);
        // A paint shader overrides the paint color, so the shader is cleared for the yellow color
        // to show.
        resultText.getPaint().setShader(null);
        resultText.setTextColor(Color.YELLOW);
        if (listener != null) {
            CardCallback currentListener = listener;
        }
    }

    public final void finishRound(CardValue[] cvs, Observer onend) {
        // cardViews is rebuilt in the order of cvs, and these become the cards' fixed positions 0,
        // 1, 2 and so on.
        cardViews.clear();
        ready = true;

        boolean isEnd = false;
        int i = 0;

        for (int idd = 0; idd < cvs.length; idd++) {
            CardView cardView = cardsById.get(cvs[idd].toKey());
            cardViews.add(cardView);
            cardView.bringToFront();
            cardView.cardIndex = i;
            i++;
            if (idd == cvs.length - 1)
                isEnd = true;
            // Only the last card's animation receives onend, so the observer is handed over once
            // for the whole group.
            moveCardToFixed(cardView, cardView.cardIndex, isEnd ? onend : null);
            slotCards.remove(cardView.savedIndex);
            cardView.savedIndex = -1;
        }
        hideResultText();
        if (pileView != null) {
            removeView(pileView);
            // Removes the pile view, if one is set, and starts a decelerating slide-down by its
            // measured height over 300 ms.
            TranslateAnimation pileAnimation = new TranslateAnimation(0, 0, 0, pileView.getMeasuredHeight());
            pileAnimation.setDuration(300);
            pileAnimation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
            pileView.startAnimation(pileAnimation);
        }
    }

    private void hideResultText() {
        resultText.setVisibility(View.GONE);
    }

    public final void liftSelectedCard() {
        if (revealed) {
            slotCards.get(selectedIndex).undimCard();
            // Uses the same 3-dimen inset as moveCardToSlot, so the card lands where the slot
            // placement puts it.
            float rowCardX = slotViews[selectedCard.savedIndex].getLeft() + DimensUtils.getScaledDimension(getContext(), R.dimen.dimen3);
            float rowCardY = slotViews[selectedCard.savedIndex].getTop() + DimensUtils.getScaledDimension(getContext(), R.dimen.dimen3);
            // Needs a non-null selectedCard whose savedIndex is a valid slot.
            slotCards.put(selectedCard.savedIndex, selectedCard);
            animateCardTo(selectedCard, rowCardX, rowCardY, null);
            if (listener != null) {
                CardCallback currentListener = listener;
            }
            updateResultText();
        }
    }

    public final void showAllCards() {
        // HashMap order is unspecified, but each card goes to its own cardIndex slot, so the order
        // does not change the result. Every cardIndex must be 0 to 4.
        for (CardView cardView : cardsById.values()) {
            moveCardToSlot(cardView, cardView.cardIndex);
            slotCards.put(cardView.cardIndex, cardView);
            cardView.savedIndex = cardView.cardIndex;
        }
        updateResultText();
        // The runnable is posted after the same time the moves take.
        postDelayed(new ResetHiddenRunnable(this), animDuration);
    }

    public final void arrangeCards() {
        for (CardView cardView : cardsById.values()) {
            LayoutParams params = (LayoutParams) cardView.getLayoutParams();
            int margin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen3);
            // Sets the slot margins directly, with no animation.
            params.setMargins(slotViews[cardView.cardIndex].getLeft() + margin, slotViews[cardView.cardIndex].getTop() + margin, 0, 0);
            cardView.setLayoutParams(params);
            slotCards.put(cardView.cardIndex, cardView);
            cardView.savedIndex = cardView.cardIndex;
        }
        updateResultText();
        ready = false;
        if (listener != null) {
            CardCallback currentListener = listener;
        }
    }

    public final void dealToPlayers(String leftTop, CardValue[] cvs, int step) {
        int indexR2 = 0, indexR3 = 3;
        if (step > 0) {
            int startF;
            // Step 1 dims three cards starting at list index 0. Step 2 dims z = 5 cards starting
            // at index 3, which are indexes 3 to 7, so cardViews must hold that many. Step 0 dims
            // every card.
            startF = step == 1 ? indexR2 : indexR3;
            int z = 3 + (step - 1) * 2;
            CardView cardView;
            for (int idd = 0; idd < z; idd++) {
                cardView = cardViews.get(startF + idd);
                cardView.dimCard();
            }
        } else {
            CardView cardView;
            for (int idd = 0; idd < cardViews.size(); idd++) {
                cardView = cardViews.get(idd);
                cardView.dimCard();
            }
        }

        DimensUtils.getScaledDimension(getContext(), R.dimen.dimen1);
        for (int idd = 0; idd < cvs.length; idd++) {
            // Only the cards passed in cvs are undimmed again, and each must be in cardsById.
            cardsById.get(cvs[idd].toKey()).undimCard();
        }
        // Step 0 labels the upper fixed row and any other step labels the lower row. The width
        // runs from the first card's left edge to the last card's right edge: with the earlier
        // numbers it is 40 + 248 - 192 = 96.
        Point topLeft = fixedPositions[step == 0 ? 0 : 3];
        Point bottomRight = fixedPositions[step == 0 ? 2 : 4];
        int width = DimensUtils.getScaledDimension(getContext(), R.dimen.cardgnau_width);
        int height = DimensUtils.getScaledDimension(getContext(), R.dimen.cardgnau_height);
        showFloatingText(leftTop, topLeft.x, topLeft.y, width + bottomRight.x - topLeft.x, height, false);
    }

    public final void showTitle(String text) {
        Point topLeft = fixedPositions[0];
        Point bottomRight = fixedPositions[2];
        int width = DimensUtils.getScaledDimension(getContext(), R.dimen.cardgnau_width);
        int height = DimensUtils.getScaledDimension(getContext(), R.dimen.cardgnau_height);
        // Same span as the upper row in dealToPlayers, but with the larger zooming text.
        showFloatingText(text, topLeft.x, topLeft.y, width + bottomRight.x - topLeft.x, height, true);
    }

    public final void reset() {
        // Removes only the card views, and the slot views stay in place.
        for (int i = 0; i < cardViews.size(); i++) {
            removeView(cardViews.get(i));
        }
        cardViews.clear();
        cardsById.clear();
        slotCards.clear();
        this.nextCardIndex = 0;
        selectedCard = null;
        ready = true;
        locked = false;
    }

    private void moveCardToSlot(CardView card, int index) {
        // Insets the card by dimen3 from the slot view's top-left corner.
        int smallPadding = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen3);
        animateCardTo(card, slotViews[index].getLeft() + smallPadding, slotViews[index].getTop() + smallPadding, null);
    }

    private void moveCardToFixed(CardView card, int index, Observer onEnd) {
        animateCardTo(card, fixedPositions[index].x, fixedPositions[index].y, onEnd);
    }

    final void animateCardTo(CardView card, float targetX, float targetY, Observer onEnd) {
        float cardX = card.getLeft();
        float cardY = card.getTop();
        // The translation is relative to the card's current layout position. A card at (100, 50)
        // sent to (140, 50) moves 40 px on x only.
        TranslateAnimation animation = new TranslateAnimation(0, targetX - cardX, 0, targetY - cardY);
        animation.setDuration(animDuration);
        // Without fill after, the translation is dropped when the animation ends. The listener
        // receives the target point and the optional observer.
        animation.setFillEnabled(true);
        animation.setFillAfter(false);
        animation.setFillBefore(false);
        animation.setAnimationListener(new MarginAnimationListener(this, card, targetX, targetY, onEnd));
        card.startAnimation(animation);
    }

    private void showFloatingText(String text, int startX, int startY, int width, int height, boolean zoom) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setBackgroundResource(R.drawable.maubinh_bg_tenchi_img);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(getContext());
        textView.setTypeface(MyApplication.typeface);
        if (zoom) {
            textView.setTextSize(22);
        } else {
            textView.setTextSize(14);
        }
        LinearGradient textGradient = new LinearGradient(0, 0, 0, 9, new int[]{Color.WHITE, 0xFFFFD304}, new float[]{0, 1},
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textGradient);
        textView.setText(text);
        DimensUtils.scaleLayout(textView);
        layout.addView(textView);
        layout.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int w = layout.getMeasuredWidth();
        int h = layout.getMeasuredHeight();
        // The label is centered in the given box but never starts left of startX. With a box 96
        // wide and a label 120 wide, (96 - 120) / 2 + startX is less than startX, so startX is
        // used.
        int pos[] = new int[]{Math.max(startX, (width - w) / 2 + startX), startY + (height - h) / 2};
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(pos[0], pos[1], 0, 0);
        addView(layout, params);
        layout.bringToFront();

        if (zoom) {
            // The zoomed label grows from 70% to full size around its center over one second, and
            // FadeInLayoutListener handles its end.
            Animation zoomAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            zoomAnimation.setDuration(1000);
            zoomAnimation.setAnimationListener(new FadeInLayoutListener(this, layout));
            layout.startAnimation(zoomAnimation);
        } else {
            AlphaAnimation animAlpha = new AlphaAnimation(0, 1);
            animAlpha.setDuration(this.getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
            layout.startAnimation(animAlpha);
            // A non-zoomed label fades in and is handed to RemoveCardLayoutRunnable after the
            // MaubinhShowChiDuration delay.
            postDelayed(new RemoveCardLayoutRunnable(this, layout), this.getResources().getInteger(R.integer.MaubinhShowChiDuration));
        }
    }

    public final void lowerAllCards() {
        // Dims every card in cardViews, and raiseAllCards below undims the same set.
        for (CardView card : cardViews) {
            card.dimCard();
        }
    }

    public final void raiseAllCards() {
        for (CardView card : cardViews) {
            card.undimCard();
        }
    }

}
