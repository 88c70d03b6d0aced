package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import javax.inject.Inject;

/**
 * Unscoped; each injection gets its own instance, and all state lives in preferences.
 */
public class FeatureAlarmScheduler {

    private final PreferenceManager preferenceManager;

    private final NabUtil nabUtil;

    private final StorageUpgradeNotificationUtil storageUpgradeNotificationUtil;

    @Inject
    public FeatureAlarmScheduler(PreferenceManager preferenceManager, NabUtil nabUtil,
                                 StorageUpgradeNotificationUtil storageUpgradeNotificationUtil) {
        this.preferenceManager = preferenceManager;
        this.nabUtil = nabUtil;
        this.storageUpgradeNotificationUtil = storageUpgradeNotificationUtil;
    }

    /**
     * A previous_percentage of zero, including when it is absent, means the meter is below the
     * threshold.
     */
    private void handlePremiumStorageNotificationOnUpgrade() {
        // Only when the quota storage is above the threshold value is the storage meter checked;
        // the upgrade done flag is reset in both cases.
        long previousPercentage = nabUtil.getNabPreferences().getLong("previous_percentage", 0);
        if (0 == previousPercentage) {
            // quota storage below the threshold; only reset the flag.
            preferenceManager.saveUpgradeDoneValueForPremiumStorage(false);

        } else {
            // quota storage above the threshold
            boolean upgradeDoneValue = preferenceManager.getUpgradeDoneValueForPremiumStorageAlarm();
            long currentPremiumStorageAlarmTime = nabUtil.getNabPreferences()
                    .getLong("premium_storage_alarm_time", 0);

            // If upgrade done is true and alarm time is zero then
            // store the current meter value
            if (upgradeDoneValue && 0 == currentPremiumStorageAlarmTime) {
                storageUpgradeNotificationUtil.getAndStoreStorageMeter(true);
            }
            // reset the upgrade done flag
            preferenceManager.saveUpgradeDoneValueForPremiumStorage(false);
        }
    }

    /**
     * Currently the only alarm work is the premium storage check, which runs synchronously.
     */
    public void scheduleAlarms() {
        handlePremiumStorageNotificationOnUpgrade();
    }

}
