/*
 * Click handler that starts the loading activity's reload each time its view is clicked.
 */
package com.ixnevan.account;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	   final LoadingActivity activity;

	   ReloadClickListener(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onClick(View view) {
	      this.activity.reload();
	   }
	}
