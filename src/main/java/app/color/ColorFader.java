/*
 * Tints colors that exactly match a configured target color toward an accent color, more strongly
 * at higher elevation. The constructor reads the enabled flag, both colors and the display density
 * once into final fields, so an instance never sees later preference changes; apply checks the
 * flag and the target match, blend mixes, and alphaFor gives the mix fraction.
 */
package app.color;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import attrs.ThemeKeys;
import theme.ThemePrefs;
import prefs.SharedPrefs;

public class ColorFader {

    private final boolean enabled;
    private final int accentColor;
    private final int targetColor;
    private final float density;

    public ColorFader(Context context) {
        enabled = SharedPrefs.getBoolean(context, ThemeKeys.overlayEnabled, false);
        accentColor = ThemePrefs.getColor(context, ThemeKeys.overlayColor, 0);
        targetColor = ThemePrefs.getColor(context, ThemeKeys.targetColor, 0);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Alpha is forced to opaque first, so translucent variants of the target color also match.
     */
    private boolean matchesTarget(int color) {
        return ColorUtils.setAlphaComponent(color, 255) == targetColor;
    }

    public float alphaFor(float elevationPx) {
        if (density <= 0f || elevationPx <= 0f){
            return 0f;
        }

        // Logarithmic curve over the elevation in dp, capped at fully opaque
        float elevationDp  = elevationPx / density;
        // Example: 8 px at density 2 is 4 dp; log1p(4) is about 1.609, times 4.5 plus 2 gives
        // about 9.24 percent, so alpha is about 0.092.
        float pct = (float) Math.log1p(elevationDp) * 4.5f + 2f;
        float alpha = pct / 100f;
        if (alpha > 1f){
            alpha = 1f;
        }

        return alpha;
    }

    /**
     * The base alpha is set aside while mixing and restored afterward, so the input's translucency
     * survives the tint.
     */
    public int blend(int baseColor, float elevationPx) {
        float alpha = alphaFor(elevationPx);
        int baseAlphaChannel = Color.alpha(baseColor);
        int opaqueBase = ColorUtils.setAlphaComponent(baseColor, 255);
        int blended = ThemePrefs.blend(opaqueBase, accentColor, alpha);
        return ColorUtils.setAlphaComponent(blended, baseAlphaChannel);
    }

    public int apply(int color, float elevationPx) {
        if (enabled && matchesTarget(color)){
            return blend(color, elevationPx);
        }else{
            return color;
        }

    }

    public boolean isEnabled() {
        return enabled;
    }
}
