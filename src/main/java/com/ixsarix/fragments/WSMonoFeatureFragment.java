package com.ixsarix.fragments;

import com.zenrivio.fragment.toolkit.MonoFeatureFragment;
import com.zenrivio.settings.PreferenceHelper;

/**
 * Feature fragment that is only ready once the user is registered.
 */
public class WSMonoFeatureFragment extends MonoFeatureFragment {

    @Override
    protected boolean isFeatureReady() {
        // Also requires the user_registered flag, which is read from the activity's preferences.
        return super.isFeatureReady() && PreferenceHelper.getBoolean(getActivity(), "user_registered");
    }
}
