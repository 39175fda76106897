/*
 * Places chat bubbles and emotion views beside a seat's avatar in a RelativeLayout. Both methods
 * start from the seat's background center and add scaled offsets chosen by seat number, then set
 * the result as top-left margins.
 */
package com.ixnevan.games.songbai.phom.customviews;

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

public class GameChatControllerPhom extends GameChatController {
    public GameChatControllerPhom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final ChatMessage createChatMessage(final SeatGeneral seatPar) {
        final RelativeLayout.LayoutParams paramsChat = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The center is copied into left and top, and only the copies are shifted below.
        int[] backgroundAvatarSeatGeneral = seatPar.getBackgroundCenter();
        int left = backgroundAvatarSeatGeneral[0];
        int top = backgroundAvatarSeatGeneral[1];
        ChatMessage chatMess = null;

        // The seat position decides the bubble direction and its offset from the avatar
        switch (seatPar.seatNumber) {
            case 0:
                // Seat 0 uses its own bubble style and is pushed right; seats 1 and 2 share a
                // style and are raised by different amounts.
                chatMess = new ChatMessage(8, getContext());
                left += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
                break;
            case 1:
                chatMess = new ChatMessage(1, getContext());
                top -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
                break;
            case 2:
                chatMess = new ChatMessage(1, getContext());
                top -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
                left += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
                break;
            case 3:
                chatMess = new ChatMessage(2, getContext());
                top -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen70);
                left -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
                break;
            // Only seats 0 to 3 create a message; for any other seat chatMess is still null when
            // it is used below.
            default:
                break;
        }
        // The margins act as an absolute top-left position inside the parent RelativeLayout.
        paramsChat.setMargins(left, top, 0, 0);
        // The bubble width is capped at the scaled dimen102 so long messages wrap.
        chatMess.setMaxWidth(DimensUtils.getScaledDimension(getContext(), R.dimen.dimen102));
        chatMess.setLayoutParams(paramsChat);

        return chatMess;
    }

    @Override
    protected final EmotionView2 createEmotionView(final SeatGeneral seatAnchor) {
        int[] backgroundAvatarSeatGeneral = seatAnchor.getBackgroundCenter();
        RelativeLayout.LayoutParams paramsChat = new RelativeLayout.LayoutParams(
                DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size), DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size));
        // Taking half the emotion size off each coordinate centers the square on the avatar; a
        // size of 60 at center (200,300) gives margins (170,270).
        backgroundAvatarSeatGeneral[0] -= DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size) / 2;
        backgroundAvatarSeatGeneral[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size) / 2;
        EmotionView2 emotionView = new EmotionView2(getContext());

        // Seat 0 moves the emotion down by dimen20 and seat 2 moves it up by dimen34; other seats
        // stay centered.
        switch (seatAnchor.seatNumber) {
            case 0:
                backgroundAvatarSeatGeneral[1] += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen20);
                break;
            case 2:
                backgroundAvatarSeatGeneral[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen34);
                break;
            default:
                break;
        }


        paramsChat.setMargins(backgroundAvatarSeatGeneral[0],
                backgroundAvatarSeatGeneral[1], 0, 0);
        emotionView.setLayoutParams(paramsChat);
        return emotionView;
    }
}
