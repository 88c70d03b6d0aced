/*
 * Extends the base manage-space screen so that clearing app data keeps the permission-shown flag
 * and records the package's last update time. redirectToOnboardingIfNeeded stops the Wi-Fi
 * protection service, reports settings analytics on partner builds that support VPN, and takes a
 * snapshot of the flag before calling the parent. clearData writes the snapshot back after the
 * parent's clear. The restore depends on that snapshot being taken first; otherwise the field's
 * default of false is written.
 */
package com.zenrivio.activities;

import android.content.pm.PackageManager;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.partner.PartnerManager;
import com.zenrivio.verizon.vpn.ui.SettingsAnalyticsTracker;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.BaseManageSpaceActivity;

public class VZWManageSpaceActivity extends BaseManageSpaceActivity {
    private boolean permissionShownBefore;
    private void launchVpnIfPartner() {
        PartnerManager pm = PartnerManager.getInstance(getApplicationContext());
        if (pm.isPartnerBuild() && pm.isVpnSupported()) {
            new SettingsAnalyticsTracker().report(this);
        }
    }

    private void updateLastInstallTime(){
        try{
            // Reads lastUpdateTime from the installed package info and stores it after the clear
            // so the value survives; if the package is not found, the exception is only logged.
            long lastUpdateTime = getPackageManager().getPackageInfo(getPackageName(),0).lastUpdateTime;
            StorageSettings.getInstance(this).setLastUpdateTime(lastUpdateTime);
        }
        catch (PackageManager.NameNotFoundException mNameNotFoundException){
            if (Logger.isLoggable("VZWManageSpaceActivity", 3)) {
                Logger.logException("VZWManageSpaceActivity", mNameNotFoundException.getMessage(), mNameNotFoundException);
            }
        }
    }

    @Override
    protected void redirectToOnboardingIfNeeded() {
        WifiProtectionService.getInstance(this).stop();

        launchVpnIfPartner();
        // Remember the flag so it can be restored after clearData()
        permissionShownBefore = StorageSettings.getInstance(this).isPermissionShownBefore();
        Logger.log("VZWManageSpaceActivity", "isPermissionShownBefore: " + permissionShownBefore);
        super.redirectToOnboardingIfNeeded();
    }

    @Override
    protected void clearData() {
        super.clearData();
        // Written after super.clearData() so that the parent's clear does not wipe it.
        StorageSettings.getInstance(this).setPermissionShownBefore(permissionShownBefore);
        updateLastInstallTime();
    }
}
