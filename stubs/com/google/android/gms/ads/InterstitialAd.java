// Stand-in for the Mobile Ads SDK: an interstitial that shows nothing and only reports events.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        boolean fill = MobileAds.load("Interstitial", adUnitId, request);
        MobileAds.post(() -> MobileAds.deliver(listener, fill));
    }

    /**
     * Shows nothing and reports opened and then closed at once, whereas the SDK shows a
     * full-screen ad.
     */
    public void show() {
        Log.i("Ads", "Interstitial shown unit=" + adUnitId);
        MobileAds.post(() -> {
            if (listener != null) listener.onAdOpened();
            if (listener != null) listener.onAdClosed();
        });
    }
}
