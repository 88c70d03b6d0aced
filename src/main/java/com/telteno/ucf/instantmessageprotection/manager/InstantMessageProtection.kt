package com.telteno.ucf.instantmessageprotection.manager

import androidx.lifecycle.LiveData
import com.telteno.ucf.instantmessageprotection.state.ProtectionState
import com.telteno.ucf.pedestal.interfaces.event.FeatureEvent
import kotlinx.coroutines.flow.Flow

/**
 * Instant message protection: switched on and off by the SDK, it checks its requirements and
 * reports its state.
 */
internal interface InstantMessageProtection {

    val disabledState: LiveData<Boolean>

    val enabledState: LiveData<Boolean>

    val isProtectionEnabled: Boolean

    fun setProtectionEnabled(value: Boolean)

    fun updateDisabled(value: Boolean)

    fun hasRequiredPermissions(): Boolean

    fun observeState(): Flow<ProtectionState>

    fun onEvent(event: FeatureEvent)

    /** Clears stored settings and messages and cancels the background work. */
    fun reset()
}
