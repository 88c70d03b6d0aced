/*
 * Runs as a task that logs whether the partner VPN is initialized and then reports completion.
 * notifyFinished() is called even when no activity is attached, so the task finishes either way.
 */
package com.zenrivio.fragments;

import android.app.Activity;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.partner.PartnerManager;

public class VZWSafeWifiTaskFragment extends TaskFragment{

    private static final String logTag = VZWSafeWifiTaskFragment.class.getSimpleName();

    private void logVpnStatus() {
        Activity activity = getActivity();
        if (activity != null) {
            boolean stat = PartnerManager.getInstance(activity.getApplicationContext()).isVpnInitialized();
            Logger.info(logTag, "Is VPN initialed"+String.valueOf(stat));
        }
        notifyFinished();
    }

    @Override
    public void execute() {
        logVpnStatus();
    }
}
