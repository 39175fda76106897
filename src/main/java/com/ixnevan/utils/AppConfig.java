package com.ixnevan.utils;

/**
 * Build-time switches of the app.
 */
public final class AppConfig {
	/** Debug build: logging on, no crash-restart handler. */
	public static boolean debugMode = false;
	/** Player records keep no extra (avatar) field. */
	public static boolean skipExtras = false;
	/** VIP build: the server address comes from PREF_HOST_VIP / PREF_PORT_VIP. */
	public static boolean vip = false;
	/**
	 * Set by ServerConnector: its last server switch was direct (the server saved, not a one-off
	 * host override). Nothing acts on it.
	 */
	public static boolean directConnect = false;
	/** Whether the VIP info has been loaded since the last refresh. */
	public static boolean vipLoaded = false;
	/** Login sends the saved token, code or server info. */
	public static boolean loginExtrasEnabled = false;
	/** Buy-chip requests carry the cnf config, or extra info. */
	public static boolean cnfConfigEnabled = false;
	/**
	 * Off by default. The fields here are plain statics, not constants, so any class may switch
	 * them while the app runs.
	 */
	public static boolean fetchExtraEnabled = false;
	/**
	 * Off by default, like every switch in this class.
	 */
	public static boolean extraInfoEnabled = false;
	/** Install tracking partner: "facebook", "m_a_t" or none. */
	public static String trackingPartner = "";
	/** Restart at the loading screen after a crash (release builds). */
	public static boolean crashRestartEnabled = false;
	/** Read the bundled config file at start. */
	public static boolean useConfigFile = false;
	/** Send the push registration id after the domain list. */
	public static boolean gcmEnabled = false;
	/** Keep the texts as they are when the app is named after the brand they name. */
	public static boolean keepBrandTexts = false;
	/** Show the lunar new year (Tet) backgrounds. */
	public static boolean SHOWTET = false;
	/** The device has no camera: the avatar can only come from the gallery. */
	public static boolean noCamera = false;
	/** SMS payments: the TVA message form, or the message with the SMS suffix. */
	public static boolean tvaSmsFormat = false;
	/**
	 * Off by default; one of the SMS payment formats named above.
	 */
	public static boolean suffixSmsFormat = false;
	/**
	 * Off by default; one of the SMS payment formats named above.
	 */
	public static boolean extendedSuffixSmsFormat = false;
	/** Hides the supplier's detail text on the card form. */
	public static boolean hideDetail = false;
}
