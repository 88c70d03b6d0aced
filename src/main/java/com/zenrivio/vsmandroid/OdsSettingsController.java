package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import com.zenrivio.vsm.config.SettingsStore;

/**
 * Keeps a security scan settings screen and SettingsStore in step: refresh shows the stored
 * values of the screen's keys ("SETTINGS" section, preference key = setting key), a preference
 * change is stored under its key, and a folder picked by FileExplorer becomes the custom scan
 * path.
 */
public abstract class OdsSettingsController {

    protected final SettingsBaseFragment fragment;
    protected final Preference.OnPreferenceChangeListener listener;
    private final String[] keys;

    protected OdsSettingsController(SettingsBaseFragment fragment,
            Preference.OnPreferenceChangeListener listener, String... keys) {
        this.fragment = fragment;
        this.listener = listener;
        this.keys = keys;
    }

    /** Shows the stored values on the screen's preferences. */
    public void refresh() {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        SettingsStore store = SettingsStore.getInstance(activity);
        for (String key : keys) {
            Preference pref = fragment.findPreference(key);
            if (pref instanceof CheckBoxPreference) {
                fragment.bindCheckBox(key, "SETTINGS", key, listener);
            } else if (pref instanceof TimePickerPreference) {
                fragment.bindTimePreference(key, "SETTINGS", key, listener);
            } else if (pref instanceof ListPreference) {
                ListPreference list = (ListPreference) pref;
                list.setOnPreferenceChangeListener(listener);
                String value = store.getValue("SETTINGS", key);
                if (value != null) {
                    list.setValue(value);
                }
                list.setSummary(list.getEntry());
            } else if (pref != null) {
                pref.setOnPreferenceChangeListener(listener);
            }
        }
    }

    /** Stores the new value under the preference's key; true lets the preference take it. */
    public boolean handlePreferenceChange(Preference preference, Object newValue) {
        Activity activity = fragment.getActivity();
        if (activity == null || preference.getKey() == null) {
            return false;
        }
        SettingsStore.getInstance(activity).setValue("SETTINGS", preference.getKey(),
                String.valueOf(newValue));
        return true;
    }

    /** Stores the folder FileExplorer returned ("retValue") as the custom scan path. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = fragment.getActivity();
        if (activity == null || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra("retValue");
        if (path != null) {
            SettingsStore.getInstance(activity).setValue("SETTINGS", "OdsScanPathReal", path);
        }
    }
}
