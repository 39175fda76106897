/*
 * Runnable posted after a successful lobby response that turns the refresh button back on.
 */
package com.ixnevan.account;

final class LobbyEnableRunnable implements Runnable {
	   final LobbyConnectionCallback parent;

	   LobbyEnableRunnable(LobbyConnectionCallback parent) {
	      this.parent = parent;
	   }

	   @Override
	   public final void run() {
	      this.parent.activity.refreshButton.setEnabled(true);
	   }
	}
