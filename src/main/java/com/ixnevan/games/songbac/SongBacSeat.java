/*
 * Draws one player seat at the SongBac table. setSeatNumber drives the layout: onPlayerChanged
 * picks fixed scaled margins for the seat number, the layout is then inflated, and the seat is
 * positioned. bindViews sets a rounded default avatar and places the gift icon by seat number.
 * refreshPlayer loads the player's avatar through ImageCache when names are not masked. When the
 * view reports no screen position, getLocationOnScreen computes one from the margins and a centred
 * background. showBanker swaps the background and gift for the banker image.
 */
package com.ixnevan.games.songbac;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatAvatarObserver;
import com.ixnevan.customviews.SeatButtonClickListener;
import com.ixnevan.customviews.SeatContainer;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.object.ImageCache;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.AppFlags;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

public class SongBacSeat extends SeatGeneral {

    /**
     * Looked up in bindViews. showBanker shows it, and setDealerIcon gives it the dealer drawable.
     */
    protected ImageView bankerImage;

    /**
     * This constructor neither loads style nor inflates. setSeatNumber inflates the layout later.
     */
    public SongBacSeat(Context context) {
        super(context);
    }

    public SongBacSeat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            this.loadStyle(attrs, defStyle);
            this.inflateLayout();
        } catch (Exception e) {
            Logger.logException(this.getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }

    public SongBacSeat(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        try {
            this.loadStyle(attrs, 0);
            this.inflateLayout();
        } catch (Exception e) {
            Logger.logException(this.getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }

    /**
     * Reads the layout resource at styleable index 0, defaulting to game_song_bac_seat.
     * onPlayerChanged later sets layoutResId to that same layout.
     */
    private void loadStyle(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.seat, defStyle, 0);
        layoutResId = a.getResourceId(0, R.layout.game_song_bac_seat);
        a.recycle();
    }

    @Override
    public void setSeatNumber(int currentTurnIndex) {
        super.setSeatNumber(currentTurnIndex);

        this.onPlayerChanged();

        this.inflateLayout();


        DimensUtils.scaleLayout(this);

        this.setLayoutParams(avatarLayoutParams);

        // The avatar click is wired only when a callback was set before this call.
        if (seatClickCallback != null) {
            avatar.setOnClickListener(new SeatButtonClickListener(this));
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        this.bankerImage = (ImageView) this.findViewById(R.id.server_chuong);
        // A rounded default avatar is shown until refreshPlayer sets the player's own.
        Bitmap bm2 = BitmapFactory.decodeResource(getResources(), R.drawable.avatar2014_male);
        Bitmap bm = toRoundedBitmap(bm2);

        avatar.setImageBitmap(bm);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gift.getLayoutParams();
        // The gift icon is fixed at 18 dp square.
        lp.width = lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        // Seats 0 to 4 align the gift to the right edge. The old left margin becomes the right
        // margin, the top margin is kept, and left and bottom are set to 0.
        if (seatNumber < 5) {

            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            lp.setMargins(0, lp.topMargin, lp.leftMargin, 0);

        }
        gift.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void showBanker(boolean isBanker) {
        // False changes nothing, and nothing here hides the banker image again.
        if (isBanker) {
            this.background.setVisibility(View.INVISIBLE);
            this.gift.setVisibility(View.GONE);
            this.bankerImage.setVisibility(View.VISIBLE);
        }
    }



    public final void setDealerIcon() {
        this.bankerImage.setImageResource(R.drawable.avatar_xocdia_nhacai);
    }



    @Override
    public final void bindPlayer(TimedMessage msg, boolean you) {
        super.bindPlayer(msg, you);
        // Only the current user's seat fades winAlert in, from alpha 0 to 1.
        if (you) {
            this.winAlert.setVisibility(View.VISIBLE);
            AlphaAnimation anim = new AlphaAnimation((float) 0.0, (float) 1.0);
            anim.setDuration(this.getContext().getResources().getInteger(R.integer.ActivityChangingDuration));
            winAlert.startAnimation(anim);
        }
    }

    @Override
    public void getLocationOnScreen(final int[] location) {

        super.getLocationOnScreen(location);

        if (location[0] == 0 && location[1] == 0) // no position reported yet; compute it from the seat margins
        {
            // The computed point comes from the layout margins and screen size, not from the
            // view's actual position.
            int[] computed = this.getBackgroundLocation();
            location[0] = computed[0];
            location[1] = computed[1];
        }

    }






    @Override
    protected final void refreshPlayer() {
        Logger.logWithTag("SeatGeneral", "Seat initControlsForPlayer");
        Logger.logWithTag("SeatGeneral", "Seat initControlsForPlayer : " + this.playerInfo.extra);
        this.avatar.setVisibility(View.VISIBLE);

        // With masked names the avatar image is left as it is. The name and cash are still
        // updated.
        if (!AppFlags.maskNames) {

            // A null or empty avatar URL also keeps the current image. If fetchBitmap returns
            // null, the rounded default avatar is used.
            if (this.playerInfo.extra != null && this.playerInfo.extra.length() > 0) {
                Bitmap avatar = ImageCache.getInstance().fetchBitmap(new SeatAvatarObserver(this), this.playerInfo.extra);
                if (avatar != null) {
                    Logger.logWithTag("SeatGeneral", "set mAvatar  2");
                    Bitmap bm = toRoundedBitmap(avatar);
                    this.avatar.setImageBitmap(bm);
                } else {
                    Bitmap bm2 = BitmapFactory.decodeResource(getResources(), R.drawable.avatar2014_male);
                    Bitmap bm = toRoundedBitmap(bm2);
                    this.avatar.setImageBitmap(bm);
                }
            }

        }

        this.updateName();


        this.setCash(this.playerInfo.timestamp);
    }

    /**
     * Paints an opaque rounded rectangle with 4 dp corners, then draws the source with SRC_IN so
     * that only pixels inside the rectangle remain. The output is ARGB_8888 and the same size as
     * the input.
     */
    private Bitmap toRoundedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,getResources().getDisplayMetrics());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    @Override
    protected void onPlayerChanged() {
        // Every seat gets the same size. Seats other than 0 are anchored to the parent's top-left,
        // while seat 0 gets no alignment rules.
        avatarLayoutParams = new RelativeLayout.LayoutParams(DimensUtils.getScaledDimension(this.getContext(), R.dimen.player_song_bai_seat_hasgift_width), DimensUtils.getScaledDimension(this.getContext(), R.dimen.player_song_bai_seat_height));
        if (seatNumber != 0) {
            avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        }
        int topMargin = 0;
        int leftMargin = 0;

        layoutResId = R.layout.game_song_bac_seat;

        // Several seat numbers share a margin resource. Numbers outside 0 to 8 keep both margins
        // at 0.
        switch (seatNumber) {
            case 0:
                // Seat 0 is centred horizontally. For example, a container width of 400 and a seat
                // width of 100 give a left margin of 150.
                leftMargin = (DimensUtils.getScaledDimension(this.getContext(), R.dimen.default_width)
                        - DimensUtils.getScaledDimension(this.getContext(), R.dimen.player_song_bai_seat_hasgift_width)) / 2;
                topMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_01287_margin_top);
                break;
            case 1:
                leftMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_1_margin_left);
                topMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_01287_margin_top);
                break;
            case 2:
                leftMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_2_margin_left);
                topMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_01287_margin_top);

                break;
            case 3:
                leftMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_34_margin_left);
                topMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_36_margin_top);
                break;
            case 4:
                leftMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_34_margin_left);
                topMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_45_margin_top);
                break;
            case 5:
                leftMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_56_margin_left);
                topMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_45_margin_top);
                break;
            case 6:
                leftMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_56_margin_left);
                topMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_36_margin_top);
                break;
            case 7:
                leftMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_7_margin_left);
                topMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_01287_margin_top);

                break;
            case 8:
                leftMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_8_margin_left);
                topMargin = DimensUtils.getScaledDimension(this.getContext(), R.dimen.seat_song_bac_01287_margin_top);
                break;
            default:
                break;
        }

        // The right and bottom margins are always 0.
        avatarLayoutParams.setMargins(leftMargin, topMargin, 0, 0);

    }



    @Override
    public final void showWinner(boolean winner) {

        // Fades winAlert from 1 to 0 after the WinAlertDurationInMillis offset, with SeatContainer
        // as the animation listener. False does nothing.
        if (winner) {
            this.winAlert.setVisibility(View.VISIBLE);
            AlphaAnimation anim = new AlphaAnimation((float) 1.0, (float) 0.0);
            anim.setDuration(this.getContext().getResources().getInteger(R.integer.ActivityChangingDuration));
            anim.setStartOffset(this.getContext().getResources().getInteger(R.integer.WinAlertDurationInMillis));
            anim.setAnimationListener(new SeatContainer(this));
            winAlert.startAnimation(anim);
        }

    }



    @Override
    public final int[] getBackgroundLocation() {
        // Takes the longer screen side as width and the shorter as height, so the result is the
        // same in either orientation. It then centres a 480 by 320 scaled-dp background and adds
        // the seat margins. For example, a 1280 by 720 screen with a 960 by 640 background gives
        // an origin of (160, 40), and a left margin of 150 makes x 310.
        int width = this.getResources().getDisplayMetrics().widthPixels > this.getResources().getDisplayMetrics().heightPixels
                ? this.getResources().getDisplayMetrics().widthPixels
                : this.getResources().getDisplayMetrics().heightPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels < this.getResources().getDisplayMetrics().widthPixels
                ? this.getResources().getDisplayMetrics().heightPixels
                : this.getResources().getDisplayMetrics().widthPixels;
        int background_width = DimensUtils.getScaledDp(this.getContext(), 480);
        int background_height = DimensUtils.getScaledDp(this.getContext(), 320);

        int x = (width - background_width) / 2;
        int y = (height - background_height) / 2;
        return new int[] {x + this.avatarLayoutParams.leftMargin, y + this.avatarLayoutParams.topMargin};
    }// end getBackgroundLocation

}
