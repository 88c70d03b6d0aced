/*
 * An Android service whose start command begins a backup through BackUpHelper, after first
 * promoting itself to the foreground if a feature flag says so. Its collaborators arrive by field
 * injection. On start it may show a data-sync foreground notification, then hands the start intent
 * to the backup helper. It returns START_NOT_STICKY, so it is not recreated after being killed. On
 * destroy it asks the upload manager to stop the wrapper service registered under this class's
 * name. The constants name intent extras, bundle keys, and a preferences file of per-type synced
 * flags that SyncServiceChecker reads.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.minonia.android.common.service.ForegroundService;
import com.minonia.android.common.service.ServiceType;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Service that starts the backup, optionally running in the foreground.
 */

@Singleton
public class SyncService extends ForegroundService {

    @Inject
    Log mLog;

    @Inject
    SyncUtils mSyncUtils;

    @Inject
    BackUpHelper backUpHelper;

    @Inject
    UploadManagerFactory uploadManagerFactory;

    @Inject
    NotificationManager notificationManager;

    @Inject
    Provider<FeatureManager> featureManagerProvider;

    private static final String LOG_TAG = "util.SyncService";

    /**
     * Extra key: Backup Session key of current Backup opr
     */
    public static final String EXTRA_BACKUP_SESSION =
            "com.bridato.syncdrive.android.model.util.sync.extra.BACKUP_SESSION";
    public static final String SYNC_BUNDLE = "sync_bundle";


    public final static String EXTRA_RESTORE_LAST_FILE_IN_PROGRESS = "restore_last_fp";

    public static final String BUNDLE_TRIGGER_FILE_SIZE_WARNING = "triggerFileSizeError";
    public static final String BUNDLE_TRIGGER_CONNECTION_WARNING = "triggerConnectionError";
    public static final String BUNDLE_IS_SCHEDULE_BACKUP = "isScheduleBackup";

    /**
     * The RCS, MMS, SMS and Call preference filename
     */
    public static final String MESSAGE_SYNC_PREFS_FILE = "sync.prefs";
    /**
     * These are boolean keys in MESSAGE_SYNC_PREFS_FILE; SyncServiceChecker treats a missing or
     * false value as data still pending for that type.
     */
    static final String CALL_SYNCED = "calls.synced";
    static final String SMS_SYNCED = "sms.synced";
    static final String MMS_SYNCED = "mms.synced";
    static final String RCS_SYNCED = "rcs.synced";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service is reachable only through start commands.
        return null;
    }


    @Override
    public void onCreate() {
        // The base-class setup runs before the log line, by way of the public superOnCreate
        // wrapper.
        superOnCreate();
        mLog.d(LOG_TAG, "onCreate");
    }

    public void superOnCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        mLog.d(LOG_TAG, "onDestroy");
        uploadManagerFactory.get().stopWrapperService(SyncService.class.getName());
    }


    @Override
    public int onStartCommandCompatible(@Nullable Intent intent, int flags, int startId) {
        mLog.d(LOG_TAG, "onStartCommandCompatible");
        // The feature flag is read through a Provider on every start command, so its current value
        // decides foreground mode each time.
        if (featureManagerProvider.get().isSyncServiceInForeground()) {
            // Promotion happens before startBackUp, so the notification is in place while the
            // backup starts; the numeric id is passed unchanged to the notification manager.
            startForegroundCompatible(notificationManager.buildForegroundInfo(6558721, ServiceType.DATA_SYNC));
        }
        // The intent may be null, as the parameter is @Nullable, and is passed through as is.
        backUpHelper.startBackUp(intent);
        // With START_NOT_STICKY, a killed service stays stopped until another explicit start
        // request arrives.
        return Service.START_NOT_STICKY;
    }
}
