// Stand-in for the Facebook Android SDK 3.x (not the real SDK): the HTTP method of a Graph API
// request.
package com.facebook;

public enum HttpMethod {
	/**
	 * Only GET; the SDK also has POST and DELETE.
	 */
	GET
}
