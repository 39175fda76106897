/*
 * Handles the install-referrer broadcast: it URL-decodes the referrer, splits it into key=value
 * pairs and saves the five utm_ values in a private preferences file. From the stored values it
 * sets static fields read elsewhere: pending text, channel, invite user, SMS invite user and
 * server info entries. It also writes the source to a file in the app's private directory.
 * getReferralSource reads from preferences, or else from a file of that name under external
 * storage, and splits off any "@" suffix into AppFlags.channelSuffix when referrer tracking is on.
 * Finally it sends device info to the server.
 */
package com.ixnevan.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;

import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.utils.AppFlags;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class DbtorReceiver extends BroadcastReceiver {
	/**
	 * Only these five keys are persisted; other parsed parameters are dropped.
	 */
	private static final String[] UTM_PARAM_NAMES =
			{"utm_source","utm_medium","utm_term","utm_content","utm_campaign"};
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	String referrerString = null;
    	
    	try{
        	Bundle extras = intent.getExtras();
        	// Touching the extras makes a malformed bundle fail here.
        	if(extras != null && extras.containsKey(referrerString)){
        	}
    	} catch(Exception e) {
    		e.printStackTrace();
    		return;
    	}
        Map<String, String> referralParams = new HashMap<String, String>();
        
        String action = intent.getAction();
        
        if(action.equals("com.android.vending.INSTALL_REFERRER")){
        	referrerString = intent.getStringExtra("referrer");
    		// A missing or empty referrer stores nothing and sends no device-info request.
    		if (referrerString != null && referrerString.length() != 0){
    			
    			Logger.logWithTag("DbtorReceiver", "referrer = " + referrerString);
    			String referralString = referrerString;
        		try {
        			// A referrer that fails to decode is dropped whole, before anything is saved.
        			referralString = URLDecoder.decode(referralString, "UTF-8");
        		} catch (UnsupportedEncodingException e) {
        			return;
        		} catch (IllegalArgumentException e) {
        			return;
        		}
        		
        		// Example: "utm_source=abc&utm_medium=u1" maps utm_source to abc and utm_medium to
        		// u1. A pair like "a=" splits to one element and is skipped. "a=b=c" keeps only
        		// "b". A repeated key keeps its last value.
        		String[] params = referralString.split("&");
        		for (String param:params) {
        			String[] p = param.split("=");
    				if (p.length > 1) {
    					referralParams.put(p[0], p[1]);
    				}
    			}
        		// Saved before the reads below so they see this referrer; keys it lacks keep
        		// values from earlier saves.
        		saveReferralParams(context, referralParams);
    		    String source = getReferralSource(context);
    		    
    		    LoadingActivity.pendingText = getReferralMedium(context);
    		    if(source != null && source.length() > 0){
    		    	// This source is replaced by a fixed code saved with an "@facebook" suffix.
    		    	// Later getReferralSource calls return the code and set the suffix "facebook",
    		    	// while the channel set below gets the bare code.
    		    	if(source.equals("apps.facebook.com")){
    		    		source = "m9";
    		    		saveReferralSource(context, source + "@facebook");
    		    	}else{
    		    		saveReferralSource(context, source);
    		    	}
    		    	if(AppFlags.trackReferrer){
    		    		BaseActivity.channel = source;
    		    	}
    		    }
    		    
    		    // getReferralParam never returns null, so equals can be called directly; the three
    		    // campaign checks are independent.
    		    if(getReferralParam(context, "utm_campaign").equals("invites")){
    		    	BaseActivity.inviteUser = getReferralParam(context, "utm_medium");
    		    }
    		    
    		    if(getReferralParam(context, "utm_campaign").equals("invites_sms")){
    		    	BaseActivity.smsInviteUser = getReferralParam(context, "utm_medium");
    		    }
    		    
    		    if(getReferralParam(context, "utm_campaign").equals("fb_share_pulsa")){
    		    	String ui = getReferralParam(context, "utm_medium");
    		    	try {
    					BaseActivity.serverInfo.put("type", "fb_share_pulsa");
    					BaseActivity.serverInfo.put("user_invite", ui);
    				} catch (JSONException e) {
    					e.printStackTrace();
    				}
    		    }
    		    
    		    Logger.logCommon("DBTOR RECEIVER: " + BaseActivity.channel);
    		    
    		    try {
    				// Sent only after all the static fields above are set, once for each non-empty
    				// referrer that decodes.
    				ServiceRequests.sendDeviceInfo(new DeviceInfoCallback(this), context);
				} catch (JSONException e) {
					e.printStackTrace();
				}
    		}
        }
    }

	/**
	 * commit writes synchronously, so the reads right after in onReceive see the new values.
	 */
	private static void saveReferralParams(Context context, Map<String, String> params) {
		SharedPreferences preferences = context.getSharedPreferences("ReferralParamsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		for (String param:UTM_PARAM_NAMES) {
			String value = params.get(param);
			if (value != null) {
				editor.putString(param, value);
			}
		}
		editor.commit();
	}

	/**
	 * Null or empty sources are ignored. Otherwise the source overwrites utm_source and replaces
	 * the file's whole contents (append is false). An IOException is only printed and leaves the
	 * preference already saved.
	 */
	public static void saveReferralSource(Context c, String source){
		if (source != null && source.length() != 0){
			SharedPreferences preferences = c.getSharedPreferences("ReferralParamsFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("utm_source", source);
			editor.commit();
			if (source != null && source.length() != 0) {
		        File dirFile = c.getDir(c.getString(R.string.default_folder_name), Context.MODE_PRIVATE);
		        if (!dirFile.exists()) {
		            dirFile.mkdirs();
		        }
				File refFile = new File(dirFile.getPath(), "dbtor_c_f_n");

				Logger.logDebug("DbtorReceiver", "internal: " + refFile.getPath());

		        try {
		        	if (!refFile.exists()) {
		            	refFile.createNewFile();
		            }

		        	FileWriter fileWriter = new FileWriter(refFile, false);
		            fileWriter.append(source);
		            fileWriter.flush();
		            fileWriter.close();
		            Logger.logDebug("dbtor_c_f_n", "Created File DBtor: " + source);
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
			}
		}
	}

	/**
	 * Preferences win over the file. Either way, "abc@xyz" returns "abc", and
	 * AppFlags.channelSuffix becomes "xyz" if trackReferrer is set. With neither preferences nor
	 * file, or on IOException, the result is "". From the file only the first line is read.
	 */
	public static String getReferralSource(Context c){
		SharedPreferences preferences = c.getSharedPreferences("ReferralParamsFile", Context.MODE_PRIVATE);
		String ret = preferences.getString("utm_source", null);
		if(ret != null){
			int ix = ret.indexOf('@');
			if(ix != -1){
				if(AppFlags.trackReferrer){
					AppFlags.channelSuffix = ret.substring(ix + 1);
				}
				ret = ret.substring(0, ix);
			}
			Logger.logDebug("DbtorReceiver", "0000000000000000000: " + AppFlags.channelSuffix + ", " + ret);
		}else{
			String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + c.getString(R.string.default_folder_name) + File.separator;
			File internalDir = new File(externalPath);
			if(!internalDir.exists()){
				ret = "";
			}else{
				File iFile = new File(externalPath, "dbtor_c_f_n");
				try {
					if (!iFile.exists()) {
						ret = "";
					}else{

						BufferedReader in = new BufferedReader(new FileReader(iFile), (int)iFile.length());
						ret = in.readLine();
						Logger.logDebug("dbtor_c_f_n", "Cached: " + ret);
				        in.close();
				        int ix = ret.indexOf('@');
				        if(ix != -1){
				        	if(AppFlags.trackReferrer){
				    			AppFlags.channelSuffix = ret.substring(ix + 1);
				        	}
							ret = ret.substring(0, ix);
						}
				        Logger.logDebug("DbtorReceiver", "111111111111111111111: " + AppFlags.channelSuffix + ", " + ret);
					}
				} catch (IOException e) {
					e.printStackTrace();
					ret = "";
				}
			}
		}

		return ret;
	}
	
	/**
	 * Missing keys come back as "" rather than null.
	 */
	private static String getReferralParam(Context c, String name){
		SharedPreferences preferences = c.getSharedPreferences("ReferralParamsFile", Context.MODE_PRIVATE);
		String ret = preferences.getString(name, null);
		return ret != null ? ret : "";
	}
	
	public static String getReferralMedium(Context c){
		return getReferralParam(c, "utm_medium");
	}

}
