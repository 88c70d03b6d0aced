/*
 * Describes one batch to send: its configuration, module, date and type feed the query parameters,
 * and its payload events become the request body.
 */
package com.minonia.android.analytics.service.sip.network

import com.google.gson.annotations.SerializedName
import com.minonia.android.analytics.service.sip.SipConfiguration

data class SipEventsModel(
    var appKey: String,
    var appVersion: String,
    var eventId: String,
    var eventDate: String,
    var eventType: String,
    var sipConfiguration: SipConfiguration,
    @SerializedName("appModule") var appModule: String,
    @SerializedName("payload") val payload: List<SipEvent>
)
