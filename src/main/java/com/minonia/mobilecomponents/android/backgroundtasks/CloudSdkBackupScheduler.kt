/*
 * Computes the periodic backup worker's repeat interval and first delay, both in milliseconds.
 * Each method first reads a debug integer override in minutes and uses it only when it is in
 * range. Otherwise it falls back to sync preferences and API configuration, which are fetched
 * through their providers on every access.
 */
package com.minonia.mobilecomponents.android.backgroundtasks

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.util.Log
import com.minonia.android.utils.TimeUtil

import javax.inject.Inject
import javax.inject.Provider

class CloudSdkBackupScheduler @Inject constructor(
        private val log: Log,
        private val syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
        private val apiConfigManagerProvider: Provider<ApiConfigManager>,
        private val debugProperties: DebugProperties,
        private val timeUtil: TimeUtil
) {

    private val apiConfigManager: ApiConfigManager
        get() = apiConfigManagerProvider.get()

    private val syncConfigurationPrefHelper: SyncConfigurationPrefHelper
        get() = syncConfigurationPrefHelperProvider.get()

    /**
     * A debug value below 15 is ignored, including the -1 default when no override is set; 20
     * gives 20 * 60000 = 1,200,000 ms.
     */
    fun getBackupRepeatIntervalInMilliSeconds(): Long {
        val debugValue = debugProperties.getIntegerOverrideValue(BACKUP_WORKER_REPEAT_INTERVAL_MINS, INVALID_VALUE)
        if (debugValue >= 15) {
            log.d(LOG_TAG, "getBackupRepeatIntervalInMilliSeconds from debug properties = %d", debugValue)
            return debugValue * 60000L
        }
        // Stored seconds become milliseconds and are made non-negative, so -3600 and 3600 both
        // give 3,600,000.
        val repeatInterval = kotlin.math.abs(syncConfigurationPrefHelper.backupRepeatIntervalSecs * 1000L)
        log.d(LOG_TAG, "RepeatInterval = %d", repeatInterval)
        return repeatInterval
    }

    /**
     * Any override of 0 or more wins, so 0 means no delay; otherwise TimeUtil derives the delay
     * from backupDontStartSecs, the repeat interval and the nightly window bounds.
     */
    fun getInitialDelayInterval(): Long {
        // Read once so that backupDontStartSecs and both window bounds come from the same
        // ApiConfigManager instance.
        val apiConfig = apiConfigManager
        val debugValue = debugProperties.getIntegerOverrideValue(BACKUP_WORKER_INITIAL_DELAY_MINS, INVALID_VALUE)
        if (debugValue >= 0) {
            log.d(LOG_TAG, "getInitialDelayInterval from debug properties = %d", debugValue)
            return debugValue * 60000L
        }
        return with(timeUtil) {
            getInitialDelayInterval(apiConfig.backupDontStartSecs,
                    syncConfigurationPrefHelper.backupRepeatIntervalSecs,
                    apiConfig.nightlyBackupWindowStartSecOfDay,
                    apiConfig.nightlyBackupWindowEndSecOfDay)
        }
    }

    companion object {
        private const val LOG_TAG = "CloudSdkBackupScheduler"

        private const val INVALID_VALUE = -1

        private const val BACKUP_WORKER_REPEAT_INTERVAL_MINS = "backup.worker.repeat.interval.mins"

        private const val BACKUP_WORKER_INITIAL_DELAY_MINS = "backup.worker.initial.delay.mins"
    }
}
