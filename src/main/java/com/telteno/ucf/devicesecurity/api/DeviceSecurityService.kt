package com.telteno.ucf.devicesecurity.api

/**
 * Device security facts that other features ask for.
 */
interface DeviceSecurityService {
    /** True when the device has a secure lock screen. */
    fun isDeviceSecure(): Boolean
}
