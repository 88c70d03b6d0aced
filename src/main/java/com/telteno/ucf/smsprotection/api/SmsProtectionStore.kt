package com.telteno.ucf.smsprotection.api

import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.smsprotection.model.SmsDetails
import kotlinx.coroutines.flow.Flow

/**
 * Persistent state of SMS protection: whether it is on, the unsafe messages kept in the scan
 * history, the scanned count and how long message metadata is retained.
 */
interface SmsProtectionStore {

    fun setFeatureEnabled(enabled: Boolean)

    /** Adds an unsafe message to the history; false when it could not be stored. */
    fun addSmsDetails(smsDetails: SmsDetails): Boolean

    fun observeSmsDetails(): Flow<OperationResult<MutableList<SmsDetails>, Exception>?>

    /** The stored history, pruned to the retention period; null when it cannot be read. */
    fun getSmsDetails(): MutableList<SmsDetails>?

    /** Removes every stored message from the given sender address. */
    fun removeSmsDetails(address: String): Boolean

    fun incrementScannedCount()

    fun clearAll()

    fun getMetadataRetentionDays(): Int

    /** Deletes the messages older than the retention period; the result is the number deleted. */
    fun deleteOlderThan(
        retentionDays: Int,
        scamMessages: MutableList<SmsDetails>?,
    ): OperationResult<Int, Exception>

    fun isBackgroundUsageEnabled(): Boolean

    fun observeFeatureEnabled(): Flow<Boolean>

    fun getScannedCount(): Int
}
