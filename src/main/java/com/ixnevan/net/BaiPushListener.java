/*
 * Passes JSON pushes tagged with CommandCodes.PUSH_BAI_CMD to the manager's pushHandler, or logs a
 * line when no handler is set; GameEvent messages are ignored.
 */
package com.ixnevan.net;

import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class BaiPushListener implements PushListener {
	final GameEventManager connection;

	@Override
	public final void onMessage(final GameEvent response) {

	}

	@Override
	public final void onPush(JsonResponse response) throws JSONException {
		// pushHandler is read from the shared manager on every push, so it can be set or cleared
		// after this listener is built.
		if (connection.pushHandler != null) {
			connection.pushHandler.onJsonPush(response);
		} else {
			Logger.logWithTag("ServerPush", "pushBaiToListener is null");
		}
	}

	@Override
	public final String getTag() {
		return new String(CommandCodes.PUSH_BAI_CMD);
	}

	private BaiPushListener(GameEventManager manager) {
		this.connection = manager;
	}

	BaiPushListener(GameEventManager manager, byte marker) {
		this(manager);
	}
}
