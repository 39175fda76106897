/*
 * Cash-out screen with three spinners: card type, value and gold. CashOutApi.fetchCards fills
 * cardGroups and cardList through parseCards. populateCardTypes lists the groups and loads the
 * first group's values. reLoginSaved sends the three selected titles with
 * CashOutApi.requestCashOut.
 */
package com.ixnevan.vip;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.account.BaseActivity;
import com.ixnevan.vip.api.CashOutApi;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipCashOutActivity extends BaseActivity {
	private Button confirmButton;
	ButtonSpinner cardTypeSpinner;
	ButtonSpinner valueSpinner;
	ButtonSpinner goldSpinner;

	TextView infoText;
	/**
	 * Keyed by the card type key from the server reply; cardList holds the same groups in
	 * iteration order for the spinner indexes.
	 */
	private Hashtable<String, CardGroup> cardGroups = new Hashtable<String, CardGroup>();
	ArrayList<CardGroup> cardList = new ArrayList<CardGroup>();

	/**
	 * Fills the card type spinner and loads the values of the first card type.
	 */
	static void populateCardTypes(VipCashOutActivity activity) {
		activity.cardTypeSpinner.resetItems();
		for (int i = 0; i < activity.cardList.size(); i++) {
			CardGroup group = activity.cardList.get(i);
			activity.cardTypeSpinner.addItem(i, group.name);
			// Only the first group's values are loaded, so the value and gold spinners start in
			// step with spinner entry 0.
			if (i == 0) {
				activity.createLoadingDialog(group.name);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cashout_activity);

		confirmButton = (Button) findViewById(R.id.vip_cash_out_confirm_btn);
		cardTypeSpinner = (ButtonSpinner) findViewById(R.id.vip_cashout_loaithe);
		valueSpinner = (ButtonSpinner) findViewById(R.id.vip_cashout_menhgia);
		goldSpinner = (ButtonSpinner) findViewById(R.id.vip_cashout_gold);

		infoText = (TextView) findViewById(R.id.vip_cash_out_info_txt);

		findViewById(R.id.button_back).setOnClickListener(
				new CashOutBackListener(this));
		confirmButton.setOnClickListener(new ConfirmButtonListener(this));
		cardTypeSpinner.setSelectionListener(new CardTypeSelectionListener(
				this));
		valueSpinner.setSelectionListener(new ValueSelectionListener(this));
		goldSpinner.setSelectionListener(new GoldSelectionListener(this));

		showProgress(true);

		// Progress stays shown until the callback of this request handles the reply.
		CashOutApi.fetchCards(new CashOutCallback(this));
	}

	protected final void parseCards(JSONObject array) throws JSONException {
		// The "note" and "cards" keys are both required; a reply without them throws JSONException
		// before any list is cleared.
		String note = array.getString("note");

		JSONObject cards = array.getJSONObject("cards");

		Iterator<String> iterator = cards.keys();

		// Both collections are cleared together so a refetch replaces the groups rather than
		// appending to them.
		cardGroups.clear();
		cardList.clear();

		while (iterator.hasNext()) {
			String key = iterator.next();
			CardGroup group = new CardGroup(this, key, cards.getJSONArray(key));

			cardGroups.put(key, group);
			cardList.add(group);
		}

		// The note is shown on the UI thread, since the reply may arrive on another.
		runOnUiThread(new CashOutNoteTask(this, note));
	}

	/**
	 * Refills the value and gold spinners from one card group; the key must be present in
	 * cardGroups.
	 */
	final void createLoadingDialog(String key) {
		CardGroup group = cardGroups.get(key);

		valueSpinner.resetItems();
		goldSpinner.resetItems();

		for (int i = 0; i < group.values.length; i++) {
			valueSpinner.addItem(i, group.values[i] + "");
			// The values and golds arrays are read by the same index, so entry i of each spinner
			// belongs to the same card value.
			goldSpinner.addItem(i, group.golds[i] + "");
		}
	}

	protected final void reLoginSaved() {
		// Each spinner needs a selected item here; the three titles are sent as strings.
		String type = cardTypeSpinner.getSelectedItem().getTitle();
		String value = valueSpinner.getSelectedItem().getTitle();
		String gold = goldSpinner.getSelectedItem().getTitle();

		showProgress(true);
		CashOutApi.requestCashOut(new CashOutRequestCallback(this), type, value,
				gold);
	}

	@Override
	public void handleCommand(JsonResponse jsonResponse) {

	}

	@Override
	public void onServerData(JSONArray array) {

	}
}
