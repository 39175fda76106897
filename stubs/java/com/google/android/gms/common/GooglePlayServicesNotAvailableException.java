// Stand-in for Google Play services' availability exception (not the real SDK): thrown by the
// AdvertisingIdClient stand-in, since there is no Play services here.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {

	/** The Play services status code (1 = SERVICE_MISSING). */
	public final int errorCode;

	public GooglePlayServicesNotAvailableException(int errorCode) {
		this.errorCode = errorCode;
	}
}
