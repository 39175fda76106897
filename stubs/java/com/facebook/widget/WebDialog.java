// Stand-in for the Facebook Android SDK 3.x (not the real SDK): feed and request dialogs that show
// nothing and complete at once, on the main thread after show(), as if the user had sent them: a
// feed dialog answers {post_id}, a requests dialog {request, to[0], to[1], ...} with the ids of its
// "to" parameter (a JSON array). Without an opened session they complete with an error.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

import org.json.JSONArray;

public class WebDialog {

	private static int sent;

	final Session session;
	final Bundle parameters;
	final OnCompleteListener listener;
	final boolean requests;

	WebDialog(Session session, Bundle parameters, OnCompleteListener listener, boolean requests) {
		this.session = session;
		this.parameters = parameters;
		this.listener = listener;
		this.requests = requests;
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				complete();
			}
		});
	}

	void complete() {
		if (listener == null) {
			return;
		}
		if (session == null || !session.isOpened()) {
			listener.onComplete(null, new FacebookException("Session not opened"));
			return;
		}
		Bundle values = new Bundle();
		sent++;
		if (requests) {
			values.putString("request", "request-" + sent);
			JSONArray to = new JSONArray();
			try {
				to = new JSONArray(parameters.getString("to", "[]"));
			} catch (Exception e) {
			}
			for (int i = 0; i < to.length(); i++) {
				values.putString("to[" + i + "]", to.optString(i));
			}
		} else {
			values.putString("post_id", "post-" + sent);
		}
		listener.onComplete(values, null);
	}

	/** Receives the result of a dialog. */
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class FeedDialogBuilder {
		final Session session;
		final Bundle parameters;
		OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			this.session = session;
			this.parameters = parameters;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, parameters, listener, false);
		}
	}

	public static class RequestsDialogBuilder {
		final Session session;
		final Bundle parameters;
		OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.session = session;
			this.parameters = parameters;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, parameters, listener, true);
		}
	}
}
