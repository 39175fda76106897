/*
 * An image chip whose picture follows a numeric level code set through setLevel; it also holds a
 * free text label stored only through getLabel and setLabel.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.malaysia.developing.R;

public class ChipView extends ImageView {

	private int level = 0;
	private String label;
	private String text = "";

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public ChipView(Context context) {
		super(context);
	}

	public ChipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
		Drawable d;
		// Uses the same code-to-badge mapping as BetLevel except that 106 and every unlisted code
		// fall to the default, level_4; for example code 0 shows level_4.
		switch (level) {
		case 105:
			d = getContext().getResources().getDrawable(R.drawable.src_songbac_bet_level_0);
			break;
		case 104:
			d = getContext().getResources().getDrawable(R.drawable.src_songbac_bet_level_2);
			break;
		case 101:
			d = getContext().getResources().getDrawable(R.drawable.src_songbac_bet_level_1);
			break;
		case 103:
			d = getContext().getResources().getDrawable(R.drawable.src_songbac_bet_level_3);
			break;
		case 102:
			d = getContext().getResources().getDrawable(R.drawable.src_songbac_bet_level_5);
			break;
		default:
			d = getContext().getResources().getDrawable(R.drawable.src_songbac_bet_level_4);
		}
		setImageDrawable(d);
	}
}
