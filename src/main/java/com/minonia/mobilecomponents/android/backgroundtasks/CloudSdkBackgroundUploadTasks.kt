/*
 * Keeps one periodic backup-upload job registered with a capability manager while any kind of sync
 * is enabled, and removes it otherwise. register stores the manager, subscribes this object to
 * sync configuration changes, and then reconciles once. Each later configuration change, if the
 * background upload feature is enabled, reconciles again. If the "sync.interval.seconds" key is
 * among the changes, the job is also deleted and re-added so it takes the current timing from
 * CloudSdkBackupScheduler. Adding a job through addRemoveUploadTask and every successful removal
 * are reported to upload analytics.
 */
package com.minonia.mobilecomponents.android.backgroundtasks

import androidx.annotation.VisibleForTesting

import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import com.minonia.mobilecomponents.android.common.capabilities.background.BackgroundProcessingCapability
import com.minonia.mobilecomponents.android.common.service.CapabilityError
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.service.CapabilityManager

import javax.inject.Inject
import javax.inject.Provider

class CloudSdkBackgroundUploadTasks @Inject constructor(
    private val log: Log,
    private val syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
    featureManagerProvider: Provider<FeatureManager>,
    private val cloudSdkBackupSchedulerProvider: Provider<CloudSdkBackupScheduler>,
    private val backgroundUploadAnalyticsProvider: Provider<BackgroundUploadAnalytics>
) : CloudSdkAbstractBackgroundTasks(featureManagerProvider),
    SyncConfigurationPrefHelper.SyncConfigurationListener {

    companion object {
        private val LOG_TAG = CloudSdkBackgroundUploadTasks::class.java.simpleName
        private const val CLOUD_SDK_BACKGROUND_TASK_IDENTIFIER_NAME = "CloudSdkBackUpWorkerBackground"

        @VisibleForTesting
        internal val CLOUD_SDK_BACKGROUND_TASK_IDENTIFIER =
            CapabilityIdentifier(rawValue = CLOUD_SDK_BACKGROUND_TASK_IDENTIFIER_NAME)
    }

    private fun addBackgroundUploadCapability(
        capabilityManager: CapabilityManager,
        capabilityIdentifier: CapabilityIdentifier,
        initialDelayInterval: Long,
        repeatIntervalInMilliSeconds: Long
    ) {
        try {
            log.i(LOG_TAG, "addBackgroundCapability, add BackgroundProcessingCapability")
            // Passes no constraints argument, unlike the sync job, and leaves timing entirely to
            // the two values supplied by the caller.
            capabilityManager.add(
                BackgroundProcessingCapability(
                    capabilityIdentifier,
                    CloudSdkBackUpWorker::class.java.name,
                    initialDelayInterval,
                    repeatIntervalInMilliSeconds
                )
            )
        } catch (error: CapabilityError.ConflictingService) {
            log.e(LOG_TAG, "addBackgroundCapability, CapabilityError.ConflictingService")
        }
    }

    /**
     * Returns without doing anything when no manager is stored. An already registered job is left
     * untouched even if its timing is out of date; timing refresh is handled only by
     * updateUploadTaskOnUploadTimingChange.
     */
    private fun addRemoveUploadTask(backupEnabled: Boolean) {
        log.i(LOG_TAG, "addRemoveUploadTask, backupEnabled = $backupEnabled")
        capabilityManager?.let { capabilityManager ->
            if (backupEnabled) {
                try {
                    capabilityManager.fetchCapability(capabilityIdentifier = CLOUD_SDK_BACKGROUND_TASK_IDENTIFIER)
                    log.i(LOG_TAG, "capability already registered")
                } catch (error: CapabilityError.ServiceNotFound) {
                    // A new scheduler instance may come from the provider on each call, and it is
                    // read only when a job actually has to be created.
                    val cloudSdkBackupScheduler = getCloudSdkBackupScheduler()
                    addBackgroundUploadCapability(
                        capabilityManager = capabilityManager,
                        capabilityIdentifier = CLOUD_SDK_BACKGROUND_TASK_IDENTIFIER,
                        initialDelayInterval = cloudSdkBackupScheduler.getInitialDelayInterval(),
                        repeatIntervalInMilliSeconds = cloudSdkBackupScheduler
                            .getBackupRepeatIntervalInMilliSeconds()
                    )
                    // Reached after addBackgroundUploadCapability returns, including when that
                    // call swallowed a ConflictingService error.
                    backgroundUploadAnalyticsProvider.get().tagBackgroundUploadSubmitted("Work Manager")
                    log.e(LOG_TAG, "addRemoveUploadTask, add uploadCapability")
                }
            } else {
                removeBackgroundUploadCapability(
                    capabilityManager = capabilityManager,
                    capabilityIdentifier = CLOUD_SDK_BACKGROUND_TASK_IDENTIFIER
                )
            }
        }
    }

    private fun addSyncConfigListener() {
        getSyncConfigurationPrefHelper().addSyncConfigurationListener(this)
    }

    private fun getCloudSdkBackupScheduler(): CloudSdkBackupScheduler {
        return cloudSdkBackupSchedulerProvider.get()
    }

    private fun getSyncConfigurationPrefHelper(): SyncConfigurationPrefHelper {
        return syncConfigurationPrefHelperProvider.get()
    }

    private fun removeBackgroundUploadCapability(
        capabilityManager: CapabilityManager,
        capabilityIdentifier: CapabilityIdentifier
    ) {
        // Analytics tagging comes after delete, so a missing job throws before tagging and no
        // removal event is sent.
        try {
            capabilityManager.delete(capabilityIdentifier = capabilityIdentifier)
            backgroundUploadAnalyticsProvider.get().tagBackgroundUploadTaskRemoved("Work Manager")
            log.i(LOG_TAG, "removeBackgroundUploadCapability, remove uploadCapability")
        } catch (error: CapabilityError.ServiceNotFound) {
            log.e(LOG_TAG, "removeBackgroundUploadCapability, no uploadCapability")
        }
    }

    private fun updateUploadTaskOnUploadTimingChange(
        changes: List<String>?,
        manager: CapabilityManager,
        backupEnabled: Boolean
    ) {
        // Acts only when the exact key "sync.interval.seconds" is present and backup is on. A null
        // list, other keys, or backup off leave the job as it is.
        if ((changes != null) && changes.contains("sync.interval.seconds") && backupEnabled) {
            try {
                val backgroundProcessingCapability = manager.fetchCapability(
                    capabilityIdentifier = CLOUD_SDK_BACKGROUND_TASK_IDENTIFIER
                )

                // Only a job of this type is re-created. Any other capability under the same
                // identifier is only logged.
                if (backgroundProcessingCapability is BackgroundProcessingCapability) {
                    getCloudSdkBackupScheduler().apply {
                        log.i(LOG_TAG, " BackgroundProcessingCapability Delete then Add to update new Worker based on upload timing")
                        // Deleting first is required because adding under an existing identifier
                        // would hit ConflictingService, which add only logs, and the old timing
                        // would stay.
                        removeBackgroundUploadCapability(manager, CLOUD_SDK_BACKGROUND_TASK_IDENTIFIER)

                        addBackgroundUploadCapability(
                            manager, CLOUD_SDK_BACKGROUND_TASK_IDENTIFIER,
                            initialDelayInterval = getInitialDelayInterval(),
                            repeatIntervalInMilliSeconds = getBackupRepeatIntervalInMilliSeconds()
                        )
                    }
                } else {
                    log.i(LOG_TAG, "Not BackgroundProcessingCapability")
                }
            } catch (error: CapabilityError.ServiceNotFound) {
                log.e(LOG_TAG, " addRemoveBasedOnUploadTimingChange ServiceNotFound")
            }
        }
    }

    /**
     * When the upload timing change, remove the older task and add new task to apply upload timing
     */
    override fun onConfigurationChanged(changes: List<String>?): Boolean {
        // With the feature off, nothing happens: any existing upload job is neither removed nor
        // re-timed.
        val backgroundUploadFeatureEnabled = featureManager.isBackgroundUploadCapabilityEnabled()
        log.i(LOG_TAG, "onConfigurationChanged, changes = $changes, backgroundUploadFeatureEnabled: %s", backgroundUploadFeatureEnabled)

        if (backgroundUploadFeatureEnabled) {
            // we don't care for which sync type is enabled
            val backupEnabled = getSyncConfigurationPrefHelper().isAnyKindOfSyncEnabled()
            addRemoveUploadTask(backupEnabled = backupEnabled)

            capabilityManager?.let {
                // Runs after addRemoveUploadTask. If that call has just created the job and the
                // interval key changed, the new job is deleted and added again right away.
                updateUploadTaskOnUploadTimingChange(changes, it, backupEnabled)
            }
        }

        // Always returns false, whatever was changed or done.
        return false
    }

    override fun register(capabilityManager: CapabilityManager) {
        log.i(LOG_TAG, "register")
        this.capabilityManager = capabilityManager
        // The listener is attached before the first reconciliation. Unlike onConfigurationChanged,
        // this path does not check the feature flag.
        addSyncConfigListener()
        addRemoveUploadTask(getSyncConfigurationPrefHelper().isAnyKindOfSyncEnabled())
    }

    override fun unRegister(capabilityManager: CapabilityManager) {
        log.i(LOG_TAG, "unRegister")
        // Only deletes the job, which reports a removal to analytics if it existed. No listener
        // removal appears here.
        this.capabilityManager = capabilityManager
        removeBackgroundUploadCapability(
            capabilityManager = capabilityManager,
            capabilityIdentifier = CLOUD_SDK_BACKGROUND_TASK_IDENTIFIER
        )
    }
}
