/*
 * Seat view for one Lieng player. It picks its layout and margins from seatNumber, shows hidden
 * card backs in hideGroup and face-up cards in showGroup, and records the dealt cards in
 * seatCards. clearCards adds one back and counts it in pendingCount, dealCard turns one pending
 * back into a shown card, and showCards or applyState(2) reset the count. The card groups exist
 * only after bindViews, so that method replays pending backs and redraws the recorded cards
 * without recording them again. Timer progress, the win fade and floating-text placement use the
 * base seat's views.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.customviews.game.GameCardHideGroup;
import com.ixnevan.customviews.game.GameCardShowGroup2;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Observer;

public class LiengSeat extends BaiToSeat {

    private LiengSeatListener seatListener;
    // Hidden cards requested before the card groups were bound.
    private int pendingCount = 0;
    protected GameCardShowGroup2 showGroup;
    protected GameCardHideGroup hideGroup;
    /**
     * Face-up cards in deal order. getCards returns this same list, so callers share it.
     */
    protected ArrayList<CardValue> seatCards = new ArrayList<CardValue>();

    /**
     * Skips attribute reading and inflation; setSeatNumber inflates the layout later.
     */
    public LiengSeat(Context context) {
        super(context);
    }

    /**
     * Reads the layout resource from the XML attributes, then inflates. An exception from either
     * step is logged, not rethrown.
     */
    public LiengSeat(Context context, AttributeSet attributeset) {
        super(context, attributeset, 0);
        try {
            applyAttributes(attributeset, 0);
            inflateLayout();
        } catch (Exception ee) {
            Logger.logException(getClass().getName(), (new StringBuilder("Error:")).append(ee.getMessage()).toString(), ee);
        }
    }

    public LiengSeat(Context context, AttributeSet attributeset, int styleId) {
        super(context, attributeset, styleId);
        try {
            applyAttributes(attributeset, styleId);
            inflateLayout();
        } catch (Exception ee) {
            Logger.logException(getClass().getName(), (new StringBuilder("Error:")).append(ee.getMessage()).toString(), ee);
        }
    }

    @Override
    protected final void inflateLayout() {
        super.inflateLayout();
        // These are set after the base inflation, so the progress view they change already exists.
        getProgressView().strokeWidth = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen3);
        getProgressView().padding = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen6);
    }

    private void applyAttributes(AttributeSet attributeset, int styleId) {
        TypedArray arr = getContext().obtainStyledAttributes(attributeset, R.styleable.seat, styleId, 0);
        // Attribute index 0 of the seat styleable gives the layout; game_lieng_seat_0 is used when
        // the attribute is absent.
        layoutResId = arr.getResourceId(0, R.layout.game_lieng_seat_0);
        arr.recycle();
    }

    @Override
    public final void setSeatNumber(int num) {
        // onPlayerChanged must run first, so that layoutResId and avatarLayoutParams match the new
        // number before the layout is inflated and the params are applied.
        super.setSeatNumber(num);
        Logger.logDebug("SeatGeneral", (new StringBuilder("setPosition: ")).append(num).toString());
        onPlayerChanged();
        inflateLayout();
        setLayoutParams(avatarLayoutParams);
        // The avatar click is wired only when a seat click callback exists.
        if (seatClickCallback != null) {
            avatar.setOnClickListener(new SeatClickListener(this));
        }
        DimensUtils.scaleLayout(this);
    }

    @Override
    public final void clearRound() {
        progressView.reset();
        ready = true;
        // Stops the fade that reset starts on hideGroup.
        hideGroup.clearAnimation();
    }

    @Override
    public final void onSeatChanged(int minute) {
        // The argument is passed straight to the progress view as its value.
        progressView.setValue(minute);
        ready = true;
        // Same as clearRound: marks the seat ready and stops the fade on hideGroup.
        hideGroup.clearAnimation();
    }

    @Override
    public final void onStart() {
        progressView.start();
        ready = true;
        hideGroup.clearAnimation();
    }

    @Override
    public final void applyState(int state) {
        super.applyState(state);
        switch (state) {
        case 1:
            progressView.start();
            break;

        case 2:
            progressView.start();
            if (hideGroup != null) {
                hideGroup.hideAllCards();
            }
            if (showGroup != null) {
                showGroup.clearCards();
            }
            seatCards.clear();
            // pendingCount is changed under the seat's lock, as in the other methods that update
            // it.
            synchronized (this) {
                pendingCount = 0;
            }
            break;
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        hideGroup = (GameCardHideGroup) findViewById(R.id.cardhidegroup);
        showGroup = (GameCardShowGroup2) findViewById(R.id.cardshowgroup);
        if (seatListener != null) {
            showGroup.setListener(seatListener);
        }
        if (playerInfo != null) {
            super.refreshPlayer();
        }
        synchronized (this) {
            // clearCards increments pendingCount, so the count is reset before it is replayed.
            if (pendingCount > 0) {
                // For example, with 3 pending backs the count goes to 0, then three clearCards
                // calls show three backs and bring it back to 3.
                int count = pendingCount;
                pendingCount = 0;
                for (int i = 0; i < count; i++) {
                    clearCards();
                }

            }
        }
        // Recorded cards are added again with animation and tracking off, so seatCards and
        // pendingCount stay unchanged.
        int size = seatCards.size();
        for (int i = 0; i < size; i++) {
            dealCardInternal(seatCards.get(i), true, false);
        }
    }

    @Override
    protected void onPlayerChanged() {
        int left = 0;
        int top = 0;
        avatarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (seatNumber != 4) {
            avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        }
        switch (seatNumber) {
        case 0:
            layoutResId = R.layout.game_lieng_seat_0;
            left = getResources().getDimensionPixelOffset(R.dimen.dimen64);
            top = getResources().getDimensionPixelOffset(R.dimen.dimen5);
            break;

        case 1:
            layoutResId = R.layout.game_lieng_seat_1;
            left = getResources().getDimensionPixelOffset(R.dimen.dimen24);
            top = getResources().getDimensionPixelOffset(R.dimen.dimen44);
            break;

        case 2:
            layoutResId = R.layout.game_lieng_seat_2;
            left = getResources().getDimensionPixelOffset(R.dimen.dimen24);
            top = getResources().getDimensionPixelOffset(R.dimen.dimen150);
            break;

        case 3:
            layoutResId = R.layout.game_lieng_seat_3;
            left = getResources().getDimensionPixelOffset(R.dimen.dimen80);
            top = getResources().getDimensionPixelOffset(R.dimen.dimen173);
            break;

        case 4:
            layoutResId = R.layout.game_lieng_seat_4;
            avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            avatarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            left = 0;
            top = 0;
            break;

        case 5:
            layoutResId = R.layout.game_lieng_seat_5;
            left = getResources().getDimensionPixelOffset(R.dimen.dimen260);
            top = getResources().getDimensionPixelOffset(R.dimen.dimen173);
            break;

        case 6:
            layoutResId = R.layout.game_lieng_seat_6;
            left = getResources().getDimensionPixelOffset(R.dimen.dimen314);
            top = getResources().getDimensionPixelOffset(R.dimen.dimen150);
            break;

        case 7:
            layoutResId = R.layout.game_lieng_seat_7;
            left = getResources().getDimensionPixelOffset(R.dimen.dimen314);
            top = getResources().getDimensionPixelOffset(R.dimen.dimen44);
            break;

        case 8:
            layoutResId = R.layout.game_lieng_seat_8;
            left = getResources().getDimensionPixelOffset(R.dimen.dimen277);
            top = getResources().getDimensionPixelOffset(R.dimen.dimen5);
            break;
        }
        avatarLayoutParams.setMargins(left, top, 0, 0);
    }

    @Override
    public final void clearCards() {
        synchronized (this) {
            pendingCount++;
            hideGroup.showNextCard();

        }
    }

    @Override
    public final void showCards() {
        synchronized (this) {
            pendingCount = 0;
            hideGroup.hideAllCards();

        }
    }

    @Override
    public final void dealCard(CardValue card, boolean isAnimation) {
        dealCardInternal(card, isAnimation, true);
    }

    /**
     * track is true for real deals: the card is recorded in seatCards, one pending back is used up
     * and hideGroup's last back is removed. Redraws from bindViews pass false, so they only draw.
     * A card dealt without animation skips both checks and is always recorded.
     */
    private void dealCardInternal(CardValue card, boolean isAnimation, boolean track) {
        synchronized (this) {
            // With animation, unset cards and cards already shown are skipped.
            if (isAnimation) {
                if (card.isUnset()) {
                    return;
                }
                boolean isContain = false;
                if (seatCards != null && seatCards.size() != 0) {
                    for (int i = 0; i < seatCards.size(); i++) {
                        if (card.sameAs(seatCards.get(i))) {
                            isContain = true;
                            break;
                        }
                    }

                }
                // The duplicate check stops only tracked deals; an untracked redraw of a known
                // card still draws it.
                if (isContain && track) {
                    return;
                }
            }
            showGroup.addCard(card, isAnimation, new SeatCallbackAdapter(this));
            if (track) {
                seatCards.add(card);
                // For example, after two clearCards calls and one dealCard, pendingCount is 1 and
                // one back remains.
                pendingCount--;
                hideGroup.removeLastCard();
            }
        }
    }

    @Override
    protected TextView createFloatingText(String text) {
        TextView alert = new TextView(getContext());
        int width = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen102);
        int height = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen28);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(width, height);
        int[] offset = computeTextPosition(width, height);
        textLayoutParams.setMargins(offset[0], offset[1], 0, 0);
        alert.setLayoutParams(textLayoutParams);
        alert.setText(text);
        alert.setTextColor(Color.YELLOW);
        alert.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        alert.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * DimensUtils.ratio);
        alert.setGravity(Gravity.CENTER);
        alert.setBackgroundColor(Color.parseColor("#CC000000"));
        return alert;
    }

    public final ArrayList<CardValue> getCards() {
        return seatCards;
    }

    @Override
    public final void setCards(CardValue[] cards) {
        for (int i = 0; i < seatCards.size(); i++) {
            String key = seatCards.get(i).toKey();
            boolean isInLastSid = false;
            int j = 0;
            do {
                if (j >= cards.length) {
                    break;
                }
                if (key.equals(cards[j].toKey())) {
                    isInLastSid = true;
                    break;
                }
                j++;
            } while (true);
            CardView seatCard = showGroup.findCard(seatCards.get(i));
            if (seatCard != null) {
                if (isInLastSid) {
                    seatCard.undimCard();
                } else {
                    seatCard.dimCard();
                }
            }
        }

    }

    @Override
    public final void hideCards() {
        if (seatCards == null || seatCards.isEmpty()) {
            return;
        }
        for (int i = 0; i < seatCards.size(); i++) {
            CardView seatCard = showGroup.findCard(seatCards.get(i));
            if (seatCard != null)
                seatCard.undimCard();
        }

    }

    @Override
    public final void resetSeat() {
        showGroup.clearCards();
        seatCards.clear();
    }

    @Override
    public final void setNameText(String text) {
        name.setText(text);
        name.setTextColor(Color.parseColor("#FFFF00"));
    }

    @Override
    public final void addObserver(Observer observer) {
        progressView.addObserver(observer);
    }

    @Override
    public final void removeObserver(Observer observer) {
        progressView.removeObserver(observer);
    }

    @Override
    public final int[] getSeatOffset() {
        int[] ret = getBackgroundCenter();
        switch (seatNumber) {
        case 8:
            ret[0] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
            ret[1] += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen40);
            break;

        case 0:
            ret[1] += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen40);
            break;

        case 1:
            ret[0] += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
            ret[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen10);
            break;

        case 2:
            ret[0] += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
            ret[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen6);
            break;

        case 7:
            ret[0] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen60);
            ret[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen10);
            break;

        case 6:
            ret[0] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen60);
            ret[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen6);
            break;

        case 5:
            ret[0] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
            ret[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
            break;

        case 4:
            ret[0] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen20);
            ret[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
            break;

        case 3:
            ret[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
            break;
        }
        return ret;
    }

    @Override
    public int[] getDefaultLocation() {
        return hideGroup.getLastCardLocation();
    }

    @Override
    public final int[] getLocation(int cardIndex) {
        return hideGroup.getCardLocation(cardIndex);
    }

    @Override
    protected final int[] computeTextPosition(int width, int height) {
        int playerPos[] = getPlayerLocation();
        int myPos[] = new int[2];
        getLocationOnScreen(myPos);
        playerPos[0] -= myPos[0];
        playerPos[1] -= myPos[1];
        int offset[] = {playerPos[0], playerPos[1]};
        offset[0] += DimensUtils.getScaledDimension(getContext(), R.dimen.player_progressview_cangkulan_width) / 2 - width / 2;
        if (offset[0] < 0 && playerPos[0] == 0) {
            offset[0] = 0;
        }
        offset[1] += DimensUtils.getScaledDimension(getContext(), R.dimen.player_progressview_cangkulan_height) - height;
        offset[1] -= DimensUtils.getScaledDp(getContext(), 3);
        return offset;
    }

    @Override
    public void reset() {
        super.reset();
        if (winAlertAnimation == null) {
            winAlertAnimation = new AlphaAnimation(1.0F, 0.3F);
            winAlertAnimation.setDuration(300L);
            winAlertAnimation.setAnimationListener(new WinAlertAnimationListener(this));
            winTextAnimation = new AlphaAnimation(0.3F, 1.0F);
            winTextAnimation.setDuration(300L);
            winTextAnimation.setAnimationListener(new WinTextAnimationListener(this));
        }
        ready = false;
        hideGroup.startAnimation(winAlertAnimation);
    }

}
