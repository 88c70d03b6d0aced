/*
 * Builds the enrollment request body that Gson serializes, nesting the asset and member payloads
 * under their own JSON keys beside the token and client fields.
 */
package com.zenrivio.vzwmms.data

import com.google.gson.annotations.SerializedName

/**
 * Both nested payloads default to new empty objects rather than null, so callers can set their
 * fields without creating them first.
 */
data class DwmEnrollmentRequest(
    @SerializedName("ACCESS_TOKEN")
    var ACCESSTOKEN: String? = null,
    @SerializedName("AFFID")
    var AFFID: String? = null ,
    @SerializedName("ASSET_PAYLOAD")
    var ASSETPAYLOAD: AssetPayloadRequest? = AssetPayloadRequest(),
    @SerializedName("CLIENT_ID")
    var CLIENTID: String? = null ,
    @SerializedName("MEMBER_PAYLOAD")
    var MEMBERPAYLOAD: MemberPayloadRequest? = MemberPayloadRequest(),
    @SerializedName("TOKEN_TYPE")
    var TOKENTYPE: String? = null
)
