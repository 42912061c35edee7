/*
 * Shows the about screen with a tappable disclaimer, an up arrow that goes back, and a button that
 * resets ad consent. It builds its own ad and consent managers and requests an interstitial every
 * time it opens.
 */
package com.ixleto.hindi_shayari_collection;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import ads.ConsentManager;
import helpers.DefaultAdProvider;

public class About extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actvity_about);

		TextView tvDisclaimer = findViewById(R.id.tv_disclaimer);
		// Without a movement method, links inside the disclaimer text are drawn but do not respond
		// to taps.
		tvDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.aboutus));

		AdManager adMgr = new AdManager(this, new DefaultAdProvider());
		ConsentManager consentMgr = new ConsentManager(this, adMgr);

		Button button = findViewById(R.id.button_gdpr);
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					consentMgr.resetConsent();
				}
			});
		}
		// The consent button is only usable where consent applies
		if (!consentMgr.isInEeaOrUnknown() && button != null) {
			// When the consent manager reports neither EEA nor unknown, the button stays visible
			// but cannot be tapped.
			button.setEnabled(false);
		}

		adMgr.showInterstitial(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up arrow behaves like the back key, so this screen closes back to whatever
			// opened it.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
