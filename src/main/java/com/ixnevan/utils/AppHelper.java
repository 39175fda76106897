package com.ixnevan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ixnevan.account.BaseActivity;
import com.malaysia.developing.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

public final class AppHelper {
	/**
	 * Compares two byte arrays.
	 * 
	 * @param bytes1
	 *            First byte to compares.
	 * @param bytes2
	 *            Second byte to compares.
	 * @return True if equals, false else.
	 */
	public static boolean equalBytes(byte[] bytes1, byte[] bytes2) {
		// Arrays of different length are never equal; a null argument throws NullPointerException
		// rather than returning false.
		boolean equal = false;

		if (bytes1.length == bytes2.length) {
			equal = true;

			// Stops at the first differing byte, so the time taken depends on where the arrays
			// first differ.
			for (int i = 0; i < bytes1.length; i++)

				if (bytes1[i] != bytes2[i]) {
					equal = false;
					break;
				}
		}

		return equal;
	}

	/**
	 * Replaces all brand words ("ixneVan", "IXNEVAN", "iBet 88", "IBET 88") by application name.
	 * 
	 * @param context
	 * @param format
	 *            Text contains the brand word.
	 * @return Text after replaced.
	 */
	public static String replaceBrandName(Context context, String format) {
		// The app_name resource is the replacement text for every brand variant below.
		String brandName = context.getString(R.string.app_name);
		// Replacement is skipped only when the name already reads "ixnevan" in any case and
		// AppConfig.keepBrandTexts is set; otherwise the text is rewritten even if the name matches.
		if (!brandName.equalsIgnoreCase("ixnevan") || !AppConfig.keepBrandTexts) {
			StringBuffer stringBuffer = new StringBuffer(format);
			int j;
			
			// The four spellings are handled one after another in separate passes, so a
			// replacement made by an earlier pass can be matched again by a later one.
			int i = j = stringBuffer.indexOf("ixneVan");
			
			while (i >= 0) {
				
				// Seven is the length of "ixneVan", as of the other spellings.
				stringBuffer.delete(i, i + 7);
				stringBuffer.insert(i, brandName);
				
				// The search resumes past the inserted name, so a name that contains the searched
				// word does not loop forever.
				i = stringBuffer.indexOf("ixneVan",i + brandName.length());
			}
			
			j = i = stringBuffer.indexOf("IXNEVAN");
			
			while (j >= 0) {
				
				stringBuffer.delete(j, j + 7);
				stringBuffer.insert(j, brandName);
				
				j = stringBuffer.indexOf("IXNEVAN",j + brandName.length());
			}
			i = j = stringBuffer.indexOf("iBet 88");
			
			while (i >= 0) {
				
				stringBuffer.delete(i, i + 7);
				stringBuffer.insert(i, brandName);
				
				i = stringBuffer.indexOf("iBet 88",i + brandName.length());
			}
			
			j= i = stringBuffer.indexOf("IBET 88");
			
			while (j >= 0) {
				
				stringBuffer.delete(j, j + 7);
				stringBuffer.insert(j, brandName);
				
				j = stringBuffer.indexOf("IBET 88",j + brandName.length());
			}
			
			return stringBuffer.toString();
		}
		
		return format;
	}

	public final static String getLocalizedString(BaseActivity context, int id) {
		// Once the activity is started, or the device language already differs from the default,
		// the activity's own resources are used as they are.
		if (context.isStartedState()
				|| !LocaleConfig.defaultLanguage.equals(Locale.getDefault()
						.getLanguage())) {
			return context.getString(id);
		}
		// Builds a separate Resources object for the language saved in preferences, falling back
		// to the default language, so the string is read in that language before the activity has
		// started.
		Configuration conf = context.getResources().getConfiguration();
		String lang = PreferenceManager.getDefaultSharedPreferences(
				context.getApplicationContext()).getString(
				context.getString(R.string.pref_lang),
				LocaleConfig.defaultLanguage);
		// This changes the Configuration object returned by getResources() in place, so the
		// context's own configuration also carries the new locale.
		conf.locale = new Locale(lang);

		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Resources resource = new Resources(context.getAssets(), metrics, conf);
		return resource.getString(id);
	}

	/**
	 * Same lookup as getLocalizedString, but without the started-state shortcut and using the
	 * context's display metrics, so it also works without an activity window.
	 */
	public final static String getLocalizedStringFromContext(Context context,
			int id) {
		Configuration conf = context.getResources().getConfiguration();
		String lang = PreferenceManager.getDefaultSharedPreferences(context)
				.getString(context.getString(R.string.pref_lang),
						LocaleConfig.defaultLanguage);
		conf.locale = new Locale(lang);

		Resources resource = new Resources(context.getAssets(), context
				.getResources().getDisplayMetrics(), conf);
		return resource.getString(id);
	}

	public final static String getLocalizedFormat(BaseActivity context,
			int id, Object... formatArgs) {
		// Unlike getLocalizedString, this shortcut does not check the device language.
		if (context.isStartedState()) {
			return context.getString(id, formatArgs);
		}
		Configuration conf = context.getResources().getConfiguration();
		String lang = PreferenceManager.getDefaultSharedPreferences(
				context.getApplicationContext()).getString(
				context.getString(R.string.pref_lang),
				LocaleConfig.defaultLanguage);
		conf.locale = new Locale(lang);

		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Resources resource = new Resources(context.getAssets(), metrics, conf);
		return resource.getString(id, formatArgs);
	}

    /**
     * Reads and cache config values from file in external storage path
     * In the given folder containing the 'c_f_n' file, which holds a JSON object
     * whose root-level tag maps to the config values.
     *
     * @param configFolder  name of folder containing config file (case-sensitive)
     * @param configValue   root-level tag for json config file
     * @param tag           tag of target value
     * @param newValue      value to be overwritten and stored. If null or '', value in file will be used instead
     * @return              value from config file if found else the value passed in
     */
    public final static String cacheConfigValue(String configFolder, String configValue, String tag, String newValue) {
        // The passed value is returned unless it is null or empty and a non-empty value is found
        // in the file.
        String seenValue = newValue;
        Logger.logDebug("c_f_n", "saveDistributionConfig: " + configValue + ", " + tag + ", " + newValue);

		File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + configFolder + File.separator);

		if (!folder.exists()) {
			folder.mkdirs();
		}

		// The file lives in a shared external-storage folder, so it can outlast the app's private
		// data.
		File configFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + configFolder + File.separator, "c_f_n");

		try {
            if (!configFile.exists()) {
                // Config file does not exist. Create a new file if newValue is not empty
                if (newValue != null && newValue.length() > 0) {
                    configFile.createNewFile();
                    JSONObject root = new JSONObject();
                    JSONObject config = new JSONObject();
                    config.put(tag, newValue);
                    root.put(configValue, config);
                    FileWriter fw = new FileWriter(configFile, false);
                    fw.append(root.toString());
                    fw.flush();
                    fw.close();
                    Logger.logDebug("c_f_n", "Created: " + root.toString());
                }
            }
            else {
                // Only the first line is read, so the file must hold the JSON on a single line, as
                // the writes below produce.
                BufferedReader br = new BufferedReader(new FileReader(configFile), (int) configFile.length());
                String currentJsonString = br.readLine();
                Logger.logDebug("c_f_n", "Cached: " + currentJsonString);
                br.close();
                JSONObject root = new JSONObject(currentJsonString);
                JSONObject config = null;
                String currentValue = "";
                if (root.has(configValue)) {
                    config = root.getJSONObject(configValue);
                    if (config.has(tag)) {
                        currentValue = config.getString(tag);
                    }
                }
                if (config == null) {
                    config = new JSONObject();
                }
                if (newValue != null && newValue.length() > 0) { // Value passed in for storing
                    // The file is rewritten only when the stored value differs, which avoids
                    // needless writes.
                    if (currentValue == null || !currentValue.equals(newValue)) {
                        config.put(tag, newValue);
                        root.put(configValue, config);
                        FileWriter fw = new FileWriter(configFile, false);
                        fw.append(root.toString());
                        fw.flush();
                        fw.close();
                    }
                    Logger.logDebug("c_f_n", "Updated: " + root.toString());
                }
                else { // Value not passed in. Read from file
                    if (currentValue != null && currentValue.length() > 0) {
                        seenValue = currentValue;
                    }
                }
            }
		} catch (IOException e) {
			Log.e("CONFIG_FILE_NAME", "Error:" + e.getMessage(), e);
		} catch (Exception e) {
			Log.e("CONFIG_FILE_NAME", "Error:" + e.getMessage(), e);
		}
		return seenValue;
	}

	/**
	 * Checks whether specified app is installed on device
	 * 
	 * @param uri
	 *            package name of app to check (e.g. "com.instagram.android")
	 * @param context
	 * @return whether specified app is installed or not
	 */
	public static boolean isPackageInstalled(String uri, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean appInstalled = false;
		try {
			// NameNotFoundException is the only signal for a missing package; getting the info
			// without it means the package is installed.
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			appInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			appInstalled = false;
		}
		return appInstalled;
	}
}
