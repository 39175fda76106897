package com.ixnevan.utils;

/**
 * Build-time switches read by the push notification code and a few screens; all off in this build.
 */
public final class AppFlags {
	/** Debug build: the push code logs what it receives and sends. */
	public static boolean DEBUG = false;
	/** Report a new push registration id with an ActivationRequest. */
	public static boolean SEND_ACTIVATION = false;
	/** Show other players' names masked with asterisks (BaiVietSeat). */
	public static boolean maskNames = false;
	/** Hide other players' names (GnauSeat). */
	public static boolean hideNames = false;
	/** The transaction log belongs to the VIP server. */
	public static boolean vipServer = false;
	/** The install referrer sets the channel name. */
	public static boolean trackReferrer = false;
	/** Suffix of the channel taken from the install referrer. */
	public static String channelSuffix = "";
	/** Ask for an app rating after some launches. */
	public static boolean rateAppEnabled = false;
}
