/*
 * Settings entry for one feature. When it becomes visible inside a SettingsActivity, it asks that
 * activity to restore its pending fragment. License changes are applied only after the user has
 * registered.
 */
package com.ixsarix.fragments;

import androidx.fragment.app.FragmentActivity;

import com.zenrivio.app.SettingsActivity;
import com.zenrivio.settings.PreferenceHelper;

public class DPSettingsEntryFragment extends WSMonoFeatureFragment {

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        FragmentActivity activity = getActivity();
        if (activity instanceof SettingsActivity) {
            if (visible) {
                ((SettingsActivity)activity).restorePendingFragment();
            }
        }
    }

    @Override
    public void onLicenseChanged() {
        // Before registration the license change is not processed; the fragment is only marked
        // attached.
        if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            super.onLicenseChanged();
        } else {
            setFragmentAttached(true);
        }
    }

}
