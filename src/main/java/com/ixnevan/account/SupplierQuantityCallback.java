package com.ixnevan.account;

import com.ixnevan.object.CountedItem;

/**
 * The amounts of a supplier method (type 5): the same rows as a card method's, each opening the
 * card form.
 */
final class SupplierQuantityCallback extends CardQuantityCallback {

	SupplierQuantityCallback(BuyChipSelectCardProviderActivity activity, int pageIndex, CountedItem method) {
		// All reply handling is inherited from CardQuantityCallback; pageIndex and method pass
		// through unchanged.
		super(activity, pageIndex, method);
	}
}
