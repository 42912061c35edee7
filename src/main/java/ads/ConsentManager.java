/*
 * Asks the consent SDK for the user's status and maps the answer onto AdManager's non-personalized
 * flag. requestConsentInfo is the entry point: in the EEA or an unknown location, an UNKNOWN
 * status loads and shows the consent form, and a NON_PERSONALIZED status switches ads to
 * non-personalized. A failed lookup also switches them. The form's close callback either opens the
 * publisher's store page or applies the chosen status, and resetConsent clears the stored answer
 * and turns personalized ads back on.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {
    private final Context context;
    private AdManager adManager;
    /**
     * Kept in a field because the load callback needs the built form in order to show it.
     */
    private ConsentForm consentForm;

    public ConsentManager(Context context, AdManager adManager) {
        this.context = context;
        this.adManager = adManager;
    }

    private void showConsentForm() {
        consentForm = new ConsentForm.Builder(context, getPrivacyPolicyUrl())
                .withListener(
                        new ConsentFormListener() {
                            @Override
                            public void onConsentFormLoaded() {
                                // The form is shown from this callback, after the load started at
                                // the end of showConsentForm completes.
                                consentForm.show();
                            }

                            @Override
                            public void onConsentFormOpened() {
                            }

                            @Override
                            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                if (userPrefersAdFree) {
                                    /*
                                    The user chose the ad-free option: open the publisher's store page.
                                     */
                                    openPublisherPage();
                                } else {
                                    // A PERSONALIZED choice changes nothing here, so a flag
                                    // already set to true stays true until resetConsent.
                                    if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                        adManager.setNonPersonalizedAds(true);
                                    }
                                }
                            }

                            @Override
                            public void onConsentFormError(String errorDescription) {
                            }
                        })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        consentForm.load();
    }

    private URL getPrivacyPolicyUrl() {
        // Returns null if the literal cannot be parsed, with the stack trace printed instead of
        // the exception being rethrown.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://privacy.example/privacy_policy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return privacyUrl;
    }

    private void openPublisherPage() {
        // The market scheme opens a store search for the publisher's apps.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?q=pub:Sample Publisher"));
        context.startActivity(intent);
    }

    public void requestConsentInfo() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        // Consent status is looked up for this list of publisher ids.
        String[] publisherIds = {"ca-app-pub-XXXXXXXXXXXXXXXX"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (isInEeaOrUnknown()) {
                    // Inside the EEA or an unknown location, only UNKNOWN prompts the form and
                    // PERSONALIZED leaves the flag unchanged; outside it, nothing is changed.
                    if (consentStatus == ConsentStatus.UNKNOWN) {
                        showConsentForm();
                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        adManager.setNonPersonalizedAds(true);
                    }
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // With no consent on record, ads are non-personalized.
                adManager.setNonPersonalizedAds(true);
            }
        });
    }

    /**
     * Asks the SDK on each call rather than caching the answer.
     */
    public boolean isInEeaOrUnknown() {
        return ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
    }

    /**
     * Resets the stored consent and turns non-personalized ads off.
     */
    public void resetConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        consentInformation.reset();
        adManager.setNonPersonalizedAds(false);
    }
}
