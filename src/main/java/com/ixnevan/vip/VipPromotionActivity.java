package com.ixnevan.vip;

import android.os.Bundle;

import com.malaysia.developing.R;

/**
 * The VIP screen shown to a player without a verified key code: the VIP header and menu over
 * the promotion text.
 */
public class VipPromotionActivity extends VipBaseActivityOutGame {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A ViewStub inflates only once, so loadContent must run just this once, after
		// super.onCreate.
		loadContent();
	}

	@Override
	protected void loadContent() {
		contentStub.setLayoutResource(R.layout.vip_promotion);
		contentStub.inflate();
	}
}
