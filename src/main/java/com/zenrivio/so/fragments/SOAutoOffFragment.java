/*
 * Shows one on/off preference for automatic battery extend and keeps it in step with
 * BatterySettings. The preference is inflated from a layout, seeded with the stored value and
 * given this fragment as its change listener, so each toggle writes straight back to storage.
 */
package com.zenrivio.so.fragments;

import android.os.Bundle;
import android.preference.Preference;

import com.zenrivio.batteryadvisor.storage.BatterySettings;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.preference.OnOffPreference;
import com.zenrivio.so.resources.R;

public class SOAutoOffFragment extends PreferenceFragment implements
        Preference.OnPreferenceChangeListener {

    private boolean bindPreferenceScreen() {
        return BatterySettings.isAutoExtendEnabled(getActivity());
    }

    @Override
    protected void addPreferencesFromRes(Bundle paramBundle) {
        super.addPreferencesFromRes(paramBundle);
        // Any failure while inflating or finding the preference is swallowed, which leaves the
        // screen without a wired toggle rather than crashing.
        try {
            this.inflatePreferences(R.layout.auto_extend_preference);
            OnOffPreference autoExtend = (OnOffPreference) this
                    .findPreference("so_pref_auto_extend");
            autoExtend.setChecked(bindPreferenceScreen());
            autoExtend.setOnPreferenceChangeListener(this);

        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Accepts every non-null change by returning true. Only Boolean values for
     * "so_pref_auto_extend" are saved; other keys or value types pass through unsaved.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == null || newValue == null)
            return false;
        String key = preference.getKey();
        if (key.equals("so_pref_auto_extend")) {
            if (newValue instanceof Boolean) {
                BatterySettings.setAutoExtendEnabled(getActivity(), ((Boolean) newValue).booleanValue());
            }
        }
        return true;
    }
}
