/*
 * Validity listener that enables the register screen's continue button only when no required field
 * is empty, rechecking on every change.
 */
package com.ixnevan.account;

final class RegisterButtonStateListener implements ValidityListener {
    final RegisterActivity activity;
    RegisterButtonStateListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        if (RegisterActivity.hasEmptyRequiredField(this.activity)) {
            this.activity.continueButton.setEnabled(false);
        } else {
            this.activity.continueButton.setEnabled(true);
        }

    }
}
