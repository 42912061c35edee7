/*
 * Robolectric tests of the start screen of CategoryActivity. Each test starts from a reset
 * AppState and a fully set-up activity, then checks one of three things: the topic buttons in the
 * first tab panel, the intents sent by the navigation menu, or the favourites entry when there are
 * no favourites. The helpers menu and chosen click a menu item and read the next started intent,
 * unwrapping chooser intents, and findText searches the view tree for a message.
 */
package com.ixleto.hindi_shayari_collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    CategoryActivity activity;

    @Before
    public void start() throws Exception {
        // Reset runs before the activity is built, so the activity is created from the reset state
        // rather than from whatever an earlier test left.
        AppState.reset();
        activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
    }

    @Test
    public void showsUpperCasedTopicsAndOpensTheirSubCategories() {
        LinearLayout panel = activity.findViewById(R.id.ll_tab1);
        assertEquals(2, panel.getChildCount());
        // Labels are the topic names in upper case, so the second button reads "SAD LINES".
        assertEquals("LOVE", ((Button) panel.getChildAt(0)).getText());
        Button sad = (Button) panel.getChildAt(1);
        assertEquals("SAD LINES", sad.getText());

        sad.performClick();
        // Robolectric removes the intent from its queue when it is read, so each started activity
        // is seen once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ButtonActivity.class.getName(), next.getComponent().getClassName());
        // The Category extra carries the same upper-cased label that the button shows.
        assertEquals("SAD LINES", next.getStringExtra("Category"));
    }

    @Test
    public void menuStartsStoreAboutAndMailIntents() {
        // Share and feedback go through a chooser, so chosen checks and unwraps the outer intent
        // first.
        assertEquals(Intent.ACTION_SEND, chosen(R.id.nav_share).getAction());
        assertEquals("market://details?q=pub:Sample Publisher", menu(R.id.nav_moreapp).getDataString());
        assertEquals("market://details?id=" + activity.getPackageName(), menu(R.id.nav_rateus).getDataString());
        assertEquals(About.class.getName(), menu(R.id.nav_aboutus).getComponent().getClassName());
        Intent mail = chosen(R.id.nav_feedback);
        assertEquals("mailto:", mail.getDataString());
        // EXTRA_EMAIL is a string array, and its first element must be the app_mail resource.
        assertEquals(activity.getString(R.string.app_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void favouritesMenuWithoutFavouritesShowsSnackbar() {
        shadowOf(activity).clickMenuItem(R.id.nav_fav);
        // Runs pending main-looper work so that the message view is attached before the view tree
        // is searched.
        ShadowLooper.idleMainLooper();
        // Null means the click started no activity at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertNotNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.NOMESSAGES)));
    }

    /**
     * Returns null if the click started nothing.
     */
    Intent menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails the test unless the started intent is ACTION_CHOOSER, then returns the intent it wraps
     * under EXTRA_INTENT.
     */
    Intent chosen(int id) {
        Intent chooser = menu(id);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Depth-first search from view that returns the first TextView whose text equals text, or null
     * if none matches; contentEquals lets styled CharSequence text match a plain string.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
