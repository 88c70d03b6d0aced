/*
 * Schedules the single wake-up alarm that broadcasts to AlarmReceiver, and keeps the schedule's
 * configuration in preferences so that repeated requests can be skipped. startTimer takes a start
 * delay, a repeat interval and a nightly window given in seconds of the day. It returns early when
 * the same configuration is already scheduled or when the authenticated_once preference is false.
 * Otherwise it cancels any old alarm, works out a first fire time, and passes it to setAlarm or
 * setRepeating. The alarm is identified only by REQUEST_CODE plus the receiver intent, so
 * cancelTimer, isTimerSet and startTimer each find it by rebuilding that pair, and syncObject
 * keeps a check and the reschedule that follows it from interleaving with another thread.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mockable.android.os.Build;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TimerManager {

    private static final String LOG_TAG = "TimerManager";

    /**
     * Together with the intent from createReceiverIntent, this identifies the one alarm
     * PendingIntent. Lookup, cancel and creation must all use the same value, or they would
     * address different alarms.
     */
    private static final int REQUEST_CODE = 234324243;

    /**
     * Holds the chosen millisecond of the day for the once-a-day and once-a-night modes. A value
     * of -1 means none has been chosen, which makes startTimer draw a new random one.
     */
    private static final String ALARM_MSEC_OF_DAY = "alarm_msec_of_day";    // parameter name in preferences

    /**
     * Equals 86,400,000, and the product fits in an int before it is widened to long.
     */
    private final static long ONE_DAY_IN_MILLISECONDS = 24 * 60 * 60 * 1000;

    private final PreferencesEndPoint mPreferencesEndPoint;

    private final Log mLog;

    private final DebugProperties mDebugProperties;

    private final AlarmManager mAlarmManager;

    private final Context mContext;

    /**
     * Guards the check, cancel and reschedule steps. Java monitors are reentrant, so startTimer
     * can call isTimerSet and cancelTimer, which lock it again, without deadlock.
     */
    private final Object syncObject = new Object();

    private static final String LAST_BCK_DONT_START_SECS = "last_bck_dont_start_secs";

    /**
     * In-memory copy of the last scheduled start delay, mirrored in preferences under
     * LAST_BCK_DONT_START_SECS. A value of -1 means no configuration is remembered.
     */
    private int mLastBackupDontStartInSecs = -1;

    private static final String LAST_BCK_REPEAT_INTERVAL_SECS = "last_bck_repeat_interval_secs";

    /**
     * Like the other mLast fields, this is -1 until a configuration is remembered. In startTimer
     * it also decides whether the stored time of day is reused.
     */
    private int mLastBackupRepeatIntervalSecs = -1;

    private static final String LAST_NIGHTLY_BCK_WINDOW_START = "last_nightly_bck_window_start";

    /**
     * The nightly window bounds are seconds since local midnight. The start may be later than the
     * end when the window crosses midnight.
     */
    private int mLastNightlyBackupWindowStartSecOfDay = -1;

    private static final String LAST_NIGHTLY_BCK_WINDOW_END = "last_nightly_bck_window_end";

    private int mLastNightlyBackupWindowEndSecOfDay = -1;

    private final ApiConfigManager mApiConfigManager;

    private final Build build;

    private final BackgroundUploadAnalytics backgroundUploadAnalytics;

    private final FeatureManager featureManager;

    @Inject
    public TimerManager(Context context,
            PreferencesEndPoint preferencesEndPoint,
            Log log,
            DebugProperties debugProperties,
            AlarmManager alarmManager,
            ApiConfigManager apiConfigManager,
            Build build,
            BackgroundUploadAnalytics backgroundUploadAnalytics,
            FeatureManager featureManager) {
        mContext = context;
        mPreferencesEndPoint = preferencesEndPoint;
        mLog = log;
        mDebugProperties = debugProperties;
        mAlarmManager = alarmManager;
        this.backgroundUploadAnalytics = backgroundUploadAnalytics;
        this.featureManager = featureManager;
        mApiConfigManager = apiConfigManager;
        this.build = build;
        // Reloads the remembered configuration, so a timer scheduled before a process restart
        // still counts as the same config in isSameConfig.
        mLastBackupDontStartInSecs = preferencesEndPoint.getIntPreference(LAST_BCK_DONT_START_SECS, -1);
        mLastBackupRepeatIntervalSecs = preferencesEndPoint.getIntPreference(LAST_BCK_REPEAT_INTERVAL_SECS, -1);
        mLastNightlyBackupWindowStartSecOfDay =
                preferencesEndPoint.getIntPreference(LAST_NIGHTLY_BCK_WINDOW_START, -1);
        mLastNightlyBackupWindowEndSecOfDay = preferencesEndPoint.getIntPreference(LAST_NIGHTLY_BCK_WINDOW_END, -1);
    }

    @SuppressLint("NewApi")
    private boolean canScheduleExactAlarms() {
        // On Android S and later, exact alarms depend on a grant that AlarmManager reports, so it
        // is asked. Older devices always get true.
        if (build.isDeviceCompatibleWithAndroidS()) {
            mLog.d(LOG_TAG, "canScheduleExactAlarms - device is compatible with AndroidS, " +
                    "return if it has privilege to set exact alarms");
            return mAlarmManager.canScheduleExactAlarms();
        }
        return true;
    }

    private Intent createReceiverIntent() {
        // Explicit intent to AlarmReceiver. PendingIntent matching compares this intent, so every
        // lookup must build it the same way.
        return new Intent(mContext, AlarmReceiver.class);
    }

    private boolean isSameConfig(int dontStartInSecs, int repeatIntervalSecs, int nightlyWindowStartSecOfDay,
            int nightlyWindowEndSecOfDay) {
        // All four values must match. After forgetConfig the stored values are all -1, so only a
        // call passing -1 everywhere would match.
        return mLastBackupDontStartInSecs == dontStartInSecs && mLastBackupRepeatIntervalSecs == repeatIntervalSecs &&
                mLastNightlyBackupWindowStartSecOfDay == nightlyWindowStartSecOfDay &&
                mLastNightlyBackupWindowEndSecOfDay == nightlyWindowEndSecOfDay;
    }

    private void rememberConfig(int dontStartInSecs, int repeatIntervalSecs, int nightlyWindowStartSecOfDay,
            int nightlyWindowEndSecOfDay) {
        mLastBackupDontStartInSecs = dontStartInSecs;
        mLastBackupRepeatIntervalSecs = repeatIntervalSecs;
        mLastNightlyBackupWindowStartSecOfDay = nightlyWindowStartSecOfDay;
        mLastNightlyBackupWindowEndSecOfDay = nightlyWindowEndSecOfDay;
        // Fields are set first and then persisted so the constructor can restore them. The four
        // saves are separate calls, not one atomic write.
        mPreferencesEndPoint.saveIntPreference(LAST_BCK_DONT_START_SECS, dontStartInSecs);
        mPreferencesEndPoint.saveIntPreference(LAST_BCK_REPEAT_INTERVAL_SECS, mLastBackupRepeatIntervalSecs);
        mPreferencesEndPoint.saveIntPreference(LAST_NIGHTLY_BCK_WINDOW_START, mLastNightlyBackupWindowStartSecOfDay);
        mPreferencesEndPoint.saveIntPreference(LAST_NIGHTLY_BCK_WINDOW_END, mLastNightlyBackupWindowEndSecOfDay);
    }

    @SuppressLint("MissingPermission")
    private void setAlarm(long alarmTime, PendingIntent pendingIntent) {
        // Both branches use RTC_WAKEUP, so alarmTime is wall-clock epoch milliseconds and the
        // device wakes. The exact variant fires on time, while the other may be deferred by the
        // system, and both may fire in idle mode.
        if (canScheduleExactAlarms()) {
            mLog.d(LOG_TAG, "canScheduleExactAlarms returns true, scheduling alarm with " +
                    "setExactAndAllowWhileIdle API");
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        } else {
            mLog.d(LOG_TAG, "canScheduleExactAlarms returns false, scheduling alarm with " +
                    "setAndAllowWhileIdle API");
            mAlarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        }
        // The submission is tagged for analytics only when the background upload capability is
        // off.
        if (!featureManager.isBackgroundUploadCapabilityEnabled()) {
            backgroundUploadAnalytics.tagBackgroundUploadSubmitted("Alarm Sync Adapter");
        }
    }

    public void cancelTimer() {
        mLog.d(LOG_TAG, "cancelTimer start");
        synchronized (syncObject) {
            mLog.d(LOG_TAG, "cancelTimer - inside synchronized");
            // This is null when no matching PendingIntent exists, because the lookup uses
            // FLAG_NO_CREATE.
            PendingIntent pendingIntent = getExistingPendingIntent();
            if (pendingIntent != null) {
                mLog.d(LOG_TAG, "cancelTimer - canceling");
                mAlarmManager.cancel(pendingIntent);
                // Cancelling only the alarm would leave the PendingIntent alive, and isTimerSet
                // would still report true. Cancelling it as well makes later FLAG_NO_CREATE
                // lookups return null.
                pendingIntent.cancel();
                if (!featureManager.isBackgroundUploadCapabilityEnabled()) {
                    backgroundUploadAnalytics.tagBackgroundUploadTaskRemoved("Alarm Sync Adapter");
                }
            } else {
                mLog.d(LOG_TAG, "cancelTimer - there is nothing to cancel");
            }
        }
        mLog.d(LOG_TAG, "cancelTimer end");
    }

    public void forgetConfig() {
        // With all fields at -1, the next startTimer does not stop at the same-config check. Any
        // interval other than -1 counts as changed, so a new time of day is drawn.
        rememberConfig(-1, -1, -1, -1);
    }

    public PendingIntent getExistingPendingIntent() {
        Intent alarmReceiverIntent = createReceiverIntent();
        // FLAG_NO_CREATE makes this a pure lookup that returns null when no alarm PendingIntent
        // exists. FLAG_IMMUTABLE matches the flag used when startTimer creates it.
        return PendingIntent
                .getBroadcast(mContext, REQUEST_CODE, alarmReceiverIntent, PendingIntent.FLAG_NO_CREATE |
                        PendingIntent.FLAG_IMMUTABLE);
    }

    public SharedPreferenceDocumentStore getSharedPreferenceDocumentStore(String documentId) {
        return SharedPreferenceDocumentStore.getDocumentStore(mContext, documentId);
    }

    public boolean isTimerSet() {
        boolean ret;
        synchronized (syncObject) {
            PendingIntent pendingIntent = getExistingPendingIntent();
            // The existence of the PendingIntent is taken to mean the alarm is set; AlarmManager
            // itself is not queried.
            ret = (pendingIntent != null);
            mLog.d(LOG_TAG, "isTimerSet: %b, pendingIntent: %s", ret, pendingIntent);
        }

        return ret;
    }

    public boolean isTimerSetWithThisConfiguration(int dontStartInSecs, int repeatIntervalSecs,
            int nightlyWindowStartSecOfDay, int nightlyWindowEndSecOfDay) {
        boolean rv;
        synchronized (syncObject) {
            // This is the same test startTimer uses for its first early return, so true means
            // startTimer with these arguments would return at once.
            rv = isTimerSet() && isSameConfig(dontStartInSecs, repeatIntervalSecs, nightlyWindowStartSecOfDay,
                    nightlyWindowEndSecOfDay);
        }
        return rv;
    }

    @SuppressLint("NewApi")
    public void startTimer(int dontStartInSecs, int repeatIntervalSecs, int nightlyWindowStartSecOfDay,
            int nightlyWindowEndSecOfDay, boolean isRelative) {
        mLog.d(LOG_TAG, "startTimer start: %d, %d", dontStartInSecs, repeatIntervalSecs);
        synchronized (syncObject) {
            mLog.d(LOG_TAG, "startTimer inside synchronized");
            // Returning here leaves the existing alarm and its stored time of day untouched.
            if (isTimerSet() && isSameConfig(dontStartInSecs, repeatIntervalSecs, nightlyWindowStartSecOfDay,
                    nightlyWindowEndSecOfDay)) {
                mLog.w(LOG_TAG, "startTimer - timer already running with the same config - returning");
                return;
            }
            // When this preference is false, nothing is scheduled and the config is not
            // remembered, so a later call will try again.
            if (!mPreferencesEndPoint.getBooleanPreference("authenticated_once")) {
                mLog.w(LOG_TAG, "startTimer - application not initialized - returning");
                return;
            }
            // This must be computed before rememberConfig overwrites
            // mLastBackupRepeatIntervalSecs. A true value forces a new random time of day below.
            boolean isInterVal = (repeatIntervalSecs != mLastBackupRepeatIntervalSecs);
            // saving this values in preferences for checking later
            rememberConfig(dontStartInSecs, repeatIntervalSecs, nightlyWindowStartSecOfDay,
                    nightlyWindowEndSecOfDay);
            // Debug overrides are given in minutes and default to 0, which means no override. A
            // non-zero value replaces the caller's seconds.
            int dontStartInSecsOverride = 60 * mDebugProperties.getIntegerOverrideValue(
                    "backup.dont.start.in.mins", 0);
            int repeatIntervalSecsOverride = 60 * mDebugProperties.getIntegerOverrideValue(
                    "backup.repeat.interval.mins", 0);
            long dontStartInMillisecs = 1000L * (dontStartInSecsOverride != 0 ? dontStartInSecsOverride :
                    dontStartInSecs);
            // abs is needed because the once-at-night mode is signalled by a negative interval,
            // -86400, which still means a one-day period of 86,400,000 ms.
            long repeatIntervalMillisecs = Math
                    .abs(repeatIntervalSecsOverride != 0 ? repeatIntervalSecsOverride : repeatIntervalSecs) * 1000L;
            if (dontStartInSecsOverride != 0) {
                mLog.d(LOG_TAG, "startTimer - Alarm property DONT_START_IN_... is overridden to %d secs!",
                        dontStartInSecsOverride);
            }
            if (repeatIntervalSecsOverride != 0) {
                mLog.d(LOG_TAG, "startTimer - Alarm property REPEAT_INTERVAL_... is overridden to %d secs!",
                        repeatIntervalSecsOverride);
            }
            // cancel an older timer if any...
            cancelTimer();
            // cancelTimer has just run, so this getBroadcast without FLAG_NO_CREATE yields a fresh
            // PendingIntent under the shared request code.
            Intent syncAdapterIntent = createReceiverIntent();
            PendingIntent pendingIntent =
                    PendingIntent
                            .getBroadcast(mContext, REQUEST_CODE, syncAdapterIntent, PendingIntent.FLAG_IMMUTABLE);
            // These are sentinel intervals: -86400 seconds selects one run inside the nightly
            // window, and +86400 selects one run outside it. When an override is set, the override
            // is compared instead of the argument.
            final int INTERVAL_NIGHTLY = -60 * 60 * 24;
            boolean atNight =
                    (INTERVAL_NIGHTLY == (repeatIntervalSecsOverride != 0 ? repeatIntervalSecsOverride :
                            repeatIntervalSecs));
            final int INTERVAL_DAYLY = 60 * 60 * 24;
            boolean atDay = (INTERVAL_DAYLY == (repeatIntervalSecsOverride != 0 ? repeatIntervalSecsOverride :
                    repeatIntervalSecs));
            mLog.d(LOG_TAG, "isOnceAtNight=%b, isOnceDuringTheDay=%b", atNight, atDay);
            long firstAlarm;
            // Window length in ms, with both ends inclusive (hence the extra 1 s). For a 22:00 to
            // 06:00 window, start 79200 and end 21600 give -57,599,000; adding a day yields
            // 28,801,000 ms, which is eight hours and one second.
            long nightLengthMillisecs = nightlyWindowEndSecOfDay * 1000L -
                    nightlyWindowStartSecOfDay * 1000L + 1000L;
            if (nightlyWindowStartSecOfDay > nightlyWindowEndSecOfDay) {
                nightLengthMillisecs += ONE_DAY_IN_MILLISECONDS;
            }
            long milliSecondOfDay;  // milliseconds elapsed since today 00:00:00.000
            long dayStartInMillisecs;   // today 00:00:00.000 when calling this function
            long timeInMillisecs;
            {
                // milliSecondOfDay is built from local calendar fields. Subtracting it from the
                // epoch time gives today's local midnight as an epoch value.
                Calendar calendar = Calendar.getInstance();
                milliSecondOfDay =
                        1000L * (calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 +
                                calendar.get(Calendar.MINUTE) * 60 +
                                calendar.get(Calendar.SECOND)) + calendar.get(Calendar.MILLISECOND);
                timeInMillisecs = calendar.getTimeInMillis();
                dayStartInMillisecs = timeInMillisecs - milliSecondOfDay;
                mLog.d(LOG_TAG, "milliSecondOfDay=%d, dayStartInMillis=%d, timeInMillis=%d", milliSecondOfDay,
                        dayStartInMillisecs, timeInMillisecs);
            }
            if (atNight || atDay) {
                long alarmMsecOfDay;
                // A changed interval discards the stored time of day. Otherwise the stored value
                // is reused, so the alarm keeps the same slot across reschedules.
                if (isInterVal) {
                    // no matter what we want to set again based on new values
                    alarmMsecOfDay = -1L;
                } else {
                    //Read from preference
                    alarmMsecOfDay = mPreferencesEndPoint
                            .getLongPreference(ALARM_MSEC_OF_DAY, -1L);
                }
                if (-1L == alarmMsecOfDay) {
                    mLog.d(LOG_TAG, "Alarm msec of day not set yet for this interval, calculating one");
                    if (atNight) {
                        mLog.d(LOG_TAG, "Once at night");
                        mLog.d(LOG_TAG, "nightLengthMillisecs=%d", nightLengthMillisecs);
                        // Adds a random offset in [0, nightLength) to the window start. With the
                        // 22:00 to 06:00 window the result can exceed 86,400,000, which lands
                        // after midnight once it is added to today's start.
                        alarmMsecOfDay = (long) (Math.random() * nightLengthMillisecs) +
                                nightlyWindowStartSecOfDay * 1000L;
                    } else {
                        mLog.d(LOG_TAG, "Once during the day");
                        // The day part is whatever the night does not cover: 86,400,000 -
                        // 28,801,000 = 57,599,000 ms, counted from the window end. With the
                        // example window, the run falls between 06:00 and 22:00.
                        long dayLengthMillisecs = ONE_DAY_IN_MILLISECONDS - nightLengthMillisecs;
                        mLog.d(LOG_TAG, "dayLengthMillisecs=%d", dayLengthMillisecs);
                        alarmMsecOfDay = (long) (Math.random() * dayLengthMillisecs) +
                                nightlyWindowEndSecOfDay * 1000L;
                    }
                    // Persisted so later calls with the same interval reuse this slot.
                    mPreferencesEndPoint.saveLongPreference(ALARM_MSEC_OF_DAY, alarmMsecOfDay);
                } else {
                    mLog.d(LOG_TAG, "Alarm msec of day is already set for this interval, using the stored value");
                }
                // If the slot is not at least dontStart after now, it moves to tomorrow. For
                // example, now at 23:00 (82,800,000), dontStart 0 and slot 80,000,000 give
                // 166,400,000, which is 22:13:20 tomorrow.
                if (milliSecondOfDay + dontStartInMillisecs >= alarmMsecOfDay) {
                    mLog.d(LOG_TAG,
                            "(milliSecondOfDay(%d)+dontStartInMillisecs(%d))>=alarmMsecOfDay(%d), " +
                                    "adding one day",
                            milliSecondOfDay, dontStartInMillisecs, alarmMsecOfDay);
                    alarmMsecOfDay += ONE_DAY_IN_MILLISECONDS;
                }
                firstAlarm = dayStartInMillisecs + alarmMsecOfDay;
                mLog.d(LOG_TAG, "firstAlarm(%d) = dayStartInMillis(%d) + alarmMsecOfDay(%d)",
                        firstAlarm, dayStartInMillisecs, alarmMsecOfDay);
            } else {
                mLog.d(LOG_TAG, "Any time of the day");
                // Clears any slot stored for the daily or nightly modes, since this mode does not
                // use one.
                mPreferencesEndPoint.saveLongPreference(ALARM_MSEC_OF_DAY, -1L);    // erase if previously
                // calculated
                long random = (long) (Math.random() * repeatIntervalMillisecs);
                long extraTimeWithRandomness = System.currentTimeMillis() + dontStartInMillisecs;
                extraTimeWithRandomness += random;
                firstAlarm = extraTimeWithRandomness;
            }

            // Relative mode ignores firstAlarm and fires one interval from now, without saving a
            // next sync time.
            if (isRelative) {
                long ti = System.currentTimeMillis() + repeatIntervalMillisecs;
                mLog.i(LOG_TAG, "startTimer(Marshmallow) - next alarm will fire at %s",
                        new Date(ti));
                setAlarm(ti, pendingIntent);
            } else {
                long calculatedNextSyncTime = firstAlarm;
                // The absolute first-alarm time is stored both in the Account_props document and
                // in the last_schedule_sync_start_time preference.
                updateNextSyncTime(firstAlarm);
                mPreferencesEndPoint.saveLongPreference("last_schedule_sync_start_time",
                        calculatedNextSyncTime);
                // From Marshmallow on, a single one-shot alarm is set through setAlarm. Older
                // versions get a repeating alarm every repeatIntervalMillisecs, which skips the
                // analytics tag in setAlarm.
                if(mApiConfigManager.isMarshmallowOrAbove()) {
                    mLog.i(LOG_TAG, "startTimer(Marshmallow) - first alarm will fire at %s",
                            new Date(firstAlarm));
                    setAlarm(firstAlarm, pendingIntent);
                } else {
                    mLog.i(LOG_TAG, "startTimer - Repeating alarm set with an interval of %d " +
                            "milliseconds, first alarm will fire at %s", repeatIntervalMillisecs, new Date(firstAlarm));
                    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstAlarm, repeatIntervalMillisecs, pendingIntent);
                }
            }
        }
        mLog.d(LOG_TAG, "startTimer end");
    }

    /**
     * Stored under nextSyncIntervalTime. startTimer passes the first alarm's epoch time in
     * milliseconds here.
     */
    public void updateNextSyncTime(long interval) {
        SharedPreferenceDocumentStore sharedPrefAccountProps = getSharedPreferenceDocumentStore("Account_props");
        sharedPrefAccountProps.save("nextSyncIntervalTime", interval);
    }

}
