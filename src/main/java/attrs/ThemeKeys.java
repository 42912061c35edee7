package attrs;

/**
 * Preference keys of the elevation overlay read by ColorFader.
 */
public class ThemeKeys {
    public static final String overlayEnabled = "overlayEnabled";
    public static final String overlayColor = "overlayColor";
    public static final String targetColor = "targetColor";
}
