/*
 * Android calls this creator to rebuild LeaderBoardCategory objects and arrays read from a Parcel.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a LeaderBoardCategory from a Parcel.
 */
final class LeaderBoardCategoryCreator implements Parcelable.Creator<LeaderBoardCategory> {
	@Override
	public LeaderBoardCategory createFromParcel(Parcel source) {
		return new LeaderBoardCategory(source);
	}

	@Override
	public LeaderBoardCategory[] newArray(int size) {
		// The array's slots start out null.
		return new LeaderBoardCategory[size];
	}
}
