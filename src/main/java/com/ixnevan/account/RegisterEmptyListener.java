/*
 * Spinner selection listener for the register screen that does nothing when an option is selected,
 * so selections change no state here.
 */
package com.ixnevan.account;

import com.ixnevan.customviews.SpinnerSelectionListener;
import com.ixnevan.customviews.popup.FilterOption;

final class RegisterEmptyListener implements SpinnerSelectionListener {
    final RegisterActivity activity;
    RegisterEmptyListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(FilterOption option) {
    }
}
