// Stand-in for the Mobile Ads SDK: initialization plus helpers shared by the ad classes.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // Logs a load and returns whether it fills: only requests with an ad unit id do.
    static boolean load(String kind, String adUnitId, AdRequest request) {
        boolean fill = adUnitId != null && !adUnitId.isEmpty();
        Log.i("Ads", kind + " load unit=" + adUnitId + " npa=" + (request.isNonPersonalized() ? 1 : 0)
                + (fill ? " filled" : " failed: no ad unit id"));
        return fill;
    }

    // Tells the listener, if one is set by then, whether the load filled.
    static void deliver(AdListener listener, boolean fill) {
        if (listener == null) return;
        if (fill) listener.onAdLoaded();
        else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
    }
}
