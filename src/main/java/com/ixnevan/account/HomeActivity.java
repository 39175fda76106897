package com.ixnevan.account;

import android.os.Bundle;
import android.widget.TextView;

import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.TimedMessage;
import com.malaysia.developing.R;

/** The home screen after login: shows the player's name and chips. */
public class HomeActivity extends BaseActivity {

	/** True for a member, false for a guest ("demo"). */
	public static boolean loggedIn;

	TextView userNameText;
	TextView cashText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		userNameText = (TextView) findViewById(R.id.home_username);
		cashText = (TextView) findViewById(R.id.home_cash);
		refreshHome();
	}

	/** Shows the player again, after a re-login or a server switch. */
	public void refreshHome() {
		TimedMessage user = app.getCurrentUser();
		if (user != null) {
			userNameText.setText(user.text);
			cashText.setText(String.valueOf(user.timestamp));
		}
	}

	@Override
	public void handleCommand(JsonResponse response) {
	}
}
