/*
 * Shows the messages of one file as a list, or all favourites when the label extra is the literal
 * "fav". Tapping a row opens MessageFragmentActivity at that position. The list, title, file name
 * and favourite flag are stored in the Prefs singleton, which the pager screen reads instead of
 * intent extras. The page closes itself whenever the list is empty, both on creation and each time
 * it resumes.
 */
package com.ixleto.hindi_shayari_collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import app.messages.MessageManager;
import helpers.AppUtils;
import helpers.DefaultAdProvider;
import helpers.MessageAdapter;
import helpers.Prefs;

public class MessageListPage extends AppCompatActivity {
    ListView listView;
    MessageAdapter adapter;
    AdManager adHelper;
    Prefs prefs = Prefs.getInstance();
    MessageManager dataManager = MessageManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagelist);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        prefs.attachDataManager(dataManager);

        String fileName = getIntent().getStringExtra("FILE_NAME_INTENT");
        String buttonLabel = getIntent().getStringExtra("BUTTON_NAME_INTENT");
        String buttonLabelUpperCase;
        // Only an exact "fav" label selects favourite mode. The title then becomes the favourite
        // string resource, and the search is given a null file name.
        boolean isFav = "fav".compareTo(buttonLabel) == 0;
        if (isFav) {
            buttonLabelUpperCase = getString(R.string.favourite);
            fileName = null;
        } else {
            buttonLabelUpperCase = buttonLabel;
            // The file name is stored only for normal lists; in favourite mode Prefs keeps the
            // value CategoryActivity set before launch.
            prefs.setFileName(fileName);
        }
        prefs.setMessages(dataManager.search(getApplicationContext(), fileName));
        getSupportActionBar().setTitle(AppUtils.formatTitle(buttonLabelUpperCase));
        prefs.setButtonName(buttonLabelUpperCase);
        prefs.setFavourite(isFav);

        adHelper = new AdManager(this, new DefaultAdProvider());
        // finish() only schedules closing, so the adapter and list below are still built when the
        // list is empty.
        finishIfEmpty();

        adapter = new MessageAdapter(this, prefs.getMessages());
        listView = findViewById(R.id.list_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), MessageFragmentActivity.class);
                // The row position is used directly as the pager index, because the adapter is
                // built from the same Prefs list the pager reads.
                intent.putExtra("MESSAGE_INDEX_INTENT", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        loadAds();
    }

    private void finishIfEmpty() {
        // With an empty Prefs list, the page closes rather than showing nothing.
        if (prefs.getMessages().size() < 1) this.finish();
    }


    void loadAds() {
        adHelper.showBanner(this, findViewById(R.id.myAdView2));
        if (prefs.isAdsEnabled()) {
            adHelper.showInterstitial(this);
        }
    }


    //AppCompatActivity members
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        prefs.attachDataManager(dataManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this page re-checks the Prefs list for emptiness and redraws the rows, so
        // changes made on the pager screen are shown.
        finishIfEmpty();
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
    }
}
