/*
 * Shows a web page in a WebView, taking the screen orientation, an upper-cased title and the
 * address from the launching intent's extras. The address is always passed through
 * EncoderHelper.applyCachedDomain before use. In forum mode, with a saved username and password,
 * the page is reached through an auto-login request that carries the user, the MD5 of the
 * password, a timestamp and a signature, with the target page as its r parameter. The back key
 * walks back through the WebView history before closing, and a result for request 1001 with a
 * "close" extra finishes the activity.
 */
package com.ixnevan.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.Md5Util;
import com.malaysia.developing.R;

import org.json.JSONArray;

public class ForumActivity extends BaseActivityOutGame {
	
	private WebView webView;
	private String url;
	ProgressBarChipSilver progressBar;
	private boolean forumFlag = false;
	String host;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentLayout(R.layout.base_forum);
		View title_layout = findViewById(R.id.title_layout);
		DimensUtils.scaleLayout(title_layout);
		title_layout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
		webView = (WebView)findViewById(R.id.web);
		progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
		
		headerView.setVisibility(View.GONE);
		homeButton = ((ImageButton) findViewById(R.id.btn_home));
		DimensUtils.scaleLayout(homeButton);
		
		
		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("com.ixnevan.us.forum_orientation")) {
				setRequestedOrientation(bundle.getInt("com.ixnevan.us.forum_orientation"));
			}

			if (bundle.containsKey("com.ixnevan.us.forum_title")) {
				findViewById(R.id.web_title).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.web_title)).setText(bundle.getString("com.ixnevan.us.forum_title").toUpperCase());
			}
			
			url = bundle.getString("com.ixnevan.us.web_url");
			url = EncoderHelper.applyCachedDomain(getApplicationContext(), url);
			Logger.logDebug("BaseActivity", "Url Forum: " + url);
			host = Uri.parse(url).getHost();
			forumFlag = bundle.getBoolean("com.ixnevan.us.forum_flag");
		}

		// JavaScript is enabled, and page navigation goes through ForumWebViewClient, which is
		// given this activity.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ForumWebViewClient(this));
		homeButton.setOnClickListener(new ForumHomeClickListener(this));
		
		if (forumFlag) {
			String u = "";
			SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			String username = saved.getString(getString(R.string.pref_saved_username_key), "");
			String password = saved.getString(getString(R.string.pref_saved_password_key), "");
			// If either saved credential is an empty string, the plain url is loaded with no
			// auto-login.
			if(username.equals("") || password.equals("")){
				u = url;
			}else{
				// The same millisecond timestamp t goes into both the signature and the time
				// parameter, so the two must come from this single value.
				String t = String.valueOf(System.currentTimeMillis());
				String md5pass = Md5Util.md5Hex(password);
				// Signature of the auto-login request: md5(user + md5(pass) + time + secret)
				String sec = Md5Util.md5Hex(username + md5pass + t + "<FORUM_SIGNING_SECRET>");
				// Auto-login is skipped when the url already contains both the MD5 password and
				// the username, so a url that already carries these values is loaded unchanged.
				if((url.indexOf(md5pass) == -1) || (url.indexOf(username) == -1)){
					// The login base address goes through the same cached-domain mapping as the
					// target url.
					String auto_login_uri = EncoderHelper.applyCachedDomain(getApplicationContext(), "http://forum.example/autologin.php?");
					Logger.logDebug("BaseActivity", "forum login:" + auto_login_uri);
					StringBuffer sb = new StringBuffer(auto_login_uri);
					sb.append("user=");
					sb.append(username);
					sb.append("&pass=");
					sb.append(md5pass);
					sb.append("&time=");
					sb.append(t);
					sb.append("&sec=");
					sb.append(sec);
					sb.append("&r=");
					// The target url goes last, as r, appended exactly as it was received.
					sb.append(url);
					
					u = sb.toString();
					Logger.logDebug("BaseActivity", "forum:" + auto_login_uri);
				}else{
					u = url;
				}
			}
			webView.loadUrl(u);
			// In forum mode the title view is made visible even when no title extra was given.
			findViewById(R.id.web_title).setVisibility(View.VISIBLE);
		} else if (url.length() > 0) {
			webView.loadUrl(url);
		}
	}
	
	@Override
	public final void setBackgroundImage() {
		// A missing root view (NullPointerException) or a failed drawable load (OutOfMemoryError)
		// is only printed, and the default background stays.
		try {
			findViewById(R.id.activity_root).setBackgroundResource(R.drawable.bg_buychip);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onDataReceived(JSONArray oldData) {
		
	}
	
	
	@Override
	protected final void onLanguageChanged() {
		
	}
	
    @Override
    public void onBackPressed() {
    	if(webView.canGoBack()){
    		webView.goBack();
    	}else{
    		super.onBackPressed();
    	}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1001 is handled. The "close" extra defaults to false, so an OK result
		// without it keeps the page open.
		switch (requestCode) {
		case 1001 : {
			if (resultCode == RESULT_OK) {
				if(data != null && data.getBooleanExtra("close", false)){
					finish();
				}
			}
		}
		}
	}
}
