/*
 * Passes JSON pushes tagged with CommandCodes.PUSH_BYTES_CMD to the manager's bytePushHandler as a
 * code and content pair; GameEvent messages are ignored.
 */
package com.ixnevan.net;

import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.utils.Logger;

/**
 * byte 推送监听
 */
final class BytePushListener implements PushListener {
	final GameEventManager connection;

	@Override
	public final void onMessage(final GameEvent response) {

	}

	@Override
	public final void onPush(final JsonResponse response) {
		// The handler is checked on every push because the manager may not have one; when it is
		// absent, only a log line is written and the response is dropped.
		if (this.connection.bytePushHandler != null) {
			this.connection.bytePushHandler.onBytes(response.code, response.content);
		} else {
			Logger.logWithTag("ServerPush", "pushBaiToListener is null");
		}
	}

	@Override
	public final String getTag() {
		return new String(CommandCodes.PUSH_BYTES_CMD);
	}

	private BytePushListener(GameEventManager manager) {
		this.connection = manager;
	}

	BytePushListener(GameEventManager manager, byte marker) {
		this(manager);
	}
}
