package com.ixnevan.us.profile;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One achievement of the player's game record: its title and description.
 */
final class AchievementItem implements Serializable {
	/**
	 * Kept fixed so a saved fragment argument still reads back as this class.
	 */
	private static final long serialVersionUID = 1L;

	final String title;
	final String description;

	AchievementItem(JSONObject json) throws JSONException {
		// Both keys are required; either one missing throws JSONException.
		this.title = json.getString("title");
		this.description = json.getString("description");
	}
}
