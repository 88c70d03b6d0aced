package com.ixsarix.utils;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.SecureDataStore;

/**
 * Ends the user's session on this device: the suite's own stored state (anti-theft lock and
 * alarm, backup, buddy and subscription values), the registration state and the anti-theft state
 * waiting to be sent are removed, the monitoring service is stopped and the cached files deleted.
 * Used when the device is disconnected from its account and when its settings were found
 * corrupted.
 */
public final class SessionCleaner {
    private static final String TAG = "SessionCleaner";

    private SessionCleaner() {
    }

    public static void clean(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Logger.debug(TAG, "cleaning the session");
        try {
            // While device admin is on the monitoring service and its receiver stay.
            CommonPhoneUtils.unregisterScreenReceiver(appContext, true);
        } catch (Exception e) {
            Logger.error(TAG, "stopping the monitoring service", e);
        }
        DataStorage.getInstance(appContext).clear();
        RegistrationStorage.getInstance(appContext).clear();
        SecureDataStore.getInstance(appContext).setPendingTrackSimState(false);
        CommonPhoneUtils.clearCache(appContext);
    }
}
