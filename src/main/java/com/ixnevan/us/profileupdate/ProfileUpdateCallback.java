/*
 * Applies a profile-refresh response to a ProfilePanelNew. It reads the "ok" array and passes
 * index 7 to updateChipGold, index 8 to updateChipSilver, and index 9 to updateVipPoint when
 * present. The index 7 value also becomes the current user's timestamp when index 0 names that
 * user. It is cached per username in a JSON object stored under "money_profile_cached" in default
 * shared preferences. Errors and failures are ignored, and isSilent returns false.
 */
package com.ixnevan.us.profileupdate;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.net.AbstractResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.account.MyApplication;
import com.ixnevan.us.profile.ProfilePanelNew;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileUpdateCallback extends AbstractResponseCallback {
	ProfilePanelNew	panel;
	MyApplication app;
	
	public ProfileUpdateCallback(MyApplication app, ProfilePanelNew panel) {
		this.panel = panel;
		this.app = app;
	}
	
	
	@Override
	public final boolean isSilent() {
		return false;
	}

	@Override
	public final void onError(final String message, final int code) {
	}


	@Override
	public final void onFailure(String message, int code) {
	}


	@Override
	public final void onSuccess(final JsonResponse response) throws JSONException {
		final JSONArray array = response.getArray("ok");

		final long silver = array.getLong(7);
		ProfileUpdateCallback.this.panel.updateChipGold( silver );
		
		// keep the current user's value in sync and cache it per user
		String user =  array.getString(0);
		if(app != null){
			if(app.getCurrentUser() != null){
				if(app.getCurrentUser().text.equals(user)){
					app.getCurrentUser().timestamp = silver;
				}
			}
		}
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(ProfileUpdateCallback.this.panel.getContext());
		String displayedProfile = settings.getString("money_profile_cached", "{}");
		// Starts from "{}" when nothing is stored. For example, with 100 users cached the whole
		// object is dropped and only this user is kept, so the map never holds more than 100
		// entries.
		JSONObject savedProfileJson = new JSONObject(displayedProfile);
		if (savedProfileJson.length() >= 100) {
			// reset the cache once it holds 100 entries
			savedProfileJson = new JSONObject();
		}
        
		savedProfileJson.put(user, silver);
		settings.edit().putString("money_profile_cached", savedProfileJson.toString()).commit();

		ProfileUpdateCallback.this.panel.updateChipSilver( array.getLong(8) );
		// Responses with nine or fewer elements leave the VIP points untouched.
		if (array.length() > 9) {
			ProfileUpdateCallback.this.panel.updateVipPoint(array.getInt(9));
		}
	}

}
