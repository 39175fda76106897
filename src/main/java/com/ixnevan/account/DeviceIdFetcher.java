/*
 * Runnable that fills the loading activity's deviceInfo with identifiers. It first asks Play
 * Services for the advertising ID and limit-ad-tracking flag, and stores the Android ID instead if
 * any of the caught exceptions occurs. It then tries the Wi-Fi MAC address, stores the Android ID
 * once more, and finally asks the telephony service for the device ID. getAdvertisingIdInfo blocks
 * and must not be called on the main thread, so run this on a background thread.
 */
package com.ixnevan.account;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

final class DeviceIdFetcher implements Runnable {
	   final LoadingActivity activity;

	   DeviceIdFetcher(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void run() {
	      // Falls back to the Android ID when the advertising ID cannot be read
	      try {
	         // A null info object fails on the next line with a NullPointerException, which the
	         // last catch turns into the same Android ID fallback.
	         AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.activity.getApplicationContext());
	         this.activity.deviceInfo.setAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
	      } catch (IOException e) {
	         this.activity.deviceInfo.setAndroidId(Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID));
	      } catch (GooglePlayServicesNotAvailableException e) {
	         this.activity.deviceInfo.setAndroidId(Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID));
	      } catch (GooglePlayServicesRepairableException e) {
	         this.activity.deviceInfo.setAndroidId(Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID));
	      } catch (NullPointerException e) {
	         this.activity.deviceInfo.setAndroidId(Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID));
	      }

	      try {
	         // A missing Wi-Fi service or null connection info throws NullPointerException, which
	         // is swallowed so the MAC address simply stays unset.
	         WifiManager wifiManager = (WifiManager)this.activity.getSystemService(Context.WIFI_SERVICE);
	         this.activity.deviceInfo.setMacAddress(wifiManager.getConnectionInfo().getMacAddress());
	      } catch (NullPointerException e) {
	      }

	      // This runs on every path, so the Android ID is stored even when the advertising ID was
	      // read successfully.
	      this.activity.deviceInfo.setAndroidId(Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID));
	      TelephonyManager telephonyManager = (TelephonyManager)this.activity.getSystemService(Context.TELEPHONY_SERVICE);
	      try {
	         this.activity.deviceInfo.setDeviceId(telephonyManager.getDeviceId());
	      } catch (SecurityException e) {
	         // Without the phone permission there is no device id; the Android ID above stands in.
	      }
	   }
	}
