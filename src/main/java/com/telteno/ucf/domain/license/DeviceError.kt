/*
 * Sealed set of device outcomes: an enabled marker and two error cases carrying a message.
 */
package com.telteno.ucf.domain.license

sealed class DeviceError {
    data object Enabled : DeviceError() {
        /**
         * Replaces the default data-object name with a fixed label.
         */
        override fun toString() = "onEnabled"
    }

    data class LicenseReleaseError(
        val message: String,
        val transactionId: String?,
    ) : DeviceError()

    data class UnknownError(val message: String) : DeviceError()
}
