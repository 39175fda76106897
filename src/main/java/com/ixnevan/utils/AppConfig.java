package com.ixnevan.utils;

/**
 * Build-time switches of the app.
 */
public final class AppConfig {
	/** Debug build: logging on, no crash-restart handler. */
	public static boolean debugMode = false;
	/** Player records keep no extra (avatar) field. */
	public static boolean skipExtras = false;
}
