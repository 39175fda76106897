/*
 * Shows the VIP introduction screen: an HTML string resource with links in green, a back button
 * and two buttons for registering or for an existing account. Each click is handled by a listener
 * that gets this activity. The server data and command hooks of BaseActivity are not acted on
 * here.
 */
package com.ixnevan.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevan.customviews.ButtonBack;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.account.BaseActivity;
import com.malaysia.developing.R;

import org.json.JSONArray;

public class VipAboutActivity extends BaseActivity {

	protected ButtonBack backButton;
	private Button registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vip_about_activity);

		backButton = (ButtonBack) findViewById(R.id.button_back);
		registerButton = (Button) findViewById(R.id.vip_about_register_btn);

		TextView introText = (TextView) findViewById(R.id.vip_about_introduction);
		// The mask is set before setText because the view applies auto-linking when text is set.
		introText.setAutoLinkMask(Linkify.ALL);
		introText.setLinkTextColor(Color.GREEN);
		introText.setText(Html.fromHtml(getString(R.string.vip_introduction)));

		backButton.setOnClickListener(new AboutBackListener(this));
		registerButton.setOnClickListener(new RegisterButtonListener(this));
		findViewById(R.id.vip_have_acc_btn)
				.setOnClickListener(new HaveAccountButtonListener(this));

	}

	@Override
	public void onServerData(JSONArray array) {

	}

	@Override
	public void handleCommand(JsonResponse jsonResponse) {

	}

}
