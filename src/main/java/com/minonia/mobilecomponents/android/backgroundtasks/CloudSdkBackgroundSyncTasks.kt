/*
 * Keeps one periodic background sync job registered with a capability manager, or removes it,
 * depending on the configured wake-up interval in hours. register stores the manager and schedules
 * the job when that interval is above zero, and unRegister deletes the job. When the job already
 * exists, the interval saved in preferences is compared with the current configured interval in
 * milliseconds. The job is deleted and re-added only when the two differ. The preference is
 * written only after a successful add, so it tracks the interval of the job that was last
 * registered.
 */
package com.minonia.mobilecomponents.android.backgroundtasks

import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.snc.provider.SncConfigProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.capabilities.background.BackgroundProcessingCapability
import com.minonia.mobilecomponents.android.common.capabilities.background.BackgroundTaskConstraints
import com.minonia.mobilecomponents.android.common.capabilities.background.NetworkTypeConstraint
import com.minonia.mobilecomponents.android.common.service.CapabilityError
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.service.CapabilityManager

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Provider

class CloudSdkBackgroundSyncTasks @Inject constructor(
    private val log: Log,
    featureManagerProvider: Provider<FeatureManager>,
    private val sncConfigProvider: Provider<SncConfigProvider>,
    private val preferencesEndPoint: Provider<PreferencesEndPoint>
) : CloudSdkAbstractBackgroundTasks(featureManagerProvider) {

    companion object {
        private val LOG_TAG = CloudSdkBackgroundSyncTasks::class.java.simpleName
        private const val CLOUD_SDK_CLIENT_SYNC_BACKGROUND_TASK_IDENTIFIER_NAME = "CloudSdkClientSyncWorkerBackground"
        internal val CLOUD_SDK_CLIENT_SYNC_BACKGROUND_TASK_IDENTIFIER =
            CapabilityIdentifier(rawValue = CLOUD_SDK_CLIENT_SYNC_BACKGROUND_TASK_IDENTIFIER_NAME)
        /**
         * Preference key holding the repeat interval, in milliseconds, of the last job added by
         * addBackgroundSyncCapability.
         */
        internal const val CLIENT_SYNC_INTERVAL_PREF_NAME = "worker_client_sync_interval"
    }

    private fun addBackgroundSyncCapability(
        capabilityManager: CapabilityManager,
        capabilityIdentifier: CapabilityIdentifier,
        interval: Long
    ) {
        try {
            log.i(LOG_TAG, "addBackgroundSyncCapability, add BackgroundProcessingCapability, interval = %d", interval)
            // The initial delay equals the repeat interval, so the first run comes one full
            // interval after the add, and each run waits for a connected network.
            capabilityManager.add(
                BackgroundProcessingCapability(
                    identifier = capabilityIdentifier,
                    backgroundWorkTaskClassName = CloudSdkSyncWorker::class.java.name,
                    initialDelayInterval = interval,
                    repeatInterval = interval,
                    constraints = BackgroundTaskConstraints(
                        networkTypeConstraint = NetworkTypeConstraint.CONNECTED
                    )
                )
            )
            // Saved only after add returns; if add throws ConflictingService this line is skipped,
            // and the stored interval keeps its previous value.
            preferencesEndPoint.get().saveLongPreference(CLIENT_SYNC_INTERVAL_PREF_NAME, interval)
        } catch (error: CapabilityError.ConflictingService) {
            log.e(LOG_TAG, "addBackgroundSyncCapability, CapabilityError.ConflictingService")
        }
    }

    /**
     * Converts the configured hours to milliseconds, e.g. 6 hours gives 6 × 3,600,000 = 21,600,000
     * ms.
     */
    private fun getBackgroundSyncIntervalMillisecond(): Long {
        return TimeUnit.HOURS.toMillis(
            sncConfigProvider.get().digitalVault.sync.backgroundSyncWakeUpIntervalHours.toLong()
        )
    }

    /**
     * Zero or a negative hour count turns background sync off, so register removes the job instead
     * of adding it.
     */
    private fun isBackgroundSyncEnabled(): Boolean {
        return sncConfigProvider.get().digitalVault.sync.backgroundSyncWakeUpIntervalHours > 0
    }

    private fun removeBackgroundSyncCapability(
        capabilityManager: CapabilityManager,
        capabilityIdentifier: CapabilityIdentifier
    ) {
        // A missing job only produces an error log, so callers may remove without checking first.
        try {
            capabilityManager.delete(capabilityIdentifier = capabilityIdentifier)
            log.i(LOG_TAG, "removeBackgroundSyncCapability, removed backgroundSyncCapability")
        } catch (error: CapabilityError.ServiceNotFound) {
            log.e(LOG_TAG, "removeBackgroundSyncCapability, no backgroundSyncCapability")
        }
    }

    /**
     * Does nothing when no capability manager is stored. With the flag true it adds, keeps or
     * replaces the job; with it false it removes the job.
     */
    internal fun addRemoveBackgroundSync(backgroundSyncEnabled: Boolean) {
        log.i(LOG_TAG, "addRemoveBackgroundSync, backgroundSyncEnabled = %b", backgroundSyncEnabled)

        capabilityManager?.let { capabilityManager ->
            if (backgroundSyncEnabled) {
                // Computed once before the lookup, so the comparison and both add paths use the
                // same value.
                val backgroundSyncIntervalMillisecond = getBackgroundSyncIntervalMillisecond()
                try {
                    // Used only as an existence check: a missing job throws ServiceNotFound and
                    // falls through to the plain add below.
                    capabilityManager.fetchCapability(capabilityIdentifier = CLOUD_SDK_CLIENT_SYNC_BACKGROUND_TASK_IDENTIFIER)
                    // Defaults to 0 when nothing was saved, so an existing job with no saved
                    // interval always differs and gets re-created.
                    val lastSavedBackgroundSyncIntervalMillisecond = preferencesEndPoint.get().getLongPreference(
                        CLIENT_SYNC_INTERVAL_PREF_NAME,
                        0L
                    )
                    log.i(
                        LOG_TAG,
                        "addRemoveBackgroundSync, capability already registered, last interval = %d, new interval = %d",
                        lastSavedBackgroundSyncIntervalMillisecond,
                        backgroundSyncIntervalMillisecond
                    )
                    // e.g. saved 43,200,000 ms (12 h) against a newly configured 21,600,000 ms (6
                    // h): the old job is deleted and a 6-hour job added, which also overwrites the
                    // saved value.
                    if (lastSavedBackgroundSyncIntervalMillisecond != backgroundSyncIntervalMillisecond) {
                        removeBackgroundSyncCapability(
                            capabilityManager = capabilityManager,
                            capabilityIdentifier = CLOUD_SDK_CLIENT_SYNC_BACKGROUND_TASK_IDENTIFIER
                        )
                        addBackgroundSyncCapability(
                            capabilityManager = capabilityManager,
                            capabilityIdentifier = CLOUD_SDK_CLIENT_SYNC_BACKGROUND_TASK_IDENTIFIER,
                            interval = backgroundSyncIntervalMillisecond
                        )
                    } else {
                        log.i(LOG_TAG, "addRemoveBackgroundSync, capability already registered, do nothing")
                    }
                } catch (error: CapabilityError.ServiceNotFound) {
                    addBackgroundSyncCapability(
                        capabilityManager = capabilityManager,
                        capabilityIdentifier = CLOUD_SDK_CLIENT_SYNC_BACKGROUND_TASK_IDENTIFIER,
                        interval = backgroundSyncIntervalMillisecond
                    )
                }
            } else {
                removeBackgroundSyncCapability(
                    capabilityManager = capabilityManager,
                    capabilityIdentifier = CLOUD_SDK_CLIENT_SYNC_BACKGROUND_TASK_IDENTIFIER
                )
            }
        }
    }

    override fun register(capabilityManager: CapabilityManager) {
        log.i(LOG_TAG, "register")
        // Must be stored before addRemoveBackgroundSync, which reads the stored manager and skips
        // all work if it is null.
        this.capabilityManager = capabilityManager
        addRemoveBackgroundSync(backgroundSyncEnabled = isBackgroundSyncEnabled())
    }

    override fun unRegister(capabilityManager: CapabilityManager) {
        log.i(LOG_TAG, "unRegister")
        this.capabilityManager = capabilityManager
        // Only deletes the job; the saved interval stays in preferences, and after the delete the
        // next register takes the not-found path and adds afresh.
        removeBackgroundSyncCapability(
            capabilityManager = capabilityManager,
            capabilityIdentifier = CLOUD_SDK_CLIENT_SYNC_BACKGROUND_TASK_IDENTIFIER
        )
    }
}
