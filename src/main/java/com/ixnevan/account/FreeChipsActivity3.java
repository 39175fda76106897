/*
 * Lists free-chip actions loaded from the server and runs the Facebook steps behind them: login,
 * feed sharing and friend invites. Each Facebook path picks its session the same way. It uses
 * app.facebookSession if set, otherwise the active session, and replaces a null or closed one with
 * a new session built from the facebook_id resource. A session that is not yet open is opened for
 * read with request code 65432 and statusCallback, and that result comes back through
 * onActivityResult to uiLifecycleHelper. For login, the me request's answer reaches
 * handleMeResponse, which adds an avatar url and sends the profile to the server. Invites go out
 * in pages of up to 50 friends, and the start of the next page is kept in shared preferences.
 */
package com.ixnevan.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.ixnevan.customviews.adapters.FreeChipAdapter;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.FacebookHelper;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeChipsActivity3 extends BaseActivityOutGame {
	FreeChipAdapter adapter;
	ArrayList<FreeChipAction> items;
	private ListView listView;
	/**
	 * Set to this at construction and again in onCreate. It is the context for the permission
	 * request, the lifecycle helper and the social login request.
	 */
	Activity self = this;
	/**
	 * Shared by authenticate and fetchUserInfo as the callback for their me requests.
	 */
	Request.GraphUserCallback meCallback = new FacebookMeCallback(this);

	// Sends the Facebook profile, with its avatar url, to the server for login
	static void handleMeResponse(FreeChipsActivity3 activity, GraphUser user, Response response) {
		// If the Graph response carries an error, nothing is sent to the server.
		if (response.getError() == null) {
			JSONObject userObject = user.getInnerJSONObject();
			String avatar = String.format("https://graph.facebook.com/%s/picture?width=200&height=200", user.getId());
			try {
				// If the put fails, the error is only printed and the profile is still sent,
				// without the avatar.
				userObject.put("avatar", avatar);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The server gets the network name "facebook", the profile JSON text, the channel
			// resource string and the app session id. The reply goes to SocialLoginCallback.
			ServiceRequests.sendSocialAuthentication(new SocialLoginCallback(activity), "facebook", userObject.toString(),
					activity.getResources().getString(R.string.channel), activity.app.getSessionId(), activity.self);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 65432, which every Facebook open or permission request
		// here uses, are passed to the lifecycle helper.
		if (requestCode == 65432) {
			uiLifecycleHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onDataReceived(final JSONArray oldData) {

	}

	@Override
	protected final void onLanguageChanged() {

	}

	/**
	 * Created in onCreate with statusCallback. It must exist before any 65432 result arrives in
	 * onActivityResult.
	 */
	UiLifecycleHelper uiLifecycleHelper;
	
	
	/**
	 * Receives the state changes of every session opened for read in this activity.
	 */
	private Session.StatusCallback statusCallback = new FacebookSessionCallback(this);


	// Share feed
	public final void shareFeed(final FreeChipAction action) {
		// The return value is not used. Only the session lookup below decides the flow.
		FacebookHelper.isFacebookLoggedIn(getApplicationContext());
		Session session;
		if(app.facebookSession == null){
			session = Session.getActiveSession();
		}else{
			session = app.facebookSession; 
		}

		// A null or closed session is replaced by a fresh one and made the active session, so
		// later Session.getActiveSession calls return it.
		if (session == null || session.getState().isClosed()) {
			Logger.logWithTag("BaseActivity", "Session = null");
			session = new Session.Builder(getApplicationContext())
					.setApplicationId(getResources().getString(R.string.facebook_id))
					.build();
			Session.setActiveSession(session);
		}

		// When the session is not open, this call only starts the login. No feed dialog appears
		// until shareFeed is called again with an open session.
		if (!session.isOpened()) {
			Session.OpenRequest request = null;
			if (this instanceof Activity) {
				request = new Session.OpenRequest(this);
			}
			if (request != null) {
				request.setRequestCode(65432);
				request.setCallback(statusCallback);
				request.setPermissions(MyApplication.facebookPermissions);
				session.openForRead(request);
			}
		} else {
			JSONObject object;
			try {
				// action.data must be JSON with title, description and link keys. A missing key
				// throws a JSONException, which is printed, and no dialog is shown.
				object = new JSONObject(action.data);
				String title = object.getString("title");
				String name = object.getString("description");
				String link = object.getString("link");
				Logger.logWithTag("BaseActivity", "title = " + title + ", des="+name+", link ="+link);
				Bundle params = new Bundle();
				// The action's title becomes the post name and its description the post
				// description. The caption is fixed text.
				params.putString("name", title);
				params.putString("caption", "Great casino app on Android");
				params.putString("description", name);
				params.putString("link", link);
				final WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(FreeChipsActivity3.this,
						Session.getActiveSession(), params))
						.setOnCompleteListener(new FeedDialogListener(this)).build();
				feedDialog.show();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Index in friends where the next invite page starts. It is reloaded from and saved to the
	 * "facebookPeoplesIndex" preference on each showInviteDialog call.
	 */
	int friendsIndex = 0;
	int pageSize = 50;
	/**
	 * All invitable friends loaded from Facebook. invitedFriends holds only the current page of at
	 * most pageSize of them.
	 */
	ArrayList<InvitableFriend> friends;
	ArrayList<InvitableFriend> invitedFriends;

	@SuppressWarnings("deprecation")
	protected final void fetchUserInfo(final Session session) {
		Session.NewPermissionsRequest newPermissionsRequest;
		if (session.isOpened()) {
			if (session.getPermissions().contains("email")) {
				Request.executeBatchAsync(Request.newMeRequest(session,
						meCallback));
			} else {
				newPermissionsRequest = new Session.NewPermissionsRequest(
						self, MyApplication.facebookPermissions);
				newPermissionsRequest.setRequestCode(65432);
				session.requestNewReadPermissions(newPermissionsRequest);
				session.refreshPermissions();

			}

		}
	}

	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_free_chip2);
		listView = (ListView) findViewById(R.id.list_challenge);
		items = new ArrayList<FreeChipAction>();
		friends = new ArrayList<InvitableFriend>();
		invitedFriends = new ArrayList<InvitableFriend>();
		headerView.setVisibility(View.GONE);

		// Must come before any Facebook request, since it relays activity results and session
		// state to statusCallback.
		uiLifecycleHelper = new UiLifecycleHelper(self, statusCallback);
		
		// auto scale the bar layout
		final TextView barLayout = (TextView) findViewById(R.id.bar_title);
		DimensUtils.scaleLayout(barLayout);
		((TextView) findViewById(R.id.bar_title)).getLayoutParams().width = LayoutParams.MATCH_PARENT;
		self = this;
		// The adapter shares the items list, so items added to that list later are what the
		// ListView shows. Taps on actions go to FreeChipActionListener.
		adapter = new FreeChipAdapter(getApplicationContext(), items, new FreeChipActionListener(this));
		adapter.setActivity(self);
		listView.setAdapter(adapter);
		// Starts loading the free-chip actions. The reply is handled by FreeChipsLoadCallback.
		ServiceRequests.sendEmptyRequest(new FreeChipsLoadCallback(this), getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * If the session is already open, the me request goes out at once. Otherwise the login is
	 * started, and the profile is fetched only after the session callback reports an open session.
	 */
	public final void authenticate() {
		Logger.logWithTag("BaseActivity", "onAuthenticationSocialNetwork");
		FacebookHelper.isFacebookLoggedIn(getApplicationContext());
		Session session;
		if(app.facebookSession == null){
			session = Session.getActiveSession();
		}else{
			session = app.facebookSession; 
		}
		if (session == null || session.getState().isClosed()) {
			Logger.logWithTag("BaseActivity", "Session = null");
			session = new Session.Builder(self).setApplicationId(
					getResources().getString(R.string.facebook_id)).build();
			Session.setActiveSession(session);
		}

		if (!session.isOpened()) {
			Session.OpenRequest request = null;
			if (self instanceof Activity) {
				request = new Session.OpenRequest(self);
			}
			if (request != null) {
				request.setRequestCode(65432);
				request.setCallback(statusCallback);
				request.setPermissions(MyApplication.facebookPermissions);
				session.openForRead(request);
			}
		} else {
			Request.executeBatchAsync(Request.newMeRequest(session, meCallback));
		}

	}

	public final void loadFriends() {
		// load friend from Facebook
		((RelativeLayout) findViewById(R.id.list_loading)).setVisibility(View.VISIBLE);
		// Friends are fetched from Facebook only while the cached list is empty. Once it has
		// entries, the next invite page is shown straight from it.
		if (friends.size() == 0) {
			FacebookHelper.isFacebookLoggedIn(getApplicationContext());
			Session session;
			if(app.facebookSession == null){
				session = Session.getActiveSession();
			}else{
				session = app.facebookSession; 
			}
			if (session == null || session.getState().isClosed()) {
				Logger.logWithTag("BaseActivity", "Session = null");
				session = new Session.Builder(getApplicationContext())
						.setApplicationId(
								getResources().getString(R.string.facebook_id))
						.build();
				Session.setActiveSession(session);
			}

			if (!session.isOpened()) {
				Session.OpenRequest request = null;
				if (this instanceof Activity) {
					request = new Session.OpenRequest(this);
				}
				if (request != null) {
					request.setRequestCode(65432);
					request.setCallback(statusCallback);
					request.setPermissions(MyApplication.facebookPermissions);
					session.openForRead(request);
				}
			}
			// Checks the active session rather than the local one. The fetch runs here only if a
			// session was already open. Otherwise it waits for onSessionOpened.
			if(Session.getActiveSession() != null && Session.getActiveSession().isOpened()){
				fetchInvitableFriends(Session.getActiveSession());
			}
		} else {
			showInviteDialog();
		}

	}

	/**
	 * Entry point once a session opens, so friends are fetched then.
	 */
	protected final void onSessionOpened(final Session session) {
		Log.e("BaseActivity", session.toString());
		fetchInvitableFriends(session);
	}

	
	private void fetchInvitableFriends(final Session session) {
		if (session.isOpened()) {

			Logger.logWithTag("BaseActivity", " Request list friends");
			// GET on the Graph path me/invitable_friends with no parameters. The list arrives in
			// InvitableFriendsCallback.
			Request request = new Request(session, "me/invitable_friends",
					null, HttpMethod.GET, new InvitableFriendsCallback(this));
			request.executeAsync();
		}
	}

	public final void showInviteDialog() {
		((RelativeLayout) findViewById(R.id.list_loading)).setVisibility(View.GONE);
		
		invitedFriends.clear();

		friendsIndex = PreferenceManager.getDefaultSharedPreferences(this)
				.getInt("facebookPeoplesIndex", 0);
		// The index wraps to 0 once every friend has been offered. With 120 friends and a stored
		// 100, the page is 100–119 and 120 is saved. The next call sees 120 ≥ 120 and starts again
		// at 0–49. An empty list gives an empty page.
		if (friendsIndex >= friends.size()) {
			friendsIndex = 0;
		}
		int to = friends.size() < friendsIndex + pageSize ? friends.size() : friendsIndex + pageSize;
		for (int i = friendsIndex; i < to; i++) {
			invitedFriends.add(friends.get(i));
		}
		friendsIndex = to;
		// commit writes synchronously, so the saved index is current before the dialog opens.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("facebookPeoplesIndex", friendsIndex).commit();

		JSONArray idLists = new JSONArray();

		for (InvitableFriend entry : invitedFriends) {
			Logger.logWithTag("BaseActivity", entry.toString());
			idLists.put(entry.id);
		}
		
		Session session;
		if(app.facebookSession == null){
			session = Session.getActiveSession();
		}else{
			session = app.facebookSession; 
		}
		// Unlike the other lookups, a newly built session is also stored in app.facebookSession.
		if (session == null || session.getState().isClosed()) {
			session = new Session.Builder(getApplicationContext())
					.setApplicationId(
							getString(R.string.facebook_id)).build();
			Session.setActiveSession(session);
			app.facebookSession = session;
		}

		// A session that is not open shows no dialog. Only the loading view is hidden.
		if(session.isOpened()){
			Logger.logWithTag("BaseActivity", "onSendInvite : session.isOpened()");
			Bundle params = new Bundle();
			params.putString("message",
					getString(R.string.facebook_invited_message));
			// The dialog is limited to people who do not use the app. "to" lists the page's friend
			// ids, and "data" carries the app session id as user_id.
			params.putString("filters", "app_non_users");
			params.putString("user_id", app.getSessionId());
			JSONObject object = new JSONObject();
			try {
				object.put("user_id", app.getSessionId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			params.putString("data", object.toString());
			params.putString("to", idLists.toString());
			WebDialog requestDialog = (new WebDialog.RequestsDialogBuilder(
					this, session, params)).setOnCompleteListener(
					dialogListener).build();
			requestDialog.show();
		}
		
	}
	private WebDialog.OnCompleteListener dialogListener = new InviteDialogListener(this);

}
