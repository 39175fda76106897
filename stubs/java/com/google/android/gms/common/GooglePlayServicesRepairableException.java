// Stand-in for Google Play services' "repairable" exception (not the real SDK): declared by the
// AdvertisingIdClient stand-in and caught by the app, but never thrown here.
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
}
