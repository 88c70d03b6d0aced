/*
 * Settings entry fragment that restores the settings activity's pending fragment when it becomes
 * visible, and runs the base license-change handling only for registered users.
 */
package com.ixsarix.fragments;

import androidx.fragment.app.FragmentActivity;

import com.zenrivio.app.SettingsActivity;
import com.zenrivio.settings.PreferenceHelper;

public class GeneralSettingsEntryFragment extends WSMonoFeatureFragment {

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        final FragmentActivity activity = getActivity();
        if (activity instanceof SettingsActivity && isVisible) {
            ((SettingsActivity) activity).restorePendingFragment();
        }
    }

    /**
     * Unregistered users skip the base handling; the fragment is only marked attached.
     */
    @Override
    public void onLicenseChanged() {
        if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            super.onLicenseChanged();
        } else {
            setFragmentAttached(true);
        }
    }
}
