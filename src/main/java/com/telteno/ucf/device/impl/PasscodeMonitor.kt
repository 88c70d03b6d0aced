package com.telteno.ucf.device.impl

import kotlinx.coroutines.flow.StateFlow

/** Watches whether the device is protected by a passcode (PIN, pattern or password). */
internal interface PasscodeMonitor {
    fun deviceSecureState(): StateFlow<Boolean>
}
