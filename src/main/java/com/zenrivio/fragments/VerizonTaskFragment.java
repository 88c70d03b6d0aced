package com.zenrivio.fragments;

import com.zenrivio.android.debug.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.wsstorage.ConfigManager;

/**
 * Task that runs its wireless-specific work only for wireless flows;
 * for wireline flows it finishes right away.
 */

public abstract class VerizonTaskFragment extends TaskFragment {

    private static final String TAG = VerizonTaskFragment.class.getSimpleName();

    @Override
    public void execute() {
        // The config decides the flow. Only the wireline path calls notifyFinished here; after
        // handleWirelessFlow, runTask does not call it.
        if (ConfigManager.getInstance(getActivity()).isShowWirelineFlow()) {
            Logger.debug(TAG, "Wireline flow detected");
            notifyFinished();
        } else {
            Logger.debug(TAG, "Wireless flow detected");
            handleWirelessFlow();
        }
    }

    /**
     * Implement this method for the wireless flow specific task
     */
    public abstract void handleWirelessFlow();

    /**
     * Hands over to the flow's MDN states step: this task ends, so the flow goes on to the next
     * task, which checks the MDN.
     */
    protected void handleMDNStates() {
        notifyFinished();
    }

}
