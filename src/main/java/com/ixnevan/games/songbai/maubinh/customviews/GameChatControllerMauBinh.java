/*
 * Places chat bubbles and emotion icons for a seat relative to that seat's background centre. Both
 * factory methods start from getBackgroundCenter, shift the point by a scaled offset that depends
 * on the seat, and set the result as top-left margins in RelativeLayout params. The chat bubble
 * also gets a ChatMessage constructor number chosen by seat.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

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

public class GameChatControllerMauBinh extends GameChatController {

	public GameChatControllerMauBinh(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final ChatMessage createChatMessage(SeatGeneral seat) {
		ChatMessage chatMessage = null;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		int[] vtMessage = seat.getBackgroundCenter();
		int x = vtMessage[0];
		int y = vtMessage[1];

		// Only seats 0 to 3 are handled. For any other seatNumber, chatMessage stays null and the
		// setMaxWidth call below throws NullPointerException.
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
			// Seat 3 has the largest shift: up by dimen70 and left by dimen50.
			y -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen70);
			x -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
			break;
		default:
			break;
		}
		params.setMargins(x, y, 0, 0);
		chatMessage.setMaxWidth(DimensUtils.getScaledDimension(getContext(), R.dimen.dimen102));
		chatMessage.setLayoutParams(params);

		return chatMessage;
	}

	@Override
	protected final EmotionView2 createEmotionView(SeatGeneral seat) {
		EmotionView2 emotionView = null;
		int[] vt = seat.getBackgroundCenter();

		RelativeLayout.LayoutParams emotionParams = new RelativeLayout.LayoutParams(
				DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size),
				DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size));

		// Moving the point up and left by half the icon size centres the icon on the seat's
		// background centre rather than placing its corner there.
		vt[0] = vt[0] - (DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size)) / 2;
		vt[1] = vt[1] - (DimensUtils.getScaledDimension(getContext(), R.dimen.emotion_size)) / 2;

		emotionView = new EmotionView2(getContext());
		// Only seats 0 and 2 get an extra vertical shift, seat 0 down by dimen20 and seat 2 up by
		// dimen34. Other seats stay centred.
		switch (seat.seatNumber) {
		case 0:
			vt[1] += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen20);
			break;
		case 2:
			vt[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen34);
			break;
		default:
			break;
		}

		emotionParams.setMargins(vt[0], vt[1], 0, 0);
		emotionView.setLayoutParams(emotionParams);
		return emotionView;
	}

}
