/*
 * Turns a list of cached WebView traces into a JSON array of short-keyed objects. It returns null
 * for a null or empty list, or when any step throws, after reporting the throwable as a non-fatal.
 */
package com.instabug.apm.webview.webview_trace

import com.instabug.apm.webview.webview_trace.model.WebViewCacheModel
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.map.Mapper
import org.json.JSONArray
import org.json.JSONObject

class WebViewCacheModelToJsonMapper : Mapper<List<WebViewCacheModel?>?, JSONArray?> {

    override fun map(from: List<WebViewCacheModel?>?): JSONArray? {
        return runCatching {
            from?.takeIf { it.isNotEmpty() }
                ?.fold(JSONArray()) { array, entity -> array.put(entity?.toJsonObject()) }
        }.onFailure { throwable ->
            IBGDiagnostics.reportNonFatal(throwable, "Error occurred while syncing WebViewTraces")
        }.getOrNull()
    }

    private fun WebViewCacheModel.toJsonObject(): JSONObject = JSONObject().apply {
        put("u", url)
        put("st", startTimeStampMicro)
        put("dmus", durationMicro)
        put("fsc", isFulScreen)
        // A null or blank vitals string adds no vtl key. Non-blank text is parsed as a JSON
        // object, so malformed text throws and the whole map call returns null.
        vitalsJsonObject?.takeIf { it.isNotBlank() }?.let {
            JSONObject(it).let {
                put("vtl", it)
            }
        }
    }

}
