/*
 * Click handler that puts the loading activity into its loading state and then sends the "en"
 * language preference, with a LanguageChangeCallback bound to the same activity receiving the
 * reply.
 */
package com.ixnevan.account;

import android.view.View;

import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.us.language.LanguageChangeCallback;

final class LanguageEnClickListener implements View.OnClickListener {
	   final LoadingActivity activity;

	   LanguageEnClickListener(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onClick(View view) {
	      this.activity.setLoading(true);
	      LanguageChangeCallback callback = new LanguageChangeCallback(this.activity);
	      ServiceRequests.sendLanguagePreference(callback, "en");
	   }
	}
