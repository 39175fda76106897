/*
 * Shows either the user's friend list (mode 0) or a list of players to invite (mode 1), chosen by
 * an intent extra. onCreate binds the views, builds the adapter and the filter spinner entries for
 * the mode, and wires listener objects that each hold this activity. Every onResume clears the
 * list into a loading state through resetList and, when connected, sends the request for that
 * mode. Server replies that reach handleCommand or onDataReceived are posted to the handler, and
 * showFriends fills the adapter and re-enables the controls. Filtering is done by the adapter from
 * one string that joins a category prefix and the search text.
 */
package com.ixnevan.account;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.LobbySidebarButton;
import com.ixnevan.customviews.popup.FilterItem;
import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.api.CommandCodes;
import com.ixnevan.net.api.FriendRequest;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.games.friend.FriendEntry;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.us.adapter.FriendListAdapter;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.contacts.ContactLoader;
import com.malaysia.developing.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ContactActivity extends BaseActivityOutGame {
	/**
	 * Mode 0 gives four filters; mode 1 shows the title and two filters; any other value leaves
	 * the spinner empty, and onResume then sends no request.
	 */
	public int mode = 0;
	
	LinearLayout loadingView;
	TextView emptyMessageView;
	EditText searchInput;
	ImageButton clearButton;
	private TextView titleView;
	ImageView searchIcon;
	ButtonSpinner filterSpinner;
	private ListView friendListView;
	private LobbySidebarButton sendChipButton, sendGiftButton, importFriendButton;
	FriendListAdapter friendAdapter;
	/**
	 * Built when the activity is instantiated, so posted runnables run on the main thread whatever
	 * thread delivered the reply.
	 */
	Handler handler = new Handler();
	/**
	 * Each prefix is a distinct marker string, so the single filter string from applyFilter
	 * carries both the category and the query.
	 */
	public static final CharSequence	FILTER_PREFIX_ALL			= "__FILTER_PREFIX_ALL__";	// text will
																							// insert
																							// to
																							// filter
																							// All
	public static final CharSequence	FILTER_PREFIX_ONLINE			= "__FILTER_PREFIX_ONLINE__";
	public static final CharSequence	FILTER_PREFIX_OFFLINE			= "__FILTER_PREFIX_OFFLINE__";
	public static final CharSequence	FILTER_PREFIX_PLAYING			= "__FILTER_PREFIX_PLAYING__";
	
	/**
	 * Restored by showFriends when it is not told to select the first entry; onCreate sets it only
	 * in mode 1.
	 */
	FilterItem	selectedFilter;
	/**
	 * Stays -1 without extras; with extras but no such key, Bundle.getInt yields 0.
	 */
	int listPosition = -1;
	/**
	 * One instance is created per activity and reused by every mode 1 request from onResume.
	 */
	ResponseCallback friendSearchCallback = new FriendSearchCallback(this);
	
	// The adapter's filter text is the prefix and the search text joined by "@@@".
	static void applyFilter(ContactActivity activity, CharSequence prefix, String text) {
		// For example, FILTER_PREFIX_ONLINE with text "ann" gives
		// "__FILTER_PREFIX_ONLINE__@@@ann"; empty text leaves the prefix and "@@@" only.
		activity.friendAdapter.getFilter().filter(new StringBuilder().append(prefix).append("@@@").append(text));
		// Filter.filter works asynchronously, so this redraw uses the rows as they stand before
		// the filtered result is published.
		activity.friendAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Undoes resetList's loading state. friends must not be null. Entries are appended, since the
	 * clearing happens in resetList. An empty array adds nothing and shows the empty message. Then
	 * either the first spinner entry is selected or selectedFilter is reapplied, so a reload keeps
	 * the same category.
	 */
	static void showFriends(ContactActivity activity, FriendEntry[] friends, boolean selectFirst) {
		activity.filterSpinner.setEnabled(true);
		activity.searchInput.setEnabled(true);
		activity.loadingView.setVisibility(View.GONE);
		if (friends.length == 0) {
			activity.emptyMessageView.setVisibility(View.VISIBLE);
			activity.emptyMessageView.setText(activity.getString(R.string.friendlist_empty_message));
		} else {
			for (int i = 0; i < friends.length; i++) {
				activity.friendAdapter.addFriend(friends[i]);
			}
			activity.friendAdapter.notifyDataSetChanged();
		}
		if (selectFirst) {
			activity.filterSpinner.selectItem(0, true);
		} else {
			activity.filterSpinner.updateFromItem(activity.selectedFilter);
		}
	}
	
	/**
	 * Only builds the dialog; the caller must show it, and the accept and decline listeners decide
	 * what happens next.
	 */
	static Dialog createImportDialog(ContactActivity activity) {
		ConfirmDialog builder = new ConfirmDialog(activity);
		builder.setTitle(activity.getString(R.string.general_notice));
		builder.setMessage(activity.getString(R.string.import_contactlist_confirm));
		builder.setPositiveButton(activity.getString(R.string.general_accept), new ImportAcceptListener(activity));
		builder.setNegativeButton(activity.getString(R.string.general_decline), new ImportDeclineListener(activity));
		return builder.create();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		setContentLayout(R.layout.base_friendlist);
		
		searchInput = (EditText)findViewById(R.id.friendlist_search);
		filterSpinner = (ButtonSpinner)findViewById(R.id.filter);
		sendChipButton = (LobbySidebarButton)findViewById(R.id.send_chip);
		sendGiftButton = (LobbySidebarButton)findViewById(R.id.send_gift);
		loadingView = (LinearLayout)findViewById(R.id.list_loading);
		friendListView = (ListView)findViewById(R.id.friendlist_list);
		emptyMessageView = (TextView)findViewById(R.id.emptymessage);
		clearButton = (ImageButton)findViewById(R.id.clear);
		searchIcon = (ImageView)findViewById(R.id.icon_search);
		titleView = (TextView)findViewById(R.id.title);
		importFriendButton = (LobbySidebarButton)findViewById(R.id.import_friend);
		
		// Starting state with no search text: search icon shown, clear button and empty message
		// hidden.
		emptyMessageView.setVisibility(View.GONE);
		searchIcon.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.GONE);
		
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			mode = extras.getInt("com.ixnevan.friendlistactivity.mode");
			listPosition = extras.getInt("com.ixnevan.friendlistactivity.position");
		}
		
		friendAdapter = new FriendListAdapter(getApplicationContext(), 
			new ArrayList<TimedMessage>(), new ContactCommandListener(this), mode, new ContactComparator(this));
		friendListView.setAdapter(friendAdapter);
		// The online entry has id 1 in both modes, which is the id onResume tests to choose the
		// request value in mode 1.
		switch (mode) {
		case 0: {
			titleView.setVisibility(View.GONE);
			FilterItem allItem = new FilterItem(0, getString(R.string.friendlist_filter_all), 0);
			FilterItem onlineItem = new FilterItem(1,
					getString(R.string.friendlist_filter_online), 1);
			FilterItem offlineItem = new FilterItem(2,
					getString(R.string.friendlist_filter_offline), 2);
			FilterItem playingItem = new FilterItem(3,
					getString(R.string.friendlist_filter_playing), 3);
			filterSpinner.addEntry(allItem);
			filterSpinner.addEntry(onlineItem);
			filterSpinner.addEntry(offlineItem);
			filterSpinner.addEntry(playingItem);
			filterSpinner.setSelectionListener(new FilterSelectionListener(this));	
			break;
		}
		case 1:{
			titleView.setVisibility(View.VISIBLE);
			FilterItem onlineItem = new FilterItem(1,
					getString(R.string.friendlist_filter_online), 0);
			FilterItem friendlistItem = new FilterItem(4, 
					getString(R.string.friendlist_filter_friendlist), 1);
			
			filterSpinner.addEntry(onlineItem);
			filterSpinner.addEntry(friendlistItem);
			selectedFilter = onlineItem;
			filterSpinner.setSelectionListener(new InviteFilterSelectionListener(this));	
			break;
		}
		default:
			break;
		}
		
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
		
		filterSpinner.setOnClickListener(new FilterClickListener(this));
		
		sendChipButton.setOnClickListener(new SendChipClickListener(this));
		
		sendGiftButton.setOnClickListener(new SendGiftClickListener(this));
		importFriendButton.setOnClickListener(new ImportFriendClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the screen always drops the old rows; when not
		// connected the list stays in the loading state with its controls disabled.
		resetList();
		if(ConnectionManager.getInstance().isConnected()){
			switch(mode){
			case 0:
				FriendRequest.sendFriendList(new FriendListCallback(this));
				break;
			case 1:
				// Online selected sends sendTokenWithValues(callback, "", 0, 20); the friend-list
				// entry (id 4) sends 1 in that position.
				boolean isOnline = filterSpinner.getSelectedItem().getId() == 1;
				AccountRequest.sendTokenWithValues(friendSearchCallback, "", isOnline?0:1, 20);
				break;
			}
		}
	}
	
	/**
	 * Disables the spinner and search box so they can't act on a half-loaded list until
	 * showFriends re-enables them.
	 */
	final void resetList(){
		friendAdapter.clear();
		friendAdapter.notifyDataSetChanged();
		filterSpinner.setEnabled(false);
		searchInput.setEnabled(false);
		loadingView.setVisibility(View.VISIBLE);
		emptyMessageView.setVisibility(View.GONE);
	}
	
	/**
	 * Loads the contacts stored on the device.
	 */
	protected final void loadContacts(){
		// The loader reads through the content resolver, and its results go to a
		// ContactLoadListener bound to this activity.
		ContactLoader taskLoadContacts = new ContactLoader(getContentResolver());
		taskLoadContacts.setListener(new ContactLoadListener(this));
		taskLoadContacts.execute(new Void[0]);
	}
	
	/**
	 * Plain string messages are ignored here.
	 */
	@Override
	public final void onMessage(String cmd, String obj) {
	}
	
	@Override
	public void finish() {
		super.finish();
		// Swaps the exit animation for push_bottom_out; it must come right after super.finish() to
		// take effect.
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@Override
	public final void handleCommand(JsonResponse jsonResponse) throws JSONException {
		// super runs first so the base handling of every command still happens; only FRE responses
		// that carry an "ok" key are handled here.
		super.handleCommand(jsonResponse);
		if(AppHelper.equalBytes(jsonResponse.command, CommandCodes.FRE) && jsonResponse.has("ok")){
			try {
				final JSONArray contact = jsonResponse.getArray("ok");
				// The array is handed to the main thread; a malformed "ok" value is only printed,
				// and no UI update happens.
				handler.post(new ContactResponseRunnable(this, contact));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public final void onDataReceived(final JSONArray contact){
		// Posted for the same reason as in handleCommand: the UI may only be touched on the main
		// thread.
		handler.post(new ContactListRunnable(this, contact));
	}

	@Override
	protected final void onLanguageChanged() {
	}
}
