package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.preference.Preference;

import com.zenrivio.vsm.config.SettingsStore;

/**
 * The controller of the scheduled update settings screen (Osu* keys). Turning the schedule off asks
 * first: the screen's off dialog calls setScheduleEnabled with the answer.
 */
public class UpdateSettingsPresenter extends OdsSettingsController {

    private UpdateSettingsPresenter(ScheduledUpdateSettingsFragment fragment,
            Preference.OnPreferenceChangeListener listener) {
        super(fragment, listener, "OsuSwitch", "OsuType", "OsuInterval", "OsuTriggerDate",
                "OsuTriggerTime");
    }

    public static OdsSettingsController create(ScheduledUpdateSettingsFragment fragment,
            Preference.OnPreferenceChangeListener listener) {
        return new UpdateSettingsPresenter(fragment, listener);
    }

    @Override
    public boolean handlePreferenceChange(Preference preference, Object newValue) {
        if ("OsuSwitch".equals(preference.getKey()) && Boolean.FALSE.equals(newValue)) {
            ((ScheduledUpdateSettingsFragment) fragment).showOffDialog();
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
        SettingsStore.getInstance(activity).setValue("SETTINGS", "OsuSwitch", Boolean.toString(enabled));
        refresh();
    }
}
