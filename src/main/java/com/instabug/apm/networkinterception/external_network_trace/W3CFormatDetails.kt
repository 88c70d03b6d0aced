package com.instabug.apm.networkinterception.external_network_trace

/**
 * @param pid part of the third substring in "traceparent"
 * @param timestampSeconds timestamp sent in "traceparent"
 * */
internal data class W3CFormatDetails(
    val pid: Long,
    val timestampSeconds: Long,
    val traceFormat: String
)
