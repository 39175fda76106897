/*
 * Extends the Lieng action controls with poker check and call-any toggle buttons. initViews looks
 * up and scales the buttons, initData wires the two extra toggles, and setActionType sets each
 * button's state and visibility for an action type. Pressing check or call-any through handleClick
 * puts the remaining choices in state 2, and getDefaultActionCode prefers a pre-selected call-any
 * (201) or check (200) over the inherited default.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevan.customviews.ButtonCheckHybrid;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.VerticalSeekBarWithTips;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class GameActionControlsPoker extends GameActionControlsLieng {
	/**
	 * Package-visible so the click and toggle listeners in this package can read and reset them.
	 */
	ButtonCheckHybrid checkButton;
	ButtonCheckHybrid callAnyButton;

	public GameActionControlsPoker(Context context, AttributeSet attrs) {
		super(R.layout.game_controls_poker, context, attrs);
	}

	@Override
	protected final void initViews() {
		foldButton = (ButtonCheckHybrid) this.findViewById(R.id.fold);
		callFoldButton = (ButtonCheckHybrid) this.findViewById(R.id.callfold);
		callButton = (ButtonCheckHybrid) this.findViewById(R.id.call);
		raiseButton = (ButtonProgress) this.findViewById(R.id.raise);
		seekBar = (VerticalSeekBarWithTips) this.findViewById(R.id.verticalSeekBarWithTips);
		seekBar.setVisibility(View.GONE);
		raiseButton.hideProgress();

		checkButton = (ButtonCheckHybrid) this.findViewById(R.id.check);
		callAnyButton = (ButtonCheckHybrid) this.findViewById(R.id.callany);
		
		DimensUtils.scaleTextView(raiseButton.textView);
		scaleView(callAnyButton);
		scaleView(checkButton);
		scaleView(callButton);
		scaleView(callFoldButton);
		scaleView(foldButton);
		scaleView(raiseButton);
		scaleView(seekBar);
	}

	/**
	 * Multiplies the height in the view's existing layout params in place; the compound assignment
	 * casts back to int, so a fractional ratio truncates, e.g. 45 * 1.5 = 67.5 becomes 67.
	 */
	private static void scaleView(View v) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		params.height *= DimensUtils.ratio;
	}
	
	@Override
	protected final void initData() {
		// Inherited wiring runs first, then check and call-any each get one listener for pressing
		// the button and another for toggling its check.
		super.initData();
		checkButton.setButtonClickListener(new PokerCheckClickListener(this));
		checkButton.setCheckClickListener(new PokerCheckToggleListener(this));
		callAnyButton.setButtonClickListener(new PokerCallAnyClickListener(this));
		callAnyButton.setCheckClickListener(new PokerCallAnyToggleListener(this));
	}
	
	@Override
	public final void setCallText(String callTobet) {
		callButton.setText(getResources().getString(R.string.gamecontrol_poker_call) + " " + callTobet);
	}
	
	@Override
	public final void deselectAllExcept(ButtonCheckHybrid toggleButton) {
		// Inherited buttons are cleared first; check and call-any are then unchecked unless one is
		// the button being kept, so a null argument unchecks both.
		super.deselectAllExcept(toggleButton);
		if (null == toggleButton) {
			checkButton.uncheck();
			callAnyButton.uncheck();
		}
		
		if (checkButton != toggleButton) checkButton.uncheck();
		if (callAnyButton != toggleButton) callAnyButton.uncheck();
	}

	@Override
	public final boolean handleClick(View button) {
		boolean result = super.handleClick(button);
		
		if (!result) {
			if (button == checkButton) {
				// Choosing check puts every other choice in state 2, the state case 104 gives all
				// buttons, and stops the raise button.
				callButton.setState(2);
				foldButton.setState(2);
				callFoldButton.setState(2);
				callAnyButton.setState(2);
				raiseButton.setEnabled(false);
				raiseButton.hideProgress();
				result = true;
			} else if (button == callAnyButton) {
				callButton.setState(2);
				foldButton.setState(2);
				callFoldButton.setState(2);
				checkButton.setState(2);
				raiseButton.setEnabled(false);
				raiseButton.hideProgress();
				result = true;
			}
		}
		
		return result;
	}
	
	@Override
	public final void setActionType(int type) {
		// Labels are reset first so the all-in label set by case 105 does not remain on call-any
		// after another type.
		seekBar.hide();
		callButton.setText(getContext().getString(R.string.gamecontrol_poker_call));
		foldButton.setText(getContext().getString(R.string.gamecontrol_poker_fold));
		raiseButton.setText(getContext().getString(R.string.gamecontrol_poker_raise));
		callFoldButton.setText(getContext().getString(R.string.gamecontrol_poker_checkfold));
		checkButton.setText(getContext().getString(R.string.gamecontrol_poker_check));
		callAnyButton.setText(getContext().getString(R.string.gamecontrol_poker_callany));
		
		switch (type) {
			// Fold, call and call-any take state 1; check and the check-fold button take state 2;
			// raise is disabled and hidden.
			case 6:
				foldButton.setState(1);
				callFoldButton.setState(2);
				callButton.setState(1);
				checkButton.setState(2);
				callAnyButton.setVisibility(View.VISIBLE);
				callAnyButton.setState(1);
				raiseButton.setEnabled(false);
				raiseButton.setVisibility(View.GONE);				
				break;
				
			case 100:
				foldButton.setState(1);
				callFoldButton.setState(1);
				callButton.setState(1);
				checkButton.setState(1);
				callAnyButton.setVisibility(View.VISIBLE);
				callAnyButton.setState(1);
				raiseButton.setEnabled(false);
				raiseButton.hideProgress();
				raiseButton.setVisibility(View.GONE);
				break;
				
			// Fold, call and check take state 0 with raise shown and enabled; call-any is hidden.
			case 101:
				foldButton.setState(0);
				callFoldButton.setState(2);
				callButton.setState(0);
				checkButton.setState(0);
				callAnyButton.setVisibility(View.GONE);
				raiseButton.setVisibility(View.VISIBLE);
				raiseButton.setEnabled(true);
				break;
				
			// As 101, but check goes to state 2 as well.
			case 102:
				foldButton.setState(0);
				callFoldButton.setState(2);
				callButton.setState(0);
				checkButton.setState(2);
				callAnyButton.setState(2);
				callAnyButton.setVisibility(View.GONE);
				raiseButton.setEnabled(true);
				raiseButton.setVisibility(View.VISIBLE);
				break;
				
			// As 102, but it is call rather than check that goes to state 2.
			case 103:
				foldButton.setState(0);
				callFoldButton.setState(2);
				callButton.setState(2);
				checkButton.setState(0);
				callAnyButton.setState(2);
				callAnyButton.setVisibility(View.GONE);
				raiseButton.setEnabled(true);
				raiseButton.setVisibility(View.VISIBLE);
				break;
				
			case 105: // Call any shown as all-in
				// Only fold and call-any take state 0, and raise is hidden.
				foldButton.setState(0);
				callFoldButton.setState(2);
				callButton.setState(2);
				checkButton.setState(2);
				callAnyButton.setState(0);
				callAnyButton.setText(getContext().getString(R.string.gamecontrol_poker_allin));
				callAnyButton.setVisibility(View.VISIBLE);
				raiseButton.setEnabled(false);
				raiseButton.hideProgress();
				raiseButton.setVisibility(View.GONE);
				break;
				
			case 104: // Disable all action buttons
				foldButton.setState(2);
				callFoldButton.setState(2);
				callButton.setState(2);
				checkButton.setState(2);
				callAnyButton.setState(2);
				// Raise is disabled but its visibility is left as the previous type set it.
				raiseButton.setEnabled(false);
				raiseButton.hideProgress();
				break;
				
			// Unknown types only reset the labels and hide the slider, leaving button states as
			// they were.
			default:
				break;
		}
	}
	
	/**
	 * Call-any takes priority over check when both are checked; the null checks keep this working
	 * while the buttons are not yet looked up.
	 */
	@Override
	public final int getDefaultActionCode() {
		// If the call any is checked, return the call any code
		if ((null != callAnyButton) && callAnyButton.isChecked()) return 201;
		
		if ((null != checkButton) && checkButton.isChecked()) return 200;
		
		return super.getDefaultActionCode();
	}
}
