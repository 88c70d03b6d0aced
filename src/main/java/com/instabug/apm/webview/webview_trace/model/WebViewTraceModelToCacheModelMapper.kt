/*
 * Converts a collected trace into its cache form only when every required field is set. The
 * duration comes from the two event captures, and the vitals are serialized to a JSON string
 * through the injected mapper.
 */
package com.instabug.apm.webview.webview_trace.model

import com.instabug.library.map.Mapper

internal class WebViewTraceModelToCacheModelMapper(private val vitalsJsonMapper:Mapper<Map<String,Double>,String>):
    Mapper<WebViewTraceModel, WebViewCacheModel> {
    override fun map(from: WebViewTraceModel): WebViewCacheModel? {
        val url = from.url
        val startEventCapture = from.firstEventTimeCapture
        val endEventCapture = from.lastEventTimeCapture
        val isFullScreen = from.isFullScreen


        // Fields are copied to locals first so smart casts apply to the mutable properties, and a
        // trace missing any of them yields null.
        if (url != null && startEventCapture != null && endEventCapture != null && isFullScreen != null)
            return WebViewCacheModel(
                url = url,
                startTimeStampMicro = startEventCapture.timeStampMicro,
                durationMicro = endEventCapture.getDurationMicroStartingFrom(startEventCapture),
                isFulScreen = isFullScreen,
                vitalsJsonObject = vitalsJsonMapper.map(from.vitals)
            )
        return null
    }
}
