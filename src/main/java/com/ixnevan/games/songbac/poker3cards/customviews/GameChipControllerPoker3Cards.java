/*
 * Chip controller that forwards both constructors to GameChipController, exposes a list of bet
 * keys and a map from key to ChipView lists, and ignores display changes.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;

import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.games.songbac.customviews.ChipView;

import java.util.ArrayList;
import java.util.HashMap;

public class GameChipControllerPoker3Cards extends GameChipController {
    public ArrayList<String> betKeys = new ArrayList<String>();
    /**
     * Keyed by bet key; each value is the list of ChipView objects kept for that key.
     */
    protected HashMap<String, ArrayList<ChipView>> chipsByKey = new HashMap<String, ArrayList<ChipView>>();

    public GameChipControllerPoker3Cards(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameChipControllerPoker3Cards(Context context, AttributeSet attrs,
                                         int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void adjustToDisplay(Display display) {
    }
}
