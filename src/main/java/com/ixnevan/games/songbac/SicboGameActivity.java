/*
 * Runs the Sicbo table screen on top of SongBacActivity: it sizes and binds the table views, seats
 * players from a table snapshot, reacts to server pushes and command replies, and animates the
 * dice cup and disk. Server data comes in through enterGame, onGameMessage, handleCommand and
 * onGameState, which hand UI work to the handler or runOnUiThread through small runnable and
 * listener classes. The round-end push blocks its calling thread on lock between steps so each UI
 * step has time to play; the resumed and destroyed flags decide whether those pauses happen at
 * all. State shared across these paths includes gameStarted, mainSeat, mainPlayerName and
 * seatsByPlayer. onCreate sets static DimensUtils values for this game and onDestroy puts them
 * back.
 */
package com.ixnevan.games.songbac;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.GameRegistry;
import com.ixnevan.games.model.BetEntry;
import com.ixnevan.games.table.GameState;
import com.ixnevan.games.model.PlayerSeatData;
import com.ixnevan.games.songbac.sicbo.customviews.BetLayout;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.GameResultAlertControllerSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.HistoryLabel;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.api.GameRequest;
import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.object.ShopItem;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import com.ixnevan.utils.sound.SoundManager;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherited fields used here (handler, lock, seatsByPlayer, actionControls2, chipController,
 * resumed, mainSeat, mainPlayerName) carry the table state; this class fills in the hooks for
 * layout, seats, commands and game messages.
 */
public class SicboGameActivity extends SongBacActivity {

    /**
     * Scaled once in initViews; not otherwise touched in this class.
     */
    private RelativeLayout smallDiceLayout;
    HistoryLabel historyLabel;
    /**
     * Holds the three dice views; it is shaken by diskShakeAnimation, moved to the screen centre
     * by revealAnimation and brought back by openCupAnimation.
     */
    RelativeLayout diskLayout;
    /**
     * Covers the dice: it is shaken in animForDices, rotated away in animateOpenCup and made
     * visible again in animateDiskEntry.
     */
    ImageView cupView;
    /**
     * Filled in initViews with dice0 to dice2; index i shows the face value num[i] passed to
     * animateOpenCup.
     */
    ImageView[] diceViews;
    /**
     * Built on the first animated animateDiskEntry and reused, so its start offsets keep the disk
     * and root positions measured at that first call.
     */
    private AnimationSet openCupAnimation;
    final int betLevelCount = 8;
    final int seatCount = 4;
    /**
     * Built once, on the first animated shake; the random vertical offset is chosen at that point,
     * so every later shake in this activity reuses the same offset.
     */
    AnimationSet shakeAnimation;
    /**
     * Built together with shakeAnimation and shares its TranslateAnimation instance, so cup and
     * disk move by the same vertical offset.
     */
    AnimationSet diskShakeAnimation;
    /**
     * Built on the first animated reveal and reused; setFillAfter keeps the disk enlarged and
     * centred once it ends.
     */
    AnimationSet revealAnimation;
    BetLayout betLayout;
    /**
     * Shows the current user's balance and is the start view for that user's bet chips in
     * showBetPlacements.
     */
    TextView moneyText;

    /**
     * Opens the list of players outside the table; showBetPlacements also uses it as the start
     * view for bets by users who hold no seat.
     */
    ImageButton showOutPlayerButton;
    /** A message panel over the table, slid out by hidePopupView when its state is 1. */
    View popupView;
    /** Whether a round runs. */
    boolean gameStarted;
    /**
     * hidePopupView acts only when this is 1.
     */
    int popupState;

    final int maxHistoryCount = 5;

    /**
     * Set at the end of onDestroy; every pause in the round-end branch of onGameMessage checks it
     * first.
     */
    boolean destroyed = false;

    /**
     * Seeded from the clock and used only to pick the shake offset.
     */
    Random random = new Random(System.currentTimeMillis());

    /**
     * Starts the dice shake for one round. When animation is enabled and the activity is resumed,
     * the cup and disk shake, the dice are hidden and the device vibrates; ShakeAnimationListener
     * receives the dice array to carry on once the shake ends. Otherwise vibration is stopped and
     * the dice values are read into ints and shown through animateOpenCup straight away.
     */
    void animForDices(JSONArray dices) {
        boolean animated = isAnimationEnabled();
        ShakeAnimationListener shakeListener = new ShakeAnimationListener(this, dices);
        Logger.logDebug("SicboGameActivity", "animForDices: " + animated);
        // Both conditions are needed for the shake path; a paused activity takes the else path so
        // nothing waits on an animation that is not drawn.
        if (animated && resumed) {
            if (shakeAnimation == null) {
                // dpToPx makes the offsets density-independent: 8 dp and 5 dp become 16 px and 10
                // px at density 2.
                int maxOffset = DimensUtils.dpToPx(getApplicationContext(), 8);
                int minOffset = DimensUtils.dpToPx(getApplicationContext(), 5);
                shakeAnimation = new AnimationSet(true);
                shakeAnimation.setInterpolator(getApplicationContext(),
                        R.anim.cycle_interpolator);
                RotateAnimation rotate = new RotateAnimation(-12.0f, 12.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // The rotation swings between -12 and 12 degrees about the view centre, 150 ms per
                // cycle, repeated 20 more times; the cycle interpolator on the set drives the
                // back-and-forth.
                rotate.setDuration(150);
                rotate.setRepeatCount(20);
                shakeAnimation.addAnimation(rotate);
                // random vertical offset, at least minOffset in either direction
                int offset = random.nextInt(maxOffset << 1) - maxOffset;
                // Worked example with maxOffset 16 and minOffset 10: nextInt(32) gives 0 to 31, so
                // offset starts in -16 to 15; a raw 3 is pushed up to 10, a raw -4 down to -10,
                // and a raw 0 takes the non-negative branch and becomes 10.
                if (Math.abs(offset) < minOffset) {
                    if (offset < 0) {
                        offset = -minOffset;
                    } else {
                        offset = minOffset;
                    }
                }
                TranslateAnimation move = new TranslateAnimation(0, 0, 0, offset);
                move.setDuration(200);
                move.setRepeatCount(15);
                shakeAnimation.addAnimation(move);
                // The disk swings less (±9.5 degrees) and a little faster (136 ms) than the cup,
                // so the two do not move in lockstep.
                RotateAnimation diskRotate = new RotateAnimation(-9.5f, 9.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                diskRotate.setDuration(136);
                diskRotate.setRepeatCount(20);
                diskShakeAnimation = new AnimationSet(true);
                diskShakeAnimation.setInterpolator(getApplicationContext(),
                        R.anim.cycle_interpolator);
                diskShakeAnimation.addAnimation(diskRotate);
                // The same move instance goes into both sets, so the disk's vertical motion
                // matches the cup's.
                diskShakeAnimation.addAnimation(move);
            }
            // The listener is set on every call, not only when the set is built, because each
            // round brings a new dices array while the AnimationSet is reused.
            shakeAnimation.setAnimationListener(shakeListener);
            cupView.startAnimation(shakeAnimation);
            // The dice stay hidden while the cup shakes; they become visible again only when the
            // cup is opened.
            for (ImageView v : diceViews) {
                v.setVisibility(View.INVISIBLE);
            }
            diskLayout.startAnimation(diskShakeAnimation);
            SoundManager.getInstance(getApplicationContext()).vibrate();
        } else {
            // Stops any vibration from an earlier shake, since no shake runs on this path.
            SoundManager.getInstance(getApplicationContext()).cancelVibration();
            // An entry that cannot be read as an int is logged and left at 0; animateOpenCup reads
            // values[0] to values[2] and uses value - 1 as an index into diceResIds.
            int[] values = new int[dices.length()];
            for (int i = 0; i < values.length; i++) {
                try {
                    values[i] = dices.getInt(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Without animation (or while paused) animateOpenCup shows the dice at once.
            animateOpenCup(isAnimationEnabled(), values, new RevealDiceListener(this));
        }
    }

    /**
     * Slides popupView up by its own height over 500 ms; PopupHideListener gets the activity root
     * to act on once the slide ends. clearAnimation first cancels any slide still running on the
     * panel.
     */
    void hidePopupView() {
        if (popupView != null && popupState == 1) {
            popupView.clearAnimation();
            RelativeLayout root = (RelativeLayout) findViewById(R.id.activity_root);
            TranslateAnimation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1);
            slideUp.setDuration(500);
            slideUp.setAnimationListener(new PopupHideListener(this, root));
            popupView.startAnimation(slideUp);
        }
    }

    /**
     * DimensUtils.gameId and the screen ratio are set before super.onCreate runs, so everything
     * sized during and after it sees the Sicbo values; onDestroy clears both again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // overall ratio
        DimensUtils.gameId = "SICBO";
        DimensUtils.calculatorRatioScreen(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Also calls setDealerIcon on the seat every time, whatever the result. Example: seat 0 held
     * by cai_sicbo gives true; seat 2 held by cai_sicbo, or seat 0 held by another name, gives
     * false.
     */
    @Override
    protected final boolean isBankerSeat(SongBacSeat seat) {
        seat.setDealerIcon();
        // Banker means seat 0 held by the account named cai_sicbo; any other holder of seat 0 is
        // not the banker.
        return seat.getSeatNumber() == 0 && seat.playerInfo.text.equals("cai_sicbo");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.game_sicbo;
    }

    protected final boolean isSeated() {
        return false;
    }

    /**
     * True only while a round runs and the primary amount in the controls is above zero; before
     * the start, or with a zero amount, it is false.
     */
    protected final boolean isInRound() {
        return gameStarted && actionControls2.getPrimaryAmount() > 0L;
    }

    /**
     * Runs after the base class has set up its views; it resizes the table label and progress
     * widget in dp, looks up the Sicbo-only views, scales them with DimensUtils, and starts the
     * bet controls from an empty table.
     */
    @Override
    protected final void initViews() {
        super.initViews();

        // adjust the help button size
        DimensUtils.scaleViewBy(findViewById(R.id.help),
                Math.max(DimensUtils.widthRatio, DimensUtils.heightRatio) / DimensUtils.ratio);

        // adjust the table label
        Resources res = getResources();
        // The table label becomes 86 x 20 dp at a left margin of 228 dp and top margin of 40 dp;
        // applyDimension gives px and the cast drops the fraction, so 86 dp at density 1.5 is 129
        // px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 86,
                        res.getDisplayMetrics())),
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        res.getDisplayMetrics())));
        layoutParams.setMargins((int)
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 228,
                                res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                        res.getDisplayMetrics()), 0, 0);
        tableInfo.setLayoutParams(layoutParams);
        tableInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                        res.getDisplayMetrics())),
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                        res.getDisplayMetrics())));
        // The progress widget is a 34 dp square at left 317 dp and top 22 dp; its root, ring and
        // timer text below get the same 34 dp square so they stack exactly.
        layoutParams2.setMargins(
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 317,
                        res.getDisplayMetrics())),
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
                        res.getDisplayMetrics())), 0, 0);

        // progress view
        progressView.setLayoutParams(layoutParams2);

        // child of progress
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                        res.getDisplayMetrics())),
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                        res.getDisplayMetrics())));
        progressView.findViewById(R.id.prog_root).setLayoutParams(layoutParams3);

        // child prog of progress
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                        res.getDisplayMetrics())),
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                        res.getDisplayMetrics())));
        progressView.findViewById(R.id.prog).setLayoutParams(layoutParams4);

        // timer text of progress
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                        res.getDisplayMetrics())),
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                        res.getDisplayMetrics())));
        TextView progText = ((TextView) progressView.findViewById(R.id.prog_text));
        progText.setLayoutParams(layoutParams5);
        progText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        smallDiceLayout = (RelativeLayout) this.findViewById(R.id.small_dice);
        diskLayout = (RelativeLayout) this.findViewById(R.id.disk);
        cupView = (ImageView) this.findViewById(R.id.cup);

        DimensUtils.scaleLayout(smallDiceLayout);

        // Exactly three dice; animateOpenCup reads three values to match.
        diceViews = new ImageView[3];
        diceViews[0] = (ImageView) diskLayout.findViewById(R.id.dice0);
        diceViews[1] = (ImageView) diskLayout.findViewById(R.id.dice1);
        diceViews[2] = (ImageView) diskLayout.findViewById(R.id.dice2);

        moneyText = (TextView) this.findViewById(R.id.user_money);

        DimensUtils.scaleLayout(moneyText);
        DimensUtils.scaleLayout(findViewById(R.id.ic_user_money));

        showOutPlayerButton = (ImageButton) this.findViewById(R.id.show_out_player);

        betLayout = (BetLayout) this.findViewById(R.id.betll);
        historyLabel = (HistoryLabel) this.findViewById(R.id.historypanel);
        DimensUtils.scaleLayout(historyLabel);

        // Clears any bets still shown before the first table snapshot comes in through enterGame.
        GameActionControlsSicbo controls = (GameActionControlsSicbo) actionControls2;
        controls.clearTable();
    }

    /**
     * Rebuilds the screen from a table snapshot: clears seats, bets and chips, applies bet limits,
     * seats each player, shows the current user's balance and existing bets, then posts
     * InitTableRunnable 500 ms later. When a round is already running with time left, the
     * countdown starts, and a RoundTimerThread runs unless the current user holds seat 0.
     */
    @Override
    public final void enterGame(GameState gameState) {
        GameState table = gameState;
        Logger.logWithTag("SicboGameActivity", "init table");
        // The old seats go first, as in SongBacActivity.enterGame: a seat left in place makes
        // addPlayer ask for the table again, and a re-sent table would then ask without end.
        clearSeats();
        // 1 is the same action type setControlState picks for a non-dealer before a round starts.
        actionControls2.setActionType(1);

        // Bets and chips left from an earlier snapshot are removed before this snapshot's bets are
        // shown.
        betLayout.fadeOutAll();
        final GameChipControllerSicbo controller = (GameChipControllerSicbo) chipController;
        controller.resetChips();

        gameStarted = table.started;

        // The minimum bet is both the starting bet amount and the base that setBetLevels receives
        // with the table data.
        actionControls2.setBetAmount(table.minBet);
        actionControls2.setBetLevels(table.tableData, table.minBet);

        // Null seat entries are skipped; entries with a negative seatNumber get no seat but still
        // go through the balance check below.
        for (int i = 0; i < table.seats.length; i++) {
            if (gameState.seats[i] == null) {
                continue;
            }
            PlayerSeatData sData = gameState.seats[i];
            if (sData.seatNumber >= 0) {
                String pName = sData.name;
                long amount = sData.money;
                int seatNum = sData.seatNumber;
                String extra = sData.status;
                String gift = sData.gift;
                boolean mynumberplay = sData.playing;
                SongBacSeat seat = (SongBacSeat) addPlayer(pName, amount, seatNum, extra, gift);
                // addPlayer already sets mainSeat and mainPlayerName for seat 0; these lines keep
                // them pointing at the seat just returned.
                this.mainSeat = seat.getSeatNumber() == 0 ? seat
                        : this.mainSeat;
                this.mainPlayerName = seat.getSeatNumber() == 0 ? seat
                        .getPlayer().text : this.mainPlayerName;
            }
            // The current user's balance is kept in the timestamp field of the current user and
            // shown in moneyText, whether or not that user holds a seat.
            if (sData.name.equals(app.getCurrentUser().text)) {
                app.getCurrentUser().timestamp = sData.money;
                moneyText.setText(NumberFormatter
                        .formatDefault(app.getCurrentUser().timestamp));
            }
        }
        if (table.bets != null) {
            ((GameActionControlsSicbo) actionControls2).showBets(table.bets);
        }
        // InitTableRunnable runs 500 ms after the seats are added, on the handler.
        handler.postDelayed(new InitTableRunnable(this, table),
                500);
        // The countdown starts only when a round runs and time is left; a remainingTime of 0
        // leaves the progress view untouched.
        if (this.gameStarted && table.remainingTime > 0) {
            this.startProgress(table.remainingTime);
            if (!mainPlayerName.equals(app.getCurrentUser().text)) {
                new RoundTimerThread(this).start();
            }
        }
        // The label reads as the game name, a colon and the minimum bet in compact form.
        if (tableInfo != null) {
            tableInfo.setText(GameRegistry.getGameName(gameCode, this
                    .getApplicationContext()) + ": " + NumberFormatter.formatCompactText(table.minBet));
        }
    }

    /**
     * Adds the Sicbo listeners after the base ones: bet controls and chip selector, the
     * outside-players button, chat, the history action on the controls, and clicks on the history
     * label.
     */
    @Override
    protected final void bindListeners() {
        super.bindListeners();

        // action controls
        actionControls2.setListener(new ControlsListener(this));
        ((GameActionControlsSicbo) actionControls2)
                .setChipSelector(new BetListener(this));
        // players outside the table
        showOutPlayerButton
                .setOnClickListener(new ShowOutPlayersClickListener(this));
        // add chat
        findViewById(R.id.button_chat).setOnClickListener(new ChatClickListener(this));

        // add action
        ((GameActionControlsSicbo) actionControls2)
                .setHistoryListener(new SicboActionListener(this));

        this.historyLabel.setOnHistoryClickListener((new HistoryClickListener(this)));

    }

    /**
     * Picks the control mode from round state and role: before a round, 6 for the dealer and 1 for
     * others; during a round, 2 for the dealer and 0 for others. For a non-dealer during a round,
     * the buttons are refreshed with the seat's cash when the user is seated, else with the user's
     * stored balance.
     */
    final void setControlState() {
        try {
            final boolean isPlayer = this.seatsByPlayer
                    .containsKey(app.getCurrentUser().text);
            // Compares references: isDealer is true when the seat found for the current user's
            // name is the same object as mainSeat.
            final boolean isDealer = this.mainSeat == this.seatsByPlayer
                    .get(app.getCurrentUser().text);
            Logger.logWithTag("SicboGameActivity", "setControlState isdealer "
                    + isDealer + " gameIsStarted " + gameStarted);
            if (!gameStarted) {
                ((GameActionControlsSicbo) actionControls2)
                        .setActionType(isDealer ? 6 : 1);
            } else {
                ((GameActionControlsSicbo) actionControls2)
                        .setActionType(isDealer ? 2 : 0);
                if (!isDealer) {
                    actionControls2
                            .updateButtonStates(true,
                                    isPlayer ? seatsByPlayer.get(app.getCurrentUser().text).getCash()
                                            : app.getCurrentUser().timestamp, actionControls2.getPrimaryAmount(),
                                    actionControls2.getSecondaryAmount());
                }
            }
        } catch (RuntimeException e) {
            // A RuntimeException is logged and the banker state below is still updated, so the
            // banker flag does not depend on the steps above succeeding.
            Logger.logException("SicboGameActivity", e.getMessage(), e);
        }
        ((GameActionControlsSicbo) actionControls2)
                .setBankerState("cai_sicbo".equals(mainPlayerName));
    }

    @Override
    public final void handleCommand(JsonResponse response) throws JSONException {
        // Sicbo replies to a bet (1) and to the reset of the user's bets (7, [balance]); any other
        // code or command is ignored.
        if (AppHelper.equalBytes(response.command, CommandCodes.SIO)) {
            switch (response.code) {
                case 1: {
                    // handleResult posts ResultRunnable and then reads the message at index 6 of
                    // the "ok" array on this thread.
                    handleResult(response);
                    break;
                }
                case 7:
                    handler.post(new OkMessageRunnable(this, response));
                    break;
            }
        }
    }

    /**
     * Dispatches a server push by action. serverCheckTimer is cancelled on entry and restarted at
     * the end, except after action 5, which returns early. Action 5 runs the whole round-end
     * sequence on the calling thread: it posts each UI step and waits on lock between them, for up
     * to 46200 ms in all, or 44200 ms when nobody won (1000, 6700, 1500, 10000, 2000, 2000 only
     * with winners, 20000, 2000, 1000). A lock.notify, as in animateDiskEntry, ends the current
     * wait early.
     */
    @Override
    public final void onGameMessage(int action, GameEvent event) throws JSONException {
        if (serverCheckTimer != null) {
            serverCheckTimer.cancel();
        }
        switch (action) {
            // Round start: RoundStartRunnable is posted, sound 13 plays, and a non-empty string at
            // index 3 is shown as a long message.
            case 0: {
                handler.post(new RoundStartRunnable(this, event));
                SoundManager.getInstance(this.getApplicationContext()).playSound(13);

                String ok = event.getString(3);
                if (ok != null) {
                    if (ok.length() > 0) {
                        showLongMessage(ok);
                    }
                }
                break;
            }
            // Round state update: RoundStateRunnable is posted and a non-empty string at index 1
            // is shown as a long message.
            case 1: {
                handler.post(new RoundStateRunnable(this, event));
                String ok = event.getString(1);
                if (ok != null) {
                    if (ok.length() > 0) {
                        showLongMessage(ok);
                    }
                }
                break;
            }
            case 3: {
                // The data array is read as [player name, bets array, type, balance string]; a
                // missing or mistyped entry throws JSONException out of this method.
                JSONArray msg = event.data;
                String player = msg.getString(0);
                JSONArray bets = msg.getJSONArray(1);
                int type = msg.getInt(2);
                String balance = msg.getString(3);
                handler.post(new PlayerBetRunnable(this, player, bets, type, balance));
                break;
            }
            case 4: {
                handler.post(new PlayerMessageRunnable(this, event));
                break;
            }
            case 5: {
                // gameStarted is cleared here on the calling thread, before any of the posted
                // round-end steps run.
                this.gameStarted = false;
                handler.post(new RoundEndRunnable(this));
                // Sends the dealer info request only when the current user holds seat 0.
                this.requestDealerInfo();

                handler.post(new ResetTableRunnable(this));

                // each pause of the round-end sequence is skipped once paused or destroyed
                if (resumed && !destroyed) {
                    synchronized (lock) {
                        try {
                            lock.wait(1000);
                        } catch (InterruptedException e) {
                            Logger.logException("SicboGameActivity",
                                    "Error:" + e.getMessage(), e);
                        }
                    }
                }
                // 1. shake dice
                final JSONArray dices = event.getArray(1);
                // Dice values come from index 1 of the event and are shown on the UI thread, which
                // starts the shake or the immediate reveal.
                runOnUiThread(new ShowDicesRunnable(this, dices));

                if (resumed && !destroyed) {
                    synchronized (lock) {
                        try {
                            // 1350 + 5350 = 6700 ms for the shake and cup opening to play.
                            lock.wait(1350 + 5350);
                        } catch (InterruptedException e) {
                            Logger.logException(getClass().getName(),
                                    "Erorr@serverPushFinishRound:" + e.getMessage(), e);
                        }
                    }
                }

                // Index 2 holds the winners' names; each name gets its own UserWinRunnable, and
                // the list is reused by the later steps.
                final JSONArray xxuser = event.getArray(2);

                final List<String> userWinList = new ArrayList<String>();
                for (int i = 0; i < xxuser.length(); i++) {
                    String userName = xxuser.getString(i);
                    userWinList.add(userName);
                    final String plName = userName;
                    runOnUiThread(new UserWinRunnable(this, plName));
                }

                if (resumed && !destroyed) {
                    synchronized (lock) {
                        try {
                            lock.wait(1500);
                        } catch (InterruptedException e) {
                            Logger.logException(getClass().getName(),
                                    "Erorr@serverPushFinishRound:" + e.getMessage(), e);
                        }
                    }
                }

                // Index 3 is read now but used only by PayoutRunnable after the next waits.
                final JSONArray cusers = event.getArray(3);
                handler.post(new ShowWinnersRunnable(this, userWinList));

                // This 10000 ms wait and the 2000 ms one below check the flags separately, so a
                // pause or destroy between them skips the second.
                if (resumed && !destroyed) {
                    synchronized (lock) {
                        try {
                            lock.wait(10000);
                        } catch (InterruptedException e) {
                            Logger.logException(getClass().getName(),
                                    "Erorr@serverPushFinishRound:" + e.getMessage(), e);
                        }
                    }
                }

                if (resumed && !destroyed) {
                    synchronized (lock) {
                        try {
                            lock.wait(2000);
                        } catch (InterruptedException e) {
                            Logger.logException(getClass().getName(),
                                    "Erorr@serverPushFinishRound:" + e.getMessage(), e);
                        }
                    }
                }

                handler.post(new WinnerBetsRunnable(this, userWinList));

                // The extra 2000 ms pause is needed only when there are winners whose bets are
                // shown.
                if (resumed && !userWinList.isEmpty() && !destroyed) {
                    synchronized (lock) {
                        try {
                            lock.wait(2000);
                        } catch (InterruptedException e) {
                            Logger.logException(getClass().getName(),
                                    "Erorr@serverPushFinishRound:" + e.getMessage(), e);
                        }
                    }
                }

                handler.post(new PayoutRunnable(this,
                        userWinList, cusers));

                if (resumed && !destroyed) {
                    synchronized (lock) {
                        try {
                            lock.wait(20000);
                        } catch (InterruptedException e) {
                            Logger.logException(getClass().getName(),
                                    "Erorr@serverPushFinishRound:" + e.getMessage(), e);
                        }
                    }
                }

                if (resumed && !destroyed) {
                    synchronized (lock) {
                        try {
                            lock.wait(2000);
                        } catch (InterruptedException e) {
                            Logger.logException(getClass().getName(),
                                    "Erorr@serverPushFinishRound:" + e.getMessage(), e);
                        }
                    }
                }

                // Index 4 goes to both UserMessagesRunnable and FinishRoundRunnable.
                final JSONArray usermess = event.getArray(4);

                handler.post(new UserMessagesRunnable(this, usermess));

                if (resumed && !destroyed) {
                    synchronized (lock) {
                        try {
                            lock.wait(1000);
                        } catch (InterruptedException e) {
                            Logger.logException(getClass().getName(),
                                    "Erorr@serverPushFinishRound:" + e.getMessage(), e);
                        }
                    }
                }

                handler.post(new FinishRoundRunnable(this, usermess));
                // Returns at once, so serverCheckTimer is not restarted and the debug line below
                // is not logged for this action.
                return;
            }
            case 9:
                // Index 0 is the user name, 1 the balance and 2 the bets array, read in that order
                // on the calling thread.
                showBetPlacements(event.getString(0), event.getLong(1), event.getArray(2));
                break;
        }
        if (serverCheckTimer != null) {
            serverCheckTimer.start();
        }
        Logger.logDebug("SicboGameActivity", "Server push action game");
    }

    /**
     * Posts OkMessageRunnable, then, on this thread, shows any non-empty string at index 6 of the
     * "ok" array; a null or empty string shows nothing.
     */
    final void showOkMessage(JsonResponse session) throws JSONException {
        handler.post(new OkMessageRunnable(this, session));
        String ok = session.getArray("ok").getString(6);
        if (ok != null) {
            if (ok.length() > 0) {
                showLongMessage(ok);
            }
        }
    }

    protected final void recalculateRatio() {
        // Setting ratio to -1 before calculateRatio matches the reset onDestroy does.
        DimensUtils.ratio = -1.0f;
        DimensUtils.calculateRatio(this);
    }

    /**
     * Ket thuc game
     */
    @Override
    protected void onDestroy() {
        // Tears down Sicbo views after the base class: table controls, result alert, chips and bet
        // layout; destroyed is set only after these calls.
        super.onDestroy();
        ((GameActionControlsSicbo) actionControls2).refreshTable();
        ((GameResultAlertControllerSicbo) resultAlert).dismiss();
        ((GameChipControllerSicbo) chipController).recycleChips();
        betLayout.release();
        destroyed = true;

        // The game id and the ratio are set back because the static DimensUtils values were
        // changed for this game in onCreate.
        DimensUtils.gameId = "";
        DimensUtils.ratio = -1.0f;
        DimensUtils.calculateRatio(this);
    }

    @Override
    protected void onResume() {
        // resumed is set after the base class runs; the animation paths and every round-end pause
        // read it.
        super.onResume();
        showProgress(false);
        this.resumed = true;
    }

    final void handleResult(JsonResponse session)
            throws JSONException {
        handler.post(new ResultRunnable(this, session));
        String ok = session.getArray("ok").getString(6);
        if (ok != null) {
            if (ok.length() > 0) {
                showLongMessage(ok);
            }
        }
    }

    /**
     * The "ok" array is read as [balance, bets array] and always shown as the current user's bets.
     */
    final void handleBalanceUpdate(JsonResponse session) throws JSONException {
        JSONArray bets = session.getArray("ok");
        showBetPlacements(app.getCurrentUser().text,
                bets.getLong(0), bets.getJSONArray(1));
    }

    /**
     * Picks where the chips start: moneyText for the current user, the player's seat when seated,
     * else the outside-players button. Each bet array gives its index 0 string and index 2 amount;
     * index 1 is ignored. Example: an entry [k, a, 500] becomes BetEntry(k, -1, 500, -1). The
     * chips are then shown by BetPlacementRunnable on the handler.
     */
    private void showBetPlacements(String userName, long balance,
                                   JSONArray bets) throws JSONException {
        final View source = userName.equals(app.getCurrentUser().text) ? moneyText
                : seatsByPlayer.containsKey(userName) ? seatsByPlayer
                .get(userName) : showOutPlayerButton;
        final BetEntry[] betEntries = new BetEntry[bets.length()];
        JSONArray betArray;
        for (int i = 0; i < bets.length(); i++) {
            betArray = bets.getJSONArray(i);
            betEntries[i] = new BetEntry(betArray.getString(0),
                    -1, betArray.getLong(2), -1);
        }
        handler.post(new BetPlacementRunnable(this, userName, betEntries, source,
                balance));
    }

    @Override
    protected final void onLayoutReady() {
        // Asks for dealer info once the layout is measured, then posts LayoutReadyRunnable.
        super.onLayoutReady();
        this.requestDealerInfo();
        handler.post(new LayoutReadyRunnable(this));
    }

    /**
     * Sends action 6 with the table id only when mainPlayerName is set and equals the current
     * user; DealerInfoCallback handles the reply. Other users send nothing.
     */
    private void requestDealerInfo() {
        if (mainPlayerName != null
                && app.getCurrentUser().text.equals(mainPlayerName)) {
            try {
                GameRequest.sendGameAction(new DealerInfoCallback(
                        this), gameCode, 6, new Object[]{tableId});
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Brings the disk back after a reveal. When resultExists and the activity is resumed, the disk
     * grows from 2.5 times its size at the screen centre back to its place after 400 ms, and
     * DiskEntryListener follows. Otherwise the dice are hidden, the cup is shown and lock is
     * notified, so a round-end wait in onGameMessage ends early.
     */
    protected final void animateDiskEntry(boolean resultExists) {
        Logger.logDebug("SicboGameActivity", "animOpenCup: " + resultExists);
        SoundManager.getInstance(this.getApplicationContext()).cancelVibration();
        if (resultExists && resumed) {
            if (openCupAnimation == null) {
                // shrink and scale
                ScaleAnimation scale = new ScaleAnimation(2.5f,
                        1f,
                        2.5f,
                        1f, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
                scale.setDuration(1000);

                // move back from the center
                int[] arr = new int[2];
                diskLayout.getLocationOnScreen(arr);
                // The disk is scaled 2.5 times from its top-left corner, so its start left is half
                // the root minus 2.5 times half the disk. Example: root 1000 px wide, disk 200 px
                // gives 500 - 100 * 2.5 = 250; the integer halving happens first, so a 201 px disk
                // also gives 250.
                int[] location = {(int) (findViewById(R.id.activity_root).
                        getWidth() / 2 - diskLayout.getWidth() / 2 * 2.5f),
                        (int) (findViewById(R.id.activity_root).getHeight() / 2 - 2.5f * (diskLayout.getHeight() / 2))};
                // The offsets are relative to the disk's current screen position, so it starts at
                // the centre and ends at its normal place.
                TranslateAnimation moveToCenter = new TranslateAnimation(location[0] - arr[0], 0, location[1] - arr[1], 0);
                moveToCenter.setDuration(1000);

                openCupAnimation = new AnimationSet(false);
                openCupAnimation.addAnimation(scale);
                openCupAnimation.addAnimation(moveToCenter);
                openCupAnimation.setStartOffset(400);
                openCupAnimation.setAnimationListener(
                        new DiskEntryListener(this));
            }
            diskLayout.startAnimation(openCupAnimation);
        } else {
            for (ImageView v : diceViews) {
                v.setVisibility(View.INVISIBLE);
            }
            cupView.setVisibility(View.VISIBLE);
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /**
     * Index is face value minus one: a 1 picks index 0 and a 6 picks index 5, so values must lie
     * in 1 to 6.
     */
    final int[] diceResIds = {R.drawable.src_poker3cards_dice_1,
            R.drawable.src_poker3cards_dice_2,
            R.drawable.src_poker3cards_dice_3,
            R.drawable.src_poker3cards_dice_4,
            R.drawable.src_poker3cards_dice_5,
            R.drawable.src_poker3cards_dice_6};

    /**
     * Sets the three dice faces from num[0] to num[2] first on every call. With uncover true and
     * the activity resumed, the cup swings open by -80 degrees over 1000 ms with
     * CupRotateListener; revealAnimation is only prepared here with listener l, and this method
     * starts only the cup rotation. Otherwise the dice are shown and the cup hidden at once.
     */
    public final void animateOpenCup(boolean uncover, int[] num,
                                     Animation.AnimationListener l) {
        Logger.logDebug("SicboGameActivity", "animOpenCup: " + uncover);
        SoundManager.getInstance(this.getApplicationContext()).cancelVibration();
            this.diceViews[0].setImageResource(diceResIds[num[0] - 1]);
            this.diceViews[1].setImageResource(diceResIds[num[1] - 1]);
            this.diceViews[2].setImageResource(diceResIds[num[2] - 1]);
        if (uncover && resumed) {
            if (revealAnimation == null) {
                // enlarge
                ScaleAnimation scale = new ScaleAnimation(1f,
                        2.5f,
                        1f,
                        2.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scale.setDuration(1000);

                // move to center
                int[] arr = new int[2];
                diskLayout.getLocationOnScreen(arr);
                // Target top-left that centres the disk in the root. Example: root 1000 px, disk
                // 200 px gives 400; with the disk now at x 100, the move is 300 px right, while
                // the centred 2.5 times scale keeps it centred.
                int[] location = {(int) (findViewById(R.id.activity_root).
                        getWidth() / 2 - diskLayout.getWidth() / 2),
                        (int) (findViewById(R.id.activity_root).getHeight() / 2 - diskLayout.getHeight() / 2)};
                TranslateAnimation moveToCenter = new TranslateAnimation(0, location[0] - arr[0], 0, location[1] - arr[1]);
                moveToCenter.setDuration(1000);

                revealAnimation = new AnimationSet(false);
                revealAnimation.addAnimation(scale);
                revealAnimation.addAnimation(moveToCenter);
                revealAnimation.setStartOffset(400);
                revealAnimation.setFillAfter(true);
            }
            revealAnimation.setAnimationListener(l);

            // The pivot sits at the cup's left edge and 80% of its height, so the cup tips away
            // toward the lower-left instead of spinning in place.
            RotateAnimation rt = new RotateAnimation(0, -80, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0.8f);
            rt.setAnimationListener(new CupRotateListener(this));
            rt.setDuration(1000);
            // Clears the shake still set on the cup before starting the rotation.
            this.cupView.clearAnimation();
            this.cupView.startAnimation(rt);
        } else {
            // Without animation the dice are shown at once, uncovered.
            for (ImageView v : diceViews) {
                v.setVisibility(View.VISIBLE);
            }
            cupView.setVisibility(View.INVISIBLE);
        }
    }

    final void hideStatusView() {
        AlphaAnimation anim = new AlphaAnimation(1, 0);
        anim.setDuration(400);
        anim.setInterpolator(getApplicationContext(),
                android.R.anim.decelerate_interpolator);
        this.alertMessage.setVisibility(View.GONE);
    }

    /**
     * Runs the base handling first, then posts PlayerStateRunnable. DealerSyncRunnable is posted
     * only when a round runs, the name at index 2 is the current user's, and that user is also the
     * main player.
     */
    @Override
    public final void onGameState(JSONArray svData) throws JSONException {
        super.onGameState(svData);

        handler.post(new PlayerStateRunnable(this));

        // the current user is the dealer
        String tname = svData.getString(2);
        if (gameStarted && tname.equals(app.getCurrentUser().text)
                && app.getCurrentUser().text.equals(mainPlayerName)) {
            handler.post(new DealerSyncRunnable(this));
        }
    }

    @Override
    protected final String getResultText(JSONArray resultData)
            throws JSONException {
        // The result text is the string at index 2 of the result data.
        return resultData.getString(2);
    }

    /**
     * Builds a seat for one player and places it. Seat 0 also becomes mainSeat and sets
     * mainPlayerName. The seat is stored in seatsByPlayer before seatController.addSeat, so when
     * addSeat returns false, the setTableState call already counts the new player. When the main
     * player is cai_sicbo the table label is shown and the new seat hidden; for any other main
     * player it is the reverse.
     */
    @Override
    protected final SeatGeneral addPlayer(String playerName, long money,
                                          int seatNum, String status, String gift) {
        SeatGeneral newPlayer = SeatGeneral.createSeat(this.gameCode,
                getApplicationContext());
        newPlayer.addObserver(seatObserver);
        newPlayer.seatClickCallback = new SeatClickCallback(this,
                newPlayer);
        newPlayer.setSeatNumber(seatNum);
        // serverSeat is given the seat number.
        newPlayer.serverSeat = seatNum;
        newPlayer.setActive(true);

        this.mainSeat = (SongBacSeat) (seatNum == 0 ? newPlayer
                : this.mainSeat);
        this.mainPlayerName = (seatNum == 0 ? playerName
                : this.mainPlayerName);
        // Assign player info to seat
        newPlayer.bindPlayer(new TimedMessage(playerName, money, status),
                playerName.equals(app.getCurrentUser().text));
        ((SongBacSeat) newPlayer).showBanker(isBankerSeat((SongBacSeat) newPlayer));
        newPlayer.refreshState();
        // A gift string that is not JSON object text throws JSONException, which is swallowed, so
        // setGift is skipped and the seat is still added.
        try {
            newPlayer.setGift(new ShopItem(new JSONObject(gift)),
                    this.getWindowManager());
        } catch (JSONException e) {
        }
        newPlayer.refreshState();
        seatsByPlayer.put(playerName, newPlayer);
        // The seatNum entry is taken out of seatHolderView before the seat goes to seatController.
        seatHolderView.removeSeat(seatNum);

        if (!seatController.addSeat(newPlayer)) {
            Logger.logWithTag("SicboGameActivity" ,
                    "check player in players: " + app.getCurrentUser().text + ", "
                            + seatsByPlayer.containsKey(app.getCurrentUser().text));
            setTableState(gameCode, tableId, seatsByPlayer
                    .containsKey(app.getCurrentUser().text));
        }

        Logger.logWithTag("SicboGameActivity", "add seat " + playerName);
        ((GameActionControlsSicbo) actionControls2)
                .setBankerState("cai_sicbo".equals(this.mainPlayerName));
        tableInfo
                .setVisibility("cai_sicbo"
                        .equals(this.mainPlayerName) ? View.VISIBLE
                        : View.INVISIBLE);
        newPlayer.setVisibility(!"cai_sicbo"
                .equals(this.mainPlayerName) ? View.VISIBLE
                : View.INVISIBLE);
        return newPlayer;
    }
}
