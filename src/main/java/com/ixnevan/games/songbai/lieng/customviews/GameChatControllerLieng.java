/*
 * Creates and places the chat bubble and the emotion view for a seat at the table. Both are
 * positioned with top-left margins worked out from the seat's background center. createChatMessage
 * picks one of two ChatMessage variants by seat number. It anchors the bubble to the parent's top,
 * using a different vertical offset when the game id is SICBO. createEmotionView centers a square
 * emotion view on the seat, nudged down for seats 0 and 8.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.customviews.base.emotion.EmotionView2;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class GameChatControllerLieng extends GameChatController {

    public GameChatControllerLieng(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final ChatMessage createChatMessage(SeatGeneral seat) {
        ChatMessage message = null;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int[] point = seat.getBackgroundCenter();
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // Seats 0 and 5 to 8 get variant 2 and seats 1 to 4 get variant 1. Seat 4 is also aligned
        // to the parent's left.
        switch (seat.seatNumber) {
            case 0: {
                message = new ChatMessage(2, getContext());
                DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
                break;
            }
            case 1: {
                message = new ChatMessage(1, getContext());
                break;
            }
            case 2: {
                message = new ChatMessage(1, getContext());
                break;
            }
            case 3: {
                message = new ChatMessage(1, getContext());
                break;
            }
            case 4: {
                message = new ChatMessage(1, getContext());
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                DimensUtils.getScaledDimension(getContext(), R.dimen.dimen34);
                break;
            }
            case 5: {
                message = new ChatMessage(2, getContext());
                break;
            }
            case 6: {
                message = new ChatMessage(2, getContext());
                break;
            }
            case 7: {
                message = new ChatMessage(2, getContext());
                break;
            }
            case 8: {
                message = new ChatMessage(2, getContext());
                break;
            }
        }
        // The bubble's corner sits up and to the left of the seat center. For example, a center of
        // (300, 200) with scaled dimen22 = 33 and dimen34 = 51 gives margins (267, 149).
        int leftMargin = point[0] - DimensUtils.getScaledDimension(getContext(), R.dimen.dimen22);
        int topMargin = point[1] - DimensUtils.getScaledDimension(getContext(), R.dimen.dimen34);
        if (DimensUtils.gameId.equals("SICBO"))
            topMargin = point[1] - DimensUtils.getScaledDimension(getContext(), R.dimen.dimen28);
        lp.setMargins(leftMargin, topMargin, 0, 0);
        message.setLayoutParams(lp);
        // The width is capped so long messages wrap instead of stretching across the table.
        message.setMaxWidth(DimensUtils.getScaledDimension(getContext(), R.dimen.dimen102));

        return message;
    }

    @Override
    protected final EmotionView2 createEmotionView(SeatGeneral seat) {
        int[] point = seat.getBackgroundCenter();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size),
                DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size));
        // Subtracting half the emotion size centers the square on the seat. For example, size 60
        // with a center of (300, 200) gives a corner at (270, 170).
        point[0] -= (DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size)) / 2;
        point[1] -= (DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size)) / 2;

        // Only seats 0 and 8 are moved down by dimen16. Every other seat keeps the centered
        // position.
        switch (seat.seatNumber) {
            case 0: {
                point[1] += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen16);
                break;
            }
            case 8: {
                point[1] += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen16);
                break;
            }
        }
        EmotionView2 view = new EmotionView2(getContext());
        lp.setMargins(point[0], point[1], 0, 0);
        view.setLayoutParams(lp);
        return view;
    }
}
