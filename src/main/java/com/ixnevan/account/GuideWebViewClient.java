package com.ixnevan.account;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevan.customviews.ProgressBarChipSilver;

/**
 * Help dialog's tutorial web page: once loaded, the spinner is hidden and the page shown.
 */
final class GuideWebViewClient extends WebViewClient {
	final BaseActivity activity;
	final ProgressBarChipSilver progress;

	GuideWebViewClient(BaseActivity activity, ProgressBarChipSilver progress) {
		this.activity = activity;
		this.progress = progress;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The spinner and the page swap once loading ends.
		this.progress.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}
}
