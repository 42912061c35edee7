package theme;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

public class ThemePrefs {

    /**
     * Reads a colour stored as an int in the app's own preferences.
     */
    public static int getColor(Context context, String key, int defaultColor) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultColor);
    }

    /**
     * Mixes accent into base by ratio on each RGB channel: 0 gives base, 1 gives accent. The
     * base's alpha is kept.
     */
    public static int blend(int base, int accent, float ratio) {
        return Color.argb(Color.alpha(base),
                mix(Color.red(base), Color.red(accent), ratio),
                mix(Color.green(base), Color.green(accent), ratio),
                mix(Color.blue(base), Color.blue(accent), ratio));
    }

    private static int mix(int base, int accent, float ratio) {
        return Math.round(base + (accent - base) * ratio);
    }
}
