/*
 * Card controller that only binds the card container and the center face-down card image, sets
 * that image to game_card_hide_l and keeps it invisible. Animation, window adjustment and the
 * ready hook do nothing.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.utils.ChainedException;
import com.malaysia.developing.R;

import java.util.Hashtable;

public class GameCardControllerLongHo extends GameCardController {
    Hashtable<String, CardView> cardViews = new Hashtable<String, CardView>();

    public GameCardControllerLongHo(Context context, AttributeSet attrSet)
            throws ChainedException {
        super(context, attrSet);
    }

    @Override
    protected final int getCardSizeType() {
        return 0;
    }

    /**
     * Any failure while binding, such as a missing view or a view of another type, is rethrown as
     * a ChainedException with a fixed message.
     */
    @Override
    protected final void findViews() throws ChainedException {
        try {
            cardContainer = (RelativeLayout) findViewById(R.id.gamecardcontroller);
            mCenterCardHideView = (ImageView) findViewById(R.id.card_center);
            mCenterCardHideView.setImageResource(R.drawable.game_card_hide_l);

            mCenterCardHideView.setVisibility(INVISIBLE);
        } catch (Exception e) {
            throw new ChainedException(
                    "GameCardController: LayoutParams for mCenterCardHideView must not be null");
        }
    }

    /**
     * Returns null, so no per-card animation is built for any seat or card index.
     */
    @Override
    protected final AnimationSet createCardAnimation(SeatGeneral chair, int cardIndex) {
        return null;
    }

    @Override
    public final void adjustToWindow(WindowManager windowManager) {

    }

    @Override
    protected final void onCardViewsReady() {

    }
}
