// Stand-in for the Mobile Ads SDK: ad sizes, used only as tokens.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
