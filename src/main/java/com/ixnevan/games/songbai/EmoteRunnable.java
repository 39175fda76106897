package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

/**
 * Shows a player's emote (its index in the emotion set) by the player's seat.
 */
final class EmoteRunnable implements Runnable {
	final BaiVietActivity activity;
	final String playerId;
	final int index;

	EmoteRunnable(BaiVietActivity activity, String playerId, int index) {
		this.activity = activity;
		this.playerId = playerId;
		this.index = index;
	}

	@Override
	public void run() {
		SeatGeneral seat = activity.seatsByPlayer.get(playerId);
		// Nothing shows when the player has no seat here or no chat controller exists.
		if (seat != null && activity.chatController != null) {
			activity.chatController.showEmote(seat, index);
		}
	}
}
