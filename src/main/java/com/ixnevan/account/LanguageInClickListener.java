/*
 * Click handler that sends the "in" language preference; setLoading(true) runs before the request
 * goes out, and a LanguageChangeCallback bound to the activity receives the reply.
 */
package com.ixnevan.account;

import android.view.View;

import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.us.language.LanguageChangeCallback;

final class LanguageInClickListener implements View.OnClickListener {
	   final LoadingActivity activity;

	   LanguageInClickListener(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onClick(View view) {
	      this.activity.setLoading(true);
	      LanguageChangeCallback callback = new LanguageChangeCallback(this.activity);
	      ServiceRequests.sendLanguagePreference(callback, "in");
	   }
	}
