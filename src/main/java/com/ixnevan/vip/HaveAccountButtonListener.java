package com.ixnevan.vip;

import android.view.View;

import com.ixnevan.net.api.LocationRequest;
import com.ixnevan.object.NavigationTarget;
import com.ixnevan.vip.connect.ServerConnector;
import com.malaysia.developing.R;

/**
 * "I have an account" on the VIP introduction: asks the route to the VIP server (CRT::2 ["VIP"]);
 * ServerConnector moves there, logs in again and opens the VIP area.
 */
final class HaveAccountButtonListener implements View.OnClickListener {
	final VipAboutActivity activity;

	HaveAccountButtonListener(VipAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Progress shows before the request is sent. Only RoutingResultTask hides it, and only
		// after a successful login on the new server.
		this.activity.showProgress(true);
		// "VIP" is both the single value sent and the name and title of the target, whose screen
		// class is VipTransferType.
		LocationRequest.sendSingleValue(new ServerConnector(this.activity,
				new NavigationTarget(VipTransferType.class, "VIP", "VIP", R.drawable.bg_vip_btn)), "VIP");
	}
}
