/*
 * A seat view built on SeatGeneral that works out a point offset from its background centre for
 * each of nine seat positions and shows the player name in yellow. The offsets come from scaled
 * dimension resources, so the same seat layout adapts to screen density through DimensUtils.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.ixnevan.object.CardValue;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class BaiToSeat extends SeatGeneral {
	public BaiToSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BaiToSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiToSeat(Context context) {
		super(context);
	}

	/**
	 * Takes the array from getBackgroundCenter and shifts its first and second entries in place by
	 * scaled dimensions chosen by seatNumber. For seat 1, entry 0 gains dimen30 and entry 1 loses
	 * dimen10; for seat 3 only entry 1 changes, losing dimen50.
	 */
	public int[] getSeatOffset() {
		int[] result = getBackgroundCenter();
		// Seat numbers outside 0 to 8 match no case, so the centre comes back unchanged.
		switch (seatNumber) {
			case 0:
				result[1] += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen40);
				break;
			case 1:
				result[0] += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
				result[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen10);
				break;
			case 2:
				result[0] += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
				result[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen6);
				break;
			case 3:
				result[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
				break;
			case 4:
				result[0] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen20);
				result[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
				break;
			case 5:
				result[0] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
				result[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
				break;
			case 6:
				result[0] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen60);
				result[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen6);
				break;
			case 7:
				result[0] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen60);
				result[1] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen10);
				break;
			case 8:
				result[0] -= DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
				result[1] += DimensUtils.getScaledDimension(getContext(), R.dimen.dimen40);
				break;
		}
		return result;
	}

	/**
	 * The colour is set to #FFFF00 (yellow) on every call, replacing whatever colour the label had
	 * before.
	 */
	public void setNameText(final String text) {
		name.setText(text);
		name.setTextColor(Color.parseColor("#FFFF00"));
	}
	
	public void dealCard(CardValue card, boolean selectAnimation) {
	}
	
	public void clearCards() {
	}
	
	public void setCards(CardValue[] cards) {
	}
	
	public void hideCards() {
	}
	
	public void showCards() {
	}
	
	public void resetSeat() {
	}
}
