package com.telteno.ucf.smsprotection.data

import kotlinx.coroutines.flow.Flow

/**
 * Stored SMS protection data as the manager reads it.
 */
internal interface SmsProtectionRepository {

    /** True when the feature turns the SMS receiver on and off itself. */
    fun controlsSmsReceiver(): Boolean

    /** Whether the feature is switched on, again on every change. */
    fun featureEnabled(): Flow<Boolean>

    /** Deletes all stored data of the feature. */
    fun clear()
}
