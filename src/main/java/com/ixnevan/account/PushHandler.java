package com.ixnevan.account;

import com.ixnevan.net.PushSink;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity's receiver of the general server pushes: hands each one to the activity's own
 * handler for it.
 */
final class PushHandler implements PushSink {
	final BaseActivity activity;

	PushHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onJsonPush(JsonResponse response) {
		this.activity.onSystemMessage(response);
	}

	@Override
	public final void onEventData(JSONArray data) throws JSONException {
		this.activity.onServerData(data);
	}

	@Override
	public final void onEventValue(String text, int value) {
		this.activity.showMessageDelayed(text, value);
	}

	@Override
	public final void onEventNotice(JSONArray data) {
		this.activity.handlePushMessage(-1, data);
	}

	/** As without a handler: an update whose first value is 1 carries the last login id at index 4. */
	@Override
	public final void onEventUpdate(JSONArray data) {
		// optInt gives 0 for a missing or non-numeric first value, so such updates are ignored.
		if (data.optInt(0) == 1) {
			// optLong gives 0 when index 4 is missing or not a number, and that 0 is then saved.
			this.activity.app.saveLastLoginId(data.optLong(4));
		}
	}

	/** The content is read as a JSON array; content that is not one is dropped. */
	@Override
	public final void onBytes(int code, byte[] content) {
		try {
			// The bytes are decoded with the platform default charset, which is UTF-8 on Android.
			// Content that is not a JSON array throws here.
			this.activity.handleServerPacket(content, code, new JSONArray(new String(content)));
		}
		catch (JSONException e) {
			// The packet is only printed and dropped, and no handler sees it.
			e.printStackTrace();
		}
	}
}
