// Stand-in for the Facebook Android SDK 3.x (not the real SDK): there is no Facebook application
// id, so no cached session is ever looked for.
package com.facebook.internal;

import android.content.Context;

public final class Utility {

	public static String getMetadataApplicationId(Context context) {
		// Always null; the SDK reads the id from the manifest meta-data.
		return null;
	}
}
