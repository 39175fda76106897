/*
 * Lays out a player seat for the three-card poker table on top of the song-bac seat.
 * onPlayerChanged builds fresh avatar layout params sized from scaled dimensions with per-seat
 * margins but does not apply them. showBanker later enlarges the seat, shifts those params and
 * applies them to this view. bindViews resizes the gift icon and, for seats below 5, moves it to
 * the right edge.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbac.SongBacSeat;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class Poker3CardsSeat extends SongBacSeat
{
    public Poker3CardsSeat(final Context context)
    {
        super(context);
    }

    public Poker3CardsSeat(final Context context, final AttributeSet paramAttributeSet)
    {
        super(context, paramAttributeSet);
    }

    public Poker3CardsSeat(final Context context, final AttributeSet paramAttributeSet, final int paramInt)
    {
        super(context, paramAttributeSet, paramInt);
    }


    @Override
    protected final void bindViews() {
        super.bindViews();

        // The gift icon becomes an 18 dp square. On a density
        // of 2.0 this gives 36 px.
        final RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)this.gift.getLayoutParams();
        // The value is truncated to an int after the dp conversion, and the width is then copied
        // from the height to keep the icon square.
        localLayoutParams2.height = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, this.getResources().getDisplayMetrics()));
        localLayoutParams2.width = localLayoutParams2.height;

        // For seats 0 to 4 the gift is pinned to
        // the right edge and the old left margin becomes the right margin. Seat 5 keeps the base
        // placement.
        if (this.seatNumber < 5)
        {
            localLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            // The bottom margin is also reset to 0 here, and the top margin is kept.
            localLayoutParams2.setMargins(0, localLayoutParams2.topMargin, localLayoutParams2.leftMargin, 0);
        }

        // CENTER_CROP fills the whole square and crops whatever does not fit.
        this.gift.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Only true does anything; false leaves the background, gift and banker image as they are.
     */
    @Override
    public final void showBanker(boolean showBanker)
    {
        if (showBanker) {
            this.background.setVisibility(View.INVISIBLE);
            this.gift.setVisibility(View.GONE);
            this.bankerImage.setVisibility(View.VISIBLE);

            DimensUtils.scaleViewBy(this, 1.28F);

            // The top margin moves by half the growth in height so the enlarged seat stays centred
            // on its old middle. With a height of 100, scaleWidth is 128 and diff is -28, so diff
            // >> 1 is -14 and the seat moves up 14 px. The shift rounds toward negative infinity,
            // so a diff of -27 also gives -14.
            int scaleWidth = (int)(1.28F * this.avatarLayoutParams.height);
            int diff = this.avatarLayoutParams.height - scaleWidth;

            int topMargin = this.avatarLayoutParams.topMargin + (diff >> 1);
            this.avatarLayoutParams.setMargins(
                    this.avatarLayoutParams.leftMargin,
                    topMargin,
                    this.avatarLayoutParams.rightMargin,
                    this.avatarLayoutParams.bottomMargin
            );
            // CENTER_HORIZONTAL takes over from the left margin. Passing false
            // does nothing, so the banker layout stays until onPlayerChanged rebuilds the params.
            this.avatarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            setLayoutParams(this.avatarLayoutParams);
        }
    }

    /**
     * Each call replaces avatarLayoutParams with a new object, which drops any banker rule or
     * shifted margin added by showBanker.
     */
    @Override
    protected final void onPlayerChanged()
    {
        int marginTop = 0;
        int marginLeft = 0;

        avatarLayoutParams = new RelativeLayout.LayoutParams(
                DimensUtils.getScaledDimension(getContext(), R.dimen.player_song_bai_seat_hasgift_width),
                DimensUtils.getScaledDimension(getContext(), R.dimen.player_song_bai_seat_height)
        );

        // Seat 0 gets no parent alignment rules; every other seat is placed by its margins from
        // the parent's top-left corner.
        if (seatNumber != 0) {
            this.avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            this.avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }

        layoutResId = R.layout.game_song_bac_seat;
        // Seat 0 uses the left margin of seat 3. Seats 1 and 5 share one top margin, and seats 2
        // and 4 share another. A seat number outside 0 to 5 matches no case and ends with margins
        // of 0, 0.
        switch (seatNumber) {
            case 0:
                marginLeft = DimensUtils.getScaledDimension(this.getContext(), R.dimen.pk3_player_3_marginleft);
                marginTop = DimensUtils.getScaledDimension(this.getContext(), R.dimen.pk3_player_0_margintop);
                break;
            case  1:
                marginLeft = DimensUtils.getScaledDimension(this.getContext(), R.dimen.pk3_player_1_marginleft);
                marginTop = DimensUtils.getScaledDimension(this.getContext(), R.dimen.pk3_player_15_margintop);
                break;
            case  2:
                marginLeft = DimensUtils.getScaledDimension(this.getContext(), R.dimen.pk3_player_2_marginleft);
                marginTop = DimensUtils.getScaledDimension(this.getContext(), R.dimen.pk3_player_24_margintop);
                break;
            case  3:
                marginLeft = DimensUtils.getScaledDimension(this.getContext(), R.dimen.pk3_player_3_marginleft);
                marginTop = DimensUtils.getScaledDimension(this.getContext(), R.dimen.pk3_player_3_margintop);
                break;
            case  4:
                marginLeft = DimensUtils.getScaledDimension(this.getContext(), R.dimen.pk3_player_4_marginleft);
                marginTop = DimensUtils.getScaledDimension(this.getContext(), R.dimen.pk3_player_24_margintop);
                break;
            case  5:
                marginLeft = DimensUtils.getScaledDimension(this.getContext(), R.dimen.pk3_player_5_marginleft);
                marginTop = DimensUtils.getScaledDimension(this.getContext(), R.dimen.pk3_player_15_margintop);
                break;
        }
        this.avatarLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
    }
}
