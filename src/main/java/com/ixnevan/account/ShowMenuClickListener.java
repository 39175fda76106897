/*
 * Click handler that opens the loading activity's IP dialog through showIpDialog, whichever view
 * was clicked.
 */
package com.ixnevan.account;

import android.view.View;

final class ShowMenuClickListener implements View.OnClickListener {
	   final LoadingActivity activity;

	   ShowMenuClickListener(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onClick(View view) {
	      this.activity.showIpDialog();
	   }
	}
