/*
 * Handles the server's reply to a language change. On success it reads the language code from the
 * response's "data" object, maps "id" to "in", and applies the result as the JVM default locale
 * and to the activity's resources. It then saves the code in default shared preferences, copies it
 * to LocaleConfig and broadcasts a change action. Both success and error call autoLogin on the
 * held LoadingActivity and then drop the reference, so each instance serves one reply; onFailure
 * does nothing.
 */
package com.ixnevan.us.language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.account.LoadingActivity;
import com.ixnevan.utils.LocaleConfig;
import com.malaysia.developing.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class LanguageChangeCallback implements ResponseCallback {

	public LoadingActivity activity;

	public LanguageChangeCallback(LoadingActivity target) {
		activity = target;
	}

	@Override
	public final void onError(String message, int code) {
		activity.autoLogin();
		activity = null;
	}

	@Override
	public final void onFailure(String message, int code) {
	}

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		final JSONObject data = response.getObject("data");
		
		SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(activity);
		
		String language = data.getString("language");
		// Only "id" is rewritten, to "in", the code Java's Locale has long used for Indonesian;
		// every other code passes through unchanged, e.g. "en" stays "en" and "vi" stays "vi".
		if(language.equals("en")) {
			language = "en";
		} else if(language.equals("id")) {
			language = "in";
		}
		
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		activity.getBaseContext().getResources()
				.updateConfiguration(
						config,
						activity.getBaseContext()
								.getResources().getDisplayMetrics());
		
		// autoLogin is called after the resource configuration has been updated and before the new
		// code is saved to preferences.
		activity.autoLogin();

		SharedPreferences.Editor editor = settings.edit();
		editor.putString(
				activity.getString(R.string.pref_lang),
				language);
		editor.commit();
		LocaleConfig.defaultLanguage = language;
		
		final Intent intent = new Intent("com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE");
		activity.sendBroadcast(intent);
		
		// Cleared last because the preference key lookup and the broadcast above still need the
		// activity.
		activity = null;
	}

}
