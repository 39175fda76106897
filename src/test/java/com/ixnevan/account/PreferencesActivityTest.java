/*
 * Checks PreferencesActivity's controls against the default SharedPreferences. Each checkbox
 * starts checked and writes its key on every tap. The Indonesian flag stores the language, sends a
 * UDT update, and is still selected when the screen reopens. Log out finishes the screen with
 * RESULT_OK and a logout extra.
 */
package com.ixnevan.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.malaysia.developing.R;

import org.junit.Test;

/** The settings screen: sound, vibration, camera, language and log out. */
public class PreferencesActivityTest extends ScreenTestBase {

    @Test
    public void checkboxesStoreTheirSettings() {
        PreferencesActivity activity = start(PreferencesActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        // Each pair is a checkbox id and the string resource naming its preference key.
        int[][] boxes = {
                {R.id.enable_sound, R.string.pref_enable_sound},
                {R.id.enable_vibrate, R.string.pref_enable_vibration},
                {R.id.using_default_camera, R.string.pref_using_advance_camera_key},
        };
        for (int[] box : boxes) {
            String key = activity.getString(box[1]);
            // Every box starts checked.
            assertTrue(key, ((CheckBox) activity.findViewById(box[0])).isChecked());
            tap(activity, box[0]);
            // The default passed here is true, so this passes only if false was actually stored.
            assertFalse(key, prefs.getBoolean(key, true));
            tap(activity, box[0]);
            // Here the default is false, so only a stored true passes.
            assertTrue(key, prefs.getBoolean(key, false));
        }
    }

    @Test
    public void indonesianFlagStoresTheLanguageAndTellsTheServer() throws Exception {
        connect();
        PreferencesActivity activity = start(PreferencesActivity.class);
        tap(activity, R.id.lang_indo);
        // The stored language is "in", while the server request below carries "id".
        assertEquals("in", PreferenceManager.getDefaultSharedPreferences(app()).getString(activity.getString(R.string.pref_lang), ""));
        assertTrue(activity.findViewById(R.id.lang_indo).isSelected());
        assertFalse(activity.findViewById(R.id.lang_eng).isSelected());
        // The update is UDT sub 2, whose body is a JSON object rather than an array.
        assertEquals("{\"language\":\"id\",\"src\":true}", server.expect("UDT", 2).body);

        // A new screen reads the stored language back, so the flag is selected without a tap.
        PreferencesActivity reopened = start(PreferencesActivity.class);
        assertTrue(reopened.findViewById(R.id.lang_indo).isSelected());
        assertFalse(reopened.findViewById(R.id.lang_eng).isSelected());
    }

    @Test
    public void logoutClosesTheScreenAskingForLogout() {
        PreferencesActivity activity = start(PreferencesActivity.class);
        tap(activity, R.id.logout);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent's boolean extra is what tells the caller to log out.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("com.ixnevan.preferences.logout", false));
    }
}
