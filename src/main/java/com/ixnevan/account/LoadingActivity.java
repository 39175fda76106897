package com.ixnevan.account;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.api.NotificationHandler;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.us.login.LoginResponseCallback;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.HttpHelper;
import com.ixnevan.utils.sound.SoundManager;
import com.malaysia.developing.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: loads the sounds, optionally fetches the server address from a proxy URL, connects
 * to the game server, sends the device info, checks the version (an update dialog when the
 * handshake reply asks for one), asks for the replacement domains and logs in with the saved
 * account, or opens the login screen when there is none.
 */
public class LoadingActivity extends BaseActivityBeforeLogin {

	/** Referral medium from the install referrer; sent with the device info. */
	public static String pendingText = "";

	/** The ip2location list of the last host config. */
	static JSONArray cachedStrings;

	TextView statusText;
	View loadingView;
	/**
	 * Filled by DeviceIdFetcher on its own thread.
	 */
	final DeviceInfo deviceInfo = new DeviceInfo();
	/** True when the socket was already connected with a live session when this screen opened. */
	boolean hasSession;
	/** The proxy URL the server address is fetched from; empty to connect directly. */
	String connectionAddress = "";
	/** Whether the update offered by the last handshake reply is required. */
	boolean forceUpdate;
	/**
	 * One instance, so the unregister in onDestroy removes the same object connectToServer
	 * registered.
	 */
	final LoadingNetworkListener connectionListener = new LoadingNetworkListener(this);

	public static void setCachedStrings(JSONArray strings) {
		cachedStrings = strings;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);

		statusText = (TextView) findViewById(R.id.loading_status);
		loadingView = findViewById(R.id.loading_view);
		findViewById(R.id.loading_lang_en).setOnClickListener(new LanguageEnClickListener(this));
		findViewById(R.id.loading_lang_in).setOnClickListener(new LanguageInClickListener(this));
		findViewById(R.id.loading_menu).setOnClickListener(new ShowMenuClickListener(this));
		findViewById(R.id.loading_reload).setOnClickListener(new ReloadClickListener(this));

		// Blocking look-ups (advertising ID), so off the UI thread.
		new Thread(new DeviceIdFetcher(this)).start();

		// Read before startConnection begins a new attempt, so it reflects the socket as this
		// screen found it.
		hasSession = ConnectionManager.getInstance().isConnected() && !ConnectionManager.getInstance().isSessionLost();
		// Loading always starts through the proxy URL with sounds, even when a session exists.
		startConnection(getString(R.string.proxy_address_url), true);
		// Already connected and handshaken: only the login is left.
		if (hasSession) {
			autoLogin();
		}
	}

	/** The loading screen shows the connection itself, so the screens' network banner stays off here. */
	@Override
	protected void onStart() {
		super.onStart();
		NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", networkListener);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register in connectToServer, so the listener does not outlive the screen.
		NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", connectionListener);
		super.onDestroy();
	}

	@Override
	public void handleCommand(JsonResponse response) {
	}

	/**
	 * Starts loading towards the given proxy URL: sounds first when loadSounds (SoundLoadRunnable
	 * then goes on with continueLoading), otherwise straight to continueLoading.
	 */
	public final void startConnection(String address, boolean loadSounds) {
		connectionAddress = address;
		setLoading(true);
		statusText.setText(getString(R.string.general_connecting));
		// After 10 s without news the text turns into "connecting slowly".
		handler.postDelayed(new ConnectingTextUpdater(this), 10000);
		if (loadSounds) {
			// Sounds load on their own thread, which then continues with the same address.
			new Thread(new SoundLoadRunnable(this, address)).start();
		} else {
			continueLoading(address);
		}
	}

	/** Drops the connection and loads again; reload also loads the sounds again. */
	public final void restartLoading(boolean reload) {
		// The old socket is dropped before the new attempt; hasSession is cleared to match.
		ConnectionManager.getInstance().disconnect();
		hasSession = false;
		// Reuses the last proxy URL; an empty one connects directly.
		startConnection(connectionAddress, reload);
	}

	public final void reload() {
		restartLoading(true);
	}

	/** Prepares the sound player; no sound resource is named in the code, so nothing is loaded yet. */
	public final void loadSounds() {
		SoundManager.getInstance(getApplicationContext());
	}

	/** With a proxy URL, fetches the server address first (ProxyAddressCallback then connects). */
	public final void continueLoading(String address) {
		// An empty address skips the proxy fetch.
		if (address.length() > 0) {
			HttpHelper.httpGet(address, new ProxyAddressCallback(this, address));
		} else {
			connectToServer();
		}
	}

	public final void connectToServer() {
		ConnectionManager.getInstance().setContext(getApplicationContext());
		// Registered before openConnection, so the first status (connecting) reaches the listener.
		NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", connectionListener);
		ConnectionManager.getInstance().openConnection(false);
	}

	/**
	 * The handshake reply (device info accepted). An "update" object {title, message, url, force}
	 * shows the update dialog; otherwise loading goes on.
	 */
	public final void handleConnectResponse(JsonResponse response) throws JSONException {
		// Through the handler, like the other status changes of this screen.
		handler.post(new CheckingVersionTextRunnable(this));
		if (response.has("update")) {
			JSONObject update = response.getObject("update");
			// Loading stops here; proceed is reached later, from onActivityResult after the update
			// screen.
			setLoading(false);
			// LoginRunnable holds the first and last values without showing them.
			handler.post(new LoginRunnable(this, "", update.getString("message"), update.getString("url"),
					update.getBoolean("force"), update.getString("title"), ""));
			// Returns, so the domains and the login wait for the update choice.
			return;
		}
		proceed();
	}

	/** Goes on after the version check: asks for the replacement domains, then logs in. */
	public final void proceed() {
		// The domain request and the login go out one after the other; the login does not wait for
		// the domain reply.
		ServiceRequests.sendJsonArray(new JSONArray(), new DomainCallback(this));
		autoLogin();
	}

	/** Stores the server's domain map where EncoderHelper.applyCachedDomain reads it. */
	public final void replaceDomains(String json) {
		// Stored encrypted; commit writes synchronously, before the cache is dropped below.
		preferences.edit().putString("F24JR02J93RJFWJFOIWEJFOWIEF0N234", EncoderHelper.encrypt(json)).commit();
		// Dropped so the next applyCachedDomain reads the new map, not the old one.
		EncoderHelper.domainCache = null;
	}

	/**
	 * Logs in with the saved account. A guest ("demo") account or nothing saved opens the login
	 * screen instead.
	 */
	public final void autoLogin() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String savedUsername = prefs.getString(getString(R.string.pref_saved_username_key), "");
		String savedPassword = prefs.getString(getString(R.string.pref_saved_password_key), "");
		String accType = prefs.getString(getString(R.string.pref_saved_acc_type), "");

		// A demo account, or an empty username or password, is never logged in automatically.
		if (accType.equals("demo") || savedUsername.equals("") || savedPassword.equals("")) {
			// A login screen already there (a notification tapped on it opened this screen) is replaced.
			startActivity(new Intent(getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			// Finished, so Back from the login screen does not return here.
			finish();
			return;
		}
		handler.post(new LoggingInTextRunnable(this));
		LoginResponseCallback callback = new LoginResponseCallback(this);
		// The credentials go to the callback before the request is sent, so they are there when
		// the reply arrives.
		callback.setCredentials(savedUsername, savedPassword, app, "ibet");
		ServiceRequests.sendLogin(callback, savedUsername, savedPassword, getApplicationContext());
	}

	public final void setLoading(boolean loading) {
		// INVISIBLE keeps the view's space, so the layout doesn't shift.
		loadingView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * The update offer: Update opens the URL (an .apk is downloaded in UpdateActivity, anything else
	 * in the browser). A required update can only be cancelled, which loads again; otherwise the
	 * user may continue without it.
	 */
	public final Dialog createUpdateDialog(String message, String url, boolean force, String title) {
		// Kept for openLink, which passes it to UpdateActivity, and for onActivityResult, which
		// falls back to it.
		forceUpdate = force;
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle(title);
		dialog.setMessage(message);
		// A URL ending in ".apk" goes to UpdateActivity; any other URL opens in the browser.
		dialog.setPositiveButton(getString(R.string.general_accept), new OpenUrlClickListener(this, url, !url.endsWith(".apk")));
		if (force) {
			// A required update offers no continue, only cancel.
			dialog.setNegativeButton(getString(R.string.general_cancel), new CancelClickListener(this));
		} else {
			dialog.setNegativeButton(getString(R.string.general_continue), new ConfirmClickListener(this));
		}
		return dialog.create();
	}

	/** An error with Retry (reconnect) and Close; backing out of it also retries. */
	public final Dialog createErrorDialog(String message) {
		ConfirmDialog builder = new ConfirmDialog(this);
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.general_retry), new RetryClickListener(this, false));
		builder.setNegativeButton(getString(R.string.general_close), new DismissClickListener(this));
		Dialog dialog = builder.create();
		dialog.setOnCancelListener(new RetryCancelListener(this, false));
		return dialog;
	}

	/** Opens the URL in the browser, or downloads and installs it in UpdateActivity. */
	public final void openLink(String url, boolean inBrowser) {
		if (inBrowser) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} else {
			Intent intent = new Intent(getApplicationContext(), UpdateActivity.class);
			intent.putExtra("com.ixnevan.UpdateActivity.Extras.URL", url);
			intent.putExtra("com.ixnevan.UpdateActivity.Extras.ForceUpdate", forceUpdate);
			// Request code 0 is the one onActivityResult handles.
			startActivityForResult(intent, 0);
		}
	}

	/** UpdateActivity came back without installing: a required update stops here, else go on. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the UpdateActivity result (code 0) is handled here.
		if (requestCode != 0) {
			return;
		}
		// Without result data, the flag from the last handshake counts.
		boolean forced = data != null ? data.getBooleanExtra("com.ixnevan.UpdateActivity.Extras.ForceUpdate", forceUpdate) : forceUpdate;
		// A cancelled required update ends in the error dialog; any other result, an OK included,
		// goes on to the domains and login.
		if (resultCode == RESULT_CANCELED && forced) {
			handler.post(new ErrorDialogRunnable(this, getString(R.string.update_error_message_force_update)));
		} else {
			proceed();
		}
	}

	/** The server address dialog: host and port (saved by ReconnectClickListener) and the channel. */
	public final void showIpDialog() {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_ip);
		TextView hostView = (TextView) dialog.findViewById(R.id.dialog_ip_txt);
		TextView portView = (TextView) dialog.findViewById(R.id.dialog_ip_port_txt);
		TextView channelView = (TextView) dialog.findViewById(R.id.dialog_channel_txt);
		hostView.setText(preferences.getString("PREF_HOST", getString(R.string.default_host)));
		// Joined to "" to make the int text; setText with an int would look it up as a resource
		// id.
		portView.setText("" + preferences.getInt("PREF_PORT", getResources().getInteger(R.integer.default_port)));
		channelView.setText(channel);
		dialog.findViewById(R.id.dialog_default_positivebutton).setOnClickListener(new ReconnectClickListener(this, preferences, portView, hostView));
		dialog.show();
	}
}
