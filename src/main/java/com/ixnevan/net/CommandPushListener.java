/*
 * Routes GameEvent command pushes to the manager's pushHandler by event type; when no handler is
 * set, it saves a login id from a matching type-7 event instead; JSON pushes are ignored.
 */
package com.ixnevan.net;

import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.account.BaseActivity;
import com.ixnevan.account.MyApplication;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * 命令推送监听
 */
final class CommandPushListener implements PushListener {
	final GameEventManager connection;

	@Override
	public final void onPush(final JsonResponse response) {
	}

	@Override
	public final String getTag() {
		return new String(CommandCodes.PUSH_CMD);
	}

	@Override
	public final void onMessage(final GameEvent response) throws JSONException {
		if (connection.pushHandler == null) {
			// Only a type-7 event whose int at index 0 is 1 is used, and its long at index 4
			// becomes the saved id.
			if (response.type == 7 && response.getInt(0) == 1) {
				long lastLoginId = response.getLong(4);
				// Any exception from the casts or the save is caught and printed, so it does not
				// leave onMessage.
				try {
					((MyApplication) ((BaseActivity) connection.context)
							.getApplication()).saveLastLoginId(lastLoginId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Types other than 2, 3, 4 and 7 match no case and make no call.
			switch (response.type) {
			case 2:
				connection.pushHandler.onEventData(response.data);
				break;
			case 3:
				connection.pushHandler.onEventValue(response.getString(0), response.getInt(1));
				break;
			case 4:
				connection.pushHandler.onEventNotice(response.data);
				break;
			case 7:
				connection.pushHandler.onEventUpdate(response.data);
				break;
			}
		}
	}

	private CommandPushListener(GameEventManager manager) {
		this.connection = manager;
	}

	CommandPushListener(GameEventManager manager, byte marker) {
		this(manager);
	}
}
