// Stand-in for the Facebook Android SDK 3.x (not the real SDK): the reply of a Graph API request
// (never produced, since the stand-in sends no requests).
package com.facebook;

public class Response {

	private FacebookRequestError error;

	public final FacebookRequestError getError() {
		return error;
	}
}
