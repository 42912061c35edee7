// Stand-in for the Consent SDK: the consent form, a plain dialog listing the enabled options.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Builder b;

    private ConsentForm(Builder b) {
        this.b = b;
    }

    /**
     * Reports the form as loaded on the next main-loop turn without fetching anything, whereas the
     * Consent SDK loads its form over the network and can call onConsentFormError.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (b.listener != null) b.listener.onConsentFormLoaded();
        });
    }

    public void show() {
        List<String> labels = new ArrayList<>();
        // The status each item stores; null for ad-free, which stores nothing.
        List<ConsentStatus> choices = new ArrayList<>();
        if (b.personalized) {
            labels.add("Personalised ads");
            choices.add(ConsentStatus.PERSONALIZED);
        }
        if (b.nonPersonalized) {
            labels.add("Non-personalised ads");
            choices.add(ConsentStatus.NON_PERSONALIZED);
        }
        if (b.adFree) {
            labels.add("Ad-free");
            choices.add(null);
        }
        new AlertDialog.Builder(b.context)
                .setTitle("Ads")
                .setCancelable(false)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    ConsentStatus status = choices.get(which);
                    if (status != null) ConsentInformation.getInstance(b.context).setConsentStatus(status);
                    if (b.listener != null) {
                        b.listener.onConsentFormClosed(status == null ? ConsentStatus.UNKNOWN : status, status == null);
                    }
                })
                .show();
        if (b.listener != null) b.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized, nonPersonalized, adFree;

        /**
         * The privacy policy URL is ignored here, whereas the Consent SDK form shows it to the
         * user.
         */
        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
