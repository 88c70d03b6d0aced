/*
 * Re-arms feature alarms from values kept in the nab preferences. registerAlarms is the only
 * public entry. It sets the thirty-day app launch alarm only when "showZeroUsageNotifications" is
 * enabled, then handles premium storage, the battery optimization reminder and the unsuccessful
 * backup notification, in that order. Stored alarm times are compared with
 * systemUtils.currentTimeMillis(). A time that has already passed is either acted on at once or
 * moved to now instead of being set in the past.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil;
import com.minonia.android.features.battery.BatteryOptimizationReminderHelper;
import com.minonia.android.schedulers.UnsuccessfulBackupNotifierScheduler;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * This class is used to register the alarms of various features
 * 
 */
public class AlarmRegisterForFeatures {
    private static final String LOG_TAG = AlarmRegisterForFeatures.class.getSimpleName();

    private final Log log;
    private final Provider<CloudAppFeatureManager> featureManagerProvider;
    private final NabUtil nabUtil;
    private final AlarmSchedulerUtil alarmSchedulerUtil;
    private final StorageUpgradeNotificationUtil storageUpgradeNotificationUtil;
    private final com.minonia.mockable.java.lang.SystemUtils systemUtils;
    private final BatteryOptimizationReminderHelper batteryOptimizationReminderHelper;
    private final UnsuccessfulBackupNotifierScheduler unsuccessfulBackupNotifierScheduler;

    @Inject
    public AlarmRegisterForFeatures(Log log, Provider<CloudAppFeatureManager> featureManagerProvider,
            NabUtil nabUtil, AlarmSchedulerUtil alarmSchedulerUtil,
            StorageUpgradeNotificationUtil storageUpgradeNotificationUtil,
            com.minonia.mockable.java.lang.SystemUtils systemUtils,
            BatteryOptimizationReminderHelper batteryOptimizationReminderHelper,
            UnsuccessfulBackupNotifierScheduler unsuccessfulBackupNotifierScheduler) {
        this.log = log;
        this.featureManagerProvider = featureManagerProvider;
        this.nabUtil = nabUtil;
        this.alarmSchedulerUtil = alarmSchedulerUtil;
        this.storageUpgradeNotificationUtil = storageUpgradeNotificationUtil;
        this.systemUtils = systemUtils;
        this.batteryOptimizationReminderHelper = batteryOptimizationReminderHelper;
        this.unsuccessfulBackupNotifierScheduler = unsuccessfulBackupNotifierScheduler;
    }

    /**
     * Reads "previous_percentage" and, when it is 0, returns without scheduling anything.
     * Otherwise a "storage_full_percentage" of exactly 100 selects the storage full variant. A
     * saved alarm time of 0 means no time is stored, so a fresh alarm is set. A saved time at or
     * before now triggers the full notification or the storage meter fetch at once, and a later
     * time is re-armed as is. With a saved time of 5,000 and a clock of 6,000 the action runs now;
     * with a clock of 4,000 the alarm is set for 5,000.
     */
    private void registerAlarmForPremiumStorage() {
        long dontTrustSystemClockString = nabUtil.getNabPreferences().getLong(
                "previous_percentage", 0);
        long showStorageFullString = nabUtil.getNabPreferences().getLong(
                "storage_full_percentage", 0);
        log.d(LOG_TAG, "registerAlarmAfterRebootForPremiumStorage");

        if (0L == dontTrustSystemClockString) {

            return;
        }
        boolean ifStorageFull = false;
        long planCapacityNotifyAlarmTime = nabUtil.getNabPreferences().getLong(
                "premium_storage_alarm_time", 0);
        long systemCurrentTime = systemUtils.currentTimeMillis();
        if (100L == showStorageFullString) {
            ifStorageFull = true;
        }
        if (0L == planCapacityNotifyAlarmTime) {
            alarmSchedulerUtil.setPremiumStorageAlarm(ifStorageFull);
        } else {
            if (systemCurrentTime >= planCapacityNotifyAlarmTime) {
                if (ifStorageFull) {
                    storageUpgradeNotificationUtil.triggerStorageFullNotification(true);
                } else {
                    storageUpgradeNotificationUtil.getAndStoreStorageMeter(true);
                }
            } else {
                alarmSchedulerUtil.setPremiumStorageAlarm(ifStorageFull,
                        planCapacityNotifyAlarmTime);
            }
        }
    }

    /**
     * A stored time of 0 falls back to the default thirty-day alarm. Any other time is set as an
     * exact alarm, clamped up to now when it has already passed, so a saved 5,000 with a clock of
     * 6,000 fires at 6,000.
     */
    private void registerAppLaunchNotificationAlarmForThirtyDays() {
        long alarmTime = nabUtil.getNabPreferences().getLong(
                "save_app_launch_notification_30_days_alarm_time", 0);
        long systemCurrentTime = systemUtils.currentTimeMillis();

        log.d(LOG_TAG, "registerAppLaunchNotificationAlarmForThirtyDays");

        if (0L == alarmTime) {
            alarmSchedulerUtil.setAppLaunchNotificationAlarmForThirtyDays();
        } else {
            if (systemCurrentTime >= alarmTime) {
                alarmTime = systemCurrentTime;
            }
            alarmSchedulerUtil.setAppLaunchNotificationAlarmExact(alarmTime);
        }
    }

    private void registerBatteryOptimizationNotificationAlarm() {
        batteryOptimizationReminderHelper.setAlarm();
    }

    public void registerAlarms() {
        // The feature manager is resolved from its provider at call time rather than at
        // construction.
        if (featureManagerProvider.get().isFeatureEnabled("showZeroUsageNotifications")) {
            registerAppLaunchNotificationAlarmForThirtyDays();
        }
        registerAlarmForPremiumStorage();
        registerBatteryOptimizationNotificationAlarm();
        unsuccessfulBackupNotifierScheduler.scheduleNotification();
    }
}
