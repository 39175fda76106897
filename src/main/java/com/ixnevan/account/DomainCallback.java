/*
 * Handles the domain response for the loading activity. An "ok" object is logged and passed as a
 * JSON string to replaceDomains. When AppConfig.gcmEnabled is set, the stored registration ID is
 * read and, if usable, sent in an ActivationRequest. The failure and error callbacks do nothing.
 */
package com.ixnevan.account;

import android.content.Context;

import com.ixnevan.activation.ActivationRequest;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.notification.NotificationRegistrar;

import org.json.JSONException;
import org.json.JSONObject;

final class DomainCallback implements ResponseCallback {
	   final LoadingActivity activity;

	   DomainCallback(LoadingActivity activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onFailure(String message, int code) {
	   }

	   @Override
	   public final void onSuccess(JsonResponse response) throws JSONException {
	      // Without an "ok" key the response is ignored and the domains stay as they were.
	      if(response.has("ok")) {
	         JSONObject domains = response.getObject("ok");
	         Logger.logWithTag("LoadingActivity", "UDT 6 replace domain : " + domains.toString());
	         this.activity.replaceDomains(domains.toString());
	         if(AppConfig.gcmEnabled) {
	            String registrationId = NotificationRegistrar.getRegistrationId(this.activity.getApplicationContext());
	            if(AppConfig.debugMode) {
	               Context context = this.activity.getApplicationContext();
	               // runOnUiThread makes the debug toast show on the UI thread, whichever thread
	               // delivers this callback.
	               this.activity.runOnUiThread(new GcmToastRunnable(this, context, registrationId));
	            }

	            // The ID must be non-null because equals is called on it; the literal "gcm_error"
	            // and an empty string both skip the activation request.
	            if(!registrationId.equals("gcm_error") && !registrationId.equals("")) {
	            	(new ActivationRequest(this.activity.getApplicationContext(), registrationId)).send();
	            }
	         }
	      }

	   }

	   @Override
	   public final void onError(String message, int code) {
	   }
	}
