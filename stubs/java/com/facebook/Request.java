// Stand-in for the Facebook Android SDK 3.x (not the real SDK): Graph API requests that are never
// sent. Executing one does nothing and no callback is called.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

public class Request {

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, null);
	}

	public static void executeBatchAsync(Request... requests) {
	}

	public final void executeAsync() {
	}

	/** Receives the reply of a request. */
	public interface Callback {
		void onCompleted(Response response);
	}

	/** Receives the reply of a "me" request. */
	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}
}
