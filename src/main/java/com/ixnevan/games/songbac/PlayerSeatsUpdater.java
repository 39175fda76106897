/*
 * Applies a server array of player rows to the table. Each row either updates an existing seat's
 * cash or, when the player has no seat and a turn other than -1, adds one through the activity.
 * The current user's row also sets the session cash and the chat text. A non-null result value is
 * shown as a result alert on the matching view. After the loop the seats are refreshed. Any
 * exception ends the loop and is logged. Chips are reset afterwards, whether or not a row failed.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

final class PlayerSeatsUpdater implements Runnable {
	final BaccaratActivity activity;
	final JSONArray array;

	PlayerSeatsUpdater(BaccaratActivity bacActivity, JSONArray jsonArray) {
		this.activity = bacActivity;
		this.array = jsonArray;
	}

	@Override
	public final void run() {
		try {

			for (int i = 0; i < this.array.length(); i++)
            {
				// Row layout read here: 0 name, 1 result or JSON null, 2 cash, 3 turn, 4 avatar
				// URL, 5 item JSON.
				JSONArray playerData = this.array.getJSONArray(i);
				String userName = playerData.getString(0);
		        long cash = playerData.getLong(2);
		        int turn = playerData.getInt(3);
		        String playerAvatarUrl = playerData.getString(4);
		        String itemJson = playerData.getString(5);
				SongBacSeat seat = (SongBacSeat)this.activity.seatsByPlayer.get(playerData.getString(0));
				if (seat == null)
				{
				    // A row with turn -1 and no existing seat gets no seat, so seat stays null and
				    // no result alert is shown for it below.
				    if (turn != -1)
				    {
				        seat = (SongBacSeat)this.activity.addPlayer(userName, cash, turn, playerAvatarUrl, itemJson);
				    }
				}
				else
				{
					seat.setCash(cash);
				}
		        if (userName.equals(this.activity.app.getSession().userName)) {
		        	this.activity.app.getSession().cash = cash;
		        	this.activity.chatText.setText(NumberFormatter.formatDefault(this.activity.app.getSession().cash ));
		            if (playerData.get(1) != JSONObject.NULL) {
		                this.activity.resultAlert.showResult(playerData.getLong(1), this.activity.chatText);
		            }

	            }
	            else {
	            	if (playerData.get(1) != JSONObject.NULL)
	            	{
	            		if (userName.equals("cai_baccrat"))
		            	{
		            		// The seat update has already run for this name, so continue skips
		            		// only its result alert.
		            		continue;
		            	}
	            		if (seat != null)
	            		{
		            		this.activity.resultAlert.showResult(playerData.getLong(1), seat);
	            		}
	            	}
	            }
            }
			this.activity.refreshSeats();
		} catch (Exception e) {
			Logger.logException("BaccaratActivity", e.getMessage(), e);
		}

		((GameChipControllerSongBac)this.activity.chipController).resetChips();
	}
}
