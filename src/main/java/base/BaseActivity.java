package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of every screen: gives the screen's action bar and its fragment manager.
 */
public class BaseActivity extends AppCompatActivity {

    protected ScreenBar actionBar() {
        return new ScreenBar(getSupportActionBar());
    }

    protected FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * The parts of the action bar that the screens set.
     */
    public static class ScreenBar {
        private final ActionBar bar;

        ScreenBar(ActionBar bar) {
            this.bar = bar;
        }

        public void setDisplayHomeAsUp(boolean showHomeAsUp) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        public void setDisplayShowHomeEnabled(boolean showHome) {
            bar.setDisplayShowHomeEnabled(showHome);
        }

        public void setTitle(String title) {
            bar.setTitle(title);
        }
    }
}
