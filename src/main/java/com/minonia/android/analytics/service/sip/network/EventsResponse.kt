/*
 * Holds the server's reply to an events post, read from its "result" field.
 */
package com.minonia.android.analytics.service.sip.network

import com.google.gson.annotations.SerializedName

data class EventsResponse(@SerializedName("result") val result: String)
