/*
 * Supplies the banner and interstitial ad unit ids that AdMobProvider reads at construction.
 */
package ads;

public interface AdUnitIds {
    String getBannerId();
    String getInterstitialId();
}
