package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.base.ChipAnimationCallback;
import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.games.songbac.longho.customviews.ChipAnimationListener;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.ArrayList;

/**
 * Chips of the casino tables: a chip of a bet level slides from where the bet came from to the
 * slot it was placed on, and stays there until the round is cleared.
 */
public class GameChipControllerSongBac extends GameChipController {

	public GameChipControllerSongBac(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameChipControllerSongBac(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void adjustToDisplay(Display display) {
	}

	/**
	 * Puts a chip of the level, labelled with the bet type, at destination (x, y in this view),
	 * sliding from origin when animated; the chip is kept in the pool when one is given.
	 */
	public void placeChip(String type, int level, int[] origin, int[] destination, ArrayList<ChipView> pool,
			ChipAnimationCallback callback, boolean animate) {
		ChipView chipView = new ChipView(getContext());
		chipView.setLevel(level);
		chipView.setLabel(type);
		int size = DimensUtils.getScaledDimension(getContext(), R.dimen.chip_size);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		// Margins put the chip's top-left corner at destination; the chip is not centred on it.
		params.setMargins(destination[0], destination[1], 0, 0);
		chipView.setLayoutParams(params);
		chipContainer.addView(chipView);
		if (pool != null) {
			// The pool only records the chip; it stays in chipContainer until resetChips.
			pool.add(chipView);
		}
		if (animate) {
			// Starts offset by origin minus destination and slides to zero, e.g. origin (100, 50),
			// destination (40, 20) starts 60, 30 away.
			TranslateAnimation anim = new TranslateAnimation(origin[0] - destination[0], 0, origin[1] - destination[1], 0);
			anim.setDuration(300);
			anim.setAnimationListener(new ChipAnimationListener(this, callback));
			chipView.startAnimation(anim);
		} else if (callback != null) {
			// Without animation the callback runs at once, so callers get the end signal either
			// way.
			callback.onChipAnimationEnd();
		}
	}

	/** Takes every chip off the table. */
	public void resetChips() {
		chipContainer.removeAllViews();
	}
}
