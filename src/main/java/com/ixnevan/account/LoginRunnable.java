/*
 * Runnable that holds login inputs; when run, it builds the update dialog through
 * createUpdateDialog from the password, domain, remember flag and captcha, and shows it.
 */
package com.ixnevan.account;

final class LoginRunnable implements Runnable {
	   final LoadingActivity activity;
	   final String accountName;
	   final String password;
	   final String domain;
	   final boolean remember;
	   final String captcha;
	   final String deviceFlag;

	   LoginRunnable(LoadingActivity activity, String accountName, String password, String domain, boolean remember, String captcha, String deviceFlag) {
	      this.activity = activity;
	      this.accountName = accountName;
	      this.password = password;
	      this.domain = domain;
	      this.remember = remember;
	      this.captcha = captcha;
	      this.deviceFlag = deviceFlag;
	   }

	   @Override
	   public final void run() {
	      // show() needs the UI thread, so post this runnable to a handler or pass it to
	      // runOnUiThread.
	      this.activity.createUpdateDialog(this.password, this.domain, this.remember, this.captcha).show();
	   }
	}
