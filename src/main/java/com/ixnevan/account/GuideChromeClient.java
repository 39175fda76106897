package com.ixnevan.account;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Help dialog's tutorial web page: a JavaScript alert is shown as the app's message dialog.
 */
final class GuideChromeClient extends WebChromeClient {
	final BaseActivity activity;

	GuideChromeClient(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		this.activity.showMessageText(message);
		// The page's script waits until the alert is confirmed; returning true means the app
		// showed it.
		result.confirm();
		return true;
	}
}
