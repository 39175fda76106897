/*
 * Runnable that makes the loading activity's loadingView visible; like any view change, it must
 * run on the UI thread.
 */
package com.ixnevan.account;

import android.view.View;

final class ShowViewRunnable implements Runnable {
	   final LoadingActivity activity;

	   ShowViewRunnable(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void run() {
	      this.activity.loadingView.setVisibility(View.VISIBLE);
	   }
	}
