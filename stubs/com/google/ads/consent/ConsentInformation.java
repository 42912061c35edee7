// Stand-in for the Consent SDK: the consent status, kept in private preferences, no server.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String KEY = "status";

    private final Context context;
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    // Fails, as a request to the consent server would, when the device has no network.
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) listener.onConsentInfoUpdated(ConsentStatus.valueOf(prefs.getString(KEY, ConsentStatus.UNKNOWN.name())));
            else listener.onFailedToUpdateConsentInfo("No network");
        });
    }

    // Without a server the location is unknown.
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public void reset() {
        prefs.edit().remove(KEY).apply();
    }

    void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString(KEY, status.name()).apply();
    }
}
