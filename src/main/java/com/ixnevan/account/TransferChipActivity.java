/*
 * Sets up a chip transfer form with a recipient row and a numeric amount row, hides the buy-chip
 * form and shows progress while TransferInfoCallback's request runs. Amount input and submission
 * are left to ChipAmountWatcher and TransferSubmitListener, which both receive this activity.
 */
package com.ixnevan.account;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixnevan.customviews.FillCardInfoRow;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import org.json.JSONArray;

public class TransferChipActivity extends BaseActivityOutGame {

	FillCardInfoRow playerRow, chipRow;

	Button submitButton;

	long selectedChips = -1, maxChips = -1;

	String playerName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_transfer_chip);

		playerRow = (FillCardInfoRow) findViewById(R.id.row_received_player);
		playerRow.setTitle(getString(R.string.transfer_player));

		chipRow = (FillCardInfoRow) findViewById(R.id.row_number_chip);
		chipRow.setTitle(getString(R.string.transfer_number));
		chipRow.setFieldInputType(InputType.TYPE_CLASS_NUMBER);
		chipRow.addFieldWatcher(new ChipAmountWatcher(this));

		submitButton = (Button) findViewById(R.id.submit);

		DimensUtils.scaleLayout(findViewById(R.id.bar_title));
		findViewById(R.id.bar_title).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

		findViewById(R.id.buychip_form).setVisibility(View.GONE);

		submitButton.setOnClickListener(new TransferSubmitListener(this));

		findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
		findViewById(R.id.message).setVisibility(View.VISIBLE);
		// The request is sent before the extras are read; the progress bar and message were made
		// visible just above for it.
		ServiceRequests.requestNoArgs(new TransferInfoCallback(this));

		Bundle extras = getIntent().getExtras();
		// The extras bundle must be present here. A passed player name fills the recipient row
		// unless it equals the current user's text.
		if (extras.containsKey("PLAYER")) {
			String player = extras.getString("PLAYER");
			if (!player.equals(app.getCurrentUser().text)) {
				playerRow.setFieldText(player);
			}
		}

	}

	public final void onListLoaded(JSONArray list) {

	}

	@Override
	protected final void onLanguageChanged() {

	}

	@Override
	public final void onDataReceived(JSONArray arr) {

	}

}
