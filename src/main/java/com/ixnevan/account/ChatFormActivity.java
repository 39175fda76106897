/*
 * Shows a chat log and returns the typed line to the caller as the activity result. onCreate fills
 * the console from the history and from a single received message in the intent extras, and may
 * prefill the input. It also registers ChatMessageReceiver for the receive action, and onDestroy
 * unregisters it, so the receiver lives for the activity's lifetime. sendMessage ends the screen
 * with RESULT_OK and the text, or with RESULT_CANCELED when the text is blank.
 */
package com.ixnevan.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.object.ChatHistory;
import com.ixnevan.object.ChatMessage2;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;

public class ChatFormActivity extends Activity {
	private TextView consoleView;
	private Button sendButton;
	EditTextWithClear inputField;
	
	private BroadcastReceiver chatReceiver = new ChatMessageReceiver(this);
	
	void sendMessage() {
		String text = inputField.getText().toString().trim();
		// The text is trimmed first, so input made only of whitespace counts as blank and cancels.
		if (!text.equals("")) {
			Intent intent = new Intent();
			intent.putExtra("com.ixnevan8.chatform.send_message", text);
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
		overridePendingTransition(0, R.anim.push_bottom_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_chatform);
		
		consoleView = (TextView) findViewById(R.id.chatform_console);
		inputField = (EditTextWithClear) findViewById(R.id.chatform_message);
		sendButton = (Button) findViewById(R.id.chatform_send);
		
		inputField.setSendAction();
		inputField.setEditorActionListener(new ChatEditorActionListener(this));
		
		sendButton.setOnClickListener(new ChatSendClickListener(this));
		
		Bundle data = getIntent().getExtras();
		if (data != null) {
			if (data.containsKey("com.ixnevan8.chatform.all_message")) {
				ChatHistory allMessages = (ChatHistory) data.getSerializable("com.ixnevan8.chatform.all_message");
				
				final ArrayList<ChatMessage2> messages = allMessages.messages;
				
				// History without a message list is logged and skipped, which also skips the
				// scroll.
				if (messages == null) {
					Logger.logWithTag("ChatFormActivity_LOG", "logToChatConsole: messages null");
				} else {
					for (int i = 0, to = messages.size(); i < to; i++)
						logToConsole(messages.get(i));
					
					final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview);
					// Posted to the view's queue, so the scroll runs after onCreate returns rather
					// than during it.
					scrollView.post(new ChatScrollTask(this, scrollView));
				}
			}
			// Extras are applied in this order: history, then one received message, then the
			// prefilled input.
			if (data.containsKey("com.ixnevan8.chatform.receive")) {
				logToConsole((ChatMessage2) data.getSerializable("com.ixnevan8.chatform.receive"));
			}
			if (data.containsKey("com.ixnevan8.chatform.pretext")) {
				inputField.setText(data.getString("com.ixnevan8.chatform.pretext"));
			}
		}
		registerReceiver(chatReceiver, new IntentFilter("com.ixnevan8.chatform.action.receive_chat_message"));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(chatReceiver);
	}
	
	final void logToConsole(ChatMessage2 message) {
		String name = "";
		String color = "";
		if (message == null) {
			Logger.logWithTag("ChatFormActivity_LOG", "logToChatConsole: message is null");
		} else {
			// Type 0 shows the sender in yellow and type 1 the fixed name "console:" in white; any
			// other type keeps an empty name and an empty color.
			switch (message.type) {
			case 0:
				name = message.sender;
				color = "#ffff00";
				break;
			case 1:
				name = "console:";
				color = "#ffffff";
				break;
			default:
				break;
			}
			
			// Each entry starts on a new line, and both the name and the text are escaped before
			// Html.fromHtml.
			consoleView.append(Html.fromHtml("<br /><font color=\"" + color + "\">"
					+ escapeHtml(name) + ": </font><font color=\"#FFFFFF\">"
					+ escapeHtml(message.text) + "</font>"));
		}
	}
	
	// chat text comes from other players, so it is shown as plain text
	private static String escapeHtml(String text) {
		// String.valueOf turns null into the text "null", so a missing sender or text prints that
		// word instead of throwing.
		return TextUtils.htmlEncode(String.valueOf(text));
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.push_bottom_out);
	}
}
