/*
 * Shows one small total label per bet code, placed over that code's table cell. The labels are
 * kept in a map keyed by code. updateTotal creates, retexts or removes a label as the code's total
 * rises above zero or falls back to it. fadeOutAll fades every visible label and forgets them all.
 * release sets the map to null, so no other method may be called after it.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.games.songbac.sicbo.view.Cell;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import java.util.HashMap;

public class BetLayout
        extends RelativeLayout
{
    public final String tag = "BetLayout";

    HashMap<String, TextView> totalViews = new HashMap<>();


    public BetLayout(Context context)
    {
        super(context);
    }

    public BetLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BetLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * A total of zero or less removes the label; a positive total reuses the label already mapped
     * to the code, or creates one on the first call. paramCell is only read when a label is
     * created, so it must already be laid out at that moment.
     */
    public final void updateTotal(String code, long total, Cell paramCell)
    {
        TextView totalView = this.totalViews.get(code);

        if (total > 0L)
        {
            if (totalView == null)
            {
                totalView = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.sicbo_totalbet, null);

                DimensUtils.scaleLayout(totalView);
                // The label is 30 by 20 dp multiplied by DimensUtils.ratio. At a density of 2.0
                // and a ratio of 1.0, this gives 60 by 40 px.
                int width = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, getResources().getDisplayMetrics()) * DimensUtils.ratio);
                int height = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, getResources().getDisplayMetrics()) * DimensUtils.ratio);

                RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(width, height);
                int[] arrayOfInt = new int[2];
                paramCell.getLocationOnScreen(arrayOfInt);
                // The label is centred horizontally on the cell and rests on its bottom edge. For
                // a cell at screen x 200 that is 80 px wide, with a 60 px label, the left margin
                // is 200 + 40 - 30 = 210. The margins are screen coordinates, so they match the
                // cell only when this layout's origin is the screen's top-left.
                localLayoutParams.setMargins(arrayOfInt[0] + paramCell.getWidth() / 2 - width / 2,
                        arrayOfInt[1] + paramCell.getHeight() - height, 0, 0);

                totalView.setLayoutParams(localLayoutParams);
                // Index 0 puts the label first in drawing order, so the layout's other children
                // draw on top of it.
                addView(totalView, 0);
                this.totalViews.put(code, totalView);
            }
            totalView.setText(NumberFormatter.formatCompactText(total));
        }
        else
        {
            if (totalView != null) {
                removeView(totalView);
            }
            this.totalViews.remove(code);
        }
    }

    public final void release()
    {
        this.totalViews.clear();
        this.totalViews = null;
    }

    public final void fadeOutAll()
    {
        // Labels are marked INVISIBLE at once, but a running animation still draws its view until
        // the one-second fade ends. Labels that were already hidden are not animated.
        for (TextView localView : this.totalViews.values())
        {
            AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            localAlphaAnimation.setDuration(1000L);
            localAlphaAnimation.setAnimationListener(new FadeOutListener(this, localView));
            if (localView.getVisibility() == View.VISIBLE) {
                localView.startAnimation(localAlphaAnimation);
            }
            localView.setVisibility(View.INVISIBLE);
        }
        // Clearing the map means the next positive total for any code inflates a new label.
        this.totalViews.clear();
    }
}
