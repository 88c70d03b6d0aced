package com.ixsarix.dataStorage;

import android.content.Context;

import com.zenrivio.dynamicbranding.DynamicBrandingImpl;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * Static helpers over the anti-theft storage ({@link DataStorage}, {@link StorageSettings},
 * {@link ConfigManager}) for the screens, commands and services that only need one answer.
 */
public final class WSStorageHelper {

    private WSStorageHelper() {
    }

    /** Opens the stores on the application context, so later callers share the same instances. */
    public static void init(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DataStorage.getInstance(appContext);
        StorageSettings.getInstance(appContext);
        ConfigManager.getInstance(appContext);
    }

    /** Called after the branding changed the stored configuration: the stores are opened again if needed. */
    public static void refresh(Context context) {
        init(context);
    }

    /** The anti-theft module is enabled (licensed and switched on). */
    public static boolean isEnabled(Context context) {
        return WSFeatureConfig.EEnabled.isEnabled(context);
    }

    public static boolean isEulaAccepted(Context context) {
        return StorageSettings.getInstance(context).isEulaAccepted();
    }

    /** The anti-theft module runs without a licence for its features. */
    public static boolean isRestricted(Context context) {
        return !WSFeatureConfig.EEnabled.isLicensed(context);
    }

    /** Buddy notifications are switched off. */
    public static boolean isNotificationDisabled(Context context) {
        return !WSFeatureConfig.ETrack_BuddyNotification.isEnabled(context);
    }

    /** No SMS can be sent to the buddies (by the configuration or the user's options). */
    public static boolean isCommunicationChannelDisabled(Context context) {
        ConfigManager config = ConfigManager.getInstance(context);
        return !config.isSmsFeatureAvailable() || !config.canSendSMSByUserOptions();
    }

    /** Puts back the account id and phone number that were in use before a disconnection was asked. */
    public static void restoreAccount(Context context, String account, String phoneNumber) {
        if (account != null && account.length() > 0) {
            StorageSettings.getInstance(context).setAccountId(account);
        }
        if (phoneNumber != null && phoneNumber.length() > 0) {
            new DynamicBrandingImpl(context).setPhoneNumber(phoneNumber);
        }
    }

    /** Ends a confirmed disconnection: the confirmation is consumed and the module is switched off. */
    public static void completeDisconnection(Context context) {
        DataStorage storage = DataStorage.getInstance(context);
        storage.setDisconnectConfirmed(false);
        StorageSettings.getInstance(context).setServiceEnabled(false);
    }
}
