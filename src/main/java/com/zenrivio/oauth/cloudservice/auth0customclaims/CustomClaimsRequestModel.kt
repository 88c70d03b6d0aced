package com.zenrivio.oauth.cloudservice.auth0customclaims

import com.google.gson.annotations.SerializedName

/**
 * Gson serializes these fields as provision_id and device_id, and the manager fills deviceId with
 * the CSP client id.
 */
data class CustomClaimsRequestModel (
    @SerializedName("provision_id")
    var provisionId: String?,
    @SerializedName("device_id")
    var deviceId: String?
)
