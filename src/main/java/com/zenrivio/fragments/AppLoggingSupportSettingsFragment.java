/*
 * Builds the app logging and support settings screen from a preference resource, keeping a logging
 * checkbox in step with the stored app-logging flag and offering a FAQ entry that opens a web
 * page. The base fragment gets its name, resource and title in onFirstAttach.
 * addPreferencesFromRes then looks up the category and checkbox, which onResume and the change
 * handler use later. A user toggle stores the flag and broadcasts a start or stop intent, while a
 * debug-logger listener unchecks the box and clears the flag when logging stops.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.vsmandroid.EntryPreference;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.logging.DebugLogger;
import com.ixsarix.utils.logging.LogListener;
import com.quavevex.suite.R;

public class AppLoggingSupportSettingsFragment extends PreferenceFragment
        implements Preference.OnPreferenceChangeListener {
	
	protected CheckBoxPreference loggingPref;
	protected PreferenceCategory settingsCategory;

	private Activity activity;

	/**
	 * Any app that views the URI's scheme can handle it; if none is installed, startActivity
	 * throws ActivityNotFoundException.
	 */
	private void openUrl(String urlString) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
		startActivity(intent);
	}

	/**
	 * Reports the support screen to analytics.
	 */
	private void bindPreferenceScreen() {
		AnalyticsTracker.trackScreen(getActivity().getApplicationContext(), getString(R.string.label_support),
				null);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Re-reading storage on each resume shows a flag changed while the screen was hidden, such
		// as by the logging-stopped listener.
		if(loggingPref != null) {
			loggingPref.setChecked(
					StorageSettings.getInstance(getActivity().getApplicationContext()).isAppLoggingEnabled());
		}
		
		// Use the white background title layout for the settings category
		settingsCategory.setLayoutResource(com.zenrivio.csp.mms.R.layout.preference_category_custom_white_bg_title);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        reportSettings(getString(R.string.app_logging_support_settings_title));
        
        activity = getActivity();
        
        // Register log listener
		DebugLogger.getInstance(getActivity().getApplicationContext()).addListener(new LogListener() {
			
			@Override
			public void onLoggingStopped() {
				
				// The update is posted through TaskRunner rather than run inline. A programmatic
				// setChecked does not invoke onPreferenceChange, so no second stop broadcast is
				// sent, and the flag is written directly instead.
				TaskRunner.post(new Runnable() {
					
					@Override
					public void run() {
						
						loggingPref.setChecked(false);
						StorageSettings.getInstance(getActivity().getApplicationContext())
								.setAppLoggingEnabled(false);
					}
				});
				
			}
		}
		);
		
		bindPreferenceScreen();
    }
    
    @Override
	protected void onFirstAttach(Context context) {
        // addPreferencesFromRes casts entries by key, so this resource must hold the category,
        // checkbox and FAQ keys it looks up.
        fragmentName = "app_logging";
        xmlRes = R.xml.app_logging_pref_settings;
        title = "Support settings";
    	
	}

    /**
     * Displays the appropriate title
     */
	public void reportSettings(String title) {
		getActivity().setTitle(title);
	}
	
    @Override
    protected void addPreferencesFromRes(Bundle savedInstanceState) {
        super.addPreferencesFromRes(savedInstanceState);
    	
        settingsCategory = (PreferenceCategory)findPreference("app_settings_key");
        
        loggingPref = (CheckBoxPreference)findPreference("app_settings_pref_key");
        loggingPref.setOnPreferenceChangeListener(this);
        
        // Open the FAQ page
        EntryPreference faqPref =(EntryPreference) findPreference("pref_key_faq");
		faqPref.setOnPreferenceClickListener(
				new Preference.OnPreferenceClickListener() {
					
					@Override
					public boolean onPreferenceClick(Preference preference) {
						openUrl("https://home.example/root/campaign.aspx?cid=239228");
						// Returning false lets any default click handling for the entry still run
						// after the page is opened.
						return false;
					}
				});
    }
    
    /*
     * Handles checkbox changes
     */
	@Override
	public boolean onPreferenceChange(Preference preference,
			Object newValue){
		
		// Handle logging pref
		if(preference == loggingPref) {
			// A missing or non-Boolean value is accepted without storing or broadcasting anything.
			if(newValue == null || !(newValue instanceof Boolean)) {
				return true;
			}
			
			// Storing first means the flag already matches the checkbox when the start or stop
			// broadcast goes out.
			StorageSettings.getInstance(getActivity().getApplicationContext())
					.setAppLoggingEnabled((Boolean) newValue);
			
			if(((Boolean) newValue).booleanValue() == true) {
				Intent startIntent = new Intent(QuaveVexIntents.DEBUG_LOGGING_START.createIntent(getActivity().getApplicationContext()));
				getActivity().getApplicationContext().sendBroadcast(startIntent);
			} else {
				Intent stopIntent = new Intent(QuaveVexIntents.DEBUG_LOGGING_STOP.createIntent(getActivity().getApplicationContext()));
				getActivity().getApplicationContext().sendBroadcast(stopIntent);
			}
		}
		
		// Returning true for every preference lets the checkbox keep its new value.
		return true;
	}
	
}
