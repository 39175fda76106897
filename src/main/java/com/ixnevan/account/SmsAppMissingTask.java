package com.ixnevan.account;

/**
 * Tells, on the amount screen, that no SMS app could be opened.
 */
final class SmsAppMissingTask extends SmsSendErrorTask {

	SmsAppMissingTask(BuyChipSelectAmountActivity activity) {
		// All behaviour comes from SmsSendErrorTask; this type only narrows the activity type.
		super(activity);
	}
}
