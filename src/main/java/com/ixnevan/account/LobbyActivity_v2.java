package com.ixnevan.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.v2.LobbyActionListener;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.table.TableIntentFactory;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.api.RoomRequest;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.NavigationTarget;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The lobby of one game, opened from home, a link or the login route with a NavigationTarget
 * extra whose label is the game id. It lists the game's tables, filtered by room and free seats
 * and sorted as the player chooses, and joins the table the player taps.
 * <p>
 * Requests:
 * rooms = RoomRequest (LIE, PKR or DOM by game)::0 [0] answering [[roomId, name, minBet, tables], ...];
 * tables = the same code ::4 [roomId] (0 for every room) answering
 * [[tableId, tableCode, name, bet, seats, players], ...]; join = SBI::5 [tableCode] answering the
 * table-state array. Every reply comes back through LobbyConnectionCallback.
 */
public class LobbyActivity_v2 extends BaseActivity {
	/**
	 * Sent as the room request's action and matched against response.code in onReply.
	 */
	static final int ROOMS_REQUEST = 0;
	static final int TABLES_REQUEST = 4;
	/** How many times a failed join can be retried from its error dialog. */
	static final int MAX_JOIN_RETRIES = 2;

	View filterButton;
	View filterPanel;
	View popupView;
	View refreshButton;
	Selector primaryFilter;
	Selector secondaryFilter;
	Selector sortSelector;
	/** Room choice: 0 every room, otherwise the room at that position plus one. */
	int primaryFilterValue;
	/** Seat choice: 0 every table, 1 tables with a free seat, 2 empty tables. */
	int secondaryFilterValue;
	/** Sort choice: 0 by bet, 1 by players (most first), 2 by name. */
	int sortValue;
	/** Set once the tables are shown; the activity is the monitor LobbyJoinThread waits on. */
	boolean isReady;

	TextView titleView;
	TextView emptyView;
	ArrayAdapter<String> tableAdapter;

	String gameId;
	/** The room whose tables are asked for, 0 for every room. */
	long selectedRoom;
	/**
	 * Empty until the replies arrive, so roomIdAt and showTables work on nothing before then.
	 */
	JSONArray rooms = new JSONArray();
	JSONArray tables = new JSONArray();
	/** The rows on screen, in list order; guarded by itself (joinTable reads it off the UI thread). */
	final ArrayList<JSONArray> shownTables = new ArrayList<JSONArray>();
	/** The table whose screen this lobby opened last; tapping it again brings that screen back. */
	String lastTableId;
	/** The pending hide of the loading popup. */
	LobbyLoadingTimer loadingTimer;

	/** The join waiting for its reply. */
	boolean joining;
	String joinTableId;
	String joinTableKey;
	String joinTableName;
	int joinSessionIndex;
	boolean joinRejoin;
	int joinRetryCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lobby);
		titleView = (TextView) findViewById(R.id.lobby_title);
		emptyView = (TextView) findViewById(R.id.lobby_empty);
		emptyView.setText(getString(R.string.lobby_no_tables));
		popupView = findViewById(R.id.lobby_popup);
		refreshButton = findViewById(R.id.lobby_refresh);
		filterButton = findViewById(R.id.lobby_filter);
		filterPanel = findViewById(R.id.lobby_filter_panel);

		primaryFilter = new Selector((RadioGroup) findViewById(R.id.lobby_filter_room));
		secondaryFilter = new Selector((RadioGroup) findViewById(R.id.lobby_filter_seats));
		secondaryFilter.setChoices(new String[] { getString(R.string.lobby_filter_all),
				getString(R.string.lobby_filter_free_seat), getString(R.string.lobby_filter_empty) }, 0);
		sortSelector = new Selector((RadioGroup) findViewById(R.id.lobby_sort));
		sortSelector.setChoices(new String[] { getString(R.string.lobby_sort_bet),
				getString(R.string.lobby_sort_players), getString(R.string.lobby_sort_name) }, 0);
		// Picking a sort applies the panel at once; the filters wait for the apply button.
		sortSelector.actionListener = new TableSortCallback(this);

		// One listener for the three buttons, told apart by view id.
		LobbyClickListener clickListener = new LobbyClickListener(this, new TableFilterCallback(this));
		filterButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
		findViewById(R.id.lobby_filter_apply).setOnClickListener(clickListener);

		// Rows are the strings built in showTables; shownTables holds the matching arrays at the
		// same positions.
		tableAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView tableList = (ListView) findViewById(R.id.lobby_list);
		tableList.setAdapter(tableAdapter);
		tableList.setOnItemClickListener(new TableClickListener(this));

		openGame(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The lobby is started SINGLE_TOP: entering another game while it is on top lands here.
		setIntent(intent);
		openGame(intent);
	}

	/**
	 * Shows the game named by the intent's NavigationTarget and loads its rooms and tables. The
	 * hint is the room to open when it is a number (login route), otherwise the game's title (link).
	 */
	final void openGame(Intent intent) {
		// The extra is required; without it target is null.
		NavigationTarget target = (NavigationTarget) intent.getSerializableExtra("com.iwin.homegalleryitem.id");
		gameId = target.getLabel();
		titleView.setText(gameId);
		// Reset before the hint is read, so a game without a numeric hint lists every room.
		selectedRoom = 0;
		String hint = target.getHint();
		if (hint != null) {
			try {
				// A hint of "12" opens room 12; "Poker" fails to parse and becomes the title
				// instead.
				selectedRoom = Long.parseLong(hint);
			} catch (NumberFormatException e) {
				titleView.setText(hint);
			}
		}
		// Under the activity's monitor, which LobbyJoinThread waits on.
		synchronized (this) {
			isReady = false;
		}
		// Back to every room; showRooms checks the hinted room once the list arrives.
		primaryFilterValue = 0;
		rooms = new JSONArray();
		// The previous game's tables go at once, so none of them can be tapped while this one loads.
		tables = new JSONArray();
		tableAdapter.clear();
		synchronized (shownTables) {
			shownTables.clear();
		}
		// Only the all-rooms choice until the rooms reply fills the filter.
		primaryFilter.setChoices(new String[] { getString(R.string.lobby_filter_all_rooms) }, 0);
		findViewById(R.id.lobby_loading).setVisibility(View.VISIBLE);
		refreshButton.setEnabled(false);
		setLoading(true);
		new LobbyLoadThread(this).start();
	}

	/** Asks for the game's rooms, which fill the room filter. */
	final void loadLobbyData() {
		try {
			// The rooms request carries 0 as its value.
			RoomRequest.sendRoomAction(new LobbyConnectionCallback(this), gameId, ROOMS_REQUEST, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Asks for the tables of the selected room (every room for 0). */
	final void loadTables() {
		try {
			// selectedRoom 0 asks for the tables of every room.
			RoomRequest.sendRoomAction(new LobbyConnectionCallback(this), gameId, TABLES_REQUEST, selectedRoom);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Asks for the tables again after the filter or sort changed, or on the refresh button. */
	final void refreshTables() {
		// Position 0 gives room 0 (every room); any other position gives the id of the room just
		// before it in the list.
		selectedRoom = roomIdAt(primaryFilterValue);
		refreshButton.setEnabled(false);
		loadTables();
	}

	/**
	 * Choice 0 gives 0; choice 2 gives the first element, the id, of rooms[1].
	 */
	final long roomIdAt(int choice) {
		if (choice == 0) {
			return 0;
		}
		return rooms.optJSONArray(choice - 1).optLong(0);
	}

	/** Shows or hides the loading popup; safe from any thread. Hiding waits a second. */
	final void setLoading(boolean loading) {
		// Posted, so any thread may call it; LoadingRunnable touches the views on the UI thread.
		handler.post(new LoadingRunnable(this, loading));
	}

	/** Sends the join of a table, by its code. Runs on LobbyJoinThread once the lobby is ready. */
	final void joinTable(String tableId, String tableKey, int sessionIndex, boolean isRejoin, int retryCount) {
		// sessionIndex is the table's row; the list may have been refreshed since (a retry), so the
		// row's name is taken only while it is still that table, else the code stands for it.
		synchronized (shownTables) {
			// An index past the end, after the list shrank, gives null instead of an exception.
			JSONArray row = sessionIndex < shownTables.size() ? shownTables.get(sessionIndex) : null;
			// If row 3 still holds table "t9", its name (element 2) is used; otherwise the table
			// code stands in.
			joinTableName = row != null && tableId.equals(row.optString(0)) ? row.optString(2) : tableKey;
		}
		joinTableId = tableId;
		joinTableKey = tableKey;
		joinSessionIndex = sessionIndex;
		joinRejoin = isRejoin;
		joinRetryCount = retryCount;
		// Set before sending, so an error reply is shown as a failed join with retry.
		joining = true;
		try {
			// The join goes by the table's code, not its id.
			AccountRequest.sendAccountQuery(new LobbyConnectionCallback(this), tableKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** A lobby reply, on the network thread; it is handled on the UI thread. */
	final void handleResponse(JsonResponse response) {
		handler.post(new ReplyRunnable(this, response));
	}

	/** A lobby request failed, on the network thread; it is handled on the UI thread. */
	final void handleError(String message, int code) {
		handler.post(new ErrorRunnable(this, message));
	}

	final void onReply(JsonResponse response) throws JSONException {
		// Checked first: the join reply is told apart by its command, not its code.
		if (Arrays.equals(response.command, CommandCodes.SBI)) {
			openTable(response.getArray("ok"));
			return;
		}
		// Replies with any other code are ignored.
		switch (response.code) {
			case ROOMS_REQUEST:
				showRooms(response.getArray("ok"));
				break;
			case TABLES_REQUEST:
				tables = response.getArray("ok");
				showTables();
				break;
		}
	}

	final void onLobbyError(String message) {
		setLoading(false);
		findViewById(R.id.lobby_loading).setVisibility(View.GONE);
		// An error outside a join is only a message; joining stays false.
		if (!joining) {
			showMessageText(message);
			return;
		}
		// Cleared before the dialog, so a later lobby error is not taken for this join.
		joining = false;
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(message);
		// With MAX_JOIN_RETRIES 2, the first failure (count 0) and the first retry (count 1) offer
		// Retry; the failure of the second retry shows only Close.
		if (joinRetryCount < MAX_JOIN_RETRIES) {
			dialog.setPositiveButton(getString(R.string.general_retry), new JoinRetryListener(this, joinTableId,
					joinTableKey, joinSessionIndex, joinRejoin, joinRetryCount + 1));
		}
		dialog.setCloseButton(getString(R.string.general_close), new MessageCloseListener(this, null));
		// A dialog on a finishing screen cannot be shown.
		if (!isFinishing()) {
			dialog.create().show();
		}
	}

	/** Fills the room filter: every room first, then each room by name. */
	final void showRooms(JSONArray list) {
		rooms = list;
		// Position 0 is the all-rooms entry, so n rooms give n + 1 labels, room i at position i +
		// 1.
		String[] labels = new String[list.length() + 1];
		labels[0] = getString(R.string.lobby_filter_all_rooms);
		int selected = 0;
		for (int i = 0; i < list.length(); i++) {
			JSONArray room = list.optJSONArray(i);
			labels[i + 1] = room.optString(1);
			// The asked-for room is checked; when no room matches, all rooms stays checked.
			if (room.optLong(0) == selectedRoom) {
				selected = i + 1;
			}
		}
		// Set here because setChoices raises no action while it fills the group.
		primaryFilterValue = selected;
		primaryFilter.setChoices(labels, selected);
	}

	/** Shows the tables that pass the seat filter, in the chosen order, and marks the lobby ready. */
	final void showTables() {
		ArrayList<JSONArray> rows = new ArrayList<JSONArray>();
		for (int i = 0; i < tables.length(); i++) {
			JSONArray table = tables.optJSONArray(i);
			int seats = table.optInt(4);
			int players = table.optInt(5);
			// Free seat drops full tables (players >= seats); empty drops any table with a player.
			// With 6 seats, 6 players is dropped by choice 1, 0 players is kept by both.
			if ((secondaryFilterValue == 1 && players >= seats) || (secondaryFilterValue == 2 && players > 0)) {
				continue;
			}
			rows.add(table);
		}
		Collections.sort(rows, new TableOrder(sortValue));
		tableAdapter.clear();
		for (JSONArray row : rows) {
			// The row shows the name, bet, players and seats, in that order.
			tableAdapter.add(getString(R.string.lobby_table_row, row.optString(2), row.optLong(3), row.optInt(5),
					row.optInt(4)));
		}
		// Replaced under the lock in one step, so joinTable never sees a half-filled list.
		synchronized (shownTables) {
			shownTables.clear();
			shownTables.addAll(rows);
		}
		// The empty text shows when no table passed the seat filter, not only when the room has
		// none.
		emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
		findViewById(R.id.lobby_loading).setVisibility(View.GONE);
		// notifyAll wakes every thread waiting on the activity for the lobby to be ready.
		synchronized (this) {
			isReady = true;
			notifyAll();
		}
	}

	final void onTableSelected(int position) {
		JSONArray row;
		synchronized (shownTables) {
			// The position is valid here because the adapter is filled from the same rows in the
			// same order.
			row = shownTables.get(position);
		}
		String tableId = row.optString(0);
		// Tapping the table opened last marks the join as a rejoin; the retry count starts at 0.
		new LobbyJoinThread(this, tableId, row.optString(1), position, tableId.equals(lastTableId), 0).start();
	}

	/** Opens the joined table's screen with its state, or says the game cannot be played here yet. */
	final void openTable(JSONArray state) {
		// Cleared first, so a later error is not taken for this join.
		joining = false;
		GameState gameState = GameFactory.createFromJson(state, true, gameId);
		Intent intent = TableIntentFactory.createIntent(gameId, getApplicationContext());
		// No table screen for this game: nothing opens, and lastTableId keeps its old value.
		if (intent == null) {
			showMessageText(getString(R.string.lobby_game_unavailable));
			return;
		}
		if (gameState != null) {
			// The table's id, name and code come from the join, not from the state array.
			gameState.tableId = joinTableId;
			gameState.tableName = joinTableName;
			gameState.tableCode = joinTableKey;
			gameState.gameId = gameId;
			intent.putExtra("com.iwin.games.data.tabledata.id", gameState);
			if (joinRejoin) {
				// The table's screen is still open: bring it forward instead of stacking another.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			// Set only when the screen starts, so only a table actually opened counts as a rejoin.
			lastTableId = joinTableId;
			startActivity(intent);
		}
	}

	final void toggleFilterPanel() {
		if (filterPanel.getVisibility() == View.VISIBLE) {
			filterPanel.setVisibility(View.GONE);
			filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_dismiss));
			filterButton.setSelected(false);
		} else {
			filterPanel.setVisibility(View.VISIBLE);
			filterPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_show));
			filterButton.setSelected(true);
		}
	}

	@Override
	public void handleCommand(JsonResponse response) {
	}

	/**
	 * One choice of the filter panel: a radio group whose buttons are the choices, in order.
	 * getSelection() is the position of the checked one.
	 */
	static final class Selector implements RadioGroup.OnCheckedChangeListener {
		final RadioGroup group;
		/** Told when the player checks another choice; none for the filters, which wait for apply. */
		LobbyActionListener actionListener;
		/**
		 * True while the buttons are rebuilt, so the checks made then don't reach actionListener.
		 */
		boolean filling;

		Selector(RadioGroup group) {
			this.group = group;
			group.setOnCheckedChangeListener(this);
		}

		final void setChoices(String[] labels, int selected) {
			filling = true;
			// Cleared first: the new buttons reuse the ids 1..n, and the group ignores a check of
			// the id it already holds.
			group.clearCheck();
			group.removeAllViews();
			for (int i = 0; i < labels.length; i++) {
				RadioButton button = new RadioButton(group.getContext());
				// Ids 1..n: the checked id minus one is the choice.
				button.setId(i + 1);
				button.setText(labels[i]);
				group.addView(button);
			}
			// Choice 0 checks id 1.
			group.check(selected + 1);
			filling = false;
		}

		final int getSelection() {
			// With no button checked the id is -1; -2 is clamped to 0, the first choice.
			return Math.max(group.getCheckedRadioButtonId() - 1, 0);
		}

		@Override
		public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
			if (!filling && actionListener != null) {
				actionListener.onAction();
			}
		}
	}

	/** Table order for the sort choice: bet, players (most first) or name. */
	static final class TableOrder implements Comparator<JSONArray> {
		final int sort;

		TableOrder(int sort) {
			this.sort = sort;
		}

		@Override
		public final int compare(JSONArray a, JSONArray b) {
			switch (sort) {
				case 1:
					// b minus a puts the larger player count first: 5 before 3.
					return b.optInt(5) - a.optInt(5);
				case 2:
					// String compareTo orders by character code, so uppercase names come before
					// lowercase.
					return a.optString(2).compareTo(b.optString(2));
				default:
					// Lowest bet first; any sort value other than 1 or 2 lands here.
					return Long.compare(a.optLong(3), b.optLong(3));
			}
		}
	}

	/** Filter button (opens or closes the panel), refresh button and the panel's apply button. */
	static final class LobbyClickListener implements View.OnClickListener {
		final LobbyActivity_v2 activity;
		final LobbyActionListener filterAction;

		LobbyClickListener(LobbyActivity_v2 activity, LobbyActionListener filterAction) {
			this.activity = activity;
			this.filterAction = filterAction;
		}

		@Override
		public final void onClick(View view) {
			int id = view.getId();
			if (id == R.id.lobby_filter) {
				activity.toggleFilterPanel();
			} else if (id == R.id.lobby_filter_apply) {
				filterAction.onAction();
			} else if (id == R.id.lobby_refresh) {
				// Shows the inline loading text; refreshTables then disables the button.
				activity.findViewById(R.id.lobby_loading).setVisibility(View.VISIBLE);
				activity.refreshTables();
			}
		}
	}

	/** A tap on a table joins it. */
	static final class TableClickListener implements AdapterView.OnItemClickListener {
		final LobbyActivity_v2 activity;

		TableClickListener(LobbyActivity_v2 activity) {
			this.activity = activity;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			activity.onTableSelected(position);
		}
	}

	/** Retry button of a failed join: joins the same table again, counting the retry. */
	static final class JoinRetryListener implements DialogInterface.OnClickListener {
		final LobbyActivity_v2 activity;
		final String tableId;
		final String tableKey;
		final int sessionIndex;
		final boolean isRejoin;
		final int retryCount;

		JoinRetryListener(LobbyActivity_v2 activity, String tableId, String tableKey, int sessionIndex, boolean isRejoin,
				int retryCount) {
			this.activity = activity;
			this.tableId = tableId;
			this.tableKey = tableKey;
			this.sessionIndex = sessionIndex;
			this.isRejoin = isRejoin;
			this.retryCount = retryCount;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// The count was already raised when this listener was built.
			new LobbyJoinThread(activity, tableId, tableKey, sessionIndex, isRejoin, retryCount).start();
		}
	}

	/** Shows the loading popup, or hides it through LobbyLoadingTimer, on the UI thread. */
	static final class LoadingRunnable implements Runnable {
		final LobbyActivity_v2 activity;
		final boolean loading;

		LoadingRunnable(LobbyActivity_v2 activity, boolean loading) {
			this.activity = activity;
			this.loading = loading;
		}

		@Override
		public final void run() {
			// A hide still pending from an earlier reply must not close a newer loading.
			if (activity.loadingTimer != null) {
				activity.loadingTimer.cancel();
			}
			if (loading) {
				// Cleared because any pending hide was cancelled just above.
				activity.loadingTimer = null;
				activity.popupView.setVisibility(View.VISIBLE);
			} else {
				// Hiding waits for the timer instead of closing the popup at once.
				activity.loadingTimer = new LobbyLoadingTimer(activity);
				activity.loadingTimer.start();
			}
		}
	}

	/** Hands a lobby reply to the activity on the UI thread. */
	static final class ReplyRunnable implements Runnable {
		final LobbyActivity_v2 activity;
		final JsonResponse response;

		ReplyRunnable(LobbyActivity_v2 activity, JsonResponse response) {
			this.activity = activity;
			this.response = response;
		}

		@Override
		public final void run() {
			try {
				activity.onReply(response);
			} catch (JSONException e) {
				// A malformed reply is only logged; the screen stays as it was.
				e.printStackTrace();
			}
		}
	}

	/** Hands a lobby error to the activity on the UI thread. */
	static final class ErrorRunnable implements Runnable {
		final LobbyActivity_v2 activity;
		final String message;

		ErrorRunnable(LobbyActivity_v2 activity, String message) {
			this.activity = activity;
			this.message = message;
		}

		@Override
		public final void run() {
			activity.onLobbyError(message);
		}
	}
}
