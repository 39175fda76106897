/*
 * Shows a card top-up form for one supplier passed in the launching intent. It first asks the
 * server how the form should look, then lets the user submit a card id and, when the server asks
 * for one, a serial. onCreate sends the fetch and shows a loading state, and handleCommand hands
 * each reply to a Populate task on the activity's handler. populateForm fills the rows list, and
 * validateInput reads that list to decide whether a serial is required, so validation depends on
 * the form having been populated. The static helpers build the confirm and error dialogs for the
 * listener classes.
 */
package com.ixnevan.account;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.FillCardInfoRow;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.object.CountedItem;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class BuyChipFillCardData extends BaseActivityOutGame {
	private Button submitButton;
	private ScrollView formScroll;
	private TextView messageView;
	private ProgressBarChipSilver progressBar;
	private TextView detailView, titleView;
	/**
	 * Supplier read from the intent extras: its label titles the screen, and its title and count
	 * are the arguments of the form request.
	 */
	CountedItem supplierData;
	/**
	 * Filled by populateForm with the card id row first and then the serial row only when the
	 * server asks for it, so a size above one means a serial is expected.
	 */
	ArrayList<FillCardInfoRow> rows = new ArrayList<FillCardInfoRow>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.base_buychip_fillcardinfo);

		submitButton = (Button)findViewById(R.id.submit);
		formScroll = (ScrollView)findViewById(R.id.buychip_form);
		messageView = (TextView)findViewById(R.id.message);
		progressBar = (ProgressBarChipSilver)findViewById(R.id.progressbar);
		detailView = (TextView)findViewById(R.id.detail);
		titleView = (TextView)findViewById(R.id.buychip_title);

		// A global setting can hide the detail text that the form reply fills in.
		if (AppConfig.hideDetail) detailView.setVisibility(View.GONE);

		headerView.setVisibility(View.GONE);
		homeButton = (ImageButton)findViewById(R.id.btn_home);

		// Without extras the activity finishes, supplierData stays null and the fetch below is
		// skipped.
		Bundle bExtras = getIntent().getExtras();
		if (bExtras != null) {
			supplierData = (CountedItem)bExtras.getSerializable("com.ixnevan.buychipfillcarddata.supplierdata");
			titleView.setText(supplierData.label);
		} else
			finish();

		submitButton.setOnClickListener(new FillCardSubmitListener(this));

		homeButton.setOnClickListener(new FillCardHomeListener(this));

		if (supplierData != null) {
			try {
				// The reply comes back through responseCallback; until then only the loading
				// message and progress bar show and the form stays hidden.
				ServiceRequests.fetchWithIndex(responseCallback, supplierData.title, supplierData.count);

				messageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				messageView.setText(getString(R.string.buychip_loading_form));
				formScroll.setVisibility(View.GONE);
			} catch (JSONException e) {
				Logger.logException(getClass().getName(), "Error@getForm:" + e.getMessage(), e);
			}
		}
	}

	@Override
	protected final void onLanguageChanged() {
		// Only the fixed strings are reloaded, so after a language change the title shows the
		// generic heading instead of the supplier label.
		titleView.setText(R.string.buychip_fillcardinfo_title);
		submitButton.setText(R.string.buychip_fillcardinfo_submit);
	}

	@Override
	public final void onDataReceived(JSONArray response) {}

	@Override
	final public void handleCommand(JsonResponse response) throws JSONException {
		super.handleCommand(response);
		// The base class processes the reply first, then a Populate task for it is posted to the
		// handler.
		this.handler.post(new Populate(this, response));
	}

	@Override
	final public void showMessageDelayed(String message, int chipBalance) {
		// Hides the progress indicator before the base class shows the message, so it does not
		// stay on screen behind it.
		showProgress(false);
		super.showMessageDelayed(message, chipBalance);
	}

	/*
	 * ---------------------------------------------------------------- Methods
	 * ----------------------------------------------------------------
	 */

	static Dialog createConfirmDialog(BuyChipFillCardData activity, String message) {
		// Builds the dialog without showing it; its close and continue buttons call back into the
		// activity through their listeners.
		ConfirmDialog builder = new ConfirmDialog(activity);
		builder.setMessage(message);
		builder.setCloseButton(activity.getString(R.string.general_close), new FillCardDialogCloseListener(activity));
		builder.setPositiveButton(activity.getString(R.string.general_continue), new FillCardContinueListener(activity));
		return builder.create();
	}

	/** Returns the messages for every missing field; the serial is only required when its row is shown. */
	static ArrayList<String> validateInput(BuyChipFillCardData activity, String cardId, String serial) {
		Logger.logWithTag("BaseActivity", "Validate:" + cardId + ":" + serial);
		ArrayList<String> errors = new ArrayList<String>();
		// An empty card id always adds a message, and an empty serial adds a second one only when
		// the serial row exists; e.g. both empty with one row gives one message, with two rows
		// gives two.
		if (cardId.length() == 0) {
			errors.add(activity.getString(R.string.buychipfillcard_cardid_not_filled));
		}
		if (activity.rows.size() > 1 && serial.length() == 0) {
			errors.add(activity.getString(R.string.buychipfillcard_serial_not_filled));
		}
		return errors;
	}

	static void showErrors(BuyChipFillCardData activity, ArrayList<String> errors) {
		ConfirmDialog builder = new ConfirmDialog(activity);
		// Joins the messages with a newline between them and none at the end, so messages a and b
		// become "a", newline, "b" in a single dialog.
		StringBuilder text = new StringBuilder();
		int size = errors.size();
		for (int i = 0; i < size; i++) {
			text.append(errors.get(i));
			if (i < size - 1) {
				text.append("\n");
			}
		}
		builder.setMessage(text.toString());
		builder.setCloseButton(activity.getString(R.string.general_close), new FillCardErrorCloseListener(activity));
		builder.create().show();
	}

	protected final void onSubmitSuccess(JsonResponse response) throws JSONException {
		showProgress(false);
		// The server's result text is the first element of the ok array; server info is requested
		// again before the result task is posted to the handler.
		String result = response.getArray("ok").getString(0);
		requestServerInfo();
		handler.post(new ShowCardResultTask(this, result));
	}

	protected final void populateForm(JsonResponse response) throws JSONException {
		progressBar.setVisibility(View.GONE);
		// On an error reply the message switches to the load error, yet the form scroll is still
		// made visible with no rows added.
		if (response.has("error")) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(getString(R.string.buychip_loading_form_error));
			formScroll.setVisibility(View.VISIBLE);
		} else {
			messageView.setVisibility(View.GONE);
			formScroll.setVisibility(View.VISIBLE);
			// Index 0 of the ok array is the detail text and index 1 a flag saying whether a
			// serial row is needed.
			JSONArray form = response.getArray("ok");

			// The card id row is always added first, so it is always rows.get(0).
			FillCardInfoRow row0 = (FillCardInfoRow)findViewById(R.id.fill_card_info_row0);
			row0.setTitle(getString(R.string.buychip_cardid));
			rows.add(row0);

			if (form.getBoolean(1)) {
				FillCardInfoRow row1 = (FillCardInfoRow)findViewById(R.id.fill_card_info_row1);
				row1.setTitle("Series");
				rows.add(row1);
				row1.setVisibility(View.VISIBLE);
			}

			detailView.setText(form.getString(0));
		}
	}
}
