/*
 * Checks ColorFader as set up by the three overlay preferences. A colour is tinted only when the
 * overlay is on, the elevation is above zero and the RGB matches the target, and the colour's own
 * alpha survives the tint.
 */
package app.color;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorFaderTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tintsOnlyTheTargetColourAndOnlyWhenEnabled() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("overlayEnabled", true)
                .putInt("overlayColor", 0xFFFFFFFF)
                .putInt("targetColor", 0xFF202020)
                .commit();
        // The preferences are committed before the fader is built; the disabled case builds a
        // fresh fader after its own commit.
        ColorFader fader = new ColorFader(context);
        // Elevation 0 leaves the colour as it is, even though its RGB matches the target.
        assertEquals(0x80202020, fader.apply(0x80202020, 0f));
        // 8px at density 1: alpha (log1p(8) * 4.5 + 2) / 100 = 0.1189; 0x20 + (0xFF - 0x20) * 0.1189 = 0x3B
        assertEquals(0x803B3B3B, fader.apply(0x80202020, 8f));
        // 0x212121 is one away from the target on each channel, so it is left alone.
        assertEquals(0xFF212121, fader.apply(0xFF212121, 8f));

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("overlayEnabled", false).commit();
        assertEquals(0xFF202020, new ColorFader(context).apply(0xFF202020, 8f));
    }
}
