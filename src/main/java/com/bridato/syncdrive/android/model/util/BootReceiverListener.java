/*
 * Reacts to boot broadcasts by restarting the sync timer when the sync configuration needs it,
 * then clearing any pending wait for Wi-Fi. Every other intent action is ignored.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Intent;

import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BootReceiverListener {

    private static final String LOG_TAG = BootReceiverListener.class.getSimpleName();

    private final SyncConfigurationPrefHelper mSyncConfigurationPrefHelper;

    private final SyncUtils mSyncUtils;

    protected final Log log;

    @Inject
    public BootReceiverListener(Log log, SyncUtils syncUtils, SyncConfigurationPrefHelper syncConfigurationPrefHelper) {
        this.log = log;
        mSyncUtils = syncUtils;
        mSyncConfigurationPrefHelper = syncConfigurationPrefHelper;
    }


    public void onReceive(Intent intent) {

        // Both the normal and the locked (direct-boot) completion actions are accepted, so the
        // work runs whichever one the device delivers; if both arrive, each triggers it.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) || Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(intent.getAction())) {
            log.d(LOG_TAG, "onReceive - boot event received");
            mSyncConfigurationPrefHelper.restartTimerIfRequired();

            mSyncUtils.cancelWaitingForWifi();
        }
    }
}
