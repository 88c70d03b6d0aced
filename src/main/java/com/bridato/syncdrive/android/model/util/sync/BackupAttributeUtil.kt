/*
 * Fills a BackupCompleteAttributeModel at both ends of a backup run.
 * initializeBackupCompleteAttributeModel wipes the model, then records the start time, current
 * WiFi and Cellular reachability, and foreground or background state. completeBackupAttributeModel
 * later stamps the end time, trigger, error code and a network type. That network type comes from
 * the start-time flags plus a fresh reachability check. completeMediaBackupAttributeModel adds
 * upload totals on top of that. Initialization must run first, since the network type reads the
 * flags it sets.
 */
package com.bridato.syncdrive.android.model.util.sync

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.sync.analytics.BACKGROUND
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAttributeModel
import com.bridato.syncdrive.android.model.util.sync.analytics.CELLULAR
import com.bridato.syncdrive.android.model.util.sync.analytics.FOREGROUND
import com.bridato.syncdrive.android.model.util.sync.analytics.MULTIPLE
import com.bridato.syncdrive.android.model.util.sync.analytics.SCHEDULED
import com.bridato.syncdrive.android.model.util.sync.analytics.USER
import com.bridato.syncdrive.android.model.util.sync.analytics.WIFI
import com.minonia.android.networkmanager.reachability.Reachability
import javax.inject.Inject

class BackupAttributeUtil @Inject constructor(private val apiConfigManager: ApiConfigManager, private val reachability: Reachability) {

    companion object {
        /**
         * Error code written when the caller passes none.
         */
        const val BACKUP_ERROR_NONE = 0
    }

    fun completeBackupAttributeModel(
        model: BackupCompleteAttributeModel,
        isScheduled: Boolean,
        errorCode: Int = BACKUP_ERROR_NONE
    ) {
        // set connectivity
        val networkType = getNetworkType(model.isWifiConnected, model.isMobileDataAvailable)
        // set trigger
        val trigger = getTriggerSource(isScheduled)
        // set backup end time
        model.backupEndTime = System.currentTimeMillis()
        // set network connectivity
        model.networkConnectivity = networkType
        // set trigger
        model.trigger = trigger
        // set error code
        model.errorCode = errorCode
    }

    fun completeMediaBackupAttributeModel(attributeModel: BackupCompleteAttributeModel, uploadSize: Long, uploadedFilesCount: Int
                                          , failedFilesCount: Int, isScheduled: Boolean) {
        // Runs the shared completion with the default error code, so media runs always record 0 as
        // their error.
        completeBackupAttributeModel(attributeModel, isScheduled)
        attributeModel.totalUploadSize = uploadSize
        attributeModel.succeededFileCount = uploadedFilesCount
        attributeModel.failedFileCount = failedFilesCount
    }

    fun getNetworkType(
        wifiAvailableAtSyncStart: Boolean,
        mobileDataAvailableAtSyncStart: Boolean
    ): String {
        // Stays MULTIPLE when neither flag was set at start, or when the flagged network is
        // unreachable now. Example: WiFi flagged at start but unreachable now gives MULTIPLE, and
        // Cellular is not checked in that case.
        var networkType = MULTIPLE
        // check the network connectivity
        if (wifiAvailableAtSyncStart) {
            if (reachability.isReachable("WiFi")) {
                networkType = WIFI
            }
        } else if (mobileDataAvailableAtSyncStart) {
            if (reachability.isReachable("Cellular")) {
                networkType = CELLULAR
            }
        }
        return networkType
    }

    fun getState() = if (apiConfigManager.isApplicationForeground) FOREGROUND else BACKGROUND

    fun getTriggerSource(isScheduledSync: Boolean) = if (isScheduledSync) SCHEDULED else USER

    fun initializeBackupCompleteAttributeModel(model: BackupCompleteAttributeModel) {
        // clear() runs first so counts from an earlier run don't carry over; the start time is
        // then set again.
        model.clear()
        model.backupStartTime = System.currentTimeMillis()
        model.isWifiConnected = reachability.isReachable("WiFi")
        model.isMobileDataAvailable = reachability.isReachable("Cellular")
        model.state = getState()
    }
}
