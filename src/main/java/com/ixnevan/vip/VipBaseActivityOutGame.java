/*
 * Base for VIP screens outside the game. It inflates a shared layout with username, cash panel,
 * menu and back and help buttons, and builds a four-entry popup menu. Subclasses supply their
 * content through loadContent and the content ViewStub. Server commands are posted to the handler
 * as ServerResponseTask. Results of the VipTransferType screen (request 10000) trigger a balance
 * request through BalanceCallback. A language-change receiver is registered in onCreate and
 * unregistered in onDestroy, so the two must stay paired.
 */
package com.ixnevan.vip;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.customviews.ButtonHelp;
import com.ixnevan.customviews.popup.FilterItem;
import com.ixnevan.customviews.popup.PopupMenu;
import com.ixnevan.net.api.GameRequests;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.account.BaseActivity;
import com.ixnevan.account.LanguageChangeReceiver;
import com.ixnevan.account.MyApplication;
import com.ixnevan.us.profile.ProfilePanelNew;
import com.ixnevan.utils.Logger;
import com.ixnevan.vip.customviews.VipUserCashPanel;
import com.malaysia.developing.R;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class VipBaseActivityOutGame extends BaseActivity {
	protected TextView usernameText;
	protected VipUserCashPanel cashPanel;
	protected LinearLayout controlsLayout;
	protected RelativeLayout rootLayout;
	protected ViewStub contentStub;
	protected ImageButton menuButton;

	protected ButtonHelp helpButton;

	ProfilePanelNew profilePanel;

	protected ButtonBack backButton;

	/**
	 * Parallel to menuTitles: index i gives the id and title of the i-th menu entry.
	 */
	int menuIds[];
	private String menuTitles[];

	PopupMenu menuPanel;

	protected BroadcastReceiver receiver = new LanguageChangeReceiver(this);

	/**
	 * Handles the server's answer to a sent feedback: closes the feedback
	 * dialog on success and shows the returned message.
	 */
	static void handleFeedbackResult(VipBaseActivityOutGame game, JsonResponse jsonResponse) {
		try {
			JSONArray array;
			// An "ok" key wins over "error" and also closes the open feedback dialog; a reply with
			// neither key is ignored.
			if (jsonResponse.has("ok")) {
				array = jsonResponse.getArray("ok");
				if (game.feedbackDialog != null) {
					game.feedbackDialog.dismiss();
					game.feedbackDialog = null;
				}
			} else {
				if (!jsonResponse.has("error")) {
					return;
				}
				array = jsonResponse.getArray("error");
			}
			// Only the first string of the chosen array is shown, posted through the activity's
			// handler.
			String message = array.getString(0);
			game.handler.post(new FeedbackMessageTask(game, message));
		} catch (Exception e) {
			Logger.logException("BaseActivity",
					"Error@executeSendFeedbackResult:" + e.getMessage(), e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_vip_out_game_activity);

		menuIds = new int[] { 0, 1, 2, 3 };

		menuTitles = new String[] { getString(R.string.vip_account_txt),
				getString(R.string.vip_change_pin_txt),
				getString(R.string.vip_tranfer_out_txt),
				getString(R.string.vip_transaction_log_txt) };

		menuPanel = new PopupMenu(getApplicationContext());

		menuPanel.clear();
		for (int i = 0; i < menuIds.length; i++) {
			// After clear, getItemCount returns i here, so each item's position matches its index:
			// 0 to 3.
			FilterItem item = new FilterItem(i, menuTitles[i], menuPanel.getItemCount());
			menuPanel
					.addItem(
							item,
							getResources()
									.getDimensionPixelOffset(R.dimen.dimen150));
		}

		// Set before the views below, since the username text and onStart read the current user
		// from it.
		app = (MyApplication) getApplication();

		backButton = (ButtonBack) findViewById(R.id.button_back);
		helpButton = (ButtonHelp) findViewById(R.id.button_help);
		usernameText = (TextView) findViewById(R.id.profilepanel_username_title);
		cashPanel = (VipUserCashPanel) findViewById(R.id.cashinfo);
		menuButton = (ImageButton) findViewById(R.id.menuBtn);
		contentStub = (ViewStub) findViewById(R.id.content);
		controlsLayout = (LinearLayout) findViewById(R.id.controls);

		usernameText.setText(app.getCurrentUser().text);

		backButton.setOnClickListener(new BackButtonListener(this));
		helpButton.setOnClickListener(new HelpButtonListener(this));
		cashPanel.setOnClickListener(new CashPanelListener(this));
		menuButton.setOnClickListener(new BaseClickListener(this));
		menuPanel.setOnItemClickListener(new MenuItemListener(this));

		// Paired with unregisterReceiver in onDestroy; the receiver lives as long as the activity.
		registerReceiver(receiver, new IntentFilter(
				"com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"));
	}

	@Override
	public void onBackPressed() {
		boolean isScreenChange = false;
		// Back first closes a visible profile panel attached to rootLayout; only when none is
		// shown does the activity handle back as usual.
		if (profilePanel != null && rootLayout.indexOfChild(profilePanel) != -1) {
			if (profilePanel.getVisibility() == View.VISIBLE) {
				profilePanel.dismiss();
				isScreenChange = true;
			}
		}

		if (!isScreenChange)
			super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	protected abstract void loadContent();

	@Override
	protected void onStart() {
		super.onStart();

		try {
			if (app.getCurrentUser() != null) {
				cashPanel.setUserInfo(app.getCurrentUser());
			}
		} catch (Exception e) {
			Logger.logException(getClass().getName(),
					"Error@onStart:" + e.getMessage(), e);
		}
	}

	protected final void reLoginSaved() {
		contentStub.setLayoutResource(R.layout.base_home);
		// A ViewStub removes itself when inflated, so a second call on the same stub fails.
		contentStub.inflate();
	}

	protected final void loginAsGuest() {
		if (!isFinishing()) {
			createHelpDialog().show();
		}
	}

	protected final void goToLoginHome() {
		Intent intent = new Intent(getApplicationContext(),
				VipTransferType.class);
		// Request code 10000 is matched in onActivityResult to refresh the balance.
		startActivityForResult(intent, 10000);
	}

	@Override
	public void handleCommand(JsonResponse jsonResponse) throws JSONException {
		// The reply is handled on the handler's thread, not on the calling one.
		handler.post(new ServerResponseTask(this, jsonResponse));
	}

	public final void updateBalance(long balance) {
		// The gold is stored on the application first, so the panel reads the new value from the
		// current user.
		app.setGold(balance);
		cashPanel.setUserInfo(app.getCurrentUser());
	}

	protected final void onUpdateAvatarResult(JsonResponse jsonResponse) {
		try {
			switch (jsonResponse.getInt("code")) {
			// Code 0 applies the avatar update on the handler; any other code shows the server's
			// "msg".
			case 0:
				handler.post(new AvatarUpdateTask(this, jsonResponse));
				break;

			default:
				showMessageDelayed(jsonResponse.getString("msg"), -1);
				break;
			}
		} catch (Exception e) {
			Logger.logException("BaseActivity",
					"Error@executeUpdateAvatarResult:" + e.getMessage(), e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 10000:
			switch (resultCode) {
			case RESULT_OK:
				if (data != null
						&& data.getBooleanExtra(
								"com.ixnevan.buychipselectmethod.result_ok", true)) {
					GameRequests.sendEmptyArray(
							new BalanceCallback(
									VipBaseActivityOutGame.this));
				}
				break;

			default:
				break;
			}
			break;

		case 9003:
			switch (resultCode) {
			case RESULT_OK:
				// Logs out only when the returned intent sets the logout extra to true.
				if (data.getBooleanExtra("com.ixnevan.preferences.logout",
						false)) {
					logout();
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}
}
