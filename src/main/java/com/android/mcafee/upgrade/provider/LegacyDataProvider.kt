package com.android.mcafee.upgrade.provider

import com.android.mcafee.upgrade.database.ConfigValue

/**
 * Read side of the migration, exposing values kept by the earlier app's preference files and
 * database.
 */
interface LegacyDataProvider {
    /**
     * Check whether upgrade required or not
     * <p>
     *
     * @return true if upgrade required else false
     */
    fun isUpgradeRequired(): Boolean

    /**
     * Get Hardware ID
     * <p>
     * hardwareId is required for migration
     *
     * @return hardwareIds if available else null
     */
    fun getHardwareId(): String?

    /**
     * Get brand id
     * <p>
     * brandId is required for migration
     *
     * @return brandId if available else null
     */
    fun getBrandingId(): String?

    /**
     * Get String data
     * <p>
     *
     * @param key - key to find
     * @param defValue - default value returned if key not found in storage
     *
     * @return String data if available else default value
     */
    fun getQuaveVexStringData(key: String, defValue: String): String?

    /**
     * Get Boolean data
     * <p>
     *
     * @param key - key to find
     * @param defValue - default value returned if key not found in storage
     *
     * @return Boolean data if available else default value
     */
    fun getQuaveVexBooleanData(key: String, defValue: Boolean): Boolean

    /**
     * Get String data
     * <p>
     *
     * @param key - key to find
     *
     * @return String data if available
     */
    fun getDBStringData(key: String): ConfigValue?

    /**
     * Clear all data
     * <p>
     */
    fun clear()

}
