// Stand-in for the Facebook Android SDK 3.x (not the real SDK): an error reported by the SDK.
package com.facebook;

public class FacebookException extends RuntimeException {

	public FacebookException(String message) {
		super(message);
	}
}
