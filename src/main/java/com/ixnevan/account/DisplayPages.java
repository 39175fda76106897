/*
 * Builds the amount pages on the UI thread, then wires up their listeners.
 */
package com.ixnevan.account;

import com.ixnevan.object.StoreProduct;

import java.util.ArrayList;

/**
 * Shows the amount pages on the UI thread.
 */
final class DisplayPages implements Runnable {
	final BuyChipSelectAmountActivity activity;
	/**
	 * Holds one list of store products for each page.
	 */
	final ArrayList<ArrayList<StoreProduct>> pages;

	DisplayPages(BuyChipSelectAmountActivity activity, ArrayList<ArrayList<StoreProduct>> pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public final void run() {
		BuyChipSelectAmountActivity.displayPages(activity, pages);
		BuyChipSelectAmountActivity.attachListeners(activity);
	}
}
