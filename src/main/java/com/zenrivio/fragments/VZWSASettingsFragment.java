/*
 * Adapts the site-advisor settings screen so a parent fragment can drive it.
 * setProtectionChecked() puts the same value on both the alert and the protection checkbox, and
 * every resume swaps the protection category's layout for an empty one.
 */
package com.zenrivio.fragments;

import android.os.Bundle;

import com.zenrivio.android.mmssuite.SASettingsFragment;
import com.quavevex.suite.R;

public class VZWSASettingsFragment extends SASettingsFragment implements PreferenceUpdater {
    @Override
    public void onResume() {
        super.onResume();
        protectionCategory.setLayoutResource(R.layout.lyt_empty);
    }

    @Override
    public void setProtectionChecked(boolean enabled) {

        alertCheckBox.setChecked(enabled);
        protectionCheckBox.setChecked(enabled);

    }

    @Override
    protected void addPreferencesFromRes(Bundle savedInstanceState) {
        super.addPreferencesFromRes(savedInstanceState);
    }
}
