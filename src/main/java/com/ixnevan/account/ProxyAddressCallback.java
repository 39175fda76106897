/*
 * Handles the raw reply of a proxy address lookup. With both "ip" and "port" present in the JSON
 * body, the address is saved through ConnectionManager and ProxyReadyRunnable is posted; otherwise
 * ProxyFallbackRunnable is posted. A failed request posts ProxyErrorRunnable, and each of the
 * three runnables calls connectToServer.
 */
package com.ixnevan.account;

import com.ixnevan.net.ConnectionManager;
import com.ixnevan.utils.ResponseCallback;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ProxyAddressCallback implements ResponseCallback {
	   final LoadingActivity activity;
	   final String proxyUrl;

	   ProxyAddressCallback(LoadingActivity activity, String proxyUrl) {
	      this.activity = activity;
	      this.proxyUrl = proxyUrl;
	   }

	   @Override
	   public final void onFailure() {
	      Logger.logWithTag("LoadingActivity", "Error get IP address proXY");
	      this.activity.handler.post(new ProxyErrorRunnable(this));
	   }

	   @Override
	   public final void onSuccess(byte[] data) {
	      // new String(data) decodes the bytes with the platform default charset.
	      String body = new String(data);
	      Logger.logWithTag("LoadingActivity", "url = " + body);

	      try {
	         JSONObject proxyInfo = new JSONObject(body);
	         if(proxyInfo.isNull("ip") || proxyInfo.isNull("port")) {
	            this.activity.handler.post(new ProxyFallbackRunnable(this));
	            return;
	         }

	         ConnectionManager.saveServerAddress(this.activity.app, proxyInfo.getString("ip"), proxyInfo.getInt("port"));
	         this.activity.handler.post(new ProxyReadyRunnable(this, proxyInfo));
	      } catch (JSONException e) {
	         // A body that is not valid JSON, or a port that cannot be read as an int, is only
	         // printed; no runnable is posted, so connectToServer is not called.
	         e.printStackTrace();
	      }

	   }
	}
