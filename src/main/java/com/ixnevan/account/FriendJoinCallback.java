/*
 * Handles the reply to joining a friend's table. Both the table intent and the GameState are built
 * from the friend's gameId, the state from the ok array. The friend's table code and game id are
 * then copied onto the state, which travels as an intent extra when the table screen starts.
 */
package com.ixnevan.account;

import android.content.Intent;

import com.ixnevan.games.friend.FriendEntry;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.table.TableIntentFactory;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.malaysia.developing.R;

import org.json.JSONException;

/**
 * Reply to joining a friend's table: opens that table's screen with its state, or says the game
 * cannot be played here.
 */
final class FriendJoinCallback implements ResponseCallback {
	final BaseActivity activity;
	final FriendEntry friend;

	FriendJoinCallback(BaseActivity activity, FriendEntry friend) {
		this.activity = activity;
		this.friend = friend;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		Intent intent = TableIntentFactory.createIntent(friend.gameId, activity.getApplicationContext());
		GameState gameState = GameFactory.createFromJson(response.getArray("ok"), false, friend.gameId);
		// If either factory returns null for this game id, no screen starts and the unavailable
		// message is shown instead.
		if (intent == null || gameState == null) {
			activity.showMessageText(activity.getString(R.string.lobby_game_unavailable));
			return;
		}
		gameState.tableCode = friend.tableCode;
		gameState.gameId = friend.gameId;
		intent.putExtra("com.iwin.games.data.tabledata.id", gameState);
		activity.startActivity(intent);
	}

	@Override
	public final void onError(String message, int code) {
		activity.showMessageText(message);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
