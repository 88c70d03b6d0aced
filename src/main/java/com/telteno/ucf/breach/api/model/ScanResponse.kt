/*
 * Gson model for a scan reply: a Long timestamp and the list of ScanResult entries under the
 * scanres key.
 */
package com.telteno.ucf.breach.api.model

import com.telteno.ucf.breach.domain.model.ScanResult
import com.google.gson.annotations.SerializedName

data class ScanResponse(
    @SerializedName("timestamp")
    var timestamp: Long,

    @SerializedName("scanres")
    var scanres: List<ScanResult>
) {
    override fun toString(): String = "onServiceConnected(timestamp=$timestamp, scanres=$scanres)"
}
