package helpers;

import ads.AdUnitIds;

/**
 * The app's ad unit ids; placeholders until the publisher's own ids are set.
 */
public class DefaultAdProvider implements AdUnitIds {

    @Override
    public String getBannerId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    @Override
    public String getInterstitialId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    }
}
