package com.minonia.mobilecomponents.android.authentication.ssoapi.model

import com.google.gson.annotations.SerializedName

/**
 * Response entity for the SSO token
 */
data class SsoAccessToken(

    @SerializedName("lcid")
    var lcid: String? = null,

    @SerializedName("scope")
    var scope: String? = null,

    @SerializedName("location.uri")
    var locationUri: String? = null,

    @SerializedName("accountType")
    var accountType: String? = null,

    @SerializedName("tenant_id")
    var tenant_id: String? = null,

    @SerializedName("expires_in")
    var expires_in: String? = null,

    @SerializedName("token_type")
    var token_type: String? = null,

    @SerializedName("refresh_token")
    var refresh_token: String? = null,

    @SerializedName("access_token")
    var access_token: String? = null
)
