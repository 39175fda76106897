package com.ixnevan.vip.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.customviews.UserCashPanel;
import com.ixnevan.object.TimedMessage;

/**
 * The cash panel of the VIP header: the player's cash.
 */
public final class VipUserCashPanel extends UserCashPanel {

	/**
	 * The (Context, AttributeSet) constructor lets the panel be declared in a layout file.
	 */
	public VipUserCashPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the player's cash (timestamp). */
	public final void setUserInfo(TimedMessage user) {
		setCash(user);
	}
}
