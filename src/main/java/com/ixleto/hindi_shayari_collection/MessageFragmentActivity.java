/*
 * Pages through the message list held in Prefs one message at a time, starting at the index given
 * in "MESSAGE_INDEX_INTENT". The list, title and favourite-mode flag all come from the Prefs
 * singleton, so MessageListPage must fill them before this screen starts. currentIndex follows the
 * visible page, and the copy, favourite and share buttons act on the message at that index. In
 * favourite mode the heart button removes the message from the list instead of toggling its flag,
 * and the screen closes once the list is empty.
 */
package com.ixleto.hindi_shayari_collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.datamanager.Message;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import ads.AdManager;
import app.messages.MessageSharer;
import helpers.AppUtils;
import helpers.DefaultAdProvider;
import helpers.MessagePagerAdapter;
import helpers.Prefs;
import helpers.SlidePageTransformer;
import nav.Navigator;

public class MessageFragmentActivity extends AppCompatActivity implements View.OnClickListener {
    //PagerAdapter
    private List<Message> messages;
    MessagePagerAdapter pagerAdapter;
    ViewPager pager;
    ImageView prevButton;
    ImageView nextButton;
    ImageView copyButton;
    ImageView favouriteButton;
    Toast currentToast;

    FloatingActionButton fab;
    AdManager adHelper;
    Prefs prefs = Prefs.getInstance();
    /**
     * Starts at the launch index and is kept in step with the pager by onPageSelected.
     */
    int currentIndex = 0;

    /**
     * True when favourites are shown, which turns the heart button into a remove button.
     */
    boolean isFavouriteList = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        int startIndex = getIntent().getIntExtra("MESSAGE_INDEX_INTENT", 0);
        currentIndex = startIndex;
        String buttonName = prefs.getButtonName();
        getSupportActionBar().setTitle(AppUtils.formatTitle(buttonName));
        messages = prefs.getMessages();
        isFavouriteList = prefs.isFavourite();

        try {
            bindViews();
            pagerAdapter = null;
            if (pager == null) {
                pager = findViewById(R.id.pager);
                // Keeps up to five pages on each side of the current one alive, so nearby swipes
                // do not rebuild fragments.
                pager.setOffscreenPageLimit(5);
                pager.setPageTransformer(true, new SlidePageTransformer());
                pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageSelected(int pageIndex) {
                        currentIndex = pageIndex;
                        // Each page change refreshes the heart icon from the newly shown message's
                        // flag.
                        updateFavouriteIcon(messages.get(pageIndex).isFavourite());

                    }
                });
            }

            pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
            pagerAdapter.setMessages(messages);
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(startIndex);
            // An empty list or a start index past the end throws here, and the catch below leaves
            // the screen.
            Message msg = messages.get(startIndex);
            updateFavouriteIcon(msg.isFavourite());

        } catch (Exception e) {
            // Any failure while binding views or building the pager goes back and returns early,
            // so no ads are set up.
            this.onBackPressed();
            return;
        }

        adHelper = new AdManager(this, new DefaultAdProvider());
        setupAds();
    }

    int getCurrentIndex() {
        return currentIndex;
    }

    void bindViews() {
        // The prevButton check makes binding happen only once, even if this is called again.
        if (prevButton == null) {
            prevButton = findViewById(R.id.btn_prev);
            nextButton = findViewById(R.id.btn_next);
            copyButton = findViewById(R.id.btn_copy);
            favouriteButton = findViewById(R.id.btn_favourite);
            fab = findViewById(R.id.fab);

            prevButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            copyButton.setOnClickListener(this);
            favouriteButton.setOnClickListener(this);
            fab.setOnClickListener(this);
        }
    }

    void showNextPage() {
        int index = pager.getCurrentItem();
        // The index is clamped at the last page. For example, with 10 messages on page 9, the
        // index stays 9 and setCurrentItem does not move.
        if (index < pagerAdapter.getCount() - 1) index++;
        pager.setCurrentItem(index, true);
    }

    void showPreviousPage() {
        int index = pager.getCurrentItem();
        // The same clamp applies at the first page: on page 0 the pager stays put.
        if (index > 0) index--;
        pager.setCurrentItem(index, true);
    }

    void setupAds() {
        adHelper.showBanner(this, findViewById(R.id.ll_banner_ads));
        // A banner is always requested; the interstitial is shown only when Prefs has ads enabled.
        if (prefs.isAdsEnabled()) {
            adHelper.showInterstitial(this);
        }
    }

    void updateFavouriteIcon(boolean isFav) {
        // In favourite mode every page shows the discard icon, whatever the message's flag is.
        if (isFavouriteList) {
            favouriteButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_action_discard));
        } else {
            // A favourite message gets ic_action_non_favorite and any other message gets
            // ic_action_favorite, so the icon swaps each time the flag toggles.
            favouriteButton.setImageDrawable(isFav ? getResources().getDrawable(R.mipmap.ic_action_non_favorite) : getResources().getDrawable(R.mipmap.ic_action_favorite));
        }
    }

    @Override
    public void onClick(View view) {
        Message msg;
        try {
            // The message is fetched before the switch, so even next and previous taps leave the
            // screen if the index is out of range.
            msg = messages.get(getCurrentIndex());
        } catch (Exception e) {
            this.onBackPressed();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_next:
                this.showNextPage();
                return;
            case R.id.btn_prev:
                this.showPreviousPage();
                return;
            case R.id.btn_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the message content as plain text to the system clipboard.
                cm.setText(msg.getContent());
                // Cancelling the previous toast stops quick repeated taps from queueing a line of
                // toasts.
                if (currentToast != null) {
                    currentToast.cancel();
                }
                currentToast = Toast.makeText(this, getString(R.string.CLIPBOARDCOPY), Toast.LENGTH_SHORT);
                currentToast.show();
                break;
            case R.id.btn_favourite:
                boolean fav;
                String toastMessage;
                if (isFavouriteList) {
                    // Removes the message from this activity's list. For example, removing the
                    // last remaining message leaves the size at 0, so the screen shows a toast and
                    // finishes.
                    messages.remove(getCurrentIndex());
                    if (currentToast != null) {
                        currentToast.cancel();  //cancel current toast
                    }
                    if (messages.size() < 1) {
                        currentToast = Toast.makeText(this, getString(R.string.NOMESSAGES), Toast.LENGTH_SHORT);
                        currentToast.show();
                        this.finish();
                        return;
                    }
                    // The adapter is told about the shorter list first, and then the pager steps
                    // back one page.
                    pagerAdapter.notifyDataSetChanged();
                    this.showPreviousPage();
                    updateFavouriteIcon(false);
                    toastMessage = getResources().getString(R.string.fav_removed);
                    fav = false;
                } else {
                    // Outside favourite mode, a tap toggles the flag on the Message object itself,
                    // and the toast text follows the new value.
                    fav = !msg.isFavourite();
                    msg.setFavourite(fav);
                    toastMessage = getResources().getString(fav ? R.string.fav_added : R.string.fav_removed);
                }
                updateFavouriteIcon(fav);
                if (currentToast != null) {
                    currentToast.cancel();  //cancel current toast
                }
                currentToast = Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT);
                currentToast.show();
                break;
            case R.id.fab:
                // The floating button hands the current message to MessageSharer.
                MessageSharer.share(msg, this);
                break;
        }
    }


    //AppCompatActivity members


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fragment_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            case R.id.nav_home:
                Intent intent = new Intent(this, CategoryActivity.class);
                // Home opens the category screen through Navigator and finishes this one; the item
                // then still falls through to the superclass handler.
                Navigator.navigateTo(this, intent);
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
