/*
 * Shows one on/off preference for the auto-extend setting and writes the user's choice straight to
 * the "ba.cfg" storage under "auto_extend". onCreate loads the stored value into the switch and
 * registers this fragment as its change listener.
 */
package com.zenrivio.batteryadvisor.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.content.Context;

import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.storage.BaStorageAgent;
import com.zenrivio.batteryadvisor.storage.BatterySettings;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.preference.OnOffPreference;

public class BAAutoSwitchPrefFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            inflatePreferences(R.xml.ba_settings_autoswitch_popup);
        }
        catch (Exception e)
        {
        }
        OnOffPreference preferenceAuto = (OnOffPreference) findPreference("pre_auto_extend");
        preferenceAuto.setOnPreferenceChangeListener(this);
        // The switch is initialised from BatterySettings, not from the preference's own saved
        // state.
        preferenceAuto.setChecked(BatterySettings.isAutoExtendEnabled(getActivity()));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Context context = getActivity();
        if (context == null) {
            // Returning false rejects the change, so the switch keeps its old state while the
            // fragment has no activity.
            return false;
        }

        if ("pre_auto_extend".equalsIgnoreCase(preference.getKey())) {
            boolean newSet = (Boolean) newValue;
            // If storage already holds the new value, nothing is written and false leaves the
            // switch unchanged; for example, a change to true while true is stored does nothing.
            if (BatterySettings.isAutoExtendEnabled(context) == newSet)
                return false;
            if (newSet) {
                BaStorageAgent.putBoolean(context, "ba.cfg", "auto_extend", true);
            } else {
                BaStorageAgent.putBoolean(context, "ba.cfg", "auto_extend", false);
            }
        }

        // A change on any other key is accepted without being stored here.
        return true;
    }
}
