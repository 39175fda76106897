// Stand-in for the Facebook Android SDK 3.x (not the real SDK): Graph API requests answered on this
// machine, on the main thread after the call. "me" is the session's local user (id "local-<name>");
// "me/friends" and "me/invitable_friends" are the "friends" and "invitable_friends" lists of
// stubs/facebook/friends.json ({"data": [...]} as the Graph API pages them, here in one page); any
// other path gets an empty list. Without an opened session the reply is an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request {

	/** The stand-in's Facebook friends file. */
	static final File FRIENDS_FILE = new File("stubs/facebook/friends.json");

	final Session session;
	final String graphPath;
	final Callback callback;
	GraphUserCallback userCallback;

	/**
	 * parameters and httpMethod are ignored, unlike the SDK, which sends them with the request.
	 */
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		Request request = new Request(session, "me", null, HttpMethod.GET, null);
		request.userCallback = callback;
		return request;
	}

	public static void executeBatchAsync(Request... requests) {
		for (Request request : requests) {
			request.executeAsync();
		}
	}

	public final void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				deliver();
			}
		});
	}

	void deliver() {
		boolean opened = session != null && session.isOpened();
		JSONObject json = new JSONObject();
		try {
			if (opened && graphPath.equals("me")) {
				json.put("id", "local-" + session.userName).put("name", session.userName);
			} else if (opened) {
				JSONArray data = localData().optJSONArray(graphPath.substring(graphPath.indexOf('/') + 1));
				json.put("data", data == null ? new JSONArray() : data);
			}
		} catch (Exception e) {
			opened = false;
		}
		Response response = new Response(opened ? new LocalGraphUser(json) : null, opened ? null : new FacebookRequestError());
		if (userCallback != null) {
			userCallback.onCompleted(opened ? new LocalGraphUser(json) : null, response);
		}
		if (callback != null) {
			callback.onCompleted(response);
		}
	}

	/** The stand-in's Facebook data (stubs/facebook/friends.json), empty without the file. */
	static JSONObject localData() throws Exception {
		return FRIENDS_FILE.isFile() ? new JSONObject(new String(Files.readAllBytes(FRIENDS_FILE.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
	}

	/** Receives the reply of a request. */
	public interface Callback {
		void onCompleted(Response response);
	}

	/** Receives the reply of a "me" request. */
	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	/** A reply object over its JSON. */
	static final class LocalGraphUser implements GraphUser {
		final JSONObject json;

		LocalGraphUser(JSONObject json) {
			this.json = json;
		}

		@Override
		public String getId() {
			return json.optString("id");
		}

		@Override
		public String getName() {
			return json.optString("name");
		}

		@Override
		public JSONObject getInnerJSONObject() {
			return json;
		}
	}
}
