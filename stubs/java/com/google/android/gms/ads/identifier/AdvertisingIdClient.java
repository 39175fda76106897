// Stand-in for Google Play services' advertising ID client (not the real SDK): there is no Play
// services here, so getAdvertisingIdInfo always throws GooglePlayServicesNotAvailableException and
// the caller falls back to the Android ID.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdClient {

	/** Always throws: Play services is not available. */
	public static Info getAdvertisingIdInfo(Context context)
			throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		// No main-thread check here; the real client throws IllegalStateException on it.
		throw new GooglePlayServicesNotAvailableException(1);
	}

	/** The advertising ID and the user's limit-ad-tracking choice. */
	public static final class Info {
		private final String advertisingId;
		private final boolean limitAdTrackingEnabled;

		public Info(String advertisingId, boolean limitAdTrackingEnabled) {
			this.advertisingId = advertisingId;
			this.limitAdTrackingEnabled = limitAdTrackingEnabled;
		}

		public String getId() {
			return advertisingId;
		}

		public boolean isLimitAdTrackingEnabled() {
			return limitAdTrackingEnabled;
		}
	}
}
