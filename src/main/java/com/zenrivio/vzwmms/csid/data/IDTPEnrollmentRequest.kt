package com.zenrivio.vzwmms.csid.data

import com.google.gson.annotations.SerializedName

/** Body of the identity theft protection enrollment request; the personal fields come encrypted. */
data class IDTPEnrollmentRequest(
    @SerializedName("MDN")
    var mdn: String? = null,
    @SerializedName("AFFID")
    var affId: String? = null,
    @SerializedName("PRODUCT_KEY")
    var productKey: String? = null,
    @SerializedName("CLIENT_ID")
    var clientId: String? = null,
    @SerializedName("ACTIVATION_TIMESTAMP")
    var activationTimestamp: String? = null,
    @SerializedName("DEVICE_ID")
    var deviceId: String? = null,
    @SerializedName("EMAIL_ADDRESS")
    var email: String? = null
)
