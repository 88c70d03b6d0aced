package com.ixsarix.taskScheduler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import com.zenrivio.commandService.CommandServiceCallback;
import com.zenrivio.utils.PermissionUtils;
import com.ixsarix.backup.BackupManager;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.backup.WSBackupRestoreManager;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.dataStorage.DataStorage;

/**
 * The daily auto backup. schedule() plans the next run one day after the last one (at once when
 * that time has passed); each run records its time and plans the next while auto backup stays on
 * (DataStorage's auto backup time, 0 = off). A run backs up the contacts and call log the licence
 * holds and the user allowed to be read (WSBackupRestoreManager).
 */
public class AutoBackupTask extends SchedulerTask {

    private static final String WORK_NAME = "ws_auto_backup";
    private static final long INTERVAL_MS = TimeUnit.DAYS.toMillis(1);

    private static Context appContext;

    private final Context context;

    public AutoBackupTask(Context context) {
        this.context = context.getApplicationContext();
        appContext = this.context;
    }

    public AutoBackupTask(Context context, CommandServiceCallback callback) {
        this(context);
        mCallback = callback;
    }

    /** Plans the next auto backup while auto backup is on. */
    public static void schedule(Context context) {
        Context ctx = context.getApplicationContext();
        appContext = ctx;
        DataStorage storage = DataStorage.getInstance(ctx);
        if (!storage.isAutoBackupEnabled() || !BackupManager.isAutoBackupAvailable(ctx)) {
            cancelSchedule();
            return;
        }
        long last = storage.getAutoBackupTime();
        long delay = Math.max(0L, last + INTERVAL_MS - System.currentTimeMillis());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(Job.class)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build();
        WorkManager.getInstance(ctx).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request);
    }

    /** Plans the next auto backup again (replaces the planned one). */
    public static void reschedule(Context context) {
        schedule(context);
    }

    /** Drops the planned auto backup. */
    public static void cancelSchedule() {
        if (appContext != null) {
            WorkManager.getInstance(appContext).cancelUniqueWork(WORK_NAME);
        }
    }

    /** One auto backup run: backs up, records its time and plans the next one. */
    public void execute() {
        DataStorage storage = DataStorage.getInstance(context);
        if (!storage.isAutoBackupEnabled()) {
            cancelSchedule();
            return;
        }
        WSBackupRestoreManager manager = WSBackupRestoreManager.getInstance(context, null);
        if (WSFeatureConfig.EBackup_Contacts.isEnabled(context)
                && PermissionUtils.hasPermission(context, "android.permission.READ_CONTACTS")) {
            manager.backup(DataTypes.CONTACTS, true);
        }
        if (WSFeatureConfig.EBackup_CallLogs.isEnabled(context)
                && PermissionUtils.hasPermission(context, "android.permission.READ_CALL_LOG")) {
            manager.backup(DataTypes.CALL_LOGS, true);
        }
        storage.setAutoBackupTime(System.currentTimeMillis());
        schedule(context);
    }

    /** Runs the task when its planned time comes. */
    public static class Job extends Worker {

        public Job(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            new AutoBackupTask(getApplicationContext()).execute();
            return Result.success();
        }
    }
}
