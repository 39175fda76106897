/*
 * A seat view on SeatGeneral that tracks a ready flag and switches the name label between a
 * localized ready caption in yellow and the player name in white, or a row of asterisks when name
 * masking is on. Dealer seats keep their label when readiness changes, and observer registration
 * is handed to the seat's progress view.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.ixnevan.utils.AppFlags;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.ChainedException;
import com.malaysia.developing.R;

import java.util.Observer;

public class BaiVietSeat extends SeatGeneral {
    /**
     * Written by setReady and forced true by setBetting; every constructor starts it at false.
     */
    public boolean ready2;
    public boolean hidden2;
	
	public BaiVietSeat(Context context) {
		super(context);
		ready2 = false;
		hidden2 = false;
	}
	
	public BaiVietSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
		ready2 = false;
		hidden2 = false;
	}
	
	public BaiVietSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ready2 = false;
		hidden2 = false;
	}
	
	public void checkSeat() throws ChainedException {
	}
	
	/**
	 * Reports the dealer flag, so a seat counts as occupied exactly when isDealerSeat is true.
	 */
	public final boolean isOccupied() {
		return isDealerSeat;
	}
	
	/**
	 * Always records the flag, but rewrites the label only for seats that are not the dealer seat.
	 */
	public final void setReady(final boolean ready) {
		ready2 = ready;
		if (!isDealerSeat) {
			if (ready) {
				this.name.setText(Html.fromHtml("<font color=\"#ffff00\">" + AppHelper.getLocalizedStringFromContext(this.getContext(), R.string.gamecontrol_tienlen_sansang) + "</font>"));
			} else {
				if (AppFlags.maskNames) {
					// Player names are masked
					this.name.setText(Html.fromHtml("<font color=\"#ffffff\">" + "*****</font>"));
				} else {
					this.name.setText(Html.fromHtml("<font color=\"#ffffff\">" + this.playerInfo.text + "</font>"));
				}
			}
		}
	}
	
	/**
	 * Passes the flag to setDealer first; a true value also counts as ready and shows the plain or
	 * masked name without the ready caption, while false changes nothing else.
	 */
	public final void setBetting(final boolean betting) {
		this.setDealer(betting);
		if (betting) {
			ready2 = true;
			if (AppFlags.maskNames) {
				this.name.setText(Html.fromHtml("<font color=\"#ffffff\">" + "*****</font>"));
			} else {
				this.name.setText(Html.fromHtml("<font color=\"#ffffff\">" + this.playerInfo.text + "</font>"));
			}
		}
	}
	
	/**
	 * Observers attach to progressView, not to the seat, so they are notified through the progress
	 * view's own changes.
	 */
	@Override
	public void addObserver(final Observer o) {
		this.progressView.addObserver(o);
	}
	
	@Override
	public void removeObserver(final Observer o) {
		this.progressView.removeObserver(o);
	}
	
	public boolean canBet() {
		return false;
	}
	
	public void updateState(boolean dummyParam0, final boolean dummyParam1) {
	}
}
