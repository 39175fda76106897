package com.ixnevan.account;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixnevan.customviews.ButtonSetting;
import com.ixnevan.customviews.ButtonVip;
import com.ixnevan.customviews.ProfilePanel;
import com.ixnevan.customviews.UserCashPanel;
import com.ixnevan.customviews.homenotification.HomeNotification;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.LinkHandler;
import com.malaysia.developing.R;

import org.json.JSONException;

/** The home screen after login: the player's panels, the lobby buttons and the games. */
public class HomeActivity extends BaseLobby {

	/** True for a member, false for a guest ("demo"). */
	public static boolean loggedIn;

	/** The banner of announcements, scrolling by itself. */
	HomeNotification notification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		reLoginSaved();
		profilePanel = (ProfilePanel) findViewById(R.id.home_profile);
		userCashPanel = (UserCashPanel) findViewById(R.id.home_cash);
		vipButton = (ButtonVip) findViewById(R.id.home_vip);
		loginAsGuest();
		goToLoginHome();
		((ButtonSetting) findViewById(R.id.home_settings)).setOnClickListener(new SettingsClickListener(this));

		String[] games = getResources().getStringArray(R.array.home_game_ids);
		String[] titles = getResources().getStringArray(R.array.home_game_titles);
		ViewGroup gameList = (ViewGroup) findViewById(R.id.home_games);
		// Titles are read at the same index, so titles needs at least as many entries as games or
		// this throws.
		for (int i = 0; i < games.length; i++) {
			Button game = new Button(this);
			game.setText(titles[i]);
			game.setOnClickListener(new GameTileClickListener(this, games[i], titles[i]));
			gameList.addView(game);
		}
		// Called after the panels are found, since it fills them.
		refreshHome();
		notification = (HomeNotification) findViewById(R.id.home_notification);
		try {
			ServiceRequests.getAnnouncementList(0, 10, new AnnouncementListCallback(this), app.getSessionId());
		} catch (JSONException e) {
			// Building the request failed; only the trace is printed and the home screen still
			// opens.
			e.printStackTrace();
		}
		// A link such as http://cmd/... that opened the app names the lobby to go to.
		Uri link = getIntent().getData();
		// Only set when the app was opened by a link; a plain launch has no data.
		if (link != null) {
			new LinkHandler(this).handleLink(link.toString());
		}
	}

	/** Shows the player again, after a re-login or a server switch. */
	public void refreshHome() {
		TimedMessage user = app.getCurrentUser();
		// Without a current user the panels are left as they are.
		if (user != null) {
			profilePanel.setUserInfo(user);
			userCashPanel.setCash(user);
		}
	}
}
