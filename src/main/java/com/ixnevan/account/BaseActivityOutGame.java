package com.ixnevan.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.ShopItem;
import com.malaysia.developing.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base of the screens outside a game (settings, shop, buy chips, friends...): a frame
 * (layout base_outgame) with a top bar holding a home button and a header, and a content area
 * that setContentLayout fills with the screen's own layout. It relabels the screen when the
 * language changes.
 */
public abstract class BaseActivityOutGame extends BaseActivity {

	/** The whole top bar of the frame. */
	protected View topBar;
	/** The header inside the top bar. */
	protected View headerView;
	/** The home button of the top bar (id btn_home); it goes back unless the screen sets its own listener. */
	protected ImageButton homeButton;

	private ViewGroup contentView;

	private final BroadcastReceiver languageReceiver = new LanguageChangeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The frame must be set before the findViewById calls below, which look up its views.
		setContentView(R.layout.base_outgame);

		topBar = findViewById(R.id.outgame_top_bar);
		headerView = findViewById(R.id.outgame_header);
		homeButton = (ImageButton) findViewById(R.id.btn_home);
		contentView = (ViewGroup) findViewById(R.id.outgame_content);

		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the screen.
		registerReceiver(languageReceiver, new IntentFilter("com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(languageReceiver);
	}

	/** Inflates the screen's own layout into the content area of the frame, then sets the background. */
	protected final void setContentLayout(int layoutRes) {
		// attachToRoot is true, so the layout is added into the content area rather than returned.
		// Call this after onCreate, since contentView is set there.
		getLayoutInflater().inflate(layoutRes, contentView, true);
		setBackgroundImage();
	}

	/** A gift chosen in the shop that the friend list's send gift opened (request 700) is ordered, as BaseLobby does. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the shop's result for request 700 that carries recipients (EXTRA_TO) places an
		// order; every other result is left to the superclass.
		if (requestCode == 700 && resultCode == Activity.RESULT_OK && data.hasExtra("com.ixnevan.us.ShopActivity.EXTRA_TO")) {
			try {
				AccountRequest.sendShopItemOrder((ShopItem) data.getParcelableExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM"),
						data.getStringArrayExtra("com.ixnevan.us.ShopActivity.EXTRA_TO"), new ShopOrderResponseHandler(this));
			} catch (JSONException e) {
				// A request that cannot be built is only logged; no order is sent and nothing is
				// shown.
				e.printStackTrace();
			}
		}
	}

	/** The screens' requests have callbacks of their own. */
	@Override
	public void handleCommand(JsonResponse response) throws JSONException {
	}

	/** Runs when the language changes, after the locale is applied: the screen re-reads its labels. */
	protected void onLanguageChanged() {
	}

	/** The screen's data, one array. */
	public void onDataReceived(JSONArray data) {
	}
}
