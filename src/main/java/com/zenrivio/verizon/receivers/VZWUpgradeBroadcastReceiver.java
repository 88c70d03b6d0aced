/*
 * Handles an upgrade broadcast by running the parent receiver's handling first, then on a
 * background thread clearing the upgrade-required and EULA-prompt flags. If first run is still
 * pending, it marks the EULA as migrated when a legacy EULA was accepted, and then always marks
 * first run complete.
 */
package com.zenrivio.verizon.receivers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.broadcast.OnUpgradeBroadcastReceiver;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.wsstorage.StorageSettings;

public class VZWUpgradeBroadcastReceiver extends OnUpgradeBroadcastReceiver {

    private boolean isFirstRunPending(Context context) {
        return !StorageSettings.getInstance(context).isFirstRunComplete();
    }

    private boolean hasLegacyEulaAccepted(Context context) {
        return RegistrationStorage.getInstance(context).isLegacyEulaAccepted();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);

        // The guard means the message is built, and the legacy EULA flag read, only when debug
        // logging is enabled.
        if (Logger.isLoggable("OnUpgradeBroadcast", Log.DEBUG)) {
            Logger.debug("OnUpgradeBroadcast",
                    "VZWUpgradeBroadcastReceiver onReceive() called with: context = [" + context + "], intent = ["
                            + intent + "]" + " hasLegacyEULAAccepted::" + hasLegacyEulaAccepted(context));
        }

        // The storage writes run off the calling thread, so onReceive can return before they
        // finish.
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                RegistrationStorage.getInstance(context).setUpgradeRequired(false);
                RegistrationStorage.getInstance(context).setEulaPromptShown(false);
                if (isFirstRunPending(context)) {
                    /*
                     * check legacy eula
                     */
                    if (hasLegacyEulaAccepted(context)) {
                        StorageSettings.getInstance(context).setEulaMigrated(true);
                    }
                }
                // This is set after the pending check, so the check sees the state from before the
                // upgrade, and later broadcasts skip the migration.
                StorageSettings.getInstance(context).setFirstRunComplete(true);
            }

        });

    }
}
