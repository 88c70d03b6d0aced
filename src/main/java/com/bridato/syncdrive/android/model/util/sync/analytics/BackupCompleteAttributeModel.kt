/*
 * Mutable record of one backup run's metrics, written by the setup and completion helpers and read
 * by the analytics provider. Subclasses decide how each count and the size become strings, and the
 * base class supplies file-count and time bucketing through RangeCalculatorUtils. clear() restores
 * every field to its constructor default, except the start time, which takes the current time.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

import java.util.concurrent.TimeUnit

abstract class BackupCompleteAttributeModel(
    var succeededFileCount: Int = 0,
    var failedFileCount: Int = 0,
    var photoCount: Int = 0,
    var videoCount: Int = 0,
    var musicCount: Int = 0,
    var documentCount: Int = 0,
    var backupStartTime: Long = System.currentTimeMillis(),
    var backupEndTime: Long = 0,
    var totalUploadSize: Long = 0,
    @AppState var state: String = FOREGROUND,
    @BackupTriggerType var trigger: String = SCHEDULED,
    var isWifiConnected: Boolean = false,
    var isMobileDataAvailable: Boolean = false,
    @NetworkConnectivity var networkConnectivity: String = WIFI,
    var errorCode: Int = 0
) {
    fun calFileCountRange(count: Int): String {
        return RangeCalculatorUtils.calculateRangeForNoOfFiles(count)
    }

    fun clear() {
        succeededFileCount = 0
        failedFileCount = 0
        errorCode = 0
        photoCount = 0
        videoCount = 0
        musicCount = 0
        documentCount = 0
        backupStartTime = System.currentTimeMillis()
        backupEndTime = 0
        totalUploadSize = 0
        state = FOREGROUND
        trigger = SCHEDULED
        isWifiConnected = false
        isMobileDataAvailable = false
        networkConnectivity = WIFI
    }

    fun isFromBackground(): Boolean = state == BACKGROUND

    abstract fun getDocumentCountInRange(): String
    abstract fun getPictureCountInRange(): String
    abstract fun getSucceededFilesCountInRange(): String
    abstract fun getFailedFilesCountInRange(): String
    abstract fun getMusicCountInRange(): String
    abstract fun getVideoCountInRange(): String
    abstract fun getBackupSizeInRange(): String

    fun getBackupTimeInRange(backupTimeInMilsec: Long): String =
        RangeCalculatorUtils.calculateTotalBackupTime(TimeUnit.MILLISECONDS.toMinutes(backupTimeInMilsec).toInt())

    /**
     * Elapsed milliseconds are cut to whole minutes before bucketing; while backupEndTime is still
     * 0 the difference is negative, which yields <1min.
     */
    fun getBackupTimeInMins(): String = getBackupTimeInRange(backupEndTime - backupStartTime)

    companion object {
        // Returned by subclasses for metrics that don't apply to them, and for sizes past the top
        // bucket.
        const val BACKUP_ATTRIBUTE_VALUE_NOT_APPLICABLE = "NA"
    }
}
