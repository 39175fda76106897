package com.ixnevan.customviews.base;

/**
 * Callback from an action-button panel (GameActionControls) to its game screen.
 */
public interface ActionListener {

	/**
	 * A button of the panel was pressed; value is the amount that goes with it (a raise, a bet),
	 * 0 when there is none. Returns whether the action was handled.
	 */
	public boolean onAction(int action, long value);

	/**
	 * A pre-select toggle (call, fold, call any) was checked before the player's turn.
	 */
	public void onActionHighlighted(int action);
}
