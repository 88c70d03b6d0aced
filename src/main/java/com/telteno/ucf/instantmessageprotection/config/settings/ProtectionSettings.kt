package com.telteno.ucf.instantmessageprotection.config.settings

import kotlinx.coroutines.flow.Flow

/**
 * Settings that the instant message protection manager works with.
 */
interface ProtectionSettings {

    /** Whether messages are read from notifications through the SDK's notification listener. */
    fun isNotificationServiceUsed(): Boolean

    /** Whether the notification listener service is connected; emits on every change. */
    fun serviceConnectedFlow(): Flow<Boolean>

    /** Clears the stored settings. */
    fun clear()
}
