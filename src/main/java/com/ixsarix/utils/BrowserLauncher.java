package com.ixsarix.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;

/**
 * Opens web pages of the suite (the uptrade page, banner links) in the device's browser.
 */
public final class BrowserLauncher {

    private static final String TAG = "BrowserLauncher";

    private BrowserLauncher() {
    }

    /** Whether the product is registered (activated) with the server. */
    public static boolean isProductRegistered(Context context) {
        return com.zenrivio.wsstorage.StorageSettings.getInstance(context).isActivated();
    }

    /** Opens the uptrade page that fits the current license (see CommonPhoneUtils.getUpTradeUrl). */
    public static boolean openUptradePage(Activity activity) {
        return openUrl(activity, CommonPhoneUtils.getUpTradeUrl(activity));
    }

    /** Opens the URL in a browser; false when the URL is empty or no browser can show it. */
    public static boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.warn(TAG, "openUrl(): no URL");
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.warn(TAG, "openUrl(): no browser for " + url, e);
            return false;
        }
    }

    /** Starts watching for a low battery: the receiver that sends the location then is switched on. */
    public static void startLowBatteryTracking(Context context) {
        com.ixsarix.dataStorage.DataStorage.getInstance(context).setLowBatteryTriggered(false);
        setLowBatteryReceiverEnabled(context, true);
    }

    /** Stops watching for a low battery. */
    public static void stopLowBatteryTracking(Context context) {
        setLowBatteryReceiverEnabled(context, false);
    }

    private static void setLowBatteryReceiverEnabled(Context context, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(
                    new android.content.ComponentName(context, com.ixsarix.core.BatteryLevelReceiver.class),
                    enabled ? android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    android.content.pm.PackageManager.DONT_KILL_APP);
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, "low battery receiver not declared", e);
        }
    }

    /**
     * Opens the device's network settings from the fragment (to connect to Wi-Fi); the fragment
     * gets the result under requestCode.
     */
    public static void launch(androidx.fragment.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), requestCode);
    }
}
