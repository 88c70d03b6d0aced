/*
 * Sets up the shared saved-network list screen to load and show the allowed (white-listed)
 * networks with the allowed icon and title.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.wifi.ui.SavedNetworksTask;
import com.quavevex.suite.R;

public class AllowedNetworkListFragment extends AbstractSavedNetworkListFragment {
    private static final String TAG3 = AllowedNetworkListFragment.class.getSimpleName();

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // Set after super and before the view is created, so bindViews and loadData pick up these
        // values. subTitleRes keeps the parent's allowed default.
        this.operation = SavedNetworksTask.SavedNetworkListOperation.LOAD_WHITE_LISTED_NETWORKS_LIST;
        this.iconRes = R.drawable.allowed_networks_icon;
        this.titleRes = R.string.allowed_networks;

        Logger.d(TAG3, "Saved Network List Type: " + operation);
    }
}
