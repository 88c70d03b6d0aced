/*
 * Wraps the history deque so Gson stores it under the SmsScanHistoryData JSON field.
 */
package com.telteno.ucf.smsprotection.internal.store

import com.telteno.ucf.smsprotection.model.SmsDetails
import com.google.gson.annotations.SerializedName
import kotlin.collections.ArrayDeque

internal data class SmsScanHistory(
    @SerializedName("SmsScanHistoryData") val entries: ArrayDeque<SmsDetails>,
)
