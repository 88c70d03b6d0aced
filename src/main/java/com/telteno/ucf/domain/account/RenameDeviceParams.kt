/*
 * Holds the three strings that RenameDeviceUseCase passes, in order, to the repository's
 * renameDevice.
 */
package com.telteno.ucf.domain.account

data class RenameDeviceParams constructor (
    val deviceUuid: String,
    val licenseUuid: String,
    val newDeviceName: String
)
