package com.ixnevan.account;

import android.content.Intent;

import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.table.TableIntentFactory;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Reply to the table lookup by table code (SBI::5, BaseActivity.requestWithRetry): opens the game's
 * table screen with the table's state; a server error is shown. BaseActivity passes the game id as
 * "name" and the table code as "pass".
 */
final class AccountQueryCallback implements ResponseCallback {
	final BaseActivity activity;
	final String gameId;
	final String tableCode;

	AccountQueryCallback(BaseActivity activity, String gameId, String tableCode) {
		this.activity = activity;
		this.gameId = gameId;
		this.tableCode = tableCode;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// The intent is built from the request's game id, not from the reply.
		Intent intent = TableIntentFactory.createIntent(this.gameId, this.activity.getApplicationContext());
		GameState gameState = GameFactory.createFromJson(response.getArray("ok"), false, this.gameId);
		// If either is null (no table screen for the game, or no state from the reply), nothing
		// opens and no message is shown.
		if (gameState != null && intent != null) {
			// The table code and game id come from the request, so they are set on the state
			// before it goes into the intent.
			gameState.tableCode = this.tableCode;
			gameState.gameId = this.gameId;
			intent.putExtra("com.iwin.games.data.tabledata.id", gameState);
			this.activity.startActivity(intent);
		}
	}

	@Override
	public final void onError(String message, int code) {
		// Shown with code -1 rather than the server's code; a failure shows nothing.
		this.activity.showMessageDelayed(message, -1);
	}

	@Override
	public final void onFailure(String message, int code) {
	}
}
