/*
 * Acts as the home screen, building one button per category. When the data manager returns more
 * than one "page" key, the buttons show those keys, ordered and de-duplicated by a TreeSet of
 * CaseInsensitiveKey, and a tap opens ButtonActivity. Otherwise the buttons show the keys of the
 * "main" map and a tap opens MessageListPage directly. hasSubCategories is set while the buttons
 * are built and chooses the click path. The options menu leads to share, more apps, rate, about,
 * favourites and feedback, and favourites are saved when the screen is destroyed.
 */
package com.ixleto.hindi_shayari_collection;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import ads.AdManager;
import ads.ConsentManager;
import app.messages.CaseInsensitiveKey;
import app.messages.MessageManager;
import helpers.AppUtils;
import helpers.DefaultAdProvider;
import helpers.Prefs;

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener {
    MessageManager dataManager = MessageManager.getInstance();
    /**
     * Label-to-file map from "main"; it is filled only when hasSubCategories is false.
     */
    Map<String, String> categoryMap;
    Prefs prefs = Prefs.getInstance();
    String favouriteLabel;
    AdManager adHelper;
    ConsentManager consentHelper;
    /**
     * Set by addCategoryButtons; onClick reads it to choose the target screen.
     */
    boolean hasSubCategories = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        favouriteLabel = getString(R.string.favourite);
        // Created before setupConsent runs, because the consent manager is handed this same ad
        // manager.
        adHelper = new AdManager(this, new DefaultAdProvider());

        addCategoryButtons();
        setupConsent();
        setupAds();
    }

    private Button createCategoryButton(String categoryName) {
        Button button = new Button(this);
        // The label is upper-cased, and onClick passes this displayed text on, either as the
        // categoryMap key or as the "Category" extra.
        button.setText(categoryName.toUpperCase());
        button.setTextColor(getResources().getColor(R.color.categoryTextColor));
        button.setTypeface(null, Typeface.BOLD_ITALIC);
        button.setBackgroundResource(R.drawable.selecter_category);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 5, 5);
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(this);
        return button;
    }

    void addCategoryButtons() {
        LinearLayout categoryPanel = findViewById(R.id.ll_tab1);
        Set<CaseInsensitiveKey> categories = new TreeSet<>();
        // The TreeSet drops keys that compare equal and orders the rest by CaseInsensitiveKey's
        // own comparison, so the button order does not depend on the order getKeys returns.
        categories.addAll(dataManager.getKeys(this, "page"));
        // More than one page means categories open a sub-category screen
        hasSubCategories = categories.size() > 1;
        // The mode is stored in the shared Prefs singleton as well as in the field.
        prefs.setHasSubCategories(hasSubCategories);
        if (hasSubCategories) {
            for (CaseInsensitiveKey category : categories) {
                Button b = createCategoryButton(category.getKey());
                categoryPanel.addView(b);
            }
        } else {
            // With one page key or none, the buttons come straight from the "main" map, and a tap
            // skips the intermediate button screen.
            categoryMap = dataManager.lookup("main");
            for (String category : categoryMap.keySet()) {
                Button b = createCategoryButton(category);
                categoryPanel.addView(b);
            }
        }

    }

    void sendFeedback() {
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setType("text/email");
        // A bare mailto: URI with ACTION_SENDTO offers mail apps in the chooser; the recipient and
        // subject come from string resources.
        email.setData(Uri.parse("mailto:"));
        String mail = getString(R.string.app_mail);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(Intent.createChooser(email, "Send Feedback:"));
    }

    void setupAds() {
        adHelper.showBanner(this, findViewById(R.id.admob_categoryview));
        adHelper.showInterstitial(this);
    }

    void setupConsent() {
        consentHelper = new ConsentManager(this, adHelper);
        // Consent information is requested on every creation of the home screen.
        consentHelper.requestConsentInfo();
    }

    void showFavourites() {
        // With no favourites, a snackbar is shown and the user stays on this screen.
        if (dataManager.getAllFavorites(this).size() < 1) {
            Snackbar.make(findViewById(R.id.ll_tab1), getString(R.string.NOMESSAGES), Snackbar.LENGTH_LONG).setAction("Action", null).show();
        } else {
            // The label, file name and favourite flag are written to the shared Prefs before
            // launch. MessageListPage treats the literal "fav" label as favourite mode and
            // searches with a null file name.
            prefs.setButtonName(favouriteLabel);
            prefs.setFileName(favouriteLabel);
            prefs.setFavourite(true);
            Intent intent = new Intent(this, MessageListPage.class);
            intent.putExtra("BUTTON_NAME_INTENT", "fav");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View view) {
        Button button = (Button) view;
        Intent intent;
        if (!hasSubCategories) {
            intent = new Intent(this, MessageListPage.class);
            // Flat mode: the file name is looked up by the button's displayed text, and the same
            // text becomes the list title.
            intent.putExtra("FILE_NAME_INTENT", categoryMap.get(button.getText()));
            intent.putExtra("BUTTON_NAME_INTENT", button.getText());
        } else {
            intent = new Intent(this, ButtonActivity.class);
            // Sub-category mode passes the upper-cased label, which ButtonActivity uses for its
            // lookup.
            intent.putExtra("Category", button.getText());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    //AppCompatActivity methods
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_share:
                AppUtils.shareApp(this);
                break;
            case R.id.nav_moreapp:
                AppUtils.openMoreApps(this);
                break;
            case R.id.nav_rateus:
                AppUtils.rateApp(this);
                break;
            case R.id.nav_aboutus:
                AppUtils.openAboutUs(this);
                break;
            case R.id.nav_fav:
                showFavourites();
                break;
            case R.id.nav_feedback:
                sendFeedback();
                break;
        }
        // Returns true for every item, including unmatched ones, so the superclass handler is
        // never consulted.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        prefs.setFavourite(true);
        prefs.attachDataManager(dataManager);
        // Favourites are saved through the MessageManager singleton when this screen is destroyed.
        MessageManager.getInstance().saveFavorites(this);
        finish();
    }
}
