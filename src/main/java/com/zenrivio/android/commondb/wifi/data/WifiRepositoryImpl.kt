/*
 * Exposes Wifi scan, history and cache storage through three DAOs to callers that expect blocking
 * results. Most reads and deletes run their DAO call on Dispatchers.IO inside runBlocking, so the
 * calling thread waits until the database work finishes. The three insert methods instead call
 * their DAO directly on the caller's thread and catch any Exception. A caught exception is logged
 * and passed to StorageErrorManager under the feature name, and that same name is the key for
 * registering and removing a storage listener. insertWifiScanData reads before it writes, so a
 * known network is updated rather than inserted again.
 */
package com.zenrivio.android.commondb.wifi.data

import android.content.Context

import com.zenrivio.android.commondb.StorageErrorManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.StorageCallback
import com.zenrivio.android.sdk.commondb.WifiRepository
import com.zenrivio.android.sdk.commondb.model.WifiCacheInfo
import com.zenrivio.android.sdk.commondb.model.WifiHistoryInfo
import com.zenrivio.android.sdk.commondb.model.WifiScanInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Implementation of WifiRepository contract.
 */
class WifiRepositoryImpl(
        private val context: Context,
        internal val wifiDao: WifiDao,
        internal val wifiHistoryDao: WifiHistoryDao,
        internal val wifiCacheDao: WifiCacheDao
) : WifiRepository {

    /**
     * Shared key with StorageErrorManager for both error reports and listener registration;
     * changing it would separate new reports from listeners registered under the old name.
     */
    private val featureName = "Wifi"

    /**
     * runBlocking holds the calling thread until the IO-dispatched query returns, so calling this
     * from the main thread stalls it for the whole query; every runBlocking method below behaves
     * the same way.
     */
    override fun getWifiScanData(bssId: String): WifiScanInfo {
        return runBlocking {
            withContext(Dispatchers.IO) {
                wifiDao.getWifiScanData(bssId)
            }
        }
    }

    /**
     * Passes the feature name, the operation label, fixed database name and code strings and the
     * exception message, using "Unknown error" when the message is null.
     */
    internal fun reportError(operation: String, e: Exception) {
        StorageErrorManager.getInstance().reportFileNotDataBaseError(context,
            featureName,
            operation,
            "wifi_db",
            "6",
            e.message ?: "Unknown error"
        )
    }

    /**
     * timeDiff and currentTime are passed through unchanged; how they narrow the match is decided
     * by the DAO query.
     */
    override fun getWifiScanData(bssId: String, timeDiff: String, currentTime: Long): WifiScanInfo {
        return runBlocking {
            withContext(Dispatchers.IO) {
                wifiDao.getWifiScanData(bssId, timeDiff, currentTime)
            }
        }
    }

    override fun deleteAll() {
        runBlocking {
            withContext(Dispatchers.IO) {
                wifiDao.deleteAll()
            }
        }
    }

    override fun deleteAllFromHistory() {
        runBlocking {
            withContext(Dispatchers.IO) {
                wifiHistoryDao.deleteAllFromHistory()
            }
        }
    }

    override fun deleteAllFromHistoryBasedOnTTL(currentTime: Long) {
        runBlocking {
            withContext(Dispatchers.IO) {
                wifiHistoryDao.deleteAllFromHistoryBasedOnTTL(currentTime)
            }
        }
    }

    override fun deleteWifiCacheData(bssId: String, currentTime: Long) {
        runBlocking {
            withContext(Dispatchers.IO) {
                wifiCacheDao.deleteWifiCacheData(bssId, currentTime)
            }
        }
    }

    override fun deleteWifiScanData(bssId: String, currentTime: Long) {
        runBlocking {
            withContext(Dispatchers.IO) {
                wifiDao.deleteWifiScanData(bssId, currentTime)
            }
        }
    }

    /**
     * toDate may be null and is forwarded as is; the result is copied into a MutableList to
     * satisfy the interface's return type.
     */
    override fun getAllFromHistory(startDate: Long, toDate: Long?): MutableList<WifiHistoryInfo> {
        return runBlocking {
            withContext(Dispatchers.IO) {
                wifiHistoryDao.getAllFromHistory(startDate, toDate).toMutableList()
            }
        }
    }

    override fun getAllWifiHistoryList(historyTime: Long): List<WifiHistoryInfo> {
        return runBlocking {
            withContext(Dispatchers.IO) {
                wifiHistoryDao.getAllWifiHistoryList(historyTime)
            }
        }
    }

    override fun getRiskyWifiHistoryList(historyTime: Long): List<WifiHistoryInfo> {
        return runBlocking {
            withContext(Dispatchers.IO) {
                wifiHistoryDao.getRiskyWifiHistoryList(historyTime)
            }
        }
    }

    override fun getSafeWifiHistoryList(historyTime: Long): List<WifiHistoryInfo> {
        return runBlocking {
            withContext(Dispatchers.IO) {
                wifiHistoryDao.getSafeWifiHistoryList(historyTime)
            }
        }
    }

    override fun getTrustedWifiList(): List<WifiScanInfo> {
        return runBlocking {
            withContext(Dispatchers.IO) {
                wifiDao.getTrustedWifiList()
            }
        }
    }

    override fun getWifiCacheData(bssId: String, timeDiff: String, currentTime: Long): WifiCacheInfo {
        return runBlocking {
            withContext(Dispatchers.IO) {
                wifiCacheDao.getWifiCacheData(bssId, timeDiff, currentTime)
            }
        }
    }

    override fun getWifiScanMostRecentData(): WifiScanInfo {
        return runBlocking {
            withContext(Dispatchers.IO) {
                wifiDao.getWifiScanMostRecentData()
            }
        }
    }

    /**
     * No dispatcher switch here, so the write runs on the caller's thread, and a failure never
     * reaches the caller; it is only logged and reported.
     */
    override fun insertWifiCacheData(wifiCacheInfo: WifiCacheInfo) {
        try {
            wifiCacheDao.insertWifiCacheData(wifiCacheInfo)
        } catch (e: Exception) {
            McLog.d(TAG, "Exception occurred while insertWifiCacheData ${e.message}")
            reportError("insertWifiCacheData", e)
        }
    }

    override fun insertWifiHistoryData(wifiHistoryInfo: WifiHistoryInfo) {
        try {
            wifiHistoryDao.insertWifiHistoryData(wifiHistoryInfo)
        } catch (e: Exception) {
            McLog.d(TAG, "Exception occurred while insertWifiHistoryData ${e.message}")
            reportError("insertWifiHistoryData", e)
        }
    }

    override fun insertWifiScanData(wifiScanInfo: WifiScanInfo) {
        try {
            // Keep the stored trust flag and nickname when the network is already known
            wifiDao.getWifiScanData(wifiScanInfo.bssId)?.apply {
                // The caller's object is changed in place, so after the call their instance
                // carries the stored trust flag and nickname instead of its own values.
                wifiScanInfo.isTrusted = this.isTrusted
                wifiScanInfo.nickname = this.nickname
                // apply returns the stored row, which is non-null, so the elvis insert runs only
                // when getWifiScanData finds no row for this bssId.
                wifiDao.updateWifiScanData(wifiScanInfo)
            } ?: wifiDao.insertWifiScanData(wifiScanInfo)
        } catch (e: Exception) {
            McLog.d(TAG, "Exception occurred while insertWifiScanData ${e.message}")
            reportError("insertWifiScanData", e)
        }
    }

    /**
     * Trusted means getTrustedWifiData returned a row. The var is written inside the IO block and
     * read only after runBlocking has returned, so the result is already set.
     */
    override fun isWifiTrusted(bssId: String): Boolean {
        var isWifiTrusted = false
        runBlocking {
            withContext(Dispatchers.IO) {
                isWifiTrusted = wifiDao.getTrustedWifiData(bssId) != null
            }
        }
        return isWifiTrusted
    }

    override fun registerStorageListener(listener: StorageCallback) {
        StorageErrorManager.getInstance().registerListener(featureName,listener)
    }

    /**
     * Takes no listener; removal is keyed only by the feature name.
     */
    override fun unRegisterStorageListener() {
        StorageErrorManager.getInstance().unregisterListener(featureName)
    }

    /**
     * The DAO result is compared with zero, so an unknown bssId that gives 0 yields false, and 1
     * yields true.
     */
    override fun updatedWifiAlias(bssId: String, alias: String): Boolean {
        return runBlocking {
            withContext(Dispatchers.IO) {
                wifiDao.updatedWifiAlias(bssId, alias)
            }
        }> 0
    }

    /**
     * Same rule as the alias update: true only when the DAO result is above zero.
     */
    override fun updatedWifiTrustedStatus(bssId: String, isTrusted: Boolean): Boolean {
        return runBlocking {
            withContext(Dispatchers.IO) {
                wifiDao.updatedWifiTrustedStatus(bssId, isTrusted)
            }
        }>0
    }

    companion object {
        /**
         * Log tag used by the insert methods when an exception is caught.
         */
        private const val TAG = "WifiRepositoryImpl"
    }
}
