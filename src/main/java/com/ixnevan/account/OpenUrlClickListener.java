/*
 * Dialog button handler that dismisses the dialog and opens its URL. A URL starting with the
 * playstore_scheme string is launched with an ACTION_VIEW intent, and the loading activity then
 * finishes. Any other URL goes to openLink with the openInBrowser flag.
 */
package com.ixnevan.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.malaysia.developing.R;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {
	   final LoadingActivity activity;
	   final String url;
	   final boolean openInBrowser;

	   OpenUrlClickListener(LoadingActivity activity, String url, boolean openInBrowser) {
	      this.activity = activity;
	      this.url = url;
	      this.openInBrowser = openInBrowser;
	   }

	   @Override
	   public final void onClick(DialogInterface dialog, int which) {
	      dialog.dismiss();
	      if(this.url.startsWith(this.activity.getString(R.string.playstore_scheme))) {
	         try {
	            Intent intent = new Intent("android.intent.action.VIEW");
	            intent.setData(Uri.parse(this.url));
	            this.activity.startActivity(intent);
	            // finish() runs only if startActivity succeeded; an exception such as no app
	            // handling the URL skips it and posts a toast instead.
	            this.activity.finish();
	         } catch (Exception e) {
	            this.activity.handler.post(new PlayStoreErrorRunnable(this));
	         }
	      } else {
	         this.activity.openLink(this.url, this.openInBrowser);
	      }

	   }
	}
