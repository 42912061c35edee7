/*
 * Robolectric tests of AdManager. Each starts from reset statics and a set-up CategoryActivity,
 * drives the manager directly, and reads the outcome from the banner frame's visibility or from
 * the "Ads" log lines that adLogs gathers.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixleto.hindi_shayari_collection.AppState;
import com.ixleto.hindi_shayari_collection.CategoryActivity;
import com.ixleto.hindi_shayari_collection.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import helpers.DefaultAdProvider;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    CategoryActivity activity;

    @Before
    public void startApp() throws Exception {
        // Clearing the statics first keeps state from an earlier test out of this activity's
        // start.
        AppState.reset();
        activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // Runs work posted to the main looper, so loads started during setup have finished before
        // any assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bannerFrameShowsAfterLoadAndHidesAfterFailedLoad() throws Exception {
        View frame = activity.findViewById(R.id.admob_categoryview);
        // The activity's own banner has loaded, so its frame is visible before the failing load is
        // tried.
        assertEquals(View.VISIBLE, frame.getVisibility());

        // Clears the statics again, including AdManager's provider field, before building a
        // manager with different ids.
        AppState.reset();
        new AdManager(activity, new AdUnitIds() {
            public String getBannerId() {
                // Null ids make the banner load fail, and the failure must hide the frame.
                return null;
            }

            public String getInterstitialId() {
                return null;
            }
        }).showBanner(activity, frame);
        // The failure is reported through posted work, so the looper must run before the
        // visibility is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void interstitialIsShownWhenLoadedElseALoadStarts() throws Exception {
        AppState.reset();
        ShadowLog.clear();
        AdManager manager = new AdManager(activity, new DefaultAdProvider());
        manager.showInterstitial(activity);
        // Nothing has loaded yet, so this call must start a load instead of showing; two load
        // lines are expected at this point.
        assertEquals(2, adLogs("Interstitial load").size());
        assertTrue(adLogs("Interstitial shown").isEmpty());

        ShadowLooper.idleMainLooper();
        manager.showInterstitial(activity);
        // Once a load has finished, the same call shows the interstitial; after idling, a third
        // load line follows the show.
        assertEquals(1, adLogs("Interstitial shown").size());
        ShadowLooper.idleMainLooper();
        assertEquals(3, adLogs("Interstitial load").size());
    }

    /** The Mobile Ads stand-in logs each load and show under the tag "Ads". */
    public static List<String> adLogs(String prefix) {
        // Collects every "Ads" line that starts with prefix, in log order. Callers clear ShadowLog
        // first so that only the current step counts.
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.startsWith(prefix)) found.add(item.msg);
        }
        return found;
    }
}
