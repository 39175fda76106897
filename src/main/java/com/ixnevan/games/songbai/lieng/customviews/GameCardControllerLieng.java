/*
 * Animates Lieng cards on top of GameCardController and shows the face-up center cards. Face-down
 * card images fly from the center hide-card marker to a seat with a translate-then-fade
 * AnimationSet. Center cards are laid out in one row inside centerCardLayout. cardViews maps a
 * rank_text key to each center CardView: it stops the same card being shown twice and lets
 * refreshCardStates dim or undim cards. Changes to cardViews and the row are made under lock.
 * findViews has to run before any center-card method, because it assigns centerCardLayout.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.base.OpenCardsCallback;
import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;
import com.malaysia.developing.R;

import java.util.Enumeration;
import java.util.Hashtable;

public class GameCardControllerLieng extends GameCardController {
    private RelativeLayout   centerCardLayout;
    private Hashtable<String, CardView> cardViews;
    final String tag = "GameCardControllerLieng";
    /**
     * Guards cardViews and centerCardLayout while cards are added, refreshed, undimmed or cleared.
     */
    private Object lock = new Object();

    public GameCardControllerLieng(Context context, AttributeSet attrs) throws ChainedException {
        super(context, attrs);
        cardViews = new Hashtable<>();
    }

    @Override
    public final void onCardViewsReady() {
        RelativeLayout.LayoutParams hideCardParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centers the hidden-card marker.
        hideCardParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The marker is centered in its parent. getCenterCardLocation reads its position on screen
        // as the start point of every dealt card.
        mCenterCardHideView.setLayoutParams(hideCardParams);
    }

    @Override
    public final void adjustToWindow(WindowManager windowManager) {
        // Intentionally does nothing for this game; the window is not used.
        return;
    }

    @Override
    public final void sendHideCardWithDuration(SeatGeneral seat, CardCallback callback, int duration,
                                        boolean visible) {
        // A null seat is only logged. Otherwise a medium face-down image is sent through the base
        // sendCardWithDuration with center size 1.
        if (seat == null)
            Logger.logWithTag("GameCardController_DUYNT", "sendHideCardTo: seat is null");
        else {
            final ImageView hidecard = new ImageView(getContext());
            hidecard.setLayoutParams(CardLayouts.getHideCardMediumParams(getContext()));
            hidecard.setImageResource(R.drawable.game_card_hide_m);
            setCenterCardSize(1);
            sendCardWithDuration(hidecard, seat, callback, duration, visible);
        }
    }

    /**
     * Deals one small face-down card to a seat. When fast is false there is no animation: the
     * image is queued for removal and the callback receives the player's text at once. When fast
     * is true the image is added to cardContainer and animated to the seat's location for card
     * number numCard.
     */
    public final void animateCardTo(SeatGeneral seat, CardCallback callback, boolean fast, int delay, int numCard) throws ChainedException {
        if (seat == null)
            Logger.logWithTag("GameCardControllerLieng", "sendHideCardTo: seat is null");
        else {
            ImageView hidecard = new ImageView(getContext());
            hidecard.setLayoutParams(CardLayouts.getHideCardSmallParams(getContext()));
            hidecard.setImageResource(R.drawable.game_card_hide_s);
            setCenterCardSize(2);

            if (seat == null) {
                Logger.logWithTag("GameCardControllerLieng", "sendCardTo: destination is null");
            } else {
                if (!fast) {
                    try {
                        postRemoveCard(hidecard);
                    } catch (ChainedException e) {
                        Logger.logException(this.getClass().getName(), "Error:" + e.getMessage(), e);
                    }

                    if (callback != null) {
                        callback.onCardSent(seat.playerInfo.text);
                    }
                } else {
                    AnimationSet animationSet = null;
                    if (seat == null) {
                        Logger.logWithTag("GameCardControllerLieng", "get Animation SendingCard To Seat is Null");
                    } else {
                        int[] pos = seat.getLocation(numCard);
                        float seatX = pos[0];
                        float seatY = pos[1];

                        int[] centerCardLoc = this.getCenterCardLocation();
                        float centerX = (float) centerCardLoc[0];
                        float centerY = (float) centerCardLoc[1];
                        // The x target is shifted by centerOffsetX and the y target is not;
                        // createCardAnimation uses the same rule.
                        TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, seatX - centerOffsetX, Animation.ABSOLUTE, centerY, Animation.ABSOLUTE, seatY);
                        translate.setDuration(550L);
                        AlphaAnimation invisible = new AlphaAnimation(1.0F, 0.0F);
                        invisible.setDuration(200L);
                        // The fade starts just as the 550 ms move ends, so the card disappears
                        // over 200 ms on arrival. The whole set waits for delay ms.
                        invisible.setStartOffset(550L);
                        // With shareInterpolator false, each child keeps its own interpolator, so
                        // the decelerate interpolator applies only to the translation.
                        animationSet = new AnimationSet(false);
                        translate.setInterpolator(this.getContext(), android.R.anim.decelerate_interpolator);
                        animationSet.setStartOffset(delay);
                        animationSet.addAnimation(invisible);
                        animationSet.addAnimation(translate);
                    }

                    if (animationSet != null) {
                        animationSet.setAnimationListener(new SendCardAnimationListener(this, callback, seat, hidecard));
                        cardContainer.addView(hidecard);
                        hidecard.startAnimation(animationSet);
                    }
                }
            }
        }
    }

    protected final void playCardSound() {
        SoundManager.getInstance(getContext()).playSound(4);
    }

    @Override
    protected final int getCardSizeType() {
        // Returns the lieng_centercard_margintop dimension in pixels, truncated to int.
        return (int) this.getContext().getResources().getDimension(R.dimen.lieng_centercard_margintop);
    }

    @Override
    protected final void findViews() throws ChainedException {
        super.findViews();
        centerCardLayout = (RelativeLayout) findViewById(R.id.showcardcenter);
        // The row is five large-card widths wide and centered horizontally below a dimen116 top
        // margin. addCenterCard places cards across it at offsets of one card width.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.cardlarge_width) * 5, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dimen116), 0, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        centerCardLayout.setLayoutParams(lp);
    }

    @Override
    public final void sendShowCard(CardValue card, SeatGeneral destination, CardCallback callback, boolean visible) {
        // A null card or null seat is logged and nothing is sent. Otherwise a new CardView with
        // default card params goes through the base sendCard.
        if (card == null)
            Logger.logWithTag("GameCardController_DUYNT", "sendShowCardTo: card is null");
        else if (destination == null)
            Logger.logWithTag("GameCardController_DUYNT", "sendShowCardTo: seat is null");
        else {
            CardView showCard = new CardView(getContext());
            showCard.setLayoutParams(CardLayouts.createCardParams(getContext()));
            sendCard(showCard, destination, callback, visible);
        }
    }

    @Override
    protected final int[] getCenterCardLocation() {
        int[] location = new int[2];
        mCenterCardHideView.getLocationOnScreen(location);
        // A zero coordinate is taken to mean the marker is not laid out yet. A fixed point is used
        // instead: x = (scaled 480 dp − marker width) >> 1, since the subtraction binds before the
        // shift. For example, (720 − 60) >> 1 = 330, and y is the scaled 112 dp.
        if (location[0] != 0 && location[1] != 0) {
            location[0] -= centerOffsetX;
        } else {
            location[0] = DimensUtils.getScaledDp(getContext(), 480) - this.mCenterCardHideView.getLayoutParams().width >> 1;
            location[1] = DimensUtils.getScaledDp(getContext(), 112);
        }

        return location;
    }

    @Override
    protected final AnimationSet createCardAnimation(SeatGeneral seat, int duration) {
        AnimationSet animationSet = null;
        if (seat == null) {
            Logger.logWithTag("GameCardController_DUYNT", "get Animation SendingCard To Seat is Null");
        } else {
            int[] pos = seat.getDefaultLocation();
            float seatX = pos[0];
            float seatY = pos[1];

            int[] centerCardLoc = this.getCenterCardLocation();
            float centerX = (float) centerCardLoc[0];
            float centerY = (float) centerCardLoc[1];
            TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, seatX - centerOffsetX, Animation.ABSOLUTE, centerY, Animation.ABSOLUTE, seatY);
            // A duration of 0 means the SendingPlayingCardDuration resource is used. The fade then
            // starts at that same offset.
            if (duration == 0) {
                duration = this.getResources().getInteger(R.integer.SendingPlayingCardDuration);
            }

            translate.setDuration(duration);
            AlphaAnimation invisible = new AlphaAnimation(1.0F, 0.0F);
            invisible.setDuration(200L);
            invisible.setStartOffset(duration);
            animationSet = new AnimationSet(false);
            animationSet.addAnimation(invisible);
            animationSet.addAnimation(translate);
        }

        return animationSet;
    }

    /**
     * Only the last card gets the callback. If the last card was already shown, addCenterCard skips it
     * and its listener is never attached, so onAllOpened is called directly here instead.
     */
    public final void openCenterCards(CardValue[] cards, OpenCardsCallback callback) {
        if (cards == null) {
            Logger.logWithTag("GameCardController_DUYNT", "openCenterCard: cards is null");
        } else {
            boolean isDuplicate = false;

            // isDuplicate is overwritten on every pass, so after the loop it reflects only the
            // last card, checked before that card is added. An empty array adds nothing and never
            // calls the callback.
            for (int i = 0; i < cards.length; ++i) {
                isDuplicate = cardViews.containsKey(cardKey(cards[i]));
                if (i == cards.length - 1) {
                    addCenterCard(cards[i], callback);
                    break;
                }

                addCenterCard(cards[i], null);
            }
            if (isDuplicate && callback != null) {
                callback.onAllOpened();
            }
        }

    }

    /**
     * A card whose key is already shown is skipped entirely. Its listener is not attached, which
     * is why openCenterCards compensates for the last card.
     */
    private void addCenterCard(CardValue c, OpenCardsCallback callback) {
        // Make sure duplicate card does not exist
        if (cardViews.containsKey(cardKey(c)))
            return;
        synchronized (lock) {
            CardView cardView = null;
            if (callback != null) {
                cardView = new CardView(getContext());
                cardView.setListener(new OpenCardListener(this, callback));
            } else {
                cardView = new CardView(getContext());
            }
            int viewsSize = cardViews.size();
            RelativeLayout.LayoutParams params = CardLayouts.createCardParams(getContext());
            // The left margin is the count of cards already shown times the scaled card width. For
            // example, the third card (size 2) starts two card widths in. Removing a single card
            // would break this ordering; only clearCenterCards resets it.
            params.setMargins(viewsSize * DimensUtils.getScaledDimension(getContext(), R.dimen.cardlarge_width), 0, 0, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            cardView.setLayoutParams(params);
            cardViews.put(cardKey(c), cardView);

            centerCardLayout.addView(cardView);
            centerCardLayout.setVisibility(View.VISIBLE);
            cardView.showCard(c, true);
        }
    }

    /**
     * Two CardValues with the same rank and text share one key, so they count as the same card.
     */
    private static String cardKey(CardValue c) {
        return c.getRank() + "_" + c.getText();
    }

    /**
     * Each shown card is undimmed if its key matches any candidate and dimmed otherwise. A null
     * array leaves every card as it is; an empty array dims them all.
     */
    public final void refreshCardStates(CardValue[] candidates) {
        if (candidates == null) {
            return;
        }
        synchronized (lock) {
            Enumeration<String> e = cardViews.keys();
            while (e.hasMoreElements()) {
                String key = e.nextElement();
                boolean foundKey = false;

                for (int i = 0; i < candidates.length; ++i) {
                    if (key.equals(cardKey(candidates[i]))) {
                        foundKey = true;
                        break;
                    }
                }

                CardView cardView = cardViews.get(key);
                if (!foundKey)
                    cardView.dimCard();
                else
                    cardView.undimCard();
            }
        }
    }

    /**
     * Undims every center card without removing it.
     */
    public final void resetCards() {
        if (cardViews == null || cardViews.isEmpty()) {
            return;
        }
        synchronized (lock) {
            Enumeration<CardView> e = cardViews.elements();
            while (e.hasMoreElements()) {
                e.nextElement().undimCard();
            }
        }
    }

    /**
     * Empties the row, hides it and clears the map together, so the same cards can be opened again
     * and new cards start again at offset 0.
     */
    public final void clearCenterCards() {
        synchronized (lock) {
            centerCardLayout.removeAllViews();
            centerCardLayout.setVisibility(View.GONE);
            cardViews.clear();
        }
    }
}
