// Stand-in for the Facebook Android SDK 3.x (not the real SDK): a Graph API object, as JSON.
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {

	JSONObject getInnerJSONObject();
}
