/*
 * Tab row that shows how many allowed networks exist and opens the list only when there is at
 * least one.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import com.quavevex.suite.R;

public class AllowedNetworkTabFragment extends AbstractSavedNetworksTabFragment {
    private int count = 0;

    @Override
    protected void updateSummary() {
        count = getAllowedCount();
        // Uses the singular string when count is 1 and the plural string otherwise, for example
        // for 0 or 3.
        setSummary(getString((count == 1)?R.string.allowed_network_tab_title:R.string.allowed_networks_tab_title, count));
        applyEnabledState(count > 0);
        setIconVisible(false);
    }

    @Override
    public boolean performAction() {
        boolean processed = true;
        // With no allowed networks, the tap is reported as handled and nothing else happens.
        if(count>0) {
            processed = super.performAction();
        }
        return processed;
    }
}
