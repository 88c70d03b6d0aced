/*
 * Handles an alarm broadcast for storage checks once field injection succeeds. An intent whose
 * storage-full extra is true leads to the full-storage path. Any other intent, including a null
 * one, starts a periodic usage fetch.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class StorageUpgradeAlarmBroadcastReceiver extends InjectedBroadcastReceiver {
    public static final String EXTRA_IS_STORAGE_FULL_FLAG = "extra_storage_is_full_flag";

    @Inject
    StorageUpgradeNotificationUtil storageUpgradeNotificationUtil;

    @Inject
    NabUtil nabUtil;

    @Inject
    Log mLog;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The injected fields stay null until injection succeeds, so the method stops here when
        // injectApp reports false.
        if (!injectApp(context)) {
            return;
        }
        if (intent != null && intent.getBooleanExtra(EXTRA_IS_STORAGE_FULL_FLAG, false)) {
            final String mStoragePercentageStatus = "storage_full_percentage";
            long notificationStatus = nabUtil.getNabPreferences()
                    .getLong(mStoragePercentageStatus, 0);
            // Only a stored value of exactly 100 goes on; the default of 0 for a missing key skips
            // the call.
            if (100L == notificationStatus) {
                storageUpgradeNotificationUtil.triggerStorageFullNotification(true);
            }
        }
        else {
            // Passing true marks this as a periodic run, which changes how
            // decideAndHandleNotification compares against the previous percentage.
            storageUpgradeNotificationUtil.getAndStoreStorageMeter(true);
        }
    }
}
