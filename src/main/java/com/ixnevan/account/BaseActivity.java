/*
 * Base class for the app's screens: it loads the channel, retail and config text from raw
 * resources into static fields, applies the saved language, and listens for network notifications
 * and connectivity broadcasts. On start it makes itself the target for game pushes and server
 * events, and logs in again if the connection is up but the session is lost. Pushes and server
 * packets become dialogs, toasts or banners posted to the main thread through `handler`. Re-login
 * uses the saved credentials when there are any, and otherwise a guest login keyed on a hash of
 * the device id. Package-level static helpers let the separate listener and callback classes reach
 * private members, and subclasses supply `handleCommand`.
 */
package com.ixnevan.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Process;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.facebook.Request;
import com.facebook.Session;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.FieldInfo;
import com.ixnevan.customviews.InfiniteProgressDialog;
import com.ixnevan.customviews.InfiniteProgressDialogBuilder;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.games.GameActivity;
import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.GameEventManager;
import com.ixnevan.net.PushSink;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.ServerEventListener;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.net.api.AccountRequest;
import com.ixnevan.net.api.GameRequests;
import com.ixnevan.net.api.LocationRequest;
import com.ixnevan.net.api.NotificationHandler;
import com.ixnevan.net.api.NotificationListener;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.object.HelpGuide;
import com.ixnevan.object.ImageCache;
import com.ixnevan.object.NavigationTarget;
import com.ixnevan.us.adapter.HelpGuideAdapter;
import com.ixnevan.us.adapter.SupportOttAdapter;
import com.ixnevan.us.crash.CrashRestartHandler;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.LocaleConfig;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.image.ImageManager;
import com.ixnevan.utils.notification.NotificationHelper;
import com.ixnevan.vip.connect.GameConnector;
import com.malaysia.developing.R;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity implements ServerEventListener {

	protected InfiniteProgressDialog progressDialog, secondaryProgressDialog;
	public SharedPreferences preferences;
	public Dialog feedbackDialog;
	/**
	 * Created while the activity is built on the main thread, so it is bound to the main looper
	 * and anything posted through it may touch views.
	 */
	public Handler handler = new Handler();

	public MyApplication app;

	public NotificationListener networkListener;

	/** help dialog */
	protected Dialog helpDialog;
	/** network notification banner */
	public TextView networkNotifyView;
	
	/**
	 * Last dialog built by onCreateDialog for ids -1, -2 and -3; onDestroy dismisses it so its
	 * window is not left attached to a dead activity.
	 */
	Dialog currentDialog;

	/**
	 * Static, so it is read from the raw resource only once per process; an empty value means
	 * onCreate has not loaded it yet.
	 */
	public static String channel = "";
	/** Login extras sent with the credentials (ServiceRequests.sendLogin, fetchSigned). */
	public static String loginToken = "";
	public static String loginCode = "";
	public static JSONObject serverInfo = new JSONObject();
	public static String cnfConfig = "";
	public static String extraInfo = "";
	public static String loginOption = "";
	/** The inviting users of an install referral (DbtorReceiver). */
	public static String inviteUser = "";
	public static String smsInviteUser = "";
	public static String sharedValue = "";
	public static String sharedExtra = "";
	public static String retail = "";
	public static String sharedNote = "";
	public static String configText = "";
	/** Appended to SMS payment messages in the suffix and TVA forms. */
	public static String smsSuffix = "";
	public static String smsTvaSuffix = "";
	
	static String sharedText = "";
	public static JSONObject sharedJson = new JSONObject();

	/**
	 * Gates pushed messages in handlePushMessage. onStart and onResume set it and onPause clears
	 * it, so pushes arriving while the screen is paused are dropped.
	 */
	boolean messageHandled = false;

	boolean isResumed = false;
	boolean isStarted = false;
	
	protected Request.GraphUserCallback graphUserCallback = new FacebookUserCallback(this);

	public ResponseCallback responseCallback = new ServerCallback(this);

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
	 * because unregistering a receiver that is not registered throws IllegalArgumentException.
	 */
	private final BroadcastReceiver connectivityReceiver = new CardListener(this);

	public PushSink pushSink = new PushHandler(this);

	/**
	 * Guards notifyState and the lazy creation of networkNotifyView in showNetworkNotify.
	 * notifyState starts at -1 and showNetworkNotify sets it to 1 once a banner is scheduled; a
	 * value of 0 makes the next caller wait on this lock.
	 */
	public final Object notifyLock = new Object();
	public int notifyState = -1;
	/**
	 * Set elsewhere; cancelCountdown ends it early.
	 */
	CountDownTimer countdown = null;

	/**
	 * Static bridge so listener classes in this package can build a loading dialog through the
	 * private createLoadingDialog.
	 */
	static Dialog buildLoadingDialog(BaseActivity activity, String text) {
		return activity.createLoadingDialog(text);
	}

	/**
	 * A single close button; the callback goes to the close listener so the caller learns when the
	 * user dismisses the message.
	 */
	static Dialog buildMessageDialog(BaseActivity activity, String message, MessageCallback callback) {
		ConfirmDialog builder = new ConfirmDialog(activity);
		builder.setMessage(message);
		builder.setCloseButton(activity.getString(R.string.general_close), new MessageCloseListener(activity, callback));
		return builder.create();
	}

	/**
	 * The sharedValue parameter hides the static field of the same name; it is the argument, not
	 * the static, that is handed to both the accept and decline listeners.
	 */
	static Dialog buildAcceptDeclineDialog(BaseActivity activity, String message, String acceptValue, String sharedValue, int type,
			String declineValue) {
		ConfirmDialog builder = new ConfirmDialog(activity);
		builder.setMessage(message);
		builder.setPositiveButton(activity.getString(R.string.general_accept), new ConfirmAcceptListener(activity, acceptValue, sharedValue, type));
		builder.setNegativeButton(activity.getString(R.string.general_decline), new ConfirmDeclineListener(activity, declineValue, sharedValue));
		builder.setCancelListener(new ConfirmCancelListener(activity));
		return builder.create();
	}

	/**
	 * An "ok" array closes the feedback dialog and shows its first entry. An "error" array shows
	 * its first entry and leaves the dialog open, so the user can edit and resend. With neither
	 * key, nothing happens. For example, {"ok":["Thanks"]} dismisses the dialog and shows
	 * "Thanks". Any parsing failure is logged rather than thrown.
	 */
	static void executeSendFeedbackResult(BaseActivity activity, JsonResponse response) {
		try {
			JSONArray result;
			if (response.has("ok")) {
				result = response.getArray("ok");
				if (activity.feedbackDialog != null) {
					activity.feedbackDialog.dismiss();
					activity.feedbackDialog = null;
				}
			}
			else {
				if (!response.has("error")) {
					return;
				}
				result = response.getArray("error");
			}
			activity.showMessage(result.getString(0), 0, null);
		}
		catch (Exception e) {
			Logger.logException("BaseActivity", "Error@executeSendFeedbackResult:" + e.getMessage(), e);
		}
	}

	/**
	 * Saves the location and DNS arrays, encrypted, under fixed keys in the default preferences,
	 * and applies each at once to LoadingActivity and ConnectionManager. It then points the
	 * application at the new server ip and port. The steps run in order, so a missing "dns" or
	 * "server" key throws JSONException after the location list has already been committed.
	 */
	static void saveServerConfig(BaseActivity activity, JSONObject object) throws JSONException {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		JSONArray locations = object.getJSONArray("ip2location");
		String encodedLocations = EncoderHelper.encrypt(locations.toString());
		prefs.edit().putString("0FH2394HJ0R2J3JRNIEOHGW8YT928TR4J0", encodedLocations).commit();
		LoadingActivity.setCachedStrings(locations);
		JSONArray dns = object.getJSONArray("dns");
		String encodedDns = EncoderHelper.encrypt(dns.toString());
		prefs.edit().putString("092U3JFW4F904H09JOFGM340JG292T", encodedDns).commit();
		ConnectionManager.setHostUrls(dns);
		JSONObject server = object.getJSONObject("server");
		String ip = server.getString("ip");
		int port = server.getInt("port");
		activity.app.setServer(ip, port);
		Logger.logDebug("BaseActivity", "-----------------Saved UDT5-----------------");
	}

	static void triggerReLogin(BaseActivity activity) {
		activity.reLoginSaved();
	}

	/**
	 * Posts through the handler, so this may be called from a network thread.
	 */
	static void postMessage(BaseActivity activity, String message) {
		activity.handler.post(new PostMessageRunnable(activity, message));
	}

	/**
	 * Reads loggedIn from the saved account type: anything other than "demo" counts as logged in,
	 * and the guest extra is its negation. CLEAR_TOP with SINGLE_TOP reuses an existing
	 * HomeActivity and drops the screens above it. This activity finishes after the new one is
	 * started.
	 */
	static void restartHome(BaseActivity activity) {
		activity.showProgress(false);
		NavigationTarget target = new NavigationTarget(HomeActivity.class, "HOME", "Song bai", R.drawable.icon_lieng);
		Intent intent = new Intent(activity.getApplicationContext(), target.getTargetActivity());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		HomeActivity.loggedIn = !prefs.getString(activity.getString(R.string.pref_saved_acc_type), "").equals("demo");
		intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		activity.startActivity(intent);
		// The exit flag is reset only when the caller is itself the home screen.
		if (activity instanceof HomeActivity) {
			prefs.edit().putBoolean("isexitapp", false).commit();
		}
		NotificationHelper.update(activity);
		activity.finish();
	}

	static void startGuestLogin(BaseActivity activity) {
		activity.loginAsGuest();
	}

	static void openLoginHome(BaseActivity activity) {
		activity.goToLoginHome();
	}

	/**
	 * Only code -1 is handled, and only while resumed and not finishing. The params used are: 0
	 * the message, 2 an update flag, 3 an object holding "url", 4 a display state and 5 an i18n
	 * key. Any exception is printed and the push is dropped.
	 */
	protected final void handlePushMessage(int code, JSONArray params) {

		try {
			if (code == -1 && isResumed) {

				String message = params.getString(0);
				message = AppHelper.replaceBrandName(getApplicationContext(), message);
				int state;
				String i18n = null;
				if (!isFinishing()) {
					if (params.length() > 4) {
						state = params.getInt(4);
						// && binds tighter than ||, so this reads (state 1 outside a game screen)
						// or (state 2 inside one). State 1 is therefore shown only in game
						// screens, and state 2 only outside them. For example, state 1 arriving in
						// HomeActivity returns here.
						if (state == 1 && !(this instanceof GameActivity) || (state == 2 && this instanceof GameActivity)) {
							return;
						}
						if (params.length() > 5) {
							i18n = params.getString(5);
						}
					}
					// A null or absent flag falls through to a plain message. A flag of 1 shows
					// the update prompt, but never inside a game screen, where the push is
					// silently skipped.
					if (!params.isNull(2) && params.getInt(2) == 1) {
						if (!(this instanceof GameActivity)) {
							String url1 = params.getJSONObject(3).getString("url");
							runOnUiThread(new ShowUpdateRunnable(this, url1));
						}
					}
					else {
						Logger.logWithTag("BaseActivity", "on Msg push: " + params.toString());
						handler.post(new MessagePushRunnable(this, i18n, message));
					}
				}
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Type 3 carries a title text at 0 and, at 1, an array of field arrays, each of which is
	 * turned into a FieldInfo. Type 4 carries the new gold amount at 0 and a notice at 1. Other
	 * types, and type 3 with empty params, are ignored.
	 */
	protected void handleServerPacket(byte[] data, int type, JSONArray params) {
		try {
			if (type == 3) {
				if (params.length() != 0) {
					final String text = params.getString(0);
					JSONArray jsonFields = params.getJSONArray(1);

					final ArrayList<FieldInfo> fields = new ArrayList<FieldInfo>();
					for (int i = 0; i < jsonFields.length(); i++) {
						JSONArray jsonField = jsonFields.getJSONArray(i);
						fields.add(new FieldInfo(jsonField));
					}
					handler.post(new ShowFieldsRunnable(this, fields, text));
				}
			}
			else if (type == 4) {
				long newGold = params.getLong(0);
				// Gold is updated on the calling thread straight away; only the notice is posted
				// to the UI.
				app.setGold(newGold);
				final String notice = params.getString(1);

				// An empty notice updates the gold without showing anything.
				if (notice != null && notice.length() > 0) {
					handler.post(new ShowNoticeRunnable(this, notice));
				}
			}

		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The loaded flag is cleared before the request goes out, so readers see the VIP data as stale
	 * until the response arrives.
	 */
	public final void refreshVipInfo() {
		AppConfig.vipLoaded = false;
		LocationRequest.sendSingleValue(new GameConnector(this), "NORMAL");
	}

	/**
	 * Both a layout without activity_root and a failing bitmap allocation are caught, so the
	 * screen simply keeps its default background instead of crashing.
	 */
	public void setBackgroundImage() {
		try {
			@SuppressWarnings("deprecation") BitmapDrawable bg = new BitmapDrawable(getResources(), ImageManager.getInstance().getBackground());

			View container = findViewById(R.id.activity_root);
			container.setBackgroundDrawable(bg);
		}
		catch (NullPointerException e) {

			e.printStackTrace();
		}
		catch (OutOfMemoryError om) {

			om.printStackTrace();
		}
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assumes the manifest's application class is MyApplication; any other class would make
		// this cast throw.
		app = (MyApplication) getApplication();

		Logger.logCommon("ON CREATE: " + getClass().toString());
		DimensUtils.calculateRatio(this);
		if (!AppConfig.debugMode) {

			// The handler is set for the whole process, so the class of the most recently created
			// activity is the one passed to it.
			if (AppConfig.crashRestartEnabled) {
				Thread.setDefaultUncaughtExceptionHandler(new CrashRestartHandler(this, this.getClass()));
			}
		}

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The raw resource text is used when it is non-blank; if it is unreadable or only
		// whitespace, the string resource is used instead. For example, a file holding "  " trims
		// to empty and falls back.
		if (channel.length() == 0) {

			InputStream is;
			try {
				is = getResources().openRawResource(R.raw.channel);
				byte buffer[] = new byte[is.available()];
				is.read(buffer);
				channel = new String(buffer);
			}
			catch (Exception e) {
				channel = getString(R.string.channel);
			}
			finally {
				if (channel.trim().length() == 0) {
					channel = getString(R.string.channel);

				}
			}
		}

		// Unlike channel, a blank retail file leaves the field empty, so the file is read again on
		// every later onCreate.
		if (retail.length() == 0) {

			InputStream is;
			try {
				is = getResources().openRawResource(R.raw.retail);
				byte buffer[] = new byte[is.available()];
				is.read(buffer);
				retail = new String(buffer);
			}
			catch (Exception e) {
				retail = "";
			}
			finally {
				if (retail.trim().length() == 0) {
					retail = "";
				}

			}
		}
		// The config file is read only when AppConfig enables it.
		if (AppConfig.useConfigFile) {
			if (configText.length() == 0) {

				InputStream is;
				try {
					is = getResources().openRawResource(R.raw.cnf);
					byte buffer[] = new byte[is.available()];
					is.read(buffer);
					configText = new String(buffer);
				}
				catch (Exception e) {
					configText = "";
				}
				finally {
					if (configText.trim().length() == 0) {
						configText = "";
					}

				}
			}
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// One listener per activity. onStart registers it again, and startActivity and onDestroy
		// remove it.
		networkListener = new NetworkListener(this);
		NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", networkListener);

		Logger.logHeapUsage(this.getClass().getName() + "-CREATE", BaseActivity.class);

		applyLocale(); // code for change Language, on restart can run this
		// method

		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		// Given the application context, so the cache does not hold on to this activity.
		ImageCache.getInstance().init(getApplicationContext());
	}

	@Override
	protected void onStart() {
		super.onStart();

		isStarted = true;
		Logger.logDebug("BaseActivity", "--------------------Flurry StartSession----------------------" + this.toString()
				);

		applyLocale();
		Logger.logDebug("BaseActivity", "Test Lang: " + getString(R.string.backmenu_leave_table) + ", "
				+ getResources().getConfiguration().locale.getLanguage() + ", "
				+ getResources().getConfiguration().toString());

		NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", networkListener);
		
		GameEventManager.getInstance().setPushSink(pushSink);
		
		GameEventManager.getInstance().setEventListener(this);
		
		isResumed = true;
		// Shows a reconnecting status and logs in again only when the socket is up but the server
		// session is gone.
		if (ConnectionManager.getInstance().isConnected() && ConnectionManager.getInstance().isSessionLost()) {
			showStatusMessage(AppHelper.getLocalizedString(this, R.string.connection_reconnecting), true);
			reLoginSaved();
		}
	}

	/**
	 * A "demo" account type always means guest login. Otherwise both a saved username and a saved
	 * password are needed for a credential login; if either is empty, it also falls back to guest.
	 */
	private void reLoginSaved() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String savedUsername = prefs.getString(getString(R.string.pref_saved_username_key), "");
		String savedPassword = prefs.getString(getString(R.string.pref_saved_password_key), "");
		String accType = prefs.getString(getString(R.string.pref_saved_acc_type), "");

		if (accType.equals("demo")) {
			loginAsGuest();
		}
		else {
			if (!savedUsername.equals("") && !savedPassword.equals("")) {
				try {
					ServiceRequests.sendLogin(new ReLoginCallback(this, savedUsername), savedUsername, savedPassword, getApplicationContext());
				}
				catch (Exception e) {

					e.printStackTrace();
				}
				// Returns even when sendLogin threw, so a failed send does not fall through to a
				// guest login.
				return;
			}
			loginAsGuest();
		}
	}

	/**
	 * The user name starts as the first account's name, but the first "com.google" account
	 * replaces it and ends the search. With accounts [A (other type), B (com.google)] the name is
	 * B; with no accounts it stays "".
	 */
	private void loginAsGuest() {
		String partnerStr = channel;
		Account[] accounts = AccountManager.get(this).getAccounts();
		String userName = "";
		for (int i = 0; i < accounts.length; i++) {
			if (i == 0)
				userName = accounts[i].name;
			if (accounts[i].type.equals("com.google")) {
				userName = accounts[i].name;
				break;
			}
		}

		TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		String device_id = null;
		try {
			device_id = tm.getDeviceId();
			tm.getDeviceId();
		}
		catch (SecurityException e) {
			// Without the phone permission the time stands in for the device id below.
			e.printStackTrace();
		}
		// The password is the MD5 of the device id, written as lowercase hex. BigInteger drops
		// leading zeros, so a digest whose first byte is 0x0a gives a string beginning "a",
		// shorter than 32 characters.
		String password = device_id;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// When there is no device id, the current time in milliseconds is hashed, so each such
			// call produces a different guest password.
			if (device_id == null || device_id.length() == 0) {
				device_id = System.currentTimeMillis() + "";
			}

			messageDigest.update(device_id.getBytes(), 0, device_id.length());
			BigInteger bigInt = new BigInteger(1, messageDigest.digest());
			password = bigInt.toString(16);
		}
		catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
		catch (NullPointerException e) {

			e.printStackTrace();
		}

		// The hash is sent with an "imei" prefix, together with the account name and the channel.
		ServiceRequests.sendThreeStringsReordered(new RegistrationCallback(this), userName, "imei" + password, partnerStr);
	}

	@Override
	protected void onPause() {
		super.onPause();

		/** activity on pause **/
		isResumed = false;
		isStarted = false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// The saved language, or "en" when none is saved, also becomes
		// LocaleConfig.defaultLanguage, which applyLocale uses as its fallback.
		String language = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(getString(R.string.pref_lang),
				"en");
		LocaleConfig.defaultLanguage = language;
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();

		config.locale = locale;

		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

	}

	@Override
	protected void onResume() {
		super.onResume();

		isStarted = true;
		isResumed = true;
		String language = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(getString(R.string.pref_lang),
				"en");
		LocaleConfig.defaultLanguage = language;

		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

		// The Facebook SDK app activation is reported on every resume, but only when Facebook is
		// the tracking partner.
		if (AppConfig.trackingPartner.equals("facebook"))
			AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.fb_app_id_r19));

	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.logDebug("BaseActivity", "--------------------Flurry EndSession----------------------" + this.toString());

		// The banner is removed from the layout, but the field stays set, so a later
		// showNetworkNotify reuses this view rather than building a new one.
		if (networkNotifyView != null) {
			RelativeLayout network_root = (RelativeLayout) findViewById(R.id.activity_root);
			network_root.removeView(networkNotifyView);
		}

		isStarted = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Logger.logCommon("ON DESTROY: " + getClass().toString());

		// Only dialogs built for ids -1, -2 and -3 are kept in currentDialog; others are not
		// dismissed here.
		if (currentDialog != null)
			currentDialog.dismiss();

		NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", networkListener);
		unregisterReceiver(connectivityReceiver);

		isStarted = false;
	}

	/**
	 * The id argument is not used here. The message and callback are shown later on the main
	 * thread through the handler.
	 */
	protected void showMessage(String message, int id, MessageCallback callback) {
		handler.post(new ShowMessageRunnable(this, message, callback));
	}

	public void showMessageDelayed(String message, int id) {
		showMessage(message, id, null);
	}

	public final void showMessageText(String message) {
		showMessage(message, 0, null);
	}

	/**
	 * CLEAR_TASK with NEW_TASK empties the whole task, so LoginActivity becomes its only screen;
	 * the logout extra tells it this is a logout.
	 */
	private void goToLoginHome() {

		Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(LoginActivity.EXTRA_LOGOUT, true);
		startActivity(intent);
		finish();

		return;

	}

	/**
	 * Builds dialog -2, which reads its text from the bundle's "message_normal" entry. Nothing is
	 * shown while finishing, and the method returns false in that case.
	 */
	protected final boolean showDialogWithBundle(Bundle b) {
		if (!isFinishing()) {
			return super.showDialog(-2, b);
		}
		else {
			return false;
		}
	}

	public final void showDialogById(int id) {
		if (!isFinishing()) {

			super.showDialog(id);
		}
	}

	/**
	 * Managed dialogs are created once per id and cached by the framework. Ids -1 and -2 need args
	 * holding "message_normal"; -3 is the reconnecting spinner; -5 is the avatar failure notice
	 * and is not stored in currentDialog. Any other id goes to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {

		String message;

		switch (id) {
			case -5:
				ConfirmDialog builder5 = new ConfirmDialog(this);
				builder5.setMessage(getString(R.string.update_avatar_fail));
				builder5.setCloseButton(getString(R.string.general_close), new AvatarFailCloseListener(this));
				return builder5.create();

			case -2:
				ConfirmDialog builder2 = new ConfirmDialog(this);

				builder2.hideTitle();
				// A call with null args, such as showDialogById(-2), would throw here; only
				// showDialogWithBundle supplies a bundle.
				message = args.getString("message_normal");
				builder2.setMessage(message);
				builder2.setCloseButton(getString(R.string.general_close), new ConnectingCloseListener(this));

				currentDialog = builder2.create();
				return currentDialog;

			case -3:
				currentDialog = createLoadingDialog(getString(R.string.connection_reconnecting));
				Logger.logDebug("BaseActivity", "Dialog connecting: " + currentDialog.toString());
				return currentDialog;

			case -1:
				ConfirmDialog builder = new ConfirmDialog(this);
				message = args.getString("message_normal");
				builder.setMessage(message);
				builder.setCloseButton(getString(R.string.general_close), new ErrorCloseListener(this));

				currentDialog = builder.create();
				return currentDialog;
		}

		return super.onCreateDialog(id, args);
	}

	/**
	 * With isProfileUpdate set, the profile update is sent with type and step. Otherwise only pass
	 * is sent as an account query, and a JSONException while building it is swallowed, so no
	 * callback ever runs.
	 */
	public void requestWithRetry(String name, String pass, int type, boolean isProfileUpdate, int step) {
		if (isProfileUpdate) {
			ProfileUpdateCallback callback = new ProfileUpdateCallback(this, name, pass);

			AccountRequest.sendProfileUpdate(callback, name, pass, type, step);
		}
		else {
			AccountQueryCallback callback = new AccountQueryCallback(this, name, pass);

			try {
				AccountRequest.sendAccountQuery(callback, pass);
			}
			catch (JSONException e) {

			}
		}
	}

	/**
	 * Each subclass handles command responses routed to it.
	 */
	public abstract void handleCommand(JsonResponse response) throws JSONException;

	protected void refreshContent() {
	}

	@Override
	public void onMessage(String command, String message) {
		;
		;
	}

	/**
	 * Shows a dialog pushed by the server unless the help dialog is showing.
	 * 
	 * @param params
	 *            Message's data, in array
	 */
	@Override
	public void onServerData(JSONArray params) throws JSONException {
		// Skipped while the help dialog is open. The params used are: 0 an i18n key, 1 the
		// message, 4 a button label, 5 a duration and 6 a command; indices 2 and 3 are not read.
		if (helpDialog == null || !helpDialog.isShowing()) {
			String i18n = params.getString(0);
			String message = params.getString(1);
			String label = params.getString(4);
			int duration = params.getInt(5);
			String command = params.getString(6);
			handler.post(new LoadingDialogHost(this, command, message, label, duration, i18n));
		}
	}

	@Override
	public void onSystemMessage(JsonResponse obj) {
		String msg;
		try {
			msg = AppHelper.replaceBrandName(getApplicationContext(), obj.getString("msg"));
		}
		catch (JSONException e) {
			Logger.logException("BaseActivity", obj.toString(), e);
			return;
		}

		runOnUiThread(new ShowToastRunnable(this, msg));
		return;
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.android_push_right_in, R.anim.android_push_left_out);
	}

	@Override
	public void startActivity(Intent intent) {

		super.startActivity(intent);

		NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", networkListener);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.android_push_left_in, R.anim.android_push_right_out);
	}

	/**
	 * Falls back to LocaleConfig.defaultLanguage instead of a fixed "en". Updating the base
	 * context's resources makes later getString calls in this activity use that language.
	 */
	protected final void applyLocale() {

		String language = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(getString(R.string.pref_lang),
				LocaleConfig.defaultLanguage);

		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;

		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

	}

	/**
	 * Any connection change, whatever its host, port or state, only hides the progress indicator
	 * here.
	 */
	public void onConnectionChanged(String host, String port, boolean connected) {
		showProgress(false);
	}

	/**
	 * Each call registers one more NetworkNotificationListener under the shared key, and nothing
	 * here removes it; exitApp clears all listeners under that key.
	 */
	private Dialog createLoadingDialog(String text) {
		InfiniteProgressDialogBuilder builder = new InfiniteProgressDialogBuilder(this);
		builder.setMessage(text);

		final InfiniteProgressDialog dialog = builder.create();
		NotificationListener listener = new NetworkNotificationListener(this, dialog);
		NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", listener);

		return dialog;
	}

	/**
	 * Hook for subclasses; there is no extra dialog by default.
	 */
	protected Dialog createExtraDialog() {
		return null;
	}

	/**
	 * The logout request is sent first, and a failure to send it is ignored. An open Facebook
	 * session is closed and its tokens cleared. Blanking the password and setting the type to
	 * "demo" makes reLoginSaved and restartHome treat the next start as a guest.
	 */
	protected final void logout() {
		try {
			ServiceRequests.requestDefault(responseCallback);
		}
		catch (Exception ex) {

		}
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {

			session.closeAndClearTokenInformation();

			app.facebookUser = null;
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		final SharedPreferences.Editor editor = prefs.edit();
		/** set empty password for automatic login **/

		editor.putString(getString(R.string.pref_saved_password_key), "");
		editor.putString(getString(R.string.pref_session), "");
		editor.putString(getString(R.string.pref_saved_acc_type), "demo");
		editor.putBoolean("isexitapp", false);
		editor.commit();

		goToLoginHome();
	}

	public void registerListener() {

		ConnectionManager.getInstance().setActivity(this);
	}

	/**
	 * Each category is an array of [id, label] that becomes a spinner item; a malformed entry
	 * throws JSONException before the dialog is returned.
	 */
	protected final Dialog createFeedbackDialog(JSONArray categories) throws JSONException {
		Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		final LayoutInflater inflater = getLayoutInflater();
		dialog.setContentView(inflater.inflate(R.layout.dialog_send_question, null, false));

		final EditText content = (EditText) dialog.findViewById(R.id.feedback_content);
		final ButtonSpinner spinner = (ButtonSpinner) dialog.findViewById(R.id.feedback_topic);
		for (int i = 0; i < categories.length(); i++) {
			JSONArray category = categories.getJSONArray(i);
			spinner.addItem(category.getInt(0), category.getString(1));
		}
		spinner.setSelectionListener(new FadeInListener(this, spinner));

		Button submit = (Button) dialog.findViewById(R.id.send);
		Button close = (Button) dialog.findViewById(R.id.dialogclosetop_close);

		TextView title_reason = (TextView) dialog.findViewById(R.id.title_reason);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		TextView title_dialog = (TextView) dialog.findViewById(R.id.dialog_title_sendquestion);

		DimensUtils.scaleTextView(title_reason);
		DimensUtils.scaleTextView(title);
		DimensUtils.scaleTextView(title_dialog);
		DimensUtils.scaleLayout(spinner);
		DimensUtils.scaleEditText(content);
		DimensUtils.scaleLayout((View) submit);

		close.setOnClickListener(new CardTouchListener(this, dialog));

		submit.setOnClickListener(new SpinnerSubmitListener(this, spinner, content, dialog));
		return dialog;
	}

	/**
	 * getPreferences is private to each activity class, so every subclass keeps its own "db_ott"
	 * cache. Cached data is shown at once, malformed cache text is ignored, and a fresh request is
	 * sent every time.
	 */
	protected final void loadOttData() {
		try {
			/** load from cache first **/
			String cachedInfoStr = getPreferences(MODE_PRIVATE).getString("db_ott", "");
			if (cachedInfoStr != null && !cachedInfoStr.isEmpty()) {
				JSONArray ott = new JSONArray(cachedInfoStr);
				showHotlineDialog(ott);
			}

		}
		catch (JSONException e) {
		}

		/** for the first time or refresh data **/
		ServiceRequests.requestAnnouncementsSecond(new ChiMessageRemover(this));
	}

	protected final void showHotlineDialog(JSONArray information) {
		final ConfirmDialog builder = new ConfirmDialog(this);

		// construct the dialog
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_hotline_help, null, false);
		TextView title = (TextView) layout.findViewById(R.id.title);
		title.setText(getString(R.string.customer_service).toUpperCase());

		GridView content = (GridView) layout.findViewById(R.id.grid);
		DimensUtils.scaleLayout(layout);
		LayoutParams params = content.getLayoutParams();
		// The grid width is 348 units scaled through DimensUtils for the current screen.
		params.width = DimensUtils.getScaledDp(app, 348);

		SupportOttAdapter adapter = new SupportOttAdapter(this, information);
		content.setAdapter(adapter);
		content.setOnItemClickListener(new DelayedRevealTask(this, information));
		builder.setContentView(layout);
		builder.setCancelable(true);
		builder.setDialogListener(new HotlineCloseListener(this));
		Dialog dialog = builder.create();

		dialog.show();
	}

	/**
	 * Builds a four-tab dialog (guide, feedback, about, tutorial) whose tabs swap views into the
	 * shared content container. The about tab is added first and highlighted. The result is also
	 * kept in helpDialog, so onServerData holds back server dialogs while it is showing.
	 */
	public final Dialog createHelpDialog() {
		final ConfirmDialog builder = new ConfirmDialog(this);
		builder.setDialogListener(new HelpCloseListener(this));
		builder.hideTitle();
		final int padding = getResources().getDimensionPixelOffset(R.dimen.dimen10);

		// construct the dialog
		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_help, null);

		final TextView guide = (TextView) layout.findViewById(R.id.dialoghelp_guide);
		final TextView feedback = (TextView) layout.findViewById(R.id.dialoghelp_feedback);
		final TextView about = (TextView) layout.findViewById(R.id.dialoghelp_about);
		final TextView tutorial = (TextView) layout.findViewById(R.id.dialoghelp_tutorial);

		final RelativeLayout content = (RelativeLayout) layout.findViewById(R.id.content);
		final RelativeLayout gannauview = (RelativeLayout) inflater.inflate(R.layout.help_guide, null);
		final ListView gList = (ListView) gannauview.findViewById(R.id.guidelist);
		final ScrollView gSView = (ScrollView) gannauview.findViewById(R.id.guidecontent);

		final RelativeLayout feedbackLayout = (RelativeLayout) inflater.inflate(R.layout.help_feedback, null);

		final ButtonSpinner spinner = (ButtonSpinner) feedbackLayout.findViewById(R.id.feedback_topic);
		final EditText feedback_content = (EditText) feedbackLayout.findViewById(R.id.feedback_content);
		final Button submit = (Button) feedbackLayout.findViewById(R.id.send);

		final LinearLayout aboutLayout = (LinearLayout) inflater.inflate(R.layout.about, null);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		aboutLayout.setLayoutParams(param);
		TextView appVersion = (TextView) aboutLayout.findViewById(R.id.app_version);
		appVersion.setText(getString(R.string.version_lb) + getString(R.string.version));
		TextView appPublisher = (TextView) aboutLayout.findViewById(R.id.app_publisher);
		appPublisher.setText(getString(R.string.publisher_lb) + channel + " - Example Studio");
		TextView appWedsite = (TextView) aboutLayout.findViewById(R.id.app_website);
		appWedsite.setText(getString(R.string.wedsite_lb) + getString(R.string.homepage));
		ImageButton appCustomer = (ImageButton) aboutLayout.findViewById(R.id.app_customer);
		appCustomer.setOnClickListener(new CustomerServiceClickListener(this));

		Logger.logDebug("BaseActivity", "000000000000000000000000000");
		final RelativeLayout homelayout = new RelativeLayout(getApplicationContext());
		final WebView tutorival = new WebView(getApplicationContext());
		tutorival.setTag("webview_guide");
		tutorival.setVerticalScrollBarEnabled(false);
		tutorival.setHorizontalScrollBarEnabled(false);
		tutorival.getSettings().setJavaScriptEnabled(true);
		WebSettings webSettings = tutorival.getSettings();
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAppCachePath(ImageManager.getInstance().getCachePath());
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		tutorival.setBackgroundColor(Color.TRANSPARENT);
		FrameLayout.LayoutParams wparam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tutorival.setLayoutParams(wparam);
		// The tutorial web view stays hidden while the spinning progress view sits centred over
		// it; the web view client receives that progress view.
		tutorival.setVisibility(View.INVISIBLE);
		tutorival.getSettings().setSavePassword(false);
		// Raw pixels here, unlike the dimension resource used for the guide text.
		homelayout.setPadding(10, 10, 10, 10);
		homelayout.addView(tutorival);

		final ProgressBarChipSilver gprogress = new ProgressBarChipSilver(getApplicationContext());
		gprogress.startSpinning();
		RelativeLayout.LayoutParams progparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		progparam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		gprogress.setLayoutParams(progparam);

		homelayout.addView(gprogress);
		tutorival.setWebViewClient(new GuideWebViewClient(this, gprogress));
		tutorival.setWebChromeClient(new GuideChromeClient(this));

		Logger.logDebug("BaseActivity", "1111111111111111111111111111");
		// Six fixed game guides, each with brand names replaced in the text.
		final HelpGuideAdapter adapter = new HelpGuideAdapter(getApplicationContext(), new ArrayList<HelpGuide>());
		adapter.add(new HelpGuide(getString(R.string.help_gnau_title), AppHelper.replaceBrandName(getApplicationContext(), getString(R.string.help_gnau))));
		adapter.add(new HelpGuide(getString(R.string.guide_topic_poker_title), AppHelper.replaceBrandName(getApplicationContext(), getString(R.string.guide_topic_poker))));
		adapter.add(new HelpGuide(getString(R.string.help_sicbo_title), AppHelper.replaceBrandName(getApplicationContext(), getString(R.string.help_sicbo))));
		adapter.add(new HelpGuide(getString(R.string.help_baccarat_title), AppHelper.replaceBrandName(getApplicationContext(), getString(R.string.help_baccarat))));
		adapter.add(new HelpGuide(getString(R.string.help_capsa_banting_title), AppHelper.replaceBrandName(getApplicationContext(), getString(R.string.help_capsa_banting))));
		adapter.add(new HelpGuide(getString(R.string.help_capsasusun_title), AppHelper.replaceBrandName(getApplicationContext(), getString(R.string.help_capsacusun))));
		final TextView msg_first = new TextView(getApplicationContext());

		RelativeLayout.LayoutParams tmp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		tmp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		msg_first.setLayoutParams(tmp);

		msg_first.setTextColor(Color.parseColor("#FFFFFF"));
		msg_first.setPadding(padding, padding, padding, padding);
		msg_first.setText(getString(R.string.guide_firstline));
		gSView.addView(msg_first);

		gList.setAdapter(adapter);
		gList.setOnItemClickListener(new GnauListener(this, gSView, adapter, padding));
		// Feedback topics use ids 1 to 8, and the first is selected without notifying the
		// listener.
		spinner.addItem(1, getString(R.string.feedback_thich_ibet));
		spinner.addItem(2, getString(R.string.feedback_ghet_ibet));
		spinner.addItem(3, getString(R.string.feedback_khong_chay));
		spinner.addItem(4, getString(R.string.feedback_chay_loi));
		spinner.addItem(5, getString(R.string.feedback_loi_nhieu));
		spinner.addItem(6, getString(R.string.feedback_khong_download));
		spinner.addItem(7, getString(R.string.feedback_cai_tien));
		spinner.addItem(8, getString(R.string.feedback_khong_co));
		spinner.selectItem(0, false);
		spinner.setSelectionListener(new SpinnerSelectionListener(this, spinner));
		submit.setOnClickListener(new FeedbackSendListener(this, spinner, feedback_content));

		feedback.setOnClickListener(new TabSelectFeedback(this, content, feedbackLayout, adapter, guide, feedback, about, tutorial));
		guide.setOnClickListener(new TabSelectGuide(this, content, gannauview, guide, feedback, about, tutorial, gSView, adapter, padding));
		about.setOnClickListener(new TabSelectAbout(this, content, aboutLayout, guide, feedback, about, tutorial));
		tutorial.setOnClickListener(new FacebookHelper(this, content, homelayout, guide, feedback, about, tutorial));
		content.addView(aboutLayout);
		about.setBackgroundResource(R.drawable.dialoghelp_title_selected);

		builder.setContentView(layout);
		builder.setDialogListener(new HelpDismissListener(this));
		helpDialog = builder.create();
		return helpDialog;
	}

	protected final Dialog createLogoutDialog() {

		final ConfirmDialog builder = new ConfirmDialog(this);

		builder.setMessage(getString(R.string.dialoglogout_message));
		builder.setPositiveButton(getString(R.string.general_yes), new LogoutConfirmListener(this));
		builder.setNegativeButton(getString(R.string.general_no), new LogoutCancelListener(this));

		final Dialog dialog = builder.create();

		return dialog;
	}

	public final Dialog createLostConnectionDialog() {
		final ConfirmDialog builder = new ConfirmDialog(this);

		builder.hideTitle();
		builder.setMessage(AppHelper.getLocalizedString(this, R.string.general_lost_connection));

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The preference value, when present, replaces the localized text set just above, since
		// the later setMessage wins.
		String msg = pref.getString("9283Y8F2NFIO32NF239TRHJ239RJ2", AppHelper.getLocalizedString(this, R.string.general_lost_connection));
		builder.setMessage(msg);

		builder.setPositiveButton(getString(R.string.general_retry), new RetryListener(this));
		builder.setNegativeButton(getString(R.string.general_exit), new ExitListener(this));
		final Dialog dialog = builder.create();

		return dialog;
	}

	/**
	 * Sends the user to the launcher, then tears down the connection, pending image loads, network
	 * listeners and session key before finishing and ending the process.
	 */
	public final void exitApp() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		ConnectionManager.getInstance().disconnect();
		ImageCache.getInstance().clearPending();
		NotificationHandler.getInstance().clearListeners("NETWORK_NOTIFICATION");
		((MyApplication) getApplication()).setSessionKey("");
		finish();
		System.exit(0);
		Process.killProcess(Process.myPid());
	}

	public final void requestServerInfo() {
		GameRequests.sendEmptyArray(new EmptyArrayCallback(this));
	}

	/**
	 * The target is passed whole as an extra; SINGLE_TOP with BROUGHT_TO_FRONT reuses a game
	 * screen that is already running.
	 */
	public void enterGame(NavigationTarget target) {

		Intent gameIntent = new Intent(getApplicationContext(), target.getTargetActivity());
		gameIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		gameIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		AccountRequest.escapeUnicode(target.getLabel());
		if (AppConfig.trackingPartner.equals("m_a_t")) {
			com.mobileapptracker.g mobileAppTracker = com.mobileapptracker.g.a();
			if (mobileAppTracker != null) {
				mobileAppTracker.b("opengame", target.getLabel());
			}
		}
		Logger.logDebug("BaseActivity", "entergame: " + target.getLabel() + ", class: " + target.getTargetActivity());
		gameIntent.putExtra("com.iwin.homegalleryitem.id", target);
		startActivity(gameIntent);

	}

	/**
	 * May be called from any thread; the runnable switches to the main thread.
	 */
	public void showProgress(boolean visible) {
		runOnUiThread(new ShowProgressRunnable(this, visible));
	}

	public final void showStatusMessage(String message, boolean visible) {
		runOnUiThread(new StatusRunnable(this, visible, message));
	}

	public void onBackBtnClicked(View view) {
		onBackPressed();
		return;
	}

	/**
	 * Only intervals strictly above 6000 show the weak-connection banner, for 4000. For example,
	 * 6500 shows it and 6000 does not.
	 */
	public synchronized void onPingInterval(long interval, String host) {

		Logger.logDebug("BaseActivity", host + ": interval = " + interval);

		if (interval > 6000) {
			showLongMessage(getString(R.string.weak_connect_message));
		}
	}

	public final synchronized void showLongMessage(String msg) {

		showNetworkNotify(msg, 4000);
	}

	/**
	 * slideUp moves the banner from one height above into place and slideDown moves it back up out
	 * of view; slideUp's end listener receives the delay and slideDown. Under notifyLock, a
	 * missing banner view is built. State 0 waits up to 720 ms, releasing the lock while waiting,
	 * then goes on to show. State 1 means a banner is already up, so only its text is replaced.
	 * Otherwise the state becomes 1 and the slide-in is posted.
	 */
	public final synchronized void showNetworkNotify(String message, int delay) {

		final RelativeLayout network_root = (RelativeLayout) findViewById(R.id.activity_root);
		TranslateAnimation slideDown = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1f);
		slideDown.setDuration(500);
		slideDown.setAnimationListener(new NotifyAnimationStartListener(this, network_root));
		final TranslateAnimation slideUp = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		slideUp.setDuration(500);
		slideUp.setAnimationListener(new NotifyAnimationEndListener(this, delay, slideDown));
		synchronized (notifyLock) {
			if (networkNotifyView == null) {

				networkNotifyView = new TextView(getApplicationContext());

				networkNotifyView.setBackgroundResource(R.drawable.bg_network_notify_img);
				int padding = getResources().getDimensionPixelOffset(R.dimen.dimen50);
				networkNotifyView.setPadding(padding, padding / 3, padding, padding / 3);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				networkNotifyView.setLayoutParams(params);
				networkNotifyView.setText(getString(R.string.weak_connect_message));
				networkNotifyView.setTextColor(Color.WHITE);
				networkNotifyView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
				networkNotifyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				networkNotifyView.setGravity(Gravity.CENTER);
				DimensUtils.scaleTextView(networkNotifyView);
			}
			else if (notifyState == 0) {
				try {
					// If this runs on the main thread, the UI is blocked for up to 720 ms.
					notifyLock.wait(720);
				}
				catch (InterruptedException e) {

					e.printStackTrace();
				}

			}
			else if (notifyState == 1) {
				runOnUiThread(new ShowNotifyMessageRunnable(this, message));
				return;
			}
		}
		synchronized (notifyLock) {
			notifyState = 1;
		}

		runOnUiThread(new ShowNotifyRunnable(this, network_root, message, slideUp));
	}
	
	/**
	 * onFinish is called by hand before cancel, so the timer's finishing work runs even when it is
	 * stopped early; cancel then stops any further ticks.
	 */
	public final void cancelCountdown() {
		if (countdown != null) {
			countdown.onFinish();
			countdown.cancel();
		}
	}
	
	/**
	 * True between onStart or onResume and the next onPause, onStop or onDestroy.
	 */
	public final boolean isStartedState() {
		return isStarted;
	}
}
