/*
 * Lieng version of the BaiTo table screen. On creation it sets up and scales the views, enters the
 * table passed in the Intent, then binds listeners. A table response replaces tableData, keeping
 * the previous seat bets and round info, then enters the game and asks to rejoin. A deal push
 * posts the turn, seat list and round start tasks and then holds the push thread. Tables with a
 * size other than 9 map server seats onto ten places, two places per server seat.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.songbai.lieng.customviews.GameCardControllerLieng;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiengActivity extends BaiToActivity {
	final String tag = "LiengActivity";
	String pendingText = "";
	int currentTurn = 0;
	long startTime = 0, deadline = 0;

	@Override
	protected void onResult(JsonResponse response) throws JSONException {
		JSONArray data = response.getArray("ok");
		GameState gameState = GameFactory.createFromJson(data, true, gameCode);
		// The new state is built without the old bets and round info, so they are carried over
		// from the previous tableData when players are present.
		if (gameState.players != null) {
			gameState.seatBets = tableData.seatBets;
			gameState.roundInfo = tableData.roundInfo;
		}
		tableData = gameState;
		enterGame(tableData);
		requestRejoin();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.game_lieng;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			initViews();
			// Enters the table the lobby handed over before listeners are bound.
			readTableFromIntent();
			bindListeners();
		} catch (ChainedException e) {
			Logger.logException(getClass().getName(),
					"Error@onCreate:" + e.getMessage(), e);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		cardController = (GameCardControllerLieng) findViewById(R.id.gamesendcard);
		cardController.adjustToWindow(getWindowManager());
		seatHolderView.setGameType("LIENG");
		ImageView imgView = (ImageView) findViewById(R.id.table_img);
		DimensUtils.scaleLayout(imgView);
		DimensUtils.scaleLayout(cardController);
		DimensUtils.scaleLayout((View) tableInfo);
		DimensUtils.scaleLayout(seatOrderButton);
		DimensUtils.scaleLayout(seatHolderView);
		DimensUtils.scaleLayout(seatController.container);
	}

	@Override
	public final void refreshSeats() {
		seatHolderView.clearSeats();
		final int seated = seatsByPlayer.containsKey(app
				.getCurrentUser().text) ? 1 : 0;
		int places[] = new int[maxSeats];
		// Seats are spread evenly over the table's places
		int interval = (int) (8 / maxSeats + 1);
		for (int i = 0; i < maxSeats; i++) {
			places[i] = i * interval;
		}
		Enumeration<SeatGeneral> priorities = seatsByPlayer.elements();
		while (priorities.hasMoreElements()) {
			SeatGeneral priority = priorities.nextElement();
			// An occupied seat blanks its slot, e.g. seat number 4 with interval 2 marks slot 2,
			// so only free places get an empty seat view.
			places[priority.seatNumber / interval] = -1;
		}
		for (int i = 0; i < maxSeats; i++) {
			if (places[i] != -1) {
				addSeatView(places[i], seated);
			}
		}
	}

	@Override
	public void onServerPush(GameEvent event) throws JSONException {
		super.onServerPush(event);
		// After a deal the push thread waits until the dealt round has started (lock is notified), at most 10 s.
		switch (event.type) {
		// Type 0 is the deal; other types are left to the base handling.
		case 0:
			handleDeal(event);
			synchronized (lock) {
				try {
					lock.wait(10000);
				} catch (InterruptedException e) {
					// An interrupted wait is logged and the push goes on.
					Logger.logException(tag, "Error:" + e.getMessage(), e);
				}
			}
			break;
		}
	}

	@Override
	protected final int serverSeatOf(SeatGeneral player, int relativeSeat) {
		// Nine-seat tables keep the base mapping; other sizes use two places per server seat.
		if (maxSeats == 9) {
			return super.serverSeatOf(player, relativeSeat);
		} else {
			// Inverse of relativeSeat, e.g. relative 8 for a player at 4 with server seat 1 gives 8/2
			// - 4/2 + 1 = 3.
			int result = relativeSeat / 2 - player.seatNumber / 2
					+ player.serverSeat;
			// E.g. 5 seats, relative 0, player at 4 with server seat 0: 0 - 2 + 0 = -2, plus 5
			// gives 3.
			if (result < 0)
				result += maxSeats;
			return Math.abs(result) % maxSeats;
		}
	}

	@Override
	protected final int relativeSeat(SeatGeneral player, int serverSeat) {
		if (maxSeats == 9) {
			return super.relativeSeat(player, serverSeat);
		} else {
			// E.g. player at 4 with own server seat 1 and server seat 3 gives 4 + (3 - 1) * 2 = 8;
			// negatives wrap by 10.
			int result = player.getSeatNumber() + (serverSeat - player.serverSeat)
					* 2;
			if (result < 0)
				result += 10;
			return Math.abs(result) % 10;
		}
	}

	protected void handleDeal(GameEvent pushed) throws JSONException {
		// Each deal resets the raise limit to the table's maximum and brings the user back from
		// sitting out.
		biggestRaiseCash = tableData.maxRaise;
		isSittingOut = false;
		// A new round: the user's action of the last round no longer keeps the turn timeout from folding.
		isDealing = false;
		// The three tasks run in this order: turn change, seat list, then round start with the
		// players at index 2.
		handler.post(new TurnChangeTask(this, pushed));
		final JSONArray players = pushed.getArray(2);
		handler.post(new SeatListRunnable(this, players));
		handler.post(new RoundStartTask(this, players, pushed));
	}

	@Override
	public final void onPlayersChanged(JSONArray seats) {

	}
	@Override
	protected void setupLayout() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) alertMessageView.getLayoutParams();
		// The alert message is pushed down by a top margin from dimen150, with no side or bottom
		// margins, then scaled like the other views.
		int topMargin = DimensUtils.getScaledDimension(getApplicationContext(), R.dimen.dimen150);
		params.setMargins(0, topMargin, 0, 0);
		DimensUtils.scaleLayout(alertMessageView);
	}
}
