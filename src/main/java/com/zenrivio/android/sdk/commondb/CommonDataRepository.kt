/*
 * Declares the store for shared SDK settings and counters: typed persist/get pairs keyed by
 * string, plus fixed accessors for scan, detection and remediation times and counts. The typed
 * getters and getWifiAutoScanStatus are nullable, while the time and count getters return plain
 * numbers. Default methods build the VSM and Wi-Fi database switches on top of the expiration
 * setters.
 */
package com.zenrivio.android.sdk.commondb

import androidx.annotation.Keep

@Keep
interface CommonDataRepository {

    fun persistInt(key: String, value:Int)
    fun persistLong(key: String, value:Long)
    fun persistString(key: String, value:String)
    fun persistBoolean(key: String, value:Boolean)

    fun getInt(key: String): Int?
    fun getLong(key: String): Long?
    fun getString(key: String): String?
    fun getBoolean(key: String): Boolean?

    fun getWifiAutoScanStatus(): Boolean?
    fun setWifiAutoScanStatus(isEnable: Boolean)

    fun getLastScanTime(): Long
    fun setLastScanTime(timestamp: Long)

    fun getLastDetectTime(): Long
    fun setLastDetectTime(timestamp: Long)

    fun getLastRemediateTime(): Long
    fun setLastRemediateTime(timestamp: Long)

    fun getNumberOfScan():Int
    fun setNumberOfScan(count:Int)

    fun getScannedCount(): Int
    fun setScannedCount(count:Int)

    fun getNumberOfDetectedThreat(): Int
    fun setNumberOfDetectedThreat(count:Int)

    fun getNumberOfRemediatedThreat(): Int
    fun setNumberOfRemediatedThreat(count:Int)

    fun getVsmDatabaseExpiration(): Int

    fun enableVsmDatabase() {
        setVsmDatabaseExpiration(1)
    }

    fun disableVsmDatabase() {
        setVsmDatabaseExpiration(0)
    }

    fun setVsmDatabaseExpiration(expiration: Int)

    /**
     * Allowed means strictly positive: enable stores 1 and passes, disable stores 0 and fails, and
     * a negative value set directly also fails.
     */
    fun isVsmDatabaseAllowed(): Boolean {
        return getVsmDatabaseExpiration() > 0
    }

    fun getWifiDatabaseExpiration(): Int

    fun enableWifiDatabase() {
        setWifiDatabaseExpiration(1)
    }

    fun disableWifiDatabase() {
        setWifiDatabaseExpiration(0)
    }

    fun setWifiDatabaseExpiration(expiration: Int)

    fun isWifiDatabaseAllowed(): Boolean {
        return getWifiDatabaseExpiration() > 0
    }
}
