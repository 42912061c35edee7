package graphics;

public class ColorUtils {

    /**
     * The same RGB with the given alpha (0..255).
     */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
