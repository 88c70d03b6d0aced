package com.android.mcafee.activation.DeviceLicenseSync

/**
 * Checks the licence state of this device with the server; the outcome is published as an event.
 */
interface DeviceLicenseSyncManager {
    fun syncDeviceLicenseCheck()
}
