/*
 * Binds three checkboxes to the OAS, OSS and OSU switches in SettingsStore's "SETTINGS" section.
 * Each checkbox is read from the store on every resume, and each user change is written back
 * through onPreferenceChange. After a change, OAS re-applies defaults through
 * SettingsBaseFragment, while OSS and OSU rewrite their schedule's interval from the last saved
 * interval.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;

public class VSMAutoScanPrefFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    /**
     * Stores the flag as the text of Boolean.toString, then calls applyDefaults with 212.
     */
    private void setOasEnabled(Context context, Boolean isSwitchOn) {
        SettingsStore store = SettingsStore.getInstance(context);

        store.setString("SETTINGS", "OasSwitch", isSwitchOn.toString());
        SettingsBaseFragment.applyDefaults(context, 212);
    }
    
    /**
     * Writes the switch, then resets the scan schedule's interval to "OssIntervalLast", or 2 if
     * none is stored, and saves the schedule back.
     */
    private void setOssEnabled(Context context, Boolean isSwitchOn) {
        SettingsStore store = SettingsStore.getInstance(context);

        store.setString("SETTINGS", "OssSwitch", isSwitchOn.toString());
        
        SettingsStore.Schedule rs = SettingsStore.getInstance(context).getScanSchedule();
        rs.interval = store.getInt("SETTINGS", "OssIntervalLast", 2);
        store.setScanSchedule(rs);
    }
      
    /**
     * Same pattern as setOssEnabled, applied to the update schedule and "OsuIntervalLast".
     */
    private void setOsuEnabled(Context context, Boolean isSwitchOn) {
        SettingsStore store = SettingsStore.getInstance(context);

        store.setString("SETTINGS", "OsuSwitch", isSwitchOn.toString());
        
        SettingsStore.Schedule rs = store.getUpdateSchedule();
        rs.interval = store.getInt("SETTINGS", "OsuIntervalLast", 2);
        store.setUpdateSchedule(rs);
    }
    
    /**
     * Each checkbox defaults to checked when its key is missing from the store; a preference that
     * is absent from the screen is skipped by the null checks.
     */
    private void bindPreferenceScreen() {
        CheckBoxPreference pref;

        pref = (CheckBoxPreference)findPreference2("pref_key_oas_entry");
        if (pref != null) {
            pref.setChecked(SettingsStore.getInstance(getActivity()).getBoolean("SETTINGS", "OasSwitch", true));
            pref.setOnPreferenceChangeListener(this);
        }

        pref = (CheckBoxPreference)findPreference2("pref_key_oss_entry");
        if (pref != null) {
            pref.setChecked(SettingsStore.getInstance(getActivity()).getBoolean("SETTINGS", "OssSwitch", true));
            pref.setOnPreferenceChangeListener(this);
        }

        pref = (CheckBoxPreference)findPreference2("pref_key_osu_entry");
        if (pref != null) {
            pref.setChecked(SettingsStore.getInstance(getActivity()).getBoolean("SETTINGS", "OsuSwitch", true));
            pref.setOnPreferenceChangeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume keeps the checkboxes in line with changes made elsewhere while
        // the fragment was hidden.
        bindPreferenceScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception from inflation is swallowed, leaving a screen that bindPreferenceScreen
        // then skips item by item.
        try {
            inflatePreferences(R.xml.vsm_settings_autoscan_popup);
        } catch (Exception e) {
        }
    }


    /**
     * CheckBoxPreference delivers a Boolean as newValue. Returning true lets the checkbox take the
     * new state; keys other than the three listed are accepted without being stored.
     */
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Context context = getActivity().getApplicationContext();
        if (context != null) {
            String key = preference.getKey();
            if ("pref_key_oas_entry".equals(key)) {
                setOasEnabled(context, (Boolean) newValue);
            } else if ("pref_key_oss_entry".equals(key)) {
                setOssEnabled(context, (Boolean) newValue);
            } else if ("pref_key_osu_entry".equals(key)) {
                setOsuEnabled(context, (Boolean) newValue);
            }
        }       
        return true;
    }



}
