package com.ixnevan.account;

import com.ixnevan.net.message.JsonResponse;

/** The lobby of one game, opened from home, a link or the login route with a NavigationTarget extra. */
public class LobbyActivity_v2 extends BaseActivity {

	@Override
	public void handleCommand(JsonResponse response) {
	}
}
