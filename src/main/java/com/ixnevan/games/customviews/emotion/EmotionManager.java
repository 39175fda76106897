package com.ixnevan.games.customviews.emotion;

import android.util.Pair;

/**
 * The chat emotions: a chat text that is one of the codes below is shown over the seat as the
 * matching emoji instead of a text bubble.
 */
public final class EmotionManager {

	private static EmotionManager instance;

	/** Text code and the Unicode code point of its emoji. */
	private final String[] codes = { ":)", ":(", ":D", ";)", ":P", ":O", ":'(", "<3" };
	/**
	 * Matched to codes by index: codes[i] maps to codePoints[i], so both arrays must keep the same
	 * length and order.
	 */
	private final int[] codePoints = { 0x1F642, 0x1F641, 0x1F600, 0x1F609, 0x1F61B, 0x1F62E, 0x1F622, 0x2764 };

	public static synchronized EmotionManager getInstance() {
		if (instance == null) {
			instance = new EmotionManager();
		}
		return instance;
	}

	/**
	 * Returns the code and the emoji code point when the whole message (trimmed, any letter case)
	 * is an emotion code, otherwise null.
	 */
	public final Pair<String, Integer> findEmotion(String message) {
		// A null message throws here. Surrounding spaces are ignored.
		String text = message.trim();
		for (int i = 0; i < codes.length; i++) {
			// Letter case only matters for the letter codes, so ":d" matches ":D" and ":p" matches
			// ":P".
			if (codes[i].equalsIgnoreCase(text)) {
				return new Pair<String, Integer>(codes[i], codePoints[i]);
			}
		}
		return null;
	}
}
