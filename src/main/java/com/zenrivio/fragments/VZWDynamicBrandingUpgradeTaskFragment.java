/*
 * Runs the inherited branding upgrade only in the wireline flow; otherwise it calls notifyFinished
 * at once so the task chain continues.
 */
package com.zenrivio.fragments;

import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.fragments.DynamicBrandingUpgradeTaskFragment;

public class VZWDynamicBrandingUpgradeTaskFragment extends DynamicBrandingUpgradeTaskFragment {
    @Override
    public void execute() {
        if(ConfigManager.getInstance(getActivity()).isShowWirelineFlow()) {
            super.execute();
        } else {
            notifyFinished();
        }
    }
}
