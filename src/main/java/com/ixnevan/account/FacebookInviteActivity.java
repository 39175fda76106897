/*
 * Shows invite progress and sends Facebook app requests to friends who don't use the app. onCreate
 * reuses or builds a Facebook session and opens it for read if needed; onActivityResult hands the
 * login result back to the session. Once the session is open, invitable friends are requested. The
 * intent's "data" extra fills four tiers of counts and values: the fourth tier's count is the seek
 * bar maximum, and the first element is the current count. loadMoreFriends pages allFriends into
 * displayedFriends, 50 at a time, and sendInvites opens a requests dialog whose result goes to
 * completeListener.
 */
package com.ixnevan.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.FacebookHelper;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookInviteActivity extends BaseActivityOutGame {
	private SeekBar inviteSeekBar;
	int invitedCount = 0;
	/**
	 * Stays 0 until the extras are parsed; with 0, setInvitedCount accepts only 0.
	 */
	private int maxInvites = 0;

	EditText searchInput;
	ImageView searchIcon;

	/**
	 * allFriends holds every friend fetched; displayedFriends holds those paged in by
	 * loadMoreFriends.
	 */
	ArrayList<InvitableFriend> allFriends;
	ArrayList<InvitableFriend> displayedFriends;

	/**
	 * Static entry for helper classes, which reach the private setter with its range check.
	 */
	static void applyInvitedCount(FacebookInviteActivity activity, int count) {
		activity.setInvitedCount(count);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_facebookinvite);

		searchInput = (EditText)findViewById(R.id.friendlist_search);
		searchIcon = (ImageView)findViewById(R.id.icon_search);

		headerView.setVisibility(View.GONE);

		allFriends = new ArrayList<InvitableFriend>();
		displayedFriends = new ArrayList<InvitableFriend>();

		((Button)findViewById(R.id.btn_send_requests)).setOnClickListener(new SendRequestsClickListener(this));

		inviteSeekBar = new InviteSeekBar(this, getApplicationContext());
		inviteSeekBar = (SeekBar) findViewById(R.id.buy_chip_seekbar);
		inviteSeekBar.setProgress(invitedCount);

		DimensUtils.scaleLayout((Button)findViewById(R.id.btn_send_requests));
		DimensUtils.scaleLayout((TextView)findViewById(R.id.bar_title));
		((TextView)findViewById(R.id.bar_title)).getLayoutParams().width = ViewGroup.LayoutParams.FILL_PARENT;

		FacebookHelper.isFacebookLoggedIn(getApplicationContext());
		// The app's stored session is preferred over the active one; a null or closed session is
		// replaced by a new one built from the app id and made active.
		Session session;
		if(app.facebookSession == null){
			session = Session.getActiveSession();
		} else {
			session = app.facebookSession;
		}
		if (session == null || session.getState().isClosed()) {
			Logger.logWithTag("BaseActivity", "Session = null");

			session = new Session.Builder(getApplicationContext()).setApplicationId(
					getResources().getString(R.string.facebook_id)).build();
			Session.setActiveSession(session);
		}

		// Request code 65432 is what onActivityResult matches to forward the login result;
		// sessionCallback receives the state changes.
		if (!session.isOpened()) {
			Session.OpenRequest openRequest = null;
			if(this instanceof Activity){
				openRequest = new Session.OpenRequest(this);
			}

			if (openRequest != null) {
				openRequest.setRequestCode(65432);
				openRequest.setCallback(sessionCallback);
				openRequest.setPermissions(MyApplication.facebookPermissions);
				session.openForRead(openRequest);
			}
		}

		// Friends are fetched here only if the session is already open; otherwise onSessionOpened
		// fetches them once called with an open session.
		if(Session.getActiveSession() != null)
			if(Session.getActiveSession().isOpened())
				requestInvitableFriends(Session.getActiveSession());

		searchInput.addTextChangedListener(new InviteSearchTextWatcher(this));

		Bundle extras = getIntent().getExtras();
		if(extras != null){
			String data = extras.getString("data");
			try {
				// Expected shape: [current, [[count, value] x4]]. For example, [3,
				// [[1,100],[5,500],[10,1000],[20,2000]]] sets the maximum to 20 and the count to
				// 3. Any missing element throws, leaving later fields unset.
				JSONArray inviteData = new JSONArray(data);

				JSONArray invitedByDegree = inviteData.getJSONArray(1);

				((TextView)findViewById(R.id.invited_lv_1)).setText(String.valueOf(invitedByDegree.getJSONArray(0).getInt(0)));
				((TextView)findViewById(R.id.invited_money_1)).setText(NumberFormatter.formatCompact(invitedByDegree.getJSONArray(0).getLong(1)));

				((TextView)findViewById(R.id.invited_lv_2)).setText(String.valueOf(invitedByDegree.getJSONArray(1).getInt(0)));
				((TextView)findViewById(R.id.invited_money_2)).setText(NumberFormatter.formatCompact(invitedByDegree.getJSONArray(1).getLong(1)));

				((TextView)findViewById(R.id.invited_lv_3)).setText(String.valueOf(invitedByDegree.getJSONArray(2).getInt(0)));
				((TextView)findViewById(R.id.invited_money_3)).setText(NumberFormatter.formatCompact(invitedByDegree.getJSONArray(2).getLong(1)));

				((TextView)findViewById(R.id.invited_lv_4)).setText(String.valueOf(invitedByDegree.getJSONArray(3).getInt(0)));
				((TextView)findViewById(R.id.invited_money_4)).setText(NumberFormatter.formatCompact(invitedByDegree.getJSONArray(3).getLong(1)));
				// Must come before setInvitedCount, which rejects any count above maxInvites.
				maxInvites = invitedByDegree.getJSONArray(3).getInt(0);
				inviteSeekBar.setMax(maxInvites);
				setInvitedCount(inviteData.getInt(0));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Out-of-range counts are ignored and the previous count stays shown; with a maximum of 20, 25
	 * is ignored and 20 is accepted.
	 */
	private void setInvitedCount(int count){
		Logger.logWithTag("BaseActivity", String.valueOf(count));
		if(count < 0 || count > maxInvites)
			return;
		invitedCount = count;
		((TextView)findViewById(R.id.txt_current_invited_people)).setText(
				String.valueOf(invitedCount));
		inviteSeekBar.setProgress(invitedCount);
	}

	/**
	 * These listeners are created with the activity and hold it for their callbacks.
	 */
	private WebDialog.OnCompleteListener completeListener = new InviteCompleteListener(this);

	private Session.StatusCallback sessionCallback = new InviteSessionCallback(this);

	Request.GraphUserCallback userCallback = new FacebookUserCallback(this);

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the login request's result goes to the active session, which completes the open.
		if (requestCode == 65432) {
			Logger.logWithTag("BaseActivity", "REquest code : "+ requestCode + " data : " + String.valueOf(data));

			Session fbSession = Session.getActiveSession();
			if(fbSession != null)
				fbSession.onActivityResult(this, requestCode, resultCode, data);
			Log.e("FacebookInviteActivity", String.valueOf(data));
		}
	}

	@Override
	public final void onDataReceived(JSONArray jArr) {}

	@Override
	protected final void onLanguageChanged() {}

	/********************* Handle Facebook **********************************/
	/**
	 * Handle facebook session opened
	 */
	protected final void onSessionOpened(Session session){
		// Reached with an open session, so requestInvitableFriends will issue the request.
		Log.e("BaseActivity", session.toString());
		requestInvitableFriends(session);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	Vector<InvitableFriend> pendingFriends = new Vector<InvitableFriend>();

	// Request Invitable Friends
	private void requestInvitableFriends(Session session) {
		// A session that isn't open does nothing. Otherwise the Graph call runs asynchronously,
		// and InvitableFriendsCallback receives the result.
		if (session.isOpened()) {
			Logger.logWithTag("FacebookInviteActivity", " Request list friends");
			new Request(session, "me/invitable_friends", null,
					HttpMethod.GET, new InvitableFriendsCallback(this)).executeAsync();
		}
	}

	/**
	 * Load 50 friends per times
	 * */
	public final void loadMoreFriends(){
		// The page start lives in default preferences, so paging continues across launches.
		// Example: with 120 friends and a stored 100, items 100 to 119 are added and 120 is saved;
		// the next call wraps to 0 and adds 0 to 49. displayedFriends is appended to, not cleared,
		// so after a wrap the same friend can appear twice. With no friends, nothing is added and
		// 0 is stored.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		int ix1 = sp.getInt("facebookPeoplesIndex", 0);
		if(ix1 >= allFriends.size())
			ix1 = 0;
		int ix2 = allFriends.size() < ix1 + 50 ? allFriends.size() : ix1 + 50;
		for(int i = ix1; i < ix2; i++){
			displayedFriends.add(allFriends.get(i));
		}
		sp.edit().putInt("facebookPeoplesIndex", ix2).commit();
	}

	/**
	 * A newly built session is also stored in the app. The dialog opens only for an open session;
	 * a new, unopened session leaves the call without effect.
	 */
	public final void sendInvites(final JSONArray to){
		Session session;

		if(app.facebookSession == null){
			session = Session.getActiveSession();
		} else {
			session = app.facebookSession;
		}

		if (session == null || session.getState().isClosed()) {
			session = new Session.Builder(getApplicationContext())
					.setApplicationId(getString(R.string.facebook_id))
					.build();
			Session.setActiveSession(session);
			app.facebookSession = session;
		}

		if (session.isOpened()) {
			Logger.logWithTag("BaseActivity", "onSendInvite : session.isOpened()");
			// The user id is sent both as a plain parameter and inside the JSON "data" payload;
			// "app_non_users" limits the dialog to friends without the app.
			Bundle params = new Bundle();
			params.putString("message", getString(R.string.facebook_invited_message));
			params.putString("filters", "app_non_users");
			params.putString("user_id", app.getSessionId());

			JSONObject data = new JSONObject();
			try {
				data.put("user_id", app.getSessionId());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			params.putString("data", data.toString());
			// The recipients go as JSON text, for example ["id1","id2"].
			params.putString("to",to.toString());
			new WebDialog.RequestsDialogBuilder(this,
					session, params)
					.setOnCompleteListener(completeListener).build().show();
		}
	}
}
