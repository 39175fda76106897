package com.ixnevan.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the amount field of the transfer screen: keeps the typed amount in selectedChips and
 * caps it at maxChips when that is known.
 */
final class ChipAmountWatcher implements TextWatcher {
	final TransferChipActivity activity;

	ChipAmountWatcher(TransferChipActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		try {
			// Empty, non-numeric or out-of-range text sets -1, meaning no amount, and skips the
			// cap.
			activity.selectedChips = Long.parseLong(s.toString());
		} catch (NumberFormatException e) {
			activity.selectedChips = -1;
			return;
		}
		// A negative maxChips means no cap. For example, 500 typed with maxChips 300 leaves 300 in
		// both selectedChips and the field.
		if (activity.maxChips >= 0 && activity.selectedChips > activity.maxChips) {
			activity.selectedChips = activity.maxChips;
			activity.chipRow.setFieldText(String.valueOf(activity.maxChips));
		}
	}
}
