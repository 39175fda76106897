/*
 * Shows the notification list for a supplier passed as a serializable extra. The list title is the
 * supplier's label, and the list starts empty. When connected, it requests the data with
 * sendStringPairArray, giving supplier.title for both strings. Server replies arrive in
 * handleCommand and are posted to the handler as a NotificationResultRunnable, which does the UI
 * update. Tapping an item can lead to openFriendList, which opens FriendListActivity in mode 2
 * with that item's SMS format.
 */
package com.ixnevan.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.object.CountedItem;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FreeChipsListActivity extends BaseActivityOutGame {

	private CountedItem supplier;
	
	ListView listView;
	NotificationAdapter adapter;
	ProgressBarChipSilver progressBar;
	TextView messageView;
	
	// Hides the progress bar and shows the "nothing loaded" message
	static void showEmptyMessage(FreeChipsListActivity activity) {
		// The message view stays visible, so the "none loaded" text takes the progress bar's
		// place.
		activity.progressBar.setVisibility(View.GONE);
		activity.messageView.setText(activity.getString(R.string.notification_load_none));
	}

	// Hides both the progress bar and the message
	static void hideLoading(FreeChipsListActivity activity) {
		activity.progressBar.setVisibility(View.GONE);
		activity.messageView.setVisibility(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentLayout(R.layout.base_notificationlist);

		listView = (ListView) findViewById(R.id.list);
		progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
		messageView = (TextView) findViewById(R.id.message);
		listView.setOnItemClickListener(new NotificationItemClickListener(this));

		headerView.setVisibility(View.GONE);
		homeButton = ((ImageButton) findViewById(R.id.btn_home));
		homeButton.setVisibility(View.VISIBLE);
		homeButton.setOnClickListener(new NotificationHomeClickListener(this));

		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// When extras exist, the supplier extra is expected among them, since its label is
			// read right away.
			supplier = (CountedItem) extras.getSerializable("com.ixnevan.buychipfillcarddata.supplierdata");
			((TextView) findViewById(R.id.title)).setText(supplier.label);
			
			adapter = new NotificationAdapter(this, getApplicationContext(), new ArrayList<SmsNotificationItem>());
			listView.setAdapter(adapter);
		} else {
			// finish() does not end onCreate. The null supplier then skips the request below.
			finish();
		}

		// Any exception from the connection check or the request is only logged, and the progress
		// bar stays shown.
		try {
			if (ConnectionManager.getInstance().isConnected() && supplier != null) {
				ServiceRequests.sendStringPairArray(responseCallback, supplier.title, supplier.title);
			}
		} catch (Exception e) {
			Logger.logException("BaseActivityOutGame_DEV", "Error in requestNotification " + e.getMessage(), e);
		}
	}
	
	@Override
	public final void setBackgroundImage() {
		try {
			findViewById(R.id.activity_root).setBackgroundResource(R.drawable.bg_buychip);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
	
	protected final void openFriendList(SmsNotificationItem notificationItem) {
		Intent intent = new Intent(getApplicationContext(), FriendListActivity.class);
		// Mode 2 together with the item's SMS format tells FriendListActivity how to compose the
		// message.
		intent.putExtra("com.ixnevan.friendlistactivity.mode", 2);
		intent.putExtra("com.ixnevan.friendlistactivity.sms_format", notificationItem.smsFormat);
		startActivity(intent);
		overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
	}

	@Override
	public final void onDataReceived(JSONArray oldData) {
	}
	
	@Override
	protected final void onLanguageChanged() { }

	@Override
	public final void handleCommand(final JsonResponse result) {
		// Posting to the handler moves the list update onto the handler's thread rather than the
		// caller's.
		handler.post(new NotificationResultRunnable(this, result));
	}
}
