/*
 * Schedules and cancels AlarmManager alarms for an app launch notification, a premium storage
 * reminder and general reminders. The builder-based alarms also store their trigger time in the
 * preferences returned by nabUtil.getNabPreferences(). setReminderAlarm keeps its own absolute
 * trigger time in PreferencesEndPoint, so repeated calls keep the first deadline.
 * scheduleAlarmIfNeeded guards a one-time restart of the sync timer with a stored flag.
 */
package com.bridato.syncdrive.android.model.util.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.schedulers.AlarmRules;
import com.bridato.syncdrive.android.model.schedulers.AlarmScheduler;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.util.Log;
import com.minonia.android.utils.DateUtils;
import com.minonia.mockable.java.lang.SystemUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class AlarmSchedulerUtil {

    protected final AlarmManager alarmManager;

    protected final Log log;

    protected final IntentsBuilder intentsBuilder;

    protected final NabUtil nabUtil;

    protected final CloudAppApiConfigManager apiConfigManager;

    private final PreferencesEndPoint preferencesEndPoint;

    private final Context context;

    private final SystemUtils systemUtils;

    protected final AuthenticationStorage authenticationStorage;

    /**
     * Held as a Provider, so the helper is only looked up when scheduleAlarmIfNeeded actually
     * needs it.
     */
    protected final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelper;

    /**
     * Results of compareAlarmTime, read from the alarm's point of view: 1 means the alarm is still
     * in the future, -1 means it has already passed.
     */
    public static final int ALARM_TIME_EQUALS_CURRENT_TIME = 0;
    public static final int ALARM_TIME_GREATER_THAN_CURRENT_TIME = 1;
    public static final int ALARM_TIME_LESS_THAN_CURRENT_TIME = -1;

    private static final String LOG_TAG = "AlarmSchedulerUtil";

    @Inject
    public AlarmSchedulerUtil(AlarmManager alarmManager,
                              IntentsBuilder intentsBuilder,
                              NabUtil nabUtil,
                              Log log,
                              CloudAppApiConfigManager apiConfigManager,
                              Context context,
                              PreferencesEndPoint preferencesEndPoint,
                              SystemUtils systemUtils,
                              AuthenticationStorage authenticationStorage,
                              Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelper) {
        this.alarmManager = alarmManager;
        this.intentsBuilder = intentsBuilder;
        this.nabUtil = nabUtil;
        this.log = log;
        this.apiConfigManager = apiConfigManager;
        this.context = context;
        this.preferencesEndPoint = preferencesEndPoint;
        this.systemUtils = systemUtils;
        this.authenticationStorage = authenticationStorage;
        this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
    }

    /**
     * Uses System.currentTimeMillis directly rather than systemUtils. Example: with now at 900 and
     * alarmTime 1000, the result is 1; with alarmTime 800, it is -1.
     */
    public static int compareAlarmTime(long alarmTime) {
        long currentTime = System.currentTimeMillis();
        if (currentTime < alarmTime) {
            return ALARM_TIME_GREATER_THAN_CURRENT_TIME;
        } else if (currentTime > alarmTime) {
            return ALARM_TIME_LESS_THAN_CURRENT_TIME;
        } else {
            return ALARM_TIME_EQUALS_CURRENT_TIME;
        }
    }

    public void cancelAlarm(PendingIntent intent) {
        alarmManager.cancel(intent);
    }

    /**
     * Cancels both the PendingIntent and any alarm set with it, so the next scheduling starts with
     * no alarm still pending.
     */
    public void clearAppLaunchNotificationAlarm() {
        PendingIntent intent = intentsBuilder.createAppLaunchNotificationReceiverIntent();
        intent.cancel();
        cancelAlarm(intent);
    }

    @NonNull
    public AlarmScheduler.Builder getAlarmBuilder() {
        return new AlarmScheduler.Builder();
    }

    public long getTimeForAppLaunchNotification() {
        // Current time plus 30 days, which is 2,592,000,000 ms.
        return System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
    }

    public PendingIntent reminderAlarmIntent(int code, Intent intent) {
        // The request code tells apart broadcasts whose intents are otherwise equal;
        // FLAG_IMMUTABLE stops the receiver of the PendingIntent from changing the intent.
        return PendingIntent.getBroadcast(context, code, intent,
                PendingIntent.FLAG_IMMUTABLE);
    }

    public void scheduleAlarmIfNeeded() {
        // The restart happens at most once: all three conditions must hold, and the flag is saved
        // before the restart, so later calls skip it.
        boolean isDVOnly = authenticationStorage.isDvAccountDeactivated();
        if (isDVOnly && nabUtil.isStateProvisioned()
                && !preferencesEndPoint.getBooleanPreference("authenticated_once")) {
            preferencesEndPoint.saveBooleanPreference(
                    "authenticated_once", true);
            boolean isMarshmallowOrAbove = apiConfigManager.isMarshmallowOrAbove();
            syncConfigurationPrefHelper.get().restartTimerIfRequired(isMarshmallowOrAbove);
        }
    }

    public void setAppLaunchNotificationAlarmExact(long alarmTime) {
        log.d(LOG_TAG, "App Launch Notification Alarm for 30 days set for %s",
                DateUtils.dateToIso8601String(alarmTime));
        // Clearing first ensures that only one app launch notification alarm is pending after this
        // call.
        clearAppLaunchNotificationAlarm();
        getAlarmBuilder()
                .with(alarmManager)
                .pendingIntent(intentsBuilder.createAppLaunchNotificationReceiverIntent())
                .when(alarmTime)
                .shouldPersistAlarmTime(true)
                .inSharedPreferences(nabUtil.getNabPreferences(), "save_app_launch_notification_30_days_alarm_time")
                .trigger();
    }

    public void setAppLaunchNotificationAlarmForThirtyDays() {
        setAppLaunchNotificationAlarmExact(getTimeForAppLaunchNotification());
    }

    /**
     * alarmTime is an absolute wall-clock time in ms; the builder also stores it under the given
     * key.
     */
    public void setPremiumStorageAlarm(boolean isOutOfStorageAlarm, long alarmTime) {
        getAlarmBuilder()
                .with(alarmManager)
                .pendingIntent(intentsBuilder.createPremiumStorageReceiverIntent(isOutOfStorageAlarm))
                .when(alarmTime)
                .shouldPersistAlarmTime(true)
                .inSharedPreferences(nabUtil.getNabPreferences(), "premium_storage_alarm_time")
                .trigger();
    }

    public void setPremiumStorageAlarm(boolean isOutOfStorageAlarm) {
        // The trigger time comes from AlarmRules, based on the configured remind-me interval.
        setPremiumStorageAlarm(isOutOfStorageAlarm,
                AlarmRules.provideAlarmRuleForStorageUpgradeAlarm(apiConfigManager.getPremiumStorageRemindMeInterval()));
    }

    /**
     * set the reminder alarm with duration in terms of days
     */
    public void setReminderAlarm(int requestCode, long remindMeInterval,
            String preferenceKey, Intent alarmIntent) {
        PendingIntent pendingIntent = reminderAlarmIntent(requestCode, alarmIntent);
        long remindMeMills = TimeUnit.DAYS.toMillis(remindMeInterval);
        log.d(LOG_TAG, " reminder duration - %s", remindMeMills);
        // A stored value of -1 means no deadline has been saved yet. Once a deadline is saved it
        // is reused, so calling again does not push the reminder back. Example: interval 7 at time
        // T stores T + 604,800,000; a call one day later still fires at T + 7 days.
        long actualDuration = preferencesEndPoint.getLongPreference(preferenceKey, -1);
        if (actualDuration == -1) {
            actualDuration = remindMeMills + systemUtils.currentTimeMillis();
            preferencesEndPoint.saveLongPreference(preferenceKey, actualDuration);
        }
        log.d(LOG_TAG, " actual remaining time => %s", actualDuration);
        if (pendingIntent != null) {
            // RTC uses wall-clock time and does not wake the device; a stored time already in the
            // past makes the alarm fire at once.
            alarmManager.set(AlarmManager.RTC, actualDuration, pendingIntent);
        }
    }
}
