/*
 * Runs a SongBac table screen on top of GameActivity. onCreate inflates the subclass layout and
 * binds views. When launched with table extras, it configures the table, loads help, draws the
 * background, enters the game and creates a server-check timer. Each incoming game message cancels
 * and restarts that timer. Player updates and player-list replies are turned into runnables posted
 * to the handler, and addPlayer builds and registers seats. Subclasses supply the layout and
 * decide which seat shows the banker image. onDestroy cancels the timer, releases the progress
 * view and recycles both table bitmaps.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectionListener;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.games.GameActivity;
import com.ixnevan.games.GameRegistry;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.songbac.customviews.GameActionControlsSongBac;
import com.ixnevan.games.songbac.customviews.GameResultAlertControllerSongBac;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.games.HelpDataCallback;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.net.api.GameRequest;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.LocaleConfig;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.image.ImageManager;
import com.malaysia.developing.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SongBacActivity extends GameActivity {
    final String tag = "SongBacActivity";
    protected ImageButton helpButton2;
    protected TextView alertMessage;
    protected GameActionControlsSongBac actionControls2;
    protected GameCardController cardController;
    protected SongBacSeat mainSeat;
    protected GameChipController chipController;
    protected GameResultAlertControllerSongBac resultAlert;
    protected GameState tableData;
    protected SongbacProgressView progressView;
    protected ImageButton showBetResultButton;
    /**
     * Set by setBackgroundImage and held so that onDestroy can recycle them.
     */
    Bitmap backgroundBitmap;
    Bitmap tableBitmap;
    protected Object lock2 = new Object();
    /**
     * Name of the player placed at turn 0 by addPlayer; it stays empty until such a player is
     * added.
     */
    protected String mainPlayerName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks its views up by id.
        setContentView(getLayoutId());
        try {
            this.initViews();
            // get params from intent
            Bundle b = this.getIntent().getExtras();
            // Without extras, no table is configured and serverCheckTimer is never created, which
            // is why the timer is null-checked in onDestroy and onGameMessage.
            if (b != null) {
                // If the key holds no value, tableData is null and the next line throws a
                // NullPointerException. The catch below then skips the rest of onCreate, including
                // bindListeners.
                this.tableData = (GameState) b.getSerializable("com.iwin.games.data.tabledata.id");
                Logger.logDebug(tag, "gameid: " + this.tableData.gameCode);
                seatHolderView.setGameType(this.tableData.gameCode);
                this.setTable(this.tableData.tableId, this.tableData.maxSeats, this.tableData.gameCode);
                this.setBackgroundImage();
                this.enterGame(this.tableData);
                Logger.logDebug(tag, "TIME WAIT PUSH: " + (SongbacProgressView.totalTime + 20000));
                // The timer length is 20000 plus SongbacProgressView.totalTime, the same sum
                // logged above; a total of 15000, for example, gives 35000.
                serverCheckTimer = new ServerCheckTimer(this, 20000 + SongbacProgressView.totalTime);
            }

            // Listeners are bound after table setup, whether or not extras were present.
            this.bindListeners();
        } catch (RuntimeException e) {
            Logger.logException(this.getClass().getName(), "Error@onCreate:" + e.getMessage(), e);
        }
    }

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(serverCheckTimer != null)
        {
            serverCheckTimer.cancel();
        }
        progressView.release();
        // Each bitmap is recycled once and then nulled. An exception from recycle is ignored so
        // that the rest of teardown still runs.
        if (backgroundBitmap != null) {
            try {
                backgroundBitmap.recycle();
            } catch (Exception e) {
            }
            backgroundBitmap = null;
        }
        if (tableBitmap != null) {
            try {
                tableBitmap.recycle();
            } catch (Exception e) {
            }
            tableBitmap = null;
        }
        Logger.logDebug(tag, gameCode + " ONDESTROY-------------------------");
    }

    @Override
    protected final void setTable(String tableId, int maxPlayers, String gameCode) {
        this.tableId = tableId;
        this.maxSeats = maxPlayers;
        this.gameCode = gameCode;
        // Help text is cached in preferences per game code and language under the key
        // help_<code>_<language>.
        String defaultLanguage = LocaleConfig.defaultLanguage;
        try {
            String storedHelpKey = "help_" + this.gameCode+"_"+defaultLanguage;
            // When cached help exists, the method returns after applying it or after a parse
            // failure. showHelpOnce is therefore reached only after the network request is sent or
            // after a RuntimeException.
            if (preferences.contains(storedHelpKey)) {
                try {
                    JSONArray help = new JSONArray(preferences.getString(storedHelpKey, "[]"));
                    this.applyHelpData(help);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                // The callback receives the same key that the cache lookup used.
                ServiceRequests.sendWithLanguage(new HelpDataCallback(this, storedHelpKey), this.gameCode, defaultLanguage);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        this.showHelpOnce();
    }

    /** Shows the game's help the first time the user sits at one of its tables. */
    private void showHelpOnce() {
        // The help_shown_ flag is written before the click, so help opens on its own at most once
        // per game code.
        if (!preferences.getBoolean("help_shown_" + gameCode, false)) {
            preferences.edit().putBoolean("help_shown_" + gameCode, true).apply();
            helpButton.performClick();
        }
    }

    @Override
    protected void initViews() {
        // seatController and tableInfo, used below, come from the superclass. seatController must
        // be non-null after super.initViews, since it is used without a check.
        super.initViews();
        this.alertMessage = (TextView) this.findViewById(R.id.alertmessage);
        // The alert text starts hidden.
        this.alertMessage.setVisibility(View.GONE);
        DimensUtils.scaleLayout(this.alertMessage);
        helpButton2 = (ImageButton) this.findViewById(R.id.buttonhelp);
        helpButton2.setOnClickListener(new HelpButtonListener(this));

        this.chipController = (GameChipController) this.findViewById(R.id.gamegatherchip);
        this.chipController.adjustToDisplay(this.getWindowManager().getDefaultDisplay());
        this.resultAlert = (GameResultAlertControllerSongBac) this.findViewById(R.id.gameResultAlert);
        // The seat container is sized to the scaled default width and height. SongBacSeat uses the
        // same default_width to centre seat 0.
        RelativeLayout.LayoutParams seatlayout = (RelativeLayout.LayoutParams) seatController.container.getLayoutParams();
        seatlayout.width = DimensUtils.getScaledDimension(this.getApplicationContext(), R.dimen.default_width);
        seatlayout.height = DimensUtils.getScaledDimension(this.getApplicationContext(), R.dimen.default_height);
        seatController.container.setLayoutParams(seatlayout);
        DimensUtils.scaleLayout(this.actionControls2);
        this.progressView = (SongbacProgressView) this.findViewById(R.id.timer);
        // The progress view is reset and given its timeout listener here, before any startProgress
        // call.
        progressView.reset();
        this.progressView.setTimeoutListener(new ProgressTimeoutListener(this));
        DimensUtils.scaleLayout(this.progressView);
        DimensUtils.scaleLayout(this.tableInfo);
        this.showBetResultButton = (ImageButton) this.findViewById(R.id.show_bet_result);
        this.showBetResultButton.setOnClickListener(new ShowBetResultListener(this));
    }

    public final void showBetResultButtonView() {
        this.showBetResultButton.setVisibility(View.VISIBLE);
    }

    public final void hideBetResultButtonView() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        this.showBetResultButton.setVisibility(View.INVISIBLE);
    }

    protected void onLayoutReady() {
    }

    protected final void setActionValues(int minChips, int minJackpot, int callChips, int stayChips, int uptoChips) {
        this.actionControls2.initPositions(minChips, minJackpot, callChips, stayChips, uptoChips);
    }

    protected final void setActionChoices(int[] actions) {
        // A null array leaves the action history unchanged.
        if (actions != null) {
            this.actionControls2.updateHistory(actions);
        }
    }

    protected static boolean allowActionInput() {
        return true;
    }

    @Override
    public final void setBackgroundImage() {
        Logger.logDebug(tag, "update theme --------------------------------");
        try {
            // Both bitmaps are fetched by gameCode, so setTable must have set gameCode first;
            // onCreate calls this after setTable. A NullPointerException, for example from a view
            // missing in the layout, is printed and the remaining steps are skipped.
            backgroundBitmap =
                    ImageManager.getInstance().getBitmapForTable(gameCode);
            BitmapDrawable drawable = new BitmapDrawable(getResources(),
                    backgroundBitmap);
            this.findViewById(R.id.activity_root).setBackgroundDrawable(drawable);
            ((ImageView) findViewById(R.id.table_img)).setImageBitmap(
                    tableBitmap =
                            ImageManager.getInstance().getTableBitmap(gameCode));
            DimensUtils.scaleLayout(findViewById(R.id.table_img));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the new state and repeats onCreate's table setup and game entry, without redrawing
     * the background or creating a timer.
     */
    protected final void onTableDataSet(GameState newData) {
        this.tableData = newData;
        this.setTable(newData.tableId, newData.maxSeats, newData.gameCode);
        this.enterGame(newData);
    }

    @Override
    public void enterGame(GameState newData) {
        // All seats are cleared before the new seated list is taken and the seats are redrawn.
        super.clearSeats();
        this.seated = newData.seated;
        String info = newData.roomInfo;
        this.refreshSeats();
        if (this.tableInfo != null) {
            // The label is the game's display name, a colon, and the stake formatted with a
            // suffix.
            this.tableInfo.setText(GameRegistry.getGameName(this.gameCode, this.getApplicationContext()) + ": " + NumberFormatter.formatSuffix(newData.money));
        }
    }

    @Override
    protected final void clearSeats() {
        super.clearSeats();
    }

    protected final void goToLoginHome() {

    }

    public final void onSeatChanged(SeatGeneral selectedSeat) {
    }

    public final void waitForTurn() {
    }

    @Override
    public void onGameMessage(int type, GameEvent response) throws JSONException {
        // Every message cancels and then restarts the server-check timer, whatever its type. When
        // the timer was never created, both steps are skipped.
        if(serverCheckTimer != null)
        {
            serverCheckTimer.cancel();
        }

        switch (type) {
            default:
                break;
        }
        if(serverCheckTimer != null)
        {
            serverCheckTimer.start();
        }
    }

    @Override
    public void handleCommand(JsonResponse cmd) throws JSONException {
    }

    /**
     * Creates a seat for a player at server position turn, wires its observer and click callback,
     * and binds the player. It then records the seat by name and places it in the seat controller
     * in place of the holder at that position.
     */
    protected SeatGeneral addPlayer(String playerName, long amount, int turn, String avatarUrl, String itemJson) {
        SeatGeneral seat_ = SeatGeneral.createSeat(gameCode, this.getApplicationContext());
        Logger.logWithTag(tag, "SongBacActivityaddPlayer : " + playerName + " pos : " + turn);

        seat_.addObserver(seatObserver);
        // The click callback is set before setSeatNumber, which wires the avatar click only when a
        // callback is already present.
        seat_.seatClickCallback = new PlayerSeatObserver(this, seat_);
        seat_.setSeatNumber(turn);
        seat_.serverSeat = turn;
        seat_.setActive(true);

        // Turn 0 is the main seat, and its player's name is also kept in mainPlayerName.
        if (turn == 0) {
            mainSeat = (SongBacSeat) seat_;
        }
        if (turn == 0) {
            mainPlayerName = playerName;
        }
        // The seat is marked as the current user's when the name equals the logged-in user's text.
        seat_.bindPlayer(new TimedMessage(playerName, amount, avatarUrl), playerName.equals(this.app.getCurrentUser().text));
        ((SongBacSeat) seat_).showBanker(this.isBankerSeat((SongBacSeat) seat_));
        seat_.addObserver(seatObserver);
        // Item JSON that fails to parse leaves the seat without a gift, and the error is ignored.
        try {
            seat_.setGift(new ShopItem(new JSONObject(itemJson)), this.getWindowManager());
        } catch (JSONException e) {

        }
        seat_.addObserver(seatObserver);
        // The map is keyed by player name, so a second add under the same name replaces the
        // earlier entry.
        this.seatsByPlayer.put(playerName, seat_);
        seatHolderView.removeSeat(turn);
        // If the controller refuses the seat, the table state is reset. The call passes whether
        // the current user already has an entry in seatsByPlayer.
        if ((!seatController.addSeat(seat_))) {
            Logger.logWithTag(tag, "check player in players: " + this.app.getCurrentUser().text + ", " + seatsByPlayer.containsKey(this.app.getCurrentUser().text));
            Logger.logWithTag(tag, "SongBac Activity add player reconnect");
            this.setTableState(gameCode, tableId, seatsByPlayer.containsKey(this.app.getCurrentUser().text));
        }

        return seat_;
    }

    /**
     * Decides which seats show the banker image. It is called right after bindPlayer in both
     * addPlayer and addEmptySeat.
     */
    protected abstract boolean isBankerSeat(SongBacSeat seat);

    /**
     * Builds a detached seat numbered 0 with the given listener. It is not added to seatsByPlayer
     * or the seat controller. A RuntimeException during setup is ignored and binding still goes
     * ahead.
     */
    protected final SeatGeneral addEmptySeat(String playerName, long amount, String playerAvatarUrl, SeatSelectionListener listener) {
        SeatGeneral seat_ = SeatGeneral.createSeat(gameCode, this.getApplicationContext());
        try {
            seat_.seatClickCallback = listener;
            seat_.setSeatNumber(0);
        } catch (RuntimeException e) {
        }


        seat_.bindPlayer(new TimedMessage(playerName, amount, playerAvatarUrl), playerName.equals(this.app.getCurrentUser().text));
        ((SongBacSeat) seat_).showBanker(this.isBankerSeat((SongBacSeat) seat_));
        return seat_;
    }

    @Override
    protected final SeatGeneral createSeat(String userName, long cash, long low, int currentTurnIndex, String avatarUrl, String itemJson, boolean statusValue) {
        return null;
    }

    @Override
    public final void onPlayerUpdate(JSONArray message) throws JSONException {
        Logger.logWithTag(tag, "SBI2playerJoinIntoTable");
        // add is true when element 0 is nonzero. The seat work runs later, on the handler, through
        // PlayerJoinRunnable.
        final boolean add = message.getInt(0) != 0;
        this.handler.post(new PlayerJoinRunnable(this, message, add));
    }

    public final void onPlayerAction(String player, int turn) {
    }

    public final void onPlayerListReceived(JSONArray message) {
    }

    @Override
    protected final void setActionControls(GameActionControls actionControls) {
        // The controls passed in must be GameActionControlsSongBac; any other type throws
        // ClassCastException.
        this.actionControls2 = (GameActionControlsSongBac) actionControls;
    }

    @Override
    protected final void onResult(JsonResponse cmd) throws JSONException {
        GameState gameState = GameFactory.createFromJson(cmd.getArray("ok"), true, this.gameCode);
        // When the parsed state has roomInfo, table id and game code are carried over from the
        // previous tableData, which must then be non-null.
        if (gameState.roomInfo != null) {
            gameState.tableId = this.tableData.tableId;
            gameState.gameCode = this.tableData.gameCode;
        }
        this.tableData = gameState;
        this.enterGame(this.tableData);
    }

    public final void onExtraDataReceived(JSONArray data) {
    }

    protected final void stopProgress() {
        this.progressView.stop();
    }

    protected final void startProgress(int totalTime) {
        // The total time is static, shared by every SongbacProgressView, and also read by onCreate
        // to size the server-check timer.
        SongbacProgressView.setTotalTime(totalTime);
        this.progressView.start(totalTime);
    }

    protected final void showPlayerListDialog() {
        final ConfirmDialog alert = new ConfirmDialog(this);
        View view2 = View.inflate(getApplicationContext(), R.layout.dialog_songbac_view_player, null);
        DimensUtils.scaleLayout(view2);
        final RelativeLayout layout = (RelativeLayout) view2.findViewById(R.id.content);
        final View progress = view2.findViewById(R.id.loading_roll);
        View btnClose = view2.findViewById(R.id.btn_close);
        final TextView titleTextView = (TextView) view2.findViewById(R.id.tv_title);
        final TextView emptyView = (TextView) view2.findViewById(R.id.empty);

        alert.setContentView(view2);
        final Dialog dialog = alert.create();

        // The dialog is shown with its loading view before the request is sent.
        dialog.show();
        btnClose.setOnClickListener(new DialogCloseListener(this, dialog));
        try {
            // Action 2 with the table id requests the player list. The callback receives the
            // loading, empty, title and content views, along with the dialog.
            GameRequest.sendGameAction(new PlayerListCallback(this, progress, emptyView, titleTextView, dialog, layout), this.gameCode, 2, new Object[]{this.tableId});
        } catch (JSONException e) {
            Logger.logException(tag, e.getMessage(), e);
        }
    }

    protected final void requestSeatInfo() throws JSONException {
        // Action 8 with the table id; the reply goes to PlayerListRequestCallback.
        GameRequest.sendGameAction(new PlayerListRequestCallback(this), this.gameCode, 8, new Object[]{this.tableId});
    }


    protected String getResultText(JSONArray data) throws JSONException {
        // Maps element 2 of a row to text: 0 is dragon, 1 is draw, and any other value, such as 2
        // or 5, is tiger.
        String result = data.getInt(2) == 0 ? getResources().getString(R.string.dragon) :
                data.getInt(2) == 1 ? getResources().getString(R.string.draw) :
                        getResources().getString(R.string.tiger);
        return result;
    }

    /**
     * Turns each row into {name, element 1 as a long string, result text}. For example, ["a", 500,
     * 1] gives {"a", "500", draw}. A malformed row throws before anything is posted, and the
     * finished list is posted to the handler.
     */
    protected final void updatePlayerList(JSONArray data) throws JSONException {
        ArrayList<String[]> playerlist = new ArrayList<String[]>();
        for (int i = 0; i < data.length(); i++) {
            JSONArray row = data.getJSONArray(i);
            String result = getResultText(row);
            playerlist.add(new String[]{row.getString(0), String.valueOf(row.getLong(1)), result});
        }
        handler.post(new PlayerListUpdater(this, playerlist));
    }

}
