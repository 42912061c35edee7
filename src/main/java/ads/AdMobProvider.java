/*
 * Loads and shows AdMob ads. The constructor initializes the SDK, picks the unit ids and starts
 * loading one interstitial, and showBanner fills a FrameLayout with a fresh banner. Both paths
 * build their requests through buildAdRequest, so the nonPersonalized flag from setNonPersonalized
 * applies to every request made after it is set. The interstitial and its loaded flag are static,
 * so a new instance replaces the ad that earlier instances use.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.lang.ref.WeakReference;

public class AdMobProvider implements AdProvider {

    private String bannerUnitId;
    private String interstitialUnitId;
    private boolean nonPersonalized;

    private boolean useTestAds = false;

    /**
     * Static, so constructing another provider replaces this ad for all instances.
     */
    private static InterstitialAd interstitialAd;
    /**
     * True only after onAdLoaded, and cleared whenever a new load starts or the user leaves the
     * app from the ad.
     */
    private static boolean interstitialLoaded;
    WeakReference<Activity> activity;

    public AdMobProvider(Activity activity, AdUnitIds adUnitIds) {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The test ids are used only when useTestAds is true; otherwise the ids come from
        // adUnitIds.
        bannerUnitId = useTestAds ? "ca-app-pub-3940256099942544/6300978111": adUnitIds.getBannerId();
        interstitialUnitId = useTestAds ? "ca-app-pub-3940256099942544/1033173712" : adUnitIds.getInterstitialId();
        this.activity = new WeakReference<Activity>(activity);
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.setAdUnitId(interstitialUnitId);
        loadInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Closing a shown ad starts the next load, so showInterstitial has an ad ready
                // again.
                loadInterstitial();
            }

            @Override
            public void onAdLeftApplication() {
                interstitialLoaded = false;
            }
        });
    }

    private AdRequest buildAdRequest() {
        Bundle extras = new Bundle();
        if (nonPersonalized) {
            extras.putString("npa", "1");
        }
        // The npa extra, set to "1", is attached through the AdMob adapter only when
        // nonPersonalized is true; otherwise a plain request is built.
        return nonPersonalized ?
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build()
                :
                new AdRequest.Builder()
                        .build();
    }

    @Override
    public void showBanner(Activity activity, View root) {
        this.activity = new WeakReference<Activity>(activity);
        AdView ad = new AdView(activity);
        // root must be a FrameLayout or the cast throws ClassCastException, and its old children
        // are removed so repeated calls leave a single banner.
        FrameLayout bannerFrame = (FrameLayout) root;
        bannerFrame.removeAllViews();
        bannerFrame.addView(ad);

        ad.setAdSize(AdSize.BANNER);
        ad.setAdUnitId(bannerUnitId);
        ad.loadAd(buildAdRequest());
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The frame is shown only once an ad loads, and it is hidden on failure, on close
                // or on leaving the app.
                bannerFrame.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                bannerFrame.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                // Closing requests a new banner, while the frame stays hidden until that load
                // succeeds.
                ad.loadAd(buildAdRequest());
                bannerFrame.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                bannerFrame.setVisibility(View.GONE);
            }

        });
    }

    @Override
    public void setNonPersonalized(boolean nonPersonalized) {
        this.nonPersonalized = nonPersonalized;
    }

    @Override
    public void showInterstitial(Activity activity) {
        // When no ad is ready, nothing is shown and a load starts instead, so a later call can
        // show it.
        if (interstitialLoaded) interstitialAd.show();
        else loadInterstitial();
    }

    public void loadInterstitial() {
        interstitialAd.loadAd(buildAdRequest());
        interstitialLoaded = false;
    }

}
