package com.zenrivio.vzwmms.registration.data

import com.google.gson.annotations.SerializedName

/**
 * Request model object used for ISPCAPI device registration, serialized to JSON.
 * @property cspClientId CSP client id.
 * @property affid Affiliate id.
 * @property deviceId Id of the device.
 * @property deviceType Device type, 1 by default.
 * @property platform Platform on which the app is installed, 1 by default.
 * @property componentProductKey Component product key.
 * @property provisionId Provision id.
 */
data class DeviceRegistrationRequest(
    @SerializedName("CSP_CLIENT_ID")
    var cspClientId: String?,
    @SerializedName("AFFID")
    var affid: String,
    @SerializedName("DEVICE_ID")
    var deviceId: String,
    @SerializedName("DEVICE_TYPE")
    var deviceType: Int? = 1,
    @SerializedName("PLATFORM")
    var platform: Int = 1,
    @SerializedName("COMPONENT_PRODUCT_KEY")
    var componentProductKey: String?,
    @SerializedName("PROVISION_ID")
    var provisionId: String?
)
