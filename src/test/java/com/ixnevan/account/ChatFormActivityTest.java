/*
 * Robolectric tests of the chat form with no server. The first opens it with a history and a
 * pretext, delivers one live message by broadcast, checks the console text, and sends the input,
 * which comes back trimmed as an OK result. The second checks that blank input cancels.
 */
package com.ixnevan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.object.ChatHistory;
import com.ixnevan.object.ChatMessage2;
import com.malaysia.developing.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatFormActivityTest {
    /**
     * Fields are set directly; type 0 is shown as "sender: text" and type 1 as "console:: text",
     * with a newline before each message.
     */
    private static ChatMessage2 message(int type, String sender, String text) {
        ChatMessage2 m = new ChatMessage2();
        m.type = type;
        m.sender = sender;
        m.text = text;
        return m;
    }

    private static ActivityController<ChatFormActivity> open(Intent intent) {
        return Robolectric.buildActivity(ChatFormActivity.class, intent).setup();
    }

    @Test
    public void showsHistoryAndLiveMessagesThenSendsTheTypedText() {
        ChatHistory history = new ChatHistory();
        history.messages = new ArrayList<>();
        // The angle brackets stay in the console text unchanged, so the text is not read as
        // markup.
        history.messages.add(message(0, "ann", "<hi>"));
        history.messages.add(message(1, null, "joined"));
        Intent intent = new Intent().putExtra("com.ixnevan8.chatform.all_message", history)
                .putExtra("com.ixnevan8.chatform.pretext", "gg ");
        ActivityController<ChatFormActivity> controller = open(intent);
        ChatFormActivity activity = controller.get();
        activity.sendBroadcast(new Intent("com.ixnevan8.chatform.action.receive_chat_message")
                .putExtra("com.ixnevan8.chatform.receive", message(0, "bob", "wp")));
        // Runs the main looper so that the broadcast receiver has added the live message before
        // the console is read.
        shadowOf(activity.getMainLooper()).idle();

        String console = ((TextView) activity.findViewById(R.id.chatform_console)).getText().toString();
        assertEquals("\nann: <hi>\nconsole:: joined\nbob: wp", console);

        EditTextWithClear input = activity.findViewById(R.id.chatform_message);
        assertEquals("gg ", input.getText().toString());
        activity.findViewById(R.id.chatform_send).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The input "gg " comes back as "gg", so the trailing space is trimmed before the result
        // is set.
        assertEquals("gg", shadowOf(activity).getResultIntent().getStringExtra("com.ixnevan8.chatform.send_message"));
        // Drives the activity through destroy so that it is torn down before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void blankTextCancelsAndAFormWithoutExtrasCloses() {
        ActivityController<ChatFormActivity> controller = open(new Intent());
        ChatFormActivity activity = controller.get();
        ((EditTextWithClear) activity.findViewById(R.id.chatform_message)).setText("   ");
        // Three spaces count as blank, so sending gives RESULT_CANCELED instead of a message.
        activity.findViewById(R.id.chatform_send).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        controller.pause().stop().destroy();
    }
}
