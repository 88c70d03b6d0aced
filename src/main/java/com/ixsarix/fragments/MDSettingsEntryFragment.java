/*
 * Settings entry that restores the settings activity's pending fragment each time it becomes
 * visible. It defers to the base license handling only for registered users and otherwise just
 * marks itself attached.
 */
package com.ixsarix.fragments;

import androidx.fragment.app.FragmentActivity;

import com.zenrivio.app.SettingsActivity;
import com.zenrivio.settings.PreferenceHelper;

public class MDSettingsEntryFragment extends WSMonoFeatureFragment {
	
	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		final FragmentActivity activity = getActivity();
		if (activity instanceof SettingsActivity) {
			final SettingsActivity settingsActivity = (SettingsActivity) activity;
			if (visible) {
				settingsActivity.restorePendingFragment();
			}
		}
	}
	
	@Override
	public void onLicenseChanged() {
		// Unregistered users skip the base license handling and are only marked attached.
		if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
			super.onLicenseChanged();
		} else {
			setFragmentAttached(true);
		}
	}
}
