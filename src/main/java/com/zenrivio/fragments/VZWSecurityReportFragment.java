/*
 * Ties the security report's main menu to device eligibility: isMainMenuEnabled() returns
 * DeviceUtils2.isProtectMoreAvailable for the current activity, and onViewCreated only defers to
 * the parent.
 */
package com.zenrivio.fragments;

import android.os.Bundle;
import android.view.View;

import com.ixsarix.utils.DeviceUtils2;
import com.quavevex.suite.fragments.SecurityReportFragment;

public class VZWSecurityReportFragment extends SecurityReportFragment {

    @Override
    protected boolean isMainMenuEnabled() {
        return DeviceUtils2.isProtectMoreAvailable(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
