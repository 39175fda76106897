/*
 * Shows the player's friends in a list and lets them filter it, search it, send chips or gifts,
 * and import device contacts. The layout depends on the integer `mode` taken from the launching
 * intent. Mode 0 opens or restores a Facebook session, fetches friends, and offers four status
 * filters. Mode 1 is an invite list with two filters, and it asks the server for a list on every
 * resume. Mode 2 loads friends in the background, or reuses the static `cachedFriends`, and
 * listens for an "SMS_DELIVERED" broadcast. In every mode, `showLoading` clears the adapter and
 * disables the controls, and `loadFriends` or `showFriendItems` fills the adapter and enables them
 * again; network results are posted to `handler` before they touch views.
 */
package com.ixnevan.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.internal.Utility;
import com.ixnevan.net.api.FriendRequest;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.LobbySidebarButton;
import com.ixnevan.customviews.popup.FilterItem;
import com.ixnevan.games.friend.ContactInfo;
import com.ixnevan.games.friend.FriendEntry;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.us.adapter.FriendListAdapter;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.FacebookHelper;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.contacts.ContactLoader;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public class FriendListActivity extends BaseActivityOutGame {
	/**
	 * Each filter prefix is joined to the search text by `applyFilter`; the adapter's filter
	 * receives the joined string.
	 */
	public static final CharSequence FILTER_ALL = "__FILTER_PREFIX_ALL__";
	public static final CharSequence FILTER_ONLINE = "__FILTER_PREFIX_ONLINE__";
	public static final CharSequence FILTER_OFFLINE = "__FILTER_PREFIX_OFFLINE__";
	public static final CharSequence FILTER_PLAYING = "__FILTER_PREFIX_PLAYING__";

	private ListView friendListView;
	EditText searchField;
	ButtonSpinner filterSpinner;
	private LobbySidebarButton sendChipButton;
	private LobbySidebarButton sendGiftButton;
	FriendListAdapter adapter;
	LinearLayout loadingLayout;
	TextView emptyMessageView;
	ImageButton clearButton;
	ImageView searchIcon;
	private TextView titleView;
	private LobbySidebarButton importFriendButton;
	FilterItem currentFilter;
	BroadcastReceiver smsReceiver;
	private PendingIntent deliveredIntent;
	CountDownTimer countDownTimer;

	public int mode = 0;

	/**
	 * Static and therefore shared by every instance of this activity. It is set only once, by the
	 * first non-empty list given to `loadFriends`. After that, `onResume` skips the loading state
	 * and mode 2 reuses this list without loading again.
	 */
	public static Vector<FriendEntry> cachedFriends = null;

	/**
	 * Filters the list by a filter prefix combined with the search text.
	 */
	static void applyFilter(FriendListActivity activity, CharSequence prefix, String query) {
		// For example, `FILTER_ONLINE` with the query "an" sends "__FILTER_PREFIX_ONLINE__@@@an"
		// to the adapter's filter.
		activity.adapter.getFilter().filter(prefix + "@@@" + query);
		activity.adapter.notifyDataSetChanged();
	}

	/**
	 * Static entry point that lets callback objects built with this activity reach the private
	 * `loadFriends`.
	 */
	static void deliverFriends(FriendListActivity activity, Vector<FriendEntry> friends) {
		activity.loadFriends(friends);
	}

	/**
	 * With a non-empty array, the adapter's contents are replaced. With an empty array, the
	 * adapter is left as it is and the empty message is shown. The controls are enabled in both
	 * cases.
	 */
	static void showFriendItems(FriendListActivity activity, TimedMessage[] items, boolean resetFilter) {
		activity.filterSpinner.setEnabled(true);
		activity.searchField.setEnabled(true);
		activity.loadingLayout.setVisibility(View.GONE);
		if (items.length == 0) {
			activity.emptyMessageView.setVisibility(View.VISIBLE);
			activity.emptyMessageView.setText(activity.getString(R.string.friendlist_empty_message));
		} else {
			activity.adapter.clear();
			for (int i = 0; i < items.length; i++) {
				activity.adapter.addFriend(items[i]);
			}
			activity.adapter.notifyDataSetChanged();
		}
		// Resetting selects the first spinner entry. Otherwise the spinner is restored to whatever
		// `currentFilter` holds.
		if (resetFilter) {
			activity.filterSpinner.selectItem(0, true);
		} else {
			activity.filterSpinner.updateFromItem(activity.currentFilter);
		}
	}

	/**
	 * Always returns null, so a caller can clear the field and its own reference in one
	 * assignment.
	 */
	static CountDownTimer clearCountDownTimer(FriendListActivity activity) {
		activity.countDownTimer = null;
		return null;
	}

	/**
	 * Substitutes the app name for the "{App_game_name}" placeholder. The dialog is returned
	 * already created but not shown.
	 */
	static Dialog createImportConfirmDialog(FriendListActivity activity) {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setTitle(activity.getString(R.string.general_notice));
		dialog.setMessage(activity.getString(R.string.import_contactlist_confirm)
				.replace("{App_game_name}", activity.getString(R.string.app_name)));
		dialog.setPositiveButton(activity.getString(R.string.general_accept), new ImportConfirmAcceptListener(activity));
		dialog.setNegativeButton(activity.getString(R.string.general_decline), new ImportConfirmDeclineListener(activity));
		return dialog.create();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentLayout(R.layout.base_friendlist);
		searchField = (EditText) findViewById(R.id.friendlist_search);
		filterSpinner = (ButtonSpinner) findViewById(R.id.filter);
		sendChipButton = (LobbySidebarButton) findViewById(R.id.send_chip);
		sendGiftButton = (LobbySidebarButton) findViewById(R.id.send_gift);
		loadingLayout = (LinearLayout) findViewById(R.id.list_loading);
		friendListView = (ListView) findViewById(R.id.friendlist_list);
		emptyMessageView = (TextView) findViewById(R.id.emptymessage);
		clearButton = (ImageButton) findViewById(R.id.clear);
		searchIcon = (ImageView) findViewById(R.id.icon_search);

		titleView = (TextView) findViewById(R.id.bar_title);
		// Uppercases the title text from the layout before the bar is scaled and stretched to full
		// width.
		titleView.setText(titleView.getText().toString().toUpperCase());
		DimensUtils.scaleLayout((View) titleView);
		titleView.getLayoutParams().width = LayoutParams.MATCH_PARENT;

		importFriendButton = (LobbySidebarButton) findViewById(R.id.import_friend);
		DimensUtils.scaleLayout(importFriendButton);
		importFriendButton.findViewById(R.id.lobby_sidebarbutton_label).setVisibility(View.VISIBLE);

		headerView.setVisibility(View.GONE);
		emptyMessageView.setVisibility(View.GONE);
		searchIcon.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.GONE);

		// Without extras, `mode` stays 0, `position` stays -1 and `smsFormat` stays empty. With
		// extras, `getInt` gives 0 for a missing key.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mode = extras.getInt("com.ixnevan.friendlistactivity.mode");
			position = extras.getInt("com.ixnevan.friendlistactivity.position");
			smsFormat = extras.getString("com.ixnevan.friendlistactivity.sms_format");
		}

		// The adapter is given `mode` and starts with an empty list; rows arrive later through
		// `loadFriends` or `showFriendItems`.
		adapter = new FriendListAdapter(getApplicationContext(), new ArrayList<TimedMessage>(),
				new AdapterClickCallback(this), mode, new AdapterActionListener(this));

		friendListView.setAdapter(adapter);

		switch (mode) {
		case 0:
			if (FacebookHelper.isEnabled()) {
				// Restore a cached Facebook session when none is active yet
				Context applicationContext = getApplicationContext();
				if (applicationContext != null) {
					Session activeSession = Session.getActiveSession();
					if (activeSession != null) {
						activeSession.isOpened();
					} else if (Utility.getMetadataApplicationId(applicationContext) != null) {
						Session.openActiveSessionFromCache(applicationContext);
					}
				}
				Session session;
				// The application-wide session takes priority over the SDK's active session.
				if (app.facebookSession == null)
					session = Session.getActiveSession();
				else
					session = app.facebookSession;

				// A missing or closed session is replaced by a new one, built with the
				// `facebook_id` resource and made the active session.
				if (session == null || session.getState().isClosed()) {
					Logger.logWithTag("BaseActivity", "Session = null");
					session = new Session.Builder(getApplicationContext()).setApplicationId(getResources().getString(R.string.facebook_id)).build();
					Session.setActiveSession(session);
				}
				// An unopened session is opened for read, and the friend request follows later
				// through `sessionCallback`. An open session requests friends at once.
				if (!session.isOpened()) {
					Session.OpenRequest openRequest = null;
					if (this instanceof Activity) {
						openRequest = new Session.OpenRequest(this);
					}

					if (openRequest != null) {
						// This request code must match the branch in `onActivityResult` that
						// passes the login result back to the session.
						openRequest.setRequestCode(65432);
						openRequest.setCallback(sessionCallback);
						openRequest.setPermissions(MyApplication.facebookPermissions);
						session.openForRead(openRequest);
					}
				} else {
					if (Session.getActiveSession() != null && Session.getActiveSession().isOpened())
						requestFriends(Session.getActiveSession());
				}
			}
			// In mode 0 the entry ids run 0 to 3 for all, online, offline and playing, in that
			// spinner order.
			FilterItem filterAll = new FilterItem(0, getString(R.string.friendlist_filter_all), 0);
			FilterItem filterOnline = new FilterItem(1, getString(R.string.friendlist_filter_online), 1);
			FilterItem filterOffline = new FilterItem(2, getString(R.string.friendlist_filter_offline), 2);
			FilterItem filterPlaying = new FilterItem(3, getString(R.string.friendlist_filter_playing), 3);
			filterSpinner.addEntry(filterAll);
			filterSpinner.addEntry(filterOnline);
			filterSpinner.addEntry(filterOffline);
			filterSpinner.addEntry(filterPlaying);

			filterSpinner.setSelectionListener(new FilterSelectedListener(this));
			break;
		case 1:
			titleView.setVisibility(View.VISIBLE);
			// In mode 1 the entries have ids 1 and 4. `onResume` turns id 1 into list type 0 and
			// any other id into list type 1.
			FilterItem filterAllId = new FilterItem(1, getString(R.string.friendlist_filter_online), 0);
			FilterItem filterFriend = new FilterItem(4, getString(R.string.friendlist_filter_friendlist), 1);
			filterSpinner.addEntry(filterAllId);
			filterSpinner.addEntry(filterFriend);
			currentFilter = filterAllId;

			filterSpinner.setSelectionListener(new ModeOneFilterListener(this));
			break;
		default:
			break;
		}

		searchField.addTextChangedListener(new SearchTextWatcher(this));

		clearButton.setOnClickListener(new ClearClickListener(this));

		filterSpinner.setOnClickListener(new FilterClickListener(this));

		sendChipButton.setOnClickListener(new SendChipClickListener(this));

		sendGiftButton.setOnClickListener(new SendGiftClickListener(this));

		importFriendButton.setOnClickListener(new ImportClickListener(this));

		// Mode 2 has no filter spinner. It uses the static cache when one exists; otherwise it
		// starts a background load.
		if (mode == 2) {
			filterSpinner.setVisibility(View.GONE);
			if (cachedFriends != null) {
				loadFriends(cachedFriends);
			} else {
				FriendsLoadTask friendsTask = new FriendsLoadTask(this);
				// From Honeycomb on, `execute` runs AsyncTasks one at a time, so the thread pool
				// is named explicitly to let this load run alongside other tasks.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					friendsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
				} else {
					friendsTask.execute(new String[0]);
				}
			}
			// Request code 0 means every instance shares the same broadcast PendingIntent for
			// "SMS_DELIVERED".
			deliveredIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(
					"SMS_DELIVERED").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
			smsReceiver = new SmsDeliveredReceiver(this);
			// Not exported, so only broadcasts from inside this app reach the receiver.
			registerReceiver(smsReceiver, new IntentFilter("SMS_DELIVERED"), RECEIVER_NOT_EXPORTED);
		} else if (mode == 1) {
			((TextView) findViewById(R.id.bar_title)).setText(getString(R.string.invitefriend_title).toUpperCase());
		}

	}

	@Override
	public final void setBackgroundImage() {
		// If the root view is missing, or decoding the drawable runs out of memory, the error is
		// printed and the background stays unset.
		try {
			findViewById(R.id.activity_root).setBackgroundResource(R.drawable.bg_buychip);
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		} catch (OutOfMemoryError oe) {
			oe.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once a cache exists, the loading state is skipped and the adapter keeps its current
		// rows.
		if (cachedFriends == null) {
			showLoading();
		}
		// A sync is sent only while connected. Mode 2 sends nothing here.
		if (ConnectionManager.getInstance().isConnected()) {
			if (mode == 0) {
				syncFacebookFriends();
			} else if (mode == 1) {
				// Example: with the "online" entry (id 1) selected, list type 0 is requested; with
				// the friend-list entry (id 4), list type 1.
				int listType = filterSpinner.getSelectedItem().getId() == 1 ? 0 : 1;
				AccountRequest.sendTokenWithValues(syncListener, "", listType, 100);
			}
		}
	}

	/**
	 * Created by a field initializer, so it already exists when `onCreate` and `onResume` run.
	 */
	ResponseCallback syncListener = new SyncListener(this);

	/**
	 * Bound to the thread that creates the activity, the main thread, so posted runnables can
	 * safely update views.
	 */
	Handler handler = new Handler();

	int position = -1;

	String smsFormat = "";

	final void syncFacebookFriends() {
		Logger.logWithTag("BaseActivity", "Get friend list when sync facebook");
		// The reply goes to the callback object, which is given this activity.
		FriendRequest.sendFriendList(new SyncFriendsCallback(this));
	}

	@Override
	public final void onMessage(String command, String status) {

	}

	@Override
	public void finish() {
		super.finish();
		// Replaces the default exit animation with a slide toward the bottom.
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	/**
	 * The message places the friend's name between two localized halves. Only the accept listener
	 * receives the friend.
	 */
	protected final void confirmSendChip(final ContactInfo friend) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle(getString(R.string.general_notice));
		dialog.setMessage(getString(R.string.send_freechip_sms_confirm1) + " " + friend.name + " "
				+ getString(R.string.send_freechip_sms_confirm2));
		dialog.setPositiveButton(getString(R.string.general_accept), new SendChipAcceptListener(this, friend));
		dialog.setNegativeButton(getString(R.string.general_decline), new SendChipDeclineListener(this));
		dialog.create().show();
	}

	@Override
	public final void handleCommand(JsonResponse response) {
		// Only the FRE command carrying an "ok" array is handled. The array is parsed here and
		// passed to the main thread. A JSON error is logged, and that response is dropped.
		if (AppHelper.equalBytes(response.command, CommandCodes.FRE) && response.has("ok")) {
			try {
				final JSONArray friendsList = response.getArray("ok");
				handler.post(new FriendsOkRunnable(this, friendsList));
			} catch (JSONException e) {
				Logger.logWithTag("BaseActivity", "friend list: " + e.getMessage());
			}
		}
	}

	protected final void updateFriend(final ContactInfo friendInfo) {
		// The friend update may come from a network thread, so it is moved onto the UI thread.
		runOnUiThread(new UpdateFriendRunnable(this, friendInfo));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1254 only logs the result. Code 65432 passes the result to the active Facebook
		// session so that a pending open request can finish.
		if (requestCode == 1254) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				Logger.logCommon("OKi");
				break;
			case Activity.RESULT_CANCELED:
				Logger.logCommon("Cancel");
				break;
			}
		} else if (requestCode == 65432) {
			Logger.logWithTag("BaseActivity", "REquest code : " + requestCode + " data : " + data);
			Session session = Session.getActiveSession();
			if (session != null) {
				session.onActivityResult(this, requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is registered only in mode 2 and is null outside it, so unregistering can
		// throw; that failure is ignored.
		try {
			unregisterReceiver(smsReceiver);
		} catch (Exception e) {

		}
	}

	@Override
	public final void onDataReceived(final JSONArray friendsList) {
		// Same path as the FRE branch in `handleCommand`: view work runs on `handler`'s thread.
		handler.post(new FriendsArrayRunnable(this, friendsList));
	}

	/**
	 * Friends are appended to the adapter's current rows. `showLoading` is what clears the adapter
	 * first.
	 */
	private void loadFriends(Vector<FriendEntry> freindList) {
		if (cachedFriends == null && freindList != null && !freindList.isEmpty()) {
			cachedFriends = freindList;
		}
		filterSpinner.setEnabled(true);
		searchField.setEnabled(true);
		if (freindList != null && !freindList.isEmpty()) {
			for (int i = 0; i < freindList.size(); i++) {
				adapter.addFriend(freindList.elementAt(i));
			}
			adapter.notifyDataSetChanged();
		} else {
			// The empty message appears only when the loading layout was already hidden before
			// this call. An empty result that arrives while loading is showing only hides the
			// spinner row.
			if (loadingLayout.getVisibility() == View.GONE) {
				emptyMessageView.setText(getString(R.string.friendlist_empty_message));
				emptyMessageView.setVisibility(View.VISIBLE);
			}
		}
		loadingLayout.setVisibility(View.GONE);
		// Re-applies the current filter so that newly added rows follow it.
		filterSpinner.updateFromItem(currentFilter);
	}

	/**
	 * Puts the screen in its waiting state. The controls stay disabled until `loadFriends` or
	 * `showFriendItems` enables them again.
	 */
	final void showLoading() {
		adapter.clear();
		adapter.notifyDataSetChanged();

		filterSpinner.setEnabled(false);
		searchField.setEnabled(false);

		loadingLayout.setVisibility(View.VISIBLE);
		emptyMessageView.setVisibility(View.GONE);
	}

	/**
	 * Loads the device contacts in the background and shows a progress message meanwhile.
	 */
	protected final void importContacts() {
		// Results come back through `ContactLoadListener`. The status message is shown right after
		// the loader starts.
		ContactLoader loader = new ContactLoader(getContentResolver());
		loader.setListener(new ContactLoadListener(this));
		loader.execute();
		showStatusMessage(AppHelper.getLocalizedString(this, R.string.import_contactlist_importing), true);
	}

	@Override
	protected final void onLanguageChanged() {

	}

	/**
	 * Each session state change fetches friends again. `requestFriends` ignores sessions that are
	 * not open.
	 */
	protected final void onSessionChanged(Session session) {
		requestFriends(session);
	}

	private void requestFriends(Session session) {
		if (session.isOpened()) {
			// Asynchronous Graph API GET of "me/friends"; the response is handled by
			// `FriendsRequestCallback`.
			new Request(session, "me/friends", null, HttpMethod.GET, new FriendsRequestCallback(this)).executeAsync();
		}
	}

	/**
	 * Passed to the Facebook open request in `onCreate`, so it must be initialised before
	 * `onCreate` runs; field initializers ensure this.
	 */
	private Session.StatusCallback sessionCallback = new SessionCallback(this);
	Request.GraphUserCallback graphUserCallback = new GraphUserListener(this);
}
