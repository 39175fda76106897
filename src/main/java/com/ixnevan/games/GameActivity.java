package com.ixnevan.games;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.account.BaseActivity;
import com.ixnevan.account.ChatFormActivity;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.GameSeatHolderView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectionListener;
import com.ixnevan.customviews.SignalLevel;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.customviews.game.GameAlertExp;
import com.ixnevan.customviews.game.GameToast;
import com.ixnevan.customviews.homenotification.HomeNotification;
import com.ixnevan.games.songbac.customviews.ViewHelp;
import com.ixnevan.games.table.GameState;
import com.ixnevan.net.GameEventListener2;
import com.ixnevan.net.GameEventManager;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.ChatHistory;
import com.ixnevan.object.ChatMessage2;
import com.ixnevan.us.profile.ProfilePanelNew;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.LocaleConfig;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;

/**
 * The base of the game table screens; the connection gives them a shorter socket timeout. It
 * holds the table state and views that every game screen and its tasks share: the table, the
 * seats by player, the monitor that server threads wait on, and the table's common views.
 * <p>
 * Pushes reach it through {@link GameEventManager#register}: those under the table command SBI
 * carry the table's events by sub-code (2 a player sits down, 4 the game state, 6 the round's end,
 * 7 a player leaves, 8 an emote), chat lines come under SVE ([player id, text]), and those under
 * the game's own command go to {@link #onServerPush} and {@link #onGameMessage}.
 */
public abstract class GameActivity extends BaseActivity implements GameEventListener2 {

	/** Intent extra holding the table snapshot that the lobby hands to the screen. */
	public static final String EXTRA_TABLE = "com.iwin.games.data.tabledata.id";
	/**
	 * Request code of the chat form; onActivityResult matches it to send the typed line.
	 */
	static final int REQUEST_CHAT = 20;

	/** Game code of the table (LIENG, POKER, NGAU, ...). */
	public String gameCode;
	/** Id of the table the user is at. */
	public String tableId;
	/**
	 * relativeSeat and serverSeatOf work modulo this, so it must be above zero before they run.
	 */
	public int maxSeats;
	/** The seat of each player at the table, keyed by player id. */
	public final Hashtable<String, SeatGeneral> seatsByPlayer = new Hashtable<String, SeatGeneral>();
	/** Server threads wait on it until the UI thread has applied a change, which notifies it. */
	public final Object lock = new Object();
	/** Whether the user has a seat at the table. */
	public boolean seated = false;
	/** Whether the screen is in the foreground; server threads wait for animations only then. */
	public boolean resumed = false;
	/** Id of the player whose turn it was last, and of the one whose turn it is. */
	public String lastPlayer = "";
	public String nextPlayer = "";
	/** The way of leaving chosen in the exit dialog (0 stand up, 1 leave the table); -1 when none is pending. */
	public int exitMode = -1;
	public long turnTime = 0;
	/** The screen's root layout (activity_root); floating alerts and toasts are added to it. */
	public RelativeLayout rootLayout;
	/** The "sit here" buttons of the empty seats. */
	public GameSeatHolderView seatHolderView;
	/** The seat views of the table and their container. */
	public SeatManager seatController;
	/** Observer added to every seat. */
	public Observer seatObserver;
	/** Told when a player's seat is tapped: opens the player's profile. */
	public SeatSelectionListener clickCallback = new SeatProfileListener(this);
	/** The profile of the player whose seat was tapped. */
	public ProfilePanelNew profilePanel;
	public GameActionControls actionControls;
	public GameChatController chatController;
	/** Table name and stake text. */
	public TextView tableInfo;
	public View seatOrderButton;
	public View helpButton;
	public ViewHelp helpView;
	public SignalLevel signalLevel;
	public HomeNotification notification;
	/** The network banner. */
	public TextView infoView;
	/** Watchdog restarted on server messages; when no message comes in time the screen refreshes the table. */
	public CountDownTimer serverCheckTimer;
	/** Callback of the game's requests: replies go to {@link #handleCommand}. */
	public ResponseCallback serverCallback = new GameCallback(this);
	/** Help images of the game, loaded by {@link #loginAsGuest()}. */
	JSONArray helpData = new JSONArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unregistered only in onDestroy, so pushes keep coming while the screen is paused;
		// resumed tells them apart.
		GameEventManager.getInstance().register(this);
	}

	/**
	 * Reads the table snapshot that the lobby put in the intent and enters the table with it; the
	 * screens call it once their content view is set. A table joined by its code (a friend's, the
	 * login route's) has no id: the code names it in the requests.
	 */
	protected final void readTable() {
		// Without a snapshot in the intent nothing happens.
		GameState state = (GameState) getIntent().getSerializableExtra(EXTRA_TABLE);
		if (state != null) {
			// The current maxSeats is passed back unchanged, so the screen must set it before
			// calling.
			setTable(state.tableId != null ? state.tableId : state.tableCode, maxSeats, state.gameCode);
			try {
				enterGame(state);
			} catch (JSONException e) {
				// A snapshot that fails to parse is logged, and the screen stays without a table.
				Logger.logException("GameActivity", "Error@readTable:" + e.getMessage(), e);
			}
		}
	}

	/**
	 * Finds the views the game screens share; the screens call it first from their own initViews.
	 */
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.activity_root);
		seatHolderView = (GameSeatHolderView) findViewById(R.id.seat_holder);
		seatController = new SeatManager(this, (RelativeLayout) findViewById(R.id.seat_container));
		tableInfo = (TextView) findViewById(R.id.table_info);
		seatOrderButton = findViewById(R.id.button_join);
		signalLevel = (SignalLevel) findViewById(R.id.signal_level);
		helpButton = findViewById(R.id.buttonhelp);
		helpView = (ViewHelp) findViewById(R.id.view_help);
		notification = (HomeNotification) findViewById(R.id.game_notification);
		chatController = (GameChatController) findViewById(R.id.gamechat);
		actionControls = (GameActionControls) findViewById(R.id.gameControlsView);
		// Layouts without an action bar skip setActionControls.
		if (actionControls != null) {
			setActionControls(actionControls);
		}
	}

	/** Binds the common buttons: sit down, chat, help and leave. */
	protected void bindListeners() {
		View.OnClickListener listener = new GameButtonListener(this);
		// The sit-down, chat and back buttons must be in every layout; only help may be missing.
		seatOrderButton.setOnClickListener(listener);
		findViewById(R.id.button_chat).setOnClickListener(listener);
		findViewById(R.id.button_back).setOnClickListener(listener);
		if (helpButton != null) {
			helpButton.setOnClickListener(listener);
		}
	}

	/** Hands the action bar to the screen, which sets its listener. */
	protected void setActionControls(GameActionControls controls) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		GameEventManager.getInstance().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While paused, server threads no longer wait for animations.
		resumed = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GameEventManager.getInstance().unregister(this);
		// Stopped so that it cannot ask for a refresh after the screen is gone.
		if (serverCheckTimer != null) {
			serverCheckTimer.cancel();
		}
	}

	/** Keeps the table's id, size and game, and loads the game's help (cached per language). */
	protected void setTable(String tableId, int maxSeats, String gameCode) {
		this.tableId = tableId;
		this.maxSeats = maxSeats;
		this.gameCode = gameCode;
		// Example: gameCode "POKER" with language "en" gives the key "help_POKER_en".
		String key = "help_" + gameCode + "_" + LocaleConfig.defaultLanguage;
		try {
			if (preferences.contains(key)) {
				// A cached entry that is not valid JSON is only printed; no request is sent then.
				applyHelpData(new JSONArray(preferences.getString(key, "[]")));
			} else {
				ServiceRequests.sendWithLanguage(new HelpDataCallback(this, key), gameCode, LocaleConfig.defaultLanguage);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Shows the table of a snapshot: its seats, its players and the user's own state. */
	protected abstract void enterGame(GameState state) throws JSONException;

	/**
	 * Creates the seat of a player who joins the table from the server's player entry (player id,
	 * bet, cash, seat index, display name, gift JSON, active), puts it on the table and returns
	 * it; a game whose seats come another way returns null.
	 */
	protected abstract SeatGeneral createSeat(String playerId, long bet, long cash, int seatIndex, String displayName,
			String giftJson, boolean active) throws ChainedException;

	/** The screen position of a server seat, seen from the anchor seat, whose server seat is its serverSeat. */
	protected int relativeSeat(SeatGeneral anchor, int serverSeat) {
		// Adding maxSeats keeps the left side from going negative, since Java's % keeps the sign.
		// Example: 5 seats, anchor at screen 0 and server 3, server seat 1: (0 + 1 - 3 + 5) % 5 =
		// 3.
		return (anchor.getSeatNumber() + serverSeat - anchor.serverSeat + maxSeats) % maxSeats;
	}

	/** The server seat at a screen position; the inverse of {@link #relativeSeat}. */
	protected int serverSeatOf(SeatGeneral anchor, int position) {
		// Same numbers backwards: screen place 3 gives (3 + 3 - 0 + 5) % 5 = 1.
		return (anchor.serverSeat + position - anchor.getSeatNumber() + maxSeats) % maxSeats;
	}

	/** Puts a "sit here" (0) or "invite" (1, when the user is seated) button at an empty place. */
	public void addSeatView(int position, int seatedFlag) {
		seatHolderView.addSeat(position, seatedFlag, new EmptySeatClickListener(this, position));
	}

	/** Shows a button at every place that no player holds. */
	public void refreshSeats() {
		seatHolderView.clearSeats();
		// 1 when the user holds a seat: empty places then offer invite, and the sit-down button is
		// hidden.
		int flag = seatsByPlayer.containsKey(app.getCurrentUser().text) ? 1 : 0;
		for (int i = 0; i < maxSeats; i++) {
			if (!seatController.hasSeat(i)) {
				addSeatView(i, flag);
			}
		}
		seatOrderButton.setVisibility(flag == 1 ? View.GONE : View.VISIBLE);
	}

	/** Sits down at an empty place: asks the server for the seat. */
	protected void selectSeat(int position) {
		// The loading stays until a snapshot reply ends it.
		showLoading(true);
		AccountRequest.sendAccountFlag(serverCallback, true);
	}

	/**
	 * Takes every player's seat off the table.
	 */
	protected void clearSeats() {
		// Seats leave the view before the map is cleared, since the map is the only list of them
		// here.
		Enumeration<SeatGeneral> seats = seatsByPlayer.elements();
		while (seats.hasMoreElements()) {
			seatController.removeSeat(seats.nextElement());
		}
		seatsByPlayer.clear();
	}

	/**
	 * Takes the player's seat off the table and returns its seat number, or -1 when the player
	 * has no seat.
	 */
	public int removePlayer(String playerId) {
		// Taken out of the map first, so a second call for the same player returns -1.
		SeatGeneral seat = seatsByPlayer.remove(playerId);
		if (seat == null) {
			return -1;
		}
		seatController.removeSeat(seat);
		return seat.getSeatNumber();
	}

	/** Asks the server for a fresh snapshot of the table; the reply comes to {@link #onResult}. */
	public void setTableState(String gameCode, String tableId, boolean localSeated) {
		try {
			AccountRequest.sendAccountQuery(new GameCallbackImpl(this, (byte) 0), tableId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** After a reconnection the table is asked for again. */
	@Override
	public void onConnectionChanged(String host, String port, boolean connected) {
		super.onConnectionChanged(host, port, connected);
		// Before a table is set tableId is null, and nothing is asked for.
		if (connected && tableId != null) {
			setTableState(gameCode, tableId, seated);
		}
	}

	/** Runs a snapshot reply on the UI thread. */
	public void onResponse(JsonResponse response) throws JSONException, ChainedException {
		onResult(response);
	}

	/** The table snapshot reply. */
	protected void onResult(JsonResponse response) throws JSONException {
	}

	public void hideLoading() {
		showProgress(false);
	}

	public void showLoading(boolean visible) {
		showProgress(visible);
	}

	/** A request failed: the loading indicator goes. */
	public void handleRequestError() {
		hideLoading();
	}

	/** Shows the server's note about the table, if any. */
	public void createLoadingDialog(String text) {
		// A null or empty note shows nothing.
		if (text != null && text.length() > 0) {
			showMessage(text);
		}
	}

	/** Shows a short message over the table that fades away. */
	public void showMessage(String message) {
		GameToast toast = new GameToast(this, message);
		rootLayout.addView(toast);
		// The fade is posted, not run, so it starts after this call returns.
		handler.post(new FadeOutRunnable(this, toast));
	}

	public void setNextPlayer(String playerId) {
		// The previous turn holder becomes the last; calling twice with one id makes both the
		// same.
		lastPlayer = nextPlayer;
		nextPlayer = playerId;
	}

	public void setTurnTime(long time) {
		turnTime = time;
	}

	/** Runs the turn timer on the seat whose turn it is, from the turn's start, and stops it on the others. */
	public void startTurnTimer() throws ChainedException {
		Enumeration<SeatGeneral> seats = seatsByPlayer.elements();
		while (seats.hasMoreElements()) {
			SeatGeneral seat = seats.nextElement();
			// At most the matching seat runs its timer; reset comes before start so it counts from
			// the turn's start.
			if (seat.playerInfo.text.equals(nextPlayer)) {
				seat.getProgressView().reset();
				seat.getProgressView().start();
			} else {
				seat.getProgressView().stop();
			}
		}
	}

	public void showTurnProgress() throws ChainedException {
		startTurnTimer();
	}

	protected void onTableEntered() {
	}

	protected void markReady() {
	}

	// ---- pushes, on the connection's thread ----

	@Override
	public void onGameEvent(GameEvent event) throws JSONException {
		// The command arrives as bytes and is turned into a String to compare with the
		// three-letter codes.
		String command = new String(event.command);
		if (command.equals("SBI")) {
			switch (event.type) {
			case 2:
				if (event.data.optString(1).equals(app.getCurrentUser().text)) {
					// the user's own seat answers the sit-down: the table is asked for again, as seated
					// (its reply ends the loading and sets the controls)
					setTableState(gameCode, tableId, true);
				}
				// Runs for every sit-down, the user's own included, after the snapshot request
				// above.
				onPlayerUpdate(event.data);
				break;
			case 4:
				onGameState(event.data);
				break;
			case 6:
				// Posted to the UI thread; unlike a sit-down, this thread does not wait for it.
				handler.post(new JsonArrayRunner(new RoundEndListener(this), event.data));
				break;
			case 7:
				onPlayerLeft(event.data);
				break;
			case 8:
				onEmote(event.getString(0), event.getInt(1));
				break;
			}
		} else if (command.equals("SVE")) {
			handler.post(new ChatRunnable(this, event.getString(0), event.getString(1)));
		} else {
			// Every other command goes to both hooks, in this order.
			onServerPush(event);
			onGameMessage(event.type, event);
		}
	}

	/** A player sits down: [in round, id, cash, seat, name, gift]; waits until the seat is shown. */
	public void onPlayerUpdate(JSONArray data) throws JSONException {
		// The first field is the in-round flag.
		handler.post(new JoinTableRunnable(this, data.getInt(0) != 0, data));
		synchronized (lock) {
			try {
				// Waits at most 1.5 s for the seat to be shown; after a timeout or an interrupt,
				// which is not passed on, the push thread carries on anyway.
				lock.wait(1500);
			} catch (InterruptedException ignore) {
			}
		}
	}

	/** A player leaves: [id, note]. */
	public void onPlayerLeft(JSONArray data) throws JSONException {
		// The note may be missing, so it is read with optString.
		handler.post(new SeatSelectRunnable(this, data.getString(0), data.optString(1)));
	}

	@Override
	public void onGameState(JSONArray state) throws JSONException {
	}

	@Override
	public void onEmote(String playerId, int index) {
	}

	protected void onRoundEnd(JSONArray result) throws JSONException {
	}

	/** A push under the game's own command. */
	public void onServerPush(GameEvent event) throws JSONException {
	}

	/** A push under the game's own command, by its sub-code. */
	public void onGameMessage(int type, GameEvent event) throws JSONException {
	}

	@Override
	public void onPingInterval(long interval, String host) {
		super.onPingInterval(interval, host);
		// Posted because the ping callback comes in off the UI thread.
		handler.post(new TimerUpdateRunnable(this, interval));
	}

	// ---- chat ----

	/** Opens the chat form with the table's messages. */
	public void openChat() {
		ChatHistory history = new ChatHistory();
		history.messages = chatController.getChatMessages();
		Intent intent = new Intent(this, ChatFormActivity.class);
		intent.putExtra("com.ixnevan8.chatform.all_message", history);
		// The form's result comes back to onActivityResult under REQUEST_CHAT.
		startActivityForResult(intent, REQUEST_CHAT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled form sends nothing; data is read only on RESULT_OK.
		if (requestCode == REQUEST_CHAT && resultCode == RESULT_OK) {
			AccountRequest.sendMessage(serverCallback, data.getStringExtra("com.ixnevan8.chatform.send_message"));
		}
	}

	/** Shows a player's chat line by the player's seat and keeps it in the history. */
	void showChat(String playerId, String message) {
		// Null for a player without a seat; the line is still kept and passed on.
		SeatGeneral seat = seatsByPlayer.get(playerId);
		chatController.addChatMessage(playerId, message);
		chatController.showChatMessage(seat, message);
		// The line just added is the last one in the history; it is broadcast for an open chat
		// form.
		ChatMessage2 line = chatController.getChatMessages().get(chatController.getChatMessages().size() - 1);
		sendBroadcast(new Intent("com.ixnevan8.chatform.action.receive_chat_message").putExtra("com.ixnevan8.chatform.receive", line));
	}

	/** Shows the profile of a seat's player over the table and loads it from the server. */
	void showProfile(SeatGeneral seat) {
		if (profilePanel == null) {
			// Made on first use and kept over the table; later taps reuse it.
			profilePanel = new ProfilePanelNew(this, null, getApplication(), rootLayout);
			rootLayout.addView(profilePanel, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		profilePanel.showUser(seat.playerInfo.text, seat.playerInfo.timestamp, seat.playerInfo.extra);
		profilePanel.setVisibility(View.VISIBLE);
		// The panel shows the seat's own fields first; the thread loads the profile off the UI
		// thread.
		new LoadProfileThread(this, seat.playerInfo.text, seat).start();
	}

	// ---- leaving ----

	/** Asks whether to leave the table. */
	void confirmExit() {
		// Mode 1 here, so leaving through this dialog closes the screen in leaveByMode.
		exitMode = 1;
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(getString(R.string.backmenu_leave_table));
		dialog.setPositiveButton(AppHelper.getLocalizedString(this, R.string.general_accept), new ExitDialogOkListener(this));
		dialog.setNegativeButton(AppHelper.getLocalizedString(this, R.string.general_cancel), new ResetTurnClickListener(this));
		dialog.setCancelListener(new ResetTurnCancelListener(this));
		dialog.create().show();
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	/** Leaves the way chosen in the exit dialog: the server is told, and leaving the table goes back to the lobby. */
	public void leaveByMode() {
		// The server is told for every mode; only mode 1 also closes the screen. The mode then
		// goes back to -1.
		AccountRequest.sendAccountDefault(serverCallback);
		if (exitMode == 1) {
			finish();
		}
		exitMode = -1;
	}

	// ---- help, experience ----

	/** Keeps the game's help images and loads them; the help button shows once they are in. */
	public void applyHelpData(JSONArray data) {
		helpData = data;
		// Without a help button in the layout the images are kept but not loaded.
		if (helpButton != null) {
			for (int i = 0; i < data.length(); i++) {
				// One load is posted per image; the one with the last index shows the button.
				handler.post(new BatchLoadRunnable(this, i, data, data.optString(i)));
			}
		}
	}

	/** Shows the help view, loading its images off the UI thread. */
	public void showHelp() {
		helpView.setVisibility(View.VISIBLE);
		new HelpThread(this, helpView).start();
	}

	/** Loads the help images, one after the other; null when there are none. */
	public ArrayList<Pair<Integer, Bitmap>> loginAsGuest() {
		ArrayList<Pair<Integer, Bitmap>> images = new ArrayList<Pair<Integer, Bitmap>>();
		for (int i = 0; i < helpData.length(); i++) {
			// A new String per image, so only code holding this very instance can notify the wait;
			// LoadBitmapRunnable is given it.
			String lockName = "help" + i;
			synchronized (lockName) {
				new LoadBitmapRunnable(this, images, lockName, helpData.optString(i)).run();
				// The runnable runs on this thread. If image i is not in yet, wait up to 5 s, and
				// then move on without it. This blocks, so it must run off the UI thread.
				if (images.size() <= i) {
					try {
						lockName.wait(5000);
					} catch (InterruptedException ignore) {
					}
				}
			}
		}
		// An empty list comes back as null, so callers must check for it.
		return images.isEmpty() ? null : images;
	}

	/** A JSON push: the exp (type 0) and level (type 1) pushes of LVL show their alerts. */
	@Override
	public void onSystemMessage(JsonResponse obj) {
		if (AppHelper.equalBytes(obj.command, CommandCodes.LVL)) {
			handler.post(new ExpLevelRunnable(this, obj));
		} else {
			super.onSystemMessage(obj);
		}
	}

	/** Shows the exp gained rising from just above the user's seat (from the table's middle while standing). */
	public void showExp(int exp) {
		GameAlertExp alert = new GameAlertExp(this, exp);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		SeatGeneral seat = seatsByPlayer.get(app.getCurrentUser().text);
		if (seat != null) {
			int[] at = seat.getBackgroundLocation();
			// measure(0, 0) asks for the natural size. Example: a seat background at y = 400 and
			// an alert 60 px high give a top margin of 340, just above the seat.
			alert.measure(0, 0);
			params.setMargins(at[0], at[1] - alert.getMeasuredHeight(), 0, 0);
		} else {
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		rootLayout.addView(alert, params);
		handler.post(new FlyUpRunnable(this, alert));
	}

	public void showLevel(int level) {
		showMessage(getString(R.string.game_level_up, level));
	}

	/** The chat dialog while it is open (its seat observer hides the keyboard and closes it). */
	public android.app.Dialog chatDialog;
	/** Whether the table's animations play; the "animation" setting turns them off. */
	public boolean isAnimationEnabled() {
		// On by default when the setting was never saved.
		return preferences.getBoolean("animation", true);
	}

	// ---- hooks of the betting tables (BaiToActivity) ----

	/** The turn has moved: the screen refreshes the user's controls. */
	protected void onGameReady() {
	}

	/** Keeps a table snapshot and enters it. */
	protected void setTableData(GameState state) throws JSONException {
	}

	/** Another player has the turn: the user's controls offer the pre-selected actions. */
	public void waitForTurn() {
	}

	/** The user's turn timer ran out. */
	protected void onTurnTimeout() {
	}

	/** The user's turn: the controls show the actions the seat can take. */
	public void updateActionButtons(SeatGeneral seat) throws ChainedException {
	}

	public void onSeatStatus(String playerId, int seatStatus) {
	}

	public void onPlayersUpdate(JSONArray players) {
	}

	public void onPlayersChanged(JSONArray seats) {
	}
}
