/*
 * Shows result images and money labels near player seats. showResultAlert turns a result code into
 * a drawable, computeAlertPosition centers it across the scaled default width at the seat's
 * height, and showAlert adds it once per image and position, tracked in the inherited alertViews
 * map, and fades it in. showMoneyText puts a signed amount near the seat, fading it in and then
 * out after a given delay.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;
import com.ixnevan.customviews.v2.CustomTextView;
import com.ixnevan.object.ImageCache;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import java.util.Random;

public class GameResultAlertControllerGnau extends GameResultAlertController {
    /**
     * Gives the seat-2 money label a random vertical offset.
     */
    Random random = new Random();

    public GameResultAlertControllerGnau(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GameResultAlertControllerGnau(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameResultAlertControllerGnau(Context context) {
        super(context);
    }

    @Override
    protected final int[] computeAlertPosition(int alertImageResId, SeatGeneral seat, WindowManager windowManager) {
        Drawable d = getResources().getDrawable(alertImageResId);
        int alertWidth = d.getIntrinsicWidth();
        int alertHeight = d.getIntrinsicHeight();
        int[] out = new int[2];
        int width = DimensUtils.getScaledDimension(getContext(), R.dimen.default_width);
        int height = DimensUtils.getScaledDimension(getContext(), R.dimen.default_height);
        out[0] = (width - alertWidth) / 2;
        int[] seatloc = seat.getBackgroundLocation();
        out[1] = seatloc[1];
        int delta = height - seatloc[1] - alertHeight;
        if (delta < 0) {
            out[1] += delta;
        }
        return out;
    }

    @Override
    public final void showResultAlert(int result, SeatGeneral seat, WindowManager windowManager) {
        // With no seat there is no position, so nothing is shown.
        if (seat == null) {
            return;
        }
        int alertImageResId = 0;
        // Codes 1, −2 and −1 each pick an image; 0 and any other code leave the id at 0, so no
        // alert is shown.
        switch (result) {
            case 1:
                alertImageResId = R.drawable.game_alert_maubinh;
                break;
            case -2:
                alertImageResId = R.drawable.game_alert_sapham;
                break;
            case -1:
                alertImageResId = R.drawable.game_alert_binhlung;
                break;
            case 0:
                break;
        }

        if (alertImageResId != 0) {
            int[] pos = computeAlertPosition(alertImageResId, seat, windowManager);
            // A computed position of exactly (0, 0) is treated as none and skipped.
            if (pos[0] != 0 || pos[1] != 0) {
                showAlert(alertImageResId, pos[0], pos[1]);
            }
        }
    }

    @Override
    protected final void showAlert(int drawableResId, int xScreen, int yScreen) {
        // The key combines image and position, so the same image at the same spot is added only
        // once while its entry remains in alertViews.
        String id = buildAlertKey(drawableResId, xScreen, yScreen);
        if (alertViews.containsKey(id)) {
            return;
        }

        ImageView imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(xScreen, yScreen, 0, 0);

        imageView.setLayoutParams(params);
        // The cache is keyed by the resource id in hex, passing the id so the bitmap can come from
        // the resource.
        imageView.setImageBitmap(ImageCache.getInstance().getBitmapOrResource(Integer.toHexString(drawableResId), drawableResId));
        // Added as GONE; ResultAlertAnimationListener receives the view along with the fade-in.
        imageView.setVisibility(View.GONE);

        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        animation.setAnimationListener(new ResultAlertAnimationListener(this, imageView));
        // false lets each child animation keep its own interpolator.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);

        addView(imageView);
        imageView.startAnimation(set);
        alertViews.put(id, imageView);
    }

    @Override
    public final String getAlertText(int result) {
        return null;
    }

    @Override
    public final void showResultMoney(long secondPlayerResult, SeatGeneral seat) {
        // The label stays up 4000 ms before fading out.
        showMoneyText(secondPlayerResult, seat, 4000);
    }

    public final void showMoneyText(long secondPlayerResult, SeatGeneral seat, int startOffset) {
        CustomTextView resultMoney = new CustomTextView(getContext());
        resultMoney.setBackgroundResource(R.drawable.bg_money_img2);
        int padding = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen10);
        // Horizontal padding is doubled by the left shift: 10 px gives 20 at the sides and 10
        // above and below.
        resultMoney.setPadding(padding << 1, padding, padding << 1, padding);

        resultMoney.setScaledTextSize(DimensUtils.getScaledDp(getContext(), 18));
        // Zero and positive amounts get a "+" prefix and the true flag; negatives get no added
        // prefix.
        resultMoney.setMoneyText((secondPlayerResult < 0 ? "" : "+") + NumberFormatter.formatDefault(secondPlayerResult), secondPlayerResult >= 0);
        int[] loc = seat.getBackgroundLocation();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int margin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen64);
        // Seat 3 moves left by the avatar size and down by dimen64; seat 2 goes above the seat by
        // a random 15 dp up to just under 45 dp; other seats go dimen64 below.
        if (seat.seatNumber == 3) {
            params.setMargins(loc[0] - DimensUtils.getScaledDimension(getContext(), R.dimen.player_cangkulan_avatar_size), loc[1] + margin, 0, 0);
        } else if (seat.seatNumber == 2) {
            float deltaY = DimensUtils.getScaledDp(getContext(), 15) + random.nextFloat() * DimensUtils.getScaledDp(getContext(), 30);
            params.setMargins(loc[0], loc[1] - (int) deltaY, 0, 0);
        } else {
            params.setMargins(loc[0], loc[1] + margin, 0, 0);
        }

        resultMoney.setLayoutParams(params);

        AlphaAnimation in = new AlphaAnimation(0, 1);
        in.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
        // Both animations in the set start together, but the fade-out waits startOffset, so the
        // label fades in, stays fully shown and then fades; its listener receives the label.
        AlphaAnimation out = new AlphaAnimation(1, 0);
        out.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
        out.setStartOffset(startOffset);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(in);
        set.addAnimation(out);
        out.setAnimationListener(new MoneyFadeOutListener(this, resultMoney));
        addView(resultMoney);
        resultMoney.startAnimation(set);
    }
}
