/*
 * Runnable that swaps the connecting status text for the connecting-slowly text, but only while
 * the label still shows exactly the connecting string, so a later status is never overwritten.
 */
package com.ixnevan.account;

import com.malaysia.developing.R;

final class ConnectingTextUpdater implements Runnable {
	   final LoadingActivity activity;

	   ConnectingTextUpdater(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void run() {
	      if(this.activity.statusText.getText().toString().equals(this.activity.getString(R.string.general_connecting))) {
	         this.activity.statusText.setText(this.activity.getString(R.string.general_connecting_slowly));
	      }

	   }
	}
