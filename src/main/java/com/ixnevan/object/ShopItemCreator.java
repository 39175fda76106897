/*
 * Android calls this creator to rebuild ShopItem objects from a Parcel.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ShopItem from a Parcel.
 */
final class ShopItemCreator implements Parcelable.Creator<ShopItem> {
	@Override
	public ShopItem createFromParcel(Parcel source) {
		return new ShopItem(source);
	}

	@Override
	public ShopItem[] newArray(int size) {
		// Its slots start out null.
		return new ShopItem[size];
	}
}
