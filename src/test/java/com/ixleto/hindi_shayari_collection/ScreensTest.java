/*
 * Screen-level tests. Each starts from cleared statics and a launched CategoryActivity, then opens
 * screens directly with intents built by category and file. They cover title formatting, the
 * sub-category buttons and the extras they pass on, closing when a category or file has nothing to
 * show, the message list and the index it hands on, and the pager's controls. The pager test opens
 * a list first and gives the pager only an index, so the pager takes its messages and title from
 * what the list left in shared state.
 */
package com.ixleto.hindi_shayari_collection;

import static ads.AdsTest.adLogs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import helpers.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    CategoryActivity start;

    @Before
    public void startApp() throws Exception {
        AppState.reset();
        start = Robolectric.buildActivity(CategoryActivity.class).setup().get();
    }

    @Test
    public void formatTitleCapitalisesEachWord() {
        assertEquals("Sad Lines", AppUtils.formatTitle("SAD LINES"));
        // A word that is already capitalised comes back unchanged: "favourites" has its first
        // letter raised again.
        assertEquals("Favourites", AppUtils.formatTitle("Favourites"));
    }

    @Test
    public void subCategoryScreenListsEntriesAndOpensTheirMessages() {
        ButtonActivity screen = open(ButtonActivity.class, category("SAD LINES"));
        // The upper-case category extra appears as a title-cased action bar title.
        assertEquals("Sad Lines", screen.getSupportActionBar().getTitle());
        LinearLayout panel = screen.findViewById(R.id.ll_1);
        // SAD LINES has exactly two entries, and ALONE is the first.
        assertEquals(2, panel.getChildCount());
        Button alone = (Button) panel.getChildAt(0);
        assertEquals("ALONE", alone.getText());

        alone.performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageListPage.class.getName(), list.getComponent().getClassName());
        // The button passes its file and its label under the same two keys that file builds.
        assertEquals("sad_alone", list.getStringExtra("FILE_NAME_INTENT"));
        assertEquals("ALONE", list.getStringExtra("BUTTON_NAME_INTENT"));
    }

    @Test
    public void unknownOrMissingCategoryClosesSubCategoryScreen() {
        // An unknown name and an intent with no Category extra both finish the screen during
        // setup.
        assertTrue(open(ButtonActivity.class, category("NO SUCH TOPIC")).isFinishing());
        assertTrue(open(ButtonActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void messageListShowsFileAndOpensPagerAtTappedRow() {
        ShadowLog.clear();
        MessageListPage list = open(MessageListPage.class, file("sad_alone", "ALONE"));
        // Opening a list must not show an interstitial while ads are off.
        assertTrue("ads are off", adLogs("Interstitial shown").isEmpty());
        assertEquals("Alone", list.getSupportActionBar().getTitle());
        ListView rows = list.findViewById(R.id.list_1);
        assertEquals(3, rows.getAdapter().getCount());
        // Rows can be read as children here because setup has laid out all three.
        assertEquals("The empty chair still knows your name.", ((TextView) rows.getChildAt(1)).getText().toString());

        // Tapping row 2 must send index 2, which the pager uses as its first page.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        Intent pager = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageFragmentActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(2, pager.getIntExtra("MESSAGE_INDEX_INTENT", -1));
    }

    @Test
    public void emptyMessageListCloses() {
        // A file name that yields no messages closes the list screen.
        assertTrue(open(MessageListPage.class, file("no_such_file", "NONE")).isFinishing());
    }

    @Test
    public void pagerStepsCopiesSharesTogglesFavouriteAndGoesHome() {
        open(MessageListPage.class, file("sad_alone", "ALONE"));
        MessageFragmentActivity pager = open(MessageFragmentActivity.class,
                new Intent().putExtra("MESSAGE_INDEX_INTENT", 1));
        assertEquals("Alone", pager.getSupportActionBar().getTitle());
        ViewPager view = pager.findViewById(R.id.pager);
        // The pager starts on the page given by the index extra.
        assertEquals(1, view.getCurrentItem());
        pager.findViewById(R.id.btn_next).performClick();
        pager.findViewById(R.id.btn_next).performClick();
        // Two presses of next from page 1 stop at the last page, 2.
        assertEquals(2, view.getCurrentItem());
        for (int i = 0; i < 3; i++) pager.findViewById(R.id.btn_prev).performClick();
        // Three presses of prev from page 2 stop at 0, so stepping clamps at both ends instead of
        // wrapping.
        assertEquals(0, view.getCurrentItem());

        // Copy puts the current page's message, page 0 here, on the clipboard and confirms with a
        // toast.
        pager.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) pager.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("भीड़ में भी अकेला सा लगता है।", clipboard.getText().toString());
        assertEquals(pager.getString(R.string.CLIPBOARDCOPY), ShadowToast.getTextOfLatestToast());

        // Share wraps a plain send of the same message in a chooser titled "Share via".
        pager.findViewById(R.id.fab).performClick();
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("भीड़ में भी अकेला सा लगता है।", send.getStringExtra(Intent.EXTRA_TEXT));

        ImageView favourite = pager.findViewById(R.id.btn_favourite);
        // After the first press adds the message, the button shows the non-favourite image; after
        // the second press removes it, the favourite image returns.
        favourite.performClick();
        assertEquals(R.mipmap.ic_action_non_favorite, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertEquals(pager.getString(R.string.fav_added), ShadowToast.getTextOfLatestToast());
        favourite.performClick();
        assertEquals(R.mipmap.ic_action_favorite, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertEquals(pager.getString(R.string.fav_removed), ShadowToast.getTextOfLatestToast());

        // The home item starts CategoryActivity with CLEAR_TOP and finishes the pager, while the
        // start screen keeps running.
        shadowOf(pager).clickMenuItem(R.id.nav_home);
        Intent home = shadowOf(pager).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(pager.isFinishing());
        assertFalse(start.isFinishing());
    }

    static Intent category(String name) {
        return new Intent().putExtra("Category", name);
    }

    static Intent file(String fileName, String label) {
        return new Intent().putExtra("FILE_NAME_INTENT", fileName).putExtra("BUTTON_NAME_INTENT", label);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The activity is returned even when it finished during create, so tests can check
        // isFinishing.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
