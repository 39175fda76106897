/*
 * A message text with a timestamp, an active flag and an extra value, which is kept only when
 * AppConfig.skipExtras is false.
 */
package com.ixnevan.object;

import com.ixnevan.utils.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;

public class TimedMessage {

	public String text;
	public long timestamp;
	public String extra;
	public boolean active;

	public TimedMessage(String text, long timestamp, String extra) {
		this.text = text;
		this.timestamp = timestamp;
		this.active = true;
		if (!AppConfig.skipExtras) {
			this.extra = extra;
		}
	}

	public TimedMessage(String text, long timestamp, String extra, boolean active) {
		this.text = text;
		this.timestamp = timestamp;
		this.active = active;
		if (!AppConfig.skipExtras) {
			this.extra = extra;
		}
	}

	public TimedMessage() {
	}

	public TimedMessage(JSONArray jsonArray) {
		try {
			text = jsonArray.getString(0);
			// Read with getInt, so the long field only receives an int-sized value from JSON.
			timestamp = jsonArray.getInt(1);
			// active becomes true only after text and timestamp have parsed; an earlier failure
			// leaves it false.
			active = true;
			if (!AppConfig.skipExtras) {
				extra = jsonArray.getString(2);
			}
		} catch (JSONException e) {
			// keeps the fields read so far
		}
	}

}
