/*
 * Runnable that shows a debug toast with a shortened registration ID.
 */
package com.ixnevan.account;

import android.content.Context;
import android.widget.Toast;

final class GcmToastRunnable implements Runnable {
	   final DomainCallback parent;
	   final Context context;
	   final String gcmId;

	   GcmToastRunnable(DomainCallback parent, Context context, String gcmId) {
	      this.parent = parent;
	      this.context = context;
	      this.gcmId = gcmId;
	   }

	   @Override
	   public final void run() {
	      // Only the first ten characters are kept, so "abcdefghijkl" becomes "gcm_id =
	      // abcdefghij..."; a shorter ID is shown whole before the dots, and a null or empty one
	      // gives "gcm_id is empty.".
	      StringBuilder message = (new StringBuilder("get gcm: ")).append(this.gcmId != null && this.gcmId.length() != 0?"gcm_id = " + this.gcmId.substring(0, Math.min(10, this.gcmId.length())) + "...":"gcm_id is empty.");
	      Toast.makeText(this.context, message.toString(), 5000).show();
	   }
	}
