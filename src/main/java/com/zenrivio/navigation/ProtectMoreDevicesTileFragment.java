/*
 * Tile for protecting more devices, with a fixed title and icon, no category, not premium and no
 * tip icon. getDescription returns no display text. Instead it picks an intent action string based
 * on the subscription type that LicenseManagerDelegate reports.
 */
package com.zenrivio.navigation;

import android.content.Context;

import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.ixsarix.utils.QuaveVexIntents;

public class ProtectMoreDevicesTileFragment extends TileFeatureFragment {

    public ProtectMoreDevicesTileFragment() {
    }

    @Override
    public String ensureInitialized(Context context) {
        return null;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return getString(R.string.protect_devices);
    }

    @Override
    public int getIconResId(Context context) {
        return R.drawable.protect_more_devices_main;
    }

    @Override
    public FeatureCategory getCategory() {
        return null;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public String getDescription(Context context) {
        String intentStr = null;
        LicenseManager lMgr = new LicenseManagerDelegate(context);
        int licenseStatus = lMgr.getSubscriptionType();
        // Types 1, 3 and 4 give the same literal action, and type 2 gives the post-registration
        // intent's string form. Any other value, including 0, returns null.
        switch (licenseStatus) {
            case 1:
                intentStr = "com.alvavo.cdc.show_cdc";
                break;

            case 2:
                intentStr = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.toString();
                break;

            case 3:
            case 4:
                intentStr = "com.alvavo.cdc.show_cdc";
                break;
        }

        return intentStr;
    }

    @Override
    public int getTipIconResId(Context context) {
        return 0;
    }

}
