/*
 * Forwards banner, interstitial and personalization calls to one ad provider that is created on
 * first construction and shared by every AdManager.
 */
package ads;

import android.app.Activity;
import android.view.View;

public class AdManager {
    /**
     * Static, so once it is set, later constructors ignore their activity and unit ids and keep
     * the first provider.
     */
    static AdProvider provider;

    public AdManager(Activity activity, AdUnitIds adUnitIds) {
        initAdProvider(activity, adUnitIds);
    }

    void initAdProvider(Activity activity, AdUnitIds adUnitIds) {
        if (provider == null) provider = new AdMobProvider(activity, adUnitIds);
    }

    public void setNonPersonalizedAds(boolean nonPersonalized) {
        provider.setNonPersonalized(nonPersonalized);
    }

    public void showBanner(Activity activity, View root) {
        provider.showBanner(activity, root);
    }

    public void showInterstitial(Activity activity) {
        provider.showInterstitial(activity);
    }
}
