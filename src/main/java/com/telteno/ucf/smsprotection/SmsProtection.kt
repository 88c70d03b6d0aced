package com.telteno.ucf.smsprotection

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.events.Event
import kotlinx.coroutines.flow.Flow

/**
 * The SMS protection feature as the SDK drives it: its state, its permissions and the SMS
 * receiver it needs.
 */
internal interface SmsProtection {

    fun onEvent(event: Event<*, *>)

    /** True when the permissions that SMS protection needs are granted. */
    fun checkPermissions(): Boolean

    fun setReceiverEnabled(enabled: Boolean)

    fun setEnabledState(enabled: Boolean)

    fun observeState(): Flow<ProtectionState>

    fun observeReceiverEnabled(): LiveData<Boolean>

    fun observeEnabled(): LiveData<Boolean>

    fun isEnabled(): Boolean

    /** Clears the stored data and stops the background work of the feature. */
    fun reset()
}
