/*
 * Resolves the launch intent through the package manager and lets the "activity" system property
 * name another class. It starts that class through Robolectric's full lifecycle and drains the
 * main looper. The recursive dump then prints the window's views, followed by the latest dialog if
 * it is still showing.
 */
package com.ixleto.hindi_shayari_collection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the app's start under Robolectric. Its name matches none of surefire's default test
 * patterns, so `mvn test` skips it; run it with
 *   mvn -q test -Dtest=AppLauncher                     (the launcher activity)
 *   mvn -q test -Dtest=AppLauncher -Dactivity=com.ixleto.hindi_shayari_collection.About
 * It starts the activity as Android would and prints the screen's view tree and any open dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // which would fail on the next line.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        String name = System.getProperty("activity", intent.getComponent().getClassName());
        // The same intent is retargeted with its action and categories kept, so any activity
        // chosen here still gets a launch-like intent.
        intent.setClassName(ctx, name);
        // setup runs create, start, post-create, resume and visible in turn, as a real launch
        // would.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        // Runs work posted during start-up, so the printed tree shows its effects.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launched " + name + " (title: " + activity.getTitle() + ")");
        dump(activity.getWindow().getDecorView(), "");
        // The latest dialog may already have been dismissed, which is why isShowing is checked
        // before dumping it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            dump(dialog.getWindow().getDecorView(), "");
        }
    }

    static void dump(View v, String indent) {
        // A GONE view is skipped with its whole subtree; INVISIBLE views are still printed.
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // An id with no resource entry, such as a generated one, falls back to hex.
            try {
                sb.append(" @id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // Prints the position as left,top relative to the parent, then the width x height in
        // pixels, in a form like [0,56 480x744].
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children print in child order, indented two more spaces per level.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
