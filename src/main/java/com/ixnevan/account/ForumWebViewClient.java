package com.ixnevan.account;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevan.utils.LinkHandler;

/**
 * The forum page's client: shows the progress while a page loads, and hands the app's own links
 * (a "cmd" host, or the #outlink / #forumrajakartu markers) to LinkHandler instead of loading them.
 */
final class ForumWebViewClient extends WebViewClient {
	final ForumActivity activity;

	ForumWebViewClient(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		this.activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// matches() must fit the whole URL, so only http or https with host exactly "cmd"
		// qualifies; the markers must end the URL.
		if (url.matches("https?://cmd/.*") || url.endsWith("#outlink") || url.endsWith("#forumrajakartu")) {
			new LinkHandler(this.activity).handleLink(url);
			// True stops the WebView from loading the link itself.
			return true;
		}
		// Every other link loads in this WebView.
		return false;
	}
}
