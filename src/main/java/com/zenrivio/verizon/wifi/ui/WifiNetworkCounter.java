package com.zenrivio.verizon.wifi.ui;

import android.content.Context;

import com.zenrivio.wifi.SavedNetwork;
import com.zenrivio.wifi.WifiStateRegistry;

import java.util.List;

/**
 * Counts the Wi-Fi networks the user saved, in total and per list (allowed or blocked).
 */
public class WifiNetworkCounter {

    private static final int LIST_BLOCKED = 1;
    private static final int LIST_ALLOWED = 2;

    private final Context context;

    public WifiNetworkCounter(Context context) {
        this.context = context;
    }

    public int getSavedNetworkCount() {
        return getNetworks().size();
    }

    public int getAllowedNetworkCount() {
        return count(LIST_ALLOWED);
    }

    public int getBlockedNetworkCount() {
        return count(LIST_BLOCKED);
    }

    private int count(int listType) {
        int count = 0;
        for (SavedNetwork network : getNetworks()) {
            if (network.listType == listType) {
                count++;
            }
        }
        return count;
    }

    private List<SavedNetwork> getNetworks() {
        return WifiStateRegistry.getInstance(context).getSavedNetworks();
    }
}
