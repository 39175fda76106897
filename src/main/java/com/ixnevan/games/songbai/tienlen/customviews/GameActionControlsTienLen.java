package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.base.GameActionControls;
import com.malaysia.developing.R;

/**
 * Tien Len action buttons: one plays the selected cards (action 0), two starts the round (2),
 * three shows the next hint (3) and six passes the turn (6). setActionType shows the ones of a
 * mode: 1 and 2 before a round (start), 3 while the others play (hint), 4 on the user's turn
 * (play, hint, pass); -1, 0 and 5 show none.
 */
public class GameActionControlsTienLen extends GameActionControls {
	/** Game code of the table (TIENLEN_NAM, TLMN_DEMLA or BIG2). */
	public String gameCode;
	public ButtonProgress buttonOne;
	public ButtonProgress buttonTwo;
	public ButtonProgress buttonThree;
	public ButtonProgress buttonSix;

	public GameActionControlsTienLen(final Context context, final AttributeSet attrs) {
		// The layout must hold the four button ids read in initViews.
		super(R.layout.game_controls_tienlen, context, attrs);
	}

	@Override
	protected final void initViews() {
		buttonOne = (ButtonProgress) findViewById(R.id.tienlen_play);
		buttonTwo = (ButtonProgress) findViewById(R.id.tienlen_start);
		buttonThree = (ButtonProgress) findViewById(R.id.tienlen_hint);
		buttonSix = (ButtonProgress) findViewById(R.id.tienlen_pass);
	}

	@Override
	protected final void initData() {
		buttonOne.setText(getResources().getString(R.string.tienlen_play));
		buttonTwo.setText(getResources().getString(R.string.tienlen_start));
		buttonThree.setText(getResources().getString(R.string.tienlen_hint));
		buttonSix.setText(getResources().getString(R.string.gamecontrol_tienlen_boluot));
		// Each button sends its own action code: one is 0, two is 2, three is 3 and six is 6.
		buttonOne.setOnClickListener(new ActionOneClickListener(this));
		buttonTwo.setOnClickListener(new ActionTwoClickListener(this));
		buttonThree.setOnClickListener(new ActionThreeClickListener(this));
		buttonSix.setOnClickListener(new ActionSixClickListener(this));
		// The controls start with no button shown until a mode is set.
		setActionType(-1);
	}

	@Override
	public final void setActionType(int type) {
		// Play and pass are shown only on the user's turn (4); start is shown in modes 1 and 2;
		// hint is shown in modes 3 and 4.
		buttonOne.setVisibility(type == 4 ? VISIBLE : GONE);
		buttonTwo.setVisibility(type == 1 || type == 2 ? VISIBLE : GONE);
		buttonThree.setVisibility(type == 3 || type == 4 ? VISIBLE : GONE);
		buttonSix.setVisibility(type == 4 ? VISIBLE : GONE);
		// Every mode change enables all the buttons again, undoing the disable that a click
		// applies.
		buttonOne.setEnabled(true);
		buttonTwo.setEnabled(true);
		buttonThree.setEnabled(true);
		buttonSix.setEnabled(true);
	}
}
