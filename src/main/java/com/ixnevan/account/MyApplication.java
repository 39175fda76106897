package com.ixnevan.account;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.ixnevan.net.ConnectionManager;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.image.ImageManager;

import java.util.Arrays;
import java.util.List;

/**
 * The Application class that the manifest names: holds the app-wide font of the custom views, the
 * game server's address and the logged-in player's session.
 */
public class MyApplication extends Application {
	/**
	 * Custom views read this static field, and it is null until onCreate runs.
	 */
	public static Typeface typeface;
	/** The Facebook read permissions asked for at sign-in; the profile panel needs "email". */
	public static List<String> facebookPermissions = Arrays.asList("public_profile", "email", "user_friends");

	public GraphUser facebookUser;
	/** The Facebook session the social screens share. */
	public Session facebookSession;

	/**
	 * These start as empty strings, not null, until a login sets them.
	 */
	private String sessionId = "";
	private String sessionKey = "";
	private String password = "";
	private boolean loggedIn;
	private long lastLoginId;
	/**
	 * Null until setUser is called; before then setDisplayName and setGold do nothing.
	 */
	private TimedMessage user;

	@Override
	public void onCreate() {
		super.onCreate();
		typeface = Typeface.DEFAULT;
		// The connection gets the application both as owner and as context, and the application
		// context outlives every activity.
		ConnectionManager.getInstance().setApplication(this);
		ConnectionManager.getInstance().setContext(this);
		ImageManager.getInstance().init(this);
	}

	/** Saves the game server's address where the connection reads it (PREF_HOST, PREF_PORT). */
	public void setServer(String host, int port) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		// commit() writes at once, so host and port are stored before this method returns.
		editor.putString("PREF_HOST", host).putInt("PREF_PORT", port).commit();
	}

	/** The player's id from the login reply (ok[0]). */
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isAuthenticated() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public void saveLastLoginId(long lastLoginId) {
		this.lastLoginId = lastLoginId;
	}

	/** The player: name in text, cash in timestamp, avatar URL in extra. */
	public TimedMessage getCurrentUser() {
		return user;
	}

	public void setUser(TimedMessage user) {
		this.user = user;
	}

	public void setDisplayName(String name) {
		if (user != null) user.text = name;
	}

	public void setGold(long gold) {
		if (user != null) user.timestamp = gold;
	}
}
