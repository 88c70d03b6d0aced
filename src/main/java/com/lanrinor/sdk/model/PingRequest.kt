package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * sessionId, apiId, country and subdomain have no default and must be given; the nullable fields
 * may still be sent as null.
 */
class PingRequest(

    @SerializedName("schema_version")
    val schemaVersion: String? = "1.0",

    @SerializedName("session_id")
    val sessionId: String,

    @SerializedName("event_id")
    val apiId: String,

    @SerializedName("device_location") val deviceLocation: String? = null,

    @SerializedName("locale")
    val country: String,

    @SerializedName("event_type")
    val eventType: String? = "ping",

    @SerializedName("ping_type")
    val subdomain: String
)
