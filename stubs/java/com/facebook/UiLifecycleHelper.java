// Stand-in for the Facebook Android SDK 3.x (not the real SDK): forwards nothing, since the
// stand-in Session signs in without a login activity, so no result comes back to forward.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class UiLifecycleHelper {

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
