package com.telteno.ucf.devicesecurity.data

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the device is protected by a secure lock screen (PIN, pattern, password or biometrics).
 */
interface KeyguardStateRepository {
    /** The current state; reading it also refreshes it. */
    fun keyguardState(): StateFlow<Boolean>
}
