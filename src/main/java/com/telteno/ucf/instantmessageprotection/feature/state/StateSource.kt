package com.telteno.ucf.instantmessageprotection.feature.state

import com.telteno.ucf.instantmessageprotection.manager.InstantMessageProtection
import com.telteno.ucf.instantmessageprotection.state.ProtectionState
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

/**
 * Whether posted notifications are to be checked: Ready with the protection state while the
 * protection is switched on, Cancelled while it is off.
 */
class StateSource internal constructor(private val protection: InstantMessageProtection) {

    fun currentState(): DeviceAdminEvents<ProtectionState, ProtectionState> {
        val state = (protection.observeState() as? kotlinx.coroutines.flow.StateFlow<ProtectionState>)?.value
            ?: ProtectionState.NOT_AVAILABLE
        return if (protection.isProtectionEnabled) DeviceAdminEvents.Ready(state)
        else DeviceAdminEvents.Cancelled(state)
    }
}
