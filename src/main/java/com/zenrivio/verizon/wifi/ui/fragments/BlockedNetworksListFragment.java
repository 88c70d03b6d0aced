/*
 * Sets up the shared saved-network list screen to load and show the blocked (black-listed)
 * networks with their own icon, title and subtitle.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.wifi.ui.SavedNetworksTask;
import com.quavevex.suite.R;

public class BlockedNetworksListFragment extends AbstractSavedNetworkListFragment {
    private static final String TAG4 = BlockedNetworksListFragment.class.getSimpleName();

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // All four fields are set after super and before the view is created, because bindViews
        // and loadData read them.
        this.operation = SavedNetworksTask.SavedNetworkListOperation.LOAD_BLACK_LISTED_NETWORKS_LIST;
        this.iconRes = R.drawable.blocked_networks_icon;
        this.titleRes = R.string.blocked_networks;
        this.subTitleRes = R.string.blocked_networks_sub_title;

        Logger.d(TAG4, "Saved Network List Type: " + operation);
    }
}
