/*
 * Holds a token response that Gson deserializes, mapping JSON keys such as access_token, tenant_id
 * and location.uri onto mutable properties; expiresIn is kept as a String.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.model

import com.google.gson.annotations.SerializedName

/**
 * Only lcid, tokenType and accessToken are declared non-null; the other fields may be absent from
 * the response.
 */
data class TokenResponseModel(
    @SerializedName("lcid")
    var lcid: String,
    @SerializedName("scope")
    var scope: String?,
    @SerializedName("location.uri")
    var locationUri: String?,
    @SerializedName("accountType")
    var accountType: String?,
    @SerializedName("tenant_id")
    var tenantId: String?,
    @SerializedName("expires_in")
    var expiresIn: String?,
    @SerializedName("token_type")
    var tokenType: String,
    @SerializedName("refresh_token")
    var refreshToken: String?,
    @SerializedName("access_token")
    var accessToken: String
)
