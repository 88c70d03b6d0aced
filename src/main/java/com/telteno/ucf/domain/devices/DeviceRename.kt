package com.telteno.ucf.domain.devices

/** A new name for the device [freaDeviceUuid] under the licence [freaLicenseUuid]. */
data class DeviceRename(
    val freaDeviceUuid: String,
    val freaLicenseUuid: String,
    val name: String
)
