/*
 * Mirror of the button-six handler: clicking three disables it, enables two and six, and reports
 * action 3, so after either click the clicked button is off and the other is on.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

final class ActionThreeClickListener implements View.OnClickListener {
	final GameActionControlsTienLen controls;
	ActionThreeClickListener(GameActionControlsTienLen controls) {
		this.controls = controls;
	}
	
	@Override
	public final void onClick(View v) {
		controls.buttonThree.setEnabled(false);		
		controls.buttonTwo.setEnabled(true);
		controls.buttonSix.setEnabled(true);
		controls.listener.onAction(3, 0L);		
	}
}
