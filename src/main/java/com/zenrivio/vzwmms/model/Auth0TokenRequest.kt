/*
 * Gson request body for a token call. Each property is serialized under the uppercase JSON key in
 * its annotation, and only affID is declared non-null.
 */
package com.zenrivio.vzwmms.model

import com.google.gson.annotations.SerializedName

data class Auth0TokenRequest(
    @SerializedName("GLOBAL_REFERENCE_ID")
    var globalReferenceID: String?,
    @SerializedName("PROVISION_ID")
    var provisionID: String?,
    @SerializedName("MEMBER_ID")
    var memberID: String?,
    @SerializedName("AFFID")
    var affID: String,
    @SerializedName("APP_ID")
    var cspAppID: String?
)
