/*
 * Abstract base for a two-seat card table screen, driven by server pushes that arrive through
 * GameEventManager while the activity is registered (from onStart until onDestroy). The push
 * callbacks (player updates, game state, emotes, round end) parse the JSON and hand the UI work to
 * runnables posted on the handler or run on the UI thread, so the order of posting sets the order
 * of effects. Seats are built by createSeat, which places each one relative to the current user's
 * seat (or to another seat if the user has none) and registers it in seatsByPlayer. Subclasses
 * supply the seat views, card display and start request.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;
import com.ixnevan.games.GameActivity;
import com.ixnevan.net.GameEventListener2;
import com.ixnevan.net.GameEventManager;
import com.ixnevan.object.CardValue;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaiVietActivity extends GameActivity implements
		GameEventListener2 {
	public final int seatLimit = 2;
	protected ImageButton lockButton;
	protected int selectedIndex = 0;
	/** Re-requests of the table while its host count is wrong (MIN_VALUE: no check, MAX_VALUE: armed). */
	protected int currentSeat = Integer.MIN_VALUE;
	protected GameResultAlertController resultAlertController;
	Dialog dialog = null;

	public BaiVietActivity() {
		super();
	}

	protected abstract BaiVietSeat getSeat(String key, int seatNo);

	protected abstract void showCards(CardValue[] cards);

	/** Starts the round: the host's start request. */
	protected abstract void requestTableData();

	@Override
	protected void onStart() {
		super.onStart();
		// Registration is what makes the push callbacks below reach this activity; it is undone in
		// onDestroy so a destroyed screen gets no more pushes.
		GameEventManager.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GameEventManager.getInstance().unregister(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		resultAlertController = (GameResultAlertController) findViewById(R.id.gameResultAlertController);
		lockButton = (ImageButton) findViewById(R.id.buttonLock);
		lockButton.setOnClickListener(new CardListener(this));
	}

	/**
	 * Fields are read by position: key, cash, start flag, order, server seat, user name, and an
	 * optional item JSON at index 6 that falls back to an empty object when absent.
	 */
	protected final void addSeatFromArray(JSONArray array) throws JSONException, ChainedException {
		// Indexes 0 to 5 are required, so a short array throws JSONException to the caller.
		String key = array.getString(0);
		long cash = array.getLong(1);
		boolean start = array.getBoolean(2);
		int order = array.getInt(3);
		int serverSeat = array.getInt(4);
		String userName = array.getString(5);
		String item = "{}";
		try {
			item = array.getString(6);
		} catch (JSONException ignore) {
		}
		BaiVietSeat seat = (BaiVietSeat) createSeat(key, 0, cash, serverSeat,
				userName, item, true);
		// createSeat returns null when the subclass gives no seat for the computed place, and then
		// nothing below is applied.
		if (seat != null) {
			seat.updateState(false,
					key.equals(app.getCurrentUser().text));
			seat.addObserver(seatObserver);
			// A started player is shown as betting; otherwise the ready mark is shown only while
			// the user is not seated and the player's order is 1.
			if (start) {
				seat.setBetting(start);
			} else {
				seat.setReady(!seated && order == 1);
			}
		}
	}

	/**
	 * Checks every seat; the first one that is neither occupied nor able to bet posts the confirm
	 * dialog and returns false. An empty table returns true.
	 */
	protected final boolean allSeatsReady() {
		Enumeration<SeatGeneral> play = seatsByPlayer.elements();
		while (play.hasMoreElements()) {
			BaiVietSeat user = (BaiVietSeat) play.nextElement();
			if (!user.isOccupied() && !user.canBet()) {
				handler.post(new ShowConfirmDialogRunnable(this));
				return false;
			}
		}
		return true;
	}

	@Override
	protected SeatGeneral createSeat(String key, long id, long cash,
			int serverSeat, String playerName, String itemJSON, boolean start) throws ChainedException {
		int seatNo;
		// The first seat created sits at place 0; later seats are placed relative to the user's
		// own seat, or to whichever seat the Hashtable enumerates first when the user is not
		// seated.
		if (seatsByPlayer.isEmpty()) {
			seatNo = 0;
		} else if (seatsByPlayer.containsKey(app.getCurrentUser().text)) {
			seatNo = relativeSeat(
					seatsByPlayer.get(app.getCurrentUser().text),
					serverSeat);
		} else {
			seatNo = relativeSeat(seatsByPlayer.elements().nextElement(),
					serverSeat);
		}
		BaiVietSeat seat = getSeat(key, seatNo);
		if (seat != null) {
			seat.setSeatClickCallback(clickCallback);
			seat.setGiftClickListener(new SeatClickListener(this, seat));
			seat.serverSeat = serverSeat;
			seat.bindPlayer(new TimedMessage(key, cash, playerName), key
					.equals(app.getCurrentUser().text));
			try {
				seat.setGift(new ShopItem(new JSONObject(itemJSON)),
						getWindowManager());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			seat.setActive(start);
			seat.addObserver(seatObserver);
			seatsByPlayer.put(key, seat);
			// The empty placeholder at that place is dropped before the player's seat is added.
			seatHolderView.removeSeat(seatNo);
			// When the seat controller refuses the seat, the table state is reset, passing whether
			// the user now holds a seat.
			if (!seatController.addSeat(seat)) {
				setTableState(gameCode, tableId,
						seatsByPlayer.containsKey(app.getCurrentUser().text));
			}
			// The seat shows as active only if the user is seated and the seat itself is active.
			seat.updateState(seated && seat.active,
					seat.playerInfo.text.equals(app.getCurrentUser().text));
		}
		return seat;
	}

	@Override
	public void onPlayerUpdate(JSONArray update) throws JSONException {
		super.onPlayerUpdate(update);
		// A non-zero first field means the player is serving; only non-serving updates post the
		// ready task.
		final boolean serving = update.getInt(0) != 0;
		if (!serving) {
			handler.post(new SeatReadyTask(this, update));
		}
		String itemStr = update.getString(6);
		handler.post(new DeselectOthersRunnable(this, itemStr));
	}

	@Override
	public final void onEmote(final String key, final int index) {
		handler.post(new EmoteRunnable(this, key, index));
	}

	@Override
	public void onGameState(final JSONArray state) throws JSONException {
		// Index 3 holds the seat list, index 0 the turn and index 1 the loading dialog text.
		final JSONArray seatsInfo = state.getJSONArray(3);
		syncSeats(seatsInfo);
		final int turn = state.getInt(0);
		markReady();
		// On turn 1, after posting the start task, a resumed screen blocks this thread on lock for
		// at most 20 s; an interrupt ends the wait and the method goes on.
		if (turn == 1) {
			handler.post(new StartGameTask(this));
			if (resumed) {
				synchronized (lock) {
					try {
						lock.wait(20000);
					} catch (InterruptedException ignore) {
					}
				}
			}
		}
		createLoadingDialog(state.getString(1));
		// Posted after the start task, so these run after it on the handler's queue.
		handler.post(new InvokeAndLogRunnable(this));
		handler.post(new RefreshSeatsRunnable(this));
	}

	public void syncSeats(JSONArray seats) {
		try {
			// Only the keys matter; each seat array's index 0 is the player key.
			Hashtable serverList = new Hashtable();
			for (int i = 0; i < seats.length(); i++) {
				JSONArray seat = seats.getJSONArray(i);
				serverList.put(seat.getString(0), new Object());
			}

			// Remove local seats whose players are no longer on the server list
			Enumeration<String> clientList = seatsByPlayer.keys();
			while (clientList.hasMoreElements()) {
				String key = clientList.nextElement();
				if (!serverList.containsKey(key)) {
					// Removals are posted before the update runnable, so stale seats are gone
					// before the new list is applied. A JSON error ends the sync; removals already
					// posted still run but the update is not posted.
					handler.post(new RemovePlayerRunnable(this, key));
				}
			}

			handler.post(new UpdateSeatsRunnable(this, seats));
		} catch (JSONException ignore) {
		}
	}

	protected void markReady() {
		// seated is set before the start-up runnable is posted, so that runnable sees it as true.
		seated = true;
		handler.post(new InitStartGameRunnable(this));
	}

	public final void updateMoney(long money) {
		BaiVietSeat seat = (BaiVietSeat) seatsByPlayer.get(app.getCurrentUser().text);
		// Does nothing if the user has no seat at this table.
		if (seat != null) {
			seat.setCash(money);
		}
	}

	@Override
	protected void onRoundEnd(JSONArray result) throws JSONException {
		super.onRoundEnd(result);
		// runOnUiThread runs the task at once when already on the UI thread, otherwise queues it.
		runOnUiThread(new RoundEndRunnable(this));
	}

	public static void updateScale(View layout) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();
		// Only the width is scaled and the int cast truncates: width 201 with ratio 1.5 gives 301.
		params.width = (int) (params.width * DimensUtils.ratio);
	}

	/** The user's turn ran out: the screen's automatic move. */
	protected void executeUserAutoMovement() {
	}

	/** A tap on a player's seat goes to the seat selection listener, if any. */
	void onSeatClicked(BaiVietSeat seat) {
		if (clickCallback != null) {
			clickCallback.onSeatSelected(seat);
		}
	}
}
