/*
 * Declares storage for DFDScannedInfo records: add one, read all, delete all, and register or
 * unregister a StorageCallback.
 */
package com.zenrivio.android.sdk.commondb

import androidx.annotation.Keep

import com.zenrivio.android.sdk.commondb.model.DFDScannedInfo

@Keep
interface DFDRepository {

    fun registerStorageListener(callback: StorageCallback)

    fun unRegisterStorageListener()

    fun addScannedInfo(scannedInfo: DFDScannedInfo)

    fun getAllScannedInfo(): List<DFDScannedInfo>

    fun deleteAllScannedInfo()

}
