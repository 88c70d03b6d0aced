/*
 * Gson model for the scan POST response, holding identifiers, status, a broker count and
 * timestamps kept as raw strings.
 */
package com.zenrivio.pdc.impl.scan.cloudservice

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor for Gson; a response
 * without brokerCount gives -1, and missing strings stay null.
 */
internal data class ScanResultResponseModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("customerId")
    val customerId: String? = null,
    @SerializedName("enrollmentId")
    val enrollmentId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("brokerCount")
    val brokerCount: Int = -1,
    @SerializedName("realtime")
    val realtime: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("modifiedAt")
    val modifiedAt: String? = null,
    @SerializedName("startedAt")
    val startedAt: String? = null,
    @SerializedName("stoppedAt")
    val stoppedAt: String? = null,
)
