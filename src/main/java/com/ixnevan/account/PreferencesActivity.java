/*
 * Runs the account settings screen. onCreate reads the camera, sound, vibration and language
 * values from the default shared preferences and shows them in the checkboxes and language images.
 * It then wires each control to its own listener object built with this activity. The static
 * helpers changeLanguage and selectLanguage give those listeners a way into private state.
 * updateLabels reloads every label from resources when onLanguageChanged fires. prefs is only
 * assigned in onCreate, so anything that reads it must run after that.
 */
package com.ixnevan.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevan.customviews.ButtonHelp;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocaleConfig;
import com.malaysia.developing.R;

import org.json.JSONArray;

public class PreferencesActivity extends BaseActivityOutGame{


	CheckBox defaultCamera;
	CheckBox soundToggle, vibrateToggle;


	private Button logout,changePassword;
	private View hotlineButton;

	SharedPreferences prefs;

	private LinearLayout langContainer;
	private ImageView engLangView,indoLangView;

	/**
	 * commit writes the value synchronously, so it is stored before the locale is applied, the
	 * broadcast goes out and the choice is sent through ServiceRequests.sendLanguagePreference.
	 */
	static void changeLanguage(PreferencesActivity activity, String lang){
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putString(activity.getString(R.string.pref_lang), lang);
		editor.commit();
		activity.applyLocale();
		activity.sendBroadcast(new Intent("com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"));
		ServiceRequests.sendLanguagePreference(new LanguageChangeCallback(activity), lang);
	}

	/**
	 * Gives listener classes in this package a way to move the highlight, because
	 * setLanguageSelection is private.
	 */
	static void selectLanguage(PreferencesActivity activity, String lang){
		activity.setLanguageSelection(lang);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.base_preferences);

		ButtonHelp helper=(ButtonHelp)findViewById(R.id.login_help);

		// The help button and the hotline button are both resized through DimensUtils.scaleLayout
		// before use.
		DimensUtils.scaleLayout(helper);
		helper.setOnClickListener(new HelpClickListener(this));
		hotlineButton = findViewById(R.id.btn_hotline);
		DimensUtils.scaleLayout(hotlineButton);

		//title:
		TextView title = (TextView)findViewById(R.id.preferences_title);
		// updateLabels, called later in this method, replaces this text with the uppercased
		// preferences_title string.
		title.setText(title.getText().toString().toUpperCase());

		DimensUtils.scaleLayout((View) title);
		title.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;


		changePassword= (Button)findViewById(R.id.change_password);
		logout= (Button) findViewById(R.id.logout);

		defaultCamera = (CheckBox)findViewById(R.id.using_default_camera);
		soundToggle = (CheckBox)findViewById(R.id.enable_sound);
		vibrateToggle = (CheckBox)findViewById(R.id.enable_vibrate);
		langContainer = (LinearLayout)findViewById(R.id.change_lang);
		topBar.setVisibility(View.GONE);
		engLangView = (ImageView)findViewById(R.id.lang_eng);
		indoLangView = (ImageView)findViewById(R.id.lang_indo);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// All three toggles default to true, so a first launch with nothing saved shows them all
		// checked.
		boolean usingCamera = prefs.getBoolean(getString(R.string.pref_using_advance_camera_key), true);
		defaultCamera.setChecked(usingCamera);



		boolean enabledSound = prefs.getBoolean(getString(R.string.pref_enable_sound), true);
		soundToggle.setChecked(enabledSound);
		boolean enabledVibrate = prefs.getBoolean(getString(R.string.pref_enable_vibration), true);
		vibrateToggle.setChecked(enabledVibrate);

		// Falls back to LocaleConfig.defaultLanguage when no language has been saved.
		String lang = prefs.getString(getString(R.string.pref_lang), LocaleConfig.defaultLanguage);
		// Order matters here: the highlight is set first, then the locale is applied, and only
		// then are the labels loaded, so they resolve in that locale.
		setLanguageSelection(lang);
		applyLocale();
		updateLabels();
		//Click Listeners:
		hotlineButton.setOnClickListener(new HotlineClickListener(this));
		changePassword.setOnClickListener(new ChangePasswordClickListener(this));
		findViewById(R.id.change_info).setOnClickListener(new ChangeInfoClickListener(this));
		logout.setOnClickListener(new LogoutClickListener(this));
		defaultCamera.setOnClickListener(new DefaultCameraToggleListener(this));
		engLangView.setOnClickListener(new EnglishLangClickListener(this));
		indoLangView.setOnClickListener(new IndonesianLangClickListener(this));
		soundToggle.setOnClickListener(new SoundToggleListener(this));
		vibrateToggle.setOnClickListener(new VibrateToggleListener(this));
	}

	/**
	 * Both images are cleared before one is chosen. "en" selects engLangView and "in" selects
	 * indoLangView; any other code leaves neither selected. lang must not be null, or equals
	 * throws.
	 */
	private void setLanguageSelection(String lang) {
		this.engLangView.setSelected(false);
		this.indoLangView.setSelected(false);
		if(lang.equals("en"))
			this.engLangView.setSelected(true);
		else if(lang.equals("in"))
			this.indoLangView.setSelected(true);
	}

	/**
	 * Every label is looked up again from resources instead of being cached, so calling this after
	 * a locale change shows the new strings.
	 */
	private void updateLabels() {
		TextView title = (TextView)findViewById(R.id.preferences_title);
		title.setText(getString(R.string.preferences_title).toUpperCase());
		((TextView)findViewById(R.id.using_default_camera_title)).setText(R.string.pref_using_advance_camera_title);
		((TextView)findViewById(R.id.enable_sound_title)).setText(R.string.preferences_enable_sound);
		((TextView)findViewById(R.id.enable_vibrate_title)).setText(R.string.preferences_enable_vibrate);
		((TextView)findViewById(R.id.change_lang_title)).setText(R.string.preferences_change_lang_title);
		((Button)findViewById(R.id.change_password)).setText(R.string.preferences_change_password);
		((Button)findViewById(R.id.change_info)).setText(R.string.preferences_change_account);
		((Button)findViewById(R.id.logout)).setText(R.string.preferences_logout);
	}

	/**
	 * The saved account type defaults to "demo", so when nothing has been saved yet this returns
	 * true.
	 */
	final boolean isDemoAccount(){
		boolean demo = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext());
		String saveAcc = prefs.getString(getString(R.string.pref_saved_acc_type), "demo");
		if(saveAcc.equals("demo"))
			demo = true;
		return demo;
	}

	/**
	 * This reads the same key with the same "demo" default, so with nothing saved it returns
	 * false. It can never be true at the same time as isDemoAccount.
	 */
	final boolean isFacebookAccount(){
		boolean facebook = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext());
		String saveAcc = prefs.getString(getString(R.string.pref_saved_acc_type), "demo");
		if(saveAcc.equals("facebook")){
			facebook = true;
		}
		return facebook;
	}

	@Override
	final public void onDataReceived(JSONArray jsonArray){

	}

	@Override
	protected final void onLanguageChanged() {
		updateLabels();
	}
	@Override
	public void finish(){
		super.finish();
		// The exit uses push_bottom_out, and 0 means no enter animation for the screen that is
		// revealed.
		overridePendingTransition(0,R.anim.push_bottom_out);
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// This screen closes only when the activity started with request code 4 returns RESULT_OK;
		// any other code or result leaves it open.
		if(requestCode == 4){
			if(resultCode == RESULT_OK)
				finish();
		}
	}


}
