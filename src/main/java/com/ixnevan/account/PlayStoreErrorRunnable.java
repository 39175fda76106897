/*
 * Runnable posted when the store link could not be opened; it shows a short toast with the
 * cannot-open-playstore string, using the application context.
 */
package com.ixnevan.account;

import android.widget.Toast;

import com.malaysia.developing.R;

final class PlayStoreErrorRunnable implements Runnable {
	   final OpenUrlClickListener parent;

	   PlayStoreErrorRunnable(OpenUrlClickListener parent) {
	      this.parent = parent;
	   }

	   @Override
	   public final void run() {
	      Toast.makeText(this.parent.activity.getApplicationContext(), this.parent.activity.getString(R.string.general_cannot_open_playstore), Toast.LENGTH_SHORT).show();
	   }
	}
