package com.ixnevan.vip;

import android.os.Bundle;

import com.malaysia.developing.R;

/**
 * The ways to transfer chips in to the VIP account, under the VIP header; none is open yet.
 */
public class VipTransferType extends VipBaseActivityOutGame {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadContent();
	}

	@Override
	protected void loadContent() {
		contentStub.setLayoutResource(R.layout.vip_transfer_type);
		contentStub.inflate();
		// The card button exists only once the stub is inflated, so the listener is set after
		// inflate().
		findViewById(R.id.vip_transfer_card_btn).setOnClickListener(new TransferComingSoonListener(this));
	}
}
