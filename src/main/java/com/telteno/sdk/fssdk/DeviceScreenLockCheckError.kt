/*
 * Failures of the screen-lock check; Unknown's message is optional, NotActive's is required.
 */
package com.telteno.sdk.fssdk

sealed class DeviceScreenLockCheckError {
    data class Unknown(val message: String? = null) : DeviceScreenLockCheckError()
    data class NotActive(val message: String) : DeviceScreenLockCheckError()
}
