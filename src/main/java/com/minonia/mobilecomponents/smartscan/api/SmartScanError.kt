/*
 * Ways a scan can fail: user cancellation, or an error whose cause may be null.
 */
package com.minonia.mobilecomponents.smartscan.api

sealed class SmartScanError {
    data object CANCELED : SmartScanError()
    data class ERROR(val error: Error?) : SmartScanError()
}
