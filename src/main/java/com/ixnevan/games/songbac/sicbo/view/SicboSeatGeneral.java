/*
 * Each time the player changes, rebuilds the avatar layout params and picks the seat layout
 * resource; both are fields inherited from the base seat class.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbac.SongBacSeat;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class SicboSeatGeneral extends SongBacSeat {
	public SicboSeatGeneral(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SicboSeatGeneral(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SicboSeatGeneral(Context context) {
		super(context);
	}

	@Override
	protected final void onPlayerChanged() {
		// Width and height come from scaled dimension resources. A new params object is built on
		// each call rather than changing the old one.
		this.avatarLayoutParams = new RelativeLayout.LayoutParams(DimensUtils.getScaledDimension(getContext(),
				R.dimen.player_song_bai_seat_hasgift_width),
				DimensUtils.getScaledDimension(getContext(), R.dimen.player_song_bai_seat_height));
		this.layoutResId = R.layout.game_song_bac_seat;
		// The avatar is centered horizontally, pinned to the top of its parent and pushed down by
		// a scaled top margin.
		this.avatarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		this.avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		int margin1287MarginTop = DimensUtils.getScaledDimension(getContext(),
				R.dimen.seat_song_bac_01287_margin_top);

		avatarLayoutParams.setMargins(0, margin1287MarginTop, 0, 0);
	}
}
