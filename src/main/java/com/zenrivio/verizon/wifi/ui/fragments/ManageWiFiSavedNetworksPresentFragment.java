/*
 * Manage Wi-Fi row used when saved networks exist. It is visible only then, and its status line is
 * read from the summary stored in PrefsProvider.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.view.View;

import com.zenrivio.utils.PrefsProvider;

public class ManageWiFiSavedNetworksPresentFragment extends AbstractManageWiFiFragment {
    @Override
    protected int getListVisibility() {
        return hasSavedNetworks() ? View.VISIBLE : View.GONE;
    }

    @Override
    protected String getStatusText() {
        return PrefsProvider.getInstance(getActivity()).getSummary();
    }

    @Override
    public boolean performAction() {
        boolean enabled = true;
        // With protection off, the parent action is skipped and the tap is reported as handled.
        if(isWiFiProtectionEnabled()) {
            enabled = super.performAction();
        }
        return enabled;
    }
}
