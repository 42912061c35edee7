/*
 * Lists the entries of one category as full-width buttons and opens the message list for the entry
 * tapped. The category name arrives in the "Category" extra. loadCategory must run before
 * addButtons because it fills buttonFileMap, which maps each button label to a message file name
 * and is read by both addButtons and onClick. Any failure to find the category closes the screen.
 */
package com.ixleto.hindi_shayari_collection;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

import ads.AdManager;
import app.messages.MessageManager;
import helpers.AppUtils;
import helpers.DefaultAdProvider;

public class ButtonActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Label-to-file map for the current category, keyed by the text shown on each button; it is
     * null when the lookup failed, and the screen is then closing.
     */
    Map<String, String> buttonFileMap;
    MessageManager dataManager = MessageManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        loadCategory();
        addButtons();
        setupAds();
    }

    private Button createButton(String name) {
        Button button = new Button(this);
        button.setText(name);
        button.setTextColor(getResources().getColor(R.color.buttonTextColor));
        button.setTypeface(null, Typeface.BOLD_ITALIC);
        button.setBackgroundResource(R.drawable.selecter_button);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not density-independent units.
        layoutParams.setMargins(5, 5, 5, 5);
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(this);
        return button;
    }

    void addButtons() {
        LinearLayout categoryPanel = findViewById(R.id.ll_1);
        // A null map means the category lookup failed, so the screen goes back instead of showing
        // an empty panel.
        if (buttonFileMap != null) {
            for (String key : buttonFileMap.keySet()) {
                Button b = createButton(key);
                categoryPanel.addView(b);
            }
        } else {
            this.onBackPressed();
            this.finish();
        }
    }

    void loadCategory() {
        Intent data = getIntent();
        String category = "";
        try {
            // Any exception thrown while reading the extra, formatting the title or looking up the
            // map lands in the catch below, which closes the screen.
            category = data.getStringExtra("Category");
            String title = AppUtils.formatTitle(category);
            getSupportActionBar().setTitle(title);
            buttonFileMap = dataManager.lookup(category);
            if (buttonFileMap == null) {
                this.onBackPressed();
                finish();
            }
        } catch (Exception e) {
            this.onBackPressed();
            finish();
        }
    }

    void setupAds() {
        AdManager adMgr = new AdManager(this, new DefaultAdProvider());
        adMgr.showBanner(this, findViewById(R.id.admob_buttonview));
        adMgr.showInterstitial(this);
    }

    @Override
    public void onClick(View view) {
        Button button = (Button) view;
        Intent intent = new Intent(this, MessageListPage.class);
        // The button text is used as the key into buttonFileMap and is also passed on as the list
        // title.
        intent.putExtra("FILE_NAME_INTENT", buttonFileMap.get(button.getText()));
        intent.putExtra("BUTTON_NAME_INTENT", button.getText());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
