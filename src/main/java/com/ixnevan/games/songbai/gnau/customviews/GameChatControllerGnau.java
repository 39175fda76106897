/*
 * Places chat bubbles and emotion icons for each seat, overriding the base controller's factory
 * methods. Both start from the seat background's center, apply a scaled offset chosen by seat
 * number and set it as top and left margins in RelativeLayout params.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.customviews.base.emotion.EmotionView2;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class GameChatControllerGnau extends GameChatController {
    public GameChatControllerGnau(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected final ChatMessage createChatMessage(SeatGeneral seat) {
        // Seat numbers must be 0–3; any other leaves this null and the setMaxWidth call below
        // throws.
        ChatMessage chatMessage = null;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] loc = seat.getBackgroundCenter();
        int x =loc[0], y = loc[1];
        // Each seat picks a ChatMessage constructor argument and moves the anchor off center: seat
        // 0 right by dimen30, seat 1 up by dimen50, seat 2 up and right by dimen30, seat 3 up by
        // dimen70 and left by dimen50.
        switch (seat.seatNumber) {
            case 0:
                chatMessage = new ChatMessage(8, getContext());
                x += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
                break;
            case 1:
                chatMessage = new ChatMessage(1, getContext());
                y -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
                break;
            case 2:
                chatMessage = new ChatMessage(1, getContext());
                y -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
                x += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
                break;
            case 3:
                chatMessage = new ChatMessage(2, getContext());
                y -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen70);
                x -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
                break;
        }
        // Margins set the bubble's top-left corner, so the offset point is a corner, not the
        // bubble's center.
        params.setMargins(x, y, 0, 0);

        // Caps the bubble at a scaled width so longer messages do not spread across the table.
        chatMessage.setMaxWidth(DimensUtils.getScaledDimension(getContext(), R.dimen.dimen102));

        chatMessage.setLayoutParams(params);

        return chatMessage;
    }

    @Override
    protected final EmotionView2 createEmotionView(SeatGeneral seat) {
        // The returned center array is changed in place below to become the icon's top-left
        // corner.
        int[] loc = seat.getBackgroundCenter();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size),
                DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size));

        // Subtracting half the size centers the icon: size 60 at center (300, 200) gives a corner
        // at (270, 170).
        loc[0] -= DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size) / 2;
        loc[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size) / 2;

        EmotionView2 emotion = new EmotionView2(getContext());
        // Seat 0 moves down by dimen20 and seat 2 up by dimen34; other seats stay centered.
        switch (seat.seatNumber) {
            case 0:
                loc[1]+=DimensUtils.getScaledDimension(getContext(), R.dimen.dimen20);
                break;
            case 2:
                loc[1]-=DimensUtils.getScaledDimension(getContext(), R.dimen.dimen34);
                break;
        }
        params.setMargins(loc[0], loc[1], 0, 0);
        emotion.setLayoutParams(params);
        return emotion;
    }
}
