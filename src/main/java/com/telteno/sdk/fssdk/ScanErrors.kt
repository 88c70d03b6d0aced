/*
 * Closed set of scan failures; three cases carry a message string, and the others are data-free
 * singletons.
 */
package com.telteno.sdk.fssdk

sealed class ScanErrors {
    data object PermissionsNotGranted : ScanErrors()
    data class ScanFailedToStart(val message: String) : ScanErrors()
    data class NotActive(val message: String) : ScanErrors()
    data object NetworkOffline: ScanErrors()
    data object FullScanAlreadyOngoing : ScanErrors()
    data class Canceled(val message: String) : ScanErrors()
}
