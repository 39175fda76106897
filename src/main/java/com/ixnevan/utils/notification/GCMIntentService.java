/*
 * Receives Google Cloud Messaging callbacks and turns them into app-server calls and system
 * notifications. A new registration id goes to ServerUtilities.registerDevice and, when
 * AppFlags.SEND_ACTIVATION is set, into an ActivationRequest. Unregistration removes the id from
 * the app server. Incoming messages and deleted-message events both end in showNotification, which
 * opens LoadingActivity with the message's info string as an extra. When that info is JSON with a
 * non-empty img_url, a NotificationObserver finishes the notification after ImageDownloadTask
 * fetches the image; otherwise the notification is posted at once.
 */
package com.ixnevan.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.ixnevan.activation.ActivationRequest;
import com.ixnevan.account.LoadingActivity;
import com.ixnevan.account.MyApplication;
import com.ixnevan.utils.AppFlags;
import com.malaysia.developing.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {
	private static final String TAG = "GCMIntentService";

	public GCMIntentService() {
		// The base service registers under this sender id, so every callback below belongs to that
		// project.
		super(ServerUtilities.APP_GCM_PROJECT_NUMBER);
	}

	@Override
	protected void onRegistered(Context context, String deviceIdentifier) {
		if (AppFlags.DEBUG)
			Log.d(TAG, "Device registered: regId = " + deviceIdentifier);
		MyApplication app = (MyApplication) getApplication();
		// The user's text and the session id are read from the application, so a current user must
		// already exist when registration completes.
		ServerUtilities.registerDevice(context, app.getCurrentUser().text, app.getSessionId(),
				deviceIdentifier);

		if (com.ixnevan.utils.AppFlags.SEND_ACTIVATION == true) {
			// An empty id skips activation, though the app server call above has already been made
			// with it.
			if (!deviceIdentifier.equals("")) {
				ActivationRequest activation = new ActivationRequest(
						getApplicationContext(), deviceIdentifier);
				activation.send();
			}
		}
	}

	@Override
	protected void onUnregistered(Context context, String deviceIdentifier) {
		if(AppFlags.DEBUG) Log.d(TAG, "Device unregistered");
		ServerUtilities.unregisterDevice(context, deviceIdentifier);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		if(AppFlags.DEBUG) Log.e(TAG, "Received message");
		// Assumes the intent carries extras; "msg" becomes the ticker and body, and "info" may be
		// null.
		String message = (String) intent.getExtras().getString("msg");
		String info = intent.getExtras().getString("info");
		
		if(AppFlags.DEBUG) Log.e(TAG, message);
		if(AppFlags.DEBUG && info != null) Log.e(TAG, info);
		
		showNotification(context, message, info);
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		if(AppFlags.DEBUG) Log.e(TAG, "Received deleted messages notification");
		// The count of dropped messages is formatted into the gcm_deleted string; the empty info
		// routes the result to the plain-text path.
		String message = getString(R.string.gcm_deleted, total);
		showNotification(context, message, "");
	}

	@Override
	protected void onError(Context context, String errorId) {
		if(AppFlags.DEBUG) Log.d(TAG, "Received error: " + errorId);
	}
	
	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		if (AppFlags.DEBUG) Log.d(TAG, "Received recoverable error: " + errorId);
		// The decision whether to retry is left to the base class, with only a debug log added.
		return super.onRecoverableError(context, errorId);
	}
	
	/**
	 * Builds and posts one notification; a tap opens LoadingActivity with info under the
	 * "NotificationInfo" extra.
	 */
	private static void showNotification(Context context, String message, String info) {
		if(AppFlags.DEBUG && info != null) Log.e(TAG, info);
		long when = System.currentTimeMillis();
		String title = context.getString(R.string.app_name);

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(context, LoadingActivity.class);
		notificationIntent.putExtra("NotificationInfo", info);
		// SINGLE_TOP with CLEAR_TOP reuses a running LoadingActivity and clears activities above
		// it instead of stacking a new copy.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Using the current time as request code keeps each PendingIntent distinct, so the extras
		// of a newer notification do not reuse an older intent's.
		// Immutable, as Android 12 and later require a mutability flag.
		PendingIntent intent = PendingIntent.getActivity(context, (int) when,
				notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		// Android 8 and later post a notification only on a channel of the app.
		notificationManager.createNotificationChannel(new NotificationChannel(TAG, title,
				NotificationManager.IMPORTANCE_DEFAULT));
		if (Build.VERSION.SDK_INT >= 11) {
			Notification.Builder builder = new Notification.Builder(
					context, TAG);
			builder.setSmallIcon(R.drawable.ic_launcher_tet);
			builder.setContentTitle(title);
			builder.setTicker(message);
			builder.setContentIntent(intent);

			try {
				// Messages without info still get a plain text notification.
				JSONObject obj = new JSONObject(info != null && !info.isEmpty() ? info : "{}");
				// The image path is taken only when img_url is present and non-empty; for example,
				// info {"img_url":""} falls through to the plain branch.
				if (obj.has("img_url") && obj.getString("img_url") != null && !obj.getString("img_url").isEmpty()) {
					String imgurl = obj.getString("img_url");

					// The builder goes to the observer, so the notification for this branch is
					// posted after the download finishes, not here.
					ImageDownloadTask obs = new ImageDownloadTask(
							new NotificationObserver(builder, title, message, notificationManager));
					if (Build.VERSION.SDK_INT < 11) {
						obs.execute(imgurl);
					} else {
						obs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgurl);
					}

				} else {
					builder.setContentText(message);
					Notification notification = builder.build();
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.defaults |= Notification.DEFAULT_SOUND;
					// The fixed id 0 makes each newer plain notification replace the previous one
					// rather than adding another.
					notificationManager.notify(0, notification);
				}
			} catch (JSONException e) {
				// Info that is not valid JSON lands here, and no notification is posted for that
				// message.
				e.printStackTrace();
			}
		} else {
			Notification notification = new Notification.Builder(context, TAG)
					.setSmallIcon(R.drawable.ic_launcher_tet).setTicker(message).setWhen(when)
					.setContentTitle(title).setContentText(message).setContentIntent(intent)
					.build();
			notification.flags += Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			// This branch posts under id 1, separate from the id 0 used above.
			notificationManager.notify(1, notification);
		}
	}
}
