package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.preference.Preference;

import com.zenrivio.vsm.config.SettingsStore;

/**
 * The controller of the scheduled scan settings screen (Oss* keys). Turning the schedule off asks
 * first: the screen's off dialog calls setScheduleEnabled with the answer.
 */
public class ScanSettingsPresenter extends OdsSettingsController {

    private ScanSettingsPresenter(ScheduledScanSettingsFragment fragment,
            Preference.OnPreferenceChangeListener listener) {
        super(fragment, listener, "OssSwitch", "OssType", "OssInterval", "OssTriggerDate",
                "OssTriggerTime");
    }

    public static OdsSettingsController create(ScheduledScanSettingsFragment fragment,
            Preference.OnPreferenceChangeListener listener) {
        return new ScanSettingsPresenter(fragment, listener);
    }

    @Override
    public boolean handlePreferenceChange(Preference preference, Object newValue) {
        if ("OssSwitch".equals(preference.getKey()) && Boolean.FALSE.equals(newValue)) {
            ((ScheduledScanSettingsFragment) fragment).showOffDialog();
            return false;
        }
        return super.handlePreferenceChange(preference, newValue);
    }

    /** Stores whether the schedule runs and shows it. */
    public void setScheduleEnabled(boolean enabled) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        SettingsStore.getInstance(activity).setValue("SETTINGS", "OssSwitch", Boolean.toString(enabled));
        refresh();
    }
}
