// Stand-in for the Mobile Ads SDK: a banner that fills with a grey "Ad" bar.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * The size is ignored here, whereas the Mobile Ads SDK uses it to size the banner.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        boolean fill = MobileAds.load("Banner", adUnitId, request);
        MobileAds.post(() -> {
            if (fill) {
                setText("Ad");
                setBackgroundColor(Color.LTGRAY);
            }
            MobileAds.deliver(listener, fill);
        });
    }
}
