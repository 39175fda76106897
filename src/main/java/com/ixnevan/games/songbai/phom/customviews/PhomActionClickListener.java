/*
 * Sends action code 7 with a zero amount when the ready button is tapped, then disables that
 * button so another tap cannot resend it.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

final class PhomActionClickListener implements View.OnClickListener {
		final GameActionControlsPhom controller;

		PhomActionClickListener(GameActionControlsPhom controller) {
			this.controller = controller;
		}

		@Override
		public final void onClick(View view) {
			controller.listener.onAction(7, 0L);
			controller.readyButton.setEnabled(false);
		}
}
