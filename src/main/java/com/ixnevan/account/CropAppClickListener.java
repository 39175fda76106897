package com.ixnevan.account;

import android.content.DialogInterface;

import com.ixnevan.utils.camera.crop.CropOption;

import java.util.ArrayList;

/**
 * A crop app picked in the chooser: starts it on the picture; the cropped bitmap comes back on
 * request 9002.
 */
final class CropAppClickListener implements DialogInterface.OnClickListener {
	final BaseLobby lobby;
	final ArrayList<CropOption> options;

	CropAppClickListener(BaseLobby lobby, ArrayList<CropOption> options) {
		this.lobby = lobby;
		this.options = options;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the chooser index, so the chooser's items must follow the order of options.
		// 9002 marks the crop result.
		this.lobby.startActivityForResult(this.options.get(which).appIntent, 9002);
	}
}
