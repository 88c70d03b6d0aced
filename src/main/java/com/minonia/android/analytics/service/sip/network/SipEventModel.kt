/*
 * Request body: a type string and the flattened event maps, serialized under "payload".
 */
package com.minonia.android.analytics.service.sip.network

import com.google.gson.annotations.SerializedName

data class SipEventModel(

    @SerializedName("EVENT_TYPE") val eventType: String,
    @SerializedName("payload") val listOfEvents: List<Map<String, Any>>,
)
