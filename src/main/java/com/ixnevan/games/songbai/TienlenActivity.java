/*
 * Card table screen for up to four players. It builds the user's seat and the opponents' seats
 * from a table snapshot, keeps the action controls in step with whose turn it is, and replays game
 * messages as tasks posted to the UI handler. Several steps post a task and then wait on lock for
 * a few seconds before posting the next one. serverCheckTimer is cancelled when each game message
 * arrives and restarted at its end. handQueue holds suggested card combinations, and currentIndex
 * cycles through them.
 */
package com.ixnevan.games.songbai;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.GameRegistry;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.table.PlayerState;
import com.ixnevan.games.songbai.tienlen.customviews.GameActionControlsTienLen;
import com.ixnevan.games.songbai.tienlen.customviews.GameCardControllerTienLen;
import com.ixnevan.games.songbai.phom.customviews.GameChipControllerPhom;
import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.api.CardGameRequest;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TienlenActivity extends BaiVietActivity {
	/**
	 * The cards controller
	 */
	GameCardControllerTienLen cardController;
	
	/**
	 * The chips controller
	 */
	GameChipControllerPhom chipController;
	
	/**
	 * The actions controller
	 */
	GameActionControlsTienLen actionControls5;
	
	/**
	 * The user's own state from the latest applied snapshot, or null when the snapshot has none.
	 */
	PlayerState playerData = null;
	
	SharedPreferences preferences;
	/**
	 * Suggested combinations added by loadHints; they are cleared when the user passes or an
	 * opponent plays.
	 */
	ArrayList<CardValue[]> handQueue = new ArrayList<CardValue[]>();
	/**
	 * Index of the hint on show; showNextHint wraps it back to 0 past the end.
	 */
	int currentIndex = 0;
	/**
	 * The latest snapshot; onResult keeps its room info and game code when it replaces it.
	 */
	private GameState tableData;
	/** The user's cards of the last deal, shown by DealCardsTask. */
	CardValue[] dealtCards = new CardValue[0];
	/** How many times the dealer deals round the table (push 12 of this room). */
	int dealRepeatCount = 1;

	/**
	 * Every active seat gets alert -2; every seat in seatsByPlayer must be a TienlenSeat or the
	 * cast throws.
	 */
	void clearActiveTurnStates() {
		Enumeration<SeatGeneral> seats = seatsByPlayer.elements();
		while (seats.hasMoreElements()) {
			TienlenSeat seat = (TienlenSeat) seats.nextElement();
			if (seat.active) {
				seat.showAlert(-2);
			}
		}
	}

	/**
	 * Order matters: the user's cards (element 2) are stored and readiness is marked before
	 * DealCardsTask is posted, then the thread waits up to 5000 ms on lock before posting the
	 * finish and the first turn, whose player is element 0.
	 */
	void onCardsDealt(JsonResponse response) throws JSONException {
		JSONArray array = response.getArray("ok");
		setDealtCards(array.getJSONArray(2));
		markReady();
		handler.post(new DealCardsTask(this, array));
		synchronized (lock) {
			try {
				lock.wait(5000L);
			} catch (InterruptedException e) {
			}
		}
		handler.post(new DealFinishedTask(this));
		setNextPlayer(array.getString(0));
		handler.post(new DealTurnTask(this));
	}

	void postCardsUpdate(JSONArray array) {
		handler.post(new HandCardsUpdateTask(this, array));
	}

	/**
	 * The array holds whether the play finishes (element 0), the cards played (element 1) and the
	 * next player (element 2); the finish task is posted only when element 0 is true, between the
	 * play task and the turn update.
	 */
	void onOwnCardsPlayed(JSONArray array) throws JSONException {
		handler.post(new OwnPlayStartTask(this));
		boolean isOkToFinish = array.getBoolean(0);
		setNextPlayer(array.getString(2));
		CardValue[] cards = CardValue.parseArray(array.getJSONArray(1));
		PlayerSeat seat = (PlayerSeat) seatsByPlayer.get(app.getCurrentUser().text);
		handler.post(new OwnCardsPlayTask(this, seat, cards, array));
		if (isOkToFinish) {
			handler.post(new OwnFinishTask(this, array, seat));
		}
		handler.post(new OwnTurnUpdateTask(this));
	}

	void setDealtCards(JSONArray cards) throws JSONException {
		dealtCards = CardValue.parseArray(cards);
	}

	/**
	 * Each combination is appended to handQueue and the index restarts at 0; the first hint is
	 * shown only if the queue is not empty and the user holds a seat.
	 */
	void loadHints(JSONArray array) throws JSONException {
		currentIndex = 0;
		for (int i = 0; i < array.length(); i++) {
			CardValue[] cards = CardValue.parseArray(array.getJSONArray(i));
			handQueue.add(cards);
		}
		if (handQueue.size() > 0 && seatsByPlayer.containsKey(app.getCurrentUser().text)) {
			PlayerSeat seat = (PlayerSeat) seatsByPlayer.get(app.getCurrentUser().text);
			handler.post(new ShowHintTask(this, seat));
		}
	}

	/**
	 * Records the user's own pass with the next player (element 0) and the finish flag (element
	 * 1), then drops the hints.
	 */
	void passOwnTurn(JSONArray array) throws JSONException {
		onPlayerPassed(app.getCurrentUser().text, array.getString(0), array.getBoolean(1));
		handQueue.clear();
	}

	/**
	 * seated is cleared at once, and the end-of-game display runs later on the UI handler.
	 */
	void onGameEnd(JSONArray array) {
		seated = false;
		handler.post(new GameEndTask(this, array));
	}

	/**
	 * Moves to the next hint with wraparound, so with three hints index 2 goes to 0; loadHints
	 * already showed index 0, so the first call here shows index 1. Returns false, with the index
	 * unchanged, when there are no hints or the user has no seat.
	 */
	boolean showNextHint() {
		boolean shown = false;
		if (handQueue.size() > 0 && seatsByPlayer.containsKey(app.getCurrentUser().text)) {
			currentIndex++;
			if (currentIndex >= handQueue.size()) {
				currentIndex = 0;
			}
			PlayerSeat seat = (PlayerSeat) seatsByPlayer.get(app.getCurrentUser().text);
			handler.post(new NextHintTask(this, seat));
			shown = true;
		}
		return shown;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			if (false) {
				throw (ChainedException) null;
			}
			setContentView(R.layout.game_tienlen);
			initViews();
			// Four players at a table.
			maxSeats = 4;
			// A seat's turn timer running out hides the chat keyboard or makes the automatic move.
			seatObserver = new KeyboardObserver(this);
			readTable();
			Logger.logDebug("BaiVietActivity",
					"TIME WAIT PUSH: " + (ProgressView.duration + 20000));
			// The check timer runs the turn duration plus 20000 ms, so a 30000 ms turn gives 50000
			// ms; when it finishes it asks for the table state again.
			serverCheckTimer = new TableRefreshTimer(this, ProgressView.duration + 20000);
			// Listeners are bound only after initViews has created actionControls5.
			bindListeners();
		} catch (ChainedException e) {
			Logger.logException(getClass().getName(), "Error@onCreate:" + e.getMessage(), e);
		}
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
		seatHolderView.setGameType("TIENLEN_NAM");
		// Each controller is looked up from the layout here and scaled below.
		cardController = (GameCardControllerTienLen) findViewById(R.id.gamesendcard);
		cardController.adjustToWindow(getWindowManager());
		chipController = (GameChipControllerPhom) findViewById(R.id.gamegatherchip);
		actionControls5 = (GameActionControlsTienLen) findViewById(R.id.gameControlsView);
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		DimensUtils.scaleLayout(seatOrderButton);
		DimensUtils.scaleLayout(seatHolderView);
		DimensUtils.scaleLayout(cardController);
		DimensUtils.scaleLayout(seatController.container);
		DimensUtils.scaleLayout(actionControls5);
		DimensUtils.scaleLayout((View) tableInfo);
		DimensUtils.scaleLayout(chipController);
		DimensUtils.scaleLayout(signalLevel);		
		
		DimensUtils.scaleLayout((ImageView)findViewById(R.id.table_img));
	}
	
	@Override
	protected final void markReady() {
		super.markReady();
		handler.post(new ReadyTask(this));
	}
	
	@Override
	public final void onGameState(JSONArray array) throws JSONException {
		super.onGameState(array);
		handler.post(new PlayersUpdatedTask(this));
	}
	
	/**
	 * Copies the cards into a queue and deals its first card to the user's seat, handing the same
	 * queue and seat to CardDealtCallback. At least one card is needed, because firstElement
	 * throws on an empty queue.
	 */
	@Override
	protected final void showCards(CardValue[] cards) {
		Vector<CardValue> queue = new Vector<CardValue>();
		for (int i = 0; i < cards.length; i++) {
			queue.add(cards[i]);
		}
		
		PlayerSeat playerSeat = (PlayerSeat) seatsByPlayer.get(app.getCurrentUser().text);
		
		CardDealtCallback onDealt = new CardDealtCallback(this, playerSeat, queue);
		try {
			if (false) {
				throw (ChainedException) null;
			}
			cardController.dealCard(queue.firstElement(), seatsByPlayer.get(app.getCurrentUser().text), onDealt, resumed);
		} catch (ChainedException e1) {
		}
		cardController.startDealAnimation();
	}
	
	@Override
	protected final void bindListeners() {
		super.bindListeners();
		actionControls5.setListener(new TienlenActionListener(this));
	}
	
	/**
	 * Stores the snapshot and sets the table id, seat count and game code before applying it;
	 * enterGame skips this table setup but passes the game code to the controls.
	 */
	protected final void setTableData(GameState data) {
		tableData = data;
		setTable(tableData.tableId, maxSeats, tableData.gameCode);
		try {
			applyTableData(tableData);
		} catch (ChainedException e) {
			Logger.logException(getClass().getName(), "Error@setTableData:" + e.getMessage(), e);
		}
	}
	
	@Override
	public final void enterGame(GameState data) {
		tableData = data;
		actionControls5.gameCode = data.gameCode;
		try {
			applyTableData(data);
		} catch (ChainedException e) {
			Logger.logException(getClass().getName(), "Error@enterGame:" + e.getMessage(), e);
		}
	}
	
	/**
	 * Rebuilds the whole table from a snapshot: seats are removed, the controls are hidden (-1),
	 * playerData is dropped, the signal is set to 0 and the cards are cleared before anything is
	 * added.
	 */
	private void applyTableData(GameState data) throws ChainedException {
		hideLoading();
		clearSeats();
		actionControls5.setActionType(-1);
		playerData = null;
		seated = data.playing;
		signalLevel.updateLevel(0);
		cardController.clearCards();
		
		if (data.userData != null) {
			playerData = data.userData;
			// The user's seat is active when not seated, or when seated with mark 1, so the flag
			// equals !seated || mark == 1.
			PlayerSeat seat = (PlayerSeat) createSeat(app.getCurrentUser().text, 0L, playerData.cash, playerData.seatNumber, playerData.name, playerData.giftData,
					!seated ? true : (seated && playerData.mark == 1));
			// Holding cards means the user is betting, and the back button is then shown.
			seat.setBetting(playerData.cards != null);
			if (playerData.cards != null)
				findViewById(R.id.button_back).setVisibility(View.VISIBLE);
			
			if(!seated)
				seat.setReady(playerData.mark == 1);
			
			// The seat state is on only when seated and the seat is active.
			seat.updateState((seated && seat.active) ? true : false, true);
			if(seated)
				seat.addCards(playerData.cards);
		}
		
		// Null player entries are skipped; every other player gets a seat with the same active
		// rule, plus a card count and a seat number.
		for (int i = 0; i < data.players.length; i++) {
			if (data.players[i] == null) {
				continue;
			}
			
			PlayerState player = data.players[i];
			createSeat(player.playerId, 0L, player.cash, player.seatNumber, player.name, player.giftData, !seated ? true : (seated && player.mark == 1));
			TienlenSeat seat = (TienlenSeat) seatsByPlayer.get(player.playerId);
			seat.setCardCount(player.cardCount);
			seat.setSeatNumber(player.seatNumber);
			
			if(!seated)
				seat.setReady(!seated && player.mark == 1);
			
			// The second argument is true only for the user's own id.
			seat.updateState((seated && seat.active) ? true : false, (seat.playerInfo.text.equals(app.getCurrentUser().text) ? true : false));
		}
		
		// Re-setup cards if player is here
		if (seated && data.handCards != null) {
			cardController.restoreCards(data.handCards);
		}
		
		// A turn owner in the snapshot takes priority and its turn is restored; otherwise the
		// user's mark chooses the controls, and without a user seat the controls get type 5.
		if (data.currentPlayer != null && data.currentPlayer.length() > 0) {
			setNextPlayer(data.currentPlayer);
			restoreTurnState(data.turnState);
		} else if ( playerData != null ) {
			int playerState = playerData.mark;
			int playerSeatNumber = playerData.seatNumber;
			updateActionControls(playerState, playerData.cards != null);
		} else {
			actionControls5.setActionType(5);
		}

		refreshSeats();
		
		// The label shows the game name and the table bet.
		if(tableInfo != null)
			tableInfo.setText(GameRegistry.getGameName(gameCode, getApplicationContext())
					+ ": " + NumberFormatter.formatCompactText(data.tableBet));
		
		// The seat order button is shown only to users without a seat.
		if(seatOrderButton != null)
			seatOrderButton.setVisibility(data.userData != null ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Mark 1 gives type 4 when seated and 0 otherwise; mark 0 gives -1 when seated, 2 with cards
	 * and 1 without; any other mark leaves the controls as they are.
	 */
	public final void updateActionControls(int currentPlayerState, boolean hasCards) {
		if (currentPlayerState == 1) {
			if(seated)
				actionControls5.setActionType(4);
			else
				actionControls5.setActionType(0);
		} else if (currentPlayerState == 0) {
			if(seated)
				actionControls5.setActionType(-1);
			else if (hasCards)
				actionControls5.setActionType(2);
			else
				actionControls5.setActionType(1);
		}
	}

	/**
	 * Server pushes are ignored by this activity.
	 */
	@Override
	public final void onServerPush(GameEvent event) {}

	@Override
	public final void onPlayerUpdate(JSONArray players) throws JSONException {
		super.onPlayerUpdate(players);
		// Element 4 of the update names the player whose info is refreshed.
		final String id = players.getString(4);
		
		handler.post(new PlayerInfoTask(this, id));
	}

	@Override
	public final void leaveByMode() {
		try {
			if (false) {
				throw (JSONException) null;
			}
			// Sends the leave request with code 1 and the game code; LeaveTableCallback receives
			// the reply.
			CardGameRequest.sendCardGameEmpty(new LeaveTableCallback(this), 1, gameCode);
		} catch (JSONException e) {
		}
	}
	
	@Override
	protected final void onResult(JsonResponse response) throws JSONException {
		// A snapshot that carries the user's own data replaces tableData and keeps the old room
		// info and game code; otherwise the previous tableData is applied again and the new
		// snapshot is dropped.
		final GameState data = GameFactory.createFromJson(response.getArray("ok"), true, gameCode);
		if(data.userData != null) { // Update player's table data
			data.roomInfo = tableData.roomInfo;
			data.gameCode = tableData.gameCode;
			tableData = data;
		}
		try {
			applyTableData(tableData);
		} catch (ChainedException e) {
			Logger.logException(getClass().getName(), "Error@onResult:" + e.getMessage(), e);
		}
	}
	
	/** Replies to the table's common requests (sit down, stand up): the table is asked for again. */
	@Override
	public final void handleCommand(JsonResponse response) throws JSONException {
		setTableState(gameCode, tableId, seated);
	}

	@Override
	protected final void onRoundEnd(final JSONArray results) throws JSONException {
		super.onRoundEnd(results);
		// The controls are hidden after the parent's round-end handling.
		actionControls5.setActionType(-1);
	}

	public final void updateActionButtons(SeatGeneral seat) {
		// It is the user's turn: the check timer stops and the controls show type 4.
		serverCheckTimer.cancel();
		actionControls5.setActionType(4);
	}

	public final void onMessage(JSONArray players) {}

	/**
	 * Type 3 when the user's seat reports waiting, and type 5 otherwise, including when the user
	 * has no seat.
	 */
	public final void waitForTurn() {
		if (seatsByPlayer.containsKey(app.getCurrentUser().text)
				&& ((PlayerSeat) seatsByPlayer.get(app.getCurrentUser().text)).isWaiting()) {
			actionControls5.setActionType(3);
		} else {
			actionControls5.setActionType(5);
		}
	}
	
	/**
	 * Left empty; getSeat attaches actionControls5 to the user's own seat.
	 */
	@Override
	protected final void setActionControls(GameActionControls actionControls) {}
	
	/**
	 * The user's seat is always placed at display position 2 with the action controls attached,
	 * whatever seatNumber is passed; it highlights cell 0 for BIG2 and cell 1 otherwise.
	 */
	@Override
	protected final BaiVietSeat getSeat(String playerId, int seatNumber) {
		BaiVietSeat seat = null;
		if (playerId.equals(app.getCurrentUser().text)) {
			seat = new PlayerSeat(getApplicationContext());
			seat.setSeatNumber(2);
			((PlayerSeat)seat).setActionControls(actionControls5); // Set action controls for my seat
			((PlayerSeat)seat).highlightCell(gameCode.equals("BIG2") ? 0 : 1);
		} else {
			seat = new TienlenSeat(getApplicationContext());
			seat.setSeatNumber(seatNumber);
		}
		return seat;
	}

	@Override
	protected final void requestTableData() {
		try {
			if (false) {
				throw (JSONException) null;
			}
			// Table data is refreshed through an account request, and AccountRefreshCallback
			// handles the reply.
			AccountRequest.sendEmptyAccount(new AccountRefreshCallback(this));
		} catch (JSONException e) {
		}
	}
	
	@Override
	public final void onGameMessage(int messageType, GameEvent event) {
		serverCheckTimer.cancel();
		try {
			switch (messageType) {
			case 1:
				// In a pass message, element 0 is the seat key of the player who passed, element 1
				// the next player and element 2 the finish flag.
				onPlayerPassed(event.getString(0), event.getString(1), event.getBoolean(2));
				break;
			case 0: // Other user plays cards
				final String playerId = event.getString(0);
				// The start task is posted even when the player has no seat, and in that case
				// nothing else is done.
				handler.post(new OpponentPlayStartTask(this, playerId));
				
				final TienlenSeat seat = (TienlenSeat) seatsByPlayer.get(playerId);
				if (seat == null) {
					break;
				}
				
				boolean isOkToFinish = event.getBoolean(1);
				
				CardValue[] cards = CardValue.parseArray(event.getArray(2));
				setNextPlayer(event.getString(3));
				// An opponent's play drops the user's hints; while the activity is resumed, the
				// thread then waits up to 2000 ms on lock before posting the finish and turn
				// tasks.
				handQueue.clear();
				handler.post(new OpponentCardsPlayTask(this, seat, cards, event));
				
				if (resumed) {
					synchronized (lock) {
						try {
							lock.wait(2000L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				
				if (isOkToFinish) {
					handler.post(new OpponentFinishTask(this, event, seat));
				}
				
				handler.post(new OpponentTurnUpdateTask(this));
				break;
			case 10:
				try {
					ArrayList<String[]> chipResults = new ArrayList<String[]>();
					for (int i = 0; i < event.data.length(); i++) {
						// Each result object supplies user, money1 and note; a parse error skips
						// the dialog, but the timer still restarts.
						JSONObject obj = event.data.getJSONObject(i);
						chipResults.add(new String[] { obj.getString("user"), obj
								.getString("money1"), obj.getString("note") });
					}
					
					runOnUiThread(new ShowResultDialogRunnable(this, chipResults));
				} catch (JSONException e) {
					Logger.logException("BaiVietActivity", "Error:" + e.getMessage(), e);
				}
				break;
			case 5: // reloadSeat
				try {
					if (false) {
						throw (JSONException) null;
					}
					hideLoading();
					
					// The user is marked unseated if no seat of theirs is left; the thread waits
					// up to 1000 ms between the seat tasks and the finish task.
					if (!seatsByPlayer.containsKey(app.getCurrentUser().text)) {
						seated = false;
					}
					handler.post(new ReloadStartTask(this));
					
					handler.post(new ReloadSeatsTask(this, event));
					
					synchronized(lock) {
						try {
							lock.wait(1000L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					
					handler.post(new ReloadFinishTask(this));
					// The server check timer is not restarted after a reload
					return;
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
			case 12: //dealRepeatCount
				try {
					String targetRoomId = event.getString(0);
					
					// dealRepeatCount changes, to element 1, only for a message whose element 0
					// equals this table's roomInfo.
					if(tableData.roomInfo.equals(targetRoomId))
						dealRepeatCount = event.getInt(1);
				} catch (JSONException e) {
					Logger.logException("BaiVietActivity", "Error:" + e.getMessage(), e);
				}
				break;
			}
		} catch (JSONException e) {
			// A parse error in a pass or play message is printed, and the timer still restarts
			// below.
			e.printStackTrace();
		}
		
			
		serverCheckTimer.start();
	}
	
	/**
	 * The turn moved on: the seat whose turn it is runs its timer, and the controls follow whose
	 * turn it is; the turn state of a snapshot does not change them.
	 */
	final void restoreTurnState(int turnState) {
		// The controls go to the user only when the turn is theirs and they hold a seat.
		if (nextPlayer.equals(app.getCurrentUser().text) && seatsByPlayer.containsKey(nextPlayer)) {
			updateActionButtons(seatsByPlayer.get(nextPlayer));
		} else {
			waitForTurn();
		}
		try {
			// The turn timer starts in both branches, and a failure to start it is logged.
			startTurnTimer();
		} catch (ChainedException e) {
			Logger.logException("TienlenActivity", "Error@restoreTurnState:" + e.getMessage(), e);
		}
	}

	/**
	 * number is the seat key of the player who passed, and userId becomes the next player; if
	 * there is no such seat, PassTask receives null.
	 */
	final void onPlayerPassed(String number, String userId, boolean isOkToFinish) {
		setNextPlayer(userId);
		final TienlenSeat seat = (TienlenSeat) seatsByPlayer.get(number);
		handler.post(new PassTask(this, seat, isOkToFinish));
	}
}
