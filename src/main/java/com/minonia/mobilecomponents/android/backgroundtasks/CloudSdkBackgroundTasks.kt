/*
 * Registers and unregisters the upload and sync background task groups together, passing the same
 * capability manager to each group in a fixed order.
 */
package com.minonia.mobilecomponents.android.backgroundtasks

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.service.CapabilityManager

import javax.inject.Inject

class CloudSdkBackgroundTasks @Inject constructor(
    private val log: Log,
    backgroundUploadTasks: CloudSdkBackgroundUploadTasks,
    backgroundSyncTasks: CloudSdkBackgroundSyncTasks
) {

    /**
     * Upload tasks come before sync tasks in both loops. No exceptions are caught here, so one
     * thrown by the upload group stops the sync group from running.
     */
    private val backgroundTasks: List<CloudSdkAbstractBackgroundTasks> =
        listOf(backgroundUploadTasks, backgroundSyncTasks)

    companion object {
        private val LOG_TAG = CloudSdkBackgroundTasks::class.java.simpleName
    }

    fun register(capabilityManager: CapabilityManager) {
        log.i(LOG_TAG, "register")
        for (backgroundTask in backgroundTasks) {
            backgroundTask.register(capabilityManager)
        }
    }

    fun unRegister(capabilityManager: CapabilityManager) {
        log.i(LOG_TAG, "unRegister")
        for (backgroundTask in backgroundTasks) {
            backgroundTask.unRegister(capabilityManager)
        }
    }
}
