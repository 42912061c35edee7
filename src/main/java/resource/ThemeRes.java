/*
 * Holds one theme resource id as a compile-time constant.
 */
package resource;

public final class ThemeRes {
    public static final int themeId = 2131755732;
}
