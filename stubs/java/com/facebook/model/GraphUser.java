// Stand-in for the Facebook Android SDK 3.x (not the real SDK): a Facebook user as returned by a
// "me" request (here the local user that the session signed in).
package com.facebook.model;

public interface GraphUser extends GraphObject {

	String getId();

	String getName();
}
