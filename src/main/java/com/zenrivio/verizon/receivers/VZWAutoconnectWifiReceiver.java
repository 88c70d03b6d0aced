/*
 * Reacts to broadcasts whose actions QuaveVexIntents recognizes. handleBroadcast drops unknown
 * actions and handles package removal through resetOpenWifiAlert. Then, only while that package is
 * installed, it copies the alert flag from that app's broadcast or clears it on restart. Both
 * paths write the one shared value held by StorageSettings.
 */
package com.zenrivio.verizon.receivers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseReceiver;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Keeps the stored open-WiFi alert setting in line with the "com.pelvatix.safewifi3" package: takes
 * its value from that app's broadcast and clears it when that package is removed or restarted.
 */
public class VZWAutoconnectWifiReceiver extends BaseReceiver {

    public VZWAutoconnectWifiReceiver() {
    }

    /**
     * Takes the package name from the scheme-specific part of the intent's data URI. It sets the
     * alert flag to false only when that name matches the package, ignoring case. Any other
     * package leaves the setting untouched.
     */
    private void resetOpenWifiAlert(Context context, Intent intent) {
        final Uri data = intent.getData();
        String packageName = null;
        if (data != null) {
            packageName = data.getSchemeSpecificPart();
        }
        final String TAG = "VZWAutoconnectWifiReceiver";
        Logger.debug(TAG, "packageName : " + (packageName != null ? packageName : "null"));
        if(packageName.equalsIgnoreCase("com.pelvatix.safewifi3")) {
            StorageSettings.getInstance(context).setOpenWifiAlert(false);
            Logger.debug(TAG, "reset OpenWiFiAlert value is  : " + StorageSettings.getInstance(context).getOpenWifiAlert());
        }
    }

    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        final String TAG = "VZWAutoconnectWifiReceiver";

        if (intent == null || intent.getAction() == null) {
            return;
        }

        QuaveVexIntents quaveVexIntent = QuaveVexIntents.fromString(intent.getAction());
        if (quaveVexIntent == null) {
            return;
        }

        Logger.debug(TAG, "Incoming intent: " + quaveVexIntent);

        // Removal is handled before the install check below. Once the package is gone, that check
        // is false, so the switch would never reach a reset.
        if (quaveVexIntent.equals(QuaveVexIntents.PACKAGE_REMOVED)){
            resetOpenWifiAlert(context, intent);
        }

        final boolean isSafeWiFiInstalled = CommonPhoneUtils.isPackageInstalled(context, "com.pelvatix.safewifi3");
        Logger.debug(TAG, "isSafeWiFiInstalled: " + isSafeWiFiInstalled);

        if (isSafeWiFiInstalled) {
            switch (quaveVexIntent) {

                case AUTO_PROTECTION_WIFI_ACTION:
                    // A broadcast without this extra counts as false, so it turns the alert off.
                    boolean isOpenWifiSettingFromSafeWiFi = intent.getBooleanExtra("autoWifiProtectionKey", false);
                    Logger.debug(TAG, "isOpenWifiSettingFromSafeWiFi : " + isOpenWifiSettingFromSafeWiFi);
                    StorageSettings.getInstance(context).setOpenWifiAlert(isOpenWifiSettingFromSafeWiFi);
                    break;

                // Restart reaches the reset only while the package is still installed. The case
                // then falls into default, which does nothing more.
                case PACKAGE_RESTARTED:
                    resetOpenWifiAlert(context, intent);
                default:
                    break;
            }
        }
    }


}
