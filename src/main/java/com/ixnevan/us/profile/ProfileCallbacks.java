package com.ixnevan.us.profile;

/**
 * What the profile panel asks of the screen that shows it (set with setCallbacks).
 */
public interface ProfileCallbacks {

	/** The player tapped his own avatar: offer a new one. */
	void onEditAvatar();

	/** The notification button was tapped. */
	void onNotificationClicked();

	/** "Kick" was tapped for the shown player (only shown at a game table). */
	void onKick(String userId);
}
