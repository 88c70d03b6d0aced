package com.instabug.apm.networkinterception.external_network_trace

/*
 * Holds either a generated W3C trace id (isCaptured = false) or a captured one (isCaptured = true).
 */
internal data class W3CExternalNetworkTraceIdInfo(
    val isCaptured: Boolean,
    val pid: Long? = null, // part of the parent id (third substring in "traceparent")
    val timestampSeconds: Long? = null, // timestamp sent in "traceparent"
    val fullyGeneratedId: String? = null,
    val syncableGeneratedTraceId: String? = null,
    val syncableCapturedTraceId: String? = null,
    val headers: List<Pair<String, String>>? = null
)
