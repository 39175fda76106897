/*
 * Poker table screen built on the Lieng one: it adds shared center cards and a pot display, and
 * routes push 4 (center cards) and push 8 (turn) to handler tasks. For push 4 the pushing thread
 * waits up to four seconds on waitLock while the activity is resumed. processFinishRound sets the
 * responding flag around the parent's round finish and then notifies one waiter on the activity
 * itself. Table replies go to a PokerTableInfoThread, and runSuperOnResult exposes the parent's
 * onResult, which this class's override otherwise bypasses.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.GameRegistry;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

public class PokerActivity extends LiengActivity {
	Object waitLock = new Object();
	boolean responding = false;

	/**
	 * Resets the round's raise amounts, the dealing flag and every seat's round display, then
	 * reads the center cards from element 2 of the event and the pot from element 1.
	 */
	void showCenterCards(GameEvent event) {
		biggestRaiseCash = 0L;
		minRaiseCash = 0L;
		isDealing = false;
		Enumeration<SeatGeneral> seats = seatsByPlayer.elements();
		while (seats.hasMoreElements()) {
			seats.nextElement().clearRound();
		}
		try {
			if (false) {
				throw (ChainedException) null;
			}
			JSONArray array = event.getArray(2);
			// An empty card array leaves the center cards, the pot and its view as they were.
			if (array.length() > 0) {
				LiengSeat seat = (LiengSeat) seatsByPlayer.get(app.getCurrentUser().text);
				ArrayList<CardValue> playerCards;
				if (seat != null) {
					playerCards = seat.getCards();
				} else {
					playerCards = null;
				}
				CardValue[] cards = new CardValue[array.length()];
				// After the first duplicate is found, later cards are still parsed but are no
				// longer compared with the user's cards.
				boolean duplicate = false;
				for (int i = 0; i < array.length(); i++) {
					cards[i] = new CardValue(array.getJSONArray(i));
					// Look for a center card that the player already holds
					if (!duplicate && playerCards != null) {
						for (int j = 0; j < playerCards.size(); j++) {
							duplicate = cards[i].sameAs(playerCards.get(j));
							if (duplicate) {
								Logger.logWithTag("LiengActivity", "duplicate: " + cards[i].toKey());
								break;
							}
						}
					}
				}
				// A center card that matches one of the user's own cards triggers
				// onConnectionChanged, which is told whether the user still holds a seat.
				if (duplicate) {
					onConnectionChanged(gameCode, tableId, seatsByPlayer.containsKey(app.getCurrentUser().text));
				}
				// The callback gets the duplicate flag along with the event.
				cardController.openCenterCards(cards, new PokerCenterCardsCallback(this, event, duplicate));
				chipController.setTotalBet(event.getLong(1));
				chipController.totalBetView.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		} catch (ChainedException e) {
			Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}

	void runSuperOnResult(JsonResponse response) throws JSONException {
		super.onResult(response);
	}

	void onTurnEvent(GameEvent event) throws JSONException {
		updateTurn(event.data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DimensUtils.calculateRatio(this);
		super.onCreate(savedInstanceState);
		// Assigned after the parent's onCreate, so this value holds over anything the parent's
		// setup assigns.
		dealRepeatCount = 2;
	}
	
	@Override
	public void setContentView(int layoutId) {
		super.setContentView(layoutId);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.game_poker;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		seatHolderView.setGameType("POKER");
		
		ImageButton help = (ImageButton) findViewById(R.id.buttonhelp);
		help.setOnClickListener(new PokerHelpClickListener(this));
		
		View lang = findViewById(R.id.buttonChangeLang);
		lang.setVisibility(View.GONE);
	}

	@Override
	public final void enterGame(GameState data) {
		super.enterGame(data);
		// Center cards come back from the snapshot without a callback, and the pot comes from
		// data.pot.
		cardController.openCenterCards(((GameState) data).centerCards, null);
		chipController.setTotalBet(data.pot);
		// The label shows the game name and the blinds; the small blind is blindUnit shifted right
		// once, so 1000 shows as 500/1000.
		tableInfo.setText(GameRegistry.getGameName(gameCode, getApplicationContext()) + ": "
				+ NumberFormatter.formatCompactText(data.blindUnit >> 1) + "/" + NumberFormatter.formatCompactText(data.blindUnit));
	}

	@Override
	protected final void onResult(JsonResponse response) {
		// Replaces the parent's handling; the response is processed on a new thread and not on the
		// calling one.
		new PokerTableInfoThread(this, response).start();
	}

	@Override
	public final void onServerPush(GameEvent event) throws JSONException {
		super.onServerPush(event);
		switch(event.type){
		case 4:
			handler.post(new PokerCenterCardsTask(this, event));
			// The push thread blocks only while the activity is resumed, until waitLock is
			// notified or 4000 ms pass; an interrupt ends the wait early and is ignored.
			if (resumed) {
				synchronized (waitLock) {
					try {
						waitLock.wait(4000L);
					} catch (InterruptedException e) {
					}
				}
			}
			break;
		case 8:
			handler.post(new PokerTurnTask(this, event));
			break;
		}
	}

	@Override
	protected final void handleDeal(GameEvent event) throws JSONException {
		// Cleared before the parent's deal handling; GameEventListener sets it again after each
		// action.
		isDealing = false;
		super.handleDeal(event);
		handler.post(new PokerDealTask(this));
	}
	
	@Override
	protected final void processFinishRound(GameEvent event) {
		// responding is true only while the parent finishes the round; afterwards one thread
		// waiting on this activity is woken.
		synchronized (this) {
			responding = true;
		}
		super.processFinishRound(event);
		synchronized (this) {
			responding = false;
			this.notify();
		}
	}
	
	@Override
	protected final void resetTable() {
		super.resetTable();
		// After the parent's reset, the center cards are cleared and the pot is shown as zero.
		cardController.clearCenterCards();
		chipController.setTotalBet(0);
	}
	
	@Override
	protected final void setupLayout() {
		// The alert message is pushed down by a scaled top margin before the view itself is
		// scaled.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) alertMessageView.getLayoutParams();
		params.setMargins(0, DimensUtils.getScaledDimension(getApplicationContext(), R.dimen.dimen173), 0, 0);
		DimensUtils.scaleLayout(alertMessageView);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected final void markReady() {
		super.markReady();
	}

	/**
	 * The turn passes (push 8: [next player]): the next player's timer starts and the controls
	 * follow, the user's own or the waiting ones.
	 */
	final void updateTurn(JSONArray data) throws JSONException {
		// Element 0 of the push names the next player; processTurnAction is then called with -1,
		// an empty string and two zeros.
		setNextPlayer(data.getString(0));
		try {
			showTurnProgress();
			processTurnAction(-1, "", 0, 0);
		} catch (ChainedException e) {
			Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
