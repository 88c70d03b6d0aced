package com.zenrivio.data.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixsarix.utils.QuaveVexJob;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.commandService.CommandJobServiceBase;
import com.zenrivio.data.sdk.AppUsageInfo;
import com.zenrivio.data.sdk.NewVersionsDataUsageReporter;
import com.zenrivio.data.service.DMJobService;
import com.zenrivio.data.storage.UsageStorage;

import java.util.Calendar;
import java.util.List;

/**
 * Checks the mobile data used in the current period against the user's monthly limit and posts a
 * notification once per period when the notification threshold is reached; while a limit and a
 * threshold are set the check is scheduled again through the job scheduler.
 */
public class DataManager {

    private static final String TAG = "DataManager";
    static final String KEY_LAST_NOTIFIED_PERIOD = "last_notified_period";
    private static final String CHANNEL_ID = "data_limit";
    private static final int NOTIFICATION_ID = 40148;
    private static final long CHECK_INTERVAL_MS = 60 * 60 * 1000L;

    private static final String KEY_ENABLED = "dm_enabled";

    private static DataManager sInstance;

    private Context mContext;
    private final CommandJobServiceBase mJobService;
    private final JobParameters mJobParameters;

    public DataManager() {
        this(null, null);
    }

    public DataManager(CommandJobServiceBase jobService, JobParameters jobParameters) {
        mJobService = jobService;
        mJobParameters = jobParameters;
    }

    /**
     * The data manager of the data usage component, bound to the application context.
     */
    public static synchronized DataManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DataManager();
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    /** The licence grants data usage: checks may run. */
    public void enable() {
        UsageStorage.putInt(mContext, KEY_ENABLED, 1);
    }

    /** Starts the data limit check and its schedule when enabled. */
    public void start() {
        if (isEnabled(mContext)) {
            scheduleDataLimitNotification(mContext);
        }
    }

    /** The licence no longer grants data usage: the scheduled check and a shown alert go away. */
    public void disable() {
        UsageStorage.putInt(mContext, KEY_ENABLED, 0);
        cancelNextCheck(mContext);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    /** Drops the shared instance; the next getInstance builds a new one. */
    public void release() {
        synchronized (DataManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private static boolean isEnabled(Context context) {
        return UsageStorage.getInt(context, KEY_ENABLED, 1) != 0;
    }

    /**
     * Runs the check on a worker thread; a job started through the job service ends when it is
     * done.
     */
    public void scheduleDataLimitNotification(final Context context) {
        final Context appContext = context.getApplicationContext();
        if (mJobService != null) {
            mJobService.operationStart(TAG, "data limit check");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    checkDataLimit(appContext);
                } catch (Exception e) {
                    Logger.d(TAG, "data limit check failed", e);
                } finally {
                    if (mJobService != null) {
                        mJobService.operationEnded(TAG, "data limit check", mJobParameters);
                    }
                }
            }
        }, TAG).start();
    }

    private void checkDataLimit(Context context) {
        int threshold = UsageStorage.getInt(context, "notify_threshold", 0);
        if (!isEnabled(context) || !UsageStorage.isDataLimitSet(context) || threshold <= 0) {
            cancelNextCheck(context);
            return;
        }
        long limitBytes = UsageStorage.getLong(context, "monthly_bandwidth", -1L)
                * (UsageStorage.getInt(context, "data_unit", 0) == 0 ? 1024L * 1024L : 1024L * 1024L * 1024L);
        long periodStart = periodStart(UsageStorage.getInt(context, "start_day", 1));
        long used = 0;
        List<AppUsageInfo> usage = NewVersionsDataUsageReporter.queryUsageList(context,
                ConnectivityManager.TYPE_MOBILE, periodStart, System.currentTimeMillis());
        if (usage != null) {
            for (AppUsageInfo info : usage) {
                used += info.totalUsage;
            }
        }
        Logger.d(TAG, "used " + used + " of " + limitBytes + " bytes since " + periodStart);
        if (used * 100 >= limitBytes * threshold
                && UsageStorage.getLong(context, KEY_LAST_NOTIFIED_PERIOD, 0L) != periodStart) {
            notifyLimitReached(context, threshold);
            UsageStorage.putLong(context, KEY_LAST_NOTIFIED_PERIOD, periodStart);
        }
        scheduleNextCheck(context);
    }

    /**
     * Start of the current period: the latest start day (1-28) at midnight that is not in the
     * future.
     */
    private static long periodStart(int startDay) {
        int day = Math.max(1, Math.min(28, startDay));
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.DAY_OF_MONTH) < day) {
            calendar.add(Calendar.MONTH, -1);
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static void notifyLimitReached(Context context, int threshold) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Data usage", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("Data usage")
                .setContentText(threshold + "% of your monthly data limit used")
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private static void scheduleNextCheck(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(QuaveVexJob.DATA_LIMIT_NOTIFICATION_SCHEDULER.getId(),
                new ComponentName(context, DMJobService.class))
                .setMinimumLatency(CHECK_INTERVAL_MS)
                .build();
        scheduler.schedule(job);
    }

    private static void cancelNextCheck(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(QuaveVexJob.DATA_LIMIT_NOTIFICATION_SCHEDULER.getId());
        }
    }
}
