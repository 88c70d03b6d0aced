/*
 * Keeps scan and threat counters, timestamps, a Wi-Fi auto-scan flag and two database expiration
 * settings as key-value entries in an encrypted preferences wrapper. Each public getter reads
 * through the private typed `getValue`, and each setter writes through a `persist*` method to
 * `pref.save` under the same key constant. The counter getters turn negative stored or marker
 * values into 0. The wrapper is the only state the class holds.
 */
package com.zenrivio.android.commondb

import com.zenrivio.android.sdk.commondb.CommonDataRepository
import com.zenrivio.android.sdk.commondb.utils.EncryptedSharedPref

class CommonDataRepositoryImpl(private val pref: EncryptedSharedPref) :
    CommonDataRepository {

    companion object {
        /**
         * These strings are the stored keys, so changing one makes values already saved under the
         * old key unreadable.
         */
        const val WIFI_AUTO_SCAN_STATUS = "wifi_auto_scan_status"
        const val TOTAL_SCAN_COUNT = "total_scan_count"
        const val LAST_SCAN_TIME = "last_scan_time"
        const val NUMBER_OF_SCAN = "number_of_scan"
        const val LAST_REMEDIATE_TIME = "last_remediate_time"
        const val REMEDIATED_THREAT = "remediated_threat"
        const val LAST_DETECT_TIME = "last_detect_time"
        const val DETECTED_THREAT = "detected_threat"
        const val WIFI_DB_EXPIRATION = "wifi_database_expiration"
        const val WIFI_DB_EXPIRATION_DEFAULT_VALUE_MEMORY = 0
        /**
         * The expiration getters return this value both when nothing is stored and when the
         * preferences are unavailable.
         */
        const val WIFI_DB_EXPIRATION_DEFAULT_VALUE_FILE = 1
        const val VSM_DB_EXPIRATION = "vsm_database_expiration"
        const val VSM_DB_EXPIRATION_DEFAULT_VALUE_MEMORY = 0
        const val VSM_DB_EXPIRATION_DEFAULT_VALUE_FILE = 1
    }

    // Reads a typed value; without a matching default each type falls back to its own marker value
    // (null, -1, false, -1.0f, -1L). Returns null when the preferences are not available.
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> getValue(key: String, default: T? = null): T? {
        // The reified type picks the typed preferences call, and any other type, such as Double,
        // throws.
        return when (T::class) {
            String::class -> pref.getPrefs()?.getString(key, default as? String) as T?
            Int::class -> pref.getPrefs()?.getInt(key, default as? Int ?: -1) as T?
            Boolean::class -> pref.getPrefs()?.getBoolean(key, default as? Boolean ?: false) as T?
            Float::class -> pref.getPrefs()?.getFloat(key, default as? Float ?: -1.0f) as T?
            Long::class -> pref.getPrefs()?.getLong(key, default as? Long ?: -1L) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    /**
     * A missing key returns the given default rather than null, so null here only means the
     * preferences are unavailable.
     */
    override fun getString(key: String): String? {
        val default = ""
        return getValue(key, default)
    }

    /**
     * Passing 0 replaces the -1 marker, so an absent key reads as 0.
     */
    override fun getInt(key: String): Int? {
        val default = 0
        return getValue(key, default)
    }

    override fun getBoolean(key: String): Boolean? {
        return getValue(key, false)
    }

    override fun getLong(key: String): Long? {
        val default = 0L
        return getValue(key, default)
    }

    /**
     * The `persist*` methods hand values to `pref.save` unchanged, and the matching getters read
     * them back under the same keys.
     */
    override fun persistString(key: String, value: String) {
        pref.save(key, value)
    }

    override fun persistInt(key: String, value: Int) {
        pref.save(key, value)
    }

    override fun persistLong(key: String, value: Long) {
        pref.save(key, value)
    }

    override fun persistBoolean(key: String, value: Boolean) {
        pref.save(key, value)
    }

    /**
     * Example: with no stored entry, `getValue<Int>` returns the -1 marker and the result is
     * clamped to 0. A stored -5 also becomes 0, while a stored 3 is returned as 3.
     */
    override fun getNumberOfDetectedThreat(): Int {
        val number = retrieveNumberOfDetectedThreat()
        return if (number < 0) {
            0
        } else {
            number
        }
    }

    override fun getNumberOfRemediatedThreat(): Int {
        val number = retrieveNumberOfRemediatedThreat()
        return if (number < 0) {
            0
        } else {
            number
        }
    }

    override fun getNumberOfScan(): Int {
        val number = retrieveNumberOfScan()
        return if (number < 0) {
            0
        } else {
            number
        }
    }

    override fun getLastScanTime(): Long {
        // No default is passed, so an absent key yields the -1L marker. The 0L fallback applies
        // only when the preferences are unavailable.
        return getValue<Long>(LAST_SCAN_TIME) ?: 0L
    }

    override fun getScannedCount(): Int {
        // This reads -1 when the key is absent and 0 only when the preferences are unavailable.
        return getValue<Int>(TOTAL_SCAN_COUNT) ?: 0
    }

    override fun getWifiAutoScanStatus(): Boolean? {
        // This returns false for an absent key and null only when the preferences are unavailable.
        return getValue<Boolean>(WIFI_AUTO_SCAN_STATUS)
    }

    override fun getLastDetectTime(): Long {
        return getValue<Long>(LAST_DETECT_TIME) ?: 0L
    }

    override fun getVsmDatabaseExpiration(): Int {
        return getValue(VSM_DB_EXPIRATION, VSM_DB_EXPIRATION_DEFAULT_VALUE_FILE) ?: VSM_DB_EXPIRATION_DEFAULT_VALUE_FILE
    }

    override fun getLastRemediateTime(): Long {
        return getValue<Long>(LAST_REMEDIATE_TIME) ?: 0L
    }

    override fun getWifiDatabaseExpiration(): Int {
        return getValue(WIFI_DB_EXPIRATION, WIFI_DB_EXPIRATION_DEFAULT_VALUE_FILE) ?: WIFI_DB_EXPIRATION_DEFAULT_VALUE_FILE
    }

    /**
     * The raw count is stored as given, negatives included; only `getNumberOfDetectedThreat`
     * clamps on read.
     */
    override fun setNumberOfDetectedThreat(count: Int) {
        persistInt(DETECTED_THREAT, count)
    }

    override fun setNumberOfRemediatedThreat(count: Int) {
        persistInt(REMEDIATED_THREAT, count)
    }

    override fun setNumberOfScan(count: Int) {
        persistInt(NUMBER_OF_SCAN, count)
    }

    override fun setLastScanTime(millis: Long) {
        persistLong(LAST_SCAN_TIME, millis)
    }

    override fun setScannedCount(count: Int) {
        persistInt(TOTAL_SCAN_COUNT, count)
    }

    override fun setWifiAutoScanStatus(status: Boolean) {
        persistBoolean(WIFI_AUTO_SCAN_STATUS, status)
    }

    override fun setLastDetectTime(ts: Long) {
        persistLong(LAST_DETECT_TIME, ts)
    }

    /**
     * This writes the key that `getVsmDatabaseExpiration` reads, which falls back to the file
     * default when the key is absent.
     */
    override fun setVsmDatabaseExpiration(duration: Int) {
        persistInt(VSM_DB_EXPIRATION, duration)
    }

    override fun setLastRemediateTime(ts: Long) {
        persistLong(LAST_REMEDIATE_TIME, ts)
    }

    override fun setWifiDatabaseExpiration(duration: Int) {
        persistInt(WIFI_DB_EXPIRATION, duration)
    }

    /**
     * The `default` here covers only unavailable preferences; an absent key gives -1, which the
     * public getter clamps.
     */
    private fun retrieveNumberOfDetectedThreat(): Int {
        val default = 0
        return getValue<Int>(DETECTED_THREAT) ?: default
    }

    private fun retrieveNumberOfRemediatedThreat(): Int {
        val default = 0
        return getValue<Int>(REMEDIATED_THREAT) ?: default
    }

    private fun retrieveNumberOfScan(): Int {
        val default = 0
        return getValue<Int>(NUMBER_OF_SCAN) ?: default
    }
}
