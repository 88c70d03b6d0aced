/*
 * A foreground service that, on each start command, posts a data-sync foreground notification
 * under the restore download notification id. It leaves the foreground state when destroyed. The
 * service does no restore work itself, and it cannot be bound because onBind returns null.
 */
package com.minonia.android.features.restore;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.minonia.android.common.service.ForegroundService;
import com.minonia.android.common.service.ServiceType;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import javax.inject.Inject;

public class RestoreForeGroundService extends ForegroundService {
    private final String TAG = "RestoreForeGroundService";

    @Inject
    DvtConfigurable dvtConfigurable;

    @Inject
    Log log;

    @Inject
    NotificationManager notificationManager;


    @Override
    public int onStartCommandCompatible(@Nullable Intent intent, int flags, int startId) {
        log.d(TAG, "onStartCommand");

        startForegroundCompatible(notificationManager.buildForegroundInfo(dvtConfigurable.getRestoreDownloadNotificationId(), ServiceType.DATA_SYNC, null, 0));
        // With START_NOT_STICKY, the system does not recreate the service after killing its
        // process unless it is started again explicitly.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        log.d(TAG, "onDestroy");
        // The true argument removes the notification as well, and this happens before the
        // superclass teardown runs.
        stopForeground(true);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
