/*
 * Mutable trace state gathered while a web view loads, keyed by milaTiaId, with url, end capture,
 * size and vitals filled in later.
 */
package com.instabug.apm.webview.webview_trace.model

import com.instabug.apm.model.EventTimeMetricCapture

internal data class WebViewTraceModel(
    val milaTiaId: Long,
    var url: String? = null,
    val firstEventTimeCapture: EventTimeMetricCapture? = null,
    var lastEventTimeCapture: EventTimeMetricCapture? = null,
    var isFullScreen: Boolean? = null,
    var vitals:Map<String,Double>? =null
) {
    /**
     * Vitals are not checked, so a trace can be valid without them.
     */
    fun isValid(): Boolean {
        return this.url != null &&
                this.firstEventTimeCapture != null && this.lastEventTimeCapture != null && isFullScreen != null
    }

    fun isSizeResolved(): Boolean = isFullScreen != null
}
