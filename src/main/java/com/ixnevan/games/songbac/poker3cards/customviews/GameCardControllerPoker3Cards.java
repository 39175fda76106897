/*
 * Card controller that inflates its own layout and collects six card slot layouts under keys 0 to
 * 5 and five text views under keys 1 to 5. It places the center face-down card at a horizontal
 * margin derived from the screen width. The same margin is applied once from the constructor and
 * again on every adjustToWindow call, and the card size reported is 62 dp in pixels.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GameCardControllerPoker3Cards extends GameCardController {
    final String logTag = "GameCardControllerPoker3Cards";
    final ArrayList<String> cardKeys = new ArrayList<String>();
    HashMap<Integer, LinearLayout> slotCards;
    HashMap<Integer, TextView> supersixSlots;
    /**
     * Half the screen width left over beyond default_width; it is subtracted from the center
     * card's left margin.
     */
    final int centerOffsetX2;
    final int[] cardIds = new int[]{
            R.id.card0, R.id.card1, R.id.card2};
    int lastCardIndex = -1;
    final ArrayList<TextView> cardTextViews = new ArrayList<TextView>();

    public GameCardControllerPoker3Cards(Context context, AttributeSet attrs)
            throws ChainedException {
        super(context, attrs);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int deltaX = DimensUtils.getScaledDimension(getContext(), R.dimen.default_width);
        // For a 1280 px wide screen and a scaled default_width of 960 px, the shift halves 320 to
        // 160.
        centerOffsetX2 = (width - deltaX) >> 1;

        // Runs after centerOffsetX2 is assigned, since the margin depends on it. It also needs
        // mCenterCardHideView and its RelativeLayout params to exist by now.
        onCardViewsReady();
    }

    @Override
    protected final void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.game_card_controller_poker_3cards,
                this);
    }

    /**
     * Calls super first, then builds fresh maps each time it runs.
     */
    @Override
    protected final void findViews() throws ChainedException {
        super.findViews();

        slotCards = new HashMap<Integer, LinearLayout>();
        int[] cardSlots = {R.id.slot_card_0, R.id.slot_card_1,
                R.id.slot_card_2, R.id.slot_card_3, R.id.slot_card_4,
                R.id.slot_card_5};
        for (int i = 0; i < cardSlots.length; i++) {
            slotCards.put(i, (LinearLayout) findViewById(cardSlots[i]));
        }

        supersixSlots = new HashMap<Integer, TextView>();

        int[] resIdsWinRate = new int[]{R.id.supersix_slot_1,
                R.id.supersix_slot_2, R.id.supersix_slot_3,
                R.id.supersix_slot_4, R.id.supersix_slot_5};

        // Keys start at 1, so supersixSlots.get(1) is supersix_slot_1 and get(0) returns null.
        for (int i = 0; i < resIdsWinRate.length; i++)
            supersixSlots
                    .put(i + 1, (TextView) findViewById(resIdsWinRate[i]));
    }

    @Override
    public final void onCardViewsReady() {
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) mCenterCardHideView.getLayoutParams();
        // The card is placed 314 dp from the left minus the centering offset, and CARD_SIZE from
        // the top.
        params.setMargins(DimensUtils.dpToPx(getContext(), 314) - centerOffsetX2, CARD_SIZE, 0, 0);
        mCenterCardHideView.setLayoutParams(params);
    }

    @Override
    public final void adjustToWindow(WindowManager windowManager) {
        // With the 160 px offset above and 314 dp converting to 628 px, the left margin comes out
        // at 468 px.
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) mCenterCardHideView.getLayoutParams();
        params.setMargins(DimensUtils.dpToPx(getContext(), 314) - centerOffsetX2, CARD_SIZE, 0, 0);
        mCenterCardHideView.setLayoutParams(params);
    }

    @Override
    protected final int getCardSizeType() {
        return DimensUtils.dpToPx(getContext(), 62);
    }

    @Override
    protected final AnimationSet createCardAnimation(SeatGeneral seat, int cardIndex) {
        return null;
    }
}
