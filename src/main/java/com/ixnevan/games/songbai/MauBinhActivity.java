/*
 * Runs a four-place card table screen. Handlers for server replies and pushed events parse JSON
 * arrays, wait on the shared lock for fixed or resource-defined intervals, and post UI work to
 * handler as small task objects. Seats live in seatsByPlayer, keyed by player text. createSeat
 * places each seat relative to the current user's seat and moves the user's own seat into
 * userSeatWrapper. enterGame rebuilds every seat from a GameState, and currentSeat doubles as a
 * retry counter that checkMasterCount uses to re-request the table. Result events step through up
 * to six score groups with a pause after each, then clear the seated state.
 */
package com.ixnevan.games.songbai;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.CardCallback;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.GameRegistry;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.table.PlayerState;
import com.ixnevan.games.songbai.baicao.customviews.TimeCounterMessage;
import com.ixnevan.games.songbai.maubinh.customviews.CardGroup;
import com.ixnevan.games.songbai.maubinh.customviews.GameActionControlsMauBinh;
import com.ixnevan.games.songbai.maubinh.customviews.GameCardControllerMauBinh;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.CardValue;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.object.ShopItem;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MauBinhActivity extends BaiVietActivity {

	/**
	 * Shown only while the user is arranging cards, with the opposite visibility to the timer; see
	 * setSortLayout.
	 */
	private View markWrapper;
	/**
	 * The current user's seat view is moved into userSeatWrapper by createSeat, and the wrapper is
	 * emptied by clearSeats and by removePlayer for that user.
	 */
	private RelativeLayout userSeat, userSeatWrapper;
	protected GameCardControllerMauBinh cardController;
	protected GameActionControlsMauBinh actionControls4;
	protected Object lock4 = new Object();
	/**
	 * Seat number given to the current user's PlayerSeat in buildSeat, whatever index the caller
	 * passes.
	 */
	public int playerSeatLevel = 2;
	protected Vector<CardValue> cardList = new Vector<CardValue>(3);
	/**
	 * Card-set messages from reply code 4, indexed by cardSetIndex; set to null when a result
	 * event starts and again when it ends.
	 */
	JSONArray pendingCards;

	/**
	 * Read from the launching intent in onCreate; onResult replaces it only when a fresh state
	 * carries user data.
	 */
	protected GameState tableData;
	TimeCounterMessage timer;
	/**
	 * Reset to null at the start of every enterGame and set again only when the state has
	 * userData.
	 */
	PlayerState mySeatInfo = null;
	boolean autoMovementRunning = false, sortingInProgress = false;
	/**
	 * Position in pendingCards; reset to 0 whenever pendingCards is replaced or cleared.
	 */
	int cardSetIndex = 0;
	/**
	 * Set when a result event begins and cleared by markReady; while it is true, onRoundEnd keeps
	 * the timer GONE.
	 */
	boolean showingResult = false;

	// Deals the cards from a response and animates the cards of the other active seats.
	static void dealFromResponse(MauBinhActivity activity, JsonResponse response) throws JSONException {
		// Reply layout used here: index 0 is the code, 1 the message and 3 the seat list.
		JSONArray array = response.getArray("ok");
		activity.syncSeats(array.getJSONArray(3));
		activity.markReady();
		// The wait ends after 500 ms unless something notifies lock first, so the start task
		// posted by markReady is queued before the deal task; interruptions are swallowed.
		synchronized (activity.lock) {
			try {
				activity.lock.wait(500L);
			} catch (InterruptedException ie) {
			}
		}
		int code = array.getInt(0);
		String message = array.getString(1);
		activity.handler.post(new DealResultTask(activity, array, code, message));
		try {
			Enumeration<SeatGeneral> seats = activity.seatsByPlayer.elements();
			while (seats.hasMoreElements()) {
				MauBinhSeat seat = (MauBinhSeat) seats.nextElement();
				Logger.logDebug(activity.logTag, "Deal: " + seat.getPlayer().text + ", " + seat.active);
				if (seat.active && !seat.playerInfo.text.equals(activity.app.getCurrentUser().text)) {
					// Each other active seat gets 13 taps, the i-th after i times the delay
					// resource; with a delay d the last tap lands at 12*d.
					for (int i = 0; i < 13; i++) {
						activity.handler.postDelayed(new SeatTapTask(activity, seat),
								activity.getResources().getInteger(R.integer.MaubinhSendingPlayingCardDurationDelay) * i);
					}
				}
			}
		} catch (Exception e) {
			// Any failure in the seat loop, such as a cast or null error, is logged, and the
			// method still goes on to the final wait and progress task.
			Logger.logException(activity.getClass().getName(), "Error:" + e.getMessage(), e);
		}
		synchronized (activity.lock) {
			try {
				// Up to 5000 ms pass before the progress task is posted.
				activity.lock.wait(5000L);
			} catch (InterruptedException ie) {
			}
		}
		activity.handler.post(new ProgressShowTask(activity));
	}

	static void postRoundState(MauBinhActivity activity, JSONArray array) {
		// Applies the round state on the handler rather than on the caller.
		activity.handler.post(new UpdateSeatsRunnable(activity, array));
	}

	static void applySortLayout(MauBinhActivity activity, boolean tosort) {
		activity.setSortLayout(tosort);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is hidden after the base teardown has run.
		timer.hide();
		Logger.logDebug(logTag, " MAUBINH ONDESTROY-------------------------");
	}

	final String logTag = "MauBinhActivity";

	@Override
	protected final BaiVietSeat getSeat(String player, int index) {
		return buildSeat(player, index);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The scale ratio is computed before the layout is inflated, and initViews scales views
		// with it.
		DimensUtils.calculateRatio(this);
		super.onCreate(savedInstanceState);
		seatObserver = new InputDismissObserver(this);

		setContentView(R.layout.game_maubinh);
		initViews();

		// A Mau Binh table has four places.
		maxSeats = 4;
		// tableData is assigned before readTable and bindListeners run.
		tableData = (GameState) getIntent().getSerializableExtra(EXTRA_TABLE);
		readTable();

		bindListeners();
	}

	@Override
	protected final void initViews() {
		super.initViews();
		seatHolderView.setGameType("MAUBINH");
		cardController = (GameCardControllerMauBinh) findViewById(R.id.gamesendcard);
		actionControls4 = (GameActionControlsMauBinh) findViewById(R.id.gameControlsView);
		markWrapper = findViewById(R.id.mark_wrapper);
		// The listener keeps taps on the mark overlay from reaching the views beneath it.
		markWrapper.setOnClickListener(new EmptyClickListener2(this));

		timer = (TimeCounterMessage) findViewById(R.id.timer);
		userSeat = (RelativeLayout) findViewById(R.id.user_seat);
		userSeatWrapper = (RelativeLayout) userSeat
				.findViewById(R.id.user_seat_wrapper);

		// scale
		DimensUtils.scaleLayout(timer);
		// Stroke width and padding of the timer's progress ring come from scaled dimensions, not
		// from raw resource values.
		timer.getProgressView().strokeWidth = DimensUtils.getScaledDimension(
				getApplicationContext(), R.dimen.dimen3);
		timer.getProgressView().padding = DimensUtils.getScaledDimension(
				getApplicationContext(), R.dimen.dimen7);
		DimensUtils.scaleLayout(userSeatWrapper);
		DimensUtils.scaleLayout(resultAlertController);
		DimensUtils.scaleLayout(seatOrderButton);
		DimensUtils.scaleLayout(seatHolderView);
		DimensUtils.scaleLayout(cardController);
		DimensUtils.scaleLayout(seatController.container);
		DimensUtils.scaleLayout(actionControls4);
		DimensUtils.scaleLayout((View) tableInfo);
		DimensUtils.scaleLayout((ImageView) findViewById(R.id.table_img));
	}

	@Override
	protected final void bindListeners() {
		super.bindListeners();
		actionControls4.setListener(new ControlsActionListener(this));
	}

	@Override
	protected final void showCards(CardValue[] btUpAux) {

	}

	public final void startNextPlayer(int round) {
	}

	@Override
	public final void enterGame(GameState data) {
		hideLoading();
		// With currentSeat at MIN_VALUE, each createSeat made during the rebuild skips
		// checkMasterCount; the closing MAX_VALUE lets the next createSeat start the retry counter
		// at 0.
		currentSeat = Integer.MIN_VALUE;
		clearSeats();
		actionControls4.setActionType(-1);

		mySeatInfo = null;
		seated = data.playing;
		if (data.userData != null) {
			mySeatInfo = data.userData;
			// The arguments map onto createSeat as cash1 = 0, cash2 = cash and serverSeat = gold.
			// The enable flag is true when the user is not playing, or when playing with mark 1;
			// playing with mark 0 gives false.
			PlayerSeat playerSeat = (PlayerSeat) this.createSeat(
					app.getCurrentUser().text, 0,
					mySeatInfo.cash, mySeatInfo.gold, mySeatInfo.name,
					mySeatInfo.giftData, (!seated) ? true
							: ((seated && mySeatInfo.mark == 1) ? true
									: false));
			playerSeat.setBetting(mySeatInfo.isMaster);
			if (mySeatInfo.isMaster) {
				lockButton.setVisibility(View.VISIBLE);
				lockButton.setImageResource(selectedIndex == 0 ? R.drawable.gameiconunlock
						: R.drawable.gameiconlock);
			}
			// The ready flag is only shown outside a running round; during play, activity comes
			// from updateState.
			if (!seated)
				playerSeat.setReady(mySeatInfo.mark == 1);
			playerSeat.updateState(seated && playerSeat.active, true);
			// Posted on the seat so that its cards are revealed 300 ms later.
			if (seated && playerSeat.active)
				playerSeat.postDelayed(new SeatRevealTask(this, playerSeat), 300);
		}
		// Null entries in players are skipped; each other entry is built with the same enable rule
		// as the user's seat.
		for (int i = 0; i < data.players.length; i++) {
			if (data.players[i] != null) {
				PlayerState seatState = data.players[i];
				this.createSeat(seatState.playerId, 0,
						seatState.cash, seatState.gold, seatState.name,
						seatState.giftData, (!seated) ? true
								: ((seated && seatState.mark == 1) ? true
										: false));
				MauBinhSeat seat = (MauBinhSeat) seatsByPlayer
						.get(seatState.playerId);
				if (!seated)
					seat.setReady((!seated && seatState.mark == 1) ? true
							: false);
				seat.setBetting(seatState.isMaster);
				seat.updateState(
						((seated && seat.active) ? true : false),
						(seat.playerInfo.text.equals(app.getCurrentUser().text)));
				// An active seat in a running round shows the server's cardCount; every other seat
				// shows 0.
				seat.setRevealedCount(seated && seat.active ? seatState.cardCount : 0);
				if (seated && seat.active) {
					// Active seats in a running round are marked dealt with status 201, so no new
					// deal is expected for them.
					seat.setStatus(201);
					seat.setDealt(true);
				}
			}
		}

		// There are three cases. Playing with an active seat starts the countdown and the sort
		// layout; playing otherwise shows only the countdown; not playing turns sorting off and
		// hides the timer.
		PlayerSeat userSeat = (PlayerSeat) seatsByPlayer.get(app.getCurrentUser().text);
		if (seated && userSeat != null && userSeat.active) {
			timer.setVisibility(View.VISIBLE);
			timer.showMessage("", data.remainingTime);
			setSortLayout(true);
			userSeat.onStart();
		} else {
			if (seated) {
				timer.setVisibility(View.VISIBLE);
				timer.showMessage("", data.remainingTime);
			} else {
				setSortLayout(false);
				timer.hide();
				timer.setVisibility(View.GONE);
			}
		}

		// Without seat data for the user, the controls use action type 5 instead of the mark-based
		// mapping.
		if (mySeatInfo != null)
			updateActionControls(mySeatInfo.mark, mySeatInfo.gold,
					mySeatInfo.isMaster);
		else
			actionControls4.setActionType(5);
		refreshSeats();
		if (tableInfo != null)
			tableInfo
					.setText(GameRegistry.getGameName(gameCode,
							getApplicationContext())
							+ ": "
							+ NumberFormatter.formatSuffix(data.tableBet));
		// The seat order button is visible only when the state has no seat data for the user.
		if (seatOrderButton != null)
			seatOrderButton.setVisibility((data.userData == null) ? View.VISIBLE
					: View.GONE);
		currentSeat = Integer.MAX_VALUE;
	}

	public final void onSeatRemoved(SeatGeneral seat) {
	}

	@Override
	protected final void clearSeats() {
		super.clearSeats();
		this.userSeatWrapper.removeAllViews();
	}

	public final void waitForTurn() {
	}

	public final void onTableInfo(JSONArray data) {
	}

	private MauBinhSeat buildSeat(String player, int index) {
		MauBinhSeat seat;
		// Only the current user's seat is a PlayerSeat with the card listener; other players get a
		// MauBinhSeat numbered by the given index.
		if (player.equals(app.getCurrentUser().text)) {
			seat = new PlayerSeat(
					getApplicationContext());
			((PlayerSeat) seat).setSeatNumber(playerSeatLevel);
			((PlayerSeat) seat)
					.setUserCardListener(new UserCardListener(this));
		} else {
			seat = new MauBinhSeat(
					getApplicationContext());
			seat.setSeatNumber(index);
		}
		return seat;
	}

	@Override
	protected final SeatGeneral createSeat(String player, long cash1, long cash2,
			int serverSeat, String info, String GiftInfo, boolean enable) {
		Logger.logDebug(logTag, "addplayer: " + player + ", " + enable);
		// The first seat gets index 0. Later seats are placed relative to the user's seat when
		// present, or else relative to whichever seat the enumeration yields first.
		int seatId = 0;
		if (seatsByPlayer.isEmpty()) {
			seatId = 0;
		} else if (seatsByPlayer.containsKey(app.getCurrentUser().text)) {
			seatId = relativeSeat(seatsByPlayer.get(app.getCurrentUser().text), serverSeat);
		} else {
			seatId = relativeSeat(seatsByPlayer.elements().nextElement(),
					serverSeat);
		}

		MauBinhSeat seat = buildSeat(player, seatId);
		if (seat == null) {
			return null;
		}
		seat.addObserver(seatObserver);
		seat.setSeatClickCallback(new SeatClickCallback(this, seat));
		seat.serverSeat = serverSeat;
		seat.bindPlayer(new TimedMessage(player, cash2, info),
				player.equals(app.getCurrentUser().text));
		// Malformed gift JSON is printed, and the seat is still registered without a gift.
		try {
			seat.setGift(new ShopItem(new JSONObject(GiftInfo)),
					getWindowManager());
		} catch (JSONException e) {

			e.printStackTrace();
		}
		seat.setActive(enable);

		seat.addObserver(seatObserver);
		seatsByPlayer.put(player, seat);
		// Frees the placeholder at seatId before the seat controller adds the new seat.
		seatHolderView.removeSeat(seatId);
		// If the controller refuses the seat, the table state is requested again. If it accepts,
		// the user's own seat is taken out of the controller and placed in userSeatWrapper.
		if (!seatController.addSeat(seat))
			setTableState(gameCode, tableId,
					seatsByPlayer.containsKey(app.getCurrentUser().text));
		else {
			if (seat.getPlayer().text.equals(app.getCurrentUser().text)) {
				seatController.removeSeatView(seat);
				this.userSeatWrapper.addView(seat);
			}
		}
		seat.updateState(((seated && seat.active) ? true : false),
				(seat.playerInfo.text.equals(app.getCurrentUser().text)));
		checkMasterCount();
		return seat;
	}

	// Requests the table again (at most three times) while the number of masters is not exactly one.
	private void checkMasterCount() {
		// Trace: after enterGame, currentSeat is MAX_VALUE. If a new seat shows two dealers, the
		// counter becomes 0, a request is sent and it rises to 1. Further mismatches send requests
		// at 1 and 2, and at 3 it returns to MIN_VALUE. Finding exactly one dealer also returns it
		// to MIN_VALUE, so checks stop until the next enterGame.
		if (currentSeat != Integer.MIN_VALUE) {
			Enumeration<SeatGeneral> seats = seatsByPlayer.elements();
			int masters = 0;
			while (seats.hasMoreElements()) {
				masters = (((MauBinhSeat) seats.nextElement()).isDealer() ? 1 : 0) + masters;
			}
			if (masters != 1) {
				Logger.logWithTag(logTag,
						"Table has more one master..............................................");
				if (currentSeat == Integer.MAX_VALUE) {
					currentSeat = 0;
				}
				if (currentSeat < 3) {
					setTableState(gameCode, tableId,
							seatsByPlayer.containsKey(app.getCurrentUser().text));
					currentSeat++;
				} else {
					currentSeat = Integer.MIN_VALUE;
				}
			} else {
				currentSeat = Integer.MIN_VALUE;
			}
		}
	}

	public final void updateActionControls(int readyState, int seatIndex, boolean betting) {
		Logger.logDebug(logTag, "Check: " + readyState + ", " + seatIndex + ", " + betting);
		// readyState 1 gives 7 when playing and 0 otherwise. readyState 0 gives -1 when playing, 2
		// for a betting seat and 1 otherwise. Any other readyState leaves the controls as they
		// are.
		if (readyState == 1) {
			if (seated) {
				actionControls4.setActionType(7);
			} else {
				actionControls4.setActionType(0);
			}
		} else if (readyState == 0) {
			if (seated) {
				actionControls4.setActionType(-1);
			} else if (betting) {
				actionControls4.setActionType(2);
			} else {
				actionControls4.setActionType(1);
			}
		}
	}

	protected final void dealCards(int code, String message, CardValue[] btUpAux) {
		Vector<CardValue> sentCards = new Vector<CardValue>();
		// Card i is sent after i times the delay. Every card but the last gets a CardDealCallback,
		// and the last gets a ResultCallback with code and message; for 13 cards, card 12 at 12*d
		// carries the result. An empty array posts nothing.
		for (int i = 0; i < btUpAux.length; i++) {
			sentCards.add(btUpAux[i]);
			CardCallback callback = i < btUpAux.length - 1 ? new CardDealCallback(this, btUpAux, i)
					: new ResultCallback(this, btUpAux, i, code, message);
			handler.postDelayed(new CardSendTask(this, btUpAux, i, callback),
					getResources().getInteger(R.integer.MaubinhSendingPlayingCardDurationDelay) * i);
		}
	}

	@Override
	protected final void markReady() {
		// seated becomes true before StartGameTask is queued, so later handlers see a running
		// round.
		showingResult = false;
		seated = true;
		handler.post(new StartGameTask(this));
	}

	@Override
	public final void onGameState(JSONArray data) throws JSONException {
		// Type 0 carries its seats at index 1, and any other type at index 4. Type 1 also carries
		// a code at 1 and a message at 2.
		int type = data.getInt(0);
		if (type == 0) {
			syncSeats(data.getJSONArray(1));
		} else {
			syncSeats(data.getJSONArray(4));
		}
		markReady();
		synchronized (lock) {
			try {
				lock.wait((500));
			} catch (InterruptedException ie) {
			}
		}
		if (type == 1) {
			int code = data.getInt(1);
			String message = data.getString(2);
			handler.post(new CardsUpdateTask(this, data, code, message));
		}
		try {
			Enumeration<SeatGeneral> seats = seatsByPlayer
					.elements();
			while (seats.hasMoreElements()) {
				MauBinhSeat seat = (MauBinhSeat) seats
						.nextElement();
				if (seat.active && !seat.playerInfo.text.equals(app.getCurrentUser().text)) {
					for (int i = 0; i < 13; i++) {
						handler.postDelayed(new SeatTapTask(this, seat), getResources().getInteger(R.integer.MaubinhSendingPlayingCardDurationDelay) * i);
					}
				}
			}
		} catch (Exception e) {
			Logger.logException(getClass().getName(), "Error:"
					+ e.getMessage(), e);
		}
		// Only a type 1 state on a resumed screen waits up to 20000 ms before the progress task,
		// unless lock is notified first.
		if (resumed && type == 1) {
			synchronized (lock) {
				try {
					lock.wait((20000));
				} catch (InterruptedException ie) {
				}
			}
		}
		handler.post(new TurnProgressTask(this, type));
	}

	@Override
	protected final void setActionControls(GameActionControls actionControls) {
	}

	private void setSortLayout(boolean tosort) {
		Logger.logWithTag(logTag,
				"setLayoutToUserSortBinh: tosort = " + tosort);
		// The timer and markWrapper always take opposite visibilities.
		timer.setVisibility(tosort ? View.GONE : View.VISIBLE);

		markWrapper.setVisibility(tosort ? View.VISIBLE : View.GONE);
		// The alpha value 0xa0 dims the area behind the user's seat while sorting.
		userSeat.setBackgroundColor(tosort ? 0xa0000000 : Color.TRANSPARENT);
		// Turning sorting off hides the user's cards only when that seat exists and is active.
		PlayerSeat seat = (PlayerSeat) seatsByPlayer.get(app.getCurrentUser().text);
		if (tosort) {
			seat.setUserCardVisible(true);
		} else if (seat != null && seat.active) {
			seat.setUserCardVisible(false);
		}
	}

	@Override
	protected final void executeUserAutoMovement() {

		Logger.logDebug(logTag, "executeUserAutoMovement: "
				+ autoMovementRunning);
		// The move is queued on the handler; the log shows whether autoMovementRunning was already
		// set.
		handler.post(new AutoMoveTask(this));
	}

	@Override
	protected final void onRoundEnd(JSONArray data) throws JSONException {
		super.onRoundEnd(data);

		// The user leaves the sort layout and gets action type 5 only when seated with an active
		// seat.
		PlayerSeat playerSeat = (PlayerSeat) seatsByPlayer.get(app.getCurrentUser().text);
		if (playerSeat != null && seated && playerSeat.active) {
			setSortLayout(false);
			actionControls4.setActionType(5);
		}

		// The timer is hidden when the user is not playing or the countdown has stopped.
		if (!seated || !timer.isRunning()) {
			timer.hide();
		}
		if (showingResult)
			timer.setVisibility(View.GONE);
	}

	@Override
	public final void onPlayerLeft(JSONArray data) throws JSONException {
		// Index 2 names the leaving player. The seat is looked up before super.onPlayerLeft runs,
		// and it is null for a player with no seat.
		MauBinhSeat seat = (MauBinhSeat) seatsByPlayer.get(data
				.getString(2));

		handler.post(new InRoundCheckTask(this, seat, data));

		super.onPlayerLeft(data);

		// Index 5 holds the message passed to the unlock task.
		String message = data.getString(5);
		handler.post(new SeatUnlockTask(this, message));

	}

	@Override
	public final void onServerPush(GameEvent e) {
	}

	protected final void onTableRefreshed(GameState data) {
	}

	@Override
	protected final void onResult(JsonResponse jo)
			throws JSONException {
		JSONArray v = jo.getArray("ok");
		// Parsed with the current gameCode. The state is kept only when it has user data, and it
		// inherits gameCode and tableName from the previous one; otherwise the old tableData is
		// entered again.
		GameState data = GameFactory.createFromJson(v, true, gameCode);
		if (data.userData != null) {
			data.gameCode = tableData.gameCode;
			data.tableName = tableData.tableName;
			tableData = data;
		}
		enterGame(tableData);
	}

	@Override
	public final void handleCommand(JsonResponse jo) throws JSONException {
		JSONArray data;

		switch (jo.code) {
		case 0:
			data = jo.getArray("ok");
			int code = data.getInt(0);
			String message = data.getString(1);
			// A negative code means index 2 is a flat card list for SeatCardsTask. Otherwise index
			// 2 is a list of [cards, label] pairs, such as [[c1, c2, c3], "label"], turned into
			// one CardGroup each.
			if (code < 0) {
				handler.post(new SeatCardsTask(this, code, message,
						CardValue.parseArray(data.getJSONArray(2))));
			} else {
				data = data.getJSONArray(2);
				CardGroup[] groups = new CardGroup[data.length()];
				for (int i = 0; i < data.length(); i++) {
					groups[i] = new CardGroup();
					JSONArray array = data.getJSONArray(i);
					JSONArray cards = array.getJSONArray(0);
					groups[i].label = array.getString(1);
					groups[i].cards = CardValue.parseArray(cards);
				}
				handler.post(new CardSetsResultTask(this, code, message, groups));
			}

			break;
		case 2:
			data = jo.getArray("ok");
			// For code 2 the whole ok array is one card-set message.
			postCardSets(data);
			break;
		case 3:
			// Arrange again (MAU::3): the rows come back to be arranged. The sit-down reply (SBI::3
			// [flag]) has the same code and carries no rows.
			data = jo.getArray("ok");
			if (data.optJSONArray(2) != null) {
				postCardSets(data);
			}
			break;
		case 4:
			data = jo.getArray("ok");
			// Code 4 carries a list of card-set messages. Only the first is posted now, and an
			// empty list posts nothing.
			pendingCards = data;

			cardSetIndex = 0;
			if (cardSetIndex < pendingCards.length()) {
				postCardSets(pendingCards
						.getJSONArray(cardSetIndex));
			}

			break;
		default:
			break;
		}
	}

	final void postCardSets(JSONArray data) throws JSONException {
		// Expected layout is [code, message, [[cards, label], ...]], parsed like the non-negative
		// branch of reply code 0 but posted as a CardSetsTask.
		int code = data.getInt(0);
		String message = data.getString(1);
		data = data.getJSONArray(2);
		CardGroup[] groups = new CardGroup[data.length()];
		for (int i = 0; i < data.length(); i++) {
			groups[i] = new CardGroup();
			JSONArray array = data.getJSONArray(i);
			JSONArray cards = array.getJSONArray(0);
			groups[i].label = array.getString(1);
			groups[i].cards = CardValue.parseArray(cards);
		}
		handler.post(new CardSetsTask(this, code, message, groups));
	}

	@Override
	public final void onGameMessage(int id, GameEvent g) {
		JSONArray list;
		switch (id) {
		case 0:
			try {
				// A missing or non-string entry is printed, and nothing is posted.
				handler.post(new ServerMessageTask(this, g.getString(0)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				handler.post(new ServerNoticeTask(this, g.getString(0)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 5:
			try {
				// These flags are reset while holding the monitor of the logTag string.
				synchronized (logTag) {
					autoMovementRunning = false;
					showingResult = true;
					pendingCards = null;
					cardSetIndex = 0;
				}
				// Both pauses come from integer resources: chiWait after each group and resultWait
				// after the score.
				long chiWait = getResources().getInteger(
						R.integer.MaubinhShowChiDuration);
				long resultWait = getResources().getInteger(
						R.integer.MaubinhShowChiFinalDuration);
				handler.post(new ChiStartTask(this));
				JSONArray cardsData = g.getArray(0);
				final CardValue[] cards = CardValue.parseArray(cardsData);
				// Indexes 1 and 5 use the single-argument ChiData constructor, while 2, 3 and 4
				// pass 0, 1 and 2 as the second argument.
				list = g.getArray(1);
				final ChiData[] chi1 = new ChiData[list.length()];
				for (int i = 0; i < chi1.length; i++)
					chi1[i] = new ChiData(list.getJSONArray(i));
				list = g.getArray(2);
				final ChiData[] chi2 = new ChiData[list.length()];
				for (int i = 0; i < chi2.length; i++)
					chi2[i] = new ChiData(list.getJSONArray(i), 0);
				list = g.getArray(3);
				final ChiData[] chi3 = new ChiData[list.length()];
				for (int i = 0; i < chi3.length; i++)
					chi3[i] = new ChiData(list.getJSONArray(i), 1);

				list = g.getArray(4);
				final ChiData[] chi4 = new ChiData[list.length()];
				for (int i = 0; i < chi4.length; i++)
					chi4[i] = new ChiData(list.getJSONArray(i), 2);

				list = g.getArray(5);
				final ChiData[] chi5 = new ChiData[list.length()];
				for (int i = 0; i < chi5.length; i++)
					chi5[i] = new ChiData(list.getJSONArray(i));

				// Each score entry is [text, long, long].
				list = g.getArray(6);
				final ChiData[] chi6 = new ChiData[list.length()];
				for (int i = 0; i < chi6.length; i++) {
					JSONArray j = list.getJSONArray(i);
					chi6[i] = new ChiData(j.getString(0), j.getLong(1), j.getLong(2));
				}

				handler.post(new ShowFirstCardsTask(this, cards));

				// The staged display runs only when there are cards or any of groups 2 to 5 has
				// entries. If only groups 1 and 6 have entries, they are skipped and the method
				// goes straight to the reset. The longest run is 1000 ms plus five chiWait pauses
				// plus resultWait.
				if (cardsData.length() != 0 || chi2.length != 0 || chi3.length != 0
						|| chi4.length != 0 || chi5.length != 0) {
					synchronized (lock) {
						try {
							lock.wait((1000));
						} catch (InterruptedException ie) {
							ie.printStackTrace();
						}
					}

					// Each non-empty group is posted, then the handler waits chiWait before the
					// next one; empty groups add no pause.
					if (chi1.length > 0) {
						handler.post(new ShowTopChiTask(this, chi1));
						synchronized (lock) {
							try {
								lock.wait(chiWait);
							} catch (InterruptedException ie) {
								ie.printStackTrace();
							}
						}
					}

					if (chi2.length > 0) {
						handler.post(new ShowMiddleChiTask(this, chi2));
						synchronized (lock) {
							try {
								lock.wait(chiWait);
							} catch (InterruptedException ie) {
								ie.printStackTrace();
							}
						}
					}

					if (chi3.length > 0) {
						handler.post(new ShowBottomChiTask(this, chi3));
						synchronized (lock) {
							try {
								lock.wait(chiWait);
							} catch (InterruptedException ie) {
								ie.printStackTrace();
							}
						}
					}

					if (chi4.length > 0) {
						handler.post(new ShowChiFourTask(this, chi4));
						synchronized (lock) {
							try {
								lock.wait(chiWait);
							} catch (InterruptedException ie) {
								ie.printStackTrace();
							}
						}
					}

					if (chi5.length > 0) {
						handler.post(new ShowChiFiveTask(this, chi5));
						synchronized (lock) {
							try {
								lock.wait(chiWait);
							} catch (InterruptedException ie) {
								ie.printStackTrace();
							}
						}
					}

					if (chi6.length > 0) {
						handler.post(new ShowScoreTask(this, chi6, cards, chi1,
								chi2, chi3, chi4, chi5));
						synchronized (lock) {
							try {
								lock.wait(resultWait);
							} catch (InterruptedException ie) {
								ie.printStackTrace();
							}
						}
					}

				}

				// After the display the user is no longer playing, and any queued card sets are
				// dropped again.
				seated = false;

				pendingCards = null;
				cardSetIndex = 0;

				handler.post(new ChiEndTask(this));
			} catch (JSONException je) {
				Logger.logException(logTag, "Error:"
						+ je.getMessage(), je);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected final void requestTableData() {
		// The table is requested through an empty account request, and HomeCallback receives the
		// reply.
		AccountRequest.sendEmptyAccount(new HomeCallback(this));
	}

	@Override
	public final int removePlayer(String name) {
		// The user's wrapper is emptied before the base class removes the player.
		if (name.equals(app.getCurrentUser().text))
			this.userSeatWrapper.removeAllViews();
		return super.removePlayer(name);
	}

}
