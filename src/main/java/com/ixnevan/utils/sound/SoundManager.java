/*
 * Plays short sound effects through a SoundPool and vibrates the device, each gated by an enable
 * flag read from default preferences when the single instance is created. The first getInstance
 * call builds that instance from its Context; later calls return it and ignore their argument.
 * Sounds must be registered with loadSound under a caller-chosen key before playSound can play
 * them, and playback volume follows the current music stream volume.
 */
package com.ixnevan.utils.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;

import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

public final class SoundManager {

    // SINGLETON PATTERN
    private static SoundManager instance = null;

    // OTHER
    private Context context;
    /**
     * Set true only at the end of the creation in getInstance; loadSound does nothing until then.
     */
    private boolean initialized = false;

    // SOUND
    private SoundPool soundPool;
    /**
     * soundIds maps a caller key to the SoundPool sound id; streamIds keeps the last stream id
     * played per key.
     */
    private SparseIntArray soundIds;
    private SparseIntArray streamIds;
    private AudioManager audioManager;
    private boolean soundEnabled = true;

    // VIBRATION
    private Vibrator vibrator;
    private boolean vibrationEnabled = true;

    // Singleton static constructor; synchronized, as the game screens call it from the
    // connection's thread too, and no caller may see the instance before its fields are set.
    public static synchronized SoundManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundManager();
            instance.context = context;
            instance.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
            instance.streamIds = new SparseIntArray();
            instance.soundIds = new SparseIntArray();
            instance.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            instance.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            // check if sound & vibrator are enabled for this application
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Both flags default to true when the preference is absent.
            instance.soundEnabled = prefs.getBoolean(context.getString(R.string.pref_enable_sound), true);
            instance.vibrationEnabled = prefs.getBoolean(context.getString(R.string.pref_enable_vibration), true);
            instance.initialized = true;
        }
        return instance;
    }

    /**
     * Changes only the in-memory flag; preferences are not written.
     */
    public final void setSoundEnabled(boolean value) {
        soundEnabled = value;
    }

    /**
     * The second argument is the resource given to SoundPool.load, and the first is only the key
     * under which the returned sound id is stored.
     */
    public final void loadSound(int resourceId, int soundId) {
        if (initialized) {
            int id = soundPool.load(context, soundId, 1);
            soundIds.put(resourceId, id);
        }
    }

    public final void playSound(int resourceId) {
        if (soundEnabled) {
            try {
                // Both channels get current over maximum volume, for example 5 of 15 gives about
                // 0.333.
                float curVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float leftVolume = curVolume / maxVolume;
                float rightVolume = curVolume / maxVolume;
                // A key never loaded reads as 0 from the SparseIntArray and is passed as the sound
                // id; priority 1, no looping, normal rate.
                int id = soundPool.play(soundIds.get(resourceId), leftVolume, rightVolume, 1, 0, 1f);
                streamIds.put(resourceId, id);
            } catch (Exception e) {
                // Failures are logged and not rethrown, so a sound error never reaches the caller.
                Logger.logException("SoundManager", "Error@playSound:" + e.getMessage(), e);
            }
        }
    }

    public final void setVibrationEnabled(boolean value) {
        vibrationEnabled = value;
    }

    public final void vibrate() {
        if (vibrationEnabled) {
            // Vibrates for 3000 milliseconds.
            vibrator.vibrate(3000);
        }
    }

    public final void cancelVibration() {
        if (vibrationEnabled) {
            vibrator.cancel();
        }
        vibrator.cancel();
    }
}
