package com.telteno.sdk.fssdk

import kotlinx.coroutines.flow.Flow

/**
 * Checks if the device has a screen lock enabled.
 */
interface DeviceScreenLockCheckSdk : Feat<Feat.InitializationError> {
    /**
     * Provides a [Flow] that emits `true` if a screen lock is enabled and `false` otherwise.
     *
     * @return Flow with either `true` (has screen lock), `false` (does not have a screen lock) or an error.
     */
    fun isDeviceScreenLockEnabled(): Flow<SdkResult<Boolean, DeviceScreenLockCheckError>>
}
