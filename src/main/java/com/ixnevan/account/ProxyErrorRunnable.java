/*
 * Runnable posted when the proxy lookup fails; it still calls connectToServer on the handler's
 * thread.
 */
package com.ixnevan.account;

final class ProxyErrorRunnable implements Runnable {
	   final ProxyAddressCallback parent;

	   ProxyErrorRunnable(ProxyAddressCallback parent) {
	      this.parent = parent;
	   }

	   @Override
	   public final void run() {
	      this.parent.activity.connectToServer();
	   }
	}
