/*
 * Builds the data-manager preference screen and keeps the usage notification threshold in step
 * with UsageStorage. After the preferences are inflated, bindPreferenceScreen asks FeatureChecker
 * whether the feature is available and enabled. It removes or disables the dm_settings entry
 * accordingly, and it loads notify_threshold into the list and its summary only when the entry is
 * enabled. Changes flow through onPreferenceChange into applyThreshold. That method stores the new
 * value and, when a monthly limit exists, the threshold is positive and the API level is 23 or
 * higher, reruns UsageChecker.
 */
package com.zenrivio.data.manager.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import androidx.fragment.app.FragmentActivity;

import com.zenrivio.data.manager.UsageChecker;
import com.zenrivio.data.storage.UsageStorage;
import com.zenrivio.dm.resources.R;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.preference.ListPreference;
import com.zenrivio.wsstorage.StorageSettings;

public class DMSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    /**
     * Returns false only when the feature is both available and enabled. If it is available but
     * not enabled, the item stays visible but disabled. If it is unavailable, the item is removed
     * from the screen. If either preference is missing, nothing changes and the method returns
     * true.
     */
    private boolean applyVisibility(Context context, String feature, String item) {
        boolean hide = true;

        FeatureChecker checker = new FeatureChecker(context, feature);
        Preference prefItem = findPreference(item);
        PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("dm_settings_screen");
        if (prefItem != null && preferenceScreen != null) {
            if (checker.isAvailable()) {
                if (checker.isEnabled()) {
                    // Show the setting and enable it
                    prefItem.setEnabled(true);
                    hide = false;
                } else {
                    // Show the setting and disable it
                    prefItem.setEnabled(false);
                    hide = true;
                }
            } else {
                preferenceScreen.removePreference(prefItem);
            }
        }

        return hide;
    }

    private void bindPreferenceScreen() {
        boolean hide = true;
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            hide = applyVisibility(activity, getString(R.string.feature_dm), "dm_settings");
            if(!hide) {
                ListPreference preference = (ListPreference) findPreference("notify_threshold");
                if (preference != null) {
                    preference.setOnPreferenceChangeListener(this);

                    int value = UsageStorage.getInt(activity, "notify_threshold", 0);
                    // Maps the stored percent to a list index: 70 gives 0, 80 gives 1, 90 gives 2,
                    // and 0 or any other value gives 3.
                    int index = 3;
                    switch (value) {
                        case 70:
                            index = 0;
                            break;
                        case 80:
                            index = 1;
                            break;
                        case 90:
                            index = 2;
                            break;
                        case 0:
                            index = 3;
                            break;
                        default:
                            break;
                    }
                    preference.setValueIndex(index);

                    if (value > 0) {
                        // The summary uses the fullwidth percent sign; for example, a value of 80
                        // shows as 80％.
                        preference.setSummary(getString(R.string.dm_settings_notify_summary, String.valueOf(value) + "\uFF05"));
                    } else if (value == 0) {
                        preference.setSummary(getString(R.string.dm_settings_notify_summary, getString(R.string.dm_settings_never)));
                    }
                }
            }
        }
    }

    @Override
    protected void onFirstAttach(final Context context) {
        super.onFirstAttach(context);

        this.fragmentName = "dm";
        this.xmlRes = R.xml.dm_preference_settings;

        // Modify settings title
        String title = context.getString(R.string.dm_settings_title);
        this.title = title;
    }

    /**
     * Add preferences from resource.
     * @param savedInstanceState
     */
    @Override
    protected void addPreferencesFromRes(Bundle savedInstanceState) {
        super.addPreferencesFromRes(savedInstanceState);
        // Binding runs after super so that findPreference can see the inflated items.
        bindPreferenceScreen();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean ret = false;

        final String key = preference.getKey();

        FragmentActivity activity = getActivity();
        if(activity != null) {
            ret = applyThreshold(activity, key, preference, newValue);
        }

        return ret;
    }

    /**
     * Always returns true, so the list accepts the new value. For example, "0" stores 0 with the
     * never summary, and "90" stores 90 with the summary 90％.
     */
    public boolean applyThreshold(Context context, String key, Preference preference, Object newValue) {
        if ("notify_threshold".equals(key)) {
            if (preference instanceof ListPreference && newValue instanceof String) {
                int threshold = Integer.valueOf((String) newValue);
                if (0 == threshold) {
                    ((ListPreference) preference).setSummary(getString(R.string.dm_settings_notify_summary,
                            getString(R.string.dm_settings_never)));
                } else {
                    ((ListPreference) preference).setSummary(getString(R.string.dm_settings_notify_summary, newValue + "\uFF05"));
                }

                UsageStorage.putInt(context, "notify_threshold", threshold);

                // check usage given the threshold changes
                long monthlyBandwidth = UsageStorage.getLong(context, "monthly_bandwidth", -1L);
                // Rechecking happens only when a monthly bandwidth is stored and the new threshold
                // is positive.
                if (monthlyBandwidth > 0) {
                    if (threshold > 0 && Build.VERSION.SDK_INT >= 23) {
                        // The stored notify state is cleared to empty before UsageChecker runs.
                        StorageSettings.getInstance(context).setUsageNotifyState("");

                        new UsageChecker().check(context);
                    }
                }
            }
        }
        return true;
    }
}
