/*
 * Places the "sit here" and invite buttons for the song-bac family of tables on the seat layer,
 * sizing each one from scaled dimension resources and positioning it by seat number. addSeat does
 * nothing for SICBO. LONGHO, BACCARAT, XOCDIA and BAUCUA share layoutSeat's nine-position table,
 * while MAUBINH3 uses its own six-position table inline. Each button gets the caller's click
 * listener, is registered under its seat number and is added to the seat layer. setGameType
 * rescales this view after the base class has handled the type.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class SongBacSeatHolderView extends GameSeatHolderView {

	public SongBacSeatHolderView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public SongBacSeatHolderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SongBacSeatHolderView(Context context) {
		super(context);
	}

	@Override
	public final void setGameType(String gameType) {
		super.setGameType(gameType);
		DimensUtils.scaleLayout(this);
	}

	@Override
	public final void addSeat(int seatNumber, int seatType,
			OnClickListener listener) {
		// gameType must already be non-null here, because equals is called on it. SICBO returns
		// before any button is built.
		if (gameType.equals("SICBO")) {
			return;
		}
		ImageButton seatView = new ImageButton(getContext());
		seatView.setBackgroundResource(R.drawable.seatholder_background);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				DimensUtils.getScaledDimension(getContext(),
						R.dimen.player_song_bai_seat_width), DimensUtils.getScaledDimension(getContext(),
								R.dimen.player_song_bai_seat_height));

		// Seat type 0 shows the sit-here image and 1 shows the invite image. Any other value
		// leaves the button with only its background drawable.
		switch (seatType) {
		case 0:
			seatView.setImageResource(R.drawable.game_avatar_sithere);
			break;
		case 1:
			seatView.setImageResource(R.drawable.game_invite2);
			break;
		default:
			break;
		}

		// A game type not named in this chain keeps the size-only params, so RelativeLayout puts
		// the button at its default top-left spot.
		if (gameType.equals("LONGHO") || gameType.equals("BACCARAT")) {
			layoutParams = layoutSeat(seatNumber, layoutParams);
		} else if (gameType.equals("XOCDIA")) {
			layoutParams = layoutSeat(seatNumber, layoutParams);
		}else if (gameType.equals("MAUBINH3")) {
			// Seat 0 is centred horizontally instead. Every other seat is pinned to the parent's
			// top-left, so its margins act as absolute offsets from that corner.
			if (seatNumber != 0) {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			}
			int marginLeft = 0;
			int marginTop = 0 ;

			// This 8 dp is added to every left margin except seat 0's.
			int marginAddOn = DimensUtils.dpToPx(getContext(), 8); 

			// Seats 1 and 5 share a top margin, as do seats 2 and 4. A seat number outside 0–5
			// keeps zero margins and sits at the top-left corner.
			switch (seatNumber) {
			case 0:
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.pk3_player_0_margintop);
				break;

			case 1:
				marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.pk3_player_1_marginleft);
				marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.pk3_player_15_margintop);
				break;

			case 2:
				marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.pk3_player_2_marginleft);
				marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.pk3_player_24_margintop);
				break;

			case 3:
				marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.pk3_player_3_marginleft);;
				marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.pk3_player_3_margintop);;
				break;

			case 4:
				marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.pk3_player_4_marginleft);
				marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.pk3_player_24_margintop);
				break;

			case 5:
				marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.pk3_player_5_marginleft);
				marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.pk3_player_15_margintop);
				break;
			}
			// Seat 0's left margin stays 0, so its horizontal centring is not shifted.
			layoutParams.setMargins(marginLeft, marginTop, 0, 0);
		} else if (gameType.equals("BAUCUA")) {
			layoutParams = layoutSeat(seatNumber, layoutParams);
		}

		seatView.setLayoutParams(layoutParams);

		seatView.setOnClickListener(listener);

		// The button is registered under its seat number before it is attached to the seat layer.
		seatViews.put(seatNumber, seatView);

		seatLayer.addView(seatView);
	}

	/**
	 * Mutates and returns the same params object. Seat 0 is centred, and the other seats are
	 * pinned top-left and offset by margins. Seats 0, 1, 2, 7 and 8 share one top margin, 3 and 6
	 * share another, and 4 and 5 share a third. Left margins are shared by 3 and 4, and by 5 and
	 * 6. For example, seat 4 gets a left margin of 8 dp in pixels plus the scaled
	 * seat_song_bac_34_margin_left, and a top margin of seat_song_bac_45_margin_top. Numbers
	 * outside 0–8 end up at the top-left with zero margins.
	 */
	private RelativeLayout.LayoutParams layoutSeat(int seatNumber,
			RelativeLayout.LayoutParams layoutParams) {
		if (seatNumber != 0) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		}
		int marginLeft = 0;
		int marginTop = 0;

		int marginAddOn = DimensUtils.dpToPx(getContext(), 8); 

		switch (seatNumber) {
		case 0:
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_01287_margin_top);
			break;

		case 1:
			marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_1_margin_left);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_01287_margin_top);
			break;

		case 2:
			marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_2_margin_left);;
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_01287_margin_top);;
			break;

		case 3:
			marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_34_margin_left);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_36_margin_top);
			break;

		case 4:
			marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_34_margin_left);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_45_margin_top);
			break;

		case 5:
			marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_56_margin_left);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_45_margin_top);
			break;

		case 6:
			marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_56_margin_left);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_36_margin_top);
			break;

		case 7:
			marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_7_margin_left);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_01287_margin_top);
			break;

		case 8:
			marginLeft = marginAddOn + DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_8_margin_left);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.seat_song_bac_01287_margin_top);
			break;
		}
		layoutParams.setMargins(marginLeft, marginTop, 0, 0);
		return layoutParams;
	}

}
