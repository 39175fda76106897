/*
 * Runnable posted when the proxy reply lacks ip or port; it calls connectToServer with no new
 * address saved.
 */
package com.ixnevan.account;

final class ProxyFallbackRunnable implements Runnable {
	   final ProxyAddressCallback parent;

	   ProxyFallbackRunnable(ProxyAddressCallback parent) {
	      this.parent = parent;
	   }

	   @Override
	   public final void run() {
	      this.parent.activity.connectToServer();
	   }
	}
