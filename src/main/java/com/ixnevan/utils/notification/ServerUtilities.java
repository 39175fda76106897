/*
 * Sends device registration and unregistration to the app server. Registration posts a JSON object
 * through ServiceRequests with a ServerResponseListener callback. Unregistration form-posts the id
 * with HttpURLConnection through postToServer, and only after a 200 reply records in the GCM
 * preferences that the device is off the server.
 */
package com.ixnevan.utils.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.account.BaseActivity;
import com.ixnevan.utils.AppFlags;
import com.ixnevan.utils.EncoderHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class used to communicate with the app server.
 */
public final class ServerUtilities {

	private static final String TAG = "ServerUtilities";
	/**
	 * Used both as the GCM sender id and by callers registering with GCMRegistrar.
	 */
	public static final String APP_GCM_PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";

	/**
	 * Register this device with the server.
	 * 
	 * @param context
	 *            application's context.
	 * @param username
	 *            user name.
	 * @param userId
	 *            user id.
	 * @param gcmRegId
	 *            registration id.
	 */
	public static void registerDevice(Context context, String username, String userId, String gcmRegId) {
		if(AppFlags.DEBUG) Log.d(TAG, "registering device (regId = " + gcmRegId + ")");

		ResponseCallback cb = new ServerResponseListener();
		JSONObject obj = new JSONObject();
		
		try {
			obj.put("username", username);
			// Callers pass the session id here, so the server's user_id field carries the session
			// id.
			obj.put("user_id", userId);
			obj.put("reg_id", gcmRegId);
			obj.put("type", "android");
			obj.put("dist_id", BaseActivity.channel);
			obj.put("v", "1");
			
			// EncoderHelper may replace the domain of the fixed URL with a cached one before the
			// request is sent.
			ServiceRequests.sendPathRequest(EncoderHelper.applyCachedDomain(context, "http://203.0.113.10/cmsv2/gcm_server_php/register.php"), obj, "POST", cb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unregister this account/device pair within the server.
	 * 
	 * @param context
	 *            application's context.
	 * @param deviceIdentifier
	 *            registration id.
	 */
	public static void unregisterDevice(final Context context, final String deviceIdentifier) {
		if(AppFlags.DEBUG) Log.d(TAG, "unregistering device (regId = " + deviceIdentifier + ")");

		// The unregister endpoint is the register URL with "/unregister" appended.
		String serverUrl = EncoderHelper.applyCachedDomain(context, "http://203.0.113.10/cmsv2/gcm_server_php/register.php") + "/unregister";
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("reg_id", deviceIdentifier);

		try {
			// Throws IOException on any non-200 reply, which skips the preference writes below.
			postToServer(serverUrl, params);
			
			SharedPreferences prefs = context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("onServer", false);
			// The lifespan defaults to 604800000 ms, seven days, so a call at time 1,000,000 ms
			// stores an expiration of 605,800,000 ms.
			long lifespan = context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).getLong("onServerLifeSpan", 604800000L);
			long expirationTime = lifespan + System.currentTimeMillis();
			Log.v("GCMRegistrar", "Setting registeredOnServer status as false until " + new Timestamp(expirationTime));
			editor.putLong("onServerExpirationTime", expirationTime);
			// commit writes synchronously, so the preferences are on disk before the method
			// returns.
			editor.commit();
		} catch (IOException e) {
			// Server-side unregistration failed; local state is left unchanged.
		}
	}

	
	/**
	 * Issue a POST request to the server.
	 * 
	 * @param endpoint
	 *            POST address.
	 * @param params
	 *            request parameters.
	 * 
	 * @throws IOException
	 *             propagated from POST.
	 */
	private static void postToServer(String endpoint, Map<String, String> params)
			throws IOException {
		URL url;
		try {
			url = new URL(endpoint);
		} catch (MalformedURLException e) {
			// Turned into an unchecked exception, which the IOException catch in unregisterDevice
			// does not stop.
			throw new IllegalArgumentException("invalid url: " + endpoint);
		}
		StringBuilder bodyBuilder = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		// constructs the POST body using the parameters
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			// Keys and values are joined without URL encoding; one entry reg_id=abc gives the body
			// "reg_id=abc". HashMap order decides the order of several pairs.
			bodyBuilder.append(param.getKey()).append('=')
					.append(param.getValue());
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}
		String body = bodyBuilder.toString();
		if(AppFlags.DEBUG) Log.v(TAG, "Posting '" + body + "' to " + url);
		// Uses the platform default charset for the body bytes.
		byte[] bytes = body.getBytes();
		HttpURLConnection conn = null;
		try {
			if(AppFlags.DEBUG) Log.e("URL", "> " + url);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// Must be set before the stream is opened and must match the exact byte count written
			// below.
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			// post the request
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			// handle the response
			int status = conn.getResponseCode();
			
			
			// Only 200 counts as success; other 2xx codes also throw.
			if (status != 200) {
				throw new IOException("Post failed with error code " + status);
			}
		} finally {
			if (conn != null) {
				// Runs on success and on failure alike, so the connection is released in both
				// cases.
				conn.disconnect();
			}
		}
	}
	
}
