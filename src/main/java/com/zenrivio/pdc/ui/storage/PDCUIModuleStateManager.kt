package com.zenrivio.pdc.ui.storage

/**
 * PDC UI Module Property Interface Class
 */
interface PDCUIModuleStateManager {

    /**
     * Whether the user is waiting after a scan.
     */
    fun isAfterScanWaiting(): Boolean

    /**
     * Sets whether the user is waiting after a scan.
     */
    fun setAfterScanWaiting(isWaiting: Boolean)

    /**
     * Stored in milliseconds; a value of 0 is returned when nothing has been stored.
     */
    fun getAfterScanWaitingTimeIsMS(): Long
    fun setAfterScanWaitingTimeIsMS(timeInMillis: Long)

    /**
     * Milliseconds; 0 when never set.
     */
    fun getDataBrokerFetchTime(): Long
    fun setDataBrokerFetchTime(timeInMillis: Long)

    /**
     * Clears the waiting flag and both stored times back to their defaults.
     */
    fun reset()
}
