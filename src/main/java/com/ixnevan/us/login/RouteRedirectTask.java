/*
 * Chooses the screen to open after a successful login, reading the route fields set by
 * LoginResponseCallback.setRoute. SBI1 with a game id enters that game's lobby through enterGame.
 * SBI5 with both a game id and a table code queries the table through AccountRequest and leaves
 * navigation to TableEntryCallback. Every other case opens HomeActivity with the same clear-top
 * flags and extras and then finishes the login activity.
 */
package com.ixnevan.us.login;

import android.content.Intent;

import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.object.NavigationTarget;
import com.ixnevan.account.HomeActivity;
import com.ixnevan.account.LobbyActivity_v2;

import org.json.JSONException;

final class RouteRedirectTask implements Runnable {
	final LoginResponseCallback owner;

	RouteRedirectTask(LoginResponseCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Example: loginType "SBI1", gameId "7" and roomId "2" build a lobby target whose last two
		// arguments are 0 and null; with gameId "" the home screen opens instead.
		if(owner.loginType.equals("SBI1")) { /* ENTER LOBBY */
			if(!owner.gameId.equals("")) {
				final NavigationTarget target = new NavigationTarget(
						LobbyActivity_v2.class, owner.gameId, owner.roomId, 0, null );
				owner.enterGame( target );
			}
			else {
				// HomeActivity.loggedIn is a static flag set before the launch, and the "demo"
				// product counts as a guest. For example, product "demo" gives loggedIn false and
				// LOGIN_AS_GUEST true.
				HomeActivity.loggedIn = !owner.product.equals("demo");
				final Intent intent = new Intent(owner.app
						.getApplicationContext(),
						HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				intent.putExtra("POPUP_RATE_DIALOG", true);
				intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
				owner.activity.startActivity(intent);
				owner.activity.finish();
			}
		} else if(owner.loginType.equals("SBI2")) {
			HomeActivity.loggedIn = !owner.product.equals("demo");
			final Intent intent = new Intent(owner.app
					.getApplicationContext(),
					HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
			intent.putExtra("POPUP_RATE_DIALOG", true);
			intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
			owner.activity.startActivity(intent);
			owner.activity.finish();			
		} else if(owner.loginType.equals("SBI5")) { /* ENTER TABLE DIRECTLY */
			// If either value is missing the table cannot be addressed, so the user goes home and
			// the method returns before any request is sent.
			if(owner.gameId.equals("")
					|| owner.tableCode.equals("")) {
				HomeActivity.loggedIn = !owner.product.equals("demo");
				final Intent intent = new Intent(owner.app
						.getApplicationContext(),
						HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				intent.putExtra("POPUP_RATE_DIALOG", true);
				intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
				owner.activity.startActivity(intent);
				owner.activity.finish();

				return;
			}

			// The callback receives the owner plus the gameId and tableCode values read at this
			// moment.
			final TableEntryCallback tableEntryCallback = new TableEntryCallback(owner, owner.gameId, owner.tableCode);

			try {
				AccountRequest.sendAccountQuery(tableEntryCallback, owner.tableCode);
			} catch (final JSONException ignored) {
				
			}
		} else {
			// Covers "NORMAL" and any unrecognised login type.
			HomeActivity.loggedIn = !owner.product.equals("demo");
			final Intent intent = new Intent(owner.app
					.getApplicationContext(),
					HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
			intent.putExtra("POPUP_RATE_DIALOG", true);
			intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
			owner.activity.startActivity(intent);
			owner.activity.finish();
		}
	}

}
