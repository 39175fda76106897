/*
 * Handles the table query sent for an SBI5 login. On success it builds the game's table intent and
 * parses the "ok" array into a GameState, stamps the table code and game id on that state and
 * passes it as an extra. It then starts the table screen and finishes the login activity. An error
 * shows the owner activity's retry dialog with a RetryAction bound to this callback; failures do
 * nothing.
 */
package com.ixnevan.us.login;

import android.content.Intent;

import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.table.TableIntentFactory;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

final class TableEntryCallback implements ResponseCallback {
	final LoginResponseCallback	owner;
	final String	gameId;
	final String	tableCode;

	TableEntryCallback(LoginResponseCallback owner, String gameId, String tableCode) {
		this.owner = owner;
		this.gameId = gameId;
		this.tableCode = tableCode;
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		final Intent intent = TableIntentFactory.createIntent(gameId, owner.app.getApplicationContext());
		final GameState gameState = GameFactory.createFromJson(response.getArray("ok"), false, gameId);

		// If either the intent or the parsed state is null, nothing is started and the login
		// screen remains.
		if (gameState != null && intent != null) {
			gameState.tableCode = tableCode;
			gameState.gameId = gameId;
			intent.putExtra("com.iwin.games.data.tabledata.id", gameState);
			owner.activity.startActivity(intent);
			owner.activity.finish();
		}
	}

	@Override
	public final void onError(String message, int code) {
		owner.activity.showRetryDialog(message, new RetryAction(this));
	}

	@Override
	public final void onFailure(String message, int code) {
	}

}
