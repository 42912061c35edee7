/*
 * Drives favourites end to end through real screens. markFavourites opens a file's list and
 * presses the favourite button in a pager per row, openFavourites goes through the start screen's
 * menu, and tapRow follows the recorded intent into the pager. Three favourites are marked in two
 * files, one is removed from the favourites list, and after a simulated restart the remaining two
 * must still be there.
 */
package com.ixleto.hindi_shayari_collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    ActivityController<CategoryActivity> start;

    @Before
    public void startApp() throws Exception {
        AppState.reset();
        start = Robolectric.buildActivity(CategoryActivity.class).setup();
    }

    @Test
    public void favouritesOfSeveralFilesSurviveListsRemovalAndRestart() throws Exception {
        markFavourites(ScreensTest.file("love_romantic", "ROMANTIC"), 0, 1);
        markFavourites(ScreensTest.file("sad_alone", "ALONE"), 2);

        // Two favourites come from love_romantic and one from sad_alone, so the list must show
        // three rows.
        ActivityController<MessageListPage> favourites = openFavourites();
        assertEquals(3, rows(favourites).getAdapter().getCount());
        ActivityController<MessageFragmentActivity> pager = tapRow(favourites, 0);
        // Pressing on a message that is already a favourite removes it.
        pager.get().findViewById(R.id.btn_favourite).performClick();
        pager.pause().stop().destroy();
        // Resuming the list after the pager is gone is when it must show the removal, leaving two
        // rows.
        favourites.pause().resume();
        assertEquals(2, rows(favourites).getAdapter().getCount());
        favourites.pause().stop().destroy();

        // Tearing down the start screen and clearing the statics mimics a new process, so the two
        // rows must come from stored favourites.
        start.pause().stop().destroy();
        AppState.reset();
        start = Robolectric.buildActivity(CategoryActivity.class).setup();
        favourites = openFavourites();
        assertEquals(2, rows(favourites).getAdapter().getCount());

        pager = tapRow(favourites, 0);
        pager.get().findViewById(R.id.btn_favourite).performClick();
        pager.get().findViewById(R.id.btn_favourite).performClick();
        assertTrue(pager.get().isFinishing());
    }

    void markFavourites(Intent fileList, int... rows) {
        // setup lays out the list, so its rows exist before they are tapped.
        ActivityController<MessageListPage> list = Robolectric.buildActivity(MessageListPage.class, fileList).setup();
        for (int row : rows) {
            ActivityController<MessageFragmentActivity> pager = tapRow(list, row);
            pager.get().findViewById(R.id.btn_favourite).performClick();
            // Each pager is taken through pause, stop and destroy before the next row is tapped.
            pager.pause().stop().destroy();
        }
        list.pause().stop().destroy();
    }

    ActivityController<MessageListPage> openFavourites() {
        // The menu click only records an intent; Robolectric does not start the activity, so it is
        // built here from that intent.
        shadowOf(start.get()).clickMenuItem(R.id.nav_fav);
        return Robolectric.buildActivity(MessageListPage.class, next(start.get())).setup();
    }

    static ActivityController<MessageFragmentActivity> tapRow(ActivityController<MessageListPage> list, int row) {
        // A null view is accepted here; the row is passed as both position and id.
        rows(list).performItemClick(null, row, row);
        return Robolectric.buildActivity(MessageFragmentActivity.class, next(list.get())).setup();
    }

    static ListView rows(ActivityController<MessageListPage> list) {
        return list.get().findViewById(R.id.list_1);
    }

    static Intent next(Activity activity) {
        // Takes the next recorded intent off the queue, so every call consumes one.
        return shadowOf(activity).getNextStartedActivity();
    }
}
