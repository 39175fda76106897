package com.ixnevan.customviews.adapters;

import android.view.View;

import com.ixnevan.account.FreeChipAction;

/**
 * The button of a free-chips row: hands its action to the adapter's listener.
 */
final class FreeChipClickListener implements View.OnClickListener {
	final FreeChipAdapter adapter;
	final FreeChipAction action;

	FreeChipClickListener(FreeChipAdapter adapter, FreeChipAction action) {
		this.adapter = adapter;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		// The action was fixed when getView bound the row, so the tap reports that row's action.
		adapter.listener.onAction(action);
	}
}
