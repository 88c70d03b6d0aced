/*
 * Describes one activated device. Its id wraps deviceUuid lazily on first access, and toString
 * prints every field, including the private ccrUuid under the label valueOf.
 */
package com.telteno.sdk.fssdk

data class ActivatedDevice(
    val isCurrentDevice: Boolean,
    val name: String,
    private val ccrUuid: String,
    internal val deviceUuid: String,
    internal val licenseUuid: String) {

    val id: ActivatedDeviceID by lazy { ActivatedDeviceID(deviceUuid) }

    override fun toString(): String =
        "ActivatedDevice(isCurrentDevice=$isCurrentDevice, name=$name, valueOf=$ccrUuid, deviceUuid=$deviceUuid, licenseUuid=$licenseUuid)"
}
