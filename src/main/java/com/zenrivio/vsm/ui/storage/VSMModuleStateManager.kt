/*
 * Declares the persisted state of the VSM UI module: cached app and file counts with the time they
 * were fetched, DAT update timing and version strings, storage-permission denial history, and the
 * scheduled-scan time with its scheduled flag.
 */
package com.zenrivio.vsm.ui.storage

/**
 * Stores state of the VSM UI module.
 */
interface VSMModuleStateManager {

    fun saveAppCount(count: Int)

    fun getAppCount(): Int

    /**
     * Only a getter is declared for this interval; there is no matching setter.
     */
    fun datUpdateIntervalInDays(): Int

    fun getFileCount(): Int

    fun saveFileCount(count: Int)

    fun getLastCountFetchTime(): Long

    fun saveLastCountFetchTime(time: Long)

    fun getLastDatUpdateTime(): Long

    fun getDatVersion(): String

    fun setDatVersion(datVersion: String)

    fun getOldDatVersion(): String

    fun setOldDatVersion(oldDatVersion: String)

    fun saveLastDatUpdateTime(time: Long)

    fun getLastStoragePermissionDenyTime(): Long

    fun setLastStoragePermissionDenyTime(time: Long)

    fun getNoOfTimesStoragePermissionDeny(): Int

    fun saveNoOfTimeStoragePermissionDeny(denyTime: Int)

    fun getScheduleScanTime(): Long

    fun setScheduleScanTime(timeInSeconds: Long)

    var isLastFileScanTimeEnabled: Boolean

    var isScheduleScanScheduled: Boolean
}
