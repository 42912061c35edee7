/*
 * Banner, interstitial and personalization operations that AdManager delegates to.
 */
package ads;

import android.app.Activity;
import android.view.View;

public interface AdProvider {
    void showBanner(Activity activity, View root);
    void showInterstitial(Activity activity);
    void setNonPersonalized(boolean nonPersonalized);
}
