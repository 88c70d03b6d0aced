/*
 * Shows the auto-scan preference screen. It inflates the popup preference XML and sets the
 * realtime-scan checkbox from ApManager's current auto-scan flag, then listens to that checkbox so
 * each toggle is written back to ApManager.
 */
package com.zenrivio.ap.fragments;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import androidx.fragment.app.FragmentActivity;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.resources.R;
import com.zenrivio.fragment.toolkit.PreferenceFragment;

public class APAutoScanSettingsFragment extends PreferenceFragment implements
        OnPreferenceChangeListener {

    @Override
    protected void addPreferencesFromRes(Bundle savedInstanceState) {
        super.addPreferencesFromRes(savedInstanceState);

        // Any failure here is caught and logged, including a preference that is missing or is not
        // a checkbox under that key, and the screen is then left without its initial state or
        // listener.
        try {
            inflatePreferences(R.xml.preference_ap_popup);

            CheckBoxPreference preference = (CheckBoxPreference) findPreference("ap_pref_key_realtimescan");
            preference.setChecked(ApManager.getInstance(getActivity()).isAutoScanEnabled());
            preference.setOnPreferenceChangeListener(this);

        } catch (Exception e) {
            Logger.error("APAutoScanSettingsFragment", "onCreatePreferences failed!",
                    e);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        FragmentActivity act = getActivity();
        if (act != null) {
            ApManager.getInstance(act).setAutoScanEnabled((Boolean) newValue);
        }

        return true;
    }

}
