package com.ixnevan.account;

/**
 * Told when the player closes a message dialog that BaseActivity.showMessage opened.
 */
public interface MessageCallback {
	/**
	 * Called after the dialog has been dismissed.
	 */
	void onClose();
}
