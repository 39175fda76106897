// Stand-in for the Facebook Android SDK 3.x (not the real SDK): a Facebook user as returned by a
// "me" request (never returned here, since no request is sent).
package com.facebook.model;

import org.json.JSONObject;

public interface GraphUser {

	String getId();

	String getName();

	JSONObject getInnerJSONObject();
}
