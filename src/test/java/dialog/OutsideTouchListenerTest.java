/*
 * Robolectric test of OutsideTouchListener on a shown dialog. An ACTION_UP just inside the
 * top-left corner of the content view must return false and leave the dialog open. One five pixels
 * past its bottom-right corner must close it.
 */
package dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OutsideTouchListenerTest {

    @Test
    public void releaseOutsideContentClosesDialogAndTouchInsideDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new View(activity));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Runs the work posted by show so that the content view has bounds before they are read.
        ShadowLooper.idleMainLooper();
        View decor = dialog.getWindow().getDecorView();
        View content = decor.findViewById(android.R.id.content);
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect());

        assertFalse(listener.onTouch(decor, up(content.getLeft() + 1, content.getTop() + 1)));
        assertTrue(dialog.isShowing());

        // Only the dismissal is checked here, not the return value.
        listener.onTouch(decor, up(content.getRight() + 5, content.getBottom() + 5));
        assertFalse(dialog.isShowing());
    }

    static MotionEvent up(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same, and metaState is 0.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
    }
}
