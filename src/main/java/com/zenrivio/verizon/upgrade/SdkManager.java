package com.zenrivio.verizon.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.log.Logger;
import com.zenrivio.schedule.DailyTrigger;
import com.zenrivio.schedule.Scheduler;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * The grace period of an upgraded legacy install: it starts once (licence state
 * {@link #LICENSE_STATE_GRACE_PERIOD}), lasts the upgrade settings' "grace_period" days, after
 * which {@link GracePeriodExpiredCheckReminder} checks it, and it cannot start again once stopped.
 * The grace period enables no feature: the licence manager still decides what is licensed.
 */
public final class SdkManager {

    private static final String TAG = "SdkManager";

    /** The licence state while the grace period runs. */
    public static final int LICENSE_STATE_GRACE_PERIOD = 5;
    /** The schedule of the grace-period expiry check. */
    public static final String GRACE_CHECK_SCHEDULE = "mfe.verizon.upgrade.grace.check";

    private static final String PREFS = "sdk_grace_period";
    private static final String KEY_ENABLED = "grace_period_enabled";
    private static final String KEY_STOPPED = "grace_period_stopped";
    private static final String KEY_START_TIME = "grace_period_start_time";
    private static final String KEY_GRACE_DAYS = "grace_period";
    private static final int DEFAULT_GRACE_DAYS = 30;

    private static SdkManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPrefs;

    private SdkManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SdkManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SdkManager(context);
        }
        return sInstance;
    }

    /**
     * Starts the grace period unless it runs already or was stopped: records its start, sets the
     * grace licence state and schedules the expiry check. True when it started now.
     */
    public synchronized boolean startGracePeriod() {
        if (isGracePeriodEnabled() || mPrefs.getBoolean(KEY_STOPPED, false)) {
            return false;
        }
        int days = new UpgradeEulaStorage(mContext).getInt(KEY_GRACE_DAYS, DEFAULT_GRACE_DAYS);
        if (days <= 0) {
            days = DEFAULT_GRACE_DAYS;
        }
        mPrefs.edit()
                .putBoolean(KEY_ENABLED, true)
                .putLong(KEY_START_TIME, System.currentTimeMillis())
                .apply();
        StorageSettings.getInstance(mContext).setLicenseState(LICENSE_STATE_GRACE_PERIOD);
        new Scheduler(mContext).schedule(GRACE_CHECK_SCHEDULE, new DailyTrigger(days, 0L),
                new GracePeriodExpiredCheckReminder());
        Logger.d(TAG, "Grace period started for " + days + " days");
        return true;
    }

    /** Ends the grace period for good; it cannot be started again. */
    public synchronized void stopGracePeriod() {
        mPrefs.edit()
                .putBoolean(KEY_ENABLED, false)
                .putBoolean(KEY_STOPPED, true)
                .apply();
        Logger.d(TAG, "Grace period stopped");
    }

    public boolean isGracePeriodEnabled() {
        return mPrefs.getBoolean(KEY_ENABLED, false);
    }

    /** When the grace period started (ms since the epoch), 0 when it never started. */
    public long getGracePeriodStartTime() {
        return mPrefs.getLong(KEY_START_TIME, 0L);
    }
}
