/*
 * Tests for the register, reset and change-password screens. Each test connects, starts the
 * screen, fills its fields by id and taps or calls its handlers. It then either takes the frame
 * the loopback server received, checks its body and replies, or checks that the validation message
 * appears and nothing was sent. A reply's "ok" array or "msg" string ends as a dialog that
 * awaitMessage waits for.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.ViewFlipper;

import com.ixnevan.net.LoopbackServer;
import com.ixnevan.net.LoopbackServer.Frame;
import com.malaysia.developing.R;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.junit.Test;

/** The account forms: register (RegisterActivity), reset (ResetPassActivity) and change password. */
public class AccountFormsTest extends ScreenTestBase {

    /**
     * Pairs fields[i] with values[i]. Values must have at least as many entries as fields or the
     * loop throws ArrayIndexOutOfBoundsException; any extra values are ignored.
     */
    static void fill(Activity activity, int[] fields, String... values) {
        for (int i = 0; i < fields.length; i++) type(activity, fields[i], values[i]);
    }

    /**
     * The order the register tests pass values in: user name, password, retyped password, email,
     * phone.
     */
    static final int[] REGISTER = {R.id.username_txt, R.id.password_txt, R.id.re_enter_password_txt, R.id.email_txt, R.id.phone_txt};
    /**
     * The order the change-password tests pass values in: old, new, retyped new.
     */
    static final int[] CHANGE = {R.id.oldpassword, R.id.newpassword, R.id.retypenewpassword};

    /**
     * The flipper's displayed child index: 0 is the first form page, 1 the page Continue moves to.
     */
    static int page(RegisterActivity activity) {
        return ((ViewFlipper) activity.findViewById(R.id.register_view_flipper)).getDisplayedChild();
    }

    @Test
    public void registerSendsBothPagesAndShowsTheServersAnswer() throws Exception {
        connect();
        RegisterActivity activity = start(RegisterActivity.class);
        fill(activity, REGISTER, "bob_1.x", "secret", "secret", "bob@example.com", "0812345");
        tap(activity, R.id.register_continue_btn);
        // Valid first-page fields let Continue flip to the second page.
        assertEquals(1, page(activity));
        type(activity, R.id.fullname, "Bob");
        type(activity, R.id.city, "Jakarta");
        // Calls the register handler directly with a null view instead of tapping it.
        activity.onRegisterBtnClicked(null);

        Frame request = server.expect("LGI", 2);
        Calendar today = Calendar.getInstance();
        // No birthday is picked, so the expected one is today, as year-month-day with no zero
        // padding. Calendar.MONTH counts from 0, so March gives 2 + 1 = 3.
        String birthday = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        // The retyped password is not sent. The array holds user name, password, email, phone,
        // full name, birthday, "0", city and BaseActivity.channel, in that order.
        assertEquals(new JSONArray(Arrays.asList("bob_1.x", "secret", "bob@example.com", "0812345", "Bob", birthday, "0",
                "Jakarta", BaseActivity.channel)).toString(), request.array().toString());
        // The first entry of "ok" becomes the dialog title and the second its message.
        server.reply(request, "{\"ok\":[\"Registration\",\"Account x was created\"]}");
        assertEquals("Registration", text(awaitMessage("Account x was created"), R.id.dialog_default_title));
    }

    @Test
    public void aRegisterAnswerWithOnlyAMessageShowsIt() throws Exception {
        connect();
        RegisterActivity activity = start(RegisterActivity.class);
        fill(activity, REGISTER, "bob", "secret", "secret", "bob@example.com", "0812345");
        tap(activity, R.id.register_continue_btn);
        activity.onRegisterBtnClicked(null);
        // A reply with only "msg" and no "ok" still shows that text.
        server.reply(server.expect("LGI", 2), "{\"msg\":\"User name bob is taken\"}");
        awaitMessage("User name bob is taken");
    }

    @Test
    public void eachRegisterCheckShowsItsMessageOnBothPagesAndNothingIsSent() throws Exception {
        connect();
        RegisterActivity activity = start(RegisterActivity.class);
        // Each case breaks one check: passwords that differ, a name with a space and "!", and a
        // 21-letter name that is over the allowed length.
        String[][] cases = {
                {"bob", "secret", "other", activity.getString(R.string.register_error_password_not_match)},
                {"bob smith!", "secret", "secret", activity.getString(R.string.validate_invalid_username_pattern)},
                {"abcdefghijklmnopqrstu", "secret", "secret", activity.getString(R.string.validate_invalid_username_length)},
        };
        for (String[] c : cases) {
            fill(activity, REGISTER, c[0], c[1], c[2], "bob@example.com", "0812345");
            tap(activity, R.id.register_continue_btn);
            // Dismissed so that the next awaitMessage waits for a fresh dialog.
            awaitMessage(c[3]).dismiss();
            // The register button on page 0 runs the same checks and shows the same message.
            activity.onRegisterBtnClicked(null);
            awaitMessage(c[3]).dismiss();
            assertEquals(0, page(activity));
        }
        server.assertNothingSent();
    }

    @Test
    public void resetWithAUserNameSendsItAndShowsTheReply() throws Exception {
        connect();
        ResetPassActivity activity = start(ResetPassActivity.class);
        type(activity, R.id.forgetpassword_user, "alice");
        tap(activity, R.id.login_get_pass);
        Frame request = server.expect("LGI", 4);
        // The field left empty goes out as an empty string in the second position.
        assertEquals("[\"alice\",\"\"]", request.body);
        // The button stays disabled while the request is out. The await below waits up to 10000 ms
        // for it to come back after the reply.
        assertFalse(activity.findViewById(R.id.login_get_pass).isEnabled());
        server.reply(request, "{\"ok\":[\"A new password was sent to your email\"]}");
        awaitMessage("A new password was sent to your email");
        LoopbackServer.await("the button back", 10000, () -> activity.findViewById(R.id.login_get_pass).isEnabled());
    }

    @Test
    public void resetWithBothFieldsEmptyShowsAnErrorAndSendsNothing() throws Exception {
        connect();
        ResetPassActivity activity = start(ResetPassActivity.class);
        tap(activity, R.id.login_get_pass);
        awaitMessage(activity.getString(R.string.resetpassword_error_info_not_filled));
        server.assertNothingSent();
    }

    @Test
    public void changePasswordSendsOldAndNewAndShowsTheReply() throws Exception {
        connect();
        ChangePasswordActivity activity = start(ChangePasswordActivity.class);
        fill(activity, CHANGE, "alice123", "newpass", "newpass");
        tap(activity, R.id.submit);
        Frame request = server.expect("CPW", 2);
        // Only old and new passwords are sent; the retyped one is not.
        assertEquals("[\"alice123\",\"newpass\"]", request.body);
        server.reply(request, "{\"ok\":[\"Your password was changed\"]}");
        awaitMessage("Your password was changed");
        // After an "ok" reply the new password is stored under pref_saved_password_key. The
        // default "" makes a missing value fail as a mismatch rather than a null.
        assertEquals("newpass", PreferenceManager.getDefaultSharedPreferences(app())
                .getString(app().getString(R.string.pref_saved_password_key), ""));
    }

    @Test
    public void changePasswordChecksEmptyAndMismatchedFieldsAndSendsNothing() throws Exception {
        connect();
        ChangePasswordActivity activity = start(ChangePasswordActivity.class);
        tap(activity, R.id.submit);
        // The errors are joined, each followed by "\n". Empty old and new fields give two lines;
        // the empty retype adds none.
        awaitMessage(activity.getString(R.string.changepassword_error_oldpassword_not_filled) + "\n"
                + activity.getString(R.string.changepassword_error_newpassword_not_filled) + "\n").dismiss();
        fill(activity, CHANGE, "alice123", "newpass", "newpas");
        tap(activity, R.id.submit);
        // A mismatch alone gives a single line, still ending in "\n".
        awaitMessage(activity.getString(R.string.changepassword_error_newpassword_not_equal) + "\n");
        server.assertNothingSent();
    }
}
