/*
 * Small helpers the screens call. formatTitle turns a label into title case. Each of the other
 * four builds one intent and starts it from the given activity: a chooser to share the app's store
 * link, the publisher's store search, the app's own store page, or the About screen.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixleto.hindi_shayari_collection.About;

public class AppUtils {

    /**
     * Capitalises each word and lower-cases the rest, e.g. "SAD LINES" gives "Sad Lines".
     */
    public static String formatTitle(String label) {
        // Lower-casing first means only the letters the loop raises stay capital: "SAD LINES"
        // becomes "sad lines", then positions 0 and 4 are raised. An empty label returns empty.
        StringBuilder title = new StringBuilder(label.toLowerCase());
        for (int i = 0; i < title.length(); i++) {
            if (i == 0 || title.charAt(i - 1) == ' ') {
                title.setCharAt(i, Character.toUpperCase(title.charAt(i)));
            }
        }
        return title.toString();
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void openMoreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?q=pub:Sample Publisher")));
    }

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void openAboutUs(Activity activity) {
        activity.startActivity(new Intent(activity, About.class));
    }
}
