package com.android.mcafee.activation.devicesync

/**
 * Syncs this device's state with the device service.
 */
interface DeviceSyncManager {

    fun syncDevice(launchLicenseCheck: Boolean, deviceSyncListener: DeviceSyncListener?)

    interface DeviceSyncListener {
        fun onSuccess()

        fun onFailed(errorCode: String, message: String)
    }
}
