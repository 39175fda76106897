package com.ixnevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ixnevan.customviews.game.CardView;
import com.ixnevan.games.GameActivity;
import com.ixnevan.games.songbai.BaiToActivity;
import com.ixnevan.games.songbai.LiengActivity;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.ixnevan.games.songbai.lieng.customviews.GameChipControllerLieng;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.games.table.GameFactory;
import com.ixnevan.games.table.GameState;
import com.ixnevan.net.LoopbackServer;
import com.ixnevan.object.TimedMessage;
import com.malaysia.developing.R;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The Lieng table, entered with a join reply and driven by pushes through the connection. */
public class LiengTableTest extends ScreenTestBase {
    /**
     * Three cards as [rank, number].
     */
    static final String CARDS = "[[\"1\",1],[\"2\",2],[\"3\",3]]";

    /**
     * Left open after its 5000: the own seat and ",\"\",0]" are appended in enter(). Bob's 800
     * must appear nowhere else, since the reconnection test swaps "800" for "750".
     */
    static final String TABLE = "[\"LIENG\",\"LIE-1-2\",101,\"Table 2\",100,4,[[\"bob\",1,800,\"Bob\",\"\",true,-1,\"\",0]],1000,5000,";
    /**
     * Alice's cash at the table is 0 until she buys in.
     */
    static final String OWN_SEAT = "[\"alice\",0,0,\"Alice\",\"\",true,-1,\"\",0]";

    /** Alice (no chips at the table yet) and Bob (800) at a 4-seat table of stake 100. */
    LiengActivity enter() throws Exception {
        return enter(OWN_SEAT);
    }

    LiengActivity enter(String ownSeat) throws Exception {
        ((MyApplication) app()).setUser(new TimedMessage("alice", 10000, "Alice"));
        connect();
        // Closes the join reply after the own seat.
        GameState state = GameFactory.createFromJson(new JSONArray(TABLE + ownSeat + ",\"\",0]"), true, "LIENG");
        state.tableId = "1012";
        Intent intent = new Intent(app(), LiengActivity.class).putExtra(GameActivity.EXTRA_TABLE, state);
        return Robolectric.buildActivity(LiengActivity.class, intent).setup().get();
    }

    /** Buys in through the dialog; the stand-in's reply gives the seat this cash. */
    void buyIn(LiengActivity table, long cash) throws Exception {
        // The buy-in dialog opens on its own after entry. Its submit sends LIE:1.
        LoopbackServer.await("buy-in dialog", 20000, () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogbuychipjoinroom_submit).performClick();
        LoopbackServer.Frame f = request("LIE", 1);
        // The reply's first field is the seat's new cash. The wait below needs that cash to be
        // equal to it.
        server.reply(f, "{\"ok\":[" + cash + ",\"\"]}");
        LoopbackServer.await("own cash", 20000, () -> table.seatsByPlayer.get("alice").getCash() == cash);
    }

    /** Deals a round to Alice (face up) and Bob (face down); Bob has the first turn. */
    void deal(LiengActivity table) throws Exception {
        // Alice's cash is repeated from her seat, so the deal leaves it unchanged. Bob's three
        // empty cards are dealt face down.
        server.push("LIE", 0, "[\"\",\"bob\",[[\"alice\"," + CARDS + ",0,"
                + table.seatsByPlayer.get("alice").getCash() + ",\"\",-1,\"\"],[\"bob\",[[],[],[]],0,800,\"\",-1,\"\"]],\"bob\"]");
        // Waits for both Alice's three cards and Bob's turn, so later pushes act on a dealt round.
        LoopbackServer.await("dealt", 10000, () -> ((LiengSeat) table.seatsByPlayer.get("alice")).getCards().size() == 3
                && "bob".equals(table.lastPlayer));
    }

    @Test
    public void entersWithItsSeatsBuysInAndShowsBets() throws Exception {
        LiengActivity table = enter();
        assertEquals(800, table.seatsByPlayer.get("bob").getCash());
        // The name from the join reply lands in playerInfo.extra.
        assertEquals("Bob", table.seatsByPlayer.get("bob").playerInfo.extra);
        assertTrue(table.seatsByPlayer.containsKey("alice"));
        buyIn(table, 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(320));   // the seats' own bets, set 320 ms after the seats
        // Pushed only after the 320 ms, so Bob's 200 is the last bet set on his seat.
        server.push("LIE", 1, "[\"bob\",200]");
        LoopbackServer.await("bob's bet", 20000, () -> chips(table).getChipAmount("bob") == 200);
    }

    @Test
    public void buyPromptPushOpensTheBuyInDialogCappedAtTheCash() throws Exception {
        LiengActivity table = enter();
        buyIn(table, 2000);
        Dialog first = ShadowDialog.getLatestDialog();
        // The buy limit is 5000, but Alice's 3000 cash caps the dialog's maximum at 3K.
        server.push("LIE", 7, "[\"Out of chips\",0,3000,1000,5000]");
        // The prompt must open a new dialog, not reuse the buy-in one.
        LoopbackServer.await("buy prompt", 20000, () -> ShadowDialog.getLatestDialog() != first);
        assertEquals("3K", text(ShadowDialog.getLatestDialog(), R.id.buy_chip_max_txt));
    }

    @Test
    public void playsARoundDealTurnCallAndFinishPaysTheWinner() throws Exception {
        LiengActivity table = enter();
        buyIn(table, 2000);
        deal(table);
        LoopbackServer.await("the deck in the middle hidden", 10000, () -> table.findViewById(R.id.card_center).getVisibility() != View.VISIBLE);
        LiengSeat bob = (LiengSeat) table.seatsByPlayer.get("bob");
        assertEquals(0, bob.getCards().size());
        // Bob has the first turn, so his turn ring shows.
        assertTrue(bob.getProgressView().getVisibility() == View.VISIBLE);
        // Bob raises 300: Alice's turn, call 300 offered
        server.push("LIE", 2, "[3,\"\",300,500,\"bob\",false,\"alice\"]");
        LoopbackServer.await("alice's turn", 20000, () -> "alice".equals(table.lastPlayer) && chips(table).getChipAmount("bob") == 300);
        table.findViewById(R.id.call).findViewById(R.id.btn_game_btn).performClick();
        // The call sends 300 as the first element.
        assertEquals(300, request("LIE", 2).array().getLong(0));
        // Bob's hand flips (a frame each time the clock moves), taken off by the round's reset before its first frame
        ShadowChoreographer.setPaused(true);
        server.push("LIE", 3, "[[\"bob\",[[\"4\",4],[\"5\",5],[\"6\",6]]]]");
        LoopbackServer.await("bob's hand", 20000, () -> bob.getCards().size() == 3);
        // The first card of Bob's shown hand.
        CardView card = (CardView) ((ViewGroup) bob.findViewById(R.id.cardshowgroup).findViewById(R.id.RelativeLayout1)).getChildAt(0);
        Animation firstHalf = card.getAnimation();
        bob.resetSeat(); // as BaiToActivity.resetTable
        // 60 × 20 ms gives 1.2 s of frames once the choreographer is paused.
        for (int i = 0; i < 60; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The flip's first half must have been replaced and the replacement finished, not left
        // running on a reset seat.
        assertTrue(card.getAnimation() != firstHalf && card.getAnimation().hasEnded());
        ShadowChoreographer.setPaused(false);
        // Alice wins the pot of 600
        server.push("LIE", 5, "[0,0,[[[[\"alice\"," + CARDS + ",300,600],[\"bob\",[[\"4\",4],[\"5\",5],[\"6\",6]],300,0]],600,\"Alice wins\"]]]");
        // 2600 is the 2000 bought in plus the 600 pot. Bob's bet chips must also be cleared.
        LoopbackServer.await("pot paid", 10000, () -> table.seatsByPlayer.get("alice").getCash() == 2600
                && chips(table).getChipAmount("bob") == 0);
    }

    @Test
    public void aShownHandsNameStartsAtItsSeat() throws Exception {
        LiengActivity table = enter();
        buyIn(table, 2000);
        deal(table);
        LiengSeat bob = (LiengSeat) table.seatsByPlayer.get("bob");
        // The third element names the shown hand.
        server.push("LIE", 3, "[[\"bob\",[[\"4\",4],[\"5\",5],[\"6\",6]],\"Straight\"]]");
        LoopbackServer.await("the hand's name", 20000, () -> BuyChipsTest.find(bob, "Straight") != null);
        // the name is wider than the player's panel at the seat's left edge, so it starts at that edge
        assertEquals(0, ((ViewGroup.MarginLayoutParams) BuyChipsTest.find(bob, "Straight").getLayoutParams()).leftMargin);
    }

    /** A turn left alone folds when its ring runs out; each turn's ring has its whole time, whatever the last one used. */
    @Test
    public void userTurnTimesOutAndFolds() throws Exception {
        LiengActivity table = enter();
        buyIn(table, 2000);
        deal(table);
        server.push("LIE", 2, "[1,\"\",100,700,\"bob\",false,\"alice\"]");
        LoopbackServer.await("alice's turn", 20000, () -> "alice".equals(table.lastPlayer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));   // Alice's ring 15 s down, then she calls
        server.push("LIE", 2, "[1,\"\",100,1900,\"alice\",false,\"bob\"]");
        LoopbackServer.await("bob's turn", 20000, () -> "bob".equals(table.lastPlayer));
        server.push("LIE", 2, "[2,\"\",100,700,\"bob\",false,\"alice\"]");
        LoopbackServer.await("alice's turn again", 20000, () -> "alice".equals(table.lastPlayer));
        // At 18 s into this turn, her ring must not have fired. If the earlier 15 s had carried
        // over, she would have folded by 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
        server.assertNothingSent();   // her 20 s are not yet out
        // 18 + 3 = 21 s, past her 20 s, so the fold request LIE:3 must follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        request("LIE", 3);
    }

    /** Raise range, the call capped at the cash (all-in), and a pre-selected check/fold. */
    @Test
    public void bettingRules() throws Exception {
        LiengActivity table = enter();
        // Only 100 cash, so a call of 300 cannot be paid in full.
        buyIn(table, 100);
        deal(table);
        // pre-selected check/fold at Bob's turn: folds when Bob has bet
        table.findViewById(R.id.callfold).findViewById(R.id.btn_game_checkbox).performClick();
        server.push("LIE", 2, "[3,\"\",300,500,\"bob\",false,\"alice\"]");
        // The pre-selected check/fold sends the fold without a click, because Bob has bet 300.
        request("LIE", 3);
        // next round: Alice's call of 300 with 100 cash goes all-in
        deal(table);
        server.push("LIE", 2, "[3,\"\",300,500,\"bob\",false,\"alice\"]");
        LoopbackServer.await("alice's turn", 20000, () -> "alice".equals(table.lastPlayer) && chips(table).getChipAmount("bob") == 300);
        table.findViewById(R.id.call).findViewById(R.id.btn_game_btn).performClick();
        // The call is capped at the 100 cash, so the all-in is 100 and not 300.
        assertEquals(100, request("LIE", 2).array().getLong(0));
    }

    @Test
    public void raiseRangeIsTheCallUpToTheDeepestOtherStack() throws Exception {
        LiengActivity table = enter();
        buyIn(table, 2000);
        deal(table);
        server.push("LIE", 2, "[3,\"\",300,500,\"bob\",false,\"alice\"]");
        LoopbackServer.await("alice's turn", 20000, () -> "alice".equals(table.lastPlayer) && chips(table).getChipAmount("bob") == 300);
        View raise = table.findViewById(R.id.raise);
        raise.performClick();   // shows the slider: 300 (the call) to 800 (Bob's 500 + 300)
        // The minimum raise is the call of 300. The maximum 800 is Bob's 500 plus that 300.
        assertEquals(300L, field(table.actionControls, GameActionControlsLieng.class, "minValue"));
        assertEquals(800L, field(table.actionControls, GameActionControlsLieng.class, "maxValue"));
        raise.performClick();   // sends the slider's amount, at its start the minimum
        assertEquals(300, request("LIE", 2).array().getLong(0));
    }

    @Test
    public void sitsDownStandsUpAndLeavesWithTheConfirm() throws Exception {
        // Entered without an own seat, as a watcher.
        LiengActivity table = enter("null");
        assertTrue(table.seatOrderButton.getVisibility() == View.VISIBLE);
        tap(table, R.id.button_join);
        request("SBI", 3);
        server.push("SBI", 2, "[0,\"alice\",0,2,\"Alice\",\"{}\"]");
        LoopbackServer.await("alice seated", 20000, () -> table.seatsByPlayer.containsKey("alice"));
        // Standing up removes Alice's seat from the map.
        server.push("SBI", 7, "[\"alice\",\"\"]");
        LoopbackServer.await("alice stood up", 20000, () -> !table.seatsByPlayer.containsKey("alice"));
        tap(table, R.id.button_back);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_default_positivebutton).performClick();
        // Only the confirm sends the leave, SBI:7, and finishes the screen.
        request("SBI", 7);
        assertTrue(table.isFinishing());
    }

    @Test
    public void chatHelpAndTheTableBackAfterAReconnection() throws Exception {
        LiengActivity table = enter();
        server.push("SVE", 0, "[\"bob\",\"hello\"]");
        LoopbackServer.await("bob's line", 20000, () -> !table.chatController.getChatMessages().isEmpty());
        assertEquals("bob", table.chatController.getChatMessages().get(0).sender);   // by his id, not his seat's avatar field
        tap(table, R.id.button_chat);
        assertStarted(table, ChatFormActivity.class);
        tap(table, R.id.buttonhelp);
        assertEquals(View.VISIBLE, table.helpView.getVisibility());
        // the connection is back: the table is asked for again and re-entered
        table.onConnectionChanged("127.0.0.1", "", true);
        LoopbackServer.Frame f = request("SBI", 5);
        // Bob's cash changes to 750 so that the re-entered table can be told apart from the first
        // one.
        server.reply(f, "{\"ok\":" + TABLE.replace("800", "750") + OWN_SEAT + ",\"\",0]}");
        LoopbackServer.await("table back", 10000, () -> table.seatsByPlayer.get("bob").getCash() == 750);
    }

    @Test
    public void theExpAndLevelPushesShowTheirAlerts() throws Exception {
        LiengActivity table = enter();
        ShadowChoreographer.setPaused(true); // the alerts stay while no frame comes
        server.push("LVL", 0, "{\"exp_add\":25}");
        server.push("LVL", 1, "{\"level\":3}");
        // Both alerts must be up at the same time.
        LoopbackServer.await("the alerts", 20000, () -> BuyChipsTest.find(table.rootLayout, "+ 25XP") != null
                && BuyChipsTest.find(table.rootLayout, "Level up: 3") != null);
        ShadowChoreographer.setPaused(false);
    }

    /** The table's next request of this command (the help and notice look-ups skipped). */
    LoopbackServer.Frame request(String command, int sub) throws Exception {
        LoopbackServer.Frame f;
        do {
            f = server.read();
        } while (!(command.equals(f.command) && f.sub == sub));
        return f;
    }

    static GameChipControllerLieng chips(LiengActivity table) {
        // Read by reflection from BaiToActivity, where the field is declared.
        return (GameChipControllerLieng) field(table, BaiToActivity.class, "chipController");
    }

    static Object field(Object o, Class<?> type, String name) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            // A renamed or missing field fails the test instead of giving null.
            throw new AssertionError(e);
        }
    }
}
