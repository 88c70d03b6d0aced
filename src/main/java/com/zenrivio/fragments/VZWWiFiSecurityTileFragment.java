/*
 * Wi-Fi security tile with fixed values: protection is always reported as enabled, and the title
 * and main icon come from fixed resources.
 */
package com.zenrivio.fragments;

import android.content.Context;

import com.zenrivio.wifi.ui.WiFiSecurityTileFragment;
import com.quavevex.suite.R;

public class VZWWiFiSecurityTileFragment extends WiFiSecurityTileFragment {

    @Override
    public boolean isWifiProtectionEnabled() {
        return true;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return getString(R.string.wifi_security_title);
    }

    @Override
    public int getIconResId(Context context) {
        return R.drawable.wifi_security_main;
    }

    /**
     * Returns 0 in place of a drawable id, so no tip icon resource is supplied.
     */
    @Override
    public int getTipIconResId(Context context) {
        return 0;
    }
}
