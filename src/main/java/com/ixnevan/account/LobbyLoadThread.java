/*
 * Background thread that loads the lobby data and then the tables, in that order, off the UI
 * thread.
 */
package com.ixnevan.account;

final class LobbyLoadThread extends Thread {
	   final LobbyActivity_v2 activity;

	   LobbyLoadThread(LobbyActivity_v2 activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void run() {
	      this.activity.loadLobbyData();
	      this.activity.loadTables();
	   }
	}
