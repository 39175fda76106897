/*
 * Adapts LiengSeat for the baicao game. The dealer marker shows a star image, and a dealer seat's
 * name is redrawn in white, or as five asterisks when name masking is on.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.utils.AppFlags;
import com.malaysia.developing.R;

public class BaiCaoSeat extends LiengSeat
{
    protected int seatIndex = 0;
    public boolean cardsRevealed = false;

    public BaiCaoSeat(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void reset()
    {

    }

    @Override
    protected final void bindViews()
    {
        super.bindViews();
        dealer.setImageResource(R.drawable.star);
    }

    @Override
    public final void setDealer(boolean isDealer)
    {
        super.setDealer(isDealer);
        // Non-dealer seats keep whatever name styling the base setDealer applied.
        if(isDealer)
        {
            if(AppFlags.maskNames)
            {
                name.setText(Html.fromHtml("<font color=\"#ffffff\">*****</font>"));
            }
            else
            {
                name.setText(Html.fromHtml("<font color=\"#ffffff\">" + playerInfo.text + "</font>"));
            }
        }
    }

    @Override
    public final int[] getDefaultLocation() {
        // Uses the position of the last card in hideGroup as this seat's default location.
        return hideGroup.getLastCardLocation();
    }
}
