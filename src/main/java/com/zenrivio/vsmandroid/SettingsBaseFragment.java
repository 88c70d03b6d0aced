/*
 * Base preference fragment that connects preferences to values in SettingsStore. Each bind helper
 * finds a preference by key, attaches the change listener, and loads the stored value into it. A
 * checkbox reads a boolean. A list reads an int that is mapped to an entry index for its summary.
 * A time preference reads seconds since midnight and shows them as a local time. onCreate must run
 * before any helper, since it fetches the store, and on a fresh start it also calls
 * ConfigDefaults.init. On low memory, bindPreferenceScreen runs, which here finishes the activity
 * unless a subclass overrides it.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.format.DateFormat;

import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.vsm.config.ConfigDefaults;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;

import java.util.Calendar;

public class SettingsBaseFragment extends PreferenceFragment {
    public final static int[] toggleValues = {0, 1};

    private boolean pendingRefresh = false;
    private boolean dialogShown = false;
    /**
     * Set in onCreate and dereferenced by every bind helper without a check.
     */
    private SettingsStore configStore = null;

    protected CheckBoxPreference bindCheckBox(CharSequence prefkey,
            String configClass, String configKey, Preference.OnPreferenceChangeListener listener){

        // A key with no matching preference is skipped, and null is returned.
        CheckBoxPreference checkbox = (CheckBoxPreference) findPreference(prefkey);
        if(checkbox != null){
            checkbox.setOnPreferenceChangeListener(listener);
            // A missing config value reads as false, which leaves the box unchecked.
            checkbox.setChecked(configStore.getBoolean(configClass, configKey, false));
        }

        return checkbox;
    }

    protected ListPreference bindListPreference(CharSequence prefkey,
            String configClass, String configKey, String altConfigKey, Preference.OnPreferenceChangeListener listener){
        ListPreference listpref = (ListPreference) findPreference(prefkey);
        if(listpref != null){
            listpref.setOnPreferenceChangeListener(listener);
            // Stored values start at 2, which maps to entries[0]. A stored 1 means the value is
            // read from altConfigKey instead. For example, configKey 1 with altConfigKey 3 sets
            // the value "3" and the summary entries[1]. The final value must lie between 2 and
            // entries.length + 1.
            int idx = configStore.getInt(configClass, configKey, 2);
            if (idx == 1) {
                idx = configStore.getInt(configClass, altConfigKey, 2);
            }
            listpref.setValue(Integer.toString(idx));
            CharSequence[] entries =listpref.getEntries();
            // Shifts the stored value down to a zero-based entry index.
            idx -=2;
            listpref.setSummary(entries[idx].toString());
        }
        return listpref;
    }

    protected ListPreference bindIndexedListPreference(CharSequence prefkey,
            String configClass, String configKey, Preference.OnPreferenceChangeListener listener){
        ListPreference listpref = (ListPreference) findPreference(prefkey);
        if(listpref != null){
            listpref.setOnPreferenceChangeListener(listener);

            // One-based value with a default of 1. A stored 3 sets the value "3" and the summary
            // entries[2]. The value must lie between 1 and entries.length.
            int idx = configStore.getInt(configClass, configKey, 1);
            listpref.setValue(Integer.toString(idx));
            CharSequence[] entries =listpref.getEntries();
            listpref.setSummary(entries[idx-1].toString());
        }
        return listpref;
    }

    protected ListPreference bindRequiredListPreference(CharSequence prefkey,
            String configClass, String configKey, Preference.OnPreferenceChangeListener listener){
        // Unlike the other binders there is no null check, so the preference must exist in the
        // screen.
        ListPreference listpref = (ListPreference) findPreference(prefkey);
        listpref.setOnPreferenceChangeListener(listener);

        // Read with the same one-based mapping as bindIndexedListPreference: a default of 1 shows
        // entries[0].
        int idx = configStore.getInt(configClass, configKey, 1);

        listpref.setValue(Integer.toString(idx));
        CharSequence[] entries =listpref.getEntries();
        listpref.setSummary(entries[idx-1].toString());
        return listpref;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configStore = SettingsStore.getInstance(getActivity());
        // Defaults are initialised only on a fresh creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) {
            ConfigDefaults.init(getActivity());
        }
    }

    public static void applyDefaults(Context context, int flags) {

    }

    protected TimePickerPreference bindTimePreference(CharSequence prefkey,
            String configClass, String configKey, Preference.OnPreferenceChangeListener listener){
        TimePickerPreference timePref = (TimePickerPreference)findPreference(prefkey);
        if(timePref != null){
            timePref.setOnPreferenceChangeListener(listener);
            // Seconds since midnight, defaulting to 0, which is shown as midnight.
            int seconds = configStore.getInt(configClass, configKey,0);
            timePref.setTime(seconds);
            timePref.setSummary(dialogKey(seconds));
        }
        return timePref;
    }

    @Override
    protected void onFirstAttach(Context context) {
        super.onFirstAttach(context);
        // title and fragmentName are fields of the toolkit base class, set once on first attach.
        title = context.getText(R.string.securityscan_string);
        fragmentName = "DONT_COUNT_LEVEL_PREF";
    }

    public void bindPreferenceScreen() {

        // Finishes the hosting activity. Subclasses that override this with an empty body keep
        // their screen open.
        getActivity().finish();
    }

    /**
     * Splits seconds into hour and minute and drops leftover seconds. For example, 52200 gives
     * 14:30, formatted with the device's 12- or 24-hour time format.
     */
    public String dialogKey(int time){
        int hour = time / 3600;
        int min = (time % 3600) / 60 ;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min);
        return DateFormat.getTimeFormat(getActivity()).format(c.getTime());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low memory runs bindPreferenceScreen, which in this class closes the activity.
        bindPreferenceScreen();
    }
}
