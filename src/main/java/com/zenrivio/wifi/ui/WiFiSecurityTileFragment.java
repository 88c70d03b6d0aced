package com.zenrivio.wifi.ui;

import android.content.Context;

import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.wifisecurity.resources.R;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * Tile for the Wi-Fi security feature. Protection is on when the licence has the Wi-Fi protection
 * feature ("wp") and the EULA is suppressed, as WiFiSecurityComponent checks it.
 */
public class WiFiSecurityTileFragment extends TileFeatureFragment {

    public boolean isWifiProtectionEnabled() {
        Context context = getContext();
        return context != null
                && new LicenseManagerDelegate(context).isFeatureEnabled("wp")
                && StorageSettings.getSettings(context).isEulaSuppressed();
    }

    @Override
    public String ensureInitialized(Context context) {
        return context.getString(R.string.feature_ws);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getText(R.string.wifi_security_title);
    }

    @Override
    public int getIconResId(Context context) {
        return R.drawable.ic_wifi;
    }

    @Override
    public FeatureCategory getCategory() {
        return FeatureCategory.FEATURE_CATEGORY_SECURITY;
    }

    @Override
    public String getDescription(Context context) {
        return context.getString(R.string.wifi_security_title);
    }

    @Override
    public int getTipIconResId(Context context) {
        return isWifiProtectionEnabled() ? 0 : R.drawable.ic_wifi_exclaimation;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public String[] getPermissions() {
        return null;
    }
}
