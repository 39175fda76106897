/*
 * Shows one bet slot. It inflates view_poker_3cards_bet_slot, labels itself with the android:text
 * value from XML, and holds a BetEntry whose amount and payout the getters report, or 0 while
 * there is none. reset swaps in a fresh entry for the same key and returns the slot to showing
 * only its type label.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.games.model.BetEntry;
import com.ixnevan.account.MyApplication;
import com.malaysia.developing.R;

public class BetSlotView extends RelativeLayout {
    TextView totalBetText;
    TextView betText;
    ImageView chipIcon;
    BetEntry betInfo;
    TextView typeText;

    /**
     * This constructor skips initView, so the child views stay null and reset cannot be used on a
     * slot built this way.
     */
    public BetSlotView(Context context) {
        super(context);
    }

    public BetSlotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public BetSlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(getContext(), R.layout.view_poker_3cards_bet_slot, this);

        final int[] ATTRS = new int[]{
                android.R.attr.text
        };

        Resources r = context.getResources();

        // Index 0 of the TypedArray refers to the single attribute in ATTRS, android.R.attr.text.
        // recycle is needed once the value is read.
        TypedArray ta = r.obtainAttributes(attrs, ATTRS);

        String typeText = (String) ta.getText(0);

        ta.recycle();

        chipIcon = (ImageView) findViewById(R.id.chip_icon);
        this.typeText = (TextView) findViewById(R.id.type_bet);
        this.typeText.setText(typeText);
        totalBetText = (TextView) findViewById(R.id.txt_total_bet);
        totalBetText.setTypeface(MyApplication.typeface);
        betText = (TextView) findViewById(R.id.txt_bet);
        betText.setTypeface(MyApplication.typeface);
    }

    public final long getBetAmount() {
        if (betInfo == null)
            return 0;
        else
            return betInfo.amount;
    }

    public final long getWinAmount() {
        if (betInfo == null)
            return 0;
        else
            return betInfo.payout;
    }

    public final BetEntry getBetInfo() {
        return betInfo;
    }

    /**
     * Needs a current betInfo, since its key is carried into the new entry built with 1.0f and two
     * zero values. The chip icon becomes INVISIBLE, keeping its space, while both amount texts
     * become GONE.
     */
    public final void reset() {
        betInfo = new BetEntry(betInfo.key, 1.0f, 0L, 0L);
        chipIcon.setVisibility(INVISIBLE);

        totalBetText.setVisibility(GONE);

        betText.setVisibility(GONE);
        typeText.setVisibility(VISIBLE);
    }
}
