// Stand-in for the Mobile Ads SDK: the AdMob adapter, used only as a class token for extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
