package com.telteno.ucf.epp.scan.model

/** Why a requested scan did not start. */
sealed class StartScanError {
    /** Endpoint protection is not active. */
    data object FeatureNotActive : StartScanError()

    /** The storage permissions that a scan needs are not granted. */
    data object PermissionsNotGranted : StartScanError()

    /** The scan engine refused or failed to start the scan; [reason] tells why. */
    data class FailedToStart(val reason: String) : StartScanError()

    /** A full scan is already running. */
    data object FullScanAlreadyOngoing : StartScanError()

    /** The scan needs the network and the device is offline. */
    data object NetworkOffline : StartScanError()
}
