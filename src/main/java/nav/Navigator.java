package nav;

import android.app.Activity;
import android.content.Intent;

public class Navigator {

    /**
     * Brings back the screen the intent names if it is already running, closing the screens above
     * it, instead of starting a second one.
     */
    public static void navigateTo(Activity activity, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
