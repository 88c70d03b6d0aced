/*
 * Tab row for blocked networks. Below API level 26 it shows the blocked count and is enabled only
 * when at least one blocked network exists. From API level 26 on, the row is hidden.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.os.Build;
import android.view.View;

import com.quavevex.suite.R;

public class BlockedNetworkTabFragment extends AbstractSavedNetworksTabFragment {
    private int count = 0;

    private boolean isOreoOrLater(){
        boolean oreoOrLater = Build.VERSION.SDK_INT >= 26;
        return oreoOrLater;
    }

    @Override
    protected void updateSummary() {
        boolean oreoOrLater = isOreoOrLater();
        // From API level 26 on, the count is not read. count keeps its last value, which starts at
        // 0, and performAction then skips the parent action.
        if(!oreoOrLater) {
            count = getBlockedCount();
            String str = getString((count == 1) ? R.string.blocked_network_tab_title : R.string.blocked_networks_tab_title, count);
            setSummary(str);
            applyEnabledState(count > 0);
        }
        setIconVisible(false);
        // Uses GONE rather than INVISIBLE, so the row takes up no space on API level 26 and later.
        setVisibility2(oreoOrLater?View.GONE:View.VISIBLE);
    }

    @Override
    public boolean performAction() {
        boolean processed = true;
        if(count>0) {
            processed = super.performAction();
        }
        return processed;
    }
}
