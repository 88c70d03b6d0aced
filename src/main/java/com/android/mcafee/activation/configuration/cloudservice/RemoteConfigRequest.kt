/*
 * Request body that describes the device, locale, policy and branding, serialized by Gson under
 * snake_case keys.
 */
package com.android.mcafee.activation.configuration.cloudservice

import com.google.gson.annotations.SerializedName

/**
 * Every field is required and mutable; locale has no SerializedName, so Gson uses its field name
 * unless a naming policy changes it.
 */
class RemoteConfigRequest(
    @SerializedName("device_type")
    var deviceType: String,
    @SerializedName("device_os")
    var deviceOs: String,
    var locale: String,
    @SerializedName("policy_id")
    var policyId: String,
    @SerializedName("policy_version")
    var policyVersion: String,
    @SerializedName("branding_id")
    var brandingId: String,
    @SerializedName("product_def_code")
    var productDefCode: String
) {
}
