/*
 * Flat web view trace record matching the cache table's columns, in microseconds.
 */
package com.instabug.apm.webview.webview_trace.model

internal data class WebViewCacheModel(
    val url: String,
    val startTimeStampMicro: Long,
    val durationMicro: Long,
    val isFulScreen: Boolean,
    val vitalsJsonObject: String?
)
