/*
 * Response handler for joining a table from the loading activity. On success, the "ok" array is
 * turned into a GameState, which is given the table id and name and put into an intent for the
 * activity chosen by TableIntentFactory. That activity is then started. The failure and error
 * callbacks do nothing.
 */
package com.ixnevan.account;

import android.content.Intent;

import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.table.TableIntentFactory;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

final class TableJoinCallback implements ResponseCallback {
	   final LoadingActivity activity;
	   final String tableId;
	   final String tableName;

	   TableJoinCallback(LoadingActivity activity, String tableId, String tableName) {
	      this.activity = activity;
	      this.tableId = tableId;
	      this.tableName = tableName;
	   }

	   @Override
	   public final void onFailure(String message, int code) {
	   }

	   @Override
	   public final void onSuccess(JsonResponse response) throws JSONException {
	      GameState gameState = GameFactory.createFromJson(response.getArray("ok"), true, this.tableId);
	      Intent intent = TableIntentFactory.createIntent(this.tableId, this.activity.getApplicationContext());
	      // If either factory returns null, no activity is started and no error is reported, so
	      // the join ends silently.
	      if(gameState != null) {
	         gameState.tableId = this.tableId;
	         gameState.tableName = this.tableName;
	         if(intent != null) {
	            intent.putExtra("com.iwin.games.data.tabledata.id", gameState);
	            // An existing table activity is brought forward instead of stacked.
	            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	            this.activity.startActivity(intent);
	         }
	      }

	   }

	   @Override
	   public final void onError(String message, int code) {
	   }
	}
