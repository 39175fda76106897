/*
 * Runnable that handles a successful connection response on the handler thread; only responses
 * whose command bytes equal CommandCodes.UDT are acted on, and any other response does nothing.
 */
package com.ixnevan.account;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.utils.AppHelper;

import org.json.JSONException;

final class ConnectionSuccessRunnable implements Runnable {
	   final ConnectionCallback parent;
	   final JsonResponse response;

	   ConnectionSuccessRunnable(ConnectionCallback parent, JsonResponse response) {
	      this.parent = parent;
	      this.response = response;
	   }

	   @Override
	   public final void run() {
	      try {
	         if(AppHelper.equalBytes(this.response.command, CommandCodes.UDT)) {
	            this.parent.activity.statusText.setText("");
	            // The status text is already cleared at this point; code 0 hands over to
	            // handleConnectResponse, and any other code leaves the label empty and does
	            // nothing more.
	            switch(this.response.code) {
	            case 0:
	               this.parent.activity.handleConnectResponse(this.response);
	               break;
	            default:
	               break;
	            }
	         }
	      } catch (JSONException e) {
	         ;
	      }

	   }
	}
