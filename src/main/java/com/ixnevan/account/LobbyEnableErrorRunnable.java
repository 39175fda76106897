/*
 * Runnable posted after a lobby request error that re-enables the lobby's refresh button on the
 * handler's thread.
 */
package com.ixnevan.account;

final class LobbyEnableErrorRunnable implements Runnable {
	   final LobbyConnectionCallback parent;

	   LobbyEnableErrorRunnable(LobbyConnectionCallback parent) {
	      this.parent = parent;
	   }

	   @Override
	   public final void run() {
	      this.parent.activity.refreshButton.setEnabled(true);
	   }
	}
