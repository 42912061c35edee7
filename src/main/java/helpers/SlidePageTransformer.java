package helpers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages fade as they slide away from the centre and are hidden once fully off screen.
 */
public class SlidePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
