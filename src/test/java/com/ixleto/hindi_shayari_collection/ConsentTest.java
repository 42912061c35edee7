/*
 * Tests the ad consent flow across simulated starts. restart clears the statics and starts
 * CategoryActivity again, consentForm takes the latest alert dialog, and nextBannerRequest reads
 * the npa value from a category screen's first banner load line. The cases are: a non-personalised
 * choice that holds until About resets it, a failed consent request, and the ad-free choice.
 */
package com.ixleto.hindi_shayari_collection;

import static ads.AdsTest.adLogs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Before
    public void freshApp() throws Exception {
        AppState.reset();
    }

    @Test
    public void nonPersonalisedChoiceHoldsAcrossStartsUntilAboutResetsIt() throws Exception {
        restart();
        // Item 1 is the non-personalised choice; it shows as npa=1 on the next banner request.
        shadowOf(consentForm()).clickOnItem(1);
        assertEquals("npa=1", nextBannerRequest());

        restart();
        // The stored choice keeps the form from showing after a restart.
        assertFalse(consentForm().isShowing());
        assertEquals("npa=1", nextBannerRequest());

        About about = ScreensTest.open(About.class, null);
        TextView disclaimer = about.findViewById(R.id.tv_disclaimer);
        assertTrue(disclaimer.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) disclaimer.getText();
        // The disclaimer must carry exactly one link span, and the link movement method makes that
        // span tappable.
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
        // The GDPR button clears the choice: personalised requests follow at once, and the form
        // shows again on the next start.
        about.findViewById(R.id.button_gdpr).performClick();
        assertEquals("npa=0", nextBannerRequest());

        restart();
        assertTrue(consentForm().isShowing());
    }

    @Test
    public void failedConsentRequestGivesNonPersonalisedAds() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the consent request fails, and the app must fall back to
        // non-personalised ads.
        shadowOf(network).setActiveNetworkInfo(null);
        restart();
        assertEquals("npa=1", nextBannerRequest());
    }

    @Test
    public void adFreeChoiceOpensPublisherPage() {
        CategoryActivity start = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Item 2 is the ad-free choice, which must start a view intent on the publisher's store
        // search.
        shadowOf(consentForm()).clickOnItem(2);
        assertEquals("market://details?q=pub:Sample Publisher",
                shadowOf(start).getNextStartedActivity().getDataString());
    }

    static void restart() throws Exception {
        AppState.reset();
        // setup gives a full start, and idling lets the consent request and the form finish before
        // any check.
        Robolectric.buildActivity(CategoryActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    static AlertDialog consentForm() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String nextBannerRequest() {
        ShadowLog.clear();
        ScreensTest.open(ButtonActivity.class, ScreensTest.category("LOVE"));
        String request = adLogs("Banner load").get(0);
        // Keeps "npa=" plus the single character after it, such as "npa=1", so the load line must
        // contain that key.
        return request.substring(request.indexOf("npa="), request.indexOf("npa=") + 5);
    }
}
