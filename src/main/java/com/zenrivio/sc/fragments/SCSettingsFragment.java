/*
 * Settings screen for the storage cleaner, built from R.xml.sc_preference_settings. Its
 * low-storage threshold list preference gets a default of 30 and a summary showing the current
 * threshold. The summary is rewritten whenever a new value is chosen.
 */
package com.zenrivio.sc.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;

import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.preference.ListPreference;
import com.zenrivio.sc.ThresholdUtils;
import com.zenrivio.sc.resources.R;

public class SCSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {
	private void bindPreferenceScreen() {

		Activity activity = getActivity();
		if (activity != null) {
			// The summary is built from the stored threshold, read through ThresholdUtils, with a
			// suffix appended.
			ListPreference container = (ListPreference) findPreference2("sc_storage_low_threshold");
			if (container != null) {
				container.setDefaultValue(Integer.valueOf("30"));
				container.setOnPreferenceChangeListener(this);
				String text = getString(R.string.sc_settings_storage_low_summary,
						new Object[] { ThresholdUtils.getStorageLowThreshold(activity) + "\uff05" });
				container.setSummary(text);
			}

		}
	}

	/**
	 * Only updates the summary, and only for a String value. It returns true for every key, so
	 * onPreferenceChange accepts the change.
	 */
	public boolean handlePreferenceChange(Context context, String key, Preference preference, Object value) {
		if ("sc_storage_low_threshold".equals(key)) {
			if (preference instanceof ListPreference) {
				if (value instanceof String) {
					ListPreference srcContainer = (ListPreference) preference;
					String text = getString(R.string.sc_settings_storage_low_summary, new Object[] { value + "\uff05" });
					srcContainer.setSummary(text);
				}

			}
		}
		return true;
	}

	@Override
	protected void onFirstAttach(Context appContext) {
		super.onFirstAttach(appContext);
		fragmentName = "so";
		xmlRes = R.xml.sc_preference_settings;
		title =  appContext.getString(R.string.sc_settings_title);
	}

	@Override
	protected void addPreferencesFromRes(Bundle savedInstance) {
		super.addPreferencesFromRes(savedInstance);
		bindPreferenceScreen();
	}

	/**
	 * Returns false, which rejects the change, when the fragment has no activity or the key is not
	 * the threshold key.
	 */
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		Object key = preference.getKey();
		Activity fragment = getActivity();
		if (fragment != null) {
			if ("sc_storage_low_threshold".equals(key)) {
				return handlePreferenceChange(fragment, (String) key, preference, newValue);
			}
		}
		return false;
	}
}
