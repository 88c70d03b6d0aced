/*
 * Gson-serialized JSON body for device enrollment and update calls; each property maps to a
 * snake_case key, and several fields fall back to fixed defaults.
 */
package com.zenrivio.onboarding.services

import com.google.gson.annotations.SerializedName

/**
 * Callers must pass the OS version, hardware id, name, number, brand, model and install status;
 * appInstallStatus is nullable but has no default.
 */
data class DeviceEnrollRequestBody(
    @SerializedName("locale")
    val locale: String = "en-us",

    @SerializedName("app_version")
    val appVersion: String = "2.1.2.689",

    @SerializedName("device_os_version")
    val deviceOSVersion: String,

    @SerializedName("device_hardware_id")
    val deviceHardwareId: String,

    @SerializedName("device_name")
    val deviceName: String,

    @SerializedName("device_number")
    val deviceNumber: String,

    @SerializedName("device_type")
    val deviceType: String? = "mobile",

    @SerializedName("device_brand_name")
    val deviceBrandName: String,

    @SerializedName("device_model")
    val deviceModel: String,

    @SerializedName("device_os")
    val deviceOs: String? = "android",

    @SerializedName("app_install_status")
    val appInstallStatus: String?
)
