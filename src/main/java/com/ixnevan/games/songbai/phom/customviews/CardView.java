/*
 * Keeps one card slot of the phom hand that is both a drag source and a drop target.
 * DragController finds it through cardIndex, calls onSelect while a drag hovers over it, calls
 * reset when the drag leaves it, and calls onAction or onDropComplete when a drop ends. Selection
 * and placement move the card by changing the margins of the stored LinearLayout params.
 * applyLayoutParams must run before setSelected or placeAt, because both reuse the params stored
 * in layoutParams.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.games.songbai.phom.adapter.Action;
import com.ixnevan.games.songbai.phom.adapter.CardSlot;
import com.ixnevan.games.songbai.phom.adapter.HandActionListener;
import com.ixnevan.games.songbai.phom.adapter.HandCardCallback;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

public class CardView extends com.ixnevan.customviews.game.CardView implements
        CardSlot, HandActionListener {

    /**
     * Gets order requests and drop results. onDropComplete skips it when it is null, but onSelect
     * calls it without a check, so it must be set before a drag can pass over this card.
     */
    private HandCardCallback listener2;

    /**
     * Holds the params last passed to applyLayoutParams; setSelected and placeAt change this
     * object and apply it again.
     */
    private LinearLayout.LayoutParams layoutParams;

    boolean highlighted = false;
    /**
     * Position of this view in DragController's card list; -1 means it has no position yet.
     */
    public int cardIndex = -1;
    public int savedIndex = -1;
    public boolean flagged = false;

    /**
     * Kept so that setSelected can apply the horizontal position again when it changes only the
     * bottom margin.
     */
    private int leftMargin = 0;

    boolean selected = false;

    public CardView(Context context) {
        super(context);
        setCard((CardValue) null);
    }

    /**
     * The byte argument only picks this overload, which also applies the shared card layout
     * params.
     */
    public CardView(Context context, byte b) {
        super(context);
        setCard((CardValue) null);
        setLayoutParams(CardLayouts.createCardParams(getContext()));
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCard((CardValue) null);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCard((CardValue) null);
    }

    public final void setListener(final HandCardCallback handCardCallback) {
        listener2 = handCardCallback;
    }

    @Override
    public final void onAction(final Action action, final int cardIndex2) {
        // A drop onto this slot shows the dragged value here; the Action must be a CardValue or
        // the cast throws ClassCastException.
        this.setCard((CardValue) action);
    }

    @Override
    public final void onSelect(final int cardIndex2) {
        // Green marks an empty slot and red a filled one; the listener then gets the dragged
        // card's index and this slot's index.
        setHighlightColor((card == null) ? "#00ff00" : "#ff0000");
        listener2.getOrder(cardIndex2, this.cardIndex);
    }

    public final void setHighlightColor(final String color) {
        if (color.equals("#00ff00")) {
            Log.e (getClass ().getName (), "green at #" + cardIndex);
        }
        // Color.parseColor accepts #RRGGBB or #AARRGGBB, so the "#00000000" used by reset is fully
        // transparent.
        setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public final void reset() {
        setHighlightColor("#00000000");
    }

    public final void onDropComplete(final Action action,
                                     final boolean success) {
        // When the drop fails, the dragged value goes back onto this source card. The listener is
        // told in both cases, with 0 as the middle argument.
        if (!success) {
            this.setCard((CardValue) action);
        }
        Logger.logDebug("CardView", "onDropComplete---------------------------------------");
        if (listener2 != null) {
            try {
                listener2.onAction(action, 0, this.cardIndex);
            } catch (ChainedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setSelected(boolean selected2) {
        selected = selected2;
        int top = 0;
        if (selected) {
            // A selected card is lifted by a bottom margin of the scaled dimen10; the stored left
            // margin is kept.
            top = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen10);

            layoutParams.setMargins(leftMargin, 0, 0, top);
        } else {
            layoutParams.setMargins(leftMargin, 0, 0, 0);
        }
        applyLayoutParams(layoutParams);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public final void placeAt(int left) {
        // Clearing the selection first applies the old leftMargin. The new left is set after that,
        // and leftMargin is stored last so that later setSelected calls use it.
        setSelected(false);
        layoutParams.setMargins(left, 0, 0, 0);
        applyLayoutParams(layoutParams);
        leftMargin = left;
    }

    public final void setLeftMargin(final int leftMargin) {
        // This only stores the value; it takes effect on the next setSelected call.
        this.leftMargin = leftMargin;
    }

    public final void applyLayoutParams(final LinearLayout.LayoutParams layoutParams2) {
        // Calls the superclass directly and keeps the field in step with the params the view
        // actually holds.
        super.setLayoutParams(layoutParams2);
        this.layoutParams = layoutParams2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
