// Stand-in for the Mobile Ads SDK: the status passed when initialization completes.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
