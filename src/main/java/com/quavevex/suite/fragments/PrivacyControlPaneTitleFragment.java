/*
 * Hides or shows the privacy control pane title: on each resume, setFragmentAttached receives the
 * negation of canUseFeature.
 */
package com.quavevex.suite.fragments;

import android.app.Activity;

import com.zenrivio.devicecontrol.access.DeviceAccessManager;
import com.zenrivio.fragment.toolkit.ListGroupFragment;
import com.zenrivio.license.FeatureChecker;

public class PrivacyControlPaneTitleFragment extends ListGroupFragment {

	@Override
	public void onResume() {
		super.onResume();
		setFragmentAttached(!canUseFeature());
	}

	@Override
	protected boolean canUseFeature() {
		Activity activity = getActivity();
		// With no activity the feature counts as unusable, so onResume passes true.
		if(activity == null) {
			return false;
		}

		// && binds tighter than ||, so the result is true when the base check passes, or when
		// feature "aa" is enabled and device access is also available.
		return super.canUseFeature() || 
				new FeatureChecker(activity.getApplicationContext(), "aa").isEnabled() 
				&& DeviceAccessManager.getInstance(activity.getApplicationContext()).isAvailable();
	}

	
}
