/*
 * Runs the battery settings screen, which has three preferences: automatic battery extension on or
 * off, the auto-extend threshold, and the sync-data threshold. Once the base class has inflated
 * the XML resource, bindPreferenceScreen registers this fragment as the change listener and fills
 * in each preference's state and summary from BatterySettings. onPreferenceChange passes only
 * those three keys to applyPreferenceChange. That method writes the new value into the "ba.cfg"
 * store and accepts the change only when the value differs from the stored one. A new auto-extend
 * threshold is also copied into two of the "auto" modes in ModeManager.
 */
package com.zenrivio.batteryadvisor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;

import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.newmode.ExtendModeSettings;
import com.zenrivio.batteryadvisor.newmode.Mode;
import com.zenrivio.batteryadvisor.newmode.ModeEntry;
import com.zenrivio.batteryadvisor.newmode.ModeManager;
import com.zenrivio.batteryadvisor.newmode.OptimizationManager;
import com.zenrivio.batteryadvisor.storage.BaStorageAgent;
import com.zenrivio.batteryadvisor.storage.BatterySettings;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.preference.ListPreference;
import com.zenrivio.preference.OnOffPreference;

import java.util.Collection;

public class BASettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    /**
     * Returns true only when the stored value differed and has been rewritten, and false when the
     * value is unchanged. Returning false from the change listener makes the preference framework
     * reject the change. A key not handled here falls through and returns true, but
     * onPreferenceChange never passes such a key.
     */
    public boolean applyPreferenceChange(final Context ctx, final String key, Preference preference, Object newValue) {
        boolean result = true;

        if ("pre_auto_extend".equals(key)) {
            // The on/off preference supplies a Boolean, and a null value would throw when unboxed.
            boolean enable = (Boolean)newValue;
            // Comparing with the stored setting first means auto mode is enabled or disabled only
            // when the value actually changes.
            if (BatterySettings.isAutoExtendEnabled(ctx) != enable) {
                BaStorageAgent.putBoolean(ctx, "ba.cfg", "auto_extend", ((Boolean) newValue).booleanValue());
                if (enable) {
                    OptimizationManager.getInstance(ctx).enableAutoMode();
                    result = true;
                } else {
                    OptimizationManager.getInstance(ctx).disableAutoMode();
                    result = true;
                }
            } else {
                result = false;
            }
        } else if ("pre_auto_extend_threshold".equals(key)) {
            // List preference values arrive as strings, and a non-numeric entry would throw
            // NumberFormatException.
            int threshold = Integer.parseInt((String)newValue);
            if (BatterySettings.getAutoExtendThreshold(ctx) != threshold) {
                BaStorageAgent.putInt(ctx, "ba.cfg", "auto_extend_threshold", threshold);
                ListPreference autoExtendThresholdPref = (ListPreference) findPreference2("pre_auto_extend_threshold");
                // The summary shows the number with a full-width percent sign, so a value of "20"
                // displays as "20％".
                autoExtendThresholdPref.setSummary(getString(R.string.auto_extend_threshold_summary,  newValue + "％"));
                result = true;

                // update auto mode parameters related to auto extend thresholds.
                ModeManager mm = ModeManager.getInstance(ctx);
                // When there are no auto modes, the collection is null and the update is skipped.
                Collection<ModeEntry> autoModes = mm.getModes("auto");
                
                if (autoModes != null) {
                    for (ModeEntry me : autoModes) {
                        // "restoreSave" takes the new value as its start threshold and keeps its
                        // end threshold, while "optimizeSave" takes it as its end threshold and
                        // keeps its start. With a threshold of 20, a restoreSave mode at (30, 80)
                        // becomes (20, 80), and an optimizeSave mode at (30, 80) becomes (30, 20).
                        // updateMode is called once per modified entry.
                        if ("restoreSave".equals(me.getName())) {
                            Mode mode = me.getMode();
                            // Entries whose mode is not ExtendModeSettings are left untouched.
                            if (mode instanceof ExtendModeSettings) {
                                ExtendModeSettings oldExtendMode = (ExtendModeSettings) mode;
                                oldExtendMode.setThresholds(threshold, oldExtendMode.getEndThreshold());
                                mm.updateMode(me);
                            }
                        } else if ("optimizeSave".equals(me.getName())) {
                            Mode mode = me.getMode();
                            if (mode instanceof ExtendModeSettings) {
                                ExtendModeSettings oldExtendMode = (ExtendModeSettings) mode;
                                oldExtendMode.setThresholds(oldExtendMode.getStartThreshold(),  threshold);
                                mm.updateMode(me);
                            }
                        }
                    }
                }
            } else {
                result = false;
            }
        } else if ("pre_sync_data_threshold".equals(key)) {
            int threshold = Integer.parseInt((String)newValue);
            if (BatterySettings.getSyncDataThreshold(ctx) != threshold) {
                ListPreference syncDataThresholdPref = (ListPreference) findPreference2("pre_sync_data_threshold");
                BaStorageAgent.putInt(ctx, "ba.cfg", "sync_data_threshold", threshold);
                // The value just written is read back to pick a label: Integer.MAX_VALUE shows the
                // default-value text, and 120, 60 and 30 show two hours, one hour and thirty
                // minutes. Any other value leaves the summary as it was.
                if(BatterySettings.getSyncDataThreshold(getActivity()) == Integer.MAX_VALUE) syncDataThresholdPref.setSummary(getString(R.string.sync_data_threshold_summary, getString(R.string.default_value)));
                else if(BatterySettings.getSyncDataThreshold(getActivity()) == 120) syncDataThresholdPref.setSummary(getString(R.string.sync_data_threshold_summary, getString(R.string.two_hours)));
                else if(BatterySettings.getSyncDataThreshold(getActivity()) == 60) syncDataThresholdPref.setSummary(getString(R.string.sync_data_threshold_summary, getString(R.string.one_hour)));
                else if(BatterySettings.getSyncDataThreshold(getActivity()) == 30) syncDataThresholdPref.setSummary(getString(R.string.sync_data_threshold_summary, getString(R.string.thirty_mins)));
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Each preference lookup is null-checked, so a screen without one of the keys just skips that
     * binding. A missing activity skips the whole binding.
     */
    private void bindPreferenceScreen() {
        Context ctx = getActivity();

        if (ctx != null) {
            Preference pref = findPreference2("pre_auto_extend");
            if (pref != null) {
                // The cast assumes the "pre_auto_extend" entry in the XML is an OnOffPreference.
                pref.setOnPreferenceChangeListener(this);
                ((OnOffPreference) pref).setChecked(BatterySettings.isAutoExtendEnabled(ctx));
            }

            ListPreference autoExtendThresholdPref = (ListPreference) findPreference2("pre_auto_extend_threshold");
            if (autoExtendThresholdPref != null) {
                autoExtendThresholdPref.setDefaultValue(BatterySettings.getAutoExtendThreshold(ctx));
                autoExtendThresholdPref.setOnPreferenceChangeListener(this);
                // The summary uses the list preference's own current value rather than the stored
                // setting read on the line above.
                autoExtendThresholdPref.setSummary(getString(R.string.auto_extend_threshold_summary, autoExtendThresholdPref.getValue() + "％"));
            }
            
            ListPreference syncDataThresholdPref = (ListPreference) findPreference2("pre_sync_data_threshold");
            if (syncDataThresholdPref != null) {
                syncDataThresholdPref.setDefaultValue(BatterySettings.getSyncDataThreshold(ctx));
                syncDataThresholdPref.setOnPreferenceChangeListener(this);
                if(BatterySettings.getSyncDataThreshold(getActivity()) == Integer.MAX_VALUE) syncDataThresholdPref.setSummary(getString(R.string.sync_data_threshold_summary, getString(R.string.default_value)));
                else if(BatterySettings.getSyncDataThreshold(getActivity()) == 120) syncDataThresholdPref.setSummary(getString(R.string.sync_data_threshold_summary, getString(R.string.two_hours)));
                else if(BatterySettings.getSyncDataThreshold(getActivity()) == 60) syncDataThresholdPref.setSummary(getString(R.string.sync_data_threshold_summary, getString(R.string.one_hour)));
                else if(BatterySettings.getSyncDataThreshold(getActivity()) == 30) syncDataThresholdPref.setSummary(getString(R.string.sync_data_threshold_summary, getString(R.string.thirty_mins)));
            }
            
        }
    }

    @Override
    protected void onFirstAttach(Context ctx) {
        super.onFirstAttach(ctx);

        // These fields give the base PreferenceFragment its name, its XML resource and its title.
        this.fragmentName = "bo";
        this.xmlRes = R.xml.ba_preference_settings;
        this.title = ctx.getString(R.string.ba_settings_title);
    }

    @Override
    protected void addPreferencesFromRes(Bundle savedInstanceState) {
        super.addPreferencesFromRes(savedInstanceState);

        // Binding has to follow the super call, because findPreference2 can only find preferences
        // once the resource has been added.
        bindPreferenceScreen();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        final String key = preference.getKey();
        Context ctx = getActivity();

        // A fragment with no activity rejects every change.
        if (ctx == null) return false;

        {   /* handling the preference change. */
            boolean result = false;

            // Any other key returns false, so its change is not accepted.
            if ("pre_auto_extend".equals(key) || "pre_auto_extend_threshold".equals(key)
            		|| "pre_sync_data_threshold".equals(key)) {
                result = applyPreferenceChange(ctx, key, preference, newValue);
            }

            return result;
        }
    }
}
