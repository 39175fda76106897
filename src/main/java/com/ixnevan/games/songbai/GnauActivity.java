/*
 * Drives a four-seat card table screen whose seat holder is set to game type "NGAU". It builds
 * seats from table snapshots, reacts to server callbacks, and animates dealing, card arranging and
 * round results. The callbacks parse JSON arrays, post tasks to handler, and pause with lock.wait
 * between posts to pace the animations, so they block the thread that calls them. Seats are kept
 * in seatsByPlayer keyed by player id, and the current user's seat view is moved into
 * userSeatWrapper instead of the seat controller. The fields seated, chiPhaseActive and
 * currentSeat carry round and table-entry state between these callbacks.
 */
package com.ixnevan.games.songbai;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.table.PlayerState;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.games.songbai.gnau.customviews.GameActionControlsGnau;
import com.ixnevan.games.songbai.gnau.customviews.GameCardControllerGnau;
import com.ixnevan.games.songbai.gnau.customviews.GnauSeat;
import com.ixnevan.games.songbai.gnau.customviews.PlayerHand;
import com.ixnevan.games.songbai.gnau.customviews.PlayerSeat;
import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.CardValue;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GnauActivity extends BaiVietActivity {

	final String logTag = "MauBinhActivity";
	protected GameActionControlsGnau gameActionControls;
	protected GameCardControllerGnau cardController;
	protected GameState tableData;
	/**
	 * Seat number always given to the current user's seat; findSeatPosition skips index 2 when the
	 * user is host and places another player.
	 */
	public int userSeatIndex = 2;
	/**
	 * Position given to the master when the current user is not the master.
	 */
	public int defaultSeatIndex = 0;
	protected Vector<CardValue> pendingCards = new Vector<CardValue>(3);
	protected Object cardLock = new Object();
	boolean pendingAction = false;
	protected final ResponseCallback responseHandler = new GnauActivityListener(this);

	// deals a new round: syncs the seats, then sends cards to every other active seat
	static void dealRound(GnauActivity activity, JsonResponse response) throws JSONException {
		// The "ok" array holds the position at index 0, the player id at index 1 and the seat list
		// at index 3.
		JSONArray data = response.getArray("ok");
		activity.syncSeats(data.getJSONArray(3));
		// markReady sets seated and posts the start-up task; the wait of up to 500 ms (shorter if
		// lock is notified) lets that task run before the board update is posted.
		activity.markReady();
		synchronized (activity.lock) {
			try {
				activity.lock.wait(500L);
			} catch (InterruptedException e) {
			}
		}
		int position = data.getInt(0);
		String playerId = data.getString(1);
		activity.handler.post(new BoardUpdateRunnable(activity, data, position, playerId));
		try {
			Enumeration<SeatGeneral> iterator = activity.seatsByPlayer.elements();
			while (iterator.hasMoreElements()) {
				GnauSeat seat = (GnauSeat) iterator.nextElement();
				Logger.logDebug("MauBinhActivity", "Deal: " + seat.getPlayer().text + ", " + seat.active);
				if (seat.active && !seat.playerInfo.text.equals(activity.app.getCurrentUser().text)) {
					// Five requests per opponent, staggered by the resource delay d, so they run
					// at 0, d, 2d, 3d and 4d ms, one per card of a five-card hand.
					for (int i = 0; i < 5; i++) {
						activity.handler.postDelayed(new RequestSeatRunnable(activity, seat),
								activity.getResources()
										.getInteger(R.integer.MaubinhSendingPlayingCardDurationDelay)
										* i);
					}
				}
			}
		} catch (Exception ex) {
			// The try wraps the whole loop, so one failing seat (for example a seat that is not a
			// GnauSeat) stops dealing to the seats after it.
			Logger.logException(activity.getClass().getName(), "Error:" + ex.getMessage(), ex);
		}
		synchronized (activity.lock) {
			try {
				// Waits up to 5 s for the staggered deals to play before the turn starts.
				activity.lock.wait(5000L);
			} catch (InterruptedException e) {
			}
		}
		activity.handler.post(new TurnStartRunnable(activity, data));
	}

	static void postSeatListUpdate(GnauActivity activity, JSONArray data) {
		// Only posts the task, so the seat list is applied on the handler's thread, after anything
		// already queued.
		activity.handler.post(new SeatStatusTask(activity, data));
	}

	static void applySortLayout(GnauActivity activity, boolean tosort) {
		activity.setSortLayout(tosort);
	}

	static void showLongNotify(GnauActivity activity, String message) {
		// Network notice shown for 2500 ms; showShortNotify uses 1500 ms.
		activity.showNetworkNotify(message, 2500);
	}

	static void showShortNotify(GnauActivity activity, String message) {
		activity.showNetworkNotify(message, 1500);
	}

	/**
	 * Card i is posted at i times the Gnau deal delay; every card but the last gets a
	 * SetCardCallback and the last gets a PlayCardCallback. With three cards, cards 0 and 1 set
	 * and card 2 plays. An empty array posts nothing.
	 */
	protected final void dealCards(CardValue[] cards) {
		Vector<CardValue> playingCards = new Vector<CardValue>();
		for (int i = 0; i < cards.length; i++) {
			playingCards.add(cards[i]);
			CardCallback callback = i < cards.length - 1 ? new SetCardCallback(
					this, cards, i) : new PlayCardCallback(this, cards, i);
			this.handler.postDelayed(
					new DealCardRunnable(this, cards, i, callback),
					getResources()
							.getInteger(
									R.integer.GnauSendingPlayingCardDurationDelay)
							* i);
		}
	}

	// the hand arrives as five cards: a group of three and a group of two
	final void showCardGroups(JSONArray d) throws JSONException {
		// d holds the position at index 0, the player id at index 1 and a five-entry card array at
		// index 2; fewer than five entries throw JSONException to the caller before anything is
		// posted.
		int position = d.getInt(0);
		String playerId = d.getString(1);
		JSONArray dd = d.getJSONArray(2);
		PlayerHand playerHand[] = {
				new PlayerHand(new CardValue(dd.getJSONArray(0)),
						new CardValue(dd.getJSONArray(1)), new CardValue(dd.getJSONArray(2))),
				new PlayerHand(new CardValue(dd.getJSONArray(3)),
						new CardValue(dd.getJSONArray(4))) };
		this.handler.post(new EnableActionButtonsTask(this, position, playerId, playerHand));
	}

	protected final void executeUserAutoMovement() {
		Logger.logDebug(this.logTag,
				"executeUserAutoMovement: " + this.autoMoveEnabled);
		// Sending the sorted cards runs as a posted task, after any UI work already queued.
		this.handler.post(new SendSortedCardsTask(this));
	}

	/**
	 * Table countdown: hidden while the user arranges cards, and stopped in onDestroy and when the
	 * user is not seated.
	 */
	SongbacProgressView timerView;
	/**
	 * Overlay shown only while the user arranges cards; its click listener is set in initViews.
	 */
	private View markWrapper;
	/** When the running countdown ends (uptime ms); the arrange request checks the time left. */
	private long countdownEnd;

	/** Shows the table countdown for the given seconds. */
	final void startCountdown(int seconds) {
		// Uses uptime, which does not move with wall-clock changes. A 30 s countdown started at
		// uptime 100000 ends at 130000; the 1000L keeps the product in long arithmetic.
		this.countdownEnd = SystemClock.uptimeMillis() + seconds * 1000L;
		this.timerView.start(seconds * 1000);
	}

	/** Whole seconds left on the table countdown (0 when none runs). */
	final int getRemainingSeconds() {
		// With an end time of 130000 and an uptime of 125400, this returns 4600 / 1000 = 4,
		// truncated. Once the end has passed, the negative difference is clamped to 0.
		return (int) Math.max(0, (this.countdownEnd - SystemClock.uptimeMillis()) / 1000);
	}

	/**
	 * With tosort true, the timer is hidden, the mark overlay is shown, the user seat is dimmed
	 * with a semi-transparent black, and the user's cards are enabled. With false, all of this is
	 * reversed, but cards are disabled only when the user's seat exists and is active.
	 */
	private void setSortLayout(boolean tosort) {

		Logger.logWithTag(logTag, "setLayoutToUserSortBinh: tosort = " + tosort);
		timerView.setVisibility(tosort ? View.GONE : View.VISIBLE);
		markWrapper.setVisibility(tosort ? View.VISIBLE : View.GONE);
		userSeatLayout
				.setBackgroundColor(tosort ? 0x77000000 : Color.TRANSPARENT);
		PlayerSeat userSeat = ((PlayerSeat) this.seatsByPlayer
				.get(this.app.getCurrentUser().text));
		if (tosort) {
			userSeat.setCardsEnabled(true);
		} else if (userSeat != null && userSeat.active) {
			userSeat.setCardsEnabled(false);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The screen ratio is computed before super.onCreate and before initViews scales its views
		// with DimensUtils.
		DimensUtils.calculateRatio(this);
		super.onCreate(savedInstanceState);

		// Observer attached to every seat that addPlayer builds.
		this.seatObserver = new KeyboardObserver(this);
		setContentView(R.layout.game_gnau);
		((GnauActivity) this).initViews();
		// Without the table extra no table is set or entered, but listeners are still bound.
		this.tableData = (GameState) getIntent().getSerializableExtra(EXTRA_TABLE);
		// The seat count is set before readTable runs.
		this.maxSeats = 4;
		readTable();
		((GnauActivity) this).bindListeners();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs only when the current user has a seat at the table.
		PlayerSeat userSeat = ((PlayerSeat) this.seatsByPlayer.get(this.app
				.getCurrentUser().text));
		if (userSeat != null) {
			userSeat.liftSelectedCard();
		}

	}

	@Override
	protected final BaiVietSeat getSeat(String playerId, int position) {
		return buildSeat(playerId, position);
	}

	/**
	 * The current user gets a PlayerSeat numbered userSeatIndex with a GnauSeatCallback; every
	 * other player gets a plain GnauSeat numbered with the given position.
	 */
	private GnauSeat buildSeat(String playerId, int position) {
		GnauSeat seat = playerId.equals(this.app.getCurrentUser().text) ? new PlayerSeat(
				getApplicationContext()) : new GnauSeat(
				getApplicationContext());
		if (playerId.equals(this.app.getCurrentUser().text))
			((PlayerSeat) seat).setSeatNumber(this.userSeatIndex);
		else
			seat.setSeatNumber(position);
		if (playerId.equals(this.app.getCurrentUser().text))
			((PlayerSeat) seat)
					.setSeatCallback(new GnauSeatCallback(this));
		return seat;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown view after the base teardown.
		this.timerView.stop();
		Logger.logDebug(this.logTag,
				" MAUBINH ONDESTROY-------------------------");

	}

	@Override
	public final void enterGame(GameState gameMsg) {
		hideLoading();
		this.currentSeat = Integer.MIN_VALUE;
		clearSeats();
		this.gameActionControls.setActionType(-1);
		// userInfo is cleared and then set before the user's seat is added, so findSeatPosition
		// puts the user at userSeatIndex; without user data, positions follow the count of seats
		// already added.
		this.userInfo = null;
		this.seated = gameMsg.playing;
		if (gameMsg.userData != null) {
			this.userInfo = gameMsg.userData;
			// The active flag reduces to not seated or mark 1: before a round every seat is
			// active, and during one only players with mark 1 are.
			PlayerSeat seat = (PlayerSeat) addPlayer(
					this.app.getCurrentUser().text, this.userInfo.cash,
					this.userInfo.gold, this.userInfo.name,
					this.userInfo.giftData, (!this.seated)
							|| ((this.seated)
									&& (this.userInfo.mark == 1)),
					this.userInfo.isMaster);
			if (!this.seated) {
				seat.setReady(this.userInfo.mark == 1);
			}

			seat.updateState((this.seated) && (seat.active), true);
			if ((this.seated) && (seat.active)) {
				// A seated, active user seat gets a reset task 300 ms after it is added.
				seat.postDelayed(new SeatResetTask(this, seat), 300L);
			}

		}

		for (int i = 0; i < gameMsg.players.length; i++) {
			PlayerState uiMessageInMauBinh;
			GnauSeat seat;
			// Null entries in the players array are skipped.
			if (gameMsg.players[i] != null) {
				uiMessageInMauBinh = gameMsg.players[i];
				addPlayer(uiMessageInMauBinh.playerId,
						uiMessageInMauBinh.cash,
						uiMessageInMauBinh.gold,
						uiMessageInMauBinh.name,
						uiMessageInMauBinh.giftData,
						(!this.seated)
								|| (uiMessageInMauBinh.mark == 1),
						uiMessageInMauBinh.isMaster);
				seat = (GnauSeat) this.seatsByPlayer
						.get(uiMessageInMauBinh.playerId);
				if (!this.seated) {
					seat.setReady((!this.seated)
							&& (uiMessageInMauBinh.mark == 1));
				}

				seat.updateState(
						(this.seated) && (seat.active),
						seat.playerInfo.text.equals(this.app.getCurrentUser().text));

				// Hidden cards are shown only for active seats while a round is running; everyone
				// else gets 0.
				seat.setHiddenCount((this.seated) && (seat.active) ? uiMessageInMauBinh.cardCount
						: 0);
				if ((this.seated) && (seat.active)) {
					// Passes status 200 when the player has finished, otherwise 201, and keeps the
					// cards hidden until the player has finished.
					seat.showStatusText(uiMessageInMauBinh.finished ? 200 : 201);
					seat.setHideCards(!uiMessageInMauBinh.finished);
					seat.revealed = false;
				}
			}

		}

		PlayerSeat localPlayerSeat = (PlayerSeat) this.seatsByPlayer
				.get(this.app.getCurrentUser().text);
		// chỗ này kiểm tra xem user vào bàn có trạng thái ngồi hay không
		if ((this.seated) && (localPlayerSeat!=null) && (localPlayerSeat.active)) {
			// A seated, active user gets the countdown, the arranging layout and a seat timer, all
			// from the same remaining time. A seated user who is not active gets only the
			// countdown, and a user who is not seated has the countdown cleared.
			timerView.setVisibility(View.VISIBLE);
			startCountdown(gameMsg.remainingTime);

			setSortLayout(true);
			localPlayerSeat.startTimer(gameMsg.remainingTime);

		} else {
			if (this.seated) {
				timerView.setVisibility(View.VISIBLE);
				startCountdown(gameMsg.remainingTime);
			} else {

				setSortLayout(false);
				timerView.stop();
				timerView.setVisibility(View.GONE);
			}

		}
			
		// Without user data, the controls fall back to action type 5.
		if (this.userInfo != null) {
			updateControls(
					this.userInfo.mark,
					this.userInfo.remaining,
					this.userInfo.isMaster);
		} else
			gameActionControls.setActionType(5);
		refreshSeats();
		if (tableInfo != null) {
			tableInfo.setText(gameMsg.tableName
					+ ": "
					+ NumberFormatter
							.formatCompactText(gameMsg.tableBet));
		}
		if (seatOrderButton != null)
			seatOrderButton.setVisibility(gameMsg.userData != null ? View.GONE
					: View.VISIBLE);

		// Turns on the master check that addPlayer calls after each seat is added.
		this.currentSeat = Integer.MAX_VALUE;
	}

	@Override
	protected final void clearSeats() {
		super.clearSeats();
		// addPlayer moves the user's seat view into userSeatWrapper, so that wrapper is emptied
		// here as well.
		this.userSeatWrapper.removeAllViews();
	}

	private RelativeLayout userSeatLayout;
	private RelativeLayout userSeatWrapper;

	/**
	 * Places a seat at the position from findSeatPosition, replacing any view there and any map
	 * entry with the same id.
	 */
	protected final SeatGeneral addPlayer(String playerId, long cash, int gold,
			String name, String giftJson, boolean active, boolean master) {

		Logger.logWithTag(this.logTag, "addplayer: " + playerId + ", "
				+ active);
		int position = findSeatPosition(playerId, master);
		Logger.logWithTag(this.logTag, "player: " + playerId + "  seatpos: "
				+ position + "  master: " + master);
		GnauSeat player = buildSeat(playerId, position);
		if (null == player) {
			return null;
		}
		if ((playerId.equals(this.app.getCurrentUser().text)) && (master))
			showNetworkNotify(getString(R.string.gnau_show_you_are_host), 1500);
		player.addObserver(this.seatObserver);
		player
				.setOnClickListener(new SeatClickListener(
						this, player));

		player.gold = gold;
		player.bindPlayer(new TimedMessage(playerId, cash, name),
				playerId.equals(this.app.getCurrentUser().text));
		try {
			// A gift string that does not parse is printed and ignored; the seat is still added.
			player.setGift(new ShopItem(new JSONObject(giftJson)),
					getWindowManager());
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		player.setActive(active);
		player.addObserver(this.seatObserver);

		this.seatsByPlayer.put(playerId, player);
		this.seatHolderView.removeSeat(position);
		// If the controller rejects the seat, the table state is requested again. If it accepts
		// the current user's seat, that view is moved from the controller into userSeatWrapper.
		if (!this.seatController.addSeat(player)) {
			setTableState(this.gameCode, this.tableId,
					this.seatsByPlayer
							.containsKey(this.app.getCurrentUser().text));
		} else if (player.getPlayer().text
				.equals(this.app.getCurrentUser().text)) {
			this.seatController.removeSeatView(player);
			this.userSeatWrapper.addView(player);
		}

		player.updateState(
				(this.seated) && (player.active),
				player.playerInfo.text.equals(this.app.getCurrentUser().text));

		// Runs after every add, so the master count is rechecked with each new seat.
		ensureSingleMaster();
		player.setBetting(master);
		return player;
	}

	PlayerState userInfo = null;

	/**
	 * Chooses a seat number. Without userInfo, it is the number of seats already mapped, so the
	 * third seat gets 2. The current user gets userSeatIndex. When the user is host, it is the
	 * first free seat of 0, 1 and 3. Otherwise the master gets defaultSeatIndex, and others get 1
	 * if free, else 3 if free, else 0.
	 */
	private int findSeatPosition(String playerId, boolean master) {
		int playerSeatPosition = 0;

		if (this.userInfo == null) {
			playerSeatPosition = this.seatsByPlayer.size();
		} else if (playerId.equals(this.app.getCurrentUser().text)) {
			playerSeatPosition = this.userSeatIndex;
		} else if (this.userInfo.isMaster) {
			// the user is the host: take the first free seat other than the user's own
			for (int i = 0; i < 4; i++) {
				if (i != 2)
					if (!this.seatController.hasSeat(i)) {
						playerSeatPosition = i;
						break;
					}
			}
			Logger.logWithTag("MauBinhActivity", "player: user.isMaster"
					+ playerSeatPosition);
		} else {
			if (master)
				playerSeatPosition = defaultSeatIndex;
			else if (!this.seatController.hasSeat(1))
				playerSeatPosition = 1;
			else if (!this.seatController.hasSeat(3))
				playerSeatPosition = 3;
			Logger.logWithTag("MauBinhActivity", "player:" + playerId
					+ " player.isMaster" + playerSeatPosition);
		}

		return playerSeatPosition;
	}

	@Override
	protected final void selectSeat(int position) {
		// The position is only logged; the request itself carries no seat.
		Logger.logDebug(this.logTag, "selectSeat - Server position: " + position);
		showLoading(true);
		AccountRequest.sendAccountFlag(serverCallback, true);
	}

	/**
	 * A master is always treated as mark 0. Mark 1 gives type 7 when seated, else 0. Mark 0 gives
	 * -1 when seated, 2 for a master, else 1. Any other mark leaves the controls unchanged.
	 */
	public final void updateControls(int mark, int remaining,
			boolean isMaster) {
		Logger.logDebug(this.logTag, "Check: " + mark + ", " + remaining + ", "
				+ isMaster);
		if (isMaster)
			mark = 0;

		if (mark == 1) {
			if (this.seated)
				this.gameActionControls.setActionType(7);
			else
				this.gameActionControls.setActionType(0);
		} else if (mark == 0) {
			if (this.seated)
				this.gameActionControls.setActionType(-1);
			else if (isMaster)
				this.gameActionControls.setActionType(2);
			else
				this.gameActionControls.setActionType(1);
		}
	}

	@Override
	public final void onPlayerUpdate(JSONArray response)
			throws JSONException {
		boolean isMaster =false;
		// Index 0 being nonzero marks a master; index 6 is the player id.
		if (response.getInt(0) != 0)
			isMaster =true;
		Logger.logWithTag(getClass().getName(), "SBI2playerJoinIntoTable");

		final String player = response.getString(6);

		this.handler.post(new PlayerJoinTask(this, isMaster, response, player));
		// Waits up to 1.5 s for the join task to run. The ready task is posted only for
		// non-masters, and deselecting the other seats is always posted last.
		synchronized (this.lock) {
			try {
				this.lock.wait(1500L);
			} catch (InterruptedException localInterruptedException) {
				localInterruptedException.printStackTrace();
			}
		}
		if (!isMaster) {
			this.handler
					.post(new SeatReadyTask(this, response));
		}
		this.handler.post(new DeselectOthersRunnable(this, player));
	}

	/**
	 * Counts dealer seats; it is skipped while currentSeat is MIN_VALUE. On a count other than
	 * one, MAX_VALUE becomes 0, and each mismatch below 3 requests the table state and adds one.
	 * So mismatches at 0, 1 and 2 send three requests, and the fourth sets MIN_VALUE. A count of
	 * exactly one also sets MIN_VALUE, which ends the checks until enterGame sets MAX_VALUE again.
	 */
	private void ensureSingleMaster() {
		if (this.currentSeat != Integer.MIN_VALUE) {
			Enumeration<SeatGeneral> iterator = this.seatsByPlayer
					.elements();
			int ownerCount = 0;
			while (iterator.hasMoreElements()) {
				GnauSeat seat = ((GnauSeat) iterator
						.nextElement());

				ownerCount += (seat.isDealer() ? 1 : 0);
			}
			if (ownerCount != 1) {
				Logger.logWithTag(this.logTag,
						"Table has more one master..............................................");
				if (this.currentSeat == Integer.MAX_VALUE) {
					this.currentSeat = 0;
				}

				if (this.currentSeat < 3) {
					setTableState(this.gameCode, this.tableId,
							this.seatsByPlayer
									.containsKey(this.app.getCurrentUser().text));

					this.currentSeat += 1;
				} else {
					this.currentSeat = Integer.MIN_VALUE;
				}
			} else {
				this.currentSeat = Integer.MIN_VALUE;
			}
		}
	}

	@Override
	protected final void markReady() {

		// A new round clears the result-phase flag that onRoundEnd uses to hide the timer.
		this.chiPhaseActive = false;
		this.seated = true;
		this.handler
				.post(new InitStartGameMauBinhRunnable(this));
		
	}
	/**
	 * Cursor over a list of hands; handleCommand code 4 sets it, and round-result messages reset
	 * it.
	 */
	JSONArray resultArray ;
	int resultIndex ;

	@Override
	public final void onGameState(JSONArray g0)
			throws JSONException {
		// cmd 0 reads the seat list at index 1; any other value reads it at index 4.
		int cmd = g0.getInt(0);
		if(cmd == 0)
			syncSeats(g0.getJSONArray(1));
		else
			syncSeats(g0.getJSONArray(4));
		
		markReady();
		synchronized (this.lock) {
			try {
				this.lock.wait(500L);
			} catch (InterruptedException localInterruptedException) {
			}
		}
		final boolean isMaster;
		// Only cmd 1 posts a board update, using the position at index 1 and the player id at
		// index 2.
		if (cmd == 1) {
			isMaster = true;
		} else
			isMaster = false;
		if (isMaster) {

			final int position = g0.getInt(1);
			final String playerID = g0.getString(2);
			this.handler
					.post(new BoardUpdateFallbackRunnable(this, g0, position, playerID));
		}

		try {

			Enumeration<SeatGeneral> iterator = this.seatsByPlayer
					.elements();
			while (iterator.hasMoreElements()) {
				final GnauSeat seat = ((GnauSeat) iterator
						.nextElement());
				if ((seat.active) && (!seat.playerInfo.text
						.equals(this.app.getCurrentUser().text))) {
					// Five staggered placements per opponent, as in dealRound.
					for (int i1 = 0; i1 < 5; i1++)
						this.handler.postDelayed(
								new PlaceSeatRunnable(this, seat),
								getResources()
										.getInteger(
												R.integer.MaubinhSendingPlayingCardDurationDelay)
										* i1);
				}
			}
		} catch (Exception ex) {
			Logger.logException(getClass().getName(),
					"Error:" + ex.getMessage(), ex);
		}

		// The 5 s pause happens only for cmd 1 on a resumed screen; otherwise the turn update is
		// posted at once.
		if ((this.resumed) && (isMaster))
			synchronized (this.lock) {
				try {
					this.lock.wait(5000L);
				} catch (InterruptedException ex) {
				}
			}
		this.handler.post(new TurnUpdateRunnable(this, cmd, g0));

	}
	
	@Override
	public final void onGameMessage(int eventCode, GameEvent update) {
		// Event 0 marks a seat as waiting, event 3 marks it active, and event 5 plays the round
		// result; other codes are ignored.
		switch (eventCode) {
		case 0:
			try {
				final String shbVoServer = update.getString(0);
				this.handler.post(new MarkSeatWaitingTask(this, shbVoServer));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				final String shbVoServer = update.getString(0);
				this.handler.post(new MarkSeatActiveTask(this, shbVoServer));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 5:
			try {
				final PlayerInfo[] err2;
				// Result phase starts: auto movement is off, chiPhaseActive is on, and the result
				// cursor is cleared.
				synchronized ("MauBinhActivity") {
					this.autoMoveEnabled = false;

					this.chiPhaseActive = true;
					resultArray = null;
					resultIndex = 0;
				}
				final long delay = getResources().getInteger(
						R.integer.MaubinhShowChiDuration);

				this.handler.post(new ResetRoundTask(this));
				// Only a result of kind 2 plays animations. Index 1 holds cards, 2 the table info,
				// 3 playing players (built with 0) and 4 the other list (built with 1). The waits
				// add up to at most 3 × delay + 2000 ms.
				if (update.getInt(0) == 2) {
					CardValue cardValueArray[] = CardValue.parseArray(update.getArray(1));
					JSONArray table = update.getArray(2);
					JSONArray player_on = update.getArray(3);
					JSONArray player_off = update.getArray(4);
					GameTableInfo roundInfo = new GameTableInfo(this,
							table);
					PlayerInfo[] playingPlayers = new PlayerInfo[player_on
							.length()];
					for (int i = 0; i < playingPlayers.length; i++)
						playingPlayers[i] = new PlayerInfo(player_on
								.getJSONArray(i), 0);
					err2 = new PlayerInfo[player_off.length()];
					for (int i = 0; i < err2.length; i++)
						err2[i] = new PlayerInfo(player_off
								.getJSONArray(i), 1);
					this.handler.post(new PlayAnimationTask(this, cardValueArray));
					
					synchronized (this.lock) {
						try {
							this.lock.wait(1000L);
						} catch (InterruptedException localInterruptedException1) {
							localInterruptedException1.printStackTrace();
						}
					}
					// Results for playing players are applied, and after waiting up to delay their
					// seats are settled.
					if (playingPlayers.length > 0) {
						this.handler.post(new ApplyRoundResultTask(
								this, playingPlayers, delay, roundInfo));
						synchronized (this.lock) {
							try {
								this.lock.wait(delay);
							} catch (InterruptedException localInterruptedException3) {
								localInterruptedException3.printStackTrace();
							}
						}
						this.handler
								.post(new SeatSettleTask(this, playingPlayers));
					}
					if (err2.length > 0) {

						// The seat is looked up by the table info's tableId.
						GnauSeat losingSeat = (GnauSeat) this.seatsByPlayer
								.get(roundInfo.tableId);

						// gameType 100 applies the winner at once. Otherwise scores are updated,
						// then results show 1.5 s later for gameType 0, or for other types the
						// final result is posted after waiting up to delay.
						if (roundInfo.gameType == 100) {
							
							handler.post(new ApplyWinnerTask(this, roundInfo,
									losingSeat, err2));
						} else {
							this.handler
									.post(new UpdateSeatScoreTask(this, 
											losingSeat, roundInfo));
							if (roundInfo.gameType == 0) {
								this.handler.postDelayed(
										new ShowResultsTask(
												this, err2,
												roundInfo,
												losingSeat),
										1500L);
							} else {

								synchronized (this.lock) {
									try {
										this.lock.wait(delay);
									} catch (InterruptedException localInterruptedException5) {
										localInterruptedException5
												.printStackTrace();
									}
								}
								this.handler
										.post(new ApplyFinalResultTask(
												this, err2,
												losingSeat,
												roundInfo));
							}
						}
						synchronized (this.lock) {
							try {
								this.lock.wait(delay);
							} catch (InterruptedException localInterruptedException6) {
								localInterruptedException6.printStackTrace();
							}
						}
					}
					this.handler
							.post(new ApplyBonusTask(this,
									roundInfo));

					synchronized (this.lock) {
						try {
							this.lock.wait(1000L);
						} catch (InterruptedException localInterruptedException7) {
							localInterruptedException7.printStackTrace();
						}
					}
				}
				// Every case 5 ends here with the seat state and cursor reset; a JSONException
				// anywhere above skips this reset and is only logged.
				this.seated = false;
				resultArray = null;
				resultIndex = 0;
				this.handler.post(new ResetTableTask(this));
			} catch (JSONException er) {
				Logger.logException("MauBinhActivity", "Error:"
						+ er.getMessage(), er);
			}
			break;
		}
	}

	@Override
	public final void onServerPush(GameEvent update) {

	}

	public final void onDataReceived(JSONArray data) {

	}

	public final void startNextPlayer(final int seatPos) {
	}

	public final void waitForTurn() {
	}

	/**
	 * Cleared when a round result arrives; executeUserAutoMovement only logs it.
	 */
	boolean autoMoveEnabled = false;
	/** Whether the user's arranged cards have been sent this round. */
	boolean isReady = false;

	@Override
	protected final void initViews() {
		super.initViews();

		this.seatHolderView.setGameType("NGAU");

		this.cardController = ((GameCardControllerGnau) findViewById(R.id.gamesendcard));

		this.gameActionControls = ((GameActionControlsGnau) findViewById(R.id.gameControlsView));
		markWrapper = findViewById(R.id.mark_wrapper);
		// A click listener is set so the overlay has one while the user arranges cards.
		markWrapper.setOnClickListener(new EmptyClickListener(this));

		this.timerView = ((SongbacProgressView) findViewById(R.id.timer));
		this.timerView.reset();
		userSeatLayout = ((RelativeLayout) findViewById(R.id.user_seat));
		this.userSeatWrapper = ((RelativeLayout) this.userSeatLayout
				.findViewById(R.id.user_seat_wrapper));
		DimensUtils.scaleLayout(this.timerView);
		DimensUtils.scaleLayout(this.userSeatWrapper);
		DimensUtils.scaleLayout(this.signalLevel);
		DimensUtils.scaleLayout(this.seatOrderButton);
		DimensUtils.scaleLayout(this.seatHolderView);
		DimensUtils.scaleLayout(this.cardController);
		DimensUtils.scaleLayout(this.seatController.container);
		DimensUtils.scaleLayout(this.gameActionControls);
		DimensUtils.scaleLayout((View) this.tableInfo);
		DimensUtils.scaleLayout((ImageView) findViewById(R.id.table_img));

	}

	@Override
	protected final void showCards(CardValue[] cards) {
	}

	@Override
	protected final void requestTableData() {
		// The reply goes to a GameResponseCallback bound to this activity.
		AccountRequest
				.sendEmptyAccount(new GameResponseCallback(this));
	}

	@Override
	protected final void bindListeners() {
		// gameActionControls must already be set by initViews, which onCreate calls first.
		super.bindListeners();
		this.gameActionControls
				.setListener(new GameActionHandler(this));
	}

	@Override
	protected final void setActionControls(GameActionControls arg1) {

	}

	@Override
	public final int removePlayer(String id) {
		// The current user's seat view lives in userSeatWrapper, so it is emptied before the base
		// removal.
		if (id.equals(this.app.getCurrentUser().text))
			this.userSeatWrapper.removeAllViews();
		return super.removePlayer(id);
	}

	@Override
	public final void handleCommand(JsonResponse response)
			throws JSONException {

		// Code 0 shows a player's hand in the same five-card layout as showCardGroups, code 2
		// shows card groups, and code 4 stores a list of hands and shows the first; other codes
		// are ignored.
		switch (response.code) {
		case 0: {
			JSONArray d = ((JSONArray) response.getArray("ok"));
			
			final int position = d.getInt(0);
			final String playerId = d.getString(1);
			JSONArray dd = d.getJSONArray(2);
			
			PlayerHand playerHand[] = {
					new PlayerHand(new CardValue(dd.getJSONArray(0)),
							new CardValue(dd.getJSONArray(1)), new CardValue(dd.getJSONArray(2))),
					new PlayerHand(new CardValue(dd.getJSONArray(3)),
							new CardValue(dd.getJSONArray(4))) };
			
			this.handler.post(new ShowPlayerCardsTask(this, position, playerId, playerHand));
			break;
		}
		case 2:
			this.showCardGroups((JSONArray) response.getArray("ok"));
			break;
		case 4:

			resultArray = (JSONArray) response.getArray("ok");
			resultIndex = 0;
			// An empty list stores the array but shows nothing.
			if (resultIndex < resultArray.length()) {
				showCardGroups(resultArray.getJSONArray(resultIndex));
			}
			break;
		}
		return;
	}
	
	@Override
	protected final void onRoundEnd(JSONArray response) throws JSONException {
		super.onRoundEnd(response);
		PlayerSeat playerSeat = (PlayerSeat) this.seatsByPlayer
				.get(this.app.getCurrentUser().text);
		if (playerSeat != null) {
			// A seated, active user leaves the arranging layout and gets action type 5.
			if ((this.seated) && (playerSeat.active)) {
				setSortLayout(false);
				this.gameActionControls.setActionType(5);
			}
		}
		if (!this.seated) {

			this.timerView.stop();
		}

		// The timer is hidden only when the round ended during the result phase.
		if (this.chiPhaseActive)
			this.timerView.setVisibility(View.GONE);
	}

	/**
	 * Set when a round result arrives and cleared in markReady.
	 */
	boolean chiPhaseActive = false;

	@Override
	public final void onPlayerLeft(JSONArray message)
			throws JSONException {

		// The dealer and the leaving seat (index 2) are read before super.onPlayerLeft runs, so
		// they reflect the table as it was when the message arrived.
		String lastMaster = "";
		Enumeration<SeatGeneral> iterator = this.seatsByPlayer.elements();

		while (iterator.hasMoreElements()) {
			BaiVietSeat seat = (BaiVietSeat) iterator.nextElement();
			if (seat.isDealer()) {
				lastMaster = seat.getPlayer().text;
				break;
			}
		}
		Logger.logWithTag(this.logTag, "lastMaster: " + lastMaster);
		final GnauSeat playerSeat = (GnauSeat) this.seatsByPlayer
				.get(message.getString(2));
		this.handler.post(new ShowRoundResultRunnable(
				this,
				playerSeat, message));
		super.onPlayerLeft(message);
		// Index 5 names the new master. If a previous dealer was found, a new master who is the
		// user gets the host seat shown. A different other player disables the table, waits up to
		// 4 s, and then refreshes that player's seat. The same master changes nothing.
		if (!message.isNull(5)) {
			String shbDangRuler = message.getString(5);

			if (!lastMaster.isEmpty()) {
				if (shbDangRuler.equals(this.app.getCurrentUser().text)) {
					this.handler.post(new ShowHostSeatTask(
							this, shbDangRuler, lastMaster));
				} else if (!shbDangRuler.equals(lastMaster)) {

					Logger.logWithTag(this.logTag, "playerMaster: " + shbDangRuler);
					this.handler.post(new DisableTableTask(
							this));
					synchronized (this.lock) {
						try {
							this.lock.wait(4000L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					this.handler.post(new RefreshPlayerSeatTask(
							this, shbDangRuler));
				}
			}
		}

	}

	public final void onSeatChanged(SeatGeneral seat) {

	}

	@Override
	protected final void onResult(JsonResponse response)
			throws JSONException {
		// A snapshot with user data replaces tableData but keeps the old table id and name;
		// without user data, the previous snapshot is entered again.
		GameState gameData = GameFactory.createFromJson(
				response.getArray("ok"), true, gameCode);
		if (gameData.userData != null) {
			gameData.tableId = tableData.tableId;
			gameData.tableName = tableData.tableName;
			this.tableData = gameData;

		}
		this.enterGame(this.tableData);

	}

	protected final void onTableDataChanged(GameState gamedata) {
	}

	@Override
	public final void syncSeats(JSONArray data) {
		try {
			final Hashtable<String, Object> currentPlayers = new Hashtable<String, Object>();

			// Collects the player ids at index 0 of each entry as a set.
			for (int i = 0; i < data.length(); i++) {
				JSONArray playerData = data.getJSONArray(i);
				currentPlayers.put(playerData.getString(0), new Object());
			}

			Enumeration<String> playerIds = this.seatsByPlayer.keys();
			while (playerIds.hasMoreElements()) {
				String playerId = playerIds.nextElement();
				if (!currentPlayers.containsKey(playerId)) {

					// Removals are posted before the seat update, so the handler runs them first.
					// A JSONException while reading the list posts nothing.
					this.handler.post(new RemovePlayerRunnable(
							this, playerId));
				}
			}

			this.handler.post(new UpdateSeatsGnauRunnable(
					this, data));

		} catch (JSONException localJSONException) {

		}
	}

}
