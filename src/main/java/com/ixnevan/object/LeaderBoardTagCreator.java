/*
 * Android calls this creator to rebuild LeaderBoardTag objects, or empty arrays of them, from a
 * Parcel.
 */
package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a LeaderBoardTag from a Parcel.
 */
final class LeaderBoardTagCreator implements Parcelable.Creator<LeaderBoardTag> {
	@Override
	public LeaderBoardTag createFromParcel(Parcel source) {
		return new LeaderBoardTag(source);
	}

	@Override
	public LeaderBoardTag[] newArray(int size) {
		// Slots start out null.
		return new LeaderBoardTag[size];
	}
}
