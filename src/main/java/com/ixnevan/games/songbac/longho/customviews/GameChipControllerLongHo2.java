/*
 * Places chips on the table. placeChip builds a ChipView for a level and label, pins it by
 * top-left margins at destination inside chipContainer, and adds it to the caller's pool when one
 * is given. Without animation it notifies the observer at once; with animation it slides the chip
 * in from origin over 100 ms and hands the observer to a ChipAnimationListener.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.base.ChipAnimationCallback;
import com.ixnevan.games.songbac.customviews.ChipView;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.ArrayList;

public class GameChipControllerLongHo2 extends GameChipControllerSongBac {
    private ArrayList<ChipView> chipsOnTable = new ArrayList<ChipView>();
    private ArrayList<ChipView> chipsInFlight = new ArrayList<ChipView>();
    private ArrayList<ChipView> chipsRemoved = new ArrayList<ChipView>();

    public GameChipControllerLongHo2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void adjustToDisplay(Display display) {
    }

    /**
     * origin and destination are x, y pairs used as top-left offsets in chipContainer and need at
     * least two entries each; pool and stateObserver may be null.
     */
    @Override
    public final void placeChip(String type,
                                int level,
                                int[] origin,
                                int[] destination,
                                ArrayList<ChipView> pool,
                                ChipAnimationCallback stateObserver, boolean animate) {
        // Create the chip
        final ChipView chipView = new ChipView(getContext());
        chipView.setLevel(level);
        chipView.setLabel(type);
        // Prepare layout params
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DimensUtils.getScaledDimension(getContext(), R.dimen.chip_size),
                DimensUtils.getScaledDimension(getContext(), R.dimen.chip_size));
        // Final state
        params.setMargins(destination[0], destination[1], 0, 0);
        chipView.setLayoutParams(params);
        if (!animate) {
            // No animation: only apply the final position and notify the observer
            params.setMargins(destination[0], destination[1], 0, 0);
            chipView.setLayoutParams(params);
            chipContainer.addView(chipView);
            if (pool != null) {
                pool.add(chipView);
            }

            if (stateObserver != null) {
                stateObserver.onChipAnimationEnd();
            }

        } else {
            // Create animation
            TranslateAnimation anim = new TranslateAnimation(origin[0]
                    - destination[0], 0, origin[1] - destination[1], 0);
            anim.setDuration(100);
            anim.setAnimationListener(new ChipAnimationListener(this, stateObserver));

            chipContainer.addView(chipView);

            // Add the chip to the pool
            if (pool != null) {
                // The chip joins the pool as soon as the animation starts, not when it ends.
                pool.add(chipView);
            }

            // Let it roll
            chipView.startAnimation(anim);
        }
    }
}
