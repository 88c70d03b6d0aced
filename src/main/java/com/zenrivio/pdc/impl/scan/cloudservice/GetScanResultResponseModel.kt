/*
 * Gson model for the scan result GET, holding status and last and next scan as raw strings, a
 * required aggregation and an optional list of details.
 */
package com.zenrivio.pdc.impl.scan.cloudservice

import com.google.gson.annotations.SerializedName

/**
 * Only aggregation lacks a default, so it is the one field without a fallback value.
 */
internal data class GetScanResultResponseModel(
    @SerializedName("scan_status")
    val scanStatus: String? = null,

    @SerializedName("last_scan")
    val lastScan: String? = null,

    @SerializedName("next_scan")
    val nextScan: String? = null,

    @SerializedName("aggregation")
    val aggregation: GetScanResultAggregationResponseModel,

    @SerializedName("details")
    val details: List<GetScanResultDetailResponseModel>? = null
)
