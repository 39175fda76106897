/*
 * Runs the table screen for seat-based betting card games, with LIENG and POKER getting specific
 * card counts. enterGame builds seats from a GameState, and createSeat places each seat relative
 * to the local player's seat. handleCommand and onServerPush receive server messages on a calling
 * thread, post UI tasks to handler, and mostly block on lock with a timeout until a UI task calls
 * notify. Shared round state (biggestRaiseCash, chip amounts and seat cash) drives updateMaxBet
 * and updateActionButtons, which set the action controls and send fold, check, call or raise
 * requests. serverCheckTimer is cancelled while a message is handled and restarted afterwards.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.customviews.BuyChipDialogBuilder;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ChipMoveCallback;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.GameActivity;
import com.ixnevan.games.GameRegistry;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.table.PlayerState;
import com.ixnevan.games.table.RoundInfo;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.ixnevan.games.songbai.lieng.customviews.GameCardControllerLieng;
import com.ixnevan.games.songbai.lieng.customviews.GameChipControllerLieng;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.api.RoomRequest;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.CardValue;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import com.ixnevan.utils.sound.SoundManager;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply getLayoutId and setupLayout. actionControls3 must already be assigned through
 * setActionControls when initViews attaches its listener.
 */
public abstract class BaiToActivity extends GameActivity {
	/**
	 * Also serves as the monitor in onTurnTimeout.
	 */
	final String logTag = "BaiToActivity";

	protected final String changeLangAction = "action_change_game_lang";

	/**
	 * Seat number given to the local player's seat when it is created first. Every later seat
	 * number is derived from that seat.
	 */
	public int defaultSeatIndex = 4;

	/**
	 * Number of passes dealCards makes around the deal order. With 3 passes and 4 active seats, 12
	 * card animations are started.
	 */
	protected int dealRepeatCount = 3;

	/**
	 * Cards for the local player that are waiting for a deal animation. finishDealing removes them
	 * from the front, one per animation that reaches the local seat.
	 */
	protected Vector<CardValue> pendingCards = new Vector<CardValue>(3);

	protected Object pendingLock = new Object();

	protected TextView alertMessageView;

	protected GameChipControllerLieng chipController;

	protected GameCardControllerLieng cardController;

	protected boolean isSittingOut = false;

	/**
	 * While true, onTurnTimeout does not fold. enterGame resets it to false.
	 */
	protected boolean isDealing = false;

	/**
	 * Chooses between opening the buy-in dialog and sending the buy-in action directly when the
	 * local round amount is zero.
	 */
	protected boolean isResuming = false;

	/**
	 * Upper bound on the buy-in that setTableData sends, further limited by the table's maxBuyIn.
	 */
	protected long buyInLimit = 0;

	/**
	 * Largest playerAction seen for states 3, 4 and 6 in updateSeatState. enterGame resets it to
	 * 0, and call and check decisions compare against it.
	 */
	protected long biggestRaiseCash = 0;

	/**
	 * Compared with biggestRaiseCash before a preselected action 102 is allowed to call.
	 */
	protected long minRaiseCash = 0;

	/**
	 * Id of the player whose seat enterGame marks as dealer.
	 */
	protected String activeSeatId;

	protected Dialog buyChipDialog;

	/**
	 * Table last applied by readTableFromIntent or setTableData. createBuyChipDialog reads its
	 * blindUnit, so it must be set before that dialog is built.
	 */
	protected GameState tableData;

	protected GameActionControlsLieng actionControls3;

	/**
	 * Static entry point that forwards to createBuyChipDialog, so it also dismisses and replaces
	 * any stored buyChipDialog.
	 */
	static Dialog buildBuyChipDialog(BaiToActivity activity, Bundle bundle) {
		return activity.createBuyChipDialog(bundle);
	}

	/**
	 * Applies an action result to the local user's seat. Array layout: 0 is the state code, 1 the
	 * message, 2 and 3 the playerAction and seatCash values, 5 the round-over flag, and 6 the next
	 * player's id, which is read only when the round continues.
	 */
	static void applyPlayerAction(BaiToActivity activity, JSONArray array)
			throws JSONException, ChainedException {
		activity.updateSeatState(activity.app.getCurrentUser().text,
				array.getInt(0), array.getString(1), array.getLong(2),
				array.getLong(3), true);
		// When the round is over, the new round starts 500 ms later. Otherwise the turn moves on
		// and lock is notified to release a server thread waiting in handleCommand or
		// onServerPush.
		if (array.getBoolean(5)) {
			activity.handler.postDelayed(new ActivityRefreshTask(activity), 500);
		} else {
			activity.setNextPlayer(array.getString(6));
			activity.showTurnProgress();
			synchronized (activity.lock) {
				activity.lock.notify();
			}
		}
	}

	/**
	 * Builds a non-cancelable confirm dialog whose text comes from the bundle's "message" entry.
	 * The bundle is also handed to the accept listener.
	 */
	static Dialog createNoticeDialog(BaiToActivity activity, Bundle bundle) {
		ConfirmDialog builder = new ConfirmDialog(activity);
		builder.setTitle(AppHelper.getLocalizedString(activity, R.string.general_notice));
		builder.setMessage(bundle.getString("message"));
		builder.setCancelable(false);
		builder.setPositiveButton(
				AppHelper.getLocalizedString(activity, R.string.general_accept),
				new NoticeAcceptListener(activity, bundle));
		builder.setNegativeButton(
				AppHelper.getLocalizedString(activity, R.string.general_cancel),
				new NoticeCancelListener(activity));
		return builder.create();
	}

	/**
	 * Like applyPlayerAction, but both amounts are 0, so chip-moving states add no chips. Array
	 * index 2 is the round-over flag and index 3 the next player's id. A finished round starts at
	 * once through startNewRound, with no 500 ms delay.
	 */
	static void applyPlayerState(BaiToActivity activity, JSONArray array)
			throws JSONException, ChainedException {
		activity.updateSeatState(activity.app.getCurrentUser().text,
				array.getInt(0), array.getString(1), 0, 0, true);
		if (array.getBoolean(2)) {
			activity.startNewRound();
		} else {
			activity.setNextPlayer(array.getString(3));
			activity.showTurnProgress();
			synchronized (activity.lock) {
				activity.lock.notify();
			}
		}
	}

	/**
	 * Sets the action controls for p_seat. max_bet is the largest cash plus current bet among the
	 * other active seats. call_bet is biggestRaiseCash minus p_seat's bet, floored at 0. max_raise
	 * is p_seat's cash, lowered to max_bet minus its bet when max_bet is no more than its cash
	 * plus bet. Example: cash 500, bet 100, biggestRaiseCash 300, richest other seat 400 gives
	 * call 200 and max_raise 400 <= 600, so 300.
	 */
	private void updateMaxBet(SeatGeneral p_seat) {
		// calc max bet
		long max_bet = 0;
		Enumeration<SeatGeneral> seats = seatsByPlayer.elements();
		while (seats.hasMoreElements()) {
			SeatGeneral seat = seats.nextElement();
			if (!seat.isActive() || seat == p_seat) {
				continue;
			}

			long seat_stack = seat.getCash();
			// count bet
			seat_stack += chipController.getChipAmount(seat.getPlayer().text);
			if (seat_stack > max_bet) {
				max_bet = seat_stack;
			}
		}

		long max_raise = 0;
		long call_bet = biggestRaiseCash
				- chipController.getChipAmount(p_seat.getPlayer().text);
		if (call_bet < 0) {
			call_bet = 0;
		}

		max_raise = p_seat.getCash();
		if (max_bet <= max_raise
				+ chipController.getChipAmount(p_seat.getPlayer().text)) {
			max_raise = max_bet
					- chipController.getChipAmount(p_seat.getPlayer().text);
		}

		// With nothing left to raise, code 105 is set and no range is given.
		if (max_raise == 0) {
			actionControls3.setActionType(105);
		} else {
			// Calc bet range
			seats = seatsByPlayer.elements();
			// The pot shown to the range control is the bets of active seats plus the controller's
			// gathered total bet.
			long seatPotTotal = 0;
			while (seats.hasMoreElements()) {
				SeatGeneral seat = seats.nextElement();
				seatPotTotal += (seat.isActive() ? chipController.getChipAmount(seat
						.getPlayer().text) : 0);
			}
			seatPotTotal += chipController.getTotalBet();

			actionControls3.setRange(call_bet, max_raise, seatPotTotal);

			// Code 103 is used when there is nothing to call. Otherwise code 102 is used and the
			// call amount is shown with K, M, B or T suffixes.
			if (biggestRaiseCash == 0 || call_bet == 0) {
				actionControls3.setActionType(103);
			} else {
				actionControls3.setActionType(102);
				actionControls3.setCallText(NumberFormatter.formatWithSuffixes(call_bet,
						new String[] { "K", "M", "B", "T" }));
			}
		}
	}

	protected abstract void setupLayout();

	protected abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(getLayoutId());
		// The same observer is added to every seat in createSeat.
		seatObserver = new TurnTimeoutObserver(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer exists only after readTableFromIntent found intent extras, hence the null
		// check.
		if (serverCheckTimer != null) {
			serverCheckTimer.cancel();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		alertMessageView = (TextView) findViewById(R.id.alertmessage);
		((GradientDrawable) alertMessageView.getBackground())
				.setCornerRadius(DimensUtils.dpToPx(getApplicationContext(), 8));
		DimensUtils.scaleLayout((View) alertMessageView);
		alertMessageView.setVisibility(View.GONE);
		// setupLayout runs before chipController is looked up, and actionControls3 is dereferenced
		// right after.
		setupLayout();
		chipController = (GameChipControllerLieng) findViewById(R.id.gamegatherchip);
		chipController.adjustToDisplay(getWindowManager().getDefaultDisplay());
		actionControls3.setListener(new GameEventListener(this));
	}

	/**
	 * Has no effect for a player without a seat. A non-empty message replaces the seat's name
	 * text. States 1 to 4 and 6 add playerAction chips and sync cash. States 3, 4 and 6 also raise
	 * biggestRaiseCash, so state 4 with 300 over 200 makes it 300. State 5 may clear the round and
	 * returns before any sound. Unknown states return after applyState(0).
	 */
	protected final void updateSeatState(String playerId, int playerState,
			String message, long playerAction, long seatCash,
			boolean processFinish) {
		BaiToSeat seat = (BaiToSeat) seatsByPlayer.get(playerId);
		if (seat == null) {
			return;
		}

		seat.onStart();
		if (!message.equals("")) {
			seat.setNameText(message);
		}

		seat.applyState(0);
		switch (playerState) {
		case 0:
			seat.setActive(false);
			break;
		case 1:
			chipController.addChip(playerAction, seat);
			seat.setCash(seatCash);
			break;
		case 2:
			chipController.addChip(playerAction, seat);
			seat.setCash(seatCash);
			break;
		case 3:
		case 6:
			chipController.addChip(playerAction, seat);
			// sync seat state
			seat.setCash(seatCash);
			// update biggest
			if (biggestRaiseCash < playerAction) {
				biggestRaiseCash = playerAction;
			}
			break;
		case 4:
			chipController.addChip(playerAction, seat);
			// sync seat state
			seat.setCash(seatCash);
			// update biggest
			if (biggestRaiseCash < playerAction) {
				biggestRaiseCash = playerAction;
			}
			break;
		case 5:
			chipController.addChip(playerAction, seat);
			seat.setCash(seatCash);
			if (processFinish) {
				seat.clearRound();
			}
			return;
		default:
			return;
		}
		// Picks a sound per state. State 6 reaches this switch but matches no case, so it plays
		// nothing.
		switch (playerState) {
		case 0:
			SoundManager.getInstance(getApplicationContext()).playSound(7);
			break;
		case 1:
			SoundManager.getInstance(getApplicationContext()).playSound(2);
			break;
		case 2:
			SoundManager.getInstance(getApplicationContext()).playSound(1);
			break;
		case 3:
			SoundManager.getInstance(getApplicationContext()).playSound(9);
			break;
		case 4:
			SoundManager.getInstance(getApplicationContext()).playSound(9);
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onGameReady() {
		super.onGameReady();
		// Posted so the current seat is updated on the UI thread after the base class finishes.
		handler.post(new CurrentSeatUpdater(this));
	}

	protected void readTableFromIntent() throws ChainedException {
		Bundle b = getIntent().getExtras();

		// Read table information (if available)
		if (b != null) {
			// tableData is dereferenced right away, so the extras must hold a GameState under this
			// key.
			tableData = (GameState) b
					.getSerializable("com.iwin.games.data.tabledata.id");

			String tableLogo = tableData.tableId;

			int tableId = tableData.tableType;
			String tableName = tableData.tableName;
			RoundInfo roundInfo = tableData.roundInfo;

			setTable(tableLogo, tableId, tableData.gameCode);
			enterGame(tableData);
			actionControls3.setStep(tableData.blindUnit);

			// show buyin info
			if (tableData.roundInfo != null
					&& tableData.roundInfo.amount == 0) {
				if (!isResuming) {
					requestRejoin();
				} else if (isResuming) {
					try {
						RoomRequest.sendRoomAction(serverCallback, gameCode, 1,
								0);
					} catch (JSONException e) {
						Logger.logException(logTag,
								"Error:" + e.getMessage(), e);
					}
				}
			}
			Logger.logDebug(logTag, "TIME WAIT PUSH: " + (20000 + ProgressView.duration));
			// The refresh timer period is 20000 ms plus the turn progress duration.
			this.serverCheckTimer = new TableRefreshTimer(this, 20000
					+ ProgressView.duration);
		}
	}

	/**
	 * Same flow as readTableFromIntent without creating the timer. A resume sends the smaller of
	 * buyInLimit and maxBuyIn, so 5000 against 2000 sends 2000.
	 */
	@Override
	protected final void setTableData(GameState tableData) {
		this.tableData = tableData;
		// Read table information (if available)

		String tableLogo = tableData.tableId;

		int tableId = tableData.tableType;
		String tableName = tableData.tableName;
		RoundInfo roundInfo = tableData.roundInfo;

		setTable(tableLogo, tableId, tableData.gameCode);
		enterGame(tableData);
		actionControls3.setStep(tableData.blindUnit);

		// show buyin info
		if (tableData.roundInfo != null && tableData.roundInfo.amount == 0) {
			if (!isResuming) {
				requestRejoin();
			} else if (isResuming) {
				try {

					long buyin = buyInLimit < tableData.roundInfo.maxBuyIn ? buyInLimit
							: tableData.roundInfo.maxBuyIn;
					RoomRequest.sendRoomAction(serverCallback, gameCode, 1,
							buyin);

				} catch (JSONException e) {
					Logger.logException(logTag, "Error:" + e.getMessage(), e);
				}
			}
		}
	}

	@Override
	public void enterGame(GameState table) {
		// Stays -1 for other game codes, so the per-player card loop below does not run.
		int cardCount = -1;
		hideLoading();
		clearSeats();
		cardController.clearCenterCards();
		biggestRaiseCash = 0;
		isDealing = false;
		actionControls3.setActionType(-1);
		seated = table.seated;
		if (table.roundInfo != null) {
			// The local seat is created first so that seatsByPlayer is empty at that moment. createSeat
			// then gives it defaultSeatIndex, and every later seat is placed relative to it.
			SeatGeneral selfSeat = createSeat(app.getCurrentUser().text,
					table.seatBets[table.roundInfo.seatIndex],
					table.roundInfo.amount, table.roundInfo.seatIndex,
					table.roundInfo.displayName, table.roundInfo.gift,
					table.roundInfo.active);
			selfSeat.setSeatNumber(defaultSeatIndex);
			// The local player's known cards are placed with the animation flag false.
			if (table.roundInfo.cards != null) {
				for (int i = 0; i < table.roundInfo.cards.length; i++) {
					((LiengSeat) selfSeat).dealCard(table.roundInfo.cards[i], false);
				}
			}
			if (table.roundInfo.active) {
				updateSeatState(app.getCurrentUser().text, table.roundInfo.state,
						table.roundInfo.message,
						table.seatBets[table.roundInfo.seatIndex],
						table.roundInfo.amount, false);
			}
		}
		if (gameCode.equals("LIENG")) {
			cardCount = 3;
		} else if (gameCode.equals("POKER")) {
			cardCount = 2;
		}
		for (int i = 0; i < table.players.length; i++) {
			if (table.players[i] != null) {
				PlayerState player = table.players[i];
				LiengSeat seat = (LiengSeat) createSeat(player.playerId,
						table.seatBets[player.seatIndex], player.amount,
						player.seatIndex, player.displayName, player.gift,
						player.active);
				if (player.active) {
					for (int j = 0; j < cardCount; j++) {
						seat.clearCards();
					}
					updateSeatState(player.playerId, player.state,
							player.message, table.seatBets[player.seatIndex],
							player.amount, false);
				}
			}
		}
		// Set after all seats are replayed, leaving the controls at code 104 until a turn changes
		// them.
		actionControls3.setActionType(104);
		if (table.turnPlayerId != null && table.turnPlayerId.length() > 0) {
			setNextPlayer(table.turnPlayerId);
			setTurnTime(table.turnTime);
		}
		activeSeatId = table.activePlayerId;
		LiengSeat activeSeat = (LiengSeat) seatsByPlayer.get(table.activePlayerId);
		if (activeSeat != null) {
			activeSeat.setDealer(true);
		}
		onTableEntered();
		if (tableInfo != null) {
			tableInfo.setText(GameRegistry.getGameName(gameCode,
					getApplicationContext())
					+ ": "
					+ NumberFormatter.formatDefault(table.blindUnit));
		}
		if (seatOrderButton != null) {
			// The seat-order button is visible only when the snapshot has no round info for the
			// local user.
			seatOrderButton.setVisibility(table.roundInfo != null ? View.GONE
					: View.VISIBLE);
		}
	}

	@Override
	public final void waitForTurn() {
		SeatGeneral seat = seatsByPlayer.get(app.getCurrentUser().text);
		if (!seatsByPlayer.containsKey(app.getCurrentUser().text) || !seat.active
				|| isSittingOut || seat.getCash() == 0) {
			actionControls3.setActionType(104);
		} else {
			actionControls3.setActionType(100);
		}
	}

	protected void resetTable() {
		// Each seat reveals its cards, is reset, gets its name back in place of any state message
		// and returns to state 0.
		Enumeration<SeatGeneral> seats = seatsByPlayer.elements();
		while (seats.hasMoreElements()) {
			BaiToSeat seat = (BaiToSeat) seats.nextElement();
			seat.showCards();
			seat.resetSeat();
			seat.updateName();
			seat.applyState(0);
		}
		chipController.setTotalBet(0);
		chipController.setChipsEnabled(true);
	}

	@Override
	protected final void clearSeats() {
		// Chips are cleared together with the seats so no bet stays drawn for a removed seat.
		super.clearSeats();
		chipController.clearChips();
	}

	@Override
	protected final void onTurnTimeout() {
		synchronized (logTag) {
			if (isDealing) {
				return;
			}
		}
		doFold();
	}

	public final void requestRejoin() {
		// Posted so the dialog is built on the UI thread.
		handler.post(new BuyInDialogTask(this));
	}

	Dialog createBuyChipDialog(Bundle b) {
		// Reads the min, max and cash bundle entries, and tableData must already be set for the
		// blind unit.
		long min = b.getLong("min");
		long max = b.getLong("max");
		long cash = b.getLong("cash");

		BuyChipDialogBuilder rejoinBuilder = new BuyChipDialogBuilder(this,
				gameCode, min, max, cash, tableData.blindUnit);
		rejoinBuilder.setNotCancelable();
		rejoinBuilder.setDismissListener(new BuyChipDismissListener(this));
		rejoinBuilder.setSubmitListener(
				getString(R.string.dialogbuychip_buybutton),
				new BuyChipDialogListener(this));

		try {
			// The previous dialog is dismissed before being replaced, and any exception from that
			// is ignored.
			if (buyChipDialog != null) {
				buyChipDialog.dismiss();
			}
		} catch (Exception e) {
		}
		buyChipDialog = rejoinBuilder.create();
		return buyChipDialog;
	}

	@Override
	public final void handleCommand(JsonResponse httpResponse)
			throws JSONException {
		if (!AppHelper.equalBytes(httpResponse.command,
				CommandCodes.LIE)
				&& !AppHelper.equalBytes(httpResponse.command,
						CommandCodes.PKR)
				&& !AppHelper.equalBytes(httpResponse.command,
						CommandCodes.LMT)
				&& !AppHelper.equalBytes(httpResponse.command,
						CommandCodes.DOM)) {
			return;
		}
		JSONArray params;
		switch (httpResponse.code) {
		case 1:
			params = httpResponse.getArray("ok");

			long userCash = params.getLong(0);
			String user = params.getString(1);

			Logger.logWithTag(logTag,
					"actionResultBuyInGame: "
							+ seatsByPlayer.containsKey(app.getCurrentUser().text) + ", "
							+ seatsByPlayer.size());
			handler.post(new SeatUpdateTask(this, userCash, user));
			break;
		case 2:
			// The refresh timer is restarted around each response. The calling thread then blocks
			// for up to 2 s until the UI task notifies lock, so responses are applied one at a
			// time.
			serverCheckTimer.cancel();
			handler.post(new ServerResponseTask(this, httpResponse));
			serverCheckTimer.start();

			synchronized (lock) {
				try {
					lock.wait(2000);
				} catch (InterruptedException e) {
					Logger.logException(getClass().getName(),
							"Erorr@processServerResponse:" + e.getMessage(), e);
				}
			}
			break;
		case 3:
			serverCheckTimer.cancel();
			handler.post(new ResultResponseTask(this, httpResponse));
			serverCheckTimer.start();

			synchronized (lock) {
				try {
					lock.wait(2000);
				} catch (InterruptedException e) {
					Logger.logException(getClass().getName(),
							"Erorr:" + e.getMessage(), e);
				}
			}
		}
	}

	@Override
	public final void updateActionButtons(SeatGeneral seat) throws ChainedException {
		if (seat == null) {
			return;
		}
		int actionCode = actionControls3.getDefaultActionCode();
		boolean allowCommand = true;
		if (actionCode == 105) {
			allowCommand = false;
		} else {
			SeatGeneral selfSeat = seatsByPlayer.get(app.getCurrentUser().text);
			if (selfSeat == null) {
				allowCommand = false;
			} else {
				switch (actionCode) {
				case 100:
					Logger.logWithTag(logTag,
							"biggestRaiseCash : "
									+ String.valueOf(biggestRaiseCash));
					Logger.logWithTag(logTag, "bet on table : "
							+ String.valueOf(chipController
									.getChipAmount(selfSeat.getPlayer().text)));
					if (biggestRaiseCash > chipController.getChipAmount(selfSeat
							.getPlayer().text)) {
						doFold();
						actionControls3.deselectAllExcept(null);
						break;
					}
					doCheck();
					actionControls3.deselectAllExcept(null);
					break;
				case 101:
					doFold();
					actionControls3.deselectAllExcept(null);
					break;
				case 102:
					if (minRaiseCash < biggestRaiseCash) {
						allowCommand = false;
						actionControls3.deselectAllExcept(null);
						break;
					}
					doCall();
					actionControls3.deselectAllExcept(null);
					break;
				case 200:
					if (biggestRaiseCash > chipController.getChipAmount(selfSeat
							.getPlayer().text)) {
						allowCommand = false;
						actionControls3.deselectAllExcept(null);
						break;
					}
					doCheck();
					actionControls3.deselectAllExcept(null);
					break;
				case 201:
					doCall();
					actionControls3.deselectAllExcept(null);
					break;
				default:
					actionControls3.deselectAllExcept(null);
					break;
				}
			}
		}

		// Compares against the passed seat's cash plus bet. Cash 100, bet 50 and biggestRaiseCash
		// 200 gives 200 < 150 false, so code 105 is set. A larger stack gets a fresh range from
		// updateMaxBet.
		if (!allowCommand) {
			long playerCash = seat.getCash()
					+ chipController.getChipAmount(seat.getPlayer().text);
			if (biggestRaiseCash < playerCash) {
				updateMaxBet(seat);
			} else {
				actionControls3.setActionType(105);
			}
		}
	}

	/**
	 * Raise, call and check all send room action 2 and differ only in amount. Fold sends room
	 * action 3 with 0.
	 */
	protected final void doRaise(long amount) {
		try {
			RoomRequest.sendRoomAction(serverCallback, gameCode, 2, amount);
		} catch (JSONException e) {
			Logger.logException(getClass().getName(), "Erorr@doRaise:"
					+ e.getMessage(), e);
		}
	}

	protected final void doCall() {
		SeatGeneral seat = seatsByPlayer.get(app.getCurrentUser().text);
		if (seat != null) {
			// The amount to call is biggestRaiseCash minus the seat's current bet, capped at its
			// cash. Biggest 300, bet 100 and cash 150 sends 150.
			long toCall = 0;
			if (biggestRaiseCash > 0) {
				toCall = biggestRaiseCash
						- chipController.getChipAmount(seat.getPlayer().text);
			}
			toCall = (toCall > seat.getCash()) ? seat.getCash() : toCall;

			try {
				RoomRequest.sendRoomAction(serverCallback, gameCode, 2, toCall);
			} catch (JSONException e) {
				Logger.logException(getClass().getName(),
						"Erorr@doCall:" + e.getMessage(), e);
			}
		}
	}

	protected final void doCheck() {
		try {
			RoomRequest.sendRoomAction(serverCallback, gameCode, 2, 0);
		} catch (JSONException e) {
			Logger.logException(getClass().getName(),
					"Erorr@doCheck:" + e.getMessage(), e);
		}
	}

	protected final void doFold() {
		try {
			Logger.logWithTag(logTag, "do Fold");
			RoomRequest.sendRoomAction(serverCallback, gameCode, 3, 0);
		} catch (JSONException e) {
			Logger.logException(getClass().getName(),
					"Erorr@doFold:" + e.getMessage(), e);
		}
	}

	@Override
	public void onServerPush(GameEvent p_push) throws JSONException {
		serverCheckTimer.cancel();
		switch (p_push.type) {
		case 1:
			String tmpPlayerId = p_push.getString(0);
			long amount = p_push.getLong(1);
			SeatGeneral seat = seatsByPlayer.get(tmpPlayerId);
			if (seat == null) {
				break;
			}
			handler.post(new SeatMoneyRunnable(this, seat, amount));
			synchronized (lock) {
				try {
					lock.wait(1000);
				} catch (InterruptedException e) {
				}
			}
			break;
		case 2:
			handler.post(new ServerPushTask(this, p_push));

			try {
				// A true flag at index 5 also queues a seat update and a table refresh 500 ms
				// later.
				if (p_push.getBoolean(5)) {
					handler.post(new SeatPushTask(this, p_push));
					handler.postDelayed(new ActivityRefreshTask(this), 500);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			synchronized (lock) {
				try {
					lock.wait(2000);
				} catch (InterruptedException e) {
					Logger.logException(getClass().getName(),
							"Erorr@processBaiToServerPush:" + e.getMessage(), e);
				}
			}
			break;
		case 3:
			handler.post(new ServerPushFinishTask(this, p_push));
			synchronized (lock) {
				try {
					lock.wait(2000);
				} catch (InterruptedException e) {
					Logger.logException(getClass().getName(),
							"Erorr@processBaiToServerPush:" + e.getMessage(), e);
				}
			}
			break;
		case 5:
			processFinishRound(p_push);
			return;
		case 7:
			handler.post(new BuyChipTask(this, p_push));
			break;
		default:
			break;
		}
		serverCheckTimer.start();
	}

	/**
	 * Plays the round end as a sequence of UI posts. The waits happen only when resumed, so
	 * otherwise every step is queued back to back and runs in posting order. The pot array at
	 * index 2 holds [players, amount, message] entries, and each player is [id, cards, bet,
	 * toStack]. Seats not in seatsByPlayer are skipped.
	 */
	protected void processFinishRound(GameEvent p_push) {
		hideLoading();
		// Cleared on the calling thread before any UI task runs.
		seated = false;

		handler.post(new ClearRoundRunnable(this));
		if (resumed)
			synchronized (lock) {
				try {
					lock.wait(1000);
				} catch (InterruptedException e) {
					Logger.logException(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}

		handler.post(new UpdateRoundRunnable(this, p_push));
		if (resumed)
			synchronized (lock) {
				try {
					lock.wait(1000);
				} catch (InterruptedException e) {
					Logger.logException(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}

		try {
			JSONArray pot = p_push.getArray(2);
			int potlen = pot.length();
			for (int i = 0; i < potlen; i++) {
				JSONArray arr = pot.getJSONArray(i);
				JSONArray players = arr.getJSONArray(0);
				long potAmount = arr.getLong(1);
				String message = arr.getString(2);
				long gatherSpeed;
				CardValue[] cards;
				String tmpPlayerId;
				gatherSpeed = turnTime;
				handler.post(new RoundStartRunnable(this));

				int playerlen = players.length();
				for (int j = 0; j < playerlen; j++) {
					arr = players.getJSONArray(j);
					tmpPlayerId = arr.getString(0);
					cards = CardValue.parseArray(arr.getJSONArray(1));
					long playerBetAmount = arr.getLong(2);
					long toStack = arr.getLong(3);
					BaiToSeat s = (BaiToSeat) seatsByPlayer.get(tmpPlayerId);
					if (s == null) {
						continue;
					}
					handler.post(new SeatCardRunnable(this, cards, s,
							playerBetAmount, potAmount, toStack));
				}

				if (resumed) {
					synchronized (lock) {
						try {
							lock.wait(2000);
						} catch (InterruptedException e) {
							Logger.logException(getClass().getName(),
									"Erorr@serverPushFinishRound:"
											+ e.getMessage(), e);
						}
					}
				}
			}
		} catch (JSONException e) {
			Logger.logException(getClass().getName(),
					"Erorr@serverPushFinishRound:" + e.getMessage(), e);
		}
		handler.post(new FinishRoundRunnable(this));
		// The longest wait, 3 s, gives the finish task time before the table is reset.
		if (resumed)
			synchronized (lock) {
				try {
					lock.wait(3000);
				} catch (InterruptedException e) {
					Logger.logException(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}
		handler.post(new ResetRoundRunnable(this));
	}

	/**
	 * Each entry is [playerId, cards, optional group text]. The first pass collects cards and
	 * shows the text on the seat, and the second pass deals to every seat except the local
	 * player's. Hashtable iteration means cards are dealt in no particular player order.
	 */
	protected final void applyPlayerCards(JSONArray cardsArr)
			throws JSONException {
		Hashtable<String, ArrayList<CardValue>> tmpHash = new Hashtable<String, ArrayList<CardValue>>();
		for (int i = 0; i < cardsArr.length(); i++) {
			String tmpPlayerId = cardsArr.getJSONArray(i).getString(0);
			JSONArray cArr = cardsArr.getJSONArray(i).getJSONArray(1);
			LiengSeat currentSeat = (LiengSeat) seatsByPlayer.get(tmpPlayerId);
			if (currentSeat == null) {
				Logger.logWithTag(logTag, "Seat is null:" + tmpPlayerId);
				continue;
			}

			if (cardsArr.getJSONArray(i).length() == 3) {
				if (cardsArr.getJSONArray(i).get(2) instanceof String) {
					String groupType = cardsArr.getJSONArray(i).getString(2);
					currentSeat.showFloatingText(groupType);
				}
			}

			ArrayList<CardValue> holeCard = new ArrayList<CardValue>();
			for (int j = 0; j < cArr.length(); j++) {
				holeCard.add(new CardValue(cArr.getJSONArray(j)));
			}

			tmpHash.put(tmpPlayerId, holeCard);
		}

		// the local player's own cards are not dealt here
		Enumeration<String> e = tmpHash.keys();
		while (e.hasMoreElements()) {
			String tmpId = e.nextElement();
			LiengSeat aSeat = (LiengSeat) seatsByPlayer.get(tmpId);
			if (aSeat == null) {
				continue;
			}
			if (aSeat.getPlayer().text.equals(app.getCurrentUser().text)) {
				continue;
			}
			ArrayList<CardValue> cards = tmpHash.get(tmpId);
			for (int k = 0; k < cards.size(); k++) {
				aSeat.dealCard(cards.get(k), true);
			}
		}
	}

	protected final void startNewRound() {
		// The callback runs once chips are moved. The controls drop to 104 and chips are disabled
		// until resetTable enables them again.
		ChipMoveCallback chipTask = new ChipCallbackRunnable(this);
		try {
			chipController.sendChips(chipTask, resumed);
			actionControls3.setActionType(104);
			actionControls3.deselectAllExcept(null);
			chipController.setChipsEnabled(false);
		} catch (ChainedException e) {
			e.printStackTrace();
		}
	}

	protected final void dealCards(final ArrayList<String> p_players,
			final String p_dealerId, CardLongClickHandler callback) throws ChainedException {
		if (seatsByPlayer.containsKey(app.getCurrentUser().text)) {
			findViewById(R.id.button_back).setEnabled(false);
		} else {
			seatHolderView.setSeatsEnabled(false);
		}
		ArrayList<Integer> dealOrder = new ArrayList<Integer>();
		SparseArray<SeatGeneral> set = new SparseArray<SeatGeneral>();
		// Throws when the dealer is not in seatsByPlayer. Seats are numbered 0 to 8 here.
		int firstTurn = seatsByPlayer.get(p_dealerId).seatNumber;
		for (int i = p_players.size() - 1; i >= 0; i--) {
			SeatGeneral s = seatsByPlayer.get(p_players.get(i));
			if (s == null || !s.active) {
				continue;
			}
			set.put(s.seatNumber, s);
		}

		// deal order: from the dealer's seat downwards, then wrap around from the last seat
		for (int i = firstTurn; i >= 0; i--) {
			SeatGeneral s = set.get(i);
			if (s == null) {
			} else {
				dealOrder.add(i);
			}
		}

		for (int i = 8; i > firstTurn; i--) {
			SeatGeneral s = set.get(i);
			if (s == null) {
			} else {
				dealOrder.add(i);
			}
		}

		int validSeats = dealOrder.size();
		// Appends copies of the first pass so that each pass visits the same seats in the same
		// order.
		for (int i = 0; i < dealRepeatCount - 1; i++) {
			for (int j = 0; j < validSeats; j++) {
				dealOrder.add(dealOrder.get(j));
			}
		}

		for (int i = 0; i < dealOrder.size(); i++) {
			SeatGeneral tmpSeat = set.get(dealOrder.get(i));
			Logger.logDebug(logTag,"deal card to player: "
							+ tmpSeat.getPlayer().text + ", "
							+ Thread.currentThread().getId() + ", "
							+ Thread.currentThread().getName());

			// Only the last animation is not quick, and finishDealing uses that to run the
			// callback and re-enable controls once.
			boolean desireQuick = i < dealOrder.size() - 1;
			try {
				// Each animation starts 200 ms after the previous one, and i / validSeats gives
				// the pass number, 0 to 2 with three passes.
				cardController.animateCardTo(tmpSeat, new DealCardListener(this,
						callback, desireQuick), resumed, i * 200, i
						/ validSeats);
			} catch (ChainedException e) {
				Logger.logException(getClass().getName(),
						"Erorr@sendCard:" + e.getMessage(), e);
			}
		}
	}

	protected final void finishDealing(String p_playerId,
			CardLongClickHandler callback, boolean desireQuick) {
		if (!seatsByPlayer.containsKey(p_playerId)) {
			return;
		}
		BaiToSeat seat = (BaiToSeat) seatsByPlayer.get(p_playerId);

		if (p_playerId.equals(app.getCurrentUser().text)) {
			if (pendingCards.isEmpty() || seat == null) {
				return;
			}
			seat.dealCard(pendingCards.firstElement(), true);
			pendingCards.remove(0);
		} else {
			seat.clearCards();
		}

		if (!desireQuick) {
			if (callback != null) {
				callback.onComplete();
			}
		}

		if (!desireQuick) {
			seatHolderView.setSeatsEnabled(true);
			findViewById(R.id.button_back).setEnabled(true);
		}
	}

	protected final void processTurnAction(int targetAction, String actorName,
			long seatCash, long playerAction) throws ChainedException {
		hideLoading();
		if (nextPlayer == null || nextPlayer.length() == 0) {
			return;
		}
		updateSeatState(nextPlayer, targetAction, actorName, seatCash,
				playerAction, true);
		if (nextPlayer.equals(app.getCurrentUser().text)) {
			SeatGeneral s = seatsByPlayer.get(nextPlayer);
			if (s == null)
				return;
			updateMaxBet(s);
		} else {
			waitForTurn();
		}
		lastPlayer = nextPlayer;
		nextPlayer = "";
	}

	@Override
	public final void onSeatStatus(String playerId, int seatStatus) {
	}

	@Override
	public final void onPlayersUpdate(JSONArray players) {
	}

	@Override
	protected final SeatGeneral createSeat(String playerId, long bet,
			long amount, int seatIndex, String displayName, String giftStr,
			boolean active) {
		int seatNumber;
		if (seatsByPlayer.isEmpty()) {
			if (playerId.equals(app.getCurrentUser().text)) {
				seatNumber = defaultSeatIndex;
			} else {
				seatNumber = 0;
			}
		} else {
			if (seatsByPlayer.containsKey(app.getCurrentUser().text)) {
				seatNumber = relativeSeat(seatsByPlayer.get(app.getCurrentUser().text),
						seatIndex);
			} else {
				seatNumber = relativeSeat(seatsByPlayer.elements().nextElement(), seatIndex);
			}
		}

		SeatGeneral player = SeatGeneral.createSeat(gameCode, getApplicationContext());
		player.setGiftClickListener(null);
		player.setSeatClickCallback(new FadeOutListener(this, player));

		player.setSeatNumber(seatNumber);
		player.serverSeat = seatIndex;

		player.bindPlayer(
				new TimedMessage(playerId, amount, displayName),
				playerId.equals(app.getCurrentUser().text));
		// A gift string that is not valid JSON leaves the seat without a gift.
		try {
			player.setGift(new ShopItem(new JSONObject(giftStr)),
					getWindowManager());
		} catch (JSONException e) {
		}
		player.setActive(active);
		player.addObserver(seatObserver);

		// The seat is stored before being shown. If the controller rejects it, the table state is
		// requested again.
		seatsByPlayer.put(playerId, player);
		seatHolderView.removeSeat(seatNumber);
		if (!seatController.addSeat(player)) {
			Logger.logWithTag(logTag, "check player in players: " + app.getCurrentUser().text + ", " + seatsByPlayer.containsKey(app.getCurrentUser().text));
			setTableState(gameCode, tableId, seatsByPlayer.containsKey(app.getCurrentUser().text));
		}

		// The initial bet is applied 320 ms after creation.
		handler.postDelayed(new SeatStateRunnable(this, bet, playerId), 320);

		return player;
	}

	protected final void showHelpMessage(String message) {
		// Null or empty messages are ignored, and others are shown through a UI post.
		if (message == null || message.equals("")) {
			return;
		}
		handler.post(new AlertMessageRunnable(this, message));
	}

	@Override
	protected final void setActionControls(GameActionControls actionControls) {
		// The controls passed in must be a GameActionControlsLieng, or the cast throws.
		actionControls3 = (GameActionControlsLieng) actionControls;
	}
}
