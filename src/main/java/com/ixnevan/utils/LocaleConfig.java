package com.ixnevan.utils;

/**
 * Mutable at runtime; HttpHelper and the localized string lookups read the current value.
 */
public final class LocaleConfig {
	/** Default supported language. */
	public static String defaultLanguage = "en";
}
