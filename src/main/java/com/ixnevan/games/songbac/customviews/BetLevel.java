/*
 * A selectable chip button that shows a bet amount with K/M/B/T suffixes over a level-coded badge.
 * setLevelAndBet stores the amount and level code that getBet, getLevel and hasBet later read, and
 * setSelected swaps between an animated and a static background.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.account.MyApplication;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

public class BetLevel extends RelativeLayout {
	/**
	 * Kept so that deselecting can stop the animation started by the last selection.
	 */
	private AnimationDrawable animation;
	private long bet;
	private int level;
	private TextView levelText;

	public final int getLevel() {
		return level;
	}

	public final long getBet() {
		return bet;
	}

	public BetLevel(Context context) {
		super(context);
		init();
	}

	public BetLevel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Shared by both constructors: inflates view_bet_level as children and applies the app
	 * typeface to the amount text.
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_bet_level, this);
		levelText = (TextView) findViewById(R.id.txt_bet_level);
		levelText.setTypeface(MyApplication.typeface);
	}

	public final void setLevelTextColor(int color) {
		levelText.setTextColor(color);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);

		if (selected) {
			setBackgroundResource(R.anim.anim_bg_songbac_chip_selector);
			// The background is read back after setting the anim resource and cast, so that
			// resource must inflate to an AnimationDrawable.
			animation = (AnimationDrawable) getBackground();
			animation.start();
		} else {
			setBackgroundResource(R.drawable.bg_songbac_bet_selector_xml);
			if (animation != null) {
				animation.stop();
			}
		}
	}

	// only the low 16 bits of level and bet are taken into account
	public final boolean hasBet() {
		return ((level | bet) & 0xffffL) != 0L;
	}

	public final void setLevelAndBet(int level, long bet) {
		this.bet = bet;
		this.level = level;
		levelText.setText(NumberFormatter.formatWithSuffixes(bet, new String[] {"K", "M", "B", "T"}));
		
		// Codes 101 to 106 each pick a badge, e.g. 104 picks level_2; any other code leaves the
		// previous badge in place.
		switch (level) {
		case 105:
			levelText.setBackgroundResource(R.drawable.src_songbac_bet_level_0);
			break;
		case 104:
			levelText.setBackgroundResource(R.drawable.src_songbac_bet_level_2);
			break;
		case 106:
			levelText.setBackgroundResource(R.drawable.src_songbac_bet_level_4);
			break;
		case 101:
			levelText.setBackgroundResource(R.drawable.src_songbac_bet_level_1);
			break;
		case 103:
			levelText.setBackgroundResource(R.drawable.src_songbac_bet_level_3);
			break;
		case 102:
			levelText.setBackgroundResource(R.drawable.src_songbac_bet_level_5);
			break;
		}
	}
}
