package com.zenrivio.fragments;

import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.fragments.DynamicBrandingUpgradeTaskFragment;

/**
 * Runs the branding upgrade only in the wireline flow; otherwise finishes immediately.
 */
public class VZWDynamicBrandingUpgradeTaskFragment extends DynamicBrandingUpgradeTaskFragment {
    @Override
    public void runTask() {
        if(ConfigManager.getInstance(getActivity()).isShowWirelineFlow()) {
            super.runTask();
        } else {
            notifyFinished();
        }
    }
}
