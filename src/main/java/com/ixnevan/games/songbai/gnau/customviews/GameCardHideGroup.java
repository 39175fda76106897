/*
 * Shows a hand as five hidden card slots in two rows (three, then two) above two matching rows of
 * face-up cards, both collected in row order so the same index means the same slot. Hidden slots
 * are revealed one by one through showNextCard or setShownCount, and shownCount is kept so
 * getScreenLocation can pick a point on screen. dealRow and showResult fill face-up cards with
 * values, give each one callbacks bound to the hidden card at its index, and lay a text banner
 * over the affected row through showAlert. reset hides every card and both face-up rows and zeroes
 * the count; bindViews calls it once after finding the views.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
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
     * Seeded from the clock; its only use here is the random delay in setAutoReveal.
     */
    final Random random = new Random(System.currentTimeMillis());
    /**
     * Each row layout has children with these same ids, so lookup is scoped by calling
     * findViewById on the row; the second row uses only the first two.
     */
    private final int[] playingCardIds = new int[]{
            R.id.playingCard1,
            R.id.playingCard2,
            R.id.playingCard3
    };
    /**
     * Slots 0–2 come from the first row and 3–4 from the second, the same order as showCards.
     */
    CardView[] handCards = new CardView[5];
    boolean autoReveal;
    private LinearLayout[] handRows = new LinearLayout[2];
    private LinearLayout[] showRows = new LinearLayout[2];
    private CardView[] showCards = new CardView[5];
    /**
     * Number of hand slots revealed so far; showNextCard advances it, setShownCount overwrites it
     * and reset zeroes it.
     */
    private int shownCount = 0;
    /**
     * setAutoReveal waits showDelayMs plus a random amount below hideDelayMs.
     */
    private final int showDelayMs = 2000;
    private final int hideDelayMs = 5000;
    private final int cardFlipMs = 350;

    public GameCardHideGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set directly rather than through setAutoReveal, so no delayed runnable is posted at
        // construction.
        autoReveal = true;

        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this group as root attaches the rows as children, which bindViews needs
        // for its lookups.
        mInflater.inflate(R.layout.game_card_small_hidden_group_gnau, this);

        bindViews();
    }

    private void bindViews() {
        handRows[0] = ((LinearLayout) findViewById(R.id.hidecard_row1));
        handRows[1] = ((LinearLayout) findViewById(R.id.hidecard_row2));
        int index = 0;
        for (int i = 0; i < handRows.length; i++) {
            LinearLayout row = handRows[i];
            int numberOfCardInRow = i == 0 ? 3 : 2;
            for (int j = 0; j < numberOfCardInRow; j++) {
                handCards[index++] = ((CardView) row.findViewById(playingCardIds[j]));
            }
        }

        showRows[0] = ((LinearLayout) findViewById(R.id.showcard_row1));
        showRows[1] = ((LinearLayout) findViewById(R.id.showcard_row2));
        index = 0;
        for (int i = 0; i < showRows.length; i++) {
            LinearLayout row = showRows[i];
            int numberOfCardInRow = i == 0 ? 3 : 2;
            for (int j = 0; j < numberOfCardInRow; j++) {
                showCards[index++] = ((CardView) row.findViewById(playingCardIds[j]));
            }
        }

        // Called after every slot is bound, because reset walks all four arrays and would fail on
        // an empty slot.
        reset();
    }

    /**
     * Pre-increment: with shownCount at 0 the first call makes it 1 and shows slot 0; once past
     * five, calls still raise the count but show nothing.
     */
    public final void showNextCard() {
        if (++shownCount <= handCards.length) {
            handCards[shownCount - 1].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: count 2 makes slots 0 and 1 visible and 2–4 invisible; any count of 5 or more shows
     * all five.
     */
    public final void setShownCount(int count) {
        shownCount = count;
        for (int i = 0; i < handCards.length; i++) {
            if (i < count) {
                handCards[i].setVisibility(View.VISIBLE);
            } else {
                handCards[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Enabling posts one ShuffleCardsRunnable on this view's queue; disabling stops any animation
     * running on the hidden cards.
     */
    public final synchronized void setAutoReveal(boolean reveal) {
        autoReveal = reveal;
        if (autoReveal) {
            // nextInt(5000) gives 0–4999, so the delay falls between 2000 and 6999 ms.
            int absDuration = random.nextInt(hideDelayMs) + showDelayMs;
            postDelayed(new ShuffleCardsRunnable(this), absDuration);
        } else {
            for (int i = 0; i < handCards.length; i++) {
                handCards[i].clearAnimation();
            }
        }
    }

    /**
     * Row 0 maps values to slots 0–2 and row 1 to slots 3–4, so cardValues may hold at most three
     * or two entries. Each face-up card gets a RevealCardCallback holding the hidden card at its
     * slot, the values and its index j.
     */
    public final void dealRow(String message, CardValue[] cardValues, int row) {
        showRows[row].setVisibility(View.VISIBLE);
        int handStartIndex = row == 0 ? 0 : 3;
        for (int j = 0; j < cardValues.length; j++) {
            CardView fake = handCards[handStartIndex + j];
            CardView real = showCards[handStartIndex + j];
            real.setListener(new RevealCardCallback(this, fake, cardValues, j));
            real.setOnClickListener(new CardClickListener(this, real));
            real.showCard(cardValues[j], true);
        }

        // Positions add the row's offset to the card's offset in the row, giving coordinates
        // inside this group; they are only meaningful once layout has run.
        Point topLeft;
        Point bottomRight;
        Logger.logDebug("MauBinh.GameCardHideGroup", "check loc: " + handStartIndex);
        if (row == 0) {
            topLeft = new Point(showRows[0].getLeft() + showCards[handStartIndex].getLeft(), showRows[0].getTop() + showCards[handStartIndex].getTop());
            bottomRight = new Point(showRows[0].getLeft() + showCards[2].getLeft(), showRows[0].getTop() + showCards[2].getTop());
        } else {
            topLeft = new Point(showRows[1].getLeft() + showCards[handStartIndex].getLeft(), showRows[1].getTop() + showCards[handStartIndex].getTop());
            bottomRight = new Point(showRows[1].getLeft() + showCards[4].getLeft(), showRows[1].getTop() + showCards[4].getTop());
        }

        int with = DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_width);
        int height = DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_height);
        // The box runs from the row's first card to the far edge of its last card: first card at x
        // 10, last at 210 and card width 80 give width 210 + 80 − 10 = 280.
        showAlert(message, topLeft.x, topLeft.y, bottomRight.x + with - topLeft.x, height, false);
    }

    /**
     * Unlike dealRow, values start at slot 0 and may fill all five; the banner sits over the
     * second row with the larger text and scale animation.
     */
    public final void showResult(String message, CardValue[] cardValues) {
        showRows[0].setVisibility(View.VISIBLE);
        showRows[1].setVisibility(View.VISIBLE);

        int distributedCardCount = cardValues.length;

        for (int j = 0; j < distributedCardCount; j++) {
            CardView fake = handCards[j];
            CardView real = showCards[j];

            real.setVisibility(View.VISIBLE);
            real.setListener(new FlipCardCallback(this, fake, cardValues, j));
            real.setOnClickListener(new CardClickListener2(this, real));
            real.showCard(cardValues[j], true);
        }

        Point topLeft = new Point(showRows[1].getLeft() + showCards[3].getLeft(), showRows[1].getTop() + showCards[3].getTop());
        Point bottomRight = new Point(showRows[1].getLeft() + showCards[4].getLeft(), showRows[1].getTop() + showCards[4].getTop());

        int with = DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_width);
        int height = DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_height);
        showAlert(message, topLeft.x, topLeft.y, bottomRight.x + with - topLeft.x, height, true);
    }

    /**
     * Clearing the card values as well as hiding the slots means a later reveal cannot show an old
     * card.
     */
    public final void reset() {
        shownCount = 0;
        for (LinearLayout row : handRows) {
            row.setVisibility(View.VISIBLE);
        }
        for (CardView card : handCards) {
            card.setVisibility(View.INVISIBLE);
            card.setCard(null);
        }
        for (LinearLayout row : showRows) {
            row.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The first three hidden cards get a HideViewRunnable posted to the UI queue, so that work
     * runs after the current call; the last two hidden cards and all face-up cards are dimmed at
     * once.
     */
    public final void showHandCards() {
        for (int i = 0; i < handCards.length; i++) {
            if (i < 3) {
                CardView card = handCards[i];
                post(new HideViewRunnable(this, card));
            } else {
                handCards[i].dimCard();
            }
        }
        for (CardView card : showCards) {
            card.dimCard();
        }
    }

    /**
     * Undims all ten cards, undoing the dimming done in showHandCards.
     */
    public final void hideCards() {
        for (CardView card : handCards) {
            card.undimCard();
        }
        for (CardView card : showCards) {
            card.undimCard();
        }
    }

    /**
     * With no slot revealed, or shownCount at 5 or more, the point is this group's screen position
     * moved right by dimen20; otherwise it is the last revealed card, e.g. shownCount 2 gives
     * handCards[1].
     */
    public final int[] getScreenLocation() {
        int offset = getResources().getDimensionPixelOffset(R.dimen.dimen20);
        int[] location = new int[2];

        if (shownCount == 0 || shownCount >= handCards.length) {
            getLocationOnScreen(location);
            location[0] += offset;
        } else {
            CardView nextCard = handCards[shownCount - 1];
            nextCard.getLocationOnScreen(location);
        }

        return location;
    }

    /**
     * Builds the banner, centers it in the box given by the top-left point and width × height,
     * adds it as a child and animates it.
     */
    private void showAlert(String message, int xScreen, int yScreen, int width, int height, boolean isShortSitua) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setBackgroundResource(R.drawable.maubinh_bg_tenchi_img);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        TextView textView = new TextView(getContext());
        textView.setTypeface(MyApplication.typeface);
        // showResult passes true for 20-size text; dealRow passes false for 14.
        if (isShortSitua) {
            textView.setTextSize(20);
        } else {
            textView.setTextSize(14);
        }
        // A vertical gradient from white at the top to yellow one text size down, clamped beyond,
        // painted through the glyphs.
        Shader shader = new LinearGradient(0, 0, 0, textView.getTextSize(), new int[]{
                Color.WHITE, 0xffffd304}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.setText(message);
        DimensUtils.scaleTextView(textView);

        layout.addView(textView);
        // Measured before it is attached so its size can be used for centering.
        layout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int alertWidth = layout.getMeasuredWidth();
        int alertHeight = layout.getMeasuredHeight();
        Logger.logDebug("MauBinh.GameCardHideGroup", "measure alert size: " + alertWidth + ", " + alertHeight);

        // x is held at or right of the box's left edge when the banner is wider than the box:
        // width 280, banner 200, xScreen 10 gives 50; a 300-wide banner gives 0, raised to 10. y
        // is not clamped.
        int x = Math.max(xScreen, (width - alertWidth) / 2 + xScreen);
        int y = (height - alertHeight) / 2 + yScreen;
        int[] position = new int[]{x, y};

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(position[0], position[1], 0, 0);
        addView(layout, params);
        // Draws the banner above the card rows added earlier.
        layout.bringToFront();

        // The result banner scales up from half size about its center over one second and hands
        // the layout to FadeInHideGroupListener; the row banner fades in and the layout is passed
        // to a RemoveLayoutRunnable posted after MaubinhShowChiDuration.
        if (isShortSitua) {
            ScaleAnimation scale = new ScaleAnimation(.5f, 1, .5f, 1, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
            scale.setDuration(1000);
            scale.setAnimationListener(new FadeInHideGroupListener(this, layout));
            layout.startAnimation(scale);
        } else {
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
            layout.startAnimation(animation);
            postDelayed(new RemoveLayoutRunnable(this, layout), getResources().getInteger(R.integer.MaubinhShowChiDuration));
        }
    }
}
