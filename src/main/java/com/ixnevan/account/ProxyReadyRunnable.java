/*
 * Runnable posted after the proxy address has been saved; it calls connectToServer and, in debug
 * mode, also shows a long toast of the ip and port joined by a colon.
 */
package com.ixnevan.account;

import android.widget.Toast;

import com.ixnevan.utils.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class ProxyReadyRunnable implements Runnable {
	   final ProxyAddressCallback parent;
	   final JSONObject proxyInfo;

	   ProxyReadyRunnable(ProxyAddressCallback parent, JSONObject proxyInfo) {
	      this.parent = parent;
	      this.proxyInfo = proxyInfo;
	   }

	   @Override
	   public final void run() {
	      this.parent.activity.connectToServer();
	      if(AppConfig.debugMode) {
	         try {
	            Toast.makeText(this.parent.activity.app, this.proxyInfo.getString("ip") + ":" + this.proxyInfo.getInt("port"), Toast.LENGTH_LONG).show();
	         } catch (JSONException e) {
	            // The same keys were already read in the callback before this runnable was posted,
	            // so this catch only prints the stack trace.
	            e.printStackTrace();
	         }
	      }

	   }
	}
