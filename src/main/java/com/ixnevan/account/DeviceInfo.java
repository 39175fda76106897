package com.ixnevan.account;

/**
 * The device identifiers that DeviceIdFetcher gathers for the loading screen: the advertising ID
 * with the user's limit-ad-tracking choice, the Android ID, the Wi-Fi MAC address and the IMEI.
 */
final class DeviceInfo {
	/**
	 * Each field stays null (false for the flag) until its setter runs.
	 */
	private String advertisingId;
	private boolean limitAdTracking;
	private String androidId;
	private String macAddress;
	private String deviceId;

	/**
	 * Set together, so the advertising ID is never kept without the user's limit-ad-tracking
	 * choice.
	 */
	final void setAdvertisingId(String advertisingId, boolean limitAdTracking) {
		this.advertisingId = advertisingId;
		this.limitAdTracking = limitAdTracking;
	}

	final void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	final void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
