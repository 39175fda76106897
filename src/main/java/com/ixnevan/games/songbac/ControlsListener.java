/*
 * Turns Sicbo control actions into server requests. Actions 1 and 2 resend each stored bet as its
 * own bet request. Actions 3 and 4 send game actions 3 and 7 for the table. Returning true marks
 * the action as handled, while unknown actions and JSON errors return false.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionListener;
import com.ixnevan.games.GameCallback;
import com.ixnevan.games.model.BetEntry;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.net.api.GameRequest;
import com.ixnevan.net.api.SicboRequest;
import com.ixnevan.utils.Logger;
import org.json.JSONException;

/** The Sicbo controls: pre-bet (1) places last round's bets again, double (2) this round's bets once more, banker (3) and reset (4) are asked of the server. */
final class ControlsListener implements ActionListener {
	final SicboGameActivity activity;

	ControlsListener(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onAction(int action, long value) {
		GameActionControlsSicbo controls = ((GameActionControlsSicbo) activity.actionControls2);
		try {
			switch (action) {
			case 1:
				// Each bet is sent separately with a fresh GameCallback. If a send throws, the
				// bets already sent stay sent and the method returns false.
				for (BetEntry bet : controls.getSecondaryBets().values()) {
					SicboRequest.sendSicboBet(activity.tableId, bet.key, bet.amount, new GameCallback(activity));
				}
				return true;
			case 2:
				for (BetEntry bet : controls.getPrimaryBets().values()) {
					SicboRequest.sendSicboBet(activity.tableId, bet.key, bet.amount, new GameCallback(activity));
				}
				return true;
			case 3:
				GameRequest.sendGameAction(activity.serverCallback, activity.gameCode, 3, activity.tableId);
				return true;
			case 4:
				GameRequest.sendGameAction(activity.serverCallback, activity.gameCode, 7, activity.tableId);
				// The local reset runs only after the request is sent. The reset control is then
				// disabled, so a second reset cannot be sent from it.
				controls.onReset();
				controls.setResetEnabled(false);
				return true;
			}
		} catch (JSONException e) {
			Logger.logException("ControlsListener", e.getMessage(), e);
		}
		return false;
	}

	@Override
	public final void onActionHighlighted(int action) {
	}
}
