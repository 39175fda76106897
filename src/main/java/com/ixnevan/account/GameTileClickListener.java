/*
 * Each home-screen game button holds its own game id and title. A tap passes both to enterGame in
 * a NavigationTarget aimed at LobbyActivity_v2, with a last argument of 0.
 */
package com.ixnevan.account;

import android.view.View;

import com.ixnevan.object.NavigationTarget;

/**
 * A game of the home screen: opens that game's lobby.
 */
final class GameTileClickListener implements View.OnClickListener {
	final HomeActivity activity;
	final String gameId;
	final String title;

	GameTileClickListener(HomeActivity activity, String gameId, String title) {
		this.activity = activity;
		this.gameId = gameId;
		this.title = title;
	}

	@Override
	public final void onClick(View view) {
		this.activity.enterGame(new NavigationTarget(LobbyActivity_v2.class, this.gameId, this.title, 0));
	}
}
