/*
 * Places the total-bet view of a chip controller vertically for the current display, using a fixed
 * resource margin plus a share of any extra screen height.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.base.GameChipController;
import com.malaysia.developing.R;

public class GameChipControllerPhom extends GameChipController {
	public GameChipControllerPhom(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public GameChipControllerPhom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void adjustToDisplay(final Display display) {
		int yMargins = (int) getResources().getDimension(R.dimen.lieng_chip_center_margin_top);
		// Half of the height beyond the reference dimension is added: a 480 px display against a
		// 320 px reference adds (480 - 320) / 2 = 80 px.
		yMargins += (display.getHeight() - getResources().getDimensionPixelOffset(R.dimen.dimen320)) / 2;
		((RelativeLayout.LayoutParams) totalBetView.getLayoutParams()).setMargins(0, yMargins, 0, 0);
	}
}
