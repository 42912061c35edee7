/*
 * A single static helper that returns defaultValue when the key is absent from the default shared
 * preferences.
 */
package prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's own preferences.
 */
public class SharedPrefs {

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
