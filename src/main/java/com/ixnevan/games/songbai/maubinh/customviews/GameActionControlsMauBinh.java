/*
 * Binds six action buttons from a layout and shows one action group at a time, chosen by an
 * integer action type. The base class is given the layout id. initViews looks up the buttons by id
 * and initData gives each one a click listener, so initViews must run before initData or the
 * fields are still null. setActionType first hides and re-enables every button, then reveals the
 * buttons for the given type. Types with no case leave every button hidden.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.base.GameActionControls;
import com.malaysia.developing.R;

public class GameActionControlsMauBinh extends GameActionControls  {

	protected ButtonProgress readyButton;
	protected ButtonProgress unreadyButton;
	protected ButtonProgress startButton;
	protected ButtonProgress autoArrangeButton;
	protected ButtonProgress doneArrangeButton;
	protected ButtonProgress resortButton;

	public GameActionControlsMauBinh(Context context, AttributeSet attrs, int defStyle) {
		super(R.layout.game_controls_maubinh, context, attrs, defStyle);
	}

	public GameActionControlsMauBinh(Context context, AttributeSet attrs) {
		super(R.layout.game_controls_maubinh, context, attrs);
	}

	/**
	 * Lets subclasses supply their own layout. It must still contain the six ids read in
	 * initViews, each as a ButtonProgress, or the cast fails or initData dereferences null.
	 */
	protected GameActionControlsMauBinh(int layoutId, Context context, AttributeSet attrs, int defStyle) {
		super(layoutId, context, attrs, defStyle);
	}

	protected GameActionControlsMauBinh(int layoutId, Context context, AttributeSet attrs) {
		super(layoutId, context, attrs);
	}

	@Override
	protected final void initViews() {
		// Each id maps to one field. The two getters at the end return the auto-arrange and done
		// buttons from here.
		readyButton = (ButtonProgress) findViewById(R.id.sansang);
		unreadyButton = (ButtonProgress) findViewById(R.id.bosansang);
		startButton = (ButtonProgress) findViewById(R.id.batdau);
		autoArrangeButton = (ButtonProgress) findViewById(R.id.auto_binh);
		doneArrangeButton = (ButtonProgress) findViewById(R.id.done_binh);
		resortButton = (ButtonProgress) findViewById(R.id.resort);

	}

	@Override
	protected final void initData() {
		// set actionlistener
		readyButton.setOnClickListener(new ActionButtonListener(this));
		unreadyButton.setOnClickListener(new UnreadyClickListener(this));

		startButton.setOnClickListener(new StartClickListener(this));
		autoArrangeButton.setOnClickListener(new AutoArrangeClickListener(this));
		doneArrangeButton.setOnClickListener(new ActionButtonClickListener(this));
		resortButton.setOnClickListener(new ResortClickListener(this));
	}

	@Override
	public final void setActionType(int actionType) {
		// Resetting all six buttons to gone and enabled first means no state from a previous call
		// carries over. Only the matching case below makes buttons visible again.
		readyButton.setVisibility(View.GONE);
		unreadyButton.setVisibility(View.GONE);
		startButton.setVisibility(View.GONE);
		autoArrangeButton.setVisibility(View.GONE);
		doneArrangeButton.setVisibility(View.GONE);
		resortButton.setVisibility(View.GONE);
		readyButton.setEnabled(true);
		unreadyButton.setEnabled(true);
		startButton.setEnabled(true);
		autoArrangeButton.setEnabled(true);
		doneArrangeButton.setEnabled(true);
		resortButton.setEnabled(true);
		// Types 1 and 6 share the ready button, and type 7 is the only case that shows two
		// buttons. Any other value, such as 3, 4 or 5, leaves everything hidden.
		switch (actionType) {
			case 0:
				unreadyButton.setVisibility(View.VISIBLE);
				break;
			case 1:
			case 6:
				readyButton.setVisibility(View.VISIBLE);
				break;
			case 2:
				startButton.setVisibility(View.VISIBLE);
				break;
			case 7:
				autoArrangeButton.setVisibility(View.VISIBLE);
				doneArrangeButton.setVisibility(View.VISIBLE);
				doneArrangeButton.setEnabled(true);
				break;
			case 8:
				resortButton.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * Returns null until initViews has run.
	 */
	public final View getAutoArrangeButton() {
		return autoArrangeButton;
	}

	public final View getDoneArrangeButton() {
		return doneArrangeButton;
	}

}
