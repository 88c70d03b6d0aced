/*
 * In-memory cache of results keyed by DataTypes, each entry stamped with an absolute expiry time.
 * updateCacheData stores entries and getCacheData grades them against the clock, under the
 * object's monitor; per-type semaphores, taken through the lock methods, are separate from that
 * monitor.
 */
package com.pelvatix.uafinfra.utils

import timber.log.Timber
import java.util.concurrent.Semaphore

object CacheUtil {
    private val TAG = CacheUtil::class.java.simpleName
    private val cacheData = HashMap<DataTypes, CacheData>()
    /**
     * Durations are milliseconds; this default gives entries a ten-minute life.
     */
    private const val VALID_DURATION = 10 * 60 * 1000 // minsec
    private const val HOUR_VALID_DURATION = 60 * 60 * 1000 // hour minsec
    private const val DAY_VALID_DURATION = 24 * 60 * 60 * 1000 // day hour minsec
    /**
     * Window before expiry in which getCacheData reports GOING_TO_EXPIRE.
     */
    private const val ALERT_VALID_DURATION = 9 * 60 * 1000 // mins sec

    enum class DataStatus {
        VALID, GOING_TO_EXPIRE, EXPIRED, NOT_AVAILABLE
    }

    /**
     * Each constant holds one single-permit semaphore shared by every caller of that type.
     */
    enum class DataTypes(val value: String, val semaphore: Semaphore = Semaphore(1)) {
        GetBreachList("getBreachList"),
        GetUnResolvedBreachCount("getUnResolvedBreachCount"),
        GetAllBreachCount("getAllBreachCount"),
        GetBreachLoop("getBreachLoop"),
        GetResolvedBreachCount("GetResolvedBreachCount"),
        GetAssetsGroupSections("getAssetsGroupSections"),
        GetAssetLimit("getAssetLimit"),
        GetAssets("getAssets"),
        GetAlertsCenterData("getAlertsCenterData"),
        GetAlertsNotifications("GetAlertsNotifications"),
        InitMcAfee("initMcAfee"),
        UpdateFeaturesStatus("updateFeaturesStatus"),
        CallFilterHistory("callFilterHistory"),
        RefreshToken("refreshToken");

        companion object{
            /**
             * Exact, case-sensitive match on value; null when nothing matches.
             */
            fun fromValue(value: String): DataTypes?{
                values().forEach {
                    if (it.value == value) {
                        return it
                    }
                }
                return null
            }
        }
    }

    data class CacheData(val data: Any, val ts: Long, val alertTs: Long)

    @Synchronized
    fun clearCache(){
        cacheData.clear()
    }

    @Synchronized
    fun getCacheData(type: DataTypes): Pair<DataStatus, Any?> {
        cacheData[type]?.let {
            // ts is the expiry time: stored at t0 with ten minutes, a read at t0+30s is VALID, at
            // t0+2min GOING_TO_EXPIRE (ts minus nine minutes is t0+1min), after t0+10min EXPIRED.
            return if (it.ts < System.currentTimeMillis())
                Pair(DataStatus.EXPIRED, null)
            else if (it.ts - ALERT_VALID_DURATION < System.currentTimeMillis())
                Pair(DataStatus.GOING_TO_EXPIRE, it.data)
            else
                Pair(DataStatus.VALID, it.data)
        }
        return Pair(DataStatus.NOT_AVAILABLE, null)
    }

    /**
     * Waits for the type's permit, ignoring interrupts, without holding the cache monitor.
     */
    fun lockCacheDataType(type: DataTypes) {
        Timber.d("$TAG locking for $type")
        type.semaphore.acquireUninterruptibly()
    }

    @Synchronized
    fun removeCacheData(type: DataTypes) {
        cacheData.remove(type)
    }

    @Synchronized
    fun removeCacheDataList(listType: List<DataTypes>) {
        listType.forEach {
            cacheData.remove(it)
        }
    }

    /**
     * Returns false at once when the permit is taken.
     */
    fun tryLockCacheDataType(type: DataTypes): Boolean {
        Timber.d("$TAG tryLocking for $type")
        return type.semaphore.tryAcquire()
    }

    fun unlockCacheDataType(type: DataTypes) {
        Timber.d("$TAG unlocking for $type")
        return type.semaphore.release()
    }

    @Synchronized
    fun updateCacheData(
        type: DataTypes,
        data: Any,
        duration: Int = VALID_DURATION,
        alertDuration: Int = ALERT_VALID_DURATION
    ) {
        // Overwrites any earlier entry; both times are counted from now.
        cacheData[type] = CacheData(
            data,
            System.currentTimeMillis() + duration,
            System.currentTimeMillis() + alertDuration
        )
    }
}
