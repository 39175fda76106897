// Stand-in for the MobileAppTracker (MAT) SDK (not the real SDK): the tracker, whose calls record
// and send nothing.
package com.mobileapptracker;

public class MobileAppTracker extends g {

	public static MobileAppTracker getInstance() {
		return (MobileAppTracker) a();
	}
}
