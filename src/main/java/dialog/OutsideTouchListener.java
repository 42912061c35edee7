package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches that land outside the dialog's content view to the dialog, so a release outside
 * the content can dismiss it.
 */
public class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int touchSlop;
    private final int left;
    private final int top;

    public OutsideTouchListener(Dialog dialog, Rect padding) {
        this.dialog = dialog;
        left = padding.left;
        top = padding.top;
        // Padding is captured once here, so later changes to the padding are not seen.
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View contentView = view.findViewById(android.R.id.content);
        // Touches inside the content view are not handled here.
        float x = event.getX();
        float y = event.getY();
        // The content view's bounds are relative to its parent, so the padding offsets map them
        // into the touched view's coordinates.
        RectF contentViewHitRegion =
                new RectF(
                        left + contentView.getLeft(),
                       top + contentView.getTop(),
                        left + contentView.getRight(),
                        top + contentView.getBottom());
        if (contentViewHitRegion.contains(x, y)) {
            return false;
        }
        // Works on a copy so the caller's event is left unchanged.
        MotionEvent modifiedEvent = MotionEvent.obtain(event);
        if (modifiedEvent.getAction() == MotionEvent.ACTION_UP) {
            // Report the release as a touch outside the dialog.
            modifiedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // On these versions the action set above is overwritten, so every outside event arrives as
        // a down placed up and left of the window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Older platforms: send a down event placed just beyond the window touch slop.
            modifiedEvent.setAction(MotionEvent.ACTION_DOWN);
            // With a slop of 8 the location is (-9, -9), one pixel beyond the slop on each axis.
            modifiedEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        view.performClick();

        // Let the dialog handle the outside touch.
        return dialog.onTouchEvent(modifiedEvent);
    }
}
